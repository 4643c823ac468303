/*
 * Caches the three text views of one detail row so BusSearchResult3Adapter can rebind a recycled
 * row without new lookups.
 */
package com.mibeto;

import android.widget.TextView;

/**
 * 
 * @class BusSearchResult3ChildHolder
 * 
 * @description ViewHolder
 * 
 */
final class BusSearchResult3ChildHolder {

	final BusSearchResult3Adapter owner;
	
    TextView descriptionText;
    TextView wangChengText;
    TextView fanChengText;
    
    BusSearchResult3ChildHolder(BusSearchResult3Adapter owner){
    	this.owner = owner;
    }
}
