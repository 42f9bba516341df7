/*
 * Checks each message section against its source. English and Love categories are compared with
 * rows of the database assets, and Hindi and Jokes with their string arrays. It also covers the
 * four list adapters and each row's share, copy, favourite and messaging-app buttons. Positions
 * follow the launcher's section order and each category list's order, so reordering either
 * resource changes which table a test reaches.
 */
package com.garlevio.smscollection;

import static com.garlevio.smscollection.AppScreens.messages;
import static com.garlevio.smscollection.AppScreens.nextStarted;
import static com.garlevio.smscollection.AppScreens.shown;
import static com.garlevio.smscollection.AppScreens.tap;
import static com.garlevio.smscollection.AppScreens.tapCategory;
import static com.garlevio.smscollection.AppScreens.tapSection;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageSectionsTest {

	/**
	 * These match MessageListActivity's section constants by value.
	 */
	private static final int ENGLISH = 0, LOVE = 1, HINDI = 2, JOKES = 3;

	/** The rows of one table of a shipped asset, read straight from a copy of that file. */
	private static List<String> assetRows(String asset, String table) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// SQLiteDatabase opens files by path, so the asset stream is first copied out to a
		// temporary file.
		File copy = File.createTempFile(asset, ".db");
		InputStream in = context.getAssets().open(asset);
		OutputStream out = new FileOutputStream(copy);
		byte[] buffer = new byte[4096];
		// read returns -1 at the end of the stream, which ends the loop. A non-empty buffer never
		// yields 0 bytes.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		out.close();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		// messages reads the rows in rowid order and closes the database.
		return messages(db, table);
	}

	private static List<String> array(int id) {
		return Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(id));
	}

	@Test
	public void englishCategoryShowsThatTablesMessages() throws Exception {
		ListActivity categories = tapSection(ENGLISH);
		// The English section has 53 categories. Position 4's title must lead through the query_
		// name lookup to the GOOD_MORNING table.
		assertEquals(53, categories.getListAdapter().getCount());

		List<String> shown = shown(tapCategory(ENGLISH, 4));

		assertEquals(assetRows("msgcollection", "GOOD_MORNING"), shown);
		assertEquals(2, shown.size());
	}

	@Test
	public void loveCategoryShowsThatTablesMessages() throws Exception {
		// The Love section has 11 categories, so position 10 below is the last one.
		assertEquals(11, tapSection(LOVE).getListAdapter().getCount());

		List<String> shown = shown(tapCategory(LOVE, 10));

		assertEquals(assetRows("lovemessages", "THINKING_OF_YOU"), shown);
		assertEquals(2, shown.size());
	}

	@Test
	public void hindiMessagesAndEnglishJokesShowTheirArrays() throws Exception {
		// Hindi and Jokes have no category step, because tapSection opens their message lists
		// directly.
		assertEquals(array(R.array.hindi_messages), shown(tapSection(HINDI)));
		assertEquals(array(R.array.english_jokes), shown(tapSection(JOKES)));
	}

	@Test
	public void msgListAdaptersBuiltFromAnArrayListShowItsRows() {
		Context context = RuntimeEnvironment.getApplication();
		// All four adapters share one mutable ArrayList, and each must render row 1's text in
		// msgListText.
		ArrayList<String> rows = new ArrayList<String>(Arrays.asList("first", "second"));
		List<ArrayAdapter<String>> adapters = Arrays.<ArrayAdapter<String>>asList(
				new EnglishMessagesMsgListAdapter(context, R.layout.msg_list_item, rows),
				new LoveMessagesMsgListAdapter(context, R.layout.msg_list_item, rows),
				new HindiMessagesMsgListAdapter(context, R.layout.msg_list_item, rows),
				new EnglishJokesMsgListAdapter(context, R.layout.msg_list_item, rows));
		for (ArrayAdapter<String> adapter : adapters) {
			assertEquals(2, adapter.getCount());
			// A null convertView makes getView inflate a fresh row under the given parent.
			TextView text = (TextView) adapter.getView(1, null, new ListView(context))
					.findViewById(R.id.msgListText);
			assertEquals("second", text.getText().toString());
		}
	}

	@Test
	public void twoCategoriesOpenedInTurnShowTheirOwnRows() throws Exception {
		// Positions 0 and 52 are the first and last English categories, and Love position 0
		// follows them. Each opened screen must show its own table, not rows left from a previous
		// screen.
		assertEquals(assetRows("msgcollection", "LOVE"), shown(tapCategory(ENGLISH, 0)));
		assertEquals(assetRows("msgcollection", "WISE"), shown(tapCategory(ENGLISH, 52)));
		assertEquals(assetRows("lovemessages", "ROMANTIC"), shown(tapCategory(LOVE, 0)));
	}

	@Test
	public void rowActionsShareCopyFavoriteAndAskForWhatsApp() throws Exception {
		// One screen for each adapter type: two database categories and the two array sections.
		List<ListActivity> screens = Arrays.asList(tapCategory(ENGLISH, 1),
				tapCategory(LOVE, 2), tapSection(HINDI),
				tapSection(JOKES));
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		for (ListActivity screen : screens) {
			// With activity checking off, startActivity records intents even when nothing resolves
			// them, so the share and favourite intents can be read back.
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
			String text = (String) screen.getListAdapter().getItem(1);

			tap(screen, 1, R.id.shareImage);
			Intent share = nextStarted();
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals("text/plain", share.getType());
			assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));

			tap(screen, 1, R.id.copy);
			// Copy is checked through the clipboard's primary clip, since it starts no intent.
			assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

			tap(screen, 1, R.id.favoriteImage);
			Intent favorite = nextStarted();
			assertEquals(AddFavoriteActivity.class.getName(), favorite.getComponent().getClassName());
			assertEquals(text, favorite.getStringExtra("Message"));

			// With no app that takes the targeted intent, as on a phone without WhatsApp.
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
			// With checking on, the targeted intent has nowhere to go. The row then shows the
			// install toast and starts nothing, so nextStarted returns null.
			tap(screen, 1, R.id.whatsappImage);
			assertEquals("Please Install WhatsApp", ShadowToast.getTextOfLatestToast());
			assertEquals(null, nextStarted());
		}
	}
}
