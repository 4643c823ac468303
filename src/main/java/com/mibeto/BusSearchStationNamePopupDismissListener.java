/*
 * Closes the station-name history popup when the view it is attached to is clicked; the popup is
 * fixed at construction and nothing else changes.
 */
package com.mibeto;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 
 * @class BusSearchStationNamePopupDismissListener
 * 
 * @description 站名查询的历史记录弹窗关闭事件
 * 
 */
final class BusSearchStationNamePopupDismissListener implements View.OnClickListener {

	final BusSearchStationNameActivity activity;

	private final PopupWindow popup;

	BusSearchStationNamePopupDismissListener(BusSearchStationNameActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		popup.dismiss();
	}

}
