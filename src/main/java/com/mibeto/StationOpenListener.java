/*
 * Opens the station query screen from the station search result, then finishes the result screen
 * so Back does not return to it.
 */
package com.mibeto;

import android.content.Intent;
import android.view.View;

final class StationOpenListener implements View.OnClickListener {

	final MetroStationSearchResult searchResult;

	StationOpenListener(MetroStationSearchResult searchResult) {
		this.searchResult = searchResult;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.searchResult, MetroStationActivity.class);
		searchResult.startActivity(intent);
		searchResult.finish();

	}

}
