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

		case 1:

			search.progressDialog.dismiss();

			break;

		case 2:

			search.progressDialog.dismiss();

			search.resultView.setText(Html.fromHtml((String) msg.obj));

			SpeakUtil.speak(search.resultView.getText().toString());

			break;

		}

	}
}
