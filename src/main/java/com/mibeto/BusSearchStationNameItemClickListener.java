package com.mibeto;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.mibeto.bean.SearchHistory;

import java.util.List;

/**
 * 
 * @class BusSearchStationNameItemClickListener
 * 
 * @description 站名查询的历史记录条目点击事件
 * 
 */
final class BusSearchStationNameItemClickListener implements AdapterView.OnItemClickListener {
	final BusSearchStationNameActivity activity;

	private final PopupWindow popup;
	private final List items;

	BusSearchStationNameItemClickListener(BusSearchStationNameActivity activity, List items,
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
		
		// Station-name history keeps the station in its stationName field, which fills the station box.
		activity.stationEditText.setText(history.getStationName());
		
		popup.dismiss();
	}

}
