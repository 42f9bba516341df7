/*
 * Ships a prebuilt SQLite database in the app's assets and serves whole tables from it.
 * createDataBase copies the asset over the framework's database file, and openDataBase then opens
 * that copy read-only into myDataBase. Each query_ method returns every row and column of one
 * fixed table. Callers must run createDataBase and then openDataBase before any query, and close
 * releases both myDataBase and the helper's own connection.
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

public class LoveMessagesDBHelper extends SQLiteOpenHelper {

	String DB_PATH = null;

	/**
	 * Names both the asset and the database file, so the copy and the open refer to the same file.
	 */
	private static String DB_NAME = "lovemessages";

	private SQLiteDatabase myDataBase;

	private final Context myContext;

	@SuppressLint("SdCardPath")
	public LoveMessagesDBHelper(Context context) {

		// With version 1 and empty onCreate/onUpgrade, the schema comes entirely from the copied
		// asset; the helper runs no SQL of its own.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// The framework's own databases folder for DB_NAME; the copy and open both depend on this
		// path.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	public void createDataBase() throws IOException {

		// Opening once makes the framework create the databases folder and a file there, so the
		// FileOutputStream in copyDataBase has a directory to write into.
		this.getReadableDatabase();

		// The copy runs on every call, replacing the database file with the asset each time.
		try {

			copyDataBase();

		} catch (IOException e) {

			// Rethrown as java.lang.Error, which catch (Exception) blocks do not catch, so a
			// failed copy does not return normally to the caller.
			throw new Error("Error copying database");

		}

	}

	private void copyDataBase() throws IOException {

		InputStream myInput = myContext.getAssets().open(DB_NAME);

		String outFileName = DB_PATH + DB_NAME;

		OutputStream myOutput = new FileOutputStream(outFileName);

		// Copies in 1024-byte chunks until read returns -1 at end of stream. For example, a
		// 2500-byte asset is written as 1024, 1024 and 452 bytes.
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	public void openDataBase() throws SQLException {

		String myPath = DB_PATH + DB_NAME;
		// OPEN_READONLY means any insert or update through myDataBase fails; only the query_
		// methods below use this connection.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);

	}

	@Override
	public synchronized void close() {

		// myDataBase is a separate connection from the one getReadableDatabase opened. This line
		// closes it, and super.close() closes the helper's own.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	
	
	/**
	 * Every query_ method ignores all its parameters and returns a full-table cursor over a
	 * hard-coded table name; this one always reads all of ROMANTIC. Each throws
	 * NullPointerException if openDataBase has not run.
	 */
	public Cursor query_romantic(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return this.myDataBase.query("ROMANTIC", null, null,
				null, null, null, null);
	}

	public Cursor query_flirty(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		return this.myDataBase.query("FLIRTY", null, null, null,
				null, null, null);

	}

	public Cursor query_kiss(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		return this.myDataBase.query("KISS", null, null, null, null, null,
				null);
	}

	public Cursor query_missyou(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return this.myDataBase.query("MISS_YOU", null, null, null,
				null, null, null);
	}

	public Cursor query_sad(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		return this.myDataBase.query("SAD", null, null, null, null,
				null, null);
	}

	public Cursor query_breakup(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return this.myDataBase.query("BREAK_UP", null, null, null,
				null, null, null);
	}

	public Cursor query_valentinesday(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return this.myDataBase.query("VALENTINES_DAY", null, null,
				null, null, null, null);
	}

	public Cursor query_chocolateday(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return this.myDataBase.query("CHOCOLATE_DAY", null, null,
				null, null, null, null);
	}

	public Cursor query_hugday(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return this.myDataBase.query("HUG_DAY", null, null, null,
				null, null, null);
	}

	public Cursor query_teddybearday(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return this.myDataBase.query("TEDDY_BEAR_DAY", null, null,
				null, null, null, null);
	}

	public Cursor query_thinkingofyou(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return this.myDataBase.query("THINKING_OF_YOU", null, null,
				null, null, null, null);
	}
}
