/*
 * Checks that the first DatabaseHandler on a clean install builds the database with five rows in
 * each table read here, every time starting at "0". It also checks that a second handler keeps an
 * update written by the first instead of reseeding.
 */
package com.norlatia.latestsongpopquiz.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	@Test
	public void freshInstallCopiesTheAssetAndKeepsUpdates() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(!app.getDatabasePath("latest_songpopup.sqlite").exists());

		DatabaseHandler first = new DatabaseHandler(app);
		assertEquals(5, first.getRecord().size());
		assertEquals(5, first.getRecordlevel3holy().size());
		assertEquals("0", first.getRecord().get(0).str_time);

		first.update("1", "17");
		assertEquals("17", first.getRecord().get(0).str_time);

		// A second open must neither reset the stored time nor add rows.
		DatabaseHandler second = new DatabaseHandler(app);
		assertEquals("17", second.getRecord().get(0).str_time);
		assertEquals(5, second.getRecord().size());
	}
}
