/*
 * Replaces the current dialog with a loading dialog and sends message 0 to MainActivity's handler.
 * The new dialog is stored in activity.alertDialog, so the activity holds a reference to it.
 */
package com.mibeto;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Message;
import android.view.View;

/**
 * 
 * @class MainLoadingDialogClickListener
 * 
 * @description 关闭对话框，显示加载框并通知重新加载
 * 
 */
final class MainLoadingDialogClickListener implements View.OnClickListener {
	final MainActivity activity;

	private final Dialog dialog;

	MainLoadingDialogClickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();

		activity.alertDialog = new AlertDialog.Builder(activity).create();

		activity.alertDialog.show();
		// setContentView comes after show(), because an AlertDialog builds its own layout when
		// first shown and would replace one set earlier.
		activity.alertDialog.setContentView(R.layout.loading_process_dialog_anim);

		Message message = new Message();
		message.what = 0;
		// sendMessage queues the message, so the handler acts on it after this click returns.
		activity.handler.sendMessage(message);
	}

}
