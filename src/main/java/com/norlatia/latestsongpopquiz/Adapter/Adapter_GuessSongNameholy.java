/*
 * Binds the rows of a quiz level list, where each row shows a recorded time, a lock icon and a
 * star rating. getView inflates or reuses a row and caches its child views in a ViewHolder tag. It
 * then resets the states that only some branches set and picks a branch by which of the first five
 * items the row's bean is. Each branch reads an unlock count from default SharedPreferences under
 * "SubLevel3holy" and a time from the fragment's static al_Level3SongData, and the time label
 * reads the fragment's static al_leveltimes, so both static lists must be filled before the list
 * draws.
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

import com.norlatia.latestsongpopquiz.Bean.Bean_GuessSongName;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessSongNameholy;
import com.norlatia.quiz.R;

import java.util.ArrayList;

/**
 * The beans are compared only by identity to choose a branch, and their count sets the number of
 * rows; the text and ratings shown come from the fragment's static lists rather than from the
 * bean's own fields.
 */
public class Adapter_GuessSongNameholy extends ArrayAdapter<Bean_GuessSongName> {
    /**
     * These hold the fonts from the most recent row inflation and are overwritten each time a new
     * row is created, so every inflated row reloads all three from assets.
     */
    Typeface tf_Roboto_Bold,tf_Roboto_Medium,tf_Roboto_Regular;
     /**
      * Scratch value holding the parsed time of whichever branch ran last; it is reassigned before
      * each read, so nothing carries over between calls.
      */
     int i_timer;
    String str_time;
    Context context;
    /**
     * Reassigned at the start of every getView call, so it always refers to the default
     * preferences of the stored context.
     */
    SharedPreferences mpref;
    SharedPreferences.Editor mEditor;

    // Constructor
    public Adapter_GuessSongNameholy(Context c, ArrayList<Bean_GuessSongName> myArrlist) {
        // The list goes to ArrayAdapter, which then answers getCount and getItem from it. getView
        // inflates the same layout itself, so the id passed here matters only to base-class code
        // paths that this class overrides.
        super(c,R.layout.adapter_guessmoviename,myArrlist);
        // Kept for the preference lookup and the asset fonts in getView.
        context = c;
    }
    ArrayList<Bean_GuessSongName> Bean_GuessSongName ;
    /**
     * Caches the ten child views of one row so a reused row skips findViewById; an instance lives
     * in the row's tag for as long as that view is recycled.
     */
    public class ViewHolder {
        ImageView iv_play;
        ImageView iv_star1;
        ImageView iv_star2;
        ImageView iv_star3;
        ImageView iv_unlock;
        LinearLayout ll_backgroud;
        TextView tv_comment;
        TextView tv_commentTittle;
        TextView tv_letsplay;
        TextView tv_time;
    }

    /**
     * Builds one row: inflates it or reuses convertView, resets its per-row states, applies
     * colour, lock and stars for positions 0 to 4, and sets the time label for every position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the "SubLevel3holy" integer is read from these preferences, and nothing is written
        // to them here.
        mpref=PreferenceManager.getDefaultSharedPreferences(context);
        // The view lookups and font loads happen only when a row is first inflated. A recycled
        // convertView keeps its holder, and the binding after this block, including stars, lock
        // and time text, runs for every row.
        if (convertView==null){
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it, since the list view attaches returned rows itself.
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.adapter_guessmoviename,parent,false);
            ViewHolder viewholder=new ViewHolder();
            viewholder.tv_letsplay=(TextView)convertView.findViewById(R.id.tv_adapter_guessmoviename_letsplay);
            viewholder.tv_time=(TextView)convertView.findViewById(R.id.tv_adapter_guessmoviename_time);
            viewholder.tv_comment=(TextView)convertView.findViewById(R.id.tv_adapter_guessmoviename_level_comment);
            viewholder.tv_commentTittle=(TextView)convertView.findViewById(R.id.tv_adapter_guessmoviename_level);
            viewholder.ll_backgroud=(LinearLayout)convertView.findViewById(R.id.ll_adapter_guessmovie_background);
            viewholder.iv_star1=(ImageView)convertView.findViewById(R.id.iv_adapter_guessmoviename_star1);
            viewholder.iv_star2=(ImageView)convertView.findViewById(R.id.iv_adapter_guessmoviename_star2);
            viewholder.iv_play=(ImageView)convertView.findViewById(R.id.iv_adapter_guessmoviename_play);
            viewholder.iv_unlock=(ImageView)convertView.findViewById(R.id.iv_adapter_guessmoviename_lock);
            viewholder.iv_star3=(ImageView)convertView.findViewById(R.id.iv_adapter_guessmoviename_star3);
            // Typeface.createFromAsset reads each font file from the assets folder, so these names
            // must match files bundled there.
            tf_Roboto_Bold=Typeface.createFromAsset(context.getAssets(), "Roboto-Bold_0.ttf");
            tf_Roboto_Medium=Typeface.createFromAsset(context.getAssets(), "Roboto-Medium_0.ttf");
            tf_Roboto_Regular=Typeface.createFromAsset(context.getAssets(), "Roboto-Regular_0.ttf");
            viewholder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
            viewholder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
            viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
            viewholder.tv_letsplay.setTypeface(tf_Roboto_Regular);
            viewholder.tv_time.setTypeface(tf_Roboto_Medium);
            viewholder.tv_comment.setTypeface(tf_Roboto_Regular);
            viewholder.tv_commentTittle.setTypeface(tf_Roboto_Medium);
            // The holder stored here is what the cast below reads back; a reused view must carry a
            // ViewHolder tag for that cast to work.
            convertView.setTag(viewholder);
        }
        // Both fresh and recycled rows reach this point with their holder in the tag, so the
        // binding below runs the same way for either.
        ViewHolder viewholder=(ViewHolder)convertView.getTag();
        // A recycled row still shows what it last showed: the states that only some branches set
        // go back to their layout and creation defaults first.
        viewholder.tv_letsplay.setVisibility(View.VISIBLE);
        viewholder.iv_play.setVisibility(View.VISIBLE);
        viewholder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
        viewholder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
        viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
            // The branches below compare by reference, not equals, so a bean object that also sits
            // at an earlier index takes that earlier index's branch. Positions past 4 match no
            // branch and get only the reset above and the time label.
            Bean_GuessSongName obj_beans=getItem(position);
            // Stars depend on the time taken: 1-14 earns three, 15-27 two, 28-50 one
            if (obj_beans==getItem(0)){
                // Position 0 hides its lock on every path, so the first level always shows as open
                // whatever the stored count is.
                viewholder.tv_commentTittle.setVisibility(View.GONE);
                viewholder.tv_comment.setVisibility(View.GONE);
                viewholder.ll_backgroud.setBackgroundResource(R.color.pink);
                viewholder.iv_unlock.setVisibility(View.GONE);
                // The rating time comes from al_Level3SongData, while the displayed time comes
                // from al_leveltimes. Both lists need an entry for each of the first five
                // positions. A null str_time fails at toString.
                str_time=Fragment_GuessSongNameholy.al_Level3SongData.get(0).str_time.toString();
                Log.e("time",str_time);
                // parseInt throws NumberFormatException for text that is not a plain integer, such
                // as "" or "12s". A parsed value below 1 or above 50 matches none of the three
                // bands, so the row keeps its reset look: play visible and all stars inactive.
                i_timer=Integer .parseInt(str_time);
                // Both ends of this band are included: 1 and 14 give three lit stars, while 15
                // moves on to the next test.
                if (i_timer>=1 && i_timer<=14){
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewholder.tv_comment.setVisibility(View.VISIBLE);
                    viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewholder.iv_star3.setBackgroundResource(R.drawable.star_small);

                }else if (i_timer>14 && i_timer<=27){
                    // Example: a time of 20 fails the first test, then meets 20 > 14 and 20 <= 27,
                    // so the first two stars light up and the third stays inactive.
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewholder.tv_comment.setVisibility(View.VISIBLE);
                    viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }else if(i_timer > 27 && i_timer<=50){
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewholder.tv_comment.setVisibility(View.VISIBLE);
                    viewholder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            }
            else if (obj_beans==getItem(1)){
                viewholder.tv_commentTittle.setVisibility(View.GONE);
                viewholder.tv_comment.setVisibility(View.GONE);
                viewholder.ll_backgroud.setBackgroundResource(R.color.light_yellow);
                // The stored count works as the number of levels unlocked beyond the first. With
                // no saved value the default 0 keeps this lock visible, and a value of 1 or more
                // hides it.
                if (mpref.getInt("SubLevel3holy",0)>=1){
                    viewholder.iv_unlock.setVisibility(View.GONE);
                }else {
                    viewholder.iv_unlock.setVisibility(View.VISIBLE);
                }
                // Each branch reads the fixed index that matches its own position, so the rating
                // for row 1 always comes from the second entry of al_Level3SongData.
                str_time=Fragment_GuessSongNameholy.al_Level3SongData.get(1).str_time.toString();
                Log.e("time",str_time);
                i_timer=Integer .parseInt(str_time);
                if (i_timer>=1 && i_timer<=14){
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewholder.tv_comment.setVisibility(View.VISIBLE);
                    viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewholder.iv_star3.setBackgroundResource(R.drawable.star_small);

                }else if (i_timer>14 && i_timer<=27){
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewholder.tv_comment.setVisibility(View.VISIBLE);
                    viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }else if(i_timer > 27 && i_timer<=50){
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewholder.tv_comment.setVisibility(View.VISIBLE);
                    viewholder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            }
            else if (obj_beans==getItem(2)){
                viewholder.tv_commentTittle.setVisibility(View.GONE);
                viewholder.tv_comment.setVisibility(View.GONE);
                viewholder.ll_backgroud.setBackgroundResource(R.color.skyBlue);
                // Example: with "SubLevel3holy" at 1, row 1 is open but row 2 stays locked,
                // because 1 is not >= 2.
                if (mpref.getInt("SubLevel3holy",0)>=2){
                    viewholder.iv_unlock.setVisibility(View.GONE);
                }else {
                    viewholder.iv_unlock.setVisibility(View.VISIBLE);
                }
                str_time=Fragment_GuessSongNameholy.al_Level3SongData.get(2).str_time.toString();
                Log.e("time",str_time);
                i_timer=Integer .parseInt(str_time);
                if (i_timer>=1 && i_timer<=14){
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewholder.tv_comment.setVisibility(View.VISIBLE);
                    viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewholder.iv_star3.setBackgroundResource(R.drawable.star_small);

                }else if (i_timer>14 && i_timer<=27){
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewholder.tv_comment.setVisibility(View.VISIBLE);
                    viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }else if(i_timer > 27 && i_timer<=50){
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewholder.tv_comment.setVisibility(View.VISIBLE);
                    viewholder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            }
            else if (obj_beans==getItem(3)){
                viewholder.tv_commentTittle.setVisibility(View.GONE);
                viewholder.tv_comment.setVisibility(View.GONE);
                viewholder.ll_backgroud.setBackgroundResource(R.color.navi_Blue);
                // Row 3 opens only once the stored count reaches 3, following the same pattern of
                // one more level per unit.
                if (mpref.getInt("SubLevel3holy",0)>=3){
                    viewholder.iv_unlock.setVisibility(View.GONE);
                }else {
                    viewholder.iv_unlock.setVisibility(View.VISIBLE);
                }
                str_time=Fragment_GuessSongNameholy.al_Level3SongData.get(3).str_time.toString();
                Log.e("time",str_time);
                i_timer=Integer .parseInt(str_time);
                if (i_timer>=1 && i_timer<=14){
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewholder.tv_comment.setVisibility(View.VISIBLE);
                    viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewholder.iv_star3.setBackgroundResource(R.drawable.star_small);

                }else if (i_timer>14 && i_timer<=27){
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewholder.tv_comment.setVisibility(View.VISIBLE);
                    viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }else if(i_timer > 27 && i_timer<=50){
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewholder.tv_comment.setVisibility(View.VISIBLE);
                    viewholder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            }
            else if (obj_beans==getItem(4)){
                viewholder.tv_commentTittle.setVisibility(View.GONE);
                viewholder.tv_comment.setVisibility(View.GONE);
                viewholder.ll_backgroud.setBackgroundResource(R.color.DarkGreen);
                // Row 4 needs a stored count of at least 4; raising the count past 4 changes
                // nothing further here, since later rows have no lock branch.
                if (mpref.getInt("SubLevel3holy",0)>=4){
                    viewholder.iv_unlock.setVisibility(View.GONE);
                }else {
                    viewholder.iv_unlock.setVisibility(View.VISIBLE);
                }
                str_time=Fragment_GuessSongNameholy.al_Level3SongData.get(4).str_time.toString();
                Log.e("time",str_time);
                i_timer=Integer .parseInt(str_time);
                // Uses the same three bands as the rows above, and only this row's background
                // colour and lock threshold differ.
                if (i_timer>=1 && i_timer<=14){
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewholder.tv_comment.setVisibility(View.VISIBLE);
                    viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewholder.iv_star3.setBackgroundResource(R.drawable.star_small);

                }else if (i_timer>14 && i_timer<=27){
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewholder.tv_comment.setVisibility(View.VISIBLE);
                    viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }else if(i_timer > 27 && i_timer<=50){
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.tv_letsplay.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewholder.tv_comment.setVisibility(View.VISIBLE);
                    viewholder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
            }

            // The time label is filled by position from al_leveltimes. An index past that list's
            // end throws IndexOutOfBoundsException. The leading "" turns a null str_time into the
            // text "null" rather than throwing.
            viewholder.tv_time.setText(""+Fragment_GuessSongNameholy.al_leveltimes.get(position).str_time);


        // The same view, inflated or reused and now bound for this position, is returned.
        return convertView;
    }





}
