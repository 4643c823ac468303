package com.mibeto;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.mibeto.bean.SearchHistory;

import java.util.List;

/**
 * 
 * @class BusSearchLineNameItemClickListener
 * 
 * @description 线路查询的历史记录条目点击事件
 * 
 */
final class BusSearchLineNameItemClickListener implements AdapterView.OnItemClickListener {
	final BusSearchLineNameActivity activity;

	private final PopupWindow popup;
	private final List items;

	BusSearchLineNameItemClickListener(BusSearchLineNameActivity activity, List items,
			PopupWindow popup) {
		this.activity = activity;
		this.items = items;
		this.popup = popup;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is used directly as an index. items must be the same
		// SearchHistory list the popup shows, in the same order.
		SearchHistory history = (SearchHistory) this.items.get(position);
		
		activity.lineNameInput.setText(history.getLineName());
		// A fuzzy value of "1" selects yes, and any other value selects no. getFuzzy() must
		// not return null.
		if(history.getFuzzy().equals("1")){
			activity.likeRadio.setChecked(true);
			activity.exactRadio.setChecked(false);
		}else{
			activity.likeRadio.setChecked(false);
			activity.exactRadio.setChecked(true);
		}
		
		popup.dismiss();
	}

}
