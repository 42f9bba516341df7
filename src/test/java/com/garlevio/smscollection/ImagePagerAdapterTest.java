/*
 * Checks ImagePagerAdapter.imageLoaderSetImage, which fills an ImageView and hides a progress bar
 * using either a cached file under IMAGE_DOWNLOAD_PATH or a download. A local HTTP server serves a
 * generated PNG, so the download path runs without outside network access. awaitImage pumps the
 * main looper until a drawable appears. The three cases are a cache hit, a download, and an empty
 * address with nothing cached.
 */
package com.garlevio.smscollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerAdapterTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final ProgressBar progress = new ProgressBar(context);
	private final ImageView image = new ImageView(context);

	private static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A 4x4 bitmap compressed to PNG gives a small, valid image body for both the cache file
		// and the server.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
				.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Lets the loader's threads finish and post their result, for at most ten seconds. */
	private void awaitImage() {
		// The loader's results arrive as posts to the main looper, which Robolectric runs only
		// when it is idled, so the loop sleeps and idles in turn. The deadline stops a hang if no
		// drawable is ever set.
		long end = System.currentTimeMillis() + 10000;
		while (image.getDrawable() == null && System.currentTimeMillis() < end) {
			SystemClock.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void cachedFileIsShownAndTheBarHidden() throws Exception {
		// The id passed below has spaces around ad1, and the address below is not served. The
		// expected drawable must therefore come from this file.
		File cached = new File(ImagePagerAdapter.IMAGE_DOWNLOAD_PATH + "/ad1/banner.png");
		cached.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(cached);
		out.write(png());
		out.close();

		ImagePagerAdapter.imageLoaderSetImage(context, " ad1 ", progress,
				"http://localhost/unused/banner.png", image, 0, 4, 4);

		// When the file exists, the bar is hidden at once, before the image has been set.
		assertEquals(View.INVISIBLE, progress.getVisibility());
		awaitImage();
		assertNotNull(image.getDrawable());
	}

	@Test
	public void addressIsLoadedFromTheServerAndTheBarHiddenWhenDone() throws Exception {
		final byte[] body = png();
		final AtomicInteger requests = new AtomicInteger();
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/img/", exchange -> {
			requests.incrementAndGet();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			InetSocketAddress address = server.getAddress();
			String url = "http://" + address.getHostString() + ":" + address.getPort()
					+ "/img/served.png";
			ImagePagerAdapter.imageLoaderSetImage(context, "ad2", progress, url, image, 0, 4, 4);
			// The address is set as the view's tag straight away, before the download completes.
			assertEquals(url, image.getTag());

			awaitImage();
			assertNotNull(image.getDrawable());
			assertEquals(View.INVISIBLE, progress.getVisibility());
			// A count of exactly one request shows the image is fetched only once.
			assertEquals(1, requests.get());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void noFileAndAnEmptyAddressLeaveAllAsItWas() {
		ImagePagerAdapter.imageLoaderSetImage(context, "ad3", progress, "", image, 0, 4, 4);

		// With no cached file and an empty address, nothing changes: the bar stays visible, and
		// the view has no tag and no drawable.
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertNull(image.getTag());
		assertNull(image.getDrawable());
	}
}
