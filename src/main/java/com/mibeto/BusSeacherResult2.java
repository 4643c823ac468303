/*
 * Shows the results of a line-name search. onCreate takes the parcelable "buses" list from the
 * intent extras. It fills displayNames with "lineName(startStation)" for each bus, kept in the
 * same order as the package-visible buses list, before BusSearchResult2Adapter is created with
 * this activity. Back and the back key return to BusActivity's second tab, and home returns to
 * MainActivity.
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

public class BusSeacherResult2 extends BaseActivity {

	private ExpandableListView listView;
	
	List<String> displayNames;
	
	List<Bus> buses;

	public void backOnClick(View view) {
		Intent intent = new Intent(BusSeacherResult2.this, BusActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// tabIndex 1 reopens BusActivity on its second tab, the line-name search that launched
		// this screen.
		intent.putExtra("tabIndex", 1);
		startActivity(intent);
		BusSeacherResult2.this.finish();
	}
	
	public void homeOnClick(View view) {
		Intent intent = new Intent(BusSeacherResult2.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		BusSeacherResult2.this.finish();
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(BusSeacherResult2.this, BusActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("tabIndex", 1);
		startActivity(intent);
		BusSeacherResult2.this.finish();
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_search_result_linename);
		
		Bundle extras = getIntent().getExtras();
		@SuppressWarnings("unchecked")
		List<Bus> extraBuses = extras.getParcelableArrayList("buses");
		
		this.displayNames = new ArrayList<String>();
		this.buses = new ArrayList<Bus>();
		// Every bus gets exactly one display name, so displayNames and buses stay index-aligned;
		// an empty list yields an empty view.
		for (Bus bus : extraBuses) {
			this.displayNames.add(bus.getLineName() + "("+ bus.getStartStation() + ")");
			this.buses.add(bus);
		}

		
		listView = (ExpandableListView) findViewById(R.id.list_result_expandable);
		listView.setGroupIndicator(null);
		listView.setAdapter(new BusSearchResult2Adapter(this, BusSeacherResult2.this));
		
		/** Banner广告 **/
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		AdView adView = new AdView(this);
		adLayout.addView(adView);
		adView.setListener(new BannerAdListener(adLayout));
	}

}
