/*
 * Binds each row of the level list: a title and level number from the row's bean, and for rows 0
 * to 4 a fixed background and title color. Row 0 never shows a lock. Rows 1 to 4 hide the lock
 * icon and unlock text only when their own preference count equals exactly 5.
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

/**
 * Holds each row's child views in a tagged ViewHolder and restyles the row on every bind; the
 * preference keys checked differ per row.
 */
public class Adapter_levels extends ArrayAdapter<Beans_levels> {
	ArrayList<Beans_levels> al_levels;
	Context context;
	Typeface tf_Roboto_Regular, tf_Roboto_Medium, tf_Roboto_Bold;
	SharedPreferences mpref;
	SharedPreferences.Editor mEditor;
	public Adapter_levels(Context context, ArrayList<Beans_levels> al_levels) {
		// The passed list is the adapter's backing data, which getItem reads when rows are bound.
		super(context, R.layout.adapter_levels, al_levels);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Read on every call so a newly stored progress value is seen whenever a row is
		// bound.
		mpref=PreferenceManager.getDefaultSharedPreferences(context);
		// As in the other adapter, the views are looked up only for a freshly inflated row; a
		// reused convertView is bound again below to its new position.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.adapter_levels, parent, false);

			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_adapterlevels);
			viewHolder.tv_level = (TextView) convertView
					.findViewById(R.id.tv_adapterlevels_level);
			viewHolder.iv_unlock = (ImageView) convertView
					.findViewById(R.id.iv_adapterlevels_lock);
			viewHolder.tv_total = (TextView) convertView
					.findViewById(R.id.tv_adapterlevels_totalnotes);
			viewHolder.ll_totalnotes = (LinearLayout) convertView
					.findViewById(R.id.ll_Levelfragment_notes);
			viewHolder.tv_unlock_text = (TextView) convertView
					.findViewById(R.id.tv_adapterlevels_unlock);
			
			// Font asset names must match files in the assets folder; these are loaded again each
			// time a row is inflated.
			tf_Roboto_Bold = Typeface.createFromAsset(context.getAssets(),
					"Roboto-Bold_0.ttf");
			tf_Roboto_Medium = Typeface.createFromAsset(context.getAssets(),
					"Roboto-Medium_0.ttf");
			tf_Roboto_Regular = Typeface.createFromAsset(context.getAssets(),
					"Roboto-Regular_0.ttf");
			
			viewHolder.tv_title.setTypeface(tf_Roboto_Regular);
			viewHolder.tv_total.setTypeface(tf_Roboto_Medium);
			viewHolder.tv_level.setTypeface(tf_Roboto_Medium);
			viewHolder.tv_unlock_text.setTypeface(tf_Roboto_Regular);
			
			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		// A reused row may have had its lock hidden for another level.
		viewHolder.iv_unlock.setVisibility(View.VISIBLE);
		viewHolder.tv_unlock_text.setVisibility(View.VISIBLE);
			
			
			Beans_levels obj_beans = getItem(position);

			// Matches by reference, so a bean object that appears at several positions styles each
			// of them like its lowest index. Positions after 4 get no color change and keep the
			// lock shown by the reset above.
			if (obj_beans == getItem(0)) {
				viewHolder.ll_totalnotes.setBackgroundResource(R.color.blue);
				viewHolder.tv_title.setTextColor(Color.parseColor("#2a8dc6"));
				viewHolder.iv_unlock.setVisibility(View.GONE);
				viewHolder.tv_unlock_text.setVisibility(View.GONE);
			} else if (obj_beans == getItem(1)) {
				viewHolder.ll_totalnotes.setBackgroundResource(R.color.DarkGreen);
				viewHolder.tv_title.setTextColor(Color.parseColor("#529c5d"));
				// Needs exactly 5: a stored 4 or 6 keeps the lock and unlock text visible, as does
				// a missing key, which reads as 0.
				if(mpref.getInt("SubLevels", 0)==5) {						
					viewHolder.iv_unlock.setVisibility(View.GONE);
					viewHolder.tv_unlock_text.setVisibility(View.GONE);
				}
				
				
			}else if (obj_beans == getItem(2)) {
				viewHolder.ll_totalnotes.setBackgroundResource(R.color.par_Green);
				viewHolder.tv_title.setTextColor(Color.parseColor("#84bf3f"));
				if(mpref.getInt("SubLevel2", 0)==5){
				
					viewHolder.iv_unlock.setVisibility(View.GONE);	
					viewHolder.tv_unlock_text.setVisibility(View.GONE); 
				}
				
				
			}else if (obj_beans == getItem(3)) {
				viewHolder.ll_totalnotes.setBackgroundResource(R.color.yellow);
				viewHolder.tv_title.setTextColor(Color.parseColor("#e4aa2f"));
				if(mpref.getInt("SubLevel3", 0)==5) {						
					viewHolder.iv_unlock.setVisibility(View.GONE);	
					viewHolder.tv_unlock_text.setVisibility(View.GONE); 
				}
				
			}else if (obj_beans == getItem(4)) {
				viewHolder.ll_totalnotes.setBackgroundResource(R.color.Red);
				viewHolder.tv_title.setTextColor(Color.parseColor("#dd6f4c"));
				if(mpref.getInt("SubLevel4", 0)==5) {						
					viewHolder.iv_unlock.setVisibility(View.GONE);
					viewHolder.tv_unlock_text.setVisibility(View.GONE); 
				}
			}

			
			
			// The empty-string prefix turns the int level into text; a bare int would be taken as
			// a string resource id.
			viewHolder.tv_level.setText( ""+obj_beans.getI_level());
			viewHolder.tv_title.setText(obj_beans.getStr_title());

		return convertView;
	}

	public class ViewHolder {
		TextView tv_level, tv_title, tv_total, tv_unlock_text;
		ImageView iv_unlock;
		LinearLayout ll_totalnotes;
	}

}
