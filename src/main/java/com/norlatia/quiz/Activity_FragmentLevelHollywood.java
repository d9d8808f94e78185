/*
 * Opens one game-mode fragment chosen by the static index Fragment_levelHollywood.i_levelp, which
 * is read once when the activity is created, and disables the back key. The index has to be set
 * before this activity starts. Values 0 to 4 map to five fragments, and any other value leaves the
 * container empty.
 */
package com.norlatia.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.norlatia.latestsongpopquiz.Fragment.Fragment_FloatingBubblesholly;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessMovieNameHollywood;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessQuickSnapShotHolly;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessSongNameholy;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessVideoClipsholy;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_levelHollywood;

public class Activity_FragmentLevelHollywood extends Activity{

	int i_fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);

		// Read at creation time only, so a later change to the static index does not switch the
		// fragment shown.
		i_fragment = Fragment_levelHollywood.i_levelp;

		// Skipped when restoring state, because the fragment manager re-adds the fragment it
		// already holds.
		if (savedInstanceState == null) {
			if(i_fragment==0){
				getFragmentManager().beginTransaction()
				.add(R.id.ll_category_container, new Fragment_GuessMovieNameHollywood()).commit();	
			}
			else if(i_fragment==1){
				getFragmentManager().beginTransaction()
				.add(R.id.ll_category_container, new Fragment_GuessQuickSnapShotHolly()).commit();	
			}
			else if(i_fragment==2){
				getFragmentManager().beginTransaction()
				.add(R.id.ll_category_container, new Fragment_GuessSongNameholy()).commit();	
			}
			else if(i_fragment==3){
				getFragmentManager().beginTransaction()
				.add(R.id.ll_category_container, new Fragment_FloatingBubblesholly()).commit();	
			}
			else if(i_fragment==4){
				getFragmentManager().beginTransaction()
				.add(R.id.ll_category_container, new Fragment_GuessVideoClipsholy()).commit();	
			}
		}

	}

	/**
	 * The superclass is never called, so back does nothing here; all keys, back or not, are
	 * reported as unhandled.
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
