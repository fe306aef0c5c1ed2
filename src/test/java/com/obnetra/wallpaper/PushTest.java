/*
 * Checks that a push broadcast reaches GcmMessageHandler as a started service, and that running
 * that service posts one notification whose tap opens MainActivity, which then shows the message
 * as a toast. A push with no message extra must still give a notification. Both tests send the
 * broadcast themselves and drain pending work with settle. They then start the service by hand
 * from the recorded intent, because Robolectric records started services instead of running them.
 */
package com.obnetra.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obnetra.wallpaper.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PushTest extends AppTest {

	@Test
	public void pushMessageBecomesANotificationThatOpensHome() throws Exception {
		signIn("free");
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.addCategory("com.obnetra.wallpaper").putExtra("message", "New wallpapers"));
		settle();
		// The receiver must pass the broadcast on as a service start; getNextStartedService takes
		// the first one recorded.
		Intent work = shadowOf(app).getNextStartedService();
		assertEquals(GcmMessageHandler.class.getName(), work.getComponent().getClassName());
		// Runs onCreate, then onStartCommand with flags 0 and start id 1, which is where the
		// handler does its work.
		Robolectric.buildService(GcmMessageHandler.class, work).create().startCommand(0, 1);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The condition asks for exactly one notification, so two posts would not meet it either.
		waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);

		// Looked up by the handler's notifyID, so the handler must post under that id.
		Notification shown = shadowOf(manager).getNotification(GcmMessageHandler.notifyID);
		assertEquals("New wallpapers", shadowOf(shown).getContentText());
		assertEquals(R.drawable.ic_launcher, shown.getSmallIcon().getResId());
		// getSavedIntent gives the intent inside the PendingIntent; launching MainActivity with it
		// must toast the same text.
		Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		Robolectric.buildActivity(MainActivity.class, tap).setup();
		assertEquals("New wallpapers", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushWithoutAMessageStillNotifies() throws Exception {
		// Only collapse_key is sent, with no message extra, so the handler meets a missing
		// message.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.addCategory("com.obnetra.wallpaper").putExtra("collapse_key", "update"));
		settle();
		Robolectric.buildService(GcmMessageHandler.class, shadowOf(app).getNextStartedService()).create()
				.startCommand(0, 1);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
	}
}
