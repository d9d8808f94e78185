/*
 * Shows the five Hollywood movie-name levels as an animated list, and makes sure the five level
 * songs are on the sdcard before any level can open. When the view is built, it loads level rows
 * from DatabaseHandler. If any song file is missing, it starts a DownloadFileFromURL task for each
 * song URL, then fills the list with the time of each of the first five rows. The download tasks
 * share count_name with the fragment to pick each file name, and the item click checks the same
 * five files, so levels stay closed until all of them exist. A tapped level stores its position in
 * the static i_levelp and opens only when the saved SubLevelsholy progress reaches it.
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

import com.norlatia.latestsongpopquiz.Adapter.Adapter_GuessMovieNameHollywood;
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

public class Fragment_GuessMovieNameHollywood extends Fragment implements View.OnClickListener {

    ImageView iv_back;
    TextView tv_choosemovie;
    ListView lv_levels;
    /**
     * Static, so it outlives this fragment instance; it is replaced by a new list of five items,
     * one per level, each time the view is created.
     */
    public static ArrayList<Bean_GuessMovieName> al_leveltimes;
    /**
     * Holds the rows last read by getRecordhollywood; onCreateView and onResume both replace it.
     */
    public static ArrayList<Bean_DatabaseGuessMovieName> al_Level1SongData = new ArrayList<Bean_DatabaseGuessMovieName>();
    ArrayList<Bean_GuessMovieName> al_star;
    String str_time;
    Adapter_GuessMovieNameHollywood obj_adapter;
    DatabaseHandler obj_db;
    SharedPreferences mpref;
    SharedPreferences.Editor mEditor;
    int i;
    private AnimationAdapter mAnimAdapter;
    int i_level;
    /**
     * Position of the level row last tapped, set just before the level screen is opened.
     */
    public static int i_levelp;
    Boolean isInternetPresent = false;
    // Connection detector class
    ConnectionDetector cd;
    /**
     * Set in the download loop of onCreateView and checked again by the item click, one file per
     * entry of al_songname.
     */
    File path0, path1, path2, path3, path4;
    /**
     * Index into al_songname of the file the next download task writes; it is reset to 0 before
     * downloads start and raised by one at the end of each task, whether the task succeeded or
     * not.
     */
    int count_name = 0;
    Typeface tf_Roboto_Bold, tf_Roboto_Medium, tf_Roboto_Regular;
    /**
     * Song URLs, one per level; entry i goes with entry i of al_songname, whose names match the
     * last part of each URL.
     */
    public static String[] al_songlist = {
            "http://quiz-media.example/client/song/hollywood//GuessMovieName//Level1//animal_kinggdom.mp3",
            "http://quiz-media.example/client/song/hollywood//GuessMovieName//Level2//captain_america.mp3",
            "http://quiz-media.example/client/song/hollywood//GuessMovieName//Level3//eluveitie-memento.mp3",
            "http://quiz-media.example/client/song/hollywood//GuessMovieName//Level4//mission_impossible.mp3",
            "http://quiz-media.example/client/song/hollywood//GuessMovieName//Level5//the_avengers.mp3"
    };
    public static String[] al_songname = {"animal_kinggdom.mp3",
            "captain_america.mp3"
            , "eluveitie-memento.mp3"
            , "mission_impossible.mp3"
            , "the_avengers.mp3"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mpref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        al_leveltimes = new ArrayList<Bean_GuessMovieName>();
        al_star = new ArrayList<Bean_GuessMovieName>();
        View view = inflater.inflate(R.layout.fragment_guessmoviename, container, false);
        obj_db = new DatabaseHandler(getActivity());
        al_Level1SongData = obj_db.getRecordhollywood();

        for (int i = 0; i < al_Level1SongData.size(); i++) {
        }
        iv_back = (ImageView) view.findViewById(R.id.iv_Fragmentguessmoviename_back);
        tv_choosemovie = (TextView) view.findViewById(R.id.tv_FFragmentguessmoviename_chooselevel);
        lv_levels = (ListView) view.findViewById(R.id.lv_Fragmentguessmoviename);
        iv_back.setOnClickListener(this);

        // FileOutputStream in the download task needs this folder to exist; mkdirs just returns
        // false when it is already there.
        File songDirectory = new File("/sdcard/SongPlaySample/GuessMovieNamehollywood");
        songDirectory.mkdirs();
        count_name = 0;
        // The five paths are the same on every pass, and downloads run in the background, so the
        // check gives the same answer each time. If any song is missing, all five URLs are fetched
        // again in order; if all exist, none are. Without internet, the alert is shown once per
        // pass.
        for (int i = 0; i < al_songlist.length; i++) {

            path0 = new File("/sdcard/SongPlaySample/GuessMovieNamehollywood/" + al_songname[0]);
            path1 = new File("/sdcard/SongPlaySample/GuessMovieNamehollywood/" + al_songname[1]);
            path2 = new File("/sdcard/SongPlaySample/GuessMovieNamehollywood/" + al_songname[2]);
            path3 = new File("/sdcard/SongPlaySample/GuessMovieNamehollywood/" + al_songname[3]);
            path4 = new File("/sdcard/SongPlaySample/GuessMovieNamehollywood/" + al_songname[4]);

            // any song still missing: download this one
            if (!(path0.exists()) || !(path1.exists()) || !(path2.exists()) || !(path3.exists()) || !(path4.exists())
                    ) {
                if (isInternetPresent) {
                    // The task writes to al_songname[count_name], not to a name taken from the
                    // URL. AsyncTask.execute runs tasks one at a time in call order, so the first
                    // task writes name 0, the second name 1, and so on, matching al_songlist[i].
                    new DownloadFileFromURL().execute(al_songlist[i]);
                } else {
                    showAlertDialog(getActivity(), "No Internet Connection",
                            "You don't have internet connection.", false);
                }
            }
        }

        tf_Roboto_Bold = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold_0.ttf");
        tf_Roboto_Medium = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf");
        tf_Roboto_Regular = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf");
        tv_choosemovie.setTypeface(tf_Roboto_Bold);
        // Needs at least five rows from getRecordhollywood; with fewer, get throws
        // IndexOutOfBoundsException. The time of row n becomes list item n.
        al_leveltimes.add(new Bean_GuessMovieName(al_Level1SongData.get(0).str_time.toString()));
        al_leveltimes.add(new Bean_GuessMovieName(al_Level1SongData.get(1).str_time.toString()));
        al_leveltimes.add(new Bean_GuessMovieName(al_Level1SongData.get(2).str_time.toString()));
        al_leveltimes.add(new Bean_GuessMovieName(al_Level1SongData.get(3).str_time.toString()));
        al_leveltimes.add(new Bean_GuessMovieName(al_Level1SongData.get(4).str_time.toString()));

        obj_adapter = new Adapter_GuessMovieNameHollywood(getActivity(), al_leveltimes);
        // mAnimAdapter starts out null, so on first creation this always wraps the new adapter.
        // When the view is recreated in the same fragment instance, a new wrapper is made for the
        // new adapter and the new list view.
        if (!(mAnimAdapter instanceof SwingBottomInAnimationAdapter) || mAnimAdapter.getDecoratedBaseAdapter() != obj_adapter) {
            mAnimAdapter = new SwingBottomInAnimationAdapter(obj_adapter);

            mAnimAdapter.setAbsListView(lv_levels);

        }
        lv_levels.setAdapter(mAnimAdapter);
        lv_levels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                // Until every song file exists, a tap only shows the no-internet alert, even when
                // the device is online and downloads are still queued.
                if ((path0.exists()) && (path1.exists()) && (path2.exists()) && (path3.exists()) && (path4.exists()))

                {
                    Fragment_GuessMovieNameHollywood.i_levelp = position;

                    // Row 0 always opens; row n (1 to 4) opens only when SubLevelsholy is at least
                    // n. For example, with SubLevelsholy = 2, taps on rows 0, 1 and 2 open the
                    // level screen, while rows 3 and 4 do nothing. The preference defaults to 0,
                    // so only row 0 is open at first.
                    if (position == 0) {


                        Fragment obj_ff = new Fragment_GuessMovieName_MainScreenhollywood();
                        // The level screen replaces this one inside ll_category_container and goes
                        // on the back stack, so Back returns to this list.
                        getFragmentManager().beginTransaction().replace(R.id.ll_category_container, obj_ff).addToBackStack(null).commit();
                    } else if (position == 1) {
                        if (mpref.getInt("SubLevelsholy", 0) >= 1) {
                            Fragment obj_ff = new Fragment_GuessMovieName_MainScreenhollywood();
                            getFragmentManager().beginTransaction().replace(R.id.ll_category_container, obj_ff).addToBackStack(null).commit();
                        }
                    } else if (position == 2) {
                        if (mpref.getInt("SubLevelsholy", 0) >= 2) {
                            Fragment obj_ff = new Fragment_GuessMovieName_MainScreenhollywood();
                            getFragmentManager().beginTransaction().replace(R.id.ll_category_container, obj_ff).addToBackStack(null).commit();
                        }
                    } else if (position == 3) {
                        if (mpref.getInt("SubLevelsholy", 0) >= 3) {
                            Fragment obj_ff = new Fragment_GuessMovieName_MainScreenhollywood();
                            getFragmentManager().beginTransaction().replace(R.id.ll_category_container, obj_ff).addToBackStack(null).commit();
                        }
                    } else if (position == 4) {
                        if (mpref.getInt("SubLevelsholy", 0) >= 4) {
                            Fragment obj_ff = new Fragment_GuessMovieName_MainScreenhollywood();
                            getFragmentManager().beginTransaction().replace(R.id.ll_category_container, obj_ff).addToBackStack(null).commit();
                        }
                    }
                } else
                    showAlertDialog(getActivity(), "No Internet Connection",
                            "You don't have internet connection.", false);
            }
        });
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // The static list is cleared and then replaced with a new list from the database. The
        // adapter was built from al_leveltimes, not this list, so notifyDataSetChanged does not
        // show the new database values.
        al_Level1SongData.clear();
        al_Level1SongData = obj_db.getRecordhollywood();
        obj_adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())

        {
            case R.id.iv_Fragmentguessmoviename_back:
                // Starts Fragment_levelHollywood through an Intent as an activity, not by a
                // fragment transaction.
                Intent obj_intent = new Intent(getActivity(), Fragment_levelHollywood.class);
                startActivity(obj_intent);
                break;

        }
    }


    /**
     * Downloads one song URL into the sdcard folder under the name at al_songname[count_name],
     * with a progress dialog the user cannot cancel while it runs.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        ProgressDialog pDialog;

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread inside execute(), so the loop in onCreateView
            // opens one dialog per task, and each dialog closes only in its own onPostExecute.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setTitle("Song Quiz Up");
            pDialog.setMessage("Connecting...");
            pDialog.setIndeterminate(true);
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
                URL url = new URL(f_url[0]);
                Log.e("video url=====", f_url[0]);
                URLConnection conection = url.openConnection();

                conection.connect();
                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(url.openStream(), 8192);
                // Opening the output creates or overwrites the file, so a re-download replaces any
                // earlier copy.
                output = new FileOutputStream("/sdcard/SongPlaySample/GuessMovieNamehollywood/" + al_songname[count_name]);
                Log.e("video Name=====", al_songname[count_name]);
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
                // Any failure, such as a bad URL, an I/O error, or a missing sdcard folder, closes
                // the streams and deletes the partly written file, so it fails the exists() checks
                // and the song is fetched again.
                try { if (output != null) output.close(); if (input != null) input.close(); } catch (IOException e1) { }
                if (output != null) new File("/sdcard/SongPlaySample/GuessMovieNamehollywood/" + al_songname[count_name]).delete();
                Log.e("Error: ", "" + e.getMessage());
            }

            // Runs on the background thread and is raised even after a failure, so the next task
            // still writes the next name in al_songname.
            count_name++;

            return null;
        }

        /**
         * After completing background task
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            System.out.println("Videos copied to memory card==========");
            pDialog.dismiss();
        }
    }

    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Set Dialog Title
        alertDialog.setTitle(title);
        // Set Dialog Message
        alertDialog.setMessage(message);
        // Set OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            // An AlertDialog button closes the dialog after its listener runs, so this empty
            // listener just dismisses it.
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

}
