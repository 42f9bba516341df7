/*
 * Opens the local favourites database at version 1 and creates the single-column FavMessages table
 * the first time it is opened. AddFavoriteActivity inserts into that table, and
 * MessageListActivity reads it back ordered by rowid.
 */
package com.garlevio.smscollection;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the saved favourites: table FavMessages, one TEXT column message per row.
 */
public class DatabaseHelperFavorite extends SQLiteOpenHelper {

	private static final String DB_NAME = "favorites";

	public DatabaseHelperFavorite(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE FavMessages (message TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
