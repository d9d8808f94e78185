/*
 * Shows the level list for the Bollywood video-clip quiz, keeps its four sample clips on the SD
 * card, and opens the clip quiz screen for unlocked levels. onCreateView loads the level times
 * through DatabaseHandler. When any clip is missing it queues a DownloadFileFromURL per URL if
 * online, or shows an alert per URL if not. Each download writes to al_songname[count_name] and
 * then advances count_name. A row tap requires all four clips on the card and a SubLevel5
 * preference at least equal to the row before it swaps in Fragment_GuessVideoClips_mainscreen.
 */
package com.norlatia.latestsongpopquiz.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatia.latestsongpopquiz.Adapter.Adapter_GuessVideoClip;
import com.norlatia.latestsongpopquiz.Bean.Bean_Database_GuessVideoClip;
import com.norlatia.latestsongpopquiz.Bean.Bean_GuessVideoClip;
import com.norlatia.latestsongpopquiz.Database.DatabaseHandler;
import com.norlatia.latestsongpopquiz.Internet.ConnectionDetector;
import com.norlatia.quiz.R;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class Fragment_GuessVideoClips extends Fragment implements View.OnClickListener
{
	
	ImageView iv_back;
	TextView tv_choosemovie;
	ListView lv_levels;
	MediaPlayer mediaPlayer;

	private AnimationAdapter mAnimAdapter;

	

	/**
	 * Index-aligned with al_songname: the clip fetched from URL i is meant to be saved under
	 * al_songname[i].
	 */
	public static String[] al_songlist = {
			"http://songs.example/client/song/bollywood//GuessVideoClip//Level1//dhoom3.mp4",	
			"http://songs.example/client/song/bollywood//GuessVideoClip//Level2//return1920.mp4",	
			"http://songs.example/client/song/bollywood//GuessVideoClip//Level3//londondreams.mp4",	
			"http://songs.example/client/song/bollywood//GuessVideoClip//Level4//kismat_konnection.mp4"
			};

		/**
		 * Names of the clips under /sdcard/SongPlaySample/GuessVideoClips; the existence checks
		 * and the download targets both build their paths from these.
		 */
		public static String[] al_songname = {
			"dhoom3.mp4",	
			"return1920.mp4",	
			"londondreams.mp4",	
			"kismat_konnection.mp4"
			};
	
		
	
	/**
	 * Sampled once per onCreateView; the download-or-alert choice below uses this single reading
	 * for every URL.
	 */
	Boolean isInternetPresent = false;

	/**
	 * Holds the tapped row for the clip main screen; static, so it survives this fragment being
	 * replaced.
	 */
	public static int i_levelp;

	ConnectionDetector cd;
	/**
	 * Filled in onCreateView with exactly four entries, one per clip level, from database rows 0
	 * to 3.
	 */
	public static ArrayList<Bean_GuessVideoClip> al_leveltimes;

	SharedPreferences mpref;
	SharedPreferences.Editor mEditor;
	Adapter_GuessVideoClip obj_adapter;
	DatabaseHandler obj_db;
	/**
	 * Static; onCreateView replaces it with the rows returned by getRecordlevel5.
	 */
	public static ArrayList<Bean_Database_GuessVideoClip>al_Level5SongData=new ArrayList<Bean_Database_GuessVideoClip>();
	/**
	 * Written in the download loop and read later by the row click listener, which therefore
	 * depends on that loop having run.
	 */
	File path0,path1,path2,path3;
	Typeface tf_Roboto_Bold,
	tf_Roboto_Medium,
	tf_Roboto_Regular;
	String str_time;

	@SuppressWarnings("unused")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		cd = new ConnectionDetector(getActivity());
		isInternetPresent = cd.isConnectingToInternet();

		mpref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		int GetLevel5ID=mpref.getInt("SubLevel5",0);	

		al_leveltimes = new ArrayList<Bean_GuessVideoClip>();

		View view = inflater.inflate(R.layout.fragment_guessvideoclip, container, false);

		//Database Connectivity is Open/create/fecth //--------------------------------------------------------------------------------------------------------------
		obj_db = new DatabaseHandler(getActivity());
		// At least four rows are needed here, because get(0) through get(3) read them below.
		al_Level5SongData=obj_db.getRecordlevel5();
		for(int i=0;i<al_Level5SongData.size();i++)
		{
		}
		//end------------------------------------------------------------------------------------------------------------------------------------------------------
		iv_back = (ImageView) view.findViewById(R.id.iv_fragmentguessvideoclip_back);
		tv_choosemovie = (TextView) view.findViewById(R.id.tv_fragmentguessvideoclip_chooselevel);
		lv_levels = (ListView) view.findViewById(R.id.lv_fragmentguessvideocliplist);

		iv_back.setOnClickListener(this);

		//for check videos of level is stored in memory card or not
		
				final File clipDirectory = new File("/sdcard/SongPlaySample/GuessVideoClips");
				// Makes sure the target folder exists before any FileOutputStream is opened in it.
				clipDirectory.mkdirs();
				// A view rebuilt from the back stack names its downloads from the first clip again.
				count_name=0;
		        
				// All four paths are rebuilt and tested on every pass. One missing clip is enough
				// to queue URL i, and offline each pass raises its own alert, up to four.
				for(int i=0;i<al_songlist.length;i++)
				{
					 path0 = new File("/sdcard/SongPlaySample/GuessVideoClips/" + al_songname[0]);
					 path1 = new File("/sdcard/SongPlaySample/GuessVideoClips/" + al_songname[1]);
					 path2 = new File("/sdcard/SongPlaySample/GuessVideoClips/" + al_songname[2]);
					 path3 = new File("/sdcard/SongPlaySample/GuessVideoClips/" + al_songname[3]);
					 
					 if (path0.exists() && path1.exists() && path2.exists() && path3.exists()) 
					 {
					 } 
					 else
					 {
						 if (isInternetPresent)
						    {
						    	  new DownloadFileFromURL().execute(al_songlist[i]);
						    }
						    else 
						    {
						    	 // Internet connection is not present
									// Ask user to connect to Internet
						    	showAlertDialog(getActivity(),
										"No Internet Connection",
										"You don't have internet connection.", false);
						    }
					 }
				}
		
		
		//Font Setup
		
		tf_Roboto_Bold = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold_0.ttf");
		
		tf_Roboto_Medium = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf");
		
		tf_Roboto_Regular = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf");
		
		
		tv_choosemovie.setTypeface(tf_Roboto_Bold);
		
		
		// Each list row takes the str_time of the database record at the same index.
		al_leveltimes.add(new Bean_GuessVideoClip(
				al_Level5SongData.get(0).str_time.toString()));
		al_leveltimes.add(new Bean_GuessVideoClip(
				al_Level5SongData.get(1).str_time.toString()));
		al_leveltimes.add(new Bean_GuessVideoClip(
				al_Level5SongData.get(2).str_time.toString()));
		al_leveltimes.add(new Bean_GuessVideoClip(
				al_Level5SongData.get(3).str_time.toString()));

		

		obj_adapter = new Adapter_GuessVideoClip(getActivity(), al_leveltimes);
		// A new wrapper is made when none is held yet, or when the held one wraps an earlier
		// view's adapter, so a view rebuilt from the back stack shows its own adapter.
		if (!(mAnimAdapter instanceof SwingBottomInAnimationAdapter) || mAnimAdapter.getDecoratedBaseAdapter() != obj_adapter) {
			mAnimAdapter = new SwingBottomInAnimationAdapter(obj_adapter);
			mAnimAdapter.setAbsListView(lv_levels);
		}
		lv_levels.setAdapter(mAnimAdapter);
		

		// Click event for single list row
		lv_levels.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					final View view, int position, long id) {
			
				// Without all four clips on the card, the tap only shows a toast about the
				// connection and opens nothing.
				if (path0.exists() && path1.exists() && path2.exists() && path3.exists()) 
				 {
				i_levelp = position;
				// Row 0 is always open; row n needs SubLevel5 of at least n. For instance,
				// SubLevel5 = 1 lets rows 0 and 1 open, while rows 2 and 3 ignore taps.
				if (position == 0) {
					// Replacing onto the back stack means Back rebuilds this view, which repeats
					// the checks and may queue downloads again.
					Fragment videoFrag = new Fragment_GuessVideoClips_mainscreen();
					FragmentManager fm = getFragmentManager();
					fm.beginTransaction().replace(R.id.ll_category_container, videoFrag).addToBackStack(null)
							.commit();
				} else if (position == 1) {

					if (mpref.getInt("SubLevel5",0)>=1) {
					Fragment videoFrag = new Fragment_GuessVideoClips_mainscreen();
					FragmentManager fm = getFragmentManager();
					fm.beginTransaction().replace(R.id.ll_category_container, videoFrag).addToBackStack(null)
							.commit();
				}
				} else if (position == 2) {
					if (mpref.getInt("SubLevel5",0)>=2) {
					Fragment videoFrag = new Fragment_GuessVideoClips_mainscreen();
					FragmentManager fm = getFragmentManager();
					fm.beginTransaction().replace(R.id.ll_category_container, videoFrag).addToBackStack(null)
							.commit();
				}
				}  else if (position == 3) {
					if (mpref.getInt("SubLevel5",0)>=3) {
					Fragment videoFrag = new Fragment_GuessVideoClips_mainscreen();
					FragmentManager fm = getFragmentManager();
					fm.beginTransaction().replace(R.id.ll_category_container, videoFrag).addToBackStack(null)
							.commit();
				}
				}  else if (position == 4) {
					if (mpref.getInt("SubLevel5",0)>=4) {
					Fragment videoFrag = new Fragment_GuessVideoClips_mainscreen();
					FragmentManager fm = getFragmentManager();
					fm.beginTransaction().replace(R.id.ll_category_container, videoFrag).addToBackStack(null)
							.commit();
				}
				}  
				
				 } else {
	                
		                Toast.makeText(getActivity(), "Check your internet connection",Toast.LENGTH_LONG).show();
						
		                
		            
							return;
							
						}

			}
		});

		return view;
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fragmentguessvideoclip_back:
			// Returns by starting Fragment_levels as an activity through an Intent rather than
			// popping the back stack.
			Intent i = new Intent(getActivity(), Fragment_levels.class);
			startActivity(i);
			break;
		default:
			break;
		}

	}

	/**
	 * Shows a single-button alert built on the given context with the given title and message.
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
			// OK simply closes the dialog, as AlertDialog buttons do by default.
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		// Showing Alert Message
		alertDialog.show();
	}
	
	/**
	 * Picks the al_songname entry the next download writes; onCreateView resets it to 0, and each
	 * DownloadFileFromURL attempt raises it by one.
	 */
	int count_name=0;
	/**
	 * Downloads one clip per execution behind a non-cancelable progress dialog, saving it under
	 * the name count_name selects rather than a name taken from the URL.
	 */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {

		/**  * Before starting background thread Show Progress Bar Dialog  */
		
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog belongs to this task alone and is dismissed in onPostExecute; Back cannot
			// close it first.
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
				// Reads only f_url[0]; each execute call in onCreateView supplies one URL.
				URL url = new URL(f_url[0]);
				Log.e("video url=====", f_url[0]);
				// This connection is opened but not read; url.openStream() below opens the stream
				// the bytes come from.
				URLConnection conection = url.openConnection();
				conection.connect();

				
				input = new BufferedInputStream(url.openStream(),
						8192);

				output = new FileOutputStream(
						"/sdcard/SongPlaySample/GuessVideoClips/" + al_songname[count_name]);

				Log.e("video Name=====",al_songname[count_name]);

				byte data[] = new byte[1024];

				// Copies in 1 KB chunks until end of stream.
				while ((count = input.read(data)) != -1) {
					output.write(data, 0, count);
				}

				output.flush();

				// closing streams
				output.close();
				input.close();

			} catch (Exception e) {
				// A failure deletes the partial file, so the exists() checks of a later visit
				// find it missing and fetch it again.
				try { if (output != null) output.close(); if (input != null) input.close(); } catch (IOException e1) { }
				if (output != null) new File("/sdcard/SongPlaySample/GuessVideoClips/" + al_songname[count_name]).delete();
				Log.e("Error: ", "" + e.getMessage());
			}

			// Advanced whether or not the copy succeeded, so each task consumes exactly one name
			// in turn.
			count_name++;
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after the file was downloaded
			System.out.println("Videos copied to memory card==========");
			// Reached on the UI thread after doInBackground, whose null result arrives here as
			// file_url.
			pDialog.dismiss();
		}

	}

}
