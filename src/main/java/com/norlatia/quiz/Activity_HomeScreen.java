/*
 * Runs the game's home screen. On creation it seeds the score counters in the default shared
 * preferences on a first run, caps lives at five and paints up to five hearts from the stored life
 * count. It also fills public static lists from DatabaseHandler and starts a looping background
 * track. Handlers then reveal the logo, action bar and buttons in a staggered sequence from two to
 * about three and a third seconds. Tapping the Facebook, info or settings button plays a zoom-in
 * then zoom-out animation before opening, in turn, the share flow, the info dialog or the settings
 * dialog, while play opens Activity_Category. The shared MediaPlayer is paused in onPause,
 * restarted in onResume, which also repaints the hearts, and released in onDestroy.
 */
package com.norlatia.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessMovieName;
import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessQuickSnapShot;
import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessSongName;
import com.norlatia.latestsongpopquiz.Bean.Bean_Database_FloatingBubbles;
import com.norlatia.latestsongpopquiz.Bean.Bean_Database_GuessVideoClip;
import com.norlatia.latestsongpopquiz.Database.DatabaseHandler;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Implements OnClickListener itself so the Facebook, info and settings buttons share one switch in
 * onClick.
 */
public class Activity_HomeScreen extends Activity implements
		OnClickListener {
	
	ImageView  iv_play,iv_setting, iv_info, iv_App_Icon, iv_facebook;
	private AsyncFacebookRunner mAsyncRunner;
	String FILENAME = "AndroidSSO_data";

	/**
	 * Activity-private preferences from getPreferences, holding only the Facebook access token and
	 * its expiry; kept apart from mPref, the default store that holds the game counters.
	 */
	private SharedPreferences mPrefs;
	/**
	 * view_1 to view_5 sit behind the five hearts and turn pink with them; view_6 turns pink only
	 * when all five lives are present.
	 */
	View view_1, view_2, view_3, view_4, view_5, view_6;
	ImageView iv_heart1, iv_heart2, iv_heart3, iv_heart4, iv_heart5;

	Typeface tf_Roboto_Bold, tf_Roboto_Medium, tf_Roboto_Regular;
	TextView tv_lives_no, tv_lives;
	private static String APP_ID = "YOUR_FACEBOOK_APP_ID";

	/**
	 * One session per activity instance, built from APP_ID; loginToFacebook, postToWall and
	 * onActivityResult all act on this same object.
	 */
	private Facebook facebook = new Facebook(APP_ID);
	/**
	 * onStart paints hearts from l_Lifesvalue; the same-named values read in onCreate are locals,
	 * so they do not set these fields.
	 */
	long l_Lifesvalue, l_Notes;
	/**
	 * animation3 to animation5 load the same resource as three separate instances, so the
	 * Facebook, info and settings buttons each run their own timing and listener.
	 */
	private Animation animation1, animation2, animation3, animation4, animation5;
	/**
	 * Reloaded on every tap in onClick, so the listeners set on them belong to the most recent
	 * tap.
	 */
	private Animation anim_play_in;
	private Animation anim_play_out;

	/**
	 * Public static so these lists outlive the activity and can be reached from other classes;
	 * onCreate replaces each with a fresh query result.
	 */
	public static ArrayList<Bean_DatabaseGuessMovieName> al_Level1SongData = new ArrayList<Bean_DatabaseGuessMovieName>();

	public static ArrayList<Bean_DatabaseGuessQuickSnapShot> al_level2SongData = new ArrayList<Bean_DatabaseGuessQuickSnapShot>();

	public static ArrayList<Bean_Database_GuessVideoClip> al_Level5SongData = new ArrayList<Bean_Database_GuessVideoClip>();
	
	public static ArrayList<Bean_DatabaseGuessSongName> al_Level3SongData = new ArrayList<Bean_DatabaseGuessSongName>();
	
	public static ArrayList<Bean_Database_FloatingBubbles> al_LevelUnlock= new ArrayList<Bean_Database_FloatingBubbles>();

	/**
	 * Collects str_movie1 from each level-one record in load order; unlike the lists above it is
	 * appended to, not replaced.
	 */
	public static ArrayList<String> al_level1String = new ArrayList<String>();

	

	Bean_DatabaseGuessMovieName obj_guessmoviebean;

	DatabaseHandler obj_db;

	private Display display;

	/**
	 * Level number read from the "Levels" key in onCreate.
	 */
	int i_levelGuessmovie;

	Animation zoomin_image1, zoomout_image1;

	private DisplayMetrics displaymetrics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);

		// Logs a Base64 SHA digest of each signing certificate under the "KeyHash:" tag; both
		// exceptions are swallowed, so a package that can't be found just skips the log.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					"package.name.here", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyHash:",
						Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
		
		mPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		 // Read before the first-run defaults below are written, so on a first run this holds 0
		 // rather than 1.
		 i_levelGuessmovie=mPref.getInt("Levels", 0);
		 long l_Lifesvalue=mPref.getLong("Lifes", 0);
		 long l_Notes=mPref.getLong("Notes", 0);
		// Both counters at zero is taken as a first run, which seeds 250 notes, level 1 and 3
		// lives. The test looks only at the two values, so a player who ends with zero notes and
		// zero lives is also reseeded on the next launch.
		if(l_Lifesvalue == 0 && l_Notes == 0)
		{
			mEditor=mPref.edit();
			mEditor.putLong("Notes", 250);
			mEditor.putInt("Levels", 1);
			mEditor.putLong("Lifes", 3);
			mEditor.commit();
			System.out.println("levels------------- " + mPref.getInt("Levels", 0));
		}
			
		tf_Roboto_Bold = Typeface.createFromAsset(getAssets(),
				"Roboto-Bold_0.ttf");
		tf_Roboto_Medium = Typeface.createFromAsset(getAssets(),
				"Roboto-Medium_0.ttf");
		tf_Roboto_Regular = Typeface.createFromAsset(getAssets(),
				"Roboto-Regular_0.ttf");

		// ////////////////// Ad Intialization
		AdView mAdView = (AdView) findViewById(R.id.adView_homescreen);
		// ////////////////////// Find ID's

		tv_lives_no = (TextView) findViewById(R.id.tv_homeScreen_lives_no);
		tv_lives = (TextView) findViewById(R.id.tv_homeScreen_lives);

		iv_facebook = (ImageView) findViewById(R.id.iv_home_facebook);
		iv_info = (ImageView) findViewById(R.id.iv_home_info);
		iv_setting = (ImageView) findViewById(R.id.iv_home_setting);
		iv_App_Icon = (ImageView) findViewById(R.id.iv_home_logo);
		iv_play = (ImageView) findViewById(R.id.iv_home_play);
		relActionBar = (RelativeLayout) findViewById(R.id.lay_action_bar);
		animation1 = AnimationUtils.loadAnimation(this, R.anim.top_down_motion);
		animation2 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
		animation3 = AnimationUtils
				.loadAnimation(this, R.anim.scale_animation_1);
		animation4 = AnimationUtils
				.loadAnimation(this, R.anim.scale_animation_1);
		animation5 = AnimationUtils
				.loadAnimation(this, R.anim.scale_animation_1);
		displaymetrics = new DisplayMetrics();
		// displaymetrics supplies the density and display the screen height, both used by the logo
		// slide posted below.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		// ////////////////Ad Request

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Caps stored lives at five, the number of hearts; a stored 7, for example, is written
		// back as 5 before anything is drawn.
		if (mPref.getLong("Lifes", 0) > 5) {
			mEditor=mPref.edit();
		mEditor.putLong("Lifes", 5);
			mEditor.commit();
		}
		view_1 = findViewById(R.id.view_1);
		view_2 = findViewById(R.id.view_2);
		view_3 = findViewById(R.id.view_3);
		view_4 = findViewById(R.id.view_4);
		view_5 = findViewById(R.id.view_5);
		view_6 = findViewById(R.id.view6);

		iv_heart1 = (ImageView) findViewById(R.id.iv_home_heart1);
		iv_heart2 = (ImageView) findViewById(R.id.iv_home_heart2);
		iv_heart3 = (ImageView) findViewById(R.id.iv_home_heart3);
		iv_heart4 = (ImageView) findViewById(R.id.iv_home_heart4);
		iv_heart5 = (ImageView) findViewById(R.id.iv_home_heart5);
		// Every heart starts gray, so the branch below only has to turn the first n red.
		iv_heart1.setBackgroundResource(R.drawable.gray_heart);
		iv_heart2.setBackgroundResource(R.drawable.gray_heart);
		iv_heart3.setBackgroundResource(R.drawable.gray_heart);
		iv_heart4.setBackgroundResource(R.drawable.gray_heart);
		iv_heart5.setBackgroundResource(R.drawable.gray_heart);

		// /////////////// Set Typeface
		tv_lives.setTypeface(tf_Roboto_Medium);

		tv_lives_no.setTypeface(tf_Roboto_Regular);

		long i_lifes = mPref.getLong("Lifes", 0);
		tv_lives_no.setText(i_lifes + "");

		// Lives from 1 to 5 turn that many hearts red and their views pink, and view_6 joins only
		// at five; zero or any other value leaves all hearts gray. With 3 lives, for example,
		// hearts 1 to 3 are red and hearts 4 and 5 stay gray.
		if (mPref.getLong("Lifes", 0) == 1) {
			view_1.setBackgroundResource(R.color.pink);
			iv_heart1.setBackgroundResource(R.drawable.red_heart);
		} else if (mPref.getLong("Lifes", 0) == 2) {
			view_1.setBackgroundResource(R.color.pink);
			iv_heart1.setBackgroundResource(R.drawable.red_heart);
			view_2.setBackgroundResource(R.color.pink);
			iv_heart2.setBackgroundResource(R.drawable.red_heart);
		} else if (mPref.getLong("Lifes", 0) == 3) {
			view_1.setBackgroundResource(R.color.pink);
			iv_heart1.setBackgroundResource(R.drawable.red_heart);
			view_2.setBackgroundResource(R.color.pink);
			iv_heart2.setBackgroundResource(R.drawable.red_heart);
			view_3.setBackgroundResource(R.color.pink);
			iv_heart3.setBackgroundResource(R.drawable.red_heart);
		} else if (mPref.getLong("Lifes", 0) == 4) {
			view_1.setBackgroundResource(R.color.pink);
			iv_heart1.setBackgroundResource(R.drawable.red_heart);
			view_2.setBackgroundResource(R.color.pink);
			iv_heart2.setBackgroundResource(R.drawable.red_heart);
			view_3.setBackgroundResource(R.color.pink);
			iv_heart3.setBackgroundResource(R.drawable.red_heart);
			view_4.setBackgroundResource(R.color.pink);
			iv_heart4.setBackgroundResource(R.drawable.red_heart);
		} else if (mPref.getLong("Lifes", 0) == 5) {
			view_1.setBackgroundResource(R.color.pink);
			iv_heart1.setBackgroundResource(R.drawable.red_heart);
			view_2.setBackgroundResource(R.color.pink);
			iv_heart2.setBackgroundResource(R.drawable.red_heart);
			view_3.setBackgroundResource(R.color.pink);
			iv_heart3.setBackgroundResource(R.drawable.red_heart);
			view_4.setBackgroundResource(R.color.pink);
			iv_heart4.setBackgroundResource(R.drawable.red_heart);
			view_5.setBackgroundResource(R.color.pink);
			iv_heart5.setBackgroundResource(R.drawable.red_heart);
			view_6.setBackgroundResource(R.color.pink);
		}

		// /////////////// Set onClick

		iv_facebook.setOnClickListener(this);

		iv_info.setOnClickListener(this);

		// Gets its own listener rather than this, so a tap opens Activity_Category at once,
		// without the zoom animation the other buttons play.
		iv_play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						Activity_Category.class));
			}
		});

		iv_setting.setOnClickListener(this);

		// Built on the application context, so the handler is not tied to this activity's window.
		obj_db = new DatabaseHandler(getApplicationContext());
		
		// Each query result replaces its static list outright.
		al_Level1SongData = obj_db.getskiplevel1holy();
		
		// Appends each level-one record's str_movie1 to al_level1String, keeping load order.
		for (int i = 0; i < al_Level1SongData.size(); i++) {
			al_level1String.add(al_Level1SongData.get(i).str_movie1);
		}

		al_Level5SongData = obj_db.getRecordlevel5();

		for (int i = 0; i < al_Level5SongData.size(); i++) {
			String str=al_Level5SongData.get(0).getStr_answer().toString();
		}
		
		
		  al_level2SongData = obj_db.getskip2holy();
					
		       for (int i = 0; i < al_level2SongData.size(); i++) {
		}
		       
		al_Level3SongData = obj_db.getskip3holy();

		for (int i = 0; i < al_Level3SongData.size(); i++) {
		}
		
		al_LevelUnlock=obj_db.getskip4holy();
		
 for (int i = 0; i < al_LevelUnlock.size(); i++) {
		}
		
		// /////////////////////////// handler for setting to visible top and
		// down
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				relActionBar.setVisibility(View.VISIBLE);
				// Moves the logo up by half the screen height less 180 dp (60 + 120), in pixels.
				// For a 1280 px high screen at density 2: 640 − 120 − 240 = 280 px up.
				// display.getHeight() / 2 is integer division.
				TranslateAnimation anim = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						-((display.getHeight() / 2) - (60 * displaymetrics.density) - (120 * displaymetrics.density)));
				anim.setDuration(1000);
				// Keeps the logo at its end position after the second-long slide instead of
				// snapping back.
				anim.setFillAfter(true);
				iv_App_Icon.startAnimation(anim);
				relActionBar.startAnimation(animation1);
			}
		}, 2000);

		// The play button appears 500 ms after the action bar, at 2500 ms.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				iv_play.setVisibility(View.VISIBLE);
				iv_play.startAnimation(animation2);

			}
		}, 2500);
		// One handler per reveal runnable, so each can cancel only its own pending post.
		h1 = new Handler();
		h2 = new Handler();
		h3 = new Handler();
		r1 = new Runnable() {
			@Override
			public void run() {
				iv_facebook.setVisibility(View.VISIBLE);
				// setAnimation attaches the animation to start on the view's next draw, which the
				// visibility change just above brings about.
				iv_facebook.setAnimation(animation3);
				animation3.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

					}
				});
				// The runnable has already left the queue by the time it runs, so this only drops
				// any other queued copy of r1.
				h1.removeCallbacks(r1);
			}
		};

		/**
		 * info
		 * */
		r2 = new Runnable() {
			@Override
			public void run() {

				iv_info.setAnimation(animation4);
				iv_info.setVisibility(View.VISIBLE);
				animation4.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

					}
				});
				h2.removeCallbacks(r2);
			}
		};

		/**
		 * Setting
		 * */
		r3 = new Runnable() {

			@Override
			public void run() {

				iv_setting.setVisibility(View.VISIBLE);
				iv_setting.setAnimation(animation5);
				animation5.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
					}
				});

				h3.removeCallbacks(r3);

			}
		};
		// The three buttons appear 150 ms apart, at 3000, 3150 and 3300 ms after creation.
		h1.postDelayed(r1, 3000);
		h2.postDelayed(r2, 3150);
		h3.postDelayed(r3, 3300);

		/**
		 * FB login
		 * */
		mAsyncRunner = new AsyncFacebookRunner(facebook);
		// Starts the background track as soon as the screen is built.
		playSong();

		// If the first attempt left a player that isn't playing, playSong is tried once more,
		// releasing that player first.
		if (player != null && !player.isPlaying()) {
			playSong();
		}

	}

	/**
	 * Kept as fields so onClick's play case can cancel reveals that are still pending.
	 */
	Handler h1, h2, h3;
	Runnable r1, r2, r3;
	RelativeLayout relActionBar;

	/**
	 * Opens the feed dialog with a fixed link. Only onComplete acts, adding 10 to the stored Notes
	 * (250 becomes 260); errors and cancels leave Notes unchanged.
	 */
	private void postToWall() {
		Bundle bundle = new Bundle();
		bundle.putString("link", "http://www.studio.example/");
		facebook.dialog(this, "feed", bundle, new DialogListener() {

			@Override
			public void onFacebookError(FacebookError arg0) {

			}

			@Override
			public void onError(DialogError arg0) {
			}

			@Override
			public void onComplete(Bundle arg0) {
				mEditor = mPref.edit();
				long l_lifesnotes=mPref.getLong("Notes", 0);

				l_lifesnotes= l_lifesnotes+10;
				mEditor.putLong("Notes", (l_lifesnotes));
				// apply writes to disk later, but the log below already reads the new value.
				mEditor.apply();
				Log.e("Notes",
						(mPref.getLong("Notes", 0) + 10) + " ");
			}

			@Override
			public void onCancel() {
			}
		});

	}

	// facebook stuff

	public void loginToFacebook() {

		// A saved token is applied and posts at once, before the expiry is set. If the session is
		// still not valid, authorize asks for email and publish_stream, and on success it saves
		// the new token and expiry with commit and then posts.
		mPrefs = getPreferences(MODE_PRIVATE);
		String access_token = mPrefs.getString("access_token", null);
		long expires = mPrefs.getLong("access_expires", 0);

		if (access_token != null) {
			facebook.setAccessToken(access_token);
			postToWall();

		}

		if (expires != 0) {
			facebook.setAccessExpires(expires);
		}

		if (!facebook.isSessionValid()) {

			facebook.authorize(this,
					new String[] { "email", "publish_stream" },
					new DialogListener() {

						@Override
						public void onCancel() {
						}

						@Override
						public void onComplete(Bundle values) {

							SharedPreferences.Editor editor = mPrefs.edit();
							editor.putString("access_token",
									facebook.getAccessToken());
							editor.putLong("access_expires",
									facebook.getAccessExpires());
							editor.commit();
							postToWall();
						}

						@Override
						public void onError(DialogError error) {
						}

						@Override
						public void onFacebookError(FacebookError fberror) {
						}

					});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// NOTE :This function is used for FB callback

		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result to the SDK so the authorize call started in loginToFacebook can finish
		// when login went through another activity.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Facebook, info and settings each reload the zoom-in and zoom-out animations, run
		// zoom-in, start zoom-out when it ends, and only when zoom-out ends open their action.
		// Setting the listener right after startAnimation still works, because the animation
		// begins on the next frame.
		switch (v.getId()) {

		case R.id.iv_home_facebook:
			anim_play_in = AnimationUtils.loadAnimation(
					Activity_HomeScreen.this, R.anim.contract_zoom_in);
			anim_play_out = AnimationUtils.loadAnimation(
					Activity_HomeScreen.this, R.anim.contract_zoomout);
			iv_facebook.startAnimation(anim_play_in);
			anim_play_in.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					iv_facebook.startAnimation(anim_play_out);
				}
			});
			anim_play_out.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					loginToFacebook();
				}
			});

			break;

		case R.id.iv_home_info:

			anim_play_in = AnimationUtils.loadAnimation(
					Activity_HomeScreen.this, R.anim.contract_zoom_in);
			anim_play_out = AnimationUtils.loadAnimation(
					Activity_HomeScreen.this, R.anim.contract_zoomout);
			iv_info.startAnimation(anim_play_in);
			anim_play_in.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					iv_info.startAnimation(anim_play_out);
				}
			});
			anim_play_out.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					dialogInfofun();
				}
			});

			break;

		case R.id.iv_home_setting:

			anim_play_in = AnimationUtils.loadAnimation(
					Activity_HomeScreen.this, R.anim.contract_zoom_in);
			anim_play_out = AnimationUtils.loadAnimation(
					Activity_HomeScreen.this, R.anim.contract_zoomout);
			iv_setting.startAnimation(anim_play_in);
			anim_play_in.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					iv_setting.startAnimation(anim_play_out);
				}
			});
			anim_play_out.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					dialogsetting();
				}
			});

			break;

		case R.id.iv_home_play:

		// Cancels any reveal runnables still pending before leaving the screen.
		h1.removeCallbacks(r1);
		h2.removeCallbacks(r2);
		h3.removeCallbacks(r3);
			Intent in= new Intent(getApplicationContext(), Activity_Category.class);
			startActivity(in);
			break;

		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity; the HOME intent below then brings up
		// the launcher.
		super.onBackPressed();
		finish();

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		// Resumes the track paused in onPause; if it does not report playing, a new player is
		// created from the asset.
		player.start();
		if (player != null && !player.isPlaying()) {
			playSong();
		}
		super.onResume();
		// Reloaded on each resume so counts changed on other screens show up. Unlike onCreate,
		// each branch sets every heart both ways, so a drop in lives turns hearts back to gray.
		mPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		tv_lives_no.setText(""+ mPref.getLong("Lifes", 0) );
		
		// A count above 5 matches no branch and keeps whatever was painted before.
		if (mPref.getLong("Lifes", 0)
				<= 1) {
			view_1.setBackgroundResource(R.color.pink);
			iv_heart1.setBackgroundResource(R.drawable.red_heart);
			view_2.setBackgroundResource(R.color.Viewcolor);
			iv_heart2.setBackgroundResource(R.drawable.gray_heart);
			view_3.setBackgroundResource(R.color.Viewcolor);
			iv_heart3.setBackgroundResource(R.drawable.gray_heart);
			view_4.setBackgroundResource(R.color.Viewcolor);
			iv_heart4.setBackgroundResource(R.drawable.gray_heart);
			view_5.setBackgroundResource(R.color.Viewcolor);
			iv_heart5.setBackgroundResource(R.drawable.gray_heart);
			view_6.setBackgroundResource(R.color.Viewcolor);
			// With no lives left, the first heart goes gray too.
			if (mPref.getLong("Lifes", 0) == 0) {
				view_1.setBackgroundResource(R.color.Viewcolor);
				iv_heart1.setBackgroundResource(R.drawable.gray_heart);
			}
		} else if (mPref.getLong("Lifes", 0)
				== 2) {
			view_1.setBackgroundResource(R.color.pink);
			iv_heart1.setBackgroundResource(R.drawable.red_heart);
			view_2.setBackgroundResource(R.color.pink);
			iv_heart2.setBackgroundResource(R.drawable.red_heart);
			view_3.setBackgroundResource(R.color.Viewcolor);
			iv_heart3.setBackgroundResource(R.drawable.gray_heart);
			view_4.setBackgroundResource(R.color.Viewcolor);
			iv_heart4.setBackgroundResource(R.drawable.gray_heart);
			view_5.setBackgroundResource(R.color.Viewcolor);
			iv_heart5.setBackgroundResource(R.drawable.gray_heart);
			view_6.setBackgroundResource(R.color.Viewcolor);
		} else if (mPref.getLong("Lifes", 0)
				== 3) {
			view_1.setBackgroundResource(R.color.pink);
			iv_heart1.setBackgroundResource(R.drawable.red_heart);
			view_2.setBackgroundResource(R.color.pink);
			iv_heart2.setBackgroundResource(R.drawable.red_heart);
			view_3.setBackgroundResource(R.color.pink);
			iv_heart3.setBackgroundResource(R.drawable.red_heart);
			view_4.setBackgroundResource(R.color.Viewcolor);
			iv_heart4.setBackgroundResource(R.drawable.gray_heart);
			view_5.setBackgroundResource(R.color.Viewcolor);
			iv_heart5.setBackgroundResource(R.drawable.gray_heart);
			view_6.setBackgroundResource(R.color.Viewcolor);
		} else if (mPref.getLong("Lifes", 0)
				== 4) {
			view_1.setBackgroundResource(R.color.pink);
			iv_heart1.setBackgroundResource(R.drawable.red_heart);
			view_2.setBackgroundResource(R.color.pink);
			iv_heart2.setBackgroundResource(R.drawable.red_heart);
			view_3.setBackgroundResource(R.color.pink);
			iv_heart3.setBackgroundResource(R.drawable.red_heart);
			view_4.setBackgroundResource(R.color.pink);
			iv_heart4.setBackgroundResource(R.drawable.red_heart);
			view_5.setBackgroundResource(R.color.Viewcolor);
			iv_heart5.setBackgroundResource(R.drawable.gray_heart);
			view_6.setBackgroundResource(R.color.Viewcolor);
		} else if (mPref.getLong("Lifes", 0)
				== 5) {
			view_1.setBackgroundResource(R.color.pink);
			iv_heart1.setBackgroundResource(R.drawable.red_heart);
			view_2.setBackgroundResource(R.color.pink);
			iv_heart2.setBackgroundResource(R.drawable.red_heart);
			view_3.setBackgroundResource(R.color.pink);
			iv_heart3.setBackgroundResource(R.drawable.red_heart);
			view_4.setBackgroundResource(R.color.pink);
			iv_heart4.setBackgroundResource(R.drawable.red_heart);
			view_5.setBackgroundResource(R.color.pink);
			iv_heart5.setBackgroundResource(R.drawable.red_heart);
			view_6.setBackgroundResource(R.color.pink);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					"com.norlatia.quiz", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());

			}
		} catch (NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
		// Paints from the l_Lifesvalue field, not from preferences, and only turns hearts red; it
		// never sets any heart gray and never touches view_6.
		if (l_Lifesvalue == 1) {
			
			view_1.setBackgroundResource(R.color.pink);
			iv_heart1.setBackgroundResource(R.drawable.red_heart);
		} else if (l_Lifesvalue == 2) {
			view_1.setBackgroundResource(R.color.pink);
			iv_heart1.setBackgroundResource(R.drawable.red_heart);
			view_2.setBackgroundResource(R.color.pink);
			iv_heart2.setBackgroundResource(R.drawable.red_heart);
		} else if (l_Lifesvalue == 3) {
			view_1.setBackgroundResource(R.color.pink);
			iv_heart1.setBackgroundResource(R.drawable.red_heart);
			view_2.setBackgroundResource(R.color.pink);
			iv_heart2.setBackgroundResource(R.drawable.red_heart);
			view_3.setBackgroundResource(R.color.pink);
			iv_heart3.setBackgroundResource(R.drawable.red_heart);
		} else if (l_Lifesvalue == 4) {
			view_1.setBackgroundResource(R.color.pink);
			iv_heart1.setBackgroundResource(R.drawable.red_heart);
			view_2.setBackgroundResource(R.color.pink);
			iv_heart2.setBackgroundResource(R.drawable.red_heart);
			view_3.setBackgroundResource(R.color.pink);
			iv_heart3.setBackgroundResource(R.drawable.red_heart);
			view_4.setBackgroundResource(R.color.pink);
			iv_heart4.setBackgroundResource(R.drawable.red_heart);
		} else if (l_Lifesvalue == 5) {
			view_1.setBackgroundResource(R.color.pink);
			iv_heart1.setBackgroundResource(R.drawable.red_heart);
			view_2.setBackgroundResource(R.color.pink);
			iv_heart2.setBackgroundResource(R.drawable.red_heart);
			view_3.setBackgroundResource(R.color.pink);
			iv_heart3.setBackgroundResource(R.drawable.red_heart);
			view_4.setBackgroundResource(R.color.pink);
			iv_heart4.setBackgroundResource(R.drawable.red_heart);
			view_5.setBackgroundResource(R.color.pink);
			iv_heart5.setBackgroundResource(R.drawable.red_heart);
		}
	}

	/**
	 * The default store for game counters, read and written under the keys Levels, Lifes, Notes
	 * and HighScore.
	 */
	SharedPreferences mPref;
	SharedPreferences.Editor mEditor;
	/**
	 * Shared by playSong, onPause, onResume and onDestroy; each call to playSong replaces it.
	 */
	MediaPlayer player;
	/**
	 * Plays a bundled mp3 from the assets through a fresh player that is prepared synchronously,
	 * then loops it through the completion listener. Each of the three exceptions is printed and
	 * swallowed. If openFd throws, the release below has not run yet, so the earlier player stays
	 * as it was.
	 */
	public void playSong() {
		try {

			String str_song = "Aashiyan.mp3";
			AssetFileDescriptor afd;
			afd = getAssets().openFd(str_song);
			// Each call creates a new player and releases the one it replaces, so no decoder is
			// left behind.
			if (player != null) {
				player.release();
			}
			player = new MediaPlayer();
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			player.prepare();
			player.start();
			player.isPlaying();
			player.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {

					// Starting again from completion replays the track from the beginning, which
					// gives an endless loop.
					player.start();
				}
			});

		} catch (IllegalArgumentException e) {

			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		// pause keeps the track where it is, so the start in onResume carries on from there.
		if (player.isPlaying()) {
			player.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded because playSong can fail before any player was created.
		if (player != null) {
			player.release();
		}
	}

	public void dialogInfofun() {

		// A transparent window background lets the layout's own shape show in place of the default
		// dialog frame.
		final Dialog dialog_info = new Dialog(this);
		dialog_info.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialog_info.setContentView(R.layout.dialog_info);

		ImageView iv_backdialog_setting = (ImageView) dialog_info
				.findViewById(R.id.iv_dialog_back);
		// The back image dismisses the dialog; the system back key also cancels it, since a Dialog
		// is cancelable by default.
		iv_backdialog_setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog_info.dismiss();
			}
		});
		dialog_info.show();

	}

	public void dialogsetting() {

		// Records a new high score before showing the dialog, so the number shown is already up to
		// date.
		final Dialog dialog_setting = new Dialog(this);
		dialog_setting.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialog_setting.setContentView(R.layout.dialog_setting);
		zoomin_image1 = AnimationUtils.loadAnimation(Activity_HomeScreen.this,
				R.anim.zoom_in);

		TextView tv_highscore = (TextView) dialog_setting
				.findViewById(R.id.tv_dialog_setting_highscore);
		TextView tv_help = (TextView) dialog_setting
				.findViewById(R.id.tv_dialog_help);
		TextView tv_highscoreno = (TextView) dialog_setting
				.findViewById(R.id.tv_dialog_setting_highscoreno);
		tv_highscore.setTypeface(tf_Roboto_Medium);
		tv_help.setTypeface(tf_Roboto_Medium);
		tv_highscoreno.setTypeface(tf_Roboto_Medium);

		ImageView iv_backdialog = (ImageView) dialog_setting
				.findViewById(R.id.iv_dialog_setting_back);

		// Makes the hardware volume keys adjust the music stream, which the background track plays
		// on, while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// store the current notes as high score when they beat it
		if( mPref.getLong("Notes", 0) > 250 &&  mPref.getLong("HighScore", 0) < mPref.getLong("Notes", 0))
		{
		
		// Notes must be above the 250 starting amount, so an untouched balance is never recorded.
		// With Notes 260 and HighScore 0, for example, 260 is stored; with Notes 250 nothing is
		// written.
		mEditor = mPref.edit();
		mEditor.putLong("HighScore", (mPref.getLong("Notes", 0) ));
		mEditor.commit();
		}

		// Shows 0 when no high score has been stored yet.
		tv_highscoreno.setText(mPref.getLong("HighScore", 0) + "");
		tv_highscoreno.startAnimation(zoomin_image1);
		iv_backdialog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog_setting.dismiss();

			}
		});

		dialog_setting.show();
	}

}
