/*
 * Binds each row of a list of video-clip levels, giving rows 0 to 3 their own background color
 * and, for rows 1 to 3, a lock icon shown or hidden by a progress count from default shared
 * preferences. For each of those rows, a time string from the fragment's static al_Level5SongData
 * list is parsed and placed in a band (1–3, 4–7 or 8–10). The band picks the rating title, comment
 * and star drawables, and hides the play prompt. The time text on every row comes from a second
 * static list, al_leveltimes, so both lists must be filled before the list view asks for rows.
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
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessVideoClipsholy;
import com.norlatia.quiz.R;

import java.util.ArrayList;

/**
 * Keeps a ViewHolder as each row view's tag, so child views are looked up once per inflated row. A
 * row's look is then set from its position, the preferences and the fragment's static lists; the
 * bean is used only to find which branch it matches.
 */
public class Adapter_GuessVideoClipholly extends ArrayAdapter<Bean_GuessVideoClip> {
	ArrayList<Bean_GuessVideoClip> al_guessvideo;
	Context context;
	/**
	 * Loaded from assets only when a row is inflated; these fields are shared by all rows, so each
	 * new inflation loads them again.
	 */
	Typeface tf_Roboto_Regular, tf_Roboto_Medium, tf_Roboto_Bold;
	SharedPreferences mpref;
	SharedPreferences.Editor mEditor;
	/**
	 * Written by each position branch just before they are read, so the values left from an
	 * earlier row never decide a later row's band.
	 */
	String str_time;
   int i_timer;
	public Adapter_GuessVideoClipholly(Context context,
            ArrayList<Bean_GuessVideoClip> al_guessvideo) {
	
		// The list passed here becomes the adapter's backing data, which getItem reads in getView;
		// the layout id is the same one getView inflates.
		super(context, R.layout.adapter_guessmoviename, al_guessvideo);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Fetched on every bind, so a progress count saved after the list was first shown is seen
		// when a row is bound again.
		mpref=PreferenceManager.getDefaultSharedPreferences(context);
		// A row view is inflated only when none is recycled. Every row, new or recycled, is then
		// bound to its position below, so a recycled view shows its new position's look.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.adapter_guessmoviename, parent, false);

			ViewHolder viewHolder = new ViewHolder();
			viewHolder.iv_unlock = (ImageView) convertView
					.findViewById(R.id.iv_adapter_guessmoviename_lock);
			viewHolder.tv_letsplay = (TextView) convertView
					.findViewById(R.id.tv_adapter_guessmoviename_letsplay);
			viewHolder.tv_time= (TextView) convertView
					.findViewById(R.id.tv_adapter_guessmoviename_time);
			viewHolder.tv_comment= (TextView) convertView
					.findViewById(R.id.tv_adapter_guessmoviename_level_comment);
			viewHolder.tv_commentTittle= (TextView) convertView
					.findViewById(R.id.tv_adapter_guessmoviename_level);
			viewHolder.ll_backgroud=(LinearLayout) convertView.findViewById(R.id.ll_adapter_guessmovie_background); 
		
			viewHolder.iv_star1=(ImageView) convertView.findViewById(R.id.iv_adapter_guessmoviename_star1); 
			viewHolder.iv_star2=(ImageView) convertView.findViewById(R.id.iv_adapter_guessmoviename_star2); 
			viewHolder.iv_star3=(ImageView) convertView.findViewById(R.id.iv_adapter_guessmoviename_star3); 
			viewHolder.iv_play=(ImageView) convertView.findViewById(R.id.iv_adapter_guessmoviename_play); 
			// Stars start deactivated on inflation; the reset after the tag lookup sets the same
			// drawables again on every bind, recycled or not.
			viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
			viewHolder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
			viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
			
			// Font asset names must match files in the app's assets folder, or createFromAsset
			// fails when the first row is inflated.
			tf_Roboto_Bold = Typeface.createFromAsset(context.getAssets(),
					"Roboto-Bold_0.ttf");
			tf_Roboto_Medium = Typeface.createFromAsset(context.getAssets(),
					"Roboto-Medium_0.ttf");
			tf_Roboto_Regular = Typeface.createFromAsset(context.getAssets(),
					"Roboto-Regular_0.ttf");
			
			viewHolder.tv_letsplay.setTypeface(tf_Roboto_Regular);
			viewHolder.tv_time.setTypeface(tf_Roboto_Medium);
			viewHolder.tv_comment.setTypeface(tf_Roboto_Regular);
			viewHolder.tv_commentTittle.setTypeface(tf_Roboto_Medium);
			
			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		// A recycled row first gets back the layout's look, which the bands below change only in
		// some cases.
		viewHolder.tv_letsplay.setVisibility(View.VISIBLE);
		viewHolder.iv_play.setVisibility(View.VISIBLE);
		// The excellent texts are the default, so the 1–3 band only changes visibility and stars,
		// while the 4–7 and 8–10 bands overwrite both texts.
		viewHolder.tv_commentTittle.setText(R.string.excellent);
		viewHolder.tv_comment.setText(R.string.excellent_comment);
		viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
		viewHolder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
		viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
			
			Bean_GuessVideoClip obj_beans = getItem(position);

			// Compares references, not contents: if the same bean object sits at several
			// positions, each of them takes the branch of the lowest index holding it. For
			// example, the same object at 0 and 2 makes row 2 pink. Positions after 3 match no
			// branch, so only the reset above and the time text below apply to them.
			if (obj_beans == getItem(0)) {
			viewHolder.tv_commentTittle.setVisibility(View.GONE);
			viewHolder.tv_comment.setVisibility(View.GONE);
			// Row 0 never shows a lock, whatever the stored progress count is.
			viewHolder.ll_backgroud.setBackgroundResource(R.color.pink);
			viewHolder.iv_unlock.setVisibility(View.GONE);
			viewHolder.tv_commentTittle.setVisibility(View.GONE);
			viewHolder.tv_comment.setVisibility(View.GONE);
			// The time is taken from index 0 of the static list, the branch's own index.
			// Integer.parseInt throws NumberFormatException for an empty or non-numeric string,
			// and that exception leaves getView.
			str_time = Fragment_GuessVideoClipsholy.al_Level5SongData
					.get(0).str_time.toString();
			Log.e("time", str_time);
			    i_timer = Integer.parseInt(str_time);
			    
			    // Worked example: a time of 2 falls in this band and shows the excellent texts
			    // with stars small, big, small. A time outside 1–10, such as 0 or 11, matches no
			    // band, so the play prompt stays, the rating texts stay hidden and all three stars
			    // stay deactivated.
			    if (i_timer >= 1 && i_timer <= 3) {
					
					viewHolder.tv_letsplay.setVisibility(View.GONE);
					viewHolder.tv_letsplay.setVisibility(View.GONE);
					viewHolder.iv_play.setVisibility(View.GONE);
					viewHolder.tv_commentTittle.setVisibility(View.VISIBLE);
					viewHolder.tv_comment.setVisibility(View.VISIBLE);
					viewHolder.iv_star1.setBackgroundResource(R.drawable.star_small);
					viewHolder.iv_star2.setBackgroundResource(R.drawable.star_big);
					viewHolder.iv_star3.setBackgroundResource(R.drawable.star_small);
				}else if(i_timer>3 && i_timer<=7){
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
				}else if(i_timer>7 && i_timer<=10){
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
				// Row k's lock is hidden once the stored count is at least k. For example, a
				// stored 2 unlocks rows 1 and 2 and leaves row 3 locked; with no value stored the
				// default 0 keeps all three locked.
				if(mpref.getInt("SubLevel5holy", 0)>=1)
					viewHolder.iv_unlock.setVisibility(View.GONE);	
				else
					viewHolder.iv_unlock.setVisibility(View.VISIBLE);
				viewHolder.tv_commentTittle.setVisibility(View.GONE);
				viewHolder.tv_comment.setVisibility(View.GONE);
				// Index 1 is the matched branch's index, which equals the position only when the
				// bean objects are distinct.
				str_time = Fragment_GuessVideoClipsholy.al_Level5SongData
						.get(1).str_time.toString();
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
						}else if(i_timer>3 && i_timer<=7){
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
						}else if(i_timer>7 && i_timer<=10){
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
				

				
			}else if (obj_beans == getItem(2)) {
				viewHolder.tv_commentTittle.setVisibility(View.GONE);
				viewHolder.tv_comment.setVisibility(View.GONE);
				viewHolder.ll_backgroud.setBackgroundResource(R.color.skyBlue);
				if(mpref.getInt("SubLevel5holy", 0)>=2)
					viewHolder.iv_unlock.setVisibility(View.GONE);	
				else
					viewHolder.iv_unlock.setVisibility(View.VISIBLE);
				viewHolder.tv_commentTittle.setVisibility(View.GONE);
				viewHolder.tv_comment.setVisibility(View.GONE);
				str_time = Fragment_GuessVideoClipsholy.al_Level5SongData
						.get(2).str_time.toString();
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
						}else if(i_timer>3 && i_timer<=7){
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
						}else if(i_timer>7 && i_timer<=10){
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
			}else if (obj_beans == getItem(3)) {
				viewHolder.tv_commentTittle.setVisibility(View.GONE);
				viewHolder.tv_comment.setVisibility(View.GONE);
				viewHolder.ll_backgroud.setBackgroundResource(R.color.navi_Blue);
				if(mpref.getInt("SubLevel5holy", 0)>=3)
					viewHolder.iv_unlock.setVisibility(View.GONE);	
				else
					viewHolder.iv_unlock.setVisibility(View.VISIBLE);
				viewHolder.tv_commentTittle.setVisibility(View.GONE);
				viewHolder.tv_comment.setVisibility(View.GONE);
				str_time = Fragment_GuessVideoClipsholy.al_Level5SongData
						.get(3).str_time.toString();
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
						}else if(i_timer>3 && i_timer<=7){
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
						}else if(i_timer>7 && i_timer<=10){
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

			// The displayed time comes from a different static list, al_leveltimes, by the same
			// position. It must be at least as long as this adapter's list.
			viewHolder.tv_time.setText(""+Fragment_GuessVideoClipsholy.al_leveltimes
									.get(position).getI_time());
			
			

		// The same view object is returned whether it was inflated or recycled; its tag still
		// holds its ViewHolder for the next bind.
		return convertView;
	}

	/**
	 * Caches one row's child views so that binding a recycled row skips findViewById.
	 */
	public class ViewHolder {
		ImageView iv_unlock,iv_star1,iv_star2,iv_star3, iv_play ;
		TextView tv_letsplay, tv_time,tv_comment,tv_commentTittle;
		LinearLayout ll_backgroud;
	}

}
