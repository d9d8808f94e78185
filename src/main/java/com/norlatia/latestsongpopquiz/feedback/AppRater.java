/*
 * Counts launches in the "apprater" preferences and, once both thresholds set through the chained
 * setters are met, shows a three-button rating dialog. Each init call bumps the count and records
 * the first-launch time once. The dialog's buttons write through the same editor, so Rate and No,
 * thanks stop later prompts, while Remind me later leaves the counters as they are and lets the
 * next init show the dialog again.
 */
package com.norlatia.latestsongpopquiz.feedback;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the player to rate the app once it has been launched at least the minimum number of times
 * and the minimum number of days has passed since the first launch.
 */
public class AppRater {

	private Context mContext;
	private int i_minDays, i_minLaunches;
	private String str_appTitle;

	public AppRater(Context context) {
		this.mContext = context;
	}

	public AppRater setMinDays(int minDays) {
		this.i_minDays = minDays;
		return this;
	}

	public AppRater setMinLaunches(int minLaunches) {
		this.i_minLaunches = minLaunches;
		return this;
	}

	public AppRater setAppTitle(String appTitle) {
		this.str_appTitle = appTitle;
		return this;
	}

	public void init() {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		// Checked first, so after an opt-out launches are no longer counted.
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();

		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero marks an unset first launch; the current time is stored once and kept from then on.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		editor.commit();

		if (launch_count >= i_minLaunches
				&& System.currentTimeMillis() >= date_firstLaunch + i_minDays * 24L * 60 * 60 * 1000) {
			showRateDialog(editor);
		}
	}

	private void showRateDialog(final SharedPreferences.Editor editor) {
		new AlertDialog.Builder(mContext)
				.setTitle("Rate " + str_appTitle)
				.setMessage("If you enjoy " + str_appTitle
						+ ", please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						editor.putBoolean("dontshowagain", true);
						editor.commit();
						String str_package = mContext.getPackageName();
						try {
							mContext.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + str_package)));
						} catch (ActivityNotFoundException e) {
							mContext.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=" + str_package)));
						}
					}
				})
				.setNeutralButton("Remind me later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						editor.putBoolean("dontshowagain", true);
						editor.commit();
					}
				})
				.show();
	}
}
