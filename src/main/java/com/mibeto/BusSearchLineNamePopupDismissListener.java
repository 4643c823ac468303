/*
 * Closes the line-name history popup when the view it is attached to is clicked; the popup is
 * fixed at construction and nothing else changes.
 */
package com.mibeto;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 
 * @class BusSearchLineNamePopupDismissListener
 * 
 * @description 线路查询的历史记录弹窗关闭事件
 * 
 */
final class BusSearchLineNamePopupDismissListener implements View.OnClickListener {

	final BusSearchLineNameActivity activity;

	private final PopupWindow popup;

	BusSearchLineNamePopupDismissListener(BusSearchLineNameActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		popup.dismiss();
	}

}
