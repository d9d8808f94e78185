/*
 * Builds a category-choice screen whose two category images each pulse once on entry, one at once
 * and the other 300 ms later, by chaining a zoom-in to a zoom-out animation. Clicks are handled in
 * onClick. The back image starts Activity_HomeScreen. Each category image plays a contract zoom-in
 * and then a zoom-out, and only when the second animation ends does it start an Intent for its
 * level class. The Animation fields are shared between onCreateView and onClick, so each listener
 * must be attached before the animation it listens to can finish.
 */
package com.norlatia.latestsongpopquiz.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlatia.quiz.Activity_HomeScreen;
import com.norlatia.quiz.R;

public class Fragment_ChooseCategory extends Fragment implements View.OnClickListener {
	TextView tv_choosecategory, tv_bollywood, tv_hollywood;
	ImageView iv_back, iv_bollywood, iv_hollywood;
	Typeface tf_Roboto_Bold, tf_Roboto_Medium, tf_Roboto_Regular;

	/**
	 * animation5 and animation6 are reloaded on every category click, so each click gets new
	 * objects and new listeners instead of adding to old ones.
	 */
	private Animation animation1, animation2, animation3, animation4,
			animation5, animation6;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_choosecategory,
				container, false);

		// Animations 1 and 3 zoom in and 2 and 4 zoom out. Each zoom-in's end listener starts the
		// matching zoom-out, so one image pulses in and back out once.
		animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
		animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.zoomout);
		animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
		animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.zoomout);

		// face type declaration
		tf_Roboto_Bold = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Bold_0.ttf");
		tf_Roboto_Medium = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Medium_0.ttf");
		tf_Roboto_Regular = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Regular_0.ttf");

		tv_choosecategory = (TextView) view
				.findViewById(R.id.tv_category_choose);
		tv_bollywood = (TextView) view.findViewById(R.id.tv_category_bollywood);
		tv_hollywood = (TextView) view.findViewById(R.id.tv_category_hollywood);

		iv_back = (ImageView) view.findViewById(R.id.iv_category_back);
		iv_bollywood = (ImageView) view.findViewById(R.id.iv_category_bollywood);
		iv_hollywood = (ImageView) view.findViewById(R.id.iv_category_hollywood);
		// setAnimation only attaches the animation, and it runs when the view is next drawn. That
		// leaves time to register the end listener below before it can finish.
		iv_hollywood.setAnimation(animation1);

		tv_choosecategory.setTypeface(tf_Roboto_Bold);
		tv_hollywood.setTypeface(tf_Roboto_Bold);
		tv_bollywood.setTypeface(tf_Roboto_Bold);

		iv_back.setOnClickListener(this);
		iv_bollywood.setOnClickListener(this);
		iv_hollywood.setOnClickListener(this);

		animation1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				iv_hollywood.startAnimation(animation2);
			}
		});



		// The Handler is created on the UI thread here, so the runnable runs there 300 ms later.
		// This makes the second image appear and pulse after the first one has started.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				iv_bollywood.setVisibility(View.VISIBLE);
				iv_bollywood.startAnimation(animation3);

				// The listener is set just after startAnimation. The end callback comes on a later
				// UI-thread frame, so it is still caught.
				animation3.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						iv_bollywood.startAnimation(animation4);
					}
				});

			}
		}, 300);

		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_category_back:

			// Returns to the home screen by starting a new activity. This fragment is not popped.
			Intent intent = new Intent(getActivity(), Activity_HomeScreen.class);
			startActivity(intent);

			break;

		case R.id.iv_category_hollywood:

			animation5 = AnimationUtils.loadAnimation(getActivity(),
					R.anim.contract_zoom_in);
			animation6 = AnimationUtils.loadAnimation(getActivity(),
					R.anim.contract_zoomout);

			// Navigation waits for both contract animations. animation5's end starts animation6,
			// and animation6's end starts the next screen, so a tap gives a shrink, then a
			// restore, then the switch.
			iv_hollywood.startAnimation(animation5);

			animation5.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					iv_hollywood.startAnimation(animation6);
				}
			});

			// This listener is registered before animation6 is started, because animation6 only
			// starts from animation5's end callback.
			animation6.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					Intent intent;
					intent = new Intent(getActivity(),
							Fragment_levelHollywood.class);
					startActivity(intent);

				}
			});

			break;

		case R.id.iv_category_bollywood:

			animation5 = AnimationUtils.loadAnimation(getActivity(),
					R.anim.contract_zoom_in);
			animation6 = AnimationUtils.loadAnimation(getActivity(),
					R.anim.contract_zoomout);

			iv_bollywood.startAnimation(animation5);

			animation5.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					iv_bollywood.startAnimation(animation6);
				}
			});

			animation6.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					Intent intent;
					// Same pattern as the other category, but the Intent targets
					// Fragment_levels.class.
					intent = new Intent(getActivity(), Fragment_levels.class);
					startActivity(intent);
				}
			});

			break;

		default:
			break;
		}

	}
}
