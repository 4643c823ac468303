/*
 * Stores the chosen start station as a two-digit code from its one-based position (position 4
 * gives "05"), which SearchRequestTask appends after the start line code.
 */
package com.mibeto;

import android.view.View;
import android.widget.AdapterView;

final class StartStationSelectListener implements AdapterView.OnItemSelectedListener {

	final MetroSearch search;

	StartStationSelectListener(MetroSearch search) {
		this.search = search;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		search.startStationCode = String.format("%02d", (position + 1));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}

}
