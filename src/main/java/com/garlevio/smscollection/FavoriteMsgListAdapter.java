/*
 * Shows saved favorite messages in rows of the fav_msg_list_item layout and lets the user share,
 * copy or delete each one. getView rebinds a new or recycled row to listItems at the given
 * position and attaches fresh click listeners. The share, WhatsApp, Messenger and copy listeners
 * read the row's text at click time. The delete icon goes through createAndShowAlertDialog, whose
 * Yes handler removes the message from the FavMessages table via DatabaseHelperFavorite, then
 * removes it from listItems and calls notifyDataSetChanged so the list redraws. Each bound row
 * restarts a slide-in animation.
 */
package com.garlevio.smscollection;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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

public class FavoriteMsgListAdapter extends ArrayAdapter<String> {

	private Context mContext;
	/**
	 * The same list object handed to ArrayAdapter, so removing from it in the delete handler
	 * changes what the adapter shows once notifyDataSetChanged runs.
	 */
	private List<String> listItems;
	private ArrayList<String> arrayList = new ArrayList<String>();

	public FavoriteMsgListAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
		mContext = context;
		listItems = objects ;
	}
	
	@SuppressLint({ "InflateParams", "ResourceAsColor" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Only a null convertView triggers inflation; recycled rows skip this and are rebound
		// below.
		if (view == null) {
			LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.fav_msg_list_item, null);
			
		}
		TextView textView = (TextView) view.findViewById(R.id.msgListText);
		textView.setText(listItems.get(position)); 
		
		ImageView shareImage = (ImageView) view.findViewById(R.id.shareImage);
		shareImage.setBackgroundResource(R.drawable.sb_my_favorites);
		
		ImageView deleteImage = (ImageView) view.findViewById(R.id.deleteImage);
		// Uses the platform's built-in delete drawable rather than an app resource.
		deleteImage.setBackgroundResource(android.R.drawable.ic_delete);
		
		// Listeners are reattached on every bind so they hold the current position; after a
		// deletion the list is redrawn and each row gets its shifted position.
		deleteImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createAndShowAlertDialog(position);
			}
		});
	    
	    shareImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No target package is set, so any installed app that accepts ACTION_SEND with
				// text/plain can handle it.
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
				// setPackage limits resolution to WhatsApp; if it is missing, startActivity throws
				// ActivityNotFoundException and a toast asks the user to install it.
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
				// Same flow as the WhatsApp handler, restricted to the Messenger package with its
				// own install prompt.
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
				// Any exception while copying is caught, so a failed copy ends silently with no
				// toast.
				try{
					 int sdk = android.os.Build.VERSION.SDK_INT;
						// Below API 11 the older android.text.ClipboardManager takes plain text;
						// from API 11 on, the text goes in as a ClipData labelled "Copied Text".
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
	    
	    // Reapplied on every bind so recycled rows match new ones.
	    view.setBackgroundResource(R.drawable.listview_selector_even);
	    
	    if(view != null) {
	    	// Runs on every bind, so rows slide in again whenever they are rebound; clearAnimation
	    	// first cancels any animation still running on a recycled row.
	    	Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_in_bottom);
	    	view.clearAnimation();
	    	view.startAnimation(animation);
	    }
		return view;
	  }

	/**
	 * Asks for confirmation before deleting the favorite at position; nothing is changed until Yes
	 * is pressed, and Cancel only dismisses the dialog.
	 */
	private void createAndShowAlertDialog(final int position) {
		AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
		adb.setTitle("Favorite Status");
		adb.setMessage("Are you Sure you want to Delete the status ?");
		adb.setPositiveButton(android.R.string.yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// A new helper and writable database are opened for each confirmation and
						// closed once the delete has run.
						DatabaseHelperFavorite databaseHelperFavorite = new DatabaseHelperFavorite(mContext);
						SQLiteDatabase db = databaseHelperFavorite.getWritableDatabase();
						// With more than one item in the list, every row whose message column
						// equals this text is deleted, so duplicate copies of the text all go;
						// with one item or fewer, the delete has no where clause and empties the
						// whole FavMessages table.
						if(listItems.size()>1) {
							 String message = listItems.get(position);
							 message.replace("'", "'");
							 db.delete("FavMessages", "message=?", new String[] {message});
						}
						else {
							db.delete("FavMessages", null, null);
						}
						db.close();
						// Removing the item and then notifying makes the ListView rebuild its
						// rows, so the deleted row disappears and later rows move up one position.
						listItems.remove(position);
						notifyDataSetChanged();
					}
				});
		adb.setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog ad = adb.create();
		ad.show();

	}

}
