package com.obnetra.wallpaper.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.obnetra.wallpaper.R;

public class Fragment_Setting extends Fragment {
	/** The bit rate that the lists and the detail screen send as bitRate. */
	public static String flag = "64";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
		RadioGroup bitRates = (RadioGroup) rootView.findViewById(R.id.rg_bitrate);
		bitRates.check(flag.equals("128") ? R.id.rb_128 : R.id.rb_64);
		bitRates.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				flag = checkedId == R.id.rb_128 ? "128" : "64";
			}
		});
		return rootView;
	}
}
