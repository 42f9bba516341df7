/*
 * Checks the favourites flow from end to end. AddFavoriteActivity writes into FavMessages, the
 * favourites section lists those rows in insertion order, and each row's delete button asks for
 * confirmation before removing anything. The first test's empty count shows that each test starts
 * with no stored favourites.
 */
package com.garlevio.smscollection;

import static com.garlevio.smscollection.AppScreens.messages;
import static com.garlevio.smscollection.AppScreens.shown;
import static com.garlevio.smscollection.AppScreens.tap;
import static com.garlevio.smscollection.AppScreens.tapSection;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	/**
	 * Position of the favourites section in the launcher list. Any number above JOKES reaches
	 * MessageListActivity's default branch.
	 */
	private static final int MY_FAVORITES = 4;

	private static void save(String message) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFavoriteActivity.class)
				.putExtra("Message", message);
		// isFinishing proves that onCreate called finish after the insert.
		assertTrue(Robolectric.buildActivity(AddFavoriteActivity.class, intent).setup().get()
				.isFinishing());
	}

	private static List<String> stored() {
		return messages(new DatabaseHelperFavorite(RuntimeEnvironment.getApplication())
				.getReadableDatabase(), "FavMessages");
	}

	private static void answerDelete(ListActivity screen, int row, int button) {
		// Tapping delete opens a dialog. The chosen button is clicked, then the main looper is
		// idled so the deletion and list refresh run before the asserts.
		tap(screen, row, R.id.deleteImage);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void addFavoriteStoresTheMessageAndFinishes() {
		// The quotes and apostrophe check that the text reaches the table unchanged.
		save("It's a \"quoted\" message");

		assertEquals(Arrays.asList("It's a \"quoted\" message"), stored());
		assertEquals("Message added to Favorites", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myFavoritesShowsTheSavedMessagesInOrder() throws Exception {
		assertEquals(0, tapSection(MY_FAVORITES).getListAdapter().getCount());

		save("first");
		save("second");

		assertEquals(Arrays.asList("first", "second"), shown(tapSection(MY_FAVORITES)));
	}

	@Test
	public void confirmedDeleteRemovesOnlyThatMessageThenTheLastOne() throws Exception {
		save("first");
		save("second");
		ListActivity screen = tapSection(MY_FAVORITES);

		// Row 0 is deleted twice. The first delete leaves "second", which then becomes row 0 and
		// is removed, so both the table and the adapter end up empty.
		answerDelete(screen, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("second"), stored());
		assertEquals(Arrays.asList("second"), shown(screen));

		answerDelete(screen, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, stored().size());
		assertEquals(0, screen.getListAdapter().getCount());
	}

	@Test
	public void cancelledDeleteKeepsTheMessage() throws Exception {
		save("stays");
		ListActivity screen = tapSection(MY_FAVORITES);

		// BUTTON_NEGATIVE must leave both the stored rows and the shown list untouched.
		answerDelete(screen, 0, AlertDialog.BUTTON_NEGATIVE);

		assertEquals(Arrays.asList("stays"), stored());
		assertEquals(Arrays.asList("stays"), shown(screen));
	}
}
