/*
 * Lists the category titles of one section and opens MessageListActivity for the tapped one. The
 * section comes from the SECTION extra: LOVE picks the love titles and adapter, and any other
 * value, including a missing extra, falls back to English.
 */
package com.garlevio.smscollection;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * The categories of English Messages or Love Messages; a tap opens that category's messages.
 */
public class CategoryListActivity extends ListActivity {

	private int section;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		section = getIntent().getIntExtra(MessageListActivity.SECTION, MessageListActivity.ENGLISH);
		if (section == MessageListActivity.LOVE) {
			setListAdapter(new LoveMessagesMainListAdapter(this,
					getResources().getStringArray(R.array.love_categories)));
		} else {
			setListAdapter(new EnglishMessagesMainListAdapter(this,
					getResources().getStringArray(R.array.english_categories)));
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The row position is passed on as CATEGORY, so it must index the same string array that
		// MessageListActivity reads titles from.
		startActivity(new Intent(this, MessageListActivity.class)
				.putExtra(MessageListActivity.SECTION, section)
				.putExtra(MessageListActivity.CATEGORY, position));
	}
}
