/*
 * Shows one image full screen in a zoomable GestureImageView, loaded by Picasso from a URL in the
 * launching intent. It also reads the saved user id, copies Fragment_Setting.flag, and takes a
 * position, two string lists and a "j" value from the intent. Those values sit in public static
 * fields, so they outlive this instance and are shared by every instance.
 */
package com.obnetra.wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.polites.android.GestureImageView;
import com.obnetra.wallpaper.activity.Fragment_Setting;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class fullImage extends Activity {
	private String name2;
	
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	private int nextsong;
	/**
	 * Overwritten by each onCreate, and 0 when the intent has no "PositionSong" extra.
	 */
	public static int IDSpos ;
	 public GestureImageView iv;
	public static String setFlage;
	public static ArrayList<String> listIDS ;
	 public static ArrayList<String> list2IDS ;
	 public static String j;
	 private String imageUrl;
	 Bitmap bitmap;
	 private static final int SWIPE_MIN_DISTANCE = 120;
	    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
	 GoogleCloudMessaging gcm;
	 private String regid;
	private static String url = "http://webservice.example/musicappservice.asmx";	
JSONObject jsonobject;

public static String UserId = "userKey";
	   
	   private String serachresult;
	 
	 

	   @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		
			setContentView(R.layout.fullimage);
	      
	        SharedPreferences prefss=getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
			// Replaces the "userKey" initial value with the saved id, or with null before
			// registration.
			UserId =prefss.getString("UserId", null);
	        
	        iv=(GestureImageView) findViewById(R.id.fullimage);
			// Copied once at creation, so later changes to Fragment_Setting.flag are not seen
			// here.
			setFlage=Fragment_Setting.flag;
			 
		    
		     
		    Intent intent = getIntent();
		    Bundle b = intent.getExtras();
		    // With no extras, j keeps whatever value an earlier instance left in the static field.
		    if(b!=null)
		    {
		       j =(String) b.get("j");
		    
		    }
			
			Intent i = getIntent();
		    // Each list is null when its extra is absent.
		    listIDS = i.getStringArrayListExtra("IdsSong");
		    list2IDS= i.getStringArrayListExtra("Ids2Song");
		    
		 
		 			    
		  
		    Intent mIntent = getIntent();
			imageUrl = mIntent.getStringExtra("Ids2Song");
		    IDSpos = mIntent.getIntExtra("PositionSong",0);
		    // nextsong starts at the position the viewer opened on.
		    nextsong=IDSpos;
		  
		    // Picasso loads asynchronously and sets the image into iv later, after onCreate has
		    // returned.
		    Picasso.with(this).load(imageUrl).into(iv);
		   
		    
		    
		    
		}
	
	

}
