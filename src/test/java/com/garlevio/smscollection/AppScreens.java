/*
 * Drives the app under Robolectric by clicking rows, then building whichever activity the click
 * asked to start, so each step goes through the real intent extras. tapSection builds a fresh
 * MainActivity on every call, and tapCategory builds on top of it. shown and messages turn an
 * adapter or a table into lists the tests can compare.
 */
package com.garlevio.smscollection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Walks the app's screens the way a tap does: each tap's started intent builds the next one. */
final class AppScreens {

	private AppScreens() {
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static Activity start(Intent intent) throws ClassNotFoundException {
		// The class name is loaded from the intent's component, so an intent with no explicit
		// component fails here with a NullPointerException.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup drives create, start and resume, so the adapter set in onCreate is in place when
		// the caller reads it.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static ListActivity tapSection(int position) throws ClassNotFoundException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf((ListView) main.findViewById(R.id.sections)).performItemClick(position);
		return (ListActivity) start(nextStarted());
	}

	static ListActivity tapCategory(int section, int category) throws ClassNotFoundException {
		ListActivity categories = tapSection(section);
		shadowOf(categories.getListView()).performItemClick(category);
		return (ListActivity) start(nextStarted());
	}

	static List<String> shown(ListActivity screen) {
		List<String> messages = new ArrayList<String>();
		for (int i = 0; i < screen.getListAdapter().getCount(); i++) {
			messages.add((String) screen.getListAdapter().getItem(i));
		}
		return messages;
	}

	/** Every message of a table in stored order; closes the database. */
	static List<String> messages(SQLiteDatabase db, String table) {
		Cursor cursor = db.query(table, new String[] { "message" }, null, null, null, null, "rowid");
		List<String> messages = new ArrayList<String>();
		while (cursor.moveToNext()) {
			messages.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return messages;
	}

	static void tap(ListActivity screen, int row, int button) {
		// getChildAt counts only rows that have been laid out, so row must be one of those visible
		// after setup. The button id is then looked up inside that row.
		View item = screen.getListView().getChildAt(row);
		item.findViewById(button).performClick();
	}
}
