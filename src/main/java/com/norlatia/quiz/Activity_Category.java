/*
 * Hosts the category-choice fragment in a single container and keeps the back key from leaving
 * this screen.
 */
package com.norlatia.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.norlatia.latestsongpopquiz.Fragment.Fragment_ChooseCategory;

public class Activity_Category extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);

		// On recreation the fragment manager restores the fragment it already holds, so adding it
		// again would stack a duplicate on top.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(R.id.ll_category_container, new Fragment_ChooseCategory()).commit();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Neither branch calls the superclass, so the default back handling never starts; every key
	 * returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			Log.e("BackPress", "Disable backpress");
	        return false;
	    }
		return false;
	}

}
