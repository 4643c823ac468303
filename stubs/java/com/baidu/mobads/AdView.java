/*
 * Stand-in for the ad SDK's banner view (the ad service is not rebuilt here).
 * It serves no ad: once a listener is set, the request fails and onAdFailed is called on the
 * main thread.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

	/** How long the stand-in's ad request takes before it reports that no ad was served. */
	static final long REQUEST_MILLIS = 1000L;

	static final String NO_AD = "no ad is served";

	public AdView(Context context) {
		super(context);
	}

	/** No ad is served, so the banner takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public static void setAppSid(Context context, String appSid) {
	}

	public static void setAppSec(Context context, String appSec) {
	}

	public void setListener(final AdViewListener listener) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				listener.onAdFailed(NO_AD);
			}
		}, REQUEST_MILLIS);
	}
}
