/*
 * Completes SpeakUtil.init asynchronously: only code 0 marks SpeakUtil initialized, and any other
 * code is logged and leaves the flag false.
 */
package com.mibeto.util;

import android.util.Log;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;

final class SpeechInitListener implements InitListener {
	public final void onInit(ISpeechModule module, int code) {
		Log.d(SpeakUtil.tag, "InitListener init() code = " + code);
		if (code == 0) {
			SpeakUtil.initialized = true;
		}
	}
}
