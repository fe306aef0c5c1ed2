/*
 * Runs the app's home screen as a fragment. It shows a grid of wallpaper categories loaded from a
 * web service, and two tab buttons that swap the grid for a list of recommended or favourite
 * items. Each loader is an AsyncTask that builds a request string from the stored user id, parses
 * the "Result" array into string maps on a background thread, and binds a new adapter on the main
 * thread. List rows can share the app, set an image as the wallpaper, or save it under external
 * storage. Those actions pass their row's data through the imageUrl, SONGNAME and bitmap fields,
 * which the dialog handlers fill just before calling wallpaper() or saveImageToGallery(). Grid
 * cells from position 4 on can lead to an in-app purchase prompt when the stored status is "free",
 * and the fragment receives the purchase callbacks as their listener.
 */
package com.obnetra.wallpaper;

import android.annotation.SuppressLint;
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
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.obnetra.wallpaper.activity.FragmentRecommandationActivity;
import com.obnetra.wallpaper.activity.Fragment_Setting;
import com.obnetra.wallpaper.android.util.IabHelper;
import com.obnetra.wallpaper.inapp.InAppPurchase2;
import com.obnetra.wallpaper.inapp.InAppStateListener;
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

/**
 * The fragment is its own click listener for the two tab buttons, the item-click listener for the
 * grid, and the state listener handed to every InAppPurchase2 it creates.
 */
@SuppressLint("ResourceAsColor")
public class Home_screen extends Fragment implements OnClickListener,OnItemClickListener ,InAppStateListener {
	private ListView lv;
	/**
	 * These constants hold null. The loaders and adapters key their maps with string literals such
	 * as "TAG_cat_name", not with these fields.
	 */
	protected static final String TAG_id = null;	
	
	protected static final String TAG_cat_name = null ;
	protected static final String TAG_preference = null ;
	protected static final String TAG_pictureId = null ;
	protected static final String TAG_picturePath = null ;
	protected static final String TAG_cat_id = null ;
	public static final Object FLAG = null;
	private Button btn_favourites, btn_recommandationlist;
	/**
	 * serachresult holds the raw response of the most recent web call. All three loaders write it
	 * from their background threads before parsing it.
	 */
	private String serachresult, inapp_one,inapp_two,inapp_three,inapp_four,inapp_five,inapp_six;
	private ProgressBar pg,pg1;
	GridView gv;
	Button btn;
	TextView tvimp;
	JSONObject jsonobject;
	String[] mStrings = null;
	private Bitmap bitmap;
	private String SONGPATH;
	/**
	 * Copied from Fragment_Setting.flag each time the view is created, then sent as the bitRate
	 * value in the favourite and recommendation requests.
	 */
	public static String setFlage;
	private Context context;
	/**
	 * Name of the private preferences file. onCreateView reads the "status" and "UserId" entries
	 * from it.
	 */
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	private String UserId;
	/**
	 * gg holds the stored "status". It falls back to the literal string "null", so the
	 * equals("free") checks never see a null reference. imageUrl is the image address that
	 * wallpaper() and saveImageToGallery() hand to their tasks.
	 */
	private String imageUrl,gg;
	private String SONGNAME ;
	public static String SongID=null;
	/**
	 * Starts as "sample". onCreateView overwrites it from playerActivity.selectSongID, and every
	 * list row click overwrites it again.
	 */
	private String selectsongID = "sample";
	/** In App Purchase Fields **/
	
	static final String TAG = "INAPPTESTING";

	/**
	 * Item id passed to each InAppPurchase2 created by a grid tap on position 4 or later.
	 */
	static String SKU_INAPPITEM_ID = "hot_bikini_girls_15feb";		
	private IabHelper inappBillingHelper;
	IabHelper mHelper;
	
	/**
	 * Position of the grid cell tapped last. It is static, so it keeps its value across fragment
	 * instances.
	 */
	public static int inappcounter;
	/**
	 * inapp2 is the purchase helper from the latest paid-cell tap. paidcategories() starts its
	 * purchase flow.
	 */
	InAppPurchase2 inapp2;
	
	/**
	 * Set in onCreateView, so getInstance() returns null until a view has been created, and after
	 * that returns the fragment whose view was created last.
	 */
	private static Home_screen singleton;

	/*
	 * Singleton method for accessing this class
	 */
	public static Home_screen getInstance() {
		return singleton;
	}
	
	RelativeLayout rl_moreapp2;
	protected static final String URL_mareapp = "https://play.google.com/store/search?q=examplemedia&c=apps";
	protected static final String URL_APP_LINK = "https://play.google.com/store/apps/details?id=com.obnetra.wallpaper";
	RelativeLayout favourite_layout;
	/**
	 * Builds the screen, chooses between showing and removing the ad banner, then starts the
	 * category load. Views are bound before categoryGridView() runs, because its onPreExecute
	 * touches pg at once.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Assigned first, so callers of getInstance() can reach this fragment as soon as its view
		// is being built.
		singleton = this;
		context = getActivity();
		View rootView = inflater.inflate(R.layout.activity_home_screen, container,
				false);
		
		btn_recommandationlist = (Button) rootView.findViewById(R.id.btn_recommandationlist);
		
		// The thread policy allows everything on the main thread. wallpaper() and
		// saveImageToGallery() fetch their pictures on a background task.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) 
        {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        }
		rl_moreapp2 = (RelativeLayout) rootView.findViewById(R.id.rl_moreapp2);
		lv = (ListView) rootView.findViewById(R.id.list_user_favourites_songs);
		btn_favourites = (Button) rootView.findViewById(R.id.btn_favourites);
		// Both tabs start with their "not clicked" drawables, and the category grid is the visible
		// content until a tab is pressed.
		btn_favourites.setBackgroundResource(R.drawable.buttonsecond_ntclicked);
		btn_recommandationlist.setBackgroundResource(R.drawable.buttonfirst_ntclicked);
		gv = (GridView) rootView.findViewById(R.id.gv_home);
		// pg and pg1 are bound to the same view id. The category and recommendation loaders (pg)
		// and the favourite loader (pg1) therefore drive one indicator, and whichever task
		// finishes first hides it.
		pg = (ProgressBar)rootView.findViewById(R.id.progressBar1);
		pg1 = (ProgressBar)rootView.findViewById(R.id.progressBar1);
		setFlage = Fragment_Setting.flag;
		btn_recommandationlist.setOnClickListener(this);
		btn_favourites.setOnClickListener(this);
		gv.setOnItemClickListener(this);
		
		context = getActivity(); 
		// Takes the player's last selected id. The rows' click handlers overwrite this field
		// later.
		selectsongID = playerActivity.selectSongID;
		
		SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
		 gg = prefs.getString("status", "null");
		 Log.d("gg", ""+gg);
		
		 // Only the exact value "free" loads a banner. Any other status, including the default
		 // "null", removes the ad view from its container, so no banner space is left.
		 if (gg.equals("free")) {
			/** * Banner Ads Method **/
			 AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
			 AdRequest adRequest = new AdRequest.Builder().build();
			 mAdView.loadAd(adRequest);
			 
		} else {
			LinearLayout adscontainer = (LinearLayout) rootView.findViewById(R.id.adsContainer);
			View admobAds = rootView.findViewById(R.id.adView);
				adscontainer.removeView(admobAds);
			
		}
		 
		SharedPreferences prefs2 = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
		// UserId is null when nothing is stored. String concatenation then writes "userId:null"
		// into each request. A stored id of "42" gives the category request
		// "{appDevId:28,userId:42}".
		UserId = prefs2.getString("UserId", null);
		// The loader reads UserId on its own thread, so it starts once UserId is set.
		categoryGridView("");
		
		// The more-apps layout opens the store search page in whatever app handles an ACTION_VIEW
		// intent.
		rl_moreapp2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(URL_mareapp));
				startActivity(i);
			}
		});
		return rootView;
		
	}

	/**
	 * Replaced with a new adapter each time a category load finishes.
	 */
	private categoryGridViewAdapter adapter;
	/**
	 * Loads the category list in the background and binds it to the grid. The name argument is not
	 * read.
	 */
	private void categoryGridView(String name){
		
		new AsyncTask<String, Void, Bitmap>() {
			// The list is created once per call, together with the task object, and is filled only
			// by this task's doInBackground.
			ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String,String>>();
			private HashMap<String, String> map;
			protected void onPreExecute() {
				pg.setVisibility(View.VISIBLE);
			};
			@Override
			protected Bitmap doInBackground(String... url) {
				try {
					
					// The request is a JSON-like string with unquoted keys, built by
					// concatenation. Only UserId varies.
					String jsonformatorder =  "{appDevId:28,userId:"+UserId+"}";
					// Any exception from the call is swallowed, and serachresult then keeps
					// whatever value it held before.
					serachresult = webservice.invokeWebMethod(jsonformatorder , "wsAppCategory", "json");
				} catch (Exception e) {
				}
				
				JSONObject nextValue;
				try {
					
					// If serachresult is null, toString() throws a NullPointerException that the
					// catch below absorbs, and the grid gets an empty list. An entry missing any
					// of the five keys throws a JSONException and ends the loop, so rows keeps
					// only the entries parsed before it.
					nextValue = new JSONObject(serachresult.toString());
					JSONArray dataArray = nextValue.getJSONArray("Result");
					for (int i = 0; i < dataArray.length(); i++) {
						map = new HashMap<String, String>();
						JSONObject c = dataArray.getJSONObject(i);
						map.put("TAG_cat_name", c.getString("categoryName"));
						map.put("TAG_preference", c.getString("preference"));
						map.put("TAG_pictureId", c.getString("pictureId"));
						map.put("TAG_picturePath", c.getString("picturePath"));
						map.put("TAG_cat_id", c.getString("categoryId"));
						rows.add(map);

					}
				} catch (Exception e) {
				}

				// The result is always null: onPostExecute works only from the list filled above.
				return null;
			}

			@Override
			protected void onPostExecute(Bitmap msg1) {
				// onPostExecute runs on the main thread, which is where the progress bar and grid
				// may be changed.
				pg.setVisibility(View.INVISIBLE);
				adapter = new categoryGridViewAdapter(context, rows);
				gv.setAdapter(adapter);
			}

		}.execute(null, null, null);
    
		}

	
	/**
	 * Grid adapter over the parsed category maps. Each cell shows the category picture plus a lock
	 * overlay, and routes taps either to the category screen or to the purchase prompt.
	 */
	class categoryGridViewAdapter extends BaseAdapter {
		
		private ArrayList<HashMap<String, String>> data;
		private Context context;
		String categoryId;
	
		public categoryGridViewAdapter(Context context,
				ArrayList<HashMap<String, String>> data) {
			this.context = context;
			this.data = data;

		}
		

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
	
			View view = convertView;
			final ViewHolder holder;
		
			// Cells are recycled. Because of that, every branch below sets the lock's visibility
			// explicitly; otherwise a reused cell would keep the lock state of the cell it showed
			// before.
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.row_grid_item_layout, null);
				holder.mainImage = (ImageView) view.findViewById(R.id.image);
				holder.lock = (ImageView) view.findViewById(R.id.image1);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			
	
			// Positions 0 to 3 never show the lock. Positions 4 to 9 show it only when gg is
			// "free", and later positions never show it. For example, position 6 with status
			// "free" gets VISIBLE, while position 6 with any other status gets GONE.
			if (position==0) {
				holder.lock.setVisibility(View.GONE);
			}else if (position==1) {
				holder.lock.setVisibility(View.GONE);
			}else if (position==2) {
				holder.lock.setVisibility(View.GONE);
			}else if (position==3) {
				holder.lock.setVisibility(View.GONE);
			}else if (position==4) {
				if (gg.equals("free")) {
					holder.lock.setVisibility(View.VISIBLE);
				} else {
					holder.lock.setVisibility(View.GONE);
				}
			}else if (position==5) {
				if (gg.equals("free")) {
					holder.lock.setVisibility(View.VISIBLE);
				} else {
					holder.lock.setVisibility(View.GONE);
				}
			}else if (position==6) {
				if (gg.equals("free")) {
					holder.lock.setVisibility(View.VISIBLE);
				} else {
					holder.lock.setVisibility(View.GONE);
				}
			}else if (position==7) {
				if (gg.equals("free")) {
					holder.lock.setVisibility(View.VISIBLE);
				} else {
					holder.lock.setVisibility(View.GONE);
				}
			}else if (position==8) {
				if (gg.equals("free")) {
					holder.lock.setVisibility(View.VISIBLE);
				} else {
					holder.lock.setVisibility(View.GONE);
				}
			}else if (position==9) {
				if (gg.equals("free")) {
					holder.lock.setVisibility(View.VISIBLE);
				} else {
					holder.lock.setVisibility(View.GONE);
				}
			}
			else {
				holder.lock.setVisibility(View.GONE);
			}
			
				// Picasso loads the trimmed picture path into the recycled ImageView and cancels
				// any earlier request still pending for that same view.
				Picasso.with(context)
				.load(data.get(position).get("TAG_picturePath").toString().trim())
				.into(holder.mainImage);
				holder.position = position;
			
			// Taps are handled on the image itself, not through the grid's onItemClick, which does
			// nothing.
			holder.mainImage.setOnClickListener(new OnClickListener() {

				@SuppressWarnings("static-access")
				public void onClick(View arg0) {
					
					// The tapped position is recorded before any branch, so it is stored even when
					// the purchase dialog appears instead of the category screen.
					inappcounter = position;
					
					// The intent is built up front but started only in the branches that open the
					// category screen.
					final Intent i = new Intent(context,FragmentRecommandationActivity.class);
					// Positions 0 to 3 always open the category screen, passing the category id
					// and the position.
					if (position==0) {
						i.putExtra("categoryId", data.get(position).get("TAG_cat_id").toString());
						i.putExtra("Position",  position);
						context.startActivity(i);
					}else if (position==1) {
						i.putExtra("categoryId", data.get(position).get("TAG_cat_id").toString());
						i.putExtra("Position",  position);
						context.startActivity(i);
					}else if (position==2) {
						i.putExtra("categoryId", data.get(position).get("TAG_cat_id").toString());
						i.putExtra("Position",  position);
						context.startActivity(i);
					}else if (position==3) {
						i.putExtra("categoryId", data.get(position).get("TAG_cat_id").toString());
						i.putExtra("Position",  position);
						context.startActivity(i);
					}else if (position==4) {
						// Each paid-cell tap creates a new purchase helper with this fragment as
						// listener and keeps the helper from QueryInventry() in mHelper.
						// onActivityResult forwards purchase results to that helper.
						inapp2 = new InAppPurchase2(context,Home_screen.this,SKU_INAPPITEM_ID);
						mHelper=inapp2.QueryInventry();
						// gg is read only in onCreateView, so the branch taken here follows the
						// status that was stored when the view was created.
						if (gg.equals("free")) {
							paidcategories();
						} else {
							i.putExtra("categoryId", data.get(position).get("TAG_cat_id").toString());
							i.putExtra("Position",  position);
							context.startActivity(i);
						}
					} else if (position ==5) {
						inapp2 = new InAppPurchase2(context,Home_screen.this,SKU_INAPPITEM_ID);
						mHelper=inapp2.QueryInventry();
						if (gg.equals("free")) {
							paidcategories();
						}else {
							i.putExtra("categoryId", data.get(position).get("TAG_cat_id").toString());
							i.putExtra("Position",  position);
							context.startActivity(i);
						}
					}else if (position==6) {
						inapp2 = new InAppPurchase2(context,Home_screen.this,SKU_INAPPITEM_ID);
						mHelper=inapp2.QueryInventry();
						if (gg.equals("free")) {
							paidcategories();
						}else {
							i.putExtra("categoryId", data.get(position).get("TAG_cat_id").toString());
							i.putExtra("Position",  position);
							context.startActivity(i);
						}
					}else if (position==7) {
						inapp2 = new InAppPurchase2(context,Home_screen.this,SKU_INAPPITEM_ID);
						mHelper=inapp2.QueryInventry();
						if (gg.equals("free")) {
							paidcategories();
						}else {
							i.putExtra("categoryId", data.get(position).get("TAG_cat_id").toString());
							i.putExtra("Position",  position);
							context.startActivity(i);
						}
					}else if (position==8) {
						inapp2 = new InAppPurchase2(context,Home_screen.this,SKU_INAPPITEM_ID);
						mHelper=inapp2.QueryInventry();
						if (gg.equals("free")) {
							paidcategories();
						}else {
							i.putExtra("categoryId", data.get(position).get("TAG_cat_id").toString());
							i.putExtra("Position",  position);
							context.startActivity(i);
						}
					}else if (position==9) {
						inapp2 = new InAppPurchase2(context,Home_screen.this,SKU_INAPPITEM_ID);
						mHelper=inapp2.QueryInventry();
						if (gg.equals("free")) {
							paidcategories();
						}else {
							i.putExtra("categoryId", data.get(position).get("TAG_cat_id").toString());
							i.putExtra("Position",  position);
							context.startActivity(i);
						}
					}
					else {
						inapp2 = new InAppPurchase2(context,Home_screen.this,SKU_INAPPITEM_ID);
						mHelper=inapp2.QueryInventry();
						if (gg.equals("free")) {
							paidcategories();
						}else {
							i.putExtra("categoryId", data.get(position).get("TAG_cat_id").toString());
							i.putExtra("Position",  position);
							context.startActivity(i);
						}	
					}
				}
			});

			return view;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row index doubles as the item id.
			return position;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		class ViewHolder {
			ImageView lock;
			 public int position;
			ImageView mainImage = null;
			
		}

	}
	
	
	/**
	 * Tab handler. The pressed tab gets its "clicked" drawable and black text, the other tab
	 * reverts to the "not clicked" drawable with white text, the grid is hidden, and the list is
	 * shown while the matching loader runs.
	 */
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_recommandationlist:

			gv.setVisibility(View.GONE);
			btn_recommandationlist
					.setBackgroundResource(R.drawable.button_first);
			btn_favourites
			.setBackgroundResource(R.drawable.buttonsecond_ntclicked);
			btn_recommandationlist.setTextColor(Color.BLACK);
			btn_favourites.setTextColor(Color.WHITE);

			
			// The load is asynchronous. The list becomes visible at once and keeps its previous
			// adapter until the task binds a new one.
			Recommendationsong("");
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
			
			favouriteSong("");
			lv.setVisibility(View.VISIBLE);

			break;

		default:
			break;
		}
	}

	/**
	 * The grid's item-click callback does nothing. Cell taps are handled by the listener on each
	 * cell's image.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}


	// ------- Service Method ---------

	private void favouriteSong(String name) {
		new AsyncTask<String, Void, Bitmap>() {
			// The list is a field of this task object, so each load fills and binds its own list
			// and never the recommendation loader's.
			ArrayList<HashMap<String, String>> rows;

			protected void onPreExecute() {
				pg1.setVisibility(View.VISIBLE);
			};

			@Override
			protected Bitmap doInBackground(String... url) {
				rows = new ArrayList<HashMap<String, String>>();
				try {
					// Same shape as the category request, plus bitRate. With UserId "42" and
					// setFlage null the string is "{appDevId:28,userId:42,bitRate:null}".
					String jsonformatorder =  "{appDevId:28,userId:"+UserId+",bitRate:"+setFlage+"}";
					serachresult = webservice.invokeWebMethod(jsonformatorder , "wsUserFavouriteList", "json");
				} catch (Exception e) {
				}

				
				JSONObject nextValue;
				try {
					nextValue = new JSONObject(serachresult.toString());
					JSONArray dataArray = nextValue.getJSONArray("Result");
					for (int i = 0; i < dataArray.length(); i++) {
						
						JSONObject c = dataArray.getJSONObject(i);
						// All eight fields are required. A missing key throws inside the loop, and
						// rows keeps only the entries parsed before it.
						String songPath = c.getString("songPath");
						String songId = c.getString("songId");
						String picturePath = c.getString("picturePath");
						String artistName = c.getString("artistName");
						String songName = c.getString("songName");
						String rating = c.getString("rating");
						 String ring = c.getString("ringtonePath");
						 String lyricsImagePath = c.getString("lyricsImagePath");
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("TAG_songId", songId);
						map.put("TAG_songPath", songPath);
						map.put("TAG_picturePath", picturePath);
						map.put("TAG_artistName", artistName);
						// The rating is stored under "TAG_rating" with a lower-case r, and
						// favouriteSongAdapter reads that exact key. The recommendation loader
						// uses "TAG_Rating" instead.
						map.put("TAG_rating", rating);
						map.put("TAG_songName", songName);
						map.put("TAG_ringtone", ring);
						map.put("TAG_lyricsImagePath", lyricsImagePath);

						rows.add(map);

					}
				} catch (Exception e) {
				}

				return null;
			}

			@Override
			protected void onPostExecute(Bitmap msg1) {
				pg1.setVisibility(View.INVISIBLE);
				// A fresh adapter over this task's own list replaces whatever the list view showed
				// before.
				lv.setAdapter(new favouriteSongAdapter(context, rows));
			}

		}.execute(null, null, null);

	}

	public void onItemClick(int mPosition) {
		
	}
	/**
	 * List adapter for favourite rows. Each row shows title, artist, rating and picture, and
	 * offers open, share, set-as-wallpaper and download actions.
	 */
	class favouriteSongAdapter extends BaseAdapter {
		ArrayList<ArrayList> SongUrl = new ArrayList<ArrayList>();
		private ArrayList<HashMap<String, String>> data;
		private Context context;

		public favouriteSongAdapter(Context context,
				ArrayList<HashMap<String, String>> data) {
			this.context = context;
			this.data = data;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			final ViewHolder holder;

			// Standard view-holder reuse: child views are looked up once per inflated row and
			// cached in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.row_of_listview, null);
				holder.songName = (TextView) view
						.findViewById(R.id.tv_songtitle);
				holder.singerName = (TextView) view.findViewById(R.id.tv_singer);
				holder.mainImage = (ImageView) view.findViewById(R.id.iv_image);
				holder.share = (ImageView) view.findViewById(R.id.share);
				holder.setRingtone = (ImageView) view.findViewById(R.id.ringtone);
				holder.download = (ImageView) view.findViewById(R.id.download);
				holder.tv_share = (TextView) view.findViewById(R.id.tv_share);
				holder.tv_setRingtone = (TextView) view.findViewById(R.id.tv_ringtone);
				holder.tv_download = (TextView) view.findViewById(R.id.tv_download);
				holder.rating_bar = (RatingBar) view.findViewById(R.id.ratingBar);
				

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			
			holder.songName.setText(data.get(position).get("TAG_songName")
					.toString());
			holder.singerName.setText(data.get(position).get("TAG_artistName")
					.toString());
			// The rating must parse as a float. "3.5" shows three and a half stars, while a
			// non-numeric string throws NumberFormatException out of getView.
			holder.rating_bar.setRating(Float.parseFloat(data.get(position).get("TAG_rating").toString()));
			Picasso.with(context)
			.load(data.get(position).get("TAG_picturePath").toString().trim())
			.into(holder.mainImage);
			
			 // songIds, songNames and imagePaths are parallel lists rebuilt from all rows on every
			 // getView call. Index i in each list describes row i, which lets the player use
			 // SongPosition to look up the tapped row in all three lists.
			 ArrayList<String> songIds = new ArrayList<String>();
			 
			 
			 for (int i = 0; i < data.size(); i++) {
				 songIds.add(data.get(i).get("TAG_songId")
							.toString());
			 }
			 
			 ArrayList<String> songNames = new ArrayList<String>();
			 
			 
			 for (int i = 0; i < data.size(); i++) {
				 songNames.add(data.get(i).get("TAG_songName")
							.toString());
			 }
			
			 ArrayList<String> imagePaths = new ArrayList<String>();
			 
			 for (int i = 0; i < data.size(); i++) {
				 imagePaths.add(data.get(i).get("TAG_lyricsImagePath")
							.toString());
			 }
			
	        	
				// A tap anywhere on the row opens the player for this row and passes the full
				// lists, so the player can move between entries.
				view.setOnClickListener(new OnClickListener() {

					public void onClick(View arg0) {
						selectsongID = data.get(position).get("TAG_songId").toString();
						Intent i = new Intent(context,playerActivity.class);
						i.putExtra("SongId", data.get(position).get("TAG_songId").toString());
						i.putExtra("SongPath", data.get(position).get("TAG_songPath").toString());
						i.putExtra("SongName", data.get(position).get("TAG_songName").toString());
						i.putStringArrayListExtra("SongUrl", songIds);
						i.putStringArrayListExtra("UrlSong", imagePaths);
						i.putStringArrayListExtra("Names", songNames);
						i.putExtra("SongPosition", position);
						Log.d("Position", position+"");
						Log.d("categoryId", data.get(position).get("TAG_songId").toString()+"");
						// Asks the list to redraw its rows before the player starts.
						notifyDataSetChanged();
						context.startActivity(i);
					}
				});
			 
			 // The share icon and its text label both send the same app link. The row's own data
			 // is not included.
			 holder.share.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						shareApp();
						
					}
				});
				
				// The view bound as setRingtone sets the wallpaper, after a confirmation dialog.
				holder.setRingtone.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// setCancelable(false) means back presses and outside touches do not close
						// the dialog; only Yes or No does.
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
						 
						// set title
						alertDialogBuilder.setTitle("Set wallpaper");
			 
						// set dialog message
						alertDialogBuilder
							.setMessage("Would you like to set this image as a wallpaper ?")
							.setCancelable(false)
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									// imageUrl holds the image URL that wallpaper() reads, so it must be
									// set right before the call.
									imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
									Home_screen.this.wallpaper();
								}
							  })
							.setNegativeButton("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								}
							});
			 
							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();
								 
							// show it
							alertDialog.show();
					}
				});
				
				// The download icon asks for confirmation, then saves this row's image under its
				// song name.
				holder.download.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
						 
						// set title
						alertDialogBuilder.setTitle("Download wallpaper");
			 
						// set dialog message
						alertDialogBuilder
							.setMessage("Are you sure you want to download this image?")
							.setCancelable(false)
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									// SONGNAME becomes the saved file name and imageUrl the image URL.
									// Both are fields, so they must be set right before
									// saveImageToGallery().
									SONGNAME = data.get(position).get("TAG_songName").toString();
									imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
									saveImageToGallery();
								}
							  })
							.setNegativeButton("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								}
							});
			 
							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();
								 
							// show it
							alertDialog.show();
					}
				});
			 // The text labels carry the same actions as the icons beside them, so either can be
			 // tapped.
			 holder.tv_share.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						shareApp();
						
					}
				});
				
				holder.tv_setRingtone.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
						 
						// set title
						alertDialogBuilder.setTitle("Set wallpaper");
			 
						// set dialog message
						alertDialogBuilder
							.setMessage("Would you like to set this image as a Wallpaper ?")
							.setCancelable(false)
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
									
									Home_screen.this.wallpaper();
								}
							  })
							.setNegativeButton("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								}
							});
			 
							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();
								 
							// show it
							alertDialog.show();
					}
				});
				
				holder.tv_download.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
						 
						// set title
						alertDialogBuilder.setTitle("Download wallpaper");
			 
						// set dialog message
						alertDialogBuilder
							.setMessage("Are you sure you want to download this image?")
							.setCancelable(false)
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									SONGNAME = data.get(position).get("TAG_songName").toString();
									imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
									saveImageToGallery();
								}
							  })
							.setNegativeButton("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								}
							});
			 
							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();
								 
							// show it
							alertDialog.show();
					}
				});
			// Every listener above is attached again on each call, so a recycled row always acts
			// on its current position.
			return view;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		/**
		 * Caches a row's child views. pause and kk are not assigned anywhere in this adapter.
		 */
		class ViewHolder {
			TextView songName, singerName;
			ImageView mainImage,share,download,pause,setRingtone;
			int kk = R.drawable.hspause;
			RatingBar rating_bar;
			TextView tv_share,tv_setRingtone,tv_download;

		}
	}
	 /**
	  * Loads the recommendation list in the background and binds it to the shared list view. It
	  * uses the pg progress bar.
	  */
	 private void Recommendationsong(String name) {
	        new AsyncTask<String, Void, Bitmap>() {
	            // this task's own list, as in favouriteSong
	            ArrayList<HashMap<String, String>> rows;

	            protected void onPreExecute() {
	            	pg.setVisibility(View.VISIBLE);
	            };

	            @Override
	            protected Bitmap doInBackground(String... url) {
	            	rows = new ArrayList<HashMap<String, String>>();
	            	
	                try { 
	                	// Same request shape as favourites, sent to the recommendation method.
	                	String jsonformatorder =  "{appDevId:28,userId:"+UserId+",bitRate:"+setFlage+"}";
	    				serachresult = webservice.invokeWebMethod(jsonformatorder , "wsAppRecommendationList", "json");
	                  
	                } catch (Exception e) {
	                }
	             
	                JSONObject nextValue;
	                try { 

	                    nextValue = new JSONObject(serachresult.toString());
	                    JSONArray dataArray = nextValue.getJSONArray("Result");
	                    for (int i = 0; i < dataArray.length(); i++) {
	                        JSONObject c = dataArray.getJSONObject(i);
	                        String songId = c.getString("songId");
	                        String picturePath = c.getString("picturePath");
	                        String artistName = c.getString("artistName");
	                        String songName = c.getString("songName");
	                        String rating = c.getString("rating");
	                        String songPath = c.getString("songPath");
	                        String temp = c.getString("ringtonePath");
	                        String lyricsImagePath = c.getString("lyricsImagePath");

	                        HashMap<String, String> map = new HashMap<String, String>();
	                        map.put("TAG_songId", songId);
	                        map.put("TAG_picturePath", picturePath);
	                        map.put("TAG_artistName", artistName);
	                        // Stored under "TAG_Rating" with a capital R. RecommendationAdapter
	                        // reads this exact key on its rating line, so renaming one side alone
	                        // would break the rating lookup.
	                        map.put("TAG_Rating", rating);
	                        map.put("TAG_songPath", songPath);
	                        map.put("TAG_songName", songName);
	                        map.put("TAG_ringtone", temp);
	                        map.put("TAG_lyricsImagePath", lyricsImagePath);

	                        rows.add(map);

	                    }
	                } catch (Exception e) {
	                }

	                return null;
	            }

	            @Override
	            protected void onPostExecute(Bitmap msg1) {
	            	pg.setVisibility(View.INVISIBLE);         
	                    // Each load binds a new adapter, replacing the favourites adapter if that
	                    // was showing.
	                    lv.setAdapter(new RecommendationAdapter(context,rows));

	            }

	        }.execute(null, null, null);

	    }
	
	    
	    /**
	     * List adapter for recommendation rows. It mirrors favouriteSongAdapter but reads the
	     * rating from "TAG_Rating".
	     */
	    class RecommendationAdapter extends BaseAdapter {
	    	
	    	ArrayList<ArrayList> SongUrl = new ArrayList<ArrayList>();
	        private ArrayList<HashMap<String, String>> data;
	        private Context context;

	        public RecommendationAdapter(Context context,
	                ArrayList<HashMap<String, String>> data) {
	            this.context = context;
	            this.data = data;
	        }

	        public View getView(final int position, View convertView, ViewGroup parent) {

	            View view = convertView;
	            final ViewHolder holder;

	            if (convertView == null) {
	                holder = new ViewHolder();
	                view = LayoutInflater.from(context).inflate(
	                        R.layout.row_of_listview, null);
	                holder.songName = (TextView) view
	                        .findViewById(R.id.tv_songtitle);
	                holder.singerName = (TextView) view.findViewById(R.id.tv_singer);
	                holder.mainImage = (ImageView) view.findViewById(R.id.iv_image);
	                holder.share = (ImageView) view.findViewById(R.id.share);
	                holder.setRingtone = (ImageView) view.findViewById(R.id.ringtone);
	                holder.download = (ImageView) view.findViewById(R.id.download);
	                holder.tv_share = (TextView) view.findViewById(R.id.tv_share);
	                holder.tv_setRingtone = (TextView) view.findViewById(R.id.tv_ringtone);
	                holder.tv_download = (TextView) view.findViewById(R.id.tv_download);
	                holder.rating_bar = (RatingBar) view.findViewById(R.id.ratingBar);
	                

	                view.setTag(holder);
	            } else {
	                holder = (ViewHolder) view.getTag();
	            }

	            holder.songName.setText(data.get(position).get("TAG_songName")
	                    .toString());
	            holder.singerName.setText(data.get(position).get("TAG_artistName")
	                    .toString());
	            // A missing "TAG_Rating" entry makes get() return null, and toString() then
	            // throws, so the key must match what the loader stored.
	            holder.rating_bar.setRating(Float.parseFloat(data.get(position).get("TAG_Rating").toString()));
	            Picasso.with(context)
	            .load(data.get(position).get("TAG_picturePath").toString().trim())
	            .into(holder.mainImage);

	            // The same parallel id, image and name lists as in the favourites adapter, built
	            // in the same row order.
	            ArrayList<String> songIds = new ArrayList<String>();
				 
	           
				 for (int i = 0; i < data.size(); i++) {
					 songIds.add(data.get(i).get("TAG_songId")
								.toString());
				 }
				
				 
				 ArrayList<String> imagePaths = new ArrayList<String>();
				 
				 for (int i = 0; i < data.size(); i++) {
					 imagePaths.add(data.get(i).get("TAG_lyricsImagePath")
								.toString());
				 }
				 
				 ArrayList<String> songNames = new ArrayList<String>();
				 
				 
				 for (int i = 0; i < data.size(); i++) {
					 songNames.add(data.get(i).get("TAG_songName")
								.toString());
				 }
				
	            // The download icon confirms, then fills SONGNAME and imageUrl from this row and
	            // saves the image.
	            holder.download.setOnClickListener(new OnClickListener() {

	                public void onClick(View arg0) {
	                	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
						 
						// set title
						alertDialogBuilder.setTitle("Download wallpaper");
			 
						// set dialog message
						alertDialogBuilder
							.setMessage("Are you sure you want to download this image?")
							.setCancelable(false)
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									SONGNAME = data.get(position).get("TAG_songName").toString();
									imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
									saveImageToGallery();
								}
							  })
							.setNegativeButton("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								}
							});
			 
							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();
								 
							// show it
							alertDialog.show();
	                }
	            });
	            
	            

	            // Sharing sends only the app link, not the row's content.
	            holder.share.setOnClickListener(new OnClickListener() {
	            	
	            	public void onClick(View v) {
	            		
	            		shareApp();
	            		
	            		
	            	}
	            });
	            
	            // As in the favourites adapter, the view named setRingtone sets the row's image as
	            // the wallpaper.
	            holder.setRingtone.setOnClickListener(new OnClickListener() {
	            	
					@Override
					public void onClick(View arg0) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
						 
						// set title
						alertDialogBuilder.setTitle("Set wallpaper");
			 
						// set dialog message
						alertDialogBuilder
							.setMessage("Would you like to set this image as a Wallpaper ?")
							.setCancelable(false)
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
									
									Home_screen.this.wallpaper();
								}
							  })
							.setNegativeButton("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								}
							});
			 
							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();
								 
							// show it
							alertDialog.show();
					}
				});
	            
	            // A row tap opens the player with this row's path, name and id plus the parallel
	            // lists and the tapped position.
	            view.setOnClickListener(new OnClickListener() {

					public void onClick(View arg0) {
						
						selectsongID = data.get(position).get("TAG_songId").toString();
						
						Intent i = new Intent(context,playerActivity.class);
						i.putExtra("SongPath", data.get(position).get("TAG_songPath").toString());
						i.putExtra("SongName", data.get(position).get("TAG_songName").toString());
						i.putExtra("SongId", data.get(position).get("TAG_songId").toString());
						i.putStringArrayListExtra("SongUrl", songIds);
						i.putStringArrayListExtra("UrlSong", imagePaths);
						i.putStringArrayListExtra("Names", songNames);
						i.putExtra("SongPosition", position);
						notifyDataSetChanged();
						context.startActivity(i);
					}				
				});
	            
	            // The text labels mirror the icon actions for wallpaper, share and download.
	            holder.tv_setRingtone.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
						 
						// set title
						alertDialogBuilder.setTitle("Set wallpaper");
			 
						// set dialog message
						alertDialogBuilder
							.setMessage("Would you like to set this image as a Wallpaper ?")
							.setCancelable(false)
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
									
									Home_screen.this.wallpaper();
								}
							  })
							.setNegativeButton("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								}
							});
			 
							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();
								 
							// show it
							alertDialog.show();
					}
				});
	            
	            holder.tv_share.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						shareApp();       
					}
				});
				
				holder.tv_download.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
						 
						// set title
						alertDialogBuilder.setTitle("Download wallpaper");
			 
						// set dialog message
						alertDialogBuilder
							.setMessage("Are you sure you want to download this image?")
							.setCancelable(false)
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									SONGNAME = data.get(position).get("TAG_songName").toString();
									imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
									saveImageToGallery();
								}
							  })
							.setNegativeButton("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								}
							});
			 
							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();
								 
							// show it
							alertDialog.show();
					}
				});

	            return view;
	        }

	        @Override
	        public Object getItem(int position) {
	            return data.get(position);
	        }

	        @Override
	        public long getItemId(int position) {

	            return position;
	        }

	        @Override
	        public int getCount() {
	            return data.size();
	        }

	        class ViewHolder {
	            TextView songName, singerName;
	            ImageView mainImage,share,download,pause,setRingtone;
	            int kk = R.drawable.hspause;
	            RatingBar rating_bar;
	            TextView tv_share,tv_setRingtone,tv_download;

	        }
	    }
	 /**
	  * Uses the activity context captured in onCreateView. The purchase callbacks below report
	  * through it.
	  */
	 public void showToast(String msg) {		
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	

	 /** Call back function when Purchase Activity Result of in App Screen. **/
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {

			Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
			// Results are forwarded only after a paid-cell tap has set mHelper. Until then neither
			// the helper nor super sees them. When the helper returns false, the fragment's
			// default handling runs.
			if (mHelper != null) {
				// Pass on the activity result to the helper for handling
				if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
					// not handled, so handle it ourselves
					super.onActivityResult(requestCode, resultCode, data);
				} else {
					Log.d(TAG, "onActivityResult handled by IABUtil.");
				}
			}
		}

		/**
		 * Purchase-state callbacks from InAppPurchase2. Errors, an already-owned item, and success
		 * each show a short toast, while the other events only print to standard output.
		 */
		@Override
		public void onInAppInitialiseError() {
			showToast("In App initialise Error.");
		}

		@Override
		public void onInAppInitialiseSuccess() {
			System.out.println("onInAppInitialiseSuccess");
		}

		@Override
		public void onQueryInventryCompleted() {
			System.out.println("onQueryInventryCompleted");
		}

		@Override
		public void onQueryInventryError(String message) {
			showToast("Querying Items Error.");
		}

		@Override
		public void onAlreadyPurchased(String inappItemID) {
			showToast("Item already Purchased.");
		}

		@Override
		public void onItemNotPurchased(String inappItemID) {
			System.out.println("onItemNotPurchased : " + inappItemID);
			
		}

		/**
		 * Shows a toast only. It does not change gg, the stored status, or the lock overlays.
		 */
		@Override
		public void onPurchaseSuccessfull(String inappItemID) {
			showToast("Purchase Successful");
			
		}

		@Override
		public void onPurchaseError(String inappItemID, String message) {
			showToast("Purchase Error");
		}
	   
		/** Method for sharing the app link as plain text. **/
		public void shareApp() {

			 // The share text includes the store link and is sent as text/plain to whatever app
			 // takes ACTION_SEND.
			 Intent sendIntent = new Intent();
			    sendIntent.setAction(Intent.ACTION_SEND);
			    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hot Bikini Girls, one of the Hottest, Seductive & Scintillating Wallpaper App. Download Now \n https://play.google.com/store/apps/details?id=com.obnetra.wallpaper");
			    sendIntent.setType("text/plain");
			    startActivity(sendIntent);
			
		}
	    
	/**
	 * Downloads the image at imageUrl in the background and makes it the device wallpaper, then
	 * shows a toast on success.
	 */
	private void wallpaper() {
		
		// imageUrl is passed to execute(), so the task works on the address as it was at call
		// time; a later dialog that changes the field cannot redirect this download.
		new AsyncTask<String, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(String... url) {
				try {
					// A failed fetch prints a trace, and data that is no picture decodes to null.
					// Either way the wallpaper is left as it was.
					InputStream in = (InputStream) new URL(url[0]).getContent();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap == null) {
						return false;
					}
					WallpaperManager myWallpaperManager 
							= WallpaperManager.getInstance(context);
					// setBitmap blocks while the wallpaper is written, which is acceptable here
					// because it runs on the background thread.
					myWallpaperManager.setBitmap(bitmap);
					return true;
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean set) {
				// Only success is reported. A failed fetch or decode leaves the wallpaper
				// unchanged and shows no message.
				if (set) {
					Toast.makeText(context.getApplicationContext(), "Wallpaper is Set Successfully", Toast.LENGTH_LONG).show();
				}
			}
		}.execute(imageUrl);
	}
	
	/**
	 * Saves the image at imageUrl as SONGNAME.jpg in a folder under external storage. The path
	 * checks run on the calling thread; the download and write run in the background.
	 */
	private void saveImageToGallery() {
		String root = android.os.Environment.getExternalStorageDirectory()
				.toString();
		// mkdirs() creates the folder and any missing parents, and does nothing when it already
		// exists.
		File myDir = new File(root + "/Hot Wallpaper");
		myDir.mkdirs();
		Random generator = new Random();
		int n = 10000;
		n = generator.nextInt(n);
		// The file name comes straight from the row's name. "Sunset" gives "Hot
		// Wallpaper/Sunset.jpg", so two rows with the same name share one file, and the second
		// download is reported as already downloaded.
		String fname = SONGNAME + ".jpg";
		File f = new File(myDir + "/" + fname);
		// A name such as "../Sunset" would resolve to Sunset.jpg directly under the storage root,
		// outside the folder. In that case the method returns without saving or showing a message.
		if (!isInsideFolder(myDir, f)) {
			return;
		}
		// An existing file with this name is the only duplicate check. It is not compared with the
		// new image.
		if (f.exists()) {

			Toast.makeText(context.getApplicationContext(),
					" This Image is Already Downloaded....", Toast.LENGTH_LONG)
					.show();
		} else {

			myDir.mkdirs();
			// Same path as f. It is final so the background task and onPostExecute can use it.
			final File file = new File(myDir, fname);
			if (file.exists())
				file.delete();
			// The address is fixed at execute() time, just as in wallpaper().
			new AsyncTask<String, Void, Boolean>() {
				@Override
				protected Boolean doInBackground(String... url) {
					try {
						// load the selected image before writing it out; no picture, no file
						InputStream in = (InputStream) new URL(url[0]).getContent();
						bitmap = BitmapFactory.decodeStream(in);
						in.close();
						if (bitmap == null) {
							return false;
						}
						FileOutputStream out = new FileOutputStream(file);
						try {
							// Every image is re-encoded as JPEG at quality 100, whatever format it
							// was downloaded in.
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
							out.flush();
						} finally {
							// The stream is closed even if compress throws. The exception then
							// reaches the catch, which removes the file.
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
					if (!saved) {
						return;
					}
					Toast.makeText(context.getApplicationContext(),
							"Download complete... Image Save successfully",
							Toast.LENGTH_LONG).show();
					// The media-scanner broadcast lets the gallery index the new file, which does
					// not happen automatically for files written this way.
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
	 * Returns true only when file resolves to a path strictly inside dir. Canonical paths resolve
	 * ".." and symbolic links, and the trailing separator stops a sibling folder from passing the
	 * prefix test: ".../Hot Wallpaper2/a.jpg" does not start with ".../Hot Wallpaper/".
	 */
	private static boolean isInsideFolder(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			// Paths that cannot be resolved are treated as outside, so the caller saves nothing.
			return false;
		}
	}

	/**
	 * Asks a free user whether to unlock the paid categories. Yes starts the purchase through the
	 * helper created by the grid tap that opened this dialog.
	 */
	private void paidcategories() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
 
		// set title
		alertDialogBuilder.setTitle("Unlock categories");
 
		// set dialog message
		alertDialogBuilder
			.setMessage("Would you like to unlock all categories ?")
			.setCancelable(false)
			.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// inapp2 is set by the grid tap just before this dialog is shown, so the null
					// check matters only if the dialog is reached some other way.
					if (inapp2!=null) {
						inapp2.initiatePurchase();
					}
				}
			  })
			.setNegativeButton("No",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				}
			});
 
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
				 
			// show it
			alertDialog.show();
	}
}
