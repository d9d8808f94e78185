/*
 * Builds the rows of a level list. Each of the first five items gets a fixed background colour. It
 * also gets a lock icon that is shown or hidden from the "SubLevels" integer in the default shared
 * preferences, and a star rating with a title and a comment picked from a time value. Those time
 * values are read as text from the static list Fragment_GuessMovieName.al_Level1SongData at the
 * level's index, and the time label comes from Fragment_GuessMovieName.al_leveltimes at the row
 * position. Both lists must be filled before the list is drawn. Row views are inflated once, kept
 * in a ViewHolder set as the view's tag, and reset to defaults and bound again on each getView
 * call.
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

import com.norlatia.latestsongpopquiz.Bean.Bean_GuessMovieName;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessMovieName;
import com.norlatia.quiz.R;

import java.util.ArrayList;

/**
 * Adpater for GuessMovie{@link com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessMovieName}.
 */
public class Adapter_GuessMovieName  extends ArrayAdapter<Bean_GuessMovieName> {
    /**
     * Set by the constructor. getView uses it for the default shared preferences and for the font
     * assets, while inflation goes through getContext().
     */
    Context context;

    ArrayList<Bean_GuessMovieName> Bean_GuessMovieName;

    /**
     * Scratch value for one getView call. Each level branch overwrites it with that level's time
     * text before parsing it, so no value carries over between rows.
     */
    String str_time;

    /**
     * Parsed form of str_time. Only the range checks of the same branch read it, right after it is
     * set.
     */
    int i_timer;

    /**
     * Loaded again each time a new row is inflated. Every inflation overwrites all three fields,
     * and the rows hold whichever Typeface objects were current when they were built.
     */
    Typeface tf_Roboto_Bold,tf_Roboto_Medium,tf_Roboto_Regular;

    /**
     * Fetched fresh at the start of every getView call, so a "SubLevels" value written elsewhere
     * shows up the next time a row is bound.
     */
    SharedPreferences mpref;

    SharedPreferences.Editor mEditor;

    //Constructor
    public Adapter_GuessMovieName(Context context, ArrayList<Bean_GuessMovieName> Bean_GuessMovieName) {
        // The list passed here is what getItem and getCount answer from, so getItem(position) in
        // getView reads the caller's list. The layout id is the same one getView inflates.
        super(context, R.layout.adapter_guessmoviename,Bean_GuessMovieName);
        this.context=context;
    }

    //ViewHolder for views
    public class  ViewHolder{

        /**
         * Text views of one row, found once when the row is inflated. Rebinding a recycled row
         * then skips the findViewById lookups.
         */
        TextView tv_time,tv_comment,tv_commentTittle,tv_letsplay;

        /**
         * iv_unlock is the lock icon, the three stars form the rating, and iv_play pairs with
         * tv_letsplay as the not-yet-played prompt.
         */
        ImageView iv_unlock,iv_star1,iv_star2,iv_star3,iv_play;

        /**
         * Root area whose background colour marks which of the five levels the row shows.
         */
        LinearLayout ll_backgroud;

    }

    //Getting views for level
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Read on every call, because the lock checks below compare "SubLevels" with each level's
        // threshold. A missing key counts as 0, so every lock except the first stays visible.
        mpref=PreferenceManager.getDefaultSharedPreferences(context);

        // Views are found only when a new row view is inflated; a recycled convertView is bound
        // again below for its new position.
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row layout params suited to the
            // list without adding it to the parent, since the list view adds the returned row
            // itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_guessmoviename, parent, false);
            // This holder lives only inside the branch. The shared code below always reads the
            // holder back from the tag, for new and recycled rows alike.
            final ViewHolder viewHolder = new ViewHolder();

            //Getting views from adapter_guessmoviename
            viewHolder.tv_letsplay = (TextView) convertView.findViewById(R.id.tv_adapter_guessmoviename_letsplay);

            // The lock icon. Each of the five level branches sets its visibility explicitly,
            // because the reset block below does not touch it.
            viewHolder.iv_unlock = (ImageView) convertView.findViewById(R.id.iv_adapter_guessmoviename_lock);

            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_adapter_guessmoviename_time);

            viewHolder.tv_comment = (TextView) convertView.findViewById(R.id.tv_adapter_guessmoviename_level_comment);

            viewHolder.tv_commentTittle = (TextView) convertView.findViewById(R.id.tv_adapter_guessmoviename_level);

            viewHolder.ll_backgroud = (LinearLayout) convertView.findViewById(R.id.ll_adapter_guessmovie_background);

            viewHolder.iv_star1 = (ImageView) convertView.findViewById(R.id.iv_adapter_guessmoviename_star1);
            viewHolder.iv_star2 = (ImageView) convertView.findViewById(R.id.iv_adapter_guessmoviename_star2);
            viewHolder.iv_star3 = (ImageView) convertView.findViewById(R.id.iv_adapter_guessmoviename_star3);

            // The play icon gets no typeface. Only its visibility changes, together with
            // tv_letsplay.
            viewHolder.iv_play = (ImageView) convertView.findViewById(R.id.iv_adapter_guessmoviename_play);
            //Finding typeface
            tf_Roboto_Bold= Typeface.createFromAsset(context.getAssets(), "Roboto-Bold_0.ttf");
            // createFromAsset reads the font files from the app's assets folder. The file names
            // must match the assets exactly.
            tf_Roboto_Medium= Typeface.createFromAsset(context.getAssets(), "Roboto-Medium_0.ttf");
            tf_Roboto_Regular= Typeface.createFromAsset(context.getAssets(), "Roboto-Regular_0.ttf");

            //Setting up backgroud for star
            viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
            // Same deactivated stars as the reset below. For a new row this only sets the look the
            // row has before that reset runs.
            viewHolder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
            viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

            //Setting up typeface
            viewHolder.tv_letsplay.setTypeface(tf_Roboto_Regular);
            // The time label and the rating title use the medium weight. The prompt and the
            // comment use the regular weight.
            viewHolder.tv_time.setTypeface(tf_Roboto_Medium);
            viewHolder.tv_comment.setTypeface(tf_Roboto_Regular);
            viewHolder.tv_commentTittle.setTypeface(tf_Roboto_Medium);
            // The holder is stored on the row so the cast below the branch can read it
            // back. Views inflated from another layout would carry no ViewHolder tag.
            convertView.setTag(viewHolder);
        }
        // Recovers the holder for both new and recycled rows, so the code below runs the same way
        // in either case.
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // A recycled row first goes back to the defaults of a new one: deactivated stars, and
        // Let's play and Play shown until a time hides them.
        viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
        // Every row starts with no active stars. Only a time between 1 and 90 in one of the level
        // branches turns any of them on.
        viewHolder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
        viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
        viewHolder.tv_letsplay.setVisibility(View.VISIBLE);
        // Play and Let's play stay visible unless a rating branch hides them, which marks the
        // level as not yet timed.
        viewHolder.iv_play.setVisibility(View.VISIBLE);

            //Opening level
            Bean_GuessMovieName obj_beans = getItem(position);

            //Level 1 is always freee
            if (obj_beans == getItem(0)) {

                // The branch is chosen by comparing object references with getItem(0) through
                // getItem(4), in that order. For example, position 3 fails the checks against
                // items 0, 1 and 2 and then matches item 3. If one bean object sat at two
                // positions, both rows would take the first matching branch. Positions from 5 on
                // match none and get only the reset defaults and the time text.
                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);
                // The first level's lock is hidden whatever "SubLevels" holds. This is the only
                // branch that ignores the preference.
                viewHolder.iv_unlock.setVisibility(View.GONE);
                //Getiing time of each chalicnge
                str_time = Fragment_GuessMovieName.al_Level1SongData.get(0).str_time.toString();

                // Logs the raw time text at error level under the tag "time" on every bind of this
                // row.
                Log.e("time",str_time);

                // Integer.parseInt accepts only an optional sign and decimal digits. Empty or
                // non-numeric text throws NumberFormatException out of getView.
                i_timer = Integer.parseInt(str_time);

                // Lower times give better ratings. 1 to 30 is excellent, 31 to 60 is good, and 61
                // to 90 is poor; for example, "45" parses to 45 and takes the good branch. Zero,
                // negative values and values above 90 match no branch, so the row keeps Let's
                // play, Play and three deactivated stars, with the comment views hidden.
                if(i_timer>=1 && i_timer<=30){

                    //Setting Background by time
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    // Brings back the title and comment that the branch hid at its start, now that
                    // a rating exists to show.
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setText(R.string.excellent);
                    viewHolder.tv_comment.setText(R.string.excellent_comment);
                    // Excellent lights both small stars around the big centre star: small, big,
                    // small.
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);
                }
                else if(i_timer>30 && i_timer<=60)
                {
                    //Setting up background
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setText(R.string.good);
                    viewHolder.tv_comment.setText(R.string.good_comment);
                    // Good keeps the left small star and the big star but turns the right star
                    // off, showing two of three.
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }
                else if(i_timer>60 && i_timer<=90)
                {
                    //Setting up background
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setText(R.string.poor);
                    viewHolder.tv_comment.setText(R.string.poor_comment);
                    // Poor turns both small stars off and leaves only the big centre star. The
                    // centre star is therefore active for every rating from 1 to 90.
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }

                // Set after the rating block, so the first level is pink whatever its time is,
                // including times outside 1 to 90.
                viewHolder.ll_backgroud.setBackgroundResource(R.color.pink);



            }

            //Level 2 shows a lock until at least 1 sub level is unlocked
            else if (obj_beans == getItem(1)) {


                // Like the first level, the rating texts start hidden and come back only if the
                // time falls in 1 to 90.
                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                // The colour is set before the lock check, so a locked second level still shows
                // its light yellow background under the lock icon.
                viewHolder.ll_backgroud.setBackgroundResource(R.color.light_yellow);
                // For example, with "SubLevels" at 2 the locks of the second and third levels are
                // hidden. The fourth and fifth stay locked, since their thresholds are 3 and 4.
                if(mpref.getInt("SubLevels",0)>=1) {
                viewHolder.iv_unlock.setVisibility(View.GONE);


                }
                else {

                    // Showing the lock does not stop the rating below. A locked row with a time in
                    // 1 to 90 still shows its stars and comment.
                    viewHolder.iv_unlock.setVisibility(View.VISIBLE);
                }
                // Reads entry 1 of the same static list. The index is tied to the branch, not to
                // position, so it always agrees with the item matched above.
                str_time = Fragment_GuessMovieName.al_Level1SongData.get(1).str_time.toString();

                Log.e("time",str_time);



                // Same parse as the first level, with the same NumberFormatException on text that
                // is not an integer.
                i_timer = Integer.parseInt(str_time);

                // Same three time ranges as the first level, giving the same titles, comments and
                // star patterns.
                if(i_timer>=1 && i_timer<=30){

                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setText(R.string.excellent);
                    viewHolder.tv_comment.setText(R.string.excellent_comment);
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);
                }
                else if(i_timer>30 && i_timer<=60)
                {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setText(R.string.good);
                    viewHolder.tv_comment.setText(R.string.good_comment);
                    // Good pattern again: left small star and big star active, right star off.
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);

                }
                else if(i_timer>60 && i_timer<=90)
                {
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setText(R.string.poor);
                    viewHolder.tv_comment.setText(R.string.poor_comment);
                    // Poor pattern again: only the big centre star stays active.
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                }

            }

            //Level 3 shows a lock until at least 2 sub levels are unlocked
            else if (obj_beans == getItem(2)) {



                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                // Sky blue marks the third level. It is set before the lock check, as in the other
                // levels.
                viewHolder.ll_backgroud.setBackgroundResource(R.color.skyBlue);
                // Needs a "SubLevels" value of 2 or more. A value of 1 still shows this lock while
                // the second level's lock is hidden.
                if(mpref.getInt("SubLevels",0)>=2) {
                    viewHolder.iv_unlock.setVisibility(View.GONE);
                }
                else {

                    viewHolder.iv_unlock.setVisibility(View.VISIBLE);
                }
                // Time for the third level, always read from index 2 of the static list.
                str_time = Fragment_GuessMovieName.al_Level1SongData.get(2).str_time.toString();

                Log.e("time",str_time);



                // Parsed the same way as the other levels, so the same input rules hold.
                i_timer = Integer.parseInt(str_time);

                // Same ranges and outcomes as the first level.
                if(i_timer>=1 && i_timer<=30){

                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setText(R.string.excellent);
                    viewHolder.tv_comment.setText(R.string.excellent_comment);
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);
                }
                else if(i_timer>30 && i_timer<=60)
                {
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

                }
                else if(i_timer>60 && i_timer<=90)
                {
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

            //Level 4 shows a lock until at least 3 sub levels are unlocked
            else if (obj_beans == getItem(3)) {

                // Rating texts start hidden, as for the other levels.
                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);

                // Navy blue marks the fourth level.
                viewHolder.ll_backgroud.setBackgroundResource(R.color.navi_Blue);
                // Hidden only when "SubLevels" is 3 or more.
                if(mpref.getInt("SubLevels",0)>=3) {
                    viewHolder.iv_unlock.setVisibility(View.GONE);
                }
                else {

                    viewHolder.iv_unlock.setVisibility(View.VISIBLE);
                }
                // Time for the fourth level, from index 3 of the static list.
                str_time = Fragment_GuessMovieName.al_Level1SongData.get(3).str_time.toString();

                Log.e("time",str_time);

                i_timer = Integer.parseInt(str_time);

                // This branch sets the stars before the texts, the reverse of the earlier levels.
                // The finished row looks the same because no call depends on another.
                if(i_timer>=1 && i_timer<=30){

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);

                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setText(R.string.excellent);
                    viewHolder.tv_comment.setText(R.string.excellent_comment);
                }
                else if(i_timer>30 && i_timer<=60)
                {

                    // Good pattern: left small star and big star active, right star off.
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setText(R.string.good);
                    viewHolder.tv_comment.setText(R.string.good_comment);
                }
                else if(i_timer>60 && i_timer<=90)
                {


                    // Poor pattern: only the big centre star stays active.
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setText(R.string.poor);
                    viewHolder.tv_comment.setText(R.string.poor_comment);

                }
            }

            //Level 5 shows a lock until at least 4 sub levels are unlocked
            else if (obj_beans == getItem(4)) {


                // Rating texts start hidden, as for the other levels.
                viewHolder.tv_commentTittle.setVisibility(View.GONE);
                viewHolder.tv_comment.setVisibility(View.GONE);
                // Dark green marks the fifth level.
                viewHolder.ll_backgroud.setBackgroundResource(R.color.DarkGreen);
                // Needs a "SubLevels" value of 4 or more. At 4 every lock among the five levels is
                // hidden, and any higher value changes nothing further.
                if(mpref.getInt("SubLevels",0)>=4) {
                    viewHolder.iv_unlock.setVisibility(View.GONE);
                }
                else {

                    viewHolder.iv_unlock.setVisibility(View.VISIBLE);
                }
                // Time for the fifth level, from index 4 of the static list. This is the highest
                // index read, so the list needs at least five entries.
                str_time = Fragment_GuessMovieName.al_Level1SongData.get(4).str_time.toString();

                Log.e("time",str_time);

                // Parsed the same way as the other levels, so the same input rules hold.
                i_timer = Integer.parseInt(str_time);

                // Same ranges and outcomes as the first level.
                if(i_timer>=1 && i_timer<=30){

                    //Setting up background

                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setText(R.string.excellent);
                    viewHolder.tv_comment.setText(R.string.excellent_comment);
                }
                else if(i_timer>30 && i_timer<=60)
                {

                    // Good pattern: left small star and big star active, right star off.
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setText(R.string.good);
                    viewHolder.tv_comment.setText(R.string.good_comment);
                }
                else if(i_timer>60 && i_timer<=90)
                {

                    // Poor pattern: only the big centre star stays active.
                    viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
                    viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.tv_letsplay.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.tv_comment.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
                    viewHolder.tv_commentTittle.setText(R.string.poor);
                    viewHolder.tv_comment.setText(R.string.poor_comment);

                }
            }

            // The time text comes from al_leveltimes at the same position, so that list must be at
            // least as long as this adapter's items. The empty-string concatenation turns the
            // value returned by getI_time into text.
            viewHolder.tv_time.setText(""+ Fragment_GuessMovieName.al_leveltimes.get(position).getI_time());

        // Returns the same row object, new or recycled, with its ViewHolder still set as the tag
        // for the next time the list reuses it.
        return convertView;
    }
}
