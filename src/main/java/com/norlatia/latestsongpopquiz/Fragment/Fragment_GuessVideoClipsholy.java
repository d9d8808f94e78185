/*
 * Shows the four levels of the Hollywood video-clip quiz and makes sure their clips are on
 * external storage before any level opens. onCreateView loads per-level times from
 * DatabaseHandler. When any of the four clip files is missing, it queues one DownloadFileFromURL
 * task per URL, and the tasks pick their output names through the shared count_name counter. The
 * list shows the times through Adapter_GuessVideoClipholly, wrapped in a swing-in animation
 * adapter. Tapping a row checks all four files again and the value stored under SubLevel5holy,
 * then records the row in i_levelp and replaces the container with
 * Fragment_GuessVideoClips_mainscreenholy.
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

import com.norlatia.latestsongpopquiz.Adapter.Adapter_GuessVideoClipholly;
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

public class Fragment_GuessVideoClipsholy extends Fragment implements View.OnClickListener {
    ImageView iv_back;
    ListView lv_levels;
    TextView tv_choosemovie;
    /**
     * Rebuilt on every onCreateView with one entry per level, taken from the first four database
     * records.
     */
    public static ArrayList<Bean_GuessVideoClip> al_leveltimes;
    Adapter_GuessVideoClipholly obj_adapter;
    private AnimationAdapter mAnimAdapter;
    DatabaseHandler obj_db;
    /**
     * Replaced in onCreateView with the records from getRecordlevel5holly; it must hold at least
     * four, since entries 0 to 3 are read by index.
     */
    public static ArrayList<Bean_Database_GuessVideoClip> al_Level5SongData = new ArrayList<>();
    SharedPreferences.Editor mEditor;
    SharedPreferences mpref;
    Typeface tf_Roboto_Bold, tf_Roboto_Medium, tf_Roboto_Regular;
    ConnectionDetector cd;
    /**
     * Read once when the view is built, so a connection gained or lost later does not change which
     * branch the download loop takes.
     */
    Boolean isInternetPresent = false;
    /**
     * Shared with the download tasks: each task writes al_songname[count_name] and then increments
     * it, so the nth task to run its background work writes the nth name.
     */
    int count_name = 0;
    /**
     * Set to the tapped row just before the level screen opens.
     */
    public static int i_levelp;
    String str_time;
    /**
     * Assigned in the download loop and read by the row click listener, which opens a level only
     * when all four files exist.
     */
    File path0, path1, path2, path3;
    MediaPlayer mediaPlayer;


    /**
     * Parallel to al_songname: entry i is downloaded and stored under al_songname[i]. Both arrays
     * need at least four entries, because the existence checks index 0 to 3 directly.
     */
    public static String[] al_songlist = new String[]{
            "http://songquiz.example/client/song/hollywood//GuessVideoClip//Level1//x_men.mp4",
            "http://songquiz.example/client/song/hollywood//GuessVideoClip//Level2//terminator.mp4",
            "http://songquiz.example/client/song/hollywood//GuessVideoClip//Level3//insidious_chapter_3.mp4",
            "http://songquiz.example/client/song/hollywood//GuessVideoClip//Level4//furious_7.mp4"
    };

    public static String[] al_songname = new String[]{
            "x_men.mp4",
            "terminator.mp4",
            "insidious_chapter_3.mp4",
            "furious_7.mp4"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();

        // Default preferences hold SubLevel5holy, the value compared against the row number on
        // each tap.
        mpref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mpref.getInt("SubLevel5holy", 0);


        al_leveltimes = new ArrayList<>();
        View view = inflater.inflate(R.layout.fragment_guessvideoclip, container, false);
        obj_db = new DatabaseHandler(getActivity());
        al_Level5SongData = obj_db.getRecordlevel5holly();

        for (int i = 0; i < al_Level5SongData.size(); i++) {
        }

        iv_back = (ImageView) view.findViewById(R.id.iv_fragmentguessvideoclip_back);
        tv_choosemovie = (TextView) view.findViewById(R.id.tv_fragmentguessvideoclip_chooselevel);
        lv_levels = (ListView) view.findViewById(R.id.lv_fragmentguessvideocliplist);

        iv_back.setOnClickListener(this);


        // mkdirs does nothing when the directory already exists, and its result is not checked.
        File clipDirectory = new File("/sdcard/SongPlaySample/GuessVideoClipsholywood");
        clipDirectory.mkdirs();
        // A view rebuilt from the back stack names its downloads from the first clip again.
        count_name = 0;
        // When any one file is missing, every URL is queued, so all four clips are downloaded
        // again. For example, with only furious_7.mp4 absent, x_men.mp4 and the other two are
        // overwritten as well. Without internet, each of the four passes shows its own dialog.
        for (int i = 0; i < al_songlist.length; i++) {
            // file name
            path0 = new File("/sdcard/SongPlaySample/GuessVideoClipsholywood/" + al_songname[0]);
            path1 = new File("/sdcard/SongPlaySample/GuessVideoClipsholywood/" + al_songname[1]);
            path2 = new File("/sdcard/SongPlaySample/GuessVideoClipsholywood/" + al_songname[2]);
            path3 = new File("/sdcard/SongPlaySample/GuessVideoClipsholywood/" + al_songname[3]);


            if (!path0.exists() || !path1.exists() || !path2.exists() || !path3.exists()) {
                // Downloading in background
                if (isInternetPresent) {
                    // AsyncTask.execute runs tasks one after another by default, which keeps
                    // count_name in step with i.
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
        // Requires four database records; with fewer, get throws IndexOutOfBoundsException and the
        // view is not built.
        al_leveltimes.add(new Bean_GuessVideoClip(al_Level5SongData.get(0).str_time.toString()));
        al_leveltimes.add(new Bean_GuessVideoClip(al_Level5SongData.get(1).str_time.toString()));
        al_leveltimes.add(new Bean_GuessVideoClip(al_Level5SongData.get(2).str_time.toString()));
        al_leveltimes.add(new Bean_GuessVideoClip(al_Level5SongData.get(3).str_time.toString()));
        // The adapter is built over the freshly filled al_leveltimes; the animation wrapper below
        // decorates it.
        obj_adapter = new Adapter_GuessVideoClipholly(getActivity(), al_leveltimes);
        // The animation wrapper is created when this fragment holds none yet, or when its
        // wrapper wraps an earlier view's adapter, so a rebuilt view gets a wrapper of its own.
        if (!(mAnimAdapter instanceof SwingBottomInAnimationAdapter) || mAnimAdapter.getDecoratedBaseAdapter() != obj_adapter) {
            mAnimAdapter = new SwingBottomInAnimationAdapter(obj_adapter);
            mAnimAdapter.setAbsListView(lv_levels);
        }
        lv_levels.setAdapter(mAnimAdapter);
        lv_levels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // All four files are checked again at tap time, since downloads may still be
                // running or may have failed; otherwise only a toast appears.
                if (path0.exists() && path1.exists() && path2.exists() && path3.exists()) {
                    i_levelp = position;
                    // Row 0 is always open, and row n opens only when SubLevel5holy is at least n.
                    // For example, a stored 2 unlocks rows 0, 1 and 2, and a tap on row 3 does
                    // nothing.
                    if (position == 0) {
                        Fragment frag = new Fragment_GuessVideoClips_mainscreenholy();
                        // addToBackStack lets Back return here, which rebuilds this view through
                        // onCreateView.
                        getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                    } else if (position == 1) {
                        if (mpref.getInt("SubLevel5holy", 0) >= 1) {
                            Fragment frag = new Fragment_GuessVideoClips_mainscreenholy();
                            getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                        }
                    } else if (position == 2) {
                        if (mpref.getInt("SubLevel5holy", 0) >= 2) {
                            Fragment frag = new Fragment_GuessVideoClips_mainscreenholy();
                            getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                        }
                    } else if (position == 3) {
                        if (mpref.getInt("SubLevel5holy", 0) >= 3) {
                            Fragment frag = new Fragment_GuessVideoClips_mainscreenholy();
                            getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                        }
                    } else if (position == 4) {
                        if (mpref.getInt("SubLevel5holy", 0) >= 4) {
                            Fragment frag = new Fragment_GuessVideoClips_mainscreenholy();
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

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fragmentguessvideoclip_back:

                // The back image starts a new Intent for Fragment_levelHollywood instead of
                // popping the fragment back stack.
                Intent intent = new Intent(getActivity(), Fragment_levelHollywood.class);
                startActivity(intent);

                break;
        }
    }

    /**
     * Downloads one URL per execution into the clip directory and shows its own progress dialog
     * meanwhile.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        ProgressDialog pDialog;

        /**
         * Show progress dialog before starting background thread
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so the user waits until onPostExecute dismisses it.
            // Each queued task shows its dialog as soon as it is executed, so several can be
            // stacked.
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
                // Only the first argument is used.
                URL url = new URL(f_url[0]);
                Log.e("video url=====", f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                output = new FileOutputStream("/sdcard/SongPlaySample/GuessVideoClipsholywood" + "/" + al_songname[count_name]);
                Log.e("video Name=====", al_songname[count_name]);
                byte data[] = new byte[1024];

                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure is logged, and the task still returns normally. The partly written
                // file is deleted, so the download check finds it missing and fetches it again.
                try { if (output != null) output.close(); if (input != null) input.close(); } catch (IOException e1) { }
                if (output != null) new File("/sdcard/SongPlaySample/GuessVideoClipsholywood" + "/" + al_songname[count_name]).delete();
                Log.e("Error: ", "" + e.getMessage());
            }
            // Incremented after success and failure alike, so a failed download does not shift the
            // names of later ones.
            count_name++;
            return null;


        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            System.out.println("Videos copied to memory card==========");

            // Runs on the UI thread after doInBackground, which always returns null, so the dialog
            // closes whether or not the download succeeded.
            pDialog.dismiss();


        }


    }

    /**
     * Shows a modal dialog with a single OK button; its listener is empty, so pressing the button
     * only closes the dialog.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.show();
    }

}
