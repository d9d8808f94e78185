/*
 * Runs one timed word-bubble round of a song quiz. A song loops while eight bubbles drift and
 * bounce in a frame; bubbles with an index below the word count carry the comma-separated words of
 * the level's answer, and tapping them builds the answer. onCreateView reads the level index and
 * database rows, creates the bubbles and starts the 30-second timer. onDraw1 moves a bubble one
 * step and reposts itself on that bubble's Handler, so each bubble runs its own loop until its
 * stored runnable is removed. When the number of taps equals the number of words, the built text
 * is compared with the stored answer and the shared preferences "Notes", "Lifes" and "SubLevel4"
 * are updated. Restart, next level and the paid skip all stop the old bubbles and rebuild them the
 * same way; before a skip, five sample files are downloaded if any is missing locally.
 */
package com.norlatia.latestsongpopquiz.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatia.latestsongpopquiz.Bean.Bean;
import com.norlatia.latestsongpopquiz.Bean.Bean_Database_FloatingBubbles;
import com.norlatia.latestsongpopquiz.Database.DatabaseHandler;
import com.norlatia.latestsongpopquiz.Internet.ConnectionDetector;
import com.norlatia.latestsongpopquiz.feedback.AppRater;
import com.norlatia.quiz.Activity_dialog;
import com.norlatia.quiz.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;

/**
 * Keeps the round's state in fields shared by the lifecycle callbacks, the per-bubble tap
 * listeners, the timer callbacks and the skip dialog. All of these run on the main thread except
 * doInBackground of the download task.
 */
public class Fragment_FloatingBubbles_MainScreen extends Fragment implements View.OnClickListener {

    /**
     * iv_skip is bound to the view whose id ends in _volume, and onClick treats that id as the
     * skip button; iv_back is bound to the _pause id and leaves the round.
     */
    ImageView iv_skip, iv_menu, iv_completemenu, iv_completequit, iv_completerestart, iv_back,
            iv_star1, iv_star2, iv_star3;
    /**
     * rl_aftercomplete is the result panel shown on a win, a wrong answer or time up; rl_menu,
     * rl_time and rl_downlayer only get their colours from RelativeLayoutMenu.
     */
    RelativeLayout rl_aftercomplete, rl_menu, rl_time, rl_downlayer;
    TextView tv_next;
    SharedPreferences mPref;
    DatabaseHandler obj_db;
    /**
     * Collects the tapped words, each followed by a space; it is emptied on a win, a restart and a
     * confirmed skip, but not after a wrong answer.
     */
    StringBuilder str_builder;
    SharedPreferences.Editor mEditor;
    /**
     * l_notes holds only the value read at creation; the shown total is later refreshed straight
     * from preferences.
     */
    long l_notes, l_life;
    /**
     * Words of the current level, split from the stored bubble string at commas; its length is the
     * number of taps that completes an answer.
     */
    String[] str_buuble_split;
    String str_result, str_db_bubble, str_song, str_databaseresult;
    TextView tv_time, tv_notes, tv_level, tv_guessmoviename,
            tv_answerbox, tv_levelcomplete;
    TextView img;
    /**
     * One Bean per bubble, holding position, velocity, view, Handler and the runnable last posted
     * for it; each rebuild replaces the list after stopBubbles has cleared the old entries' loops.
     */
    ArrayList<Bean> list;
    ArrayList<Integer> listXIndexes, listYIndexes;
    Bitmap bt_arc;
    /**
     * Level rows from getRecord4, indexed by i_levelplay; every lookup assumes a row exists at
     * that index, or get() throws IndexOutOfBoundsException.
     */
    ArrayList<Bean_Database_FloatingBubbles> al_Level4SongData = new ArrayList<Bean_Database_FloatingBubbles>();
    MediaPlayer player;
    /**
     * Alternate rows from getskip4, read only when a skip is confirmed and copied over the row at
     * the same level index.
     */
    ArrayList<Bean_Database_FloatingBubbles> al_skip = new ArrayList<Bean_Database_FloatingBubbles>();
    /**
     * r1 is overwritten by every step of every bubble, so only the copy stored in each Bean
     * through setR identifies that bubble's pending step.
     */
    Runnable r1;
    /**
     * i_size counts taps including the current one: it starts at 1 and is compared before being
     * incremented, so with three words the third tap sees 3 and ends the answer. The x, y and
     * width1 fields are used by the restart and next-level rebuilds; onCreateView and the skip
     * dialog declare locals of the same names instead.
     */
    int x, y, i_levelplay = 0, i_size = 1, width1;
    DisplayMetrics displaymetrics = new DisplayMetrics();
    FrameLayout lin;
    private int width;
    private int height;
    /**
     * The timer runs 30000 ms in 1000 ms ticks; the win scoring assumes this length through its
     * literal 30 minus the seconds on screen.
     */
    private final long l_startTimer = 30000;
    private final long l_interval = 1000;
    ArrayList<String> listRandom = new ArrayList<String>();
    private int _x = 0;
    private int _y = 0;
    Bean bean;
    private final long l_startTimer2 = 10000;
    private final long l_interval2 = 1000;
    /**
     * path0 to path3 name four files from Fragment_GuessVideoClips.al_songname and decide which
     * screen follows the last level; skip_path0 to skip_path4 are this class's five sample files,
     * checked before a skip.
     */
    File path0, path1, path2, path3, skip_path0, skip_path1, skip_path2, skip_path3, skip_path4;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Download URLs for the skip path, one for each name in al_songname at the same index; a task
     * writes to the name at count_name, so names match URLs only while the tasks run in the order
     * they were started.
     */
    public static String al_songlist[] = {
            "http://media.example/client/song/skip//humko_pyar_hua.mp3",
            "http://media.example/client/song/skip//ishq_wala_love.mp3",
            "http://media.example/client/song/skip//dil_tu_hi_bataa.mp3",
            "http://media.example/client/song/skip//sunn_raha_hai.mp3",
            "http://media.example/client/song/skip//tujhe_sochta_hoon.mp3"
    };
    public static String al_songname[] = {"humko_pyar_hua.mp3", "ishq_wala_love.mp3", "dil_tu_hi_bataa.mp3", "sunn_raha_hai.mp3",
            "tujhe_sochta_hoon.mp3"};
    /**
     * Number of download tasks that have finished doInBackground, counted whether the copy worked
     * or failed; onPostExecute resets it to 0 when it reaches the length of al_songname.
     */
    int count_name = 0;
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer2;
    Animation zoomout_image1, zoomin_image1, heartbeat;
    Typeface tf_Roboto_Bold, tf_Roboto_Medium, tf_Roboto_Regular;
    MediaPlayer mediaPlayer;
    /**
     * Delay in milliseconds between two steps of a bubble, so each bubble moves about ten times
     * per second.
     */
    final int FRAME_RATE = 100;


    /**
     * Builds the round from the level index in Fragment_FloatingBubbles.i_levelp. It loads the
     * rows, lays out the eight bubbles, starts their loops, the timer and the song, and then
     * colours the bars for the level.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Connectivity is checked once, here; the skip path later relies on this stored result
        // even if the network has changed since.
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();

        path0 = new File("/sdcard/SongPlaySample/GuessVideoClips/" + Fragment_GuessVideoClips.al_songname[0]);
        path1 = new File("/sdcard/SongPlaySample/GuessVideoClips/" + Fragment_GuessVideoClips.al_songname[1]);
        path2 = new File("/sdcard/SongPlaySample/GuessVideoClips/" + Fragment_GuessVideoClips.al_songname[2]);
        path3 = new File("/sdcard/SongPlaySample/GuessVideoClips/" + Fragment_GuessVideoClips.al_songname[3]);

        mPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        obj_db = new DatabaseHandler(getActivity());
        // This list is reloaded only after a skip rewrites a row.
        al_Level4SongData = obj_db.getRecord4();
        heartbeat = AnimationUtils.loadAnimation(getActivity(), R.anim.heartbeat);

        str_builder = new StringBuilder();
        View rootView = inflater.inflate(R.layout.fragment_floatingbubbles_mainscreen, container, false);

        iv_skip = (ImageView) rootView.findViewById(R.id.iv_fragmentfloatingbubbles_mainscreen_volume);
        tv_level = (TextView) rootView.findViewById(R.id.tv_fragment_floatingbubblesmainscreen_level);
        tv_notes = (TextView) rootView.findViewById(R.id.tv_fragment_floatingbubblesmainscreen_notes);
        tv_time = (TextView) rootView.findViewById(R.id.tv_fragment_floatingbubblesmainscreen_time);
        tv_answerbox = (TextView) rootView.findViewById(R.id.tv_fragment_floatingbubblesmainscreen_answerbox);
        tv_guessmoviename = (TextView) rootView.findViewById(R.id.tv_fragment_floatingbubblesmainscreen_guesssongname);
        iv_completemenu = (ImageView) rootView.findViewById(R.id.iv_fragment_floatingbubble_completelevelmenu);
        iv_menu = (ImageView) rootView.findViewById(R.id.iv_fragment_floatingbubblesmainscreen_menu);
        iv_completequit = (ImageView) rootView.findViewById(R.id.iv_fragment_floatingbubble_completelevelquit);
        iv_completerestart = (ImageView) rootView.findViewById(R.id.iv_fragment_floatingbubble_completelevelrestart);
        tv_next = (TextView) rootView.findViewById(R.id.tv_fragment_floatingbubble_completenext);
        rl_aftercomplete = (RelativeLayout) rootView.findViewById(R.id.rl_fragment_floatingbubble_aftercomplete);
        iv_back = (ImageView) rootView.findViewById(R.id.iv_fragment_floatingbubblesmainscreen_pause);
        iv_star1 = (ImageView) rootView.findViewById(R.id.iv_fragmentfloatingbubbles_mainscreen_star1);
        iv_star2 = (ImageView) rootView.findViewById(R.id.iv_fragmentfloatingbubbles_mainscreen_star2);
        iv_star3 = (ImageView) rootView.findViewById(R.id.iv_fragmentfloatingbubbles_mainscreen_star3);
        rl_menu = (RelativeLayout) rootView.findViewById(R.id.rl_fragment_floatingbubblesmenu);
        rl_time = (RelativeLayout) rootView.findViewById(R.id.rl_floatinbubble_time);
        rl_downlayer = (RelativeLayout) rootView.findViewById(R.id.rl_fragment_floatingbubbles_downlayer);
        tv_levelcomplete = (TextView) rootView.findViewById(R.id.tv_fragment_floatingbubblesmainscreen_Levelcomplete);
        zoomin_image1 = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);

        lin = (FrameLayout) rootView.findViewById(R.id.linear);
        tv_answerbox.setGravity(Gravity.CENTER);

        iv_skip.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_completemenu.setOnClickListener(this);
        iv_completequit.setOnClickListener(this);
        iv_completerestart.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
        tv_next.setOnClickListener(this);

        tf_Roboto_Bold = Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Bold_0.ttf");
        tf_Roboto_Medium = Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Medium_0.ttf");
        tf_Roboto_Regular = Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Regular_0.ttf");

        // Notes default to 0 when the preference has never been written.
        l_notes = mPref.getLong("Notes", 0);
        tv_notes.setText("" + l_notes);

        tv_level.setTypeface(tf_Roboto_Bold);
        tv_notes.setTypeface(tf_Roboto_Bold);
        tv_time.setTypeface(tf_Roboto_Regular);
        tv_guessmoviename.setTypeface(tf_Roboto_Bold);
        tv_answerbox.setTypeface(tf_Roboto_Medium);
        tv_levelcomplete.setTypeface(tf_Roboto_Bold);
        tv_next.setTypeface(tf_Roboto_Bold);

        obj_db = new DatabaseHandler(getActivity());
        // The index selects the row; the level key passed to the database on a win is that row's
        // str_level, not this index.
        i_levelplay = Fragment_FloatingBubbles.i_levelp;
        str_song = al_Level4SongData.get(i_levelplay).str_song.toString();
        String str_db_bubble = al_Level4SongData.get(i_levelplay).str_bubble.toString();
        // The pieces are used as they are, without trimming, so any space next to a comma stays in
        // that bubble's text and inside the built answer.
        str_buuble_split = str_db_bubble.split(",");
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // height is the vertical bound for motion, 275 dp converted to pixels by dpToPx; width is
        // the full screen width in pixels.
        height = dpToPx(275);
        width = displaymetrics.widthPixels;
        list = new ArrayList<Bean>();
        ArrayList<Integer> listXIndexes = new ArrayList<Integer>();
        ArrayList<Integer> listYIndexes = new ArrayList<Integer>();
        // How many 100-pixel columns fit across; a 1080-pixel screen gives 10. A screen narrower
        // than 100 pixels would give 0, and i % width1 would then throw ArithmeticException.
        int width1 = width / 100;
        int x = 0, y = 0;
        // There are always eight bubbles, one per entry of i_images. If a level has more than
        // eight words, the extra words get no bubble and i_size can never reach the word count.
        for (int i = 0; i < 8; i++) {
            Bean bean = new Bean();
            bean.setX(x);
            bean.setY(y);

            // Even bubbles move 5 to 14 pixels right and exactly 5 down per step, since nextInt(1)
            // is always 0. Odd bubbles move 3 pixels across and 6 vertically, with each sign taken
            // from the parity of a random number.
            if (i % 2 == 0) {
                Random randy = new Random();
                int signx = randy.nextInt(10) + 5;
                int signy = randy.nextInt(1) + 5;
                bean.setxVelocity(signx);
                bean.setyVelocity(signy);
            } else {
                Random randy = new Random();
                int signx = randy.nextInt(50) + 10;
                int signy = randy.nextInt(50) + 10;
                bean.setxVelocity((signx % 2 == 0) ? -3 : 3);
                bean.setyVelocity((signy % 2 == 0) ? 6 : -6);
            }
            Random randy = new Random();
            final TextView img = new TextView(getActivity());

            // Bubbles past the last word stay blank and disabled, so their tap listeners never run
            // and a tap on them never counts.
            if (i < str_buuble_split.length) {
                img.setText(str_buuble_split[i]);
                if (i <= str_buuble_split.length) {
                    img.setEnabled(true);
                }
            } else {
                img.setEnabled(false);
            }
            img.setTextColor(Color.BLACK);
            img.setId(i);
            img.setX(x);
            img.setY(y);
            img.setGravity(Gravity.CENTER);
            img.setTextSize(15);
            // The index picks one of the eight bubble backgrounds; i_images is filled when the
            // fragment is constructed, before this runs.
            img.setBackgroundResource(i_images[i]);
            // The size is in pixels: 120 here, while the rebuilds use 100; onDraw1 bounces with a
            // fixed size of 100 in both cases.
            img.setLayoutParams(new FrameLayout.LayoutParams(120, 120));
            lin.addView(img);
            bean.setImg(img);
            // A Handler made here is bound to the main thread's looper, so every step of this
            // bubble runs on the UI thread.
            bean.setHandler(new Handler());
            list.add(bean);

            // Start positions are staggered. The bubble just placed keeps (x, y); the next one is
            // 100 pixels further right and 20 to 59 lower, or, when i is a multiple of width1,
            // back at x 0 and 50 to 74 lower. Bubble 0 always starts at (0, 0), which onDraw1
            // turns into (25, 10) on its first step.
            int y1 = randy.nextInt(40) + 20;
            if (i % width1 == 0) {
                y1 = randy.nextInt(25) + 50;
                y = y + y1;
                x = 0;

            } else {
                x = x + 100;
                y = y + y1;
            }
        }
        // Each call makes the first step and posts the next, so from here every bubble runs its
        // own loop.
        for (Bean bean : list) {
            onDraw1(bean);
        }

        // onDraw1 sets a new tap listener on every step, so this one, which only stops the first
        // bubble, is replaced on that bubble's next step, about 100 ms later.
        list.get(0).getImg().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                list.get(0).getHandler().removeCallbacks(list.get(0).getR());

            }
        });
        // Shows whole seconds left through integer division; 22999 ms shows 22.
        countDownTimer = new CountDownTimer(l_startTimer, l_interval) {

            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setText("" + millisUntilFinished / 1000);

            }

            @Override
            public void onFinish() {
                tv_time.setText("0");
                if (mPref.getLong("Lifes", 0) > 0) {
                    mEditor = mPref.edit();
                    long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                    mEditor.putLong("Lifes", l_lifesnew);
                    mEditor.apply();
                    l_life = mPref.getLong("Lifes", 0);
                }
                player.pause();
                tv_answerbox.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                tv_next.setVisibility(View.GONE);
                tv_guessmoviename.setVisibility(View.GONE);
                iv_menu.setVisibility(View.GONE);
                rl_aftercomplete.setVisibility(View.VISIBLE);
                iv_skip.setEnabled(false);
                tv_answerbox.setText("TIME UP !");
                tv_answerbox.setTextColor(Color.RED);
                // Only word counts of 3 or 4 hide bubbles here, and both branches hide bubbles 0
                // to 3; with other counts the bubbles stay on screen and keep moving.
                if (str_buuble_split.length == 4) {
                    list.get(0).getImg().setVisibility(View.GONE);
                    list.get(1).getImg().setVisibility(View.GONE);
                    list.get(2).getImg().setVisibility(View.GONE);
                    list.get(3).getImg().setVisibility(View.GONE);

                } else if (str_buuble_split.length == 3) {
                    list.get(0).getImg().setVisibility(View.GONE);
                    list.get(1).getImg().setVisibility(View.GONE);
                    list.get(2).getImg().setVisibility(View.GONE);
                    list.get(3).getImg().setVisibility(View.GONE);
                }

            }
        };

        // The timer starts before the song, so time spent preparing the file counts against the
        // player.
        countDownTimer.start();
        // A second attempt is made only when the first call left a player that is not playing;
        // each call releases the old MediaPlayer and creates a new one.
        playSong();
        if (player != null) {
            if (!player.isPlaying()) {
                playSong();

            }
        }
        RelativeLayoutMenu();
        return rootView;
    }

    /**
     * Moves one bubble by one step, reattaches its tap listener and posts the next step on the
     * bubble's Handler. The method keeps calling itself every FRAME_RATE ms until removeCallbacks
     * is given the runnable stored in the Bean.
     */
    public void onDraw1(final Bean bean) {

        int x = bean.getX();
        int y = bean.getY();
        int xVelocity = bean.getxVelocity();
        int yVelocity = bean.getyVelocity();

        // Move the bubble one step and bounce it off the area edges
        if (x <= 0 && y <= 0) {
            x = 25;
            y = 10;
        } else {
            x = x + xVelocity;
            y = y + yVelocity;
            int imageSize = 100;
            // Reaching an edge only reverses the velocity; the position is not clamped, so the
            // bubble comes back on the next step. With width 1080, x 975 and velocity 10 give 985,
            // which is at least 980, so the velocity becomes -10 and the next step gives 975.
            if (x >= (width - imageSize) || x <= 0) {
                xVelocity = xVelocity * -1;

                bean.setxVelocity(xVelocity);
            }
            if (y >= (height - imageSize) || y <= 0) {
                yVelocity = yVelocity * -1;

                bean.setyVelocity(yVelocity);
            }

            // A bubble that gets past the bottom or right bound is sent back to (0, 0), which the
            // next step turns into (25, 10).
            if (y > height) {

                y = 0;
                x = 0;
            }

            if (x >= width) {

                y = 0;
                x = 0;
            }
        }

        bean.setX(x);
        bean.setY(y);
        bean.getImg().setX(x);
        bean.getImg().setY(y);
        // A new runnable is made for each step and stored in the Bean before it is posted, so
        // removeCallbacks targets the step that is actually pending.
        r1 = new Runnable() {
            public void run() {
                bean.getImg().invalidate();
                onDraw1(bean);
            }
        };
        bean.setR(r1);
        // A tap hides the bubble, so it cannot be tapped again, and appends its word; the answer
        // is rebuilt each time from the whole builder, trimmed and uppercased.
        bean.getImg().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bean.getImg().setVisibility(View.GONE);
                String str_text = bean.getImg().getText().toString() + " ";
                str_builder.append(str_text);
                str_result = str_builder.toString().trim().toUpperCase();
                tv_answerbox.setText(str_result);
                tv_answerbox.setTextColor(Color.parseColor("#214579"));


                // The answer is checked once the tap count equals the word count, whatever order
                // the words were tapped in; a wrong order fails the comparison below.
                if (i_size == str_buuble_split.length) {
                    iv_skip.setEnabled(false);
                    // Trimmed and uppercased like str_result, so case and outer spaces in the
                    // stored answer do not affect the match.
                    str_databaseresult = al_Level4SongData.get(i_levelplay).str_answer.toString().trim().toUpperCase();
                    countDownTimer.cancel();
                    player.stop();
                    iv_menu.setVisibility(View.GONE);
                    tv_guessmoviename.setVisibility(View.GONE);
                    rl_aftercomplete.setVisibility(View.VISIBLE);
                    tv_next.setVisibility(View.GONE);

                    // The stored answer is compared as plain text, so answers with characters
                    // like "." or "(" match only themselves.
                    if (str_result.equals(str_databaseresult)) {
                        // A correct answer on level index 1 starts the AppRater prompt with no
                        // minimum days or launches.
                        if (i_levelplay == 1) {
                            new AppRater(getActivity())
                                    .setMinDays(0)
                                    .setMinLaunches(0)
                                    .setAppTitle("My Title")
                                    .init();
                        }

                        // SubLevel4 advances only when this level is the highest one reached, so
                        // replaying an earlier level unlocks nothing and gives no life. A life is
                        // added only while lives are below 5, so a win never lifts them above 5.
                        if (mPref.getInt("SubLevel4", 0) == i_levelplay) {
                            mEditor = mPref.edit();
                            int i_subLevels = mPref.getInt("SubLevel4", 0) + 1;
                            mEditor.putInt("SubLevel4", i_subLevels).apply();
                            if (mPref.getLong("Lifes", 0) < 5) {
                                mEditor = mPref.edit();
                                long l_lifesnew = mPref.getLong("Lifes", 0) + 1;
                                mEditor.putLong("Lifes", l_lifesnew);
                                mEditor.apply();
                            }
                        }
                        // Resets the tap counter and the builder so the next level starts from an
                        // empty answer.
                        i_size = 1;
                        str_builder.delete(0, str_builder.length());
                        tv_answerbox.setText(str_result);
                        rl_aftercomplete.setVisibility(View.VISIBLE);
                        tv_next.setVisibility(View.VISIBLE);
                        iv_star1.setVisibility(View.VISIBLE);
                        iv_star2.setVisibility(View.VISIBLE);
                        iv_star3.setVisibility(View.VISIBLE);
                        // Elapsed seconds are 30 minus the seconds on screen; a display of 22
                        // gives 8, which earns 50 notes and three active stars.
                        String str_Timer = (String) tv_time.getText();
                        int i_timer = Integer.parseInt(str_Timer);
                        int i_timer2 = 30 - i_timer;

                        // Stores the elapsed seconds for the row's str_level.
                        obj_db.updatelevel4(
                                al_Level4SongData.get(i_levelplay).str_level,
                                "" + i_timer2);

                        // Scoring by elapsed seconds: 1 to 10 gives 50 notes, 11 to 20 gives 30,
                        // and 21 to 30 gives 20. An elapsed value of 0 matches no tier and adds no
                        // notes.
                        if (i_timer2 >= 1 && i_timer2 <= 10) {

                            mEditor = mPref.edit();
                            long l_lifesnotes = mPref.getLong("Notes", 0) + 50;
                            mEditor.putLong("Notes", l_lifesnotes);
                            mEditor.apply();
                            tv_notes.setText("" + mPref.getLong("Notes", 0));
                            iv_star1.setVisibility(View.VISIBLE);
                            iv_star2.setVisibility(View.VISIBLE);
                            iv_star3.setVisibility(View.VISIBLE);
                            iv_star1.startAnimation(zoomin_image1);
                            iv_star2.startAnimation(zoomin_image1);
                            iv_star3.startAnimation(zoomin_image1);
                            iv_star1.setBackgroundResource(R.drawable.star_small);
                            iv_star2.setBackgroundResource(R.drawable.star_big);
                            iv_star3.setBackgroundResource(R.drawable.star_small);

                        } else if (i_timer2 > 10 && i_timer2 <= 20) {


                            // Middle tier: two stars active, and the third shown deactivated.
                            mEditor = mPref.edit();
                            long l_lifesnotes = mPref.getLong("Notes", 0) + 30;
                            mEditor.putLong("Notes", l_lifesnotes);
                            mEditor.apply();
                            tv_notes.setText("" + mPref.getLong("Notes", 0));
                            iv_star2.setBackgroundResource(R.drawable.star_big);
                            iv_star1.setBackgroundResource(R.drawable.star_small);
                            iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                        } else if (i_timer2 > 20 && i_timer2 <= 30) {
                            // Slowest tier: only the centre star stays active.
                            mEditor = mPref.edit();
                            long l_lifesnotes = mPref.getLong("Notes", 0) + 20;
                            mEditor.putLong("Notes", l_lifesnotes);
                            mEditor.apply();
                            tv_notes.setText("" + mPref.getLong("Notes", 0));
                            iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                            iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                            iv_star2.setBackgroundResource(R.drawable.star_big);
                        }
                    } else {

                        // A wrong answer shows TRY AGAIN and takes one life if any remain; commit
                        // writes this preference synchronously, unlike the apply calls elsewhere.
                        tv_levelcomplete.setText("TRY AGAIN");
                        tv_levelcomplete.setVisibility(View.VISIBLE);
                        if (mPref.getLong("Lifes", 0) > 0) {
                            mEditor = mPref.edit();
                            long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                            mEditor.putLong("Lifes", l_lifesnew);
                            mEditor.commit();
                            l_life = mPref.getLong("Lifes", 0);
                        }
                    }
                    // Only the last tapped bubble's loop stops here; bubbles hidden by earlier
                    // taps keep moving until stopBubbles runs on a rebuild or when the view is
                    // destroyed.
                    bean.getHandler().removeCallbacks(bean.getR());
                } else {
                    i_size++;
                }
            }
        });

        // Schedules the next step; this post is what keeps the loop going.
        bean.getHandler().postDelayed(r1, FRAME_RATE);

    }

    /**
     * Replaces the player with one that reads the file path stored in the current row, then
     * prepares it, starts it and makes it loop. Each caught exception is only printed, which
     * leaves the new player unstarted.
     */
    public void playSong() {

        try {
            String str_PATH_FROM_DATABASE = al_Level4SongData.get(i_levelplay).getStr_directorypath().trim();
            // This path is only logged; playback reads the database path.
            String PATH_TO_FILE = "/sdcard/SongPlaySample/Floatingbubbles/" + Fragment_FloatingBubbles.al_songname[i_levelplay];

            Log.e("PATH OF FILE STATIC", PATH_TO_FILE);
            Log.e("PATH OF FILE FROM DATABASE", str_PATH_FROM_DATABASE);

            if (player != null) { player.release(); }
            player = new MediaPlayer();
            player.setDataSource(str_PATH_FROM_DATABASE);

            // prepare() blocks the calling thread, here the main thread, until the file is ready.
            player.prepare();
            player.start();
            // Calling start() after completion plays the file again from the beginning, so the
            // song loops until it is stopped or paused.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    player.start();
                }
            });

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

    /**
     * Leaving the screen cancels the timer and stops the song. A stopped MediaPlayer cannot start
     * again without a new prepare, which playSong provides by building a fresh player.
     */
    @Override
    public void onPause() {
        super.onPause();
        countDownTimer.cancel();
        player.stop();
    }

    /**
     * Stops the bubbles' motion when the screen's views go away, so their loops do not run on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopBubbles();
    }

    /**
     * Stops the moving bubbles' loops, so no old bubble runs on once its view is gone.
     */
    private void stopBubbles() {
        // Each Bean's stored runnable is that bubble's only pending step, so removing it ends the
        // bubble's loop.
        for (Bean old : list) {
            old.getHandler().removeCallbacks(old.getR());
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the bar and result-panel buttons; bubble taps have their own listeners, set in
        // onDraw1.
        switch (v.getId()) {

            // Replacing this fragment runs its onPause and onDestroyView, which stop the timer,
            // the song and the bubbles.
            case R.id.iv_fragment_floatingbubblesmainscreen_pause:
                Fragment fragmain = new Fragment_FloatingBubbles();
                getFragmentManager().beginTransaction().replace(R.id.ll_category_container, fragmain).commit();
                break;

            // A skip needs all five sample files on the device before SkipsongFunctionality is
            // offered; otherwise they are downloaded first.
            case R.id.iv_fragmentfloatingbubbles_mainscreen_volume:
                skip_path0 = new File("/sdcard/SongPlaySample/Floatingbubbles/" + al_songname[0]);
                skip_path1 = new File("/sdcard/SongPlaySample/Floatingbubbles/" + al_songname[1]);
                skip_path2 = new File("/sdcard/SongPlaySample/Floatingbubbles/" + al_songname[2]);
                skip_path3 = new File("/sdcard/SongPlaySample/Floatingbubbles/" + al_songname[3]);
                skip_path4 = new File("/sdcard/SongPlaySample/Floatingbubbles/" + al_songname[4]);

                // If even one file is missing, all five are downloaded again.
                if (skip_path0.exists() && skip_path1.exists() && skip_path2.exists() && skip_path3.exists() && skip_path4.exists()) {

                    SkipsongFunctionality();

                } else {

                    if (isInternetPresent) {
                        // The song and the timer stop for the download. onPostExecute restarts
                        // only the timer, and the song plays again only if the skip is confirmed.
                        player.stop();
                        countDownTimer.cancel();
                        // Starts one download task per file; the skip dialog is opened from
                        // onPostExecute of the last one.
                        for (int i = 0; i < al_songlist.length; i++) {
                            new DownloadFileFromURL().execute(al_songlist[i]);
                        }
                    } else {
                        showAlertDialog(getActivity(), "No Internet Connection",
                                "You don't have internet connection.", false);

                    }
                }

                break;
            case R.id.iv_fragment_floatingbubble_completelevelrestart:
                iv_skip.setEnabled(true);
                // Restart needs at least one life and a level index no higher than 4; with no
                // lives, checklifes opens the level screen.
                if (mPref.getLong("Lifes", 0) > 0) {
                    if (i_levelplay <= 4) {
                        tv_levelcomplete.setVisibility(View.GONE);
                        tv_guessmoviename.setVisibility(View.VISIBLE);

                        playSong();

                        if (player != null) {
                            if (!player.isPlaying()) {
                                playSong();

                            }
                        }
                        lin.removeAllViews();
                        // The removed bubbles stop moving before the new ones start.
                        stopBubbles();
                        list.clear();
                        iv_star1.clearAnimation();
                        iv_star2.clearAnimation();
                        iv_star3.clearAnimation();
                        iv_star1.setVisibility(View.GONE);
                        iv_star2.setVisibility(View.GONE);
                        iv_star3.setVisibility(View.GONE);
                        rl_aftercomplete.setVisibility(View.GONE);
                        iv_menu.setVisibility(View.VISIBLE);
                        tv_guessmoviename.setVisibility(View.VISIBLE);
                        str_builder.setLength(0);
                        i_size = 1;
                        str_result = "";
                        tv_answerbox.setText("");
                        // start() runs the countdown again from the full 30 seconds.
                        countDownTimer.start();
                        player.start();

                        // Reloads the same level's words from the rows in memory.
                        str_song = al_Level4SongData.get(i_levelplay).str_song.toString();
                        str_db_bubble = al_Level4SongData.get(i_levelplay).str_bubble.toString();
                        str_buuble_split = str_db_bubble.split(",");

                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                        height = dpToPx(275);
                        width = displaymetrics.widthPixels;
                        list = new ArrayList<Bean>();
                        listXIndexes = new ArrayList<Integer>();
                        listYIndexes = new ArrayList<Integer>();
                        // A local width1 is used here with the x and y fields. The layout matches
                        // onCreateView except for 100-pixel bubbles and vertical gaps of 20 to 69
                        // pixels.
                        int width1 = width / 100;
                        x = 0;
                        y = 0;
                        for (int i = 0; i < 8; i++) {
                            Bean bean = new Bean();
                            bean.setX(x);
                            bean.setY(y);

                            if (i % 2 == 0) {
                                Random randy = new Random();
                                int signx = randy.nextInt(10) + 5;
                                int signy = randy.nextInt(1) + 5;
                                bean.setxVelocity(signx);
                                bean.setyVelocity(signy);
                            } else {
                                Random randy = new Random();
                                int signx = randy.nextInt(50) + 10;
                                int signy = randy.nextInt(50) + 10;
                                bean.setxVelocity((signx % 2 == 0) ? -3 : 3);
                                bean.setyVelocity((signy % 2 == 0) ? 6 : -6);
                            }
                            Random randy = new Random();
                            final TextView img = new TextView(getActivity());

                            if (i < str_buuble_split.length) {
                                img.setText(str_buuble_split[i]);
                                if (i <= str_buuble_split.length) {
                                    img.setEnabled(true);
                                }
                            } else {
                                img.setEnabled(false);
                            }
                            img.setTextColor(Color.BLACK);
                            img.setId(i);
                            img.setX(x);
                            img.setY(y);
                            img.setGravity(Gravity.CENTER);
                            img.setTextSize(15);
                            img.setBackgroundResource(i_images[i]);
                            img.setLayoutParams(new FrameLayout.LayoutParams(100, 100));
                            lin.addView(img);
                            bean.setImg(img);
                            bean.setHandler(new Handler());
                            list.add(bean);

                            int y1 = randy.nextInt(50) + 20;
                            if (i % width1 == 0) {
                                y1 = randy.nextInt(25) + 50;
                                y = y + y1;
                                x = 0;

                            } else {
                                x = x + 100;
                                y = y + y1;
                            }
                        }
                        for (Bean bean : list) {
                            onDraw1(bean);
                        }
                    }


                } else {
                    checklifes();
                }
                break;

            case R.id.iv_fragment_floatingbubble_completelevelmenu:
                // Starts Fragment_levels as an activity.
                startActivity(new Intent(getActivity(), Fragment_levels.class));
                break;

            case R.id.iv_fragment_floatingbubble_completelevelquit:
                // The confirmation cannot be dismissed with back; Yes calls appExit and No closes
                // the dialog.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder
                        .setTitle("Warning");
                alertDialogBuilder
                        .setMessage("Do you want to close the game?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                appExit();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;

            // The next button is shown only after a win; it moves to the following level index and
            // rebuilds the round.
            case R.id.tv_fragment_floatingbubble_completenext:
                iv_skip.setEnabled(true);
                i_levelplay++;
                // After index 4 this mode ends. If all four files for the next mode exist locally,
                // Fragment_GuessVideoClips_mainscreen opens; otherwise Fragment_GuessVideoClips
                // opens.
                if (i_levelplay == 5) {
                    if (path0.exists() && path1.exists() && path2.exists() && path3.exists()) {
                        Fragment frag_level = new Fragment_GuessVideoClips_mainscreen();
                        getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag_level).commit();
                    } else {
                        Fragment frag_level = new Fragment_GuessVideoClips();
                        getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag_level).commit();
                    }
                } else {
                    if (i_levelplay <= 4) {

                        tv_levelcomplete.setVisibility(View.GONE);
                        tv_guessmoviename.setVisibility(View.VISIBLE);
                        lin.removeAllViews();
                        // The countdown restarts before the bubbles are rebuilt.
                        countDownTimer.start();
                        // The removed bubbles stop moving before the new ones start.
                        stopBubbles();
                        list.clear();
                        iv_star1.clearAnimation();
                        iv_star2.clearAnimation();
                        iv_star3.clearAnimation();
                        iv_star1.setVisibility(View.GONE);
                        iv_star2.setVisibility(View.GONE);
                        iv_star3.setVisibility(View.GONE);
                        tv_answerbox.setText("");
                        rl_aftercomplete.setVisibility(View.GONE);
                        // Colours the bars for the new index.
                        RelativeLayoutMenu();

                        str_song = al_Level4SongData.get(i_levelplay).str_song.toString();
                        playSong();
                        if (player != null) {
                            if (!player.isPlaying()) {
                                playSong();

                            }
                        }
                        // A local str_db_bubble is used here, so the field keeps its previous
                        // value.
                        String str_db_bubble = al_Level4SongData.get(i_levelplay).str_bubble.toString();
                        str_buuble_split = str_db_bubble.split(",");
                        // width1 comes from the width measured at creation or at the last restart
                        // or skip; otherwise the layout matches the restart path.
                        width1 = width / 100;
                        x = 0;
                        y = 0;
                        for (int i = 0; i < 8; i++) {
                            Bean bean = new Bean();
                            bean.setX(x);
                            bean.setY(y);

                            if (i % 2 == 0) {
                                Random randy = new Random();
                                int signx = randy.nextInt(10) + 5;
                                int signy = randy.nextInt(1) + 5;
                                bean.setxVelocity(signx);
                                bean.setyVelocity(signy);
                            } else {
                                Random randy = new Random();
                                int signx = randy.nextInt(50) + 10;
                                int signy = randy.nextInt(50) + 10;
                                bean.setxVelocity((signx % 2 == 0) ? -3 : 3);
                                bean.setyVelocity((signy % 2 == 0) ? 6 : -6);
                            }
                            Random randy = new Random();
                            final TextView img = new TextView(getActivity());

                            if (i < str_buuble_split.length) {
                                img.setText(str_buuble_split[i]);
                                if (i <= str_buuble_split.length) {
                                    img.setEnabled(true);
                                }
                            } else {
                                img.setEnabled(false);
                            }
                            img.setTextColor(Color.BLACK);
                            img.setId(i);
                            img.setX(x);
                            img.setY(y);
                            img.setGravity(Gravity.CENTER);
                            img.setTextSize(15);
                            img.setBackgroundResource(i_images[i]);
                            img.setLayoutParams(new FrameLayout.LayoutParams(100, 100));
                            lin.addView(img);
                            bean.setImg(img);
                            bean.setHandler(new Handler());
                            list.add(bean);

                            int y1 = randy.nextInt(50) + 20;
                            if (i % width1 == 0) {
                                y1 = randy.nextInt(25) + 50;
                                y = y + y1;
                                x = 0;

                            } else {
                                x = x + 100;
                                y = y + y1;
                            }
                        }
                        for (Bean bean : list) {
                            onDraw1(bean);
                        }

                        // As at creation, this stop-only listener lasts only until the first
                        // bubble's next step replaces it.
                        list.get(0).getImg().setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                list.get(0).getHandler().removeCallbacks(list.get(0).getR());

                            }
                        });

                    }
                }
                break;
        }
    }

    /**
     * Sets the bar and timer backgrounds for level indexes 0 to 4; any other index leaves the
     * current colours.
     */
    public void RelativeLayoutMenu() {
        if (i_levelplay == 0) {
            rl_menu.setBackgroundResource(R.color.pink);
            rl_time.setBackgroundResource(R.drawable.roundtimer);
            rl_downlayer.setBackgroundResource(R.color.pink);
        } else if (i_levelplay == 1) {
            rl_menu.setBackgroundResource(R.color.light_yellow);
            rl_time.setBackgroundResource(R.drawable.round_timer_yellow);
            rl_downlayer.setBackgroundResource(R.color.light_yellow);
        } else if (i_levelplay == 2) {
            rl_menu.setBackgroundResource(R.color.skyBlue);
            rl_time.setBackgroundResource(R.drawable.round_timer_skyblue);
            rl_downlayer.setBackgroundResource(R.color.skyBlue);
        } else if (i_levelplay == 3) {
            rl_menu.setBackgroundResource(R.color.navi_Blue);
            rl_time.setBackgroundResource(R.drawable.round_timer_navi);
            rl_downlayer.setBackgroundResource(R.color.navi_Blue);
        } else if (i_levelplay == 4) {
            rl_menu.setBackgroundResource(R.color.DarkGreen);
            rl_time.setBackgroundResource(R.drawable.round_timer_green);
            rl_downlayer.setBackgroundResource(R.color.DarkGreen);
        }
    }


    /**
     * Opens the level screen when a restart is tried with no lives left.
     */
    public void checklifes() {
        startActivity(new Intent(getActivity(), Fragment_levels.class));

    }

    /**
     * Uses the horizontal physical dpi rather than the density bucket; with xdpi 320, 275 dp gives
     * 275 × 320 / 160 = 550 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }


    /**
     * One background per bubble index; the bubble loops need this array to have at least 8
     * entries.
     */
    int i_images[] = {
            R.drawable.bubble01,
            R.drawable.bubble02,
            R.drawable.bubble03,
            R.drawable.bubble04,
            R.drawable.bubble05,
            R.drawable.bubble06,
            R.drawable.bubble07,
            R.drawable.bubble08

    };

    String text[] = {"test1", "test2", "test3"};

    /**
     * Runs when a skip is wanted with fewer than 100 notes: returns to the level list and opens
     * Activity_dialog on top.
     */
    public void note() {
        Fragment frag = new Fragment_FloatingBubbles();
        getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).commit();
        Intent intent = new Intent(getActivity(), Activity_dialog.class);
        startActivity(intent);
    }

    /**
     * Finishes the activity and brings up the home screen in a new task; nothing here ends the
     * process.
     */
    private void appExit() {
        getActivity().finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Each task downloads one URL and shows its own non-cancelable progress dialog; the skip flow
     * opens after the fifth task finishes.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        ProgressDialog pDialog;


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
                URLConnection conection = url.openConnection();
                conection.connect();
                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);
                // Output stream
                output = new FileOutputStream("/sdcard/SongPlaySample/Floatingbubbles/"
                        + al_songname[count_name]);
                Log.e("video Name=====", al_songname[count_name]);

                byte data[] = new byte[1024];

                // Copies in chunks of up to 1024 bytes until read() returns -1 at the end of the
                // stream.
                while ((count = input.read(data)) != -1) {
                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // A failure closes the streams and deletes the partial file, so the next skip
                // fetches it again.
                try { if (output != null) output.close(); if (input != null) input.close(); } catch (IOException e1) { }
                if (output != null) new File("/sdcard/SongPlaySample/Floatingbubbles/"
                        + al_songname[count_name]).delete();
                Log.e("Error: ", "" + e.getMessage());
            }

            // The counter advances after both success and failure, so the fifth task reaches the
            // length check in onPostExecute even when some downloads failed.
            count_name++;
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            System.out.println("Videos copied to memory card==========");
            // Each task dismisses its own progress dialog.
            pDialog.dismiss();
            // Fires once, after the fifth download; the timer is restarted here because the
            // download path cancelled it.
            if (count_name == al_songname.length) {
                count_name = 0;
                countDownTimer.start();
                // Opens the skip flow without checking again that the five files now exist.
                SkipsongFunctionality();


            }

        }

    }

    /**
     * Shows a one-button message dialog; tapping OK only dismisses it.
     */
    public void showAlertDialog(Context context, String title, String message,
                                Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Offers a skip when the row's str_skip is exactly True and at least 100 notes are held.
     * Confirming it swaps the level's row for its alternate from getskip4 and rebuilds the round
     * with the new song and words.
     */
    public void SkipsongFunctionality() {

        // matches() needs the whole string to be True, so values such as true, or True with
        // spaces, are treated as already used.
        if (al_Level4SongData.get(i_levelplay).str_skip.matches("True")) {
            if (mPref.getLong("Notes", 0) >= 100) {
                AlertDialog.Builder alertDialogBuilder_skip = new AlertDialog.Builder(getActivity());
                alertDialogBuilder_skip
                        .setTitle("To Skip this level you need 100 notes");
                alertDialogBuilder_skip
                        .setMessage("Are you sure?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Takes 100 notes; the check above keeps the total from going
                                // negative.
                                mEditor = mPref.edit();
                                long l_lifesnotes = mPref.getLong("Notes", 0) - 100;
                                mEditor.putLong("Notes", l_lifesnotes);
                                mEditor.apply();
                                tv_notes.setText("" + mPref.getLong("Notes", 0));
                                player.stop();
                                al_skip = obj_db.getskip4();
                                // Overwrites this level's row with the alternate song, words,
                                // answer and path, and sets its skip flag to False, so the level
                                // cannot be skipped again.
                                obj_db.update_skip4(al_Level4SongData.get(i_levelplay).str_level,
                                        al_skip.get(i_levelplay).getStr_song(),
                                        al_skip.get(i_levelplay).getStr_bubble(),
                                        al_skip.get(i_levelplay).getStr_answer(), "False",
                                        al_skip.get(i_levelplay).getStr_directorypath()
                                );
                                // Reloads the rows so the rest of the round reads the new data.
                                al_Level4SongData = obj_db.getRecord4();
                                str_result = str_builder.toString().trim().toUpperCase();
                                str_databaseresult = al_Level4SongData.get(i_levelplay).str_answer.toString().trim().toUpperCase();
                                str_song = al_Level4SongData.get(i_levelplay).str_song.toString();
                                str_db_bubble = al_Level4SongData.get(i_levelplay).str_bubble.toString();
                                str_buuble_split = str_db_bubble.split(",");
                                playSong();
                                if (player != null) {
                                    if (!player.isPlaying()) {
                                        playSong();

                                    }
                                }
                                lin.removeAllViews();
                                // The removed bubbles stop moving before the new ones start.
                                stopBubbles();
                                list.clear();
                                rl_aftercomplete.setVisibility(View.GONE);
                                iv_menu.setVisibility(View.VISIBLE);
                                tv_guessmoviename.setVisibility(View.VISIBLE);
                                str_builder.setLength(0);
                                i_size = 1;
                                str_result = "";
                                tv_answerbox.setText("");
                                // The countdown starts again from 30 seconds for the new song.
                                countDownTimer.start();
                                player.start();

                                str_song = al_Level4SongData.get(i_levelplay).str_song.toString();
                                str_db_bubble = al_Level4SongData.get(i_levelplay).str_bubble.toString();
                                str_buuble_split = str_db_bubble.split(",");

                                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                                height = dpToPx(275);
                                width = displaymetrics.widthPixels;
                                list = new ArrayList<Bean>();
                                // Locals x, y and width1 are used here, as in onCreateView; the
                                // layout matches the restart path.
                                ArrayList<Integer> listXIndexes = new ArrayList<Integer>();
                                ArrayList<Integer> listYIndexes = new ArrayList<Integer>();
                                int width1 = width / 100;
                                int x = 0, y = 0;
                                for (int i = 0; i < 8; i++) {
                                    Bean bean = new Bean();
                                    bean.setX(x);
                                    bean.setY(y);

                                    if (i % 2 == 0) {
                                        Random randy = new Random();
                                        int signx = randy.nextInt(10) + 5;
                                        int signy = randy.nextInt(1) + 5;
                                        bean.setxVelocity(signx);
                                        bean.setyVelocity(signy);
                                    } else {
                                        Random randy = new Random();
                                        int signx = randy.nextInt(50) + 10;
                                        int signy = randy.nextInt(50) + 10;
                                        bean.setxVelocity((signx % 2 == 0) ? -3 : 3);
                                        bean.setyVelocity((signy % 2 == 0) ? 6 : -6);
                                    }
                                    Random randy = new Random();
                                    final TextView img = new TextView(getActivity());

                                    if (i < str_buuble_split.length) {
                                        img.setText(str_buuble_split[i]);
                                        if (i <= str_buuble_split.length) {
                                            img.setEnabled(true);
                                        }
                                    } else {
                                        img.setEnabled(false);
                                    }
                                    img.setTextColor(Color.BLACK);
                                    img.setId(i);
                                    img.setX(x);
                                    img.setY(y);
                                    img.setGravity(Gravity.CENTER);
                                    img.setTextSize(15);
                                    img.setBackgroundResource(i_images[i]);
                                    img.setLayoutParams(new FrameLayout.LayoutParams(100, 100));
                                    lin.addView(img);

                                    bean.setImg(img);
                                    bean.setHandler(new Handler());
                                    list.add(bean);

                                    int y1 = randy.nextInt(50) + 20;
                                    if (i % width1 == 0) {
                                        y1 = randy.nextInt(25) + 50;
                                        y = y + y1;
                                        x = 0;

                                    } else {
                                        x = x + 100;
                                        y = y + y1;
                                    }
                                }
                                for (Bean bean : list) {
                                    onDraw1(bean);
                                }
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog_skip = alertDialogBuilder_skip.create();
                alertDialog_skip.show();


            } else {
                // With fewer than 100 notes, note() leaves the round and opens Activity_dialog.
                note();
            }
        } else {
            // A skip flag other than True means this level was already skipped.
            Toast.makeText(getActivity(), "Already used this option", Toast.LENGTH_LONG).show();
        }
    }
}
