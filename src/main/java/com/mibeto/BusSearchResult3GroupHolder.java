/*
 * Caches the arrow image and title text of one group row, stored in the view's tag by
 * BusSearchResult3Adapter for reuse.
 */
package com.mibeto;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * @class BusSearchResult3GroupHolder
 * 
 * @description ViewHolder
 * 
 */
final class BusSearchResult3GroupHolder {
	
	final BusSearchResult3Adapter owner;
	
	ImageView statusImage;
	TextView contentText;
	
	BusSearchResult3GroupHolder(BusSearchResult3Adapter owner){
		this.owner = owner;
	}
}
