/*
 * Listens to an interstitial ad's lifecycle and only logs each event. The exception is readiness,
 * which immediately shows the ad.
 */
package com.mibeto;

import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

final class InterstitialAdCallback implements InterstitialAdListener {

	final MetroMapActivity2 activity;

	InterstitialAdCallback(MetroMapActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdClick(InterstitialAd ad) {

		Log.i("InterstitialAd", "onAdClick");
	}

	@Override
	public final void onAdDismissed() {

		Log.i("InterstitialAd", "onAdDismissed");
	}

	@Override
	public final void onAdFailed(String reason) {

		Log.i("InterstitialAd", "onAdFailed");

	}

	@Override
	public final void onAdPresent() {

		Log.i("InterstitialAd", "onAdPresent");
	}

	@Override
	public final void onAdReady() {

		Log.i("InterstitialAd", "onAdReady");

		// Displays activity.interstitialAd, hosted by the activity, as soon as loading completes,
		// without waiting for any user action.
		activity.interstitialAd.showAd(activity);
	}

}
