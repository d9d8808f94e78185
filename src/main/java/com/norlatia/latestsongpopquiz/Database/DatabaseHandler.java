/*
 * Gives the app its quiz questions from a prebuilt SQLite file in the app's assets. The first time
 * a handler is built, the file is copied into the app's database folder; after that, table rows
 * are handed out as lists of bean objects and changes are written back. Every getter reads through
 * one static SQLiteDatabase opened in the constructor, while every write method opens its own
 * helper and connection and closes it before returning. Tables come in pairs, a base table and a
 * "holly"/"holy" table, and levels one to four also have "skip" tables whose layout the
 * update_skip methods can write over a base row. A DatabaseHandler must be constructed before any
 * getter runs, since the getters use the static db it sets, and close() ends that shared handle
 * for every handler.
 */
package com.norlatia.latestsongpopquiz.Database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessMovieName;
import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessQuickSnapShot;
import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessSongName;
import com.norlatia.latestsongpopquiz.Bean.Bean_Database_FloatingBubbles;
import com.norlatia.latestsongpopquiz.Bean.Bean_Database_GuessVideoClip;
import com.norlatia.latestsongpopquiz.Bean.Bean_databaseUnlockLevel;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Plain class, not a helper subclass: it owns no connection of its own, only the static db field
 * and the nested OpenHelper it builds on demand. Each getter runs "SELECT * FROM <table>" and maps
 * columns by position, so the bundled file's column order is part of this class's contract.
 */
public class DatabaseHandler {

	/**
	 * The same name serves as the asset file name and as the database name given to OpenHelper, so
	 * the copy in the constructor and the helper's open meet at one file only while both use this
	 * constant.
	 */
	private static String DATABASE_NAME = "latest_songpopup.sqlite";
	/**
	 * Table names are spliced straight into SQL text, so each value must match a table in the
	 * bundled file exactly; a mismatch surfaces as an SQLite error at query time, not here.
	 */
	private static String TABLE_LEVEL1 = "Level1";
	private static String TABLE_LEVEL2 = "Level2";
	private static String TABLE_LEVEL5 = "level5";
	private static String TABLE_LEVEL4 = "Level4";
	private static String TABLE_LEVEL3 = "Level3";
	private static String TABLE_UNLOCKLEVEL = "UnlockLevel";
	/**
	 * Key column names for the WHERE clauses in the update methods; each pairs with one table
	 * above, for example "id2" with Level2 in updatelevel2 and update_skip2.
	 */
	private static String str_get_id = "id";
	private static String str_get_id2 = "id2";
	private static String str_get_id3 = "id3";
	private static String str_get_id4 = "id4";
	private static String str_get_id5 = "id5";
	private static String str_get_unlock = "idunlock";

	private static String TABLE_LEVEL1HOLLY = "holly1";
	private static String str_get_idholly1 = "id_1holly";

	private static String TABLE_LEVEL2HOLLY = "Level2Holly";
	private static String str_get_idholly2 = "id2_holly";

	private static String TABLE_LEVEL3HOLLY = "Level3Hollywood";
	private static String str_get_idholly3 = "id3hollywood";

	private static String TABLE_LEVEL4HOLLY = "holy4";
	private static String str_get_idholly4 = "id4holy";

	private static String TABLE_LEVEL5HOLLY = "holy5";
	private static String str_get_idholly5 = "id5holy";

	/**
	 * Skip tables hold spare questions in the same column layout as their base table minus the
	 * skip column, which is why the skip getters read one column fewer.
	 */
	private static String TABLE_SKIP1 = "skip_1";
	private static String str_get_idskip1 = "skipid";

	private static String TABLE_SKIP1holy = "skip_1holy";
	private static String str_get_idskip1holy = "skipidholy";

	private static String TABLE_SKIP2 = "skip_2";
	private static String str_get_idskip2 = "skip_id2";

	private static String TABLE_SKIP2holy = "skip_2holy";
	private static String str_get_idskip2holy = "skip_id2holy";

	private static String TABLE_SKIP3 = "skip_3";
	private static String str_get_idskip3 = "skip_id3";

	private static String TABLE_SKIP3holy = "skip_3holy";
	private static String str_get_idskip3holy = "skip_id3holy";

	private static String TABLE_SKIP4 = "skip_4";
	private static String str_get_idskip4 = "skip_id4";

	private static String TABLE_SKIP4holy = "skip_4holy";
	private static String str_get_idskip4holy = "skip_4holy";

	/**
	 * Passed to OpenHelper; when a file's stored version is lower than this, opening it runs
	 * onUpgrade, which drops the question tables.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * Each getter replaces one of these fields with a fresh list and returns it, so a list
	 * returned earlier keeps its rows even after a later call. Getters returning the same bean
	 * type share a field, so the field only holds the last one's result.
	 */
	ArrayList<Bean_DatabaseGuessMovieName> al_beanguessmoviename = null;
	ArrayList<Bean_DatabaseGuessQuickSnapShot> al_beanguessquicksnapShots = null;
	ArrayList<Bean_Database_GuessVideoClip> al_beanguessvideoclip = null;
	ArrayList<Bean_DatabaseGuessSongName> albeanguesssongname = null;
	ArrayList<Bean_databaseUnlockLevel> al_beanunlocklevel = null;
	ArrayList<Bean_Database_FloatingBubbles> al_beanfloatingbubbles = null;

	/**
	 * Static, so one read connection is shared by every DatabaseHandler; each constructor replaces
	 * it and close() on any instance closes it for all.
	 */
	static SQLiteDatabase db;
	/**
	 * Static as well: the update methods build their helpers from whichever context the last
	 * constructor stored.
	 */
	private static Context context;

	/**
	 * Once per install, copies the bundled file to the path the helper opens, and only then opens
	 * a writable database, so the handle in db reads the copied rows.
	 */
	public DatabaseHandler(Context cont) {
		// Assigning through this still writes the static field, so the newest handler's context
		// replaces the value seen by every other handler.
		this.context = cont;

		// on first run, copy the bundled database from assets
		SharedPreferences mPref = this.context.getSharedPreferences("pref",
				Context.MODE_PRIVATE);
		// Only null versus non-null matters here, never the stored text. Null means no copy has
		// finished yet, so the copy runs on first construction and again on any later construction
		// if an earlier attempt threw before the commit below.
		String str_savedData = mPref.getString("savedData", null);
		if (str_savedData != null) {
			System.out.println("Not null");
		} else {
			System.out.println("null");
			InputStream myInput;
			try {
				// The asset must be named exactly DATABASE_NAME; if it is absent, open throws
				// FileNotFoundException, caught below.
				myInput = context.getAssets().open(DATABASE_NAME);
				// Targets the path that SQLiteOpenHelper uses for this same name, so the helper
				// below opens the copied file instead of creating an empty one. FileOutputStream
				// truncates any file already there, so a repeated copy replaces it wholesale.
				String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();

				OutputStream myOutput = new FileOutputStream(outFileName);

				// Copies in 1024-byte chunks and writes only the length actually read each pass.
				// For example, a 2500-byte asset goes out as 1024, 1024 and 452 bytes, then read
				// returns -1 and the loop ends.
				byte[] buffer = new byte[1024];

				int length;
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				myOutput.flush();
				myOutput.close();
				myInput.close();

				// The flag is written only after both streams are flushed and closed, so a copy
				// that threw leaves it unset. commit() writes synchronously, so the flag is stored
				// before the helper opens the file.
				SharedPreferences.Editor edit = mPref.edit();
				edit.putString("savedData", "default value");
				edit.commit();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (SQLException ex) {
				ex.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// getWritableDatabase compares the file's stored version with DATABASE_VERSION and runs
		// onCreate or onUpgrade as needed. The resulting handle goes into the static db, which
		// every getter reads from.
		OpenHelper helper = new OpenHelper(this.context);
		this.db = helper.getWritableDatabase();
	}

// level 1
	public ArrayList<Bean_DatabaseGuessMovieName> getRecord() {
		// Columns are taken by position: 0 level, 1 music, 2-5 the four movie options, 6 answer, 7
		// time, 8 skip, 9 directorypath. So Level1 needs at least ten columns in that order.
		// getString returns null for an SQL NULL.
		String selectQuery = "SELECT * FROM " + TABLE_LEVEL1;
		// A new list each call, so the list a caller got from a previous call is not cleared or
		// added to; this field is shared with getRecordhollywood, getskiplevel and
		// getskiplevel1holy.
		al_beanguessmoviename = new ArrayList<Bean_DatabaseGuessMovieName>();
		Cursor cursor = this.db.rawQuery(selectQuery, null);
		if (cursor != null) {
			// A fresh cursor sits before the first row, so moveToNext visits each row once and
			// then returns false. An empty table gives an empty list, not null.
			while (cursor.moveToNext()) {
				Bean_DatabaseGuessMovieName obj_bean = new Bean_DatabaseGuessMovieName();
				obj_bean.setStr_level(cursor.getString(0));
				obj_bean.setStr_music(cursor.getString(1));
				obj_bean.setStr_movie1(cursor.getString(2));
				obj_bean.setStr_movie2(cursor.getString(3));
				obj_bean.setStr_movie3(cursor.getString(4));
				obj_bean.setStr_movie4(cursor.getString(5));
				obj_bean.setStr_answer(cursor.getString(6));
				obj_bean.setStr_time(cursor.getString(7));
				obj_bean.setStr_skip(cursor.getString(8));
				obj_bean.setStr_directorypath(cursor.getString(9));
				al_beanguessmoviename.add(obj_bean);
			}

		}
		// The beans already hold the strings copied out of the cursor, so closing it here loses
		// nothing the caller needs.
		cursor.close();
		return al_beanguessmoviename;
	}

	// level 2
	public ArrayList<Bean_DatabaseGuessQuickSnapShot> getRecordlevel2() {
		// Level2 layout by position: 0 level, 1-3 three screenshots, 4-7 four movie options, 8
		// answer, 9 time, 10 skip. There is no directorypath column, unlike Level1.
		String selectQuery = "SELECT * FROM " + TABLE_LEVEL2;
		al_beanguessquicksnapShots = new ArrayList<Bean_DatabaseGuessQuickSnapShot>();
		Cursor cursor = this.db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_DatabaseGuessQuickSnapShot obj_beanleve2 = new Bean_DatabaseGuessQuickSnapShot();
				obj_beanleve2.setStr_level(cursor.getString(0));
				obj_beanleve2.setStr_screenshot1(cursor.getString(1));
				obj_beanleve2.setStr_screenshot2(cursor.getString(2));
				obj_beanleve2.setStr_screenshot3(cursor.getString(3));
				obj_beanleve2.setStr_movie1(cursor.getString(4));
				obj_beanleve2.setStr_movie2(cursor.getString(5));
				// setStr_movei3 is the bean's own setter name for the third option and is used as
				// it stands.
				obj_beanleve2.setStr_movei3(cursor.getString(6));
				obj_beanleve2.setStr_movie4(cursor.getString(7));
				obj_beanleve2.setStr_answer(cursor.getString(8));
				obj_beanleve2.setStr_time(cursor.getString(9));
				obj_beanleve2.setStr_skip(cursor.getString(10));
				al_beanguessquicksnapShots.add(obj_beanleve2);
			}

		}
		cursor.close();
		return al_beanguessquicksnapShots;
	}

	// level 5

	public ArrayList<Bean_Database_GuessVideoClip> getRecordlevel5() {
		// Level5 layout: 0 level, 1 video, 2-5 four movie options, 6 answer, 7 time, 8
		// directorypath. No skip column is read, and no skip table or update_skip method exists
		// for this level.
		String selectQuery = "SELECT * FROM " + TABLE_LEVEL5;
		al_beanguessvideoclip = new ArrayList<Bean_Database_GuessVideoClip>();
		Cursor cursor = this.db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_Database_GuessVideoClip obj_beanleve5 = new Bean_Database_GuessVideoClip();
				obj_beanleve5.setStr_level(cursor.getString(0));
				obj_beanleve5.setStr_video(cursor.getString(1));
				obj_beanleve5.setStr_movie1(cursor.getString(2));
				obj_beanleve5.setStr_movie2(cursor.getString(3));
				obj_beanleve5.setStr_movie3(cursor.getString(4));
				obj_beanleve5.setStr_movie4(cursor.getString(5));
				obj_beanleve5.setStr_answer(cursor.getString(6));
				obj_beanleve5.setStr_time(cursor.getString(7));
				obj_beanleve5.setStr_directorypath(cursor.getString(8));
				al_beanguessvideoclip.add(obj_beanleve5);
			}

		}
		cursor.close();
		return al_beanguessvideoclip;
	}

	// levels 5 hollywood
	public ArrayList<Bean_Database_GuessVideoClip> getRecordlevel5holly() {
		// Same nine-column mapping as getRecordlevel5 and the same shared list field, so calling
		// one after the other replaces the field's list.
		String selectQuery = "SELECT * FROM " + TABLE_LEVEL5HOLLY;
		al_beanguessvideoclip = new ArrayList<Bean_Database_GuessVideoClip>();
		Cursor cursor = this.db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_Database_GuessVideoClip obj_beanleve5 = new Bean_Database_GuessVideoClip();
				obj_beanleve5.setStr_level(cursor.getString(0));
				obj_beanleve5.setStr_video(cursor.getString(1));
				obj_beanleve5.setStr_movie1(cursor.getString(2));
				obj_beanleve5.setStr_movie2(cursor.getString(3));
				obj_beanleve5.setStr_movie3(cursor.getString(4));
				obj_beanleve5.setStr_movie4(cursor.getString(5));
				obj_beanleve5.setStr_answer(cursor.getString(6));
				obj_beanleve5.setStr_time(cursor.getString(7));
				obj_beanleve5.setStr_directorypath(cursor.getString(8));
				al_beanguessvideoclip.add(obj_beanleve5);
			}

		}
		cursor.close();
		return al_beanguessvideoclip;
	}

	// level 4
	public ArrayList<Bean_Database_FloatingBubbles> getRecord4() {
		// Level4 layout: 0 level, 1 song, 2 bubble, 3 answer, 4 time, 5 skip, 6 directorypath.
		// This reads through the static db like the others; writing db or this.db reaches the same
		// static field.
		String selectQuery = "SELECT * FROM " + TABLE_LEVEL4;
		al_beanfloatingbubbles = new ArrayList<Bean_Database_FloatingBubbles>();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_Database_FloatingBubbles obj_bean = new Bean_Database_FloatingBubbles();
				obj_bean.setStr_level(cursor.getString(0));
				obj_bean.setStr_song(cursor.getString(1));
				obj_bean.setStr_bubble(cursor.getString(2));
				obj_bean.setStr_answer(cursor.getString(3));
				obj_bean.setStr_time(cursor.getString(4));
				obj_bean.setStr_skip(cursor.getString(5));
				obj_bean.setStr_directorypath(cursor.getString(6));
				al_beanfloatingbubbles.add(obj_bean);
			}

		}
		cursor.close();
		return al_beanfloatingbubbles;
	}

	// Level 4 hollywood
	public ArrayList<Bean_Database_FloatingBubbles> getRecord4holly() {
		// Reads TABLE_LEVEL4HOLLY ("holy4") with the same seven-column mapping as getRecord4 and
		// shares its list field.
		String selectQuery = "SELECT * FROM " + TABLE_LEVEL4HOLLY;
		al_beanfloatingbubbles = new ArrayList<Bean_Database_FloatingBubbles>();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_Database_FloatingBubbles obj_bean = new Bean_Database_FloatingBubbles();
				obj_bean.setStr_level(cursor.getString(0));
				obj_bean.setStr_song(cursor.getString(1));
				obj_bean.setStr_bubble(cursor.getString(2));
				obj_bean.setStr_answer(cursor.getString(3));
				obj_bean.setStr_time(cursor.getString(4));
				obj_bean.setStr_skip(cursor.getString(5));
				obj_bean.setStr_directorypath(cursor.getString(6));
				al_beanfloatingbubbles.add(obj_bean);
			}

		}
		cursor.close();
		return al_beanfloatingbubbles;
	}

	// SONG NAME
	public ArrayList<Bean_DatabaseGuessSongName> getRecordlevel3() {
		// Level3 layout: 0 level, 1 song, 2 hint, 3 word, 4 time, 5 skip, 6 directorypath. There
		// is no answer column; the bean carries the word instead.
		String selectQuery = "SELECT * FROM " + TABLE_LEVEL3;
		albeanguesssongname = new ArrayList<Bean_DatabaseGuessSongName>();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_DatabaseGuessSongName obj_beanleve3 = new Bean_DatabaseGuessSongName();
				obj_beanleve3.setStr_level(cursor.getString(0));
				obj_beanleve3.setStr_song(cursor.getString(1));
				obj_beanleve3.setStr_hint(cursor.getString(2));
				obj_beanleve3.setStr_word(cursor.getString(3));
				obj_beanleve3.setStr_time(cursor.getString(4));
				obj_beanleve3.setStr_skip(cursor.getString(5));
				obj_beanleve3.setStr_directorypath(cursor.getString(6));
				albeanguesssongname.add(obj_beanleve3);
			}

		}
		cursor.close();
		return albeanguesssongname;
	}

	// SONG name Holly
	public ArrayList<Bean_DatabaseGuessSongName> getRecordlevel3holy() {
		// Same mapping as getRecordlevel3 against TABLE_LEVEL3HOLLY, sharing the
		// albeanguesssongname field.
		String selectQuery = "SELECT * FROM " + TABLE_LEVEL3HOLLY;
		albeanguesssongname = new ArrayList<Bean_DatabaseGuessSongName>();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_DatabaseGuessSongName obj_beanleve3 = new Bean_DatabaseGuessSongName();
				obj_beanleve3.setStr_level(cursor.getString(0));
				obj_beanleve3.setStr_song(cursor.getString(1));
				obj_beanleve3.setStr_hint(cursor.getString(2));
				obj_beanleve3.setStr_word(cursor.getString(3));
				obj_beanleve3.setStr_time(cursor.getString(4));
				obj_beanleve3.setStr_skip(cursor.getString(5));
				obj_beanleve3.setStr_directorypath(cursor.getString(6));
				albeanguesssongname.add(obj_beanleve3);
			}

		}
		cursor.close();
		return albeanguesssongname;
	}

	public ArrayList<Bean_databaseUnlockLevel> getRecordUnlockLevel() {
		// Each UnlockLevel row becomes one bean with its first five columns as level1 to level5;
		// any further columns are ignored.
		String selectQuery = "SELECT * FROM " + TABLE_UNLOCKLEVEL;
		al_beanunlocklevel = new ArrayList<Bean_databaseUnlockLevel>();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_databaseUnlockLevel obj_beanUnlock = new Bean_databaseUnlockLevel();
				obj_beanUnlock.setStr_level1(cursor.getString(0));
				obj_beanUnlock.setStr_level2(cursor.getString(1));
				obj_beanUnlock.setStr_level3(cursor.getString(2));
				obj_beanUnlock.setStr_level4(cursor.getString(3));
				obj_beanUnlock.setStr_level5(cursor.getString(4));
				al_beanunlocklevel.add(obj_beanUnlock);
			}

		}
		cursor.close();
		return al_beanunlocklevel;
	}

	public void close() {
		// Closes the static handle shared by all handlers, so a getter called afterwards on any
		// instance fails until a new DatabaseHandler is constructed. The connections opened inside
		// the update methods are separate and are not affected.
		db.close();
	}

	/**
	 * The method sets the "time" column. Only rows whose id column matches id are changed, and an
	 * id with no match changes nothing without any error.
	 */
	public void update(String id, String str_time) {

		// Opens a separate helper and a local db that shadows the static field, so the close at
		// the end leaves the shared read handle open. Both connections use the same file, so the
		// next getter call sees the new time.
		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("time", str_time);
		// The id is bound through the "?" placeholder rather than spliced into the SQL. Zero, one
		// or several rows may match; the row count update returns is discarded.
		db.update(TABLE_LEVEL1, cv, str_get_id + "=?", new String[] { id });
		db.close();
	}

	/**
	 * Same pattern as update, keyed on "id_1holly" in "holly1".
	 */
	public void updateholly1(String id, String str_time) {
		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("time", str_time);
		db.update(TABLE_LEVEL1HOLLY, cv, str_get_idholly1 + "=?",
				new String[] { id });
		db.close();
	}

	/**
	 * Sets time in Level2, matching the "id2" column.
	 */
	public void updatelevel2(String id, String str_time) {
		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("time", str_time);
		db.update(TABLE_LEVEL2, cv, str_get_id2 + "=?", new String[] { id });
		db.close();
	}

	/**
	 * Sets time in Level3, matching the "id3" column.
	 */
	public void updatelevel3(String id, String str_time) {

		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("time", str_time);
		db.update(TABLE_LEVEL3, cv, str_get_id3 + "=?", new String[] { id });
		db.close();
	}

	/**
	 * Sets time in Level4, matching the "id4" column.
	 */
	public void updatelevel4(String id, String str_time) {
		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("time", str_time);
		db.update(TABLE_LEVEL4, cv, str_get_id4 + "=?", new String[] { id });
		db.close();

	}

	/**
	 * Sets time in "level5" (lower-case table name), matching the "id5" column.
	 */
	public void updatelevel5(String id, String str_time) {

		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("time", str_time);
		db.update(TABLE_LEVEL5, cv, str_get_id5 + "=?", new String[] { id });
		db.close();

	}

	/**
	 * Sets time in "Level3Hollywood", matching the "id3hollywood" column.
	 */
	public void updatelevel3holy(String id, String str_time) {
		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("time", str_time);
		db.update(TABLE_LEVEL3HOLLY, cv, str_get_idholly3 + "=?",
				new String[] { id });
		db.close();

	}

	/**
	 * Sets time in "holy5", matching the "id5holy" column.
	 */
	public void updatelevel5holly(String id, String str_time) {

		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("time", str_time);
		db.update(TABLE_LEVEL5HOLLY, cv, str_get_idholly5 + "=?",
				new String[] { id });
		db.close();

	}

	/**
	 * Writes the "time" column of UnlockLevel for rows whose "idunlock" equals id. Despite the
	 * parameter name, whatever string is passed is what gets stored.
	 */
	public void updateUnlock(String id, String str_time) {

		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("time", str_time);
		db.update(TABLE_UNLOCKLEVEL, cv, str_get_unlock + "=?",
				new String[] { id });
		db.close();

	}

	/**
	 * Sets time in "Level2Holly", matching the "id2_holly" column.
	 */
	public void updatelevel2holly(String id, String str_time) {

		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("time", str_time);
		db.update(TABLE_LEVEL2HOLLY, cv, str_get_idholly2 + "=?",
				new String[] { id });
		db.close();
	}

	/**
	 * Sets time in "holy4", matching the "id4holy" column.
	 */
	public void updatelevel4holly(String id, String str_time) {
		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("time", str_time);
		db.update(TABLE_LEVEL4HOLLY, cv, str_get_idholly4 + "=?",
				new String[] { id });
		db.close();

	}

	public ArrayList<Bean_DatabaseGuessMovieName> getRecordhollywood() {
		// Same ten-column mapping as getRecord, applied to "holly1". It shares
		// al_beanguessmoviename with getRecord, so the field holds whichever of them ran last.
		String selectQuery = "SELECT * FROM " + TABLE_LEVEL1HOLLY;
		al_beanguessmoviename = new ArrayList<Bean_DatabaseGuessMovieName>();
		Cursor cursor = this.db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_DatabaseGuessMovieName obj_bean = new Bean_DatabaseGuessMovieName();
				obj_bean.setStr_level(cursor.getString(0));
				obj_bean.setStr_music(cursor.getString(1));
				obj_bean.setStr_movie1(cursor.getString(2));
				obj_bean.setStr_movie2(cursor.getString(3));
				obj_bean.setStr_movie3(cursor.getString(4));
				obj_bean.setStr_movie4(cursor.getString(5));
				obj_bean.setStr_answer(cursor.getString(6));
				obj_bean.setStr_time(cursor.getString(7));
				obj_bean.setStr_skip(cursor.getString(8));
				obj_bean.setStr_directorypath(cursor.getString(9));
				al_beanguessmoviename.add(obj_bean);
			}

		}
		cursor.close();
		return al_beanguessmoviename;
	}

	public ArrayList<Bean_DatabaseGuessQuickSnapShot> getRecordlevel2hollywood() {
		// Same eleven-column mapping as getRecordlevel2, applied to "Level2Holly".
		String selectQuery = "SELECT * FROM " + TABLE_LEVEL2HOLLY;
		al_beanguessquicksnapShots = new ArrayList<Bean_DatabaseGuessQuickSnapShot>();
		Cursor cursor = this.db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_DatabaseGuessQuickSnapShot obj_beanleve2 = new Bean_DatabaseGuessQuickSnapShot();
				obj_beanleve2.setStr_level(cursor.getString(0));
				obj_beanleve2.setStr_screenshot1(cursor.getString(1));
				obj_beanleve2.setStr_screenshot2(cursor.getString(2));
				obj_beanleve2.setStr_screenshot3(cursor.getString(3));
				obj_beanleve2.setStr_movie1(cursor.getString(4));
				obj_beanleve2.setStr_movie2(cursor.getString(5));
				obj_beanleve2.setStr_movei3(cursor.getString(6));
				obj_beanleve2.setStr_movie4(cursor.getString(7));
				obj_beanleve2.setStr_answer(cursor.getString(8));
				obj_beanleve2.setStr_time(cursor.getString(9));
				obj_beanleve2.setStr_skip(cursor.getString(10));
				al_beanguessquicksnapShots.add(obj_beanleve2);
			}

		}
		cursor.close();
		return al_beanguessquicksnapShots;
	}

	// skip code-- movie list
	public ArrayList<Bean_DatabaseGuessMovieName> getskiplevel() {
		// skip_1 lacks Level1's skip column, so index 8 is directorypath here, not skip.
		// setStr_skip is never called, and each bean's skip value stays at the bean's default.
		String selectQuery = "SELECT * FROM " + TABLE_SKIP1;
		al_beanguessmoviename = new ArrayList<Bean_DatabaseGuessMovieName>();
		Cursor cursor = this.db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_DatabaseGuessMovieName obj_bean = new Bean_DatabaseGuessMovieName();
				obj_bean.setStr_level(cursor.getString(0));
				obj_bean.setStr_music(cursor.getString(1));
				obj_bean.setStr_movie1(cursor.getString(2));
				obj_bean.setStr_movie2(cursor.getString(3));
				obj_bean.setStr_movie3(cursor.getString(4));
				obj_bean.setStr_movie4(cursor.getString(5));
				obj_bean.setStr_answer(cursor.getString(6));
				obj_bean.setStr_time(cursor.getString(7));
				obj_bean.setStr_directorypath(cursor.getString(8));
				al_beanguessmoviename.add(obj_bean);
			}

		}
		cursor.close();
		return al_beanguessmoviename;
	}

	// 1 skiphollywood code
	public ArrayList<Bean_DatabaseGuessMovieName> getskiplevel1holy() {
		// Same nine-column mapping as getskiplevel, applied to "skip_1holy".
		String selectQuery = "SELECT * FROM " + TABLE_SKIP1holy;
		al_beanguessmoviename = new ArrayList<Bean_DatabaseGuessMovieName>();
		Cursor cursor = this.db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_DatabaseGuessMovieName obj_bean = new Bean_DatabaseGuessMovieName();
				obj_bean.setStr_level(cursor.getString(0));
				obj_bean.setStr_music(cursor.getString(1));
				obj_bean.setStr_movie1(cursor.getString(2));
				obj_bean.setStr_movie2(cursor.getString(3));
				obj_bean.setStr_movie3(cursor.getString(4));
				obj_bean.setStr_movie4(cursor.getString(5));
				obj_bean.setStr_answer(cursor.getString(6));
				obj_bean.setStr_time(cursor.getString(7));
				obj_bean.setStr_directorypath(cursor.getString(8));
				al_beanguessmoviename.add(obj_bean);
			}

		}
		cursor.close();
		return al_beanguessmoviename;
	}

	// skip level 2

	public ArrayList<Bean_DatabaseGuessQuickSnapShot> getskip2() {
		// Ten columns, matching Level2 minus skip: 0 level, 1-3 screenshots, 4-7 movie options, 8
		// answer, 9 time. setStr_skip is not called on these beans.
		String selectQuery = "SELECT * FROM " + TABLE_SKIP2;
		al_beanguessquicksnapShots = new ArrayList<Bean_DatabaseGuessQuickSnapShot>();
		Cursor cursor = this.db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_DatabaseGuessQuickSnapShot obj_beanleve2 = new Bean_DatabaseGuessQuickSnapShot();
				obj_beanleve2.setStr_level(cursor.getString(0));
				obj_beanleve2.setStr_screenshot1(cursor.getString(1));
				obj_beanleve2.setStr_screenshot2(cursor.getString(2));
				obj_beanleve2.setStr_screenshot3(cursor.getString(3));
				obj_beanleve2.setStr_movie1(cursor.getString(4));
				obj_beanleve2.setStr_movie2(cursor.getString(5));
				obj_beanleve2.setStr_movei3(cursor.getString(6));
				obj_beanleve2.setStr_movie4(cursor.getString(7));
				obj_beanleve2.setStr_answer(cursor.getString(8));
				obj_beanleve2.setStr_time(cursor.getString(9));
				al_beanguessquicksnapShots.add(obj_beanleve2);
			}

		}
		cursor.close();
		return al_beanguessquicksnapShots;
	}

	// skip2 hollwood code

	public ArrayList<Bean_DatabaseGuessQuickSnapShot> getskip2holy() {
		// Same ten-column mapping as getskip2, applied to "skip_2holy".
		String selectQuery = "SELECT * FROM " + TABLE_SKIP2holy;
		al_beanguessquicksnapShots = new ArrayList<Bean_DatabaseGuessQuickSnapShot>();
		Cursor cursor = this.db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_DatabaseGuessQuickSnapShot obj_beanleve2 = new Bean_DatabaseGuessQuickSnapShot();
				obj_beanleve2.setStr_level(cursor.getString(0));
				obj_beanleve2.setStr_screenshot1(cursor.getString(1));
				obj_beanleve2.setStr_screenshot2(cursor.getString(2));
				obj_beanleve2.setStr_screenshot3(cursor.getString(3));
				obj_beanleve2.setStr_movie1(cursor.getString(4));
				obj_beanleve2.setStr_movie2(cursor.getString(5));
				obj_beanleve2.setStr_movei3(cursor.getString(6));
				obj_beanleve2.setStr_movie4(cursor.getString(7));
				obj_beanleve2.setStr_answer(cursor.getString(8));
				obj_beanleve2.setStr_time(cursor.getString(9));
				al_beanguessquicksnapShots.add(obj_beanleve2);
			}

		}
		cursor.close();
		return al_beanguessquicksnapShots;
	}

	// skip 3

	public ArrayList<Bean_DatabaseGuessSongName> getskip3() {
		// Six columns, matching Level3 minus skip: index 5 is directorypath here, where Level3 has
		// skip.
		String selectQuery = "SELECT * FROM " + TABLE_SKIP3;
		albeanguesssongname = new ArrayList<Bean_DatabaseGuessSongName>();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_DatabaseGuessSongName obj_beanleve3 = new Bean_DatabaseGuessSongName();
				obj_beanleve3.setStr_level(cursor.getString(0));
				obj_beanleve3.setStr_song(cursor.getString(1));
				obj_beanleve3.setStr_hint(cursor.getString(2));
				obj_beanleve3.setStr_word(cursor.getString(3));
				obj_beanleve3.setStr_time(cursor.getString(4));
				obj_beanleve3.setStr_directorypath(cursor.getString(5));
				albeanguesssongname.add(obj_beanleve3);
			}

		}
		cursor.close();
		return albeanguesssongname;
	}

	// skip3 holy
	public ArrayList<Bean_DatabaseGuessSongName> getskip3holy() {
		// Same six-column mapping as getskip3, applied to "skip_3holy".
		String selectQuery = "SELECT * FROM " + TABLE_SKIP3holy;
		albeanguesssongname = new ArrayList<Bean_DatabaseGuessSongName>();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_DatabaseGuessSongName obj_beanleve3 = new Bean_DatabaseGuessSongName();
				obj_beanleve3.setStr_level(cursor.getString(0));
				obj_beanleve3.setStr_song(cursor.getString(1));
				obj_beanleve3.setStr_hint(cursor.getString(2));
				obj_beanleve3.setStr_word(cursor.getString(3));
				obj_beanleve3.setStr_time(cursor.getString(4));
				obj_beanleve3.setStr_directorypath(cursor.getString(5));
				albeanguesssongname.add(obj_beanleve3);
			}

		}
		cursor.close();
		return albeanguesssongname;
	}

	// skip 4

	public ArrayList<Bean_Database_FloatingBubbles> getskip4() {
		// Six columns, matching Level4 minus skip: 0 level, 1 song, 2 bubble, 3 answer, 4 time, 5
		// directorypath.
		String selectQuery = "SELECT * FROM " + TABLE_SKIP4;
		al_beanfloatingbubbles = new ArrayList<Bean_Database_FloatingBubbles>();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_Database_FloatingBubbles obj_bean = new Bean_Database_FloatingBubbles();
				obj_bean.setStr_level(cursor.getString(0));
				obj_bean.setStr_song(cursor.getString(1));
				obj_bean.setStr_bubble(cursor.getString(2));
				obj_bean.setStr_answer(cursor.getString(3));
				obj_bean.setStr_time(cursor.getString(4));
				obj_bean.setStr_directorypath(cursor.getString(5));
				al_beanfloatingbubbles.add(obj_bean);
			}

		}
		cursor.close();
		return al_beanfloatingbubbles;
	}

	// skip4holy

	public ArrayList<Bean_Database_FloatingBubbles> getskip4holy() {
		// Same six-column mapping as getskip4, applied to TABLE_SKIP4holy ("skip_4holy").
		String selectQuery = "SELECT * FROM " + TABLE_SKIP4holy;
		al_beanfloatingbubbles = new ArrayList<Bean_Database_FloatingBubbles>();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Bean_Database_FloatingBubbles obj_bean = new Bean_Database_FloatingBubbles();
				obj_bean.setStr_level(cursor.getString(0));
				obj_bean.setStr_song(cursor.getString(1));
				obj_bean.setStr_bubble(cursor.getString(2));
				obj_bean.setStr_answer(cursor.getString(3));
				obj_bean.setStr_time(cursor.getString(4));
				obj_bean.setStr_directorypath(cursor.getString(5));
				al_beanfloatingbubbles.add(obj_bean);
			}

		}
		cursor.close();
		return al_beanfloatingbubbles;
	}

	/**
	 * Overwrites a Level1 question in place with the replacement content, for example a row read
	 * by getskiplevel. The value passed as str_skip is stored in the "skip" column, and the time
	 * column keeps its old value.
	 */
	public void update_skip(String id, String str_music, String str_option1,
			String str_option2, String str_option3, String str_option4,
			String str_answer, String str_skip, String str_directorypath) {

		// Opens and closes its own connection like update, leaving the static read handle
		// untouched. A null argument puts SQL NULL into that column.
		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("music", str_music);
		cv.put("movie1", str_option1);
		cv.put("movie2", str_option2);
		cv.put("movie3", str_option3);
		cv.put("movie4", str_option4);
		cv.put("answer", str_answer);
		cv.put("skip", str_skip);
		cv.put("directorypath", str_directorypath);
		db.update(TABLE_LEVEL1, cv, str_get_id + "=?", new String[] { id });
		db.close();
	}

	// skip level1 holywood
	public void update_skip1holy(String id, String str_music,
			String str_option1, String str_option2, String str_option3,
			String str_option4, String str_answer, String str_skip,
			String str_directorypath) {

		// Same eight-column overwrite as update_skip, applied to "holly1" rows matching
		// "id_1holly"; time again keeps its old value.
		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("music", str_music);
		cv.put("movie1", str_option1);
		cv.put("movie2", str_option2);
		cv.put("movie3", str_option3);
		cv.put("movie4", str_option4);
		cv.put("answer", str_answer);
		cv.put("skip", str_skip);
		cv.put("directorypath", str_directorypath);
		db.update(TABLE_LEVEL1HOLLY, cv, str_get_idholly1 + "=?",
				new String[] { id });
		db.close();
	}

	// skip level 2holy

	public void update_skip2holy(String id, String str_option1,
			String str_option2, String str_option3, String str_option4,
			String str_option5, String str_option6, String str_option7,
			String str_option8, String str_skip) {

		// The eight options go in the order getskip2holy reads them: option1-3 are the
		// screenshots, option4-7 the movie choices, and option8 the answer. Column names differ in
		// case from the lower-case ones elsewhere, which SQLite accepts because it compares ASCII
		// identifiers without regard to case.
		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("ScreenShot1", str_option1);
		cv.put("ScreenShot2", str_option2);
		cv.put("ScreenShot3", str_option3);
		cv.put("Movie1", str_option4);
		cv.put("Movie2", str_option5);
		cv.put("Movie3", str_option6);
		cv.put("Movie4", str_option7);
		cv.put("Answer", str_option8);
		cv.put("skip", str_skip);
		db.update(TABLE_LEVEL2HOLLY, cv, str_get_idholly2 + "=?",
				new String[] { id });
		db.close();
	}

	// skip level 2
	public void update_skip2(String id, String str_option1,
			String str_option2, String str_option3, String str_option4,
			String str_option5, String str_option6, String str_option7,
			String str_option8, String str_skip) {

		// Same mapping as update_skip2holy, applied to Level2 rows matching "id2". time is not
		// written, so the row keeps its old time.
		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("ScreenShot1", str_option1);
		cv.put("ScreenShot2", str_option2);
		cv.put("ScreenShot3", str_option3);
		cv.put("Movie1", str_option4);
		cv.put("Movie2", str_option5);
		cv.put("Movie3", str_option6);
		cv.put("Movie4", str_option7);
		cv.put("Answer", str_option8);
		cv.put("skip", str_skip);
		db.update(TABLE_LEVEL2, cv, str_get_id2 + "=?", new String[] { id });
		db.close();
	}

	// skip level3

	public void update_skip3(String id, String str_song, String str_hint,
			String str_word, String str_skip, String str_directorypath) {

		// Overwrites song, hint, word, skip and directorypath of matching Level3 rows; level and
		// time keep their stored values.
		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("song", str_song);
		cv.put("hint", str_hint);
		cv.put("word", str_word);
		cv.put("skip", str_skip);
		cv.put("directorypath", str_directorypath);
		db.update(TABLE_LEVEL3, cv, str_get_id3 + "=?", new String[] { id });
		db.close();
	}

	// skip level3holy

	public void update_skip3holy(String id, String str_song, String str_hint,
			String str_word, String str_skip, String str_directorypath) {

		// Same five-column overwrite as update_skip3, applied to "Level3Hollywood" rows matching
		// "id3hollywood".
		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("song", str_song);
		cv.put("hint", str_hint);
		cv.put("word", str_word);
		cv.put("skip", str_skip);
		cv.put("directorypath", str_directorypath);
		db.update(TABLE_LEVEL3HOLLY, cv, str_get_idholly3 + "=?",
				new String[] { id });
		db.close();
	}

	// skip level4

	public void update_skip4(String id, String str_song, String str_bubble,
			String str_answer, String str_skip, String str_directorypath) {

		// Overwrites song, bubble, answer, skip and directorypath of Level4 rows matching "id4";
		// time is left as stored.
		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("song", str_song);
		cv.put("bubble", str_bubble);
		cv.put("answer", str_answer);
		cv.put("skip", str_skip);
		cv.put("directorypath", str_directorypath);
		db.update(TABLE_LEVEL4, cv, str_get_id4 + "=?", new String[] { id });
		db.close();
	}

	// skip level4 hollywood
	public void update_skip4holy(String id, String str_song, String str_bubble,
			String str_answer, String str_skip, String str_directorypath) {

		// Same five-column overwrite as update_skip4, applied to "holy4" rows matching "id4holy".
		OpenHelper helper = new OpenHelper(this.context);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("song", str_song);
		cv.put("bubble", str_bubble);
		cv.put("answer", str_answer);
		cv.put("skip", str_skip);
		cv.put("directorypath", str_directorypath);
		db.update(TABLE_LEVEL4HOLLY, cv, str_get_idholly4 + "=?",
				new String[] { id });
		db.close();
	}

	/**
	 * Static nested helper, so it holds no link to a DatabaseHandler instance. Each construction
	 * is independent, and every update method makes a new one.
	 */
	private static class OpenHelper extends SQLiteOpenHelper {

		OpenHelper(Context context) {
			// A null CursorFactory makes the database use the default cursor type; the name and
			// version are the class constants above.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * The helper calls this only when the file's stored version is 0; it is empty because the
		 * tables come from the copied asset. After it returns, the helper stamps the file with
		 * DATABASE_VERSION so later opens skip it.
		 */
		public void onCreate(SQLiteDatabase db) {

		}

		/**
		 * Runs when the file's stored version is below DATABASE_VERSION. IF EXISTS keeps a missing
		 * table from raising an error, and nothing is recreated afterwards, so the getters' tables
		 * exist again only if the file is replaced.
		 */
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEVEL1);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEVEL2);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEVEL5);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEVEL3);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_UNLOCKLEVEL);

			db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEVEL1HOLLY);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEVEL2HOLLY);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEVEL3HOLLY);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEVEL4HOLLY);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEVEL5HOLLY);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SKIP1);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SKIP1holy);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SKIP2);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SKIP2holy);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SKIP3);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SKIP3holy);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SKIP4);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SKIP4holy);

		}
	}

}
