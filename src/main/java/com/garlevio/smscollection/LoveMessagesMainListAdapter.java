/*
 * Backs a list of titles from a String array. Each entry becomes a main_list_item row with the
 * title, a fixed arrow drawable and a slide-in animation that replays every time the row is bound.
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

public class LoveMessagesMainListAdapter extends BaseAdapter {

	Activity context;
	String[] list;

	public LoveMessagesMainListAdapter(Activity context, String[] str) {
		this.context = context;
		this.list = str;
	}

	@Override
	public int getCount() {
		// list must be non-null; positions run from 0 to length-1, and getItemId returns the
		// position unchanged.
		return this.list.length;
	}

	@Override
	public Object getItem(int item) {
		return this.list[item];
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int index, View view, ViewGroup parent) {

		// A recycled row is reused as it is; only its text, background and arrow are reset below.
		if (view == null) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = li.inflate(R.layout.main_list_item, null);
		}

		TextView tv = (TextView) view.findViewById(R.id.mainListText);
		tv.setText((String) getItem(index));

		view.setBackgroundResource(R.drawable.listview_selector_even);
		ImageView arrow = (ImageView) view.findViewById(R.id.arrowImage);
		ImageView badge = (ImageView) view.findViewById(R.id.new_image);
		
		arrow.setBackgroundResource(R.drawable.arrow_love);	
		
		if (view != null) {
			// Stops any animation left from a previous bind before replaying the slide-in.
			view.clearAnimation();
			Animation animation = AnimationUtils.loadAnimation(context,R.anim.abc_slide_in_bottom);
			view.startAnimation(animation);
		}
		
		
		return view;
	}
}
