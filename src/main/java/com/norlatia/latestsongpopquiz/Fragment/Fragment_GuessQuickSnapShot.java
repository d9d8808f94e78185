/*
 * Shows the five quick-snapshot levels as an animated list and opens the chosen level screen when
 * saved progress allows. onCreateView reads level rows through getRecordlevel2 into the static
 * al_Level2SongData, builds one list item from the time of each of the first five rows, and wraps
 * the adapter in a swing-in animation. A tapped row stores its position in the static i_levelp
 * before Fragment_QuickSnapShot_mainScreen replaces this fragment. Only rows up to the SubLevel2
 * preference value can be opened.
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

import com.norlatia.latestsongpopquiz.Adapter.Adapter_GuessQuickSnapShot;
import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessQuickSnapShot;
import com.norlatia.latestsongpopquiz.Bean.Bean_GuessQuickSnapShort;
import com.norlatia.latestsongpopquiz.Database.DatabaseHandler;
import com.norlatia.quiz.R;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.util.ArrayList;

public class Fragment_GuessQuickSnapShot extends Fragment implements View.OnClickListener {

    ImageView iv_back;
    SharedPreferences mpref;
    SharedPreferences.Editor mEditor;
    TextView tv_choosemovie;
    ListView lv_levels;
    DatabaseHandler obj_db;
    /**
     * Static list of the five items shown; it is rebuilt on each view creation from rows 0 to 4 of
     * al_Level2SongData.
     */
    public static ArrayList<Bean_GuessQuickSnapShort> al_leveltimes;
    public static ArrayList<Bean_DatabaseGuessQuickSnapShot> al_Level2SongData = new ArrayList<Bean_DatabaseGuessQuickSnapShot>();
    Adapter_GuessQuickSnapShot obj_adapter;
    Typeface tf_Roboto_Bold, tf_Roboto_Medium, tf_Roboto_Regular;
    int i_level;
    /**
     * Position of the last level row tapped, written before the level screen is opened.
     */
    public static int i_levelp;
    private AnimationAdapter mAnimAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mpref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Read once here, but the click handler reads SubLevel2 again on each tap, so progress
        // saved after this view was built still unlocks rows.
        i_level = mpref.getInt("SubLevel2", 0);
        obj_db = new DatabaseHandler(getActivity());
        View view = inflater.inflate(R.layout.fragment_guessquicksnapshot, container, false);
        iv_back = (ImageView) view.findViewById(R.id.iv_fragmentguessquicksnapshotlist_back);
        tv_choosemovie = (TextView) view.findViewById(R.id.tv_fragmentguessquicksnapshotlist_chooselevel);
        lv_levels = (ListView) view.findViewById(R.id.lv_fragmentguessquicksnapshotlist);
        iv_back.setOnClickListener(this);
        // Replaces the static list with fresh rows from the database on every view creation.
        al_Level2SongData = obj_db.getRecordlevel2();
        for (int i = 0; i < al_Level2SongData.size(); i++) {
        }
        tf_Roboto_Bold = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold_0.ttf");
        tf_Roboto_Medium = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf");
        tf_Roboto_Regular = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf");
        tv_choosemovie.setTypeface(tf_Roboto_Bold);
        al_leveltimes = new ArrayList<Bean_GuessQuickSnapShort>();
        // Needs at least five rows; with fewer, get throws IndexOutOfBoundsException. The time of
        // row n becomes list item n.
        al_leveltimes.add(new Bean_GuessQuickSnapShort(al_Level2SongData.get(0).str_time.toString()));
        al_leveltimes.add(new Bean_GuessQuickSnapShort(al_Level2SongData.get(1).str_time));
        al_leveltimes.add(new Bean_GuessQuickSnapShort(al_Level2SongData.get(2).str_time));
        al_leveltimes.add(new Bean_GuessQuickSnapShort(al_Level2SongData.get(3).str_time));
        al_leveltimes.add(new Bean_GuessQuickSnapShort(al_Level2SongData.get(4).str_time));

        obj_adapter = new Adapter_GuessQuickSnapShot(getActivity(), al_leveltimes);
        // On the first creation mAnimAdapter is null, so the new adapter gets wrapped. If the view
        // is recreated in the same instance, the new adapter gets a new wrapper on the new list.
        if (!(mAnimAdapter instanceof SwingBottomInAnimationAdapter) || mAnimAdapter.getDecoratedBaseAdapter() != obj_adapter) {
            mAnimAdapter = new SwingBottomInAnimationAdapter(obj_adapter);

            mAnimAdapter.setAbsListView(lv_levels);

        }
        lv_levels.setAdapter(mAnimAdapter);
        lv_levels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                // Set on every tap, including taps on locked rows that open nothing.
                i_levelp = position;

                // Row 0 always opens; row n (1 to 4) needs SubLevel2 of at least n, and the
                // preference defaults to 0. For example, with SubLevel2 = 3, rows 0 to 3 open,
                // while a tap on row 4 does nothing.
                if (position == 0) {

                    Fragment obj_ff = new Fragment_QuickSnapShot_mainScreen();
                    // The level screen replaces the content of ll_category_container and is added
                    // to the back stack, so Back returns to this list.
                    getFragmentManager().beginTransaction().replace(R.id.ll_category_container, obj_ff).addToBackStack(null).commit();
                } else if (position == 1) {
                    if (mpref.getInt("SubLevel2", 0) >= 1) {
                        Fragment obj_ff = new Fragment_QuickSnapShot_mainScreen();
                        getFragmentManager().beginTransaction().replace(R.id.ll_category_container, obj_ff).addToBackStack(null).commit();
                    }
                } else if (position == 2) {
                    if (mpref.getInt("SubLevel2", 0) >= 2) {
                        Fragment obj_ff = new Fragment_QuickSnapShot_mainScreen();
                        getFragmentManager().beginTransaction().replace(R.id.ll_category_container, obj_ff).addToBackStack(null).commit();
                    }
                } else if (position == 3) {
                    if (mpref.getInt("SubLevel2", 0) >= 3) {
                        Fragment obj_ff = new Fragment_QuickSnapShot_mainScreen();
                        getFragmentManager().beginTransaction().replace(R.id.ll_category_container, obj_ff).addToBackStack(null).commit();
                    }
                } else if (position == 4) {
                    if (mpref.getInt("SubLevel2", 0) >= 4) {
                        Fragment obj_ff = new Fragment_QuickSnapShot_mainScreen();
                        getFragmentManager().beginTransaction().replace(R.id.ll_category_container, obj_ff).addToBackStack(null).commit();
                    }
                }

            }
        });


        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())

        {
            case R.id.iv_fragmentguessquicksnapshotlist_back:
                // Starts Fragment_levels through an Intent as an activity, not by a fragment
                // transaction.
                startActivity(new Intent(getActivity(), Fragment_levels.class));
                break;

        }
    }
}
