/*
 * Handles the popup item that switches to route search: it starts MetroSearch, closes the popup
 * and finishes the list screen.
 */
package com.mibeto;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

final class MetroSearchNavListener implements View.OnClickListener {

	final MetroList metroList;

	private final PopupWindow popup;

	MetroSearchNavListener(MetroList metroList, PopupWindow popup) {

		this.metroList = metroList;

		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(metroList, MetroSearch.class);
		// CLEAR_TOP reuses an existing search activity in the task and closes the activities above
		// it, instead of stacking another copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		metroList.startActivity(intent);

		popup.dismiss();

		metroList.finish();
	}

}
