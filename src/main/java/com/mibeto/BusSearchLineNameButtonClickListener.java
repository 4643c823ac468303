/*
 * Clears the stored line-name search history when its button is clicked. It deletes every record
 * of type "2" through HistoryDao, then gives the list view a new HistoryAdapter of the same type
 * over an empty list, so the cleared entries disappear at once.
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
 * @class BusSearchLineNameButtonClickListener
 * 
 * @description 线路查询的历史记录清空按钮事件
 * 
 */
final class BusSearchLineNameButtonClickListener implements View.OnClickListener {

	final BusSearchLineNameActivity activity;

	private final ListView listView;

	BusSearchLineNameButtonClickListener(BusSearchLineNameActivity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public final void onClick(View view) {
		new HistoryDao(activity).deleteByType("2");

		ArrayList<SearchHistory> items = new ArrayList<SearchHistory>();
		listView.setAdapter(new HistoryAdapter(activity, "2", items));
	}

}
