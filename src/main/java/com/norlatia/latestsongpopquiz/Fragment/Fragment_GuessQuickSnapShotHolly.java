/*
 * Shows a list of five levels whose rows carry time strings read from a database, and opens a quiz
 * screen when a tapped level has been reached. onCreateView loads the records, copies the str_time
 * of the first five into al_leveltimes, wraps the row adapter in a swing-in animation adapter and
 * installs a click listener. The tapped position goes into the static i_levelp before any check is
 * made. A level past the first opens only when the stored SubLevel2holy value is at least its
 * position. onResume reloads the records into the static al_Level2SongData.
 */
package com.norlatia.latestsongpopquiz.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatia.latestsongpopquiz.Adapter.Adapter_GuessQuickSnapShotholly;
import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessQuickSnapShot;
import com.norlatia.latestsongpopquiz.Bean.Bean_GuessQuickSnapShort;
import com.norlatia.latestsongpopquiz.Database.DatabaseHandler;
import com.norlatia.quiz.R;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.util.ArrayList;

public class Fragment_GuessQuickSnapShotHolly extends Fragment implements View.OnClickListener
{
    ListView lv_levels;
    TextView tv_choosemovie;
    /**
     * Row data for the adapter; being static, it is one list for every instance of this class, and
     * each onCreateView points it at a fresh list.
     */
    public  static ArrayList<Bean_GuessQuickSnapShort> al_leveltimes;
    Adapter_GuessQuickSnapShotholly obj_adapter;
    Typeface tf_Roboto_Regular,tf_Roboto_Bold,tf_Roboto_Medium;
    private AnimationAdapter mAnimAdapter;
    /**
     * Position of the last tapped row, written on every tap even when that level stays locked.
     */
    public static int i_levelp;
    /**
     * Starts as an empty list, but onCreateView and onResume each point it at the list
     * getRecordlevel2hollywood returns.
     */
    public  static ArrayList<Bean_DatabaseGuessQuickSnapShot> al_Level2SongData=new ArrayList<Bean_DatabaseGuessQuickSnapShot>();
    DatabaseHandler obj_db;
    ImageView iv_back;
    SharedPreferences mpref;
    SharedPreferences.Editor mEditor;
    /**
     * Progress value read once when the view is built; the click checks read SubLevel2holy from
     * mpref again at each tap, so they see progress saved after the view was built.
     */
    int i_level;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.mpref= PreferenceManager.getDefaultSharedPreferences(getActivity());
        i_level=mpref.getInt("SubLevel2holy",0);
        obj_db=new DatabaseHandler(getActivity());
        View view=inflater.inflate(R.layout.fragment_guessquicksnapshot,container,false);

        iv_back=(ImageView)view.findViewById(R.id.iv_fragmentguessquicksnapshotlist_back);
        tv_choosemovie=(TextView)view.findViewById(R.id.tv_fragmentguessquicksnapshotlist_chooselevel);
        lv_levels=(ListView)view.findViewById(R.id.lv_fragmentguessquicksnapshotlist);
        iv_back.setOnClickListener(this);

        al_Level2SongData=obj_db.getRecordlevel2hollywood();
        for(int i=0;i<al_Level2SongData.size();i++)
        {
        }


        tf_Roboto_Bold=Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Bold_0.ttf");
        tf_Roboto_Medium=Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Medium_0.ttf");
        tf_Roboto_Regular=Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Regular_0.ttf");
        tv_choosemovie.setTypeface(tf_Roboto_Bold);

        al_leveltimes=new ArrayList<Bean_GuessQuickSnapShort>();

        // Rows come from the first five records only; if the database returns fewer than five, get
        // throws IndexOutOfBoundsException and the view is never returned.
        al_leveltimes.add(new Bean_GuessQuickSnapShort(al_Level2SongData.get(0).str_time.toString()));

        al_leveltimes.add(new Bean_GuessQuickSnapShort( al_Level2SongData.get(1).str_time));

        al_leveltimes.add(new Bean_GuessQuickSnapShort( al_Level2SongData.get(2).str_time));

        al_leveltimes.add(new Bean_GuessQuickSnapShort( al_Level2SongData.get(3).str_time));

        al_leveltimes.add(new Bean_GuessQuickSnapShort( al_Level2SongData.get(4).str_time));

        obj_adapter=new Adapter_GuessQuickSnapShotholly(getActivity(),al_leveltimes);

        // The animation adapter is created once per view; if the view is rebuilt, the new
        // adapter gets a new wrapper on the new list.
        if (!(mAnimAdapter instanceof SwingBottomInAnimationAdapter) || mAnimAdapter.getDecoratedBaseAdapter() != obj_adapter) {
            mAnimAdapter = new SwingBottomInAnimationAdapter(obj_adapter);
            mAnimAdapter.setAbsListView(lv_levels);
        }

        lv_levels.setAdapter(mAnimAdapter);
        lv_levels.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                // Levels after the first open only once the stored progress has reached them
                i_levelp=position;
                // Position 0 always opens; each later position p needs SubLevel2holy >= p, so with
                // a stored value of 2 rows 0, 1 and 2 open while taps on rows 3 and 4 do nothing.
                if(position==0)
                {
                    Fragment frag = new Fragment_QuickSnapShot_mainScreenholly();
                    // replace puts the quiz screen into ll_category_container, and addToBackStack
                    // lets the back key return to this list, which then builds its view again
                    // through onCreateView.
                    getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).addToBackStack(null).commit();

                } else if(position==1){
                    if(mpref.getInt("SubLevel2holy",0)>=1){
                        Fragment frag = new Fragment_QuickSnapShot_mainScreenholly();
                        getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                    }

                }else if(position==2)
                {
                if(mpref.getInt("SubLevel2holy",0)>=2){
                    Fragment frag = new Fragment_QuickSnapShot_mainScreenholly();
                    getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                }

            }else if(position==3)
                {
                if(mpref.getInt("SubLevel2holy",0)>=3){
                    Fragment frag = new Fragment_QuickSnapShot_mainScreenholly();
                    getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                }

            }else if(position==4)
                {
                if(mpref.getInt("SubLevel2holy",0)>=4){
                    Fragment frag = new Fragment_QuickSnapShot_mainScreenholly();
                    getFragmentManager().beginTransaction().replace(R.id.ll_category_container, frag).addToBackStack(null).commit();
                }

            }
            }
        });
        return view;
    }

    @Override
    public void onClick(View v)
    {
        // Only the back image is registered with this listener, so only its id is handled; it
        // starts an activity for the class Fragment_levelHollywood.
        switch (v.getId())
        {
            case R.id.iv_fragmentguessquicksnapshotlist_back:
                Intent intent=new Intent(getActivity(),Fragment_levelHollywood.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The records are read again on return. The adapter was built from al_leveltimes, not from this
     * list, so the rows keep their titles.
     */
    @Override
    public void onResume() {
        super.onResume();
        al_Level2SongData.clear();
        al_Level2SongData = obj_db.getRecordlevel2hollywood();
        // Makes the list view redraw its rows from al_leveltimes.
        obj_adapter.notifyDataSetChanged();
    }


}
