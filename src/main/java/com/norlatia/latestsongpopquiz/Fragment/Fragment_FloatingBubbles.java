/*
 * Shows a list of five levels whose labels come from the str_time field of rows returned by
 * DatabaseHandler.getRecord4(). It makes sure five song files exist in a directory on external
 * storage. If any file is missing and a connection is present, it starts one DownloadFileFromURL
 * task per URL; if not, it shows an alert. Tapping a row opens Fragment_FloatingBubbles_MainScreen
 * in the category container. That only happens when all five files exist and the stored
 * "SubLevel4" progress unlocks the row. The tapped position is left in the static i_levelp for
 * other code to read.
 */
package com.norlatia.latestsongpopquiz.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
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

import com.norlatia.latestsongpopquiz.Adapter.Adapter_FloatingBubbles;
import com.norlatia.latestsongpopquiz.Bean.Bean_Database_FloatingBubbles;
import com.norlatia.latestsongpopquiz.Bean.Bean_FloatingBubbles;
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

public class Fragment_FloatingBubbles extends Fragment implements
		View.OnClickListener {

	String str_time;
	/**
	 * Set to the tapped row before the unlock check, so a tap on a locked row still overwrites it.
	 */
	public static int i_levelp = 0;
	ListView lv_levels;
	ImageView iv_back;
	/**
	 * The index into al_songname for the next download's file name. Each task reads it and then
	 * increments it, so the file name comes from this counter, not from the URL passed in. URL and
	 * name line up only if the tasks run in the order they were launched, starting from 0.
	 */
	int count_name = 0;
	TextView tv_choosemovie;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	Adapter_FloatingBubbles obj_adapter;
	/**
	 * Parallel to al_songname, so URL i is saved under name i. The code that follows relies on
	 * exactly five entries, through path0 to path4 and get(0) to get(4).
	 */
	public static String al_songlist[] = {
			"http://songs.example/client/song/bollywood//FloatingBubbles//Level1//Papa_Toh_Band_Bajaye.mp3",
			"http://songs.example/client/song/bollywood//FloatingBubbles//Level2//Kabhi_Jo_Baadal.mp3",
			"http://songs.example/client/song/bollywood//FloatingBubbles//Level3//Jo_Bhi_Main.mp3",
			"http://songs.example/client/song/bollywood//FloatingBubbles//Level4//Jee_Le_Zara.mp3",
			"http://songs.example/client/song/bollywood//FloatingBubbles//Level5//Mujh_Mein_Tu.mp3", };

	public static String al_songname[] = { "Papa_Toh_Band_Bajaye.mp3",
			"Kabhi_Jo_Baadal.mp3", "Jo_Bhi_Main.mp3",
			"Jee_Le_Zara.mp3", "Mujh_Mein_Tu.mp3" };

	Typeface tf_Roboto_Bold, tf_Roboto_Medium, tf_Roboto_Regular;
	public static ArrayList<Bean_FloatingBubbles> al_leveltimes;
	/**
	 * Static and replaced on each onCreateView and onResume with a fresh result from getRecord4().
	 */
	public static ArrayList<Bean_Database_FloatingBubbles> al_Level4SongData = new ArrayList<Bean_Database_FloatingBubbles>();
	DatabaseHandler obj_db;
	SharedPreferences.Editor mEditor;
	SharedPreferences mpref;
	/**
	 * The five expected song files. They are rebuilt in the download loop and checked again on
	 * every row tap.
	 */
	File path0, path1, path2, path3, path4;
	private AnimationAdapter mAnimAdapter;

	MediaPlayer mediaPlayer;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		cd = new ConnectionDetector(getActivity());
		isInternetPresent = cd.isConnectingToInternet();

		mpref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		mpref.getInt("SubLevel4", 0);

		al_leveltimes = new ArrayList<Bean_FloatingBubbles>();

		View view = inflater.inflate(R.layout.fragment_floatingbubbles,
				container, false);
		obj_db = new DatabaseHandler(getActivity());

		// getRecord4() must return at least five rows. Otherwise the get(0) to get(4) calls below
		// throw IndexOutOfBoundsException.
		al_Level4SongData = obj_db.getRecord4();

		for (int m = 0; m < al_Level4SongData.size(); m++) {
		}

		iv_back = (ImageView) view
				.findViewById(R.id.iv_fragmentfloatingbubbles_back);
		tv_choosemovie = (TextView) view
				.findViewById(R.id.tv_fragmentfloatingbubbles_chooselevel);
		lv_levels = (ListView) view
				.findViewById(R.id.lv_fragmentfloatingbubbleslist);

		iv_back.setOnClickListener(this);

		/**
		 * Storage of downloaded songs
		 */
		File songDirectory = new File("/sdcard/SongPlaySample/Floatingbubbles");
		// mkdirs creates the directory and any missing parents. If they already exist it does
		// nothing.
		songDirectory.mkdirs();
		// A view rebuilt from the back stack names its downloads from the first song again.
		count_name = 0;
		// The same five paths are recomputed on every pass. If any one file is missing, every pass
		// where it is still missing launches a download for URL i, so one missing file can start
		// up to all five downloads. Offline, each such pass shows its own alert, so up to five
		// dialogs can stack.
		for (int i = 0; i < al_songlist.length; i++) {

			path0 = new File("/sdcard/SongPlaySample/Floatingbubbles/"
					+ al_songname[0]);
			path1 = new File("/sdcard/SongPlaySample/Floatingbubbles/"
					+ al_songname[1]);
			path2 = new File("/sdcard/SongPlaySample/Floatingbubbles/"
					+ al_songname[2]);
			path3 = new File("/sdcard/SongPlaySample/Floatingbubbles/"
					+ al_songname[3]);
			path4 = new File("/sdcard/SongPlaySample/Floatingbubbles/"
					+ al_songname[4]);

			if (!path0.exists() || !path1.exists() || !path2.exists()
					|| !path3.exists() || !path4.exists()) {

				if (isInternetPresent) {
					// Internet Connection is Present
					// make HTTP requests
					new DownloadFileFromURL()
							.execute(al_songlist[i]);

				} else {
					// Internet connection is not present
					// Ask user to connect to Internet
					showAlertDialog(getActivity(),
							"No Internet Connection",
							"You don't have internet connection.",
							false);
				}

			}

		}

		tf_Roboto_Bold = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Bold_0.ttf");
		tf_Roboto_Medium = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Medium_0.ttf");
		tf_Roboto_Regular = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Regular_0.ttf");

		tv_choosemovie.setTypeface(tf_Roboto_Bold);

		// One row per level. Each label is the str_time string of the matching database record, in
		// record order.
		al_leveltimes.add(new Bean_FloatingBubbles(al_Level4SongData.get(0).str_time
				.toString()));
		al_leveltimes.add(new Bean_FloatingBubbles(al_Level4SongData.get(1).str_time
				.toString()));
		al_leveltimes.add(new Bean_FloatingBubbles(al_Level4SongData.get(2).str_time
				.toString()));
		al_leveltimes.add(new Bean_FloatingBubbles(al_Level4SongData.get(3).str_time
				.toString()));
		al_leveltimes.add(new Bean_FloatingBubbles(al_Level4SongData.get(4).str_time
				.toString()));

		obj_adapter = new Adapter_FloatingBubbles(getActivity(), al_leveltimes);

		// The list adapter is wrapped once per adapter built above, so the swing-in animation
		// is not stacked on repeat calls.
		if (!(mAnimAdapter instanceof SwingBottomInAnimationAdapter) || mAnimAdapter.getDecoratedBaseAdapter() != obj_adapter) {
			mAnimAdapter = new SwingBottomInAnimationAdapter(obj_adapter);
			mAnimAdapter.setAbsListView(lv_levels);
		}
		// The list shows the animated wrapper, which passes item data through from obj_adapter.
		lv_levels.setAdapter(mAnimAdapter);
		lv_levels.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// No row opens until all five files exist; otherwise a toast is shown.
				if (path0.exists() && path1.exists() && path2.exists()
						&& path3.exists() && path4.exists()) {

					i_levelp = position;
					// Row 0 is always open, and row n needs SubLevel4 >= n. For example, with
					// SubLevel4 = 2, rows 0 to 2 open and taps on rows 3 and 4 do nothing visible.
					if (position == 0) {
						Fragment frag;
						frag = new Fragment_FloatingBubbles_MainScreen();
						// replace plus addToBackStack means Back returns to this list, and that
						// runs onCreateView again.
						getFragmentManager()
								.beginTransaction()
								.replace(R.id.ll_category_container,
										frag).addToBackStack(null)
								.commit();

					} else if (position == 1) {

						if (mpref.getInt("SubLevel4", 0) >= 1) {

							Fragment frag;
							frag = new Fragment_FloatingBubbles_MainScreen();
							getFragmentManager()
									.beginTransaction()
									.replace(R.id.ll_category_container,
											frag).addToBackStack(null)
									.commit();

						}

					} else if (position == 2) {

						if (mpref.getInt("SubLevel4", 0) >= 2) {

							Fragment frag;
							frag = new Fragment_FloatingBubbles_MainScreen();
							getFragmentManager()
									.beginTransaction()
									.replace(R.id.ll_category_container,
											frag).addToBackStack(null)
									.commit();

						}

					} else if (position == 3) {

						if (mpref.getInt("SubLevel4", 0) >= 3) {

							Fragment frag;
							frag = new Fragment_FloatingBubbles_MainScreen();
							getFragmentManager()
									.beginTransaction()
									.replace(R.id.ll_category_container,
											frag).addToBackStack(null)
									.commit();

						}

					} else if (position == 4) {

						if (mpref.getInt("SubLevel4", 0) >= 4) {
							Fragment frag;
							frag = new Fragment_FloatingBubbles_MainScreen();
							getFragmentManager()
									.beginTransaction()
									.replace(R.id.ll_category_container, frag)
									.addToBackStack(null).commit();
						}
					}

				} else {
					Toast.makeText(getActivity(),
							"Check your internet connection",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The static list is cleared and then replaced with a new result. The adapter is bound to
		// al_leveltimes, not to this list.
		al_Level4SongData.clear();
		al_Level4SongData = obj_db.getRecord4();
		obj_adapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_fragmentfloatingbubbles_back:
			// Back starts an Intent with Fragment_levels.class as its target.
			Intent intent = new Intent(getActivity(), Fragment_levels.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Builds a dialog with one OK button whose handler does nothing, so OK only closes the dialog.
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
	 * Each instance fetches one URL. It shows a non-cancelable progress dialog on the UI thread
	 * before the work and dismisses it afterwards, so every running task has its own dialog.
	 */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {

		ProgressDialog pDialog;

		/**
		 * Before starting background thread
		 * */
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

		/**
		 * Downloading file in background thread
		 * */

		@Override
		protected String doInBackground(String... f_url) {
			int count;
			InputStream input = null;
			OutputStream output = null;
			try {
				URL url = new URL(f_url[0]);
				Log.e("video url=====", f_url[0]);

				// The bytes that get saved come from url.openStream() below, not from this
				// connection object.
				URLConnection conection = url.openConnection();

				conection.connect();

				// input stream to read file - with 8k buffer
				input = new BufferedInputStream(url.openStream(),
						8192);
				// Output stream to write file

				output = new FileOutputStream(
						"/sdcard/SongPlaySample/Floatingbubbles/"
								+ al_songname[count_name]);

				Log.e("video Name=====", al_songname[count_name]);

				// The loop copies 1024-byte chunks until read returns -1 at end of stream. Only
				// count bytes are written each time, so a short final chunk is written exactly.
				byte data[] = new byte[1024];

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
				// A failure closes the streams and deletes the partial file, so it fails the
				// exists() checks and is fetched again.
				try { if (output != null) output.close(); if (input != null) input.close(); } catch (IOException e1) { }
				if (output != null) new File("/sdcard/SongPlaySample/Floatingbubbles/"
						+ al_songname[count_name]).delete();
				Log.e("Error: ", "" + e.getMessage());
			}
			// The counter advances after success and after failure alike, so the next task always
			// takes the next name.
			count_name++;
			return null;
		}

		/**
		 * After completing background task
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// Runs on the UI thread and closes this task's dialog. The null result is not read.
			System.out.println("Videos copied to memory card==========");
			pDialog.dismiss();
		}

	}

}
