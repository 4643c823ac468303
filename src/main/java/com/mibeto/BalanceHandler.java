/*
 * Receives the outcome message posted by BalanceQueryTask and applies it to the search screen.
 * Either outcome closes the progress dialog; only QUERY_DONE shows the HTML text as styled text
 * and speaks it.
 */
package com.mibeto;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.mibeto.util.SpeakUtil;

final class BalanceHandler extends Handler {

	final BalanceSearch search;

	BalanceHandler(BalanceSearch search) {
		this.search = search;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {

		case BalanceSearch.QUERY_FAILED:

			search.progressDialog.dismiss();

			break;

		case BalanceSearch.QUERY_DONE:

			search.progressDialog.dismiss();

			search.resultView.setText(Html.fromHtml((String) msg.obj));

			// Speaks the rendered text rather than msg.obj, so markup tags are not read aloud.
			SpeakUtil.speak(search.resultView.getText().toString());

			break;

		}

	}
}
