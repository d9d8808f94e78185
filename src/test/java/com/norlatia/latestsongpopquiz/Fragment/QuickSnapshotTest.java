package com.norlatia.latestsongpopquiz.Fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessQuickSnapShot;
import com.norlatia.latestsongpopquiz.Database.DatabaseHandler;
import com.norlatia.latestsongpopquizapp.util.IabHelper;
import com.norlatia.quiz.Activity_Advertisement;
import com.norlatia.quiz.Host;
import com.norlatia.quiz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** Quick Snapshot, from the start: the sub-level lists and the play screens of both categories. */
@RunWith(RobolectricTestRunner.class)
public class QuickSnapshotTest {

	private static final int[] OPTIONS = { R.id.tv_fragment_quicksnapshot_movie1, R.id.tv_fragment_quicksnapshot_movie2,
			R.id.tv_fragment_quicksnapshot_movie3, R.id.tv_fragment_quicksnapshot_movie4 };
	/**
	 * Star drawables in start1 to start3 order. The middle is always the big star, so TWO dims
	 * only the third star and ONE dims the outer two.
	 */
	private static final int[] THREE = { R.drawable.star_small, R.drawable.star_big, R.drawable.star_small };
	private static final int[] TWO = { R.drawable.star_small, R.drawable.star_big, R.drawable.star_small_deactivate };
	private static final int[] ONE = { R.drawable.star_small_deactivate, R.drawable.star_big,
			R.drawable.star_small_deactivate };

	private Activity level;
	private Bean_DatabaseGuessQuickSnapShot row;

	@Before
	public void setUp() {
		Host.setUp();
	}

	/**
	 * A fresh handler on the application context each time, so reads see what the screens wrote.
	 */
	private static DatabaseHandler db() {
		return new DatabaseHandler(RuntimeEnvironment.getApplication());
	}

	/** Home, play, the category and its Quick Snapshot row: the sub-level list. */
	private ListView list(boolean hollywood) throws Exception {
		// Only the SubLevels key is written here; which sub-level rows open depends on the
		// SubLevel2 value each test sets.
		Host.prefs().edit().putInt(hollywood ? "SubLevelsholy" : "SubLevels", 5).commit();
		level = Host.openLevel(hollywood, 1);
		return Host.shown(level).getView().findViewById(R.id.lv_fragmentguessquicksnapshotlist);
	}

	private void play(boolean hollywood, int position) throws Exception {
		play(list(hollywood), hollywood, position);
	}

	/** Taps a sub-level row and lets a second of the round pass. */
	private void play(ListView rows, boolean hollywood, int position) {
		rows.performItemClick(rows.getChildAt(position), position, position);
		Host.idle(100);
		// Robolectric reports the window as gone; a device shows it, and only then does the flipper run.
		level.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		Host.idle(1000);
		// The row is read for the position played, so option() checks against that stored answer.
		// Tests that skip or move on reload it.
		row = (hollywood ? db().getRecordlevel2hollywood() : db().getRecordlevel2()).get(position);
	}

	private View view(int id) {
		return Host.shown(level).getView().findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/**
	 * Unlike a bare performClick, tapping a hidden or disabled view fails the test here.
	 */
	private void tap(int id) {
		View view = view(id);
		assertTrue(view.isShown() && view.isEnabled());
		view.performClick();
		Host.idle(100);
	}

	/**
	 * For true, returns the first option showing the upper-cased answer; for false, the first that
	 * doesn't. An option cleared to "" counts as wrong.
	 */
	private int option(boolean right) {
		for (int id : OPTIONS) {
			if (text(id).equals(row.str_answer.toUpperCase()) == right) {
				return id;
			}
		}
		throw new AssertionError();
	}

	/** How many options still show a name. */
	private int left() {
		int left = 0;
		for (int id : OPTIONS) {
			left += text(id).isEmpty() ? 0 : 1;
		}
		return left;
	}

	private static int res(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * The latest dialog must be an AlertDialog.
	 */
	private static void confirm() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle(100);
	}

	private static int[] stars(View parent, int one, int two, int three) {
		return new int[] { res(parent.findViewById(one)), res(parent.findViewById(two)), res(parent.findViewById(three)) };
	}

	private int[] stars() {
		return stars(Host.shown(level).getView(), R.id.iv_fragment_quicksnapshot_start1, R.id.iv_fragment_quicksnapshot_start2,
				R.id.iv_fragment_quicksnapshot_start3);
	}

	private static int[] rowStars(View row) {
		return stars(row, R.id.iv_adapter_guessmoviename_star1, R.id.iv_adapter_guessmoviename_star2,
				R.id.iv_adapter_guessmoviename_star3);
	}

	/**
	 * Robolectric hands out each started intent once, and this throws when nothing was started.
	 */
	private String started() {
		return shadowOf(level).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theListShowsFiveRowsWithStoredTimesAndOpensOnlyUnlockedOnes() throws Exception {
		Host.prefs().edit().putInt("SubLevel2", 2).commit();
		db().updatelevel2("1", "24");
		db().updatelevel2("2", "25");
		db().updatelevel2("3", "48");
		ListView rows = list(false);
		assertEquals(5, rows.getChildCount());
		// SubLevel2 at 2 opens rows 0 to 2. Stored times map to stars: 24 s gives three, 25 s two,
		// 48 s one.
		String[] times = { "24", "25", "48", "0", "0" };
		for (int i = 0; i < 5; i++) {
			View r = rows.getChildAt(i);
			assertEquals(times[i], ((TextView) r.findViewById(R.id.tv_adapter_guessmoviename_time)).getText().toString());
			assertEquals(i < 3 ? View.GONE : View.VISIBLE, r.findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
			assertEquals(i < 3 ? View.GONE : View.VISIBLE, r.findViewById(R.id.tv_adapter_guessmoviename_letsplay).getVisibility());
		}
		assertArrayEquals(THREE, rowStars(rows.getChildAt(0)));
		assertArrayEquals(TWO, rowStars(rows.getChildAt(1)));
		assertArrayEquals(ONE, rowStars(rows.getChildAt(2)));

		// The locked fourth row leaves the list showing. The open third row starts a round with
		// its first option upper-cased.
		rows.performItemClick(rows.getChildAt(3), 3, 3);
		Host.idle(100);
		assertTrue(Host.shown(level) instanceof Fragment_GuessQuickSnapShot);
		rows.performItemClick(rows.getChildAt(2), 2, 2);
		Host.idle(100);
		assertTrue(Host.shown(level) instanceof Fragment_QuickSnapShot_mainScreen);
		assertEquals(db().getRecordlevel2().get(2).str_movie1.toUpperCase(), text(OPTIONS[0]));
	}

	@Test
	public void aRowViewRecycledForAnotherPositionShowsThatLevel() throws Exception {
		for (boolean hollywood : new boolean[] { false, true }) {
			Host.prefs().edit().putInt(hollywood ? "SubLevel2holy" : "SubLevel2", 1).commit();
			if (hollywood) {
				db().updatelevel2holly("1", "24");
			} else {
				db().updatelevel2("1", "24");
			}
			ListView rows = list(hollywood);
			View first = rows.getChildAt(0);
			assertArrayEquals(THREE, rowStars(first));
			// Row 0's view, showing three stars, is reused for locked position 3, which must reset
			// the time, lock, lets-play label and all three stars.
			View r = rows.getAdapter().getView(3, first, rows);
			assertEquals("0", ((TextView) r.findViewById(R.id.tv_adapter_guessmoviename_time)).getText().toString());
			assertEquals(View.VISIBLE, r.findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
			assertEquals(View.VISIBLE, r.findViewById(R.id.tv_adapter_guessmoviename_letsplay).getVisibility());
			assertArrayEquals(new int[] { R.drawable.star_small_deactivate, R.drawable.star_small_deactivate,
					R.drawable.star_small_deactivate }, rowStars(r));
		}
	}

	@Test
	public void theRightOptionUnlocksTheNextSubLevelAndPaysByTimeTaken() throws Exception {
		play(false, 0);
		ViewFlipper flipper = (ViewFlipper) view(R.id.vf_fragment_quickscreenshot_slider);
		// The slider shows each snapshot for 3 s and wraps to the first after the third.
		int[] shots = { R.drawable.snap1_1, R.drawable.snap1_2, R.drawable.snap1_3 };
		for (int i = 0; i < 3; i++) {
			assertEquals(i, flipper.getDisplayedChild());
			assertEquals(shots[i], res(flipper.getChildAt(i)));
			Host.idle(3000);
		}
		assertEquals(0, flipper.getDisplayedChild());

		// The clock counts down from 70, so the time taken is 70 minus what it shows, and the
		// stored time must equal it.
		int taken = 70 - Integer.parseInt(text(R.id.tv_fragment_quicksnapshot_time));
		// A right answer raises SubLevel2 to 1 and brings lives to 4, notes to 300, three stars,
		// and stops the slider.
		tap(option(true));
		assertEquals(row.str_answer.toUpperCase(), text(R.id.tv_fragment_quicksnapshot_answerbox));
		assertEquals(1, Host.prefs().getInt("SubLevel2", 0));
		assertEquals(4, Host.prefs().getLong("Lifes", 0));
		assertEquals(300, Host.prefs().getLong("Notes", 0));
		assertEquals("300", text(R.id.tv_fragment_quicksnapshot_notes));
		assertEquals("" + taken, db().getRecordlevel2().get(0).str_time);
		assertArrayEquals(THREE, stars());
		assertTrue(view(R.id.tv_fragment_quicksnapshot_completenext).isShown());
		assertFalse(flipper.isFlipping());

		// Pause returns to the list, which shows the stored time and the second row unlocked.
		tap(R.id.iv_fragment_quicksnapshot_pause);
		ListView rows = Host.shown(level).getView().findViewById(R.id.lv_fragmentguessquicksnapshotlist);
		assertEquals("" + taken, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_adapter_guessmoviename_time)).getText().toString());
		assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
	}

	@Test
	public void aWrongOptionAndTheTimeRunningOutCostALifeAndRestartWithoutLivesLeaves() throws Exception {
		play(false, 0);
		// Lives are set to 2 after the round opened, so the wrong answer and then the timeout
		// empty them.
		Host.prefs().edit().putLong("Lifes", 2).commit();
		tap(option(false));
		assertEquals("Try Again", text(R.id.tv_fragment_quicksnapshot_answerbox));
		assertEquals(1, Host.prefs().getLong("Lifes", 0));
		assertEquals(0, Host.prefs().getInt("SubLevel2", 0));
		assertFalse(view(R.id.tv_fragment_quicksnapshot_completenext).isShown());

		tap(R.id.iv_fragment_quicksnapshot_completelevelrestart);
		assertEquals("", text(R.id.tv_fragment_quicksnapshot_answerbox));
		// 71 s outruns the 70-second clock.
		Host.idle(71000);
		assertEquals("TIME UP", text(R.id.tv_fragment_quicksnapshot_answerbox));
		assertEquals(0, Host.prefs().getLong("Lifes", 0));
		assertFalse(view(OPTIONS[0]).isEnabled());

		// With no lives, restart starts Fragment_levels.
		tap(R.id.iv_fragment_quicksnapshot_completelevelrestart);
		assertEquals(Fragment_levels.class.getName(), started());
	}

	@Test
	public void trashClearsTwoWrongOptionsAndTooFewNotesOpenTheNotesDialog() throws Exception {
		play(false, 0);
		// 50 notes is too few for trash, and buying without a delivered purchase adds nothing.
		Host.prefs().edit().putLong("Notes", 50).commit();
		tap(R.id.iv_fragment_quicksnapshot_delete);
		Dialog notes = ShadowDialog.getLatestDialog();
		notes.findViewById(R.id.tv_dialog_notes_buy).performClick();
		Host.idle(100);
		assertEquals(50, Host.prefs().getLong("Notes", 0));
		notes.findViewById(R.id.iv_dialog_notes_back).performClick();
		assertFalse(notes.isShowing());

		// With 150 notes, trash asks first and costs 100, leaving 50. It clears two wrong options
		// and disables itself.
		Host.prefs().edit().putLong("Notes", 150).commit();
		tap(R.id.iv_fragment_quicksnapshot_delete);
		confirm();
		assertEquals(50, Host.prefs().getLong("Notes", 0));
		assertEquals("50", text(R.id.tv_fragment_quicksnapshot_notes));
		assertEquals(2, left());
		assertEquals(row.str_answer.toUpperCase(), text(option(true)));
		assertFalse(view(R.id.iv_fragment_quicksnapshot_delete).isEnabled());

		// Skip with 50 notes opens a new notes dialog. After a delivered purchase, its buy adds
		// 10.
		tap(R.id.iv_fragment_quicksnapshot_skip);
		Dialog again = ShadowDialog.getLatestDialog();
		assertNotEquals(notes, again);
		IabHelper.deliverPurchaseForTest("notes");
		again.findViewById(R.id.tv_dialog_notes_buy).performClick();
		Host.idle(100);
		assertEquals(60, Host.prefs().getLong("Notes", 0));
	}

	@Test
	public void aTitleWithBracketsIsTheRightAnswerAndTrashKeepsIt() throws Exception {
		// The bracketed title is written as one of the names and as the answer; trash must keep it
		// and it must score.
		String title = "(500) Days Of Summer";
		db().update_skip2holy("1", "snap1_1", "snap1_2", "snap1_3", "Red Lantern", title, "Far Away", "Little Star", title,
				"True");
		play(true, 0);
		Host.prefs().edit().putLong("Notes", 150).commit();
		tap(R.id.iv_fragment_quicksnapshot_delete);
		confirm();
		assertEquals(2, left());
		assertEquals(title.toUpperCase(), text(option(true)));
		tap(option(true));
		assertEquals(1, Host.prefs().getInt("SubLevel2holy", 0));
		assertTrue(view(R.id.tv_fragment_quicksnapshot_completenext).isShown());
	}

	@Test
	public void skipReplacesTheQuestionWithTheSkipRowOnce() throws Exception {
		Host.prefs().edit().putInt("SubLevel2", 1).commit();
		play(false, 1);
		// Skip costs notes, ending at 150, and swaps in the skip row for this sub-level: its four
		// names, its snapshots, and its answer stored in the level row with skip set to "False".
		tap(R.id.iv_fragment_quicksnapshot_skip);
		confirm();
		assertEquals(150, Host.prefs().getLong("Notes", 0));
		Bean_DatabaseGuessQuickSnapShot skip = db().getskip2().get(1);
		for (int i = 0; i < 4; i++) {
			String name = new String[] { skip.str_movie1, skip.str_movie2, skip.str_movei3, skip.str_movie4 }[i];
			assertEquals(name.toUpperCase(), text(OPTIONS[i]));
		}
		assertEquals(R.drawable.snapskip2_1, res(view(R.id.iv_fragment_quicksnapshot_snapshots)));
		assertEquals(R.drawable.snapskip2_3, res(view(R.id.iv_fragment_quicksnapshot_snapshots3)));
		// Reloading row makes option(true) look for the skip answer.
		row = db().getRecordlevel2().get(1);
		assertEquals("False", row.str_skip);
		assertEquals(skip.str_answer, row.str_answer);

		// A second skip only shows a toast and costs nothing.
		tap(R.id.iv_fragment_quicksnapshot_skip);
		assertEquals("You already used this option", ShadowToast.getTextOfLatestToast());
		assertEquals(150, Host.prefs().getLong("Notes", 0));
		tap(option(true));
		assertTrue(view(R.id.tv_fragment_quicksnapshot_completenext).isShown());
	}

	@Test
	public void pauseGoesBackToTheListWithoutCostingALife() throws Exception {
		play(false, 0);
		long lives = Host.prefs().getLong("Lifes", 0);
		tap(R.id.iv_fragment_quicksnapshot_pause);
		// 71 s runs past the 70-second clock, so unchanged lives show that pause stopped it.
		Host.idle(71000);
		assertTrue(Host.shown(level) instanceof Fragment_GuessQuickSnapShot);
		assertEquals(lives, Host.prefs().getLong("Lifes", 0));
	}

	@Test
	public void theMenuSkipOpensTheLevelListWithoutCostingALife() throws Exception {
		play(false, 0);
		long lives = Host.prefs().getLong("Lifes", 0);
		tap(R.id.iv_fragment_quicksnapshot_menu);
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_menu_skip).performClick();
		assertTrue(Host.next(level) instanceof Fragment_levels);
		// 75 s also runs past the clock.
		Host.idle(75000);
		assertEquals(lives, Host.prefs().getLong("Lifes", 0));
	}

	@Test
	public void theMenuDeleteClearsTwoWrongOptionsForHundredNotes() throws Exception {
		play(false, 0);
		tap(R.id.iv_fragment_quicksnapshot_menu);
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_menu_delete).performClick();
		assertEquals(150, Host.prefs().getLong("Notes", 0));
		assertEquals("150", text(R.id.tv_fragment_quicksnapshot_notes));
		assertEquals(2, left());
		assertEquals(row.str_answer.toUpperCase(), text(option(true)));
	}

	@Test
	public void theMenuSettingAndVolumeDialogsOpenFromThePlayScreen() throws Exception {
		play(false, 0);
		tap(R.id.iv_fragment_quicksnapshot_menu);
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		// The menu makes the screen's menu icon INVISIBLE, and the menu's own icon brings it back.
		assertEquals(View.INVISIBLE, view(R.id.iv_fragment_quicksnapshot_menu).getVisibility());
		menu.findViewById(R.id.iv_dialog_menuicon).performClick();
		assertFalse(menu.isShowing());
		assertEquals(View.VISIBLE, view(R.id.iv_fragment_quicksnapshot_menu).getVisibility());

		tap(R.id.iv_fragment_quicksnapshot_menu);
		menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.iv_dialog_menu_skip).performClick();
		assertEquals(Fragment_levels.class.getName(), started());
		menu.findViewById(R.id.iv_dialog_menu_hint).performClick();
		Dialog setting = ShadowDialog.getLatestDialog();
		assertFalse(menu.isShowing());
		// Hint opens the settings dialog with the high-score line shown.
		assertTrue(setting.findViewById(R.id.tv_dialog_setting_highscore).isShown());
		setting.findViewById(R.id.iv_dialog_setting_back).performClick();
		assertFalse(setting.isShowing());
		assertEquals(View.VISIBLE, view(R.id.iv_fragment_quicksnapshot_menu).getVisibility());

		tap(R.id.iv_fragment_quicksnapshot_volume);
		SeekBar volume = ShadowDialog.getLatestDialog().findViewById(R.id.sb_fragmnet_guessmoviewname_volume);
		AudioManager audio = (AudioManager) level.getSystemService(Context.AUDIO_SERVICE);
		// The volume bar covers the music stream's range and sets that stream directly.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
		volume.setProgress(3);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void nextRestartLevelMenuAndQuitAfterARound() throws Exception {
		play(false, 0);
		tap(option(true));
		// Next loads row 1: its names and snapshot, a light yellow menu bar, an empty answer box
		// and the panel hidden.
		tap(R.id.tv_fragment_quicksnapshot_completenext);
		row = db().getRecordlevel2().get(1);
		assertEquals(row.str_movie1.toUpperCase(), text(OPTIONS[0]));
		assertEquals(R.drawable.snap2_1, res(view(R.id.iv_fragment_quicksnapshot_snapshots)));
		assertEquals(R.color.light_yellow, res(view(R.id.rl_fragment_quiksnapshot_menu)));
		assertEquals("", text(R.id.tv_fragment_quicksnapshot_answerbox));
		assertFalse(view(R.id.rl_fragment_quicksnapshot_aftercomplete).isShown());

		tap(option(false));
		// Restart after a wrong answer replays the same question with the options enabled again.
		tap(R.id.iv_fragment_quicksnapshot_completelevelrestart);
		assertEquals(row.str_movie1.toUpperCase(), text(OPTIONS[0]));
		assertTrue(view(option(true)).isEnabled());
		tap(option(true));
		assertEquals(2, Host.prefs().getInt("SubLevel2", 0));

		// The panel's menu starts Fragment_levels; quit asks first, then finishes the activity.
		tap(R.id.iv_fragment_quicksnapshot_aftercompletemenu);
		assertEquals(Fragment_levels.class.getName(), started());
		tap(R.id.iv_fragment_quicksnapshot_aftercompletequit);
		confirm();
		assertTrue(level.isFinishing());
	}

	@Test
	public void nextAfterTheLastSubLevelOpensTheSongGameWhenItsSongsAreThere() throws Exception {
		// Every song the game expects is present, even as an empty file, so next opens its main
		// screen.
		File folder = new File("/sdcard/SongPlaySample/GuessSongName");
		folder.mkdirs();
		for (String name : Fragment_GuessSongName.al_songname) {
			new File(folder, name).createNewFile();
		}
		// SubLevel2 at 4 opens the fifth and last row, and a right answer there raises it to 5.
		Host.prefs().edit().putInt("SubLevel2", 4).commit();
		play(false, 4);
		tap(option(true));
		assertEquals(5, Host.prefs().getInt("SubLevel2", 0));
		tap(R.id.tv_fragment_quicksnapshot_completenext);
		assertTrue(Host.shown(level) instanceof Fragment_GuessSongName_MainScreen);
	}

	@Test
	public void answeringSubLevelFourShowsTheAdvertisementUnlessThePromotedAppIsInstalled() throws Exception {
		// Sub-level four is row 3, and answering it starts the advertisement until the promoted
		// package is installed. After that, nothing starts.
		Host.prefs().edit().putInt("SubLevel2", 3).commit();
		play(false, 3);
		tap(option(false));
		assertEquals(Activity_Advertisement.class.getName(), started());

		PackageInfo promoted = new PackageInfo();
		promoted.packageName = "com.mathaholics";
		shadowOf(level.getPackageManager()).installPackage(promoted);
		tap(R.id.iv_fragment_quicksnapshot_completelevelrestart);
		tap(option(true));
		assertNull(shadowOf(level).getNextStartedActivity());
	}

	@Test
	public void slowerAnswersEarnFewerNotesAndStarsAndLivesStopAtFive() throws Exception {
		Host.prefs().edit().putInt("SubLevel2", 3).commit();
		play(false, 3);
		// Lives are already at the cap of 5, and a right answer keeps them there.
		Host.prefs().edit().putLong("Lifes", 5).commit();
		// After 30 s more, a right answer gives two stars and notes stand at 280.
		Host.idle(30000);
		tap(option(true));
		assertEquals(280, Host.prefs().getLong("Notes", 0));
		assertArrayEquals(TWO, stars());
		assertEquals(5, Host.prefs().getLong("Lifes", 0));

		tap(R.id.iv_fragment_quicksnapshot_completelevelrestart);
		// A 50 s wait earns only 20 notes, 280 to 300, and one star.
		Host.idle(50000);
		tap(option(true));
		assertEquals(300, Host.prefs().getLong("Notes", 0));
		assertArrayEquals(ONE, stars());
	}

	@Test
	public void hollywoodKeepsItsOwnTableKeysSkipRowsAndSongFolder() throws Exception {
		// SubLevel2holy at 4 opens Hollywood row 4, and the Hollywood time for row 1 shows on the
		// first row.
		Host.prefs().edit().putInt("SubLevel2holy", 4).commit();
		db().updatelevel2holly("1", "30");
		ListView rows = list(true);
		assertTrue(Host.shown(level) instanceof Fragment_GuessQuickSnapShotHolly);
		assertEquals("30", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_adapter_guessmoviename_time)).getText().toString());
		assertEquals(View.GONE, rows.getChildAt(4).findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());

		play(rows, true, 4);
		assertTrue(Host.shown(level) instanceof Fragment_QuickSnapShot_mainScreenholly);
		assertEquals(row.str_movie1.toUpperCase(), text(OPTIONS[0]));
		// Skip swaps in the Hollywood skip row. The time taken is read after it from the same
		// 70-second clock.
		tap(R.id.iv_fragment_quicksnapshot_skip);
		confirm();
		row = db().getRecordlevel2hollywood().get(4);
		assertEquals(db().getskip2holy().get(4).str_movie1.toUpperCase(), text(OPTIONS[0]));
		String taken = "" + (70 - Integer.parseInt(text(R.id.tv_fragment_quicksnapshot_time)));
		tap(option(true));
		assertEquals(5, Host.prefs().getInt("SubLevel2holy", 0));
		// The Bollywood key and row stay untouched.
		assertEquals(0, Host.prefs().getInt("SubLevel2", 0));
		assertEquals(taken, db().getRecordlevel2hollywood().get(4).str_time);
		assertEquals("0", db().getRecordlevel2().get(4).str_time);

		tap(R.id.iv_fragment_quicksnapshot_aftercompletemenu);
		assertEquals(Fragment_levelHollywood.class.getName(), started());

		// Emptying the Hollywood song folder makes the song game download. The wait below allows
		// about 10 s.
		File folder = new File("/sdcard/SongPlaySample/GuessSongNameHollywood");
		for (File song : folder.exists() ? folder.listFiles() : new File[0]) {
			song.delete();
		}
		tap(R.id.tv_fragment_quicksnapshot_completenext);
		assertTrue(Host.shown(level) instanceof Fragment_GuessSongNameholy);
		for (int i = 0; i < 200 && !downloaded(folder); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(downloaded(folder));
	}

	/**
	 * Done only when every expected song exists and no dialog of any kind is still on screen.
	 */
	private static boolean downloaded(File folder) {
		for (String name : Fragment_GuessSongNameholy.al_songname) {
			if (!new File(folder, name).exists()) {
				return false;
			}
		}
		for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
			if (dialog.isShowing()) {
				return false;
			}
		}
		return true;
	}
}
