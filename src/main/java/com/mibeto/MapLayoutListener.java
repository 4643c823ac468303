/*
 * Sizes the map view once from the window's visible frame after layout.
 */
package com.mibeto;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

final class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final MetroMapActivity2 activity;

	MapLayoutListener(MetroMapActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onGlobalLayout() {

		// A mapOffset of 0 means "not yet measured", so this block repeats on each layout pass
		// until the reported top is nonzero.
		if (activity.mapOffset == 0) {

			Rect r = new Rect();

			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

			activity.mapOffset = r.top;

			// The top inset and 50 more pixels are taken off, e.g. 1280 - 75 - 50 = 1155.
			activity.mapImageView.setDisplayHeight(activity.screenHeight - activity.mapOffset - 50);
			activity.mapImageView.setDisplayWidth(activity.screenWidth);

		}
	}

}
