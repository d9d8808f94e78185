/*
 * Robolectric tests that drive the Guess Movie Name game of both categories, from the level
 * activity's song list to the play screen, through the shared Host helper. Most tests open a
 * level, wait until no dialog is showing, tap a list row to open a play screen, then click its
 * views and check TextViews, drawables, SharedPreferences keys (SubLevels, SubLevelsholy, Levels,
 * Lifes, Notes), DatabaseHandler rows and the song files under the SD folder. The boolean
 * hollywood picks the category's fragment classes, table getters, preference key and song folder,
 * so most paired tests run one body for each category. The small helpers read option texts in a
 * fixed order so a screen can be compared with a database row as one string.
 */
package com.norlatia.latestsongpopquiz.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessMovieName;
import com.norlatia.latestsongpopquiz.Database.DatabaseHandler;
import com.norlatia.quiz.Activity_dialog;
import com.norlatia.quiz.Host;
import com.norlatia.quiz.R;
import com.nhaarman.listviewanimations.BaseAdapterDecorator;

import contentserver.ContentServer;

import de.passsy.holocircularprogressbar.HoloCircularProgressBar;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Guess Movie Name from the start: the sub-level lists and the play screens of both categories. */
@RunWith(RobolectricTestRunner.class)
public class GuessMovieNameTest {

	/**
	 * Base folder for song files; paths are built as SD + folder + "/" + file name, where folder
	 * is GuessMovieName or GuessMovieNamehollywood.
	 */
	private static final String SD = "/sdcard/SongPlaySample/";
	/**
	 * Title the skip dialog must carry; skip tests wait for it before they answer the dialog.
	 */
	private static final String SKIP = "To Skip this level you need 100 notes";
	/**
	 * The four answer TextView ids in screen order; option, options and cleared all walk them in
	 * this order, so their results depend on it.
	 */
	private static final int[] OPTIONS = { R.id.tv_fragment_guessmoviewmainscree_movie1,
			R.id.tv_fragment_guessmoviewmainscree_movie2, R.id.tv_fragment_guessmoviewmainscree_movie3,
			R.id.tv_fragment_guessmoviewmainscree_movie4 };

	@Before
	public void setUp() {
		Host.setUp();
	}

	/**
	 * Builds a new DatabaseHandler on each call, and tests call this again after an answer to read
	 * the time it stored.
	 */
	private static List<Bean_DatabaseGuessMovieName> rows(boolean hollywood) {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		return hollywood ? db.getRecordhollywood() : db.getRecord();
	}

	/**
	 * File.delete returns false for a missing file and the result is ignored, so deleting songs
	 * that were never downloaded is harmless.
	 */
	private static void delete(String folder, String... names) {
		for (String name : names) {
			new File(SD + folder + "/" + name).delete();
		}
	}

	/**
	 * Used as an await condition: true when no dialog was ever shown or the latest one is closed,
	 * so level() returns only once the list's download dialog has gone.
	 */
	private static boolean downloaded() {
		Dialog last = ShadowDialog.getLatestDialog();
		return last == null || !last.isShowing();
	}

	/** The level activity of the category with its songs in place. */
	private static Activity level(boolean hollywood) throws Exception {
		Activity level = Host.openLevel(hollywood, 0);
		Host.await(GuessMovieNameTest::downloaded);
		return level;
	}

	/**
	 * getChildAt takes a visible-child index, which equals the adapter position only while the
	 * list is at its top; position and id are both passed as row.
	 */
	private static void tap(Activity level, int row) {
		ListView rows = level.findViewById(R.id.lv_Fragmentguessmoviename);
		rows.performItemClick(rows.getChildAt(row), row, row);
		// Runs the fragment transaction the click queued, so Host.shown sees the new screen at
		// once.
		level.getFragmentManager().executePendingTransactions();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T play(Activity level, int row) {
		tap(level, row);
		return (T) Host.shown(level);
	}

	/**
	 * Matches each option against the upper-cased answer; right=true returns the option equal to
	 * it, right=false returns the first that differs. With options "DHOOM|KRRISH|..." and answer
	 * "Dhoom", false returns KRRISH. An option emptied by the trash also counts as differing.
	 * Throws an AssertionError carrying the answer when no option fits.
	 */
	private static TextView option(Fragment screen, String answer, boolean right) {
		for (int id : OPTIONS) {
			TextView tv = screen.getView().findViewById(id);
			if (tv.getText().toString().equals(answer.toUpperCase()) == right) {
				return tv;
			}
		}
		throw new AssertionError(answer);
	}

	/**
	 * Joins the four option texts with a '|' after each, e.g. "A|B|C|D|", the same shape
	 * options(row) builds, so a screen and a row compare as strings.
	 */
	private static String options(Fragment screen) {
		StringBuilder out = new StringBuilder();
		for (int id : OPTIONS) {
			out.append(((TextView) screen.getView().findViewById(id)).getText()).append('|');
		}
		return out.toString();
	}

	/**
	 * Counts options whose text is empty; the trash tests expect two cleared.
	 */
	private static int cleared(Fragment screen) {
		int n = 0;
		for (int id : OPTIONS) {
			if (text(screen, id).isEmpty()) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Upper-cased because the screen's options are compared as upper-case text, as option() also
	 * assumes.
	 */
	private static String options(Bean_DatabaseGuessMovieName row) {
		return (row.str_movie1 + "|" + row.str_movie2 + "|" + row.str_movie3 + "|" + row.str_movie4 + "|")
				.toUpperCase();
	}

	private static String text(Fragment screen, int id) {
		return ((TextView) screen.getView().findViewById(id)).getText().toString();
	}

	/**
	 * Seconds left as shown; Integer.parseInt throws if the time view holds anything but a plain
	 * integer.
	 */
	private static int left(Fragment screen) {
		return Integer.parseInt(text(screen, R.id.tv_fragment_guessmoviewmainscree_time));
	}

	private static void click(Fragment screen, int id) {
		screen.getView().findViewById(id).performClick();
	}

	/**
	 * Idles the main looper after the click so work posted by the dialog's handler runs before the
	 * test asserts.
	 */
	private static void answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String rowText(Activity level, int row, int id) {
		ListView rows = level.findViewById(R.id.lv_Fragmentguessmoviename);
		return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
	}

	/**
	 * Reads, through the Robolectric shadow, the resource id the background drawable was created
	 * from, so stars can be compared with R.drawable ids.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void theListShowsStoredTimesFetchesMissingSongsAndOpensUnlockedRows() throws Exception {
		// List songs are deleted first so opening the level must fetch all five again.
		delete("GuessMovieName", Fragment_GuessMovieName.al_songname);
		// Stores 45 for row id "2", which the list shows on its second row (index 1), along with
		// the "Good" rating and star pattern checked below.
		new DatabaseHandler(RuntimeEnvironment.getApplication()).update("2", "45");
		// One sub-level cleared, so rows 0 and 1 are open and rows 2 to 4 show their lock.
		Host.prefs().edit().putInt("SubLevels", 1).commit();
		Activity level = level(false);
		for (int i = 0; i < 5; i++) {
			assertTrue(ContentServer.requests().contains(Fragment_GuessMovieName.al_songlist[i]));
			assertTrue(new File(SD + "GuessMovieName/" + Fragment_GuessMovieName.al_songname[i]).exists());
		}

		ListView list = level.findViewById(R.id.lv_Fragmentguessmoviename);
		assertEquals(5, list.getChildCount());
		View second = list.getChildAt(1);
		assertEquals("0", rowText(level, 0, R.id.tv_adapter_guessmoviename_time));
		assertEquals("45", rowText(level, 1, R.id.tv_adapter_guessmoviename_time));
		assertEquals("Good", rowText(level, 1, R.id.tv_adapter_guessmoviename_level));
		assertEquals(R.drawable.star_small, background(second.findViewById(R.id.iv_adapter_guessmoviename_star1)));
		assertEquals(R.drawable.star_small_deactivate,
				background(second.findViewById(R.id.iv_adapter_guessmoviename_star3)));
		for (int i = 1; i < 5; i++) {
			assertEquals(i < 2 ? View.GONE : View.VISIBLE,
					list.getChildAt(i).findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
		}

		// Row 2 is locked, so the tap leaves the list in place; row 1 then opens a play screen
		// showing that row's options.
		tap(level, 2);
		assertTrue(Host.shown(level) instanceof Fragment_GuessMovieName);
		Fragment_GuessMovieName_MainScreen screen = play(level, 1);
		assertEquals(options(rows(false).get(1)), options(screen));
	}

	@Test
	public void withoutANetworkTheListWarnsAndNoRowOpens() throws Exception {
		delete("GuessMovieName", Fragment_GuessMovieName.al_songname);
		Application app = RuntimeEnvironment.getApplication();
		// With no active network the list shows its warning instead of downloading.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Host.openLevel is called directly: the warning dialog stays open, so waiting on
		// downloaded() would not end.
		Activity level = Host.openLevel(false, 0);
		assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(new File(SD + "GuessMovieName/" + Fragment_GuessMovieName.al_songname[0]).exists());

		tap(level, 0);
		assertTrue(Host.shown(level) instanceof Fragment_GuessMovieName);
		assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theRightOptionUnlocksAddsALifeAndNotesAndStoresTheTime() throws Exception {
		Activity level = level(false);
		Fragment_GuessMovieName_MainScreen screen = play(level, 0);
		assertTrue(screen.player.isPlaying());
		// One second of play: the shown time must lie strictly between 60 and 90 while the
		// progress ring stays full.
		Host.idle(1000);
		int left = left(screen);
		assertTrue(left < 90 && left > 60);
		HoloCircularProgressBar ring = screen.getView().findViewById(R.id.pb_fragment_guessmoviemainscree);
		assertEquals(1f, ring.getProgress(), 0f);

		// A first right answer: SubLevels goes to 1, Levels to 2, Lifes to 4 and Notes to 300 with
		// the third star lit; the row stores the time taken, e.g. 89 left gives "1".
		option(screen, rows(false).get(0).str_answer, true).performClick();
		assertEquals(1, Host.prefs().getInt("SubLevels", 0));
		assertEquals(2, Host.prefs().getInt("Levels", 0));
		assertEquals(4, Host.prefs().getLong("Lifes", 0));
		assertEquals(300, Host.prefs().getLong("Notes", 0));
		assertEquals("300", text(screen, R.id.tv_fragment_guessmoviewmainscree_notes));
		assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.iv_fragment_guessmoviewmainscree_start3).getVisibility());
		assertEquals(R.drawable.star_small,
				background(screen.getView().findViewById(R.id.iv_fragment_guessmoviewmainscree_start3)));
		assertEquals("" + (90 - left), rows(false).get(0).str_time);
	}

	@Test
	public void aWrongOptionOrTheTimeRunningOutCostsALifeAndNoLivesRestartLeaves() throws Exception {
		Activity level = level(false);
		String answer = rows(false).get(0).str_answer;
		Fragment_GuessMovieName_MainScreen screen = play(level, 0);
		Host.idle(1000);
		// A wrong option costs one life (Lifes 2 here), leaves SubLevels at 0 and shows TRY AGAIN.
		option(screen, answer, false).performClick();
		assertEquals(2, Host.prefs().getLong("Lifes", 0));
		assertEquals(0, Host.prefs().getInt("SubLevels", 0));
		assertEquals("TRY AGAIN", text(screen, R.id.tv_fragment_guessmoviewmainscree_answerbox));

		click(screen, R.id.iv_fragment_guessmoviewmainscree_completelevelrestart);
		// After a restart, idling past the 90 s timer lets it run out: the time reads 0, another
		// life is lost and the options are disabled.
		Host.idle(91000);
		assertEquals("Time up", text(screen, R.id.tv_fragment_guessmoviewmainscree_answerbox));
		assertEquals("0", text(screen, R.id.tv_fragment_guessmoviewmainscree_time));
		assertEquals(1, Host.prefs().getLong("Lifes", 0));
		assertFalse(screen.getView().findViewById(OPTIONS[0]).isEnabled());

		// With no lives left, restart sends the player to Fragment_levels and Lifes stays at 0.
		Host.prefs().edit().putLong("Lifes", 0).commit();
		click(screen, R.id.iv_fragment_guessmoviewmainscree_completelevelrestart);
		assertTrue(Host.next(level) instanceof Fragment_levels);
		assertEquals(0, Host.prefs().getLong("Lifes", 0));
	}

	@Test
	public void notesFollowTheTimeTakenLivesStopAtFiveAndReplaysDoNotUnlock() throws Exception {
		// Starts at five lives to show a right answer does not add a sixth.
		Host.prefs().edit().putLong("Lifes", 5).commit();
		Activity level = level(false);
		String answer = rows(false).get(0).str_answer;
		Fragment_GuessMovieName_MainScreen screen = play(level, 0);
		// After 40 s the time taken falls in (30, 60], worth 30 notes and no third star.
		Host.idle(40000);
		int taken = 90 - left(screen);
		assertTrue(taken > 30 && taken <= 60);
		option(screen, answer, true).performClick();
		assertEquals(30, Host.prefs().getLong("Notes", 0));
		assertEquals(5, Host.prefs().getLong("Lifes", 0));
		assertEquals(1, Host.prefs().getInt("SubLevels", 0));
		assertEquals(R.drawable.star_small_deactivate,
				background(screen.getView().findViewById(R.id.iv_fragment_guessmoviewmainscree_start3)));

		// The replay of the cleared row: after 72 s (taken in (60, 90)) the total rises from 30 to
		// 50, Lifes stays 2, SubLevels stays 1 and the row keeps the new time with the first star
		// unlit.
		Host.prefs().edit().putLong("Lifes", 2).commit();
		click(screen, R.id.iv_fragment_guessmoviewmainscree_completelevelrestart);
		Host.idle(72000);
		taken = 90 - left(screen);
		assertTrue(taken > 60 && taken < 90);
		option(screen, answer, true).performClick();
		assertEquals(50, Host.prefs().getLong("Notes", 0));
		assertEquals(2, Host.prefs().getLong("Lifes", 0));
		assertEquals(1, Host.prefs().getInt("SubLevels", 0));
		assertEquals("" + taken, rows(false).get(0).str_time);
		assertEquals(R.drawable.star_small_deactivate,
				background(screen.getView().findViewById(R.id.iv_fragment_guessmoviewmainscree_start1)));
	}

	@Test
	public void trashClearsTwoWrongOptionsForFiftyNotesOrOpensTheNotesScreen() throws Exception {
		// Exactly 50 notes, the cost the trash confirmation takes: afterwards Notes is 0, two
		// options are cleared and the answer is still shown.
		Host.prefs().edit().putLong("Lifes", 3).putLong("Notes", 50).commit();
		Activity level = level(false);
		String answer = rows(false).get(0).str_answer;
		Fragment_GuessMovieName_MainScreen screen = play(level, 0);
		click(screen, R.id.iv_fragment_guessmoviewmainscree_delete);
		answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, Host.prefs().getLong("Notes", 0));
		assertEquals("0", text(screen, R.id.tv_fragment_guessmoviewmainscree_notes));
		assertEquals(2, cleared(screen));
		assertTrue(options(screen).contains(answer.toUpperCase()));

		// The wrong answer and restart bring back all options; a second trash with no notes leads
		// to Activity_dialog, and after idling the list is shown again.
		option(screen, answer, false).performClick();
		click(screen, R.id.iv_fragment_guessmoviewmainscree_completelevelrestart);
		click(screen, R.id.iv_fragment_guessmoviewmainscree_delete);
		assertTrue(Host.next(level) instanceof Activity_dialog);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Host.shown(level) instanceof Fragment_GuessMovieName);
	}

	@Test
	public void skipFetchesTheSkipSongsAndPutsTheSkipRowInPlace() throws Exception {
		// The skip songs are deleted so the volume button must fetch all five before the skip
		// dialog appears.
		delete("GuessMovieName", Fragment_GuessMovieName_MainScreen.al_songname);
		Activity level = level(false);
		Fragment_GuessMovieName_MainScreen screen = play(level, 0);
		Host.idle(1000);
		click(screen, R.id.iv_fragment_guessmoviewmainscree_volume);
		Host.await(() -> SKIP.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		for (int i = 0; i < 5; i++) {
			assertTrue(ContentServer.requests().contains(Fragment_GuessMovieName_MainScreen.al_songlist[i]));
			assertTrue(new File(SD + "GuessMovieName/" + Fragment_GuessMovieName_MainScreen.al_songname[i]).exists());
		}
		AlertDialog skip = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the skip puts the first skip-level row on screen: its options, its clip as
		// the player's data source, and its directory path written into row 0 of the list table.
		// Notes is 150 afterwards.
		answer(skip, AlertDialog.BUTTON_POSITIVE);
		Bean_DatabaseGuessMovieName skipped = new DatabaseHandler(RuntimeEnvironment.getApplication()).getskiplevel().get(0);
		assertEquals(options(skipped), options(screen));
		assertEquals(150, Host.prefs().getLong("Notes", 0));
		assertEquals(skipped.str_directorypath, rows(false).get(0).str_directorypath);
		assertEquals(DataSource.toDataSource(skipped.str_directorypath), shadowOf(screen.player).getDataSource());

		// The skip works once per screen; a second press only shows a toast, and the skipped row's
		// right answer still unlocks.
		click(screen, R.id.iv_fragment_guessmoviewmainscree_volume);
		assertEquals("Already used this option", ShadowToast.getTextOfLatestToast());
		option(screen, skipped.str_answer, true).performClick();
		assertEquals(1, Host.prefs().getInt("SubLevels", 0));
	}

	@Test
	public void nextRestartLevelsQuitAndPauseAfterARound() throws Exception {
		Activity level = level(false);
		List<Bean_DatabaseGuessMovieName> rows = rows(false);
		Fragment_GuessMovieName_MainScreen screen = play(level, 0);
		Host.idle(1000);
		// After a right answer, next loads row 1 and hides the after-complete panel.
		option(screen, rows.get(0).str_answer, true).performClick();
		click(screen, R.id.tv_fragment_guessmoviewmainscree_completenext);
		assertEquals(options(rows.get(1)), options(screen));
		assertEquals(View.GONE, screen.getView().findViewById(R.id.rl_fragment_guessmoviewmainscree_aftercomplete).getVisibility());

		option(screen, rows.get(1).str_answer, false).performClick();
		// Restart after a wrong answer keeps the same row and clears the answer box; the menu
		// button then leads to Fragment_levels.
		click(screen, R.id.iv_fragment_guessmoviewmainscree_completelevelrestart);
		assertEquals(options(rows.get(1)), options(screen));
		assertEquals("", text(screen, R.id.tv_fragment_guessmoviewmainscree_answerbox));
		option(screen, rows.get(1).str_answer, false).performClick();
		click(screen, R.id.iv_fragment_guessmoviewmainscree_completelevelmenu);
		assertTrue(Host.next(level) instanceof Fragment_levels);

		// Pause returns to the list, whose first row shows the time stored in the database.
		click(screen, R.id.iv_fragment_guessmoviewmainscree_pause);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Host.shown(level) instanceof Fragment_GuessMovieName);
		assertEquals(rows(false).get(0).str_time, rowText(level, 0, R.id.tv_adapter_guessmoviename_time));

		screen = play(level, 1);
		option(screen, rows.get(1).str_answer, false).performClick();
		// Quit asks for confirmation, and the positive button finishes the level activity.
		click(screen, R.id.iv_fragment_guessmoviewmainscree_completelevelquit);
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to close the game?", shadowOf(quit).getMessage());
		answer(quit, AlertDialog.BUTTON_POSITIVE);
		assertTrue(level.isFinishing());
	}

	@Test
	public void hollywoodKeepsItsOwnTablesKeysAndFolder() throws Exception {
		// Hollywood songs and skip songs share one folder, separate from the Bollywood one.
		String folder = "GuessMovieNamehollywood";
		delete(folder, Fragment_GuessMovieNameHollywood.al_songname);
		delete(folder, Fragment_GuessMovieName_MainScreenhollywood.al_songname);
		Activity level = level(true);
		for (int i = 0; i < 5; i++) {
			assertTrue(ContentServer.requests().contains(Fragment_GuessMovieNameHollywood.al_songlist[i]));
			assertTrue(new File(SD + folder + "/" + Fragment_GuessMovieNameHollywood.al_songname[i]).exists());
		}
		Fragment_GuessMovieName_MainScreenhollywood screen = play(level, 0);
		assertEquals(options(rows(true).get(0)), options(screen));
		Host.idle(1000);

		click(screen, R.id.iv_fragment_guessmoviewmainscree_volume);
		Host.await(() -> SKIP.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		for (int i = 0; i < 5; i++) {
			assertTrue(new File(SD + folder + "/" + Fragment_GuessMovieName_MainScreenhollywood.al_songname[i]).exists());
		}
		answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// The Hollywood skip row comes from its own getter, getskiplevel1holy.
		Bean_DatabaseGuessMovieName skipped = new DatabaseHandler(RuntimeEnvironment.getApplication()).getskiplevel1holy().get(0);
		assertEquals(options(skipped), options(screen));
		assertEquals(150, Host.prefs().getLong("Notes", 0));

		int left = left(screen);
		// Answering right here raises SubLevelsholy, leaves SubLevels at 0, stores the time only
		// in the Hollywood table and leaves Bollywood row 0 at "0".
		option(screen, skipped.str_answer, true).performClick();
		assertEquals(1, Host.prefs().getInt("SubLevelsholy", 0));
		assertEquals(0, Host.prefs().getInt("SubLevels", 0));
		assertEquals(2, Host.prefs().getInt("Levels", 0));
		assertEquals(4, Host.prefs().getLong("Lifes", 0));
		assertEquals("" + (90 - left), rows(true).get(0).str_time);
		assertEquals("0", rows(false).get(0).str_time);
		// Menu and a restart with no lives both lead to Fragment_levelHollywood rather than
		// Fragment_levels.
		click(screen, R.id.iv_fragment_guessmoviewmainscree_completelevelmenu);
		assertTrue(Host.next(level) instanceof Fragment_levelHollywood);
		Host.prefs().edit().putLong("Lifes", 0).commit();
		click(screen, R.id.iv_fragment_guessmoviewmainscree_completelevelrestart);
		assertTrue(Host.next(level) instanceof Fragment_levelHollywood);

		click(screen, R.id.iv_fragment_guessmoviewmainscree_pause);
		shadowOf(Looper.getMainLooper()).idle();
		// Back on the list, row 0 shows the stored time and row 1 has lost its lock.
		assertEquals("" + (90 - left), rowText(level, 0, R.id.tv_adapter_guessmoviename_time));
		ListView list = level.findViewById(R.id.lv_Fragmentguessmoviename);
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
	}

	@Test
	public void aRecycledBollywoodRowShowsItsOwnLevel() throws Exception {
		recycled(false);
	}

	@Test
	public void aRecycledHollywoodRowShowsItsOwnLevel() throws Exception {
		recycled(true);
	}

	/** ListView hands the adapter the unlocked, rated first row back as the view for the locked fourth. */
	private static void recycled(boolean hollywood) throws Exception {
		// Rates the first row (id "1") with 45 and clears one sub-level, so the reused view starts
		// with a time, lit stars and no lock.
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		if (hollywood) {
			db.updateholly1("1", "45");
		} else {
			db.update("1", "45");
		}
		Host.prefs().edit().putInt(hollywood ? "SubLevelsholy" : "SubLevels", 1).commit();
		ListView list = level(hollywood).findViewById(R.id.lv_Fragmentguessmoviename);
		// Passes the first visible row as convertView for position 3, which is locked and
		// unplayed; every field checked must be reset for position 3.
		View row = list.getAdapter().getView(3, list.getChildAt(0), list);
		assertEquals("0", ((TextView) row.findViewById(R.id.tv_adapter_guessmoviename_time)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_adapter_guessmoviename_letsplay).getVisibility());
		assertEquals(R.drawable.star_small_deactivate, background(row.findViewById(R.id.iv_adapter_guessmoviename_star1)));
	}

	@Test
	public void backFromABollywoodLevelTheListUsesItsNewAdapter() throws Exception {
		back(false);
	}

	@Test
	public void backFromAHollywoodLevelTheListUsesItsNewAdapter() throws Exception {
		back(true);
	}

	private static void back(boolean hollywood) throws Exception {
		Activity level = level(hollywood);
		// Keeps the list fragment so its identity can be checked after the play screen is popped.
		Fragment list = Host.shown(level);
		play(level, 0);
		// popBackStackImmediate returns to the list synchronously, without idling the looper.
		level.getFragmentManager().popBackStackImmediate();
		assertSame(list, Host.shown(level));
		Object adapter = hollywood ? ((Fragment_GuessMovieNameHollywood) list).obj_adapter
				: ((Fragment_GuessMovieName) list).obj_adapter;
		ListView rows = level.findViewById(R.id.lv_Fragmentguessmoviename);
		// The ListView holds a BaseAdapterDecorator; the check is that it wraps the very adapter
		// now in the fragment's obj_adapter field.
		assertSame(adapter, ((BaseAdapterDecorator) rows.getAdapter()).getDecoratedBaseAdapter());
	}

	@Test
	public void theBollywoodTimeRunsOutAfterTheClipStopped() throws Exception {
		timeUp(false);
	}

	@Test
	public void theHollywoodTimeRunsOutAfterTheClipStopped() throws Exception {
		timeUp(true);
	}

	/** The clip stops after its 10 s; the 90 s timer then ends without a replay (invalid player calls throw). */
	private static void timeUp(boolean hollywood) throws Exception {
		Fragment screen = play(level(hollywood), 0);
		MediaPlayer player = hollywood ? ((Fragment_GuessMovieName_MainScreenhollywood) screen).player
				: ((Fragment_GuessMovieName_MainScreen) screen).player;
		// ASSERT makes the shadow player throw on any call made in a wrong state, so touching the
		// player after its clip has stopped fails the test.
		shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		Host.idle(91000);
		// Upper-cased because the screens' time-up text differs in case, e.g. "Time up" on the
		// Bollywood screen.
		assertEquals("TIME UP", text(screen, R.id.tv_fragment_guessmoviewmainscree_answerbox).toUpperCase());
		assertFalse(screen.getView().findViewById(OPTIONS[0]).isEnabled());
	}

	@Test
	public void brokenOffBollywoodSongsLeaveNoFiles() throws Throwable {
		broken(false);
	}

	@Test
	public void brokenOffHollywoodSongsLeaveNoFiles() throws Throwable {
		broken(true);
	}

	/** The skip songs and then the list's songs come from a host that breaks each download off. */
	private static void broken(boolean hollywood) throws Throwable {
		String folder = hollywood ? "GuessMovieNamehollywood" : "GuessMovieName";
		String[] songs = hollywood ? Fragment_GuessMovieNameHollywood.al_songname : Fragment_GuessMovieName.al_songname;
		String[] skips = hollywood ? Fragment_GuessMovieName_MainScreenhollywood.al_songname
				: Fragment_GuessMovieName_MainScreen.al_songname;
		delete(folder, skips);
		// The screen is opened before the cut, so the list's songs are already in place when the
		// broken host is switched in.
		Fragment screen = play(level(hollywood), 0);
		// Inside the cut, the skip songs are fetched first; then the list songs are deleted and
		// the level reopened so they are fetched through the same host.
		cut(() -> {
			click(screen, R.id.iv_fragment_guessmoviewmainscree_volume);
			Host.await(() -> SKIP.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
			delete(folder, songs);
			Host.openLevel(hollywood, 0);
			Host.await(GuessMovieNameTest::downloaded);
		});
		// Each download is broken off, so no song of either set may be left on disk, not even in
		// part.
		for (String name : skips) {
			assertFalse(name, new File(SD + folder + "/" + name).exists());
		}
		for (String name : songs) {
			assertFalse(name, new File(SD + folder + "/" + name).exists());
		}
	}

	/** Runs the steps with the songs' host replaced by one that sends 100 bytes of a song and hangs up. */
	private static void cut(ThrowingRunnable steps) throws Throwable {
		// The previous port is restored in finally, so later tests reach the normal host even when
		// a step throws.
		String port = System.getProperty("http.proxyPort");
		try {
			System.setProperty("http.proxyPort", "" + Host.breakingServer(new AtomicInteger()));
			steps.run();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void theBollywoodMenuDialogTrashesAndOpensTheSettingDialog() throws Exception {
		menu(false);
	}

	@Test
	public void theHollywoodMenuDialogTrashesAndOpensTheSettingDialog() throws Exception {
		menu(true);
	}

	private static void menu(boolean hollywood) throws Exception {
		Activity level = level(hollywood);
		String answer = rows(hollywood).get(0).str_answer;
		Fragment screen = play(level, 0);
		View menuButton = screen.getView().findViewById(R.id.iv_fragment_guessmoviewmainscree_menu);
		// Opening the menu hides the menu button until the menu is closed.
		menuButton.performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		assertEquals(View.INVISIBLE, menuButton.getVisibility());
		// The menu's trash clears two wrong options at once, with no confirmation dialog, and
		// leaves Notes at 200.
		menu.findViewById(R.id.iv_dialog_menu_delete).performClick();
		assertEquals(200, Host.prefs().getLong("Notes", 0));
		assertEquals(2, cleared(screen));
		assertTrue(options(screen).contains(answer.toUpperCase()));
		menu.findViewById(R.id.iv_dialog_menuicon).performClick();
		assertFalse(menu.isShowing());
		assertEquals(View.VISIBLE, menuButton.getVisibility());

		menuButton.performClick();
		menu = ShadowDialog.getLatestDialog();
		// The hint closes the menu and opens the setting dialog; its back button closes that too
		// and shows the menu button again.
		menu.findViewById(R.id.iv_dialog_menu_hint).performClick();
		assertFalse(menu.isShowing());
		Dialog setting = ShadowDialog.getLatestDialog();
		assertTrue(setting.isShowing());
		setting.findViewById(R.id.iv_dialog_setting_back).performClick();
		assertFalse(setting.isShowing());
		assertEquals(View.VISIBLE, menuButton.getVisibility());
	}
}
