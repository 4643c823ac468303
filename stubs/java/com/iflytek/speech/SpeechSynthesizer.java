/*
 * Stand-in for the speech SDK's synthesizer: it hands speech on to Android's TextToSpeech.
 * Init is reported to the InitListener (0 on success); startSpeaking returns 0, or
 * ERROR_NOT_READY before init succeeded and ERROR_DESTROYED after destory.
 */
package com.iflytek.speech;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

public class SpeechSynthesizer implements ISpeechModule {

	public static final int ERROR_NOT_READY = 1;
	public static final int ERROR_DESTROYED = 2;
	public static final int ERROR_SPEAK = 3;

	private final TextToSpeech tts;
	private volatile boolean ready;
	private volatile boolean destroyed;
	private float volume = 1f;

	public SpeechSynthesizer(Context context, final InitListener listener) {
		tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
			public void onInit(int status) {
				ready = status == TextToSpeech.SUCCESS;
				if (listener != null) {
					listener.onInit(SpeechSynthesizer.this, ready ? 0 : ERROR_NOT_READY);
				}
			}
		});
	}

	/** speed, pitch and volume run from 0 to 100, 50 being the engine's normal rate and pitch. */
	public boolean setParameter(String key, String value) {
		try {
			if ("speed".equals(key)) {
				tts.setSpeechRate(Integer.parseInt(value) / 50f);
			} else if ("pitch".equals(key)) {
				tts.setPitch(Integer.parseInt(value) / 50f);
			} else if ("volume".equals(key)) {
				volume = Integer.parseInt(value) / 100f;
			}
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public int startSpeaking(String text, final SynthesizerListener listener) {
		if (destroyed) {
			return ERROR_DESTROYED;
		}
		if (!ready) {
			return ERROR_NOT_READY;
		}
		tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			public void onStart(String utteranceId) {
				listener.onSpeakBegin();
			}

			public void onDone(String utteranceId) {
				listener.onCompleted(0);
			}

			public void onError(String utteranceId) {
				listener.onCompleted(ERROR_SPEAK);
			}
		});
		Bundle params = new Bundle();
		params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);
		return tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, "speak") == TextToSpeech.SUCCESS
				? 0 : ERROR_SPEAK;
	}

	public void stopSpeaking(SynthesizerListener listener) {
		if (!destroyed) {
			tts.stop();
		}
	}

	public boolean isSpeaking() {
		return !destroyed && tts.isSpeaking();
	}

	public void destory() {
		destroyed = true;
		tts.shutdown();
	}
}
