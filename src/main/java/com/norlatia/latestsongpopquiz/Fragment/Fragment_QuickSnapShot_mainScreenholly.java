/*
 * Runs one round of a timed multiple-choice picture quiz: three drawables cycle in a ViewFlipper
 * while a 70-second CountDownTimer runs, and the player taps one of four option TextViews.
 * Question rows come from DatabaseHandler into the shared static list al_Level2SongData, indexed
 * by i_levelplay (0 to 4), and the tapped option's stored string is compared with str_answer.
 * Progress, lives and the notes currency are kept in default SharedPreferences under
 * "SubLevel2holy", "Lifes" and "Notes", and the handlers read and write them directly. onClick
 * drives the after-round panel (next, restart, quit), the helper dialogs, and a skip that swaps in
 * an alternate question. note() opens a notes-purchase dialog backed by IabHelper.
 */
package com.norlatia.latestsongpopquiz.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessQuickSnapShot;
import com.norlatia.latestsongpopquiz.Database.DatabaseHandler;
import com.norlatia.latestsongpopquizapp.util.IabHelper;
import com.norlatia.latestsongpopquizapp.util.IabHelper.OnConsumeFinishedListener;
import com.norlatia.latestsongpopquizapp.util.IabHelper.OnIabPurchaseFinishedListener;
import com.norlatia.latestsongpopquizapp.util.IabHelper.OnIabSetupFinishedListener;
import com.norlatia.latestsongpopquizapp.util.IabHelper.QueryInventoryFinishedListener;
import com.norlatia.latestsongpopquizapp.util.IabResult;
import com.norlatia.latestsongpopquizapp.util.Inventory;
import com.norlatia.latestsongpopquizapp.util.Purchase;
import com.norlatia.quiz.Activity_Advertisement;
import com.norlatia.quiz.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fragment that hosts the quiz views and also acts as the shared click handler for the toolbar and
 * after-round buttons; the option taps have their own anonymous listeners, set in onCreateView.
 */
public class Fragment_QuickSnapShot_mainScreenholly extends Fragment implements OnClickListener {
	Typeface tf_Roboto_Bold, tf_Roboto_Regular, tf_Roboto_Medium;
	/**
	 * Public and static, so the list outlives this instance and other classes can see it; it is
	 * replaced wholesale in onCreateView and after a skip, and never edited in place here. Indexes
	 * 0 to 4 must exist, because i_levelplay reaches 4 before the sequence ends.
	 */
	public static ArrayList<Bean_DatabaseGuessQuickSnapShot> al_Level2SongData = new ArrayList<Bean_DatabaseGuessQuickSnapShot>();
	DatabaseHandler obj_db;
	TextView tv_level, tv_movie1, tv_movie2, tv_guessmoviename, tv_movie3, tv_movie4, tv_time, tv_answerbox, tv_notes,
			tv_dialogLevels, tv_dialogResume, tv_dialogQuit, tv_dialogRestart, tv_buynow, tv_next, tv_or, tv_buynowno;
	/**
	 * i_levelplay is the index of the current question in al_Level2SongData; i_screenshot1..3 hold
	 * drawable ids resolved by name, which are 0 when getIdentifier finds no match.
	 */
	int i_levelplay, i_screenshot1, i_screenshot2, i_screenshot3, i_levelGuessmovie, i_image;
	ImageView iv_menu, iv_pause, iv_start1, iv_start2, iv_start3, iv_delete, iv_volume, iv_aftercompletelevel,
			iv_aftercompletequit, iv_aftercompleterestart, iv_dollor, iv_notes, iv_dialogResume, iv_dialogRestart,
			iv_dialogLevels, iv_dialogQuit, iv_screenshot, iv_screenshot2, iv_screenshot3, iv_skip, iv_dialogback;
	ViewFlipper vf_screenshots;
	Animation zoomin_image1, zoomout_image1, heartbeat, anim_slideinLeft, anim_slideOutRight;
	Bitmap bt_arc;
	RelativeLayout rl_menu, rl_time, rl_afterLevelcomplete, rl_down;
	Dialog dialog_Notes;
	/**
	 * str_movie1..4 and str_answer keep the raw database strings, so answer matching is unaffected
	 * by the upper-cased, possibly blanked, text shown in the option views.
	 */
	String str_screenshot1, str_screenshot2, str_screenshot3, str_movie1, str_movie2, str_movie3, str_movie4, str_answer;
	SharedPreferences mPref;
	/**
	 * Shared editor field, obtained again with mPref.edit() before each write, so each handler
	 * starts its own edit.
	 */
	SharedPreferences.Editor mEditor;
	/**
	 * Life count cached from the "Lifes" preference; it is refreshed only on some decrement paths
	 * and read once at the end of onCreateView.
	 */
	long l_life;
	/**
	 * Files checked when index 5 is reached, to choose the next screen; they are built from the
	 * first five entries of Fragment_GuessSongNameholy.al_songname.
	 */
	File path0, path1, path2, path3, path4;
	/**
	 * Alternate question rows loaded by the skip action and indexed with the same i_levelplay as
	 * al_Level2SongData.
	 */
	ArrayList<Bean_DatabaseGuessQuickSnapShot> al_skip = new ArrayList<Bean_DatabaseGuessQuickSnapShot>();
	/**
	 * Round length is 70000 ms with 1000 ms ticks, so tv_time counts down in whole seconds, and
	 * the scoring code subtracts the shown value from 70 to get elapsed seconds.
	 */
	private final long l_startTimer = 70000;
	private final long l_interval = 1 * 1000;
	private CountDownTimer countDownTimer;
	private final long l_startTimer2 = 10 * 1000;
	private final long l_interval2 = 1 * 1000;
	private CountDownTimer countDownTimer2;
	Timer timer;
	TimerTask timertask;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// All five paths must exist for Next after the last level to open
		// Fragment_GuessSongName_MainScreenholy instead of Fragment_GuessSongNameholy; al_songname
		// needs at least five entries or this throws ArrayIndexOutOfBoundsException.
		path0 = new File("/sdcard/" + "SongPlaySample/" + "GuessSongNameHollywood/"
				+ Fragment_GuessSongNameholy.al_songname[0]);
		path1 = new File("/sdcard/" + "SongPlaySample/" + "GuessSongNameHollywood/"
				+ Fragment_GuessSongNameholy.al_songname[1]);
		path2 = new File("/sdcard/" + "SongPlaySample/" + "GuessSongNameHollywood/"
				+ Fragment_GuessSongNameholy.al_songname[2]);
		path3 = new File("/sdcard/" + "SongPlaySample/" + "GuessSongNameHollywood/"
				+ Fragment_GuessSongNameholy.al_songname[3]);
		path4 = new File("/sdcard/" + "SongPlaySample/" + "GuessSongNameHollywood/"
				+ Fragment_GuessSongNameholy.al_songname[4]);

		obj_db = new DatabaseHandler(getActivity());
		heartbeat = AnimationUtils.loadAnimation(getActivity(), R.anim.heartbeat);
		mPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		i_levelGuessmovie = mPref.getInt("SubLevel2holy", 0);
		// The value read here decides, at the end of this method, whether the player is sent away
		// at once.
		l_life = mPref.getLong("Lifes", 0);
		zoomin_image1 = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
		// The level index comes from a static field of Fragment_GuessQuickSnapShotHolly, so that
		// screen must set it before this fragment is created, and it must be a valid index into
		// the list loaded below.
		i_levelplay = Fragment_GuessQuickSnapShotHolly.i_levelp;
		final View view = inflater.inflate(R.layout.fragment_quicksnapshot_mainscreen, container, false);

		// Loads the question rows; each row supplies four option strings, the answer, three
		// screenshot drawable names, a level key and a skip flag.
		al_Level2SongData = obj_db.getRecordlevel2hollywood();

		for (int i = 0; i < al_Level2SongData.size(); i++) {
		}
		tv_level = (TextView) view.findViewById(R.id.tv_fragment_quicksnapshot_level);
		tv_notes = (TextView) view.findViewById(R.id.tv_fragment_quicksnapshot_notes);
		tv_time = (TextView) view.findViewById(R.id.tv_fragment_quicksnapshot_time);
		
		tv_movie1 = (TextView) view.findViewById(R.id.tv_fragment_quicksnapshot_movie1);
		tv_movie2 = (TextView) view.findViewById(R.id.tv_fragment_quicksnapshot_movie2);
		tv_movie3 = (TextView) view.findViewById(R.id.tv_fragment_quicksnapshot_movie3);
		tv_movie4 = (TextView) view.findViewById(R.id.tv_fragment_quicksnapshot_movie4);
		tv_or = (TextView) view.findViewById(R.id.tv_fragment_quicksnapshot_or);
		tv_guessmoviename = (TextView) view.findViewById(R.id.tv_fragment_quicksnapshot_movieguess);
		
		iv_screenshot = (ImageView) view.findViewById(R.id.iv_fragment_quicksnapshot_snapshots);
		iv_screenshot2 = (ImageView) view.findViewById(R.id.iv_fragment_quicksnapshot_snapshots2);
		iv_screenshot3 = (ImageView) view.findViewById(R.id.iv_fragment_quicksnapshot_snapshots3);
		tv_answerbox = (TextView) view.findViewById(R.id.tv_fragment_quicksnapshot_answerbox);
		iv_start1 = (ImageView) view.findViewById(R.id.iv_fragment_quicksnapshot_start1);
		
		iv_start2 = (ImageView) view.findViewById(R.id.iv_fragment_quicksnapshot_start2);
		iv_start3 = (ImageView) view.findViewById(R.id.iv_fragment_quicksnapshot_start3);
		rl_afterLevelcomplete = (RelativeLayout) view.findViewById(R.id.rl_fragment_quicksnapshot_aftercomplete);
		iv_menu = (ImageView) view.findViewById(R.id.iv_fragment_quicksnapshot_menu);
		
		iv_volume = (ImageView) view.findViewById(R.id.iv_fragment_quicksnapshot_volume);
		iv_delete = (ImageView) view.findViewById(R.id.iv_fragment_quicksnapshot_delete);
		
		iv_pause = (ImageView) view.findViewById(R.id.iv_fragment_quicksnapshot_pause);
		vf_screenshots = (ViewFlipper) view.findViewById(R.id.vf_fragment_quickscreenshot_slider);
		
		iv_aftercompletelevel = (ImageView) view.findViewById(R.id.iv_fragment_quicksnapshot_aftercompletemenu);
		iv_aftercompletequit = (ImageView) view.findViewById(R.id.iv_fragment_quicksnapshot_aftercompletequit);
		iv_aftercompleterestart = (ImageView) view.findViewById(R.id.iv_fragment_quicksnapshot_completelevelrestart);
		tv_next = (TextView) view.findViewById(R.id.tv_fragment_quicksnapshot_completenext);
		rl_menu = (RelativeLayout) view.findViewById(R.id.rl_fragment_quiksnapshot_menu);
		
		rl_time = (RelativeLayout) view.findViewById(R.id.rl_fragment_quicksnapshot_time);
		rl_down = (RelativeLayout) view.findViewById(R.id.rl_fragment_quicksnapshot_downlayer);
		iv_skip = (ImageView) view.findViewById(R.id.iv_fragment_quicksnapshot_skip);

		tv_next.setOnClickListener(this);
		iv_aftercompleterestart.setOnClickListener(this);
		iv_volume.setOnClickListener(this);
		iv_delete.setOnClickListener(this);
		iv_aftercompletequit.setOnClickListener(this);
		iv_aftercompletelevel.setOnClickListener(this);
		iv_pause.setOnClickListener(this);
		iv_menu.setOnClickListener(this);
		iv_skip.setOnClickListener(this);
		// The balance display is set from preferences here and set again after each change this
		// class makes to "Notes", except the purchase credit.
		tv_notes.setText("" + mPref.getLong("Notes", 0));

		tv_movie1.setGravity(Gravity.CENTER);
		tv_movie2.setGravity(Gravity.CENTER);
		tv_movie3.setGravity(Gravity.CENTER);
		tv_movie4.setGravity(Gravity.CENTER);
		tv_or.setGravity(Gravity.CENTER);
		tf_Roboto_Bold = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold_0.ttf");
		tf_Roboto_Medium = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf");
		tf_Roboto_Regular = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf");

		tv_level.setTypeface(tf_Roboto_Bold);
		tv_notes.setTypeface(tf_Roboto_Bold);
		tv_time.setTypeface(tf_Roboto_Regular);
		tv_movie1.setTypeface(tf_Roboto_Bold);
		tv_movie2.setTypeface(tf_Roboto_Bold);
		tv_movie3.setTypeface(tf_Roboto_Bold);
		tv_movie4.setTypeface(tf_Roboto_Bold);
		tv_or.setTypeface(tf_Roboto_Bold);
		tv_guessmoviename.setTypeface(tf_Roboto_Bold);

		// Options are shown upper-cased, while the raw strings are kept separately below, so
		// display case never affects matching.
		tv_movie1.setText(al_Level2SongData.get(i_levelplay).str_movie1.toString().toUpperCase());
		tv_movie2.setText(al_Level2SongData.get(i_levelplay).str_movie2.toString().toUpperCase());
		tv_movie3.setText(al_Level2SongData.get(i_levelplay).str_movei3.toString().toUpperCase());
		tv_movie4.setText(al_Level2SongData.get(i_levelplay).str_movie4.toString().toUpperCase());

		str_screenshot1 = al_Level2SongData.get(i_levelplay).str_screenshot1.toString();
		str_screenshot2 = al_Level2SongData.get(i_levelplay).str_screenshot2.toString();
		str_screenshot3 = al_Level2SongData.get(i_levelplay).str_screenshot3.toString();
		// Drawable names from the database become resource ids at run time; an unknown name yields
		// 0, and setBackgroundResource(0) removes the background.
		i_screenshot1 = getResources().getIdentifier(str_screenshot1, "drawable", getActivity().getPackageName());
		i_screenshot2 = getResources().getIdentifier(str_screenshot2, "drawable", getActivity().getPackageName());
		i_screenshot3 = getResources().getIdentifier(str_screenshot3, "drawable", getActivity().getPackageName());
		iv_screenshot.setBackgroundResource(i_screenshot1);
		iv_screenshot2.setBackgroundResource(i_screenshot2);
		iv_screenshot3.setBackgroundResource(i_screenshot3);
		// Flipping starts together with the timer, so the screenshots cycle only while the round
		// is live; each end-of-round path stops it.
		vf_screenshots.startFlipping();
		// The timer is created once and reused: Next and Restart call start() on it again, which
		// restarts the full 70-second count, and every answer path cancels it.
		countDownTimer = new CountDownTimer(l_startTimer, l_interval) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division drops the fraction, so 52400 ms left shows "52"; the scoring
				// code parses this text back, so it must stay a plain number.
				tv_time.setText("" + millisUntilFinished / 1000);
			}

			@Override
			public void onFinish() {
				// Running out of time costs one life but never takes the count below zero;
				// commit() writes synchronously before the value is read back into l_life.
				if (mPref.getLong("Lifes", 0) > 0) {
					mEditor = mPref.edit();
					long l_lifesnew = (mPref.getLong("Lifes", 0)) - 1;
					mEditor.putLong("Lifes", l_lifesnew);
					mEditor.commit();
					l_life = mPref.getLong("Lifes", 0);
				}
				// Time-up ends the round like a wrong answer: the options, delete and skip are
				// locked, and the after-round panel opens without Next, so only Restart, the level
				// menu or quit remain. No time is recorded in the database on this path.
				vf_screenshots.stopFlipping();
				tv_answerbox.setText("Time up");
				iv_skip.setEnabled(false);
				tv_answerbox.setBackgroundResource(R.drawable.green_box);
				tv_answerbox.setGravity(Gravity.CENTER);
				tv_next.setVisibility(View.GONE);
				tv_guessmoviename.setVisibility(View.GONE);
				iv_menu.setVisibility(View.GONE);
				iv_delete.setEnabled(false);
				rl_afterLevelcomplete.setVisibility(View.VISIBLE);
				tv_movie1.setEnabled(false);
				tv_movie2.setEnabled(false);
				tv_movie3.setEnabled(false);
				tv_movie4.setEnabled(false);
			}
		}.start();
		// The first option and answer strings are taken untrimmed here, whereas Next, Restart and
		// skip trim them; matching is an exact, case-sensitive equals on these values.
		str_answer = al_Level2SongData.get(i_levelplay).str_answer;

		str_movie1 = al_Level2SongData.get(i_levelplay).str_movie1;
		str_movie2 = al_Level2SongData.get(i_levelplay).str_movie2;
		str_movie3 = al_Level2SongData.get(i_levelplay).str_movei3;
		str_movie4 = al_Level2SongData.get(i_levelplay).str_movie4;
		// All four option listeners follow the same sequence. They lock the round and show "TRY
		// AGAIN", then replace that with the chosen text and stars if the option equals
		// str_answer, or take a life if it does not. They differ only in the highlight colour of
		// the correct box and in small ordering details.
		tv_movie1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				iv_skip.setEnabled(false);
				// On the fourth level (index 3), an advertisement activity is started whenever the
				// package named here is not installed, before the answer is evaluated; the rest of
				// the handler still runs.
				if (i_levelplay == 3) {
					boolean installed = appInstalledOrNot("com.mathaholics");
					if (!installed) {
						Intent frag_fragment = new Intent(getActivity(), Activity_Advertisement.class);
						startActivity(frag_fragment);
					}
				}
				vf_screenshots.stopFlipping();
				tv_movie1.setEnabled(false);
				tv_movie2.setEnabled(false);
				tv_movie3.setEnabled(false);
				tv_movie4.setEnabled(false);
				iv_delete.setEnabled(false);
				// The wrong-answer look is applied first as the default; the match branch below
				// replaces the text and background, so a correct tap shows only the success state.
				tv_answerbox.setText("TRY AGAIN");
				tv_answerbox.setTypeface(tf_Roboto_Medium);
				tv_answerbox.setBackgroundResource(R.drawable.red_box);
				tv_answerbox.setGravity(Gravity.CENTER);
				tv_answerbox.setTextColor(Color.WHITE);
				rl_afterLevelcomplete.setVisibility(View.VISIBLE);
				iv_menu.setVisibility(View.GONE);
				tv_guessmoviename.setVisibility(View.GONE);
				tv_next.setVisibility(View.GONE);

				// Cancelling before tv_time is read freezes the seconds left, so scoring uses the
				// value shown when the option was tapped.
				countDownTimer.cancel();
				if (str_answer.equals(str_movie1)) {
					tv_next.setVisibility(View.VISIBLE);
					// Progress advances only when the level played equals the stored progress, so
					// replaying an earlier level never moves it ahead. For example, with 2 stored
					// and level 2 played, the store becomes 3 and one life is added if lives were
					// under 5; playing level 1 changes nothing.
					if (mPref.getInt("SubLevel2holy", 0) == i_levelplay) {
						mEditor = mPref.edit();
						int i_SubLevels = ((mPref.getInt("SubLevel2holy", 0)) + 1);
						mEditor.putInt("SubLevel2holy", i_SubLevels).apply();
						// Lives gained this way stop at 5, because the add happens only while the
						// count is below 5.
						if (mPref.getLong("Lifes", 0) < 5) {
							mEditor = mPref.edit();
							long l_lifesnew = (mPref.getLong("Lifes", 0)) + 1;
							mEditor.putLong("Lifes", l_lifesnew);
							mEditor.apply();
						}
					}

					tv_answerbox.setText(tv_movie1.getText());
					tv_answerbox.setBackgroundResource(R.drawable.red_box);
					tv_answerbox.setTextColor(Color.WHITE);
					tv_answerbox.setGravity(Gravity.CENTER);
					// Elapsed time is 70 minus the seconds left. For example, "52" left gives 18
					// elapsed, which updatelevel2holly stores for this level and which scores in
					// the 1–24 band below.
					String str_Timer = (String) tv_time.getText();
					int i_timer = Integer.parseInt(str_Timer);
					int i_timer2 = 70 - i_timer;
					obj_db.updatelevel2holly(al_Level2SongData.get(i_levelplay).str_level, "" + i_timer2);

					iv_start1.setVisibility(View.VISIBLE);
					iv_start2.setVisibility(View.VISIBLE);
					iv_start3.setVisibility(View.VISIBLE);
					rl_afterLevelcomplete.setVisibility(View.VISIBLE);
					iv_menu.setVisibility(View.GONE);
					// Reward bands by elapsed seconds: 1–24 gives 50 notes and three lit stars,
					// 25–47 gives 30 notes with the third star dimmed, and 48–70 gives 20 notes
					// with only the middle star lit. An elapsed value of 0 matches no band, so no
					// notes are added and the now-visible stars keep whatever backgrounds they
					// had.
					if (i_timer2 >= 1 && i_timer2 <= 24) {
						mEditor = mPref.edit();
						long l_lifesnotes = (mPref.getLong("Notes", 0)) + 50;
						mEditor.putLong("Notes", l_lifesnotes);
						mEditor.apply();
						tv_notes.setText("" + mPref.getLong("Notes", 0));
						iv_start1.setBackgroundResource(R.drawable.star_small);
						iv_start2.setBackgroundResource(R.drawable.star_big);
						iv_start3.setBackgroundResource(R.drawable.star_small);
						iv_start1.startAnimation(zoomin_image1);
						iv_start2.startAnimation(zoomin_image1);
						iv_start3.startAnimation(zoomin_image1);
					} else {
						if (i_timer2 > 24 && i_timer2 <= 47) {
							mEditor = mPref.edit();
							long l_lifesnotes = (mPref.getLong("Notes", 0)) + 30;
							mEditor.putLong("Notes", l_lifesnotes);
							mEditor.apply();
							tv_notes.setText("" + mPref.getLong("Notes", 0));
							iv_start2.setBackgroundResource(R.drawable.star_big);
							iv_start1.setBackgroundResource(R.drawable.star_small);
							iv_start3.setBackgroundResource(R.drawable.star_small_deactivate);
							iv_start1.startAnimation(zoomin_image1);
							iv_start2.startAnimation(zoomin_image1);
							iv_start3.startAnimation(zoomin_image1);
						} else {
							if (i_timer2 > 47 && i_timer2 <= 70) {
								mEditor = mPref.edit();
								long l_lifesnotes = (mPref.getLong("Notes", 0)) + 20;
								mEditor.putLong("Notes", l_lifesnotes);
								mEditor.apply();
								tv_notes.setText("" + mPref.getLong("Notes", 0));
								iv_start1.setBackgroundResource(R.drawable.star_small_deactivate);
								iv_start3.setBackgroundResource(R.drawable.star_small_deactivate);
								iv_start2.setBackgroundResource(R.drawable.star_big);
								iv_start1.startAnimation(zoomin_image1);
								iv_start2.startAnimation(zoomin_image1);
								iv_start3.startAnimation(zoomin_image1);
							}
						}
					}

				} else {
					// A wrong pick costs one life if any remain, so the count never goes negative;
					// the committed value is read back into l_life.
					if (mPref.getLong("Lifes", 0) > 0) {
						mEditor = mPref.edit();
						long l_lifesnew = (mPref.getLong("Lifes", 0)) - 1;
						mEditor.putLong("Lifes", l_lifesnew);
						mEditor.commit();
						l_life = mPref.getLong("Lifes", 0);
					}
				}
			}
		});

		// Same flow as the first option, with str_movie2 as the candidate and the correct answer
		// shown on blue_box.
		tv_movie2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				iv_skip.setEnabled(false);
				if (i_levelplay == 3) {
					boolean installed = appInstalledOrNot("com.mathaholics");
					if (!installed) {
						Intent frag_fragment = new Intent(getActivity(), Activity_Advertisement.class);
						startActivity(frag_fragment);
					}
				}
				vf_screenshots.stopFlipping();
				iv_delete.setEnabled(false);
				countDownTimer.cancel();
				tv_movie1.setEnabled(false);
				tv_movie2.setEnabled(false);
				tv_movie3.setEnabled(false);
				tv_movie4.setEnabled(false);
				tv_answerbox.setText("TRY AGAIN");
				tv_answerbox.setTypeface(tf_Roboto_Medium);
				tv_answerbox.setBackgroundResource(R.drawable.red_box);
				tv_answerbox.setGravity(Gravity.CENTER);
				tv_answerbox.setTextColor(Color.WHITE);

				rl_afterLevelcomplete.setVisibility(View.VISIBLE);
				iv_menu.setVisibility(View.GONE);
				tv_guessmoviename.setVisibility(View.GONE);
				tv_next.setVisibility(View.GONE);
				// Progress and life changes follow the first option's rules: progress advances
				// only when the stored level is replayed, and life gains are capped at 5.
				if (str_answer.equals(str_movie2)) {
					if (mPref.getInt("SubLevel2holy", 0) == i_levelplay) {
						mEditor = mPref.edit();
						int i_SubLevels = ((mPref.getInt("SubLevel2holy", 0)) + 1);
						mEditor.putInt("SubLevel2holy", i_SubLevels).apply();
						if (mPref.getLong("Lifes", 0) < 5) {
							mEditor = mPref.edit();
							long l_lifesnew = (mPref.getLong("Lifes", 0)) + 1;
							mEditor.putLong("Lifes", l_lifesnew);
							mEditor.apply();
						}
					}

					tv_answerbox.setText(tv_movie2.getText());
					tv_answerbox.setBackgroundResource(R.drawable.blue_box);
					tv_answerbox.setTextColor(Color.WHITE);
					tv_next.setVisibility(View.VISIBLE);
					tv_answerbox.setGravity(Gravity.CENTER);

					iv_start1.setVisibility(View.VISIBLE);
					iv_start2.setVisibility(View.VISIBLE);
					iv_start3.setVisibility(View.VISIBLE);
					rl_afterLevelcomplete.setVisibility(View.VISIBLE);
					iv_menu.setVisibility(View.GONE);

					// For example, tv_time "30" gives 40 elapsed seconds, so this tap stores "40"
					// and falls in the 25–47 band for 30 notes.
					String str_Timer = (String) tv_time.getText();
					int i_timer = Integer.parseInt(str_Timer);
					int i_timer2 = 70 - i_timer;
					obj_db.updatelevel2holly(al_Level2SongData.get(i_levelplay).str_level, "" + i_timer2);
					if (i_timer2 >= 1 && i_timer2 <= 24) {
						mEditor = mPref.edit();

						long l_lifesnotes = (mPref.getLong("Notes", 0)) + 50;
						mEditor.putLong("Notes", l_lifesnotes);
						mEditor.apply();
						tv_notes.setText("" + mPref.getLong("Notes", 0));
						iv_start1.setBackgroundResource(R.drawable.star_small);
						iv_start2.setBackgroundResource(R.drawable.star_big);
						iv_start3.setBackgroundResource(R.drawable.star_small);
						iv_start1.startAnimation(zoomin_image1);
						iv_start2.startAnimation(zoomin_image1);
						iv_start3.startAnimation(zoomin_image1);
					} else {
						if (i_timer2 > 24 && i_timer2 <= 47) {
							mEditor = mPref.edit();
							long l_lifesnotes = (mPref.getLong("Notes", 0)) + 30;
							mEditor.putLong("Notes", l_lifesnotes);
							mEditor.apply();
							tv_notes.setText("" + mPref.getLong("Notes", 0));
							iv_start2.setBackgroundResource(R.drawable.star_big);
							iv_start1.setBackgroundResource(R.drawable.star_small);
							iv_start3.setBackgroundResource(R.drawable.star_small_deactivate);
							iv_start1.startAnimation(zoomin_image1);
							iv_start2.startAnimation(zoomin_image1);
							iv_start3.startAnimation(zoomin_image1);
						} else {
							if (i_timer2 > 47 && i_timer2 <= 70) {
								mEditor = mPref.edit();
								long l_lifesnotes = (mPref.getLong("Notes", 0)) + 20;
								mEditor.putLong("Notes", l_lifesnotes);
								mEditor.apply();
								tv_notes.setText("" + mPref.getLong("Notes", 0));
								iv_start1.setBackgroundResource(R.drawable.star_small_deactivate);
								iv_start3.setBackgroundResource(R.drawable.star_small_deactivate);
								iv_start2.setBackgroundResource(R.drawable.star_big);
								iv_start1.startAnimation(zoomin_image1);
								iv_start2.startAnimation(zoomin_image1);
								iv_start3.startAnimation(zoomin_image1);
							}
						}
					}
				} else {
					// The life is taken from the preference, but l_life is not refreshed on this
					// path.
					if (mPref.getLong("Lifes", 0) > 0) {
						mEditor = mPref.edit();
						long l_lifesnew = (mPref.getLong("Lifes", 0)) - 1;
						mEditor.putLong("Lifes", l_lifesnew);
						mEditor.commit();
					}
				}
			}
		});

		// Same flow as the first option, matching str_movie3 and showing the correct answer on
		// green_box.
		tv_movie3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				iv_skip.setEnabled(false);
				if (i_levelplay == 3) {
					boolean installed = appInstalledOrNot("com.mathaholics");
					if (!installed) {
						Intent frag_fragment = new Intent(getActivity(), Activity_Advertisement.class);
						startActivity(frag_fragment);
					}
				}
				vf_screenshots.stopFlipping();
				countDownTimer.cancel();
				iv_delete.setEnabled(false);
				tv_movie1.setEnabled(false);
				tv_movie2.setEnabled(false);
				tv_movie3.setEnabled(false);
				tv_movie4.setEnabled(false);
				tv_answerbox.setText("TRY AGAIN");
				tv_answerbox.setTypeface(tf_Roboto_Medium);
				tv_answerbox.setBackgroundResource(R.drawable.red_box);
				tv_answerbox.setGravity(Gravity.CENTER);
				tv_answerbox.setTextColor(Color.WHITE);

				rl_afterLevelcomplete.setVisibility(View.VISIBLE);
				iv_menu.setVisibility(View.GONE);
				tv_guessmoviename.setVisibility(View.GONE);
				tv_next.setVisibility(View.GONE);
				if (str_answer.equals(str_movie3)) {
					if (mPref.getInt("SubLevel2holy", 0) == i_levelplay) {
						mEditor = mPref.edit();
						int i_SubLevels = ((mPref.getInt("SubLevel2holy", 0)) + 1);
						mEditor.putInt("SubLevel2holy", i_SubLevels).apply();
						if (mPref.getLong("Lifes", 0) < 5) {
							mEditor = mPref.edit();
							long l_lifesnew = (mPref.getLong("Lifes", 0)) + 1;
							mEditor.putLong("Lifes", l_lifesnew);
							mEditor.apply();
						}
					}

					tv_answerbox.setText(tv_movie3.getText());
					tv_answerbox.setBackgroundResource(R.drawable.green_box);
					tv_answerbox.setTextColor(Color.WHITE);
					tv_answerbox.setGravity(Gravity.CENTER);
					tv_next.setVisibility(View.VISIBLE);
					iv_start1.setVisibility(View.VISIBLE);
					iv_start2.setVisibility(View.VISIBLE);
					iv_start3.setVisibility(View.VISIBLE);
					rl_afterLevelcomplete.setVisibility(View.VISIBLE);
					iv_menu.setVisibility(View.GONE);

					String str_Timer = (String) tv_time.getText();
					int i_timer = Integer.parseInt(str_Timer);
					// For example, tv_time "10" gives 60 elapsed seconds, which is the 48–70 band,
					// so 20 notes and one lit star.
					int i_timer2 = 70 - i_timer;
					obj_db.updatelevel2holly(al_Level2SongData.get(i_levelplay).str_level, "" + i_timer2);
					if (i_timer2 >= 1 && i_timer2 <= 24) {
						mEditor = mPref.edit();

						long l_lifesnotes = (mPref.getLong("Notes", 0)) + 50;
						mEditor.putLong("Notes", l_lifesnotes);
						mEditor.apply();
						tv_notes.setText("" + mPref.getLong("Notes", 0));
						iv_start1.setBackgroundResource(R.drawable.star_small);
						iv_start2.setBackgroundResource(R.drawable.star_big);
						iv_start3.setBackgroundResource(R.drawable.star_small);
						iv_start1.startAnimation(zoomin_image1);
						iv_start2.startAnimation(zoomin_image1);
						iv_start3.startAnimation(zoomin_image1);
					} else {
						if (i_timer2 > 24 && i_timer2 <= 47) {
							mEditor = mPref.edit();
							long l_lifesnotes = (mPref.getLong("Notes", 0)) + 30;
							mEditor.putLong("Notes", l_lifesnotes);
							mEditor.apply();
							tv_notes.setText("" + mPref.getLong("Notes", 0));
							iv_start2.setBackgroundResource(R.drawable.star_big);
							iv_start1.setBackgroundResource(R.drawable.star_small);
							iv_start3.setBackgroundResource(R.drawable.star_small_deactivate);
							iv_start1.startAnimation(zoomin_image1);
							iv_start2.startAnimation(zoomin_image1);
							iv_start3.startAnimation(zoomin_image1);
						} else {
							if (i_timer2 > 47 && i_timer2 <= 70) {
								mEditor = mPref.edit();
								long l_lifesnotes = (mPref.getLong("Notes", 0)) + 20;
								mEditor.putLong("Notes", l_lifesnotes);
								mEditor.apply();
								tv_notes.setText("" + mPref.getLong("Notes", 0));
								iv_start1.setBackgroundResource(R.drawable.star_small_deactivate);
								iv_start3.setBackgroundResource(R.drawable.star_small_deactivate);
								iv_start2.setBackgroundResource(R.drawable.star_big);
								iv_start1.startAnimation(zoomin_image1);
								iv_start2.startAnimation(zoomin_image1);
								iv_start3.startAnimation(zoomin_image1);
							}
						}
					}
				} else {

					if (mPref.getLong("Lifes", 0) > 0) {
						mEditor = mPref.edit();
						long l_lifesnew = (mPref.getLong("Lifes", 0)) - 1;
						mEditor.putLong("Lifes", l_lifesnew);
						mEditor.commit();
					}

				}
			}
		});

		// Same flow as the other options, matching str_movie4 and showing the correct answer on
		// yellow_box; here the advertisement check runs before the controls are locked.
		tv_movie4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (i_levelplay == 3) {
					boolean installed = appInstalledOrNot("com.mathaholics");
					if (!installed) {
						Intent frag_fragment = new Intent(getActivity(), Activity_Advertisement.class);
						startActivity(frag_fragment);
					}
				}
				iv_skip.setEnabled(false);
				countDownTimer.cancel();
				vf_screenshots.stopFlipping();
				iv_delete.setEnabled(false);
				tv_movie1.setEnabled(false);
				tv_movie2.setEnabled(false);
				tv_movie3.setEnabled(false);
				tv_movie4.setEnabled(false);
				tv_answerbox.setText("TRY AGAIN");
				tv_answerbox.setTypeface(tf_Roboto_Medium);
				tv_answerbox.setBackgroundResource(R.drawable.red_box);
				tv_answerbox.setGravity(Gravity.CENTER);
				tv_answerbox.setTextColor(Color.WHITE);

				rl_afterLevelcomplete.setVisibility(View.VISIBLE);
				iv_menu.setVisibility(View.GONE);
				tv_guessmoviename.setVisibility(View.GONE);
				tv_next.setVisibility(View.GONE);
				if (str_answer.equals(str_movie4)) {
					if (mPref.getInt("SubLevel2holy", 0) == i_levelplay) {
						mEditor = mPref.edit();
						int i_SubLevels = ((mPref.getInt("SubLevel2holy", 0)) + 1);
						mEditor.putInt("SubLevel2holy", i_SubLevels).apply();
						if (mPref.getLong("Lifes", 0) < 5) {
							mEditor = mPref.edit();
							long l_lifesnew = (mPref.getLong("Lifes", 0)) + 1;
							mEditor.putLong("Lifes", l_lifesnew);
							mEditor.apply();
						}
					}

					tv_answerbox.setText(tv_movie4.getText());
					tv_answerbox.setBackgroundResource(R.drawable.yellow_box);
					tv_answerbox.setTextColor(Color.WHITE);
					tv_answerbox.setGravity(Gravity.CENTER);
					iv_start1.setVisibility(View.VISIBLE);
					iv_start2.setVisibility(View.VISIBLE);
					iv_start3.setVisibility(View.VISIBLE);
					rl_afterLevelcomplete.setVisibility(View.VISIBLE);
					iv_menu.setVisibility(View.GONE);
					tv_next.setVisibility(View.VISIBLE);
					String str_Timer = (String) tv_time.getText();
					int i_timer = Integer.parseInt(str_Timer);
					int i_timer2 = 70 - i_timer;
					obj_db.updatelevel2holly(al_Level2SongData.get(i_levelplay).str_level, "" + i_timer2);
					if (i_timer2 >= 1 && i_timer2 <= 24) {
						mEditor = mPref.edit();
						long l_lifesnotes = (mPref.getLong("Notes", 0)) + 50;
						mEditor.putLong("Notes", l_lifesnotes);
						mEditor.apply();
						tv_notes.setText("" + mPref.getLong("Notes", 0));
						iv_start1.setBackgroundResource(R.drawable.star_small);
						iv_start2.setBackgroundResource(R.drawable.star_big);
						iv_start3.setBackgroundResource(R.drawable.star_small);
						iv_start1.startAnimation(zoomin_image1);
						iv_start2.startAnimation(zoomin_image1);
						iv_start3.startAnimation(zoomin_image1);
					} else {
						if (i_timer2 > 24 && i_timer2 <= 47) {
							mEditor = mPref.edit();
							long l_lifesnotes = (mPref.getLong("Notes", 0)) + 30;
							mEditor.putLong("Notes", l_lifesnotes);
							mEditor.apply();
							tv_notes.setText("" + mPref.getLong("Notes", 0));
							iv_start2.setBackgroundResource(R.drawable.star_big);
							iv_start1.setBackgroundResource(R.drawable.star_small);
							iv_start3.setBackgroundResource(R.drawable.star_small_deactivate);
							iv_start1.startAnimation(zoomin_image1);
							iv_start2.startAnimation(zoomin_image1);
							iv_start3.startAnimation(zoomin_image1);
						} else {
							if (i_timer2 > 47 && i_timer2 <= 70) {
								mEditor = mPref.edit();
								long l_lifesnotes = (mPref.getLong("Notes", 0)) + 20;
								mEditor.putLong("Notes", l_lifesnotes);
								mEditor.apply();
								tv_notes.setText("" + mPref.getLong("Notes", 0));
								iv_start1.setBackgroundResource(R.drawable.star_small_deactivate);
								iv_start3.setBackgroundResource(R.drawable.star_small_deactivate);
								iv_start2.setBackgroundResource(R.drawable.star_big);
								iv_start1.startAnimation(zoomin_image1);
								iv_start2.startAnimation(zoomin_image1);
								iv_start3.startAnimation(zoomin_image1);
							}
						}
					}
				} else {
					// As with the first option, the decrement is committed and then read back into
					// l_life.
					if (mPref.getLong("Lifes", 0) > 0) {
						mEditor = mPref.edit();
						long l_lifesnew = (mPref.getLong("Lifes", 0)) - 1;
						mEditor.putLong("Lifes", l_lifesnew);
						mEditor.commit();
						l_life = mPref.getLong("Lifes", 0);
					}
				}
			}
		});
		// Uses the life count read when the view was created; with no lives left, an Intent for
		// Fragment_levelHollywood is started right after the listeners are wired, and the view is
		// still returned.
		if (l_life == 0) {
			Intent frag_fragment = new Intent(getActivity(), Fragment_levelHollywood.class);
			startActivity(frag_fragment);
		}
		// Applies the colour theme for the starting level; Next calls it again after changing
		// i_levelplay.
		RelativeLayoutMenu();
		return view;
	}

	
	/**
	 * Starts an Intent for Fragment_levelHollywood only when the stored life count is exactly 0;
	 * any other value leaves the screen as it is. Restart calls this when it finds no lives.
	 */
	public void checklifes() {
		if (mPref.getLong("Lifes", 0) == 0) {
			Intent frag_fragment = new Intent(getActivity(), Fragment_levelHollywood.class);
			startActivity(frag_fragment);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_fragment_quicksnapshot_pause:
			// Leaves the round by replacing this fragment in ll_category_container; the timer is
			// cancelled first so its onFinish cannot later take a life for an abandoned round.
			countDownTimer.cancel();
			Fragment fragmain = new Fragment_GuessQuickSnapShotHolly();
			getFragmentManager().beginTransaction().replace(R.id.ll_category_container, fragmain).commit();

			break;
		case R.id.iv_fragment_quicksnapshot_delete:
			// Trash needs strictly more than 100 notes; with exactly 100, the purchase dialog from
			// note() opens instead. The check is repeated in the Ok handler, so the deduction
			// happens only if the balance still exceeds 100 when the player confirms.
			if (mPref.getLong("Notes", 0) > 100) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

				alertDialogBuilder.setTitle("Trash Letter");
				alertDialogBuilder.setMessage("Remove extra letters for 100 notes.").setCancelable(false)
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// The button is disabled on confirm, even when the balance check
								// below fails.
								iv_delete.setEnabled(false);
								if (mPref.getLong("Notes", 0) > 100) {
									mEditor = mPref.edit();
									long l_lifesnotes = (mPref.getLong("Notes", 0)) - 100;
									mEditor.putLong("Notes", l_lifesnotes);
									mEditor.apply();
									tv_notes.setText("" + mPref.getLong("Notes", 0));

									// Two options are blanked according to which stored string is
									// the answer: answer in slot 1 clears slots 2 and 3, slot 2
									// clears 1 and 3, and slot 3 or 4 clears 1 and 2. Only the
									// shown text is cleared; the str_movie fields used for
									// matching stay as they were.
									if (str_answer.equals(str_movie1)) {
										tv_movie2.setText("");
										tv_movie3.setText("");
									} else if (str_answer.equals(str_movie2)) {
										tv_movie1.setText("");
										tv_movie3.setText("");
									} else if (str_answer.equals(str_movie3)) {
										tv_movie1.setText("");
										tv_movie2.setText("");
									} else if (str_answer.equals(str_movie4)) {
										tv_movie1.setText("");
										tv_movie2.setText("");
									}

								}
								dialog.cancel();
							}
						}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

				AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.show();

			} else {
				note();
			}
			break;
		case R.id.iv_fragment_quicksnapshot_volume:
			// Volume dialog: the seek bar maps directly onto the music stream, with its maximum
			// taken from AudioManager, so the progress value equals the stream volume index.
			final Dialog dialog_volume = new Dialog(getActivity());
			dialog_volume.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog_volume.setContentView(R.layout.dialog_volume);
			// Makes the hardware volume keys control the music stream while this activity is
			// shown.
			getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
			try {
				SeekBar volumeSeekBar = (SeekBar) dialog_volume
						.findViewById(R.id.sb_fragmnet_guessmoviewname_volume);
				volumeSeekBar.getProgressDrawable().setColorFilter(
						Color.parseColor("#ff7575"), PorterDuff.Mode.MULTIPLY);
				final AudioManager audioManager = (AudioManager) getActivity().getSystemService(
						Context.AUDIO_SERVICE);
				volumeSeekBar.setMax(audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				volumeSeekBar.setProgress(audioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC));
				volumeSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Applies each change immediately, whether it comes from the user or not,
						// with no flags, so the system volume panel is not shown.
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
					}
				});
			} catch (Exception e) {
			}
			// Any exception while wiring the seek bar is swallowed, and the dialog is still shown.
			dialog_volume.show();
			break;
		case R.id.iv_fragment_quicksnapshot_menu:
			// The menu button is hidden while the radial menu is open; the close icon and the
			// settings dialog's back button make it visible again.
			iv_menu.setVisibility(View.INVISIBLE);
			final Dialog dialog_menu = new Dialog(getActivity());
			dialog_menu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#20999999")));
			dialog_menu.setContentView(R.layout.dialog_menu);
			// The dialog cannot be dismissed by back or by an outside touch, so it closes only
			// through its icon or the hint action.
			dialog_menu.setCancelable(false);
			ImageView iv_arc = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_arc);
			// The arc is drawn into a new 400x400 bitmap each time the menu opens, with a
			// 100-pixel stroke. Its colour matches the level theme used by RelativeLayoutMenu, and
			// other indexes keep the level 0 colour set first.
			bt_arc = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bt_arc);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(100);
			paint.setColor(Color.parseColor("#FFA9A8"));
			if (i_levelplay == 0) {
				paint.setColor(Color.parseColor("#FFA9A8"));
			} else if (i_levelplay == 1) {
				paint.setColor(Color.parseColor("#dbab49"));
			} else if (i_levelplay == 2) {
				paint.setColor(Color.parseColor("#44a697"));
			} else if (i_levelplay == 3) {
				paint.setColor(Color.parseColor("#214579"));
			} else if (i_levelplay == 4) {
				paint.setColor(Color.parseColor("#529c5d"));
			}
			final RectF rectF1 = new RectF(100, 60, 700, 650);
			// Angles are in degrees, clockwise from the positive x axis, so starting at -200 and
			// sweeping 120 covers -200 to -80, the upper-left part of the oval.
			canvas.drawArc(rectF1, -200, 120, false, paint);
			iv_arc.setImageBitmap(bt_arc);
			ImageView iv_menuicon = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menuicon);
			final ImageView iv_dialoghint = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_hint);
			final ImageView iv_dialogdelete = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_delete);
			final ImageView iv_dialogskip = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_skip);
			// The button backgrounds follow the same per-level palette as the arc; other index
			// values leave the layout's own backgrounds.
			if (i_levelplay == 0) {
				iv_dialogdelete.setBackgroundResource(R.drawable.dialog_pink_smallcircle);
				iv_dialoghint.setBackgroundResource(R.drawable.dialog_pink_smallcircle);
				iv_dialogskip.setBackgroundResource(R.drawable.dialog_pink_smallcircle);
			} else if (i_levelplay == 1) {
				iv_dialogdelete.setBackgroundResource(R.drawable.dialog_light_yellow);
				iv_dialoghint.setBackgroundResource(R.drawable.dialog_light_yellow);

				iv_dialogskip.setBackgroundResource(R.drawable.dialog_light_yellow);
			} else if (i_levelplay == 2) {
				iv_dialogdelete.setBackgroundResource(R.drawable.dialog_skyblue);
				iv_dialoghint.setBackgroundResource(R.drawable.dialog_skyblue);

				iv_dialogskip.setBackgroundResource(R.drawable.dialog_skyblue);
			} else if (i_levelplay == 3) {
				iv_dialogdelete.setBackgroundResource(R.drawable.dialog_navi_blue);
				iv_dialoghint.setBackgroundResource(R.drawable.dialog_navi_blue);

				iv_dialogskip.setBackgroundResource(R.drawable.dialog_navi_blue);
			} else if (i_levelplay == 4) {
				iv_dialogdelete.setBackgroundResource(R.drawable.dialog_background_menu_darkgreen);
				iv_dialoghint.setBackgroundResource(R.drawable.dialog_background_menu_darkgreen);

				iv_dialogskip.setBackgroundResource(R.drawable.dialog_background_menu_darkgreen);
			}
			Animation anim_rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotation);
			iv_menuicon.startAnimation(anim_rotation);
			Animation arcAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.animated_arc);
			// One Animation instance is attached to the arc and all three buttons, so they animate
			// together.
			iv_arc.setAnimation(arcAnim);
			iv_dialogdelete.setAnimation(arcAnim);
			iv_dialoghint.setAnimation(arcAnim);
			iv_dialogskip.setAnimation(arcAnim);
			iv_dialogskip.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Skipping from the menu abandons the round with no change to lives or notes;
					// the timer is cancelled so it cannot fire later.
					countDownTimer.cancel();
					Intent frag_category = new Intent(getActivity(), Fragment_levelHollywood.class);
					startActivity(frag_category);

				}
			});

			iv_dialogdelete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Same trash logic as the toolbar delete button, but without a confirmation
					// dialog and without disabling iv_delete, so it can be used again while the
					// notes last.
					if (mPref.getLong("Notes", 0) > 100) {
						mEditor = mPref.edit();
						long l_lifesnotes = (mPref.getLong("Notes", 0)) - 100;
						mEditor.putLong("Notes", l_lifesnotes);
						mEditor.apply();
						tv_notes.setText("" + mPref.getLong("Notes", 0));
						if (str_answer.equals(str_movie1)) {
							tv_movie2.setText("");
							tv_movie3.setText("");
						} else if (str_answer.equals(str_movie2)) {
							tv_movie1.setText("");
							tv_movie3.setText("");
						} else if (str_answer.equals(str_movie3)) {
							tv_movie1.setText("");
							tv_movie2.setText("");
						} else if (str_answer.equals(str_movie4)) {
							tv_movie1.setText("");
							tv_movie2.setText("");
						}
					} else {
						note();
					}
				}
			});
			iv_dialoghint.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The menu is dismissed before the settings dialog opens; closing settings
					// through its back button restores iv_menu.
					dialog_menu.dismiss();
					final Dialog dialog_setting = new Dialog(getActivity());
					dialog_setting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialog_setting.setContentView(R.layout.dialog_setting);
					ImageView iv_backdialog = (ImageView) dialog_setting
							.findViewById(R.id.iv_dialog_setting_back);
					getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
					iv_backdialog.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							iv_menu.setVisibility(View.VISIBLE);
							dialog_setting.dismiss();
						}
					});
					dialog_setting.show();

				}
			});
			iv_menuicon.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					iv_menu.setVisibility(View.VISIBLE);
					dialog_menu.dismiss();
				}
			});
			dialog_menu.show();
			break;
		case R.id.iv_fragment_quicksnapshot_completelevelrestart:
			// Restart replays the same level index and is allowed only while at least one life
			// remains; otherwise checklifes decides whether to leave the screen.
			if (mPref.getLong("Lifes", 0) > 0) {
				final int i_restartlevel = i_levelplay;
				// start() runs the 70-second count again from the beginning.
				countDownTimer.start();
				iv_skip.setEnabled(true);
				iv_delete.setEnabled(true);
				vf_screenshots.startFlipping();
				// Screenshot drawables are not reloaded here because the level index is unchanged;
				// only the option text, the answer strings and the round state are reset.
				tv_movie1.setText(al_Level2SongData.get(i_restartlevel).str_movie1.toString().toUpperCase()
						.trim());
				tv_movie2.setText(al_Level2SongData.get(i_restartlevel).str_movie2.toString().toUpperCase()
						.trim());
				tv_movie3.setText(al_Level2SongData.get(i_restartlevel).str_movei3.toString().toUpperCase()
						.trim());
				tv_movie4.setText(al_Level2SongData.get(i_restartlevel).str_movie4.toString().toUpperCase()
						.trim());
				str_answer = al_Level2SongData.get(i_restartlevel).str_answer.toString().trim();
				str_movie1 = al_Level2SongData.get(i_restartlevel).str_movie1.toString().trim();
				str_movie2 = al_Level2SongData.get(i_restartlevel).str_movie2.toString().trim();
				str_movie3 = al_Level2SongData.get(i_restartlevel).str_movei3.toString().trim();
				str_movie4 = al_Level2SongData.get(i_restartlevel).str_movie4.toString().trim();

				rl_afterLevelcomplete.setVisibility(View.GONE);
				iv_menu.setVisibility(View.VISIBLE);
				tv_guessmoviename.setVisibility(View.VISIBLE);
				// Star animations are cleared and the stars hidden, so the previous result does
				// not carry into the replay; the options are re-enabled last.
				iv_start1.clearAnimation();
				iv_start2.clearAnimation();
				iv_start3.clearAnimation();
				iv_start1.setVisibility(View.GONE);
				iv_start2.setVisibility(View.GONE);
				iv_start3.setVisibility(View.GONE);
				tv_answerbox.setBackgroundResource(R.drawable.answer_box);

				tv_answerbox.setText("");
				tv_movie1.setEnabled(true);
				tv_movie2.setEnabled(true);
				tv_movie3.setEnabled(true);
				tv_movie4.setEnabled(true);

			} else {
				checklifes();
			}
			break;
		case R.id.iv_fragment_quicksnapshot_aftercompletemenu: {
			// Starts an Intent for Fragment_levelHollywood; the round timer is not cancelled on
			// this path.
			Intent frag_level = new Intent(getActivity(), Fragment_levelHollywood.class);
			startActivity(frag_level);
			break;
		}
		case R.id.iv_fragment_quicksnapshot_aftercompletequit:

			// Quit asks for confirmation: Yes calls appExit, and No only closes the dialog.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

			alertDialogBuilder.setTitle("Warning");
			alertDialogBuilder.setMessage("Do you want to close the game?").setCancelable(false)
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							appExit();
						}
					}).setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			alertDialogBuilder.create().show();

			break;
		case R.id.tv_fragment_quicksnapshot_completenext:

			// Next needs at least one life; with none it does nothing, and checklifes is not
			// called.
			if (mPref.getLong("Lifes", 0) > 0) {
				int i_nextlevel = 1;
				// Moves to the next index, where 5 means the five-question sequence is done. From
				// index 4, i_levelplay becomes 5 and the file checks below pick the next screen;
				// from 2 it becomes 3 and the round is rebuilt in place.
				i_levelplay = i_levelplay + i_nextlevel;
				if (i_levelplay == 5) {
					// All five sample files must exist to go to
					// Fragment_GuessSongName_MainScreenholy; if any one is missing,
					// Fragment_GuessSongNameholy is shown instead.
					if (path0.exists() && path1.exists() && path2.exists() && path3.exists() && path4.exists()) {
						Fragment frag_level = new Fragment_GuessSongName_MainScreenholy();
						getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag_level)
								.commit();
					} else {
						Fragment frag_level = new Fragment_GuessSongNameholy();
						getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag_level)
								.commit();
					}
				} else {
					// Values above 5 fall through with no action; reaching here needs indexes 0 to
					// 4 in al_Level2SongData.
					if (i_levelplay <= 4) {
						iv_delete.setEnabled(true);
						iv_skip.setEnabled(true);
						// The timer and theme are reset before the new row is bound;
						// RelativeLayoutMenu reads the already incremented i_levelplay.
						countDownTimer.start();
						RelativeLayoutMenu();
						iv_start1.clearAnimation();
						iv_start2.clearAnimation();
						iv_start3.clearAnimation();

						tv_movie1.setText(al_Level2SongData.get(i_levelplay).str_movie1.toString().toUpperCase()
								.trim());
						tv_movie2.setText(al_Level2SongData.get(i_levelplay).str_movie2.toString().toUpperCase()
								.trim());
						tv_movie3.setText(al_Level2SongData.get(i_levelplay).str_movei3.toString().toUpperCase()
								.trim());
						tv_movie4.setText(al_Level2SongData.get(i_levelplay).str_movie4.toString().toUpperCase()
								.trim());

						str_answer = al_Level2SongData.get(i_levelplay).str_answer.toString().trim();
						str_movie1 = al_Level2SongData.get(i_levelplay).str_movie1.toString().trim();
						str_movie2 = al_Level2SongData.get(i_levelplay).str_movie2.toString().trim();
						str_movie3 = al_Level2SongData.get(i_levelplay).str_movei3.toString().trim();
						str_movie4 = al_Level2SongData.get(i_levelplay).str_movie4.toString().trim();
						// Unlike Restart, Next reloads the screenshot names and resolves them to
						// drawables, because the question row has changed.
						str_screenshot1 = al_Level2SongData.get(i_levelplay).str_screenshot1.toString().trim();

						str_screenshot2 = al_Level2SongData.get(i_levelplay).str_screenshot2.toString().trim();
						str_screenshot3 = al_Level2SongData.get(i_levelplay).str_screenshot3.toString().trim();

						i_screenshot1 = getResources().getIdentifier(str_screenshot1, "drawable",
								getActivity().getPackageName());
						i_screenshot2 = getResources().getIdentifier(str_screenshot2, "drawable",
								getActivity().getPackageName());
						i_screenshot3 = getResources().getIdentifier(str_screenshot3, "drawable",
								getActivity().getPackageName());
						iv_screenshot.setBackgroundResource(i_screenshot1);
						iv_screenshot2.setBackgroundResource(i_screenshot2);
						iv_screenshot3.setBackgroundResource(i_screenshot3);

						rl_afterLevelcomplete.setVisibility(View.GONE);
						iv_menu.setVisibility(View.VISIBLE);
						tv_guessmoviename.setVisibility(View.VISIBLE);
						iv_start1.setVisibility(View.GONE);
						iv_start2.setVisibility(View.GONE);
						iv_start3.setVisibility(View.GONE);
						tv_answerbox.setBackgroundResource(R.drawable.answer_box);

						tv_answerbox.setText("");
						vf_screenshots.startFlipping();
						tv_movie1.setEnabled(true);
						tv_movie2.setEnabled(true);
						tv_movie3.setEnabled(true);
						tv_movie4.setEnabled(true);
					}

				}
			}
			break;
		case R.id.iv_fragment_quicksnapshot_skip:
			// The row's skip flag must match "True" exactly, since String.matches anchors the
			// whole string. After a skip the row is rewritten with "False", so later presses take
			// the toast path.
			if (al_Level2SongData.get(i_levelplay).str_skip.matches("True")) {
				// Skipping needs at least 100 notes, whereas the trash action needs more than 100.
				if (mPref.getLong("Notes", 0) >= 100) {
					AlertDialog.Builder alertDialogBuilder_skip = new AlertDialog.Builder(getActivity());

					alertDialogBuilder_skip.setTitle("To Skip this level you need 100 notes");
					alertDialogBuilder_skip.setMessage("Are you sure?").setCancelable(false)
							.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The balance is charged on confirm without being checked
									// again.
									mEditor = mPref.edit();
									long l_lifesnotes = (mPref.getLong("Notes", 0)) - 100;
									mEditor.putLong("Notes", l_lifesnotes);
									mEditor.apply();
									tv_notes.setText("" + mPref.getLong("Notes", 0));

									// The alternate row for this level is read from the skip rows
									// at the same index, so getskip2holy must return at least
									// i_levelplay + 1 rows.
									al_skip = obj_db.getskip2holy();

									// Overwrites this level's row, keyed by str_level, with the
									// alternate screenshots, options and answer, and sets its skip
									// flag to "False".
									obj_db.update_skip2holy(al_Level2SongData.get(i_levelplay).str_level,
											al_skip.get(i_levelplay).str_screenshot1,
											al_skip.get(i_levelplay).str_screenshot2,
											al_skip.get(i_levelplay).str_screenshot3,
											al_skip.get(i_levelplay).str_movie1, al_skip.get(i_levelplay).str_movie2,
											al_skip.get(i_levelplay).str_movei3, al_skip.get(i_levelplay).str_movie4,
											al_skip.get(i_levelplay).str_answer, "False");

									// The list is reloaded from the database so the shared static
									// list matches what was just written, and the views are then
									// rebound from it. The timer keeps running, so the new
									// question gets only the time that remains.
									al_Level2SongData = obj_db.getRecordlevel2hollywood();

									tv_movie1.setText(al_Level2SongData.get(i_levelplay).str_movie1.toString()
											.toUpperCase().trim());
									tv_movie2.setText(al_Level2SongData.get(i_levelplay).str_movie2.toString()
											.toUpperCase().trim());
									tv_movie3.setText(al_Level2SongData.get(i_levelplay).str_movei3.toString()
											.toUpperCase().trim());
									tv_movie4.setText(al_Level2SongData.get(i_levelplay).str_movie4.toString()
											.toUpperCase().trim());

									str_answer = al_Level2SongData.get(i_levelplay).str_answer.toString()
											.trim();
									str_movie1 = al_Level2SongData.get(i_levelplay).str_movie1.toString()
											.trim();
									str_movie2 = al_Level2SongData.get(i_levelplay).str_movie2.toString()
											.trim();
									str_movie3 = al_Level2SongData.get(i_levelplay).str_movei3.toString()
											.trim();
									str_movie4 = al_Level2SongData.get(i_levelplay).str_movie4.toString()
											.trim();

									str_screenshot1 = al_Level2SongData.get(i_levelplay).str_screenshot1
											.toString().trim();
									str_screenshot2 = al_Level2SongData.get(i_levelplay).str_screenshot2
											.toString().trim();
									str_screenshot3 = al_Level2SongData.get(i_levelplay).str_screenshot3
											.toString().trim();
									i_screenshot1 = getResources().getIdentifier(str_screenshot1, "drawable",
											getActivity().getPackageName());
									i_screenshot2 = getResources().getIdentifier(str_screenshot2, "drawable",
											getActivity().getPackageName());
									i_screenshot3 = getResources().getIdentifier(str_screenshot3, "drawable",
											getActivity().getPackageName());
									iv_screenshot.setBackgroundResource(i_screenshot1);
									iv_screenshot2.setBackgroundResource(i_screenshot2);
									iv_screenshot3.setBackgroundResource(i_screenshot3);
								}
							}).setNegativeButton("No", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							});

					alertDialogBuilder_skip.create().show();
				} else {
					note();
				}
			} else {
				// Shown when this level's skip flag is anything other than "True".
				Toast.makeText(getActivity(), "You already used this option", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	/**
	 * Applies the per-level colour theme to the header, timer badge, bottom bar, after-round panel
	 * and the "or" badge; indexes outside 0–4 leave the current backgrounds.
	 */
	public void RelativeLayoutMenu() {
		if (i_levelplay == 0) {
			rl_menu.setBackgroundResource(R.color.pink);
			rl_time.setBackgroundResource(R.drawable.roundtimer);
			rl_down.setBackgroundResource(R.color.pink);
			rl_afterLevelcomplete.setBackgroundResource(R.color.pink);
			tv_or.setBackgroundResource(R.drawable.circle_play_small_pink);

		} else if (i_levelplay == 1) {
			rl_menu.setBackgroundResource(R.color.light_yellow);
			rl_time.setBackgroundResource(R.drawable.round_timer_yellow);
			rl_down.setBackgroundResource(R.color.light_yellow);
			rl_afterLevelcomplete.setBackgroundResource(R.color.light_yellow);
			tv_or.setBackgroundResource(R.drawable.light_yellow_smallcircle);

		} else if (i_levelplay == 2) {
			rl_menu.setBackgroundResource(R.color.skyBlue);
			rl_time.setBackgroundResource(R.drawable.round_timer_skyblue);
			rl_down.setBackgroundResource(R.color.skyBlue);
			rl_afterLevelcomplete.setBackgroundResource(R.color.skyBlue);
			tv_or.setBackgroundResource(R.drawable.skyblue_smallcircle);

		} else if (i_levelplay == 3) {
			rl_menu.setBackgroundResource(R.color.navi_Blue);
			rl_time.setBackgroundResource(R.drawable.round_timer_navi);
			rl_down.setBackgroundResource(R.color.navi_Blue);
			rl_afterLevelcomplete.setBackgroundResource(R.color.navi_Blue);
			tv_or.setBackgroundResource(R.drawable.navi_blue_smallcircle);

		} else if (i_levelplay == 4) {
			rl_menu.setBackgroundResource(R.color.DarkGreen);
			rl_time.setBackgroundResource(R.drawable.round_timer_green);
			rl_down.setBackgroundResource(R.color.DarkGreen);
			rl_afterLevelcomplete.setBackgroundResource(R.color.DarkGreen);
			tv_or.setBackgroundResource(R.drawable.darkgreen_smallcircle);

		}
	}

	/**
	 * Opens the notes shop dialog. setUpPayment runs on every call, creating a new IabHelper each
	 * time and replacing mHelper, and the Buy button then launches the purchase flow through
	 * whichever helper is current.
	 */
	public void note() {
		setUpPayment();
		// The heartbeat animation is loaded again here, so the notes icon gets a new instance each
		// time the dialog opens.
		heartbeat = AnimationUtils.loadAnimation(getActivity(), R.anim.heartbeat);

		dialog_Notes = new Dialog(getActivity());
		dialog_Notes.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog_Notes.setContentView(R.layout.dialog_notes);
		iv_dialogback = (ImageView) dialog_Notes.findViewById(R.id.iv_dialog_notes_back);
		iv_dollor = (ImageView) dialog_Notes.findViewById(R.id.iv_dialog_Notes_dollar);
		iv_notes = (ImageView) dialog_Notes.findViewById(R.id.iv_dialognotes_notesicon);
		TextView tv_morenotes = (TextView) dialog_Notes.findViewById(R.id.tv_dialognotes_morenotes);
		tv_buynow = (TextView) dialog_Notes.findViewById(R.id.tv_dialog_notes_buy);
		tv_buynowno = (TextView) dialog_Notes.findViewById(R.id.tv_dialogLifes_dollorno);
		tv_morenotes.setTypeface(tf_Roboto_Bold);
		tv_buynow.setTypeface(tf_Roboto_Regular);
		tv_buynowno.setTypeface(tf_Roboto_Regular);
		iv_notes.startAnimation(heartbeat);
		iv_dialogback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_Notes.dismiss();
			}
		});
		tv_buynow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					String payload = "";
					// Buys SKU_NOTES with request code RC_REQUEST and an empty payload, and the
					// result arrives in mPurchaseFinishedListener. Any exception from the helper
					// is printed and otherwise ignored, and the dialog stays open.
					mHelper.launchPurchaseFlow(getActivity(), SKU_NOTES, RC_REQUEST, mPurchaseFinishedListener,
							payload);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});
		dialog_Notes.show();
	}

	/**
	 * Created by setUpPayment; the listeners below check it for null before acting.
	 */
	IabHelper mHelper;
	String TAG = "purchase_flow";
	/**
	 * Runs after setup succeeds. It only logs, and returns early when the helper is null or the
	 * query failed; no owned items are processed here.
	 */
	QueryInventoryFinishedListener mGotInventoryListener = new QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");
			if (mHelper == null)
				return;

			if (result.isFailure()) {

				return;
			}

			Log.d(TAG, "Query inventory was successful.");
			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};

	/**
	 * Product id used both to launch the purchase and, on completion, to decide whether to consume
	 * it.
	 */
	static final String SKU_NOTES = "notes";
	/**
	 * Request code passed to launchPurchaseFlow to tag the purchase's activity result.
	 */
	static final int RC_REQUEST = 10001;

	/**
	 * On a successful purchase that passes verifyDeveloperPayload, a notes purchase is consumed so
	 * the same product can be bought again; failures simply return.
	 */
	OnIabPurchaseFinishedListener mPurchaseFinishedListener = new OnIabPurchaseFinishedListener() {

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
			if (mHelper == null)
				return;

			if (result.isFailure()) {
				return;
			} else if (verifyDeveloperPayload(purchase)) {
				Log.d(TAG, "Purchase successful.");

				// Consume the notes purchase so it can be bought again
				if (purchase.getSku().equals(SKU_NOTES)) {
					Log.d(TAG, "Purchase is gas. Starting gas consumption.");
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);

				}
			}

		}
	};
	/**
	 * Credits the purchase only after consumption succeeds, adding 10 notes to the stored balance;
	 * tv_notes is not updated in this listener.
	 */
	OnConsumeFinishedListener mConsumeFinishedListener = new OnConsumeFinishedListener() {

		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			if (result.isSuccess()) {
				mEditor = mPref.edit();
				long l_lifesnotes = (mPref.getLong("Notes", 0)) + 10;
				mEditor.putLong("Notes", l_lifesnotes);
				mEditor.apply();
				Log.d(TAG, "Consumption successful. Provisioning.");

			}
			Log.d(TAG, "End consumption flow.");
		}
	};

	/**
	 * Builds the IabHelper with the public key, enables its debug logging and starts setup; when
	 * setup succeeds and the helper is still set, an inventory query follows.
	 */
	private void setUpPayment() {
		String base64EncodedPublicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";

		// Sanity checks on the key and the package name
		if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
			// Thrown when the key string contains the marker text; the exception propagates out of
			// note() before its dialog is built.
			throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
		}
		// A package name starting with com.example also throws, so in that case note() never
		// reaches its dialog either.
		if (getActivity().getPackageName().startsWith("com.example")) {
			throw new RuntimeException("Please change the sample's package name! See README.");
		}

		Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);

		mHelper.enableDebugLogging(true);
		Log.d(TAG, "Starting setup.");
		mHelper.startSetup(new OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				// On setup failure the callback returns without querying inventory, and mHelper
				// stays assigned.
				if (!result.isSuccess()) {
					return;
				}
				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null)
					return;
				Log.d(TAG, "Setup successful. Querying inventory.");
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});

	}

	/**
	 * Always returns true, so every successful purchase is treated as verified; the payload value
	 * is read and then discarded.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();
		return true;
	}

	// Exit Application
	private void appExit() {
		// Finishes the hosting activity and then starts the home screen, with
		// FLAG_ACTIVITY_NEW_TASK set on the home intent.
		getActivity().finish();
		Intent m = new Intent(Intent.ACTION_MAIN);
		m.addCategory(Intent.CATEGORY_HOME);
		m.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(m);
	}

	// App Installed or Not
	private boolean appInstalledOrNot(String uri) {
		// Returns true when PackageManager can resolve the named package, and false when it throws
		// NameNotFoundException.
		PackageManager packageManager = getActivity().getPackageManager();
		boolean app_installed = false;
		try {
			packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}
}
