/*
 * Renders each message string in the list as a msg_list_item row that shows the text next to image
 * buttons acting on that same string. Each click handler reads listItems at the row's position
 * when it fires. Favoriting, plain sharing, sending to one of two fixed packages and copying to
 * the clipboard therefore all use the text at that index. Rows are recycled, and each bind
 * replaces the listeners and restarts a slide-in animation.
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

public class HindiMessagesMsgListAdapter extends ArrayAdapter<String> {

	/**
	 * Used to inflate rows, start every intent the buttons send, and show the toasts.
	 */
	private Context mContext;
	private ArrayList<String> arrayList = new ArrayList<String>();
	/**
	 * The list getView reads from. It is the same list object handed to the superclass, so the
	 * adapter and this field share contents.
	 */
	private List<String> listItems;

	public HindiMessagesMsgListAdapter(Context pContext, int pResource,
			ArrayList<String> pArrayList) {
		super(pContext, pResource, pArrayList);
		mContext = pContext;
		arrayList = pArrayList;
		listItems = pArrayList;
	}

	/**
	 * getView reads listItems, which both constructors set to the list passed to the superclass.
	 */
	public HindiMessagesMsgListAdapter(Context pContext, int pResource,
			List<String> pItems) {
		super(pContext, pResource, pItems);
		mContext = pContext;
		listItems = pItems;
	}

	@SuppressLint({ "InflateParams", "ResourceAsColor" })
	@Override
	public View getView(final int position, View view, ViewGroup pParent) {

		// Only a fresh row is inflated, with a null parent, so the root's layout_* attributes from
		// XML are not applied. A recycled row keeps its old text and listeners until the lines
		// below overwrite them.
		if (view == null) {
			LayoutInflater li = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = li.inflate(R.layout.msg_list_item, null);
		}
		TextView tv = (TextView) view.findViewById(R.id.msgListText);
		// position must be below listItems.size(), or get throws IndexOutOfBoundsException.
		tv.setText(listItems.get(position));

		ImageView shareImage = (ImageView) view.findViewById(R.id.shareImage);
		shareImage.setBackgroundResource(R.drawable.sb_hindi);

		ImageView favoriteImage = (ImageView) view.findViewById(R.id.favoriteImage);
		favoriteImage.setBackgroundResource(R.drawable.fb_hindi);
		
		// setOnClickListener replaces any earlier listener, so a recycled row always acts on this
		// bind's position. For example, a row first shown for index 2 and rebound to index 9
		// favorites index 9's text.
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
				// Implicit ACTION_SEND of plain text with no target package, so the system picks
				// or offers a handler.
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
				shareIntent.setType("text/plain");
				
				mContext.startActivity(shareIntent);
			}
		});		
		
		ImageView whatsAppImage = (ImageView) view.findViewById(R.id.whatsappImage);		
		whatsAppImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent whatsappIntent = new Intent();
				whatsappIntent.setAction(Intent.ACTION_SEND);
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
				whatsappIntent.setType("text/plain");
				// Limiting the intent to one package makes startActivity throw
				// ActivityNotFoundException when that package is not installed, which the catch
				// turns into a long toast.
				whatsappIntent.setPackage("com.whatsapp");
				try {
					mContext.startActivity(whatsappIntent);	
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext,"Please Install WhatsApp", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		
		ImageView fbImage = (ImageView) view.findViewById(R.id.facebook);		
		fbImage.setOnClickListener(new View.OnClickListener() {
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
					// Below API 11 only android.text.ClipboardManager exists, and it takes plain
					// text directly. From API 11 the text is wrapped in a ClipData labelled
					// "Copied Text". The outer catch drops any exception, so a failed copy shows
					// no toast.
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
		
		// Every row gets the same background regardless of position.
		view.setBackgroundResource(R.drawable.listview_selector_even);
		  if (view != null) {
			  // clearAnimation stops a slide-in still running from an earlier bind of this
			  // recycled row, so fast scrolling restarts the animation rather than layering a
			  // second one.
			  view.clearAnimation();
		      Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.abc_slide_in_bottom);
		      view.startAnimation(animation);
		    }
		return view;
	}	
}
