/*
 * Handles banner ad events from the ad library's AdView, and only a failure does anything. On
 * failure the layout given to the constructor shrinks to zero size, so a missing ad leaves no
 * blank space. Every other callback is empty.
 */
package com.mibeto.util;

import android.widget.LinearLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

public final class BannerAdListener implements AdViewListener {

	private LinearLayout adLayout = null;

	public BannerAdListener(LinearLayout adLayout) {
		this.adLayout = adLayout;
	}

	public final void onAdClick(JSONObject info) {}

	/**
	 * New LayoutParams of width 0 and height 0 replace the old ones. This class never restores
	 * them, even if a later ad loads.
	 */
	public final void onAdFailed(String reason) {
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, 0);
		adLayout.setLayoutParams(linearParams);
		adLayout.refreshDrawableState();
	}

	public final void onAdReady(AdView adView) {}

	public final void onAdShow(JSONObject info) {}

	public final void onAdSwitch() {}

	public final void onVideoClickAd() {}

	public final void onVideoClickClose() {}

	public final void onVideoClickReplay() {}

	public final void onVideoError() {}

	public final void onVideoFinish() {}

	public final void onVideoStart() {}
}
