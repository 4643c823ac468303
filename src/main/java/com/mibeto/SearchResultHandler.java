/*
 * Turns the search task's outcome into UI. Both outcomes dismiss the progress dialog. SEARCH_DONE
 * also inflates a result table from routeInfo, speaks a summary and shows the table in a dialog
 * titled with the route topic. routeInfo is read only after SEARCH_DONE, once the task has filled
 * all six entries.
 */
package com.mibeto;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.TableLayout;
import android.widget.TextView;

import com.mibeto.util.SpeakUtil;

final class SearchResultHandler extends Handler {

	final MetroSearch search;

	SearchResultHandler(MetroSearch search) {
		this.search = search;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case MetroSearch.SEARCH_FAILED:

			search.progressDialog.dismiss();

			break;

		case MetroSearch.SEARCH_DONE:

			search.progressDialog.dismiss();

			final LayoutInflater inflater = (LayoutInflater) search.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final TableLayout metroSearchResultLayout = (TableLayout) inflater.inflate(R.layout.metro_search_result, null);

			TextView priceTextView = (TextView) metroSearchResultLayout.findViewById(R.id.price);
			priceTextView.setText(search.routeInfo[1]);

			TextView lineTextView = (TextView) metroSearchResultLayout.findViewById(R.id.line);
			// Only the line field is parsed as HTML; the other fields are shown as plain text.
			lineTextView.setText(Html.fromHtml(search.routeInfo[2]));

			TextView stationsTextView = (TextView) metroSearchResultLayout.findViewById(R.id.stations);
			stationsTextView.setText(search.routeInfo[3]);

			TextView distanceTextView = (TextView) metroSearchResultLayout.findViewById(R.id.distance);
			distanceTextView.setText(search.routeInfo[4]);

			TextView datetimeTextView = (TextView) metroSearchResultLayout.findViewById(R.id.datetime);
			datetimeTextView.setText(search.routeInfo[5]);

			// Uses the rendered line text rather than routeInfo[2], so markup is not spoken.
			// Labels for fare, route, station count, distance and expected time are joined with
			// commas.
			String speakContent = search.routeInfo[0] + "票价：" + search.routeInfo[1] + "," + "途经：" + lineTextView.getText() + ","
			        + "站数：" + search.routeInfo[3] + "," + "距离：" + search.routeInfo[4] + "," + "预计用时："
			        + search.routeInfo[5];

			SpeakUtil.speak(speakContent);

			// Built on the activity itself, because an AlertDialog needs an activity window to
			// attach to.
			new AlertDialog.Builder(search).setTitle(search.routeInfo[0]).setView(metroSearchResultLayout)
			        .setPositiveButton("关闭", new ResultDialogCloseListener(this)).show();

			break;

		}

	}
}
