/*
 * Shows a full-screen promotion with two image buttons: one closes the screen, and the other opens
 * an app's store listing, first through the market: scheme and, when nothing handles that, through
 * a web address.
 */
package com.norlatia.quiz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Activity_Advertisement extends Activity {

	ImageView iv_close,iv_Install;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__advertisement);

		iv_close = (ImageView)findViewById(R.id.iv_Activity_Advertisement_close);
		iv_Install = (ImageView)findViewById(R.id.iv_Activity_Advertisement_install);

		iv_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		iv_Install.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					// If no installed app can handle the market: URI, startActivity throws
					// ActivityNotFoundException and the catch opens the same listing over http
					// instead.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mathaholics")));
				}
				catch (ActivityNotFoundException e)
				{
					// No store app installed, fall back to the browser
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=com.mathaholics")));
				}
				
			}
		});
	}

}
