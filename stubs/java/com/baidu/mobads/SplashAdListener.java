/* Stand-in for the ad SDK's splash listener: the callbacks SplashAdCallback implements. */
package com.baidu.mobads;

public interface SplashAdListener {
	void onAdClick();

	void onAdDismissed();

	void onAdFailed(String reason);

	void onAdPresent();
}
