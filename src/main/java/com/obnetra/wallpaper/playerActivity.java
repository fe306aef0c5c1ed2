/*
 * Shows one image from a list passed in the launching intent and lets the user move through that
 * list, rate the image, mark it as a favourite, share a link, save it to external storage or set
 * it as the wallpaper. The current item is held in the static id j and the index pos, which
 * nextsong mirrors. Each move updates these, then SettingBannerToPlayer and favouritewebservice
 * start background tasks that call webservice.invokeWebMethod with a JSON-like request built from
 * UserId, j and setFlage. The image task leaves the decoded picture in bitmap for the wallpaper
 * and save dialogs, and the favourite task leaves the flag in result and the rating in setRate for
 * the like button and rating bar.
 */
package com.obnetra.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.OnSwipeTouchListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obnetra.wallpaper.activity.Fragment_Setting;
import com.obnetra.wallpaper.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class playerActivity extends ActionBarActivity {
	private String serachresult;
	private ImageView like;
	private ImageView share;
	private ImageView mainImage;
	private ImageView download;
	public long mCurrentPlayTime;
	private ImageView nextSong;
	private ImageView prevSong;
	/**
	 * Index of the current item in list. Every navigation path keeps it equal to pos, and the
	 * boundary checks compare against it.
	 */
	private int nextsong;
	/**
	 * Last decoded image, or null when the latest load failed. The wallpaper and save actions both
	 * return early on null.
	 */
	private Bitmap bitmap;
	private float setRate;
	private String UserId;
	public static final String MyPREFERENCES = "MyRecentPrefs";
	private String gg;

	public static final String MY_PREFS_NAME = "MyPrefsFile";
	Boolean Count;
	/**
	 * Favourite flag for the current item. favouritewebservice sets it from the server, the add
	 * and remove tasks overwrite it with their reply, and the like click reads it.
	 */
	boolean result;

	public static int pos;

	RatingBar RatingBar;

	private Toolbar mToolbar;
	int repte = 0;
	int fav = 0;

	String value;

	Context context;

	public String SONGNAME;
	public static String ratedValue;
	String SongIdFav;
	/**
	 * Assigned in onCreate, so getInstance returns the most recently created instance, or null
	 * before the first one.
	 */
	private static playerActivity singleton;

	public static playerActivity getInstance() {
		return singleton;
	}

	public static String selectSongID = "sample";
	public static String temp = "sample";
	public static String Songname = "sample";
	int mapCount;

	public static ArrayList<String> list;

	protected static final String URL_mareapp = "https://play.google.com/store/search?q=obnetra&c=apps";
	protected static final String URL_APP_LINK = "https://play.google.com/store/apps/details?id=com.obnetra.wallpaper";
	protected static final String TAG_lyricsImagePath = null;
	public static ArrayList<String> NameSong;
	
	int[] array;

	/**
	 * Id of the item on screen. Every request in this class sends it as songId, and the
	 * full-screen intents pass it on.
	 */
	public static String j;
	public static String setFlage;

	String root = Environment.getExternalStorageDirectory().toString();
	File myDir = new File(root + "/Meditaion music");

	public static ArrayList<String> recentH = new ArrayList<String>();

	public static ArrayList<String> list2;
	public String SONGPATH;
	public String RingtoneName;
	public Uri RingtonePath;
	public int tp;
	public String imageUrl;
	private ImageView setwallpaper;
	Context mcontext;
	public static final String ACTION_PLAY = "com.example.playsong.PLAY";

	public static final String ACTION_PAUSE = "com.example.playsong.PAUSE";
	public static int imageHeight;
	public static int imageHeight2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, so getInstance already returns this instance while the rest of setup runs.
		singleton = this;
		setContentView(R.layout.activity_player_screen);

		
		// Copied once at creation, so later changes to Fragment_Setting.flag only reach the
		// requests after the activity is created again.
		setFlage = Fragment_Setting.flag;

		mcontext = this;
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar_layout);

		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD );

		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		LinearLayout actionBarLayout = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.actionbar_layout, null);

		Intent intent1 = getIntent();
		Bundle b1 = intent1.getExtras();
		// Without extras SONGNAME stays null and the title is set to null text.
		if (b1 != null) {
			SONGNAME = (String) b1.get("SongName");
		}

		ImageView back = (ImageView) mToolbar.findViewById(R.id.back);

		final TextView mTitle = (TextView) mToolbar
				.findViewById(R.id.toolbar_title);
		mTitle.setText(SONGNAME);
		mTitle.setGravity(Gravity.CENTER);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setCustomView(actionBarLayout);

		SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
		// With no stored id, UserId is null and the requests carry the text null as userId.
		UserId = prefs.getString("UserId", null);
		SharedPreferences prefeditor1 = getSharedPreferences(MY_PREFS_NAME, 0);

		gg = prefeditor1.getString("status", "null");
		// The default is the string "null", so a missing status takes the else branch and the ad
		// view is removed.
		if (gg.equals("free")) {

			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} else {
			LinearLayout adscontainer = (LinearLayout) findViewById(R.id.adsContainer);
			View admobAds = findViewById(R.id.adView);
			adscontainer.removeView(admobAds);

		}
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});

		Log.d("Position", "" + pos);
		ImageView search = (ImageView) mToolbar.findViewById(R.id.search);
		search.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Pops this activity's fragment back stack and then opens MainActivity without
				// finishing this one, so back returns here.
				getFragmentManager().popBackStack();
				Intent intent = new Intent(playerActivity.this,
						MainActivity.class);
				startActivity(intent);

			}
		});

		like = (ImageView) findViewById(R.id.iv_player_like);
		share = (ImageView) findViewById(R.id.iv_player_share);
		mainImage = (ImageView) findViewById(R.id.iv_player_main_image);
		setwallpaper = (ImageView) findViewById(R.id.iv_player_setwallpaper);
		download = (ImageView) findViewById(R.id.iv_player_download);
		nextSong = (ImageView) findViewById(R.id.iv_next);
		prevSong = (ImageView) findViewById(R.id.iv_prev);

		RatingBar = (RatingBar) findViewById(R.id.ratingBar);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			j = (String) b.get("SongId");
		}

		// temp is only assigned here, so selectSongID keeps this first id after later navigation.
		temp = j;
		// Both tasks request data for j. The first loads the picture and the second loads the
		// favourite flag and the rating.
		SettingBannerToPlayer("");
		favouritewebservice("");

		context = getApplicationContext();

		// Makes the hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		setwallpaper.setOnClickListener(new OnClickListener() {

		
			public void onClick(View v) {

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						playerActivity.this);

				// set title
				alertDialogBuilder.setTitle("Wallpaper Downlaod");

				// set dialog message
				alertDialogBuilder
						.setMessage("Would you like to set this image as a Wallpaper ?")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

										// no image loaded: the wallpaper stays as it is
										if (bitmap == null) {
											return;
										}
										// On IOException only the stack trace is printed and no
										// toast appears.
										try {
											WallpaperManager.getInstance(
													playerActivity.this)
													.setBitmap(bitmap);
											Toast.makeText(
													getApplicationContext(),
													"Wallpaper is Set Successfully",
													Toast.LENGTH_LONG).show();

										} catch (IOException e) {
											e.printStackTrace();
										}

									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();

			}

		});

		download.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						playerActivity.this);

				// set title
				alertDialogBuilder.setTitle("Wallpaper Downlaod");

				// set dialog message
				alertDialogBuilder
						.setMessage("Are you sure you want to download this image?")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										saveImageToGallery();

									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}

								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();

			}

		});

		mainImage.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// Passes only j. The swipe listener's tap also passes the list, the position and
				// imageUrl.
				Intent i = new Intent(context, fullImage.class);
				i.putExtra("j", j);
				startActivity(i);
			}

		});
		RatingBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {

			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {

				// favouritewebservice sets the loaded rating; only the user's own is sent
				if (!fromUser) {
					return;
				}
				// The float rating becomes its decimal text, for example 3.5f gives "3.5", which
				// rateingWebservice sends as rating.
				ratedValue = String.valueOf(ratingBar.getRating());

				rateingWebservice("");
			}
		});
		like.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// The icon flips at once and the request goes out afterwards. result is not
				// changed here, so it stays the same until the add or remove task stores the
				// server's reply.
				if (result == true) {
					like.setBackgroundResource(R.drawable.like_icon);
					RemoveSongFavouritewebservice("");

				} else {
					like.setBackgroundResource(R.drawable.like_icon_main);
					AddSongFavouritewebservice("");
				}

			}

		});

		// A left swipe runs the same logic as the next button, a right swipe the same as the
		// previous button, and a tap opens the full-screen view.
		mainImage.setOnTouchListener(new OnSwipeTouchListener(playerActivity.this) {

			public void onSwipeTop() {
				Toast.makeText(playerActivity.this, "top", Toast.LENGTH_SHORT)
						.show();
			}

			public void onSwipeLeft() {

				// At the last index the item is reloaded in place. With five entries and nextsong
				// 4, j becomes list.get(4) again. With pos 2, the else branch moves to index 3.
				if (nextsong == list.size() - 1) {
					nextsong = list.size() - 1;
					j = list.get(nextsong).toString();
					mTitle.setText(NameSong.get(nextsong).toString());
					SettingBannerToPlayer("");
					favouritewebservice("");
				} else {

					int pos2 = pos + 1;

					j = list.get(pos2).toString();

					mTitle.setText(NameSong.get(pos2).toString());
					pos = pos2;
					nextsong = pos;

					SettingBannerToPlayer("");
					favouritewebservice("");

				}
			}

			public void onSwipeRight() {

				// At index 0 only SongIdFav is set to the first id. j is not changed here, so the
				// reload uses whatever j currently holds.
				if (nextsong == 0) {
					nextsong = 0;

					SongIdFav = list.get(0).toString();
					Log.d("crash", NameSong.get(0).toString());
					mTitle.setText(NameSong.get(0).toString());

					SettingBannerToPlayer("");
					favouritewebservice("");
				} else {

					// Steps back from pos, for example from 3 to 2, and keeps nextsong equal to
					// pos.
					int pos2 = pos - 1;

					j = list.get(pos2).toString();

					mTitle.setText(NameSong.get(pos2).toString());
					pos = pos2;
					nextsong = pos;

					SettingBannerToPlayer("");
					favouritewebservice("");

				}

			}

			@Override
			public void onClick() {

				Intent i = new Intent(context, fullImage.class);
				// Hands the whole id list, the current index, the last image URL and j to
				// fullImage.
				i.putStringArrayListExtra("IdsSong", list);
				i.putExtra("PositionSong", pos);
				i.putExtra("Ids2Song", imageUrl);
				i.putExtra("j", j);
				startActivity(i);

			}

		});

		share.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				shareApp();

			}

		});

		Intent i = getIntent();
		// These lists are read after the first load, which used only the SongId extra. Navigation
		// before this point would find list null.
		list2 = i.getStringArrayListExtra("UrlSong");
		list = i.getStringArrayListExtra("SongUrl");
		NameSong = i.getStringArrayListExtra("Names");

		Intent mIntent = getIntent();
		// With no SongPosition extra the index starts at 0.
		pos = mIntent.getIntExtra("SongPosition", 0);
		nextsong = pos;
		Log.d("list2", "" + NameSong);

		nextSong.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Same boundary logic as the left swipe: at the last index the current item
				// reloads, otherwise pos advances by one.
				if (nextsong == list.size() - 1) {
					nextsong = list.size() - 1;
					j = list.get(nextsong).toString();
					mTitle.setText(NameSong.get(nextsong).toString());
					SettingBannerToPlayer("");
					favouritewebservice("");
				} else {

					int pos2 = pos + 1;

					j = list.get(pos2).toString();

					mTitle.setText(NameSong.get(pos2).toString());
					pos = pos2;
					nextsong = pos;

					SettingBannerToPlayer("");
					favouritewebservice("");
					Log.d("Position", "" + pos);
				}

			}
		});

		prevSong.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Same logic as the right swipe: at index 0 the screen reloads without changing j,
				// otherwise pos goes back by one.
				if (nextsong == 0) {
					nextsong = 0;

					SongIdFav = list.get(0).toString();
					Log.d("crash", NameSong.get(0).toString());
					mTitle.setText(NameSong.get(0).toString());

					SettingBannerToPlayer("");
					favouritewebservice("");
				} else {

					int pos2 = pos - 1;

					j = list.get(pos2).toString();

					mTitle.setText(NameSong.get(pos2).toString());
					pos = pos2;
					nextsong = pos;

					SettingBannerToPlayer("");
					favouritewebservice("");

				}

			}
		});

	}

	/**
	 * Loads the image for j off the main thread and shows it in mainImage, with the progress bar
	 * visible while it runs.
	 */
	private void SettingBannerToPlayer(String name) {

		selectSongID = temp;
		final ProgressBar pg = (ProgressBar) findViewById(R.id.progressBar1);
		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected void onPreExecute() {
				pg.setVisibility(View.VISIBLE);

			}

			protected Bitmap doInBackground(String... url) {

				try {

					// With UserId "42", j "7" and setFlage "1", the request text is
					// {userId:42,songId:7,bitRate:1}.
					String jsonformatorder = "{userId:" + UserId + ",songId:"
							+ j + ",bitRate:" + setFlage + "}";

					// On failure invokeWebMethod returns text starting with "Error occured"
					// instead of JSON. The parse below then throws and bitmap becomes null.
					serachresult = webservice.invokeWebMethod(
							jsonformatorder, "wsSongGetDataForUser", "json");

				} catch (Exception ex) {
				}
				try {
					JSONObject jObject = new JSONObject(serachresult.toString());
					// Only the first entry of the Result array is used.
					JSONObject c = jObject.getJSONArray("Result")
							.getJSONObject(0);


					// Kept in a field so the tap on the image can pass it to the full-screen view.
					imageUrl = c.getString("lyricsImagePath");
					Log.d("imageUrl", imageUrl);

					// The URL's content is read as a stream and decoded. A stream that cannot be
					// decoded gives a null bitmap, and getHeight then throws into the catch.
					InputStream is = (InputStream) new URL(imageUrl).getContent();
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
					imageHeight = bitmap.getHeight();

					
				} catch (Exception e) {
					// the previous picture is not this one
					bitmap = null;
				}

				return bitmap;
			}

			@Override
			protected void onPostExecute(Bitmap msg1) {
				pg.setVisibility(ProgressBar.INVISIBLE);
				// A null result clears the image view, so a failed load shows nothing instead of
				// the previous picture.
				mainImage.setImageBitmap(msg1);
			}

			@Override
			protected void onProgressUpdate(Void... values) {
			}
		}.execute(null, null, null);

	}

	/**
	 * Reads the favourite flag and rating for j in the background, then updates the rating bar and
	 * the like icon.
	 */
	private void favouritewebservice(String name) {
		new AsyncTask<String, Void, Boolean>() {
			private String temprate;

			protected Boolean doInBackground(String... url) {

				try {

					String jsonformatorder = "{userId:" + UserId + ",songId:"
							+ j + ",bitRate:" + setFlage + "}";

					serachresult = webservice.invokeWebMethod(
							jsonformatorder, "wsSongGetDataForUser", "json");

				} catch (Exception ex) {
				}
				try {
					JSONObject jObject = new JSONObject(serachresult.toString());
					JSONObject c = jObject.getJSONArray("Result")
							.getJSONObject(0);
					String favourite = c.getString("Favorite");
					// parseBoolean gives true only for "true" in any letter case. Any other value
					// gives false.
					result = Boolean.parseBoolean(favourite);
					temprate = c.getString("Rating");
					// For example "3.5" gives 3.5f. Because the exceptions are swallowed, a failed
					// request or parse leaves result and setRate at their previous values.
					setRate = Float.parseFloat(temprate);

				} catch (Exception e) {
				}

				return result;

			}

			@Override
			protected void onPostExecute(Boolean string) {

				// This call reaches the rating listener with fromUser false, so the loaded rating
				// is not sent back.
				RatingBar.setRating(setRate);
				if (result == false) {
					like.setBackgroundResource(R.drawable.like_icon);

				} else {
					like.setBackgroundResource(R.drawable.like_icon_main);

				}

			}
		}.execute(null, null, null);

	}

	/**
	 * Sends {songId:<j>,userId:<UserId>,flag:true} to wsSongAddInFavourite.
	 */
	private void AddSongFavouritewebservice(String name) {
		new AsyncTask<String, Void, Boolean>() {

			public Boolean doInBackground(String... url) {

				try {
					String jsonformatorder = "{songId:" + j + ",userId:"
							+ UserId + ",flag:true}";
					serachresult = webservice.invokeWebMethod(
							jsonformatorder, "wsSongAddInFavourite", "json");

				} catch (Exception ex) {
				}
				try {

					// A reply of "true" sets result to true. Anything else, including error text,
					// sets it to false.
					result = Boolean.parseBoolean(serachresult);

				} catch (Exception e) {
				}

				return result;

			}

			protected void onPostExecute(Boolean string) {
				// Parses the same reply again on the main thread, so result ends with the server's
				// answer.
				result = Boolean.parseBoolean(serachresult);
			}
		}.execute(null, null, null);
	}

	/**
	 * Uses the same web method as the add task but with flag:false. result then becomes the parsed
	 * reply, so it is not forced to false.
	 */
	private void RemoveSongFavouritewebservice(String name) {

		new AsyncTask<String, Void, Boolean>() {

			public Boolean doInBackground(String... url) {

				try {
					String jsonformatorder = "{songId:" + j + ",userId:"
							+ UserId + ",flag:false}";
					serachresult = webservice.invokeWebMethod(
							jsonformatorder, "wsSongAddInFavourite", "json");

				} catch (Exception ex) {
				}
				try {

					result = Boolean.parseBoolean(serachresult);

				} catch (Exception e) {
				}

				return result;

			}

			@Override
			protected void onPostExecute(Boolean string) {
				result = Boolean.parseBoolean(serachresult);

			}
		}.execute(null, null, null);

	}

	/**
	 * Sends the user's rating for j as ratedValue. The reply is stored in serachresult and nothing
	 * else reads it here.
	 */
	private void rateingWebservice(String name) {

		new AsyncTask<String, Void, String>() {

			public String doInBackground(String... url) {

				try {
					String jsonformatorder = "{songId:" + j + ",userId:"
							+ UserId + ",rating:" + ratedValue + "}";
					serachresult = webservice.invokeWebMethod(
							jsonformatorder, "wsSongAddRating", "json");

				} catch (Exception ex) {
				}

				return serachresult;

			}

			@Override
			protected void onPostExecute(String string) {

			}

		}.execute(null, null, null);

	}
	

	/**
	 * Sends plain text with a fixed message and store link through ACTION_SEND. No chooser is
	 * created, so the system decides how to offer the receiving apps.
	 */
	public void shareApp() {

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"Hot Bikini Girls, one of the Hottest, Seductive & Scintillating Wallpaper App. Download Now"
								+ " "
								+ "https://play.google.com/store/apps/details?id=com.obnetra.wallpaper");
		sendIntent.setType("text/plain");
		startActivity(sendIntent);

	}

	private void saveImageToGallery() {
		// no image loaded: nothing is saved
		if (bitmap == null) {
			return;
		}
		// mkdirs creates the folder under the external storage root, or does nothing when it
		// already exists.
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/Hot Wallpaper");
		myDir.mkdirs();
		Random generator = new Random();
		int n = 10000;
		n = generator.nextInt(n);
		// The file is named after the current entry, for example "Sunset" gives Sunset.jpg. An
		// existing file with that name is kept and only a toast is shown.
		String fname = NameSong.get(pos) + ".jpg";

		File f = new File(myDir + "/" + fname);
		if (f.exists()) {
			
			Toast.makeText(context.getApplicationContext(),
					" This Image is Already Downloaded....", Toast.LENGTH_LONG)
					.show();

		} else {

			myDir.mkdirs();

			File file = new File(myDir, fname);
			if (file.exists())
				file.delete();
			try {
				FileOutputStream out = new FileOutputStream(file);

				// Writes the bitmap as a JPEG at quality 100, the highest the API accepts.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

				Toast.makeText(context.getApplicationContext(),
						"Download complete... Image Save successfully",
						Toast.LENGTH_LONG).show();

				out.flush();
				out.close();

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Tell the media scanner about the new file so that it is
			// immediately available to the user.
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// The scan broadcast lets the media store index the new file so gallery apps can list
			// it.
			Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);
			context.getApplicationContext().sendBroadcast(mediaScanIntent);

		}

	}

}
