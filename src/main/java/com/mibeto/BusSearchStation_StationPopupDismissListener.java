/*
 * Closes the station-to-station history popup when the view it is attached to is clicked; the
 * popup is fixed at construction and nothing else changes.
 */
package com.mibeto;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 
 * @class BusSearchStation_StationPopupDismissListener
 * 
 * @description 站到站查询的历史记录弹窗关闭事件
 * 
 */
final class BusSearchStation_StationPopupDismissListener implements View.OnClickListener {

	final BusSearchStation_StationActivity activity;

	private final PopupWindow popup;

	BusSearchStation_StationPopupDismissListener(BusSearchStation_StationActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		popup.dismiss();
	}

}
