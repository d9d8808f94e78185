/*
 * Drives the Guess Video Clip game under Robolectric, through its sub-level list and play screens,
 * for both the Bollywood and the Hollywood sets. Each test first calls list. It seeds the shared
 * preferences so this level's rows can be reached, opens the level through Host, and pumps the
 * main looper until no progress dialog is showing. play then taps a row and keeps the shown
 * fragment's view in screen, and tap, text, shows and video read from that view. Outcomes are
 * checked through the preference counters (notes, lives, sub-levels), the DatabaseHandler time
 * records and the Robolectric shadows of views, toasts and dialogs.
 */
package com.norlatia.latestsongpopquiz.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.norlatia.latestsongpopquiz.Database.DatabaseHandler;
import com.norlatia.latestsongpopquizapp.util.IabHelper;
import com.norlatia.quiz.Host;
import com.norlatia.quiz.R;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/** Guess Video Clip: the sub-level lists and the play screens, Bollywood and Hollywood. */
@RunWith(RobolectricTestRunner.class)
public class GuessVideoClipTest {

	/**
	 * Folder the Bollywood clips are saved to and played from. delete empties it to force a fresh
	 * download, and video URIs are compared against it.
	 */
	private static final String BOLLY = "/sdcard/SongPlaySample/GuessVideoClips/";
	/**
	 * Hollywood counterpart of BOLLY, kept apart so that clearing one set leaves the other's files
	 * in place.
	 */
	private static final String HOLLY = "/sdcard/SongPlaySample/GuessVideoClipsholywood/";
	/**
	 * The four answer option views in screen order. answer searches them for a title, and the
	 * trash tests check which of them were blanked.
	 */
	private static final int[] OPTIONS = { R.id.tv_fragment_guessvideoclip_movie1,
			R.id.tv_fragment_guessvideoclip_movie2, R.id.tv_fragment_guessvideoclip_movie3,
			R.id.tv_fragment_guessvideoclip_movie4 };

	/**
	 * Activity opened by list. It holds the sub-level ListView and hosts the play fragment, so
	 * rows() and Host.shown read from it.
	 */
	private Activity level;
	/**
	 * Root view of the play fragment, set by play. tap, text, shows and video dereference it, so
	 * they need a play call first.
	 */
	private View screen;

	@Before
	public void setUp() {
		// Runs before every test, so each test starts from Host's prepared state rather than from
		// what the previous test left.
		Host.setUp();
	}

	/** Opens the game's list with the level rows unlocked and waits for its downloads. */
	private void list(boolean hollywood, int subLevel) throws Exception {
		// The Hollywood preference keys are the Bollywood ones plus this suffix, e.g. "SubLevel5"
		// becomes "SubLevel5holy".
		String h = hollywood ? "holy" : "";
		// Marks the earlier levels' sub-level counters as complete (5 each) so the row opened
		// below can be entered. Only SubLevel5 takes the test's own count.
		SharedPreferences.Editor edit = Host.prefs().edit().putInt("SubLevels" + h, 5);
		for (int i = 2; i <= 4; i++) {
			edit.putInt("SubLevel" + i + h, 5);
		}
		// subLevel is how many clips count as passed. With 1, rows 0 and 1 are open and rows 2 and
		// 3 locked, as the first test checks. commit writes synchronously before the level reads
		// the values.
		edit.putInt("SubLevel5" + h, subLevel).commit();
		level = Host.openLevel(hollywood, 4);
		// Polls at most 200 times at 50 ms, about ten seconds of wall time. Sleeping gives work
		// off the main looper real time to finish, and idle runs whatever it posted back,
		// including the dismissal of the progress dialog.
		for (int i = 0; i < 200 && downloading(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails here, rather than in a later check, if the downloads did not finish within the
		// polling budget.
		assertFalse(downloading());
	}

	/**
	 * Treats any shown ProgressDialog that is still showing as a download in progress. Dialogs
	 * that were shown and then dismissed no longer count.
	 */
	private static boolean downloading() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof ProgressDialog && d.isShowing()) {
				return true;
			}
		}
		return false;
	}

	private ListView rows() {
		return level.findViewById(R.id.lv_fragmentguessvideocliplist);
	}

	private void tapRow(int row) {
		// Passes the same index as position and id. getChildAt counts only laid-out children, so
		// row must be on screen. idle(0) runs the work the click posted.
		rows().performItemClick(rows().getChildAt(row), row, row);
		Host.idle(0);
	}

	private void play(int row) {
		tapRow(row);
		// After a tap on an open row, the fragment Host reports is the play screen, and its view
		// becomes the root for the helpers below.
		screen = Host.shown(level).getView();
	}

	private void tap(int id) {
		screen.findViewById(id).performClick();
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private boolean shows(int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Matches the displayed text exactly, so titles are given as the screen shows them, e.g.
	 * "GOLDEN KITE (PART 2)" for a stored "Golden Kite (Part 2)". Blanked options never match, and
	 * a missing title throws.
	 */
	private void answer(String title) {
		for (int id : OPTIONS) {
			if (text(id).equals(title)) {
				tap(id);
				return;
			}
		}
		throw new AssertionError("no option " + title);
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		Host.idle(0);
	}

	/**
	 * Presses the positive button of the newest dialog, which must be an AlertDialog or the cast
	 * throws. idle(0) then runs the click's posted work.
	 */
	private static void yes() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle(0);
	}

	private VideoView video() {
		return screen.findViewById(R.id.vv_fragment_guessvideoclip_video);
	}

	/**
	 * Default 0 when the key is absent. The key is spelled as the app stores it.
	 */
	private static long notes() {
		return Host.prefs().getLong("Notes", 0);
	}

	private static long lives() {
		return Host.prefs().getLong("Lifes", 0);
	}

	/**
	 * Returns the resource id the third star's background was created from, which tells star_small
	 * apart from star_small_deactivate.
	 */
	private static int star3(View screen) {
		return shadowOf(screen.findViewById(R.id.iv_fragment_guessvideoclip_start3).getBackground())
				.getCreatedFromResId();
	}

	/**
	 * listFiles returns null for a missing folder, and the loop guard then does nothing. Only the
	 * files directly inside are removed, and a failed delete is ignored.
	 */
	private static void delete(String folder) {
		File[] files = new File(folder).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	@Test
	public void theListDownloadsTheMissingClipsAndOpensOnlyUnlockedRows() throws Exception {
		delete(BOLLY);
		// Counts the requests made so far, so only those made by this list are searched below.
		int asked = ContentServer.requests().size();
		list(false, 1);
		for (String url : Fragment_GuessVideoClips.al_songlist) {
			// Every clip URL of the list must have been fetched after the folder was emptied.
			assertTrue(url, ContentServer.requests().subList(asked, ContentServer.requests().size()).contains(url));
		}
		for (String name : Fragment_GuessVideoClips.al_songname) {
			// Each saved clip is the full 256 bytes the content server sends, which shows the
			// download ran to the end.
			assertEquals(256, new File(BOLLY + name).length());
		}
		assertEquals(4, rows().getChildCount());
		// With SubLevel5 at 1, rows 0 and 1 are open and rows 2 and 3 locked. Every time shows "0"
		// because no clip has been answered.
		int[] lock = { View.GONE, View.GONE, View.VISIBLE, View.VISIBLE };
		for (int i = 0; i < 4; i++) {
			View row = rows().getChildAt(i);
			assertEquals(lock[i], row.findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
			assertEquals("0", ((TextView) row.findViewById(R.id.tv_adapter_guessmoviename_time)).getText().toString());
		}

		// A tap on a locked row leaves the list in place. Row 1, opened next, plays the second
		// clip with its own options.
		tapRow(2);
		assertTrue(Host.shown(level) instanceof Fragment_GuessVideoClips);
		play(1);
		assertTrue(Host.shown(level) instanceof Fragment_GuessVideoClips_mainscreen);
		assertEquals(BOLLY + "return1920.mp4", shadowOf(video()).getVideoURIString());
		assertEquals("SUMMER RAIN", text(R.id.tv_fragment_guessvideoclip_movie4));
	}

	@Test
	public void aMissingClipKeepsTheRowsClosedAndBackLeavesForTheLevelList() throws Exception {
		list(false, 0);
		// Removes the first clip after the list finished downloading, so the tap finds it missing.
		// The screen then shows the connection toast and keeps the list instead of opening the
		// clip.
		new File(BOLLY + "londondreams.mp4").delete();
		tapRow(0);
		assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
		assertTrue(Host.shown(level) instanceof Fragment_GuessVideoClips);
		level.findViewById(R.id.iv_fragmentguessvideoclip_back).performClick();
		assertTrue(Host.next(level) instanceof Fragment_levels);
	}

	@Test
	public void theRightOptionUnlocksAddsALifeAndNotesAndStoresTheTime() throws Exception {
		list(false, 0);
		play(0);
		assertEquals(BOLLY + "dhoom3.mp4", shadowOf(video()).getVideoURIString());
		assertTrue(video().isPlaying());
		// The countdown starts at 10 and drops by one for each second of looper time.
		assertEquals("10", text(R.id.tv_fragment_guessvideoclip_time));
		Host.idle(1000);
		assertEquals("9", text(R.id.tv_fragment_guessvideoclip_time));

		// Answered after 1 s: the sub-level counter becomes 1, lives go from 3 to 4 and notes go
		// from 250 to 300. The video stops, and the time "1" is stored as the first record.
		answer("GOLDEN KITE");
		assertEquals(1, Host.prefs().getInt("SubLevel5", 0));
		assertEquals(4, lives());
		assertEquals(300, notes());
		assertEquals("GOLDEN KITE", text(R.id.tv_fragment_guessvideoclip_answerbox));
		assertTrue(shows(R.id.iv_fragment_guessvideoclip_start1));
		assertEquals(R.drawable.star_small, star3(screen));
		assertTrue(shows(R.id.tv_fragment_guessvideoclip_completenext));
		assertFalse(video().isPlaying());
		assertEquals("1", new DatabaseHandler(level).getRecordlevel5().get(0).str_time);

		// Pause returns to the list once the looper runs. There, row 0 shows the stored time,
		// hides its play icon, and row 1's lock is gone.
		tap(R.id.iv_fragment_guessvideoclip_pause);
		Host.idle(1000);
		View row = rows().getChildAt(0);
		assertEquals("1", ((TextView) row.findViewById(R.id.tv_adapter_guessmoviename_time)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.iv_adapter_guessmoviename_play).getVisibility());
		assertEquals(View.GONE, rows().getChildAt(1).findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
	}

	@Test
	public void aWrongOptionAndTheTimeRunningOutEachCostALife() throws Exception {
		list(false, 0);
		play(0);
		// A wrong option shows "TRY AGAIN", costs one life (3 to 2) and opens the after-complete
		// panel without the next button.
		answer("PAPER BOATS");
		assertEquals("TRY AGAIN", text(R.id.tv_fragment_guessvideoclip_answerbox));
		assertEquals(2, lives());
		assertFalse(shows(R.id.tv_fragment_guessvideoclip_completenext));
		assertTrue(shows(R.id.rl_fragment_guessvideoclip_aftercomplete));

		// Restart hides the panel and plays the clip again. 10.5 s lets the 10 s countdown run
		// out, which shows "TIME UP", costs another life and disables the options without touching
		// the sub-level counter.
		tap(R.id.iv_fragment_guessvideoclip_completelevelrestart);
		assertFalse(shows(R.id.rl_fragment_guessvideoclip_aftercomplete));
		assertTrue(video().isPlaying());
		Host.idle(10500);
		assertEquals("TIME UP", text(R.id.tv_fragment_guessvideoclip_answerbox));
		assertEquals(1, lives());
		assertFalse(screen.findViewById(R.id.tv_fragment_guessvideoclip_movie1).isEnabled());
		assertEquals(0, Host.prefs().getInt("SubLevel5", 0));
	}

	@Test
	public void withNoLivesTheScreenAndRestartGoToTheLevelList() throws Exception {
		list(false, 0);
		// One life left, so the wrong answer below brings lives to 0.
		Host.prefs().edit().putLong("Lifes", 1).commit();
		play(0);
		answer("WINTER ROAD");
		assertEquals(0, lives());
		// With no lives, restart opens the levels list instead of replaying, and the panel stays
		// up.
		tap(R.id.iv_fragment_guessvideoclip_completelevelrestart);
		assertTrue(Host.next(level) instanceof Fragment_levels);
		assertTrue(shows(R.id.rl_fragment_guessvideoclip_aftercomplete));

		// Reopening a clip with 0 lives again starts the levels list. Letting 11 s pass leaves
		// lives at 0, so the countdown takes none below zero.
		tap(R.id.iv_fragment_guessvideoclip_pause);
		Host.idle(0);
		play(0);
		assertTrue(Host.next(level) instanceof Fragment_levels);
		Host.idle(11000);
		assertEquals(0, lives());
	}

	@Test
	public void pauseGoesBackToTheListWithoutCostingALife() throws Exception {
		list(false, 0);
		play(0);
		// Pausing before answering, then idling past the countdown, leaves the list showing and
		// lives still at 3.
		tap(R.id.iv_fragment_guessvideoclip_pause);
		Host.idle(11000);
		assertTrue(Host.shown(level) instanceof Fragment_GuessVideoClips);
		assertEquals(3, lives());
	}

	@Test
	public void notesFollowTheSecondsTaken() throws Exception {
		list(false, 0);
		play(0);
		// Pairs each answer delay with the notes earned and the third star. 3 s still earns 50 and
		// keeps the star, 4 s and 7 s earn 30 without it, 8 s earns 20, and 0 s earns nothing.
		// Each round restarts the same clip and overwrites the stored time.
		long[] seconds = { 0, 3, 4, 7, 8 };
		long[] earned = { 0, 50, 30, 30, 20 };
		int[] third = { R.drawable.star_small, R.drawable.star_small, R.drawable.star_small_deactivate,
				R.drawable.star_small_deactivate, R.drawable.star_small_deactivate };
		for (int i = 0; i < seconds.length; i++) {
			long before = notes();
			Host.idle(seconds[i] * 1000);
			answer("GOLDEN KITE");
			assertEquals(earned[i], notes() - before);
			assertEquals("" + seconds[i], new DatabaseHandler(level).getRecordlevel5().get(0).str_time);
			assertEquals(third[i], star3(screen));
			tap(R.id.iv_fragment_guessvideoclip_completelevelrestart);
		}
		// Answering the same clip right five times counts it once: the counter ends at 1 and lives
		// rise once, 3 to 4.
		assertEquals(1, Host.prefs().getInt("SubLevel5", 0));
		assertEquals(4, lives());
	}

	@Test
	public void trashClearsWrongOptionsAndTheNotesDialogBuysThroughTheStandIn() throws Exception {
		list(false, 0);
		// 150 notes are not enough for the trash. The same press succeeds below with 160 and
		// leaves 10, so it costs 150.
		Host.prefs().edit().putLong("Notes", 150).commit();
		play(0);
		tap(R.id.iv_fragment_guessvideoclip_delete);
		Dialog notesDialog = ShadowDialog.getLatestDialog();
		assertTrue(notesDialog.isShowing());
		// A buy press with no purchase delivered leaves notes at 150. After
		// deliverPurchaseForTest("notes") the same press adds 10.
		click(notesDialog, R.id.tv_dialog_notes_buy);
		assertEquals(150, notes());
		IabHelper.deliverPurchaseForTest("notes");
		click(notesDialog, R.id.tv_dialog_notes_buy);
		assertEquals(160, notes());
		click(notesDialog, R.id.iv_dialog_notes_back);
		assertFalse(notesDialog.isShowing());

		// With 160 notes the trash asks for confirmation. Yes spends 150 and blanks options 1 and
		// 2, keeping the right title and one wrong one.
		tap(R.id.iv_fragment_guessvideoclip_delete);
		yes();
		assertEquals(10, notes());
		assertEquals("10", text(R.id.tv_fragment_guessvideoclip_notes));
		assertEquals("", text(R.id.tv_fragment_guessvideoclip_movie1));
		assertEquals("", text(R.id.tv_fragment_guessvideoclip_movie2));
		assertEquals("GOLDEN KITE", text(R.id.tv_fragment_guessvideoclip_movie3));
		assertEquals("SECOND CHANCE", text(R.id.tv_fragment_guessvideoclip_movie4));
	}

	@Test
	public void theMenuSettingAndVolumeDialogsThenLevelMenuAndQuit() throws Exception {
		list(false, 0);
		play(0);
		// The menu icon hides while the menu dialog is up and returns when the setting dialog's
		// back or the menu icon closes it.
		tap(R.id.iv_fragment_guessvideoclip_menu);
		Dialog menu = ShadowDialog.getLatestDialog();
		assertFalse(shows(R.id.iv_fragment_guessvideoclip_menu));
		// The menu's delete spends 50 notes (250 to 200), blanks an option and disables the
		// screen's own trash button.
		click(menu, R.id.iv_dialog_menu_delete);
		assertEquals(200, notes());
		assertEquals("200", text(R.id.tv_fragment_guessvideoclip_notes));
		assertEquals("", text(R.id.tv_fragment_guessvideoclip_movie1));
		assertFalse(screen.findViewById(R.id.iv_fragment_guessvideoclip_delete).isEnabled());
		click(menu, R.id.iv_dialog_menu_hint);
		Dialog setting = ShadowDialog.getLatestDialog();
		assertFalse(menu.isShowing());
		assertTrue(setting.isShowing());
		click(setting, R.id.iv_dialog_setting_back);
		assertFalse(setting.isShowing());
		assertTrue(shows(R.id.iv_fragment_guessvideoclip_menu));
		tap(R.id.iv_fragment_guessvideoclip_menu);
		menu = ShadowDialog.getLatestDialog();
		click(menu, R.id.iv_dialog_menuicon);
		assertFalse(menu.isShowing());
		assertTrue(shows(R.id.iv_fragment_guessvideoclip_menu));

		tap(R.id.iv_fragment_guessvideoclip_volume);
		SeekBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.sb_fragmnet_guessmoviewname_volume);
		AudioManager audio = (AudioManager) level.getSystemService(Context.AUDIO_SERVICE);
		// The volume bar spans the music stream's range, and moving it sets that stream's volume
		// directly.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		bar.setProgress(2);
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		answer("GOLDEN KITE");
		// After a right answer, the panel's menu opens the levels list. Quit, once confirmed,
		// finishes the level and starts the device home screen.
		tap(R.id.iv_fragment_guessvideoclip_completelevelmenu);
		assertTrue(Host.next(level) instanceof Fragment_levels);
		tap(R.id.iv_fragment_guessvideoclip_completelevelquit);
		yes();
		assertTrue(level.isFinishing());
		assertTrue(shadowOf(level).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void nextPlaysEachSubLevelInTurnUpToTheCongratulation() throws Exception {
		list(false, 0);
		play(0);
		// The right title for each of the four clips in list order, each answered 1 s in.
		String[] right = { "GOLDEN KITE", "SUMMER RAIN", "LITTLE STAR", "OLD FRIENDS" };
		for (int i = 0; i < 4; i++) {
			Host.idle(1000);
			answer(right[i]);
			assertEquals(i + 1, Host.prefs().getInt("SubLevel5", 0));
			// Next loads the following clip from al_songname, clears the answer box and enables
			// the trash again. After the fourth clip it shows the congratulation dialog instead.
			tap(R.id.tv_fragment_guessvideoclip_completenext);
			if (i < 3) {
				assertEquals(BOLLY + Fragment_GuessVideoClips.al_songname[i + 1], shadowOf(video()).getVideoURIString());
				assertEquals("", text(R.id.tv_fragment_guessvideoclip_answerbox));
				assertTrue(screen.findViewById(R.id.iv_fragment_guessvideoclip_delete).isEnabled());
			}
		}
		// Four right answers from 3 lives would give 7, but lives stop at 5. Notes grow by 50
		// each, from 250 to 450.
		assertEquals(5, lives());
		assertEquals(450, notes());
		Dialog cong = ShadowDialog.getLatestDialog();
		assertTrue(cong.isShowing());
		click(cong, R.id.iv_dialog_cong_back);
		assertFalse(cong.isShowing());
		// Closing the congratulation dialog leads to the category chooser.
		assertTrue(Host.shown(level) instanceof Fragment_ChooseCategory);
	}

	@Test
	public void hollywoodUsesItsOwnClipsTableKeysAndScreens() throws Exception {
		// Empties the Hollywood folder so its own URL list must be fetched and saved there.
		delete(HOLLY);
		int asked = ContentServer.requests().size();
		list(true, 0);
		for (String url : Fragment_GuessVideoClipsholy.al_songlist) {
			assertTrue(url, ContentServer.requests().subList(asked, ContentServer.requests().size()).contains(url));
		}
		for (String name : Fragment_GuessVideoClipsholy.al_songname) {
			assertTrue(new File(HOLLY + name).exists());
		}
		// With SubLevel5holy at 0, only row 0 of the Hollywood list is open.
		assertEquals(View.VISIBLE, rows().getChildAt(1).findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
		play(0);
		assertTrue(Host.shown(level) instanceof Fragment_GuessVideoClips_mainscreenholy);
		assertEquals(HOLLY + "x_men.mp4", shadowOf(video()).getVideoURIString());
		Host.idle(1000);
		// The right answer raises SubLevel5holy and the Hollywood time table only. The Bollywood
		// counter and records stay at 0, and the panel's menu leads to the Hollywood levels list.
		answer("SECOND CHANCE");
		assertEquals(1, Host.prefs().getInt("SubLevel5holy", 0));
		assertEquals(0, Host.prefs().getInt("SubLevel5", 0));
		DatabaseHandler db = new DatabaseHandler(level);
		assertEquals("1", db.getRecordlevel5holly().get(0).str_time);
		assertEquals("0", db.getRecordlevel5().get(0).str_time);
		tap(R.id.iv_fragment_guessvideoclip_completelevelmenu);
		assertTrue(Host.next(level) instanceof Fragment_levelHollywood);

		// Next, pause and the countdown's worth of idle land on the Hollywood list, with row 1 now
		// open. Its back button leads to the Hollywood levels list.
		tap(R.id.tv_fragment_guessvideoclip_completenext);
		tap(R.id.iv_fragment_guessvideoclip_pause);
		Host.idle(11000);
		assertTrue(Host.shown(level) instanceof Fragment_GuessVideoClipsholy);
		assertEquals(4, lives());
		assertEquals(View.GONE, rows().getChildAt(1).findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
		level.findViewById(R.id.iv_fragmentguessvideoclip_back).performClick();
		assertTrue(Host.next(level) instanceof Fragment_levelHollywood);

		// With no lives, opening a Hollywood clip starts the Hollywood levels list as well.
		Host.prefs().edit().putLong("Lifes", 0).commit();
		play(1);
		assertTrue(Host.next(level) instanceof Fragment_levelHollywood);
	}

	/** Binds a row view made for one level to another level, as ListView does when it recycles. */
	private View rebind(int from, int to) {
		// Builds the view for row from with no view to reuse, then passes that view to getView as
		// the one to reuse for row to. Any state left over from the first binding would show in
		// the result.
		ListAdapter adapter = rows().getAdapter();
		return adapter.getView(to, adapter.getView(from, null, rows()), rows());
	}

	@Test
	public void aRecycledRowShowsItsOwnLevel() throws Exception {
		for (boolean hollywood : new boolean[] { false, true }) {
			list(hollywood, 0);
			play(0);
			Host.idle(1000);
			answer(hollywood ? "SECOND CHANCE" : "GOLDEN KITE");
			tap(R.id.iv_fragment_guessvideoclip_pause);
			Host.idle(1000);
			// After row 0 is answered in 1 s, its view rebound to locked row 2 must show the lock,
			// the play icon, time "0" and an inactive first star.
			View locked = rebind(0, 2);
			assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
			assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_adapter_guessmoviename_play).getVisibility());
			assertEquals("0", ((TextView) locked.findViewById(R.id.tv_adapter_guessmoviename_time)).getText().toString());
			assertEquals(R.drawable.star_small_deactivate, shadowOf(locked.findViewById(
					R.id.iv_adapter_guessmoviename_star1).getBackground()).getCreatedFromResId());
			// Row 2's view rebound to row 0 must hide the lock and play icon and show the stored
			// time "1".
			View rated = rebind(2, 0);
			assertEquals(View.GONE, rated.findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
			assertEquals(View.GONE, rated.findViewById(R.id.iv_adapter_guessmoviename_play).getVisibility());
			assertEquals("1", ((TextView) rated.findViewById(R.id.tv_adapter_guessmoviename_time)).getText().toString());
		}
	}

	@Test
	public void backFromAClipShowsTheRebuiltListsOwnAdapter() throws Exception {
		for (boolean hollywood : new boolean[] { false, true }) {
			list(hollywood, 0);
			play(0);
			// Pops from the clip straight back to the list, which is built again. The ListView's
			// animation wrapper must decorate that new list's own obj_adapter instance.
			level.getFragmentManager().popBackStackImmediate();
			Host.idle(1000);
			Fragment list = Host.shown(level);
			Object adapter = hollywood ? ((Fragment_GuessVideoClipsholy) list).obj_adapter
					: ((Fragment_GuessVideoClips) list).obj_adapter;
			assertSame(adapter, ((SwingBottomInAnimationAdapter) rows().getAdapter()).getDecoratedBaseAdapter());
		}
	}

	@Test
	public void aDownloadCutShortLeavesNoClipAndTheRowsClosed() throws Exception {
		delete(BOLLY);
		delete(HOLLY);
		// Routes the downloads' HTTP through the port of Host.breakingServer. The checks below
		// then expect no clip file to remain for either set.
		System.setProperty("http.proxyPort", "" + Host.breakingServer(new AtomicInteger()));
		try {
			for (boolean hollywood : new boolean[] { false, true }) {
				list(hollywood, 0);
				for (String name : hollywood ? Fragment_GuessVideoClipsholy.al_songname : Fragment_GuessVideoClips.al_songname) {
					assertFalse(name, new File((hollywood ? HOLLY : BOLLY) + name).exists());
				}
				tapRow(0);
				// With no clips saved, a row tap shows the connection toast instead of opening a
				// clip.
				assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
			}
		} finally {
			// Points the proxy back at a started content server so later tests download normally,
			// even when an assertion here fails.
			System.setProperty("http.proxyPort", "" + ContentServer.start());
		}
	}

	@Test
	public void aTitleWithBracketsIsScoredAndKeptByTheTrash() throws Exception {
		for (boolean hollywood : new boolean[] { false, true }) {
			list(hollywood, 0);
			// 250 notes cover the trash's 150, so it asks for confirmation instead of opening the
			// notes dialog.
			Host.prefs().edit().putLong("Notes", 250).commit();
			SQLiteDatabase db = SQLiteDatabase.openDatabase(level.getDatabasePath("latest_songpopup.sqlite").getPath(),
					null, SQLiteDatabase.OPEN_READWRITE);
			// Rewrites the first clip's record after list has created the database, making its
			// third option and its answer a bracketed title. play then reads the changed row.
			db.execSQL("UPDATE " + (hollywood ? "holy5" : "level5") + " SET movie3 = ?, answer = ? WHERE rowid = 1",
					new Object[] { "Golden Kite (Part 2)", "Golden Kite (Part 2)" });
			db.close();
			play(0);
			tap(R.id.iv_fragment_guessvideoclip_delete);
			yes();
			// The trash still blanks options 1 and 2 and keeps the bracketed title, which shows
			// upper-cased and counts as the right answer.
			assertEquals("", text(R.id.tv_fragment_guessvideoclip_movie1));
			assertEquals("", text(R.id.tv_fragment_guessvideoclip_movie2));
			answer("GOLDEN KITE (PART 2)");
			assertEquals(1, Host.prefs().getInt(hollywood ? "SubLevel5holy" : "SubLevel5", 0));
		}
	}
}
