/*
 * Receives progress callbacks from the speech synthesizer while SpeakUtil reads text aloud, and
 * only logs them under SpeakUtil.tag; it changes no state, so nothing reports the end of playback
 * back to callers.
 */
package com.mibeto.util;

import android.util.Log;

import com.iflytek.speech.SynthesizerListener;

final class SpeakProgressListener extends SynthesizerListener.Stub {

	public final void onBufferProgress(int percent) {
		Log.d(SpeakUtil.tag, "onBufferProgress :" + percent);
	}

	/**
	 * code is the engine's result for the whole utterance and is only logged.
	 */
	public final void onCompleted(int code) {
		Log.d(SpeakUtil.tag, "onCompleted code =" + code);
	}

	public final void onSpeakBegin() {
		Log.d(SpeakUtil.tag, "onSpeakBegin");
	}

	public final void onSpeakPaused() {
		Log.d(SpeakUtil.tag, "onSpeakPaused.");
	}

	public final void onSpeakProgress(int percent) {
		Log.d(SpeakUtil.tag, "onSpeakProgress :" + percent);
	}

	public final void onSpeakResumed() {
		Log.d(SpeakUtil.tag, "onSpeakResumed.");
	}
}
