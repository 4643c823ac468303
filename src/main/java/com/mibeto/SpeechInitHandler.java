/*
 * Drives a two-step speech setup on MainActivity by message code. Code 0 asks for the speech
 * component URL and tries to install the bundled speech service package; if that succeeds it posts
 * code 1 through activity.handler. Code 1 closes activity.alertDialog if one is set.
 */
package com.mibeto;

import android.os.Handler;
import android.os.Message;

import com.iflytek.speech.SpeechUtility;

final class SpeechInitHandler extends Handler {

	final MainActivity activity;

	SpeechInitHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			SpeechUtility.getUtility(activity).getComponentUrl();

			if (MainActivity.installApk(activity, activity, "SpeechService.apk")) {

				Message message = new Message();
				message.what = 1;
				activity.handler.sendMessage(message);

			}

			break;

		case 1:

			if (activity.alertDialog != null)
				activity.alertDialog.dismiss();

			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}

}
