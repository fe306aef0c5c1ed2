package com.obnetra.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obnetra.wallpaper.activity.FragmentRecommandationActivity;
import com.obnetra.wallpaper.activity.Fragment_Setting;
import com.obnetra.wallpaper.activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeScreenTest extends AppTest {

	@Test
	public void categoryGridShowsEachCategoryAndOpensItsWallpapers() throws Exception {
		signIn("free");
		GridView grid = (GridView) launchMain().findViewById(R.id.gv_home);
		assertEquals(11, grid.getAdapter().getCount());
		ImageView picture = (ImageView) row(grid, 0).findViewById(R.id.image);
		waitFor(() -> picture.getDrawable() != null);

		row(grid, 2).findViewById(R.id.image).performClick();
		assertEquals("3", shadowOf(app).peekNextStartedActivity().getStringExtra("categoryId"));
		next(FragmentRecommandationActivity.class);

		row(grid, 0).findViewById(R.id.image).performClick();
		FragmentRecommandationActivity category = next(FragmentRecommandationActivity.class);
		GridView wallpapers = (GridView) category.findViewById(R.id.gv_category);
		assertEquals(3, wallpapers.getAdapter().getCount()); // Beaches holds three
		row(wallpapers, 1).findViewById(R.id.image).performClick();
		playerActivity player = next(playerActivity.class);
		assertEquals("White Sand", ((TextView) player.findViewById(R.id.toolbar_title)).getText());
		assertEquals("2", playerActivity.j);
	}

	@Test
	public void listsShowRowsInBothScreensAndNoFavouritesAtFirst() throws Exception {
		String user = signIn("free");
		webservice.invokeWebMethod("{songId:1,userId:" + user + ",rating:4}", "wsSongAddRating", "json");
		MainActivity main = launchMain();
		for (int screen : new int[] { R.id.action_home, R.id.action_wallpapers }) {
			menu(main, screen);
			ListView list = (ListView) main.findViewById(R.id.list_user_favourites_songs);
			main.findViewById(R.id.btn_favourites).performClick();
			settle();
			assertEquals(0, list.getAdapter().getCount());
			main.findViewById(R.id.btn_recommandationlist).performClick();
			settle();
			assertEquals(6, list.getAdapter().getCount());
			android.view.View first = row(list, 0);
			assertEquals("Blue Lagoon", ((TextView) first.findViewById(R.id.tv_songtitle)).getText());
			assertEquals("Ana Ruiz", ((TextView) first.findViewById(R.id.tv_singer)).getText());
			assertEquals(4f, ((RatingBar) first.findViewById(R.id.ratingBar)).getRating(), 0);
			ImageView picture = (ImageView) first.findViewById(R.id.iv_image);
			waitFor(() -> picture.getDrawable() != null);
		}
	}

	@Test
	public void tabsTappedInQuickSuccessionEachBindTheirOwnRows() throws Exception {
		signIn("free");
		MainActivity main = launchMain();
		for (int screen : new int[] { R.id.action_home, R.id.action_wallpapers }) {
			menu(main, screen);
			ListView list = (ListView) main.findViewById(R.id.list_user_favourites_songs);
			tapAndRunTasksOnly(2, main.findViewById(R.id.btn_favourites), main.findViewById(R.id.btn_recommandationlist));
			ListAdapter before = list.getAdapter();
			for (int i = 0; i < 100 && list.getAdapter() == before; i++) {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
			assertEquals(0, list.getAdapter().getCount()); // the favourites, bound first
			settle();
			assertEquals(6, list.getAdapter().getCount());
		}
	}

	@Test
	public void rowActionsSetWallpaperDownloadAndShareInBothScreens() throws Exception {
		signIn("free");
		MainActivity main = launchMain();
		File saved = new File(Environment.getExternalStorageDirectory(), "Hot Wallpaper/Red Horizon.jpg");
		for (int screen : new int[] { R.id.action_home, R.id.action_wallpapers }) {
			menu(main, screen);
			main.findViewById(R.id.btn_recommandationlist).performClick();
			settle();
			android.view.View redHorizon = row((ListView) main.findViewById(R.id.list_user_favourites_songs), 2);

			confirm(redHorizon.findViewById(R.id.tv_ringtone));
			assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

			saved.delete();
			confirm(redHorizon.findViewById(R.id.download));
			assertTrue(saved.length() > 0);
			confirm(redHorizon.findViewById(R.id.tv_download));
			assertEquals(" This Image is Already Downloaded....", ShadowToast.getTextOfLatestToast());

			redHorizon.findViewById(R.id.share).performClick();
			Intent sent = shadowOf(app).getNextStartedActivity();
			if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
				sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
			}
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)
					.contains("https://play.google.com/store/apps/details?id=com.obnetra.wallpaper"));

			main.findViewById(R.id.rl_moreapp2).performClick();
			Intent store = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertTrue(store.getDataString().startsWith("https://play.google.com/store/search?q="));
		}
	}

	@Test
	public void bitRateChosenInSettingsGoesWithTheNextRequests() throws Exception {
		signIn("free");
		MainActivity main = launchMain();
		menu(main, R.id.action_settings);
		((RadioButton) main.findViewById(R.id.rb_128)).performClick();
		assertEquals("128", Fragment_Setting.flag);

		menu(main, R.id.action_home);
		main.findViewById(R.id.btn_recommandationlist).performClick();
		settle();
		row((ListView) main.findViewById(R.id.list_user_favourites_songs), 0).performClick();
		assertTrue(shadowOf(app).peekNextStartedActivity().getStringExtra("SongPath").endsWith("bitRate=128"));
		next(playerActivity.class);
		assertEquals("128", playerActivity.setFlage);
	}
}
