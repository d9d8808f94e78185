/*
 * Builds the rows of a level list for a quiz screen. Each row shows a star rating, a lock icon, a
 * play prompt and a time text. getView inflates or reuses a row and resets it. It then picks one
 * of five branches by comparing the row's item with the items at positions 0 to 4. Each branch
 * sets a fixed background color, decides lock visibility from the integer stored under
 * "SubLevel2holy" in the default SharedPreferences, and turns a time string from
 * Fragment_GuessQuickSnapShotHolly.al_Level2SongData into stars. Both static lists on that
 * fragment must be filled before the list draws, and the adapter only reads the preference, never
 * writes it.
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

import com.norlatia.latestsongpopquiz.Bean.Bean_GuessQuickSnapShort;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessQuickSnapShotHolly;
import com.norlatia.quiz.R;

import java.util.ArrayList;

/**
 * Each row is drawn from R.layout.adapter_guessmoviename, and the star rating for a row depends on
 * static fragment data rather than on the bean held at that position.
 */
public class Adapter_GuessQuickSnapShotholly extends ArrayAdapter<Bean_GuessQuickSnapShort>
{
    Context context;
    /**
     * Holds the parsed time of the last row bound in branches 0 to 4; it is overwritten on every
     * such bind, so it carries nothing between rows.
     */
    int i_timer;
    ArrayList<Bean_GuessQuickSnapShort> Bean_GuessMovieName;
    /**
     * Raw time string read for the row being bound, kept only so it can be logged and parsed in
     * the same branch.
     */
    String str_time;
    /**
     * Reassigned at the top of every getView call, so it always reflects the current default
     * preferences when a row is bound.
     */
    SharedPreferences mpref;
    SharedPreferences.Editor mEditor;
    /**
     * Shared by all rows; they are reloaded from assets each time a fresh row view is inflated and
     * then applied to that row's text views.
     */
    Typeface tf_Roboto_Bold , tf_Roboto_Medium , tf_Roboto_Regular;

    /**
     * The list is handed to ArrayAdapter, which backs getItem and the row count, so rows appear in
     * the list's order.
     */
    public Adapter_GuessQuickSnapShotholly(Context context, ArrayList<Bean_GuessQuickSnapShort> object) {
        super(context, R.layout.adapter_guessmoviename,  object);
        this.context = context;
    }
    //* Using view Holder Pattern
    public class ViewHolder
    {
        /**
         * Cached once per inflated row so a recycled row is bound without repeating the
         * findViewById lookups.
         */
        TextView tv_time,tv_comment, tv_commentTittle ;
        TextView tv_letsplay;
        ImageView iv_star1,iv_star2,iv_star3,iv_play;
        ImageView iv_unlock;
        /**
         * Root of the row whose background color marks which of the five positions it is.
         */
        LinearLayout ll_backgroud ;
    }
    /**
     * Called by the list for each visible position. It returns either the recycled view passed in
     * or a newly inflated one, in both cases fully rebound for that position.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // Uses the app-wide default preferences file, the same store that the lock checks below
        // read "SubLevel2holy" from.
        mpref = PreferenceManager.getDefaultSharedPreferences(context);
        ViewHolder viewHolder ;
        Bean_GuessQuickSnapShort obj_beans;
        // Only a null view means the list has no row to recycle, so this block runs once per
        // physical row and not once per position.
        if(view==null)
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.adapter_guessmoviename,parent,false);
            viewHolder = new ViewHolder();

            viewHolder.tv_letsplay = (TextView)view.findViewById(R.id.tv_adapter_guessmoviename_letsplay);
            viewHolder.tv_time = (TextView)view.findViewById(R.id.tv_adapter_guessmoviename_time);
            viewHolder.tv_comment = (TextView)view.findViewById(R.id.tv_adapter_guessmoviename_level_comment);
            viewHolder.tv_commentTittle = (TextView)view.findViewById(R.id.tv_adapter_guessmoviename_level);
            viewHolder.ll_backgroud = (LinearLayout)view.findViewById(R.id.ll_adapter_guessmovie_background);
            viewHolder.iv_star1 =  (ImageView)view.findViewById(R.id.iv_adapter_guessmoviename_star1);
            viewHolder.iv_star2 =  (ImageView)view.findViewById(R.id.iv_adapter_guessmoviename_star2);
            viewHolder.iv_play = (ImageView)view.findViewById(R.id.iv_adapter_guessmoviename_play);
            viewHolder.iv_star3 =  (ImageView)view.findViewById(R.id.iv_adapter_guessmoviename_star3);
            viewHolder.iv_unlock = (ImageView)view.findViewById(R.id.iv_adapter_guessmoviename_lock);
            /** Initializing fonts ..*/
            tf_Roboto_Bold = Typeface.createFromAsset(context.getAssets(),  "Roboto-Bold_0.ttf");
            // Loading three Typeface objects from assets happens per inflated row; recycled rows
            // skip it and keep the typefaces already set on their text views.
            tf_Roboto_Medium = Typeface.createFromAsset(context.getAssets(),  "Roboto-Medium_0.ttf");
            tf_Roboto_Regular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular_0.ttf");

            // Stars start inactive on a fresh row; the reset after the holder lookup repeats this
            // for recycled rows too.
            viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
            viewHolder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
            viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
            /** Setting fonts */
            viewHolder.tv_letsplay.setTypeface(tf_Roboto_Regular);
            // Typefaces are applied only here, since they never change per position and survive
            // recycling.
            viewHolder.tv_time.setTypeface(tf_Roboto_Medium);
            viewHolder.tv_comment.setTypeface(tf_Roboto_Regular);
            viewHolder.tv_commentTittle.setTypeface(tf_Roboto_Medium);
            // Storing the holder as the tag is what lets the lookup after this block find it for
            // both fresh and recycled rows.
            view.setTag(viewHolder);
        }
        // For a row inflated just above, this reads back the holder stored a moment ago.
        viewHolder = (ViewHolder)view.getTag();
        // A recycled row is reset to what a new row starts with before it is bound again.
        viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
        viewHolder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
        viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
        // Only the stars and the two play views are reset here; the comment views, lock icon and
        // background are set inside each position branch instead.
        viewHolder.tv_letsplay.setVisibility(View.VISIBLE);
        viewHolder.iv_play.setVisibility(View.VISIBLE);
            // The bean is only used for the identity checks below; its own fields are never read
            // for display.
            obj_beans = getItem(position);

            // The == tests compare object references. A row takes the first branch whose index
            // holds the same object, so with distinct objects position k lands in branch k.
            // Positions past 4 match no branch and get only the reset and the time text.
            if(obj_beans==getItem(0))
            {   viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);
                // The first row never shows the lock, whatever the stored progress is.
                viewHolder.iv_unlock.setVisibility(View.GONE);
                viewHolder.ll_backgroud.setBackgroundResource(R.color.pink);
                // The time comes from index 0 of the static list, not from the bean.
                // Integer.parseInt throws NumberFormatException for text that is not a whole
                // number, such as "12.5" or an empty string.
                str_time = Fragment_GuessQuickSnapShotHolly.al_Level2SongData.get(0).str_time.toString();
                Log.e("time",str_time);
                i_timer = Integer.parseInt(str_time);
                // The rating is worked out from three time bands. For example, 20 gives three
                // active stars, 30 gives two, and 60 gives only the middle one. A value of 0, a
                // negative value or one over 70 matches no band, so the stars stay inactive and
                // the play prompt stays visible.
                if(i_timer>=1 && i_timer<=24)
                {
                    // A rated row swaps the play prompt for the level comment views.
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    // Small, big, small gives all three stars lit, the best band.
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);

                }
                else if(i_timer>24 && i_timer<=47)
                {        viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    // In the middle band the third star stays inactive, leaving two lit.
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                }
                else if(i_timer>47 && i_timer<=70)
                {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    // In the slowest band only the big middle star is lit.
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                }

            }
            else if(obj_beans==getItem(1))
            {   viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);
                // Each of the five rows has its own fixed color, so the color tells positions
                // apart even when the texts match.
                viewHolder.ll_backgroud.setBackgroundResource(R.color.light_yellow);
                // The lock hides once the stored count reaches this row's index. When the key is
                // absent it reads as 0, so the row stays locked. For example, a stored 2 unlocks
                // rows 1 and 2 and leaves rows 3 and 4 locked.
                if(mpref.getInt("SubLevel2holy", 0)>=1)
                {viewHolder.iv_unlock.setVisibility(View.GONE); }
                else { viewHolder.iv_unlock.setVisibility(View.VISIBLE); }
                // Index 1 here matches the branch, so row k always reads al_Level2SongData at
                // index k, and that list needs at least as many entries as the rows that reach
                // these branches.
                str_time = Fragment_GuessQuickSnapShotHolly.al_Level2SongData.get(1).str_time.toString();
                Log.e("time",str_time);

                i_timer = Integer.parseInt(str_time);
                // The bands and star patterns repeat those of row 0 exactly, so a change to the
                // bands has to be made in all five branches.
                if(i_timer>=1 && i_timer<=24)
                {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);

                }
                else if(i_timer>24 && i_timer<=47)
                {        viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                }
                else if(i_timer>47 && i_timer<=70)
                {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                }
            }
            else if(obj_beans==getItem(2))
            {   viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);
                viewHolder.ll_backgroud.setBackgroundResource(R.color.skyBlue);
                // The threshold rises by one per row, giving 2 for this row, so rows unlock in
                // order as the stored count grows.
                if(mpref.getInt("SubLevel2holy", 0)>=2)
                {viewHolder.iv_unlock.setVisibility(View.GONE);}
                else {viewHolder.iv_unlock.setVisibility(View.VISIBLE);}
                // Reads index 2, which throws IndexOutOfBoundsException if the static list holds
                // fewer than three entries when this row is bound.
                str_time = Fragment_GuessQuickSnapShotHolly.al_Level2SongData.get(2).str_time.toString();
                Log.e("time",str_time);

                i_timer = Integer.parseInt(str_time);
                // A stored time of 47 falls in the two-star band here because that band includes
                // its upper bound, while 48 drops to one star.
                if(i_timer>=1 && i_timer<=24)
                {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);

                }
                else if(i_timer>24 && i_timer<=47)
                {        viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                }
                else if(i_timer>47 && i_timer<=70)
                {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                }
            }
            else if(obj_beans==getItem(3))
            {   viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);
                viewHolder.ll_backgroud.setBackgroundResource(R.color.navi_Blue);
                // Row 3 needs a stored count of at least 3, so a count of 2 still shows its lock.
                if(mpref.getInt("SubLevel2holy", 0)>=3)
                { viewHolder.iv_unlock.setVisibility(View.GONE);}
                else {viewHolder.iv_unlock.setVisibility(View.VISIBLE);}
                str_time = Fragment_GuessQuickSnapShotHolly.al_Level2SongData.get(3).str_time.toString();
                Log.e("time",str_time);
                // Parsing happens on every bind of this row, including scrolls back into view, so
                // a bad string fails each time the row is drawn.
                i_timer = Integer.parseInt(str_time);
                if(i_timer>=1 && i_timer<=24)
                {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);

                }
                else if(i_timer>24 && i_timer<=47)
                {        viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                }
                else if(i_timer>47 && i_timer<=70)
                {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                }
            }
            else if(obj_beans==getItem(4))
            {   viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);
                viewHolder.ll_backgroud.setBackgroundResource(R.color.DarkGreen);
                // Row 4 is the last one gated; it unlocks only at a stored count of 4 or more.
                if(mpref.getInt("SubLevel2holy", 0)>=4)
                {viewHolder.iv_unlock.setVisibility(View.GONE); }
                else {viewHolder.iv_unlock.setVisibility(View.VISIBLE); }

                // Index 4 is the highest index read here, so five entries are enough for the stars
                // of every branch.
                str_time = Fragment_GuessQuickSnapShotHolly.al_Level2SongData.get(4).str_time.toString();

                Log.e("time",str_time);
                i_timer = Integer.parseInt(str_time);
                // A time of exactly 1 or 24 still counts as the three-star band, since both ends
                // are included.
                if(i_timer>=1 && i_timer<=24)
                {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);

                }
                else if(i_timer>24 && i_timer<=47)
                { viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                }
                else if(i_timer>47 && i_timer<=70)
                {
                    // The hiding of the play views repeats in every band, so any band that matches
                    // ends with the play prompt gone.
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                }

            }
            // The time text comes from al_leveltimes at the same position, a different static list
            // from the one used for the stars. al_leveltimes therefore needs an entry for every
            // position the adapter shows.
            viewHolder.tv_time.setText(""+ Fragment_GuessQuickSnapShotHolly.al_leveltimes.get(position).str_time);



        // Returns the same view object that was inflated or recycled, now bound to this position;
        // the list keeps it for later reuse.
        return view;
    }
}
