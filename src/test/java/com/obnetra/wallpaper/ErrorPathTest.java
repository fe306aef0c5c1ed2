package com.obnetra.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.obnetra.wallpaper.activity.FragmentRecommandationActivity;
import com.obnetra.wallpaper.activity.MainActivity;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ErrorPathTest extends AppTest {

	@Test
	public void serverDownLeavesEmptyScreensWithoutCrashing() throws Exception {
		server.stop();
		Robolectric.buildActivity(SplashActivity.class).setup();
		settle();
		assertNull(prefs.getString("UserId", null));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		MainActivity main = next(MainActivity.class);
		assertEquals(0, ((GridView) main.findViewById(R.id.gv_home)).getAdapter().getCount());
		menu(main, R.id.action_wallpapers);
		assertEquals(0, ((ListView) main.findViewById(R.id.list_user_favourites_songs)).getAdapter().getCount());
		FragmentRecommandationActivity category = Robolectric.buildActivity(FragmentRecommandationActivity.class,
				new android.content.Intent().putExtra("categoryId", "1")).setup().get();
		settle();
		assertEquals(0, ((GridView) category.findViewById(R.id.gv_category)).getAdapter().getCount());
	}

	@Test
	public void downloadWhoseNameLeavesTheFolderSavesNothing() throws Exception {
		signIn("free");
		MainActivity main = launchMain();
		Home_screen home = (Home_screen) main.getSupportFragmentManager().findFragmentById(R.id.container);
		HashMap<String, String> song = new HashMap<String, String>();
		String picture = server.url().replace("musicappservice.asmx", "pictures/red.png");
		for (String key : new String[] { "TAG_songId", "TAG_songPath", "TAG_artistName", "TAG_rating" }) {
			song.put(key, "1");
		}
		song.put("TAG_songName", "../outside");
		song.put("TAG_picturePath", picture);
		song.put("TAG_lyricsImagePath", picture);
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		rows.add(song);
		ListView list = (ListView) main.findViewById(R.id.list_user_favourites_songs);
		list.setAdapter(home.new favouriteSongAdapter(main, rows));

		confirm(row(list, 0).findViewById(R.id.download));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "outside.jpg").exists());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // data that is no picture decodes to null
	public void homePicturesThatFailLeaveTheScreenFreeAndSaveNothing() throws Exception {
		failingPicturesIn(R.id.action_home);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // data that is no picture decodes to null
	public void wallpapersScreenPicturesThatFailLeaveTheScreenFreeAndSaveNothing() throws Exception {
		failingPicturesIn(R.id.action_wallpapers);
	}

	/**
	 * After a wallpaper is set from the list: a download with the service gone, then set wallpaper
	 * and download of a picture that comes late and does not decode.
	 */
	private void failingPicturesIn(int screen) throws Exception {
		signIn("free");
		MainActivity main = launchMain();
		menu(main, screen);
		main.findViewById(R.id.btn_recommandationlist).performClick();
		settle();
		ListView list = (ListView) main.findViewById(R.id.list_user_favourites_songs);
		confirm(row(list, 0).findViewById(R.id.ringtone));
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertNotNull(wallpaper);
		int toasts = ShadowToast.shownToastCount();
		View redHorizon = row(list, 2);
		File saved = new File(Environment.getExternalStorageDirectory(), "Hot Wallpaper/Red Horizon.jpg");

		server.stop();
		confirm(redHorizon.findViewById(R.id.download));
		assertFalse(saved.exists());

		ServerSocket late = slowPicturesThatDoNotDecode();
		for (int action : new int[] { R.id.ringtone, R.id.download }) {
			redHorizon.findViewById(action).performClick();
			settle();
			long start = System.currentTimeMillis();
			ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
			shadowOf(Looper.getMainLooper()).idle(); // the answer runs, but not the background tasks
			assertTrue("the screen waited for the picture", System.currentTimeMillis() - start < 1000);
			settle();
		}
		late.close();
		assertFalse(saved.exists());
		assertSame(wallpaper, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals(toasts, ShadowToast.shownToastCount());
	}
}
