/*
 * Caches the arrow image and title view of one group header row, so a recycled header can be
 * refilled without new lookups.
 */
package com.mibeto;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder {

	final BusResultAdapter adapter;

	ImageView statusImage;

	TextView titleView;

	GroupViewHolder(BusResultAdapter adapter) {
		this.adapter = adapter;
	}

}
