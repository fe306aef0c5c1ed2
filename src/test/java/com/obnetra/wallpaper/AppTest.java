package com.obnetra.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.obnetra.wallpaper.activity.Fragment_Setting;
import com.obnetra.wallpaper.activity.MainActivity;

import example.webservice.MusicAppService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app under Robolectric against the web service stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected MusicAppService server;
	protected Application app;
	protected SharedPreferences prefs;
	private final ThreadPoolExecutor tasks = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());

	@Before
	public void startService() throws Exception {
		server = MusicAppService.start(0);
		System.setProperty("webservice.url", server.url());
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("MyPrefsFile", 0);
		Fragment_Setting.flag = "64";
	}

	@After
	public void stopService() {
		server.stop();
		tasks.shutdownNow();
	}

	/** Runs the main looper until it and the app's background tasks are quiet. */
	protected void settle() {
		waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty()
				&& shadowOf(Looper.getMainLooper()).isIdle());
	}

	/** Taps the views, then waits, with the main looper held, until the tasks they start have run. */
	protected void tapAndRunTasksOnly(int tasksStarted, View... views) throws InterruptedException {
		long done = tasks.getCompletedTaskCount() + tasksStarted;
		long end = System.currentTimeMillis() + 15000;
		for (View view : views) {
			view.performClick();
		}
		while (tasks.getCompletedTaskCount() < done) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/**
	 * Stops the service. While the returned socket is open, its port answers each request two
	 * seconds late with data that is no picture.
	 */
	protected ServerSocket slowPicturesThatDoNotDecode() throws IOException {
		server.stop();
		final ServerSocket socket = new ServerSocket(URI.create(server.url()).getPort(), 50,
				InetAddress.getByName("127.0.0.1"));
		Thread answers = new Thread(() -> {
			try {
				while (true) {
					Socket client = socket.accept();
					Thread.sleep(2000);
					client.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Type: application/octet-stream"
							+ "\r\n\r\nno picture").getBytes("UTF-8"));
					client.close();
				}
			} catch (Exception closed) {
			}
		});
		answers.setDaemon(true);
		answers.start();
		return socket;
	}

	/** Runs the main looper, letting the clock go on, until done holds. */
	protected void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A user registered with the service, stored as the app stores it, in the given state. */
	protected String signIn(String status) throws Exception {
		String reply = webservice.invokeWebMethod("{\"appDevId\":\"28\",\"googleDeviceId\":\"t\"}",
				"wsUserRegistration", "json");
		String userId = new JSONObject(reply).getString("UserId");
		prefs.edit().putString("UserId", userId).putString("status", status).commit();
		return userId;
	}

	protected MainActivity launchMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		return main;
	}

	/** Builds the activity that the app last started, checking its class. */
	protected <T extends Activity> T next(Class<T> type) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Picks an item of MainActivity's options menu, then lets the new screen load. */
	protected void menu(MainActivity main, int item) {
		shadowOf(main).clickMenuItem(item);
		settle();
	}

	protected static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps the given view, then Yes in the dialog that it opens. */
	protected void confirm(View view) {
		view.performClick();
		settle();
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		settle();
	}
}
