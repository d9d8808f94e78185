/*
 * Drives two screens that are built straight from their classes, not through the launcher:
 * MainActivity's letter-guessing board and Activity_Advertisement. The letter tests read the first
 * level-3 record from DatabaseHandler and reach views by numeric ids. Tiles start at id 10, so
 * tile 10 + i should show hint letter i. Slots start at id 31, so slot k (counting from 1) has id
 * 30 + k. The advert test calls Host.installBrowserOnly partway through, which switches the
 * package manager from only recording started intents to resolving them.
 */
package com.norlatia.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessSongName;
import com.norlatia.latestsongpopquiz.Database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that are started directly: the letter-guessing screen and the promo. */
@RunWith(RobolectricTestRunner.class)
public class StandaloneScreensTest {

	@Test
	public void letterTilesFillTheSlotsAndGoBack() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Bean_DatabaseGuessSongName row = new DatabaseHandler(activity).getRecordlevel3().get(0);
		// Only the first 16 hint letters are checked, so this needs str_hint to be at least 16
		// characters long, or charAt throws.
		for (int i = 0; i < 16; i++) {
			assertEquals(String.valueOf(row.str_hint.charAt(i)), text(activity, 10 + i));
		}
		RelativeLayout slots = activity.findViewById(R.id.relativeLayout3);
		assertEquals(row.str_word.length(), slots.getChildCount());

		// Id 12 is the third tile, so it holds hint character 2. With every slot empty, it is
		// expected to land in slot 31, the first one.
		Button third = activity.findViewById(12);
		third.performClick();
		assertEquals(String.valueOf(row.str_hint.charAt(2)), text(activity, 31));
		assertFalse(third.isEnabled());
		// Tapping a filled slot should empty it and enable again the tile its letter came from.
		activity.findViewById(31).performClick();
		assertEquals("", text(activity, 31));
		assertTrue(third.isEnabled());

		Button first = activity.findViewById(10);
		Button ninth = activity.findViewById(18);
		// Tile 10 takes slot 31, so tile 18 (hint character 8) should go to slot 32, the next free
		// one. Cancel should then clear both slots and free both tiles.
		first.performClick();
		ninth.performClick();
		assertEquals(String.valueOf(row.str_hint.charAt(8)), text(activity, 32));
		cancelButton(activity).performClick();
		assertEquals("", text(activity, 31));
		assertEquals("", text(activity, 32));
		assertTrue(first.isEnabled() && ninth.isEnabled());
	}

	@Test
	public void refillingOneOfTwoEmptiedMiddleSlotsWhileTheLastIsFilledKeepsTheScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Bean_DatabaseGuessSongName row = new DatabaseHandler(activity).getRecordlevel3().get(0);
		// Taps tiles 10 to 9 + n in order, so for a word of n letters every slot from 31 to 30 + n
		// ends up filled.
		for (int i = 0; i < row.str_word.length(); i++) {
			activity.findViewById(10 + i).performClick();
		}
		// Emptying slots 32 and 33 leaves two gaps in the middle while the last slot stays full.
		// Tile 11, freed when slot 32 was emptied, should then refill 32, the first gap. For a
		// five-letter word, the last slot, 35, must still show hint character 4.
		activity.findViewById(32).performClick();
		activity.findViewById(33).performClick();
		activity.findViewById(11).performClick();
		assertEquals(String.valueOf(row.str_hint.charAt(1)), text(activity, 32));
		assertEquals("", text(activity, 33));
		assertEquals(String.valueOf(row.str_hint.charAt(row.str_word.length() - 1)), text(activity, 30 + row.str_word.length()));
	}

	@Test
	public void advertisementClosesAndFallsBackToTheWebPage() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity_Advertisement.class).setup().get();
		activity.findViewById(R.id.iv_Activity_Advertisement_install).performClick();
		// No browser is installed yet, so the shadow only records the started intent and the
		// market link is seen here.
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("market", opened.getData().getScheme());

		// From here on, activities are checked, so the market intent finds no handler. The screen
		// is expected to retry with the store's web address.
		Host.installBrowserOnly();
		activity.findViewById(R.id.iv_Activity_Advertisement_install).performClick();
		assertEquals("play.google.com", shadowOf(activity).getNextStartedActivity().getData().getHost());

		activity.findViewById(R.id.iv_Activity_Advertisement_close).performClick();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Throws ClassCastException if the view with that id is not a TextView, and
	 * NullPointerException if no view has the id.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the first ImageButton among the letter panel's direct children and fails the test if
	 * there is none.
	 */
	private static ImageButton cancelButton(MainActivity activity) {
		RelativeLayout letters = activity.findViewById(R.id.relativeLayout2);
		for (int i = 0; i < letters.getChildCount(); i++) {
			if (letters.getChildAt(i) instanceof ImageButton) {
				return (ImageButton) letters.getChildAt(i);
			}
		}
		throw new AssertionError("no cancel button");
	}
}
