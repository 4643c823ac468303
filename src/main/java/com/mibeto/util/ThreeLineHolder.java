/*
 * Caches the name, date and fuzzy-marker views of one three-line history row; HistoryAdapter keeps
 * it in the row's tag to avoid repeated lookups.
 */
package com.mibeto.util;

import android.widget.TextView;

final class ThreeLineHolder {
		final HistoryAdapter adapter;
		 TextView nameView;
		 TextView likeView;
		 TextView dateView;
		
		ThreeLineHolder(HistoryAdapter adapter){
			super();
			this.adapter = adapter;
		}
		
	}
