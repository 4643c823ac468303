/*
 * Holds the three text views of one inflated bus detail row so BusListAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.mibeto;

import android.widget.TextView;

/**
 * 
 * @class BusListChildHolder
 * 
 * @description ViewHolder
 * 
 */
final class BusListChildHolder {
	final BusListAdapter owner;

	TextView descriptionText;
	TextView wangChengText;
	TextView fanChengText;

	BusListChildHolder(BusListAdapter owner) {
		this.owner = owner;
	}
}
