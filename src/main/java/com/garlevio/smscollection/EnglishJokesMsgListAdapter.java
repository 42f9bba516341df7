/*
 * Shows a list of message strings as rows and wires each row's icons to actions on that row's
 * string. The actions are opening a favourite screen, sending the text through the system share,
 * sending it to one of two apps fixed by package name, and copying it to the clipboard. getView
 * reuses a recycled row when one is passed in, rebinds the text, icons and listeners for the new
 * position, and replays a slide-in animation on every bind.
 */
package com.garlevio.smscollection;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from listItems; the superclass gets the same list, so its count decides which
 * positions getView is asked for.
 */
public class EnglishJokesMsgListAdapter extends ArrayAdapter<String> {
	private Context mContext;
	private ArrayList<String> arrayList = new ArrayList<String>();
	private List<String> listItems;

	public EnglishJokesMsgListAdapter(Context context, int textViewResourceId,
			ArrayList<String> objects) {
		super(context, textViewResourceId, objects);
		this.mContext = context;
		// Both fields hold the caller's list itself, not a copy, so later changes to that list are
		// seen by the row text and the click handlers.
		arrayList = objects;
		listItems = objects;
	}

	public EnglishJokesMsgListAdapter(Context context, int resource,
			List<String> objects) {
		super(context, resource, objects);
		this.mContext = context;
		// This constructor sets only listItems; arrayList keeps the empty list from its
		// initialiser.
		listItems = objects;
	}

	@SuppressLint({ "InflateParams", "ResourceAsColor" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; a new one is inflated with no parent, so the
		// ListView's layout parameters are not applied to its root.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.msg_list_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.msgListText);
		// position indexes listItems directly and must be below its size, or get throws
		// IndexOutOfBoundsException.
		tv.setText(listItems.get(position));

		 ImageView shareImage = (ImageView)
		 convertView.findViewById(R.id.shareImage);
		 shareImage.setBackgroundResource(R.drawable.sb_english_joke);
		
		 ImageView favoriteImage = (ImageView)
		 convertView.findViewById(R.id.favoriteImage);
		 favoriteImage.setBackgroundResource(R.drawable.fb_english_joke);

		// Listeners are set on every bind, replacing those a recycled row carried for its old
		// position; each one reads listItems when clicked, so the text used is whatever sits at
		// that index then.
		favoriteImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The text travels under the extra key Message, and the receiving activity has to
				// read it by that exact name.
				Intent intent = new Intent(mContext, AddFavoriteActivity.class);
				intent.putExtra("Message", listItems.get(position));
				mContext.startActivity(intent);
			}
		});

		shareImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// No package is set, so the system offers every app that accepts a plain-text
				// send.
				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
				i.setType("text/plain");
				mContext.startActivity(i);
			}
		});

		ImageView whatsappImage = (ImageView) convertView
				.findViewById(R.id.whatsappImage);

		whatsappImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
				i.setType("text/plain");
				// Limiting the intent to one package makes startActivity throw
				// ActivityNotFoundException when that app is absent; the catch turns this into a
				// toast instead of a crash.
				i.setPackage("com.whatsapp");
				try {
					mContext.startActivity(i);
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(mContext, "Please Install WhatsApp",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		ImageView facebook = (ImageView) convertView
				.findViewById(R.id.facebook);

		facebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
				i.setType("text/plain");
				// Same pattern as the previous icon, with a different fixed package and toast
				// text.
				i.setPackage("com.facebook.orca");
				try {
					mContext.startActivity(i);
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(mContext,
							"Please Install Facebook Messenger",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		ImageView copyImage = (ImageView) convertView.findViewById(R.id.copy);
		copyImage.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					int sdk = Build.VERSION.SDK_INT;
					// Below API level 11 only the text-only android.text.ClipboardManager exists;
					// from level 11 on, the android.content version takes a ClipData labelled
					// Copied Text.
					if (sdk < Build.VERSION_CODES.HONEYCOMB) {
						ClipboardManager clipboard = (ClipboardManager) mContext
								.getSystemService(Context.CLIPBOARD_SERVICE);
						clipboard.setText(listItems.get(position));
						Toast.makeText(mContext,
								"Message copied to Clipboard",
								Toast.LENGTH_LONG).show();
					} else {
						android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext
								.getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("Copied Text",
								listItems.get(position));
						clipboard.setPrimaryClip(clip);
						Toast.makeText(mContext,
								"Message copied to Clipboard",
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception ex) {

				}
			}
		});

		convertView
				.setBackgroundResource(R.drawable.listview_selector_even);

		if (convertView != null) {
			Animation animation = null;

			// Stopping any animation still running on a recycled row before starting the new one
			// makes each bind play the slide-in from its beginning.
			convertView.clearAnimation();
			animation = AnimationUtils
					.loadAnimation(getContext(), R.anim.abc_slide_in_bottom);
			convertView.startAnimation(animation);
		}

		return convertView;
	}
}
