/*
 * Runs a timed quiz round where a stored song clip plays and the user taps which of four movie
 * titles it comes from, across levels indexed 0 to 4. onCreateView loads the rows into the shared
 * static list al_Level1SongData, builds the 90-second round clock and the 10-second clip limit,
 * then OnStartplaysong starts the clock, the clip and the circular progress animation. The four
 * option listeners and the round clock's onFinish settle each round by writing Lifes, Notes,
 * Levels and SubLevelsholy to default SharedPreferences and the elapsed time to the database.
 * Delete and skip spend Notes; skip may first fetch five clips through DownloadFileFromURL, whose
 * last task hands control back to SkipsongFunctionality.
 */
package com.norlatia.latestsongpopquiz.Fragment;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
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
 * Fragment whose own onClick dispatches by view id for the buttons registered in onCreateView,
 * while the four option TextViews get separate anonymous listeners. Every handler after creation
 * relies on countDownTimer, countDownTimer2, player and mProgressBarAnimator already existing, and
 * the last of these is only created inside OnStartplaysong during onCreateView.
 */
public class Fragment_GuessMovieName_MainScreenhollywood extends Fragment implements View.OnClickListener {
    static final int RC_REQUEST = 10001;
    static final String SKU_NOTES = "new_notes";
    private HoloCircularProgressBar mHoloCircularProgressBar;

    private ObjectAnimator mProgressBarAnimator;
    /**
     * Round clock: each tick writes the whole seconds left into tv_time, and the answer handlers
     * later parse that text back to work out how long the user took.
     */
    private CountDownTimer countDownTimer;

    /**
     * Clip limit of 10 000 ms in 1 000 ms steps; when it runs out countDownTimer2 stops the song
     * and offers the play button again.
     */
    private final  long l_startTimer2 = 10000;
    private final  long l_interval2 = 1000;
    /**
     * Round length of 90 000 ms. The scoring code computes elapsed time as 90 minus the shown
     * seconds, so this value and that literal 90 have to change together or the elapsed time and
     * its note bands shift.
     */
    private final  long l_startTimer = 90000;
    private final  long l_interval = 1000;

    /**
     * Clip limit timer, started alongside the round clock on creation, restart, next level, play
     * and skip, so each playback of the clip lasts at most about ten seconds.
     */
    private CountDownTimer countDownTimer2;
    TextView tv_level, tv_notes, tv_time;
    TextView tv_movie1, tv_movie2, tv_movie3, tv_movie4, tv_or;
    TextView tv_guessmoviename, tv_answerbox;
    TextView tv_next, tv_buynow, tv_buynowno;
    TextView tv_dialogLevels, tv_dialogQuit, tv_dialogRestart, tv_dialogResume;
    RelativeLayout rl_afterlevelcomplete, rl_menu, rl_time, rl_downlayer;
    ImageView iv_dollor;
    ImageView iv_completerestart, iv_completemenu, iv_completequit, iv_play, iv_pausesong, iv_star1, iv_star2, iv_star3, iv_menu, iv_notes, iv_pause, iv_skip, iv_delete;
    ImageView iv_dialogLevels, iv_dialogQuit, iv_dialogRestart, iv_dialogResume, iv_dialogback;

     /**
      * Bitmap the menu dialog draws its coloured arc into; a new one is created every time the
      * menu opens.
      */
     Bitmap bt_arc;

    /**
     * i_levelplay is the index of the current row in al_Level1SongData and also picks the colour
     * theme; the code handles values 0 to 4 and moves on to another fragment when Next raises it
     * to 5.
     */
    int i_levelplay, i_levelGuessmovie;
    MediaPlayer mediaPlayer;
    /**
     * Trimmed, original-case copies of the current row's fields; the option TextViews show
     * upper-case versions, so all answer comparisons use these strings rather than the displayed
     * text.
     */
    String str_movie1, str_movie2, str_movie3, str_movie4, str_answer, str_song;
    MediaPlayer player, mp;
    /**
     * Cached life and note counts; the handlers reread SharedPreferences for every decision, so
     * these copies only mirror the stored values at certain moments.
     */
    long l_life,l_notes;
    Timer timer;
    TimerTask timertask;
    /**
     * skip_path0 to skip_path4 are rebuilt on every tap of the skip button to test whether all
     * five skip clips are already on storage.
     */
    File path0,path1,path2,path3,path4,skip_path0,skip_path1,skip_path2,skip_path3,skip_path4;
    /**
     * Download addresses for the five skip clips; index i here pairs with the file name at index i
     * in al_songname.
     */
    public static String al_songlist[] = {
            "http://songs.example/client/song/skip//pacific_rim.mp3",
            "http://songs.example/client/song/skip//the_a_team.mp3",
            "http://songs.example/client/song/skip//san_andreas.mp3",
            "http://songs.example/client/song/skip//public_enemies.mp3",
            "http://songs.example/client/song/skip//rambo.mp3",

    };
    /**
     * Local file names for the skip clips inside the hollywood song directory, in the same order
     * as al_songlist.
     */
    public static String al_songname[] = {
            "pacific_rim.mp3",
            "the_a_team.mp3",
            "san_andreas.mp3",
            "public_enemies.mp3",
            "rambo.mp3"

    };
    //Shared PReference
    SharedPreferences mPref;
    /**
     * A fresh editor is taken from mPref before each write, so one editor is not shared between
     * unrelated updates.
     */
    SharedPreferences.Editor mEditor;
    Animation heartbeat, animzoomin, animzoomout, zoomin_image1, zoomout_image1;
    DatabaseHandler obj_db;
    IabHelper mHelper;
    Dialog dialog_Notes;
    Typeface tf_Roboto_Bold, tf_Roboto_Medium, tf_Roboto_Regular;
    /**
     * Connectivity is sampled once when the view is created; the skip button later uses this
     * stored value, not a fresh check.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * Shared counter across all DownloadFileFromURL tasks: it picks the file name each download
     * writes to and tells the last task when every clip has been handled.
     */
    int count_name = 0;
    String TAG = "purchase_flow";
    /**
     * Builds the whole round: reads preferences and database rows, wires every view, fills the
     * options for i_levelplay, creates the round clock, starts play through OnStartplaysong, then
     * creates and starts the clip limit and applies the level theme.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        heartbeat= AnimationUtils.loadAnimation(getActivity(),R.anim.heartbeat);
        obj_db = new DatabaseHandler(getActivity());
        animzoomout = AnimationUtils.loadAnimation(getActivity(), R.anim.play_zoom_out);
        animzoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.play_zoom_in);
        mPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // SubLevelsholy counts how many levels have been cleared for the first time; a correct
        // answer advances it only when it equals i_levelplay.
        i_levelGuessmovie = mPref.getInt("SubLevelsholy", 0);
        // The level index comes from a static field of the level list fragment, which has to be
        // set before this fragment is shown.
        i_levelplay = Fragment_GuessMovieNameHollywood.i_levelp;
        l_life=mPref.getLong("Lifes",0);
        View view = inflater.inflate(R.layout.fragment_guessmoviename_mainscreen, container, false);

        obj_db = new DatabaseHandler(getActivity());

        // Static list shared by every instance; every later lookup indexes it with i_levelplay, so
        // it must hold at least i_levelplay + 1 rows.
        al_Level1SongData = obj_db.getRecordhollywood();
        for (int i = 0; i < al_Level1SongData.size(); i++) {
        }
        //TEXTVIEW ........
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


        iv_skip= (ImageView) view.findViewById(R.id.iv_fragment_guessmoviewmainscree_volume);
        iv_delete= (ImageView) view.findViewById(R.id.iv_fragment_guessmoviewmainscree_delete);



        //On Click Listener....
        iv_skip.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_pause.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
        iv_completemenu.setOnClickListener(this);
        iv_completequit.setOnClickListener(this);
        iv_completerestart.setOnClickListener(this);
        tv_next.setOnClickListener(this);

        zoomin_image1 = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);

        mHoloCircularProgressBar = (HoloCircularProgressBar) view.findViewById(R.id.pb_fragment_guessmoviemainscree);
        // Thumb and marker are turned off so the circular bar shows only the filling progress arc
        // driven by animate.
        mHoloCircularProgressBar.setThumbEnabled(false);
        tv_movie1.setGravity(Gravity.CENTER);
        tv_movie2.setGravity(Gravity.CENTER);
        tv_movie3.setGravity(Gravity.CENTER);
        tv_movie4.setGravity(Gravity.CENTER);
        tv_or.setGravity(Gravity.CENTER);
        l_notes=mPref.getLong("Notes",0);
        // The header shows the stored note balance; the scoring, delete and skip paths rewrite
        // this text after each change to Notes.
        tv_notes.setText(""+mPref.getLong("Notes",0));
        //Set folder Structure
        File songDirectory = new File("/sdcard/SongPlaySample/GuessMovieNamehollywood");
        songDirectory.mkdirs();

        //TYPEFACE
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


        // Displayed titles are upper-cased, while the comparison strings set below keep their
        // original case.
        tv_movie1.setText(al_Level1SongData.get(i_levelplay).str_movie1.toString().toUpperCase().trim());
        tv_movie2.setText(al_Level1SongData.get(i_levelplay).str_movie2.toString().toUpperCase().trim());
        tv_movie3.setText(al_Level1SongData.get(i_levelplay).str_movie3.toString().toUpperCase().trim());
        tv_movie4.setText(al_Level1SongData.get(i_levelplay).str_movie4.toString().toUpperCase().trim());
        iv_play.setOnClickListener(this);
        iv_pausesong.setOnClickListener(this);
        // str_song holds the row's music field, but playSong plays the row's directory path
        // instead.
        str_song = al_Level1SongData.get(i_levelplay).str_music.toString().trim();
        mp = new MediaPlayer();
        // str_answer is the string each option is compared against, and what the delete actions
        // use to find the correct option.
        str_answer = al_Level1SongData.get(i_levelplay).str_answer.toString().trim();
        str_movie1 = al_Level1SongData.get(i_levelplay).str_movie1.toString().trim();
        str_movie2 = al_Level1SongData.get(i_levelplay).str_movie2.toString().trim();
        str_movie3 = al_Level1SongData.get(i_levelplay).str_movie3.toString().trim();
        str_movie4 = al_Level1SongData.get(i_levelplay).str_movie4.toString().trim();
        mHoloCircularProgressBar.setProgressBackgroundColor(Color.parseColor("#efefef"));
        mHoloCircularProgressBar.setMarkerEnabled(false);



        ///                         BLOCK=====>>>>>>>>>   OPTION MOVIE NAME 1   TV_MOVIE1 ===========================================================================
        tv_movie1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip and delete are locked so they cannot be used after the round has been
                // settled.
                iv_skip.setEnabled(false);
                player.stop();
                iv_skip.setEnabled(false);
                iv_play.clearAnimation();
                iv_play.setVisibility(View.GONE);
                // Both clocks are cancelled so the round clock's onFinish cannot later show TIME
                // UP and take another life for a round already answered.
                countDownTimer.cancel();
                countDownTimer2.cancel();
                // Ending the animator jumps the circular bar to its final value.
                mProgressBarAnimator.end();
                iv_delete.setEnabled(false);
                tv_movie1.setEnabled(false);
                tv_movie2.setEnabled(false);
                tv_movie3.setEnabled(false);
                tv_movie4.setEnabled(false);
                iv_play.setEnabled(false);
                iv_pausesong.setEnabled(false);
                // Default outcome text; the correct branch below replaces it with the chosen
                // title.
                tv_answerbox.setText("TRY AGAIN");
                tv_answerbox.setTypeface(tf_Roboto_Medium);
                tv_answerbox.setBackgroundResource(R.drawable.red_box);
                tv_answerbox.setGravity(Gravity.CENTER);
                tv_answerbox.setTextColor(Color.WHITE);
                rl_afterlevelcomplete.setVisibility(View.VISIBLE);
                iv_menu.setVisibility(View.GONE);
                tv_guessmoviename.setVisibility(View.GONE);
                tv_next.setVisibility(View.GONE);
                // String.matches runs a whole-string regular expression match with str_answer as
                // the pattern, not a plain equality test.
                if (str_movie1.matches(str_answer))
                {
                    // First-time clear: for example, with SubLevelsholy at 2 and i_levelplay 2 the
                    // key becomes 3 and a life may be added; replaying an earlier level
                    // (i_levelplay 1) changes neither.
                    if(mPref.getInt("SubLevelsholy",0)==i_levelplay)
                    {
                        mEditor = mPref.edit();
                        int i_SubLevelsholy = mPref.getInt("SubLevelsholy", 0) + 1;
                        mEditor.putInt("SubLevelsholy", i_SubLevelsholy).apply();
                        // Lives are only added while below 5, so this reward never raises the
                        // count above 5.
                        if((mPref.getLong("Lifes",0)) < 5)
                        {
                            mEditor = mPref.edit();
                            long l_lifesnew = mPref.getLong("Lifes", 0) + 1;
                            mEditor.putLong("Lifes", l_lifesnew);
                            mEditor.apply();
                        }
                    }
                    // Logs the stored first-clear counter after the update.
                    Log.e("SubLevelsholy",""+mPref.getInt("SubLevelsholy",0));
                    iv_star1.setVisibility(View.VISIBLE);
                    iv_star2.setVisibility(View.VISIBLE);
                    iv_star3.setVisibility(View.VISIBLE);
                    tv_next.setVisibility(View.VISIBLE);
                    tv_answerbox.setText(tv_movie1.getText());
                    tv_answerbox.setBackgroundResource(R.drawable.red_box);
                    tv_answerbox.setTextColor(Color.WHITE);
                    tv_movie1.setText("");
                    tv_answerbox.setGravity(Gravity.CENTER);
                    // Elapsed time comes from the seconds shown by the round clock; for example
                    // "75" left gives 90 - 75 = 15 seconds taken.
                    String str_Timer = (String) tv_time.getText();
                    int i_timer = Integer.parseInt(str_Timer);
                    int i_timer2 = 90 - i_timer;
                    // Stores the elapsed seconds as text against the row's level key in the
                    // database.
                    obj_db.updateholly1(al_Level1SongData.get(i_levelplay).str_level,i_timer2 + "");
                    mEditor = mPref.edit();
                    // Levels is advanced by one unless the new value would equal the row count;
                    // with 5 rows, 3 becomes 4, but 4 would become 5 and is left unchanged.
                    int level = mPref.getInt("Levels", 0) + 1;
                    if (level != al_Level1SongData.size()) {
                        mEditor.putInt("Levels", level);
                        mEditor.apply();
                    }
                    // Reward bands by seconds taken: 1 to 30 gives 50 notes, 31 to 60 gives 30, 61
                    // to 90 gives 20. At 0 seconds no band matches, so no notes are added and the
                    // stars keep whatever backgrounds they had.
                    if (i_timer2 >= 1 && i_timer2 <= 30)
                    {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 50;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();
                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                        // Fastest band lights all three stars, the middle one large.
                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star3.setBackgroundResource(R.drawable.star_small);
                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                    else if (i_timer2 > 30 && i_timer2 <= 60)
                    {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 30;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();
                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                        // Middle band dims the third star.
                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                    else if (i_timer2 > 60 && i_timer2 <= 90)
                    {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 20;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();
                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                        // Slowest band dims both small stars, leaving only the large middle one
                        // lit.
                        iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                } else if (mPref.getLong("Lifes", 0) > 0)
                {
                    mEditor = mPref.edit();
                    long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                    mEditor.putLong("Lifes", l_lifesnew);
                    mEditor.commit();
                    l_life=mPref.getLong("Lifes",0);
                }
            }
        });

        ///                         BLOCK=====>>>>>>>>>   OPTION MOVIE NAME 2    TV_MOVIE2 ===========================================================================
        tv_movie2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_skip.setEnabled(false);
                iv_delete.setEnabled(false);
                iv_play.clearAnimation();
                iv_play.setVisibility(View.GONE);
                countDownTimer2.cancel();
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
                // Whole-string regular expression match of the second title against the answer.
                if (str_movie2.matches(str_answer)) {
                    if(mPref.getInt("SubLevelsholy",0)==i_levelplay)
                    {
                        mEditor = mPref.edit();
                        int i_SubLevelsholy = mPref.getInt("SubLevelsholy", 0) + 1;
                        mEditor.putInt("SubLevelsholy", i_SubLevelsholy).apply();
                        if((mPref.getLong("Lifes",0)) < 5)
                        {
                            mEditor = mPref.edit();
                            long l_lifesnew = mPref.getLong("Lifes", 0) + 1;
                            mEditor.putLong("Lifes", l_lifesnew);
                            mEditor.apply();
                        }
                    }                    tv_next.setVisibility(View.VISIBLE);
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
                    // Seconds taken, as in option 1: 90 minus the seconds still shown.
                    int i_timer2 = 90 - i_timer;
                    obj_db.updateholly1(al_Level1SongData.get(i_levelplay).str_level,i_timer2 + "");
                    mEditor = mPref.edit();
                    int level = mPref.getInt("Levels", 0) + 1;
                    if (level != al_Level1SongData.size()) {
                        mEditor.putInt("Levels", level);
                        mEditor.apply();
                    }
                    if (i_timer2 >= 1 && i_timer2 <= 30)
                    {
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

                    }
                    else if (i_timer2 > 30 && i_timer2 <= 60)
                    {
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
                    }
                    else if (i_timer2 > 60 && i_timer2 <= 90)
                    {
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
                } else if(mPref.getLong("Lifes", 0) > 0) {
                    mEditor = mPref.edit();
                    long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                    mEditor.putLong("Lifes", l_lifesnew);
                    mEditor.apply();
                }
            }


        });


        ///                         BLOCK=====>>>>>>>>>   OPTION MOVIE NAME 3 TV_MOVIE3 =========================================================================
        tv_movie3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_skip.setEnabled(false);
                iv_delete.setEnabled(false);
                countDownTimer2.cancel();
                iv_play.clearAnimation();
                iv_play.setVisibility(View.GONE);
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
                // Whole-string regular expression match of the third title against the answer.
                if (str_movie3.matches(str_answer))
                {
                    if(mPref.getInt("SubLevelsholy",0)==i_levelplay)
                    {
                        mEditor = mPref.edit();
                        int i_SubLevelsholy = mPref.getInt("SubLevelsholy", 0) + 1;
                        mEditor.putInt("SubLevelsholy", i_SubLevelsholy).apply();
                        if((mPref.getLong("Lifes",0)) < 5)
                        {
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
                    // The editor is taken before the timer parsing and is the one that writes
                    // Levels below.
                    mEditor = mPref.edit();
                    String str_Timer = (String) tv_time.getText();
                    int i_timer = Integer.parseInt(str_Timer);
                    int i_timer2 = 90 - i_timer;
                    obj_db.updateholly1(al_Level1SongData.get(i_levelplay).str_level,i_timer2 + "");
                    int level = mPref.getInt("Levels", 0) + 1;
                    // Same rule as the other options: Levels stops one short of the row count.
                    if (level != al_Level1SongData.size())
                    {
                        mEditor.putInt("Levels", level);
                        mEditor.apply();
                    }
                    // Same three reward bands of 50, 30 and 20 notes by seconds taken.
                    if (i_timer2 >= 1 && i_timer2 <= 30)
                    {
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

                    }
                    else if (i_timer2 > 30 && i_timer2 <= 60)
                    {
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

                    }
                    else if (i_timer2 > 60 && i_timer2 <= 90)
                    {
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
                }
                else if (mPref.getLong("Lifes", 0) > 0) {
                    mEditor = mPref.edit();
                    long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                    mEditor.putLong("Lifes", l_lifesnew);
                    mEditor.apply();
                }
            }
        });

        ///                         BLOCK=====>>>>>>>>>   OPTION MOVIE NAME 4 TV_MOVIE4 ========================================================================
        tv_movie4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_skip.setEnabled(false);
                iv_delete.setEnabled(false);
                countDownTimer2.cancel();
                iv_play.clearAnimation();
                iv_play.setVisibility(View.GONE);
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
                tv_next.setVisibility(View.GONE);
                // Whole-string regular expression match of the fourth title against the answer.
                if (str_movie4.matches(str_answer)) {
                    if(mPref.getInt("SubLevelsholy",0)==i_levelplay)
                    {
                        mEditor = mPref.edit();
                        int i_SubLevelsholy = mPref.getInt("SubLevelsholy", 0) + 1;
                        mEditor.putInt("SubLevelsholy", i_SubLevelsholy).apply();
                        if ((mPref.getLong("Lifes",0)) < 5)
                        {
                            mEditor = mPref.edit();
                            long l_lifesnew = mPref.getLong("Lifes", 0) + 1;
                            mEditor.putLong("Lifes", l_lifesnew);
                            mEditor.apply();
                        }
                    }                    iv_star1.setVisibility(View.VISIBLE);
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
                    // Seconds taken, for example 90 - 40 = 50, which falls in the 30-note band.
                    int i_timer2 = 90 - i_timer;
                    obj_db.updateholly1(al_Level1SongData.get(i_levelplay).str_level,i_timer2 + "");
                    mEditor = mPref.edit();
                    int level = mPref.getInt("Levels", 0) + 1;
                    if (level != al_Level1SongData.size())
                    {
                        mEditor.putInt("Levels", level);
                        mEditor.apply();
                    }
                    // Same banding as the other options; the star drawables differ only by band.
                    if (i_timer2 >= 1 && i_timer2 <= 30)
                    {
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

                    }
                    else if (i_timer2 > 30 && i_timer2 <= 60)
                    {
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

                    }
                    else if (i_timer2 > 60 && i_timer2 <= 90)
                    {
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
                }
                else if (mPref.getLong("Lifes", 0) > 0) {
                    mEditor = mPref.edit();
                    long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                    mEditor.putLong("Lifes", l_lifesnew);
                    mEditor.apply();
                    l_life=mPref.getLong("Lifes",0);
                }
            }
        });


        ///                         BLOCK=====>>>>>>>>>   BEFORE COMPLETE LEVEL COUNTDOWN  ========================================================================

        countDownTimer = new CountDownTimer(Fragment_GuessMovieName_MainScreenhollywood.this.l_startTimer, Fragment_GuessMovieName_MainScreenhollywood.this.l_interval) {


            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds, so 74 500 ms left displays as "74".
                tv_time.setText("" + millisUntilFinished / 1000);

            }

            @Override
            public void onFinish() {
                // Running out of time costs a life in the same way as a wrong choice, again only
                // while the count is above zero.
                if(mPref.getLong("Lifes",0)>0)
                {
                    mEditor = mPref.edit();
                    long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                    mEditor.putLong("Lifes", l_lifesnew);
                    mEditor.apply();
                    l_life=mPref.getLong("Lifes",0);
                }
                iv_play.clearAnimation();
                iv_play.setVisibility(View.GONE);
                // The song is paused here instead of stopped, and only if it is still playing.
                if (player.isPlaying()) {
                    player.pause();
                }
                iv_skip.setEnabled(false);
                tv_answerbox.setText("TIME UP");
                iv_play.setEnabled(false);
                iv_delete.setEnabled(false);
                // The clip limit is cancelled so its onFinish does not bring the play button back
                // after time is up.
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
                // All stars are dimmed; they stay hidden unless an earlier correct round made them
                // visible.
                iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                iv_star2.setBackgroundResource(R.drawable.star_big_deactivate);
                iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                // Forces the display to 0, since the last tick may have left 1 showing.
                tv_time.setText("0");}
        };

        // Starts the round clock, the clip and the progress animation; this call also creates
        // mProgressBarAnimator, which every later handler uses.
        OnStartplaysong();

        // Clip limit timer, created after OnStartplaysong because that method does not touch it.
        countDownTimer2 = new CountDownTimer(Fragment_GuessMovieName_MainScreenhollywood.this.l_startTimer2, Fragment_GuessMovieName_MainScreenhollywood.this.l_interval2) {
            @Override
            public void onTick(long millisUntilFinished) {
                // While the clip plays, each tick keeps the play button hidden and disabled.
                iv_play.setVisibility(View.GONE);
                iv_play.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // When the ten seconds run out the song stops and the play button returns with its
                // zoom-out animation so the user can replay the clip.
                player.stop();
                iv_play.setEnabled(true);
                iv_play.setVisibility(View.VISIBLE);
                iv_play.startAnimation(animzoomout);
            }
        };
        countDownTimer2.start();

        // Applies the colour theme of the current level; it is called again on restart and on
        // Next.
        RelativeLayoutMenu();
        return view;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {  case R.id.iv_fragment_guessmoviewmainscree_pause:
            Fragment fragmain = new Fragment_GuessMovieNameHollywood();
            getFragmentManager().beginTransaction()
                    .replace(R.id.ll_category_container, fragmain)
                    .commit();

            break;
            //=================== BUTTON MENU =======================================================================
            case R.id.iv_fragment_guessmoviewmainscree_menu: //  MENU BUTTON

                // The menu button is hidden while the menu dialog is open; the dialog's close icon
                // and the settings back button show it again.
                iv_menu.setVisibility(View.INVISIBLE);
                //Dialog Button Menu
                final Dialog dialog_menu = new Dialog(getActivity());
                dialog_menu.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.parseColor("#20999999")));
                dialog_menu.setContentView(R.layout.dialog_menu);
                dialog_menu.setCancelable(false);

                //Animated dialog of Arc
                ImageView iv_arc = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_arc);
                // Draws a 100-pixel stroked arc into a 400 by 400 bitmap to decorate the menu
                // dialog.
                bt_arc = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bt_arc);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(100);
                // Arc colour follows the level index; any other index keeps Paint's default
                // colour, which is black.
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
                RectF rectF = new RectF(100, 60, 700, 650);
                // The arc starts at -200 degrees and sweeps 120 degrees, drawn as an open stroke
                // without joining to the centre.
                canvas.drawArc(rectF, -200, 120, false, paint);
                iv_arc.setImageBitmap(bt_arc);

                //On Click Listener In dialog of Menu
                ImageView iv_menuicon = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menuicon);
                ImageView iv_dialoghint = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_hint);
                ImageView iv_dialogdelete = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_delete);
                ImageView iv_dialogskip = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_skip);
                // The three dialog buttons get level-matched circle backgrounds; any other level
                // keeps the layout's own backgrounds.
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
                // One Animation instance is shared by the arc and all three buttons so they
                // animate together.
                iv_arc.setAnimation(arcAnim);
                iv_dialogdelete.setAnimation(arcAnim);
                iv_dialoghint.setAnimation(arcAnim);
                iv_dialogskip.setAnimation(arcAnim);
                //less letter functionality
                iv_dialogdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting needs strictly more than 50 notes, so a balance of exactly 50
                        // is sent to note() instead.
                        if (mPref.getLong("Notes", 0) > 50) {
                            mEditor = mPref.edit();
                            long l_lifesnotes = mPref.getLong("Notes", 0) - 50;
                            mEditor.putLong("Notes", l_lifesnotes);
                            mEditor.apply();
                            tv_notes.setText("" + mPref.getLong("Notes", 0));
                            // Two wrong options are blanked, leaving the answer and one wrong
                            // title; for example if the answer is the first title, options 2 and 3
                            // are cleared and 4 stays.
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
                        }
                            else {
                                    // With too few notes the user is sent to the category fragment
                                    // and the dialog activity.
                                    note();
                                 }


                    }
                });
                //Hint functionality
                iv_dialoghint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The hint button closes the menu and opens the settings dialog instead.
                        dialog_menu.dismiss();
                        final Dialog dialog_setting = new Dialog(getActivity());
                        dialog_setting.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog_setting.setContentView(R.layout.dialog_setting);
                        ImageView iv_backdialog = (ImageView) dialog_setting.findViewById(R.id.iv_dialog_setting_back);
                        // Hardware volume keys now adjust music playback volume for the hosting
                        // activity.
                        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
                        iv_backdialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing settings brings back the menu button hidden when the
                                // menu opened.
                                iv_menu.setVisibility(View.VISIBLE);
                                dialog_setting.dismiss();
                            }
                        });
                        dialog_setting.show();
                    }
                });

                //dialog Menu icon
                iv_menuicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rotating menu icon closes the dialog and restores the menu button.
                        iv_menu.setVisibility(View.VISIBLE);
                        dialog_menu.dismiss();
                    }
                });

                //dialog menu show
                dialog_menu.show();

                break;

            //=================== BUTTON COMPLETE LEVEL MENU=======================================================================
            case R.id.iv_fragment_guessmoviewmainscree_completelevelrestart:
                 // Restart needs at least one life; with none left the levels screen opens through
                 // checklifes.
                 if (mPref.getLong("Lifes", 0) > 0) {
                if(i_levelplay<=4)
                {
                    // Restart replays the same row, so it reuses i_levelplay without changing it.
                    int i_restartlevel=i_levelplay;
                    iv_delete.setEnabled(true);
                    iv_skip.setEnabled(true);
                    iv_star1.clearAnimation();
                    iv_star2.clearAnimation();
                    iv_star3.clearAnimation();
                    RelativeLayoutMenu();
                    // Restarts both clocks and the clip first; playSong reads the row's directory
                    // path through i_levelplay, so reloading the strings afterwards does not
                    // change which clip plays.
                    countDownTimer.start();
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
                    // Resets the answer box to its neutral background and empty text from the
                    // settled state.
                    tv_answerbox.setBackgroundResource(R.drawable.answer_box);
                    tv_answerbox.setText("");
                    iv_play.setVisibility(View.GONE);
                    tv_movie1.setEnabled(true);
                    tv_movie2.setEnabled(true);
                    tv_movie3.setEnabled(true);
                    tv_movie4.setEnabled(true);
                    iv_play.setEnabled(true);
                    // Restarts the progress animation created in OnStartplaysong.
                    mProgressBarAnimator.start();
                } } else {checklifes();}


                break;
            case R.id.iv_fragment_guessmoviewmainscree_completelevelmenu:
                // Opens the hollywood level screen as an activity through an explicit Intent.
                Intent intent = new Intent(getActivity(), Fragment_levelHollywood.class);
                startActivity(intent);
                break;
            case R.id.iv_fragment_guessmoviewmainscree_completelevelquit:
                //Quit Functionality
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setTitle("Warning");
                alertDialogBuilder
                        .setMessage("Do you want to close the game?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        appExit();
                                    }
                                })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;
            case R.id.tv_fragment_guessmoviewmainscree_completenext:
                // Next moves to the following row; after the last handled index the round ends.
                i_levelplay = i_levelplay + 1;
                // Reaching index 5 replaces this fragment with the follow-up quiz screen instead
                // of loading another row.
                if(i_levelplay == 5) {
                    Fragment frag_level = new Fragment_QuickSnapShot_mainScreenholly();
                    getFragmentManager().beginTransaction()
                            .replace(R.id.ll_category_container, frag_level)
                            .commit();
                }   else
                {
                iv_skip.setEnabled(true);
                iv_delete.setEnabled(true);
                iv_play.setEnabled(true);
                // Loads and starts the next round only for indices up to 4, matching the five rows
                // and themes this screen handles.
                if (i_levelplay<=4)
            {
                countDownTimer.start();
                countDownTimer2.start();
                // Theme is applied before the texts change so colours already match the new level
                // index.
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

                // Plays the clip for the new i_levelplay from that row's directory path.
                playSong();
                iv_play.setVisibility(View.GONE);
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
                // Restarts the circular progress animation for the new round.
                mProgressBarAnimator.start();
            }
            }

                break;

            //delete functionality ==========================================================
            case R.id.iv_fragment_guessmoviewmainscree_delete:
                // Same threshold as the menu's delete: strictly more than 50 notes, otherwise
                // note() is called.
                if (mPref.getLong("Notes", 0) > 50) {
                    AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder1.setTitle("Trash Letter");
                    alertDialogBuilder1
                            .setMessage("Remove extra letters for 50 notes.")
                            .setCancelable(false)
                            .setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // The delete button is disabled after one use and only
                                            // re-enabled by restart or Next.
                                            iv_delete.setEnabled(false);
                                            mEditor = mPref.edit();
                                            long l_lifesnotes = mPref.getLong("Notes", 0) - 50;
                                            mEditor.putLong("Notes", l_lifesnotes);
                                            mEditor.apply();
                                            tv_notes.setText("" + mPref.getLong("Notes", 0));
                                            // Blanks two wrong options using the same answer
                                            // matching as the menu's delete.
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
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alertDialog2 = alertDialogBuilder1.create();
                    alertDialog2.show();
                } else {
                    note();
                }
                break;

            //=================             BUTTON: SKIP SONG         ==================================

            case R.id.iv_fragment_guessmoviewmainscree_volume: // skip
                // Skip works only when all five skip clips are already in the song folder;
                // otherwise they are downloaded first.
                skip_path0 = new File("/sdcard/SongPlaySample/GuessMovieNamehollywood/" + al_songname[0]);
                skip_path1 = new File("/sdcard/SongPlaySample/GuessMovieNamehollywood/" + al_songname[1]);
                skip_path2 = new File("/sdcard/SongPlaySample/GuessMovieNamehollywood/" + al_songname[2]);
                skip_path3 = new File("/sdcard/SongPlaySample/GuessMovieNamehollywood/" + al_songname[3]);
                skip_path4 = new File("/sdcard/SongPlaySample/GuessMovieNamehollywood/" + al_songname[4]);
                // All five files must exist; if even one is missing every clip is downloaded
                // again.
                if (skip_path0.exists() && skip_path1.exists() && skip_path2.exists() && skip_path3.exists() && skip_path4.exists() )
                {
                    SkipsongFunctionality();
                } else
                {
                    // Uses the connectivity value captured when the view was created.
                    if (isInternetPresent)
                    {
                        // Song and both clocks stop while downloading; the last download task
                        // restarts the clocks.
                        player.stop();
                        countDownTimer.cancel();
                        countDownTimer2.cancel();
                        // One task per URL; execute() queues tasks on AsyncTask's default serial
                        // executor, so they run one at a time in submission order and count_name
                        // advances in the same order as the URLs.
                        for (int i = 0; i < al_songlist.length; i++)
                        {
                            new DownloadFileFromURL().execute(al_songlist[i]);
                        }
                    } else
                    {
                        // Without a connection the skip attempt ends with an alert and the round
                        // continues unchanged.
                        showAlertDialog(getActivity(), "No Internet Connection",
                                "You don't have internet connection.", false);
                    }
                }
                break;
            //===========================================================================
            case R.id.iv_fragment_guessmoviewmainscree_play: //play
                // Play restarts the clip limit and the clip, plus the zoom-in animation on the
                // button.
                iv_play.clearAnimation();
                countDownTimer2.start();
                iv_play.startAnimation(animzoomin);
                playSong();
                // If the first playSong left the clip not playing, it is tried once more.
                if (player != null && !player.isPlaying()) {
                    playSong();
                }
                // Restarts the circular progress animation along with the replay.
                mProgressBarAnimator.start();
                iv_play.setVisibility(View.GONE);
                break;
            case R.id.iv_fragment_guessmoviewmainscree_pausesong://pause song
                // Stopping the clip shows the play button; the next playSong releases this stopped
                // player and builds a new one.
                player.stop();
                iv_play.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Default animation: fills the circular bar to 1 (full) over 10 000 ms, the same length as the
     * clip limit.
     */
    private void animate(final HoloCircularProgressBar progressBar, final AnimatorListener listener) {
        final int i_duration = 10000;

        final float progress = 1;
        animate(progressBar, listener, progress, i_duration);
    }

    /**
     * Creates the animator, stores it in mProgressBarAnimator for the round handlers to start, end
     * or cancel, and starts it straight away.
     */
    private void animate(final HoloCircularProgressBar progressBar, final AnimatorListener listener,
                         final float progress, final int duration) {

        // With a single value the animator takes its start from the bar's current progress and
        // runs to the given target.
        mProgressBarAnimator = ObjectAnimator.ofFloat(progressBar, "progress",
                progress);
        mProgressBarAnimator.setDuration(duration);

        mProgressBarAnimator.addListener(new AnimatorListener() {

            @Override
            public void onAnimationCancel(final Animator animation) {
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // On end the bar is set to the target, so ending early through end() still leaves
                // it full.
                progressBar.setProgress(progress);
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
            }

            @Override
            public void onAnimationStart(final Animator animation) {
            }
        });
        // The caller's listener is added after the internal one, so both receive every event.
        if (listener != null) {
            mProgressBarAnimator.addListener(listener);
        }
        // Each animation frame pushes the animated float into the bar.
        mProgressBarAnimator.addUpdateListener(new AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                progressBar.setProgress((Float) animation.getAnimatedValue());
            }
        });
        mProgressBarAnimator.start();
    }
    //========================PROGRESS CIRCULAR BAR==========================
    private void OnStartplaysong()
    {
        // The round clock must already be built when this runs; the clip then starts and animate
        // creates mProgressBarAnimator.
        countDownTimer.start();
        playSong();
        // The listener ends the animation when it is cancelled; its other callbacks do nothing.
        animate(mHoloCircularProgressBar, new AnimatorListener() {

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
    //==============================PLAY SONG ===========================================================
    public void playSong() {
        // Plays the current row's clip on a new MediaPlayer each call, preparing synchronously
        // before starting.
        try {
            // The file actually played is the row's directory path from the database.
            String str_PATH_FROM_DATABASE=al_Level1SongData.get(i_levelplay).getStr_directorypath().trim();
              // This static path is only logged and does not affect which file plays.
              String PATH_TO_FILE = "/sdcard/SongPlaySample/GuessMovieNamehollywood/" + Fragment_GuessMovieNameHollywood.al_songname[i_levelplay];
            Log.e("PATH OF FILE STATIC",PATH_TO_FILE);
            Log.e("PATH OF FILE FROM DATABASE",str_PATH_FROM_DATABASE);
            // The previous player is released first so only one MediaPlayer holds the audio.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            player.setDataSource(str_PATH_FROM_DATABASE);
            player.prepare();
            player.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ==============    Stop audio when Fragment stop.   ==============

    @Override
    public void onStop() {
        super.onStop();
        // The clip is stopped whenever the fragment stops, so it does not keep playing in the
        // background.
        player.stop();
    }

    // ==============  Show Value after onResume of dialog.   ==============
    @Override
    public void onResume() {
        // Returning from a dialog or activity shows the menu button again and refreshes the note
        // count, which other screens may have changed.
        super.onResume();
        iv_menu.setVisibility(View.VISIBLE);
        tv_notes.setText("" + mPref.getLong("Notes", 0));


    }

    @Override
    public void onPause() {
        // Pausing cancels the round clock and ends the progress animation; the clip limit timer
        // keeps running, and onResume does not restart the round clock.
        super.onPause();
        countDownTimer.cancel();
        mProgressBarAnimator.end();
    }

    //                   =================      open levels screen when no lifes are left      ====================
    public void checklifes() {
        // Opens the hollywood level screen when no lives are left for a restart.
        Intent intent = new Intent(getActivity(), Fragment_levelHollywood.class);
        startActivity(intent);
    }

    //=================  RelativeLayout  ======================

    public void RelativeLayoutMenu() {

        // Colours the header, timer ring, lower layer, result panel, progress arc and the centre
        // circle by level; any index outside 0 to 4 leaves the current theme unchanged.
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
    // ================================================= NOTE TO PLAy FUNTION AND LETTER LESS FUNCTION=======================================================
    public void note() {
        // Sends the user away when notes run short: the category fragment replaces this one, then
        // Activity_dialog is started on top.
        Fragment frag = new Fragment_GuessMovieNameHollywood();
         getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).commit();
        Intent intent = new Intent(getActivity(), Activity_dialog.class);
        startActivity(intent);
    }


    //=== ===========  app exit  ==============================================================

    private void appExit() {
        // Finishes the hosting activity, then brings the home screen forward through a new-task
        // home intent.
        getActivity().finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //======================   ALERT DIALOG ==================================
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        // Shows a simple titled message; the status argument has no effect on the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);
        // The OK button's listener is empty, so pressing it just dismisses the dialog.
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Replacement rows for skipping, loaded from the database when a skip is confirmed and indexed
     * by i_levelplay like the main list.
     */
    public static ArrayList<Bean_DatabaseGuessMovieName> al_skip1 = new ArrayList<Bean_DatabaseGuessMovieName>();
    /**
     * Rows for the current set of levels; static, so every instance shares it, and it is reloaded
     * after a skip rewrites a row.
     */
    public static ArrayList<Bean_DatabaseGuessMovieName> al_Level1SongData = new ArrayList<Bean_DatabaseGuessMovieName>();

    //======================   SKIP FUNCTIONALITY ==================================
    public void SkipsongFunctionality() {
        // A row can be skipped only while its skip flag is exactly "True"; a confirmed skip writes
        // "false", so a second attempt on that row shows the toast.
        if (al_Level1SongData.get(i_levelplay).str_skip.matches("True")) {
            // Skipping needs at least 100 notes, so exactly 100 is enough, unlike delete's strict
            // 50 threshold.
            if (mPref.getLong("Notes", 0) >= 100) {

                AlertDialog.Builder alertDialogBuilder_skip = new AlertDialog.Builder(getActivity());
                alertDialogBuilder_skip.setTitle("To Skip this level you need 100 notes");
                alertDialogBuilder_skip
                        .setMessage("Are you sure?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The clip limit, progress animation and song stop; the
                                        // 90-second round clock is not cancelled and keeps
                                        // counting through the skip.
                                        countDownTimer2.cancel();
                                        mProgressBarAnimator.cancel();
                                        player.stop();
                                        iv_play.clearAnimation();
                                        iv_play.setVisibility(View.GONE);
                                        // Loads the replacement rows, whose entry at i_levelplay
                                        // supplies the new song and options.
                                        al_skip1 = obj_db.getskiplevel1holy();
                                        mEditor = mPref.edit();
                                        long l_lifesnotes = mPref.getLong("Notes", 0) - 100;
                                        mEditor.putLong("Notes", l_lifesnotes);
                                        mEditor.apply();
                                        tv_notes.setText("" + mPref.getLong("Notes", 0));
                                        // Overwrites the current level's row with the
                                        // replacement's music, titles, answer and directory path,
                                        // and sets its skip flag to "false".
                                        obj_db.update_skip1holy(al_Level1SongData.get(i_levelplay).str_level,al_skip1.get(i_levelplay).getStr_music(), al_skip1.get(i_levelplay).getStr_movie1(),
                                                al_skip1.get(i_levelplay).getStr_movie2(), al_skip1.get(i_levelplay).getStr_movie3(), al_skip1.get(i_levelplay).getStr_movie4(),
                                                al_skip1.get(i_levelplay).getStr_answer(), "false", al_skip1.get(i_levelplay).getStr_directorypath());

                                        // Rereads the rows so the list and the comparison strings
                                        // reflect the rewritten row.
                                        al_Level1SongData = obj_db.getRecordhollywood();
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
                                        countDownTimer2.start();
                                        // playSong now plays the replacement's directory path
                                        // stored by the update.
                                        playSong();
                                        mProgressBarAnimator.start();
                                    }
                                })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog_skip = alertDialogBuilder_skip.create();
                alertDialog_skip.show();
            } else {
                note();
            }
        } else {
            // A row whose flag is not "True" cannot be skipped again.
            Toast.makeText(getActivity(), "Already used this option", Toast.LENGTH_LONG).show();
        }
    }
    //================== = Skip songs download into the audio file folder =================

    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * Each download task keeps its own progress dialog, shown before its work and dismissed
         * when it finishes.
         */
        ProgressDialog pDialog;


        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Every queued task runs onPreExecute as soon as it is executed, so several
            // indeterminate dialogs can be open at once.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setTitle("Song Quiz Up");
            pDialog.setMessage("Connecting...");
            pDialog.setIndeterminate(true);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                // Only the first URL argument is used; each task is given one address.
                URL url = new URL(f_url[0]);
                Log.e("video url=====", f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                input = new BufferedInputStream(url.openStream(), 8192);
                // The target name comes from the shared counter, not from the URL, so with serial
                // execution task i writes al_songname[i].
                output = new FileOutputStream("/sdcard/SongPlaySample/GuessMovieNamehollywood/" + al_songname[count_name]);
                Log.e("video Name=====", al_songname[count_name]);


                // Copies the stream in 1 024-byte chunks until read returns -1 at end of stream.
                byte data[] = new byte[1024];
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();


            } catch (Exception e) {
                // On any failure both streams are closed and, if the output file had been opened,
                // the partial file is deleted.
                try { if (output != null) output.close(); if (input != null) input.close(); } catch (IOException e1) { }
                if (output != null) new File("/sdcard/SongPlaySample/GuessMovieNamehollywood/" + al_songname[count_name]).delete();
                Log.e("Error: ", "" + e.getMessage());
            }
            // The counter advances whether or not the download succeeded, so later tasks still
            // write the next file names.
            count_name++;
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            System.out.println("Videos copied to memory card==========");
            // Each task dismisses only its own dialog.
            pDialog.dismiss();
            // Once the counter reaches the number of URLs it is reset, both clocks restart and the
            // skip flow resumes; a failed download does not stop this step, since the counter
            // advanced anyway.
            if (count_name == al_songlist.length) {
                count_name = 0;
                countDownTimer.start();
                countDownTimer2.start();
                SkipsongFunctionality();
            }


        }

    }

}
