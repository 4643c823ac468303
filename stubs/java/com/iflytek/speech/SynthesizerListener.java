/* Stand-in for the speech SDK's synthesis progress callbacks, with the Stub the app extends. */
package com.iflytek.speech;

public interface SynthesizerListener {
	void onBufferProgress(int percent);

	void onCompleted(int code);

	void onSpeakBegin();

	void onSpeakPaused();

	void onSpeakProgress(int percent);

	void onSpeakResumed();

	abstract class Stub implements SynthesizerListener {
	}
}
