/*
 * Caches the three text views of one bus result row, so a recycled row can be refilled without
 * looking them up again.
 */
package com.mibeto;

import android.widget.TextView;

final class BusViewHolder {

	final BusResultAdapter adapter;

	TextView descriptionView;

	TextView outboundView;

	TextView returnView;

	BusViewHolder(BusResultAdapter adapter) {
		this.adapter = adapter;
	}

}
