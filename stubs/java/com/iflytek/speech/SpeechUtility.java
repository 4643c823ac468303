/*
 * Stand-in for the speech SDK's utility, backed by Android's own text-to-speech: the available
 * engines are the installed TextToSpeech engines, and the speech component is the APK that the
 * app bundles in its assets.
 */
package com.iflytek.speech;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.tts.TextToSpeech;

import java.util.List;

public class SpeechUtility {

	private final Context context;

	private SpeechUtility(Context context) {
		this.context = context;
	}

	public static SpeechUtility getUtility(Context context) {
		return new SpeechUtility(context);
	}

	/** Package names of the installed speech engines, or null when none is installed. */
	public String[] queryAvailableEngines() {
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
				new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), 0);
		if (services == null || services.isEmpty()) {
			return null;
		}
		String[] engines = new String[services.size()];
		for (int i = 0; i < engines.length; i++) {
			engines[i] = services.get(i).serviceInfo.packageName;
		}
		return engines;
	}

	public String getComponentUrl() {
		return "file:///android_asset/SpeechService.apk";
	}
}
