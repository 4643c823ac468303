/*
 * Lists the lines returned by BusDao.getAllBuses in an expandable list and offers a popup menu to
 * the other metro screens. onCreate builds two lists of the same length: groupNames holds display
 * labels and buses holds the matching Bus objects. BusResultAdapter then receives this activity.
 * The back key and the back button both return to MainActivity and finish this screen.
 */
package com.mibeto;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mibeto.bean.Bus;
import com.mibeto.db.BusDao;
import com.mibeto.util.BannerAdListener;
import com.mibeto.util.SysApplication;

import java.util.ArrayList;
import java.util.List;

public class MetroList extends BaseActivity {
	private ExpandableListView expandableListView;
	/**
	 * groupNames and buses are filled in the same loop, so index i of groupNames labels
	 * buses.get(i).
	 */
	List<String> groupNames;
	List<Bus> buses;
	
	public void backOnClick(View v) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity(intent);
		MetroList.this.finish();
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		MetroList.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.metro_list);
		
		SysApplication.getInstance().addActivity(this);
		
		BusDao busDao = new BusDao(this);
		List<Bus> metroBuses = busDao.getAllBuses();
		
		groupNames = new ArrayList<String>();
		buses = new ArrayList<Bus>();
		
		for (Bus bus: metroBuses) {
			// Every occurrence of the station suffix is removed from the start station. A start
			// station "XYZ" plus the suffix therefore gives the label lineName(XYZ).
			String startStation = bus.getStartStation().replaceAll("地铁站", "");
			groupNames.add(bus.getLineName()+"("+startStation+")");
			buses.add(bus);
		}

		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
		expandableListView.setAdapter(new BusResultAdapter(this, this));   //辅助上面的数据源(groupNames,buses)加载到布局上去
		// Passing null removes the default expand/collapse arrow from the group rows.
		expandableListView.setGroupIndicator(null);
		
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		com.baidu.mobads.AdView adView = new com.baidu.mobads.AdView(this);
		adLayout.addView(adView);
		adView.setListener(new BannerAdListener(adLayout));
	}

	
	
	/**
	 * The popup is first built around the clicked view, and then its content is replaced by the
	 * inflated menu layout. That menu layout is what the user sees.
	 */
	public void searchButtonOnClick(View view) {
		
		PopupWindow popupWindow = new PopupWindow(view,
				(int) getResources()
						.getDimension(R.dimen.metro_search_list_item_width),
				(int) getResources()
						.getDimension(R.dimen.metro_search_list_item_heigth),
				true);

		//窗体的布局文件
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		final View popupWindowView = layoutInflater.inflate(
				R.layout.metro_search_list_item, null);
		popupWindow.setContentView(popupWindowView);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 不设置下面这一行，返回键会失效
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// Each menu listener receives the popup so it can close it when it moves to another
		// screen.
		View feeButton, stationButton, mapButton;
		feeButton = popupWindowView.findViewById(R.id.fee_button);
		stationButton = popupWindowView
				.findViewById(R.id.station_button);
		mapButton = popupWindowView.findViewById(R.id.map_button);

		feeButton.setOnClickListener(new MetroSearchNavListener(MetroList.this,popupWindow));
		stationButton.setOnClickListener(new MetroStationNavListener(MetroList.this,popupWindow));
		mapButton.setOnClickListener(new MetroMapNavListener(MetroList.this,popupWindow));

		// The negative y offset moves the menu 5 pixels up, so it slightly overlaps the bottom
		// edge of the button.
		popupWindow.showAsDropDown(view, 0, -5);
	}

}
