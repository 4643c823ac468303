/*
 * Caches the arrow image and title text of one group row, stored in the view's tag by
 * BusSearchResult2Adapter for reuse.
 */
package com.mibeto;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * @class BusSearchResult2GroupHolder
 * 
 * @description ViewHolder
 * 
 */
final class BusSearchResult2GroupHolder {
	
	final BusSearchResult2Adapter owner;
	
	ImageView statusImage;
	TextView contentText;
	
	BusSearchResult2GroupHolder(BusSearchResult2Adapter owner){
		this.owner = owner;
	}
}
