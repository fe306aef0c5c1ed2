package com.obnetra.wallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/** Hands a received push message to GcmMessageHandler, keeping the device awake meanwhile. */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ComponentName comp = new ComponentName(context.getPackageName(),
				GcmMessageHandler.class.getName());
		startWakefulService(context, intent.setComponent(comp));
	}
}
