/*
 * Caches the three text views of one detail row so BusSearchResult2Adapter can rebind a recycled
 * row without new lookups.
 */
package com.mibeto;

import android.widget.TextView;

/**
 * 
 * @class BusSearchResult2ChildHolder
 * 
 * @description ViewHolder
 * 
 */
final class BusSearchResult2ChildHolder {
	final BusSearchResult2Adapter owner;
	
    TextView descriptionText;
    TextView wangChengText;
    TextView fanChengText;
    
    BusSearchResult2ChildHolder(BusSearchResult2Adapter owner){
    	this.owner = owner;
    }
}
