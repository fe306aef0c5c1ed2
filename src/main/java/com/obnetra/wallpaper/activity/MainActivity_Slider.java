/*
 * A fragment that shows one list of rows loaded from a web service and switches between a
 * recommendation list and the user's favourite list with two tab-like buttons. Each load runs on
 * an AsyncTask that sends a JSON-style request with the stored user id, parses the "Result" array
 * into string maps, and hands that list to one of two adapters. Each adapter row opens
 * playerActivity, shares an app link, sets the row's image as the wallpaper or saves it to
 * external storage. The row dialogs pass their choice through the shared fields imageUrl and
 * SONGNAME, so they must assign these before calling wallpaper() or saveImageToGallery(). Ads load
 * only when the stored "status" is "free".
 */
package com.obnetra.wallpaper.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obnetra.wallpaper.R;
import com.obnetra.wallpaper.playerActivity;
import com.obnetra.wallpaper.webservice;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity_Slider extends Fragment implements
		OnClickListener {
	/**
	 * Name of the private SharedPreferences file from which onCreateView reads "UserId" and
	 * "status".
	 */
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	protected static final String URL_APP_LINK = "https://play.google.com/store/apps/details?id=com.obnetra.wallpaper";
	protected static final String URL_mareapp = "https://play.google.com/store/search?q=obnetra&c=apps";
	HashMap<String, String> map;
	private Context context;

	private Button btn_favourites;
	private Button btn_recommandationlist;
	private ListView lv;
	private GridView gv;
	private HashMap<String, String> hashMap;
	ProgressBar pg1;
	private Bitmap bitmap;
	Button btn;
	/**
	 * Holds the stored "status" value. It defaults to the text "null" rather than a null
	 * reference, so the equals check in onCreateView cannot throw.
	 */
	private String gg;
	RelativeLayout rl_moreapp2;
	public static final Object artistName = null;
	public static final Object picturePath = null;
	public static final Object songName = null;
	String j;
	ListView songs;
	private Context mcontext;
	JSONObject jsonobject;
	/**
	 * Raw response text from the last web call. Both load tasks write it on their background
	 * threads and then parse it.
	 */
	private String serachresult;
	public static final String TAG_songName = null;
	/**
	 * Read once in onCreateView and pasted into every request body. If no id is stored it stays
	 * null, and the request then carries the literal text userId:null.
	 */
	private String UserId;

	private String SONGNAME;
	String[] mStrings = null;
	private String SONGPATH;
	public static String SongID;

	/**
	 * The initial text is replaced in onCreateView by playerActivity.selectSongID and again by
	 * each row tap.
	 */
	private String selectsongID="nadia";

	public static final String ACTION_PLAY = "com.vijaywebsolutions.playsong.playerActivity.PLAY";
	public static final String ACTION_PAUSE = "com.vijaywebsolutions.playsong.playerActivity.PAUSE";
	/**
	 * Copied from Fragment_Setting.flag each time the view is created.
	 */
	public static String setFlage;

	TextView tvimp;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// getActivity() already returns the host here because onAttach runs before onCreate.
		// onCreateView assigns context again.
		context = getActivity();
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.fragment_user_favourite_songs,
				container, false);
		// Allow network calls on the main thread
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		lv = (ListView) rootView.findViewById(R.id.list_user_favourites_songs);

		pg1 = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		rl_moreapp2 = (RelativeLayout) rootView.findViewById(R.id.rl_moreapp2);


		btn_favourites = (Button) rootView.findViewById(R.id.btn_favourites);
		btn_recommandationlist = (Button) rootView
				.findViewById(R.id.btn_recommandationlist);
		gv = (GridView) rootView.findViewById(R.id.gv_home);

		context = getActivity();

		mcontext = getActivity();

		SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, context.MODE_PRIVATE);
		UserId = prefs.getString("UserId",null);
		setFlage=Fragment_Setting.flag;
		// Starts in the recommendation state, which matches the btn_recommandationlist case in
		// onClick: grid hidden, recommendation button drawn as selected with black text,
		// favourites drawn as not clicked with white text.
		gv.setVisibility(View.GONE);
		
		btn_recommandationlist.setBackgroundResource(R.drawable.button_first);

		btn_favourites.setBackgroundResource(R.drawable.buttonsecond_ntclicked);

		btn_recommandationlist.setTextColor(Color.BLACK);

		btn_favourites.setTextColor(Color.WHITE);

		lv.setVisibility(View.VISIBLE);

		btn_favourites.setOnClickListener(this);
		btn_recommandationlist.setOnClickListener(this);

		SharedPreferences spf=context.getSharedPreferences(MY_PREFS_NAME, context.MODE_PRIVATE);

		gg = spf.getString("status", "null");

		Log.d("gg", "" + gg);

		// Only a stored status of exactly "free" requests an ad. Any other value, including the
		// "null" default, removes the ad view from its container so that it takes no space.
		if (gg.equals("free")) {
			AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder()
				      .build();
				    mAdView.loadAd(adRequest);
		} else {
			 LinearLayout adscontainer = (LinearLayout) rootView.findViewById(R.id.adsContainer);
			 View admobAds = rootView.findViewById(R.id.adView);
			 adscontainer.removeView(admobAds);
		}

		rl_moreapp2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_VIEW with the store search link lets the system pick an app that can
				// handle the link.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(URL_mareapp));
				startActivity(i);		
			}
		});
//------------------------------------------ CALLING RECOMMENDATION WEBMETHOD SONGS--------------------------
		RecommendationWebService("");
		lv.setVisibility(View.VISIBLE);
		// Runs before the recommendation load finishes, because RecommendationWebService only
		// starts a background task and returns at once.
		selectsongID=playerActivity.selectSongID;
		
		return rootView;
	}

	@Override
	public void onClick(View v) {

		// The two cases mirror each other. Each swaps the selected and not-clicked drawables and
		// text colours, then starts a fresh load whose adapter replaces the current one when it
		// completes. The favourites case has no break and falls into default, which only breaks.
		switch (v.getId()) {

		case R.id.btn_recommandationlist:
			gv.setVisibility(View.GONE);	
			btn_recommandationlist
					.setBackgroundResource(R.drawable.button_first);

			btn_favourites
					.setBackgroundResource(R.drawable.buttonsecond_ntclicked);

			btn_recommandationlist.setTextColor(Color.BLACK);
			btn_favourites.setTextColor(Color.WHITE);
			RecommendationWebService("");
			lv.setVisibility(View.VISIBLE);
			break;

		case R.id.btn_favourites:
			gv.setVisibility(View.GONE);
			btn_favourites
					.setBackgroundResource(R.drawable.button_second);
			btn_recommandationlist
					.setBackgroundResource(R.drawable.buttonfirst_ntclicked);
			btn_favourites.setTextColor(Color.BLACK);
			btn_recommandationlist.setTextColor(Color.WHITE);
			favouriteSongWebservice("");
			lv.setVisibility(View.VISIBLE);
		

		default:
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();

	}

	// ---------------------------------------------------------RECOMMANDATION
	// ASYNCLIST

	private void RecommendationWebService(String name) {
		// The Bitmap result type carries nothing, because doInBackground always returns null.
		// onPostExecute works only from the rows field filled in the background.
		AsyncTask<String, Void, Bitmap> sendData = new AsyncTask<String, Void, Bitmap>() {
			// The list is a field of this task object, so when both loads overlap each adapter
			// still gets its own task's list.
			ArrayList<HashMap<String, String>> rows;

			@Override
			protected void onPreExecute() {
				// onPreExecute runs on the UI thread before the request starts, so the progress
				// bar shows while the request runs.
				pg1.setVisibility(View.VISIBLE);
			}

			@Override
			protected Bitmap doInBackground(String... url) {
				// A new list for every run, so a reload never appends to an adapter that is
				// already on screen.
				rows = new ArrayList<HashMap<String, String>>();
				try {
					// The body is built by joining strings, not by a JSON library. For example,
					// UserId "15" gives {appDevId:28,userId:15}.
					String	jsonformatorder = "{appDevId:28,userId:"+ UserId+"}";

					// If this call throws, serachresult is cleared, so toString below throws and
					// the list stays empty rather than showing an earlier response.
					serachresult = webservice.invokeWebMethod(jsonformatorder, "wsAppRecommendationList",
							"json");
				} catch (Exception ex) {
					serachresult = null;
				}

			

				// Any bad JSON, missing "Result" array or missing field throws into the empty
				// catch. Rows parsed before the failure stay in the list. For example, if the
				// third of five items lacks "rating", the adapter shows two rows.
				try {

					hashMap = new HashMap<String, String>();
					JSONObject nextValue = new JSONObject(
							serachresult.toString());
					JSONArray dataArray = nextValue.getJSONArray("Result");

					for (int i = 0; i < dataArray.length(); i++) {

						JSONObject c = dataArray.getJSONObject(i);
						String songPath = c.getString("songPath");
						String songId = c.getString("songId");
						String picturePath = c.getString("picturePath");
						String artistName = c.getString("artistName");
						String songName = c.getString("songName");
						String rating = c.getString("rating");
						String temp=c.getString("ringtonePath");
						String lyricsImagePath=c.getString("lyricsImagePath");
						
						// The "TAG_" keys set here are the keys that both adapters read. Every key
						// must be present, or getView fails on toString.
						HashMap<String, String> map = new HashMap<String, String>();
						
						map.put("TAG_songId", songId);
						map.put("TAG_songPath", songPath);
						map.put("TAG_songName", songName);
						map.put("TAG_picturePath", picturePath);
						map.put("TAG_artistName", artistName);
						map.put("TAG_rating", rating);
						map.put("TAG_ringtone", temp);
						map.put("TAG_lyricsImagePath", lyricsImagePath);
						rows.add(map);

					}

				} catch (Exception ex) {

				}
				return null;
			}

			protected void onPostExecute(Bitmap msg1) {
				// onPostExecute runs on the UI thread. INVISIBLE hides the bar but keeps its space
				// in the layout. Setting a new adapter replaces whatever list was shown before.
				pg1.setVisibility(View.INVISIBLE);
				lv.setAdapter(new RecommendationAdapter(context, rows));
			

			}

		};
		// The three null arguments are ignored, because doInBackground never reads its parameters.
		sendData.execute(null, null, null);
	}

	private void favouriteSongWebservice(String name) {
		AsyncTask<String, Void, Bitmap> sendData = new AsyncTask<String, Void, Bitmap>() {
			// this task's own list, as in RecommendationWebService
			ArrayList<HashMap<String, String>> rows;

			@Override
			protected void onPreExecute() {
				pg1.setVisibility(View.VISIBLE);
			}

			@Override
			protected Bitmap doInBackground(String... url) {
				rows = new ArrayList<HashMap<String, String>>();
				try {
					// The request body has the same shape as the recommendation request, sent to
					// the web method "wsUserFavouriteList" instead.
					String	jsonformatorder = "{appDevId:28,userId:"+ UserId+"}";

					serachresult = webservice.invokeWebMethod(jsonformatorder, "wsUserFavouriteList",
							"json");
				} catch (Exception ex) {
				}


				try {

					hashMap = new HashMap<String, String>();
					JSONObject nextValue = new JSONObject(
							serachresult.toString());
					JSONArray dataArray = nextValue.getJSONArray("Result");

					for (int i = 0; i < dataArray.length(); i++) {

						JSONObject c = dataArray.getJSONObject(i);

						String songPath = c.getString("songPath");
						String songId = c.getString("songId");

						String picturePath = c.getString("picturePath");

						String artistName = c.getString("artistName");

						String songName = c.getString("songName");
						String rating = c.getString("rating");
						String ring=c.getString("ringtonePath");
						String lyricsImagePath=c.getString("lyricsImagePath");

						HashMap<String, String> map = new HashMap<String, String>();
					
						map.put("TAG_songId", songId);
						map.put("TAG_picturePath", picturePath);
						map.put("TAG_artistName", artistName);
						map.put("TAG_rating", rating);
						map.put("TAG_songPath", songPath);
						map.put("TAG_songName", songName);
						map.put("TAG_ringtone", ring);
						map.put("TAG_lyricsImagePath", lyricsImagePath);
						rows.add(map);

					}

				} catch (Exception ex) {

				}
				return null;
			}

			protected void onPostExecute(Bitmap msg1) {
				pg1.setVisibility(View.INVISIBLE);
				// Same row layout as the recommendation list, bound by favouriteSongAdapter.
				lv.setAdapter(new favouriteSongAdapter(context, rows));
			}

		};
		sendData.execute(null, null, null);
	}

	/**
	 * Row taps are handled by the listeners that each adapter's getView sets, not by this method.
	 */
	public void onItemClick(int mPosition) 
	{
	}
	
	
	
	
	//------------------------Recommendation Adapter-----------------------//
	
	class RecommendationAdapter extends BaseAdapter {

		/**
		 * Binds each map in data to a row_of_listview row and wires that row's play, share,
		 * wallpaper and download actions. The context given to the constructor is used to inflate
		 * rows and build dialogs, and Picasso uses the fragment's mcontext.
		 */
		private Context context;
		private ArrayList<HashMap<String, String>> data;
		ArrayList<ArrayList> SongUrl = new ArrayList<ArrayList>();
		private ArrayList<HashMap<String, String>> sendSongId;

		public RecommendationAdapter(Context context,
				ArrayList<HashMap<String, String>> data)

		{
			this.context = context;
			// The list is kept by reference, and it is the rows list of the task that created this
			// adapter.
			this.data = data;

		}

		@Override
		public int getCount() {
			// An empty or failed response gives zero rows, so the list shows nothing.
			return data.size();
		}

		@Override
		public Object getItem(int position) {

			return data.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		/**
		 * Caches the row's child views in the row's tag, so that recycled rows skip the
		 * findViewById lookups.
		 */
		class ViewHolder {
			TextView songName, singerName;
			ImageView mainImage, share, download,setRingtone,pause;
			TextView tv_share,tv_setRingtone,tv_download;
			RatingBar rating_bar;
			int kk = R.drawable.hspause;

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;

			// A new row is inflated only when the ListView has no recycled view to offer.
			// Otherwise the cached holder is reused and only the data binding below runs.
			if (convertView == null) {

				holder = new ViewHolder();

				convertView = LayoutInflater.from(context).inflate(
						R.layout.row_of_listview, null);

				holder.songName = (TextView) convertView
						.findViewById(R.id.tv_songtitle);

				holder.singerName = (TextView) convertView
						.findViewById(R.id.tv_singer);
				holder.mainImage = (ImageView) convertView
						.findViewById(R.id.iv_image);
				holder.share = (ImageView) convertView.findViewById(R.id.share);
				holder.setRingtone = (ImageView) convertView.findViewById(R.id.ringtone);
				holder.download = (ImageView) convertView.findViewById(R.id.download);
			
				holder.tv_share = (TextView) convertView.findViewById(R.id.tv_share);
				holder.tv_setRingtone= (TextView) convertView.findViewById(R.id.tv_ringtone);
				holder.tv_download= (TextView) convertView.findViewById(R.id.tv_download);
				
				holder.rating_bar = (RatingBar) convertView
						.findViewById(R.id.ratingBar);

				convertView.setTag(holder);
				

			} else {

				holder = (ViewHolder) convertView
						.getTag();
			}

			holder.songName.setText(data.get(position).get("TAG_songName")
					.toString());
			holder.singerName.setText(data.get(position).get("TAG_artistName")
					.toString());
			// The rating must parse as a float. For example, "3.5" shows three and a half stars,
			// and a non-numeric value throws NumberFormatException from getView.
			holder.rating_bar.setRating(Float.parseFloat(data.get(position)
					.get("TAG_rating").toString()));
			// The picture path is trimmed before loading. Picasso cancels any earlier request on
			// the same ImageView, so a recycled row does not end up showing an older image.
			Picasso.with(mcontext)
					.load(data.get(position).get("TAG_picturePath").toString()
							.trim()).into(holder.mainImage);

			// The whole list is copied into three parallel lists on every getView, so the player
			// gets all rows plus the tapped position. For example, tapping the second of three
			// rows sends SongPosition 1 with three ids, three image paths and three names.
			final ArrayList<String> songIds = new ArrayList<String>();
			for (int i = 0; i < data.size(); i++) {
				songIds.add(data.get(i).get("TAG_songId").toString());
			}
			final ArrayList<String> imagePaths = new ArrayList<String>();
			for (int i = 0; i < data.size(); i++) {
				imagePaths.add(data.get(i).get("TAG_lyricsImagePath").toString());
			}

			Log.d("imagePaths", "" + imagePaths);
			
			
			
			final ArrayList<String> songNames = new ArrayList<String>();
			for (int i = 0; i < data.size(); i++) {
				songNames.add(data.get(i).get("TAG_songName").toString());
			}
	
			// The extras hold song ids under "SongUrl" and lyricsImagePath values under "UrlSong",
			// so code that reads these keys must keep that pairing.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// ---- Play Song on Slider at its Position--------//

					selectsongID=data.get(position).get("TAG_songId").toString();
					
					Intent intent = new Intent(context, playerActivity.class);
					intent.putExtra("SongId", data.get(position).get("TAG_songId").toString());
					intent.putExtra("SongName", data.get(position).get("TAG_songName").toString());
					intent.putExtra("SongPath", data.get(position).get("TAG_songPath").toString());
					intent.putStringArrayListExtra("SongUrl", songIds);
					intent.putStringArrayListExtra("UrlSong", imagePaths);
					intent.putStringArrayListExtra("Names", songNames);
					intent.putExtra("SongPosition", position);
					// Rebinds the visible rows before the player starts. It does not change data.
					notifyDataSetChanged();
					
					context.startActivity(intent);
					
				}
			});
		
			
			holder.share.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					
					shareApp();
					
}
				});
			holder.setRingtone.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					
					// setCancelable(false) means only Yes or No closes the dialog. Yes stores the
					// row's lyricsImagePath in imageUrl before calling wallpaper(), which passes
					// that field to its task.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);
					alertDialogBuilder.setTitle("Set Wallpaper");
					alertDialogBuilder
							.setMessage(
									"Would you like to set this image as a wallpaper ?")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {
														

										imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
								wallpaper();
						
										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {

											dialog.cancel();
										}
									});
					AlertDialog alertDialog = alertDialogBuilder.create();
					// show alert
					alertDialog.show();
				}
				
			});
			
			holder.download.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					
					
					// Yes must set SONGNAME and imageUrl before calling saveImageToGallery,
					// because that method builds the file name from SONGNAME and fetches from
					// imageUrl.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
					alertDialogBuilder.setTitle("Wallpaper Download");
					alertDialogBuilder
							.setMessage("Are you sure you want to download this image?")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {					

											SONGNAME = data.get(position).get("TAG_songName").toString();
									
										imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
										saveImageToGallery();
										}
									})

			
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {

											dialog.cancel();
										}
									});
					AlertDialog alertDialog = alertDialogBuilder.create();
					// show alert
					alertDialog.show();
					// END OF LOCAL DOWNLOAD CODE
				}				
				
				
			
			});

			
            // The text labels repeat the icon listeners, so tapping an icon or its label does the
            // same thing.
            holder.tv_share.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {


					shareApp();				
}
				});
// Same confirm-then-set-wallpaper flow as the setRingtone icon.
holder.tv_setRingtone.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);
					alertDialogBuilder.setTitle("Set Wallpaper");
					alertDialogBuilder
							.setMessage(
									"Would you like to set this image as a wallpaper ?")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {
														

										imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
								wallpaper();
						
										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {

											dialog.cancel();
										}
									});
					AlertDialog alertDialog = alertDialogBuilder.create();
					// show alert
					alertDialog.show();
				}
				
			});

			
// Same confirm-then-save flow as the download icon.
holder.tv_download.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					// START OF LOCAL DOWNLOAD
					
					
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
					alertDialogBuilder.setTitle("Wallpaper Download");
					alertDialogBuilder
							.setMessage("Are you sure you want to download this image?")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {					

											SONGNAME = data.get(position).get("TAG_songName").toString();
									
										imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
										
										
										saveImageToGallery();
										}
									})

			
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {

											dialog.cancel();
										}
									});
					AlertDialog alertDialog = alertDialogBuilder.create();
					// show alert
					alertDialog.show();
					// END OF LOCAL DOWNLOAD CODE
					
				}
				
			});

			return convertView;
		}
	}
	
	    //------------------------Favourite Adapter-----------------------//
	
	class favouriteSongAdapter extends BaseAdapter {

		/**
		 * Binds and wires rows exactly as RecommendationAdapter does, for the favourites list.
		 */
		private Context context;
		private ArrayList<HashMap<String, String>> data;
		ArrayList<ArrayList> SongUrl = new ArrayList<ArrayList>();
		private ArrayList<HashMap<String, String>> sendSongId;

		public favouriteSongAdapter(Context context,
				ArrayList<HashMap<String, String>> data)

		{
			this.context = context;
			this.data = data;

		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {

			return data.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		class ViewHolder {
			TextView songName, singerName;
			ImageView mainImage, share, download, setRingtone,pause;
			TextView tv_share,tv_setRingtone,tv_download;
			RatingBar rating_bar;
			int kk = R.drawable.hspause;

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {

				holder = new ViewHolder();

				convertView = LayoutInflater.from(context).inflate(
						R.layout.row_of_listview, null);

				holder.songName = (TextView) convertView
						.findViewById(R.id.tv_songtitle);

				holder.singerName = (TextView) convertView
						.findViewById(R.id.tv_singer);
				holder.mainImage = (ImageView) convertView
						.findViewById(R.id.iv_image);
				holder.share = (ImageView) convertView.findViewById(R.id.share);
				holder.setRingtone = (ImageView) convertView.findViewById(R.id.ringtone);
				holder.download = (ImageView) convertView.findViewById(R.id.download);
				holder.tv_share = (TextView) convertView.findViewById(R.id.tv_share);
				holder.tv_setRingtone= (TextView) convertView.findViewById(R.id.tv_ringtone);
				holder.tv_download= (TextView) convertView.findViewById(R.id.tv_download);
				
				holder.rating_bar = (RatingBar) convertView
						.findViewById(R.id.ratingBar);
			

				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView
						.getTag();
			}

			// Same binding rules as the recommendation rows: every "TAG_" key must be present and
			// the rating must parse as a float.
			holder.songName.setText(data.get(position).get("TAG_songName")
					.toString());
			holder.singerName.setText(data.get(position).get("TAG_artistName")
					.toString());
			holder.rating_bar.setRating(Float.parseFloat(data.get(position)
					.get("TAG_rating").toString()));
			Picasso.with(mcontext)
					.load(data.get(position).get("TAG_picturePath").toString()
							.trim()).into(holder.mainImage);
		

			// The full-list copies give the player the whole favourites list and the tapped
			// position.
			final ArrayList<String> songIds = new ArrayList<String>();
			for (int i = 0; i < data.size(); i++) {
				songIds.add(data.get(i).get("TAG_songId").toString());
			}
			
			final ArrayList<String> imagePaths = new ArrayList<String>();
			for (int i = 0; i < data.size(); i++) {
				imagePaths.add(data.get(i).get("TAG_lyricsImagePath").toString());
			}

			Log.d("imagePaths", "" + imagePaths);
			
			final ArrayList<String> songNames = new ArrayList<String>();
			for (int i = 0; i < data.size(); i++) {
				songNames.add(data.get(i).get("TAG_songName").toString());
			}
	
			// Sets selectsongID and opens playerActivity with the same extras as a recommendation
			// row.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// ---- Play Song on Slider at its Position--------//

					selectsongID=data.get(position).get("TAG_songId").toString();
					
					Intent intent = new Intent(context, playerActivity.class);
					intent.putExtra("SongId", data.get(position).get("TAG_songId").toString());
					intent.putExtra("SongName",
							data.get(position).get("TAG_songName").toString());
					intent.putExtra("SongPath",
							data.get(position).get("TAG_songPath").toString());
					intent.putStringArrayListExtra("SongUrl", songIds);
					intent.putStringArrayListExtra("UrlSong", imagePaths);
					intent.putStringArrayListExtra("Names", songNames);
					intent.putExtra("SongPosition", position);
					notifyDataSetChanged();
					
					context.startActivity(intent);
					
				}
			});
		
			
			holder.share.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					
					shareApp();
					
}
				});
			// Yes assigns imageUrl before calling wallpaper(), the same order as the
			// recommendation rows.
			holder.setRingtone.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);
					alertDialogBuilder.setTitle("Set Wallpaper");
					alertDialogBuilder
							.setMessage(
									"Would you like to set this image as a wallpaper ?")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {
														

										imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
								wallpaper();
						
										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {

											dialog.cancel();
										}
									});
					AlertDialog alertDialog = alertDialogBuilder.create();
					// show alert
					alertDialog.show();
				}
				
			});
			
			// SONGNAME and imageUrl are set before saveImageToGallery reads them.
			holder.download.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					// START OF LOCAL DOWNLOAD
					
					
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
					alertDialogBuilder.setTitle("Wallpaper Download");
					alertDialogBuilder
							.setMessage("Are you sure you want to download this image?")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {					

											SONGNAME = data.get(position).get("TAG_songName").toString();
									
										imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
										
										
										saveImageToGallery();
										}
									})

			
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {

											dialog.cancel();
										}
									});
					AlertDialog alertDialog = alertDialogBuilder.create();
					// show alert
					alertDialog.show();
					// END OF LOCAL DOWNLOAD CODE
					
				}
				
			});
			
			
			
			
			
			
			// Text labels share the icon actions.
			holder.tv_share.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {


					shareApp();
					
					
					
}
				});
holder.tv_setRingtone.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);
					alertDialogBuilder.setTitle("Set Wallpaper");
					alertDialogBuilder
							.setMessage(
									"Would you like to set this image as a Wallpaper ?")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {
														

										imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
								wallpaper();
						
										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {

											dialog.cancel();
										}
									});
					AlertDialog alertDialog = alertDialogBuilder.create();
					// show alert
					alertDialog.show();
				}
				
			});

			
holder.tv_download.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					// START OF LOCAL DOWNLOAD
					
					
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
					alertDialogBuilder.setTitle("Wallpaper Download");
					alertDialogBuilder
							.setMessage("Are you sure you want to download this image?")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {					

											SONGNAME = data.get(position).get("TAG_songName").toString();
									
										imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
										
										
										saveImageToGallery();
										}
									})

			
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {

											dialog.cancel();
										}
									});
					AlertDialog alertDialog = alertDialogBuilder.create();
					// show alert
					alertDialog.show();
					// END OF LOCAL DOWNLOAD CODE
					
				}
				
			});

			
			
			
			
			
			return convertView;
		}
	}
	
	
		/**
		 * Sends a fixed plain-text message with the app link through a chooser. createChooser
		 * shows the app picker on every share instead of using a remembered default.
		 */
		public void shareApp(){

					Intent share = new Intent(Intent.ACTION_SEND);
					// FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the share activity to be cleared
					// when the task is reset from the launcher.
					share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
						share.putExtra(
							Intent.EXTRA_TEXT,
									"Hot Bikini Girls, one of the Hottest, Seductive & Scintillating Wallpaper App. Download Now....\nhttps://play.google.com/store/apps/details?id=com.obnetra.wallpaper");
					share.setType("text/plain");
					startActivity(Intent.createChooser(share, "Share link!"));
	}
	
	/**
	 * Shared handoff between the row dialogs and the two image tasks. Each task receives the value
	 * as a parameter at execute time, so a later tap cannot change the URL of a task that is
	 * already running.
	 */
	private String imageUrl;
	/**
	 * Downloads the image at imageUrl and sets it as the system wallpaper, both on a background task.
	 */
	private void wallpaper() {

		new AsyncTask<String, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(String... url) {
				try {

					// imageUrl must already hold the row's lyricsImagePath, and the dialog handlers set
					// it just before calling this. Data that is no picture decodes to null and
					// leaves the wallpaper as it was.
					InputStream in = (InputStream) new URL(url[0]).getContent();
					// bitmap is a fragment field, also written by the save task. Each task uses
					// the value it has just decoded.
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap == null) {
						return false;
					}
					// setBitmap replaces the system wallpaper with the decoded picture at full
					// size.
					WallpaperManager wallpaperManager = WallpaperManager
							.getInstance(context);
					wallpaperManager.setBitmap(bitmap);
					return true;

				} catch (IOException e1) {
					// Only IOException is caught here, and it ends the task with false, so no
					// toast appears.
					e1.printStackTrace();
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean set) {
				// Every path returns a non-null Boolean, so this unboxing cannot throw. Only a
				// successful set shows the toast, and failures are silent.
				if (set) {
					Toast.makeText(context.getApplicationContext(),
							"Wallpaper is Set Successfully", Toast.LENGTH_LONG).show();
				}
			}
		}.execute(imageUrl);

	}

	// ---------------------------Download Wallpaper--------------------------

	private void saveImageToGallery() {

		// Files go to a "Hot Wallpaper" folder under the external storage root. mkdirs returns
		// false without error if the folder already exists.
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/Hot Wallpaper");

		myDir.mkdirs();
		Random generator = new Random();

		@SuppressWarnings("unused")
		int n = 10000;
		n = generator.nextInt(n);
		// The file name comes only from SONGNAME. For example, "Sunset" gives "Sunset.jpg", so two
		// rows with the same name map to one file and the second is reported as already
		// downloaded.
		String fname = SONGNAME + ".jpg";

		File f = new File(myDir + "/" + fname);

		// A name such as "../x" resolves outside myDir, and the method then returns without saving
		// or showing anything.
		if (!isInsideFolder(myDir, f)) {
			return;
		}

		// The check runs on the UI thread before any network work, so an existing file is never
		// fetched again.
		if (f.exists()) {
			Toast.makeText(context.getApplicationContext(),
					" This Image is Already Downloaded....", Toast.LENGTH_LONG)
					.show();

		} else {
			myDir.mkdirs();
			final File file = new File(myDir, fname);
			if (file.exists())
				file.delete();
			// The URL is taken from imageUrl now. The file object is final, so the background and
			// post-execute steps all use the same path.
			new AsyncTask<String, Void, Boolean>() {
				@Override
				protected Boolean doInBackground(String... url) {
					// The picture is fetched here for this file alone. A fetch that fails or gives
					// no picture writes nothing.
					try {
						InputStream in = (InputStream) new URL(url[0]).getContent();
						bitmap = BitmapFactory.decodeStream(in);
						in.close();
						if (bitmap == null) {
							return false;
						}
						FileOutputStream out = new FileOutputStream(file);
						try {
							// JPEG at quality 100, so the saved file is always JPEG whatever
							// format was fetched.
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
							out.flush();
						} finally {
							out.close();
						}
						return true;

					} catch (Exception e) {
						e.printStackTrace();
						// a part-written file would count as downloaded
						file.delete();
						return false;
					}
				}

				@Override
				protected void onPostExecute(Boolean saved) {
					// The success toast and the scan come only once the file is written.
					if (!saved) {
						return;
					}
					Toast.makeText(context.getApplicationContext(),
							"Download complete... Image Save successfully",
							Toast.LENGTH_LONG).show();

					// Tell the media scanner about the new file so that it is
					// immediately available to the user.
					Intent mediaScanIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri contentUri = Uri.fromFile(file);
					mediaScanIntent.setData(contentUri);
					context.getApplicationContext().sendBroadcast(mediaScanIntent);
				}
			}.execute(imageUrl);

		}

	}

	/**
	 * Both paths are made canonical, which resolves ".." segments and symbolic links, before
	 * comparing prefixes. The separator is appended so that "/sd/Hot Wallpaper2/a.jpg" does not
	 * count as inside "/sd/Hot Wallpaper". If either path cannot be resolved, the result is false
	 * and nothing is saved.
	 */
	private static boolean isInsideFolder(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

}
