/*
 * Stand-in for the ad SDK's splash ad (the ad service is not rebuilt here). It serves no ad:
 * the request fails after AdView.REQUEST_MILLIS and onAdFailed is called on the main thread.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {

	public enum SplashType {
		CACHE, REAL_TIME
	}

	public SplashAd(Context context, ViewGroup container, final SplashAdListener listener,
			String adPlaceId, boolean canClick, SplashType type) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				listener.onAdFailed(AdView.NO_AD);
			}
		}, AdView.REQUEST_MILLIS);
	}
}
