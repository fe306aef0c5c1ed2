package com.obnetra.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.obnetra.wallpaper.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command, not a test (surefire runs it only when named with -Dtest=StartApp): the
 * launcher activity runs under Robolectric, the host, against the web service stand-in; the home
 * screen's categories are printed and the screen is saved as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		MainActivity main = next(MainActivity.class);
		GridView grid = (GridView) main.findViewById(R.id.gv_home);
		waitFor(() -> grid.getChildCount() > 0
				&& ((ImageView) grid.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pictures fade in
		System.out.println("Home screen categories:");
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			System.out.println("  " + ((Map<?, ?>) grid.getAdapter().getItem(i)).get("TAG_cat_name"));
		}
		View screen = main.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved as " + png.getAbsolutePath());
	}
}
