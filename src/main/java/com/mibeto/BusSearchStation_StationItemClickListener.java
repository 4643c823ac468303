package com.mibeto;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.mibeto.bean.SearchHistory;

import java.util.List;

/**
 * 
 * @class BusSearchStation_StationItemClickListener
 * 
 * @description 站到站查询的历史记录条目点击事件
 * 
 */
final class BusSearchStation_StationItemClickListener implements AdapterView.OnItemClickListener {
	final BusSearchStation_StationActivity activity;

	private final PopupWindow popup;
	private final List items;

	BusSearchStation_StationItemClickListener(BusSearchStation_StationActivity activity, List items,
			PopupWindow popup) {
		this.activity = activity;
		this.items = items;
		this.popup = popup;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the clicked position, used directly as an index into the SearchHistory list the
		// popup shows.
		SearchHistory pair = (SearchHistory) this.items.get(arg2);
		
		// One history entry restores both ends of the station-to-station query.
		activity.startStationEditText.setText(pair.getFromStation());
		activity.endStationEditText.setText(pair.getToStation());
		
		popup.dismiss();
	}

}
