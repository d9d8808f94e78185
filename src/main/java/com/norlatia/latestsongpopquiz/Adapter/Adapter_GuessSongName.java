/*
 * Binds each row of a level list to its background colour, lock icon and star rating. getView
 * inflates the row layout only when no view is recycled, caches the child views in a ViewHolder
 * kept as the view's tag, and then binds the row by matching its bean against the first five list
 * items. The star rating comes from a time string in the static list
 * Fragment_GuessSongName.al_Level3SongData. The lock comes from the "SubLevel3" integer in the
 * default shared preferences, and the time text comes from the static list al_leveltimes. The
 * adapter only reads those static lists, so they must be filled before the list is drawn.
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
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessSongName;
import com.norlatia.quiz.R;

import java.util.ArrayList;

/**
 * Row identity is decided by object reference against the first five items of the backing list, so
 * the list order fixes which colour, lock threshold and time entry each row gets.
 */
public class Adapter_GuessSongName extends ArrayAdapter<Bean_GuessSongName>
{
	/**
	 * Keeps the list passed to the constructor, but getView reads rows through the superclass's
	 * getItem.
	 */
	ArrayList<Bean_GuessSongName>Bean_GuessSongName;
	Context context;
	
	/**
	 * Looked up again at the start of every getView call, so a "SubLevel3" value saved since the
	 * last bind shows up the next time a row is drawn.
	 */
	SharedPreferences mpref;
	SharedPreferences.Editor mEditor;
	
	/**
	 * Loaded from assets on each inflation and overwritten each time. A recycled row keeps the
	 * typefaces that were applied when it was inflated.
	 */
	Typeface tf_Roboto_Medium,tf_Roboto_Bold,tf_Roboto_Regular;
	/**
	 * i_timer and str_time are scratch values shared by all rows. Each bind overwrites them
	 * between reading the time and choosing a star branch, so they hold no per-row state.
	 */
	int i_timer;
	String str_time;
	/**
	 * The layout id given to ArrayAdapter is the same one getView inflates itself, so both paths
	 * produce the same row shape.
	 */
	public Adapter_GuessSongName(Context context, ArrayList<Bean_GuessSongName> object) 
	{
		super(context, R.layout.adapter_guessmoviename, object);
		this.context=context;
		this.Bean_GuessSongName=object;
	}
	
	/**
	 * Builds one row in three steps: inflate or reuse the view, reset the states that only some
	 * branches change, then apply the settings for the matched row index and finish with the time
	 * text.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		mpref=PreferenceManager.getDefaultSharedPreferences(context);
		ViewHolder viewholder=null;
		// The view lookups and font loads below run only when a new row is inflated. A recycled
		// convertView keeps its holder, and the binding after that block runs for every row, so
		// each row shows its own position.
		if (convertView==null)
		{
			// Passing parent with attachToRoot false gives the row its layout params from the list
			// without adding it there; the list view attaches the returned view itself.
			convertView=LayoutInflater.from(getContext()).inflate(R.layout.adapter_guessmoviename, parent, false);
			viewholder=new ViewHolder();
			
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
			
			 tf_Roboto_Bold = Typeface.createFromAsset(context.getAssets(),"Roboto-Bold_0.ttf");
				
			tf_Roboto_Medium = Typeface.createFromAsset(context.getAssets(),"Roboto-Medium_0.ttf");
				
			tf_Roboto_Regular = Typeface.createFromAsset(context.getAssets(),"Roboto-Regular_0.ttf");
			
			// A freshly inflated row starts with all three stars dimmed. The same resources are
			// applied again to every row after the tag lookup.
			viewholder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
			viewholder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
			viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
			
			viewholder.tv_letsplay.setTypeface(tf_Roboto_Regular);
			viewholder.tv_time.setTypeface(tf_Roboto_Medium);
			viewholder.tv_comment.setTypeface(tf_Roboto_Regular);
			viewholder.tv_commentTittle.setTypeface(tf_Roboto_Medium);
			
			// The holder stored here is what the tag lookup below returns, both for this new view
			// and whenever the list hands the view back as convertView.
			convertView.setTag(viewholder);
		}
		viewholder=(ViewHolder)convertView.getTag();
		// A recycled row still shows what it last showed: the states that only some branches set
		// go back to their layout and creation defaults first.
		viewholder.tv_letsplay.setVisibility(View.VISIBLE);
		viewholder.iv_play.setVisibility(View.VISIBLE);
		viewholder.iv_star1.setBackgroundResource(R.drawable.star_small_deactivate);
		viewholder.iv_star2.setBackgroundResource(R.drawable.star_small_deactivate);
		viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
			// The branches below compare with == rather than equals. If the same object sits at
			// two positions, the lower index wins. Rows past index four match no branch and get
			// only the resets above and the time text at the end. For row p, only getItem(0) to
			// getItem(p) are evaluated, so a list shorter than five never asks for an index it
			// lacks.
			Bean_GuessSongName obj_beans =getItem(position);
			
			// the stars shown depend on the time taken for the sub level
			if (obj_beans==getItem(0))
			{
				// The level title and comment start hidden and are shown again only when the time
				// falls in one of the three rated ranges.
				viewholder.tv_commentTittle.setVisibility(View.GONE);
				viewholder.tv_comment.setVisibility(View.GONE);
				viewholder.ll_backgroud.setBackgroundResource(R.color.pink);
				// The first row never shows the lock, whatever is stored in preferences.
				viewholder.iv_unlock.setVisibility(View.GONE);
				
				// Stars come from al_Level3SongData, while the displayed time below comes from
				// al_leveltimes. The two lists are indexed independently and must both hold at
				// least as many entries as the rows drawn.
				str_time=Fragment_GuessSongName.al_Level3SongData.get(0).str_time.toString();
				Log.e("time", str_time);
				 // A null str_time fails at toString() above, and an empty or non-numeric string
				 // makes parseInt throw NumberFormatException, so every entry that is read needs a
				 // whole-number time.
				 i_timer= Integer.parseInt(str_time);
				
				// The upper bounds 14, 27 and 50 are inclusive. A time of 10 lights small, big and
				// small. A time of 20 lights small and big. A time of 40 lights only the big star.
				// A time of 0, a negative time or one above 50 matches no branch, so the row keeps
				// the reset look: play icon and prompt visible, comment hidden, all stars dimmed.
				if (i_timer>=1&&i_timer<=14)
				{
					// Once a rating is shown, the play prompt and icon give way to the level title
					// and comment.
					viewholder.tv_letsplay.setVisibility(View.GONE);
					viewholder.tv_letsplay.setVisibility(View.GONE);
					
					viewholder.iv_play.setVisibility(View.GONE);
				
					viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
					viewholder.tv_comment.setVisibility(View.VISIBLE);
					
					viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
					viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
					viewholder.iv_star3.setBackgroundResource(R.drawable.star_small);
					
				}
				else if(i_timer>14&&i_timer<=27)
				{
					viewholder.tv_letsplay.setVisibility(View.GONE);
					viewholder.tv_letsplay.setVisibility(View.GONE);
					
					viewholder.iv_play.setVisibility(View.GONE);
				
					viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
					viewholder.tv_comment.setVisibility(View.VISIBLE);
					
					viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
					viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
					viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
				}
				else if(i_timer>27&&i_timer<=50)
				{
					// The slowest rated range still hides the play prompt; only the star images
					// differ from the faster ranges.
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
			else if (obj_beans==getItem(1))
			{
				viewholder.tv_commentTittle.setVisibility(View.GONE);
				viewholder.tv_comment.setVisibility(View.GONE);
				viewholder.ll_backgroud.setBackgroundResource(R.color.light_yellow);
				// Row k is unlocked when SubLevel3 is at least k, and a missing key reads as 0.
				// For example, with SubLevel3 set to 2, rows one and two lose the lock while rows
				// three and four keep it.
				if (mpref.getInt("SubLevel3", 0)>=1)
				{
					viewholder.iv_unlock.setVisibility(View.GONE);
				}
				else
				{
					viewholder.iv_unlock.setVisibility(View.VISIBLE);
				}

				// Index 1 here matches the row index; the star scheme is the same as for the first
				// row.
				str_time=Fragment_GuessSongName.al_Level3SongData.get(1).str_time.toString();
				Log.e("time", str_time);
				 i_timer= Integer.parseInt(str_time);
				
				// The lock and the stars are set independently, so a locked row still shows stars
				// if its stored time falls in a rated range.
				if (i_timer>=1&&i_timer<=14)
				{
					viewholder.tv_letsplay.setVisibility(View.GONE);
					viewholder.tv_letsplay.setVisibility(View.GONE);
					
					viewholder.iv_play.setVisibility(View.GONE);
				
					viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
					viewholder.tv_comment.setVisibility(View.VISIBLE);
					
					viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
					viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
					viewholder.iv_star3.setBackgroundResource(R.drawable.star_small);
					
				}
				else if(i_timer>14&&i_timer<=27)
				{
					viewholder.tv_letsplay.setVisibility(View.GONE);
					viewholder.tv_letsplay.setVisibility(View.GONE);
					
					viewholder.iv_play.setVisibility(View.GONE);
				
					viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
					viewholder.tv_comment.setVisibility(View.VISIBLE);
					
					viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
					viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
					viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
				}
				else if(i_timer>27&&i_timer<=50)
				{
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
			else if (obj_beans==getItem(2))
			{
				viewholder.tv_commentTittle.setVisibility(View.GONE);
				viewholder.tv_comment.setVisibility(View.GONE);
				viewholder.ll_backgroud.setBackgroundResource(R.color.skyBlue);
				
				// Same lock rule with threshold 2: a SubLevel3 of 1 unlocks row one but leaves the
				// lock on this row.
				if (mpref.getInt("SubLevel3", 0)>=2)
				{
					viewholder.iv_unlock.setVisibility(View.GONE);
				}
				else
				{
					viewholder.iv_unlock.setVisibility(View.VISIBLE);
				}

				// A list with only three entries is enough up to this row; the next two branches
				// need indexes 3 and 4.
				str_time=Fragment_GuessSongName.al_Level3SongData.get(2).str_time.toString();
				Log.e("time", str_time);
				 i_timer= Integer.parseInt(str_time);
				
				if (i_timer>=1&&i_timer<=14)
				{
					viewholder.tv_letsplay.setVisibility(View.GONE);
					viewholder.tv_letsplay.setVisibility(View.GONE);
					
					viewholder.iv_play.setVisibility(View.GONE);
				
					viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
					viewholder.tv_comment.setVisibility(View.VISIBLE);
					
					viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
					viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
					viewholder.iv_star3.setBackgroundResource(R.drawable.star_small);
					
				}
				else if(i_timer>14&&i_timer<=27)
				{
					viewholder.tv_letsplay.setVisibility(View.GONE);
					viewholder.tv_letsplay.setVisibility(View.GONE);
					
					viewholder.iv_play.setVisibility(View.GONE);
				
					viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
					viewholder.tv_comment.setVisibility(View.VISIBLE);
					
					viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
					viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
					viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
				}
				else if(i_timer>27&&i_timer<=50)
				{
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
			
			else if (obj_beans==getItem(3))
			{
				viewholder.tv_commentTittle.setVisibility(View.GONE);
				viewholder.tv_comment.setVisibility(View.GONE);
				viewholder.ll_backgroud.setBackgroundResource(R.color.navi_Blue);
				// Threshold 3: this row opens only after SubLevel3 reaches 3.
				if (mpref.getInt("SubLevel3", 0)>=3)
				{
					viewholder.iv_unlock.setVisibility(View.GONE);
				}
				else
				{
					viewholder.iv_unlock.setVisibility(View.VISIBLE);
				}

				// The time at index 3 drives this row's stars with the same 14, 27 and 50 bounds.
				str_time=Fragment_GuessSongName.al_Level3SongData.get(3).str_time.toString();
				Log.e("time", str_time);
				 i_timer= Integer.parseInt(str_time);
				
				if (i_timer>=1&&i_timer<=14)
				{
					viewholder.tv_letsplay.setVisibility(View.GONE);
					viewholder.tv_letsplay.setVisibility(View.GONE);
					
					viewholder.iv_play.setVisibility(View.GONE);
				
					viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
					viewholder.tv_comment.setVisibility(View.VISIBLE);
					
					viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
					viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
					viewholder.iv_star3.setBackgroundResource(R.drawable.star_small);
					
				}
				else if(i_timer>14&&i_timer<=27)
				{
					viewholder.tv_letsplay.setVisibility(View.GONE);
					viewholder.tv_letsplay.setVisibility(View.GONE);
					
					viewholder.iv_play.setVisibility(View.GONE);
				
					viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
					viewholder.tv_comment.setVisibility(View.VISIBLE);
					
					viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
					viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
					viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
				}
				else if(i_timer>27&&i_timer<=50)
				{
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
			
			else if (obj_beans==getItem(4))
			{
				viewholder.tv_commentTittle.setVisibility(View.GONE);
				viewholder.tv_comment.setVisibility(View.GONE);
				viewholder.ll_backgroud.setBackgroundResource(R.color.DarkGreen);
				
				// Threshold 4 is the highest one checked, so SubLevel3 of 4 or more unlocks all
				// five rows.
				if (mpref.getInt("SubLevel3", 0)>=4)
				{
					viewholder.iv_unlock.setVisibility(View.GONE);
				}
				else
				{
					viewholder.iv_unlock.setVisibility(View.VISIBLE);
				}
				
				// The last entry read by the star logic, so al_Level3SongData needs at least five
				// entries once a fifth row is drawn.
				str_time=Fragment_GuessSongName.al_Level3SongData.get(4).str_time.toString();
				Log.e("time", str_time);
				 i_timer= Integer.parseInt(str_time);
				
				if (i_timer>=1&&i_timer<=14)
				{
					viewholder.tv_letsplay.setVisibility(View.GONE);
					viewholder.tv_letsplay.setVisibility(View.GONE);
					
					viewholder.iv_play.setVisibility(View.GONE);
				
					viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
					viewholder.tv_comment.setVisibility(View.VISIBLE);
					
					viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
					viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
					viewholder.iv_star3.setBackgroundResource(R.drawable.star_small);
					
				}
				else if(i_timer>14&&i_timer<=27)
				{
					viewholder.tv_letsplay.setVisibility(View.GONE);
					viewholder.tv_letsplay.setVisibility(View.GONE);
					
					viewholder.iv_play.setVisibility(View.GONE);
				
					viewholder.tv_commentTittle.setVisibility(View.VISIBLE);
					viewholder.tv_comment.setVisibility(View.VISIBLE);
					
					viewholder.iv_star1.setBackgroundResource(R.drawable.star_small);
					viewholder.iv_star2.setBackgroundResource(R.drawable.star_big);
					viewholder.iv_star3.setBackgroundResource(R.drawable.star_small_deactivate);
				}
				else if(i_timer>27&&i_timer<=50)
				{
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
			
			// The string concatenation turns a null str_time into the text "null" instead of
			// throwing. The lookup uses the adapter position, so al_leveltimes must be at least as
			// long as this adapter's list.
			viewholder.tv_time.setText(""+Fragment_GuessSongName.al_leveltimes.get(position).str_time);

		// The same view is returned whether it was inflated or recycled; its holder stays attached
		// as the tag for the next bind.
		return convertView;
	}
	
	/**
	 * Caches the row's child views so a recycled row skips the findViewById lookups. It is an
	 * inner class, so each holder also keeps a reference to its adapter.
	 */
	public class ViewHolder
	{
		/**
		 * The text fields take their fonts only when the row is inflated, and getView sets their
		 * visibility and text on every bind.
		 */
		TextView tv_time,tv_letsplay,tv_comment,tv_commentTittle;
		/**
		 * The star images change through background resources rather than image sources, and the
		 * lock image changes only through its visibility.
		 */
		ImageView iv_star1,iv_star2,iv_play,iv_unlock,iv_star3;
		/**
		 * Its background colour is set only by the branches for the first five rows.
		 */
		LinearLayout ll_backgroud;
	}
}
