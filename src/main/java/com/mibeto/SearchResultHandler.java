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
		case 1:

			search.progressDialog.dismiss();

			break;

		case 2:

			search.progressDialog.dismiss();

			final LayoutInflater inflater = (LayoutInflater) search.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final TableLayout metroSearchResultLayout = (TableLayout) inflater.inflate(R.layout.metro_search_result, null);

			TextView priceTextView = (TextView) metroSearchResultLayout.findViewById(R.id.price);
			priceTextView.setText(search.selectionSlots[1]);

			TextView lineTextView = (TextView) metroSearchResultLayout.findViewById(R.id.line);
			lineTextView.setText(Html.fromHtml(search.selectionSlots[2]));

			TextView stationsTextView = (TextView) metroSearchResultLayout.findViewById(R.id.stations);
			stationsTextView.setText(search.selectionSlots[3]);

			TextView distanceTextView = (TextView) metroSearchResultLayout.findViewById(R.id.distance);
			distanceTextView.setText(search.selectionSlots[4]);

			TextView datetimeTextView = (TextView) metroSearchResultLayout.findViewById(R.id.datetime);
			datetimeTextView.setText(search.selectionSlots[5]);

			String speakContent = search.selectionSlots[0] + "票价：" + search.selectionSlots[1] + "," + "途经：" + lineTextView.getText() + ","
			        + "站数：" + search.selectionSlots[3] + "," + "距离：" + search.selectionSlots[4] + "," + "预计用时："
			        + search.selectionSlots[5];

			SpeakUtil.speak(speakContent);

			new AlertDialog.Builder(search).setTitle(search.selectionSlots[0]).setView(metroSearchResultLayout)
			        .setPositiveButton("关闭", new ResultDialogCloseListener(this)).show();

			break;

		}

	}
}
