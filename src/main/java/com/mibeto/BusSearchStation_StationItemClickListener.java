/*
 * Copies the from and to stations of a clicked station-to-station history entry into the
 * activity's start and end station boxes, then dismisses the popup. The history list and the popup
 * are both fixed at construction, and the activity's two text fields are written directly.
 */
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
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is used directly as an index into the SearchHistory list the
		// popup shows.
		SearchHistory history = (SearchHistory) this.items.get(position);
		
		// The from station fills the start box and the to station fills the end box, so the search
		// direction is restored as it was recorded.
		activity.startStationEditText.setText(history.getFromStation());
		activity.endStationEditText.setText(history.getToStation());
		
		popup.dismiss();
	}

}
