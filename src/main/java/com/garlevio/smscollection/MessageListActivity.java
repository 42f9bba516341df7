/*
 * Builds the message list for one section, choosing the data source and adapter by the SECTION
 * extra. English and Love open their databases through helpers and fetch one category's rows by
 * reflection. Hindi and Jokes come from string arrays, and any other section number reads the
 * FavMessages table. Each branch turns a cursor or an array into a list of strings for a
 * section-specific adapter. Any failure is rethrown, so the screen crashes instead of showing an
 * empty list.
 */
package com.garlevio.smscollection;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The messages of one section, told by the extra SECTION (its place in the launcher's list) and,
 * for English and Love Messages, CATEGORY (its place in that section's category list).
 */
public class MessageListActivity extends ListActivity {

	static final String SECTION = "section";
	static final String CATEGORY = "category";
	static final int ENGLISH = 0;
	static final int LOVE = 1;
	static final int HINDI = 2;
	static final int JOKES = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 0, so a missing extra shows the first category. Only the two database
		// sections use this value.
		int category = getIntent().getIntExtra(CATEGORY, 0);
		try {
			switch (getIntent().getIntExtra(SECTION, ENGLISH)) {
			case ENGLISH:
				EnglishMessagesDBHelper english = new EnglishMessagesDBHelper(this);
				// createDataBase runs before openDataBase, and both run before the query.
				// categoryMessages closes the helper once the rows are read.
				english.createDataBase();
				english.openDataBase();
				setListAdapter(new EnglishMessagesMsgListAdapter(this, R.layout.msg_list_item,
						categoryMessages(english, R.array.english_categories, category)));
				break;
			case LOVE:
				LoveMessagesDBHelper love = new LoveMessagesDBHelper(this);
				love.createDataBase();
				love.openDataBase();
				setListAdapter(new LoveMessagesMsgListAdapter(this, R.layout.msg_list_item,
						categoryMessages(love, R.array.love_categories, category)));
				break;
			case HINDI:
				setListAdapter(new HindiMessagesMsgListAdapter(this, R.layout.msg_list_item,
						Arrays.asList(getResources().getStringArray(R.array.hindi_messages))));
				break;
			case JOKES:
				setListAdapter(new EnglishJokesMsgListAdapter(this, R.layout.msg_list_item,
						Arrays.asList(getResources().getStringArray(R.array.english_jokes))));
				break;
			// Every section number above JOKES lands here. Ordering by rowid shows favourites in
			// the order they were inserted.
			default:
				SQLiteDatabase db = new DatabaseHelperFavorite(this).getReadableDatabase();
				setListAdapter(new FavoriteMsgListAdapter(this, R.layout.fav_msg_list_item,
						messages(db.query("FavMessages", null, null, null, null, null, "rowid"))));
				db.close();
			}
		} catch (Exception e) {
			// A missing query_ method, a bad category index or a database error ends the activity
			// with this exception instead of being swallowed.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Calls the helper's query_ method named after the category's title, e.g. "Good Morning" gives
	 * query_goodmorning, then closes the helper.
	 */
	private List<String> categoryMessages(SQLiteOpenHelper helper, int titles, int category)
			throws Exception {
		// A category outside the array's range throws here. For example, "Thinking of You" becomes
		// "thinking of you", and stripping everything outside a-z gives query_thinkingofyou.
		String title = getResources().getStringArray(titles)[category];
		Method query = helper.getClass().getMethod(
				"query_" + title.toLowerCase(Locale.US).replaceAll("[^a-z]", ""), String.class,
				String[].class, String.class, String[].class, String.class, String.class,
				String.class);
		// The array of seven nulls fills the seven String parameters. The method must return a
		// Cursor that has a message column.
		List<String> list = messages((Cursor) query.invoke(helper, new Object[7]));
		helper.close();
		return list;
	}

	private List<String> messages(Cursor cursor) {
		List<String> list = new ArrayList<String>();
		while (cursor.moveToNext()) {
			// getColumnIndexOrThrow makes a cursor without a message column fail outright instead
			// of reading an invalid index.
			list.add(cursor.getString(cursor.getColumnIndexOrThrow("message")));
		}
		cursor.close();
		return list;
	}
}
