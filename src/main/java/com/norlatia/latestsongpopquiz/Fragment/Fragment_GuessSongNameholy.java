/*
 * Shows the five-level list for the Hollywood song-name quiz, keeps the five sample songs on the
 * SD card, and opens the quiz screen for any level the player has unlocked. onCreateView reads the
 * level times from DatabaseHandler. When any song file is missing and the device is online, it
 * queues one DownloadFileFromURL task per song. It then binds the times to the list through an
 * animated adapter. Each download task writes to al_songname[count_name] and then advances
 * count_name. Row clicks check that all five files exist and compare the row with the
 * SubLevel3holy preference before replacing this fragment with
 * Fragment_GuessSongName_MainScreenholy.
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

import com.norlatia.latestsongpopquiz.Adapter.Adapter_GuessSongNameholy;
import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessSongName;
import com.norlatia.latestsongpopquiz.Bean.Bean_GuessSongName;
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

public class Fragment_GuessSongNameholy extends Fragment implements View.OnClickListener
{
	
	ImageView iv_back;
	TextView tv_choosemovie;
	ListView lv_levels;
	MediaPlayer mediaPlayer;

	private AnimationAdapter mAnimAdapter;

	/**
	 * Each URL here shares its index with its local file name in al_songname, and the loop in
	 * onCreateView walks both by that index.
	 */
	public static String[] al_songlist = {
			"http://songs.example/client/song/hollywood//GuessSongName//Level1//beat_it.mp3",
			"http://songs.example/client/song/hollywood//GuessSongName//Level2//Emptiness.mp3",
		    "http://songs.example/client/song/hollywood//GuessSongName//Level3//Timber.mp3",
		    "http://songs.example/client/song/hollywood//GuessSongName//Level4//21_Guns.mp3",
		    "http://songs.example/client/song/hollywood//GuessSongName//Level5//Te_Amo.mp3"
		     };

		/**
		 * Both the exists() checks and the download output paths are built from these names under
		 * /sdcard/SongPlaySample/GuessSongNameHollywood, so a renamed entry counts as missing and
		 * is fetched again.
		 */
		public static String[] al_songname = { 
			"beat_it.mp3",
			"Emptiness.mp3",
			"Timber.mp3",
			"21_Guns.mp3",
			"Te_Amo.mp3"
			};
		
	
	
	/**
	 * Read once in onCreateView, so a change in connectivity while the list is shown has no effect
	 * until the view is built again.
	 */
	Boolean isInternetPresent = false;

	/**
	 * Set to the tapped row just before the main screen opens; being static, it outlives this
	 * fragment instance.
	 */
	public static int i_levelp;

	ConnectionDetector cd;
	/**
	 * Rebuilt on every onCreateView with one entry per level, taken from the str_time of the first
	 * five database rows.
	 */
	public static ArrayList<Bean_GuessSongName> al_leveltimes;

	SharedPreferences mpref;
	SharedPreferences.Editor mEditor;
	Adapter_GuessSongNameholy obj_adapter;
	DatabaseHandler obj_db; //for Database setup----------
	/**
	 * Static, and replaced by the database read in onCreateView and again in onResume.
	 */
	public static ArrayList<Bean_DatabaseGuessSongName>al_Level3SongData=new ArrayList<Bean_DatabaseGuessSongName>();
	/**
	 * Assigned inside the download loop of onCreateView and read by the row click listener. The
	 * loop must therefore run before any click; with five URLs it always does.
	 */
	File path0,path1,path2,path3,path4;
	Typeface tf_Roboto_Bold,
	tf_Roboto_Medium,
	tf_Roboto_Regular;
	String str_time;
	/**
	 * Index into al_songname of the file the next download writes; every DownloadFileFromURL
	 * attempt raises it by one.
	 */
	int count_name=0;
	@SuppressWarnings("unused")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		cd = new ConnectionDetector(getActivity());
		isInternetPresent = cd.isConnectingToInternet();

		mpref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		int GetLevel3ID=mpref.getInt("SubLevel3holy",0);	

		al_leveltimes = new ArrayList<Bean_GuessSongName>();

		View view = inflater.inflate(R.layout.fragment_guesssongname, container, false);

		//Database Connectivity is Open/create/fecth //--------------------------------------------------------------------------------------------------------------
		obj_db = new DatabaseHandler(getActivity());
		// getRecordlevel3holy must return at least five rows, since get(0) through get(4) below
		// read them.
		al_Level3SongData=obj_db.getRecordlevel3holy();
		for(int i=0;i<al_Level3SongData.size();i++)
		{
		}
		//end------------------------------------------------------------------------------------------------------------------------------------------------------
		iv_back = (ImageView) view.findViewById(R.id.iv_Fragmentguesssongname_back);
		tv_choosemovie = (TextView) view.findViewById(R.id.tv_FFragmentguesssongname_chooselevel);
		lv_levels = (ListView) view.findViewById(R.id.lv_Fragmentguesssongname);

		iv_back.setOnClickListener(this);

		//for check videos of level is stored in memory card or not
		
				final File songDirectory = new File("/sdcard/SongPlaySample/GuessSongNameHollywood");
				// The folder must exist before a download opens its FileOutputStream; mkdirs just
				// returns false when it is already there.
				songDirectory.mkdirs();
				// A view made again from the back stack queues the downloads anew, so the names
				// start over.
				count_name=0;
		        
				// Each pass rebuilds all five paths and tests them together. If any one file is
				// missing, the URL at index i is queued; when offline, one alert is shown for that
				// index instead, so up to five alerts appear.
				for(int i=0;i<al_songlist.length;i++)
				{
					 path0 = new File("/sdcard/SongPlaySample/GuessSongNameHollywood/" + al_songname[0]);
					 path1 = new File("/sdcard/SongPlaySample/GuessSongNameHollywood/" + al_songname[1]);
					 path2 = new File("/sdcard/SongPlaySample/GuessSongNameHollywood/" + al_songname[2]);
					 path3 = new File("/sdcard/SongPlaySample/GuessSongNameHollywood/" + al_songname[3]);
					 path4 = new File("/sdcard/SongPlaySample/GuessSongNameHollywood/" + al_songname[4]);
					 
					 if (path0.exists() && path1.exists() && path2.exists() && path3.exists() && path4.exists()) 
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
		
		
		// Row k of the list shows the str_time of database record k, so list order follows record
		// order.
		al_leveltimes.add(new Bean_GuessSongName(
				al_Level3SongData.get(0).str_time.toString()));
		al_leveltimes.add(new Bean_GuessSongName(
				al_Level3SongData.get(1).str_time.toString()));
		al_leveltimes.add(new Bean_GuessSongName(
				al_Level3SongData.get(2).str_time.toString()));
		al_leveltimes.add(new Bean_GuessSongName(
				al_Level3SongData.get(3).str_time.toString()));
		al_leveltimes.add(new Bean_GuessSongName(
				al_Level3SongData.get(4).str_time.toString()));

		obj_adapter = new Adapter_GuessSongNameholy(getActivity(), al_leveltimes);
		// Builds the animation wrapper again whenever the view, and with it the list and
		// obj_adapter, is new.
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
			
				// A row opens only when every song is on the card. Otherwise a toast asks for a
				// connection, because the files come only from the downloads.
				if (path0.exists() && path1.exists() && path2.exists() && path3.exists() && path4.exists()) 
				 {
				i_levelp = position;//to put the position of listview in the class so that we can used it in other class

				// Row 0 always opens; row n (1 to 4) needs SubLevel3holy to be at least n.
				// Example: a stored value of 2 opens rows 0, 1 and 2, while taps on rows 3 and 4
				// do nothing.
				if (position == 0) {
					// addToBackStack lets Back return to this list, and rebuilding its view runs
					// the file checks and downloads again.
					Fragment videoFrag = new Fragment_GuessSongName_MainScreenholy();
					FragmentManager fm = getFragmentManager();
					fm.beginTransaction().replace(R.id.ll_category_container, videoFrag).addToBackStack(null)
							.commit();
				} else if (position == 1) {

					if (mpref.getInt("SubLevel3holy",0)>=1) {
					Fragment videoFrag = new Fragment_GuessSongName_MainScreenholy();
					FragmentManager fm = getFragmentManager();
					fm.beginTransaction().replace(R.id.ll_category_container, videoFrag).addToBackStack(null)
							.commit();
				}
				} else if (position == 2) {
					if (mpref.getInt("SubLevel3holy",0)>=2) {
					Fragment videoFrag = new Fragment_GuessSongName_MainScreenholy();
					FragmentManager fm = getFragmentManager();
					fm.beginTransaction().replace(R.id.ll_category_container, videoFrag).addToBackStack(null)
							.commit();
				}
				}  else if (position == 3) {
					if (mpref.getInt("SubLevel3holy",0)>=3) {
					Fragment videoFrag = new Fragment_GuessSongName_MainScreenholy();
					FragmentManager fm = getFragmentManager();
					fm.beginTransaction().replace(R.id.ll_category_container, videoFrag).addToBackStack(null)
							.commit();
				}
				}  else if (position == 4) {
					if (mpref.getInt("SubLevel3holy",0)>=4) {
					Fragment videoFrag = new Fragment_GuessSongName_MainScreenholy();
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
	
	//THIS METHOD SHOWS THE RECORD WHICH IS LATEST
		@Override
		public void onResume()
		{
			super.onResume();
			// The list is replaced by a new one. The adapter, which holds al_leveltimes, reads its
			// stars from this reload when it binds its rows again.
			al_Level3SongData.clear();
			al_Level3SongData=obj_db.getRecordlevel3holy();
			obj_adapter.notifyDataSetChanged();
		}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_Fragmentguesssongname_back:
			// Leaves by starting Fragment_levelHollywood as an activity through an Intent, not by
			// popping the fragment back stack.
			Intent i = new Intent(getActivity(), Fragment_levelHollywood.class);
			startActivity(i);
			break;
		default:
			break;
		}

	}
	
	/**
	 * Builds and shows a one-button alert with the given title and message on the given context.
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
			// Pressing OK only closes the dialog, which AlertDialog buttons do by default.
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		// Showing Alert Message
		alertDialog.show();
	}
	
	
	
	/**
	 * One task per URL. It shows a progress dialog on the UI thread, copies the URL's bytes to the
	 * SD card in the background, then dismisses its own dialog. The target name comes from
	 * count_name, not from the URL.
	 */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each task owns its own dialog. setCancelable(false) stops Back from closing it, so
			// the list stays covered until onPostExecute dismisses it.
			pDialog = new ProgressDialog(getActivity());
			pDialog.setTitle("Song Quiz Up");
			pDialog.setMessage("Connecting...");
			pDialog.setIndeterminate(true);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			int count;
			InputStream input = null;
			OutputStream output = null;
			try {
				// Only the first argument is read; onCreateView always passes exactly one URL.
				URL url = new URL(f_url[0]);
				Log.e("video url=====", f_url[0]);
				// The bytes are not read from this connection but from the separate stream that
				// url.openStream() opens below.
				URLConnection conection = url.openConnection();
				conection.connect();

				// download the file
				input = new BufferedInputStream(url.openStream(),
						8192);

				// Output stream
				output = new FileOutputStream(
						"/sdcard/SongPlaySample/GuessSongNameHollywood/" + al_songname[count_name]);

				
				 Log.e("video Name=====",al_songname[count_name]);

				byte data[] = new byte[1024];

				// Copies 1 KB at a time until read returns -1 at end of stream.
				while ((count = input.read(data)) != -1) {
					output.write(data, 0, count);
				}

				output.flush();

				// closing streams
				output.close();
				input.close();

			} catch (Exception e) {
				// On any failure the streams are closed and a partly written file is deleted, so
				// the exists() checks see it missing and it is downloaded again.
				try { if (output != null) output.close(); if (input != null) input.close(); } catch (IOException e1) { }
				if (output != null) new File("/sdcard/SongPlaySample/GuessSongNameHollywood/" + al_songname[count_name]).delete();
				Log.e("Error: ", "" + e.getMessage());
			}

			// Runs after success and failure alike, so a failed download still uses up its name
			// and the next task writes the next file.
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
			// file_url is always null here, because doInBackground returns null.
			pDialog.dismiss();
		}

	}

}
