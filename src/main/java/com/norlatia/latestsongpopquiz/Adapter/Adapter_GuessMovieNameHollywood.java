/*
 * An ArrayAdapter that draws up to five level rows, each with a fixed background colour, a lock
 * icon, a time label and a rating built from stars and text. getView inflates a row or reuses a
 * recycled one through its ViewHolder tag, resets the stars and play prompt, then picks a branch
 * by comparing the item with getItem(0) to getItem(4). Each branch reads the time string at the
 * same index from the static Fragment_GuessMovieNameHollywood.al_Level1SongData list, parses it,
 * and maps it to excellent, good or poor. Rows 1 to 4 also compare the "SubLevelsholy" preference
 * with their index to decide whether the lock shows. The fragment's static lists must be filled
 * before the list is drawn, because every bind reads them directly.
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
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessMovieNameHollywood;
import com.norlatia.quiz.R;

import java.util.ArrayList;

/**
 * ArrayAdapter supplies getItem and getCount from the list passed to the constructor, and the list
 * view calls getView once for each visible row.
 */
public class Adapter_GuessMovieNameHollywood extends ArrayAdapter<Bean_GuessMovieName> {

	/**
	 * Kept from the constructor for the preference lookup and the asset fonts in getView.
	 */
	Context context;
     ArrayList<Bean_GuessMovieName> Bean_GuessMovieName;
	SharedPreferences mpref;
	SharedPreferences.Editor mEditor;
	/**
	 * Reassigned each time a new row is inflated and then applied to that row's text views, so a
	 * recycled row keeps the fonts it got when it was inflated.
	 */
	Typeface tf_Roboto_Medium,tf_Roboto_Regular,tf_Roboto_Bold;
	/**
	 * i_timer and str_time are scratch values overwritten on every bind: the raw time text of the
	 * current row and its parsed integer.
	 */
	int i_timer;
	String str_time;
	
	/**
	 * The layout id passed to super is the same one getView inflates itself, and getView is
	 * overridden, so ArrayAdapter's default text binding never runs.
	 */
	public Adapter_GuessMovieNameHollywood(final Context context, final ArrayList<Bean_GuessMovieName> object) {
		super(context, R.layout.adapter_guessmoviename, object);
		this.context = context;

	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		// The preferences are fetched again on every call, so a change to "SubLevelsholy" takes
		// effect on the next call.
		mpref = PreferenceManager.getDefaultSharedPreferences(context);
		// Only a null convertView leads to inflation. A non-null one is a recycled row that
		// already carries its ViewHolder tag, so the findViewById lookups run once per row view.
		if (view == null) {

			view = LayoutInflater.from(getContext()).inflate(
					R.layout.adapter_guessmoviename, parent,false);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tv_letsplay = (TextView) view
					.findViewById(R.id.tv_adapter_guessmoviename_letsplay);
			viewHolder.iv_unlock = (ImageView) view
					.findViewById(R.id.iv_adapter_guessmoviename_lock);
			viewHolder.tv_time = (TextView) view
					.findViewById(R.id.tv_adapter_guessmoviename_time);
			viewHolder.tv_comment = (TextView) view
					.findViewById(R.id.tv_adapter_guessmoviename_level_comment);
			viewHolder.tv_commentTittle = (TextView) view
					.findViewById(R.id.tv_adapter_guessmoviename_level);
			viewHolder.ll_backgroud=(LinearLayout)view
					.findViewById(R.id.ll_adapter_guessmovie_background);
			viewHolder.iv_star1=(ImageView) view
					.findViewById(R.id.iv_adapter_guessmoviename_star1);
			viewHolder.iv_star2=(ImageView) view
					.findViewById(R.id.iv_adapter_guessmoviename_star2);
			viewHolder.iv_star3=(ImageView) view
					.findViewById(R.id.iv_adapter_guessmoviename_star3);
			viewHolder.iv_play=(ImageView) view
					.findViewById(R.id.iv_adapter_guessmoviename_play);
			
			
			
			
			// Fonts are loaded from assets only when a row is inflated. The three font files must
			// exist in assets, or createFromAsset fails for the new row.
			tf_Roboto_Bold     = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold_0.ttf");
			tf_Roboto_Medium   = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium_0.ttf");
			tf_Roboto_Regular  = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular_0.ttf");
			// The same three calls run again for every bind just below, so these matter only until
			// that reset.
			viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
			viewHolder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
			viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
			
			
			
			viewHolder.tv_letsplay.setTypeface(tf_Roboto_Regular);
			viewHolder.tv_time.setTypeface(tf_Roboto_Medium);
			viewHolder.tv_comment.setTypeface(tf_Roboto_Regular);
			viewHolder.tv_commentTittle.setTypeface(tf_Roboto_Medium);
			// Storing the holder as the tag lets the recycled path skip inflation. Without it,
			// getTag would return null for this view and the cast below would give a null holder.
			view.setTag(viewHolder);
		}
		// Valid on both paths: a new view has just received its tag, and a recycled one still has
		// it.
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		// A recycled row first goes back to the defaults of a new one: deactivated stars, and
		// Let's play and Play shown until a time hides them.
		viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
		viewHolder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
		viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
		viewHolder.tv_letsplay.setVisibility(View.VISIBLE);
		viewHolder.iv_play.setVisibility(View.VISIBLE);
			// obj_beans is the item for the position whose view is being bound. It is used only
			// to choose a branch below.
			final Bean_GuessMovieName obj_beans = getItem(position);			
			// Rating and stars depend on the time the level took: 1-30 excellent, 31-60 good, 61-90 poor
			if(obj_beans==getItem(0))
			{
				// Branches are chosen by reference equality, so an object that appears at two
				// positions makes both rows take the branch of its first position. Row 0 never
				// shows the lock and keeps the rating text hidden unless its time falls in a band.
				viewHolder.tv_commentTittle.setVisibility(View.GONE);
				viewHolder.tv_comment.setVisibility(View.GONE);
				viewHolder.iv_unlock.setVisibility(View.GONE);
				// The rating time comes from index 0 of the static al_Level1SongData list, not
				// from obj_beans. That list must have this entry, and its str_time must be
				// non-null.
				str_time=Fragment_GuessMovieNameHollywood.al_Level1SongData.get(0).str_time.toString();
				Log.e("time", str_time);
				// parseInt accepts only a plain integer. Text such as "12s" or " 45" throws
				// NumberFormatException, which ends getView for this row.
				i_timer=Integer.parseInt(str_time);
				// Worked example: "45" parses to 45, fails 1 to 30, matches 31 to 60 and shows
				// good. A value of 0, a negative number, or 91 and above matches no band, so the
				// row keeps Let's play, Play and three dark stars from the reset.
				if(i_timer>=1 && i_timer<=30)
				{	
					// Once a band matches, the play prompt gives way to the rating title and
					// comment.
					viewHolder.tv_letsplay.setVisibility(View.GONE);
					viewHolder.tv_letsplay.setVisibility(View.GONE);
					viewHolder.iv_play.setVisibility(View.GONE);
					viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
					viewHolder.tv_comment.setVisibility(View.VISIBLE);
					viewHolder.tv_commentTittle.setText(R.string.excellent);
					viewHolder.tv_comment.setText(R.string.excellent_comment);
					// Excellent lights all three stars with the big one in the middle. Good leaves
					// the third star dark, and poor lights only the middle star.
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
				
				// Row 0 is pink. The rating branches never touch ll_backgroud, so setting the
				// colour after them here, rather than before as rows 1 to 4 do, gives the same
				// result.
				viewHolder.ll_backgroud.setBackgroundResource(R.color.pink);
			}
			else if(obj_beans==getItem(1))
			{
				// For rows 1 to 4 the rating text starts hidden and appears only if one of the
				// time bands below matches.
				viewHolder.tv_commentTittle.setVisibility(View.GONE);
				viewHolder.tv_comment.setVisibility(View.GONE);
				
				// Each of rows 1 to 4 has its own fixed background colour, so the colour alone
				// shows which branch bound a row.
				viewHolder.ll_backgroud.setBackgroundResource(R.color.light_yellow);
				// Row k hides the lock once "SubLevelsholy" is at least k, and the default of 0
				// locks rows 1 to 4. Example: a stored 2 unlocks rows 1 and 2 and leaves rows 3
				// and 4 locked.
				if(mpref.getInt("SubLevelsholy", 0)>=1)
				{	
					viewHolder.iv_unlock.setVisibility(View.GONE);
				}
				else
				{	
					viewHolder.iv_unlock.setVisibility(View.VISIBLE);
				}
				
				
				// Same parsing and bands as row 0, reading index 1 of al_Level1SongData. Each
				// later branch reads the index that matches its own row.
				str_time=Fragment_GuessMovieNameHollywood.al_Level1SongData.get(1).str_time.toString();
				Log.e("time", str_time);
				i_timer=Integer.parseInt(str_time);
				if(i_timer>=1 && i_timer<=30)
				{	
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
			else if(obj_beans==getItem(2))
			{
				viewHolder.tv_commentTittle.setVisibility(View.GONE);
				viewHolder.tv_comment.setVisibility(View.GONE);
				viewHolder.ll_backgroud.setBackgroundResource(R.color.skyBlue);
				// Threshold 2: this row unlocks once the preference reaches 2.
				if(mpref.getInt("SubLevelsholy", 0)>=2)
				{	
					viewHolder.iv_unlock.setVisibility(View.GONE);
				}
				else
				{	
					viewHolder.iv_unlock.setVisibility(View.VISIBLE);
				}
				
				
				// Reads index 2, so al_Level1SongData needs at least three entries whenever this
				// row is shown.
				str_time=Fragment_GuessMovieNameHollywood.al_Level1SongData.get(2).str_time.toString();
				Log.e("time", str_time);
				i_timer=Integer.parseInt(str_time);
				if(i_timer>=1 && i_timer<=30)
				{	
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
			else if(obj_beans==getItem(3))
			{
				viewHolder.tv_commentTittle.setVisibility(View.GONE);
				viewHolder.tv_comment.setVisibility(View.GONE);
				viewHolder.ll_backgroud.setBackgroundResource(R.color.navi_Blue);
				// Threshold 3: this row unlocks once the preference reaches 3.
				if(mpref.getInt("SubLevelsholy", 0)>=3)
				{	
					viewHolder.iv_unlock.setVisibility(View.GONE);
				}
				else
				{	
					viewHolder.iv_unlock.setVisibility(View.VISIBLE);
				}
				
				
				str_time=Fragment_GuessMovieNameHollywood.al_Level1SongData.get(3).str_time.toString();
				Log.e("time", str_time);
				i_timer=Integer.parseInt(str_time);
				if(i_timer>=1 && i_timer<=30)
				{	
					// Rows 3 and 4 set the stars before changing visibility. The order has no
					// visible effect, because all the calls finish before the row is drawn.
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
			else if(obj_beans==getItem(4))
			{
				viewHolder.tv_commentTittle.setVisibility(View.GONE);
				viewHolder.tv_comment.setVisibility(View.GONE);
				viewHolder.ll_backgroud.setBackgroundResource(R.color.DarkGreen);
				// This last handled row unlocks only once the preference reaches 4.
				if(mpref.getInt("SubLevelsholy", 0)>=4)
				{	
					viewHolder.iv_unlock.setVisibility(View.GONE);
				}
				else
				{	
					viewHolder.iv_unlock.setVisibility(View.VISIBLE);
				}
				

				// Index 4 is the last al_Level1SongData entry this adapter reads. Rows at position
				// 5 or later match no branch unless their item is the same object as one of the
				// first five, so they get only the resets above and the time text below.
				str_time=Fragment_GuessMovieNameHollywood.al_Level1SongData.get(4).str_time.toString();
				Log.e("time", str_time);
				i_timer=Integer.parseInt(str_time);
				if(i_timer>=1 && i_timer<=30)
				{	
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
			
			
			// The time text comes from the static Fragment_GuessMovieNameHollywood.al_leveltimes
			// list at the same position, not from this adapter's items. That list must be at least
			// as long as this adapter's list.
			viewHolder.tv_time.setText("" + Fragment_GuessMovieNameHollywood.al_leveltimes.get(position).getI_time());
		// This tag is read but never used.
		final ViewHolder tag = (ViewHolder) view.getTag();

		// The same view object is returned whether it was inflated or recycled, and the list may
		// pass it back later as convertView for another position.
		return view;

	}

	/**
	 * Holds the child views of one inflated row so they are looked up once. It is a non-static
	 * inner class, so each holder also keeps a reference to this adapter.
	 */
	public class ViewHolder {
		/**
		 * tv_letsplay and tv_time always get fonts on inflation, while tv_comment and
		 * tv_commentTittle show only when a rating band matches.
		 */
		TextView tv_time,tv_letsplay,tv_comment,tv_commentTittle;
		ImageView iv_unlock,iv_star1,iv_star2,iv_star3,iv_play;
		/**
		 * Its background is set only for positions 0 to 4, one colour per branch.
		 */
		LinearLayout ll_backgroud;
		
	}

}
