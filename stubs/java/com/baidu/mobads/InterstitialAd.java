/*
 * Stand-in for the ad SDK's interstitial ad (the ad service is not rebuilt here). It serves no
 * ad: loadAd fails after AdView.REQUEST_MILLIS with onAdFailed on the main thread, so onAdReady
 * never comes and showAd has nothing to show.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private InterstitialAdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdFailed(AdView.NO_AD);
				}
			}
		}, AdView.REQUEST_MILLIS);
	}

	public void showAd(Activity activity) {
	}
}
