/* Stand-in for the speech SDK's init callback: code 0 means the engine is ready. */
package com.iflytek.speech;

public interface InitListener {
	void onInit(ISpeechModule module, int code);
}
