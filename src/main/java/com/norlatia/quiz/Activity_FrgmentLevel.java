/*
 * Picks one of five game-mode fragments from the static index Fragment_levels.i_levelp, which is
 * set elsewhere before this activity starts, and places it in the shared category container. The
 * back key is disabled. Indexes 0 through 4 each select a fragment, and anything else shows an
 * empty screen.
 */
package com.norlatia.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.norlatia.latestsongpopquiz.Fragment.Fragment_FloatingBubbles;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessMovieName;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessQuickSnapShot;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessSongName;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessVideoClips;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_levels;

public class Activity_FrgmentLevel extends Activity {

	int i_fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);

		// Copied once here, so the choice stays fixed for this instance even if the static value
		// changes afterwards.
		i_fragment = Fragment_levels.i_levelp;

		// Skipped on recreation because the fragment manager restores the fragment already added,
		// so only the first creation picks from the index.
		if (savedInstanceState == null) {
			if(i_fragment==0){
				getFragmentManager().beginTransaction()
				.add(R.id.ll_category_container, new Fragment_GuessMovieName()).commit();	
			}
			else if(i_fragment==1){
				getFragmentManager().beginTransaction()
				.add(R.id.ll_category_container, new Fragment_GuessQuickSnapShot()).commit();	
			}
			else if(i_fragment==2){
				getFragmentManager().beginTransaction()
				.add(R.id.ll_category_container, new Fragment_GuessSongName()).commit();	
			}
			else if(i_fragment==3){
				getFragmentManager().beginTransaction()
				.add(R.id.ll_category_container, new Fragment_FloatingBubbles()).commit();	
			}
			else if(i_fragment==4){
				getFragmentManager().beginTransaction()
				.add(R.id.ll_category_container, new Fragment_GuessVideoClips()).commit();	
			}
		}
	}

	/**
	 * Back is swallowed without calling the superclass, and all other keys also return false
	 * unhandled.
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
