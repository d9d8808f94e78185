/*
 * Fills each row of a level list from a Beans_levels item, giving the first five rows their own
 * background and title colour and deciding whether the row's lock icon and unlock text stay
 * visible. Row 0 is always shown unlocked. Rows 1 to 4 each read their own int key from the
 * default shared preferences and drop the lock only when that value is exactly 5. Each freshly
 * inflated row loads its fonts from assets and keeps its view lookups in a ViewHolder stored as
 * the view's tag. Items past the fifth match no colour branch and only get their level number and
 * title set.
 */
package com.norlatia.latestsongpopquiz.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatia.latestsongpopquiz.Bean.Beans_levels;
import com.norlatia.quiz.R;

import java.util.ArrayList;

public class Adapter_levelsholly  extends ArrayAdapter<Beans_levels> {
    Context context;
    /**
     * These are reassigned every time a new row is inflated, so they always hold the typefaces
     * created for the most recently inflated row.
     */
    Typeface tf_Roboto_Bold,tf_Roboto_Medium,tf_Roboto_Regular;
    ArrayList<Beans_levels> al_levels;
    /**
     * Assigned at the start of every getView call rather than in the constructor.
     */
    SharedPreferences mpref;
    SharedPreferences.Editor mEditor;
    /**
     * Caches one row's child views so a recycled row can be bound without calling findViewById
     * again.
     */
    public class ViewHolder {
        TextView tv_title,tv_level;
        LinearLayout ll_totalnotes;
        TextView tv_total;
        TextView tv_unlock_text;
        ImageView iv_unlock;


    }
    /**
     * The list passed in becomes ArrayAdapter's backing list, and getItem reads from it. Every row
     * uses the adapter_levels layout.
     */
    public Adapter_levelsholly(Context context, ArrayList<Beans_levels> al_movies) {

        super(context, R.layout.adapter_levels, al_movies);
        this.context = context;

    }

    /**
     * Row views are looked up only when a fresh view is inflated; a recycled convertView is bound
     * again to its new position, with its lock shown before the position's rule may hide it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Preferences are re-read on every call, so a sub-level count saved elsewhere shows up the
        // next time a row is bound.
        mpref= PreferenceManager.getDefaultSharedPreferences(context);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder;


        // Only a newly inflated row gets a holder and fonts. A recycled view already carries its
        // holder in its tag.
        if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_levels, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_adapterlevels);
            viewHolder.tv_level = (TextView) convertView.findViewById(R.id.tv_adapterlevels_level);
            viewHolder.iv_unlock = (ImageView) convertView.findViewById(R.id.iv_adapterlevels_lock);
            viewHolder.tv_total = (TextView) convertView.findViewById(R.id.tv_adapterlevels_totalnotes);
            viewHolder.ll_totalnotes = (LinearLayout) convertView.findViewById(R.id.ll_Levelfragment_notes);
            viewHolder.tv_unlock_text = (TextView) convertView.findViewById(R.id.tv_adapterlevels_unlock);

                // The typefaces are created from asset files once per inflated row, not once per
                // bind.
                tf_Roboto_Bold = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold_0.ttf");
                tf_Roboto_Medium = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium_0.ttf");
                tf_Roboto_Regular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular_0.ttf");
                viewHolder.tv_title.setTypeface(tf_Roboto_Regular);
                viewHolder.tv_total.setTypeface(tf_Roboto_Medium);
                viewHolder.tv_level.setTypeface(tf_Roboto_Medium);
            viewHolder.tv_unlock_text.setTypeface(tf_Roboto_Regular);
                // The holder must be stored before the shared getTag call below, which serves both
                // new and recycled views.
                convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        // A recycled row may have had its lock hidden for another level.
        viewHolder.iv_unlock.setVisibility(View.VISIBLE);
        viewHolder.tv_unlock_text.setVisibility(View.VISIBLE);
                // This can throw if position is outside the backing list.
                Beans_levels obj_beans = getItem(position);

                // Items are compared by reference against the first five items, not by position. A
                // list that holds the same object twice would style both rows by its earliest
                // match.
                if (obj_beans == getItem(0)) {
                    viewHolder.ll_totalnotes.setBackgroundResource(R.color.blue);
                    viewHolder.tv_title.setTextColor(Color.parseColor("#2a8dc6"));
                    viewHolder.iv_unlock.setVisibility(View.GONE);
                    viewHolder.tv_unlock_text.setVisibility(View.GONE);
                } else if (obj_beans == getItem(1)) {
                    viewHolder.ll_totalnotes.setBackgroundResource(R.color.DarkGreen);
                    viewHolder.tv_title.setTextColor(Color.parseColor("#529c5d"));
                    // Each locked row has its own preference key. When the key is missing, the
                    // default of 0 keeps the lock shown.
                    int isSublevelscount=0;
                    isSublevelscount = mpref.getInt("SubLevelsholy",0);
                    // Only an exact 5 unlocks the row. For example, a stored 4 or 6 leaves the
                    // lock and the unlock text visible.
                    if(isSublevelscount == 5) {
                        viewHolder.iv_unlock.setVisibility(View.GONE);
                        viewHolder.tv_unlock_text.setVisibility(View.GONE);
                    }
                } else if (obj_beans == getItem(2)) {
                    viewHolder.ll_totalnotes.setBackgroundResource(R.color.par_Green);
                    viewHolder.tv_title.setTextColor(Color.parseColor("#84bf3f"));
                    int isSublevelscount=0;
                    isSublevelscount = mpref.getInt("SubLevel2holy",0);
                    if(isSublevelscount == 5) {
                        viewHolder.iv_unlock.setVisibility(View.GONE);
                        viewHolder.tv_unlock_text.setVisibility(View.GONE);
                    }
                } else if (obj_beans == getItem(3)) {
                    viewHolder.ll_totalnotes.setBackgroundResource(R.color.yellow);
                    viewHolder.tv_title.setTextColor(Color.parseColor("#e4aa2f"));
                    int isSublevelscount=0;
                    isSublevelscount = mpref.getInt("SubLevel3holy",0);
                    if(isSublevelscount == 5) {
                        viewHolder.iv_unlock.setVisibility(View.GONE);
                        viewHolder.tv_unlock_text.setVisibility(View.GONE);
                    }
                } else if (obj_beans == getItem(4)) {
                    // Here the title colour is set after the lock check. Both steps touch
                    // different views, so their order does not change the result.
                    viewHolder.ll_totalnotes.setBackgroundResource(R.color.Red);
                    int isSublevelscount=0;
                    isSublevelscount = mpref.getInt("SubLevel4holy",0);
                    if(isSublevelscount == 5) {
                        viewHolder.iv_unlock.setVisibility(View.GONE);
                        viewHolder.tv_unlock_text.setVisibility(View.GONE);
                    }
                    viewHolder.tv_title.setTextColor(Color.parseColor("#dd6f4c"));
                }
                // Concatenating with an empty string passes a CharSequence. Passing an int to
                // setText would make TextView treat it as a string resource id.
                viewHolder.tv_level.setText("" + obj_beans.getI_level());
                viewHolder.tv_title.setText(obj_beans.getStr_title());

        return convertView;
    }
}
