/*
 * Feeds a paging carousel with a fixed set of banner drawables, each tied by index to a store URL
 * that a tap opens after logging a select-content analytics event. instantiateItem inflates a
 * page, attaches it to the container and returns the page view itself as the key; isViewFromObject
 * matches that key by identity and destroyItem removes it. A separate static helper loads an image
 * into an ImageView. It prefers a file already saved under an external-storage folder, otherwise
 * downloads through the shared Universal Image Loader singleton, and hides a progress bar once
 * loading ends.
 */
package com.garlevio.smscollection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class ImagePagerAdapter extends PagerAdapter {
	

	
	/**
	 * Parallel to mURL: the banner at index i opens mURL[i]. getCount uses this array's length, so
	 * mURL needs at least as many entries (both hold ten). Otherwise a tap throws
	 * ArrayIndexOutOfBoundsException inside the click handler's try.
	 */
	private int[] mImages = { 
			R.drawable.banner_applock,
			R.drawable.banner_hangman,
			R.drawable.banner_lovemessage,
			R.drawable.banner_messagehub,
			R.drawable.banner_paitbrush, 
			R.drawable.banner_photopaint, 
			R.drawable.banner_punjabimessage,
			R.drawable.banner_photosketch, 
			R.drawable.banner_smscollection,
			R.drawable.banner_statusmessage,
	};
	
	/**
	 * Every entry must contain "id=" for the analytics item name built in the click handler.
	 */
	private String[] mURL = { 
			"https://play.google.com/store/apps/details?id=com.garlevio.applock",
			"https://play.google.com/store/apps/details?id=com.garlevio.hangman",
			"https://play.google.com/store/apps/details?id=com.garlevio.db.lovemessages",
			"https://play.google.com/store/apps/details?id=com.garlevio.db.smscollection",
			"https://play.google.com/store/apps/details?id=com.garlevio.paintme",
			"https://play.google.com/store/apps/details?id=com.garlevio.paintforwhatsapp",
			"https://play.google.com/store/apps/details?id=com.garlevio.db.punjabimessages",
			"https://play.google.com/store/apps/details?id=com.garlevio.photosketch",
			"https://play.google.com/store/apps/details?id=com.garlevio.smscollection",
			"https://play.google.com/store/apps/details?id=com.garlevio.db.EnglishStatusCollection",			
	};
	
	

	private Context mContext;

	private int IMG_WD;
	private int IMG_HT;
	private FirebaseAnalytics mFirebaseAnalytics;

	public ImagePagerAdapter(Context pContext, int pHt, int pWd) {
		mContext = pContext;
		this.IMG_HT = pHt;
		this.IMG_WD = pWd;
		// getInstance returns the app-wide analytics instance, so every adapter logs to the same
		// stream.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
	}

	@Override
	public int getCount() {
		return mImages.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		// Pages are keyed by their own root view, so identity is enough to match a child view to
		// its item.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast requires the root of view_image_loader_carousel to be a RelativeLayout; any
		// other root type throws ClassCastException when a page is discarded.
		container.removeView((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Inflated with a null parent so it is not yet attached; addView below attaches it.
		View pic = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.view_image_loader_carousel, null);
		ProgressBar pbar = (ProgressBar) pic.findViewById(R.id.progress);
		ImageView imageView = (ImageView) pic.findViewById(R.id.image_holder);
		ViewGroup.LayoutParams pr = imageView.getLayoutParams();
		// Both dimensions set to MATCH_PARENT together with FIT_XY stretch the banner to fill the
		// page, ignoring its aspect ratio.
		pr.width = ViewGroup.LayoutParams.MATCH_PARENT;
		pr.height = ViewGroup.LayoutParams.MATCH_PARENT;
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(mImages[position]);

		// The page must be added to the container here, because PagerAdapter expects
		// instantiateItem to have added the view it returns.
		container.addView(pic, 0);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					String url = mURL[position];

					Bundle params = new Bundle();
					// ITEM_ID is the page index as text, e.g. "3" for the fourth banner.
					params.putString(FirebaseAnalytics.Param.ITEM_ID, "" + position);
					// Keeps the text from "id=" onward, e.g. "id=com.garlevio.hangman"; a URL without
					// "id=" would make indexOf return -1 and substring throw, caught below.
					params.putString(FirebaseAnalytics.Param.ITEM_NAME, url.substring(url.indexOf("id=")));
					params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Image");
					mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

					Log.i("DIP", "AD URL : " + url);
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					// mContext need not be an Activity, and starting an activity from a
					// non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(i);

				} catch (Exception e) {
					// Any failure in the handler, including no app able to view the URL, is only
					// logged under the tag "DIP".
					Log.e("DIP", e.getMessage());
				}
			}
		});

		return pic;
	}

	/**
	 * Evaluated once at class load from the external storage root. imageLoaderSetImage builds its
	 * cached-file paths under this folder.
	 */
	public static final String IMAGE_DOWNLOAD_PATH = Environment
			.getExternalStorageDirectory() + "/flames";
	public static final String ADVERTISEMENT_DIR = "ad";

	public static void imageLoaderSetImage(Context pContext, String pObjAdId,
			final ProgressBar pObjProgressBar, String pImgUrl,
			final ImageView pImageView, int pIntLoadingImg, int pIntImgHeight,
			int pIntImgWidth) {
		// The file name is everything after the last '/'. For example, a URL ending in
		// "/ads/b.png" with ad id " 7 " gives IMAGE_DOWNLOAD_PATH + "/7/b.png", since trim drops
		// the id's spaces.
		String lStrImgFileName = pImgUrl.substring(pImgUrl.lastIndexOf('/') + 1);
		String lStrPath = IMAGE_DOWNLOAD_PATH + "/"
				+ pObjAdId.trim() + "/" + lStrImgFileName;
		File lObjFile = new File(lStrPath);

		DisplayImageOptions objImgOpt = new DisplayImageOptions.Builder()
				.showImageOnLoading(pIntLoadingImg).cacheInMemory(true)
				.cacheOnDisk(true).build();

		ImageLoaderConfiguration.Builder lObjBuilder = new ImageLoaderConfiguration.Builder(
				pContext);
		// Memory and disk caches are each capped at 20971520 bytes (20 MiB), with ten loader
		// threads.
		lObjBuilder.memoryCache(
				new UsingFreqLimitedMemoryCache(
						20971520)).threadPoolSize(10);
		lObjBuilder.diskCacheSize(20971520);
		lObjBuilder.defaultDisplayImageOptions(objImgOpt);
		ImageLoaderConfiguration lObjConfig = lObjBuilder.build();
		// ImageLoader is a process-wide singleton that is initialised once. Only the first call's
		// configuration takes effect; later calls build one and drop it.
		if (!ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().init(lObjConfig);

		if (lObjFile.exists()) {
			ImageLoader.getInstance().displayImage("file://" + lStrPath,
					pImageView);
			if (pObjProgressBar != null)
				if (pObjProgressBar.getVisibility() == android.view.View.VISIBLE)
					pObjProgressBar.setVisibility(android.view.View.INVISIBLE);
		} else {

			// The empty-URL check sits only on the network branch, and it returns with the
			// progress bar left as it was.
			if (pImgUrl == null || pImgUrl.length() <= 0) {
				return;
			}

			pImageView.setTag(pImgUrl);

			// Failure, completion and cancellation each hide the progress bar if it is visible.
			// Start, failure and cancellation are also logged as warnings.
			final ImageLoadingListener imgLoadComplLstnr = new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
					Log.w("onLoadingStarted", "onLoadingStarted");
				}

				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
					Log.w("onLoadingFailed", "onLoadingFailed");

					if (pObjProgressBar != null)
						if (pObjProgressBar.getVisibility() == android.view.View.VISIBLE)
							pObjProgressBar
									.setVisibility(android.view.View.INVISIBLE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					if (pObjProgressBar != null)
						if (pObjProgressBar.getVisibility() == android.view.View.VISIBLE)
							pObjProgressBar
									.setVisibility(android.view.View.INVISIBLE);

				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					Log.w("onLoadingCancelled", "onLoadingCancelled");

					if (pObjProgressBar != null)
						if (pObjProgressBar.getVisibility() == android.view.View.VISIBLE)
							pObjProgressBar
									.setVisibility(android.view.View.INVISIBLE);
				}
			};

			// Passing objImgOpt explicitly keeps memory and disk caching on even when the
			// singleton was initialised by an earlier call's configuration.
			ImageLoader.getInstance().displayImage(pImgUrl, pImageView,
					objImgOpt, imgLoadComplLstnr);
		}
	}
}
