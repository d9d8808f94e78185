/*
 * Shows the five levels of a guess-the-movie song quiz, each row carrying a time string read from
 * the local database, and makes sure the five level songs exist under
 * /sdcard/SongPlaySample/GuessMovieName. When any song file is missing and the device is online,
 * onCreateView starts one DownloadFileFromURL task per URL; offline, it shows an alert instead.
 * The tasks pick their output file names through the shared counter count_name, and each task
 * shows its own progress dialog. A row click opens Fragment_GuessMovieName_MainScreen only when
 * all five files exist and the SubLevels preference has reached that row's position. The clicked
 * position, the level times and the database records are kept in public static fields.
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

import com.norlatia.latestsongpopquiz.Adapter.Adapter_GuessMovieName;
import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessMovieName;
import com.norlatia.latestsongpopquiz.Bean.Bean_GuessMovieName;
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

/**
 * Implements View.OnClickListener so the back image can use the fragment itself as its click
 * handler, while list rows use a separate anonymous listener.
 */
public class Fragment_GuessMovieName extends Fragment implements View.OnClickListener {
    /**
     * Initializing variables.
     *
     */
    TextView tv_choosemovie;
    ImageView iv_back;
    MediaPlayer mediaPlayer;
    Typeface tf_Roboto_Bold, tf_Roboto_Medium, tf_Roboto_Regular;

    DatabaseHandler obj_db;
    ListView lv_levels;
    Adapter_GuessMovieName obj_adapter;

    /**
     * Set to the clicked row before the unlock check, so it changes even when the chosen level
     * stays locked.
     */
    public static int i_levelp;
    // ArrayList contains the list items of the levels
    public static ArrayList<Bean_GuessMovieName> al_leveltimes;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    //Shared Preference
    SharedPreferences mpref;
    SharedPreferences.Editor mEditor ;
    int i_level;
    private AnimationAdapter mAnimAdapter;
    /**
     * Replaced by the database records in onCreateView and again in onResume; onCreateView reads
     * indexes 0 to 4, so the database must return at least five records or get throws
     * IndexOutOfBoundsException.
     */
    public static ArrayList<Bean_DatabaseGuessMovieName> al_Level1SongData = new ArrayList<>();
    File path0; File path1; File path2; File path3; File path4;

    /**
     * Songs_list = Storing mp3 file urls in an array. Folder name GuessMovieName
     */
    public  static String[]al_songlist=new String[]{"http://songs.example/client/song/bollywood//GuessMovieName//Level1//jab_we_met.mp3",
            "http://songs.example/client/song/bollywood//GuessMovieName//Level2//Jeene_Laga_Hoon.mp3",
    "http://songs.example/client/song/bollywood//GuessMovieName//Level3//Jaadu_Teri_Nazar.mp3",
    "http://songs.example/client/song/bollywood//GuessMovieName//Level4//Mujh_Mein_Tu.mp3",
    "http://songs.example/client/song/bollywood//GuessMovieName//Level5//Sunny.mp3"};
    /**
     * Matched by index with al_songlist, so both arrays must keep the same order and length; code
     * elsewhere reads indexes 0 to 4 directly.
     */
    public  static String[]al_songname={"jab_we_met.mp3","Jeene_Laga_Hoon.mp3","Jaadu_Teri_Nazar.mp3","Mujh_Mein_Tu.mp3","Sunny.mp3"};
    String str_time;
    int i;
    /**
     * Index into al_songname that chooses the file a download writes. It is reset to 0 in
     * onCreateView and advanced once at the end of every doInBackground, whether that download
     * succeeded or failed.
     */
    int count_name=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        cd = new ConnectionDetector(getActivity());
        // get Internet status
        isInternetPresent = cd.isConnectingToInternet();
        mpref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The click handler reads SubLevels again on each click, so a value saved after this point
        // still counts there.
        i_level = mpref.getInt("SubLevels", 0);
        al_leveltimes = new ArrayList<>();
        /**
         *   Layout used here fragment_guessmoviename.xml
         *   iv_back is used to go on Fragment_levels.class
         */
        View view = inflater.inflate(R.layout.fragment_guessmoviename, container, false);

        obj_db = new DatabaseHandler(getActivity());
        al_Level1SongData = obj_db.getRecord();
        for (int i = 0; i < al_Level1SongData.size(); i++) {
        }
        iv_back = (ImageView) view.findViewById(R.id.iv_Fragmentguessmoviename_back);
        tv_choosemovie = (TextView) view.findViewById(R.id.tv_FFragmentguessmoviename_chooselevel);
        lv_levels = (ListView) view.findViewById(R.id.lv_Fragmentguessmoviename);
        iv_back.setOnClickListener(this);

        /**
         * Creating directory and downloading the songs if any is missing; without internet connection
         * a dialog box is shown instead
         */

        File path = new File("/sdcard/SongPlaySample/GuessMovieName");
        // mkdirs also creates missing parent folders; its boolean result is not checked.
        path.mkdirs();

        count_name = 0;
        // The existence test does not use i, so all five passes reach the same result. Either
        // nothing happens, or every URL is downloaded once (songs already present included), or,
        // offline, the alert is shown five times.
        for (int i=0;i<al_songlist.length;i++)
        {
            path0 = new File("/sdcard/SongPlaySample/GuessMovieName/" + al_songname[0]);
            path1 = new File("/sdcard/SongPlaySample/GuessMovieName/" + al_songname[1]);
            path2 = new File("/sdcard/SongPlaySample/GuessMovieName/" + al_songname[2]);
            path3 = new File("/sdcard/SongPlaySample/GuessMovieName/" + al_songname[3]);
            path4 = new File("/sdcard/SongPlaySample/GuessMovieName/" + al_songname[4]);
            if (path0.exists()&&path1.exists()&&path2.exists()&&path3.exists()&&path4.exists()) {

            } else {
                if (isInternetPresent) {
                    // Each pass creates and starts a new task, and each task shows its own
                    // progress dialog.
                    new DownloadFileFromURL().execute(al_songlist[i]);

                } else {
                    showAlertDialog(getActivity(), "No Internet Connection", "You don't have internet connection.", false);
                }
            }
        }
        // Defining Typefaces for xml
        tf_Roboto_Bold = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold_0.ttf");
        tf_Roboto_Medium = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf");
        tf_Roboto_Regular = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf");
        tv_choosemovie.setTypeface(tf_Roboto_Bold);

        /**
         * Adding the time of each level from the database to al_leveltimes
         * creating Bean Class for ListView
         */

        al_leveltimes.add(new Bean_GuessMovieName(al_Level1SongData.get(0).str_time));
        al_leveltimes.add(new Bean_GuessMovieName(al_Level1SongData.get(1).str_time));
        al_leveltimes.add(new Bean_GuessMovieName(al_Level1SongData.get(2).str_time));
        al_leveltimes.add(new Bean_GuessMovieName(al_Level1SongData.get(3).str_time));
        al_leveltimes.add(new Bean_GuessMovieName(al_Level1SongData.get(4).str_time));


        //Initializing adapter for ListView
        obj_adapter = new Adapter_GuessMovieName(getActivity(), al_leveltimes);

        //Assigning adapter to ListView
        if(!(mAnimAdapter instanceof SwingBottomInAnimationAdapter) || mAnimAdapter.getDecoratedBaseAdapter() != obj_adapter) {
            mAnimAdapter = new SwingBottomInAnimationAdapter(obj_adapter);
            mAnimAdapter.setAbsListView(lv_levels);
        }
        lv_levels.setAdapter(mAnimAdapter);
        /**
         * Itemlistener for listview: when clicked it opens the main screen fragment for the level
         * if the value of SubLevels from shared preference allows the clicked position.
         * */
        lv_levels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                i_levelp = position;
                // The files are checked again at click time, so downloads that finish after the
                // view was built unlock the list; while any file is missing, only a toast is
                // shown.
                if (path0.exists()&&path1.exists()&&path2.exists()&&path3.exists()&&path4.exists()) {

                    // Position n opens only when SubLevels is at least n. For example, SubLevels 2
                    // opens positions 0, 1 and 2, and a click on 3 does nothing. Every branch
                    // opens the same fragment type.
                    if (position == 0)

                    {
                        Fragment frag = new Fragment_GuessMovieName_MainScreen();
                        // replace plus addToBackStack lets Back return to this level list.
                        getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).addToBackStack(null).commit();

                    } else if (position == 1)

                    {
                        if (mpref.getInt("SubLevels",0)>=1){
                            Fragment frag = new Fragment_GuessMovieName_MainScreen();
                            getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                        }
                    } else if (position == 2)

                    {
                        if (mpref.getInt("SubLevels",0)>=2) {
                            Fragment frag = new Fragment_GuessMovieName_MainScreen();
                            getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                        }
                    } else if (position == 3)

                    {
                        if (mpref.getInt("SubLevels",0)>=3){
                            Fragment frag = new Fragment_GuessMovieName_MainScreen();
                            getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                        }
                    } else if (position == 4)

                    {
                        if (mpref.getInt("SubLevels",0)>=4) {
                            Fragment frag = new Fragment_GuessMovieName_MainScreen();
                            getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                        }
                    }
                } else {

                    Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });


        return view;
    }
    @Override
    public void onResume() {
        // obj_db and obj_adapter are set in onCreateView, which runs before onResume.
        super.onResume();
        // The list is replaced with a new one from the database. The adapter was built from
        // al_leveltimes, not from this list.
        al_Level1SongData.clear();
        al_Level1SongData = obj_db.getRecord();
        obj_adapter.notifyDataSetChanged();

    }


    /**
     * iv_back is used for go the initial screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Fragmentguessmoviename_back:
                // Leaves through a new Intent rather than popping the fragment back stack.
                startActivity(new Intent(getActivity(), Fragment_levels.class));

                break;
        }
    }

    /**
     * Plays the fifth downloaded song.
     */

    public void playVideo() {

        try {
            // Always uses index 4 of al_songname, whichever level was chosen.
            String PATH_TO_FILE= "/sdcard/SongPlaySample/GuessMovieName/" + al_songname[4];

            Log.e("PATH OF FILE",PATH_TO_FILE);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(PATH_TO_FILE);
            // prepare runs synchronously and blocks the calling thread until the file is ready. If
            // any of the four caught exceptions occurs, the trace is printed and playback does not
            // start.
            mediaPlayer.prepare();
            mediaPlayer.start();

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
     * Shows an alert dialog with the given title and message
     */
    public void showAlertDialog(Context context, String title, String message,
                                Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // The listener is empty; pressing OK only closes the dialog, which AlertDialog buttons do
        // by default.
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }


    /**
     * Background Async Task to download file according to user request
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * Dialog shown while the file is downloaded.
         */
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setTitle("Song Quiz Up");
            pDialog.setMessage("Connecting...");
            pDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot close it during a download; only onPostExecute
            // dismisses it.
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
                // Only the first argument is used, so each execute call downloads one URL.
                URL url = new URL(f_url[0]);
                Log.e("video url=====", f_url[0]);
                URLConnection conection = url.openConnection();
                // The bytes are read through url.openStream(), which opens its own connection
                // separate from conection.
                conection.connect();

                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                output = new FileOutputStream("/sdcard/SongPlaySample/GuessMovieName/"+al_songname[count_name]);

                Log.e("video Name=====", al_songname[count_name] );

                byte data[] = new byte[1024];

                // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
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
                // Any exception ends this download: the streams are closed and the partial file is
                // deleted, so the song is fetched again; the task still returns null and its dialog
                // is still dismissed.
                try { if (output != null) output.close(); if (input != null) input.close(); } catch (IOException e1) { }
                // Deletes only when output was opened, that is, when the failure came after the
                // file was created; failures while building the URL or connecting leave storage
                // untouched.
                if (output != null) new File("/sdcard/SongPlaySample/GuessMovieName/"+al_songname[count_name]).delete();
                Log.e("Error: ", "" + e.getMessage());

            }
            // Outside the try block, so a failed download still advances the name index. If the
            // first task fails, the next one writes al_songname[1].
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
            // Runs on the main thread after doInBackground returns, on success or failure.
            pDialog.dismiss();

        }


    }

}
