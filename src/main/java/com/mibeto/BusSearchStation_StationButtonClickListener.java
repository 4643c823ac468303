/*
 * Clears the station-to-station search history when its button is clicked. It deletes every stored
 * record of type "1" through HistoryDao, then gives the list view a new HistoryAdapter of that
 * same type over an empty list, so the deleted entries vanish at once.
 */
package com.mibeto;

import android.view.View;
import android.widget.ListView;

import com.mibeto.bean.SearchHistory;
import com.mibeto.db.HistoryDao;
import com.mibeto.util.HistoryAdapter;

import java.util.ArrayList;

/**
 * 
 * @class BusSearchStation_StationButtonClickListener
 * 
 * @description 站到站查询的历史记录清空按钮事件
 * 
 */
final class BusSearchStation_StationButtonClickListener implements View.OnClickListener {

	final BusSearchStation_StationActivity activity;

	private final ListView listView;

	BusSearchStation_StationButtonClickListener(BusSearchStation_StationActivity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public final void onClick(View view) {
		new HistoryDao(activity).deleteByType("1");

		ArrayList<SearchHistory> items = new ArrayList<SearchHistory>();
		listView.setAdapter(new HistoryAdapter(activity, "1", items));
	}

}
