/*
 * Binds a list of Bean_GuessQuickSnapShort items to rows of the adapter_guessmoviename layout,
 * giving each row whose item is one of the first five a background colour, a lock icon and a star
 * rating. The rating for row k comes from the str_time text of
 * Fragment_GuessQuickSnapShot.al_Level2SongData at index k, parsed as an integer and sorted into
 * three bands, while the time label comes from al_leveltimes at the row's position. The lock on
 * rows 1 to 4 depends on the "SubLevel2" integer in the default SharedPreferences, which is read
 * again on each getView call. Both static lists on the fragment must be filled before the list
 * view asks for rows, since getView reads them directly and indexes into them.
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
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessQuickSnapShot;
import com.norlatia.quiz.R;

import java.util.ArrayList;

/**
 * The item list is kept by ArrayAdapter and read back through getItem; the star times and the
 * unlock progress come from outside the adapter, from the fragment's static lists and from
 * preferences.
 */
public class Adapter_GuessQuickSnapShot extends ArrayAdapter<Bean_GuessQuickSnapShort> {


    /**
     * Scratch values of the row bound last: each getView overwrites str_time with the text it read
     * and i_timer with that text parsed, so neither holds anything meaningful between calls.
     */
    int i_timer;
    String str_time;
    ArrayList<Bean_GuessQuickSnapShort> Bean_GuessMovieName;
    Context context;
    android.content.SharedPreferences.Editor mEditor;
    /**
     * Assigned from the default preferences at the start of every getView, so a change to
     * "SubLevel2" made elsewhere shows the next time a row is bound.
     */
    SharedPreferences mpref;

    /**
     * The list passed in is the one getItem reads from; the context is kept for the preferences
     * lookup and for loading fonts from assets. The layout id given to super is the same one
     * getView inflates itself.
     */
    public Adapter_GuessQuickSnapShot(Context context,ArrayList<Bean_GuessQuickSnapShort> object){

        super(context, R.layout.adapter_guessmoviename, object);
        this.context=context;

    }


    /**
     * Caches one row's child views so a recycled row is bound without further findViewById calls;
     * one instance lives in each row view's tag.
     */
    public class ViewHolder{
        TextView tv_letsplay,tv_time,tv_comment,tv_commentTittle;
        LinearLayout ll_backgroud;
        ImageView iv_play,iv_star1,iv_star2,iv_star3,iv_unlock;

    }


    /**
     * Set again from assets each time a new row is inflated; recycled rows keep the typefaces
     * applied when they were first inflated.
     */
    Typeface tf_Roboto_Bold,tf_Roboto_Medium,tf_Roboto_Regular;


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        mpref= PreferenceManager.getDefaultSharedPreferences(context);
        ViewHolder holder;
        // Views are looked up only when a fresh row is inflated. The binding below runs for every
        // row, recycled ones too, so its stars, lock and colour follow the new position.
        if (view == null) {
            // Inflated with attachToRoot false, so the list view adds the row itself, while
            // passing parent still lets the layout's own size attributes apply.
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_guessmoviename, parent, false);
            holder = new ViewHolder();

            holder.tv_letsplay=(TextView) view.findViewById(R.id.tv_adapter_guessmoviename_letsplay);
            holder.iv_unlock=(ImageView) view.findViewById(R.id.iv_adapter_guessmoviename_lock);
            holder.tv_time=(TextView)view.findViewById(R.id.tv_adapter_guessmoviename_time);
            holder.tv_comment=(TextView)view.findViewById(R.id.tv_adapter_guessmoviename_level_comment);
            holder.tv_commentTittle=(TextView)view.findViewById(R.id.tv_adapter_guessmoviename_level);
            holder.ll_backgroud=(LinearLayout)view.findViewById(R.id.ll_adapter_guessmovie_background);
            holder.iv_star1=(ImageView)view.findViewById(R.id.iv_adapter_guessmoviename_star1);
            holder.iv_star2=(ImageView)view.findViewById(R.id.iv_adapter_guessmoviename_star2);
            holder.iv_play=(ImageView)view.findViewById(R.id.iv_adapter_guessmoviename_play);
            holder.iv_star3=(ImageView)view.findViewById(R.id.iv_adapter_guessmoviename_star3);

            // The fonts are loaded from the app's assets folder, and createFromAsset throws if a
            // file is missing. They are applied only here, because a recycled row's TextViews keep
            // the typeface they were given.
            tf_Roboto_Bold = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold_0.ttf");
            tf_Roboto_Medium = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium_0.ttf");
            tf_Roboto_Regular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular_0.ttf");

            holder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
            holder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
            holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
            holder.tv_letsplay.setTypeface(tf_Roboto_Regular);
            holder.tv_time.setTypeface(tf_Roboto_Medium);
            holder.tv_comment.setTypeface(tf_Roboto_Regular);
            holder.tv_commentTittle.setTypeface(tf_Roboto_Medium);



            // The holder goes into the tag so that the getTag call below, and every later
            // recycling of this view, finds the same child views.
            view.setTag(holder);
        }
        // For a fresh row this reads back the holder set just above; for a recycled row it is the
        // holder made when that view was first inflated.
        holder = (ViewHolder) view.getTag();
        // A recycled row is reset to what a new row starts with before it is bound again.
        holder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
        holder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
        holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
        holder.tv_letsplay.setVisibility(View.VISIBLE);
        holder.iv_play.setVisibility(View.VISIBLE);

            // The branch is chosen by comparing references with the items at indexes 0 to 4, not
            // by position. For distinct items this matches the position; if one object appears at
            // two positions, both rows take the branch of its lower index. The chain stops at the
            // first match, so a list of three items never asks for getItem(3). Rows whose item is
            // not among the first five match nothing and get only the reset above and the time
            // text.
            Bean_GuessQuickSnapShort obj_beans = getItem(position);
            if (obj_beans == getItem(0)) {

                // The level title and comment start hidden and are shown only when the time falls
                // in one of the bands below.
                holder.tv_commentTittle.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);
                holder.ll_backgroud.setBackgroundResource(R.color.pink);
                // Row 0 never shows the lock, whatever the stored progress.
                holder.iv_unlock.setVisibility(View.GONE);
                // Index 0 is fixed here rather than taken from position. toString fails with a
                // NullPointerException if str_time is null, and parseInt throws
                // NumberFormatException on text that is not a whole number, such as "12.5".
                str_time = Fragment_GuessQuickSnapShot.al_Level2SongData.get(0).str_time.toString();
                Log.e("time",str_time);
                i_timer = Integer.parseInt(str_time);

                // Three bands pick the rating and swap the play prompt for the level comment: 1 to
                // 24 lights all three stars, 25 to 47 lights the first two, 48 to 70 only the
                // middle one. Anything else, such as 0 or 71, matches no band, so the stars stay
                // deactivated and the play prompt stays visible. For example "30" parses to 30,
                // which is above 24 and at most 47, so star3 stays deactivated.
                if (i_timer >= 1 && i_timer <= 24){

                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small);
                }
                else if (i_timer > 24 && i_timer <= 47){

                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
                else if (i_timer > 47 && i_timer <= 70){

                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            }
            else if (obj_beans == getItem(1)){

                holder.tv_commentTittle.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);
                holder.ll_backgroud.setBackgroundResource(R.color.light_yellow);
                // Row 1 is unlocked once the stored "SubLevel2" is at least 1; rows 2 to 4 use
                // thresholds 2 to 4 the same way. The default 0 applies when the key is absent,
                // which locks rows 1 to 4. With a stored 2, rows 1 and 2 show no lock and rows 3
                // and 4 do.
                if (mpref.getInt("SubLevel2",0)>=1){
                    holder.iv_unlock.setVisibility(View.GONE);
                }
                else {
                    holder.iv_unlock.setVisibility(View.VISIBLE);
                }

                // The stars use al_Level2SongData at index 1, while the time text below uses
                // al_leveltimes at the row's position. The two lists must line up index for index
                // for the row to be consistent.
                str_time = Fragment_GuessQuickSnapShot.al_Level2SongData.get(1).str_time.toString();
                Log.e("time", str_time);
                i_timer = Integer.parseInt(str_time);

                // Same bands as row 0; a time of 48 lands in the last one and lights only the
                // middle star.
                if (i_timer >= 1 && i_timer <= 24){

                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small);
                }
                else if (i_timer > 24 && i_timer <= 47){

                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                }
                else if (i_timer > 47 && i_timer <= 70){

                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            }
            else if (obj_beans == getItem(2)){

                holder.tv_commentTittle.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);
                holder.ll_backgroud.setBackgroundResource(R.color.skyBlue);
                // Needs a stored value of 2 or more, so with exactly 1 this row stays locked while
                // row 1 is open.
                if (mpref.getInt("SubLevel2",0)>=2){
                    holder.iv_unlock.setVisibility(View.GONE);
                }
                else {
                    holder.iv_unlock.setVisibility(View.VISIBLE);
                }

                // Reads fixed index 2, so al_Level2SongData must hold at least three entries by
                // the time this row is bound, or get throws IndexOutOfBoundsException.
                str_time = Fragment_GuessQuickSnapShot.al_Level2SongData.get(2).str_time.toString();
                Log.e("time", str_time);
                i_timer = Integer.parseInt(str_time);
                // The upper edge of each band is inclusive: 24 still gives three stars and 47
                // still gives two.
                if (i_timer >= 1 && i_timer <= 24){

                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small);
                }
                else if (i_timer > 24 && i_timer <= 47){


                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
                else if (i_timer > 47 && i_timer <= 70){


                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            }
            else if (obj_beans == getItem(3)){

                holder.tv_commentTittle.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);
                holder.ll_backgroud.setBackgroundResource(R.color.navi_Blue);
                // Row 3 opens at a stored value of 3 or more; a stored 2 leaves it locked.
                if (mpref.getInt("SubLevel2",0)>=3){
                    holder.iv_unlock.setVisibility(View.GONE);
                }
                else {
                    holder.iv_unlock.setVisibility(View.VISIBLE);
                }

                str_time = Fragment_GuessQuickSnapShot.al_Level2SongData.get(3).str_time.toString();
                // Log.e writes each time at error level under the tag "time" on every bind,
                // recycled rows included, so scrolling repeats these entries.
                Log.e("time", str_time);
                i_timer = Integer.parseInt(str_time);
                // A time of 70 is the top of the last band; 71 matches none and leaves the row as
                // it was reset.
                if (i_timer >= 1 && i_timer <= 24){

                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small);
                }
                else if (i_timer > 24 && i_timer <= 47){

                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
                else if (i_timer > 47 && i_timer <= 70){

                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            }
            else if (obj_beans == getItem(4)){

                holder.tv_commentTittle.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);
                // Row 4 is the last row with its own colour and lock threshold; items past index 4
                // get neither from this method.
                holder.ll_backgroud.setBackgroundResource(R.color.DarkGreen);
                if (mpref.getInt("SubLevel2",0)>=4){
                    holder.iv_unlock.setVisibility(View.GONE);
                }
                else {
                    holder.iv_unlock.setVisibility(View.VISIBLE);
                }

                // Needs at least five entries in al_Level2SongData when this row is bound, as this
                // is the highest fixed index read.
                str_time = Fragment_GuessQuickSnapShot.al_Level2SongData.get(4).str_time.toString();
                Log.e("time", str_time);
                i_timer = Integer.parseInt(str_time);
                // Each band makes the same visibility changes and differs only in which stars
                // light up.
                if (i_timer >= 1 && i_timer <= 24){

                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small);
                }
                else if (i_timer > 24 && i_timer <= 47){

                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
                else if (i_timer > 47 && i_timer <= 70){

                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.tv_letsplay.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.tv_commentTittle.setVisibility(View.VISIBLE);
                    holder.tv_comment.setVisibility(View.VISIBLE);
                    holder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    holder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    holder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            }
            // The "" prefix turns the value into a
            // String, so a null time shows the text "null" instead of calling the resource-id
            // overload of setText. get(position) throws if al_leveltimes is shorter than this
            // adapter's list.
            holder.tv_time.setText("" + Fragment_GuessQuickSnapShot.al_leveltimes.get(position).str_time);




        // Returns the same view object that came in when one was recycled, so the list can keep
        // reusing it for later positions.
        return view;
    }
}
