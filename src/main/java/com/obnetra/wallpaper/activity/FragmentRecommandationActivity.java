package com.obnetra.wallpaper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.obnetra.wallpaper.R;
import com.obnetra.wallpaper.playerActivity;
import com.obnetra.wallpaper.webservice;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/** The wallpapers of one category, opened from the home screen's category grid. */
public class FragmentRecommandationActivity extends Activity {
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	private GridView gv;
	private String UserId;
	private String categoryId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		gv = (GridView) findViewById(R.id.gv_category);
		SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
		UserId = prefs.getString("UserId", null);
		categoryId = getIntent().getStringExtra("categoryId");
		categorySongList();
	}

	private void categorySongList() {
		new AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {

			@Override
			protected ArrayList<HashMap<String, String>> doInBackground(String... url) {
				ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
				try {
					String jsonformatorder = "{appDevId:28,userId:" + UserId + ",categoryId:"
							+ categoryId + ",bitRate:" + Fragment_Setting.flag + "}";
					String result = webservice.invokeWebMethod(jsonformatorder,
							"wsCategorySongList", "json");
					JSONArray dataArray = new JSONObject(result).getJSONArray("Result");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject c = dataArray.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("TAG_songId", c.getString("songId"));
						map.put("TAG_songPath", c.getString("songPath"));
						map.put("TAG_songName", c.getString("songName"));
						map.put("TAG_picturePath", c.getString("picturePath"));
						map.put("TAG_lyricsImagePath", c.getString("lyricsImagePath"));
						rows.add(map);
					}
				} catch (Exception e) {
				}
				return rows;
			}

			@Override
			protected void onPostExecute(ArrayList<HashMap<String, String>> rows) {
				gv.setAdapter(new CategorySongAdapter(rows));
			}
		}.execute();
	}

	class CategorySongAdapter extends BaseAdapter {
		private final ArrayList<HashMap<String, String>> data;

		CategorySongAdapter(ArrayList<HashMap<String, String>> data) {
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

		private ArrayList<String> column(String key) {
			ArrayList<String> values = new ArrayList<String>();
			for (HashMap<String, String> row : data) {
				values.add(row.get(key));
			}
			return values;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(FragmentRecommandationActivity.this)
						.inflate(R.layout.row_grid_item_layout, parent, false);
				view.findViewById(R.id.image1).setVisibility(View.GONE);
			}
			ImageView image = (ImageView) view.findViewById(R.id.image);
			Picasso.with(FragmentRecommandationActivity.this)
					.load(data.get(position).get("TAG_picturePath").trim()).into(image);
			image.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					HashMap<String, String> row = data.get(position);
					Intent i = new Intent(FragmentRecommandationActivity.this, playerActivity.class);
					i.putExtra("SongId", row.get("TAG_songId"));
					i.putExtra("SongName", row.get("TAG_songName"));
					i.putExtra("SongPath", row.get("TAG_songPath"));
					i.putStringArrayListExtra("SongUrl", column("TAG_songId"));
					i.putStringArrayListExtra("UrlSong", column("TAG_lyricsImagePath"));
					i.putStringArrayListExtra("Names", column("TAG_songName"));
					i.putExtra("SongPosition", position);
					startActivity(i);
				}
			});
			return view;
		}
	}
}
