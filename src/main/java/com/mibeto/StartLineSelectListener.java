/*
 * Reacts to the start line spinner. It stores the chosen line's two-digit code on MetroSearch and
 * replaces the start station spinner's adapter with that line's stations.
 */
package com.mibeto;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class StartLineSelectListener implements AdapterView.OnItemSelectedListener {

	final MetroSearch search;

	StartLineSelectListener(MetroSearch search) {
		this.search = search;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		// Positions start at 0 and codes at 01, so position 0 becomes "01" and position 9 becomes
		// "10".
		search.startLineCode = String.format("%02d", (position + 1));

		search.startStationAdapter = new ArrayAdapter<String>(search, R.layout.simple_spinner_item,
		        MetroSearch.getLineStations(search, position));

		search.startStationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		search.startStationSpinner.setAdapter(search.startStationAdapter);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}

}
