/*
 * Runs the splash screen against the web service and checks that it registers a user, stores
 * UserId and shows the downloaded splash picture. After nine seconds of looper time it must open
 * MainActivity with 11 categories and status free. A second splash start must keep the stored
 * UserId.
 */
package com.obnetra.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.obnetra.wallpaper.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

	@Test
	public void splashRegistersShowsPictureThenOpensHome() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		settle();
		String userId = prefs.getString("UserId", null);
		// 1 when this is the first user that the service registers.
		assertEquals("1", userId);
		// asked for once registration is done, so the service knows the user
		assertNotNull(((BitmapDrawable) ((ImageView) splash.findViewById(R.id.splash_image)).getDrawable()).getBitmap());

		// Moves the main looper clock on so that the splash's delayed step to MainActivity runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		MainActivity main = next(MainActivity.class);
		GridView grid = (GridView) main.findViewById(R.id.gv_home);
		assertEquals(11, grid.getAdapter().getCount());
		assertEquals("free", prefs.getString("status", null));

		// a second start keeps the stored user
		Robolectric.buildActivity(SplashActivity.class).setup();
		settle();
		// The same id, so no second registration replaced it.
		assertEquals(userId, prefs.getString("UserId", null));
	}
}
