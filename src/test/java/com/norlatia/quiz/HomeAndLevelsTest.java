/*
 * Drives the app from its launcher activity through the home screen, the category screen and the
 * Bollywood and Hollywood level lists under Robolectric. Host.setUp runs before each test. home()
 * launches and idles 3400 ms so the home screen's timed reveal has finished before its buttons are
 * clicked. Results are read from the default shared preferences, from Robolectric shadows of
 * views, dialogs, media players and started intents, and through Host.next. The level lists are
 * built directly with Robolectric.buildActivity after the preferences they read are set.
 */
package com.norlatia.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessMovieName;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_GuessQuickSnapShotHolly;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_levelHollywood;
import com.norlatia.latestsongpopquiz.Fragment.Fragment_levels;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen, the category screen and the two level lists, from the start. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndLevelsTest {

	@Before
	public void setUp() {
		Host.setUp();
	}

	private static void idle(long millis) {
		Host.idle(millis);
	}

	private static SharedPreferences prefs(Activity activity) {
		return PreferenceManager.getDefaultSharedPreferences(activity);
	}

	/**
	 * Returns the resource id the heart's background was created from, so a red heart can be told
	 * from a gray one.
	 */
	private static int heart(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getBackground()).getCreatedFromResId();
	}

	private static Activity_HomeScreen home() throws Exception {
		// 3400 ms covers the reveal: the buttons are still hidden at 1900 ms and all visible by
		// 3400 ms.
		Activity_HomeScreen home = (Activity_HomeScreen) Host.launch().get();
		idle(3400);
		return home;
	}

	@Test
	public void firstLaunchSeedsAndResumeRereadsTheLives() throws Exception {
		ActivityController<? extends Activity> controller = Host.launch();
		Activity home = controller.get();
		// The first launch seeds 250 notes, level 1 and 3 lives. Hearts up to the third are red
		// and the fourth is gray.
		assertEquals(250, prefs(home).getLong("Notes", 0));
		assertEquals(1, prefs(home).getInt("Levels", 0));
		assertEquals(3, prefs(home).getLong("Lifes", 0));
		assertEquals("3", ((TextView) home.findViewById(R.id.tv_homeScreen_lives_no)).getText().toString());
		assertEquals(R.drawable.red_heart, heart(home, R.id.iv_home_heart3));
		assertEquals(R.drawable.gray_heart, heart(home, R.id.iv_home_heart4));

		// Resume reads the lives again: after a change to 4, four hearts are red and the fifth
		// gray.
		prefs(home).edit().putLong("Lifes", 4).commit();
		controller.pause().resume();
		assertEquals("4", ((TextView) home.findViewById(R.id.tv_homeScreen_lives_no)).getText().toString());
		assertEquals(R.drawable.red_heart, heart(home, R.id.iv_home_heart4));
		assertEquals(R.drawable.gray_heart, heart(home, R.id.iv_home_heart5));
	}

	@Test
	public void theHomeScreenRevealsItsPartsInTurnAndLoopsTheTrack() throws Exception {
		Activity_HomeScreen home = (Activity_HomeScreen) Host.launch().get();
		assertNotNull(home.findViewById(R.id.adView_homescreen));
		int[] ids = { R.id.lay_action_bar, R.id.iv_home_play, R.id.iv_home_facebook, R.id.iv_home_info,
				R.id.iv_home_setting };
		// None of the revealed parts is visible 1900 ms in, and all of them are after 1500 ms
		// more.
		idle(1900);
		for (int id : ids) {
			assertTrue(home.findViewById(id).getVisibility() != View.VISIBLE);
		}
		idle(1500);
		for (int id : ids) {
			assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
		}
		// The track is a second long: by now it has ended and started again more than once.
		assertTrue(home.player.isPlaying());
	}

	/** What onPause pauses, onResume starts again: one player carries on, and destroy frees it. */
	@Test
	public void pauseAndResumeCarryOnWithTheOneTrackAndDestroyFreesIt() throws Exception {
		// Records every MediaPlayer the app creates, so the test can prove that resume reuses one
		// player and that any other has been released.
		List<MediaPlayer> made = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			// As on a device, a call in the wrong state puts the player in its error state.
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
			made.add(player);
		});
		ActivityController<? extends Activity> controller = Host.launch();
		Activity_HomeScreen home = (Activity_HomeScreen) controller.get();
		idle(400);
		// Two pause and resume rounds: pause stops playback, and resume plays the same player from
		// no earlier position. Exactly one player is ever made.
		for (int i = 0; i < 2; i++) {
			controller.pause();
			assertTrue(!home.player.isPlaying());
			int at = home.player.getCurrentPosition();
			controller.resume();
			assertTrue(home.player.isPlaying());
			for (MediaPlayer player : made) {
				if (player != home.player) {
					assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
				}
			}
			assertEquals(1, made.size());
			assertTrue(home.player.getCurrentPosition() >= at);
		}
		// Destroy moves the player to END, i.e. released.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(home.player).getState());
	}

	@Test
	public void infoAndSettingDialogsWithTheHighScore() throws Exception {
		Activity_HomeScreen home = home();
		home.findViewById(R.id.iv_home_info).performClick();
		idle(1000);
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		info.findViewById(R.id.iv_dialog_back).performClick();
		assertTrue(!info.isShowing());

		// 250 notes are not over 250: no high score yet.
		home.findViewById(R.id.iv_home_setting).performClick();
		idle(1000);
		assertEquals("0", highScoreShown());
		// 300 notes over a stored 280 show 300. After notes drop to 260 the dialog still shows
		// 300, so the shown high score does not fall.
		prefs(home).edit().putLong("Notes", 300).putLong("HighScore", 280).commit();
		home.findViewById(R.id.iv_home_setting).performClick();
		idle(1000);
		assertEquals("300", highScoreShown());
		prefs(home).edit().putLong("Notes", 260).commit();
		home.findViewById(R.id.iv_home_setting).performClick();
		idle(1000);
		assertEquals("300", highScoreShown());
	}

	private static String highScoreShown() {
		Dialog setting = ShadowDialog.getLatestDialog();
		return ((TextView) setting.findViewById(R.id.tv_dialog_setting_highscoreno)).getText().toString();
	}

	@Test
	public void facebookLoginKeepsTheTokenAndTheFeedAddsNotes() throws Exception {
		Activity_HomeScreen home = home();
		// The login tap stores an access token in the activity's private preferences and adds 10
		// notes (250 to 260). A relaunched home adds 10 more (270).
		home.findViewById(R.id.iv_home_facebook).performClick();
		idle(1000);
		assertNotNull(home.getPreferences(Activity.MODE_PRIVATE).getString("access_token", null));
		assertEquals(260, prefs(home).getLong("Notes", 0));

		Activity_HomeScreen again = home();
		again.findViewById(R.id.iv_home_facebook).performClick();
		idle(1000);
		assertEquals(270, prefs(again).getLong("Notes", 0));
	}

	@Test
	public void backFromHomeLeavesForTheDeviceHome() throws Exception {
		Activity_HomeScreen home = home();
		// Back on the home screen finishes it and starts the device home screen.
		home.onBackPressed();
		assertTrue(home.isFinishing());
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, started.getAction());
		assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void playLeadsToTheCategoriesAndTheirLevelLists() throws Exception {
		Activity_HomeScreen home = home();
		home.findViewById(R.id.iv_home_play).performClick();
		Activity category = Host.next(home);
		assertTrue(category instanceof Activity_Category);
		idle(1000);

		// The category back button returns home. Bollywood and Hollywood open their own levels
		// lists, which are activities here.
		category.findViewById(R.id.iv_category_back).performClick();
		assertTrue(Host.next(category) instanceof Activity_HomeScreen);
		category.findViewById(R.id.iv_category_bollywood).performClick();
		idle(1000);
		assertTrue(Host.next(category) instanceof Fragment_levels);
		category.findViewById(R.id.iv_category_hollywood).performClick();
		idle(1000);
		assertTrue(Host.next(category) instanceof Fragment_levelHollywood);
	}

	/**
	 * Clicks with position and id equal and does not idle. The caller checks the started activity,
	 * which a click on a locked row never sets.
	 */
	private static void tapRow(Activity list, int position) {
		ListView rows = list.findViewById(R.id.lv_FragmentLevels);
		rows.performItemClick(rows.getChildAt(position), position, position);
	}

	@Test
	public void theBollywoodListShowsFiveRowsAndOpensTheUnlockedOnes() throws Exception {
		Activity home = home();
		// SubLevels at 5 completes the first row's game, so rows 0 and 1 open and rows 2 to 4 stay
		// locked.
		prefs(home).edit().putInt("SubLevels", 5).commit();
		Activity list = org.robolectric.Robolectric.buildActivity(Fragment_levels.class).setup().get();
		idle(1000);
		ListView rows = list.findViewById(R.id.lv_FragmentLevels);
		assertEquals(5, rows.getChildCount());
		String[] titles = { "Guess Movie Name", "Quick Snapshot", "Guess Song Name", "Floating Bubbles",
				"Guess Video Clip" };
		for (int i = 0; i < 5; i++) {
			View row = rows.getChildAt(i);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.tv_adapterlevels)).getText().toString());
			assertEquals("" + (i + 1), ((TextView) row.findViewById(R.id.tv_adapterlevels_level)).getText().toString());
			assertEquals(i < 2 ? View.GONE : View.VISIBLE, row.findViewById(R.id.iv_adapterlevels_lock).getVisibility());
		}
		assertEquals(R.color.blue, shadowOf(rows.getChildAt(0).findViewById(R.id.ll_Levelfragment_notes)
				.getBackground()).getCreatedFromResId());

		// Row 2 is locked, so its tap starts nothing. Row 0 opens the level activity showing Guess
		// Movie Name, and the list's back button leads to the category screen.
		tapRow(list, 2);
		assertNull(shadowOf(list).getNextStartedActivity());
		tapRow(list, 0);
		Activity level = Host.next(list);
		assertTrue(level instanceof Activity_FrgmentLevel);
		assertTrue(Host.shown(level) instanceof Fragment_GuessMovieName);

		list.findViewById(R.id.iv_Fragmentlevels_back).performClick();
		assertTrue(Host.next(list) instanceof Activity_Category);
	}

	/** Each list's adapter is handed another position's row view, as ListView does when it recycles. */
	@Test
	public void aRecycledLevelRowShowsItsOwnLevel() throws Exception {
		Activity home = home();
		prefs(home).edit().putInt("SubLevels", 5).putInt("SubLevelsholy", 5).commit();
		for (Class<? extends Activity> type : Arrays.asList(Fragment_levels.class, Fragment_levelHollywood.class)) {
			Activity list = org.robolectric.Robolectric.buildActivity(type).setup().get();
			idle(1000);
			ListView rows = list.findViewById(R.id.lv_FragmentLevels);
			// Hands row 0's view to position 2 and row 2's view to position 1. Title, number and
			// lock must follow the new position in both lists.
			View row = rows.getAdapter().getView(2, rows.getChildAt(0), rows);
			assertEquals("Guess Song Name", ((TextView) row.findViewById(R.id.tv_adapterlevels)).getText().toString());
			assertEquals("3", ((TextView) row.findViewById(R.id.tv_adapterlevels_level)).getText().toString());
			assertEquals(View.VISIBLE, row.findViewById(R.id.iv_adapterlevels_lock).getVisibility());
			row = rows.getAdapter().getView(1, rows.getChildAt(2), rows);
			assertEquals("Quick Snapshot", ((TextView) row.findViewById(R.id.tv_adapterlevels)).getText().toString());
			assertEquals(View.GONE, row.findViewById(R.id.iv_adapterlevels_lock).getVisibility());
		}
	}

	@Test
	public void aLevelRowOpensOnlyWhenTheRowBeforeHasAllFiveSubLevels() throws Exception {
		Activity home = home();
		// With SubLevelsholy at 4, row 1 stays locked. A fresh list built after it is raised to 5
		// opens row 1 into the Hollywood level activity showing Quick Snapshot.
		prefs(home).edit().putInt("SubLevelsholy", 4).commit();
		Activity locked = org.robolectric.Robolectric.buildActivity(Fragment_levelHollywood.class).setup().get();
		tapRow(locked, 1);
		assertNull(shadowOf(locked).getNextStartedActivity());

		prefs(home).edit().putInt("SubLevelsholy", 5).commit();
		Activity open = org.robolectric.Robolectric.buildActivity(Fragment_levelHollywood.class).setup().get();
		tapRow(open, 1);
		Activity level = Host.next(open);
		assertTrue(level instanceof Activity_FragmentLevelHollywood);
		assertTrue(Host.shown(level) instanceof Fragment_GuessQuickSnapShotHolly);
	}
}
