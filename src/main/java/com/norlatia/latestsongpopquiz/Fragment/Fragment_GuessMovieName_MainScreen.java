/*
 * Runs one round of a guess-the-movie quiz. It plays a song clip, shows four movie titles, and
 * settles the round when a title is tapped or the 90-second timer runs out. Round data comes from
 * DatabaseHandler.getRecord() into the static al_Level1SongData list, indexed by i_levelplay.
 * Notes, lives and progress live in default SharedPreferences under Notes, Lifes, SubLevels and
 * Levels. onCreateView must build both CountDownTimers before OnStartplaysong starts the round.
 * The next, restart and skip paths then reload the round in place, restarting the timers, playSong
 * and the shared progress animator.
 */
package com.norlatia.latestsongpopquiz.Fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessMovieName;
import com.norlatia.latestsongpopquiz.Database.DatabaseHandler;
import com.norlatia.latestsongpopquiz.Internet.ConnectionDetector;
import com.norlatia.latestsongpopquizapp.util.IabHelper;
import com.norlatia.quiz.Activity_dialog;
import com.norlatia.quiz.R;

import de.passsy.holocircularprogressbar.HoloCircularProgressBar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is its own click listener for the play, pause, menu, trash, skip and level-complete
 * buttons, and dispatches them by view id in onClick. Each of the four title views gets its own
 * anonymous listener in onCreateView instead.
 */
public class Fragment_GuessMovieName_MainScreen extends Fragment implements View.OnClickListener{
    private HoloCircularProgressBar mHoloCircularProgressBar;
    private ObjectAnimator mProgressBarAnimator;
    /**
     * Length in milliseconds of one clip playback window. countDownTimer2 hides the replay button
     * for these 10 seconds and then stops the player.
     */
    private final long l_startTimer2 = 10000;
    private final long l_interval2 = 1000;
    /**
     * Total answer time in milliseconds. The tick handler writes the whole seconds left into
     * tv_time, and the answer handlers turn that text back into elapsed seconds as 90 minus the
     * shown value, so this constant and that literal 90 must change together.
     */
    private final long l_startTimer = 90000;
    private final long l_interval = 1000;
    /**
     * Index of the current round, used both into al_Level1SongData and into the five colour themes
     * of RelativeLayoutMenu and the menu dialog. It is seeded from
     * Fragment_GuessMovieName.i_levelp and advanced by the next button, which leaves this screen
     * when it reaches 5.
     */
    int i_levelplay;

    //Animation.
    Animation zoomin_image1, animzoomout, animzoomin, heartbeat;
    /**
     * countDownTimer runs the 90-second round and countDownTimer2 the 10-second clip window. Both
     * are created near the end of onCreateView, and the answer, skip, restart and next handlers
     * all start or cancel them.
     */
    private CountDownTimer countDownTimer, countDownTimer2;
    /**
     * Current song player. playSong releases the previous instance and stores a new one here. The
     * timers, the answer taps, the pause-song button and onStop all stop or pause whichever
     * instance this field holds at that moment.
     */
    MediaPlayer player;


    Typeface tf_Roboto_Bold, tf_Roboto_Medium, tf_Roboto_Regular;
    DatabaseHandler obj_db;
    ConnectionDetector cd;
    /**
     * Sampled once in onCreateView. The skip button reads this stored value and does not check the
     * connection again.
     */
    Boolean isInternetPresent = false;
    TextView tv_level, tv_notes, tv_time, tv_movie1, tv_movie2, tv_movie3, tv_movie4, tv_or, tv_guessmoviename, tv_answerbox, tv_next, tv_buynow, tv_buynowno;
    ImageView iv_play, iv_pausesong, iv_pause, iv_star1, iv_star2, iv_star3, iv_menu, iv_delete, iv_skip, iv_completemenu, iv_completequit, iv_completerestart, iv_dollor;
    RelativeLayout rl_afterlevelcomplete, rl_menu, rl_time, rl_downlayer;

    //Levels dialog.
    TextView tv_dialogRestart, tv_dialogQuit, tv_dialogLevels, tv_dialogResume;
    ImageView iv_dialogRestart, iv_dialogback, iv_dialogQuit, iv_dialogLevels, iv_dialogResume;
    Dialog dialog_Notes;
    Timer timer;
    TimerTask timertask;

    //database array.
    public static ArrayList<Bean_DatabaseGuessMovieName> al_Level1SongData = new ArrayList<>();
    /**
     * Replacement rounds from getskiplevel(). They are read at the same index as the current round
     * when a level is skipped.
     */
    public static ArrayList<Bean_DatabaseGuessMovieName> al_skip1 = new ArrayList<>();
    //Play song..
    MediaPlayer mediaPlayer;
    //Skip songs to download.
    public static String[] al_songlist = {"http://songs.example/client/song/skip//veer_zaara.mp3", "http://songs.example/client/song/skip//baabul.mp3", "http://songs.example/client/song/skip//kaise_mujhe.mp3", "http://songs.example/client/song/skip//raajneeti.mp3", "http://songs.example/client/song/skip//aggneepath.mp3"};
    public static String[] al_songname = {"veer_zaara.mp3", "baabul.mp3", "kaise_mujhe.mp3", "raajneeti.mp3", "aggneepath.mp3"};
    /**
     * Trimmed, case-preserved copies of the current round. The tap, trash and menu-delete handlers
     * compare these rather than the title views, because the views hold upper-cased text and are
     * emptied when a title is picked or hidden.
     */
    String str_song, str_answer, str_movie1, str_movie2, str_movie3, str_movie4;
    MediaPlayer mp;
    File skip_path0, skip_path1, skip_path2, skip_path3, skip_path4;

    //Shared preferences.
    SharedPreferences mPref;
    SharedPreferences.Editor mEditor;
    SharedPreferences mpref;
    File path0, path1, path2, path3, path4;
    /**
     * count_name counts finished download tasks and also picks which al_songname entry the next
     * task writes to. It goes back to 0 only after a full batch of five.
     */
    int i_levelGuessmovie, count_name = 0;
    /**
     * Cached copies of preference values. Every decision below reads Notes and Lifes from mPref
     * directly instead of these fields.
     */
    long l_notes, l_life;
    /**
     * Bitmap for the coloured arc behind the menu dialog, drawn fresh each time the menu opens.
     */
    Bitmap bt_arc;
    // In-app billing helper
    IabHelper mHelper;
    String TAG="purchase_flow";
    static final String SKU_GAS = "testing1";
    static final int RC_REQUEST = 10001;



    /**
     * Builds the view and starts the first round. The order inside matters: preferences and
     * records are read first, then views are bound and filled from record i_levelplay, the timers
     * are created, and only then OnStartplaysong starts the clip, the 90-second timer and the
     * progress animation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        animzoomout= AnimationUtils.loadAnimation(getActivity(),R.anim.play_zoom_out);
        animzoomin=AnimationUtils.loadAnimation(getActivity(),R.anim.play_zoom_in);
        heartbeat=AnimationUtils.loadAnimation(getActivity(),R.anim.heartbeat);
        obj_db=new DatabaseHandler(getActivity());
        // Keys missing from preferences read as 0. A fresh install therefore starts with no notes,
        // no lives and SubLevels 0.
        mPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        i_levelGuessmovie = mPref.getInt("SubLevels", 0);
        i_levelplay= Fragment_GuessMovieName.i_levelp;
        l_life = mPref.getLong("Lifes", 0);

        View view = inflater.inflate(R.layout.fragment_guessmoviename_mainscreen, container, false);
        obj_db=new DatabaseHandler(getActivity());
        // All later get(i_levelplay) calls need at least i_levelplay + 1 records in this list.
        // With fewer, the ArrayList lookup throws IndexOutOfBoundsException and view creation
        // stops.
        al_Level1SongData = obj_db.getRecord();
        for (int i = 0; i < al_Level1SongData.size(); i++) {
        }
        tv_level = (TextView) view.findViewById(R.id.tv_fragment_guessmoviewmainscree_level);
        tv_notes = (TextView) view.findViewById(R.id.tv_fragment_guessmoviewmainscree_notes);
        tv_time = (TextView) view.findViewById(R.id.tv_fragment_guessmoviewmainscree_time);
        tv_movie1 = (TextView) view.findViewById(R.id.tv_fragment_guessmoviewmainscree_movie1);
        tv_movie2 = (TextView) view.findViewById(R.id.tv_fragment_guessmoviewmainscree_movie2);
        tv_movie3 = (TextView) view.findViewById(R.id.tv_fragment_guessmoviewmainscree_movie3);
        tv_movie4 = (TextView) view.findViewById(R.id.tv_fragment_guessmoviewmainscree_movie4);
        tv_or = (TextView) view.findViewById(R.id.tv_fragment_guessmoviewmainscree_or);
        tv_guessmoviename = (TextView) view.findViewById(R.id.tv_FFragmentguessmoviename_movieguess);
        iv_play = (ImageView) view.findViewById(R.id.iv_fragment_guessmoviewmainscree_play);
        iv_pausesong = (ImageView) view.findViewById(R.id.iv_fragment_guessmoviewmainscree_pausesong);
        iv_pause = (ImageView) view.findViewById(R.id.iv_fragment_guessmoviewmainscree_pause);
        tv_answerbox = (TextView) view.findViewById(R.id.tv_fragment_guessmoviewmainscree_answerbox);
        iv_star1 = (ImageView) view.findViewById(R.id.iv_fragment_guessmoviewmainscree_start1);
        iv_star2 = (ImageView) view.findViewById(R.id.iv_fragment_guessmoviewmainscree_start2);
        iv_star3 = (ImageView) view.findViewById(R.id.iv_fragment_guessmoviewmainscree_start3);
        iv_menu = (ImageView) view.findViewById(R.id.iv_fragment_guessmoviewmainscree_menu);
        rl_afterlevelcomplete = (RelativeLayout) view.findViewById(R.id.rl_fragment_guessmoviewmainscree_aftercomplete);
        iv_completemenu = (ImageView) view.findViewById(R.id.iv_fragment_guessmoviewmainscree_completelevelmenu);
        iv_completequit = (ImageView) view.findViewById(R.id.iv_fragment_guessmoviewmainscree_completelevelquit);
        iv_completerestart = (ImageView) view.findViewById(R.id.iv_fragment_guessmoviewmainscree_completelevelrestart);
        tv_next = (TextView) view.findViewById(R.id.tv_fragment_guessmoviewmainscree_completenext);
        rl_menu = (RelativeLayout) view.findViewById(R.id.rl_fragment_guessmoviename_menu);
        rl_time = (RelativeLayout) view.findViewById(R.id.rl_fragment_guessmoviename_time);
        rl_downlayer = (RelativeLayout) view.findViewById(R.id.rl_fragment_guessmoviename_pinklayer);
        iv_skip = (ImageView) view.findViewById(R.id.iv_fragment_guessmoviewmainscree_volume);
        iv_delete = (ImageView) view.findViewById(R.id.iv_fragment_guessmoviewmainscree_delete);
        iv_skip.setOnClickListener(this);
        iv_pause.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_completemenu.setOnClickListener(this);
        iv_completequit.setOnClickListener(this);
        iv_completerestart.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        zoomin_image1 = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
        mHoloCircularProgressBar = (HoloCircularProgressBar) view.findViewById(R.id.pb_fragment_guessmoviemainscree);
        mHoloCircularProgressBar.setThumbEnabled(false);
        tv_movie1.setGravity(Gravity.CENTER);
        tv_movie2.setGravity(Gravity.CENTER);
        tv_movie3.setGravity(Gravity.CENTER);
        tv_movie4.setGravity(Gravity.CENTER);
        tv_or.setGravity(Gravity.CENTER);
        // The notes count is shown here and refreshed again in onResume and after every notes
        // change.
        l_notes = mPref.getLong("Notes", 0);
        tv_notes.setText("" + mPref.getLong("Notes", 0));
        // mkdirs creates the clip folder and any missing parents before a download writes into it.
        // It returns false without throwing when the folder already exists.
        File songDirectory = new File("/sdcard/SongPlaySample/GuessMovieName");
        songDirectory.mkdirs();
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
        tv_answerbox.setTypeface(tf_Roboto_Medium);
        tv_next.setTypeface(tf_Roboto_Bold);


        //Get values from Database.
        tv_movie1.setText(al_Level1SongData.get(i_levelplay).str_movie1.toString().toUpperCase().trim());
        tv_movie2.setText(al_Level1SongData.get(i_levelplay).str_movie2.toString().toUpperCase().trim());
        tv_movie3.setText(al_Level1SongData.get(i_levelplay).str_movie3.toString().toUpperCase().trim());
        tv_movie4.setText(al_Level1SongData.get(i_levelplay).str_movie4.toString().toUpperCase().trim());
        iv_play.setOnClickListener(this);
        iv_pausesong.setOnClickListener(this);
        str_song = al_Level1SongData.get(i_levelplay).str_music.toString().trim();
        mp =new MediaPlayer();
        str_answer = al_Level1SongData.get(i_levelplay).str_answer.toString().trim();
        str_movie1 = al_Level1SongData.get(i_levelplay).str_movie1.toString().trim();
        str_movie2 = al_Level1SongData.get(i_levelplay).str_movie2.toString().trim();
        str_movie3 = al_Level1SongData.get(i_levelplay).str_movie3.toString().trim();
        str_movie4 = al_Level1SongData.get(i_levelplay).str_movie4.toString().trim();
        mHoloCircularProgressBar.setProgressBackgroundColor(Color.parseColor("#efefef"));
        mHoloCircularProgressBar.setMarkerEnabled(false);
        // Settles the round when the first title is tapped. It stops the clip, both timers and the
        // progress animation, and locks all four titles and the play buttons so the round cannot
        // be answered twice. It then shows the level-complete panel preset to "TRY AGAIN" without
        // the next button, which the correct-answer branch overwrites.
        tv_movie1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_skip.setEnabled(false);
                iv_play.clearAnimation();
                iv_play.setVisibility(View.GONE);
                countDownTimer2.cancel();

                player.stop();
                iv_play.setEnabled(false);
                iv_delete.setEnabled(false);

                countDownTimer.cancel();
                countDownTimer2.cancel();
                mProgressBarAnimator.end();
                tv_movie1.setEnabled(false);
                tv_movie2.setEnabled(false);
                tv_movie3.setEnabled(false);
                tv_movie4.setEnabled(false);
                iv_play.setEnabled(false);
                iv_pausesong.setEnabled(false);
                tv_answerbox.setText("TRY AGAIN");
                tv_answerbox.setTypeface(tf_Roboto_Medium);
                tv_answerbox.setBackgroundResource(R.drawable.red_box);
                tv_answerbox.setGravity(Gravity.CENTER);
                tv_answerbox.setTextColor(Color.WHITE);
                rl_afterlevelcomplete.setVisibility(View.VISIBLE);
                iv_menu.setVisibility(View.GONE);
                tv_guessmoviename.setVisibility(View.GONE);
                tv_next.setVisibility(View.GONE);
                // String.matches treats str_answer as a regular expression that must match the
                // whole of str_movie1. For titles without pattern characters this amounts to plain
                // equality.
                if (str_movie1.matches(str_answer)) {
                    // Only a win on the furthest unlocked level advances SubLevels and grants a
                    // life, and only while lives are below 5. For example, SubLevels 2 on level 2
                    // becomes 3 and Lifes 4 becomes 5, while replaying level 1 changes neither.
                    if (mPref.getInt("SubLevels", 0) == i_levelplay) {
                        mEditor = mPref.edit();
                        int i_SubLevels = mPref.getInt("SubLevels", 0) + 1;
                        mEditor.putInt("SubLevels", i_SubLevels).apply();
                        if (mPref.getLong("Lifes", 0) < 5) {
                            mEditor = mPref.edit();
                            long l_lifesnew = mPref.getLong("Lifes", 0) + 1;
                            mEditor.putLong("Lifes", l_lifesnew);
                            mEditor.apply();
                        }
                    }
                    Log.e("SubLevels", "" + mPref.getInt("SubLevels", 0));
                    iv_star1.setVisibility(View.VISIBLE);
                    iv_star2.setVisibility(View.VISIBLE);
                    iv_star3.setVisibility(View.VISIBLE);
                    tv_next.setVisibility(View.VISIBLE);
                    // The picked title moves into the answer box and its button is emptied, so it
                    // reads as placed rather than still offered.
                    tv_answerbox.setText(tv_movie1.getText());
                    tv_answerbox.setBackgroundResource(R.drawable.red_box);
                    tv_answerbox.setTextColor(Color.WHITE);
                    tv_movie1.setText("");
                    tv_answerbox.setGravity(Gravity.CENTER);
                    // tv_time holds seconds left, so elapsed = 90 − left. For example, a shown
                    // "75" gives 15 elapsed, which falls in the first band below.
                    String str_Timer = (String) tv_time.getText();
                    int i_timer = Integer.parseInt(str_Timer);
                    int i_timer2 = 90 - i_timer;
                    // Passes the round's level key and the elapsed seconds, as text, to the
                    // database handler.
                    obj_db.update(al_Level1SongData.get(i_levelplay).str_level, "" + i_timer2);
                    mEditor = mPref.edit();
                    // Levels rises by one per correct answer, replays included, but is not stored
                    // when the new value equals the round count. With 5 rounds, a stored 4 would
                    // give 5 and so stays 4.
                    int level=mPref.getInt("Levels", 0) + 1;
                    if (level!= al_Level1SongData.size()){
                        mEditor.putInt("Levels", level);
                        mEditor.apply();
                    }
                    // Faster answers pay more. 1–30 seconds elapsed pays 50 notes and lights all
                    // three stars. An elapsed value of 0 or above 90 matches no band, so no notes
                    // are paid and the stars keep their earlier backgrounds.
                    if (i_timer2 >= 1 && i_timer2 <= 30) {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 50;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();
                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star3.setBackgroundResource(R.drawable.star_small);
                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    } else if (i_timer2 > 30 && i_timer2 <= 60) {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 30;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();
                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    } else if (i_timer2 > 60 && i_timer2 <= 90) {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 20;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();
                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                        iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star2.setBackgroundResource(R.drawable.star_big);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                } else {
                    // A wrong title costs one life, but only when the count is above 0. This
                    // handler saves with commit, which writes synchronously, and then refreshes
                    // l_life.
                    if (mPref.getLong("Lifes", 0) > 0) {
                        mEditor = mPref.edit();
                        long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                        mEditor.putLong("Lifes", l_lifesnew);
                        mEditor.commit();
                        l_life = mPref.getLong("Lifes", 0);
                    }
                }
            }
        });
        // Same settlement as the first title, applied to the second option. On a correct pick the
        // answer box turns blue instead of red.
        tv_movie2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer2.cancel();
                iv_skip.setEnabled(false);
                iv_play.clearAnimation();
                iv_play.setVisibility(View.GONE);
                iv_play.setEnabled(false);
                iv_delete.setEnabled(false);
                player.stop();
                mProgressBarAnimator.end();
                tv_answerbox.setText("TRY AGAIN");
                tv_answerbox.setBackgroundResource(R.drawable.red_box);
                tv_answerbox.setGravity(Gravity.CENTER);
                tv_answerbox.setTypeface(tf_Roboto_Medium);
                tv_answerbox.setTextColor(Color.WHITE);
                countDownTimer.cancel();
                tv_movie1.setEnabled(false);
                tv_movie2.setEnabled(false);
                tv_movie3.setEnabled(false);
                tv_movie4.setEnabled(false);
                iv_play.setEnabled(false);
                iv_pausesong.setEnabled(false);
                rl_afterlevelcomplete.setVisibility(View.VISIBLE);
                iv_menu.setVisibility(View.GONE);
                tv_guessmoviename.setVisibility(View.GONE);
                tv_next.setVisibility(View.GONE);
                // Same matching, SubLevels and life rules as the first title. Only the second
                // option's stored text is tested.
                if (str_movie2.matches(str_answer)) {
                    if (mPref.getInt("SubLevels", 0) == i_levelplay) {
                        mEditor = mPref.edit();
                        int i_SubLevels = mPref.getInt("SubLevels", 0) + 1;
                        mEditor.putInt("SubLevels", i_SubLevels).apply();
                        if (mPref.getLong("Lifes", 0) < 5) {
                            mEditor = mPref.edit();
                            long l_lifesnew = mPref.getLong("Lifes", 0) + 1;
                            mEditor.putLong("Lifes", l_lifesnew);
                            mEditor.apply();
                        }
                    }
                    tv_next.setVisibility(View.VISIBLE);
                    iv_star1.setVisibility(View.VISIBLE);
                    iv_star2.setVisibility(View.VISIBLE);
                    iv_star3.setVisibility(View.VISIBLE);
                    tv_answerbox.setText(tv_movie2.getText());
                    tv_answerbox.setBackgroundResource(R.drawable.blue_box);
                    tv_answerbox.setTextColor(Color.WHITE);
                    tv_answerbox.setGravity(Gravity.CENTER);
                    tv_movie2.setText("");
                    String str_Timer = (String) tv_time.getText();
                    int i_timer = Integer.parseInt(str_Timer);
                    int i_timer2 = 90 - i_timer;
                    obj_db.update(al_Level1SongData.get(i_levelplay).str_level, "" + i_timer2);
                    mEditor = mPref.edit();
                    int level=mPref.getInt("Levels", 0) + 1;
                    if (level!= al_Level1SongData.size()){
                        mEditor.putInt("Levels", level);
                        mEditor.apply();
                    }

                    if (i_timer2 >= 1 && i_timer2 <= 30) {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 50;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();
                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star3.setBackgroundResource(R.drawable.star_small);
                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    } else if (i_timer2 > 30 && i_timer2 <= 60) {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 30;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();
                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    } else if (i_timer2 > 60 && i_timer2 <= 90) {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 20;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();
                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                        iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star2.setBackgroundResource(R.drawable.star_big);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                } else {
                    // The wrong-answer life loss here saves with apply and leaves l_life as it
                    // was.
                    if (mPref.getLong("Lifes", 0) > 0) {
                        mEditor = mPref.edit();
                        long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                        mEditor.putLong("Lifes", l_lifesnew);
                        mEditor.apply();
                    }
                }
            }
        });
        // Same settlement for the third option. A correct pick shows the answer box in green.
        tv_movie3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer2.cancel();
                iv_skip.setEnabled(false);
                iv_delete.setEnabled(false);
                iv_play.clearAnimation();
                iv_play.setVisibility(View.GONE);
                iv_play.setEnabled(false);
                player.stop();
                mProgressBarAnimator.end();
                tv_answerbox.setText("TRY AGAIN");
                tv_answerbox.setBackgroundResource(R.drawable.red_box);
                tv_answerbox.setGravity(Gravity.CENTER);
                tv_answerbox.setTextColor(Color.WHITE);
                tv_answerbox.setTypeface(tf_Roboto_Medium);
                rl_afterlevelcomplete.setVisibility(View.VISIBLE);
                iv_menu.setVisibility(View.GONE);
                tv_guessmoviename.setVisibility(View.GONE);
                tv_next.setVisibility(View.GONE);
                countDownTimer.cancel();
                tv_movie1.setEnabled(false);
                tv_movie2.setEnabled(false);
                tv_movie3.setEnabled(false);
                tv_movie4.setEnabled(false);
                iv_play.setEnabled(false);
                iv_pausesong.setEnabled(false);
                if (str_movie3.matches(str_answer)) {
                    if (mPref.getInt("SubLevels", 0) == i_levelplay) {
                        mEditor = mPref.edit();
                        int i_SubLevels = mPref.getInt("SubLevels", 0) + 1;
                        mEditor.putInt("SubLevels", i_SubLevels).apply();
                        if (mPref.getLong("Lifes", 0) < 5) {
                            mEditor = mPref.edit();
                            long l_lifesnew = mPref.getLong("Lifes", 0) + 1;
                            mEditor.putLong("Lifes", l_lifesnew);
                            mEditor.apply();
                        }
                    }
                    tv_next.setVisibility(View.VISIBLE);
                    iv_star1.setVisibility(View.VISIBLE);
                    iv_star2.setVisibility(View.VISIBLE);
                    iv_star3.setVisibility(View.VISIBLE);
                    tv_answerbox.setText(tv_movie3.getText());
                    tv_answerbox.setBackgroundResource(R.drawable.green_box);
                    tv_answerbox.setTextColor(Color.WHITE);
                    tv_answerbox.setGravity(Gravity.CENTER);
                    tv_movie3.setText("");
                    // This editor is opened before the elapsed-time parse and is reused for the
                    // Levels write just below.
                    mEditor = mPref.edit();

                    String str_Timer = (String) tv_time.getText();
                    int i_timer = Integer.parseInt(str_Timer);
                    int i_timer2 = 90 - i_timer;
                    obj_db.update(al_Level1SongData.get(i_levelplay).str_level, "" + i_timer2);
                    int level=mPref.getInt("Levels", 0) + 1;
                    if (level!=al_Level1SongData.size()){
                        mEditor.putInt("Levels", level);
                        mEditor.apply();
                    }

                    if (i_timer2 >= 1 && i_timer2 <= 30) {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 50;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();
                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star3.setBackgroundResource(R.drawable.star_small);
                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    } else if (i_timer2 > 30 && i_timer2 <= 60) {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 30;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();
                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    } else if (i_timer2 > 60 && i_timer2 <= 90) {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 20;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();
                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                        iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star2.setBackgroundResource(R.drawable.star_big);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                } else {
                    if (mPref.getLong("Lifes", 0) > 0) {
                        mEditor = mPref.edit();
                        long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                        mEditor.putLong("Lifes", l_lifesnew);
                        mEditor.apply();
                    }
                }
            }
        });
        // Same settlement for the fourth option. Both the failed preset and a correct pick use the
        // yellow box.
        tv_movie4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer2.cancel();
                iv_skip.setEnabled(false);
                iv_delete.setEnabled(false);
                iv_play.clearAnimation();
                iv_play.setVisibility(View.GONE);
                iv_play.setEnabled(false);
                rl_afterlevelcomplete.setVisibility(View.VISIBLE);
                iv_menu.setVisibility(View.GONE);
                tv_guessmoviename.setVisibility(View.GONE);
                tv_answerbox.setText("TRY AGAIN");
                tv_answerbox.setBackgroundResource(R.drawable.yellow_box);
                tv_answerbox.setGravity(Gravity.CENTER);
                tv_answerbox.setTextColor(Color.WHITE);
                tv_answerbox.setTypeface(tf_Roboto_Medium);
                player.stop();

                mProgressBarAnimator.end();
                countDownTimer.cancel();
                tv_movie1.setEnabled(false);
                tv_movie2.setEnabled(false);
                tv_movie3.setEnabled(false);
                tv_movie4.setEnabled(false);
                iv_play.setEnabled(false);
                iv_pausesong.setEnabled(false);
                tv_next.setVisibility(View.GONE);
                if (str_movie4.matches(str_answer)) {
                    if (mPref.getInt("SubLevels", 0) == i_levelplay) {
                        mEditor = mPref.edit();
                        int i_SubLevels = mPref.getInt("SubLevels", 0) + 1;
                        mEditor.putInt("SubLevels", i_SubLevels).apply();
                        if (mPref.getLong("Lifes", 0) < 5) {
                            mEditor = mPref.edit();
                            long l_lifesnew = mPref.getLong("Lifes", 0) + 1;
                            mEditor.putLong("Lifes", l_lifesnew);
                            mEditor.apply();
                        }
                    }
                    iv_star1.setVisibility(View.VISIBLE);
                    iv_star2.setVisibility(View.VISIBLE);
                    iv_star3.setVisibility(View.VISIBLE);
                    tv_next.setVisibility(View.VISIBLE);
                    tv_answerbox.setText(tv_movie4.getText());
                    tv_answerbox.setBackgroundResource(R.drawable.yellow_box);
                    tv_movie4.setText("");
                    tv_answerbox.setTextColor(Color.WHITE);
                    tv_answerbox.setGravity(Gravity.CENTER);
                    String str_Timer = (String) tv_time.getText();
                    int i_timer = Integer.parseInt(str_Timer);
                    int i_timer2 = 90 - i_timer;
                    obj_db.update(al_Level1SongData.get(i_levelplay).str_level, "" + i_timer2);
                    mEditor = mPref.edit();
                    int level=mPref.getInt("Levels", 0) + 1;
                    if (level!=al_Level1SongData.size()){
                        mEditor.putInt("Levels", level);
                        mEditor.apply();
                    }

                    if (i_timer2 >= 1 && i_timer2 <= 30) {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 50;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();
                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star3.setBackgroundResource(R.drawable.star_small);
                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    } else if (i_timer2 > 30 && i_timer2 <= 60) {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 30;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();
                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    } else if (i_timer2 > 60 && i_timer2 <= 90) {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 20;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();
                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                        iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star2.setBackgroundResource(R.drawable.star_big);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                } else {
                    if (mPref.getLong("Lifes", 0) > 0) {
                        mEditor = mPref.edit();
                        long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                        mEditor.putLong("Lifes", l_lifesnew);
                        mEditor.apply();
                        l_life = mPref.getLong("Lifes", 0);
                    }
                }
            }

        });
        //Count down timer.
        countDownTimer = new CountDownTimer(l_startTimer, l_interval) {
            // Each tick writes whole seconds left, using integer division. For example, 89,400 ms
            // remaining shows "89". The answer handlers parse this text back to score the round.
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setText("" + millisUntilFinished / 1000);
            }

            // Runs when 90 seconds pass without an answer. It costs a life if any remain, halts
            // the clip and the progress animation, and shows "Time up" with every star dimmed. The
            // level-complete panel opens without the next button, leaving restart, menu and quit.
            @Override
            public void onFinish() {
                iv_play.clearAnimation();
                iv_play.setVisibility(View.GONE);
                if (mPref.getLong("Lifes", 0) > 0) {
                    mEditor = mPref.edit();
                    countDownTimer2.cancel();
                    long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                    mEditor.putLong("Lifes", l_lifesnew);
                    mEditor.apply();
                    l_life = mPref.getLong("Lifes", 0);
                }
                // Cancelling reaches the listener added in OnStartplaysong, which answers a cancel
                // by ending the animation.
                mProgressBarAnimator.cancel();
                if (player.isPlaying()) {
                    player.pause();
                }
                iv_skip.setEnabled(false);
                tv_answerbox.setText("Time up");
                iv_play.clearAnimation();
                iv_play.setVisibility(View.GONE);
                iv_play.setEnabled(false);
                countDownTimer2.cancel();
                tv_answerbox.setTextColor(Color.RED);
                tv_answerbox.setBackgroundResource(R.drawable.answer_box);
                tv_answerbox.setGravity(Gravity.CENTER);
                tv_next.setVisibility(View.GONE);
                tv_guessmoviename.setVisibility(View.GONE);
                iv_menu.setVisibility(View.GONE);
                rl_afterlevelcomplete.setVisibility(View.VISIBLE);
                tv_movie1.setEnabled(false);
                tv_movie2.setEnabled(false);
                tv_movie3.setEnabled(false);
                tv_movie4.setEnabled(false);
                iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                iv_star2.setBackgroundResource(R.drawable.star_big_deactivate);
                iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                // The last tick may leave "1" showing, so the zero is written explicitly.
                tv_time.setText("0");
            }
        };
        countDownTimer2 = new CountDownTimer(l_startTimer2, l_interval2) {
            // During the 10-second clip window the replay button stays hidden and disabled, so a
            // replay cannot overlap the running clip.
            @Override
            public void onTick(long millisUntilFinished) {
                iv_play.setVisibility(View.GONE);
                iv_play.setEnabled(false);

            }

            // When the window closes, the clip is stopped and the replay button comes back with
            // the zoom-out animation. Each start of this timer restarts the full 10 seconds.
            @Override
            public void onFinish() {
                player.stop();
                iv_play.setVisibility(View.VISIBLE);
                iv_play.startAnimation(animzoomout);
                iv_play.setEnabled(true);
            }

        };
        // Must run after both timers exist, because it starts countDownTimer. It also creates
        // mProgressBarAnimator, which every answer handler ends.
        OnStartplaysong();
        // The clip window starts here rather than inside OnStartplaysong. Restart, next and skip
        // each start it themselves.
        countDownTimer2.start();
        // Applies the current level's colour theme once the views are bound.
        RelativeLayoutMenu();
        return view;
    }


    /**
     * Animates the bar to full over 10000 ms, the same length as the clip window.
     */
    private void animate(final HoloCircularProgressBar progressBar, final Animator.AnimatorListener listener) {
        final float progress = 1.0f;
        int i_duration = 10000;
        animate(progressBar, listener, progress, i_duration);
    }

    private void animate(final HoloCircularProgressBar progressBar, final Animator.AnimatorListener listener, final float progress, final int duration) {
        // Creates a new animator on each call and keeps it in mProgressBarAnimator, which play,
        // restart, next, skip, onPause and the answer handlers later start, end or cancel. Only
        // the end value is given, so the start value is read from the bar's current progress.
        mProgressBarAnimator = ObjectAnimator.ofFloat(progressBar, "progress", progress);
        mProgressBarAnimator.setDuration(duration);
        mProgressBarAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(final Animator animation) {
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // Pins the bar to the target when the animation ends. Because end() and cancel()
                // both reach onAnimationEnd, a tap that ends the animation early still leaves the
                // bar full.
                progressBar.setProgress(progress);
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
            }

            @Override
            public void onAnimationStart(final Animator animation) {
            }
        });
        // The caller's listener is optional and is added after the internal one.
        if (listener != null) {
            mProgressBarAnimator.addListener(listener);
        }
        // Pushes every animated value into the bar, since the property animation alone is not
        // relied on to redraw it.
        mProgressBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                progressBar.setProgress((Float) animation.getAnimatedValue());
            }
        });
        mProgressBarAnimator.start();
    }

    /**
     * Starts a round from scratch: the 90-second timer, then the clip, then a full 10-second bar
     * animation whose listener ends the animation whenever it is cancelled.
     */
    private void OnStartplaysong() {


        countDownTimer.start();
        playSong();
        animate(mHoloCircularProgressBar, new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(final Animator animation) {
                animation.end();
            }

            @Override
            public void onAnimationEnd(final Animator animation) {

            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
            }

            @Override
            public void onAnimationStart(final Animator animation) {
            }
        });
    }

    //Creating function to play the Song.
    public void playSong()
    {
        try
        {
            // Playback uses the path stored with the round. PATH_TO_FILE is built from
            // Fragment_GuessMovieName's name list only for logging.
            String str_PATH_FROM_DATABASE = al_Level1SongData.get(i_levelplay).getStr_directorypath().trim();
            String PATH_TO_FILE = "/sdcard/SongPlaySample/GuessMovieName/" + Fragment_GuessMovieName.al_songname[i_levelplay];
            Log.e("PATH OF FILE STATIC",PATH_TO_FILE);
            Log.e("PATH OF FILE FROM DATABASE",str_PATH_FROM_DATABASE);
            // Releasing the old instance before replacing it keeps at most one player per call
            // alive.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            player.setDataSource(str_PATH_FROM_DATABASE);
            // prepare() is synchronous, so the calling UI thread waits until the file is ready. On
            // any caught failure the stack trace is printed and the new, unstarted player stays in
            // the field.
            player.prepare();
            player.start();
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops playback when the fragment is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        player.stop();
    }

    /**
     * Shows the menu icon again and re-reads the notes count, for example after Activity_dialog
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        iv_menu.setVisibility(View.VISIBLE);
        tv_notes.setText("" + mPref.getLong("Notes", 0));
    }

    /**
     * Cancels the round timer and ends the bar animation, which sets the bar full through its end
     * listener.
     */
    @Override
    public void onPause() {
        super.onPause();
        countDownTimer.cancel();
        mProgressBarAnimator.end();
    }

    @Override
    public void onClick(View v) {
        // Dispatches the buttons registered in onCreateView by view id. Ids not listed fall
        // through without effect.
        switch (v.getId()) {
            // Replay restarts the 10-second window and the bar animation from the beginning.
            case R.id.iv_fragment_guessmoviewmainscree_play:
                iv_play.clearAnimation();
                countDownTimer2.start();
                iv_play.startAnimation(animzoomin);
                playSong();
                // playSong runs once, and again only if the fresh player is not playing, so a
                // failed first start gets a single retry.
                if (player!=null&&!player.isPlaying()){
                    playSong();
                }
                mProgressBarAnimator.start();
                iv_play.setVisibility(View.GONE);
                break;
            // Leaves the round by swapping the container back to Fragment_GuessMovieName.
            case R.id.iv_fragment_guessmoviewmainscree_pause:
                Fragment fragmain = new Fragment_GuessMovieName();
                getFragmentManager().beginTransaction().replace(R.id.ll_category_container, fragmain).commit();
                break;
            // Opens the menu dialog. The menu icon stays invisible until the close icon or the
            // settings dialog's back button shows it again.
            case R.id.iv_fragment_guessmoviewmainscree_menu:
                iv_menu.setVisibility(View.INVISIBLE);
                final Dialog dialog_menu = new Dialog(getActivity());
                dialog_menu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#20999999")));
                dialog_menu.setContentView(R.layout.dialog_menu);
                dialog_menu.setCancelable(false);

                // The arc behind the menu takes the level's colour.
                ImageView iv_arc = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_arc);
                // The bitmap is 400 by 400 pixels. The arc below is drawn with a 100-pixel stroke.
                bt_arc = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bt_arc);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(100);
                // Levels outside 0–4 leave the paint at its default black.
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
                // Draws an open arc starting at −200 degrees and sweeping 120 degrees, without
                // lines to the centre, inside the given oval.
                canvas.drawArc(new RectF(100, 60, 700, 650), -200, 120, false, paint);
                iv_arc.setImageBitmap(bt_arc);

                ImageView iv_menuicon = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menuicon);
                ImageView iv_dialoghint = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_hint);
                ImageView iv_dialogdelete = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_delete);
                ImageView iv_dialogskip = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_skip);
                // The pink background is used for level 0 and for any level outside 1–4.
                int i_dialogbackground = R.drawable.dialog_pink_smallcircle;
                if (i_levelplay == 1) {
                    i_dialogbackground = R.drawable.dialog_light_yellow;
                } else if (i_levelplay == 2) {
                    i_dialogbackground = R.drawable.dialog_skyblue;
                } else if (i_levelplay == 3) {
                    i_dialogbackground = R.drawable.dialog_navi_blue;
                } else if (i_levelplay == 4) {
                    i_dialogbackground = R.drawable.dialog_background_menu_darkgreen;
                }
                iv_dialogdelete.setBackgroundResource(i_dialogbackground);
                iv_dialoghint.setBackgroundResource(i_dialogbackground);
                iv_dialogskip.setBackgroundResource(i_dialogbackground);
                iv_menuicon.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotation));
                // One Animation instance is set on all four views, so they share its timing.
                Animation arcAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.animated_arc);
                iv_arc.setAnimation(arcAnim);
                iv_dialogdelete.setAnimation(arcAnim);
                iv_dialoghint.setAnimation(arcAnim);
                iv_dialogskip.setAnimation(arcAnim);
                // Delete clears two wrong options for 50 notes, as the trash does.
                iv_dialogdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the trash button there is no confirmation: 50 notes are taken at
                        // once, the menu stays open and the trash button stays enabled. With fewer
                        // notes, note() sends the player to the notes screen.
                        if (mPref.getLong("Notes", 0) >= 50) {
                            mEditor = mPref.edit();
                            mEditor.putLong("Notes", mPref.getLong("Notes", 0) - 50);
                            mEditor.apply();
                            tv_notes.setText("" + mPref.getLong("Notes", 0));
                            // The answer is tested against each option in order and the first
                            // match wins. If none matches, no title is cleared, but the 50 notes
                            // are still taken.
                            if (str_answer.matches(str_movie1)) {
                                tv_movie2.setText("");
                                tv_movie3.setText("");
                            } else if (str_answer.matches(str_movie2)) {
                                tv_movie1.setText("");
                                tv_movie3.setText("");
                            } else if (str_answer.matches(str_movie3)) {
                                tv_movie1.setText("");
                                tv_movie2.setText("");
                            } else if (str_answer.matches(str_movie4)) {
                                tv_movie1.setText("");
                                tv_movie2.setText("");
                            }
                        } else {
                            note();
                        }
                    }
                });
                // Hint closes the menu and opens the settings dialog.
                iv_dialoghint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_menu.dismiss();
                        final Dialog dialog_setting = new Dialog(getActivity());
                        dialog_setting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog_setting.setContentView(R.layout.dialog_setting);
                        ImageView iv_backdialog = (ImageView) dialog_setting.findViewById(R.id.iv_dialog_setting_back);
                        // Routes the hardware volume keys to the music stream while this activity
                        // is in front.
                        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
                        iv_backdialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_menu.setVisibility(View.VISIBLE);
                                dialog_setting.dismiss();
                            }
                        });
                        dialog_setting.show();
                    }
                });
                // Closes the menu and restores the menu icon.
                iv_menuicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iv_menu.setVisibility(View.VISIBLE);
                        dialog_menu.dismiss();
                    }
                });
                dialog_menu.show();
                break;
            // Stops the clip and swaps the pause icon for the play icon.
            case R.id.iv_fragment_guessmoviewmainscree_pausesong:
                player.stop();
                iv_pausesong.setVisibility(View.GONE);
                iv_play.setVisibility(View.VISIBLE);
                break;
            // Opens Fragment_levels through an activity Intent.
            case R.id.iv_fragment_guessmoviewmainscree_completelevelmenu:
                Intent intent = new Intent(getActivity(), Fragment_levels.class);
                startActivity(intent);
                break;
            case R.id.iv_fragment_guessmoviewmainscree_completelevelquit:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setTitle("Warning");
                alertDialogBuilder
                        .setMessage("Do you want to close the game?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Finishes the activity and moves its task to the
                                        // background.
                                        getActivity().finish();
                                        getActivity().moveTaskToBack(true);
                                        dialog.cancel();
                                    }
                                })

                        .setNegativeButton("No",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });


                AlertDialog alertDialog= alertDialogBuilder.create();
                alertDialog.show();
                break;
            // Restarting needs at least one life; without one, checklifes opens the level list.
            // The restart itself does not spend a life.
            case R.id.iv_fragment_guessmoviewmainscree_completelevelrestart:
                if (mPref.getLong("Lifes", 0) > 0) {
                    // Only rounds 0–4 restart. A larger index does nothing.
                    if (i_levelplay<=4){
                        iv_skip.setEnabled(true);
                        // Equals i_levelplay. playSong reads i_levelplay directly, so calling it
                        // before the fields below are refreshed still plays this round.
                        final int i_restartlevel = i_levelplay;
                        iv_play.clearAnimation();
                        iv_play.setVisibility(View.GONE);
                        iv_play.setEnabled(true);
                        iv_star1.clearAnimation();
                        iv_star2.clearAnimation();
                        iv_star3.clearAnimation();
                        RelativeLayoutMenu();
                        countDownTimer.start();
                        iv_delete.setEnabled(true);
                        countDownTimer2.start();
                        playSong();
                        tv_movie1.setText(al_Level1SongData.get(i_restartlevel).str_movie1.toString().toUpperCase().trim());
                        tv_movie2.setText(al_Level1SongData.get(i_restartlevel).str_movie2.toString().toUpperCase().trim());
                        tv_movie3.setText(al_Level1SongData.get(i_restartlevel).str_movie3.toString().toUpperCase().trim());
                        tv_movie4.setText(al_Level1SongData.get(i_restartlevel).str_movie4.toString().toUpperCase().trim());
                        str_song = al_Level1SongData.get(i_restartlevel).str_music.toString().trim();
                        str_answer = al_Level1SongData.get(i_restartlevel).str_answer.toString().trim();
                        str_movie1 = al_Level1SongData.get(i_restartlevel).str_movie1.toString().trim();
                        str_movie2 = al_Level1SongData.get(i_restartlevel).str_movie2.toString().trim();
                        str_movie3 = al_Level1SongData.get(i_restartlevel).str_movie3.toString().trim();
                        str_movie4 = al_Level1SongData.get(i_restartlevel).str_movie4.toString().trim();
                        rl_afterlevelcomplete.setVisibility(View.GONE);
                        iv_menu.setVisibility(View.VISIBLE);
                        tv_guessmoviename.setVisibility(View.VISIBLE);
                        iv_star1.setVisibility(View.GONE);
                        iv_star2.setVisibility(View.GONE);
                        iv_star3.setVisibility(View.GONE);
                        tv_answerbox.setBackgroundResource(R.drawable.answer_box);
                        tv_answerbox.setText("");
                        iv_play.setVisibility(View.GONE);
                        tv_movie1.setEnabled(true);
                        tv_movie2.setEnabled(true);
                        tv_movie3.setEnabled(true);
                        tv_movie4.setEnabled(true);
                        iv_play.setEnabled(true);
                        iv_pausesong.setEnabled(true);
                        // Replays the progress animation from the start, alongside the timers
                        // started above.
                        mProgressBarAnimator.start();
                    }
                } else {
                    checklifes();
                }
                break;
            // Next advances the round. Reaching 5 hands over to Fragment_QuickSnapShot_mainScreen.
            // Next does not check lives.
            case R.id.tv_fragment_guessmoviewmainscree_completenext:
                i_levelplay++;
                if (i_levelplay==5){
                    Fragment frag_level = new Fragment_QuickSnapShot_mainScreen();
                    getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag_level).commit();
                } else {
                    iv_skip.setEnabled(true);
                    iv_delete.setEnabled(true);
                    // An index above 5 skips this block, so only the skip and trash buttons are
                    // re-enabled.
                    if (i_levelplay <= 4) {
                        countDownTimer.start();
                        countDownTimer2.start();
                        iv_play.clearAnimation();
                        iv_play.setVisibility(View.GONE);
                        RelativeLayoutMenu();
                        iv_star1.clearAnimation();
                        iv_star2.clearAnimation();
                        iv_star3.clearAnimation();
                        tv_movie1.setText(al_Level1SongData.get(i_levelplay).str_movie1.toString().toUpperCase().trim());
                        tv_movie2.setText(al_Level1SongData.get(i_levelplay).str_movie2.toString().toUpperCase().trim());
                        tv_movie3.setText(al_Level1SongData.get(i_levelplay).str_movie3.toString().toUpperCase().trim());
                        tv_movie4.setText(al_Level1SongData.get(i_levelplay).str_movie4.toString().toUpperCase().trim());
                        str_song = al_Level1SongData.get(i_levelplay).str_music.toString().trim();
                        str_answer = al_Level1SongData.get(i_levelplay).str_answer.toString().trim();
                        str_movie1 = al_Level1SongData.get(i_levelplay).str_movie1.toString().trim();
                        str_movie2 = al_Level1SongData.get(i_levelplay).str_movie2.toString().trim();
                        str_movie3 = al_Level1SongData.get(i_levelplay).str_movie3.toString().trim();
                        str_movie4 = al_Level1SongData.get(i_levelplay).str_movie4.toString().trim();
                        playSong();
                        rl_afterlevelcomplete.setVisibility(View.GONE);
                        iv_menu.setVisibility(View.VISIBLE);
                        tv_guessmoviename.setVisibility(View.VISIBLE);
                        iv_star1.setVisibility(View.GONE);
                        iv_star2.setVisibility(View.GONE);
                        iv_star3.setVisibility(View.GONE);
                        tv_answerbox.setBackgroundResource(R.drawable.answer_box);
                        tv_answerbox.setText("");
                        tv_movie1.setEnabled(true);
                        tv_movie2.setEnabled(true);
                        tv_movie3.setEnabled(true);
                        tv_movie4.setEnabled(true);
                        mProgressBarAnimator.start();
                    }
                }
                break;
            // Trash needs 50 notes and a confirmation. After use the button stays disabled until
            // restart, next or a skip re-enables it. With fewer notes, note() runs instead.
            case R.id.iv_fragment_guessmoviewmainscree_delete:
                if (mPref.getLong("Notes", 0) >= 50) {
                    AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder1.setTitle("Trash Options");
                    alertDialogBuilder1
                            .setMessage("Remove extra letters for 50 notes.")
                            .setCancelable(false)
                            .setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            iv_delete.setEnabled(false);
                                            mEditor = mPref.edit();
                                            long l_lifesnotes = mPref.getLong("Notes", 0) - 50;
                                            mEditor.putLong("Notes", l_lifesnotes);
                                            mEditor.apply();
                                            tv_notes.setText("" + mPref.getLong("Notes", 0));
                                            // Hides two options that do not match the answer,
                                            // testing options in order. If the answer matches no
                                            // option, nothing is hidden.
                                            if (str_answer.matches(str_movie1)) {
                                                tv_movie2.setText("");
                                                tv_movie3.setText("");
                                            } else if (str_answer.matches(str_movie2)) {
                                                tv_movie1.setText("");
                                                tv_movie3.setText("");
                                            } else if (str_answer.matches(str_movie3)) {
                                                tv_movie1.setText("");
                                                tv_movie2.setText("");
                                            } else if (str_answer.matches(str_movie4)) {
                                                tv_movie1.setText("");
                                                tv_movie2.setText("");
                                            }
                                            dialog.cancel();
                                        }
                                    })

                            .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    dialog.cancel();
                                }
                            });


                    AlertDialog alertDialog1= alertDialogBuilder1.create();
                    alertDialog1.show();
                } else {
                    note();
                }
                break;
            // The skip button first makes sure all five clips are in the folder. Only when every
            // file exists does it go straight to the skip dialog.
            case R.id.iv_fragment_guessmoviewmainscree_volume:
                skip_path0 = new File("/sdcard/SongPlaySample/GuessMovieName/" + al_songname[0]);
                skip_path1 = new File("/sdcard/SongPlaySample/GuessMovieName/" + al_songname[1]);
                skip_path2 = new File("/sdcard/SongPlaySample/GuessMovieName/" + al_songname[2]);
                skip_path3 = new File("/sdcard/SongPlaySample/GuessMovieName/" + al_songname[3]);
                skip_path4 = new File("/sdcard/SongPlaySample/GuessMovieName/" + al_songname[4]);
                if (skip_path0.exists() && skip_path1.exists() && skip_path2.exists() && skip_path3.exists() && skip_path4.exists()) {
                    SkipsongFunctionality();
                }
                else if (isInternetPresent) {
                    player.stop();
                    countDownTimer.cancel();
                    countDownTimer2.cancel();
                    for (int i = 0; i < al_songlist.length; i++) {
                        new DownloadFileFromURL().execute(al_songlist[i]);
                    }
                }
                else {
                    // showAlertDialog reports that the connection was missing when the fragment
                    // was created.
                    showAlertDialog(getActivity(), "No Internet Connection", "You don't have internet connection.", false);
                }
                break;
        }
    }

    /**
     * Downloads one address per execute() call into the clip folder. The file name comes from the
     * shared count_name rather than from the address, so the n-th task to run writes the n-th
     * name.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        ProgressDialog pDialog;

        /**
         * Each task shows its own non-cancellable progress dialog, which its onPostExecute
         * dismisses.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setTitle("Song Quiz Up");
            pDialog.setMessage("Connecting...");
            pDialog.setIndeterminate(true);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                Log.e("video url=====", f_url[0]);
                // Only the first argument is used. A connection is opened and connected, and
                // openStream then supplies the stream that is actually read.
                URLConnection conection = url.openConnection();
                conection.connect();
                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);
                // Output stream
                output = new FileOutputStream("/sdcard/SongPlaySample/GuessMovieName/" + al_songname[count_name]);
                Log.e("video Name=====", al_songname[count_name]);
                // Copies the stream in 1024-byte chunks until read returns −1, through an
                // 8192-byte buffered input.
                byte data[] = new byte[1024];
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                // A failed download closes its streams and leaves no partial file behind.
                try { if (output != null) output.close(); if (input != null) input.close(); } catch (IOException e1) { }
                if (output != null) new File("/sdcard/SongPlaySample/GuessMovieName/" + al_songname[count_name]).delete();
                Log.e("Error: ", "" + e.getMessage());
            }
            // The counter advances whether the download worked or failed, so a failed task still
            // counts towards the five.
            count_name++;
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            System.out.println("Videos copied to memory card==========");
            pDialog.dismiss();
            // Timers restart and the skip dialog opens once, after the last download.
            if (count_name == al_songlist.length) {
                // Resetting to 0 makes a later batch start writing at the first name again.
                count_name = 0;
                countDownTimer.start();
                countDownTimer2.start();
                SkipsongFunctionality();
            }
        }
    }
    /**
     * Reached when restart is tapped with no lives left.
     */
    public void checklifes() {
        Intent intent_restart = new Intent(getActivity(), Fragment_levels.class);
        startActivity(intent_restart);
    }

    /**
     * Applies the per-level colour theme to the header, the timer circle, the bottom layer, the
     * complete panel, the progress bar and the "or" circle. Levels outside 0–4 keep their current
     * colours.
     */
    public void RelativeLayoutMenu() {
        if (i_levelplay == 0) {
            rl_menu.setBackgroundResource(R.color.pink);
            rl_time.setBackgroundResource(R.drawable.roundtimer);
            rl_downlayer.setBackgroundResource(R.color.pink);
            rl_afterlevelcomplete.setBackgroundResource(R.color.pink);
            mHoloCircularProgressBar.setProgressColor(Color.parseColor("#ff7575"));
            mHoloCircularProgressBar.setBackgroundResource(R.drawable.testing);
            tv_or.setBackgroundResource(R.drawable.circle_play_small_pink);
        } else if (i_levelplay == 1) {
            rl_menu.setBackgroundResource(R.color.light_yellow);
            rl_time.setBackgroundResource(R.drawable.round_timer_yellow);
            rl_downlayer.setBackgroundResource(R.color.light_yellow);
            rl_afterlevelcomplete.setBackgroundResource(R.color.light_yellow);
            mHoloCircularProgressBar.setProgressColor(Color.parseColor("#dbab49"));
            mHoloCircularProgressBar.setBackgroundResource(R.drawable.testing_yellow);
            tv_or.setBackgroundResource(R.drawable.light_yellow_smallcircle);
        } else if (i_levelplay == 2) {
            rl_menu.setBackgroundResource(R.color.skyBlue);
            rl_time.setBackgroundResource(R.drawable.round_timer_skyblue);
            rl_downlayer.setBackgroundResource(R.color.skyBlue);
            rl_afterlevelcomplete.setBackgroundResource(R.color.skyBlue);
            mHoloCircularProgressBar.setProgressColor(Color.parseColor("#44a697"));
            mHoloCircularProgressBar.setBackgroundResource(R.drawable.testing_skyblue);
            tv_or.setBackgroundResource(R.drawable.skyblue_smallcircle);
        } else if (i_levelplay == 3) {
            rl_menu.setBackgroundResource(R.color.navi_Blue);
            rl_time.setBackgroundResource(R.drawable.round_timer_navi);
            rl_downlayer.setBackgroundResource(R.color.navi_Blue);
            rl_afterlevelcomplete.setBackgroundResource(R.color.navi_Blue);
            mHoloCircularProgressBar.setProgressColor(Color.parseColor("#214579"));
            mHoloCircularProgressBar.setBackgroundResource(R.drawable.testing_navi_blue);
            tv_or.setBackgroundResource(R.drawable.navi_blue_smallcircle);
        } else if (i_levelplay == 4) {
            rl_menu.setBackgroundResource(R.color.DarkGreen);
            rl_time.setBackgroundResource(R.drawable.round_timer_green);
            rl_downlayer.setBackgroundResource(R.color.DarkGreen);
            rl_afterlevelcomplete.setBackgroundResource(R.color.DarkGreen);
            mHoloCircularProgressBar.setProgressColor(Color.parseColor("#529c5d"));
            mHoloCircularProgressBar.setBackgroundResource(R.drawable.testing_darkgreen);
            tv_or.setBackgroundResource(R.drawable.darkgreen_smallcircle);
        }
    }

    /**
     * Runs when notes fall short. It swaps the container to Fragment_GuessMovieName and opens
     * Activity_dialog over it.
     */
    public void note() {
        Intent intent;
        Fragment frag = new Fragment_GuessMovieName();
        getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).commit();

        intent = new Intent(getActivity(), Activity_dialog.class);
        startActivity(intent);

    }

    /**
     * Finishes the activity and starts the home screen as a new task.
     */
    private void appExit() {
        getActivity().finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Builds a one-button alert. The OK handler does nothing, and the platform dismisses the
     * dialog after the button is handled.
     */
    @SuppressWarnings("deprecation")
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

    //Skipsong
    public void SkipsongFunctionality() {
        // A level can be skipped only while its skip flag is exactly "True". Rewriting the round
        // stores "false", so a second attempt on the same level shows the toast instead.
        if (al_Level1SongData.get(i_levelplay).str_skip.matches("True")) {
            // Skipping costs 100 notes. With fewer, note() opens the notes screen. The timers keep
            // running while this dialog is open.
            if (mPref.getLong("Notes", 0) >= 100) {
                AlertDialog.Builder alertDialogBuilder_skip = new AlertDialog.Builder(getActivity());
                alertDialogBuilder_skip.setTitle("To Skip this level you need 100 notes");
                alertDialogBuilder_skip
                        .setMessage("Are you sure?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    // Confirming stops the current clip, bar and replay window,
                                    // takes 100 notes, and rewrites this level with the
                                    // replacement round.
                                    public void onClick(DialogInterface dialog, int id) {
                                        iv_delete.setEnabled(true);
                                        countDownTimer2.cancel();
                                        mProgressBarAnimator.cancel();
                                        player.stop();
                                        iv_play.clearAnimation();
                                        iv_play.setVisibility(View.GONE);
                                        // Replacement rounds are indexed like the main list, so
                                        // entry i_levelplay replaces the current round.
                                        al_skip1 = obj_db.getskiplevel();
                                        mEditor = mPref.edit();
                                        long l_lifesnotes = mPref.getLong("Notes", 0) - 100;
                                        mEditor.putLong("Notes", l_lifesnotes);
                                        mEditor.apply();
                                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                                        // Writes the replacement's music, titles, answer and path
                                        // under this level's key, with the skip flag set to
                                        // "false".
                                        obj_db.update_skip(al_Level1SongData.get(i_levelplay).str_level, al_skip1.get(i_levelplay).getStr_music(), al_skip1.get(i_levelplay).getStr_movie1(), al_skip1.get(i_levelplay).getStr_movie2(), al_skip1.get(i_levelplay).getStr_movie3(), al_skip1.get(i_levelplay).getStr_movie4(), al_skip1.get(i_levelplay).getStr_answer(), "false", al_skip1.get(i_levelplay).getStr_directorypath());
                                        // Reloads every round so the list and the str_ fields
                                        // below reflect the rewritten record.
                                        al_Level1SongData = obj_db.getRecord();
                                        tv_movie1.setText(al_Level1SongData.get(i_levelplay).str_movie1.toString().toUpperCase().trim());
                                        tv_movie2.setText(al_Level1SongData.get(i_levelplay).str_movie2.toString().toUpperCase().trim());
                                        tv_movie3.setText(al_Level1SongData.get(i_levelplay).str_movie3.toString().toUpperCase().trim());
                                        tv_movie4.setText(al_Level1SongData.get(i_levelplay).str_movie4.toString().toUpperCase().trim());
                                        str_song = al_Level1SongData.get(i_levelplay).str_music.toString().trim();
                                        str_answer = al_Level1SongData.get(i_levelplay).str_answer.toString().trim();
                                        str_movie1 = al_Level1SongData.get(i_levelplay).str_movie1.toString().trim();
                                        str_movie2 = al_Level1SongData.get(i_levelplay).str_movie2.toString().trim();
                                        str_movie3 = al_Level1SongData.get(i_levelplay).str_movie3.toString().trim();
                                        str_movie4 = al_Level1SongData.get(i_levelplay).str_movie4.toString().trim();
                                        // Restarts both timers, the clip and the bar for the new
                                        // round. The 90 seconds begin again from full.
                                        countDownTimer2.start();
                                        countDownTimer.start();
                                        playSong();
                                        mProgressBarAnimator.start();
                                    }
                                })

                        .setNegativeButton("No",new DialogInterface.OnClickListener() {
                            // Declining closes the dialog and leaves the current round and its
                            // timers as they are.
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });


                AlertDialog alertDialog_skip= alertDialogBuilder_skip.create();
                alertDialog_skip.show();
            } else {
                note();

            }
        }
        else{
            // Shown when this level's skip flag is anything other than "True".
            Toast.makeText(getActivity(), "Already used this option", Toast.LENGTH_LONG).show();
        }
    }
}
