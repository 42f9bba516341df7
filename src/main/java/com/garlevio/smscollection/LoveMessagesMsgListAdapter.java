/*
 * Binds a list of message strings to msg_list_item rows drawn with the sb_love and fb_love button
 * images, one row per index. Each button's click handler reads listItems at the row's position
 * when clicked. Favoriting, plain sharing, sending to one of two fixed packages and copying to the
 * clipboard all act on that row's current text. Recycled rows get fresh listeners and a restarted
 * slide-in animation on each bind.
 */
package com.garlevio.smscollection;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

public class LoveMessagesMsgListAdapter extends ArrayAdapter<String> {

	/**
	 * Context used for inflating rows, starting every intent the buttons send, and showing toasts.
	 */
	private Context mContext;
	private ArrayList<String> arrayList = new ArrayList<String>();
	/**
	 * The list getView reads. It is the same object passed to the superclass, so both see the same
	 * contents.
	 */
	private List<String> listItems;

	public LoveMessagesMsgListAdapter(Context pContext, int pResource,
			ArrayList<String> pArrayList) {
		super(pContext, pResource, pArrayList);
		mContext = pContext;
		arrayList = pArrayList;
		listItems = pArrayList;
	}

	/**
	 * Both constructors set listItems, which getView requires.
	 */
	public LoveMessagesMsgListAdapter(Context pContext, int pResource,
			List<String> pItems) {
		super(pContext, pResource, pItems);
		mContext = pContext;
		listItems = pItems;
	}

	@SuppressLint({ "InflateParams", "ResourceAsColor" })
	@Override
	public View getView(final int position, View view, ViewGroup pParent) {

		// Only a fresh row is inflated, with a null parent, so the root's XML layout_* attributes
		// are not applied. A recycled row keeps stale text and listeners until the lines below
		// reset them.
		if (view == null) {
			LayoutInflater li = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = li.inflate(R.layout.msg_list_item, null);
		}
		TextView tv = (TextView) view.findViewById(R.id.msgListText);
		// position must be below listItems.size(), or get throws IndexOutOfBoundsException.
		tv.setText(listItems.get(position));

		ImageView shareImage = (ImageView) view.findViewById(R.id.shareImage);
		shareImage.setBackgroundResource(R.drawable.sb_love);

		ImageView favoriteImage = (ImageView) view.findViewById(R.id.favoriteImage);
		favoriteImage.setBackgroundResource(R.drawable.fb_love);
		
		// Each bind replaces the row's previous listener, so the captured position is always the
		// current one. For example, a row recycled from index 4 to index 11 favorites index 11's
		// text.
		favoriteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(mContext,AddFavoriteActivity.class);
				i.putExtra("Message", listItems.get(position));
				mContext.startActivity(i);
			}
		});
		
		shareImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Implicit ACTION_SEND of plain text with no package set, so the system chooses or
				// offers a handler.
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
				shareIntent.setType("text/plain");
				
				mContext.startActivity(shareIntent);
			}
		});		
		
		ImageView whatsappImage = (ImageView) view.findViewById(R.id.whatsappImage);
		whatsappImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent whatsappIntent = new Intent();
				whatsappIntent.setAction(Intent.ACTION_SEND);
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
				whatsappIntent.setType("text/plain");
				// Fixing the package makes startActivity throw ActivityNotFoundException when that
				// app is absent, and the catch reports this with a long toast.
				whatsappIntent.setPackage("com.whatsapp");
				try {
					mContext.startActivity(whatsappIntent);	
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext,"Please Install WhatsApp", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		
		ImageView faceBookImage = (ImageView) view.findViewById(R.id.facebook);
		faceBookImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent fbIntent = new Intent();
				fbIntent.setAction(Intent.ACTION_SEND);
				fbIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
				fbIntent.setType("text/plain");
				fbIntent.setPackage("com.facebook.orca");
				try {
					mContext.startActivity(fbIntent);	
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext,"Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		
		ImageView copy = (ImageView) view.findViewById(R.id.copy);
		copy.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				try {
					// Below API 11 the older android.text.ClipboardManager takes plain text
					// directly. From API 11 the text goes in a ClipData labelled "Copied Text".
					// Any exception is swallowed by the outer catch, so a failed copy shows no
					// toast.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
						android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext
								.getSystemService(Context.CLIPBOARD_SERVICE);
						clipboard.setText(listItems.get(position));
						Toast.makeText(mContext, "Message copied to Clipboard",
								Toast.LENGTH_LONG).show();
					} else {
						android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext
								.getSystemService(Context.CLIPBOARD_SERVICE);
						android.content.ClipData clip = android.content.ClipData
								.newPlainText("Copied Text", listItems.get(position));
						clipboard.setPrimaryClip(clip);

						Toast.makeText(mContext, "Message copied to Clipboard",
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
				}
			}
		});
		
		// Every row gets the same background whatever its position.
		view.setBackgroundResource(R.drawable.listview_selector_even);
		  if (view != null) {
			  // Clearing first stops a slide-in still running from this recycled row's previous
			  // bind, so the new animation starts cleanly.
			  view.clearAnimation();
		      Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.abc_slide_in_bottom);
		      view.startAnimation(animation);
		    }
		return view;
	}	
}
