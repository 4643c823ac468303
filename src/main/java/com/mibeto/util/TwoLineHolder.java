/*
 * Caches the name and date views of one two-line history row; HistoryAdapter keeps it in the row's
 * tag.
 */
package com.mibeto.util;

import android.widget.TextView;

final class TwoLineHolder{
	
	final HistoryAdapter adapter;
	TextView nameView;
	TextView dateView;
	
	TwoLineHolder(HistoryAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}
