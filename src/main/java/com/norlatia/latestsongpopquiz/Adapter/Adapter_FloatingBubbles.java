/*
 * Builds the rows of a level list, where each row has a colored background, a lock icon, a time
 * and a one-to-three-star rating. getView inflates a row or reuses one, caches its child views in
 * a ViewHolder tag and resets the states that only some branches change. It then takes one of five
 * branches by matching the item against positions 0 to 4. Each branch reads that row's time from
 * the static al_Level4SongData list in Fragment_FloatingBubbles and sorts it into one of three
 * ranges, which sets the stars and the rating texts. It also compares the default
 * SharedPreferences integer "SubLevel4" with the row index to show or hide the lock.
 */
package com.norlatia.latestsongpopquiz.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatia.latestsongpopquiz.Bean.Bean_FloatingBubbles;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_FloatingBubbles;
import com.norlatia.quiz.R;

import java.util.ArrayList;

/**
 * The item list passed to the constructor goes to ArrayAdapter, which backs getItem and the row
 * count. Everything else each row shows comes from static lists in Fragment_FloatingBubbles and
 * from SharedPreferences.
 */
public class Adapter_FloatingBubbles extends ArrayAdapter<Bean_FloatingBubbles> {
    /**
     * Kept for reading preferences and font assets. Inflation uses getContext(), which refers to
     * the context passed to the super constructor.
     */
    Context context;
    ArrayList<Bean_FloatingBubbles> al_guessvideo;
    Typeface tf_Roboto_Bold, tf_Roboto_Medium, tf_Roboto_Regular;
    SharedPreferences mpref;
    SharedPreferences.Editor mEditor;
    /**
     * Scratch values that every branch of getView overwrites before reading them. They hold only
     * the most recent row's time between calls.
     */
    int i_timer;
    String str_time;

    /**
     * The layout given to super is the same one getView inflates. The beans list is handed only to
     * ArrayAdapter and is not stored in this class.
     */
    public Adapter_FloatingBubbles(Context context, ArrayList<Bean_FloatingBubbles> beans) {
        super(context, R.layout.adapter_guessmoviename, beans);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Preferences are fetched again on every call, so a row that is redrawn picks up the
        // latest "SubLevel4" value and its lock state follows progress without rebuilding the
        // adapter.
        mpref = PreferenceManager.getDefaultSharedPreferences(context);
        // A new row is inflated and given its holder here; a recycled row keeps its holder, and
        // both are bound below.
        if (view == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving it to the list view to add the row.
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_guessmoviename, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.iv_unlock = (ImageView) view.findViewById(R.id.iv_adapter_guessmoviename_lock);
            viewHolder.tv_letsplay = (TextView) view.findViewById(R.id.tv_adapter_guessmoviename_letsplay);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_adapter_guessmoviename_time);
            viewHolder.tv_comment = (TextView) view.findViewById(R.id.tv_adapter_guessmoviename_level_comment);
            viewHolder.tv_commentTittle = (TextView) view.findViewById(R.id.tv_adapter_guessmoviename_level);
            viewHolder.ll_backgroud = (LinearLayout) view.findViewById(R.id.ll_adapter_guessmovie_background);
            viewHolder.iv_star1 = (ImageView) view.findViewById(R.id.iv_adapter_guessmoviename_star1);
            viewHolder.iv_star2 = (ImageView) view.findViewById(R.id.iv_adapter_guessmoviename_star2);
            viewHolder.iv_star3 = (ImageView) view.findViewById(R.id.iv_adapter_guessmoviename_star3);
            viewHolder.iv_play = (ImageView) view.findViewById(R.id.iv_adapter_guessmoviename_play);

            // All three fonts are loaded from assets for each newly inflated row and kept in
            // shared fields. Recycled rows keep the typefaces already set on their text views.
            tf_Roboto_Bold = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold_0.ttf");
            tf_Roboto_Medium = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium_0.ttf");
            tf_Roboto_Regular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular_0.ttf");

            viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
            viewHolder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
            viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

            viewHolder.tv_letsplay.setTypeface(tf_Roboto_Regular);
            viewHolder.tv_time.setTypeface(tf_Roboto_Medium);
            viewHolder.tv_comment.setTypeface(tf_Roboto_Regular);
            viewHolder.tv_commentTittle.setTypeface(tf_Roboto_Medium);


            // Storing the holder as the tag lets a recycled row skip the findViewById lookups
            // above.
            view.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // A recycled row may still show another level's stars, texts and play state, so the
        // states that only some branches below set start again from the layout's defaults.
        viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
        viewHolder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
        viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
        viewHolder.tv_letsplay.setVisibility(View.VISIBLE);
        viewHolder.iv_play.setVisibility(View.VISIBLE);
        viewHolder.tv_commentTittle.setText(R.string.excellent);
        viewHolder.tv_comment.setText(R.string.excellent_comment);

            Bean_FloatingBubbles obj_beans = getItem(position);
            // The branch is chosen by object identity, not by the position value. If the same bean
            // instance sits at two positions, both rows take the branch of the earlier index. An
            // item at position 5 or later matches no branch, so it keeps only the reset defaults
            // and the background left from its last use.
            if (obj_beans == getItem(0)) {

                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                // Each of the five branches gives its row a fixed background color.
                viewHolder.ll_backgroud.setBackgroundResource(R.color.pink);

                // The first row is never locked, whatever "SubLevel4" holds.
                viewHolder.iv_unlock.setVisibility(View.GONE);
                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                // The time for row 0 is read from entry 0 of al_Level4SongData, so that list needs
                // at least as many entries as the highest row index shown plus one. A value that
                // is not a plain integer string makes parseInt throw NumberFormatException, which
                // leaves getView.
                str_time = Fragment_FloatingBubbles.al_Level4SongData.get(0).str_time.toString();
                Log.e("time", str_time);
                i_timer = Integer.parseInt(str_time);  // 1,30

                // A time of 7 lands here and lights all three stars. The titles keep the
                // "excellent" texts set during the reset, which is why this band sets no text. A
                // time of 0, a negative number or anything above 30 matches none of the three
                // bands. In that case the play icon and its label stay visible, the comment views
                // stay hidden and all stars stay deactivated, which shows the row as not yet
                // played.
                if (i_timer >= 1 && i_timer <= 10) {

                    // In every played band the "let's play" label and the play icon are hidden and
                    // the comment title and text are shown instead.
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);


                } else if (i_timer > 10 && i_timer <= 20) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.tv_commentTittle.setText(R.string.good);
                    viewHolder.tv_comment.setText(R.string.good_comment);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                } else if (i_timer > 20 && i_timer <= 30) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.tv_commentTittle.setText(R.string.poor);
                    viewHolder.tv_comment.setText(R.string.poor_comment);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }

            } else if (obj_beans == getItem(1)) {

                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                viewHolder.ll_backgroud.setBackgroundResource(R.color.light_yellow);

                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                // Row 1 unlocks once "SubLevel4" is at least 1, and the key defaults to 0 when it
                // was never saved. With a stored value of 2, rows 1 and 2 hide the lock while rows
                // 3 and 4 still show it.
                if (mpref.getInt("SubLevel4", 0) >= 1) {
                    viewHolder.iv_unlock.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_unlock.setVisibility(View.VISIBLE);
                }

                // Same lookup as row 0 but at entry 1. The star bands below follow the same 10, 20
                // and 30 thresholds.
                str_time = Fragment_FloatingBubbles.al_Level4SongData.get(1).str_time.toString();
                Log.e("time", str_time);
                i_timer = Integer.parseInt(str_time);  // 1,30

                // Between 1 and 10 all three stars are lit and the reset "excellent" texts remain.
                if (i_timer >= 1 && i_timer <= 10) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);


                } else if (i_timer > 10 && i_timer <= 20) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.tv_commentTittle.setText(R.string.good);
                    viewHolder.tv_comment.setText(R.string.good_comment);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                } else if (i_timer > 20 && i_timer <= 30) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.tv_commentTittle.setText(R.string.poor);
                    viewHolder.tv_comment.setText(R.string.poor_comment);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            }

            else if (obj_beans == getItem(2)) {
                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                viewHolder.ll_backgroud.setBackgroundResource(R.color.skyBlue);

                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                // Row 2 needs "SubLevel4" to be at least 2. Each later row raises the threshold by
                // one, so the lock count falls as the stored value grows.
                if (mpref.getInt("SubLevel4", 0) >= 2) {
                    viewHolder.iv_unlock.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_unlock.setVisibility(View.VISIBLE);
                }

                // Reads entry 2 of al_Level4SongData. The row index and the list index always
                // match in these branches.
                str_time = Fragment_FloatingBubbles.al_Level4SongData.get(2).str_time.toString();
                Log.e("time", str_time);
                i_timer = Integer.parseInt(str_time);  // 1,30

                // Same three bands as the earlier rows: three stars for 1 to 10, two for 11 to 20,
                // and the middle star only for 21 to 30.
                if (i_timer >= 1 && i_timer <= 10) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);


                } else if (i_timer > 10 && i_timer <= 20) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.tv_commentTittle.setText(R.string.good);
                    viewHolder.tv_comment.setText(R.string.good_comment);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                } else if (i_timer > 20 && i_timer <= 30) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.tv_commentTittle.setText(R.string.poor);
                    viewHolder.tv_comment.setText(R.string.poor_comment);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            }

            else if (obj_beans == getItem(3)) {
                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                viewHolder.ll_backgroud.setBackgroundResource(R.color.navi_Blue);

                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                // Row 3 stays locked until "SubLevel4" reaches 3. For example, a stored value of 2
                // still shows its lock icon.
                if (mpref.getInt("SubLevel4", 0) >= 3) {
                    viewHolder.iv_unlock.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_unlock.setVisibility(View.VISIBLE);
                }

                // Reads entry 3 of al_Level4SongData. An empty string here would also make
                // parseInt throw.
                str_time = Fragment_FloatingBubbles.al_Level4SongData.get(3).str_time.toString();
                Log.e("time", str_time);
                i_timer = Integer.parseInt(str_time);  // 1,30

                // With a time of 10 this band applies, because the upper bound is inclusive. A
                // time of 11 would fall into the next band.
                if (i_timer >= 1 && i_timer <= 10) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);


                } else if (i_timer > 10 && i_timer <= 20) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.tv_commentTittle.setText(R.string.good);
                    viewHolder.tv_comment.setText(R.string.good_comment);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                } else if (i_timer > 20 && i_timer <= 30) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.tv_commentTittle.setText(R.string.poor);
                    viewHolder.tv_comment.setText(R.string.poor_comment);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }

            } else if (obj_beans == getItem(4)) {
                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                viewHolder.ll_backgroud.setBackgroundResource(R.color.DarkGreen);

                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                // Row 4 is the last row with a branch and unlocks when "SubLevel4" is 4 or more.
                if (mpref.getInt("SubLevel4", 0) >= 4) {
                    viewHolder.iv_unlock.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_unlock.setVisibility(View.VISIBLE);
                }

                // Reads entry 4, so al_Level4SongData must hold at least five entries whenever row
                // 4 is drawn.
                str_time = Fragment_FloatingBubbles.al_Level4SongData.get(4).str_time.toString();
                Log.e("time", str_time);
                i_timer = Integer.parseInt(str_time);  // 1,30

                // For row 4 the same bands apply. A time of 21 shows only the middle star with the
                // "poor" texts.
                if (i_timer >= 1 && i_timer <= 10) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);


                } else if (i_timer > 10 && i_timer <= 20) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.tv_commentTittle.setText(R.string.good);
                    viewHolder.tv_comment.setText(R.string.good_comment);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                } else if (i_timer > 20 && i_timer <= 30) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.tv_commentTittle.setText(R.string.poor);
                    viewHolder.tv_comment.setText(R.string.poor_comment);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                }
            }
            // The displayed time is read from a different static list, al_leveltimes, at this row's
            // position, while the star bands read from al_Level4SongData. The two lists can
            // therefore disagree. al_leveltimes must be at least as long as the adapter's item
            // list. The empty-string prefix converts the value to text.
            viewHolder.tv_time.setText("" + Fragment_FloatingBubbles.al_leveltimes.get(position).getI_time());

        // The returned view is either the recycled one passed in or the newly inflated row, now
        // fully bound for this position.
        return view;
    }

    /**
     * Holds the child views found once per inflated row. It is attached as the row's tag so later
     * bindings reach them directly.
     */
    public class ViewHolder {
        TextView tv_comment, tv_commentTittle, tv_time, tv_letsplay;
        ImageView iv_star1, iv_star2, iv_star3, iv_play, iv_unlock;
        LinearLayout ll_backgroud;

    }
}
