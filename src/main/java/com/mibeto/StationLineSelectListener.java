/*
 * Reacts to the line spinner on the station screen. It stores the line's two-digit code on the
 * activity and refills the station spinner with getStations for that position.
 */
package com.mibeto;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class StationLineSelectListener implements AdapterView.OnItemSelectedListener {

	final MetroStationActivity activity;

	StationLineSelectListener(MetroStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		// Positions start at 0 and codes at 01, so position 3 becomes "04".
		activity.lineCode = String.format("%02d", (position + 1));

		activity.stationAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.getStations(position));

		activity.stationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.stationSpinner.setAdapter(activity.stationAdapter);

	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}

}
