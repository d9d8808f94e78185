/*
 * A song quiz round: a song plays and the player taps floating word bubbles in order to build its
 * title before a 30-second timer runs out. onCreateView loads the level rows from DatabaseHandler,
 * takes the row at the level index set by Fragment_FloatingBubblesholly, splits its
 * comma-separated words onto eight bubble TextViews, and starts the timer and looped playback.
 * Each bubble moves by its own self-reposting Handler runnable in onDraw1, and each tap appends
 * its word to a shared builder. When the tap count reaches the word count, the answer is checked
 * and lives, notes, stars and level progress are updated in SharedPreferences. Next, restart and
 * skip all rebuild the round in place, calling stopBubbles before clearing list so no old movement
 * loop keeps running.
 */
package com.norlatia.latestsongpopquiz.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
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

public class Fragment_FloatingBubbles_MainScreenholly extends Fragment implements View.OnClickListener{
	
	/**
	 * iv_skip is the image with the volume id and iv_back the one with the pause id; onClick
	 * dispatches on those ids.
	 */
	ImageView iv_back,iv_skip,iv_completemenu,iv_completerestart,iv_completequit,iv_star1,iv_star2,iv_star3,iv_menu;
	TextView tv_level,tv_notes,tv_time,tv_answerbox,tv_guessmoviename,tv_levelcomplete,tv_next;
	Typeface tf_Roboto_Bold,tf_Roboto_Medium,tf_Roboto_Regular;
	 RelativeLayout rl_menu,rl_time,rl_downlayer,rl_aftercomplete;
	MediaPlayer player,mediaPlayer;
	private CountDownTimer countDownTimer,countDownTimer2;
	private final long l_startTimer2=10000;
	private final long l_interval2=1000;
	/**
	 * Level timer of 30000 ms ticking each 1000 ms. tv_time shows whole seconds left, and the
	 * answer check turns that text back into seconds used as 30 minus it.
	 */
	private final long l_startTimer=30000;
	private final long l_interval=1000;
	/**
	 * str_result is the tapped words trimmed and upper-cased. str_databaseresult is the stored
	 * answer normalised the same way, so the two compare case-insensitively.
	 */
	String str_song,str_result,str_databaseresult;
	/**
	 * Collects tapped words, each followed by one space, so the trimmed result has single spaces
	 * between words.
	 */
	StringBuilder str_builder;
	Animation zoomin_image1,zoomout_image1,heartbeat;
	/**
	 * i_levelplay indexes al_Level4SongData, al_skip and
	 * Fragment_FloatingBubblesholly.al_songname. i_size counts taps starting at 1, so when it
	 * equals the word count the current tap is the last one.
	 */
	int i_levelplay,i_size=1;
	private int height,width;
	int width1;
	/**
	 * One Bean per bubble, eight per round. Each holds its view, position, velocity, its own
	 * Handler and the runnable currently posted for it.
	 */
	private ArrayList < Bean > list;
	DatabaseHandler obj_db;
	/**
	 * Rows for this set of levels from getRecord4holly, reloaded after a skip replaces a row.
	 */
	ArrayList<Bean_Database_FloatingBubbles> al_Level4SongData=new ArrayList<Bean_Database_FloatingBubbles>();
	/**
	 * Replacement rows from getskip4holy, read by level index when a skip is bought.
	 */
	ArrayList<Bean_Database_FloatingBubbles> al_skip=new ArrayList<Bean_Database_FloatingBubbles>();;
	String str_db_bubble;
	/**
	 * Words of the current level, e.g. "SOME,WORDS" gives two bubbles with text; slots past the
	 * word count stay blank.
	 */
	String[] str_buuble_split;
	/**
	 * Cached copies of the "Notes" and "Lifes" preference values.
	 */
	long l_notes,l_life;
	SharedPreferences mPref;
    SharedPreferences.Editor mEditor;
    FrameLayout lin;
    int x,y;
    DisplayMetrics displaymetrics=new DisplayMetrics();
    Bitmap bt_arc;
    Runnable r1;
    ConnectionDetector cd;

	Boolean isInternetPresent = false;
	
	/**
	 * Index into al_songname of the file the next download writes. It is shared by the five
	 * download tasks and reset to 0 after the fifth finishes.
	 */
	int count_name=0;
	/**
	 * Skip-song URLs, paired by position with al_songname, which gives each downloaded file its
	 * name under Floatingbubblesholly.
	 */
	public static String[] al_songlist={"http://songs.example/client/song/skip//waiting_for_the_end.mp3",
			"http://songs.example/client/song/skip//you_never_need_nobody.mp3",
			"http://songs.example/client/song/skip//follow_your_arrow.mp3",
			"http://songs.example/client/song/skip//king_of_anything.mp3",
			"http://songs.example/client/song/skip//rolling_in_the_deep.mp3"};
	
	public static String[] al_songname={"waiting_for_the_end.mp3","you_never_need_nobody.mp3","follow_your_arrow.mp3","king_of_anything.mp3","rolling_in_the_deep.mp3"};
	public static ArrayList<Bean_Database_FloatingBubbles> al_songdata4level=new ArrayList<Bean_Database_FloatingBubbles>();
	/**
	 * path0 to path3 are the next game's clips, checked when level 5 is reached; skip_path0 to
	 * skip_path4 are the five skip songs checked before a skip.
	 */
	File path0,path1,path2,path3,skip_path0,skip_path1,skip_path2,skip_path3,skip_path4;
	
	
	public Fragment_FloatingBubbles_MainScreenholly() {
		// Empty constructor required for fragment subclasses
	}

	/**
	 * Builds the round for the selected level. It reads the level's row, lays out and animates the
	 * bubbles, starts the timer and the song, colours the bars, and leaves at once if no lives
	 * remain.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {		
		
		cd = new ConnectionDetector(getActivity());
		// Connectivity is read once here; the skip button later decides whether to download from
		// this cached value.
		isInternetPresent = cd.isConnectingToInternet();
		
		
		// The four clips of the video clip game, used only to choose between its play screen and
		// its download screen after level 5.
		path0 = new File("/sdcard/SongPlaySample/GuessVideoClipsholywood/"+Fragment_GuessVideoClipsholy.al_songname[0]);
		path1 = new File("/sdcard/SongPlaySample/GuessVideoClipsholywood/"+Fragment_GuessVideoClipsholy.al_songname[1]);
		path2 = new File("/sdcard/SongPlaySample/GuessVideoClipsholywood/"+Fragment_GuessVideoClipsholy.al_songname[2]);
		path3 = new File("/sdcard/SongPlaySample/GuessVideoClipsholywood/"+Fragment_GuessVideoClipsholy.al_songname[3]);
		mPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		heartbeat=AnimationUtils.loadAnimation(getActivity(), R.anim.heartbeat);
		obj_db=new DatabaseHandler(getActivity());
		// The row list must contain an entry at i_levelplay, or the get calls below throw
		// IndexOutOfBoundsException.
		al_Level4SongData=obj_db.getRecord4holly();
		str_builder=new StringBuilder();
		View rootView = inflater.inflate(R.layout.fragment_floatingbubbles_mainscreen, container, false);
		tv_levelcomplete=(TextView)rootView.findViewById(R.id.tv_fragment_floatingbubblesmainscreen_Levelcomplete);
		iv_skip=(ImageView)rootView.findViewById(R.id.iv_fragmentfloatingbubbles_mainscreen_volume);
		tv_level=(TextView)rootView.findViewById(R.id.tv_fragment_floatingbubblesmainscreen_level);
		tv_notes=(TextView)rootView.findViewById(R.id.tv_fragment_floatingbubblesmainscreen_notes);
		tv_time=(TextView)rootView.findViewById(R.id.tv_fragment_floatingbubblesmainscreen_time);
		tv_answerbox=(TextView)rootView.findViewById(R.id.tv_fragment_floatingbubblesmainscreen_answerbox);
		tv_guessmoviename=(TextView)rootView.findViewById(R.id.tv_fragment_floatingbubblesmainscreen_guesssongname);
		iv_completemenu=(ImageView)rootView.findViewById(R.id.iv_fragment_floatingbubble_completelevelmenu);
		iv_menu=(ImageView)rootView.findViewById(R.id.iv_fragment_floatingbubblesmainscreen_menu);
		iv_completequit=(ImageView)rootView.findViewById(R.id.iv_fragment_floatingbubble_completelevelquit);
		iv_completerestart=(ImageView)rootView.findViewById(R.id.iv_fragment_floatingbubble_completelevelrestart);
		tv_next=(TextView)rootView.findViewById(R.id.tv_fragment_floatingbubble_completenext);
		rl_aftercomplete=(RelativeLayout)rootView.findViewById(R.id.rl_fragment_floatingbubble_aftercomplete);
		iv_back=(ImageView)rootView.findViewById(R.id.iv_fragment_floatingbubblesmainscreen_pause);
		iv_star1=(ImageView)rootView.findViewById(R.id.iv_fragmentfloatingbubbles_mainscreen_star1);
		iv_star2=(ImageView)rootView.findViewById(R.id.iv_fragmentfloatingbubbles_mainscreen_star2);
		iv_star3=(ImageView)rootView.findViewById(R.id.iv_fragmentfloatingbubbles_mainscreen_star3);
		rl_menu=(RelativeLayout)rootView.findViewById(R.id.rl_fragment_floatingbubblesmenu);
		rl_time=(RelativeLayout)rootView.findViewById(R.id.rl_floatinbubble_time);
		rl_downlayer=(RelativeLayout)rootView.findViewById(R.id.rl_fragment_floatingbubbles_downlayer);
		lin=(FrameLayout)rootView.findViewById(R.id.linear);
		
		zoomin_image1 = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
		
		tv_answerbox.setGravity(Gravity.CENTER);
		iv_skip.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		iv_completemenu.setOnClickListener(this);
		iv_completequit.setOnClickListener(this);
		iv_completerestart.setOnClickListener(this);
		iv_menu.setOnClickListener(this);
		tv_next.setOnClickListener(this);
		
								  tf_Roboto_Bold=Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold_0.ttf");
		tf_Roboto_Medium=Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf");
	   tf_Roboto_Regular=Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf");
		
		// Notes default to 0 when the preference has never been written.
		l_notes=mPref.getLong("Notes", 0L);
		tv_notes.setText(""+l_notes);
		tv_level.setTypeface(tf_Roboto_Bold);
		tv_notes.setTypeface(tf_Roboto_Bold);
		tv_time.setTypeface(tf_Roboto_Regular);
		tv_guessmoviename.setTypeface(tf_Roboto_Bold);
		tv_answerbox.setTypeface(tf_Roboto_Medium);
		tv_levelcomplete.setTypeface(tf_Roboto_Bold);
		tv_next.setTypeface(tf_Roboto_Bold);
		obj_db=new DatabaseHandler(getActivity());
		try{
			// The level picked on the previous screen is read from a static field of
			// Fragment_FloatingBubblesholly.
			i_levelplay=Fragment_FloatingBubblesholly.i_levelp;
		}catch(Exception e)
		{e.printStackTrace();}
		
		str_song=al_Level4SongData.get(i_levelplay).str_song.toString();		
		str_db_bubble=al_Level4SongData.get(i_levelplay).str_bubble.toString();
		// A row with three comma-separated words gives three text bubbles and five empty ones.
		str_buuble_split=str_db_bubble.split(",");
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Bubbles move inside a box 275 dp tall and as wide as the screen in pixels; onDraw1
		// bounces against these two fields.
		height = dpToPx(275);
		width = displaymetrics.widthPixels;
		list = new ArrayList < Bean > ();
        ArrayList<Integer> listx = new ArrayList<Integer>();
        ArrayList<Integer> listy = new ArrayList<Integer>();
        // Number of 100-px columns across the screen, used to wrap the starting layout. At 1080 px
        // it is 10, so among i = 0..7 only bubble 0 sends the next bubble back to x = 0. Each
        // later bubble then steps 100 px right while y grows by a random 20 to 69.
        int width1 = width / 100;
        int x = 0, y = 0;
        for (int i = 0; i < 8; i++) {
           

        	Bean bean = new Bean();
            bean.setX(x);
            bean.setY(y);
            int signy, signx;
            // Even bubbles drift right and down with x speed 5 to 14 and y speed exactly 5, since
            // nextInt(1) returns only 0. Odd bubbles get ±3 horizontally and ±6 vertically, chosen
            // by the parity of a random number.
            if (i % 2 == 0) {
                Random r = new Random();
                int vel = r.nextInt(10) + 5;
                int velo = r.nextInt(1) + 5;
                bean.setxVelocity(vel);
                bean.setyVelocity(velo);
            } else {
                Random r = new Random();
                int vel = r.nextInt(50) + 10;
                int velo = r.nextInt(50) + 10;
                bean.setxVelocity(vel % 2 == 0 ? -3 : 3);
                bean.setyVelocity(velo % 2 == 0 ? 6 : -6);
            }
            Random r = new Random();
            TextView img = new TextView(getActivity());
            // Bubbles without a word stay disabled, so a tap on an empty bubble does not reach the
            // click listener onDraw1 installs.
            if(i<str_buuble_split.length)
        	  {     img.setText(str_buuble_split[i]);
                    if(i<=str_buuble_split.length)
                    {
                    	 img.setEnabled(true); 
                    }else
                    {
                    	 img.setEnabled(false); 
                    }     
              }else
              {
            	  img.setEnabled(false); 
              }
         img.setTextColor(Color.BLACK); 
         img.setId(i);
         img.setX(x);
         img.setY(y);
         img.setGravity(Gravity.CENTER);
         img.setTextSize(15);
         // i_images has exactly eight entries, matching the loop bound of 8.
         img.setBackgroundResource(i_images[i]);
         // Bubbles are 100 by 100 px, the same 100 that onDraw1 subtracts for the right and bottom
         // edges and that the layout steps by.
         img.setLayoutParams(new android.widget.FrameLayout.LayoutParams(100, 100));
         
         lin.addView(img);
         bean.setImg(img);
         // The Handler is made on the main thread, so every frame runnable runs there and can move
         // views directly.
         bean.setHandler(new Handler());
         list.add(bean);
         int s = r.nextInt(50) + 20;
         if (i % width1 == 0) {
             s = r.nextInt(25) + 50;
             x = 0;
             y = y + s;
         } else {
             x = x + 100;
             y = y + s;
         }   
        }
        for (Bean bean : list) {
            // The first frame of a bubble at (0,0) moves it to (20,10); after that it moves by its
            // velocity.
            onDraw1(bean);
        }
        // Bubble 0's listener is replaced here, but onDraw1 sets its own listener on every frame.
        // This one therefore only lasts until the next frame about 100 ms later.
        list.get(0).getImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                list.get(0).getHandler().removeCallbacks(list.get(0).getR());
            }
        });
		
		
		countDownTimer = new CountDownTimer(l_startTimer, l_interval) {
			public void onTick(long millisUntilFinished) {
				
				/* Timer items in main screen */
				tv_time.setText("" + millisUntilFinished / 1000);

			}
			// On time out one life is taken, but only if any remain, so the stored count does not
			// drop below 0 here. Playback pauses and the result panel shows without the Next
			// button.
			public void onFinish() {
				tv_time.setText("0");
				
				if(mPref.getLong("Lifes",0)>0)
				{
				mEditor=mPref.edit();
				long l_lifesnew=mPref.getLong("Lifes",0)-1;
				mEditor.putLong("Lifes", l_lifesnew);
				mEditor.apply();
				l_life=mPref.getLong("Lifes",0);
				}
				iv_skip.setEnabled(false);
				player.pause();
				tv_answerbox.setText("TIME UP");
				tv_answerbox.setGravity(Gravity.CENTER);
				tv_next.setVisibility(View.GONE);
				tv_guessmoviename.setVisibility(View.GONE);
				iv_menu.setVisibility(View.GONE);
				rl_aftercomplete.setVisibility(View.VISIBLE);
				tv_answerbox.setText("TIME UP !");
				tv_answerbox.setTextColor(Color.RED);
				// Bubbles 0 to 3 are hidden only when the level has three or four words; other
				// word counts leave the bubbles on screen.
				if(str_buuble_split.length==4)
				{  list.get(0).getImg().setVisibility(View.GONE);
				   list.get(1).getImg().setVisibility(View.GONE);
				   list.get(2).getImg().setVisibility(View.GONE);
				   list.get(3).getImg().setVisibility(View.GONE);
				}
				else if(str_buuble_split.length==3)
				{
					list.get(0).getImg().setVisibility(View.GONE);
					   list.get(1).getImg().setVisibility(View.GONE);
					   list.get(2).getImg().setVisibility(View.GONE);
					   list.get(3).getImg().setVisibility(View.GONE);
				}
	
			}


		};
		// Timer and song start together. If the first playSong leaves the player not playing, for
		// example because prepare threw and was caught, one more attempt is made.
		countDownTimer.start();
		playSong();
		if (player!= null && !player.isPlaying()){
			playSong();
		}
	// checklifes runs after the round is set up and opens the level list when the life count is
	// exactly 0.
	RelativeLayoutMenu();
	checklifes();
		return rootView;
	}

	  /**
	   * One frame for one bubble. It adds the velocity to the position and reverses a velocity
	   * component at an edge. It then writes the new position to the bean and the view, reinstalls
	   * the tap listener, and posts itself again FRAME_RATE ms later, so each bubble runs an
	   * endless chain until its runnable is removed.
	   */
	  public void onDraw1(final Bean bean) {
        final int x = bean.getX();
        final int y = bean.getY();
        int vel = bean.getxVelocity();
        int velo = bean.getyVelocity();
        int nx = 0;
        int ny = 0;
        int nvel = 0;
        int nvelo = 0;
        // Movement is only applied when x or y is positive. A bubble sitting at the origin, either
        // at the start or after a reset below, is placed at (20,10) instead.
        if (x > 0 || y > 0) {
            nx = x + vel;
            ny = y + velo;
            nvel = vel;
            nvelo = velo;
            // The reversal only affects the next frame; this frame still lands past the edge. For
            // example, with width 1080, x 970 and speed 12, nx is 982 ≥ 980, so the speed becomes
            // -12 but the bubble is drawn at 982.
            if (nx >= width - 100 || nx <= 0) {
                nvel = nvel * -1;
                bean.setxVelocity(nvel);
            }
            if (ny >= height - 100 || ny <= 0) {
                nvelo = nvelo * -1;
                bean.setyVelocity(nvelo);
            }
            // A bubble pushed beyond the box is sent to (0,0), and the next frame then places it
            // at (20,10).
            if(ny>height)
            {
            	ny=0;
            	nx=0;
            	
            }
            if(nx>=width)
            {
            	ny=0;
            	nx=0;
            	
            }
        } else {
            nx=20;
            ny=10;
        }
        bean.setX(nx);
        bean.setY(ny);
        bean.getImg().setX(nx);
        bean.getImg().setY(ny);
        // A new runnable is made every frame and stored on the bean, so bean.getR() always names
        // the one frame still pending for that bubble. The shared field r1 only holds whichever
        // bubble ran last.
        r1 = new Runnable() {
            public void run() {
                bean.getImg().invalidate();
                onDraw1(bean);
            }
        };
        bean.setR(r1);
        bean.getImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) { 
               	// The tapped bubble is hidden, so it cannot be tapped twice in a round.
               	bean.getImg().setVisibility(View.GONE);
            	String str_text=bean.getImg().getText().toString()+" ";  
               	str_builder.append(str_text);
	            // For example, taps on "ROLLING", "IN" and "DEEP" build "ROLLING IN DEEP " and
	            // show "ROLLING IN DEEP".
	            str_result=str_builder.toString().trim().toUpperCase();
	            tv_answerbox.setText(str_result);
			   
			   // With three words, the first two taps raise i_size to 3 and the third tap enters
			   // this branch. Empty bubbles are disabled, so they add nothing to the count.
			   if(i_size==str_buuble_split.length)
			   { 
				   	iv_skip.setEnabled(false);
				   	str_databaseresult=al_Level4SongData.get(i_levelplay).str_answer.toString().trim().toUpperCase();
					countDownTimer.cancel();
					player.stop();
					iv_menu.setVisibility(View.GONE);
					tv_guessmoviename.setVisibility(View.GONE);
					rl_aftercomplete.setVisibility(View.VISIBLE);
					tv_next.setVisibility(View.GONE);
					
			       
				  // The stored answer is compared as plain text, so characters such
				  // as '.', '(' or '?' in an answer match only themselves.
				  if(str_result.equals(str_databaseresult))
				   {
					
		               // SubLevel4holy is the furthest level reached. It only advances when the
		               // level just won is that frontier level, so replaying an earlier level
		               // leaves it unchanged. A life is added as well, up to a cap of 5.
		               if(mPref.getInt("SubLevel4holy", 0)==i_levelplay){
		       			mEditor=mPref.edit();
		       			int i_subLevels=mPref.getInt("SubLevel4holy",0)+1;
		       			mEditor.putInt("SubLevel4holy", i_subLevels).apply();
		       			
		       			if(mPref.getLong("Lifes",0)<5L)
		    		    {
				       			mEditor=mPref.edit();
			    			    long l_lifesnew=mPref.getLong("Lifes",0)+1;
			    				mEditor.putLong("Lifes", l_lifesnew);
			    				mEditor.apply();
		    		    }
		               }
		               // i_size and the builder are reset only on a correct answer. On the
		               // wrong-answer path restart and skip reset them.
		               i_size=1;
		               str_builder.delete(0, str_builder.length());
		               tv_answerbox.setText(str_result);
					   rl_aftercomplete.setVisibility(View.VISIBLE);
					   tv_next.setVisibility(View.VISIBLE);
					   iv_star1.setVisibility(View.VISIBLE);
					   iv_star2.setVisibility(View.VISIBLE);
					   iv_star3.setVisibility(View.VISIBLE);
					   
					   //updation of database Level column...
					   String str_Timer=(String) tv_time.getText();
					   int i_timer=Integer.parseInt(str_Timer);
					   int i_timer2=30-i_timer;
					  
					   // The seconds used are stored in the level's row.
					   obj_db.updatelevel4holly(al_Level4SongData.get(i_levelplay).str_level,""+i_timer2);
					 
					   if(i_timer2>=1 && i_timer2<=10)
					   {  
						   mEditor=mPref.edit();
		        			long l_lifesnotes=mPref.getLong("Notes",0)+50;
		        			mEditor.putLong("Notes", l_lifesnotes);
		        			mEditor.apply();
		        			tv_notes.setText(""+mPref.getLong("Notes",0));
		        			iv_star1.setVisibility(View.VISIBLE);
		        			iv_star2.setVisibility(View.VISIBLE);
		        			iv_star3.setVisibility(View.VISIBLE);
		        			iv_star1.startAnimation(zoomin_image1);
		        			iv_star2.startAnimation(zoomin_image1);
		        			iv_star3.startAnimation(zoomin_image1);
		        			iv_star1.setBackgroundResource(R.drawable.star_small);
		    				iv_star2.setBackgroundResource(R.drawable.star_big);
		    				iv_star3.setBackgroundResource(R.drawable.star_small);
					   }
					   else if(i_timer2>10 && i_timer2<=20)
					   {
						   mEditor=mPref.edit();
	        			   long l_lifesnotes=mPref.getLong("Notes",0)+30;
	        			   mEditor.putLong("Notes", l_lifesnotes);
	        			   mEditor.apply();
						   iv_star2.setBackgroundResource(R.drawable.star_big);
		    			   iv_star1.setBackgroundResource(R.drawable.star_small);
		    			   iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
		    			   tv_notes.setText(""+mPref.getLong("Notes",0));
					   }
					   else if(i_timer2>20 && i_timer2<=30)
					   {  
						   mEditor=mPref.edit();
		        		    long l_lifesnotes=mPref.getLong("Notes",0)+20;
		        		    mEditor.putLong("Notes", l_lifesnotes);
		        		    mEditor.apply();
						   tv_notes.setText(""+mPref.getLong("Notes",0));
						   iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
						   iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
						   iv_star2.setBackgroundResource(R.drawable.star_big);
					   }
				   }
				   else
				   {
					   // A wrong answer costs one life if any remain. The new count is written
					   // with commit, so it is saved before the next read.
					   tv_levelcomplete.setText("TRY AGAIN");
					   tv_levelcomplete.setVisibility(View.VISIBLE);
					   if(mPref.getLong("Lifes",0)>0)
					   {
						   mEditor=mPref.edit();
						   long l_lifesnew=mPref.getLong("Lifes",0)-1;
						   mEditor.putLong("Lifes", l_lifesnew);
						   mEditor.commit();
						   l_life=mPref.getLong("Lifes",0);
						   }
				   		}
				   
			        // Removes this bubble's own runnable, so the tapped bubble stops
			        // moving.
			        bean.getHandler().removeCallbacks(bean.getR());
				   }
			   else    
				   i_size++;
            }
        });

        // Schedules this bubble's next frame; with FRAME_RATE at 100 that gives about ten moves a
        // second.
        bean.getHandler().postDelayed(r1, FRAME_RATE);

    }
	  
	  /**
	   * Delay between two frames of one bubble, in milliseconds.
	   */
	  final int FRAME_RATE = 100;

	
	/**
	 * Plays the level's song from the path stored in its row, looping it. Any earlier player is
	 * released first. prepare runs synchronously on the calling thread. Failures are only logged,
	 * which leaves a player that did not start, and callers then try once more.
	 */
	public void playSong(){
		try {			
			
			String str_PATH_FROM_DATABASE=al_Level4SongData.get(i_levelplay).getStr_directorypath().trim();
			// This fixed path is only logged next to the database path; playback uses the database
			// path.
			String PATH_TO_FILE="/sdcard/SongPlaySample/Floatingbubblesholly/" + Fragment_FloatingBubblesholly.al_songname[i_levelplay];
			Log.e("PATH OF FILE STATIC", PATH_TO_FILE);
			Log.e("PATH OF FILE FROM DATABASE", str_PATH_FROM_DATABASE);
			if (player != null) { player.release(); }
			player = new MediaPlayer();
			player.setDataSource(str_PATH_FROM_DATABASE);
			player.prepare();
			player.start();
			// Restarting on completion makes the song loop until the timer, an answer or onPause
			// stops it.
			player.setOnCompletionListener (new MediaPlayer.OnCompletionListener() 
            {
				
			public void onCompletion(MediaPlayer mp)
			{
				player.start();
			}
			});
		}catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onPause() {
	    super.onPause();
	    countDownTimer.cancel();
		// Playback and the timer stop whenever the fragment pauses.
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
		for (Bean old : list) {
			// Each frame stores the runnable it posts in its bean, so removing getR() drops that
			// bubble's one pending frame and ends its chain.
			old.getHandler().removeCallbacks(old.getR());
		}
	}
	
	/**
	 * Bubble backgrounds, indexed by bubble position 0 to 7.
	 */
	int[] i_images={
			R.drawable.bubble01,
			R.drawable.bubble02,
			R.drawable.bubble03,
			R.drawable.bubble04,
			R.drawable.bubble05,
			R.drawable.bubble06,
			R.drawable.bubble07,
			R.drawable.bubble08
		};

	String[] text={"test1","test2","test3"};
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId())
		{
		// The pause icon returns to the level list by replacing the shared container with
		// Fragment_FloatingBubblesholly.
		case R.id.iv_fragment_floatingbubblesmainscreen_pause:
		{
			Fragment fragmain=new Fragment_FloatingBubblesholly();
			FragmentManager FM = getFragmentManager();
			FragmentTransaction FT = FM.beginTransaction();
			FT.replace(R.id.ll_category_container,fragmain);
			FT.commit();
		break;
		}
		// The volume icon acts as the skip button. A skip needs all five skip songs on storage.
		case R.id.iv_fragmentfloatingbubbles_mainscreen_volume:
		
			skip_path0 = new File("/sdcard/SongPlaySample/Floatingbubblesholly/"+al_songname[0]);
			skip_path1 = new File("/sdcard/SongPlaySample/Floatingbubblesholly/"+al_songname[1]);
			skip_path2 = new File("/sdcard/SongPlaySample/Floatingbubblesholly/"+al_songname[2]);
			skip_path3 = new File("/sdcard/SongPlaySample/Floatingbubblesholly/"+al_songname[3]);
			skip_path4 = new File("/sdcard/SongPlaySample/Floatingbubblesholly/"+al_songname[4]);
			
			

			if(skip_path0.exists() && skip_path1.exists() && skip_path2.exists() && skip_path3.exists() && skip_path4.exists() ) {
				SkipsongFunctionality();
				  }
				else
				{
					// When files are missing, music and timer stop and one download task starts
					// per URL. After the fifth task finishes, its onPostExecute restarts the timer
					// and calls SkipsongFunctionality again.
					if (isInternetPresent) {
				    player.stop();
					countDownTimer.cancel();
					 for(int i=0;i<al_songlist.length;i++)
    	    		 new DownloadFileFromURL().execute(al_songlist[i]);
				   } else {
					showAlertDialog(getActivity(), "No Internet Connection","You don't have internet connection.", false);
				   }
				}
		break;
		
		case R.id.tv_fragment_floatingbubble_completenext:
				
			// Next is shown only after a correct answer, which has already reset i_size and
			// str_builder, so this path does not reset them.
			i_levelplay+=1;
			iv_skip.setEnabled(true);

			   
			   // After level index 4 the player moves on to the video clip game. If its four clips
			   // exist, its play screen opens; otherwise its download screen opens.
			   if(i_levelplay==5)
			   {
				   if(path0.exists() && path1.exists() && path2.exists() && path3.exists() ) {
				    	  
					     Fragment frag_level=new Fragment_GuessVideoClips_mainscreenholy();
							FragmentManager FM = getFragmentManager();
							FragmentTransaction FT = FM.beginTransaction();
							FT.replace(R.id.ll_category_container,frag_level);
							FT.commit();
					    }
					  else
					  {
						  Fragment frag_level=new Fragment_GuessVideoClipsholy();
							FragmentManager FM = getFragmentManager();
							FragmentTransaction FT = FM.beginTransaction();
							FT.replace(R.id.ll_category_container,frag_level);
							FT.commit();
					  } 
				   
			   }
               if(i_levelplay<=4)
			   {
					tv_guessmoviename.setVisibility(View.VISIBLE);
					tv_levelcomplete.setVisibility(View.GONE);
					lin.removeAllViews();
					iv_menu.setVisibility(View.VISIBLE);
				   // start on a CountDownTimer restarts it from the full 30 seconds.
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
				   RelativeLayoutMenu();

                	   // The rebuild mirrors onCreateView but reuses the fields x, y and width1,
                	   // and keeps height and width from creation.
                	   str_song=al_Level4SongData.get(i_levelplay).str_song.toString();
					   playSong();
					   if (player!= null && !player.isPlaying()){;
					   playSong();
					   }
						
						
					   String str_db_bubble=al_Level4SongData.get(i_levelplay).str_bubble.toString();
						str_buuble_split=str_db_bubble.split(",");
						int signx;
						int signy;
					     width1 = width / 100;
					     x = 0;
					     y = 0;
					    for (int i = 0; i < 8; i++) {
					       

					    	Bean bean = new Bean();
					        bean.setX(x);
					        bean.setY(y);
					       
					        if (i % 2 == 0) {
					            Random r = new Random();
					             signx = r.nextInt(10) + 5;
					            	 signy = r.nextInt(1) + 5;
						            bean.setxVelocity(signx);
					                bean.setyVelocity(signy);	           	
					       			

					        } else {
					            Random r = new Random();
					             signy = r.nextInt(50) + 10;
					           	 signx = r.nextInt(50) + 10;
					            bean.setxVelocity(signy % 2 == 0 ? -3 : 3);
					            bean.setyVelocity( signx  % 2 == 0 ? 6 : -6);
					        }
					        Random r = new Random();
					        TextView img = new TextView(getActivity());
					        if(i<str_buuble_split.length)
					    	  {     img.setText(str_buuble_split[i]);
					                if(i<=str_buuble_split.length)
					                {
					                	 img.setEnabled(true); 
					                }else
					                {
					                	 img.setEnabled(false); 
					                }     
					          }else
					          {
					        	  img.setEnabled(false); 
					          }
					         img.setTextColor(Color.BLACK); 
					         img.setId(i);
					         img.setX(x);
					         img.setY(y);
					         img.setGravity(Gravity.CENTER);
					         img.setTextSize(15);
					         img.setBackgroundResource(i_images[i]);
					         img.setLayoutParams(new android.widget.FrameLayout.LayoutParams(100, 100));
					         
					         lin.addView(img);
					         bean.setImg(img);
					         bean.setHandler(new Handler());
					       list.add(bean);
					      
					         signx = r.nextInt(50) + 20;
					        
					         if (i % width1 == 0) {
					       signy = r.nextInt(25) + 50;
					             x = 0;
					             y = y + signy;
					         } else {
					             x = x + 100;
					             y = y + signx;
					         }
					      
					    }
					    for (Bean bean : list) {
					        onDraw1(bean);
					      
					    }
					    // Same short-lived override of bubble 0's listener as in onCreateView.
					    list.get(0).getImg().setOnClickListener(new View.OnClickListener() {
					        @Override
					        public void onClick(final View view) {
					            list.get(0).getHandler().removeCallbacks(list.get(0).getR());
					        }
					    });
					  
			   }
			   
			   
			
		break;
		case R.id.iv_fragment_floatingbubble_completelevelmenu:
		{
			// The menu icon starts Fragment_levelHollywood through an Intent.
			Intent i=new Intent(getActivity(),Fragment_levelHollywood.class);
			startActivity(i);
		break;
		}
		case R.id.iv_fragment_floatingbubble_completelevelquit:
		{
			// Quitting asks first; Yes calls appExit and No just closes the dialog.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
			alertDialogBuilder.setTitle("Warning");
			alertDialogBuilder.setMessage("Do you want to close the game?").setCancelable(false)
			.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							appExit();
						}
					})
			.setNegativeButton("No",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
					   }
				     });
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		break;
		}
		case R.id.iv_fragment_floatingbubble_completelevelrestart:
			iv_skip.setEnabled(true);
			// A restart needs at least one life; otherwise checklifes may leave for the level
			// list.
			if(mPref.getLong("Lifes",0)>0){
				
				tv_guessmoviename.setVisibility(View.VISIBLE);
			if(i_levelplay<=4)
			{
				tv_levelcomplete.setVisibility(View.GONE);

				playSong();
				if (player!= null && !player.isPlaying()){;
				playSong();}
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
				 // The tap state is cleared here because a wrong answer leaves i_size and
				 // str_builder as they were.
				 str_builder.setLength(0);
				 i_size=1;
				 str_result="";
				 tv_answerbox.setText("");
				
				countDownTimer.start();
				// The timer and the player are both started again after the rebuild.
				player.start();
				str_song=al_Level4SongData.get(i_levelplay).str_song.toString();						
				String str_db_bubble=al_Level4SongData.get(i_levelplay).str_bubble.toString();
				str_buuble_split=str_db_bubble.split(",");
				// Screen metrics are read again before rebuilding the bubbles, so the motion box
				// follows the current display.
				getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				height = dpToPx(275);
				width = displaymetrics.widthPixels;
				list = new ArrayList < Bean > ();
		        ArrayList<Integer> listx = new ArrayList<Integer>();
		        ArrayList<Integer> listy = new ArrayList<Integer>();
		        int width1 = width / 100;
		        int x = 0, y = 0;
		        for (int i = 0; i < 8; i++) {
		           

		        	Bean bean = new Bean();
		            bean.setX(x);
		            bean.setY(y);
		            int signy, signx;
		            if (i % 2 == 0) {
		                Random r = new Random();
		                int vel = r.nextInt(10) + 5;
		                int velo = r.nextInt(1) + 5;
		                bean.setxVelocity(vel);
		                bean.setyVelocity(velo);
		            } else {
		                Random r = new Random();
		                int vel = r.nextInt(50) + 10;
		                int velo = r.nextInt(50) + 10;
		                bean.setxVelocity(vel % 2 == 0 ? -3 : 3);
		                bean.setyVelocity(velo % 2 == 0 ? 6 : -6);
		            }
		            Random r = new Random();
		            TextView img = new TextView(getActivity());
		            if(i<str_buuble_split.length)
		        	  {     img.setText(str_buuble_split[i]);
		                    if(i<=str_buuble_split.length)
		                    {
		                    	 img.setEnabled(true); 
		                    }else
		                    {
		                    	 img.setEnabled(false); 
		                    }     
		              }else
		              {
		            	  img.setEnabled(false); 
		              }
		         img.setTextColor(Color.BLACK); 
		         img.setId(i);
		         img.setX(x);
		         img.setY(y);
		         img.setGravity(Gravity.CENTER);
		         img.setTextSize(15);
		         img.setBackgroundResource(i_images[i]);
		         img.setLayoutParams(new android.widget.FrameLayout.LayoutParams(100, 100));
		         
		         lin.addView(img);
		         bean.setImg(img);
		         bean.setHandler(new Handler());
		         list.add(bean);
		         int s = r.nextInt(50) + 20;
		         if (i % width1 == 0) {
		             s = r.nextInt(25) + 50;
		             x = 0;
		             y = y + s;
		         } else {
		             x = x + 100;
		             y = y + s;
		         }   
		        }
		        for (Bean bean : list) {
		            onDraw1(bean);
		        }
	    	
			}}else
			{  checklifes(); }
		break;	
		}
	}
	
	/**
	 * Sets the bar colours and timer background for levels 0 to 4; any other index leaves the
	 * current backgrounds.
	 */
	public void RelativeLayoutMenu()
	{
		if(i_levelplay==0)
		{
		rl_menu.setBackgroundResource(R.color.pink);
		rl_time.setBackgroundResource(R.drawable.roundtimer);
		rl_downlayer.setBackgroundResource(R.color.pink);
		}else if(i_levelplay==1)
		{
		rl_menu.setBackgroundResource(R.color.light_yellow);
		rl_time.setBackgroundResource(R.drawable.round_timer_yellow);
		rl_downlayer.setBackgroundResource(R.color.light_yellow);
		}
		else if(i_levelplay==2)
		{
		rl_menu.setBackgroundResource(R.color.skyBlue);
		rl_time.setBackgroundResource(R.drawable.round_timer_skyblue);
		rl_downlayer.setBackgroundResource(R.color.skyBlue);    
		}
		else if(i_levelplay==3)
		{
		rl_menu.setBackgroundResource(R.color.navi_Blue);
		rl_time.setBackgroundResource(R.drawable.round_timer_navi);
		rl_downlayer.setBackgroundResource(R.color.navi_Blue);
		}
		else if(i_levelplay==4)
		{
		rl_menu.setBackgroundResource(R.color.DarkGreen);
		rl_time.setBackgroundResource(R.drawable.round_timer_green);
		rl_downlayer.setBackgroundResource(R.color.DarkGreen);
		}
	}

	
	public void checklifes()
	{
		  // Only an exact count of 0 leaves this screen.
		  if(mPref.getLong("Lifes",0)==0)
	        {
	        	Intent i=new Intent(getActivity(),Fragment_levelHollywood.class);
				startActivity(i);
	        }
	}
	
	
	/**
	 * Converts dp to pixels using the horizontal physical density xdpi over 160, rounded. For
	 * example, xdpi 320 turns 275 dp into 550 px.
	 */
	public int dpToPx(int dp) {
	    DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
	    int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	    return px;
	}

/**
 * Runs when a skip is wanted but fewer than 100 notes are held. It returns to the level list and
 * opens Activity_dialog on top of it.
 */
public void note()
{ 
   	 Fragment frag=new Fragment_FloatingBubblesholly();
	    FragmentManager FM = getFragmentManager();
		FragmentTransaction FT = FM.beginTransaction();
		FT.replace(R.id.ll_category_container,frag);
		FT.commit();
	 	Intent iActivity=new Intent(getActivity(),Activity_dialog.class);
		startActivity(iActivity);
}
		
		/**
		 * Finishes the activity, then sends the user to the home screen in a new task.
		 */
		private void appExit() {
			
			
			getActivity().finish();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	  
		/**
		 * Shows a dialog with one OK button; a press only closes it, and status is not read.
		 */
		public void showAlertDialog(Context context, String title, String message, Boolean status) {
	        AlertDialog alertDialog_show = new AlertDialog.Builder(context).create();

	        alertDialog_show.setTitle(title);

	        alertDialog_show.setMessage(message);               
	        alertDialog_show.setButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	
	            }
	        });
	        alertDialog_show.show();
	    }
		
		
		
	
	/**
	 * Buys a skip for the current level. str_skip must match exactly "True", meaning the level's
	 * skip is still available, and the player must hold at least 100 notes. Yes replaces the
	 * level's row with its skip-table row marked "False", reloads the rows and restarts the round
	 * with the new song and words.
	 */
	public void SkipsongFunctionality()
	{
		if(al_Level4SongData.get(i_levelplay).str_skip.matches("True"))
		{
			
			if(mPref.getLong("Notes",0)>=100)
			 {
				AlertDialog.Builder alertDialogBuilder_skip = new AlertDialog.Builder(getActivity());
				alertDialogBuilder_skip.setTitle("To Skip this level you need 100 notes");
				alertDialogBuilder_skip.setMessage("Are you sure?").setCancelable(false)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								mEditor=mPref.edit();
								long l_lifesnotes=mPref.getLong("Notes",0)-100;
								mEditor.putLong("Notes", l_lifesnotes);
								mEditor.apply();
								tv_notes.setText(""
										+ mPref.getLong("Notes", 0));
								player.stop();
								// The skip table is read by the same level index, so it needs a
								// row for each level.
								al_skip=obj_db.getskip4holy();
								// The level's row keeps its level key and takes the replacement
								// song, words, answer and path, with its skip flag set to "False"
								// so the skip works only once.
								obj_db.update_skip4holy(
										al_Level4SongData.get(i_levelplay).str_level,
										al_skip.get(i_levelplay).getStr_song(),
										al_skip.get(i_levelplay).getStr_bubble(),
										al_skip.get(i_levelplay).getStr_answer(),"False",
										al_skip.get(i_levelplay).getStr_directorypath());
								// The rows are reloaded, so the reads below and playSong use the
								// replaced row.
								al_Level4SongData=obj_db.getRecord4holly();
								str_result=str_builder.toString().trim().toUpperCase();
								str_databaseresult=al_Level4SongData.get(i_levelplay).str_answer.toString().trim().toUpperCase();
								str_song=al_Level4SongData.get(i_levelplay).str_song.toString();	
								str_db_bubble=al_Level4SongData.get(i_levelplay).str_bubble.toString();
								str_buuble_split=str_db_bubble.split(",");
	                        	
	                           
								playSong();
								if (player!= null && !player.isPlaying()){;
								playSong();
								}
								// The old bubbles are torn down before the new ones are built, as
								// on Next and Restart.
								lin.removeAllViews();
								// The removed bubbles stop moving before the new ones start.
								stopBubbles();
								list.clear();
							
								rl_aftercomplete.setVisibility(View.GONE);
								iv_menu.setVisibility(View.VISIBLE);
								 tv_guessmoviename.setVisibility(View.VISIBLE);
								 // The tap state is cleared, since a skip may come partway through
								 // a round.
								 str_builder.setLength(0);
								 i_size=1;
								 str_result="";
								 tv_answerbox.setText("");
								countDownTimer.start();
								player.start();
								str_song=al_Level4SongData.get(i_levelplay).str_song.toString();						
								str_db_bubble=al_Level4SongData.get(i_levelplay).str_bubble.toString();
								str_buuble_split=str_db_bubble.split(",");
								// Bubbles for the new words are built with the same layout and
								// speeds as in onCreateView.
								getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
								height = dpToPx(275);
								width = displaymetrics.widthPixels;
								list = new ArrayList < Bean > ();
						        ArrayList<Integer> listx = new ArrayList<Integer>();
						        ArrayList<Integer> listy = new ArrayList<Integer>();
						        int width1 = width / 100;
						        int x = 0, y = 0;
						        for (int i = 0; i < 8; i++) {
						           

						        	Bean bean = new Bean();
						            bean.setX(x);
						            bean.setY(y);
						            int signy, signx;
						            if (i % 2 == 0) {
						                Random r = new Random();
						                int vel = r.nextInt(10) + 5;
						                int velo = r.nextInt(1) + 5;
						                bean.setxVelocity(vel);
						                bean.setyVelocity(velo);
						            } else {
						                Random r = new Random();
						                int vel = r.nextInt(50) + 10;
						                int velo = r.nextInt(50) + 10;
						                bean.setxVelocity(vel % 2 == 0 ? -3 : 3);
						                bean.setyVelocity(velo % 2 == 0 ? 6 : -6);
						            }
						            Random r = new Random();
						            TextView img = new TextView(getActivity());
						            if(i<str_buuble_split.length)
						        	  {     img.setText(str_buuble_split[i]);
						                    if(i<=str_buuble_split.length)
						                    {
						                    	 img.setEnabled(true); 
						                    }else
						                    {
						                    	 img.setEnabled(false); 
						                    }     
						              }else
						              {
						            	  img.setEnabled(false); 
						              }
						         img.setTextColor(Color.BLACK); 
						         img.setId(i);
						         img.setX(x);
						         img.setY(y);
						         img.setGravity(Gravity.CENTER);
						         img.setTextSize(15);
						         img.setBackgroundResource(i_images[i]);
						         img.setLayoutParams(new android.widget.FrameLayout.LayoutParams(100, 100));
						         
						         lin.addView(img);
						         bean.setImg(img);
						         bean.setHandler(new Handler());
						         list.add(bean);
						         int s = r.nextInt(50) + 20;
						         if (i % width1 == 0) {
						             s = r.nextInt(25) + 50;
						             x = 0;
						             y = y + s;
						         } else {
						             x = x + 100;
						             y = y + s;
						         }   
						        }
						        for (Bean bean : list) {
						            onDraw1(bean);
						        }				           
						 
							}
						})
				.setNegativeButton("No",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								dialog.cancel();

							}
						});
				final AlertDialog alertDialog_skip = alertDialogBuilder_skip.create();
				alertDialog_skip.show();						
			}
			else{ 
				note();
			  }
			}
		else
		{
			Toast.makeText(getActivity(), "Already used this option", Toast.LENGTH_LONG).show();
		}	
	}
	

	 /**
	  * Downloads one skip song per task and names it from the shared count_name. Each task shows
	  * its own blocking progress dialog. After the last of al_songname.length completions, it
	  * hands control back to the skip flow.
	  */
	 class DownloadFileFromURL extends AsyncTask<String, String, String>
		{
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
			int i_count;
			InputStream input = null;
			OutputStream output = null;
			try {
				URL url = new URL(f_url[0]);
				Log.e("video url=====", f_url[0]);
				URLConnection conection = url.openConnection();
				conection.connect();

				// The input is buffered in 8 KB and copied 1 KB at a time until read returns -1.
				input = new BufferedInputStream(url.openStream(), 8192);
				// FileOutputStream does not create folders; if the folder is missing it throws,
				// and the catch below logs the error.
				output = new FileOutputStream("/sdcard/SongPlaySample/Floatingbubblesholly/"+ al_songname[count_name]);
				Log.e("video Name=====", al_songname[count_name]);
				byte data[] = new byte[1024];

				while ((i_count = input.read(data)) != -1) {
					output.write(data, 0, i_count);
				}

				output.flush();
				output.close();
				input.close();
			} catch (Exception e) {
				// A failure closes the streams and deletes the partial file, so the next skip fetches
				// it again.
				try { if (output != null) output.close(); if (input != null) input.close(); } catch (IOException e1) { }
				if (output != null) new File("/sdcard/SongPlaySample/Floatingbubblesholly/"+ al_songname[count_name]).delete();
				Log.e("Error: ", "" + e.getMessage());
			}
			// The index moves on after a failure as well, so a failed file still counts toward the
			// five. The next skip press then finds it missing and downloads the set again.
			count_name++;
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			System.out.println("Videos copied to memory card==========");
			pDialog.dismiss();
			// Continues once, after the fifth download.
			if (count_name == al_songname.length) {
				// Reset so a later round of downloads starts naming files from al_songname[0].
				count_name = 0;
				// The timer was cancelled before downloading, so it is started again before the
				// skip dialog appears.
				countDownTimer.start();
				SkipsongFunctionality();
			}
		}
			
		}
	
	
	}
