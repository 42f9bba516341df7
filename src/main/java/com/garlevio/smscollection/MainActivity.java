/*
 * Launcher screen that fills a banner pager and the section list, then routes taps on sections.
 * Positions up to LOVE go through CategoryListActivity. Every later position opens
 * MessageListActivity directly, which reads the same number as its SECTION.
 */
package com.garlevio.smscollection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Launcher: the banner carousel above the list of sections. English and Love Messages open their
 * category lists; the other sections open their message lists straight away.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(this, pager.getLayoutParams().height,
				pager.getLayoutParams().width));
		ListView sections = (ListView) findViewById(R.id.sections);
		sections.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.sections)));
		sections.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The check relies on ENGLISH and LOVE being the two lowest section numbers, so the order
		// of R.array.sections must match MessageListActivity's constants. For example, position 2
		// goes straight to the HINDI list with no category step.
		Class<?> screen = position <= MessageListActivity.LOVE ? CategoryListActivity.class
				: MessageListActivity.class;
		startActivity(new Intent(this, screen).putExtra(MessageListActivity.SECTION, position));
	}
}
