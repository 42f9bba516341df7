package com.garlevio.smscollection;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Stores the text passed under the extra "Message" as a new FavMessages row, then finishes.
 */
public class AddFavoriteActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ContentValues values = new ContentValues();
		// With no "Message" extra, getStringExtra gives null, so a row with a NULL message is
		// stored.
		values.put("message", getIntent().getStringExtra("Message"));
		SQLiteDatabase db = new DatabaseHelperFavorite(this).getWritableDatabase();
		db.insert("FavMessages", null, values);
		db.close();
		Toast.makeText(this, "Message added to Favorites", Toast.LENGTH_LONG).show();
		// Finishing inside onCreate means no layout is ever shown; only the toast appears.
		finish();
	}
}
