/*
 * Runs one round of a song-guessing quiz: it plays a short clip, lays out one answer slot per
 * letter of the level's word and eleven letter tiles labelled from the level's hint string, and
 * lets the player move tiles into slots until the last slot is filled, when the typed word is
 * compared with the stored one. A 50-second round timer, a 10-second playback timer and a circular
 * progress animation run side by side, and a time-out or an evaluated answer stops all three
 * together with the player. Lives, notes and the furthest unlocked sub-level are kept in the
 * default SharedPreferences, and level rows come from DatabaseHandler. Tiles and slots are linked
 * through view tags and the X and Y offset arrays, which let a tile be animated back home. Next,
 * restart and skip reset or rebuild this state inside the same fragment, and the skip control
 * first downloads five clips when they are not yet on the card.
 */
package com.norlatia.latestsongpopquiz.Fragment;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessSongName;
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
import java.util.Random;

/**
 * Serves as the click listener for the fixed controls, the eleven letter tiles (view ids 10 to 20)
 * and the answer slots (view ids 31 upward), all handled in onClick.
 */
@SuppressLint("NewApi")
public class Fragment_GuessSongName_MainScreen extends Fragment implements OnClickListener {
    /**
     * Letter tiles, looked up by id once they have been created: ids 10 to 15 form the first row
     * and 16 to 20 the second. A tile is enabled while it stands at home and is disabled once it
     * moves into a slot or a round ends, and CancelAllButton and CancelAllButton2 use that flag to
     * decide which tiles to animate back.
     */
    Button mDynamicButton1, mDynamicButton3, mDynamicButton2, mDynamicButton4, mDynamicButton5, mDynamicButton6, mDynamicButton9, mDynamicButton10, mDynamicButton11, mDynamicButton12, mDynamicButton13;
    /**
     * Answer slots, one per letter of the current word, with view ids 31, 32 and so on. A slot's
     * tag is 0 while it is empty and holds the tag of its tile when filled. On Next the array is
     * replaced by a new one sized for the new word.
     */
    TextView[] dynamicTextView;
    /**
     * Stringtomatch holds the hint whose first eleven characters label the tiles; answer is
     * rebuilt from the slot texts whenever an answer is evaluated.
     */
    static StringBuilder Stringtomatch, answer;
    RelativeLayout lin_top, rlayout1, relativeLayout3, rl_aftercomplete, rl_time, rlayout, rl_testing;
    /**
     * Offset from the last moved tile to the slot it went into, written by Animation and handed
     * back through MyResult. Because these fields keep their value between calls, a call that
     * finds no empty slot returns the previous offset.
     */
    static float x, y;
    /**
     * Pixel sizes and offsets for the dynamic layout: txtview_width is the side of a slot and
     * btn_width the side of a tile. The margin_even*, margin_old* and margin_layout values are
     * assigned only in the density 3.0 branch and stay 0 on every other screen.
     */
    int btn_width, txtview_width, i_levelplay, text_view_margin, button_margin_top, button_margin_left, button_margin_left2, margin_even3, margin_even4else, margin_even3y, margin_layout, margin_even4, margin_even4y, margin_even3else, margin_old4else, button_margin_bottom, margin_old4, margin_old4y, i_levelGuessmovie;
    LinearLayout.LayoutParams params;
    ImageView iv_star1, iv_star2, iv_star3, iv_skip, iv_aftercompleterestart, iv_aftercompletemenu, iv_aftecompletequit, iv_play, iv_pausesong, iv_back, iv_menu, iv_dialogback, iv_dollor, iv_notes;
    TextView tv_notes, tv_buynow, tv_buynowno, tv_guessmoviename, tv_level, tv_time, tv_next, tv_answerbox, txt_hint_;
    MediaPlayer player, mp, mediaPlayer;
    Typeface tf_Roboto_Bold, tf_Roboto_Regular, tf_Roboto_Medium;
    String str_song;
    String s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11;
    Animation zoomin_image1, zoomout_image1;
    protected int i1;
    private CountDownTimer countDownTimer;
    private HoloCircularProgressBar mHoloCircularProgressBar;
    private ObjectAnimator mProgressBarAnimator;
    SharedPreferences mPref;
    SharedPreferences.Editor mEditor;
    long l_notes, l_life;
    Dialog dialog_Notes;
    Animation animzoomin, animzoomout, heartbeat;
    DatabaseHandler obj_db;
    /**
     * Level rows from getRecordlevel3, indexed by i_levelplay; al_DataList holds each row's
     * str_hint in the same order, so both lists share one index.
     */
    ArrayList<Bean_DatabaseGuessSongName> al_song;
    ArrayList<String> al_DataList;
    Button btn_trash;
    Button mDynamicButton, mDynamicButton21;
    ImageButton ing;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * Clip URLs the skip control downloads when the local copies are missing; the entry at each
     * index is saved under the file name at the same index of al_songname.
     */
    public static String[] al_songlist = {"http://songs.example/client/song/skip//abhi_abhi.mp3", "http://songs.example/client/song/skip//isq_Risk.mp3", "http://songs.example/client/song/skip//guzarish.mp3", "http://songs.example/client/song/skip//soniyo.mp3", "http://songs.example/client/song/skip//iktara.mp3"};
    public static String responsecode = null;
    public static String[] al_songname = {"abhi_abhi.mp3", "isq_Risk.mp3", "guzarish.mp3", "soniyo.mp3", "iktara.mp3"};
    /**
     * Clip files of the next game mode, checked when Next moves past the fifth level to decide
     * which screen opens.
     */
    File path0, path1, path2, path3, path4;
    /**
     * Shared by every DownloadFileFromURL task: it picks the file name for the next download and
     * tells onPostExecute when all five have finished.
     */
    int count_name = 0;
    File skip_path0, skip_path1, skip_path2, skip_path3, skip_path4;
    /**
     * Replacement rows read from the database when a level is skipped, indexed like al_song.
     */
    ArrayList<Bean_DatabaseGuessSongName> al_skip = new ArrayList<Bean_DatabaseGuessSongName>();
    IabHelper mHelper;
    static final int RC_REQUEST = 10001;
    int[] a_allbutton;
    Button move, move2, move3, move4;
    Bitmap bt_arc;
    /**
     * Playback lasts at most 10 seconds (l_startTimer2), while a whole round lasts 50 seconds
     * (l_startTimer); both tick once a second.
     */
    private final long l_startTimer2 = 10000, l_interval2 = 1000;
    private final long l_startTimer = 50000, l_interval = 1000;
    private CountDownTimer countDownTimer2;
    View view;
    /**
     * Height in pixels of the lower play area, taken as a share of the screen height; the slot and
     * tile margins are derived from it.
     */
    private int percent;
    String TAG = "purchase_flow";

    ArrayList<String> al_testing = new ArrayList<String>();
    Random ran = new Random();
    int abc = 0, bcd = 6, a = 0;

    ArrayList<String> DataList = new ArrayList<String>();
    static final String SKU_NOTES = "notes";

    /**
     * Builds the screen for level i_levelplay, computes the layout from the screen size and
     * density, creates the slots and tiles, wires their listeners, and starts the timers, the
     * progress animation and the clip. The later Next handler repeats most of these steps, so a
     * layout change here must be made there as well.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Connectivity is measured only once, here; the skip control later reads this stored
        // value, so a connection change while the screen stays open is not seen.
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        // The next mode's five clip files, whose presence decides where Next leads after the last
        // level.
        path0 = new File("/sdcard/SongPlaySample/Floatingbubbles/" + Fragment_FloatingBubbles.al_songname[0]);
        path1 = new File("/sdcard/SongPlaySample/Floatingbubbles/" + Fragment_FloatingBubbles.al_songname[1]);
        path2 = new File("/sdcard/SongPlaySample/Floatingbubbles/" + Fragment_FloatingBubbles.al_songname[2]);
        path3 = new File("/sdcard/SongPlaySample/Floatingbubbles/" + Fragment_FloatingBubbles.al_songname[3]);
        path4 = new File("/sdcard/SongPlaySample/Floatingbubbles/" + Fragment_FloatingBubbles.al_songname[4]);

        zoomin_image1 = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
        animzoomout = AnimationUtils.loadAnimation(getActivity(), R.anim.play_zoom_out);
        animzoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.play_zoom_in);
        heartbeat = AnimationUtils.loadAnimation(getActivity(), R.anim.heartbeat);
        al_testing.add("a");
        al_testing.add("b");
        al_testing.add("c");
        al_DataList = new ArrayList<String>();
        mPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        i_levelGuessmovie = mPref.getInt("SubLevel3", 0);
        // The level index comes from a static field of Fragment_GuessSongName. It selects the row
        // in al_song, the hint and the word, and must be a valid index into the list loaded below.
        i_levelplay = Fragment_GuessSongName.i_levelp;
        View view = inflater.inflate(R.layout.fragment_guesssongname_mainscreen, container, false);
        mp = new MediaPlayer();
        iv_skip = (ImageView) view.findViewById(R.id.iv_fragment_guesssongmainscree_volume);
        btn_trash = (Button) view.findViewById(R.id.button1);
        iv_pausesong = (ImageView) view.findViewById(R.id.iv_fragment_guesssongnamemainscreen_pausesong);
        iv_play = (ImageView) view.findViewById(R.id.iv_fragment_guesssongnamemainscreen_playsong);
        iv_back = (ImageView) view.findViewById(R.id.iv_fragment_guesssongnamemainscreen_pause);
        tv_notes = (TextView) view.findViewById(R.id.tv_fragment_guesssongnamemainscreen_notes);
        tv_time = (TextView) view.findViewById(R.id.tv_fragment_guesssongnamemainscreen_time);
        tv_guessmoviename = (TextView) view.findViewById(R.id.tv_fragment_guesssongnamemainscreen_guesssongname);
        tv_level = (TextView) view.findViewById(R.id.tv_fragment_guesssongnamemainscreen_level);
        iv_menu = (ImageView) view.findViewById(R.id.iv_fragment_guesssongnamemainscreen_menu);
        iv_star1 = (ImageView) view.findViewById(R.id.iv_fragment_guesssongnamemainscreen_star1);
        iv_star2 = (ImageView) view.findViewById(R.id.iv_fragment_guesssongnamemainscreen_star2);
        iv_star3 = (ImageView) view.findViewById(R.id.iv_fragment_guesssongnamemainscreen_star3);
        tv_next = (TextView) view.findViewById(R.id.tv_fragment_guesssongmainscree_completenext);
        tv_answerbox = (TextView) view.findViewById(R.id.tv_fragment_guesssongmainscree_answerbox);
        rl_aftercomplete = (RelativeLayout) view.findViewById(R.id.rl_fragment_guesssongmainscree_aftercomplete);
        iv_aftercompletemenu = (ImageView) view.findViewById(R.id.iv_fragment_guessmoviewmainscree_completelevelmenu);
        iv_aftercompleterestart = (ImageView) view.findViewById(R.id.iv_fragment_guesssongmainscree_completelevelrestart);
        iv_aftecompletequit = (ImageView) view.findViewById(R.id.iv_fragment_guesssongmainscree_completelevelquit);
        iv_menu.setOnClickListener(this);
        iv_aftecompletequit.setOnClickListener(this);
        iv_aftercompletemenu.setOnClickListener(this);
        iv_aftercompleterestart.setOnClickListener(this);
        btn_trash.setOnClickListener(this);
        // With no lives left the levels screen is started, but this method goes on building the
        // view.
        if (mPref.getLong("Lifes", 0) == 0) {
            startActivity(new Intent(getActivity(), Fragment_levels.class));
        }
        tf_Roboto_Bold = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold_0.ttf");
        tf_Roboto_Medium = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf");
        tf_Roboto_Regular = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf");
        tv_level.setTypeface(tf_Roboto_Bold);
        tv_notes.setTypeface(tf_Roboto_Bold);
        tv_time.setTypeface(tf_Roboto_Regular);
        tv_guessmoviename.setTypeface(tf_Roboto_Bold);
        tv_answerbox.setTypeface(tf_Roboto_Medium);
        tv_next.setTypeface(tf_Roboto_Bold);
        mHoloCircularProgressBar = (HoloCircularProgressBar) view.findViewById(R.id.pb_fragment_guesssongmainscree);
        mHoloCircularProgressBar.setThumbEnabled(false);
        mHoloCircularProgressBar.setProgressColor(Color.parseColor("#efefef"));
        mHoloCircularProgressBar.setProgressBackgroundColor(Color.parseColor("#dbab49"));
        mHoloCircularProgressBar.setMarkerEnabled(false);
        // The notes count shown in the header; every later change to Notes writes the preference
        // first and then reloads this text from it.
        l_notes = mPref.getLong("Notes", 0);
        tv_notes.setText(new StringBuilder().append(l_notes).toString());
        iv_play.setOnClickListener(this);
        iv_pausesong.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_skip.setOnClickListener(this);
        obj_db = new DatabaseHandler(getActivity());
        al_song = obj_db.getRecordlevel3();
        // The hint list is filled in row order so that al_DataList.get(i) belongs to
        // al_song.get(i).
        for (int i = 0; i < al_song.size(); i++) {
            al_DataList.add(al_song.get(i).str_hint);
        }
        tv_next.setOnClickListener(this);
        str_song = al_song.get(i_levelplay).str_song.toString();
        System.out.println("SONG STRING" + str_song);
        // One slot per letter of the word; a word of 8 letters gives slot ids 31 to 38.
        dynamicTextView = new TextView[al_song.get(i_levelplay).str_word.length()];
        lin_top = (RelativeLayout) view.findViewById(R.id.relative_lay);
        answer = new StringBuilder();
        // The hint needs at least eleven characters, since the tiles read characters 0 to 10 from
        // it.
        Stringtomatch = new StringBuilder(al_DataList.get(i_levelplay));
        answer = new StringBuilder();
        rlayout1 = (RelativeLayout) view.findViewById(R.id.relativeLayout2);
        relativeLayout3 = (RelativeLayout) view.findViewById(R.id.relativeLayout3);
        Point size = new Point();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // Slot width is computed from the width less 15 pixels, and tile size from the full width.
        int screenWidth1 = size.x - 15;
        int screenWidth = size.x;
        int x = screenWidth / 10;
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Resources r = getResources();
        // The 0.75 bucket is compared as text because a float of 0.75 prints as "0.75"; the other
        // buckets are compared as floats, and any density that matches none of them (for example
        // 1.5) takes the final branch.
        String str = (r.getDisplayMetrics().density) + "";
        // Layout margins depend on the screen density bucket
        if (str.equals("0.75")) {
            percent = (size.y * 40) / 100;
            // The cast applies before the division: with percent 384, (int)(384 * 12.5) is 4800,
            // and 4800 / 100 gives a margin of 48.
            text_view_margin = (int) (percent * 12.5) / 100;
            button_margin_top = (percent * 77) / 100;
            button_margin_bottom = (percent * 85) / 100;
            button_margin_left = (percent * 5) / 100;
            button_margin_left2 = (percent * 20) / 100;
            params1.setMargins(0, dpToPx(13), dpToPx(13), 0);
            Log.d("percent----", "" + percent);
        } else if (r.getDisplayMetrics().density == 1.0) {
            percent = (size.y * 32) / 100;
            text_view_margin = (int) (percent * 12.5) / 100;
            button_margin_left = (percent * 15) / 100;
            button_margin_left2 = (percent * 30) / 100;
            button_margin_top = (percent * 72) / 100;
            button_margin_bottom = (percent * 95) / 100;
            params1.setMargins(0, dpToPx(13), dpToPx(13), 0);
            Log.d("percent----", "" + percent);
        } else if (r.getDisplayMetrics().density == 2.0) {
            // On a 720 by 1280 screen at density 2.0, percent is 384, the tile rows sit at y 276
            // and 364, and the rows start at x 57 and 115.
            percent = (size.y * 30) / 100;
            text_view_margin = (int) (percent * 12.5) / 100;
            button_margin_top = (percent * 72) / 100;
            button_margin_bottom = (percent * 95) / 100;
            button_margin_left = (percent * 15) / 100;
            button_margin_left2 = (percent * 30) / 100;
            params1.setMargins(0, dpToPx(13), dpToPx(13), 0);
        } else if (r.getDisplayMetrics().density == 3.0) {
            // On a 1080 by 1920 screen at density 3.0, percent is 480 and text_view_margin 60, the
            // tile rows sit at y 408 and 552, and the left margins below come to 120 and 216.
            percent = (size.y * 25) / 100;
            text_view_margin = (int) (percent * 12.5) / 100;
            button_margin_top = (percent * 85) / 100;
            button_margin_bottom = (percent * 115) / 100;
            // These fixed pixel corrections exist only for density 3.0; on other screens the
            // fields keep their default of 0.
            margin_even3 = 20;
            margin_even3else = 140;
            margin_even3y = 40;
            margin_layout = 100;
            margin_even4y = 40;
            margin_old4 = -30;
            margin_old4y = 40;
            margin_even4 = 10;
            margin_even4else = 140;
            margin_old4else = 100;

            button_margin_left = (percent * 25) / 100;
            button_margin_left2 = (percent * 45) / 100;
            params1.setMargins(0, dpToPx(13), dpToPx(13), 0);
        } else {
            percent = (size.y * 40) / 100;
            text_view_margin = (int) (percent * 12.5) / 100;
            button_margin_top = (percent * 77) / 100;
            button_margin_bottom = (percent * 100) / 100;
            button_margin_left = (percent * 15) / 100;
            button_margin_left2 = (percent * 30) / 100;
            params1.setMargins(0, dpToPx(13), dpToPx(13), 0);
        }
        RelativeLayout.LayoutParams lay_lin_height = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, percent);
        lay_lin_height.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeLayout.LayoutParams lay_height = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lay_height.addRule(RelativeLayout.ABOVE);
        lin_top.setLayoutParams(lay_height);
        Log.d("height----", "" + size.y);
        for (int i = 0; i < al_song.get(i_levelplay).str_word.length(); i++) {
            // The answer slots are laid out in two rows, split at half the word length
            int i_half = al_song.get(i_levelplay).str_word.length() / 2;
            // With an even length the slots split evenly; with an odd length the first row takes
            // the extra slot. Seven letters give i_half 3 and remainder 1, so indices 0 to 3 go to
            // the first row and 4 to 6 to the second.
            int i_halfmodules = al_song.get(i_levelplay).str_word.length() % 2;
            // Second row for an even length: every index from i_half upward.
            if (i >= i_half && i_halfmodules == 0) {
                dynamicTextView[i] = new TextView(getActivity());
                // Each slot is a square whose side splits the width among the letters plus three
                // spare places; at 1080 pixels wide an 8-letter word gives 1065 / 11 = 96.
                txtview_width = screenWidth1 / (al_song.get(i_levelplay).str_word.length() + 3);
                dynamicTextView[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                // Ids start at 31, so onClick can turn an id back into a slot index by taking 31
                // away.
                dynamicTextView[i].setId(i + 1 + 30);
                if (i_half == 3) {
                    // The constants pull the second row back to the left because i is already past
                    // the first half. For 8 letters at density 3.0, i = 4 gives 384 + 100 - 165 +
                    // 10 = 329, which lines up with the first row's 330.
                    dynamicTextView[i].setX(txtview_width * i + (i + 1) * 20 - 100 + margin_even3);
                    dynamicTextView[i].setY(text_view_margin + 60 + margin_even3y);
                } else if (i_half == 4) {
                    dynamicTextView[i].setX(txtview_width * i + (i + 1) * 20 - 165 + margin_even4);
                    dynamicTextView[i].setY(text_view_margin + 60 + margin_even4y);
                } else {
                    dynamicTextView[i].setX(txtview_width * i + (i + 1) * 2 - 40);
                    dynamicTextView[i].setY(text_view_margin + 60);
                }
                dynamicTextView[i].setTextColor(Color.parseColor("#c79b40"));
                dynamicTextView[i].setBackgroundResource(R.drawable.alphabet_empty_button_yellow);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(txtview_width, txtview_width);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                RelativeLayout btn = new RelativeLayout(getActivity());
                dynamicTextView[i].setLayoutParams(params);
                // Tag 0 marks the slot as empty; Animation fills the first slot whose tag is 0.
                dynamicTextView[i].setTag(0);
                al_song.get(i_levelplay).str_word.length();
                relativeLayout3.addView(dynamicTextView[i]);
                // A new clear button is made in every pass, but only the one from the last pass is
                // kept and added below, which is why the word needs at least one letter. All
                // passes share params1, which pins the button to the top right with 13 dp margins.
                ing = new ImageButton(getActivity());
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ing.setBackgroundResource(R.drawable.cancel_alphabet_icon);
                ing.setLayoutParams(params1);
            } else if (i >= i_half + 1 && i_halfmodules != 0) {
                dynamicTextView[i] = new TextView(getActivity());
                txtview_width = screenWidth1 / (al_song.get(i_levelplay).str_word.length() + 3);
                dynamicTextView[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                dynamicTextView[i].setId(i + 1 + 30);
                if (i_half == 4) {
                    dynamicTextView[i].setX(txtview_width * i + (i + 1) * 20 - 210 + margin_old4);
                    dynamicTextView[i].setY(text_view_margin + 60 + margin_old4y);
                } else {
                    dynamicTextView[i].setX(txtview_width * i + (i + 1) * 2 - 30);
                    dynamicTextView[i].setY(text_view_margin + 55);
                }
                dynamicTextView[i].setTextColor(Color.parseColor("#c79b40"));
                dynamicTextView[i].setBackgroundResource(R.drawable.alphabet_empty_button_yellow);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(txtview_width, txtview_width);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                RelativeLayout btn = new RelativeLayout(getActivity());
                dynamicTextView[i].setLayoutParams(params);
                dynamicTextView[i].setTag(0);
                al_song.get(i_levelplay).str_word.length();
                relativeLayout3.addView(dynamicTextView[i]);
                ing = new ImageButton(getActivity());
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ing.setBackgroundResource(R.drawable.cancel_alphabet_icon);
                ing.setLayoutParams(params1);
            } else {
                dynamicTextView[i] = new TextView(getActivity());
                txtview_width = screenWidth1 / (al_song.get(i_levelplay).str_word.length() + 3);
                dynamicTextView[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                dynamicTextView[i].setId(i + 1 + 30);
                if (i_half == 3) {
                    dynamicTextView[i].setX(txtview_width * i + (i + 1) * 20 + 190 + margin_even3else);
                    dynamicTextView[i].setY(text_view_margin - 35);
                } else if (i_half == 4 && i_halfmodules != 0) {
                    dynamicTextView[i].setX(txtview_width * i + (i + 1) * 20 + 145 + margin_old4else);
                    dynamicTextView[i].setY(text_view_margin - 15);
                } else if (i_half == 4) {
                    dynamicTextView[i].setX(txtview_width * i + (i + 1) * 20 + 170 + margin_even4else);
                    dynamicTextView[i].setY(text_view_margin - 12);
                } else {
                    dynamicTextView[i].setX(txtview_width * i + (i + 1) * 2 + 180);
                    dynamicTextView[i].setY(text_view_margin - 15);
                }
                dynamicTextView[i].setTextColor(Color.parseColor("#c79b40"));
                dynamicTextView[i].setBackgroundResource(R.drawable.alphabet_empty_button_yellow);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(txtview_width, txtview_width);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                RelativeLayout btn = new RelativeLayout(getActivity());
                dynamicTextView[i].setLayoutParams(params);
                dynamicTextView[i].setTag(0);
                al_song.get(i_levelplay).str_word.length();
                relativeLayout3.addView(dynamicTextView[i]);
                ing = new ImageButton(getActivity());
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ing.setBackgroundResource(R.drawable.cancel_alphabet_icon);
                ing.setLayoutParams(params1);
            }
        }
        // The surviving clear button goes into the tile area; tapping it sends every placed tile
        // home and empties all slots.
        rlayout1.addView(ing);
        ing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelAllButton();
            }
        });
        // Index into the hint: it runs through 0 to 5 in the first row and carries on through 6 to
        // 10 in the second.
        int iSongLetters = 0;
        // First row of letter buttons (ids 10..15), each on top of a gray placeholder
        for (int a = 9; a < 15; a++) {
            // Tiles are squares a tenth of the screen width wide, so 108 pixels on a 1080-pixel
            // screen.
            btn_width = (screenWidth / 10);
            mDynamicButton = new Button(getActivity());
            mDynamicButton.setId(a + 1);
            // This position is overwritten by the next setX.
            mDynamicButton.setX((a - 9) * 55 + 10);
            // Tile step is width plus 26 pixels. With a width of 108 and a left margin of 120, the
            // first tile lands at 146 and the second at 280.
            mDynamicButton.setX(((btn_width) * (a - 9)) + ((a - 9 + 1) * 26) + button_margin_left);
            mDynamicButton.setY(button_margin_top);
            Log.d("Y_pixel", "" + button_margin_top);
            mDynamicButton.setBackgroundResource(R.drawable.alphabet_button);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btn_width, btn_width);
            mDynamicButton.setLayoutParams(params);
            mDynamicButton.setText(String.valueOf(Stringtomatch.charAt(iSongLetters)));
            mDynamicButton.setTextSize(20);
            mDynamicButton.setPadding(-10, -10, -10, -10);
            // First-row tags run from 1 to 6 (a - 8). Each tag is copied into the slot the tile
            // fills, and singletext maps it back to the tile and to offset index tag - 1.
            mDynamicButton.setTag(a - 8);
            mDynamicButton.setTextColor(Color.parseColor("#dbab49"));
            btn_width = (screenWidth / 10);
            // A gray empty tile placed at the same spot. It is added before the letter tile, so it
            // is drawn beneath it and shows as an empty socket once the tile has moved into a
            // slot. This local variable hides the field of the same name, which is assigned by id
            // further down.
            Button mDynamicButton1 = new Button(getActivity());
            mDynamicButton1.setX((a - 9) * 55 + 10);
            mDynamicButton1.setX(((btn_width) * (a - 9)) + ((a - 9 + 1) * 26) + button_margin_left);
            mDynamicButton1.setY(button_margin_top);
            Log.d("Y_pixel", "" + button_margin_top);
            mDynamicButton1.setBackgroundResource(R.drawable.alphabet_empty_button_gray);
            mDynamicButton1.setLayoutParams(params);
            mDynamicButton1.setPadding(-10, -10, -10, -10);
            iSongLetters++;
            rlayout1.addView(mDynamicButton1);
            rlayout1.addView(mDynamicButton);
        }
        // Second row of letter buttons (ids 16..20)
        for (int b = 15; b < 20; b++) {
            btn_width = (screenWidth / 10);
            mDynamicButton = new Button(getActivity());
            mDynamicButton.setId(b + 1);
            // Second row step is width plus 22; with a width of 108 and a left margin of 216,
            // tiles sit at 238, 368 and so on.
            mDynamicButton.setX(((btn_width) * (b - 15)) + ((b - 15 + 1) * 22) + button_margin_left2);
            mDynamicButton.setY(button_margin_bottom);
            mDynamicButton.setText(String.valueOf(Stringtomatch.charAt(iSongLetters)));
            mDynamicButton.setTextSize(20);
            mDynamicButton.setPadding(-10, -10, -10, -10);
            mDynamicButton.setBackgroundResource(R.drawable.alphabet_button);
            // x is the same screen-width tenth as btn_width, so both rows get tiles of equal size.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(x, x);
            mDynamicButton.setLayoutParams(params);
            // Second-row tags run from 9 to 13 (b - 6). Tags 7 and 8 are never given, so offset
            // indices 6 and 7 stay untouched.
            mDynamicButton.setTag(b - 6);
            mDynamicButton.setTextColor(Color.parseColor("#dbab49"));
            mDynamicButton.setGravity(Gravity.CENTER);
            btn_width = (screenWidth / 10);
            Button mDynamicButton21 = new Button(getActivity());
            mDynamicButton21.setX(((btn_width) * (b - 15)) + ((b - 15 + 1) * 22) + button_margin_left2);
            mDynamicButton21.setY(button_margin_bottom);
            mDynamicButton21.setPadding(-10, -10, -10, -10);
            mDynamicButton21.setBackgroundResource(R.drawable.alphabet_empty_button_gray);
            mDynamicButton21.setLayoutParams(params);
            iSongLetters++;
            rlayout1.addView(mDynamicButton21);
            rlayout1.addView(mDynamicButton);
        }
        // The fields are looked up again by id so that later code can reach each tile under a
        // fixed name; ids 10 to 20 exist only in rlayout1.
        mDynamicButton1 = (Button) rlayout1.findViewById(10);
        mDynamicButton1.setOnClickListener(this);
        mDynamicButton2 = (Button) rlayout1.findViewById(11);
        mDynamicButton2.setOnClickListener(this);
        mDynamicButton3 = (Button) rlayout1.findViewById(12);
        mDynamicButton3.setOnClickListener(this);
        mDynamicButton4 = (Button) rlayout1.findViewById(13);
        mDynamicButton4.setOnClickListener(this);
        mDynamicButton5 = (Button) rlayout1.findViewById(14);
        mDynamicButton5.setOnClickListener(this);
        mDynamicButton6 = (Button) rlayout1.findViewById(15);
        mDynamicButton6.setOnClickListener(this);
        mDynamicButton9 = (Button) rlayout1.findViewById(16);
        mDynamicButton9.setOnClickListener(this);
        mDynamicButton10 = (Button) rlayout1.findViewById(17);
        mDynamicButton10.setOnClickListener(this);
        mDynamicButton11 = (Button) rlayout1.findViewById(18);
        mDynamicButton11.setOnClickListener(this);
        mDynamicButton12 = (Button) rlayout1.findViewById(19);
        mDynamicButton12.setOnClickListener(this);
        mDynamicButton13 = (Button) rlayout1.findViewById(20);
        mDynamicButton13.setOnClickListener(this);
        // The slots are fetched by their ids from the inflated root and get this fragment as their
        // click listener, so a tap on a filled slot sends its tile home.
        for (int i = 0; i < al_song.get(i_levelplay).str_word.length(); i++) {
            dynamicTextView[i] = (TextView) view.findViewById(i + 1 + 30);
            dynamicTextView[i].setOnClickListener(this);
        }
        countDownTimer = new CountDownTimer(l_startTimer, l_interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The header shows whole seconds left, for example 37 at 37 800 ms. Animation
                // parses this text to work out how many seconds the player used.
                tv_time.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                tv_time.setText("0");
                // Running out of time costs one life, but the count is not taken below 0.
                if (mPref.getLong("Lifes", 0) > 0) {
                    mEditor = mPref.edit();
                    long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                    mEditor.putLong("Lifes", l_lifesnew);
                    mEditor.apply();
                    l_life = mPref.getLong("Lifes", 0);
                }
                // Everything that makes up a running round is stopped together: both timers, the
                // clip and the progress animation.
                countDownTimer.cancel();
                countDownTimer2.cancel();
                player.stop();
                iv_play.setEnabled(false);
                iv_play.setVisibility(View.GONE);
                mProgressBarAnimator.end();
                // A yellow band laid over the tile area is added after the tiles, so it is drawn
                // on top of them. It is 300 pixels tall at density 3.0 and 200 elsewhere, and a
                // later restart or Next hides it.
                rl_testing = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams parms_testing = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, margin_layout + 200);
                rl_testing.setLayoutParams(parms_testing);
                rl_testing.setBackgroundResource(R.color.yellow);
                iv_play.clearAnimation();
                iv_play.setVisibility(View.GONE);
                iv_skip.setEnabled(false);
                tv_answerbox.setVisibility(View.VISIBLE);
                tv_answerbox.setText("TIME UP");
                tv_answerbox.setTextColor(Color.RED);
                tv_answerbox.setGravity(Gravity.CENTER);
                ing.setEnabled(false);
                iv_skip.setEnabled(false);
                rlayout1.addView(rl_testing);
                rl_aftercomplete.setVisibility(View.VISIBLE);
                tv_next.setVisibility(View.GONE);
                iv_menu.setVisibility(View.GONE);
                // Every tile is disabled, including those still at home. CancelAllButton2 will
                // therefore treat them all as placed and animate each one from its stored offset
                // to 0, which still leaves it at its home spot.
                mDynamicButton1.setEnabled(false);
                mDynamicButton2.setEnabled(false);
                mDynamicButton3.setEnabled(false);
                mDynamicButton4.setEnabled(false);
                mDynamicButton5.setEnabled(false);
                mDynamicButton6.setEnabled(false);
                mDynamicButton9.setEnabled(false);
                mDynamicButton10.setEnabled(false);
                mDynamicButton11.setEnabled(false);
                mDynamicButton12.setEnabled(false);
                mDynamicButton13.setEnabled(false);
            }
        };
        // Limits each playback of the song clip
        countDownTimer2 = new CountDownTimer(l_startTimer2, l_interval2) {
            @Override
            public void onTick(long millisUntilFinished) {
                iv_play.setVisibility(View.GONE);
                iv_play.setEnabled(false);
            }

            @Override
            public void onFinish() {
                player.stop();
                iv_play.setVisibility(View.VISIBLE);
                iv_play.startAnimation(animzoomout);
                iv_play.setEnabled(true);
            }
        };
        // Both timers start before OnStartplaysong creates mProgressBarAnimator, but their
        // callbacks run on the main thread only after this method returns, so the animator exists
        // when they first use it.
        countDownTimer2.start();
        countDownTimer.start();
        OnStartplaysong();
        return view;
    }

    /**
     * Performs the same steps as MoveFirstplace below.
     */
    public void MoveFirstplace1(TextView txt, final Button btn, int n) {
        TranslateAnimation transAnimation = new TranslateAnimation(0f, txt.getX() - btn.getX(), 0f, txt.getY() - btn.getY());
        transAnimation.setDuration(300);
        transAnimation.setFillAfter(true);
        btn.startAnimation(transAnimation);
        btn.bringToFront();
        transAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int heightDp = txtview_width;
                int widthDp = txtview_width;
                RelativeLayout.LayoutParams bLp = new RelativeLayout.LayoutParams(widthDp, heightDp);
                btn.setLayoutParams(bLp);
                btn.setBackgroundResource(R.drawable.alphabet_button);
            }
        });
        btn.setEnabled(false);
        txt.setTag(btn.getTag());
        txt.setText(btn.getText());
    }

    /**
     * Slides btn onto slot txt. fillAfter keeps the tile drawn at the slot while its layout
     * position stays at home, which is why the return animations run from the stored offset back
     * to 0. The slot takes the tile's tag and letter at once, and the tile is disabled at once, so
     * the same tile cannot be moved into a second slot during the 300 ms slide.
     */
    public void MoveFirstplace(TextView txt, final Button btn) {
        TranslateAnimation transAnimation = new TranslateAnimation(0f, txt.getX() - btn.getX(), 0f, txt.getY() - btn.getY());
        transAnimation.setDuration(300);
        transAnimation.setFillAfter(true);
        btn.startAnimation(transAnimation);
        // Raises the tile above the other children of its parent, including its gray socket, while
        // it moves.
        btn.bringToFront();
        transAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end of the slide the tile is resized to the slot side, so it fits the
                // slot exactly; for example 108 pixels shrink to 96.
                int heightDp = txtview_width;
                int widthDp = txtview_width;
                RelativeLayout.LayoutParams bLp = new RelativeLayout.LayoutParams(widthDp, heightDp);
                btn.setLayoutParams(bLp);
                btn.setBackgroundResource(R.drawable.alphabet_button);
            }
        });
        btn.setEnabled(false);
        txt.setTag(btn.getTag());
        txt.setText(btn.getText());
    }

    /**
     * Blocks the calling thread for 300 ms, the length of the move animations, and then gives btn
     * the slot size.
     */
    public void Resize(Button btn) {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int heightDp = txtview_width;
        int widthDp = txtview_width;
        RelativeLayout.LayoutParams bLp = new RelativeLayout.LayoutParams(widthDp, heightDp);
        btn.setLayoutParams(bLp);

    }

    /**
     * Sends the tile in slot txt back home. The tile is found from the slot's tag, and its offset
     * from index tag - 1: tag 9 leads to mDynamicButton9 and X[8], Y[8]. An empty slot has tag 0,
     * which matches no branch, so tapping it does nothing.
     */
    public void singletext(TextView txt, int a) {
        if (txt.getTag().equals(1)) {
            SingleDeleteFirst(txt, mDynamicButton1, X[0], Y[0]);
            txt.setText("");
        } else if (txt.getTag().equals(2)) {
            SingleDeleteFirst(txt, mDynamicButton2, X[1], Y[1]);
            txt.setText("");
        } else if (txt.getTag().equals(3)) {
            SingleDeleteFirst(txt, mDynamicButton3, X[2], Y[2]);
            txt.setText("");
        } else if (txt.getTag().equals(4)) {
            SingleDeleteFirst(txt, mDynamicButton4, X[3], Y[3]);
            txt.setText("");
        } else if (txt.getTag().equals(5)) {
            SingleDeleteFirst(txt, mDynamicButton5, X[4], Y[4]);
            txt.setText("");
        } else if (txt.getTag().equals(6)) {
            SingleDeleteFirst(txt, mDynamicButton6, X[5], Y[5]);
            txt.setText("");
        } else if (txt.getTag().equals(9)) {
            SingleDeleteFirst(txt, mDynamicButton9, X[8], Y[8]);
            txt.setText("");
        } else if (txt.getTag().equals(10)) {
            SingleDeleteFirst(txt, mDynamicButton10, X[9], Y[9]);
            txt.setText("");
        } else if (txt.getTag().equals(11)) {
            SingleDeleteFirst(txt, mDynamicButton11, X[10], Y[10]);
            txt.setText("");
        } else if (txt.getTag().equals(12)) {
            SingleDeleteFirst(txt, mDynamicButton12, X[11], Y[11]);
            txt.setText("");
        } else if (txt.getTag().equals(13)) {
            SingleDeleteFirst(txt, mDynamicButton13, X[12], Y[12]);
            txt.setText("");
        }
    }

    /**
     * Plays the move in reverse, from the stored offset back to 0. The tile is enabled and the
     * slot marked empty at once, so the tile can be tapped again and the slot can be refilled
     * before the animation ends. At the end the tile gets its own tile size back.
     */
    public void SingleDeleteFirst(TextView txt, final Button btn, float x, float y) {
        TranslateAnimation transAnimation = new TranslateAnimation(x, 0f, y, 0f);
        transAnimation.setDuration(300);
        transAnimation.setFillAfter(true);
        btn.startAnimation(transAnimation);
        btn.setEnabled(true);
        txt.setTag(0);
        transAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int heightDp = btn_width;
                int widthDp = btn_width;
                RelativeLayout.LayoutParams bLp = new RelativeLayout.LayoutParams(widthDp, heightDp);
                btn.setLayoutParams(bLp);
                btn.setBackgroundResource(R.drawable.alphabet_button);
            }
        });
    }

    /**
     * Reverse move over 300 ms without touching enabled state or slots; CancelAllButton handles
     * those after calling this method for each placed tile.
     */
    public void CancelAll(final Button btn, float x, float y) {
        TranslateAnimation transAnimation = new TranslateAnimation(x, 0f, y, 0f);
        transAnimation.setDuration(300);
        transAnimation.setFillAfter(true);
        btn.startAnimation(transAnimation);
        transAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int heightDp = btn_width;
                int widthDp = btn_width;
                RelativeLayout.LayoutParams bLp = new RelativeLayout.LayoutParams(widthDp, heightDp);
                btn.setLayoutParams(bLp);
                btn.setBackgroundResource(R.drawable.alphabet_button);
            }
        });
    }

    /**
     * Same reverse move over 1 ms, so the tiles are back home almost at once when a new round or
     * skip resets the board.
     */
    public void CancelAll1(final Button btn, float x, float y) {
        TranslateAnimation transAnimation = new TranslateAnimation(x, 0f, y, 0f);
        transAnimation.setDuration(1);
        transAnimation.setFillAfter(true);
        btn.startAnimation(transAnimation);
        transAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int heightDp = btn_width;
                int widthDp = btn_width;
                RelativeLayout.LayoutParams bLp = new RelativeLayout.LayoutParams(widthDp, heightDp);
                btn.setLayoutParams(bLp);
                btn.setBackgroundResource(R.drawable.alphabet_button);
            }
        });
    }

    /**
     * Offset of each tile to the slot it was last moved into, indexed by tile tag minus 1. Only
     * indices 0 to 5 and 8 to 12 are written.
     */
    float[] X = new float[16];
    float[] Y = new float[16];

    /**
     * Moves btn into the first empty slot, and evaluates the answer if the last slot is now
     * filled. It returns the offset it used, which onClick stores in X and Y under the tile's
     * index.
     */
    @SuppressLint("ResourceAsColor")
    public MyResult Animation(final Button btn) {
        for (int i = 0; i < al_song.get(i_levelplay).str_word.length(); i++) {
            if (dynamicTextView[i].getTag().equals(0)) {
                // The offset is measured before the move, from the tile's home spot; for a tile at
                // 146 and a slot at 330 this is 184 pixels to the right.
                x = dynamicTextView[i].getX() - btn.getX();
                y = dynamicTextView[i].getY() - btn.getY();
                MoveFirstplace(dynamicTextView[i], btn);
                // Last slot filled: evaluate the answer
                if (!dynamicTextView[al_song.get(i_levelplay).str_word.length() - 1].getTag().equals(0)) {
                    // The answer is read from the slot texts in order; a slot that was emptied and
                    // is still empty adds no character.
                    answer.setLength(0);
                    for (int j = 0; j < al_song.get(i_levelplay).str_word.length(); j++) {
                        answer.append(dynamicTextView[j].getText());
                    }
                    // Every evaluated answer, right or wrong, costs one life while any are left; a
                    // correct first-time answer may return it below.
                    if (mPref.getLong("Lifes", 0) > 0) {
                        mEditor = mPref.edit();
                        long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                        mEditor.putLong("Lifes", l_lifesnew);
                        mEditor.apply();
                        l_life = mPref.getLong("Lifes", 0);
                    }
                    iv_play.clearAnimation();
                    iv_play.setVisibility(View.GONE);
                    countDownTimer.cancel();
                    countDownTimer2.cancel();
                    player.stop();
                    iv_play.setEnabled(false);
                    mProgressBarAnimator.end();
                    ing.setEnabled(false);
                    iv_skip.setEnabled(false);
                    rl_testing = new RelativeLayout(getActivity());
                    RelativeLayout.LayoutParams parms_testing = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, margin_layout + 200);
                    rl_testing.setLayoutParams(parms_testing);
                    rl_testing.setBackgroundResource(R.color.yellow);
                    tv_answerbox.setVisibility(View.VISIBLE);
                    tv_answerbox.setText("TRY AGAIN");
                    tv_answerbox.setTextColor(Color.parseColor("#dbab49"));
                    tv_answerbox.setGravity(Gravity.CENTER);
                    rlayout1.addView(rl_testing);
                    rl_aftercomplete.setVisibility(View.VISIBLE);
                    tv_next.setVisibility(View.GONE);
                    iv_menu.setVisibility(View.GONE);
                    // The comparison ignores case, so a typed "aBc" matches a stored "Abc".
                    String str_answerbox = ("" + answer).toUpperCase();
                    String str_word = al_song.get(i_levelplay).str_word.toString().toUpperCase();
                    if (str_answerbox.equals(str_word)) {
                        tv_guessmoviename.setVisibility(View.GONE);
                        // Progress moves on only when the level just solved is the highest
                        // unlocked one; replaying an earlier level leaves SubLevel3 and the lives
                        // unchanged. apply() updates the in-memory preferences at once, so the
                        // reads that follow see the new values.
                        if (mPref.getInt("SubLevel3", 0) == i_levelplay) {
                            mEditor = mPref.edit();
                            int i_SubLevels = mPref.getInt("SubLevel3", 0) + 1;
                            mEditor.putInt("SubLevel3", i_SubLevels).apply();
                            // A first-time win returns a life, but only while fewer than 5 remain.
                            // With 3 lives the answer drops them to 2, and this step brings them
                            // back to 3.
                            if (mPref.getLong("Lifes", 0) < 5) {
                                mEditor = mPref.edit();
                                long l_lifesnew = mPref.getLong("Lifes", 0) + 1;
                                mEditor.putLong("Lifes", l_lifesnew);
                                mEditor.apply();
                            }
                        }

                        tv_answerbox.setText(str_word);
                        tv_next.setVisibility(View.VISIBLE);
                        System.out.println("NEXTLEVEL==========" + i_levelplay);
                        String str_Timer = (String) tv_time.getText();
                        // Seconds used are 50 minus the seconds shown; a display of 38 means 12
                        // seconds.
                        int i_timer = Integer.parseInt(str_Timer);
                        int i_timer2 = 50 - i_timer;
                        // Stores the seconds used for this level's row, keyed by str_level.
                        obj_db.updatelevel3(al_song.get(i_levelplay).str_level, new StringBuilder().append(i_timer2).toString());

                        iv_star1.setVisibility(View.VISIBLE);
                        iv_star2.setVisibility(View.VISIBLE);
                        iv_star3.setVisibility(View.VISIBLE);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);

                        // Reward depends on how many seconds were used
                        if (i_timer2 >= 1 && i_timer2 <= 14) {
                            mEditor = mPref.edit();
                            long l_lifesnotes = mPref.getLong("Notes", 0) + 50;
                            mEditor.putLong("Notes", l_lifesnotes);
                            mEditor.apply();

                            tv_notes.setText(new StringBuilder().append(mPref.getLong("Notes", 0)).toString());
                            iv_star1.setBackgroundResource(R.drawable.star_small);
                            iv_star2.setBackgroundResource(R.drawable.star_big);
                            iv_star3.setBackgroundResource(R.drawable.star_small);
                            // Leaves the slot loop, just as the break at its end does for the
                            // other cases.
                            break;
                        } else if (i_timer2 > 14 && i_timer2 <= 27) {
                            mEditor = mPref.edit();
                            long l_lifesnotes = mPref.getLong("Notes", 0) + 30;
                            mEditor.putLong("Notes", l_lifesnotes);
                            mEditor.apply();
                            tv_notes.setText(new StringBuilder().append(mPref.getLong("Notes", 0)).toString());
                            iv_star2.setBackgroundResource(R.drawable.star_big);
                            iv_star1.setBackgroundResource(R.drawable.star_small);
                            iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                            break;
                        } else if (i_timer2 > 27 && i_timer2 <= 50) {
                            mEditor = mPref.edit();
                            long l_lifesnotes = mPref.getLong("Notes", 0) + 20;
                            mEditor.putLong("Notes", l_lifesnotes);
                            mEditor.apply();
                            tv_notes.setText(new StringBuilder().append(mPref.getLong("Notes", 0)).toString());
                            iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                            iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                            iv_star2.setBackgroundResource(R.drawable.star_big);
                        }
                    } else {
                        // A wrong answer has already cost a life and ended the round; only the
                        // title changes, and the overlay offers restart, menu or quit.
                        player.stop();
                        tv_guessmoviename.setText("Try Again");
                    }
                }
                // Only one slot is filled per tap, so the scan stops at the first empty slot it
                // finds.
                break;
            }
        }
        return new MyResult(x, y);
    }

    /**
     * An immutable pair of floats that carries the offset out of Animation.
     */
    final class MyResult {
        final float x, y;

        public MyResult(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getFirst() {
            return x;
        }

        public float getSecond() {
            return y;
        }
    }

    /**
     * Fixed controls go through one if-else chain. The back icon, the tiles (ids 10 to 20) and the
     * slots (ids 31 to 46) are tested by separate ifs after it, so each tap reaches exactly one
     * matching branch.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_fragment_guesssongnamemainscreen_playsong) {
            // playSong builds a new player each time, so the clip starts again from its beginning;
            // the second call below runs only when the first one left the player not playing.
            playSong();
            iv_play.clearAnimation();
            // Restarts the 10-second playback limit, which keeps the play icon hidden until it
            // ends.
            countDownTimer2.start();
            iv_play.startAnimation(animzoomin);
            if (player != null && !player.isPlaying()) {
                playSong();
            }
            mProgressBarAnimator.start();
            iv_play.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_fragment_guesssongmainscree_volume) {

            // The five replacement clips must all be on the card before a skip can go ahead.
            skip_path0 = new File("/sdcard/SongPlaySample/GuessSongName/" + al_songname[0]);
            skip_path1 = new File("/sdcard/SongPlaySample/GuessSongName/" + al_songname[1]);
            skip_path2 = new File("/sdcard/SongPlaySample/GuessSongName/" + al_songname[2]);
            skip_path3 = new File("/sdcard/SongPlaySample/GuessSongName/" + al_songname[3]);
            skip_path4 = new File("/sdcard/SongPlaySample/GuessSongName/" + al_songname[4]);

            if (skip_path0.exists() && skip_path1.exists() && skip_path2.exists() && skip_path3.exists() && skip_path4.exists()) {
                SkipsongFunctionality();
            } else if (isInternetPresent) {
                // Playback and both timers stop while the files download; the last task's
                // onPostExecute restarts the timers and calls the skip.
                player.stop();
                countDownTimer.cancel();
                countDownTimer2.cancel();
                // One task per URL; each names its file through the shared count_name.
                for (int i = 0; i < al_songlist.length; i++) {
                    new DownloadFileFromURL().execute(al_songlist[i]);
                }
            } else {
                showAlertDialog(getActivity(), "No Internet Connection", "You don't have internet connection.", false);
            }
        } else if (v.getId() == R.id.tv_fragment_guesssongmainscree_completenext) {
            // Levels are numbered 0 to 4, so reaching 5 means the last level of this mode is done
            // and the screen moves to the next mode.
            i_levelplay++;
            if (i_levelplay == 5) {
                // The main bubbles screen opens only when all five of its clips are already on the
                // card; otherwise the bubbles entry screen is shown.
                if (path0.exists() && path1.exists() && path2.exists() && path3.exists() && path4.exists()) {
                    Fragment frag_level = new Fragment_FloatingBubbles_MainScreen();
                    getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag_level).commit();
                } else {
                    Fragment frag_level = new Fragment_FloatingBubbles();
                    getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag_level).commit();
                }
            } else {
                // The old slots are cleared while dynamicTextView still refers to them, before the
                // array is replaced for the new word.
                CancelAllButton2();
                ing.setEnabled(true);
                iv_skip.setEnabled(true);

                iv_play.setEnabled(true);

                if (i_levelplay <= 4) {

                    tv_guessmoviename.setText("GUESS SONG NAME");

                    // Tiles that the trash action hid come back, since the new word may need their
                    // letters.
                    showAllTiles();

                    rl_aftercomplete.setVisibility(View.GONE);
                    iv_menu.setVisibility(View.VISIBLE);
                    tv_guessmoviename.setVisibility(View.VISIBLE);
                    tv_answerbox.setVisibility(View.GONE);
                    iv_star1.clearAnimation();
                    iv_star2.clearAnimation();
                    iv_star3.clearAnimation();
                    iv_star1.setVisibility(View.GONE);
                    iv_star2.setVisibility(View.GONE);
                    iv_star3.setVisibility(View.GONE);

                    // The old slots are removed, so the new slots that reuse ids from 31 are the
                    // only ones present.
                    relativeLayout3.removeAllViews();
                    tv_answerbox.setVisibility(View.GONE);
                    // The new clip and the timers start before the slots are rebuilt; everything
                    // runs on the main thread, so the half-built board is never drawn.
                    str_song = al_song.get(i_levelplay).str_song.toString();
                    playSong();
                    countDownTimer.start();
                    countDownTimer2.start();
                    mProgressBarAnimator.start();

                    // A fresh array sized by the new word; a 5-letter word gets slots 31 to 35.
                    dynamicTextView = new TextView[al_song.get(i_levelplay).str_word.length()];

                    answer = new StringBuilder();
                    Stringtomatch = new StringBuilder(al_DataList.get(i_levelplay));
                    answer = new StringBuilder();

                    Point size = new Point();
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    display.getSize(size);
                    int screenWidth1 = size.x - 15;
                    int screenWidth = size.x;
                    int i1 = screenWidth / 10;
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    Resources r1 = getResources();
                    String str = (r1.getDisplayMetrics().density) + "";

                    // Same density table as in onCreateView; the two copies must be kept in step.
                    if (str.equals("0.75")) {
                        percent = (size.y * 40) / 100;
                        text_view_margin = (int) (percent * 12.5) / 100;
                        button_margin_top = (percent * 77) / 100;
                        button_margin_bottom = (percent * 85) / 100;
                        button_margin_left = (percent * 5) / 100;
                        button_margin_left2 = (percent * 20) / 100;
                        params1.setMargins(0, dpToPx(13), dpToPx(13), 0);
                        Log.d("percent----", "" + percent);
                    } else if (r1.getDisplayMetrics().density == 1.0) {
                        percent = (size.y * 32) / 100;
                        text_view_margin = (int) (percent * 12.5) / 100;
                        button_margin_left = (percent * 15) / 100;
                        button_margin_left2 = (percent * 30) / 100;
                        button_margin_top = (percent * 72) / 100;
                        button_margin_bottom = (percent * 95) / 100;
                        params1.setMargins(0, dpToPx(13), dpToPx(13), 0);
                        Log.d("percent----", "" + percent);
                    } else if (r1.getDisplayMetrics().density == 2.0) {
                        percent = (size.y * 30) / 100;
                        text_view_margin = (int) (percent * 12.5) / 100;
                        button_margin_top = (percent * 72) / 100;
                        button_margin_bottom = (percent * 95) / 100;
                        button_margin_left = (percent * 15) / 100;
                        button_margin_left2 = (percent * 30) / 100;
                        params1.setMargins(0, dpToPx(13), dpToPx(13), 0);
                    } else if (r1.getDisplayMetrics().density == 3.0) {
                        percent = (size.y * 25) / 100;
                        text_view_margin = (int) (percent * 12.5) / 100;
                        button_margin_top = (percent * 85) / 100;
                        button_margin_bottom = (percent * 115) / 100;
                        margin_even3 = 20;
                        margin_even3else = 140;
                        margin_even3y = 40;
                        margin_layout = 100;
                        margin_even4y = 40;
                        margin_old4 = -30;
                        margin_old4y = 40;
                        margin_even4 = 10;
                        margin_even4else = 140;
                        margin_old4else = 100;

                        button_margin_left = (percent * 25) / 100;
                        button_margin_left2 = (percent * 45) / 100;
                        params1.setMargins(0, dpToPx(13), dpToPx(13), 0);
                    } else {
                        percent = (size.y * 40) / 100;
                        text_view_margin = (int) (percent * 12.5) / 100;
                        button_margin_top = (percent * 77) / 100;
                        button_margin_bottom = (percent * 100) / 100;
                        button_margin_left = (percent * 15) / 100;
                        button_margin_left2 = (percent * 30) / 100;
                        params1.setMargins(0, dpToPx(13), dpToPx(13), 0);
                    }

                    RelativeLayout.LayoutParams lay_lin_height = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, percent);
                    lay_lin_height.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    RelativeLayout.LayoutParams lay_height = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    lay_height.addRule(RelativeLayout.ABOVE);
                    lin_top.setLayoutParams(lay_height);

                    Log.d("height----", "" + size.y);

                    // Same two-row slot layout as in onCreateView, computed from the new word's
                    // length.
                    for (int i = 0; i < al_song.get(i_levelplay).str_word.length(); i++) {

                        int i_half = al_song.get(i_levelplay).str_word.length() / 2;
                        int i_halfmodules = al_song.get(i_levelplay).str_word.length() % 2;

                        if (i >= i_half && i_halfmodules == 0) {
                            dynamicTextView[i] = new TextView(getActivity());
                            txtview_width = screenWidth1 / (al_song.get(i_levelplay).str_word.length() + 3);
                            dynamicTextView[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                            dynamicTextView[i].setId(i + 1 + 30);
                            if (i_half == 3) {
                                dynamicTextView[i].setX(txtview_width * i + (i + 1) * 20 - 100 + margin_even3);
                                dynamicTextView[i].setY(text_view_margin + 60 + margin_even3y);
                            } else if (i_half == 4) {
                                dynamicTextView[i].setX(txtview_width * i + (i + 1) * 20 - 165 + margin_even4);
                                dynamicTextView[i].setY(text_view_margin + 60 + margin_even4y);
                            } else {
                                dynamicTextView[i].setX(txtview_width * i + (i + 1) * 2 - 40);
                                dynamicTextView[i].setY(text_view_margin + 60);
                            }

                            dynamicTextView[i].setTextColor(Color.parseColor("#c79b40"));

                            dynamicTextView[i].setBackgroundResource(R.drawable.alphabet_empty_button_yellow);

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(txtview_width, txtview_width);
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

                            RelativeLayout btn = new RelativeLayout(getActivity());

                            dynamicTextView[i].setLayoutParams(params);
                            dynamicTextView[i].setTag(0);

                            al_song.get(i_levelplay).str_word.length();
                            relativeLayout3.addView(dynamicTextView[i]);

                            ing = new ImageButton(getActivity());
                            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            ing.setBackgroundResource(R.drawable.cancel_alphabet_icon);
                            ing.setLayoutParams(params1);

                        } else if (i >= i_half + 1 && i_halfmodules != 0) {

                            dynamicTextView[i] = new TextView(getActivity());
                            txtview_width = screenWidth1 / (al_song.get(i_levelplay).str_word.length() + 3);
                            dynamicTextView[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                            dynamicTextView[i].setId(i + 1 + 30);

                            if (i_half == 4) {
                                dynamicTextView[i].setX(txtview_width * i + (i + 1) * 20 - 210 + margin_old4);

                                dynamicTextView[i].setY(text_view_margin + 60 + margin_old4y);
                            } else {
                                dynamicTextView[i].setX(txtview_width * i + (i + 1) * 2 - 30);

                                dynamicTextView[i].setY(text_view_margin + 55);
                            }

                            dynamicTextView[i].setTextColor(Color.parseColor("#c79b40"));

                            dynamicTextView[i].setBackgroundResource(R.drawable.alphabet_empty_button_yellow);

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(txtview_width, txtview_width);
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

                            RelativeLayout btn = new RelativeLayout(getActivity());

                            dynamicTextView[i].setLayoutParams(params);
                            dynamicTextView[i].setTag(0);

                            al_song.get(i_levelplay).str_word.length();
                            relativeLayout3.addView(dynamicTextView[i]);

                            ing = new ImageButton(getActivity());
                            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            ing.setBackgroundResource(R.drawable.cancel_alphabet_icon);
                            ing.setLayoutParams(params1);

                        } else {

                            dynamicTextView[i] = new TextView(getActivity());
                            txtview_width = screenWidth1 / (al_song.get(i_levelplay).str_word.length() + 3);
                            dynamicTextView[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                            dynamicTextView[i].setId(i + 1 + 30);
                            if (i_half == 3) {
                                dynamicTextView[i].setX(txtview_width * i + (i + 1) * 20 + 190 + margin_even3else);

                                dynamicTextView[i].setY(text_view_margin - 35);
                            } else if (i_half == 4 && i_halfmodules != 0) {
                                dynamicTextView[i].setX(txtview_width * i + (i + 1) * 20 + 145 + margin_old4else);
                                dynamicTextView[i].setY(text_view_margin - 15);
                            } else if (i_half == 4) {
                                dynamicTextView[i].setX(txtview_width * i + (i + 1) * 20 + 170 + margin_even4else);
                                dynamicTextView[i].setY(text_view_margin - 12);
                            } else {
                                dynamicTextView[i].setX(txtview_width * i + (i + 1) * 2 + 180);
                                dynamicTextView[i].setY(text_view_margin - 15);
                            }

                            dynamicTextView[i].setTextColor(Color.parseColor("#c79b40"));

                            dynamicTextView[i].setBackgroundResource(R.drawable.alphabet_empty_button_yellow);


                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(txtview_width, txtview_width);
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

                            RelativeLayout btn = new RelativeLayout(getActivity());

                            dynamicTextView[i].setLayoutParams(params);
                            dynamicTextView[i].setTag(0);

                            al_song.get(i_levelplay).str_word.length();
                            relativeLayout3.addView(dynamicTextView[i]);

                            ing = new ImageButton(getActivity());
                            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            ing.setBackgroundResource(R.drawable.cancel_alphabet_icon);
                            ing.setLayoutParams(params1);

                        }
                        // The new slots get their click listener here, inside the building loop.
                        dynamicTextView[i].setOnClickListener(this);
                    }
                    Stringtomatch = new StringBuilder(al_DataList.get(i_levelplay));

                    // The tiles keep their positions and ids and only get new letters, so the new
                    // level's hint also needs at least eleven characters.
                    mDynamicButton1.setText(String.valueOf(Stringtomatch.charAt(0)));
                    mDynamicButton2.setText(String.valueOf(Stringtomatch.charAt(1)));
                    mDynamicButton3.setText(String.valueOf(Stringtomatch.charAt(2)));
                    mDynamicButton4.setText(String.valueOf(Stringtomatch.charAt(3)));
                    mDynamicButton5.setText(String.valueOf(Stringtomatch.charAt(4)));
                    mDynamicButton6.setText(String.valueOf(Stringtomatch.charAt(5)));
                    mDynamicButton9.setText(String.valueOf(Stringtomatch.charAt(6)));
                    mDynamicButton10.setText(String.valueOf(Stringtomatch.charAt(7)));
                    mDynamicButton11.setText(String.valueOf(Stringtomatch.charAt(8)));
                    mDynamicButton12.setText(String.valueOf(Stringtomatch.charAt(9)));
                    mDynamicButton13.setText(String.valueOf(Stringtomatch.charAt(10)));


                    // Adds the clear button made for the new word to the tile area and wires it to
                    // CancelAllButton.
                    rlayout1.addView(ing);
                    ing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CancelAllButton();
                        }
                    });
                    // rl_testing is created only when a round ends. A skip comes here mid-round,
                    // perhaps before any round has ended.
                    if (rl_testing != null) rl_testing.setVisibility(View.GONE);

                }
            }
        } else if (v.getId() == R.id.button1) {
            // All tiles go back home and are enabled first, so no tile that gets hidden below is
            // left standing in a slot.
            CancelAllButton();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle("Trash Letter");
            alertDialogBuilder.setMessage("Remove extra letters for 100 notes.").setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        // Ok hides every tile whose letter does not appear in the word; the Notes
                        // count is not read or changed on this path.
                        public void onClick(DialogInterface dialog, int id) {
                            mEditor = mPref.edit();
                            // contains ignores case because both sides are lowered: for the word
                            // "Song" a tile "O" stays and a tile "X" is hidden. A hidden tile
                            // keeps its enabled state but, being GONE, receives no taps.
                            if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton1.getText().toString().toLowerCase())))
                                mDynamicButton1.setVisibility(View.GONE);

                            if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton2.getText().toString().toLowerCase())))
                                mDynamicButton2.setVisibility(View.GONE);

                            if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton3.getText().toString().toLowerCase())))
                                mDynamicButton3.setVisibility(View.GONE);

                            if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton4.getText().toString().toLowerCase())))
                                mDynamicButton4.setVisibility(View.GONE);

                            if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton5.getText().toString().toLowerCase())))
                                mDynamicButton5.setVisibility(View.GONE);

                            if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton6.getText().toString().toLowerCase())))
                                mDynamicButton6.setVisibility(View.GONE);

                            if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton9.getText().toString().toLowerCase())))
                                mDynamicButton9.setVisibility(View.GONE);

                            if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton10.getText().toString().toLowerCase())))
                                mDynamicButton10.setVisibility(View.GONE);

                            if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton11.getText().toString().toLowerCase())))
                                mDynamicButton11.setVisibility(View.GONE);

                            if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton12.getText().toString().toLowerCase())))
                                mDynamicButton12.setVisibility(View.GONE);

                            if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton13.getText().toString().toLowerCase())))
                                mDynamicButton13.setVisibility(View.GONE);
                            dialog.cancel();
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } else if (v.getId() == R.id.iv_fragment_guesssongmainscree_completelevelrestart) {

            // Replaying needs at least one life; the evaluation or time-out has already charged
            // for the round just ended.
            if (mPref.getLong("Lifes", 0) > 0) {

                // The same level is replayed with the slots kept as they are. showAllTiles is not
                // called, so tiles hidden by the trash action stay hidden.
                if (i_levelplay <= 4) {
                    CancelAllButton2();
                    iv_play.setEnabled(true);
                    tv_guessmoviename.setVisibility(View.VISIBLE);
                    ing.setEnabled(true);
                    iv_skip.setEnabled(true);
                    rl_aftercomplete.setVisibility(View.GONE);
                    iv_menu.setVisibility(View.VISIBLE);
                    tv_guessmoviename.setVisibility(View.VISIBLE);
                    tv_answerbox.setVisibility(View.GONE);
                    // rl_testing is null until a round has ended; the exception that would cause
                    // is caught and printed.
                    try {
                        rl_testing.setVisibility(View.GONE);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    iv_star1.clearAnimation();
                    iv_star2.clearAnimation();
                    iv_star3.clearAnimation();
                    iv_star1.setVisibility(View.GONE);
                    iv_star2.setVisibility(View.GONE);
                    iv_star3.setVisibility(View.GONE);
                    playSong();
                    countDownTimer.start();
                    countDownTimer2.start();
                    mProgressBarAnimator.start();
                }
            } else {
                // checklifes acts only when the count is exactly 0.
                checklifes();
            }
        } else if (v.getId() == R.id.iv_fragment_guesssongmainscree_completelevelquit) {
            // Yes closes the activity and brings up the home screen through appExit.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle("Warning");
            alertDialogBuilder.setMessage("Do you want to close the game?").setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            appExit();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } else if (v.getId() == R.id.iv_fragment_guessmoviewmainscree_completelevelmenu) {
            startActivity(new Intent(getActivity(), Fragment_levels.class));
        } else if (v.getId() == R.id.iv_fragment_guesssongnamemainscreen_menu) {
            // The menu icon stays hidden while the menu dialog is open; the dialog's own icons
            // bring it back.
            iv_menu.setVisibility(View.INVISIBLE);
            final Dialog dialog_menu = new Dialog(getActivity());
            dialog_menu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#20999999")));

            dialog_menu.setContentView(R.layout.dialog_menu);
            dialog_menu.setCancelable(false);

            ImageView iv_arc = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_arc);
            // Canvas clips drawing to this 400 by 400 bitmap, and the arc's rectangle reaches to
            // 700 by 650, so only the part of the arc that falls inside the bitmap is kept.
            bt_arc = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bt_arc);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(100);
            paint.setColor(Color.parseColor("#dbab49"));
            RectF rectF1 = new RectF(100, 60, 700, 650);
            // Angles are in degrees, clockwise from three o'clock: the sweep starts at -200 and
            // runs 120 degrees to -80, an open stroke 100 pixels wide.
            canvas.drawArc(rectF1, -200, 120, false, paint);
            iv_arc.setImageBitmap(bt_arc);

            ImageView iv_menuicon = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menuicon);
            ImageView iv_dialoghint = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_hint);
            ImageView iv_dialogdelete = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_delete);
            ImageView iv_dialogskip = (ImageView) dialog_menu.findViewById(R.id.iv_dialog_menu_skip);
            Animation anim_rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotation);
            iv_menuicon.startAnimation(anim_rotation);
            Animation arcAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.animated_arc);
            // One Animation instance is shared by the arc and the three icons.
            iv_arc.setAnimation(arcAnim);

            iv_dialogdelete.setAnimation(arcAnim);
            iv_dialoghint.setAnimation(arcAnim);
            iv_dialogskip.setAnimation(arcAnim);

            iv_dialogskip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), Fragment_levels.class));
                }
            });
            iv_dialogdelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Needs more than 150 notes: with exactly 150 the player is sent to note(),
                    // and with 151 the action leaves 1 after Ok.
                    if (mPref.getLong("Notes", 0) > 150) {
                        // Tiles are returned before the dialog opens, so hiding tiles on Ok cannot
                        // strand one inside a slot.
                        CancelAllButton();

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setTitle("Trash Letter");
                        alertDialogBuilder.setMessage("Remove extra letters for 100 notes.").setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        mEditor = mPref.edit();
                                        // The notes are taken when Ok confirms; Cancel takes none.
                                        long l_lifesnotes = mPref.getLong("Notes", 0) - 150;
                                        mEditor.putLong("Notes", l_lifesnotes);
                                        mEditor.apply();
                                        tv_notes.setText(new StringBuilder().append(mPref.getLong("Notes", 0)).toString());
                                        if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton1.getText().toString().toLowerCase())))
                                            mDynamicButton1.setVisibility(View.GONE);

                                        if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton2.getText().toString().toLowerCase())))
                                            mDynamicButton2.setVisibility(View.GONE);

                                        if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton3.getText().toString().toLowerCase())))
                                            mDynamicButton3.setVisibility(View.GONE);

                                        if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton4.getText().toString().toLowerCase())))
                                            mDynamicButton4.setVisibility(View.GONE);

                                        if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton5.getText().toString().toLowerCase())))
                                            mDynamicButton5.setVisibility(View.GONE);

                                        if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton6.getText().toString().toLowerCase())))
                                            mDynamicButton6.setVisibility(View.GONE);

                                        if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton9.getText().toString().toLowerCase())))
                                            mDynamicButton9.setVisibility(View.GONE);

                                        if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton10.getText().toString().toLowerCase())))
                                            mDynamicButton10.setVisibility(View.GONE);

                                        if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton11.getText().toString().toLowerCase())))
                                            mDynamicButton11.setVisibility(View.GONE);

                                        if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton12.getText().toString().toLowerCase())))
                                            mDynamicButton12.setVisibility(View.GONE);

                                        if (!(al_song.get(i_levelplay).str_word.toLowerCase().contains(mDynamicButton13.getText().toString().toLowerCase())))
                                            mDynamicButton13.setVisibility(View.GONE);
                                        dialog.cancel();
                                    }
                                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    } else {
                        // Too few notes: the quiz screen is replaced and the dialog activity
                        // opens.
                        note();
                    }

                }
            });
            iv_menuicon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_menu.setVisibility(View.VISIBLE);
                    dialog_menu.dismiss();
                }
            });
            iv_dialoghint.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hint icon closes the menu and opens the settings dialog instead.
                    dialog_menu.dismiss();

                    final Dialog dialog_setting = new Dialog(getActivity());
                    dialog_setting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    dialog_setting.setContentView(R.layout.dialog_setting);
                    ImageView iv_backdialog = (ImageView) dialog_setting.findViewById(R.id.iv_dialog_setting_back);
                    // While this activity is in front, the volume keys adjust the music stream
                    // that the clip plays on.
                    getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
                    iv_backdialog.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_menu.setVisibility(View.VISIBLE);
                            dialog_setting.dismiss();
                        }
                    });
                    dialog_setting.show();
                }
            });

            dialog_menu.show();
        } else if (v.getId() == R.id.iv_fragment_guesssongnamemainscreen_pausesong) {
            // Stops the clip without touching the timers. Playback resumes only through the play
            // icon, which starts the clip again from its beginning.
            player.stop();
            iv_play.setVisibility(View.VISIBLE);
        }
        // Back leaves the round for the entry screen without stopping anything here; onPause then
        // stops the timers, the animator and the player.
        if (v.getId() == R.id.iv_fragment_guesssongnamemainscreen_pause) {
            Fragment fragmain = new Fragment_GuessSongName();
            getFragmentManager().beginTransaction().replace(R.id.ll_category_container, fragmain).commit();
        }
        // Letter buttons have ids 10..20
        if (v.getId() == 10) {
            al_testing.remove("b");
            // The returned offset is stored at the tile's tag minus 1, so singletext and
            // CancelAllButton find it again when the tile goes home.
            MyResult result = Animation(mDynamicButton1);
            X[0] = result.getFirst();
            Y[0] = result.getSecond();
        }
        if (v.getId() == 11) {
            MyResult result = Animation(mDynamicButton2);
            X[1] = result.getFirst();
            Y[1] = result.getSecond();
        }
        if (v.getId() == 12) {
            MyResult result = Animation(mDynamicButton3);
            X[2] = result.getFirst();
            Y[2] = result.getSecond();
        }
        if (v.getId() == 13) {
            MyResult result = Animation(mDynamicButton4);
            X[3] = result.getFirst();
            Y[3] = result.getSecond();
        }
        if (v.getId() == 14) {
            MyResult result1 = Animation(mDynamicButton5);
            X[4] = result1.getFirst();
            Y[4] = result1.getSecond();
        }
        if (v.getId() == 15) {
            MyResult result = Animation(mDynamicButton6);
            X[5] = result.getFirst();
            Y[5] = result.getSecond();
        }
        if (v.getId() == 16) {
            // The second row starts at tag 9, so its offsets go to index 8 onward.
            MyResult result = Animation(mDynamicButton9);
            X[8] = result.getFirst();
            Y[8] = result.getSecond();
        }
        if (v.getId() == 17) {
            MyResult result = Animation(mDynamicButton10);
            X[9] = result.getFirst();
            Y[9] = result.getSecond();
        }
        if (v.getId() == 18) {
            MyResult result = Animation(mDynamicButton11);
            X[10] = result.getFirst();
            Y[10] = result.getSecond();
        }
        if (v.getId() == 19) {
            MyResult result = Animation(mDynamicButton12);
            X[11] = result.getFirst();
            Y[11] = result.getSecond();
        }
        if (v.getId() == 20) {
            MyResult result = Animation(mDynamicButton13);
            X[12] = result.getFirst();
            Y[12] = result.getSecond();
        }
        // Answer slots have ids 31..46
        if (v.getId() == 31) {
            // The slot index is the id minus 31. An id exists only for a slot that was created, so
            // the index always falls within the current array.
            singletext(dynamicTextView[0], 0);
        }
        if (v.getId() == 32) {
            singletext(dynamicTextView[1], 1);
        }
        if (v.getId() == 33) {
            singletext(dynamicTextView[2], 2);
        }
        if (v.getId() == 34) {
            singletext(dynamicTextView[3], 3);
        }
        if (v.getId() == 35) {
            singletext(dynamicTextView[4], 4);
        }
        if (v.getId() == 36) {
            singletext(dynamicTextView[5], 5);
        }
        if (v.getId() == 37) {
            singletext(dynamicTextView[6], 6);
        }
        if (v.getId() == 38) {
            singletext(dynamicTextView[7], 7);
        }
        if (v.getId() == 39) {
            singletext(dynamicTextView[8], 8);
        }
        if (v.getId() == 40) {
            singletext(dynamicTextView[9], 9);
        }
        if (v.getId() == 41) {

            singletext(dynamicTextView[10], 10);
        }
        if (v.getId() == 42) {
            singletext(dynamicTextView[11], 11);
        }
        if (v.getId() == 43) {
            singletext(dynamicTextView[12], 12);
        }
        if (v.getId() == 44) {

            singletext(dynamicTextView[13], 13);
        }
        if (v.getId() == 45) {

            singletext(dynamicTextView[14], 14);
        }
        if (v.getId() == 46) {

            singletext(dynamicTextView[15], 15);
        }
    }

    /**
     * Sends every placed tile home with a 300 ms animation, empties each slot of the current word
     * and enables all tiles. A tile counts as placed when it is disabled, so after a time-out or
     * an answer every tile is animated, each ending at its home spot.
     */
    public void CancelAllButton() {
        if (!mDynamicButton1.isEnabled() || !mDynamicButton2.isEnabled() || !mDynamicButton3.isEnabled() || !mDynamicButton4.isEnabled() || !mDynamicButton5.isEnabled() || !mDynamicButton6.isEnabled() || !mDynamicButton9.isEnabled() || !mDynamicButton10.isEnabled() || !mDynamicButton11.isEnabled() || !mDynamicButton12.isEnabled() || !mDynamicButton13.isEnabled()) {
            if (!mDynamicButton1.isEnabled()) {
                CancelAll(mDynamicButton1, X[0], Y[0]);
            }
            if (!mDynamicButton2.isEnabled()) {
                CancelAll(mDynamicButton2, X[1], Y[1]);
            }
            if (!mDynamicButton3.isEnabled()) {
                CancelAll(mDynamicButton3, X[2], Y[2]);
            }
            if (!mDynamicButton4.isEnabled()) {
                CancelAll(mDynamicButton4, X[3], Y[3]);
            }
            if (!mDynamicButton5.isEnabled()) {
                CancelAll(mDynamicButton5, X[4], Y[4]);
            }
            if (!mDynamicButton6.isEnabled()) {
                CancelAll(mDynamicButton6, X[5], Y[5]);
            }
            if (!mDynamicButton9.isEnabled()) {
                CancelAll(mDynamicButton9, X[8], Y[8]);
            }
            if (!mDynamicButton10.isEnabled()) {
                CancelAll(mDynamicButton10, X[9], Y[9]);
            }
            if (!mDynamicButton11.isEnabled()) {
                CancelAll(mDynamicButton11, X[10], Y[10]);
            }
            if (!mDynamicButton12.isEnabled()) {
                CancelAll(mDynamicButton12, X[11], Y[11]);
            }
            if (!mDynamicButton13.isEnabled()) {
                CancelAll(mDynamicButton13, X[12], Y[12]);
            }
        }
        // The loop bound is the current word's length, which matches the slot array once the level
        // has been built.
        for (int i = 0; i < al_song.get(i_levelplay).str_word.length(); i++) {
            dynamicTextView[i].setTag(0);
            dynamicTextView[i].setText("");
        }
        // Tiles are enabled after their return animations have started; changing the flag does not
        // disturb a running animation.
        mDynamicButton1.setEnabled(true);
        mDynamicButton2.setEnabled(true);
        mDynamicButton3.setEnabled(true);
        mDynamicButton4.setEnabled(true);
        mDynamicButton5.setEnabled(true);
        mDynamicButton6.setEnabled(true);
        mDynamicButton9.setEnabled(true);
        mDynamicButton10.setEnabled(true);
        mDynamicButton11.setEnabled(true);
        mDynamicButton12.setEnabled(true);
        mDynamicButton13.setEnabled(true);
    }

    /**
     * Shows every letter tile again, also those the trash hid.
     */
    private void showAllTiles() {
        mDynamicButton1.setVisibility(View.VISIBLE);
        mDynamicButton2.setVisibility(View.VISIBLE);
        mDynamicButton3.setVisibility(View.VISIBLE);
        mDynamicButton4.setVisibility(View.VISIBLE);
        mDynamicButton5.setVisibility(View.VISIBLE);
        mDynamicButton6.setVisibility(View.VISIBLE);
        mDynamicButton9.setVisibility(View.VISIBLE);
        mDynamicButton10.setVisibility(View.VISIBLE);
        mDynamicButton11.setVisibility(View.VISIBLE);
        mDynamicButton12.setVisibility(View.VISIBLE);
        mDynamicButton13.setVisibility(View.VISIBLE);
    }

    /**
     * Same reset as CancelAllButton, but with 1 ms animations, for moments when a new round or
     * level replaces the board straight away.
     */
    public void CancelAllButton2() {
        if (!mDynamicButton1.isEnabled() || !mDynamicButton2.isEnabled() || !mDynamicButton3.isEnabled() || !mDynamicButton4.isEnabled() || !mDynamicButton5.isEnabled() || !mDynamicButton6.isEnabled() || !mDynamicButton9.isEnabled() || !mDynamicButton10.isEnabled() || !mDynamicButton11.isEnabled() || !mDynamicButton12.isEnabled() || !mDynamicButton13.isEnabled()) {
            if (!mDynamicButton1.isEnabled()) {
                CancelAll1(mDynamicButton1, X[0], Y[0]);
            }
            if (!mDynamicButton2.isEnabled()) {
                CancelAll1(mDynamicButton2, X[1], Y[1]);
            }
            if (!mDynamicButton3.isEnabled()) {
                CancelAll1(mDynamicButton3, X[2], Y[2]);
            }
            if (!mDynamicButton4.isEnabled()) {
                CancelAll1(mDynamicButton4, X[3], Y[3]);
            }
            if (!mDynamicButton5.isEnabled()) {
                CancelAll1(mDynamicButton5, X[4], Y[4]);
            }
            if (!mDynamicButton6.isEnabled()) {
                CancelAll1(mDynamicButton6, X[5], Y[5]);
            }
            if (!mDynamicButton9.isEnabled()) {
                CancelAll1(mDynamicButton9, X[8], Y[8]);
            }
            if (!mDynamicButton10.isEnabled()) {
                CancelAll1(mDynamicButton10, X[9], Y[9]);
            }
            if (!mDynamicButton11.isEnabled()) {
                CancelAll1(mDynamicButton11, X[10], Y[10]);
            }
            if (!mDynamicButton12.isEnabled()) {
                CancelAll1(mDynamicButton12, X[11], Y[11]);
            }
            if (!mDynamicButton13.isEnabled()) {
                CancelAll1(mDynamicButton13, X[12], Y[12]);
            }
        }
        // The slots shown are cleared: Next and a skip call this after the level's word may have
        // changed length.
        for (int i = 0; i < dynamicTextView.length; i++) {
            dynamicTextView[i].setTag(0);
            dynamicTextView[i].setText("");
        }
        mDynamicButton1.setEnabled(true);
        mDynamicButton2.setEnabled(true);
        mDynamicButton3.setEnabled(true);
        mDynamicButton4.setEnabled(true);
        mDynamicButton5.setEnabled(true);
        mDynamicButton6.setEnabled(true);
        mDynamicButton9.setEnabled(true);
        mDynamicButton10.setEnabled(true);
        mDynamicButton11.setEnabled(true);
        mDynamicButton12.setEnabled(true);
        mDynamicButton13.setEnabled(true);
    }

    /**
     * The clip plays from the directory path stored in the database row. PATH_TO_FILE is only
     * logged. Each call releases the previous MediaPlayer and creates a new one. Errors are
     * only printed, which can leave player in an unprepared state.
     */
    public void playSong() {

        try {

            String str_PATH_FROM_DATABASE = al_song.get(i_levelplay).getStr_directorypath().trim();
            String PATH_TO_FILE = "/sdcard/SongPlaySample/GuessSongName/" + Fragment_GuessSongName.al_songname[i_levelplay];
            Log.e("PATH OF FILE STATIC", PATH_TO_FILE);
            Log.e("PATH OF FILE FROM DATABASE", str_PATH_FROM_DATABASE);

            // Only one player is kept: the previous one is released before a new one is made, so
            // repeated plays do not accumulate players.
            if (player != null) { player.release(); }
            player = new MediaPlayer();
            player.setDataSource(str_PATH_FROM_DATABASE);
            // prepare() is synchronous and returns once the file is ready to play, blocking the
            // calling thread until then; start() is valid only after it.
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

    /**
     * Fills the ring from its current value to 1.0 over 10 000 ms, the same length as the playback
     * timer.
     */
    private void animate(final HoloCircularProgressBar progressBar, final AnimatorListener listener) {
        final float progress = 1.0f;
        int i_duration = 10000;
        animate(progressBar, listener, progress, i_duration);
    }

    /**
     * Builds a new animator, stores it in mProgressBarAnimator, which replaces any earlier one,
     * and starts it at once. The timer callbacks, Animation, the skip and onPause all use this
     * field, so this method must run before any of them.
     */
    private void animate(final HoloCircularProgressBar progressBar, final AnimatorListener listener, final float progress, final int duration) {

        // With a single value that value is the end value; the start value is read from the bar's
        // progress property when the animation starts.
        mProgressBarAnimator = ObjectAnimator.ofFloat(progressBar, "progress", progress);
        mProgressBarAnimator.setDuration(duration);

        mProgressBarAnimator.addListener(new AnimatorListener() {
            @Override
            public void onAnimationCancel(final Animator animation) {
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // Once the animation ends, the bar is set exactly to the target, whatever the last
                // frame drew.
                progressBar.setProgress(progress);
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
            }

            @Override
            public void onAnimationStart(final Animator animation) {

            }
        });

        if (listener != null) {
            mProgressBarAnimator.addListener(listener);
        }
        mProgressBarAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                // Each frame copies the animated value into the bar so the ring redraws.
                progressBar.setProgress((Float) animation.getAnimatedValue());

            }
        });
        mProgressBarAnimator.start();

    }

    /**
     * Starts the round timer, plays the clip and creates the progress animator; the listener
     * passed in here calls end() on the animator when it is cancelled.
     */
    private void OnStartplaysong() {
        countDownTimer.start();
        playSong();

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

    /**
     * Sends the player to the levels screen when no lives are left.
     */
    public void checklifes() {
        if (mPref.getLong("Lifes", 0) == 0) {
            startActivity(new Intent(getActivity(), Fragment_levels.class));
        }
    }


    /**
     * Pausing stops both timers, the progress animation and the clip; they start again only
     * through play, restart, Next or a skip.
     */
    @Override
    public void onPause() {
        super.onPause();
        countDownTimer.cancel();
        countDownTimer2.cancel();
        mProgressBarAnimator.end();
        player.stop();
    }

    /**
     * Used when the player has too few notes: the quiz screen is replaced by its entry fragment
     * and the dialog activity opens on top.
     */
    public void note() {

        Fragment frag = new Fragment_GuessSongName();
        getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).commit();

        Intent intent = new Intent(getActivity(), Activity_dialog.class);
        startActivity(intent);

    }

    /**
     * Converts through the panel's measured horizontal dpi instead of the density bucket; with an
     * xdpi of 480, 13 dp gives 13 * 480 / 160 = 39 pixels.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Closes the current activity and then starts the home screen in a new task.
     */
    private void appExit() {
        getActivity().finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * A one-button message dialog; pressing OK dismisses it, since AlertDialog buttons close the
     * dialog by default.
     */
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



    /**
     * Swaps the current level for its replacement row once per level. It requires the row's skip
     * flag and at least 100 notes, charges 100 notes, writes the replacement into the level row
     * and reloads the board.
     */
    public void SkipsongFunctionality() {
        // matches tests the whole string, so only exactly "True" passes. The update below writes
        // "False", so a second skip of the same level shows the toast instead.
        if (al_song.get(i_levelplay).str_skip.matches("True")) {

            // Exactly 100 notes is enough here: 100 leaves 0 after the charge.
            if (mPref.getLong("Notes", 0) >= 100) {
                AlertDialog.Builder alertDialogBuilder_skip = new AlertDialog.Builder(getActivity());
                alertDialogBuilder_skip.setTitle("To Skip this level you need 100 notes");
                alertDialogBuilder_skip.setMessage("Are you sure?").setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Playback, the playback timer and the ring stop before the board
                                // changes; the 50-second round timer keeps its count on this path.
                                countDownTimer2.cancel();
                                mProgressBarAnimator.cancel();
                                player.stop();
                                iv_play.clearAnimation();
                                iv_play.setVisibility(View.GONE);
                                mEditor = mPref.edit();
                                long l_lifesnotes = mPref.getLong("Notes", 0) - 100;
                                mEditor.putLong("Notes", l_lifesnotes);
                                mEditor.apply();

                                tv_notes.setText(new StringBuilder().append(mPref.getLong("Notes", 0)).toString());

                                // Swap the current level for its skip replacement
                                al_skip = obj_db.getskip3();
                                iv_play.setEnabled(true);
                                // Every tile goes home and every current slot is emptied before
                                // the new word is loaded.
                                CancelAllButton2();
                                countDownTimer2.cancel();
                                player.stop();
                                mProgressBarAnimator.cancel();

                                // Overwrites the level row, keyed by str_level, with the
                                // replacement's clip, hint, word and path, and sets its skip flag
                                // to "False".
                                obj_db.update_skip3(al_song.get(i_levelplay).str_level, al_skip.get(i_levelplay).getStr_song(), al_skip.get(i_levelplay).getStr_hint(), al_skip.get(i_levelplay).str_word, "False", al_skip.get(i_levelplay).getStr_directorypath());
                                // Only the 10-second playback timer restarts here.
                                countDownTimer2.start();
                                // Rows and hints are read again, so al_song, al_DataList and
                                // Stringtomatch all describe the replacement word.
                                al_song = obj_db.getRecordlevel3();
                                al_DataList = new ArrayList<String>();
                                for (int i = 0; i < al_song.size(); i++) {
                                    al_DataList.add(al_song.get(i).str_hint);
                                }
                                Stringtomatch = new StringBuilder(al_DataList.get(i_levelplay));
                                str_song = al_song.get(i_levelplay).str_song.toString();
                                // The tiles are relabelled from the replacement hint, which must
                                // also hold at least eleven characters.
                                mDynamicButton1.setText(String.valueOf(Stringtomatch.charAt(0)));
                                mDynamicButton2.setText(String.valueOf(Stringtomatch.charAt(1)));
                                mDynamicButton3.setText(String.valueOf(Stringtomatch.charAt(2)));
                                mDynamicButton4.setText(String.valueOf(Stringtomatch.charAt(3)));
                                mDynamicButton5.setText(String.valueOf(Stringtomatch.charAt(4)));
                                mDynamicButton6.setText(String.valueOf(Stringtomatch.charAt(5)));
                                mDynamicButton9.setText(String.valueOf(Stringtomatch.charAt(6)));
                                mDynamicButton10.setText(String.valueOf(Stringtomatch.charAt(7)));
                                mDynamicButton11.setText(String.valueOf(Stringtomatch.charAt(8)));
                                mDynamicButton12.setText(String.valueOf(Stringtomatch.charAt(9)));
                                mDynamicButton13.setText(String.valueOf(Stringtomatch.charAt(10)));
                                // A replacement word of another length needs slots of its own:
                                // Next builds them for this same level, shows every tile and plays
                                // the song.
                                if (dynamicTextView.length != al_song.get(i_levelplay).str_word.length()) {
                                    // performClick runs Next's listener directly, even while Next
                                    // is hidden; Next adds one back to the index, so it rebuilds
                                    // this same level and restarts the round timer.
                                    i_levelplay--;
                                    tv_next.performClick();
                                    return;
                                }
                                // Letters the trash hid were not in the old word; the new one may
                                // need them.
                                showAllTiles();


                                // Restarts the ring and plays the replacement clip for the
                                // same-length case.
                                mProgressBarAnimator.start();
                                playSong();
                            }

                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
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
            // Shown when this level's row has already been swapped.
            Toast.makeText(getActivity(), "Already used this option", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Downloads one clip to the card's GuessSongName directory. onClick starts five of these
     * tasks, which share count_name to pick each file name and to detect the last one to finish.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each task shows its own dialog, which cannot be dismissed by the user; onPostExecute
            // closes it.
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
                // Only the first argument is used; each task is started with a single URL.
                URL url = new URL(f_url[0]);
                Log.e("video url=====", f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();

                // The stream is read through an 8192-byte buffer and copied in 1024-byte chunks
                // until read returns -1.
                input = new BufferedInputStream(url.openStream(), 8192);
                // The file name comes from count_name, not from the URL; with execute, AsyncTask
                // runs tasks one at a time, so the name at index n goes with the URL passed to the
                // n-th task.
                output = new FileOutputStream("/sdcard/SongPlaySample/GuessSongName/" + al_songname[count_name]);
                Log.e("video Name=====", al_songname[count_name]);
                byte data[] = new byte[1024];

                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // The streams are closed and a partly written clip is deleted, so that the
                // exists() checks see it missing and it is downloaded again.
                try { if (output != null) output.close(); if (input != null) input.close(); } catch (IOException e1) { }
                if (output != null) new File("/sdcard/SongPlaySample/GuessSongName/" + al_songname[count_name]).delete();
                Log.e("Error: ", "" + e.getMessage());
            }
            // The counter advances after failures too, so the next task still gets the next name
            // and the count still reaches five.
            count_name++;
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

            System.out.println("Videos copied to memory card==========");
            pDialog.dismiss();
            // Only the task that completes the set resets the counter, restarts both timers and
            // calls the skip, which checks the skip flag and the notes again before its
            // confirmation dialog.
            if (count_name == al_songlist.length) {
                count_name = 0;

                countDownTimer.start();
                countDownTimer2.start();
                SkipsongFunctionality();
            }

        }

    }
}
