package com.obnetra.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.obnetra.wallpaper.activity.FragmentRecommandationActivity;
import com.obnetra.wallpaper.activity.MainActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
