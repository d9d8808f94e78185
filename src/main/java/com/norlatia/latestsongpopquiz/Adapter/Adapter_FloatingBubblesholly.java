/*
 * Builds the rows of a level list in which each of the first five rows gets a background colour, a
 * lock icon, a star rating and a comment, all derived from a stored time. getView recycles rows
 * through a ViewHolder kept as the view's tag. It resets the states that later branches change,
 * then picks a branch by comparing the row's item with the items at positions 0 to 4. Each branch
 * reads its time string from the static list Fragment_FloatingBubblesholly.al_Level4SongData at
 * the same index, and its lock state from the default SharedPreferences integer "SubLevel4holy",
 * so both must be filled before the list is drawn.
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
import com.norlatia.latestsongpopquiz.Fragment.Fragment_FloatingBubblesholly;
import com.norlatia.quiz.R;

import java.util.ArrayList;

/**
 * ArrayAdapter keeps the list given to the constructor, and getItem(position) reads from it. The
 * layout id passed to super is the same one getView inflates itself.
 */
public class Adapter_FloatingBubblesholly extends ArrayAdapter<Bean_FloatingBubbles> {
    ArrayList<Bean_FloatingBubbles> al_guessvideo;

    /**
     * Caches the child views found once per inflated row, so a recycled row is refilled without
     * calling findViewById again.
     */
    public class ViewHolder {

        ImageView iv_play, iv_star1, iv_star2, iv_star3, iv_unlock;

        TextView tv_letsplay, tv_time, tv_comment, tv_commentTittle;

        LinearLayout ll_backgroud;


    }

    /**
     * Reassigned on every getView call and only ever read, never written through.
     */
    SharedPreferences mpref;
    SharedPreferences.Editor mEditor;

    Context context;

    /**
     * Scratch values overwritten for each row drawn, so after a pass they hold whatever the last
     * row that reached a branch parsed.
     */
    int i_timer;
    String str_time;
    /**
     * Reloaded from assets each time a new row is inflated, replacing the previous instances;
     * recycled rows keep the typefaces already set on their TextViews.
     */
    Typeface tf_Roboto_Regular, tf_Roboto_Medium, tf_Roboto_Bold;

    /**
     * The stored context is used for preference and asset access, while the beans list goes to
     * ArrayAdapter and backs getCount and getItem.
     */
    public Adapter_FloatingBubblesholly(Context context, ArrayList<Bean_FloatingBubbles> beans) {
        super(context, R.layout.adapter_guessmoviename, beans);
        this.context = context;
    }




    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The default preferences are fetched per row, so a change to "SubLevel4holy" shows up the
        // next time a row is drawn.
        mpref = PreferenceManager.getDefaultSharedPreferences(context);


        // Only when the list has no old row to recycle does the layout get inflated and the holder
        // built.
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflating with attachToRoot false takes the parent's layout params without adding
            // the view, because the list adds the returned view itself.
            convertView = inflater.inflate(R.layout.adapter_guessmoviename, parent, false);

            holder = new ViewHolder();

            holder.iv_unlock = (ImageView) convertView.findViewById(R.id.iv_adapter_guessmoviename_lock);
            holder.tv_letsplay = (TextView) convertView.findViewById(R.id.tv_adapter_guessmoviename_letsplay);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_adapter_guessmoviename_time);
            holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_adapter_guessmoviename_level_comment);
            holder.tv_commentTittle = (TextView) convertView.findViewById(R.id.tv_adapter_guessmoviename_level);
            holder.ll_backgroud = (LinearLayout) convertView.findViewById(R.id.ll_adapter_guessmovie_background);
            holder.iv_star1 = (ImageView) convertView.findViewById(R.id.iv_adapter_guessmoviename_star1);
            holder.iv_star2 = (ImageView) convertView.findViewById(R.id.iv_adapter_guessmoviename_star2);
            holder.iv_star3 = (ImageView) convertView.findViewById(R.id.iv_adapter_guessmoviename_star3);
            holder.iv_play = (ImageView) convertView.findViewById(R.id.iv_adapter_guessmoviename_play);


            // Each font is looked up by file name in the app's assets folder, so those three files
            // must be packaged there.
            tf_Roboto_Bold = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold_0.ttf");
            tf_Roboto_Medium = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium_0.ttf");
            tf_Roboto_Regular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular_0.ttf");


            // A new row starts with all three stars off; the reset after getTag repeats this for
            // recycled rows.
            holder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
            holder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
            holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);



            // Fonts are set only on newly inflated views; a recycled row already carries them.
            holder.tv_letsplay.setTypeface(tf_Roboto_Regular);
            holder.tv_time.setTypeface(tf_Roboto_Medium);
            holder.tv_comment.setTypeface(tf_Roboto_Regular);
            holder.tv_commentTittle.setTypeface(tf_Roboto_Medium);

            // Storing the holder as the tag lets the getTag call below serve both new and recycled
            // rows the same way.
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        // A recycled row may still show another level's stars, texts and play state, so the
        // states that only some branches below set start again from the layout's defaults.
        holder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
        holder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
        holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
        // The time bands hide these two, so a recycled row that had them hidden must show them
        // again for rows whose time falls outside every band.
        holder.tv_letsplay.setVisibility(View.VISIBLE);
        holder.iv_play.setVisibility(View.VISIBLE);
        // These default texts are what the 1 to 10 band displays, since that band never sets text
        // itself.
        holder.tv_commentTittle.setText(R.string.excellent);
        holder.tv_comment.setText(R.string.excellent_comment);
            final Bean_FloatingBubbles obj_beans = getItem(position);

            // This is a reference comparison, not equals. The first of positions 0 to 4 holding
            // the same object picks the branch, and an item at position 5 or later matches none
            // unless it is one of those same objects. Because the chain stops at its first match,
            // a row at position p with distinct items never calls getItem past p. For example, in
            // a three-item list, position 2 stops at getItem(2).
            if (obj_beans == getItem(0)) {
                holder.tv_commentTittle.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);
                // The first row has no lock check: its lock icon is hidden whatever the preference
                // holds.
                holder.ll_backgroud.setBackgroundResource(R.color.pink);

                holder.iv_unlock.setVisibility(View.GONE);
                holder.tv_commentTittle.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);

                // Index 0 of the static song list supplies this row's time. Integer.parseInt
                // throws NumberFormatException for text that is not a plain integer, such as an
                // empty string or one with spaces.
                str_time=Fragment_FloatingBubblesholly.al_Level4SongData.get(0).str_time.toString();
                // Logs each parsed time string at error level under the tag "time" on every draw.
                Log.e("time",str_time);
                i_timer = Integer.parseInt(str_time);

                // The bands are 1 to 10, 11 to 20 and 21 to 30. A time of 0, a negative time or
                // one above 30 matches none of them, so the play icon and the let's-play text stay
                // visible and all stars stay off from the reset. For example, "7" gives 7 and
                // takes this branch, while "0" takes none.
                if (i_timer >= 1 && i_timer <= 10) {
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    // The title and comment already hold the excellent strings from the reset, so
                    // this band only makes them visible.
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);

                    // Two small stars and the big one are lit, the full rating.
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small);

                } else if (i_timer > 10 && i_timer <= 20) {
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);

                    // A time such as 15 lands here: good texts, with the third star left off.
                    holder.tv_commentTittle.setText(R.string.good);
                    holder.tv_comment.setText(R.string.good_comment);

                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                } else if (i_timer > 20 && i_timer <= 30) {
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    // A time such as 25 lands here: poor texts, with only the middle star lit.
                    holder.tv_commentTittle.setText(R.string.poor);
                    holder.tv_comment.setText(R.string.poor_comment);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            } else if (obj_beans == getItem(1)) {
                holder.tv_commentTittle.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);
                // The second row is the first one that can be locked.
                holder.ll_backgroud.setBackgroundResource(R.color.light_yellow);

                holder.tv_commentTittle.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);
                // Row n is unlocked once "SubLevel4holy" is at least n. The default is 0 when the
                // key is missing, which locks rows 1 to 4. With a stored 2, rows 1 and 2 hide the
                // lock while rows 3 and 4 show it.
                if (mpref.getInt("SubLevel4holy", 0) >= 1) {
                    holder.iv_unlock.setVisibility(View.GONE);
                } else {
                    holder.iv_unlock.setVisibility(View.VISIBLE);
                }

                // Same parsing as the first row, using index 1 of the static list, so that list
                // needs at least two entries once a second row is drawn.
                str_time=Fragment_FloatingBubblesholly.al_Level4SongData.get(1).str_time.toString();
                Log.e("time",str_time);
                i_timer = Integer.parseInt(str_time);

                // Same three bands and star patterns as the first row.
                if (i_timer >= 1 && i_timer <= 10) {
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);

                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small);

                } else if (i_timer > 10 && i_timer <= 20) {
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);

                    holder.tv_commentTittle.setText(R.string.good);
                    holder.tv_comment.setText(R.string.good_comment);

                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                } else if (i_timer > 20 && i_timer <= 30) {
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.tv_commentTittle.setText(R.string.poor);
                    holder.tv_comment.setText(R.string.poor_comment);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            } else if (obj_beans == getItem(2)) {
                holder.tv_commentTittle.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);
                // The third row uses sky blue and needs a preference value of at least 2 to
                // unlock.
                holder.ll_backgroud.setBackgroundResource(R.color.skyBlue);


                if (mpref.getInt("SubLevel4holy", 0) >= 2) {
                    holder.iv_unlock.setVisibility(View.GONE);
                } else {
                    holder.iv_unlock.setVisibility(View.VISIBLE);
                }

                holder.tv_commentTittle.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);

                // Index 2 of the static list; a list with fewer than three entries throws
                // IndexOutOfBoundsException here.
                str_time=Fragment_FloatingBubblesholly.al_Level4SongData.get(2).str_time.toString();
                Log.e("time",str_time);
                i_timer = Integer.parseInt(str_time);

                // Same band mapping as the other rows, so a rule change has to be made in every
                // branch.
                if (i_timer >= 1 && i_timer <= 10) {
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);

                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small);

                } else if (i_timer > 10 && i_timer <= 20) {
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);

                    holder.tv_commentTittle.setText(R.string.good);
                    holder.tv_comment.setText(R.string.good_comment);

                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                } else if (i_timer > 20 && i_timer <= 30) {
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.tv_commentTittle.setText(R.string.poor);
                    holder.tv_comment.setText(R.string.poor_comment);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            } else if (obj_beans == getItem(3)) {
                holder.tv_commentTittle.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);
                // The fourth row uses navy blue and needs a preference value of at least 3.
                holder.ll_backgroud.setBackgroundResource(R.color.navi_Blue);


                if (mpref.getInt("SubLevel4holy", 0) >= 3) {
                    holder.iv_unlock.setVisibility(View.GONE);
                } else {
                    holder.iv_unlock.setVisibility(View.VISIBLE);
                }

                holder.tv_commentTittle.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);

                // Index 3 of the static song list supplies the fourth row's time.
                str_time=Fragment_FloatingBubblesholly.al_Level4SongData.get(3).str_time.toString();
                Log.e("time",str_time);
                i_timer = Integer.parseInt(str_time);

                if (i_timer >= 1 && i_timer <= 10) {
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);

                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small);

                } else if (i_timer > 10 && i_timer <= 20) {
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);

                    holder.tv_commentTittle.setText(R.string.good);
                    holder.tv_comment.setText(R.string.good_comment);

                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                } else if (i_timer > 20 && i_timer <= 30) {
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.tv_commentTittle.setText(R.string.poor);
                    holder.tv_comment.setText(R.string.poor_comment);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            } else if (obj_beans == getItem(4)) {
                holder.tv_commentTittle.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);
                // The fifth and last handled row uses dark green and needs a preference value of
                // at least 4.
                holder.ll_backgroud.setBackgroundResource(R.color.DarkGreen);


                if (mpref.getInt("SubLevel4holy", 0) >= 4) {
                    holder.iv_unlock.setVisibility(View.GONE);
                } else {
                    holder.iv_unlock.setVisibility(View.VISIBLE);
                }

                holder.tv_commentTittle.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);

                // Index 4 is the highest index this adapter reads from the static song list.
                str_time=Fragment_FloatingBubblesholly.al_Level4SongData.get(4).str_time.toString();
                Log.e("time",str_time);
                i_timer = Integer.parseInt(str_time);

                // No branch exists past this one, so a row at position 5 or later only receives
                // the reset states and the time label.
                if (i_timer >= 1 && i_timer <= 10) {
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);

                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small);

                } else if (i_timer > 10 && i_timer <= 20) {
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);

                    holder.tv_commentTittle.setText(R.string.good);
                    holder.tv_comment.setText(R.string.good_comment);

                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                } else if (i_timer > 20 && i_timer <= 30) {
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.tv_commentTittle.setText(R.string.poor);
                    holder.tv_comment.setText(R.string.poor_comment);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            }


            // The time label comes from a different static list, al_leveltimes, indexed by adapter
            // position. That list must be at least as long as the adapter's data. A position past
            // its end throws IndexOutOfBoundsException.
            holder.tv_time.setText(""+Fragment_FloatingBubblesholly.al_leveltimes.get(position).getI_time());









        // The row returned is either the newly inflated view or the recycled one, refilled in both
        // cases.
        return convertView;
    }


}
