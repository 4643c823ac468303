/*
 * Caches the arrow image and title text of one group row, stored in the row's tag by
 * BusListAdapter for reuse.
 */
package com.mibeto;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * @class BusListGroupHolder
 * 
 * @description ViewHolder
 * 
 */
final class BusListGroupHolder {
	final BusListAdapter owner;

	ImageView statusImage;
	TextView contentText;

	BusListGroupHolder(BusListAdapter owner) {
		this.owner = owner;
	}
}
