/*
 * Lists the Hollywood game types in a ListView whose Adapter_levelsholly rows are wrapped in a
 * swing-in animation adapter. A tap on a row whose lock image is not visible stores the row
 * position in the static i_levelp and then starts Activity_FragmentLevelHollywood, which picks its
 * game from that value, so the field must be set before the start. The back image starts
 * Activity_Category anew, and the key handler keeps the base Activity from seeing key presses.
 */
package com.norlatia.latestsongpopquiz.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.norlatia.latestsongpopquiz.Adapter.Adapter_levelsholly;
import com.norlatia.latestsongpopquiz.Bean.Beans_levels;
import com.norlatia.quiz.Activity_Category;
import com.norlatia.quiz.Activity_FragmentLevelHollywood;
import com.norlatia.quiz.R;

import java.util.ArrayList;

/**
 * Hollywood level list (an Activity despite its name): the five game types, each opening in
 * Activity_FragmentLevelHollywood once the previous one has its five sub-levels done.
 */
public class Fragment_levelHollywood extends Activity implements View.OnClickListener {

	ImageView iv_back;
	ListView lv_levels;
	Adapter_levelsholly obj_adapter;
	ArrayList<Beans_levels> al_levels;
	private AnimationAdapter mAnimAdapter;

	// Read by Activity_FragmentLevelHollywood: 0 to 4 picks the game type.
	public static int i_levelp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_levels);

		iv_back = (ImageView) findViewById(R.id.iv_Fragmentlevels_back);
		lv_levels = (ListView) findViewById(R.id.lv_FragmentLevels);
		iv_back.setOnClickListener(this);

		// Row order fixes the mapping: position 0 is Guess Movie Name and position 4 Guess Video
		// Clip, the value later kept in i_levelp.
		al_levels = new ArrayList<>();
		al_levels.add(new Beans_levels("Guess Movie Name", 1));
		al_levels.add(new Beans_levels("Quick Snapshot", 2));
		al_levels.add(new Beans_levels("Guess Song Name", 3));
		al_levels.add(new Beans_levels("Floating Bubbles", 4));
		al_levels.add(new Beans_levels("Guess Video Clip", 5));

		obj_adapter = new Adapter_levelsholly(this, al_levels);
		mAnimAdapter = new SwingBottomInAnimationAdapter(obj_adapter);
		// The list holds the animation wrapper, not obj_adapter itself; obj_adapter still builds
		// each row and decides its lock.
		mAnimAdapter.setAbsListView(lv_levels);
		lv_levels.setAdapter(mAnimAdapter);

		lv_levels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens only a row that its adapter shows without the lock.
				if (view.findViewById(R.id.iv_adapterlevels_lock).getVisibility() != View.VISIBLE) {
					i_levelp = position;
					startActivity(new Intent(Fragment_levelHollywood.this, Activity_FragmentLevelHollywood.class));
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_Fragmentlevels_back:
			startActivity(new Intent(this, Activity_Category.class));
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown is never called, so the base Activity handles no key here, back
		// included; the back key is only logged.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			Log.e("BackPress", "Disable backpress");
			return false;
		}
		return false;
	}

}
