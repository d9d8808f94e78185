package com.norlatia.quiz;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shown over a game's list when the player has too few notes: tells so, shows the notes held and
 * closes on its back image.
 */
public class Activity_dialog extends Activity {

	ImageView iv_back;
	TextView tv_notes;
	SharedPreferences mPref;
	Typeface tf_Roboto_Medium;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);

		mPref = PreferenceManager.getDefaultSharedPreferences(this);
		tf_Roboto_Medium = Typeface.createFromAsset(getAssets(), "Roboto-Medium_0.ttf");

		iv_back = (ImageView) findViewById(R.id.iv_activitydialog_back);
		tv_notes = (TextView) findViewById(R.id.tv_activitydialog_notes);

		tv_notes.setTypeface(tf_Roboto_Medium);
		// The count is read as a long from the default preferences under "Notes". It is 0 when
		// unset.
		tv_notes.setText("You don't have enough notes to play.\nNotes: " + mPref.getLong("Notes", 0));

		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing uncovers the screen that opened this one.
				finish();
			}
		});
	}

}
