/*
 * Backs a list screen with a fixed array of strings, one row per element, with the array index
 * used as both position and item id.
 */
package com.garlevio.smscollection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class EnglishMessagesMainListAdapter extends BaseAdapter {

	/**
	 * Held by reference, and getCount reads its length on each call, so the array must not be
	 * null.
	 */
	String[] list;
	Activity context;

	public EnglishMessagesMainListAdapter(Activity context, String[] list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list.length;
	}

	public Object getItem(int position) {
		return list[position];
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A row is inflated, without a parent, only when no recycled row is offered; recycled
			// rows are rebound below.
			convertView = inflater.inflate(R.layout.main_list_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.mainListText);

		tv.setText((String) getItem(position));
		ImageView img = (ImageView) convertView.findViewById(R.id.arrowImage);
		ImageView newImage = (ImageView) convertView.findViewById(R.id.new_image);
		img.setBackgroundResource(R.drawable.arrow_english);
		convertView.setBackgroundResource(R.drawable.listview_selector_even);
		if (convertView != null) {
			Animation animation = null;

			// Clearing before starting restarts the slide-in each time a row is bound, including
			// recycled rows scrolled back into view.
			convertView.clearAnimation();
			animation = AnimationUtils.loadAnimation(context,
					R.anim.abc_slide_in_bottom);
			convertView.startAnimation(animation);
		}
		return convertView;
	}
}
