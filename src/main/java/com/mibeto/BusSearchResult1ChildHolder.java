/*
 * Caches the description, forward and backward text views of one result detail row for reuse by
 * BusSearchResult1Adapter.
 */
package com.mibeto;

import android.widget.TextView;

/**
 * 
 * @class BusSearchResult1ChildHolder
 * 
 * @description ViewHolder
 * 
 */
final class BusSearchResult1ChildHolder {
	final BusSearchResult1Adapter owner;

	TextView descriptionText;
	TextView wangChengText;
	TextView fanChengText;

	BusSearchResult1ChildHolder(BusSearchResult1Adapter owner) {
		this.owner = owner;
	}
}
