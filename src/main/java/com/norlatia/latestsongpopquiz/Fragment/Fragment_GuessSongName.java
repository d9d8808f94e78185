/*
 * Shows a list of five song levels and makes sure five sample songs are stored in a fixed folder
 * on external storage before any level opens. onCreateView reads the level records; if any of the
 * five files is missing, it queues a DownloadFileFromURL task for each URL in al_songlist, or
 * shows an alert for each URL when there is no connection. Each task streams one URL into the file
 * named in al_songname at the shared counter count_name, then advances the counter. A tap opens
 * the song-name quiz only when all five files exist and the stored SubLevel3 progress has reached
 * the tapped position.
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

import com.norlatia.latestsongpopquiz.Adapter.Adapter_GuessSongName;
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

public class Fragment_GuessSongName extends Fragment implements View.OnClickListener {
    ListView lv_levels;
    TextView tv_choosemovie;
    public static ArrayList<Bean_GuessSongName> al_leveltimes;
    Adapter_GuessSongName obj_adapter;
    Typeface tf_Roboto_Regular, tf_Roboto_Bold, tf_Roboto_Medium;
    private AnimationAdapter mAnimAdapter;
    public static int i_levelp;
    ImageView iv_back;
    /**
     * Handles for the five song files, reassigned on each pass of the download loop and read again
     * by the click listener, which tests all five on every tap.
     */
    File path0, path1, path2, path3, path4;
    MediaPlayer mediaPlayer;

    /**
     * Download sources; entry i must line up with entry i of al_songname, because a task writes to
     * the name at count_name whatever URL it was given.
     */
    public static String al_songlist[] = {"http://media.example/client/song/bollywood//GuessSongName//Level1//Tum_Hi_Ho.mp3",
            "http://media.example/client/song/bollywood//GuessSongName//Level2//Sadda_Haq.mp3",
            "http://media.example/client/song/bollywood//GuessSongName//Level3//Senorita.mp3",
            "http://media.example/client/song/bollywood//GuessSongName//Level4//Kabira.mp3",
            "http://media.example/client/song/bollywood//GuessSongName//Level5//Challa.mp3"};

    /**
     * Target file names, in the same order as al_songlist.
     */
    public static String al_songname[] = {"Tum_Hi_Ho.mp3", "Sadda_Haq.mp3", "Senorita.mp3", "Kabira.mp3", "Challa.mp3"};
    public static ArrayList<Bean_DatabaseGuessSongName> al_Level3SongData = new ArrayList<Bean_DatabaseGuessSongName>();
    DatabaseHandler obj_db;

    SharedPreferences mpref;
    SharedPreferences.Editor mEditor;
    ConnectionDetector cd;
    /**
     * Connection state, sampled once per onCreateView and not checked again before each download.
     */
    Boolean isInternetPresent = false;
    /**
     * Index into al_songname for the next task to write; each task reads it and advances it on its
     * background thread.
     */
    int count_name = 0;
    String str_time;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cd = new ConnectionDetector(getActivity());

        View view;
        mpref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mpref.getInt("SubLevel3", 0);

        isInternetPresent = cd.isConnectingToInternet();
        al_leveltimes = new ArrayList<Bean_GuessSongName>();
        view = inflater.inflate(R.layout.fragment_guesssongname, container, false);
        obj_db = new DatabaseHandler(getActivity());
        al_Level3SongData = obj_db.getRecordlevel3();
        for (int i = 0; i < al_Level3SongData.size(); i++) {
        }

        iv_back = (ImageView) view.findViewById(R.id.iv_Fragmentguesssongname_back);
        tv_choosemovie = (TextView) view.findViewById(R.id.tv_FFragmentguesssongname_chooselevel);
        lv_levels = (ListView) view.findViewById(R.id.lv_Fragmentguesssongname);
        iv_back.setOnClickListener(this);


        // mkdirs also creates any missing parent folders and does nothing if the folder already
        // exists, so the FileOutputStream in each task can open its file inside it.
        File songDirectory = new File("/sdcard/SongPlaySample/GuessSongName");
        songDirectory.mkdirs();
        // A view made again from the back stack queues the downloads anew, so the names start over.
        count_name = 0;

        // Download every song while any of the five files is still missing on the card
        for (int i = 0; i < al_songlist.length; i++) {


            // These paths do not depend on i; the test below asks whether all five exist, so a
            // single missing file queues downloads for the URLs again.
            path0 = new File("/sdcard/SongPlaySample/GuessSongName/" + al_songname[0]);
            path1 = new File("/sdcard/SongPlaySample/GuessSongName/" + al_songname[1]);
            path2 = new File("/sdcard/SongPlaySample/GuessSongName/" + al_songname[2]);
            path3 = new File("/sdcard/SongPlaySample/GuessSongName/" + al_songname[3]);
            path4 = new File("/sdcard/SongPlaySample/GuessSongName/" + al_songname[4]);

            // With all five files present, nothing is queued and no dialog is shown.
            if (path0.exists() && path1.exists() && path2.exists() && path3.exists() && path4.exists())
                 {
            }
            else if (isInternetPresent)
            {

                // A new task is made for each URL, because an AsyncTask can be executed only once;
                // the URL arrives as f_url[0].
                new DownloadFileFromURL().execute(al_songlist[i]);

            } else {
                showAlertDialog( getActivity(), "No Internet Connection",
                        "You don't have internet connection.", false);
            }
        }


        tf_Roboto_Bold = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold_0.ttf");
        tf_Roboto_Medium = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf");
        tf_Roboto_Regular = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf");

        tv_choosemovie.setTypeface(tf_Roboto_Bold);


        // Same fixed count as the level list: the first five records become rows, and fewer than
        // five records makes get throw IndexOutOfBoundsException.
        al_leveltimes.add(new Bean_GuessSongName(al_Level3SongData.get(0).str_time.toString()));

        al_leveltimes.add(new Bean_GuessSongName(al_Level3SongData.get(1).str_time.toString()));

        al_leveltimes.add(new Bean_GuessSongName(al_Level3SongData.get(2).str_time.toString()));

        al_leveltimes.add(new Bean_GuessSongName(al_Level3SongData.get(3).str_time.toString()));

        al_leveltimes.add(new Bean_GuessSongName(al_Level3SongData.get(4).str_time.toString()));

        obj_adapter = new Adapter_GuessSongName(getActivity(), al_leveltimes);

        // The wrapper is made again whenever the view, and with it the list and obj_adapter, is new.
        if (!(mAnimAdapter instanceof SwingBottomInAnimationAdapter) || mAnimAdapter.getDecoratedBaseAdapter() != obj_adapter) {
            mAnimAdapter = new SwingBottomInAnimationAdapter(obj_adapter);
            mAnimAdapter.setAbsListView(lv_levels);
        }

        lv_levels.setAdapter(mAnimAdapter);
        lv_levels.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                // A tap is refused with a toast while any file is missing, for example while
                // downloads are still running or after a failed one was deleted.
                if (path0.exists() && path1.exists() && path2.exists() && path3.exists() && path4.exists()) {
                    // Set only after the file check passes but before the progress check, so a tap
                    // on a locked row still records its position.
                    i_levelp = position;

                    // Row p opens when p is 0 or when SubLevel3 >= p; with SubLevel3 at 1, rows 0
                    // and 1 open and taps on rows 2 to 4 do nothing.
                    if (position == 0) {
                        Fragment frag = new Fragment_GuessSongName_MainScreen();
                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        // addToBackStack(null) keeps this list under the quiz screen in
                        // ll_category_container, so the back key returns here.
                        transaction.replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                    } else if (position == 1) {
                        if (mpref.getInt("SubLevel3", 0) >= 1) {
                            Fragment frag = new Fragment_GuessSongName_MainScreen();
                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                        }
                    } else if (position == 2) {
                        if (mpref.getInt("SubLevel3", 0) >= 2) {
                            Fragment frag = new Fragment_GuessSongName_MainScreen();
                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                        }
                    } else if (position == 3) {
                        if (mpref.getInt("SubLevel3", 0) >= 3) {
                            Fragment frag = new Fragment_GuessSongName_MainScreen();
                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                        }
                    } else if (position == 4) {
                        if (mpref.getInt("SubLevel3", 0) >= 4) {
                            Fragment frag = new Fragment_GuessSongName_MainScreen();
                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                        }
                    }
                }
                else {
                    Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });


        return view;
    }


    /**
     * The records are reloaded on return, but the rows come from al_leveltimes, so the shown titles
     * stay the same.
     */
    @Override
    public void onResume() {
        super.onResume();
        al_Level3SongData.clear();
        al_Level3SongData = obj_db.getRecordlevel3();
        obj_adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Fragmentguesssongname_back:
                // Only the back image is registered with this listener; its tap starts an activity
                // for the class Fragment_levels.
                Intent mianscreen = new Intent(getActivity(), Fragment_levels.class);
                startActivity(mianscreen);
                break;
        }
    }


    /**
     * Downloads one URL to external storage per execution, with a progress dialog shown from
     * onPreExecute until onPostExecute.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground; setCancelable(false) means the back key
            // cannot close the dialog, so it stays until onPostExecute dismisses it.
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

                // An unreachable host fails here, before the output file is created, so no empty
                // file is left behind.
                conection.connect();

                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Tasks run one after another, so count_name follows the order of the downloads
                output = new FileOutputStream("/sdcard/SongPlaySample/GuessSongName/" + al_songname[count_name]);

                Log.e("video Name=====", "" + al_songname[count_name]);

                byte data[] = new byte[1024];

                // read returns -1 only at end of stream, and count can be less than 1024, so only
                // the first count bytes are written; a 2500-byte song is written as 1024, 1024 and
                // 452 bytes.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();

                output.close();

                input.close();
            } catch (Exception e) {
                // On failure the streams are closed and the partly written file is deleted, so the
                // exists() checks see it missing and it is downloaded again.
                try { if (output != null) output.close(); if (input != null) input.close(); } catch (IOException e1) { }
                // When the failure comes before the output file opens, output is still null and
                // there is nothing to delete.
                if (output != null) new File("/sdcard/SongPlaySample/GuessSongName/" + al_songname[count_name]).delete();
                Log.e("Error: ", "" + e.getMessage());
            }
            // Advanced after success and after failure alike, so the next task still writes to the
            // next name; a failed file is requested again only by a later onCreateView.
            ++count_name;

            return null;
        }

        /**
         * Runs on the UI thread after doInBackground returns, whatever the outcome, and closes the
         * dialog this task opened.
         */
        protected void onPostExecute(String file_url) {
            System.out.println("Videos copied to memory card==========");
            pDialog.dismiss();
        }

    }


    /**
     * Builds and shows an alert with the given title and message and a single OK button; the empty
     * handler leaves closing to the dialog's own button handling.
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

}
