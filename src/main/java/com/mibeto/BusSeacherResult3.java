/*
 * Shows the results of a station-name search. onCreate reads the "station" name and the parcelable
 * "buses" list from the intent extras. It builds displayNames as "lineName(startStation)",
 * index-aligned with the buses list, and both stay in package-visible fields.
 * BusSearchResult3Adapter is then created with this activity. Back and the back key return to
 * BusActivity's third tab, and home returns to MainActivity.
 */
package com.mibeto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.baidu.mobads.AdView;
import com.mibeto.bean.Bus;
import com.mibeto.util.BannerAdListener;

import java.util.ArrayList;
import java.util.List;

public class BusSeacherResult3 extends BaseActivity {

	private ExpandableListView listView;
	
	List<String> displayNames;
	
	List<Bus> buses;
	
	String stationName;

	public void backOnClick(View view) {
		Intent intent = new Intent(BusSeacherResult3.this, BusActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// tabIndex 2 reopens BusActivity on its third tab, the station-name search.
		intent.putExtra("tabIndex", 2);
		startActivity(intent);
		BusSeacherResult3.this.finish();
	}
	
	public void homeOnClick(View view) {
		Intent intent = new Intent(BusSeacherResult3.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		BusSeacherResult3.this.finish();
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(BusSeacherResult3.this, BusActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("tabIndex", 2);
		startActivity(intent);
		BusSeacherResult3.this.finish();
	}
		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_search_result_stationname);
		
		Bundle extras = getIntent().getExtras();
		this.stationName = extras.getString("station");
		
		@SuppressWarnings("unchecked")
		List<Bus> extraBuses = extras.getParcelableArrayList("buses");
		
		this.displayNames = new ArrayList<String>();
		this.buses = new ArrayList<Bus>();
		// One name per bus in the same order keeps displayNames[i] describing buses[i].
		for (Bus bus : extraBuses) {
			this.displayNames.add(bus.getLineName() + "("
					+ bus.getStartStation() + ")");
			this.buses.add(bus);
		}

		listView = (ExpandableListView) findViewById(R.id.list_result_expandable);
		listView.setGroupIndicator(null);
		listView.setAdapter(new BusSearchResult3Adapter(this, BusSeacherResult3.this));
		
		/** Banner广告 **/
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		AdView adView = new AdView(this);
		adLayout.addView(adView);
		adView.setListener(new BannerAdListener(adLayout));
	}
}
