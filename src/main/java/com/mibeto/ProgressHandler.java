/*
 * Refreshes MainActivity's download tip when a message for the current stage arrives; messages for
 * any other stage are ignored.
 */
package com.mibeto;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {

	final MainActivity activity;

	ProgressHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == this.activity.stage) {

			String tip = activity.getString(R.string.download_current_progress);

			// Truncated percentage of all bus and metro records, e.g. 150 of 400 gives 37; when
			// both totals are 0 the float division gives NaN, which casts to 0.
			int curProgress = (int) (activity.dataCount / (float) (activity.busesAllCount + activity.metroAllCount) * 100);

			String tip1 = activity.getString(R.string.download_tips);

			activity.tipTextView.setText(tip.concat(String.valueOf(curProgress)).concat("%\n").concat(tip1));

		}
	}

}
