/*
 * Binds a list of message strings to rows of the msg_list_item layout, one row per string, and
 * lets each row's icons act on that row's text. getView reuses a recycled row when one is passed
 * in and fills in the text and icons. It then attaches fresh click listeners that read listItems
 * at the row's position when tapped: one opens AddFavoriteActivity with the text, one sends it as
 * plain text to any app, two send it only to WhatsApp or Facebook Messenger, and one copies it to
 * the clipboard. Each bound row also restarts a slide-in animation.
 */
package com.garlevio.smscollection;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class EnglishMessagesMsgListAdapter extends ArrayAdapter<String> {

	/**
	 * Used to inflate rows, fetch system services and start activities from the click handlers.
	 */
	private Context mContext;
	private List<String> listItems;
	private ArrayList<String> arrayList = new ArrayList<String>();

	/**
	 * Like the List constructor, objects is passed to the superclass and kept in listItems for
	 * getView; it is also kept in arrayList.
	 */
	public EnglishMessagesMsgListAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
		super(context, textViewResourceId, objects);
		mContext = context;
		arrayList = objects ;
		listItems = objects ;
	}
	
	/**
	 * listItems is the same list passed to the superclass, so changes to it show up after
	 * notifyDataSetChanged.
	 */
	public EnglishMessagesMsgListAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
		mContext = context;
		listItems = objects ;
	}
	
	@SuppressLint({ "InflateParams", "ResourceAsColor" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// convertView is null only when the ListView has no recycled row to hand back; otherwise
		// the old row is rebound by the steps below.
		if (view == null) {
			LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.msg_list_item, null);
			
		}
		// Everything from here on runs for new and recycled rows alike, so a recycled row shows
		// the text for the current position, not the one it showed before.
		TextView textView = (TextView) view.findViewById(R.id.msgListText);
		textView.setText(listItems.get(position)); 
		
		ImageView shareImage = (ImageView) view.findViewById(R.id.shareImage);
		shareImage.setBackgroundResource(R.drawable.sb_english);
		
		ImageView favoriteImage = (ImageView) view.findViewById(R.id.favoriteImage);
		favoriteImage.setBackgroundResource(R.drawable.fb_english);
	    
	    // Listeners are replaced on every bind and capture this call's position, so a recycled row
	    // never acts on the item it used to display.
	    favoriteImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, AddFavoriteActivity.class);
				intent.putExtra("Message", listItems.get(position));
				mContext.startActivity(intent);
			}
		});
	    
	    shareImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No target package is set, so any installed app that accepts ACTION_SEND with
				// text/plain can receive the message.
				Intent sharingIntent = new Intent();
				sharingIntent.setAction(Intent.ACTION_SEND);
				sharingIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
				sharingIntent.setType("text/plain");
				mContext.startActivity(sharingIntent);
			}
		});
	    
	    ImageView whatsapp = (ImageView) view.findViewById(R.id.whatsappImage);
	    whatsapp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent();
				sharingIntent.setAction(Intent.ACTION_SEND);
				sharingIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
				sharingIntent.setType("text/plain");
				// setPackage limits resolution to that one app; if it is not installed,
				// startActivity throws ActivityNotFoundException and the toast below is shown
				// instead.
				sharingIntent.setPackage("com.whatsapp");
				try {
					mContext.startActivity(sharingIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext, "Please Install WhatsApp", Toast.LENGTH_LONG).show();
				}
				
				
			}
		});
	    
	    ImageView facebook = (ImageView) view.findViewById(R.id.facebook);
	    facebook.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent();
				sharingIntent.setAction(Intent.ACTION_SEND);
				sharingIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
				sharingIntent.setType("text/plain");
				// Same flow as the WhatsApp handler, but restricted to the Messenger package and
				// with its own install prompt.
				sharingIntent.setPackage("com.facebook.orca");
				try {
					mContext.startActivity(sharingIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
				}
				
				
			}
		});
	    
	    ImageView copy = (ImageView) view.findViewById(R.id.copy);
	    copy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any exception thrown while copying is caught here, so a failed copy ends without
				// a toast.
				try{
					 int sdk = android.os.Build.VERSION.SDK_INT;
						// Below API 11 only android.text.ClipboardManager exists and takes plain
						// text; from API 11 on, the text is stored as a ClipData labelled "Copied
						// Text".
						if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
						    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE); 
						    clipboard.setText(listItems.get(position));
						    Toast.makeText(mContext, "Message copied to Clipboard", Toast.LENGTH_LONG).show();
						} else {
						    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE); 
						    android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", listItems.get(position));
						    clipboard.setPrimaryClip(clip);
						    Toast.makeText(mContext, "Message copied to Clipboard", Toast.LENGTH_LONG).show();
						}
				} catch (Exception e) {
					}
						
				    }
	    	
	    
	    });
	    
	    // Set on every bind so recycled rows end up with the same background as new ones.
	    view.setBackgroundResource(R.drawable.listview_selector_even);
	    
	    if(view != null) {
	    	// Runs on every bind, so rows scrolled back into view slide in again; clearAnimation
	    	// first stops any animation still running on a recycled row.
	    	Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_in_bottom);
	    	view.clearAnimation();
	    	view.startAnimation(animation);
	    }
		return view;
	  }
}
