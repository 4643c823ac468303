/*
 * Reacts to the destination line spinner. It stores the chosen line's two-digit code on
 * MetroSearch and replaces the destination station spinner's adapter with that line's stations.
 */
package com.mibeto;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class EndLineSelectListener implements AdapterView.OnItemSelectedListener {

	final MetroSearch search;

	EndLineSelectListener(MetroSearch search) {
		this.search = search;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		// Positions start at 0 and codes at 01, so position 2 becomes "03".
		search.endLineCode = String.format("%02d", (position + 1));

		search.endStationAdapter = new ArrayAdapter<String>(search, R.layout.simple_spinner_item,
				MetroSearch.getLineStations(search, position));

		search.endStationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		search.endStationSpinner.setAdapter(search.endStationAdapter);

	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}

}
