/*
 * Caches the arrow image and title text of one result group row, kept in the row's tag by
 * BusSearchResult1Adapter so recycled rows skip lookups.
 */
package com.mibeto;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * @class BusSearchResult1GroupHolder
 * 
 * @description ViewHolder
 * 
 */
final class BusSearchResult1GroupHolder {

	final BusSearchResult1Adapter owner;

	ImageView statusImage;
	TextView contentText;

	BusSearchResult1GroupHolder(BusSearchResult1Adapter owner) {
		this.owner = owner;
	}
}
