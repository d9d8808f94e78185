/*
 * Builds the rows of a quiz level list. Each row gets a background colour, a lock icon, a
 * one-to-three star rating with matching rating text, and a time label. getView inflates a row or
 * reuses a recycled one, resets it to a default look, and then picks one of four branches by
 * comparing the row's item with the first four items. The rating comes from a time string in the
 * static Fragment_GuessVideoClips.al_Level5SongData at the same index. Each row's lock depends on
 * the "SubLevel5" integer in the default SharedPreferences. Both static lists in
 * Fragment_GuessVideoClips must be filled before the list is drawn, because getView reads them
 * directly on every call.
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

import com.norlatia.latestsongpopquiz.Bean.Bean_GuessVideoClip;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessVideoClips;
import com.norlatia.quiz.R;

import java.util.ArrayList;

public class Adapter_GuessVideoClip extends ArrayAdapter<Bean_GuessVideoClip> {

    /**
     * Kept so that getView can reach the default SharedPreferences and the asset files for the
     * fonts.
     */
    Context context;

    /**
     * Holds the time string of whichever row was bound last. It is overwritten on each getView
     * call and holds no per-row state.
     */
    String str_time;
    /**
     * Reassigned each time a new row view is inflated. Only the TextViews of that freshly inflated
     * row are set to these fonts.
     */
    Typeface tf_Roboto_Bold, tf_Roboto_Medium, tf_Roboto_Regular;
    ArrayList<Bean_GuessVideoClip> al_guessvideo;
    /**
     * Fetched again at the start of every getView call, so a changed "SubLevel5" value shows up
     * the next time rows are rebound.
     */
    SharedPreferences mpref;
    SharedPreferences.Editor mEditor;
    /**
     * The parsed time of the row being bound. Its value selects the rating band.
     */
    int i_timer;

    /**
     * The list goes to ArrayAdapter, which then serves getItem and the row count from it. The
     * layout id passed up is the same layout that getView inflates itself.
     */
    public Adapter_GuessVideoClip(Context context, ArrayList<Bean_GuessVideoClip> al_guessvideo) {
        super(context, R.layout.adapter_guessmoviename, al_guessvideo);
        this.context = context;
    }

    /**
     * Returns the row view for a position, reusing a recycled view through its ViewHolder tag when
     * one exists. Every call resets the default look, applies that row's colour, lock and rating,
     * and sets the time label. The ListView calls this for each visible row and again as rows
     * scroll back into view.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;

        // Read on every call because the lock checks below compare the stored "SubLevel5" level
        // against the row's index. A missing key counts as 0.
        mpref = PreferenceManager.getDefaultSharedPreferences(context);

        // A row view is inflated only when none is recycled. Every row, new or recycled, is then
        // bound to its position below, so a recycled view shows its new position's look.
        if (view == null) {
            // Inflated with the parent but not attached to it, so the ListView can attach and lay
            // out the row itself.
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_guessmoviename, parent, false);

            // Caches the child views so that recycled rows skip the findViewById lookups. The
            // holder is stored as the view's tag below.
            viewHolder = new ViewHolder();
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

            // These three calls only apply to fresh views. The same reset is repeated after the
            // holder is fetched, so recycled rows get it too.
            viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
            viewHolder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
            viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

            // The font files must exist under these exact names in the app's assets, or
            // Typeface.createFromAsset throws at inflation.
            tf_Roboto_Bold = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold_0.ttf");
            tf_Roboto_Medium = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium_0.ttf");
            tf_Roboto_Regular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular_0.ttf");

            viewHolder.tv_letsplay.setTypeface(tf_Roboto_Regular);
            viewHolder.tv_time.setTypeface(tf_Roboto_Medium);
            viewHolder.tv_comment.setTypeface(tf_Roboto_Regular);
            viewHolder.tv_commentTittle.setTypeface(tf_Roboto_Medium);

            // Binds the holder to the view. The getTag call that follows then serves fresh and
            // recycled rows the same way.
            view.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) view.getTag();
        // A recycled row first gets back the layout's look, which the bands below change only in
        // some cases.
        viewHolder.tv_letsplay.setVisibility(View.VISIBLE);
        viewHolder.iv_play.setVisibility(View.VISIBLE);
        viewHolder.tv_commentTittle.setText(R.string.excellent);
        viewHolder.tv_comment.setText(R.string.excellent_comment);
        viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
        viewHolder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
        viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
            // A row is matched by object identity with getItem(0) through getItem(3), not by its
            // position. If one bean object sits at two positions, both rows take the first
            // matching branch. A row can only call getItem up to its own index, so a list shorter
            // than four items never reads past its end here. Rows beyond the fourth match no
            // branch. They get only the reset and the time label, and their background and lock
            // keep whatever the inflated or recycled view already had.
            Bean_GuessVideoClip obj_beans = getItem(position);
            if (obj_beans == getItem(0)) {
                // The first row has no lock check at all: its lock icon is always hidden. Its
                // rating views stay hidden unless the time falls into one of the bands below.
                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);
                viewHolder.ll_backgroud.setBackgroundResource(R.color.pink);
                viewHolder.iv_unlock.setVisibility(View.GONE);
                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                // The time comes from al_Level5SongData at index 0, not from obj_beans, so that
                // list needs an entry for each row that reaches this point.
                str_time = Fragment_GuessVideoClips.al_Level5SongData.get(0).str_time.toString();
                Log.e("time", str_time);

                // Integer.parseInt throws NumberFormatException on text that is not a plain
                // integer, such as "3s", which would stop the whole list from drawing.
                i_timer = Integer.parseInt(str_time);
                // Three bands: 1 to 3 gives the best rating, 4 to 7 gives "good" and 8 to 10 gives
                // "poor". For example, "5" parses to 5, skips the first band because 5 > 3, and
                // lands in the second. A time of 0, a negative number or anything above 10 matches
                // no band. The row then keeps the reset look: "let's play" and the play icon
                // visible, rating text hidden, all stars inactive.
                if (i_timer >= 1 && i_timer <= 3) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    // This band sets no text of its own. It relies on the "excellent" strings
                    // written during the reset, which is why that reset must run before the
                    // branches.
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    // The best band lights all three stars, with the middle one using the big
                    // drawable.
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);
                } else if (i_timer > 3 && i_timer <= 7) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    // Overwrites the reset "excellent" texts. A recycled row that later lands in
                    // the best band gets them back from the reset.
                    viewHolder.tv_commentTittle.setText(R.string.good);
                    viewHolder.tv_comment.setText(R.string.good_comment);

                    // Two stars lit: the third goes back to the inactive drawable.
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                } else if (i_timer > 7 && i_timer <= 10) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.tv_commentTittle.setText(R.string.poor);
                    viewHolder.tv_comment.setText(R.string.poor_comment);

                    // Only the middle star is lit in the lowest band.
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

                // For example, a stored value of 2 hides the lock here and on the third row, but
                // not on the fourth, which needs 3.
                if (mpref.getInt("SubLevel5", 0) >= 1) {
                    viewHolder.iv_unlock.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_unlock.setVisibility(View.VISIBLE);
                }
                // The index is fixed to 1 to match this branch, independent of the position
                // argument.
                str_time = Fragment_GuessVideoClips.al_Level5SongData.get(1).str_time.toString();
                Log.e("time", str_time);

                i_timer = Integer.parseInt(str_time);
                if (i_timer >= 1 && i_timer <= 3) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);
                } else if (i_timer > 3 && i_timer <= 7) {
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
                } else if (i_timer > 7 && i_timer <= 10) {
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
            } else if (obj_beans == getItem(2)) {
                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);
                viewHolder.ll_backgroud.setBackgroundResource(R.color.skyBlue);
                if (mpref.getInt("SubLevel5", 0) >= 2) {
                    viewHolder.iv_unlock.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_unlock.setVisibility(View.VISIBLE);
                }
                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                // Read from index 2 of the static list, so that list must have at least three
                // entries for this row to bind.
                str_time = Fragment_GuessVideoClips.al_Level5SongData.get(2).str_time.toString();
                Log.e("time", str_time);

                i_timer = Integer.parseInt(str_time);
                if (i_timer >= 1 && i_timer <= 3) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);
                } else if (i_timer > 3 && i_timer <= 7) {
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
                } else if (i_timer > 7 && i_timer <= 10) {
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
            } else if (obj_beans == getItem(3)) {
                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);
                viewHolder.ll_backgroud.setBackgroundResource(R.color.navi_Blue);
                if (mpref.getInt("SubLevel5", 0) >= 3) {
                    viewHolder.iv_unlock.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_unlock.setVisibility(View.VISIBLE);
                }
                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                // Like the other branches, a null entry or null str_time in the static list throws
                // NullPointerException on toString.
                str_time = Fragment_GuessVideoClips.al_Level5SongData.get(3).str_time.toString();
                Log.e("time", str_time);

                i_timer = Integer.parseInt(str_time);
                if (i_timer >= 1 && i_timer <= 3) {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);
                } else if (i_timer > 3 && i_timer <= 7) {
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
                } else if (i_timer > 7 && i_timer <= 10) {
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
            // The displayed time comes from a third list, al_leveltimes, indexed by position. It
            // has to be at least as long as the adapter's item list, or get throws
            // IndexOutOfBoundsException. Appending "" turns a null time into the text
            // "null".
            viewHolder.tv_time.setText(Fragment_GuessVideoClips.al_leveltimes.get(position).getI_time() + "");
        // Returns the same view object it bound, recycled or new, so the ListView can reuse it for
        // another position later.
        return view;
    }

    /**
     * An inner class holding the child views of one row. One instance lives in each row view's tag
     * for as long as that view is recycled.
     */
    public class ViewHolder {
        ImageView iv_star1, iv_star2, iv_star3, iv_unlock, iv_play;
        TextView tv_letsplay, tv_time, tv_commentTittle, tv_comment;
        LinearLayout ll_backgroud;
    }
}
