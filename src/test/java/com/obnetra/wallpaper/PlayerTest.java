package com.obnetra.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obnetra.wallpaper.activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlayerTest extends AppTest {
	private MainActivity main;

	/** Opens the detail screen from the given row of the recommendation (or favourites) list. */
	private playerActivity open(int button, int position) {
		main.findViewById(button).performClick();
		settle();
		row((ListView) main.findViewById(R.id.list_user_favourites_songs), position).performClick();
		return next(playerActivity.class);
	}

	private static String title(playerActivity player) {
		return ((TextView) player.findViewById(R.id.toolbar_title)).getText().toString();
	}

	private static int likeArt(playerActivity player) {
		return shadowOf(player.findViewById(R.id.iv_player_like).getBackground()).getCreatedFromResId();
	}

	/** A finger moving across the picture: from fromX to toX, or a tap when they are equal. */
	private void drag(playerActivity player, float fromX, float toX) {
		View picture = player.findViewById(R.id.iv_player_main_image);
		long t = SystemClock.uptimeMillis();
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		if (fromX != toX) {
			picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		}
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 200, 0));
		settle();
	}

	@Test
	public void detailShowsWallpaperRatingAndFavouriteAndTogglesTheFavourite() throws Exception {
		String user = signIn("free");
		webservice.invokeWebMethod("{songId:6,userId:" + user + ",rating:3}", "wsSongAddRating", "json");
		main = launchMain();
		playerActivity player = open(R.id.btn_recommandationlist, 3);
		assertEquals("High Ridge", title(player));
		assertNotNull(((ImageView) player.findViewById(R.id.iv_player_main_image)).getDrawable());
		assertEquals(3f, ((RatingBar) player.findViewById(R.id.ratingBar)).getRating(), 0);
		assertEquals(R.drawable.like_icon, likeArt(player));

		player.findViewById(R.id.iv_player_like).performClick();
		settle();
		assertEquals(R.drawable.like_icon_main, likeArt(player));
		player = open(R.id.btn_favourites, 0);
		assertEquals("High Ridge", title(player));
		assertEquals(R.drawable.like_icon_main, likeArt(player));

		player.findViewById(R.id.iv_player_like).performClick();
		settle();
		main.findViewById(R.id.btn_favourites).performClick();
		settle();
		assertEquals(0, ((ListView) main.findViewById(R.id.list_user_favourites_songs)).getAdapter().getCount());
	}

	@Test
	public void onlyTheUsersOwnRatingIsStored() throws Exception {
		String user = signIn("free");
		webservice.invokeWebMethod("{songId:3,userId:" + user + ",rating:2.5}", "wsSongAddRating", "json");
		main = launchMain();
		RatingBar stars = (RatingBar) open(R.id.btn_recommandationlist, 1).findViewById(R.id.ratingBar);
		// showing the stored rating sends none back
		assertTrue(webservice.invokeWebMethod("{userId:" + user + ",songId:3}", "wsSongGetDataForUser", "json")
				.contains("\"Rating\":\"2.5\""));
		long t = SystemClock.uptimeMillis();
		float lastStar = stars.getWidth() - 1;
		stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, lastStar, 1, 0));
		stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, lastStar, 1, 0));
		settle();
		playerActivity again = open(R.id.btn_recommandationlist, 1);
		assertEquals(5f, ((RatingBar) again.findViewById(R.id.ratingBar)).getRating(), 0);
	}

	@Test
	public void nextAndPreviousStopAtTheEndsOfTheList() throws Exception {
		signIn("free");
		main = launchMain();
		playerActivity player = open(R.id.btn_recommandationlist, 0);
		View next = player.findViewById(R.id.iv_next);
		View prev = player.findViewById(R.id.iv_prev);
		prev.performClick();
		assertEquals("Blue Lagoon", title(player));
		next.performClick();
		assertEquals("Palm Shore", title(player));
		drag(player, 300, 20); // swipe left
		assertEquals("Red Horizon", title(player));
		drag(player, 20, 300); // swipe right
		assertEquals("Palm Shore", title(player));
		for (int i = 0; i < 6; i++) {
			next.performClick();
		}
		assertEquals("Open Water", title(player));
		assertEquals("11", playerActivity.j);
		settle();
		assertNotNull(((ImageView) player.findViewById(R.id.iv_player_main_image)).getDrawable());
	}

	@Test
	public void detailActionsAndNavigation() throws Exception {
		signIn("free");
		main = launchMain();
		playerActivity player = open(R.id.btn_recommandationlist, 4);

		confirm(player.findViewById(R.id.iv_player_setwallpaper));
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		confirm(player.findViewById(R.id.iv_player_download));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Hot Wallpaper/Deep Woods.jpg").length() > 0);
		player.findViewById(R.id.iv_next).performClick();
		settle();
		confirm(player.findViewById(R.id.iv_player_download));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Hot Wallpaper/Open Water.jpg").length() > 0);
		player.findViewById(R.id.iv_player_share).performClick();
		assertEquals(Intent.ACTION_SEND, shadowOf(app).getNextStartedActivity().getAction());

		drag(player, 100, 100); // a tap opens the full view
		fullImage full = next(fullImage.class);
		ImageView picture = (ImageView) full.findViewById(R.id.fullimage);
		waitFor(() -> picture.getDrawable() != null);

		player.findViewById(R.id.search).performClick();
		next(MainActivity.class);
		player.findViewById(R.id.back).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void aWallpaperThatFailsToLoadShowsNoEarlierOneAndIsNeitherSetNorSaved() throws Exception {
		signIn("free");
		main = launchMain();
		playerActivity player = open(R.id.btn_recommandationlist, 0);
		server.stop();
		player.findViewById(R.id.iv_next).performClick();
		settle();
		assertEquals("Palm Shore", title(player));
		ImageView picture = (ImageView) player.findViewById(R.id.iv_player_main_image);
		assertNull(((BitmapDrawable) picture.getDrawable()).getBitmap());

		confirm(player.findViewById(R.id.iv_player_setwallpaper));
		assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		confirm(player.findViewById(R.id.iv_player_download));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Hot Wallpaper/Palm Shore.jpg").exists());
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
