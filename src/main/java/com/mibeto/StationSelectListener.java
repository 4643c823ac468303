/*
 * Stores the chosen station on the station screen as a two-digit code from its one-based position,
 * so position 11 gives "12".
 */
package com.mibeto;

import android.view.View;
import android.widget.AdapterView;

final class StationSelectListener implements AdapterView.OnItemSelectedListener {

	final MetroStationActivity activity;

	StationSelectListener(MetroStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		activity.stationCode = String.format("%02d", (position + 1));

	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}

}
