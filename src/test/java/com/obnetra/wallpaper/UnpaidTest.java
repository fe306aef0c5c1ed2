package com.obnetra.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnetra.wallpaper.activity.FragmentRecommandationActivity;
import com.obnetra.wallpaper.activity.MainActivity;
import com.obnetra.wallpaper.android.util.IabHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UnpaidTest extends AppTest {

	private static boolean bannerShown(android.app.Activity screen) {
		ViewGroup ads = (ViewGroup) screen.findViewById(R.id.adsContainer);
		ViewGroup banner = (ViewGroup) ads.findViewById(R.id.adView);
		return banner != null && banner.getChildCount() > 0;
	}

	@Test
	public void bannerShowsOnlyWhileFree() throws Exception {
		for (String status : new String[] { "free", "paid" }) {
			signIn(status);
			MainActivity main = launchMain();
			assertEquals(status.equals("free"), bannerShown(main));
			menu(main, R.id.action_wallpapers);
			assertEquals(status.equals("free"), bannerShown(main));
			// The first favourite opens the player screen, the third place a banner is checked.
			row((ListView) main.findViewById(R.id.list_user_favourites_songs), 0).performClick();
			assertEquals(status.equals("free"), bannerShown(next(playerActivity.class)));
			if (status.equals("paid")) {
				// For paid users the AdView must be missing from the layout, not just left empty.
				assertNull(main.findViewById(R.id.adView));
			}
		}
	}

	@Test
	public void categoriesFourToNineAreLockedWhileFree() throws Exception {
		for (String status : new String[] { "free", "paid" }) {
			signIn(status);
			GridView grid = (GridView) launchMain().findViewById(R.id.gv_home);
			for (int position = 0; position < 11; position++) {
				// Example: free at position 4 is locked, so image1 must be VISIBLE; position 10,
				// or any position while paid, expects GONE.
				boolean locked = status.equals("free") && position >= 4 && position <= 9;
				assertEquals("position " + position, locked ? View.VISIBLE : View.GONE,
						row(grid, position).findViewById(R.id.image1).getVisibility());
			}
		}
	}

	/** Taps a locked category and answers the unlock question with Yes. */
	private void unlock(GridView grid, int position) {
		row(grid, position).findViewById(R.id.image).performClick();
		settle();
		assertEquals("Would you like to unlock all categories ?", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(android.R.id.message)).getText());
		// button1 is the dialog's positive button, here Yes.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		settle();
	}

	@Test
	public void unlockPurchaseAnswersUnpaidUnlessTheStoreApproves() throws Exception {
		signIn("free");
		MainActivity main = launchMain();
		GridView grid = (GridView) main.findViewById(R.id.gv_home);
		unlock(grid, 4);
		assertEquals("Purchase Error", ShadowToast.getTextOfLatestToast());
		assertEquals("free", prefs.getString("status", null));
		assertNull(shadowOf(app).getNextStartedActivity());

		IabHelper.answerNextPurchase(IabHelper.BILLING_RESPONSE_RESULT_OK);
		unlock(grid, 4);
		assertEquals("Purchase Successful", ShadowToast.getTextOfLatestToast());
		assertEquals("paid", prefs.getString("status", null));

		// a paid user's tap opens the category once the home screen is rebuilt
		menu(main, R.id.action_home);
		// Fetched again because the rebuilt home screen holds a new grid.
		grid = (GridView) main.findViewById(R.id.gv_home);
		row(grid, 5).findViewById(R.id.image).performClick();
		settle();
		// Position 5 must open categoryId 6.
		assertEquals("6", shadowOf(app).peekNextStartedActivity().getStringExtra("categoryId"));
		next(FragmentRecommandationActivity.class);
	}

	@Test
	public void storeAnswerAlreadyOwnedSaysSo() throws Exception {
		signIn("free");
		// Any answer other than 0 fails the purchase; for 7 the app must toast Item already
		// Purchased and keep status free.
		IabHelper.answerNextPurchase(7);
		unlock((GridView) launchMain().findViewById(R.id.gv_home), 9);
		assertEquals("Item already Purchased.", ShadowToast.getTextOfLatestToast());
		assertTrue(prefs.getString("status", null).equals("free"));
	}
}
