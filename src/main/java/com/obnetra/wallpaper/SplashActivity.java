/*
 * Shows a splash screen for nine seconds, then opens MainActivity and finishes. Each launch writes
 * "Paid" under six keys in the "MyInappPref" preferences. With no user id saved in "MyPrefsFile",
 * it starts a push registration task and a web registration task, and the second one stores the
 * returned UserId and then loads the picture. Otherwise the picture is loaded at once. Loading
 * asks the web service for app data, downloads the first result's picturePath and shows the
 * bitmap. The background tasks share the fields regid, serachresult and us.
 */
package com.obnetra.wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.obnetra.wallpaper.activity.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class SplashActivity extends Activity {
	private ImageView iv;
	private String serachresult;
	JSONObject jsonobject;
	private String name2;
Context cn; 
/**
 * Passed to gcm.register as the sender ID.
 */
String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
GoogleCloudMessaging gcm;
public static final String MY_PREFS_NAME = "MyPrefsFile";	
	private static String url = "http://webservice.example/musicappservice.asmx";	
	private String regid;
	/**
	 * The preferences are read and written under the literal key "UserId", not under this
	 * constant's value, and the local variables named UserId shadow it.
	 */
	public static final String UserId = "userKey";
	private String us;
	 
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_splash);
		
		iv= (ImageView)findViewById(R.id.splash_image);
		SharedPreferences prefss=getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
		// Null until a registration has stored an id, and that null chooses the registration
		// branch below.
		String UserId =prefss.getString("UserId", null);

		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyInappPref", 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("Glamour_Fantasy", "Paid"); // Storing string
		editor.putString("Naughty_Chicks", "Paid");
		editor.putString("Poolside_Beauties", "Paid");
		editor.putString("Seductive_Babes", "Paid");
		editor.putString("Spicy_Models", "Paid");
		editor.putString("Strapless_Girls", "Paid");
		// commit() writes before returning and runs on the UI thread; the same six values are
		// rewritten on every launch.
		editor.commit(); 
		if(UserId==null){
		getRegId();	
		// the splash picture is asked for once registration has stored the user id
		registration("");
		}
		else{
			
			splashscreen("");
		}

		/*Handle the splash screen transition.*/
		new Handler().postDelayed(new Runnable() {

	        @Override
	        public void run() {
	            // Runs 9000 ms after onCreate whether or not the picture has arrived; finish()
	            // keeps the splash off the back stack.
	            Intent i = new Intent(SplashActivity.this, MainActivity.class);
	            startActivity(i);
	            finish();
	        }
	    }, 9000);
		
	}	
	
	public void getRegId(){
		
		new AsyncTask<Void, Void, String>(){

		@Override
		protected String doInBackground(Void... params) {
			String msg = "";

            try {
                // The instance is created once and kept on the activity for later calls.
                if (gcm == null) {
                    gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
                }
                // Blocks on the network; if it throws, regid keeps its previous value.
                regid = gcm.register(PROJECT_NUMBER);
                msg = "Device registered, registration ID=" + regid;

                Log.d("GCM",msg);


            } catch (IOException ex) {

                // onPostExecute ignores the returned text, so an error is only visible as an
                // unchanged regid.
                msg = "Error :" + ex.getMessage();
            }
            return msg;

		}

		@Override
		protected void onPostExecute(String msg) {

		}

	}.execute(null, null, null);

}	

	private  void registration(String name){
		// The editor is obtained on the UI thread and committed from the background task below.
		SharedPreferences.Editor editor=getSharedPreferences(MY_PREFS_NAME,Context.MODE_PRIVATE).edit();	
		new AsyncTask<String, Void, String>(){
			ImageView temp;
			 
			public void splashscreen(ImageView bmImage) {
			  this.temp=bmImage;
			}
			 
			@Override
			protected String doInBackground(String... url) {
				
			 
				try {
					
					// For example, regid "abc" gives {"appDevId":"28","googleDeviceId":"abc"}.
					String jsonformatorder="{\"appDevId\":\"28\",\"googleDeviceId\":\""+regid+"\"}";
					System.out.println("Hello");
					Log.d("Response", ""+jsonformatorder);
					// Any exception is swallowed here, leaving serachresult as it was, so the
					// parse below can fail.
					serachresult=webservice.invokeWebMethod(jsonformatorder, "wsUserRegistration", "json");	
					
				} catch (Exception e) {
				}
				// Any failure here, such as a null response, bad JSON or a missing UserId, skips
				// the commit silently, and the next launch takes the registration path again.
				try {
					
				    JSONObject json_data = new
				    JSONObject(serachresult.toString());
				   	         us=json_data.getString("UserId");
				   	        Log.d("Response", us);
				   
				   	        editor.putString("UserId",us);    		    	
	    		     	editor.commit();
				}catch (Exception e) {}
				
				return null;
				
				
				

			} 
			@Override
			protected void onPostExecute(String msg) {
				// Runs on the UI thread whether or not an id was stored; splashscreen then reads
				// it from the preferences.
				SplashActivity.this.splashscreen("");
			}
			   
		}.execute(null, null, null);
	}
	private  void splashscreen(String name){
		// Read on the UI thread before the task starts, and captured by the anonymous task.
		String UserId =getSharedPreferences(MY_PREFS_NAME,Context.MODE_PRIVATE).getString("UserId", null);
		
		new AsyncTask<String, Void, Bitmap>(){
		 
			 
			ImageView temp;
			 
			public void splashscreen(ImageView bmImage) {
			  this.temp=bmImage;
			}
			 
			@Override
			protected Bitmap doInBackground(String... url) {
			 
				try {
					Log.d("GCM","nora");
					// Keys are unquoted; for example, id 57 gives {appDevId:28,userId:57}.
					String jsonformatorder="{appDevId:28,userId:"+UserId+"}";
					
			        
					
					serachresult=webservice.invokeWebMethod(jsonformatorder, "wsAppGetData", "json");
				
					Log.d("Response", UserId);
		 				} catch (Exception e) {
				}
				Bitmap picture = null;
				try {
					
				    JSONObject json1 = new
				    JSONObject(serachresult.toString());
				    JSONArray jArray = json1.getJSONArray("Result");	

				             // Only the first result is used, and an empty array throws, which
				             // leaves picture null.
				             JSONObject c = jArray.getJSONObject(0);
				       
			              us=c.getString("picturePath");
				        
				      
				      
				       // The stream is opened and decoded on the background thread.
				       InputStream in = (InputStream) new URL(us).getContent();
				        picture = BitmapFactory.decodeStream(in);
				        in.close();

				            
				}catch (Exception e) {}

				return picture;
				
				
				

			} 
			@Override
			protected void onPostExecute(Bitmap msg) {
				// Runs on the UI thread; any failure above arrives here as a null bitmap.
				iv.setImageBitmap(msg); 
				
			}
			   
		}.execute(null, null, null);
	}
}
