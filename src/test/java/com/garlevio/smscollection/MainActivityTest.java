/*
 * Checks the launcher. The banner pager holds ten pages, the section list shows five titles, and
 * tapping the banner on the selected page starts a view intent for that banner's store page.
 */
package com.garlevio.smscollection;

import static com.garlevio.smscollection.AppScreens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithTheCarouselAndTheFiveSections() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		ListView sections = (ListView) activity.findViewById(R.id.sections);

		assertEquals(10, pager.getAdapter().getCount());
		assertEquals(5, sections.getAdapter().getCount());
		assertEquals("English Messages", sections.getAdapter().getItem(0));
		assertEquals("My Favorites", sections.getAdapter().getItem(4));
	}

	@Test
	public void bannerTapOpensThatBannersStorePage() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Moving to page 1 without animation, then idling the looper, makes the pager lay that
		// page out at the current scroll position.
		pager.setCurrentItem(1, false);
		shadowOf(activity.getMainLooper()).idle();

		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// The pager also keeps neighbouring pages as children. Only the child whose left edge
			// equals the scroll offset is the visible page, so only that one is clicked.
			if (page.getLeft() == pager.getScrollX()) {
				page.findViewById(R.id.image_holder).performClick();
			}
		}

		Intent opened = nextStarted();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.garlevio.hangman",
				opened.getDataString());
	}
}
