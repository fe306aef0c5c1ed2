/*
 * Takes each incoming push-message intent on the service's worker thread, reads its "message"
 * extra and posts a notification that opens MainActivity with that text as the "msg" extra. It
 * then calls GcmBroadcastReceiver.completeWakefulIntent with the same intent. The notification is
 * built and posted twice under the same ID, so the second post replaces the first.
 */
package com.obnetra.wallpaper;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.obnetra.wallpaper.activity.MainActivity;

public class GcmMessageHandler extends IntentService {
    /**
     * Every notification from this service uses this one ID, so a newer message replaces one still
     * showing instead of stacking beside it.
     */
    public static final int   notifyID      = 9001;
	private Handler handler;
	  String mes;
 
    public GcmMessageHandler() {
        super("GcmMessageHandler");
    }
 
    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }
 
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
    	Log.d("test", ""+extras);
    	// Unlike the lookup in sendNotification, this getString has no default, so mes is null
    	// when the key is absent.
    	mes=extras.getString("message");
    	Log.d("kk", ""+mes);
        sendNotification(extras);
    	  
        // Called last, after the notification is posted, with the intent this service was given.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
 
    private void sendNotification(Bundle msg) {
    	// The "" default gives an empty text rather than null when the key is missing, so the
    	// notification still posts.
    	String message= msg.getString("message", "");
    	
    	
    	Intent resultIntent = new Intent(this, MainActivity.class);
    	resultIntent.putExtra("msg", message);
    	// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across messages but
    	// replaces its "msg" extra with the newest text; FLAG_ONE_SHOT lets it fire only once.
    	PendingIntent  resultPendingIntent =PendingIntent.getActivity(this, 0,resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    	NotificationManager mNotificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    	NotificationCompat.Builder  mNotifyBuilder =new NotificationCompat.Builder(this)  .setContentTitle("Hot Bikini Girls Powered by Sunrise Media  ").setContentText(""+message).setSmallIcon(R.drawable.ic_launcher);
    	
    	mNotifyBuilder.setContentIntent(resultPendingIntent);
    	
    	
    	// The two flags are OR-ed, so the notification uses the default lights and sound but not
    	// the default vibration.
    	int defaults = 0;
    	defaults = defaults | Notification.DEFAULT_LIGHTS;
    	defaults = defaults | Notification.DEFAULT_SOUND;
    	mNotifyBuilder.setDefaults(defaults);
    	mNotifyBuilder.setContentText("" + message);
    	// Auto-cancel removes the notification when the user taps it.
    	mNotifyBuilder.setAutoCancel(true);
    	
    
    	mNotificationManager.notify(notifyID, mNotifyBuilder.build());		
    
    	Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("msg", msg);        
        PendingIntent contentIntent= PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);

        	mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        	 // This second builder repeats the first one's title, text, icon, content intent and
        	 // defaults, and its post at the end replaces the one made just above.
        	 mNotifyBuilder = new NotificationCompat.Builder(this)
            .setContentTitle("Hot Bikini Girls Powered by Sunrise Media  ")
            .setContentText("" + message)
            .setSmallIcon(R.drawable.ic_launcher);
        	 mNotifyBuilder.setContentIntent(resultPendingIntent);
           
            
             defaults = 0;
        	defaults = defaults | Notification.DEFAULT_LIGHTS;
        	defaults = defaults | Notification.DEFAULT_SOUND;
        	mNotifyBuilder.setDefaults(defaults);
        	
        	
        	mNotifyBuilder.setContentText("" + message);
        	mNotifyBuilder.setAutoCancel(true);
        	// the same notification again: it is not to alert a second time
        	mNotifyBuilder.setOnlyAlertOnce(true);
        	
        	mNotificationManager.notify(notifyID, mNotifyBuilder.build());


    }
    
}
