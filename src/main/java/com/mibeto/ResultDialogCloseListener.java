/*
 * Handles the close button of the route result dialog and does nothing itself, since an
 * AlertDialog button already dismisses the dialog.
 */
package com.mibeto;

import android.content.DialogInterface;

final class ResultDialogCloseListener implements DialogInterface.OnClickListener {

	final SearchResultHandler handler;

	ResultDialogCloseListener(SearchResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
