/*
 * Reacts to the splash ad. Dismissal and failure both lead to jumpToMain; the other events are
 * only logged.
 */
package com.mibeto;

import android.util.Log;

import com.baidu.mobads.SplashAdListener;

final class SplashAdCallback implements SplashAdListener {

	final StartActivity activity;

	SplashAdCallback(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdClick() {

		Log.i("SplashActivity", "onAdClick");

	}

	@Override
	public final void onAdDismissed() {

		Log.i("CSplashActivity", "onAdDismissed");

		activity.jumpToMain();

	}

	@Override
	public final void onAdFailed(String reason) {

		Log.i("CSplashActivity", "onAdFailed");

		try {

			// Keep the splash screen up for at least five seconds in total
			if (activity.splashCount < 5000 && !activity.splashDone) {

				Thread.sleep(5000 - activity.splashCount);
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		activity.jumpToMain();

	}

	@Override
	public final void onAdPresent() {

		Log.i("SplashActivity", "onAdPresent");
	}

}
