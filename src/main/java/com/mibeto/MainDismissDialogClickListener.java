/*
 * Dismisses the dialog given at construction when the attached view is clicked, with no other
 * effect on MainActivity.
 */
package com.mibeto;

import android.app.Dialog;
import android.view.View;

/**
 * 
 * @class MainDismissDialogClickListener
 * 
 * @description 关闭对话框按钮事件
 * 
 */
final class MainDismissDialogClickListener implements View.OnClickListener {
	final MainActivity activity;

	private final Dialog dialog;

	MainDismissDialogClickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

}
