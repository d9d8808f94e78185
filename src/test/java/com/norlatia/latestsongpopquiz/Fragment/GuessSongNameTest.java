/*
 * Robolectric tests that drive the Guess Song Name game from its sub-level list into the play
 * screens of the Bollywood and Hollywood categories. Each test stores progress in the shared
 * preferences, seeds or edits the database, and puts in place or deletes song files under the
 * sample folder. It then opens the list through Host, clicks a row, and taps letter tiles into the
 * answer slots. Finally it checks slots, preferences, database rows, the player's data source,
 * dialogs and started activities. The helpers build on each other: list() stores progress and
 * opens the list, play() also places the songs and opens a row, and row() reads back whatever
 * fragment ends up shown.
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
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessSongName;
import com.norlatia.latestsongpopquiz.Database.DatabaseHandler;
import com.norlatia.quiz.Activity_dialog;
import com.norlatia.quiz.Host;
import com.norlatia.quiz.R;

import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Guess Song Name from the start: the sub-level lists and the play screens, both categories. */
@RunWith(RobolectricTestRunner.class)
public class GuessSongNameTest {

	/**
	 * Root of the song folders; helpers join it with a folder and a file name, so "GuessSongName"
	 * and "Tum_Hi_Ho.mp3" give /sdcard/SongPlaySample/GuessSongName/Tum_Hi_Ho.mp3, the path the
	 * player data sources are compared with.
	 */
	private static final String SD = "/sdcard/SongPlaySample/";
	/**
	 * skip() waits for an alert carrying exactly this title, so the text must match the app's skip
	 * alert character for character.
	 */
	private static final String SKIP_TITLE = "To Skip this level you need 100 notes";

	@Before
	public void setUp() {
		Host.setUp();
	}

	/**
	 * A new handler on each call, so every read sees what the app has just written rather than an
	 * earlier snapshot.
	 */
	private static DatabaseHandler db() {
		return new DatabaseHandler(RuntimeEnvironment.getApplication());
	}

	/** The word of a Bollywood sub-level as the database holds it now. */
	private static String word(int row) {
		// Read again on each call because a skip rewrites a row's word, and tests compare against
		// the word the row holds at that moment; row is a 0-based index into the returned list.
		return db().getRecordlevel3().get(row).str_word;
	}

	private static String blank(String word) {
		// The regex "." matches each character, so a word like "ABC" becomes "___", the same shape
		// slots() returns while every slot is empty.
		return word.replaceAll(".", "_");
	}

	/**
	 * True only when every name is present; an empty array gives true.
	 */
	private static boolean allIn(String folder, String[] names) {
		for (String name : names) {
			if (!new File(SD + folder, name).exists()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The result of delete is ignored, so a file that is already missing is not an error.
	 */
	private static void delete(String folder, String[] names) {
		for (String name : names) {
			new File(SD + folder, name).delete();
		}
	}

	/**
	 * The folder is made first because createNewFile throws when the parent directory does not
	 * exist; the files stay empty, since the tests only check that they exist and which path the
	 * player uses.
	 */
	private static void inPlace(String folder, String[] names) throws IOException {
		new File(SD + folder).mkdirs();
		for (String name : names) {
			new File(SD + folder, name).createNewFile();
		}
	}

	/** Lets background downloads and their results run until done holds (at most 10 s). */
	/** From the start to the song list of the category, with the stored progress given. */
	private static Activity list(boolean holy, int subLevel, long lifes, long notes) throws Exception {
		// Hollywood keys end in "holy" and Bollywood keys have no suffix, so the same code writes
		// "SubLevel3" or "SubLevel3holy"; commit() writes synchronously, so the values are stored
		// before the level opens.
		String key = holy ? "holy" : "";
		Host.prefs().edit().putInt("SubLevel2" + key, 5).putInt("SubLevel3" + key, subLevel)
				.putLong("Lifes", lifes).putLong("Notes", notes).commit();
		return Host.openLevel(holy, 2);
	}

	/** The Bollywood play screen of the given row, its songs already on the card. */
	private static Activity play(int row, int subLevel, long lifes, long notes) throws Exception {
		// Songs are put in place before the list opens, so the row's song file already exists when
		// the play screen loads it.
		inPlace("GuessSongName", Fragment_GuessSongName.al_songname);
		Activity level = list(false, subLevel, lifes, notes);
		row(level, row);
		return level;
	}

	/**
	 * Returns the fragment that is shown after the click, which is the list itself when the row is
	 * locked or there is no connection.
	 */
	private static Fragment row(Activity level, int n) {
		ListView rows = level.findViewById(R.id.lv_Fragmentguesssongname);
		// The child index doubles as the adapter position and id, which holds only while the first
		// row is scrolled into view.
		rows.performItemClick(rows.getChildAt(n), n, n);
		// Gives the click's follow-up work a second of time before the shown fragment is read.
		Host.idle(1000);
		return Host.shown(level);
	}

	private static void tap(Activity level, int id) {
		level.findViewById(id).performClick();
	}

	private static String text(Activity level, int id) {
		return ((TextView) level.findViewById(id)).getText().toString();
	}

	private static int shows(Activity level, int id) {
		return level.findViewById(id).getVisibility();
	}

	/** An enabled letter tile (ids 10 to 20) that shows c. */
	private static Button tile(Activity level, char c) {
		// Tiles are looked up by the plain ids 10 to 20. A used tile is disabled, so asking again
		// for a repeated letter returns its next enabled copy; spell() depends on this.
		for (int id = 10; id <= 20; id++) {
			Button b = level.findViewById(id);
			// charAt(0) needs a tile with at least one character of text.
			if (b.isEnabled() && b.getVisibility() == View.VISIBLE && b.getText().charAt(0) == c) {
				return b;
			}
		}
		throw new AssertionError("no tile " + c);
	}

	private static void spell(Activity level, String word) {
		for (char c : word.toCharArray()) {
			tile(level, c).performClick();
		}
	}

	/** Fills the slots with tiles that do not spell word. */
	private static void misspell(Activity level, String word) {
		// One character is collected per tile whose letter is not in the word, then the word is
		// appended and cut to the word's length. With word "ABC" and outside letters "XY", it
		// spells "XYA". The result differs from the word as long as at least one tile letter lies
		// outside it.
		StringBuilder s = new StringBuilder();
		for (int id = 10; id <= 20; id++) {
			char c = text(level, id).charAt(0);
			if (word.indexOf(c) < 0) {
				s.append(c);
			}
		}
		// Each collected character came from its own tile, and tile() skips disabled tiles, so
		// spelling it picks distinct tiles even when a letter repeats.
		spell(level, s.append(word).substring(0, word.length()));
	}

	/** The answer slots (ids from 31), "_" for an empty one. */
	private static String slots(Activity level) {
		StringBuilder s = new StringBuilder();
		// Walks ids from 31 upward until a lookup returns null, so the length of the result is the
		// number of slots the screen built for the current word.
		for (int id = 31; level.findViewById(id) != null; id++) {
			String t = text(level, id);
			s.append(t.isEmpty() ? "_" : t);
		}
		return s.toString();
	}

	private static View cancel(Activity level) {
		// Scans the letter area from its last child backwards and returns the last ImageButton
		// found, the view the tests use to empty every slot.
		ViewGroup letters = level.findViewById(R.id.relativeLayout2);
		for (int i = letters.getChildCount() - 1; ; i--) {
			if (letters.getChildAt(i) instanceof ImageButton) {
				return letters.getChildAt(i);
			}
		}
	}

	private static int star(View star) {
		// Compares stars by the resource id their background drawable was created from, through
		// Robolectric's drawable shadow.
		return shadowOf(star.getBackground()).getCreatedFromResId();
	}

	private static String started(Activity level) {
		// getNextStartedActivity removes the intent it returns, so each call reads the next queued
		// start; the no-lives test clears the queue first so an earlier start is not read.
		return shadowOf(level).getNextStartedActivity().getComponent().getClassName();
	}

	/** Presses a button of the last alert; its click arrives through the main looper. */
	private static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void skip(Activity level) throws InterruptedException {
		// The volume image opens the skip alert when enough notes are stored; with 250 notes a
		// confirmed skip leaves 150, as the skip test checks.
		tap(level, R.id.iv_fragment_guesssongmainscree_volume);
		// The await requires the title and a showing state, so it cannot accept an earlier,
		// unrelated alert that is still the latest one.
		Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& SKIP_TITLE.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		press(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void theListDownloadsMissingSongsAndOpensOnlyUnlockedRows() throws Exception {
		delete("GuessSongName", Fragment_GuessSongName.al_songname);
		// Sets time "20" on the row with id "2", which the list shows as its second row (index 1).
		// Opening at sub-level 1 unlocks indices 0 and 1 and keeps index 2 locked.
		db().updatelevel3("2", "20");
		Activity level = list(false, 1, 3, 250);
		// The list fetches each missing song; the test waits for the files and then checks that
		// every URL reached the content server.
		Host.await(() -> allIn("GuessSongName", Fragment_GuessSongName.al_songname));
		for (String url : Fragment_GuessSongName.al_songlist) {
			assertTrue(url, ContentServer.requests().contains(url));
		}
		ListView rows = level.findViewById(R.id.lv_Fragmentguesssongname);
		assertEquals(5, rows.getCount());
		View second = rows.getChildAt(1);
		assertEquals("20", ((TextView) second.findViewById(R.id.tv_adapter_guessmoviename_time)).getText());
		assertEquals(View.GONE, second.findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
		assertEquals(R.drawable.star_small_deactivate, star(second.findViewById(R.id.iv_adapter_guessmoviename_star3)));
		assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());

		// Clicking a locked row keeps the list shown, while the open row 1 switches to the play
		// screen with empty slots and its own song.
		assertSame(Fragment_GuessSongName.class, row(level, 2).getClass());
		assertSame(Fragment_GuessSongName_MainScreen.class, row(level, 1).getClass());
		assertEquals(blank(word(1)), slots(level));
		assertEquals(DataSource.toDataSource(SD + "GuessSongName/Sadda_Haq.mp3"),
				shadowOf(((Fragment_GuessSongName_MainScreen) Host.shown(level)).player).getDataSource());
	}

	@Test
	public void withoutAConnectionTheListWarnsAndNoRowOpens() throws Exception {
		delete("GuessSongName", Fragment_GuessSongName.al_songname);
		// A null active network is what the list reads as no connection; it shows an alert on
		// opening, and a row click only toasts.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		Activity level = list(false, 1, 3, 250);
		assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertSame(Fragment_GuessSongName.class, row(level, 0).getClass());
		assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playFillsAndEmptiesSlotsAndARightWordUnlocksTheNextSubLevel() throws Exception {
		Activity level = play(0, 0, 3, 250);
		Fragment_GuessSongName_MainScreen screen = (Fragment_GuessSongName_MainScreen) Host.shown(level);
		assertEquals(DataSource.toDataSource(SD + "GuessSongName/Tum_Hi_Ho.mp3"),
				shadowOf(screen.player).getDataSource());
		String word = word(0);
		String empty = blank(word);
		Button first = tile(level, word.charAt(0));
		first.performClick();
		Button second = tile(level, word.charAt(1));
		second.performClick();
		// Filled slots show their letters in order, and a letter's tile stays disabled while its
		// letter sits in a slot.
		assertEquals(word.substring(0, 2) + empty.substring(2), slots(level));
		assertFalse(first.isEnabled());
		// Tapping a filled slot empties it and enables its tile again; the other slot keeps its
		// letter in place.
		tap(level, 31);
		assertEquals("_" + word.charAt(1) + empty.substring(2), slots(level));
		assertTrue(first.isEnabled());
		tap(level, 32);
		assertEquals(empty, slots(level));
		assertTrue(second.isEnabled());
		spell(level, word.substring(0, 3));
		// The cancel button empties all slots at once and enables every tile again.
		cancel(level).performClick();
		assertEquals(empty, slots(level));
		assertTrue(first.isEnabled() && second.isEnabled());

		spell(level, word);
		assertEquals(word, text(level, R.id.tv_fragment_guesssongmainscree_answerbox));
		assertEquals(View.VISIBLE, shows(level, R.id.tv_fragment_guesssongmainscree_completenext));
		assertEquals(R.drawable.star_small, star(level.findViewById(R.id.iv_fragment_guesssongnamemainscreen_star3)));
		// A right word at sub-level 0 unlocks sub-level 1, keeps 3 lives, adds 50 notes (250 to
		// 300) and stores 50 minus the remaining seconds as the row's time.
		assertEquals(1, Host.prefs().getInt("SubLevel3", 0));
		assertEquals(3, Host.prefs().getLong("Lifes", 0));
		assertEquals(300, Host.prefs().getLong("Notes", 0));
		assertEquals("300", text(level, R.id.tv_fragment_guesssongnamemainscreen_notes));
		assertEquals("" + (50 - Integer.parseInt(text(level, R.id.tv_fragment_guesssongnamemainscreen_time))),
				db().getRecordlevel3().get(0).str_time);
	}

	@Test
	public void aWrongWordAndTheTimeRunningOutEachCostALife() throws Exception {
		Activity level = play(0, 0, 3, 250);
		misspell(level, word(0));
		assertEquals("TRY AGAIN", text(level, R.id.tv_fragment_guesssongmainscree_answerbox));
		assertEquals("Try Again", text(level, R.id.tv_fragment_guesssongnamemainscreen_guesssongname));
		// A wrong word costs one life (3 to 2), unlocks nothing and leaves the notes unchanged.
		assertEquals(2, Host.prefs().getLong("Lifes", 0));
		assertEquals(0, Host.prefs().getInt("SubLevel3", 0));
		assertEquals(250, Host.prefs().getLong("Notes", 0));

		tap(level, R.id.iv_fragment_guesssongmainscree_completelevelrestart);
		assertEquals(blank(word(0)), slots(level));
		assertEquals(View.GONE, shows(level, R.id.rl_fragment_guesssongmainscree_aftercomplete));
		// 51 seconds pass the round's time, so the round ends as time up, costs a second life (2
		// to 1) and disables every tile.
		Host.idle(51000);
		assertEquals("TIME UP", text(level, R.id.tv_fragment_guesssongmainscree_answerbox));
		assertEquals(1, Host.prefs().getLong("Lifes", 0));
		for (int id = 10; id <= 20; id++) {
			assertFalse(level.findViewById(id).isEnabled());
		}
	}

	@Test
	public void withNoLivesLeftRestartLeavesForTheLevelList() throws Exception {
		Activity level = play(0, 0, 1, 250);
		misspell(level, word(0));
		assertEquals(0, Host.prefs().getLong("Lifes", 0));
		shadowOf(level).clearNextStartedActivities();
		// With 0 lives, restart starts Fragment_levels instead of a new round, and the
		// end-of-round panel stays visible.
		tap(level, R.id.iv_fragment_guesssongmainscree_completelevelrestart);
		assertEquals(Fragment_levels.class.getName(), started(level));
		assertEquals(View.VISIBLE, shows(level, R.id.rl_fragment_guesssongmainscree_aftercomplete));
	}

	@Test
	public void aRightWordGivesItsLifeBackOnlyOnTheNewestSubLevelAndNotPastFive() throws Exception {
		// At 5 lives a right word on the newest sub-level leaves 5 lives and unlocks sub-level 1.
		Activity level = play(0, 0, 5, 250);
		spell(level, word(0));
		assertEquals(5, Host.prefs().getLong("Lifes", 0));
		assertEquals(1, Host.prefs().getInt("SubLevel3", 0));

		tap(level, R.id.iv_fragment_guesssongmainscree_completelevelrestart);
		Host.idle(1000);
		spell(level, word(0));
		// Replaying sub-level 0 once sub-level 1 is unlocked ends with 4 lives and no further
		// unlock, yet still adds 50 notes (300 to 350).
		assertEquals(4, Host.prefs().getLong("Lifes", 0));
		assertEquals(1, Host.prefs().getInt("SubLevel3", 0));
		assertEquals(350, Host.prefs().getLong("Notes", 0));
	}

	@Test
	public void notesFollowTheSecondsTakenAndNextPlaysTheFollowingSubLevel() throws Exception {
		Activity level = play(1, 1, 3, 250);
		// About ten seconds spent before the right word lower the gain to 30 notes (250 to 280)
		// and leave the third star off.
		Host.idle(10000);
		spell(level, word(1));
		assertEquals(280, Host.prefs().getLong("Notes", 0));
		assertEquals(R.drawable.star_small_deactivate, star(level.findViewById(R.id.iv_fragment_guesssongnamemainscreen_star3)));

		// Next opens the following sub-level on the same screen type with the end panel hidden, a
		// new song and slots sized for the new word.
		tap(level, R.id.tv_fragment_guesssongmainscree_completenext);
		Fragment_GuessSongName_MainScreen screen = (Fragment_GuessSongName_MainScreen) Host.shown(level);
		assertEquals(DataSource.toDataSource(SD + "GuessSongName/Senorita.mp3"),
				shadowOf(screen.player).getDataSource());
		assertEquals(View.GONE, shows(level, R.id.rl_fragment_guesssongmainscree_aftercomplete));
		String word = word(2);
		assertEquals(blank(word), slots(level));
		Button first = tile(level, word.charAt(0));
		first.performClick();
		assertEquals(word.charAt(0) + blank(word).substring(1), slots(level));
		tap(level, 31);
		assertEquals(blank(word), slots(level));
		assertTrue(first.isEnabled());

		// After 35 seconds more the gain drops to 20 notes (280 to 300) and the first star stays
		// off; solving sub-level 2 unlocks 3.
		Host.idle(35000);
		spell(level, word);
		assertEquals(300, Host.prefs().getLong("Notes", 0));
		assertEquals(R.drawable.star_small_deactivate, star(level.findViewById(R.id.iv_fragment_guesssongnamemainscreen_star1)));
		assertEquals(3, Host.prefs().getInt("SubLevel3", 0));
	}

	@Test
	public void nextAfterTheLastSubLevelMovesOnToFloatingBubbles() throws Exception {
		Activity level = play(4, 4, 3, 250);
		spell(level, word(4));
		assertEquals(5, Host.prefs().getInt("SubLevel3", 0));
		// Whether the Floating Bubbles songs are present is read before the tap, so the expected
		// fragment matches the files as the tap finds them: its play screen if all are present,
		// otherwise its list.
		boolean ready = allIn("Floatingbubbles", Fragment_FloatingBubbles.al_songname);
		tap(level, R.id.tv_fragment_guesssongmainscree_completenext);
		Host.idle(1000);
		assertSame(ready ? Fragment_FloatingBubbles_MainScreen.class : Fragment_FloatingBubbles.class,
				Host.shown(level).getClass());
	}

	@Test
	public void afterARoundTheLevelMenuAndQuitLeaveTheGame() throws Exception {
		Activity level = play(0, 0, 3, 250);
		misspell(level, word(0));
		// The end-of-round menu image starts Fragment_levels.
		tap(level, R.id.iv_fragment_guessmoviewmainscree_completelevelmenu);
		assertEquals(Fragment_levels.class.getName(), started(level));

		tap(level, R.id.iv_fragment_guesssongmainscree_completelevelquit);
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to close the game?", shadowOf(quit).getMessage().toString());
		// Declining the quit alert keeps the activity. Confirming it finishes the activity and
		// starts an intent with the home category.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(level.isFinishing());
		tap(level, R.id.iv_fragment_guesssongmainscree_completelevelquit);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(level.isFinishing());
		assertTrue(shadowOf(level).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void theMenuClosesDeletesLettersSkipsToTheLevelsAndShowsTheSettings() throws Exception {
		Activity level = play(0, 0, 3, 250);
		tap(level, R.id.iv_fragment_guesssongnamemainscreen_menu);
		Dialog menu = ShadowDialog.getLatestDialog();
		// While the menu dialog is open the screen's menu image is invisible; closing the dialog
		// from its own icon brings it back.
		assertEquals(View.INVISIBLE, shows(level, R.id.iv_fragment_guesssongnamemainscreen_menu));
		menu.findViewById(R.id.iv_dialog_menuicon).performClick();
		assertFalse(menu.isShowing());
		assertEquals(View.VISIBLE, shows(level, R.id.iv_fragment_guesssongnamemainscreen_menu));

		tap(level, R.id.iv_fragment_guesssongnamemainscreen_menu);
		menu = ShadowDialog.getLatestDialog();
		String word = word(0);
		tile(level, word.charAt(0)).performClick();
		// The delete entry empties the slots at once and asks for confirmation. Declining costs
		// nothing, while confirming costs 150 notes (250 to 100) and hides every tile whose letter
		// is not in the word.
		menu.findViewById(R.id.iv_dialog_menu_delete).performClick();
		assertEquals(blank(word), slots(level));
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(250, Host.prefs().getLong("Notes", 0));
		menu.findViewById(R.id.iv_dialog_menu_delete).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(100, Host.prefs().getLong("Notes", 0));
		assertEquals("100", text(level, R.id.tv_fragment_guesssongnamemainscreen_notes));
		for (int id = 10; id <= 20; id++) {
			boolean inWord = word.indexOf(text(level, id).charAt(0)) >= 0;
			assertEquals(inWord ? View.VISIBLE : View.GONE, shows(level, id));
		}

		// Skip in the menu leaves for Fragment_levels. The hint entry closes the menu and opens
		// the settings dialog, and its back button closes it and shows the menu image again.
		menu.findViewById(R.id.iv_dialog_menu_skip).performClick();
		assertEquals(Fragment_levels.class.getName(), started(level));
		menu.findViewById(R.id.iv_dialog_menu_hint).performClick();
		assertFalse(menu.isShowing());
		Dialog setting = ShadowDialog.getLatestDialog();
		assertTrue(setting.isShowing());
		setting.findViewById(R.id.iv_dialog_setting_back).performClick();
		assertFalse(setting.isShowing());
		assertEquals(View.VISIBLE, shows(level, R.id.iv_fragment_guesssongnamemainscreen_menu));
	}

	@Test
	public void theStopImageStopsTheSongAndShowsThePlayImage() throws Exception {
		Activity level = play(0, 0, 3, 250);
		// The play image starts the song and hides itself. The stop image leaves the player
		// STOPPED, not paused, and shows the play image again.
		tap(level, R.id.iv_fragment_guesssongnamemainscreen_playsong);
		MediaPlayer player = ((Fragment_GuessSongName_MainScreen) Host.shown(level)).player;
		assertTrue(player.isPlaying());
		assertEquals(View.GONE, shows(level, R.id.iv_fragment_guesssongnamemainscreen_playsong));
		tap(level, R.id.iv_fragment_guesssongnamemainscreen_pausesong);
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
		assertEquals(View.VISIBLE, shows(level, R.id.iv_fragment_guesssongnamemainscreen_playsong));
	}

	@Test
	public void skipDownloadsTheSkipSongsThenPutsTheSkipRowInPlaceOnce() throws Exception {
		// The screen's own song list is deleted so the skip must download it; the replacement word
		// is read from the skip table before the level opens.
		delete("GuessSongName", Fragment_GuessSongName_MainScreen.al_songname);
		String word = db().getskip3().get(0).str_word;
		Activity level = play(0, 0, 3, 250);
		skip(level);
		assertTrue(allIn("GuessSongName", Fragment_GuessSongName_MainScreen.al_songname));
		for (String url : Fragment_GuessSongName_MainScreen.al_songlist) {
			assertTrue(url, ContentServer.requests().contains(url));
		}
		// A skip costs 100 notes (250 to 150), writes the skip row's word into row 0, marks it
		// "False" and loads the skip song.
		assertEquals(150, Host.prefs().getLong("Notes", 0));
		Bean_DatabaseGuessSongName row = db().getRecordlevel3().get(0);
		assertEquals(word, row.str_word);
		assertEquals("False", row.str_skip);
		Fragment_GuessSongName_MainScreen screen = (Fragment_GuessSongName_MainScreen) Host.shown(level);
		assertEquals(DataSource.toDataSource(SD + "GuessSongName/abhi_abhi.mp3"),
				shadowOf(screen.player).getDataSource());

		// A second skip on the same row only toasts, while the replaced word still solves the
		// sub-level and unlocks sub-level 1.
		tap(level, R.id.iv_fragment_guesssongmainscree_volume);
		assertEquals("Already used this option", ShadowToast.getTextOfLatestToast());
		spell(level, word);
		assertEquals(word, text(level, R.id.tv_fragment_guesssongmainscree_answerbox));
		assertEquals(1, Host.prefs().getInt("SubLevel3", 0));
	}

	@Test
	public void withTooFewNotesSkipAndDeleteOpenActivity_dialog() throws Exception {
		// Skip songs are already in place, so with 50 notes the skip is refused for lack of notes
		// rather than for a missing file.
		inPlace("GuessSongName", Fragment_GuessSongName_MainScreen.al_songname);
		Activity level = play(0, 0, 3, 50);
		tap(level, R.id.iv_fragment_guesssongmainscree_volume);
		Host.idle(1000);
		// Too few notes start Activity_dialog and bring the list back. A confirmed-free delete
		// from the menu does the same, and the notes stay at 50.
		assertEquals(Activity_dialog.class.getName(), started(level));
		assertSame(Fragment_GuessSongName.class, Host.shown(level).getClass());

		row(level, 0);
		tap(level, R.id.iv_fragment_guesssongnamemainscreen_menu);
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_menu_delete).performClick();
		Host.idle(1000);
		assertEquals(Activity_dialog.class.getName(), started(level));
		assertEquals(50, Host.prefs().getLong("Notes", 0));
	}

	@Test
	public void hollywoodUsesItsOwnTableKeysFolderAndSkipRows() throws Exception {
		delete("GuessSongNameHollywood", Fragment_GuessSongNameholy.al_songname);
		delete("GuessSongNameHollywood", Fragment_GuessSongName_MainScreenholy.al_songname);
		String word = db().getskip3holy().get(0).str_word;
		Activity level = list(true, 0, 3, 250);
		// Hollywood songs go to their own folder and come from the holy list of URLs.
		Host.await(() -> allIn("GuessSongNameHollywood", Fragment_GuessSongNameholy.al_songname));
		for (String url : Fragment_GuessSongNameholy.al_songlist) {
			assertTrue(url, ContentServer.requests().contains(url));
		}
		Fragment_GuessSongName_MainScreenholy screen = (Fragment_GuessSongName_MainScreenholy) row(level, 0);
		assertEquals(DataSource.toDataSource(SD + "GuessSongNameHollywood/beat_it.mp3"),
				shadowOf(screen.player).getDataSource());
		assertEquals(blank(db().getRecordlevel3holy().get(0).str_word), slots(level));
		tap(level, R.id.iv_fragment_guesssongnamemainscreen_playsong);
		tap(level, R.id.iv_fragment_guesssongnamemainscreen_pausesong);
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(screen.player).getState());
		assertEquals(View.VISIBLE, shows(level, R.id.iv_fragment_guesssongnamemainscreen_playsong));

		skip(level);
		assertTrue(allIn("GuessSongNameHollywood", Fragment_GuessSongName_MainScreenholy.al_songname));
		spell(level, word);
		assertEquals(word, text(level, R.id.tv_fragment_guesssongmainscree_answerbox));
		// Solving in Hollywood raises only "SubLevel3holy" and changes only the holy table; the
		// Bollywood row keeps "True" in its skip column.
		assertEquals(1, Host.prefs().getInt("SubLevel3holy", 0));
		assertEquals(0, Host.prefs().getInt("SubLevel3", 0));
		Bean_DatabaseGuessSongName row = db().getRecordlevel3holy().get(0);
		assertEquals(word, row.str_word);
		assertEquals("True", db().getRecordlevel3().get(0).str_skip);

		// The pause image returns to the Hollywood list, which shows the solved row's stored time
		// and row 1 unlocked; its back image starts Fragment_levelHollywood.
		tap(level, R.id.iv_fragment_guesssongnamemainscreen_pause);
		Host.idle(1000);
		assertSame(Fragment_GuessSongNameholy.class, Host.shown(level).getClass());
		ListView rows = level.findViewById(R.id.lv_Fragmentguesssongname);
		assertEquals(row.str_time, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_adapter_guessmoviename_time)).getText());
		assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
		tap(level, R.id.iv_Fragmentguesssongname_back);
		assertEquals(Fragment_levelHollywood.class.getName(), started(level));
	}

	/** A row view handed back for another position (as the list recycles) shows that position. */
	@Test
	public void recycledRowsShowTheirOwnSubLevelInBothCategories() throws Exception {
		inPlace("GuessSongName", Fragment_GuessSongName.al_songname);
		// Row id "1" gets time "20" in each category, so row 0 is open and played while row 2
		// stays locked.
		db().updatelevel3("1", "20");
		recycled(list(false, 1, 3, 250));
		inPlace("GuessSongNameHollywood", Fragment_GuessSongNameholy.al_songname);
		db().updatelevel3holy("1", "20");
		recycled(list(true, 1, 3, 250));
	}

	/** Row 0 (two stars, open) is handed back for row 2 (locked, not played). */
	private static void recycled(Activity level) {
		ListView rows = level.findViewById(R.id.lv_Fragmentguesssongname);
		// Row 0 starts with its play image hidden, so a visible play image on the reused view
		// proves getView set it for position 2.
		assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_adapter_guessmoviename_play).getVisibility());
		// Hands row 0's view in as the view to reuse for position 2, as a ListView does while
		// scrolling. Lock, play image, let's-play text, first star and time "0" must all be reset.
		View row = rows.getAdapter().getView(2, rows.getChildAt(0), rows);
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_adapter_guessmoviename_lock).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_adapter_guessmoviename_play).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_adapter_guessmoviename_letsplay).getVisibility());
		assertEquals(R.drawable.star_small_deactivate, star(row.findViewById(R.id.iv_adapter_guessmoviename_star1)));
		assertEquals("0", ((TextView) row.findViewById(R.id.tv_adapter_guessmoviename_time)).getText());
	}

	/**
	 * The back stack's way back from a play screen (the level activities keep the back key to
	 * themselves) makes the list's view anew: it shows its own adapter and fetches missing songs.
	 */
	@Test
	public void backFromAPlayScreenTheListTakesItsNewAdapterAndFetchesAMissingSong() throws Exception {
		backToTheList(false, "GuessSongName", Fragment_GuessSongName.al_songname);
		backToTheList(true, "GuessSongNameHollywood", Fragment_GuessSongNameholy.al_songname);
	}

	private static void backToTheList(boolean holy, String folder, String[] names) throws Exception {
		delete(folder, names);
		Activity level = list(holy, 0, 3, 250);
		// Songs are fetched once before the row opens. One file is then deleted while the play
		// screen is shown, so the list must fetch it again after the pop; names needs at least two
		// entries.
		Host.await(() -> allIn(folder, names));
		Fragment list = Host.shown(level);
		row(level, 0);
		new File(SD + folder, names[1]).delete();
		level.getFragmentManager().popBackStackImmediate();
		Host.idle(1000);
		// The same fragment instance comes back, and the ListView's animation adapter must wrap
		// that fragment's obj_adapter rather than an older one.
		assertSame(list, Host.shown(level));
		Host.await(() -> allIn(folder, names));
		Object adapter = holy ? ((Fragment_GuessSongNameholy) list).obj_adapter : ((Fragment_GuessSongName) list).obj_adapter;
		ListView rows = level.findViewById(R.id.lv_Fragmentguesssongname);
		assertSame(adapter, ((SwingBottomInAnimationAdapter) rows.getAdapter()).getDecoratedBaseAdapter());
	}

	/** A download that breaks off leaves no part of its file, so the file counts as missing. */
	@Test
	public void downloadsThatBreakOffLeaveNoPartOfTheirFiles() throws Exception {
		// The proxy port is swapped for a server that breaks off each download and counts them,
		// and the finally block puts the old port back.
		String port = System.getProperty("http.proxyPort");
		AtomicInteger served = new AtomicInteger();
		System.setProperty("http.proxyPort", "" + Host.breakingServer(served));
		try {
			delete("GuessSongName", Fragment_GuessSongName.al_songname);
			Activity level = list(false, 0, 3, 250);
			// Counts are cumulative: five downloads for the Bollywood list, five more for the
			// skip, then five for the Hollywood list.
			settled(served, 5);
			assertTrue(noneIn("GuessSongName", Fragment_GuessSongName.al_songname));

			// List songs are put in place before the row opens, so only the skip songs are
			// downloaded in the second step.
			inPlace("GuessSongName", Fragment_GuessSongName.al_songname);
			delete("GuessSongName", Fragment_GuessSongName_MainScreen.al_songname);
			row(level, 0);
			tap(level, R.id.iv_fragment_guesssongmainscree_volume);
			settled(served, 10);
			assertTrue(noneIn("GuessSongName", Fragment_GuessSongName_MainScreen.al_songname));

			delete("GuessSongNameHollywood", Fragment_GuessSongNameholy.al_songname);
			list(true, 0, 3, 250);
			settled(served, 15);
			assertTrue(noneIn("GuessSongNameHollywood", Fragment_GuessSongNameholy.al_songname));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	private static boolean noneIn(String folder, String[] names) {
		for (String name : names) {
			if (new File(SD + folder, name).exists()) {
				return false;
			}
		}
		return true;
	}

	/** Waits until count downloads were served and every download's dialog has closed. */
	private static void settled(AtomicInteger served, int count) throws InterruptedException {
		// Both conditions are needed: a served count alone can be reached before the app has
		// finished with the broken file and closed its progress dialog.
		Host.await(() -> served.get() == count && ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
	}

	/** The song stops at a round's end without a pause of the stopped player (that throws on a
	 *  device), and each new song releases the player before it. */
	@Test
	public void theSongStopsCleanlyAtEachRoundsEndAndANewSongReleasesTheOldPlayer() throws Exception {
		Activity level = play(0, 0, 3, 250);
		// The first player is made strict before the wrong word, so stopping it at the round's end
		// must use only calls its state allows.
		MediaPlayer first = strict(level);
		misspell(level, word(0));
		assertEquals("TRY AGAIN", text(level, R.id.tv_fragment_guesssongmainscree_answerbox));
		tap(level, R.id.iv_fragment_guesssongmainscree_completelevelrestart);
		// Restart releases the old player (state END) before the new round's song starts.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		strict(level);
		// The new player is strict too, so the time-up ending must also stop it without an illegal
		// call.
		Host.idle(51000);
		assertEquals("TIME UP", text(level, R.id.tv_fragment_guesssongmainscree_answerbox));
	}

	/** The screen's player, made to throw on a call its state does not allow, as a device does. */
	private static MediaPlayer strict(Activity level) {
		MediaPlayer player = ((Fragment_GuessSongName_MainScreen) Host.shown(level)).player;
		shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		return player;
	}

	@Test
	public void afterAWrongWordRefillingOneOfTwoEmptiedSlotsChecksTheWordAgain() throws Exception {
		Activity level = play(0, 0, 3, 250);
		misspell(level, word(0));
		String filled = slots(level);
		// The second and third slots are emptied, then the letter from the second slot is tapped
		// again. It must land in the second slot while the third stays empty, so the word must
		// have at least three letters.
		tap(level, 32);
		tap(level, 33);
		tile(level, filled.charAt(1)).performClick();
		assertEquals(filled.substring(0, 2) + "_" + filled.substring(3), slots(level));
	}

	/** A skip to a longer word gets slots for it; after the trash a skip shows every tile again. */
	@Test
	public void aSkipBuildsSlotsForALongerWordAndShowsTheTilesTheTrashHid() throws Exception {
		inPlace("GuessSongName", Fragment_GuessSongName_MainScreen.al_songname);
		ContentValues longer = new ContentValues();
		longer.put("word", "RAINBOWS");
		// Builds the handler first, because the direct open below uses OPEN_READWRITE without a
		// create flag and fails if the database file is absent.
		db();
		SQLiteDatabase rows = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath("latest_songpopup.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// The first skip row gets an eight-letter word, so the skip must build eight slots instead
		// of reusing the count for the old word.
		rows.update("skip_3", longer, "skip_id3 = ?", new String[] {"1"});
		rows.close();
		Activity level = play(0, 0, 3, 250);
		skip(level);
		assertEquals("________", slots(level));
		spell(level, "RAINBOWS");
		assertEquals("RAINBOWS", text(level, R.id.tv_fragment_guesssongmainscree_answerbox));

		tap(level, R.id.tv_fragment_guesssongmainscree_completenext);
		// After Next, button1 is tapped and its alert confirmed, and then a second skip must bring
		// every tile back so the second skip word can be spelled.
		tap(level, R.id.button1);
		press(AlertDialog.BUTTON_POSITIVE);
		String word = db().getskip3().get(1).str_word;
		skip(level);
		spell(level, word);
		assertEquals(word, text(level, R.id.tv_fragment_guesssongmainscree_answerbox));
	}
}
