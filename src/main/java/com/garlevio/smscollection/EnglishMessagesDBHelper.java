/*
 * Ships a prebuilt SQLite database as an app asset and serves whole tables from it as cursors.
 * createDataBase first has the framework create the database file, then overwrites that file with
 * the asset of the same name. openDataBase then opens the copied file read-only into myDataBase,
 * which every query method and close share. The expected order is createDataBase, then
 * openDataBase, then the query methods; a query before openDataBase finds myDataBase null and
 * throws NullPointerException.
 */
package com.garlevio.smscollection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EnglishMessagesDBHelper extends SQLiteOpenHelper {

	/**
	 * Used as the helper's database name, the asset name and the file name under DB_PATH, so all
	 * three must match.
	 */
	private static String DB_NAME = "msgcollection";
	/**
	 * Separate from the database the superclass manages: openDataBase opens this handle read-only
	 * on the copied file, and it is the one every query method reads.
	 */
	private SQLiteDatabase myDataBase;
	/**
	 * Kept for the asset manager used in copyDataBase.
	 */
	private final Context myContext;

	/**
	 * The constructor fills this with the databases folder plus a trailing slash, so appending
	 * DB_NAME gives the full file path.
	 */
	String  DB_PATH = null;

	@SuppressLint("SdCardPath")
	public EnglishMessagesDBHelper(Context context) {
		// Version 1 is passed to the framework; onCreate and onUpgrade are reached only through
		// the helper's own database getters, and this class calls only one of them, in
		// createDataBase.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// The path is the folder the framework itself keeps DB_NAME in, so the copy lands where
		// getReadableDatabase created it.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	public void createDataBase() throws IOException {
		// Opening through the helper makes sure the databases folder and a file at DB_PATH +
		// DB_NAME exist, so the FileOutputStream in copyDataBase has a folder to write into.
		this.getReadableDatabase();
		try {
			// The copy runs on every call, whether or not the file already holds data, so the
			// local file's contents are replaced by the asset each time.
			copyDataBase();
		} catch (IOException e) {
			// The IOException is rethrown as java.lang.Error, which callers catching IOException
			// or Exception do not catch.
			throw new Error("Error copying database");
		}
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	private void copyDataBase() throws IOException {

		// The asset is opened by the bare name DB_NAME, so it must sit at the root of the assets
		// folder.
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		// FileOutputStream truncates the existing file, so the copy starts from an empty file and
		// does not write over the start of the old contents.
		OutputStream myOutput = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop; for example, a 2500-byte asset is
		// written in chunks of 1024, 1024 and 452 bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Flushing and closing the output before returning means the file is complete when
		// openDataBase reads it.
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	public void openDataBase() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		// Opened read-only, so the query methods can read but any write through myDataBase fails;
		// openDatabase throws SQLiteException, a subclass of the declared SQLException, if the
		// file cannot be opened.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);

	}

	@Override
	public synchronized void close() {
		// myDataBase is null if openDataBase never ran, hence the check; super.close then closes
		// the database the helper opened itself in createDataBase.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	
	/**
	 * All seven parameters are ignored; the call reads the LOVE table with no projection, filter,
	 * grouping or ordering, so it returns every column of every row in whatever order SQLite
	 * yields.
	 */
	public Cursor query_love(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		// The returned cursor belongs to the caller, who must close it; it reads through
		// myDataBase, so it has to be used before close() runs.
		return myDataBase.query("LOVE", null, null, null, null, null, null);
	}

	public Cursor query_birthday(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("BIRTHDAY", null, null, null, null, null, null);
	}
	
	public Cursor query_anniversary(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("ANNIVERSARY", null, null, null, null, null, null);
	}
	
	public Cursor query_friendship(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("FRIENDSHIP", null, null, null, null, null, null);
	}
	
	public Cursor query_goodmorning(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		// Table names keep the underscores the method names drop, so query_goodmorning maps to
		// GOOD_MORNING; a table missing from the asset raises SQLiteException at this call, not in
		// openDataBase.
		return myDataBase.query("GOOD_MORNING", null, null, null, null, null, null);
	}
	
	public Cursor query_goodnight(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("GOOD_NIGHT", null, null, null, null, null, null);
	}
	
	public Cursor query_happynewyear(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("HAPPY_NEW_YEAR", null, null, null, null, null, null);
	}
	
	public Cursor query_christmas(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("CHRISTMAS", null, null, null, null, null, null);
	}
	
	public Cursor query_diwali(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		// Each call runs a fresh query, so two calls return two independent cursors over the same
		// rows.
		return myDataBase.query("DIWALI", null, null, null, null, null, null);
	}
	
	public Cursor query_eid(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("EID", null, null, null, null, null, null);
	}
	
	public Cursor query_valentinesday(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("VALENTINES_DAY", null, null, null, null, null, null);
	}
	
	public Cursor query_sorry(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("SORRY", null, null, null, null, null, null);
	}
	
	public Cursor query_aprilfool(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("APRIL_FOOL", null, null, null, null, null, null);
	}
	
	public Cursor query_holi(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("HOLI", null, null, null, null, null, null);
	}
	
	public Cursor query_goodluck(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("GOOD_LUCK", null, null, null, null, null, null);
	}
	
	public Cursor query_fathersday(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("FATHERS_DAY", null, null, null, null, null, null);
	}
	
	public Cursor query_mothersday(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("MOTHERS_DAY", null, null, null, null, null, null);
	}
	
	public Cursor query_womensday(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("WOMENS_DAY", null, null, null, null, null, null);
	}
	
	public Cursor query_motivational(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("MOTIVATIONAL", null, null, null, null, null, null);
	}
	
	public Cursor query_teachersday(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("TEACHERS_DAY", null, null, null, null, null, null);
	}
	
	public Cursor query_easter(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("EASTER", null, null, null, null, null, null);
	}
	
	public Cursor query_advice(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("ADVICE", null, null, null, null, null, null);
	}
	
	public Cursor query_angry(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("ANGRY", null, null, null, null, null, null);
	}
	
	public Cursor query_bhaidooj(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		// The table argument does not pick the table: any name passed in still returns the rows of
		// BHAI_DOOJ.
		return myDataBase.query("BHAI_DOOJ", null, null, null, null, null, null);
	}
	
	public Cursor query_brokenheart(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("BROKEN_HEART", null, null, null, null, null, null);
	}
	
	public Cursor query_childrensday(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("CHILDRENS_DAY", null, null, null, null, null, null);
	}
	
	public Cursor query_condolence(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("CONDOLENCE", null, null, null, null, null, null);
	}
	
	public Cursor query_daughtersday(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("DAUGHTERS_DAY", null, null, null, null, null, null);
	}
	
	public Cursor query_dhanteras(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("DHANTERAS", null, null, null, null, null, null);
	}
	
	public Cursor query_dream(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("DREAM", null, null, null, null, null, null);
	}
	
	public Cursor query_durgapuja(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("DURGA_PUJA", null, null, null, null, null, null);
	}
	
	public Cursor query_dussehra(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("DUSSEHRA", null, null, null, null, null, null);
	}
	
	public Cursor query_encouragement(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("ENCOURAGEMENT", null, null, null, null, null, null);
	}
	
	public Cursor query_gandhijayanti(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("GANDHI_JAYANTI", null, null, null, null, null, null);
	}
	
	public Cursor query_ganeshchaturthi(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("GANESH_CHATURTHI", null, null, null, null, null, null);
	}
	
	public Cursor query_getwellsoon(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("GET_WELL_SOON", null, null, null, null, null, null);
	}
	
	public Cursor query_godbless(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("GOD_BLESS", null, null, null, null, null, null);
	}
	
	public Cursor query_independenceday(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("INDEPENDENCE_DAY", null, null, null, null, null, null);
	}
	
	public Cursor query_inspirational(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("INSPIRATIONAL", null, null, null, null, null, null);
	}
	
	public Cursor query_insult(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("INSULT", null, null, null, null, null, null);
	}
	
	public Cursor query_karwachauth(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("KARWA_CHAUTH", null, null, null, null, null, null);
	}
	
	public Cursor query_life(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("LIFE", null, null, null, null, null, null);
	}
	
	public Cursor query_onam(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("ONAM", null, null, null, null, null, null);
	}
	
	public Cursor query_politics(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("POLITICS", null, null, null, null, null, null);
	}
	
	public Cursor query_praise(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("PRAISE", null, null, null, null, null, null);
	}
	
	public Cursor query_prayer(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("PRAYER", null, null, null, null, null, null);
	}
	
	public Cursor query_relationship(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("RELATIONSHIP", null, null, null, null, null, null);
	}
	
	public Cursor query_sistersday(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("SISTERS_DAY", null, null, null, null, null, null);
	}
	
	public Cursor query_smile(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("SMILE", null, null, null, null, null, null);
	}
	
	public Cursor query_takecare(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("TAKE_CARE", null, null, null, null, null, null);
	}
	
	public Cursor query_tears(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("TEARS", null, null, null, null, null, null);
	}
	
	public Cursor query_thanksgiving(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return myDataBase.query("THANKSGIVING", null, null, null, null, null, null);
	}
	
	public Cursor query_wise(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		// Because no method takes its table from an argument, reading a new category means adding
		// that table to the asset and a method shaped like this one.
		return myDataBase.query("WISE", null, null, null, null, null, null);
	}
}
