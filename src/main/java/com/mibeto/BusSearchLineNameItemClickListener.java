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
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the clicked position, used directly as an index. items must be the same
		// SearchHistory list the popup shows, in the same order.
		SearchHistory pair = (SearchHistory) this.items.get(arg2);
		
		activity.lineNameInput.setText(pair.getTitle());
		// A favorite value of "1" selects yes, and any other value selects no. getFavorite() must
		// not return null.
		if(pair.getFavorite().equals("1")){
			activity.likeRadio.setChecked(true);
			activity.exactRadio.setChecked(false);
		}else{
			activity.likeRadio.setChecked(false);
			activity.exactRadio.setChecked(true);
		}
		
		popup.dismiss();
	}

}
