/*
 * Drives the Floating Bubbles game end to end under Robolectric for both categories. Every test
 * calls list() first, which writes progress, lives and notes to the default preferences, opens the
 * level through Host and waits for the list's songs. play() then taps a row, say() clicks word
 * bubbles in order and click() presses a view, each followed by idling so posted work runs.
 * Results are read back from preference keys, DatabaseHandler rows, visible views, dialogs and
 * started intents. The holly flag switches the preference suffix, song folder, tables and screen
 * classes.
 */
package com.norlatia.latestsongpopquiz.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.norlatia.latestsongpopquiz.Bean.Bean_Database_FloatingBubbles;
import com.norlatia.latestsongpopquiz.Database.DatabaseHandler;
import com.norlatia.quiz.Activity_dialog;
import com.norlatia.quiz.Host;
import com.norlatia.quiz.R;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Floating Bubbles in both categories: sub-level lists, play screens and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class FloatingBubblesTest {

	/**
	 * Song files live under this root in the Floatingbubbles, Floatingbubblesholly and
	 * GuessVideoClips subfolders; tests delete files here to force downloads.
	 */
	private static final String SD = "/sdcard/SongPlaySample/";
	private SharedPreferences prefs;
	/**
	 * Set by list(); every view helper looks ids up in it, so no helper works before list() runs.
	 */
	private Activity level;

	@Before
	public void setUp() {
		Host.setUp();
		// These are the same default preferences the game writes, so "SubLevel4", "Lifes" and
		// "Notes" can be seeded and asserted directly.
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void theListDownloadsTheSongsAndOpensOnlyUnlockedRows() throws Exception {
		// Emptying the folder forces the list to fetch every song, so each al_songlist URL must
		// reach the server and each file must end up non-empty.
		delete(SD + "Floatingbubbles");
		list(false, 1, 3, 250);
		assertTrue(ContentServer.requests().containsAll(Arrays.asList(Fragment_FloatingBubbles.al_songlist)));
		for (String song : Fragment_FloatingBubbles.al_songname) {
			assertTrue(new File(SD + "Floatingbubbles/" + song).length() > 0);
		}
		ListView rows = level.findViewById(R.id.lv_fragmentfloatingbubbleslist);
		assertEquals(5, rows.getChildCount());
		for (int i = 0; i < 5; i++) {
			View lock = rows.getChildAt(i).findViewById(R.id.iv_adapter_guessmoviename_lock);
			// With progress 1, rows 0 and 1 are open and rows 2 to 4 are locked.
			assertEquals(i <= 1 ? View.GONE : View.VISIBLE, lock.getVisibility());
		}
		// Row 2 is locked, so the tap leaves the list in place; row 1 is open and its screen shows
		// the MOON bubble.
		play(2);
		assertTrue(Host.shown(level) instanceof Fragment_FloatingBubbles);
		play(1);
		assertTrue(Host.shown(level) instanceof Fragment_FloatingBubbles_MainScreen);
		assertNotNull(bubble("MOON"));
	}

	@Test
	public void theRightAnswerUnlocksAddsALifeAndNotesShowsStarsAndStoresTheTime() throws Exception {
		list(false, 0, 3, 250);
		play(0);
		Fragment_FloatingBubbles_MainScreen screen = (Fragment_FloatingBubbles_MainScreen) Host.shown(level);
		assertTrue(screen.player.isPlaying());
		ViewGroup frame = level.findViewById(R.id.linear);
		// Forty 100 ms steps, 4 s in all: every bubble centre, taken as its top-left plus 50, must
		// stay inside the frame, and RAIN must move at least once.
		float start = bubble("RAIN").getY();
		boolean moved = false;
		for (int step = 0; step < 40; step++) {
			Host.idle(100);
			for (int i = 0; i < frame.getChildCount(); i++) {
				View b = frame.getChildAt(i);
				float x = b.getX() + 50, y = b.getY() + 50;
				assertTrue(x > 0 && x < frame.getWidth() && y > 0 && y < frame.getHeight());
			}
			moved |= bubble("RAIN").getY() != start;
		}
		assertTrue(moved);
		// A partial answer only fills the answer box; the round ends on the full phrase.
		say("DANCE IN");
		assertEquals("DANCE IN", text(R.id.tv_fragment_floatingbubblesmainscreen_answerbox));
		say("THE RAIN");
		// The clock shows the seconds left from 30, so time taken is 30 minus the shown value,
		// here 1 to 10.
		int taken = 30 - Integer.parseInt(text(R.id.tv_fragment_floatingbubblesmainscreen_time));
		assertTrue(taken >= 1 && taken <= 10);
		assertEquals("DANCE IN THE RAIN", text(R.id.tv_fragment_floatingbubblesmainscreen_answerbox));
		// A fast solve from 250 notes and 3 lives moves progress from 0 to 1 and lives from 3 to
		// 4, gives 250 + 50 = 300 notes and lights stars one and three.
		assertEquals(1, prefs.getInt("SubLevel4", 0));
		assertEquals(4, prefs.getLong("Lifes", 0));
		assertEquals(300, prefs.getLong("Notes", 0));
		assertEquals("300", text(R.id.tv_fragment_floatingbubblesmainscreen_notes));
		assertStars(R.drawable.star_small, R.drawable.star_small);
		assertTrue(shows(R.id.tv_fragment_floatingbubble_completenext));
		// The seconds taken are stored as text in the first Bollywood record.
		assertEquals("" + taken, db().getRecord4().get(0).str_time);
	}

	@Test
	public void notesFollowTheTimeTakenLivesStopAtFiveAndReplaysUnlockNothing() throws Exception {
		list(false, 0, 5, 100);
		play(0);
		// About 14 s pass before the answer, slower than the fast case above.
		Host.idle(14000);
		say("DANCE IN THE RAIN");
		assertEquals(1, prefs.getInt("SubLevel4", 0));
		// Lives stay at 5 rather than going to 6; notes become 100 + 30 = 130, and the third star
		// is off.
		assertEquals(5, prefs.getLong("Lifes", 0));
		assertEquals(130, prefs.getLong("Notes", 0));
		assertStars(R.drawable.star_small, R.drawable.star_small_deactivate);

		click(R.id.iv_fragment_floatingbubble_completelevelrestart);
		// The replay takes about 24 s, giving 130 + 20 = 150 notes with both checked stars off;
		// progress stays 1 because this sub-level was already solved.
		Host.idle(24000);
		say("DANCE IN THE RAIN");
		assertEquals(1, prefs.getInt("SubLevel4", 0));
		assertEquals(150, prefs.getLong("Notes", 0));
		assertStars(R.drawable.star_small_deactivate, R.drawable.star_small_deactivate);
	}

	@Test
	public void aWrongAnswerCostsALifeAndRestartPlaysTheRoundAgain() throws Exception {
		list(false, 0, 3, 250);
		play(0);
		// The right words in the wrong order give TRY AGAIN with no Next, take lives from 3 to 2
		// and leave progress at 0.
		say("RAIN THE IN DANCE");
		assertEquals("TRY AGAIN", text(R.id.tv_fragment_floatingbubblesmainscreen_Levelcomplete));
		assertTrue(shows(R.id.tv_fragment_floatingbubblesmainscreen_Levelcomplete));
		assertFalse(shows(R.id.tv_fragment_floatingbubble_completenext));
		assertEquals(2, prefs.getLong("Lifes", 0));
		assertEquals(0, prefs.getInt("SubLevel4", 0));

		click(R.id.iv_fragment_floatingbubble_completelevelrestart);
		// Restart empties the box and replays the round; the lost life stays lost, so the later
		// solve brings lives from 2 to 3.
		assertEquals("", text(R.id.tv_fragment_floatingbubblesmainscreen_answerbox));
		say("DANCE");
		assertFalse(shows(R.id.rl_fragment_floatingbubble_aftercomplete));
		say("IN THE RAIN");
		assertEquals(1, prefs.getInt("SubLevel4", 0));
		assertEquals(3, prefs.getLong("Lifes", 0));
		assertTrue(shows(R.id.tv_fragment_floatingbubble_completenext));
	}

	@Test
	public void timeUpEndsTheRoundAndRestartWithNoLivesGoesToTheLevels() throws Exception {
		list(false, 0, 1, 250);
		play(0);
		say("DANCE");
		// With one life, 31 s pass after a partial answer, beyond the 30 s clock.
		Host.idle(31000);
		assertEquals("TIME UP !", text(R.id.tv_fragment_floatingbubblesmainscreen_answerbox));
		assertTrue(shows(R.id.rl_fragment_floatingbubble_aftercomplete));
		assertFalse(shows(R.id.tv_fragment_floatingbubble_completenext));
		assertNull(bubble("RAIN"));
		// Time up costs the last life, 1 to 0, and hides the bubbles.
		assertEquals(0, prefs.getLong("Lifes", 0));
		assertEquals(0, prefs.getInt("SubLevel4", 0));

		click(R.id.iv_fragment_floatingbubble_completelevelrestart);
		// Restart with no lives left opens the Bollywood level list instead of a new round.
		assertEquals(Fragment_levels.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void skipSwapsInTheSkipRowOnceAndTooFewNotesOpenTheNotesScreen() throws Exception {
		for (String song : Fragment_FloatingBubbles_MainScreen.al_songname) {
			// Removing the skip songs makes the skip fetch them, which is checked through the
			// server's requests.
			new File(SD + "Floatingbubbles/" + song).delete();
		}
		list(false, 0, 3, 250);
		play(0);
		say("DANCE");
		click(R.id.iv_fragmentfloatingbubbles_mainscreen_volume);
		AlertDialog ask = waitForDialog();
		assertTrue(ContentServer.requests().containsAll(Arrays.asList(Fragment_FloatingBubbles_MainScreen.al_songlist)));
		assertEquals("To Skip this level you need 100 notes", shadowOf(ask).getTitle().toString());
		// Accepting the skip charges 100 notes, 250 to 150, and replaces the first record with the
		// skip row WALK WITH ME, flagged False.
		press(ask, AlertDialog.BUTTON_POSITIVE);
		Host.idle(500);
		assertEquals(150, prefs.getLong("Notes", 0));
		assertEquals("", text(R.id.tv_fragment_floatingbubblesmainscreen_answerbox));
		assertNull(bubble("RAIN"));
		Bean_Database_FloatingBubbles row = db().getRecord4().get(0);
		assertEquals("WALK WITH ME", row.str_answer);
		assertEquals("False", row.str_skip);
		say("WALK WITH ME");
		assertEquals(1, prefs.getInt("SubLevel4", 0));

		click(R.id.iv_fragment_floatingbubble_completelevelrestart);
		click(R.id.iv_fragmentfloatingbubbles_mainscreen_volume);
		// After the restart the skip is refused with a toast, because this sub-level's skip has
		// been used.
		assertEquals("Already used this option", ShadowToast.getTextOfLatestToast());

		say("WALK WITH ME");
		click(R.id.tv_fragment_floatingbubble_completenext);
		// Notes are cut to 50, below the 100 a skip needs, on the next sub-level.
		prefs.edit().putLong("Notes", 50).commit();
		click(R.id.iv_fragmentfloatingbubbles_mainscreen_volume);
		assertTrue(Host.shown(level) instanceof Fragment_FloatingBubbles);
		// With too few notes the skip returns to the list and opens Activity_dialog.
		assertEquals(Activity_dialog.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void nextMenuPauseAndQuit() throws Exception {
		list(false, 0, 3, 250);
		play(0);
		say("DANCE IN THE RAIN");
		String taken = db().getRecord4().get(0).str_time;
		// Menu starts the level list; the test carries on in the same activity, so Next can still
		// be pressed afterwards.
		click(R.id.iv_fragment_floatingbubble_completelevelmenu);
		assertEquals(Fragment_levels.class.getName(), started().getComponent().getClassName());

		click(R.id.tv_fragment_floatingbubble_completenext);
		// Next hides the result panel, clears the box and loads sub-level two's bubbles.
		assertFalse(shows(R.id.rl_fragment_floatingbubble_aftercomplete));
		assertEquals("", text(R.id.tv_fragment_floatingbubblesmainscreen_answerbox));
		assertNotNull(bubble("MOON"));
		assertNull(bubble("RAIN"));

		click(R.id.iv_fragment_floatingbubblesmainscreen_pause);
		assertTrue(Host.shown(level) instanceof Fragment_FloatingBubbles);
		ListView rows = level.findViewById(R.id.lv_fragmentfloatingbubbleslist);
		TextView time = rows.getChildAt(0).findViewById(R.id.tv_adapter_guessmoviename_time);
		// Pause shows the list, whose first row displays the time just stored.
		assertEquals(taken, time.getText().toString());

		play(1);
		say("MOON OVER WATER");
		// Solving sub-level two raises the rating prompt, which is closed here so that the quit
		// dialog becomes the latest one.
		ShadowDialog.getLatestDialog().dismiss();
		click(R.id.iv_fragment_floatingbubble_completelevelquit);
		AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button keeps the activity open; the positive one finishes it and sends a
		// home-category intent.
		press(quit, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(level.isFinishing());
		click(R.id.iv_fragment_floatingbubble_completelevelquit);
		press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(level.isFinishing());
		assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void afterTheLastSubLevelNextMovesOnToTheVideoClips() throws Exception {
		list(false, 4, 3, 250);
		play(4);
		say("ONE MORE DAY");
		// Solving the fifth sub-level sets progress to 5.
		assertEquals(5, prefs.getInt("SubLevel4", 0));
		boolean clips = true;
		for (int i = 0; i < 4; i++) {
			clips &= new File(SD + "GuessVideoClips/" + Fragment_GuessVideoClips.al_songname[i]).exists();
		}
		click(R.id.tv_fragment_floatingbubble_completenext);
		// Next goes to the video-clip play screen when the first four clip files already exist,
		// and to the clip list otherwise.
		assertEquals(clips ? Fragment_GuessVideoClips_mainscreen.class : Fragment_GuessVideoClips.class,
				Host.shown(level).getClass());
	}

	@Test
	public void solvingSubLevelTwoAsksForARating() throws Exception {
		list(false, 1, 3, 250);
		play(1);
		say("MOON OVER WATER");
		AlertDialog rate = rating();
		assertEquals("Rate My Title", shadowOf(rate).getTitle().toString());
		// Remind me later only closes the dialog, so the next solve shows it again.
		press(rate, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(rate.isShowing());

		again();
		rate = rating();
		press(rate, AlertDialog.BUTTON_POSITIVE);
		// Rate stores the opt-out and opens the store URI, so the replay that follows shows no new
		// dialog.
		assertEquals("market://details?id=com.norlatia.quiz", started().getDataString());
		again();
		assertSame(rate, ShadowDialog.getLatestDialog());
		assertFalse(rate.isShowing());

		// Clearing the rater preferences undoes the opt-out; with only a browser installed, Rate
		// falls back to the web URL.
		level.getSharedPreferences("apprater", 0).edit().clear().commit();
		Host.installBrowserOnly();
		again();
		press(rating(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("https://play.google.com/store/apps/details?id=com.norlatia.quiz", started().getDataString());

		level.getSharedPreferences("apprater", 0).edit().clear().commit();
		again();
		rate = rating();
		// No, thanks also stores the opt-out, so the replay after it shows no dialog.
		press(rate, AlertDialog.BUTTON_NEGATIVE);
		again();
		assertSame(rate, ShadowDialog.getLatestDialog());
		assertFalse(rate.isShowing());
	}

	@Test
	public void hollywoodPlaysFromItsOwnTableKeysAndFolder() throws Exception {
		delete(SD + "Floatingbubblesholly");
		list(true, 0, 3, 250);
		assertTrue(ContentServer.requests().containsAll(Arrays.asList(Fragment_FloatingBubblesholly.al_songlist)));
		for (String song : Fragment_FloatingBubblesholly.al_songname) {
			assertTrue(new File(SD + "Floatingbubblesholly/" + song).exists());
		}
		play(0);
		assertTrue(Host.shown(level) instanceof Fragment_FloatingBubbles_MainScreenholly);
		say("RUN TO THE SEA");
		int taken = 30 - Integer.parseInt(text(R.id.tv_fragment_floatingbubblesmainscreen_time));
		// Hollywood progress goes to SubLevel4holy and leaves SubLevel4 unset, while lives and
		// notes use the shared keys, 3 to 4 and 250 to 300.
		assertEquals(1, prefs.getInt("SubLevel4holy", 0));
		assertFalse(prefs.contains("SubLevel4"));
		assertEquals(4, prefs.getLong("Lifes", 0));
		assertEquals(300, prefs.getLong("Notes", 0));
		assertEquals("" + taken, db().getRecord4holly().get(0).str_time);
		// The Bollywood table keeps its seeded time of 0.
		assertEquals("0", db().getRecord4().get(0).str_time);
		click(R.id.iv_fragment_floatingbubble_completelevelmenu);
		assertEquals(Fragment_levelHollywood.class.getName(), started().getComponent().getClassName());
		click(R.id.iv_fragment_floatingbubblesmainscreen_pause);
		assertTrue(Host.shown(level) instanceof Fragment_FloatingBubblesholly);
	}

	@Test
	public void hollywoodPaysTwentyNotesForASlowAnswerAndRestartGivesTheSkipBack() throws Exception {
		list(true, 0, 5, 100);
		play(0);
		Host.idle(21000);
		say("RUN TO THE SEA");
		int taken = 30 - Integer.parseInt(text(R.id.tv_fragment_floatingbubblesmainscreen_time));
		// After about 21 s the time taken falls between 21 and 30, which pays 100 + 20 = 120
		// notes.
		assertTrue("" + taken, taken > 20 && taken <= 30);
		assertEquals(120, prefs.getLong("Notes", 0));
		assertEquals("120", text(R.id.tv_fragment_floatingbubblesmainscreen_notes));
		// The skip image is disabled once the round is solved, and restart turns it back on.
		assertFalse(level.findViewById(R.id.iv_fragmentfloatingbubbles_mainscreen_volume).isEnabled());
		click(R.id.iv_fragment_floatingbubble_completelevelrestart);
		assertTrue(level.findViewById(R.id.iv_fragmentfloatingbubbles_mainscreen_volume).isEnabled());
	}

	@Test
	public void hollywoodSkipUsesItsSkipRowsAndTooFewNotesReturnToItsList() throws Exception {
		for (String song : Fragment_FloatingBubbles_MainScreenholly.al_songname) {
			new File(SD + "Floatingbubblesholly/" + song).delete();
		}
		list(true, 0, 3, 250);
		play(0);
		click(R.id.iv_fragmentfloatingbubbles_mainscreen_volume);
		press(waitForDialog(), AlertDialog.BUTTON_POSITIVE);
		Host.idle(500);
		for (String song : Fragment_FloatingBubbles_MainScreenholly.al_songname) {
			assertTrue(new File(SD + "Floatingbubblesholly/" + song).exists());
		}
		// The Hollywood skip writes to its own table, flagging the first record False, and takes
		// notes from 250 to 150.
		assertEquals("False", db().getRecord4holly().get(0).str_skip);
		assertEquals(150, prefs.getLong("Notes", 0));
		assertEquals("150", text(R.id.tv_fragment_floatingbubblesmainscreen_notes));
		say("COME BACK SOON");
		assertEquals(1, prefs.getInt("SubLevel4holy", 0));

		prefs.edit().putLong("Notes", 50).commit();
		click(R.id.tv_fragment_floatingbubble_completenext);
		click(R.id.iv_fragmentfloatingbubbles_mainscreen_volume);
		// With 50 notes the skip goes back to the Hollywood list and opens Activity_dialog.
		assertTrue(Host.shown(level) instanceof Fragment_FloatingBubblesholly);
		assertEquals(Activity_dialog.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void aRowViewHandedInForAnotherLevelShowsItsOwnLevel() throws Exception {
		for (boolean holly : new boolean[] { false, true }) {
			DatabaseHandler handler = new DatabaseHandler(RuntimeEnvironment.getApplication());
			if (holly) {
				// A stored time of 5 for record 1 makes row 0 show a lit star.
				handler.updatelevel4holly("1", "5");
			} else {
				handler.updatelevel4("1", "5");
			}
			list(holly, 1, 3, 250);
			ListView rows = level.findViewById(R.id.lv_fragmentfloatingbubbleslist);
			View solved = rows.getChildAt(0);
			assertEquals(R.drawable.star_small, star(solved));
			assertEquals(View.GONE, solved.findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
			// Row 2 is built by reusing the solved row as convertView; at progress 1 it must come
			// back locked, with its play label shown and an unlit star.
			View row = rows.getAdapter().getView(2, solved, rows);
			assertEquals(View.VISIBLE, row.findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
			assertEquals(View.VISIBLE, row.findViewById(R.id.tv_adapter_guessmoviename_letsplay).getVisibility());
			assertEquals(R.drawable.star_small_deactivate, star(row));
		}
	}

	@Test
	public void backFromAPlayScreenFetchesAMissingSongAgainAndListsWithTheNewAdapter() throws Exception {
		for (boolean holly : new boolean[] { false, true }) {
			String folder = SD + (holly ? "Floatingbubblesholly/" : "Floatingbubbles/");
			delete(folder);
			list(holly, 0, 3, 250);
			Fragment levels = Host.shown(level);
			play(0);
			// A song removed while a play screen is open must be fetched again once the player is
			// back on the list.
			new File(folder + (holly ? Fragment_FloatingBubblesholly.al_songname : Fragment_FloatingBubbles.al_songname)[2]).delete();
			level.getFragmentManager().popBackStack();
			songs(holly);
			// Popping the back stack returns to the same list fragment, and its list is bound to
			// an animation wrapper around that fragment's current adapter.
			assertSame(levels, Host.shown(level));
			ListView rows = level.findViewById(R.id.lv_fragmentfloatingbubbleslist);
			Object adapter = holly ? ((Fragment_FloatingBubblesholly) levels).obj_adapter
					: ((Fragment_FloatingBubbles) levels).obj_adapter;
			assertSame(adapter, ((AnimationAdapter) rows.getAdapter()).getDecoratedBaseAdapter());
		}
	}

	@Test
	public void songDownloadsBrokenOffLeaveNoFileBehind() throws Exception {
		// HTTP is sent through the breaking server by pointing http.proxyPort at it; the old port
		// is restored after each round and again in finally.
		int broken = Host.breakingServer(new AtomicInteger());
		String port = System.getProperty("http.proxyPort");
		try {
			for (boolean holly : new boolean[] { false, true }) {
				String folder = SD + (holly ? "Floatingbubblesholly/" : "Floatingbubbles/");
				String[] skips = holly ? Fragment_FloatingBubbles_MainScreenholly.al_songname
						: Fragment_FloatingBubbles_MainScreen.al_songname;
				list(holly, 0, 3, 250);
				play(0);
				for (String song : skips) {
					new File(folder + song).delete();
				}
				System.setProperty("http.proxyPort", "" + broken);
				click(R.id.iv_fragmentfloatingbubbles_mainscreen_volume);
				// Downloads cut off mid-body must leave none of the skip songs on disk.
				press(waitForDialog(), AlertDialog.BUTTON_NEGATIVE);
				for (String song : skips) {
					assertFalse(new File(folder + song).exists());
				}
				delete(folder);
				click(R.id.iv_fragment_floatingbubblesmainscreen_pause);
				waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
				// Pause makes the list fetch its songs through the same server; once its dialog
				// closes, the emptied folder must still be empty.
				assertEquals(0, new File(folder).list().length);
				System.setProperty("http.proxyPort", port);
			}
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void bubblesStopWhenTheAnswerIsCheckedTheRoundRestartsAndTheScreenCloses() throws Exception {
		for (boolean holly : new boolean[] { false, true }) {
			list(holly, 0, 3, 250);
			play(0);
			TextView last = bubble(holly ? "SEA" : "RAIN");
			say(holly ? "RUN TO THE SEA" : "DANCE IN THE RAIN");
			// The last bubble clicked stops moving once the answer is checked.
			assertStill(last);
			ViewGroup frame = level.findViewById(R.id.linear);
			// The eighth bubble is watched across the restart, and the fresh round's eighth bubble
			// across pause; each must stand still afterwards.
			View blank = frame.getChildAt(7);
			click(R.id.iv_fragment_floatingbubble_completelevelrestart);
			assertStill(blank);
			blank = frame.getChildAt(7);
			click(R.id.iv_fragment_floatingbubblesmainscreen_pause);
			assertStill(blank);
		}
	}

	/** Opens the category's Floating Bubbles list with the given progress, once its songs are there. */
	private void list(boolean holly, int progress, long lifes, long notes) throws Exception {
		String s = holly ? "holy" : "";
		// SubLevels, SubLevel2 and SubLevel3 at 5 mark the first three game types as done, which
		// opens Floating Bubbles. The holy suffix applies to these progress keys only, not to
		// Lifes or Notes.
		prefs.edit().putInt("SubLevels" + s, 5).putInt("SubLevel2" + s, 5).putInt("SubLevel3" + s, 5)
				.putInt("SubLevel4" + s, progress).putLong("Lifes", lifes).putLong("Notes", notes).commit();
		// Index 3 is Floating Bubbles in the level list's row order.
		level = Host.openLevel(holly, 3);
		songs(holly);
	}

	/** Waits until the category's five songs are stored and no download dialog shows. */
	private static void songs(boolean holly) throws Exception {
		final String folder = SD + (holly ? "Floatingbubblesholly/" : "Floatingbubbles/");
		final String[] songs = holly ? Fragment_FloatingBubblesholly.al_songname : Fragment_FloatingBubbles.al_songname;
		waitFor(() -> {
			for (String song : songs) {
				if (!new File(folder + song).exists()) {
					return false;
				}
			}
			Dialog d = ShadowDialog.getLatestDialog();
			// Also waits for the download dialog to close, so that the list can be used.
			return d == null || !d.isShowing();
		});
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		Host.await(done);
		// The extra idling lets work posted when the condition came true run before the test goes
		// on.
		Host.idle(100);
	}

	private static AlertDialog waitForDialog() throws InterruptedException {
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// Progress dialogs are passed over, so the wait ends on the question dialog that
			// follows a download.
			return d != null && d.isShowing() && !(d instanceof ProgressDialog);
		});
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void play(int row) {
		ListView rows = level.findViewById(R.id.lv_fragmentfloatingbubbleslist);
		// Passing the row's view lets the click listener read that row's lock; position and id are
		// both the row index.
		rows.performItemClick(rows.getChildAt(row), row, row);
		Host.idle(2000);
	}

	/** Replays the solved sub-level: restart, then the right answer. */
	private void again() {
		click(R.id.iv_fragment_floatingbubble_completelevelrestart);
		say("MOON OVER WATER");
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		Host.idle(100);
	}

	private static AlertDialog rating() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private void say(String answer) {
		for (String word : answer.split(" ")) {
			// A word that is not on screen gives null here, and the click then throws, failing the
			// test.
			bubble(word).performClick();
		}
		Host.idle(100);
	}

	private TextView bubble(String word) {
		ViewGroup frame = level.findViewById(R.id.linear);
		for (int i = 0; i < frame.getChildCount(); i++) {
			TextView b = (TextView) frame.getChildAt(i);
			// Hidden bubbles never match, and the first shown bubble with the word is returned.
			if (b.isShown() && b.getText().toString().equals(word)) {
				return b;
			}
		}
		return null;
	}

	private void click(int id) {
		level.findViewById(id).performClick();
		Host.idle(500);
	}

	private Intent started() {
		return shadowOf(level).getNextStartedActivity();
	}

	private String text(int id) {
		return ((TextView) level.findViewById(id)).getText().toString();
	}

	private boolean shows(int id) {
		return level.findViewById(id).isShown();
	}

	private void assertStars(int first, int third) {
		int[] ids = { R.id.iv_fragmentfloatingbubbles_mainscreen_star1, R.id.iv_fragmentfloatingbubbles_mainscreen_star3 };
		int[] want = { first, third };
		for (int i = 0; i < 2; i++) {
			assertTrue(shows(ids[i]));
			// Compares the drawable resource each star was built from; star two is only checked to
			// be shown.
			assertEquals(want[i], shadowOf(level.findViewById(ids[i]).getBackground()).getCreatedFromResId());
		}
		assertTrue(shows(R.id.iv_fragmentfloatingbubbles_mainscreen_star2));
	}

	private static int star(View row) {
		// Resource id of the row's first star background, lit or unlit.
		return shadowOf(row.findViewById(R.id.iv_adapter_guessmoviename_star1).getBackground()).getCreatedFromResId();
	}

	/** Fails when the view still moves, as a bubble does while its loop runs. */
	private static void assertStill(View view) {
		float x = view.getX(), y = view.getY();
		Host.idle(1000);
		// With a zero delta, any movement during the 1 s idle fails the check.
		assertEquals(x, view.getX(), 0);
		assertEquals(y, view.getY(), 0);
	}

	/** Answers a song request with its head and a little of the body, then resets the connection. */
	private DatabaseHandler db() {
		// A new handler on each call reads what the game stored last.
		return new DatabaseHandler(level);
	}

	private static void delete(String path) {
		File[] files = new File(path).listFiles();
		// A missing folder lists as null and is skipped; only its files are removed and the folder
		// itself stays, which the empty-listing check relies on.
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
