/*
 * Runs one timed question of a video-clip quiz: it loads the level-5 records from the database,
 * plays the clip for record index i_levelplay with the sound muted, shows four titles, and counts
 * down ten seconds. Tapping a title stops the timer and shows a result panel. A right pick can
 * advance the stored "SubLevel5" progress, add a life, record the seconds used and award "Notes";
 * a wrong pick or a timeout costs a life. Next and Restart reload the screen from
 * al_Level5SongData, and the delete actions spend Notes to blank two titles. When Notes run short,
 * note() starts in-app billing to buy more, and SharedPreferences keys "Lifes", "Notes" and
 * "SubLevel5" hold the state shared by all of these paths.
 */
package com.norlatia.latestsongpopquiz.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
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
import android.widget.TextView;
import android.widget.VideoView;

import com.norlatia.latestsongpopquiz.Bean.Bean_Database_GuessVideoClip;
import com.norlatia.latestsongpopquiz.Database.DatabaseHandler;
import com.norlatia.latestsongpopquizapp.util.IabHelper;
import com.norlatia.latestsongpopquizapp.util.IabResult;
import com.norlatia.latestsongpopquizapp.util.Inventory;
import com.norlatia.latestsongpopquizapp.util.Purchase;
import com.norlatia.quiz.R;

import java.io.File;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.TimerTask;

/**
 * The class is its own click listener, so one switch in onClick serves the pause, delete, menu,
 * volume, restart, level-menu, quit and next controls. Each of the four title views gets its own
 * anonymous listener in onCreateView, which judges the pick.
 */
public class Fragment_GuessVideoClips_mainscreen extends Fragment implements OnClickListener
{
    ImageView iv_back,iv_menu,iv_star1,iv_star2,iv_star3,iv_completemenu,iv_completequit,iv_completerestart,iv_dialogback,iv_dollor,iv_notes,iv_delete,iv_volume;
    TextView tv_level,tv_notes,tv_time,tv_movie1,tv_movie2,tv_movie3,tv_movie4,tv_next,tv_buynow,tv_or,tv_guessvideoclip,tv_answerbox,tv_buynowno;
    RelativeLayout rl_afterlevelcomplete,rl_menu,rl_time;
    Dialog dialog_Notes;
    /**
     * Static, so the list is shared by every instance of this class. onCreateView replaces it with
     * the database result, and every lookup indexes it with i_levelplay, so it must hold a record
     * at that index.
     */
    public static ArrayList<Bean_Database_GuessVideoClip> al_Level5SongData= new ArrayList<Bean_Database_GuessVideoClip>();
    /**
     * str_answer and str_movie1 to str_movie4 keep the trimmed record text without uppercasing.
     * Answers are judged against these, not against the uppercased text that the title views show.
     */
    String str_answer,str_movie1,str_movie2,str_movie3,str_movie4,str_video,str_videoPath;
    SharedPreferences mPref;
    Editor mEditor;
    /**
     * l_life is a cached copy of the stored "Lifes" value. It is refreshed in onCreateView, in
     * onResume and after some of the decrements below.
     */
    long  l_notes,l_life;
    private CountDownTimer countDownTimer,countDownTimer2;
    /**
     * The timer built in onCreateView uses l_startTimer and l_interval2: 10 000 ms in total with a
     * tick every 1 000 ms, so tv_time counts down in whole seconds.
     */
    private final long l_startTimer2 = 10000, l_interval2 = 1000, l_startTimer = 10000, l_interval = 1000;
    DatabaseHandler obj_db;
    Bitmap bt_arc;
    VideoView vv_video;
    /**
     * i_levelplay is the index of the record on screen. The colour branches below handle the
     * values 0 to 4.
     */
    int i_videoresource,i_levelplay;
    TimerTask timertask;
    Typeface tf_Roboto_Bold,tf_Roboto_Regular,tf_Roboto_Medium;
    Animation zoomin_image1,zoomout_image1,heartbeat;
    File path0,path1,path2,path3,path4;
    String TAG = "purchase_flow";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        heartbeat=AnimationUtils.loadAnimation(getActivity(), R.anim.heartbeat);

        mPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // getLong returns 0 when "Lifes" has never been written, so a new install starts with no
        // lives.
        l_life= mPref.getLong("Lifes",0);

        zoomin_image1= AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);

        // This local value is not used further in this method. Each answer handler reads
        // "SubLevel5" again when it runs.
        int i_levelp= mPref.getInt("SubLevel5", 0);

        obj_db = new DatabaseHandler(getActivity());

        // The record index comes from a static field on Fragment_GuessVideoClips. That field must
        // be set before this fragment is created, or the wrong clip loads.
        i_levelplay=Fragment_GuessVideoClips.i_levelp;
        View view = inflater.inflate(R.layout.fragment_guessvideoclips_mainscreen, container , false);
        iv_back=(ImageView)view.findViewById(R.id.iv_fragment_guessvideoclip_pause);
        tv_level=(TextView)view.findViewById(R.id.tv_fragment_guessvideoclip_level);
        tv_notes=(TextView)view.findViewById(R.id.tv_fragment_guessvideoclip_notes);
        tv_time=(TextView)view.findViewById(R.id.tv_fragment_guessvideoclip_time);

        tv_movie1=(TextView)view.findViewById(R.id.tv_fragment_guessvideoclip_movie1);
        tv_movie2=(TextView)view.findViewById(R.id.tv_fragment_guessvideoclip_movie2);
        tv_movie3=(TextView)view.findViewById(R.id.tv_fragment_guessvideoclip_movie3);
        tv_movie4=(TextView)view.findViewById(R.id.tv_fragment_guessvideoclip_movie4);
        tv_or =(TextView)view.findViewById(R.id.tv_fragment_guessvideoclip_or);
        tv_guessvideoclip=(TextView)view.findViewById(R.id.tv_fragment_guessvideoclip_movieguess);
        tv_answerbox=(TextView)view.findViewById(R.id.tv_fragment_guessvideoclip_answerbox);
        vv_video=(VideoView)view.findViewById(R.id.vv_fragment_guessvideoclip_video);

        iv_menu=(ImageView)view.findViewById(R.id.iv_fragment_guessvideoclip_menu);
        iv_star1=(ImageView)view.findViewById(R.id.iv_fragment_guessvideoclip_start1);
        iv_star2=(ImageView)view.findViewById(R.id.iv_fragment_guessvideoclip_start2);
        iv_star3=(ImageView)view.findViewById(R.id.iv_fragment_guessvideoclip_start3);

        rl_afterlevelcomplete=(RelativeLayout)view.findViewById(R.id.rl_fragment_guessvideoclip_aftercomplete);
        iv_completemenu=(ImageView)view.findViewById(R.id.iv_fragment_guessvideoclip_completelevelmenu);
        iv_completequit=(ImageView)view.findViewById(R.id.iv_fragment_guessvideoclip_completelevelquit);
        iv_completerestart=(ImageView)view.findViewById(R.id.iv_fragment_guessvideoclip_completelevelrestart);

        tv_next=(TextView)view.findViewById(R.id.tv_fragment_guessvideoclip_completenext);

        rl_menu=(RelativeLayout)view.findViewById(R.id.rl_fragment_guessvidoclip_menu);
        rl_time=(RelativeLayout)view.findViewById(R.id.rl_fragment_guessvideoclip_timer);

        iv_volume=(ImageView)view.findViewById(R.id.iv_fragment_guessvideoclip_volume);
        iv_delete=(ImageView)view.findViewById(R.id.iv_fragment_guessvideoclip_delete);


        iv_volume.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        iv_completemenu.setOnClickListener(this);
        iv_completequit.setOnClickListener(this);
        iv_completerestart.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        tv_movie1.setGravity(Gravity.CENTER);
        tv_movie2.setGravity(Gravity.CENTER);
        tv_movie3.setGravity(Gravity.CENTER);
        tv_movie4.setGravity(Gravity.CENTER);
        tv_or.setGravity(Gravity.CENTER);

        tf_Roboto_Bold=Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Bold_0.ttf");
        tf_Roboto_Medium=Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Medium_0.ttf");
        tf_Roboto_Regular=Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Regular_0.ttf");

        tv_level.setTypeface(tf_Roboto_Bold);
        tv_answerbox.setTypeface(tf_Roboto_Bold);
        tv_notes.setTypeface(tf_Roboto_Bold);
        tv_time.setTypeface(tf_Roboto_Regular);
        tv_movie1.setTypeface(tf_Roboto_Bold);
        tv_movie2.setTypeface(tf_Roboto_Bold);
        tv_movie3.setTypeface(tf_Roboto_Bold);
        tv_movie4.setTypeface(tf_Roboto_Bold);
        tv_or.setTypeface(tf_Roboto_Bold);
        tv_guessvideoclip.setTypeface(tf_Roboto_Bold);
        tv_answerbox.setTypeface(tf_Roboto_Medium);

        // The Notes balance is shown once here and refreshed only after a delete purchase. Rewards
        // added by a right pick do not update this text.
        tv_notes.setText(""+mPref.getLong("Notes",0));

        // If the list has fewer than i_levelplay + 1 records, the get calls just below throw
        // IndexOutOfBoundsException.
        al_Level5SongData = obj_db.getRecordlevel5();

        for (int i = 0; i < al_Level5SongData.size(); i++)
        {
        }

        // The titles are uppercased only for display. For example, a stored title " Hello " shows
        // as "HELLO" but is kept as "Hello" in str_movie1 for matching, so matching is
        // case-sensitive against the raw record text.
        tv_movie1.setText(al_Level5SongData.get(i_levelplay).str_movie1.toString().toUpperCase().trim());
        tv_movie2.setText(al_Level5SongData.get(i_levelplay).str_movie2.toString().toUpperCase().trim());
        tv_movie3.setText(al_Level5SongData.get(i_levelplay).str_movie3.toString().toUpperCase().trim());
        tv_movie4.setText(al_Level5SongData.get(i_levelplay).str_movie4.toString().toUpperCase().trim());
        str_answer = al_Level5SongData.get(i_levelplay).str_answer.toString().trim();

        str_movie1 = al_Level5SongData.get(i_levelplay).str_movie1.toString().trim();
        str_movie2 = al_Level5SongData.get(i_levelplay).str_movie2.toString().trim();
        str_movie3 = al_Level5SongData.get(i_levelplay).str_movie3.toString().trim();
        str_movie4 = al_Level5SongData.get(i_levelplay).str_movie4.toString().trim();


        // The four title listeners follow the same flow. Each pauses the clip, cancels the timer
        // so onFinish cannot also charge a life, disables the delete button and all four titles,
        // and shows the result panel. After that the pick is judged.
        tv_movie1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                vv_video.pause();
                countDownTimer.cancel();
                iv_delete.setEnabled(false);

                // The answer box is first put in its failure state. Only the right-pick branch
                // overwrites this text and background, so a wrong pick keeps "TRY AGAIN" in red.
                tv_answerbox.setText("TRY AGAIN");
                tv_answerbox.setBackgroundResource(R.drawable.red_box);
                tv_answerbox.setGravity(Gravity.CENTER);
                tv_answerbox.setTypeface(tf_Roboto_Medium);
                tv_answerbox.setTextColor(Color.WHITE);

                tv_movie1.setEnabled(false);
                tv_movie2.setEnabled(false);
                tv_movie3.setEnabled(false);
                tv_movie4.setEnabled(false);

                // The result panel holds restart, level menu and quit. Next stays hidden and
                // appears only when the pick is right.
                rl_afterlevelcomplete.setVisibility(View.VISIBLE);
                iv_menu.setVisibility(View.GONE);
                tv_next.setVisibility(View.GONE);
                tv_guessvideoclip.setVisibility(View.GONE);

                // The choice is right when its title equals the answer exactly.
                if (str_movie1.equals(str_answer))
                {
                    // Progress and the life reward apply only when the clip on screen is the
                    // furthest one reached, that is, when stored "SubLevel5" equals i_levelplay.
                    // With SubLevel5 = 3 and i_levelplay = 1, a right pick still records the time
                    // and awards Notes but changes neither value.
                    int i_levelp= mPref.getInt("SubLevel5", 0);
                    if(i_levelp==i_levelplay) {
                        mEditor = mPref.edit();
                        int i_subLevels = mPref.getInt("SubLevel5", 0) + 1;
                        // apply writes to disk in the background, but it updates the in-memory
                        // preferences at once, so the reads that follow see the new value.
                        mEditor.putInt("SubLevel5", i_subLevels).apply();
                        // Lives are capped by this check: 4 becomes 5, and 5 stays 5. A reward is
                        // therefore given only while the stored count is below five.
                        if (mPref.getLong("Lifes", 0) < 5) {
                            mEditor = mPref.edit();
                            long l_lifesnew = mPref.getLong("Lifes", 0) + 1;
                            mEditor.putLong("Lifes", l_lifesnew);
                            mEditor.commit();
                        }
                    }

                    iv_star1.setVisibility(View.VISIBLE);
                    iv_star2.setVisibility(View.VISIBLE);
                    iv_star3.setVisibility(View.VISIBLE);

                    tv_next.setVisibility(View.VISIBLE);
                    // The chosen title moves into the answer box, and its own view is emptied so
                    // the answer shows in one place only.
                    tv_answerbox.setText(tv_movie1.getText());
                    tv_movie1.setText("");
                    tv_answerbox.setBackgroundResource(R.drawable.answer_box);
                    tv_answerbox.setTextColor(Color.parseColor("#ff7575"));
                    // tv_time holds the last value written by onTick, a whole number of seconds
                    // left. It is parsed to work out how long the player took.
                    String str_Timer=(String) tv_time.getText();

                    int i_timer =Integer.parseInt(str_Timer);
                    // i_timer2 is the number of seconds used, 10 minus the seconds left. For
                    // example, 8 left gives 2 used and the 50-note band; 5 left gives 5 used and
                    // 30 notes; 2 left gives 8 used and 20 notes. If the value falls outside 1 to
                    // 10, no band matches, so no Notes are added and the stars keep their current
                    // backgrounds.
                    int i_timer2=10-i_timer;
                    // The seconds used are stored as a string against the record's str_level. This
                    // happens on every right pick, including a replay of an earlier clip.
                    obj_db.updatelevel5(al_Level5SongData.get(i_levelplay).str_level, i_timer2+"");

                    // There are three speed bands. With 1 to 3 seconds all three stars are lit;
                    // with 4 to 7 the third star is dimmed; with 8 to 10 only the centre big star
                    // stays lit. Each band uses the same zoom animation.
                    if(i_timer2>=1 && i_timer2<=3)
                    {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 50;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();

                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star3.setBackgroundResource(R.drawable.star_small);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                    else if(i_timer2>3 && i_timer2<=7)
                    {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 30;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();

                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                    else if(i_timer2>7 && i_timer2<=10)
                    {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 20;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();

                        iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star2.setBackgroundResource(R.drawable.star_big);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                }
                else
                {
                    // A wrong pick costs one life only when the stored count is above zero, so
                    // "Lifes" never goes negative. l_life is re-read so that later cached checks
                    // see the new count.
                    if (mPref.getLong("Lifes",0)>0) {
                        mEditor = mPref.edit();
                        long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                        mEditor.putLong("Lifes", l_lifesnew);
                        mEditor.commit();
                        l_life = mPref.getLong("Lifes", 0);
                    }
                }
            }
        });

        // This listener works like the first one. Here the progress write uses commit, which
        // writes synchronously, and the life reward uses apply.
        tv_movie2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                vv_video.pause();
                countDownTimer.cancel();
                iv_delete.setEnabled(false);

                tv_answerbox.setText("TRY AGAIN");
                tv_answerbox.setBackgroundResource(R.drawable.red_box);
                tv_answerbox.setGravity(Gravity.CENTER);
                tv_answerbox.setTypeface(tf_Roboto_Medium);
                tv_answerbox.setTextColor(Color.WHITE);

                tv_movie1.setEnabled(false);
                tv_movie2.setEnabled(false);
                tv_movie3.setEnabled(false);
                tv_movie4.setEnabled(false);

                tv_next.setVisibility(View.GONE);
                rl_afterlevelcomplete.setVisibility(View.VISIBLE);
                iv_menu.setVisibility(View.GONE);
                tv_guessvideoclip.setVisibility(View.GONE);

                // The pick is right only when the second title equals the answer exactly, after
                // both have been trimmed.
                if (str_movie2.equals(str_answer))
                {
                    int i_levelp= mPref.getInt("SubLevel5", 0);
                    if(i_levelp==i_levelplay) {
                        int i_subLevels = mPref.getInt("SubLevel5", 0) + 1;
                        mEditor = mPref.edit();
                        mEditor.putInt("SubLevel5", i_subLevels).commit();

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

                    tv_answerbox.setText(tv_movie2.getText());
                    tv_movie2.setText("");

                    tv_next.setVisibility(View.VISIBLE);
                    String str_Timer=(String) tv_time.getText();

                    int i_timer =Integer.parseInt(str_Timer);
                    int i_timer2=10-i_timer;
                    obj_db.updatelevel5(al_Level5SongData.get(i_levelplay).str_level, i_timer2+"");

                    if(i_timer2>=1 && i_timer2<=3)
                    {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 50;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();

                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star3.setBackgroundResource(R.drawable.star_small);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);


                    }
                    else if(i_timer2>3 && i_timer2<=7)
                    {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 30;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();

                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                    else if(i_timer2>7 && i_timer2<=10)
                    {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 20;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();

                        iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star2.setBackgroundResource(R.drawable.star_big);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                }
                else
                {
                    // The wrong-pick life charge works as in the first listener, but it does not
                    // refresh l_life afterwards.
                    if (mPref.getLong("Lifes",0)>0) {
                        mEditor = mPref.edit();
                        long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                        mEditor.putLong("Lifes", l_lifesnew);
                        mEditor.commit();
                    }
                }
            }
        });


        // This listener works like the first one and judges the third title against the answer.
        tv_movie3.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                vv_video.pause();
                countDownTimer.cancel();
                iv_delete.setEnabled(false);

                tv_answerbox.setText("TRY AGAIN");
                tv_answerbox.setBackgroundResource(R.drawable.red_box);
                tv_answerbox.setGravity(Gravity.CENTER);
                tv_answerbox.setTypeface(tf_Roboto_Medium);
                tv_answerbox.setTextColor(Color.WHITE);

                tv_movie1.setEnabled(false);
                tv_movie2.setEnabled(false);
                tv_movie3.setEnabled(false);
                tv_movie4.setEnabled(false);

                tv_next.setVisibility(View.GONE);
                rl_afterlevelcomplete.setVisibility(View.VISIBLE);
                iv_menu.setVisibility(View.GONE);
                tv_guessvideoclip.setVisibility(View.GONE);

                if (str_movie3.equals(str_answer)) {
                    int i_levelp= mPref.getInt("SubLevel5", 0);
                    if(i_levelp==i_levelplay) {
                        int i_subLevels = mPref.getInt("SubLevel5", 0) + 1;
                        mEditor = mPref.edit();
                        mEditor.putInt("SubLevel5", i_subLevels).commit();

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

                    tv_answerbox.setText(tv_movie3.getText());
                    tv_movie3.setText("");

                    tv_next.setVisibility(View.VISIBLE);
                    String str_Timer=(String) tv_time.getText();

                    int i_timer =Integer.parseInt(str_Timer);
                    int i_timer2=10-i_timer;
                    obj_db.updatelevel5(al_Level5SongData.get(i_levelplay).str_level, i_timer2+"");

                    if(i_timer2>=1 && i_timer2<=3) {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 50;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();

                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star3.setBackgroundResource(R.drawable.star_small);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);


                    }
                    else if(i_timer2>3 && i_timer2<=7)
                    {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 30;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();

                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                    else if(i_timer2>7 && i_timer2<=10)
                    {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 20;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();

                        iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star2.setBackgroundResource(R.drawable.star_big);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                }
                else {
                    // This guard reads the cached l_life rather than the stored "Lifes". The cache
                    // was last set in onCreateView, in onResume, or after a decrement in the first
                    // or fourth listener or in the timer's onFinish.
                    if (l_life>0) {
                        mEditor = mPref.edit();
                        long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                        mEditor.putLong("Lifes", l_lifesnew);
                        mEditor.commit();
                    }
                }
            }
        });

        // This listener works like the first one. Here the delete button is disabled and the timer
        // cancelled before the clip is paused, and the result is the same in either order.
        tv_movie4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_delete.setEnabled(false);
                countDownTimer.cancel();
                vv_video.pause();


                tv_answerbox.setText("TRY AGAIN");
                tv_answerbox.setBackgroundResource(R.drawable.red_box);
                tv_answerbox.setGravity(Gravity.CENTER);
                tv_answerbox.setTypeface(tf_Roboto_Medium);
                tv_answerbox.setTextColor(Color.WHITE);

                tv_movie1.setEnabled(false);
                tv_movie2.setEnabled(false);
                tv_movie3.setEnabled(false);
                tv_movie4.setEnabled(false);

                tv_next.setVisibility(View.GONE);
                rl_afterlevelcomplete.setVisibility(View.VISIBLE);
                iv_menu.setVisibility(View.GONE);
                tv_guessvideoclip.setVisibility(View.GONE);

                if (str_movie4.equals(str_answer))
                {
                    int i_levelp= mPref.getInt("SubLevel5", 0);
                    if(i_levelp==i_levelplay) {
                        int i_subLevels = mPref.getInt("SubLevel5", 0) + 1;
                        mEditor = mPref.edit();
                        mEditor.putInt("SubLevel5", i_subLevels).commit();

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

                    tv_answerbox.setText(tv_movie4.getText());
                    tv_movie4.setText("");

                    tv_next.setVisibility(View.VISIBLE);
                    String str_Timer = (String) tv_time.getText();

                    int i_timer = Integer.parseInt(str_Timer);
                    int i_timer2 = 10 - i_timer;
                    obj_db.updatelevel5(al_Level5SongData.get(i_levelplay).str_level, i_timer2 + "");

                    if(i_timer2>=1 && i_timer2<=3)
                    {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 50;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();

                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star3.setBackgroundResource(R.drawable.star_small);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);


                    }
                    else if(i_timer2>3 && i_timer2<=7)
                    {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 30;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();

                        iv_star2.setBackgroundResource(R.drawable.star_big);
                        iv_star1.setBackgroundResource(R.drawable.star_small);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                    else if(i_timer2>7 && i_timer2<=10)
                    {
                        mEditor = mPref.edit();
                        long l_lifesnotes = mPref.getLong("Notes", 0) + 20;
                        mEditor.putLong("Notes", l_lifesnotes);
                        mEditor.apply();

                        iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                        iv_star2.setBackgroundResource(R.drawable.star_big);

                        iv_star1.startAnimation(zoomin_image1);
                        iv_star2.startAnimation(zoomin_image1);
                        iv_star3.startAnimation(zoomin_image1);
                    }
                }
                else
                {
                    if (mPref.getLong("Lifes",0)>0) {
                        mEditor = mPref.edit();
                        long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                        mEditor.putLong("Lifes", l_lifesnew);
                        mEditor.commit();
                        l_life = mPref.getLong("Lifes", 0);
                    }
                }
            }
        });

        // str_video is the record's resource name. It is looked up among the raw resources, and
        // getIdentifier returns 0 when no resource has that name.
        str_video = al_Level5SongData.get(i_levelplay).str_video.toString();

        i_videoresource = getResources().getIdentifier(str_video,"raw", getActivity().getPackageName());

        // The clip is played from the record's directory path, parsed as a URI, not from the raw
        // resource id.
        str_videoPath=al_Level5SongData.get(i_levelplay).getStr_directorypath();

        vv_video.setVideoURI(Uri.parse(str_videoPath));
        vv_video.start();
        // VideoView prepares the clip asynchronously after setVideoURI. onPrepared then sets both
        // channel volumes to zero, so the clip plays without sound.
        vv_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVolume(0,0);
            }
        });

        // Each tick shows the remaining milliseconds divided by 1000 with integer division. For
        // example, 7 400 ms shows "7", which the answer listeners later parse.
        countDownTimer =new CountDownTimer(l_startTimer, l_interval2) {
            public void onTick(long millisUntilFinished) {
                tv_time.setText("" + millisUntilFinished / 1000);
            }

            // This runs only when ten seconds pass without a pick, since each answer listener
            // cancels the timer. It charges a life if any are left, pauses the clip, shows "TIME
            // UP" in the green box, and disables the titles and the delete button. The result
            // panel then appears without Next.
            public void onFinish() {


                if (mPref.getLong("Lifes",0)>0) {
                    mEditor = mPref.edit();
                    long l_lifesnew = mPref.getLong("Lifes", 0) - 1;
                    mEditor.putLong("Lifes", l_lifesnew);
                    mEditor.commit();
                    l_life = mPref.getLong("Lifes", 0);
                }

                vv_video.pause();

                tv_answerbox.setText("TIME UP");
                iv_delete.setEnabled(false);
                tv_answerbox.setBackgroundResource(R.drawable.green_box);
                tv_answerbox.setGravity(Gravity.CENTER);
                tv_next.setVisibility(View.GONE);
                tv_guessvideoclip.setVisibility(View.GONE);
                iv_menu.setVisibility(View.GONE);
                rl_afterlevelcomplete.setVisibility(View.VISIBLE);

                tv_movie1.setEnabled(false);
                tv_movie2.setEnabled(false);
                tv_movie3.setEnabled(false);
                tv_movie4.setEnabled(false);
            }
        };
        // The countdown starts right after the clip. A restart or Next calls start() again, which
        // begins a new full ten seconds.
        countDownTimer.start();

        // With zero lives the level screen is opened through an Intent. The rest of the setup
        // still runs and the view is still returned.
        if (mPref.getLong("Lifes",0)==0)
        {
            Intent intent=new Intent(getActivity(), Fragment_levels.class);
            startActivity(intent);
        }

        // The level colours are applied last, after all the views have been found.
        RelativeLayoutMenu();


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Lives can change while the fragment is not visible, so the cache is refreshed whenever
        // it resumes.
        l_life= mPref.getLong("Lifes",0);
    }

    /**
     * Opens the level screen when the stored lives are zero and does nothing otherwise. The
     * restart button calls it when it cannot replay.
     */
    public void checklifes()
    {
        if (mPref.getLong("Lifes",0)==0)
        {
            Intent intent=new Intent(getActivity(), Fragment_levels.class);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_fragment_guessvideoclip_pause:

                // Pause goes back to the clip list by replacing this fragment in the category
                // container. The timer is stopped, so it charges no life later.
                countDownTimer.cancel();
                Fragment fragmain = new Fragment_GuessVideoClips();
                FragmentManager fragmentmain = getFragmentManager();
                FragmentTransaction fragmentTransactionmain = fragmentmain.beginTransaction();
                fragmentTransactionmain.replace(R.id.ll_category_container, fragmain).commit();
                break;

            case R.id.iv_fragment_guessvideoclip_delete:

                // The balance must be strictly above 150, so exactly 150 Notes opens the buy
                // dialog instead. The Ok button checks the balance again because it could change
                // while the dialog is open.
                if(mPref.getLong("Notes",0)>150)
                {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setTitle("Trash Letter");
                    alertDialogBuilder.setMessage("Remove extra letters for 150 notes.").setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int id)
                                {
                                    if(mPref.getLong("Notes",0)>150)
                                    {
                                        mEditor = mPref.edit();
                                        long l_lifesnotes= mPref.getLong("Notes",0)-150;
                                        mEditor.putLong("Notes", l_lifesnotes);
                                        mEditor.apply();

                                        // The balance text is refreshed from preferences right
                                        // after the deduction, so it shows the new value.
                                        tv_notes.setText(""+mPref.getLong("Notes",0));

                                        // Two titles are blanked according to where the answer
                                        // sits. Answer first: blank 2 and 3. Answer second: blank
                                        // 1 and 3. Answer third or fourth: blank 1 and 2. One
                                        // wrong title always stays. If the answer matches no
                                        // title, nothing is blanked, but the 150 Notes are still
                                        // taken. Blanked views stay enabled, and a tap on one is
                                        // judged by its stored str_movieN.
                                        if (str_answer.equals(str_movie1))
                                        {
                                            tv_movie2.setText("");
                                            tv_movie3.setText("");
                                        }
                                        else if (str_answer.equals(str_movie2))
                                        {
                                            tv_movie1.setText("");
                                            tv_movie3.setText("");
                                        }
                                        else if (str_answer.equals(str_movie3))
                                        {
                                            tv_movie1.setText("");
                                            tv_movie2.setText("");
                                        }
                                        else if (str_answer.equals(str_movie4))
                                        {
                                            tv_movie1.setText("");
                                            tv_movie2.setText("");
                                        }
                                    }
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int id)

                                {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                }
                else
                {
                    note();
                }
                break;


            // The menu icon is hidden while the dialog is open. The dialog's close and hint-back
            // actions show it again.
            case R.id.iv_fragment_guessvideoclip_menu:
                iv_menu.setVisibility(View.INVISIBLE);

                final Dialog dialog_menu=new Dialog(getActivity());
                // The window background colour carries an alpha byte of 0x20, so the screen behind
                // the dialog shows through.
                dialog_menu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#20999999")));
                dialog_menu.setContentView(R.layout.dialog_menu);
                dialog_menu.setCancelable(false);

                ImageView iv_arc=(ImageView)dialog_menu.findViewById(R.id.iv_dialog_menu_arc);

                // A new 400 by 400 bitmap is drawn on each time the menu opens. The arc is stroked
                // 100 px wide in the level colour chosen just below, and the colour set first is
                // kept when i_levelplay is outside 0 to 4.
                bt_arc = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bt_arc);
                final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(100);
                paint.setColor(Color.parseColor("#FFA9A8"));


                if (i_levelplay == 0)
                {
                    paint.setColor(Color.parseColor("#FFA9A8"));
                }
                else if (i_levelplay == 1)
                {
                    paint.setColor(Color.parseColor("#dbab49"));
                }
                else if (i_levelplay == 2)
                {
                    paint.setColor(Color.parseColor("#44a697"));
                }
                else if (i_levelplay == 3)
                {
                    paint.setColor(Color.parseColor("#214579"));
                }
                else if (i_levelplay == 4)
                {
                    paint.setColor(Color.parseColor("#529c5d"));
                }

                // The oval extends past the 400 by 400 bitmap, so only the part of the stroke
                // inside the bitmap is drawn. Canvas angles run clockwise from three o'clock, so
                // the arc covers -200° to -80°.
                RectF rectF1 = new RectF(100f, 60f, 700f, 650f);
                canvas.drawArc(rectF1, -200f, 120f, false, paint);

                iv_arc.setImageBitmap(bt_arc);

                final ImageView iv_menuicon=(ImageView)dialog_menu.findViewById(R.id.iv_dialog_menuicon);
                ImageView iv_dialoghint=(ImageView)dialog_menu.findViewById(R.id.iv_dialog_menu_hint);
                ImageView iv_dialogdelete=(ImageView)dialog_menu.findViewById(R.id.iv_dialog_menu_delete);
                final ImageView iv_dialogskip=(ImageView)dialog_menu.findViewById(R.id.iv_dialog_menu_skip);


                // These backgrounds are set only for levels 0 to 3. At level 4 the three buttons
                // keep their layout backgrounds, even though the arc has a level-4 colour.
                if (i_levelplay == 0)
                {
                    iv_dialogdelete.setBackgroundResource(R.drawable.dialog_pink_smallcircle);
                    iv_dialoghint.setBackgroundResource(R.drawable.dialog_pink_smallcircle);
                    iv_dialogskip.setBackgroundResource(R.drawable.dialog_pink_smallcircle);
                }
                else if (i_levelplay == 1)
                {
                    iv_dialogdelete.setBackgroundResource(R.drawable.dialog_light_yellow);
                    iv_dialoghint.setBackgroundResource(R.drawable.dialog_light_yellow);
                    iv_dialogskip.setBackgroundResource(R.drawable.dialog_light_yellow);
                }
                else if (i_levelplay == 2)
                {
                    iv_dialogdelete.setBackgroundResource(R.drawable.dialog_skyblue);
                    iv_dialoghint.setBackgroundResource(R.drawable.dialog_skyblue);
                    iv_dialogskip.setBackgroundResource(R.drawable.dialog_skyblue);
                }
                else if (i_levelplay == 3)
                {
                    iv_dialogdelete.setBackgroundResource(R.drawable.dialog_navi_blue);
                    iv_dialoghint.setBackgroundResource(R.drawable.dialog_navi_blue);
                    iv_dialogskip.setBackgroundResource(R.drawable.dialog_navi_blue);
                }

                Animation anim_rotation= AnimationUtils.loadAnimation(getActivity(), R.anim.rotation);
                iv_menuicon.startAnimation(anim_rotation);

                // One Animation instance is shared by the arc and the three buttons, so they
                // animate in step.
                Animation arcAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.animated_arc);
                iv_arc.setAnimation(arcAnim);

                iv_dialogdelete.setAnimation(arcAnim);
                iv_dialoghint.setAnimation(arcAnim);
                iv_dialogskip.setAnimation(arcAnim);

                // The menu's delete needs a balance strictly above 50 and costs 50. It also
                // disables the main delete button, so the cheaper removal cannot be followed by a
                // second one from that button. The menu stays open afterwards.
                iv_dialogdelete.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(mPref.getLong("Notes",0)>50)
                        {
                            iv_delete.setEnabled(false);
                            mEditor = mPref.edit();
                            long l_lifesnotes= mPref.getLong("Notes",0)-50;
                            mEditor.putLong("Notes", l_lifesnotes);
                            mEditor.apply();
                            tv_notes.setText(""+mPref.getLong("Notes",0));

                            // The blanking rule is the same as in the main delete's Ok button: the
                            // answer's position decides which two titles are cleared.
                            if (str_answer.equals(str_movie1))
                            {
                                tv_movie2.setText("");
                                tv_movie3.setText("");
                            }
                            else if (str_answer.equals(str_movie2))
                            {
                                tv_movie1.setText("");
                                tv_movie3.setText("");
                            }
                            else if (str_answer.equals(str_movie3))
                            {
                                tv_movie1.setText("");
                                tv_movie2.setText("");
                            }
                            else if (str_answer.equals(str_movie4))
                            {
                                tv_movie1.setText("");
                                tv_movie2.setText("");
                            }
                        }
                        else
                        {
                            note();
                        }
                    }
                });


                // Hint closes the menu and opens the setting dialog. Its back button is what
                // brings the menu icon back.
                iv_dialoghint.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        dialog_menu.dismiss();
                        final Dialog dialog_setting=new Dialog(getActivity());
                        dialog_setting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog_setting.setContentView(R.layout.dialog_setting);

                        ImageView iv_backdialog = (ImageView) dialog_setting.findViewById(R.id.iv_dialog_setting_back);

                        // With the music stream set as the control stream, the device volume keys
                        // change media volume while this screen is showing.
                        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

                        iv_backdialog.setOnClickListener(new OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                                iv_menu.setVisibility(View.VISIBLE);
                                dialog_setting.dismiss();
                            }
                        });


                        dialog_setting.show();
                    }
                });

                // The rotating menu icon inside the dialog closes it and shows the screen's menu
                // icon again.
                iv_menuicon.setOnClickListener(new OnClickListener() {



                    @Override
                    public void onClick(View v)
                    {
                        iv_menu.setVisibility(View.VISIBLE);
                        dialog_menu.dismiss();

                    }
                });

                dialog_menu.show();
                break;

            case R.id.iv_fragment_guessvideoclip_volume:

                // The volume dialog's seek bar maps straight onto the music stream. Its maximum is
                // the stream's maximum volume and its starting value is the current volume.
                final Dialog dialog_volume=new Dialog(getActivity());
                dialog_volume.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog_volume.setContentView(R.layout.dialog_volume);

                getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
                //seekbar
                try{
                    SeekBar volumeSeekBar = (SeekBar)dialog_volume.findViewById(R.id.sb_fragmnet_guessmoviewname_volume);
                    final AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                    volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                    volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                    volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Flags 0 changes the volume without showing the system volume panel.
                            // Any exception in this setup is caught, so the dialog still shows.
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress , 0);
                        }
                    });
                }catch(Exception e) {}

                dialog_volume.show();
                break;

            // Restart replays the same record only while the stored lives are above zero. It
            // reloads the titles, answer and clip, clears the result panel and stars, re-enables
            // the controls, and starts a fresh ten-second countdown.
            case R.id.iv_fragment_guessvideoclip_completelevelrestart:

                int i_restartlevel=i_levelplay;

                if(mPref.getLong("Lifes",0)>0)
                {
                    // i_levelplay is at most 4 here unless Next has moved it past the last index,
                    // and the guard skips the reload in that case.
                    if (i_levelplay <= 4) {
                        iv_delete.setEnabled(true);
                        tv_movie1.setText(al_Level5SongData.get(i_restartlevel).str_movie1.toString().toUpperCase().trim());
                        tv_movie2.setText(al_Level5SongData.get(i_restartlevel).str_movie2.toString().toUpperCase().trim());
                        tv_movie3.setText(al_Level5SongData.get(i_restartlevel).str_movie3.toString().toUpperCase().trim());
                        tv_movie4.setText(al_Level5SongData.get(i_restartlevel).str_movie4.toString().toUpperCase().trim());
                        str_video = al_Level5SongData.get(i_restartlevel).str_video.toString();
                        str_videoPath = al_Level5SongData.get(i_levelplay).getStr_directorypath();

                        vv_video.setVideoURI(Uri.parse(str_videoPath));
                        vv_video.start();

                        str_answer = al_Level5SongData.get(i_restartlevel).str_answer.toString().trim();
                        str_movie1 = al_Level5SongData.get(i_restartlevel).str_movie1.toString().trim();
                        str_movie2 = al_Level5SongData.get(i_restartlevel).str_movie2.toString().trim();
                        str_movie3 = al_Level5SongData.get(i_restartlevel).str_movie3.toString().trim();
                        str_movie4 = al_Level5SongData.get(i_restartlevel).str_movie4.toString().trim();

                        rl_afterlevelcomplete.setVisibility(View.GONE);
                        iv_menu.setVisibility(View.VISIBLE);
                        tv_guessvideoclip.setVisibility(View.VISIBLE);

                        // clearAnimation stops the star zoom, and hiding the stars resets the
                        // display before the same question is played again.
                        iv_star1.clearAnimation();
                        iv_star2.clearAnimation();
                        iv_star3.clearAnimation();
                        iv_star1.setVisibility(View.GONE);
                        iv_star2.setVisibility(View.GONE);
                        iv_star3.setVisibility(View.GONE);
                        tv_answerbox.setBackgroundResource(R.drawable.answer_box);
                        tv_answerbox.setText("");
                        tv_movie1.setEnabled(true);
                        tv_movie2.setEnabled(true);
                        tv_movie3.setEnabled(true);
                        tv_movie4.setEnabled(true);

                        countDownTimer.start();
                        vv_video.start();
                    }
                }
                else
                {
                    // With no lives left, checklifes sends the player to the level screen instead
                    // of replaying.
                    checklifes();
                }
                break;

            case R.id.iv_fragment_guessvideoclip_completelevelmenu:

                // The level menu opens Fragment_levels as an activity through an Intent.
                Intent intent=new Intent(getActivity(), Fragment_levels.class);
                startActivity(intent);
                break;

            case R.id.iv_fragment_guessvideoclip_completelevelquit:

                // The quit confirmation cannot be dismissed by tapping outside it. Yes calls
                // appExit, and No only closes the dialog.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setTitle("Warning");
                alertDialogBuilder.setMessage("Do you want to close the game?").setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                appExit();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.cancel();

                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;

            // Next is shown only after a right pick. It moves i_levelplay forward by one before
            // checking it, so the index stays advanced even when no record is loaded.
            case R.id.tv_fragment_guessvideoclip_completenext:

                int i_nextlevel=1;
                i_levelplay=i_levelplay+i_nextlevel;
                // Reaching index 4 by Next, that is, moving on from record 3, shows the
                // congratulation dialog instead of loading record 4. Record 4 is reached only when
                // this fragment is opened with i_levelplay already set to 4.
                if (i_levelplay == 4)
                {
                    iv_delete.setEnabled(true);

                    final Dialog dialog_cong=new Dialog(getActivity());
                    dialog_cong.setContentView(R.layout.dialog_congs);
                    dialog_cong.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    TextView tv_back_dialog =(TextView)dialog_cong.findViewById(R.id.iv_dialog_cong_back);
                    TextView tv_quit_dialog =(TextView)dialog_cong.findViewById(R.id.iv_dialog_cong_quit);
                    ImageView iv_thum =(ImageView)dialog_cong.findViewById(R.id.iv_dialog_cong_thum);

                    Animation animzoomout= AnimationUtils.loadAnimation(getActivity(), R.anim.play_zoom_out);
                    iv_thum.setAnimation(animzoomout);

                    dialog_cong.setCancelable(false);

                    // Back in the congratulation dialog swaps the category chooser into the same
                    // container and closes the dialog. Quit leaves the app through appExit.
                    tv_back_dialog.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Fragment frag_cate = new Fragment_ChooseCategory();
                            FragmentManager fragmentmanager = getFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentmanager.beginTransaction();
                            fragmentTransaction.replace(R.id.ll_category_container, frag_cate).commit();
                            dialog_cong.dismiss();
                        }
                    });

                    tv_quit_dialog.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appExit();
                        }
                    });

                    dialog_cong.show();
                }
                else if (i_levelplay <= 3)
                {

                    // The timer and colours are set before the new record loads. Titles 2 to 4 are
                    // uppercased but not trimmed for display, while the matching strings below are
                    // trimmed.
                    countDownTimer.start();
                    RelativeLayoutMenu();

                    tv_movie1.setText(al_Level5SongData.get(i_levelplay).str_movie1.toString().toUpperCase().trim());
                    tv_movie2.setText(al_Level5SongData.get(i_levelplay).str_movie2.toString().toUpperCase());
                    tv_movie3.setText(al_Level5SongData.get(i_levelplay).str_movie3.toString().toUpperCase());
                    tv_movie4.setText(al_Level5SongData.get(i_levelplay).str_movie4.toString().toUpperCase());

                    str_video = al_Level5SongData.get(i_levelplay).str_video.toString();

                    str_videoPath=al_Level5SongData.get(i_levelplay).getStr_directorypath();
                    vv_video.setVideoURI(Uri.parse(str_videoPath));
                    vv_video.start();

                    str_answer = al_Level5SongData.get(i_levelplay).str_answer.toString().trim();
                    str_movie1 = al_Level5SongData.get(i_levelplay).str_movie1.toString().trim();
                    str_movie2 = al_Level5SongData.get(i_levelplay).str_movie2.toString().trim();
                    str_movie3 = al_Level5SongData.get(i_levelplay).str_movie3.toString().trim();
                    str_movie4 = al_Level5SongData.get(i_levelplay).str_movie4.toString().trim();

                    rl_afterlevelcomplete.setVisibility(View.GONE);
                    iv_menu.setVisibility(View.VISIBLE);
                    tv_guessvideoclip.setVisibility(View.VISIBLE);
                    iv_star1.clearAnimation();
                    iv_star2.clearAnimation();
                    iv_star3.clearAnimation();
                    iv_star1.setVisibility(View.GONE);
                    iv_star2.setVisibility(View.GONE);
                    iv_star3.setVisibility(View.GONE);
                    tv_answerbox.setBackgroundResource(R.drawable.answer_box);
                    tv_answerbox.setText("");
                    tv_movie1.setEnabled(true);
                    tv_movie2.setEnabled(true);
                    tv_movie3.setEnabled(true);
                    tv_movie4.setEnabled(true);
                    iv_delete.setEnabled(true);
                    // This break leaves the switch from inside the branch. The outer break also
                    // covers the index-4 case and any index above 4, where nothing is loaded.
                    break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sets the menu bar colour, the timer ring and the small circle behind tv_or for indexes 0 to
     * 4. Any other index leaves the previous colours in place.
     */
    public void RelativeLayoutMenu()
    {
        if (i_levelplay==0)
        {
            rl_menu.setBackgroundResource(R.color.pink);
            rl_time.setBackgroundResource(R.drawable.roundtimer);
            tv_or.setBackgroundResource(R.drawable.circle_play_small_pink);
        }
        else if(i_levelplay==1)
        {
            rl_menu.setBackgroundResource(R.color.light_yellow);
            rl_time.setBackgroundResource(R.drawable.round_timer_yellow);
            tv_or.setBackgroundResource(R.drawable.light_yellow_smallcircle);
        }
        else if (i_levelplay==2)
        {
            rl_menu.setBackgroundResource(R.color.skyBlue);
            rl_time.setBackgroundResource(R.drawable.round_timer_skyblue);
            tv_or.setBackgroundResource(R.drawable.skyblue_smallcircle);
        }
        else if (i_levelplay==3)
        {
            rl_menu.setBackgroundResource(R.color.navi_Blue);
            rl_time.setBackgroundResource(R.drawable.round_timer_navi);
            tv_or.setBackgroundResource(R.drawable.navi_blue_smallcircle);
        }
        else if (i_levelplay==4)
        {
            rl_menu.setBackgroundResource(R.color.DarkGreen);
            rl_time.setBackgroundResource(R.drawable.round_timer_green);
            tv_or.setBackgroundResource(R.drawable.darkgreen_smallcircle);
        }
    }



    /**
     * Each call runs setUpPayment again, which creates a new IabHelper and starts its setup, and
     * then builds the notes dialog. The buy button needs that helper to be set up.
     */
    public void note()
    {
        setUpPayment();
        heartbeat=AnimationUtils.loadAnimation(getActivity(), R.anim.heartbeat);
        dialog_Notes = new Dialog(getActivity());
        dialog_Notes.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_Notes.setContentView(R.layout.dialog_notes);

        iv_dialogback =(ImageView)dialog_Notes.findViewById(R.id.iv_dialog_notes_back);
        iv_dollor =(ImageView)dialog_Notes.findViewById(R.id.iv_dialog_Notes_dollar);
        iv_notes=(ImageView)dialog_Notes.findViewById(R.id.iv_dialognotes_notesicon);
        TextView tv_morenotes =(TextView)dialog_Notes.findViewById(R.id.tv_dialognotes_morenotes);
        tv_buynow =(TextView)dialog_Notes.findViewById(R.id.tv_dialog_notes_buy);
        tv_buynowno =(TextView)dialog_Notes.findViewById(R.id.tv_dialogLifes_dollorno);

        tv_morenotes.setTypeface(tf_Roboto_Bold);
        tv_buynow.setTypeface(tf_Roboto_Regular);
        tv_buynowno.setTypeface(tf_Roboto_Regular);

        iv_notes.startAnimation(heartbeat);

        iv_dialogback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog_Notes.dismiss();
            }
        });

        tv_buynow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // The payload is a random 130-bit number written in base 32, up to 26 digits.
                    // It is stored in mDeveloperPayload so verifyDeveloperPayload can match it
                    // against the returned purchase.
                    String payload = new BigInteger(130, new SecureRandom()).toString(32);
                    mDeveloperPayload = payload;
                    // The purchase is launched for SKU_NOTES with request code RC_REQUEST. Any
                    // exception, for example if setup has not finished, is only printed.
                    mHelper.launchPurchaseFlow(getActivity(), SKU_NOTES, RC_REQUEST,
                            mPurchaseFinishedListener, payload);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });

        dialog_Notes.show();
    }


    // The helper object
    IabHelper mHelper;
    // payload attached to the current purchase request
    private String mDeveloperPayload;
    // SKUs for our products: the notes
    static final String SKU_NOTES = "notes";
    // request code for the purchase flow
    static final int RC_REQUEST = 10001;

    /**
     * Both checks throw a RuntimeException that leaves note() and the click that called it, so no
     * dialog is built. One throws when the key contains the marker "CONSTRUCT_YOUR", the other
     * when the package name starts with "com.example". After that the helper is created and its
     * setup runs asynchronously.
     */
    private void setUpPayment()
    {
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR"))
        {
            throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
        }

        if (getActivity().getPackageName().startsWith("com.example"))
        {
            throw new RuntimeException("Please change the sample's package name! See README.");
        }

        Log.d(TAG, "Creating IAB helper.");
        mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);

        mHelper.enableDebugLogging(true);

        Log.d(TAG, "Starting setup.");

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
        {
            public void onIabSetupFinished(IabResult result)
            {
                Log.d(TAG, "Setup finished.");

                // A failed setup returns without querying, so no inventory is read for that
                // helper.
                if (!result.isSuccess())
                {
                    return;
                }

                // Each billing callback returns early when mHelper is null, before it touches the
                // helper.
                if (mHelper == null) return;

                Log.d(TAG, "Setup successful. Querying inventory.");
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }

    /**
     * The inventory result is only logged. Neither a failure nor a success changes any state.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
    {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory)
        {
            Log.d(TAG, "Query inventory finished.");

            if (mHelper == null)  return;

            if (result.isFailure())
            {
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };

    /**
     * A purchase is accepted only when the result succeeded and its payload matches the one made
     * for this buy. A matching SKU_NOTES purchase is then consumed, which lets the same item be
     * bought again.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
    {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            if (mHelper == null) return;

            if (result.isFailure())
            {
                return;
            }
            if (!verifyDeveloperPayload(purchase))
            {

                return;
            }

            Log.d(TAG, "Purchase successful.");

            if (purchase.getSku().equals(SKU_NOTES))
            {
                Log.d(TAG, "Purchase is gas. Starting gas consumption.");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
        }
    };

    /**
     * Only a successful consume adds 10 Notes to the stored balance. The tv_notes text is not
     * updated here.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
    {
        public void onConsumeFinished(Purchase purchase, IabResult result)
        {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            if (mHelper == null) return;
            if (result.isSuccess())
            {

                mEditor = mPref.edit();
                long l_lifesnotes = mPref.getLong("Notes", 0) + 10;
                mEditor.putLong("Notes", l_lifesnotes);
                mEditor.apply();
                Log.d(TAG, "Consumption successful. Provisioning.");
            }

            Log.d(TAG, "End consumption flow.");
        }
    };

    /**
     * Both payloads must be non-null and equal. mDeveloperPayload is set only when Buy Now is
     * tapped, so a purchase result that arrives before any tap fails this check.
     */
    boolean verifyDeveloperPayload(Purchase p)
    {
        String payload = p.getDeveloperPayload();
        return payload != null && mDeveloperPayload != null && mDeveloperPayload.equals(payload);
    }



    /**
     * Finishes the hosting activity and then starts the home screen through an ACTION_MAIN intent
     * with CATEGORY_HOME. FLAG_ACTIVITY_NEW_TASK lets that start run as its own task.
     */
    private void appExit() {
        getActivity().finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
