/*
 * Builds the route query from the start and end line and station codes on MetroSearch, downloads
 * the HTML reply and cuts six fields out of it into search.routeInfo. It then sends SEARCH_DONE to
 * resultHandler. Any failure sends the same Message, still marked SEARCH_FAILED. routeInfo is
 * filled completely before the message is sent, so indices 0 to 5 must keep meaning topic, fare,
 * line, station count, distance and time for SearchResultHandler.
 */
package com.mibeto;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.mibeto.util.SpeakUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

final class SearchRequestTask implements Runnable {

	final MetroSearch search;

	public SearchRequestTask(MetroSearch search) {
		this.search = search;
	}

	@Override
	public final void run() {

		StringBuilder requestUrl = new StringBuilder(System.getProperty("mibeto.metro.server", "http://www.szmc.net"))
				.append("/szmc/minxl?format=html&startcode=");
		requestUrl.append(search.startLineCode).append(search.startStationCode);
		requestUrl.append("&endcode=").append(search.endLineCode).append(search.endStationCode);

		final Message msg = new Message();
		msg.what = MetroSearch.SEARCH_FAILED;

		URL url;

		try {

			url = new URL(requestUrl.toString());

			final URLConnection conn = url.openConnection();

			try {

				// The five-second limit covers connecting only; no read timeout is set here.
				conn.setConnectTimeout(5 * 1000);
				conn.connect();
			} catch (UnknownHostException ue) {

				Log.e("METROSEARCH", ue.getMessage());

				// An unknown host reports failure and returns early, skipping the read below.
				search.resultHandler.sendMessage(msg);

				return;
			}

			final InputStream is = conn.getInputStream();

			if (is != null) {

				final ByteArrayOutputStream result = new ByteArrayOutputStream();

				final byte[] buffer = new byte[1024];

				int length;

				// Copies the stream 1 KB at a time until read returns -1 at end of stream.
				while ((length = is.read(buffer)) != -1) {

					result.write(buffer, 0, length);

				}

				is.close();

				// Decodes only after every byte is read, so a multi-byte character split across
				// two reads stays intact.
				String content = result.toString("UTF-8");

				try {

					// The route summary is the topic block followed by five table cells
					int topicStartIndex = content.indexOf("show_topic\">");
					int topicEndIndex = content.indexOf("</div>", topicStartIndex);

					// 12 is the length of the marker show_topic">, so the text starts right after
					// it.
					String topic = content.substring(topicStartIndex + 12, topicEndIndex);

					search.routeInfo[0] = topic;

					// Each search starts at the previous field's end, so the cells are taken in
					// page order.
					int priceStartIndex = content.indexOf("<td>", topicEndIndex);
					int priceEndIndex = content.indexOf("</td>", priceStartIndex);

					// The offset 4 skips the "<td>" tag itself.
					String price = content.substring(priceStartIndex + 4, priceEndIndex);

					search.routeInfo[1] = price;

					int lineStartIndex = content.indexOf("<td>", priceEndIndex);
					int lineEndIndex = content.indexOf("</td>", lineStartIndex);
					// Line names joined by "、" become dash-separated, e.g. "1号线、5号线" becomes "1号线
					// - 5号线".
					String line = content.substring(lineStartIndex + 4, lineEndIndex).replaceAll("、", " - ");

					search.routeInfo[2] = line;

					int stationsStartIndex = content.indexOf("<td>", lineEndIndex);
					int stationsEndIndex = content.indexOf("</td>", stationsStartIndex);

					String stations = content.substring(stationsStartIndex + 4, stationsEndIndex);

					search.routeInfo[3] = stations;

					int distanceStartIndex = content.indexOf("<td>", stationsEndIndex);
					int distanceEndIndex = content.indexOf("</td>", distanceStartIndex);

					String distance = content.substring(distanceStartIndex + 4, distanceEndIndex);

					search.routeInfo[4] = distance;

					int datetimeStartIndex = content.indexOf("<td>", distanceEndIndex);
					int datetimeEndIndex = content.indexOf("</td>", datetimeStartIndex);

					String datetime = content.substring(datetimeStartIndex + 4, datetimeEndIndex);

					search.routeInfo[5] = datetime;

					// Marked done only after all six fields parse without an exception.
					msg.what = MetroSearch.SEARCH_DONE;

					search.resultHandler.sendMessage(msg);

				} catch (Exception e) {

					// A missing marker makes indexOf return -1, and the substring call then
					// throws, which lands here.
					Log.e("METROSEARCH", e.getMessage());

					search.resultHandler.sendMessage(msg);

				}

			} else {

				Toast.makeText(search, "没有找到您要的数据！", Toast.LENGTH_SHORT).show();

				SpeakUtil.speak("没有找到您要的数据！");
				search.resultHandler.sendMessage(msg);
			}

		} catch (IOException e) {

			Log.e("METROSEARCH", e.getMessage());

			search.resultHandler.sendMessage(msg);

		}

	}

}
