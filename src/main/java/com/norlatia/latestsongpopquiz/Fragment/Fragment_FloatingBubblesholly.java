/*
 * Lists five song levels with a time read from the database for each, and downloads their mp3
 * files into one folder on external storage. onCreateView loads the database records, starts a
 * DownloadFileFromURL task per song whenever any file is missing, and builds the animated list.
 * The tasks share count_name to decide which file name each one writes. Tapping a row opens
 * Fragment_FloatingBubbles_MainScreenholly only when all five files exist and the saved
 * SubLevel4holy value unlocks that row.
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

import com.norlatia.latestsongpopquiz.Adapter.Adapter_FloatingBubblesholly;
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

public class Fragment_FloatingBubblesholly extends Fragment implements View.OnClickListener{
    ImageView                           iv_back;
    TextView                            tv_choosemovie;
    /**
     * Static so other screens can read it. Each onCreateView rebuilds it with one entry per level,
     * holding that level's time string from the database.
     */
    public static ArrayList<Bean_FloatingBubbles>  al_leveltimes;
    ListView                            lv_levels;
    Adapter_FloatingBubblesholly obj_adapter;
    private AnimationAdapter            mAnimAdapter;
    Typeface tf_Roboto_Bold,tf_Roboto_Medium,tf_Roboto_Regular;
    SharedPreferences mpref;
    SharedPreferences.Editor mEditor;
    MediaPlayer mediaPlayer;
    /**
     * Index of the last tapped row. It is static so the play screen can read it without fragment
     * arguments.
     */
    public static int i_levelp=0;
    /**
     * Parallel to al_songname: the URL at index i is saved under the name at index i. Both must
     * hold at least five entries, because path0..path4 and the click handler read indices 0 to 4.
     */
    public static String[] al_songlist={
            "http://media.example/client/song/hollywood//FloatingBubbles//Level1//Summer_of_69_1.mp3",
            "http://media.example/client/song/hollywood//FloatingBubbles//Level2//UGotMe.mp3",
            "http://media.example/client/song/hollywood//FloatingBubbles//Level3//this_is_it.mp3",
            "http://media.example/client/song/hollywood//FloatingBubbles//Level4//stranger_in_moscow.mp3",
            "http://media.example/client/song/hollywood//FloatingBubbles//Level5//ArashftHelena.mp3"
    };
    public static String[] al_songname={
            "Summer_of_69_1.mp3",
            "UGotMe.mp3",
            "this_is_it.mp3",
            "stranger_in_moscow.mp3",
            "ArashftHelena.mp3"
    };
    File path0,path1,path2,path3,path4;
    String str_time;
    /**
     * Index into al_songname for the file the running download writes. It is shared by every
     * DownloadFileFromURL of this instance rather than passed to the task.
     */
    int count_name=0;
    Boolean isInternetPresent=false;
    ConnectionDetector cd;
    /**
     * Filled from obj_db.getRecord4holly(). onCreateView reads entries 0 to 4, so fewer than five
     * records makes get throw.
     */
    public static ArrayList<Bean_Database_FloatingBubbles> al_Level4SongData = new ArrayList<Bean_Database_FloatingBubbles>();
    DatabaseHandler obj_db;
/**
 * Background task that downloads one song file to the sd card
 * */
class DownloadFileFromURL extends AsyncTask<String, String, String> {
    ProgressDialog pDialog;
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Each task creates its own dialog. With five downloads queued, a new non-cancelable
        // dialog appears for each task and is closed in that task's onPostExecute.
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
            conection.connect();

            // download the file
            input = new BufferedInputStream(url.openStream(),8192);





            // The target name comes from count_name, not from the URL. Because execute() runs
            // tasks one after another on AsyncTask's default serial executor, the first task
            // writes index 0, the second writes index 1, and so on.
            output = new FileOutputStream("/sdcard/SongPlaySample/Floatingbubblesholly/"+al_songname[count_name]);

            Log.e("video Name=====",al_songname[count_name]);


            byte data[] = new byte[1024];

            // Bytes are copied in 1024-byte chunks.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            output.flush();

            // closing streams
            output.close();
            input.close();

        } catch (Exception e) {
            // A failure closes the streams and deletes the partial file, so it fails the exists()
            // checks and is fetched again.
            try { if (output != null) output.close(); if (input != null) input.close(); } catch (IOException e1) { }
            if (output != null) new File("/sdcard/SongPlaySample/Floatingbubblesholly/"+al_songname[count_name]).delete();
            Log.e("Error: ", "" + e.getMessage());
        }
        // Advances after success or failure alike, so each task moves on to the next name. For
        // example, if task one fails, task two still writes UGotMe.mp3.
        count_name++;
        return null;



    }




    @Override
    protected void onPostExecute(String file_url) {

        System.out.println("Videos copied to memory card==========");
        // Only the dialog closes and the list is not refreshed. The click handler checks the files
        // again on each tap.
        pDialog.dismiss();

    }

}


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        cd=new ConnectionDetector(getActivity());
        isInternetPresent=cd.isConnectingToInternet();
        mpref= PreferenceManager.getDefaultSharedPreferences(getActivity());
        int level=mpref.getInt("SubLevel4holy",0);
        al_leveltimes=new ArrayList<Bean_FloatingBubbles>();
        View  view=inflater.inflate(R.layout.fragment_floatingbubbles, container,false) ;
        obj_db=new DatabaseHandler(getActivity());
        al_Level4SongData = obj_db.getRecord4holly();

        int k=0;

        for(k=0;k<al_Level4SongData.size();k++){

        }

        iv_back=(ImageView)view.findViewById(R.id.iv_fragmentfloatingbubbles_back);
        tv_choosemovie=(TextView)view.findViewById(R.id.tv_fragmentfloatingbubbles_chooselevel);
        lv_levels=(ListView)view.findViewById(R.id.lv_fragmentfloatingbubbleslist);
        iv_back.setOnClickListener(this);

        //downloading song into sd card
        File songDirectory = new File("/sdcard/SongPlaySample/Floatingbubblesholly");
        // mkdirs creates any missing parent folders, and when the folder already exists it returns
        // false without error, so repeat visits are harmless.
        songDirectory.mkdirs();
        // A view rebuilt from the back stack names its downloads from the first song again.
        count_name=0;

        // Every pass checks all five files, and if any one is missing it downloads song i. So with
        // a single file absent, all five songs are fetched again and the existing files are
        // overwritten.
        for (int i=0;i<al_songlist.length;i++)
        {

         path0 = new File("/sdcard/SongPlaySample/Floatingbubblesholly/"+al_songname[0]);
         path1 = new File("/sdcard/SongPlaySample/Floatingbubblesholly/"+al_songname[1]);
         path2 = new File("/sdcard/SongPlaySample/Floatingbubblesholly/"+al_songname[2]);
         path3 = new File("/sdcard/SongPlaySample/Floatingbubblesholly/"+al_songname[3]);
         path4 = new File("/sdcard/SongPlaySample/Floatingbubblesholly/"+al_songname[4]);


            if ((!path0.exists())||(!path1.exists())||(!path2.exists())||(!path3.exists())||(!path4.exists()))
            {
                if (isInternetPresent) {

                    // Calling async task to download the song
                    new DownloadFileFromURL().execute(al_songlist[i]);

                } else {

                    // Runs once per loop pass, so when offline with a file missing, five identical
                    // dialogs are stacked.
                    showAlertDialog(getActivity(), "No Internet Connection",
                            "You don't have internet connection.", false);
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
        // Times are taken in database order, so list row k shows record k. A null str_time here
        // throws.
        al_leveltimes.add(new Bean_FloatingBubbles(al_Level4SongData.get(0).str_time.toString()));
        al_leveltimes.add(new Bean_FloatingBubbles(al_Level4SongData.get(1).str_time.toString()));
        al_leveltimes.add(new Bean_FloatingBubbles(al_Level4SongData.get(2).str_time.toString()));
        al_leveltimes.add(new Bean_FloatingBubbles(al_Level4SongData.get(3).str_time.toString()));
        al_leveltimes.add(new Bean_FloatingBubbles(al_Level4SongData.get(4).str_time.toString()));

        obj_adapter = new Adapter_FloatingBubblesholly(getActivity(), al_leveltimes);
        // mAnimAdapter lives as long as the fragment instance. If the view is recreated, a new
        // animation adapter wraps the new adapter and is bound to the new ListView.
        if(!(mAnimAdapter instanceof SwingBottomInAnimationAdapter) || mAnimAdapter.getDecoratedBaseAdapter() != obj_adapter)
        {
            mAnimAdapter = new SwingBottomInAnimationAdapter(obj_adapter);
            mAnimAdapter.setAbsListView(lv_levels);

        }
         lv_levels.setAdapter(mAnimAdapter);
        lv_levels.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // A level opens only when all five files exist, even if its own song is already
                // present. Otherwise a toast asks for a connection, which also covers downloads
                // that are still running.
                if ((path0.exists())&&(path1.exists())&&(path2.exists())&&(path3.exists())&&(path4.exists())) {
                    // Set before the unlock check, so a tap on a locked row still updates i_levelp
                    // even though no screen opens.
                    i_levelp=i;
                    if (i==0)
                    {
                        Fragment frag = new Fragment_FloatingBubbles_MainScreenholly();
                        // Replaces the container content and adds the transaction to the back
                        // stack. Back then returns here and onCreateView runs again, which repeats
                        // the file checks and downloads.
                        getFragmentManager().beginTransaction()
                                .replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                    }

                    else if (i==1)
                    {
                        // Unlock rule: row i opens only when the saved SubLevel4holy value,
                        // default 0, is at least i. With a value of 2, rows 0, 1 and 2 open while
                        // rows 3 and 4 do nothing. Row 0 has no check.
                        int sublevel=mpref.getInt("SubLevel4holy", 0);
                        if (sublevel>=1){
                            Fragment frag = new Fragment_FloatingBubbles_MainScreenholly();
                            getFragmentManager().beginTransaction()
                                    .replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                        }
                    }
                    else if (i==2)
                    {
                        int sublevel=mpref.getInt("SubLevel4holy", 0);
                        if (sublevel>=2) {
                            Fragment frag = new Fragment_FloatingBubbles_MainScreenholly();
                            getFragmentManager().beginTransaction()
                                    .replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                        }
                    }
                    else if (i==3)
                    {
                        int sublevel=mpref.getInt("SubLevel4holy", 0);
                        if (sublevel>=3) {
                            Fragment frag = new Fragment_FloatingBubbles_MainScreenholly();
                            getFragmentManager().beginTransaction()
                                    .replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                        }
                    }
                    else if (i==4)
                    {
                        int sublevel=mpref.getInt("SubLevel4holy", 0);
                        if (sublevel>=4) {
                            Fragment frag = new Fragment_FloatingBubbles_MainScreenholly();
                            getFragmentManager().beginTransaction()
                                    .replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                        }
                    }



                }
                else
                {
                    Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_LONG).show();
                }

            }
        });
        return view;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fragmentfloatingbubbles_back:

                // Leaves by starting Fragment_levelHollywood.class with an Intent rather than
                // popping the back stack.
                Intent in = new Intent(getActivity(), Fragment_levelHollywood.class);
                startActivity(in);
                break;

            default:
                break;
        }
    }

    /**
     * status is not read. The dialog shows only the title, the message and an OK button.
     */
    public   void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Dialog Message
        alertDialog.setMessage(message);
        // Setting OK Button
        alertDialog.setButton("OK",  new DialogInterface.OnClickListener() {
            // The listener is empty, and the button still closes the dialog as AlertDialog buttons
            // do by default.
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }
}
