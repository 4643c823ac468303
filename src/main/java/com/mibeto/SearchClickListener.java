/*
 * Starts a route search on click. With no network it only warns by toast and speech; otherwise it
 * shows a progress dialog and runs SearchRequestTask on a new thread.
 */
package com.mibeto;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.mibeto.util.SpeakUtil;

final class SearchClickListener implements View.OnClickListener {

	final MetroSearch search;

	SearchClickListener(MetroSearch search) {
		this.search = search;
	}

	@Override
	public final void onClick(View v) {

		if (!MetroSearch.isNetworkConnected(search)) {

			Toast.makeText(search, "你的设备没有联网，请联网后再查询！", Toast.LENGTH_SHORT).show();

			SpeakUtil.speak("你的设备没有联网，请联网后再查询！");

		} else {

			// Kept on MetroSearch so SearchResultHandler can dismiss it when the task reports
			// back.
			search.progressDialog = new ProgressDialog(search);
			search.progressDialog.setMessage("正在请求中...");
			search.progressDialog.show();

			new Thread(new SearchRequestTask(search)).start();

			SpeakUtil.speak("正在请求中,请稍候");

		}

	}

}
