/*
 * Shows station-to-station search results. onCreate reads the transfer type, the start and end
 * stations and a parcelable "buses" list from the launching intent's extras. It builds
 * displayNames alongside buses in the same order. These package-visible fields are filled before
 * BusSearchResult1Adapter is created with this activity. Back returns to BusActivity's first tab.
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

/**
 * 站站查询结果
 * 
 */
public class BusSeacherResult1 extends BaseActivity {

	private ExpandableListView listView;
	
	String startStation;
	
	String endStation;
	
	List<String> displayNames;
	
	List<Bus> buses;
	
	private String transferType;

	public void backOnClick(View view) {
		Intent intent = new Intent(BusSeacherResult1.this, BusActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// tabIndex 0 reopens BusActivity on its first tab, the station-to-station search.
		intent.putExtra("tabIndex", 0);
		startActivity(intent);
		BusSeacherResult1.this.finish();
	}
	
	public void homeOnClick(View view) {
		Intent intent = new Intent(BusSeacherResult1.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		BusSeacherResult1.this.finish();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(BusSeacherResult1.this, BusActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("tabIndex", 0);
		startActivity(intent);
		BusSeacherResult1.this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_search_result_station_station);
		
		Bundle extras = getIntent().getExtras();
		// The "transfer" extra must be present, because equalsIgnoreCase is called on it for every
		// bus below.
		this.transferType = extras.getString("transfer");
		this.startStation = extras.getString("start");
		this.endStation = extras.getString("end");
		
		@SuppressWarnings("unchecked")
		List<Bus> extraBuses = extras.getParcelableArrayList("buses");
		
		this.displayNames = new ArrayList<String>();
		this.buses = new ArrayList<Bus>();
		for (Bus bus : extraBuses) {
			// TRANSFER_NO shows "lineName(startStation)", for example "5(X)", and TRANSFER_YES
			// shows the line name alone. Any other value adds no name but still adds the bus, so
			// the two lists then differ in length.
			if (transferType.equalsIgnoreCase("TRANSFER_NO")) {
				this.displayNames.add(bus.getLineName() + "("
						+ bus.getStartStation() + ")");
			} else if (transferType.equalsIgnoreCase("TRANSFER_YES")) {
				this.displayNames.add(bus.getLineName());
	        }
			this.buses.add(bus);
		}

		listView = (ExpandableListView) findViewById(R.id.list_result_expandable);
		listView.setGroupIndicator(null);
		listView.setAdapter(new BusSearchResult1Adapter(this, BusSeacherResult1.this));
		
		/** Banner广告 **/
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		AdView adView = new AdView(this);
		adLayout.addView(adView);
		adView.setListener(new BannerAdListener(adLayout));
	}

}
