/*
 * Posts a card number as a UTF-8 form to the balance server on a worker thread, cuts the balance
 * fragment out of the returned HTML and reports back through search.handler. A single Message
 * starts as QUERY_FAILED. It switches to QUERY_DONE, with the text in obj, only once the fragment
 * is found. Every other path sends it unchanged, so the handler always gets something that closes
 * its progress dialog.
 */
package com.mibeto;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.mibeto.util.SpeakUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class BalanceQueryTask implements Runnable {

	final BalanceSearch search;

	String cardNo;

	public BalanceQueryTask(BalanceSearch search, String cardNo) {
		this.search = search;
		this.cardNo = cardNo;
	}

	@Override
	public final void run() {

		final Message msg = new Message();
		msg.what = BalanceSearch.QUERY_FAILED;

		// The server base is read from a system property with a built-in default, and the fixed
		// query path is appended to it.
		HttpPost httppost = new HttpPost(System.getProperty("mibeto.balance.server", "http://121.15.13.49:8080") + "/sztnet/qryCard.do");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cardno", cardNo));

		try {
			httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (UnsupportedEncodingException e) {

			Log.e(search.tag, "a program asks for a particular character converter that is unavailable", e);

			search.handler.sendMessage(msg);

		}

		try {

			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httppost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				// The balance text sits between the end of the form and the next closing div
				String content = EntityUtils.toString(httpResponse.getEntity());
				int endFormIndex = content.indexOf("</form>");
				// If "</form>" is missing, endFormIndex is -1, and indexOf treats a negative start
				// as 0; the check below still rejects that case.
				int endDivIndex = content.indexOf("</div>", endFormIndex);

				if (endFormIndex != -1 && endDivIndex != -1) {

					// Skips the seven characters of "</form>" and removes any "<div>" tags, so
					// "</form><div>12.50</div>" yields "12.50".
					String balance = content.substring(endFormIndex + 7, endDivIndex).replace("<div>", "");

					msg.what = BalanceSearch.QUERY_DONE;
					msg.obj = balance;

					search.handler.sendMessage(msg);

				} else {

					// A toast is shown only on the main thread; this one runs on the query thread.
					search.runOnUiThread(() -> Toast.makeText(search, "返回结果出错！", Toast.LENGTH_SHORT).show());

					SpeakUtil.speak("返回结果出错！");

					search.handler.sendMessage(msg);

				}

			} else {

				// Any status other than 200 counts as a failure, and the body is never read.
				search.handler.sendMessage(msg);

			}

		} catch (ClientProtocolException e) {

			Log.e(search.tag, "ClientProtocolException", e);

			search.handler.sendMessage(msg);

		} catch (IOException e) {

			Log.e(search.tag, "IOException", e);

			search.handler.sendMessage(msg);

		} catch (Exception e) {

			// Also catches runtime errors such as a failed substring, so the waiting dialog is
			// still closed.
			Log.e(search.tag, "exception", e);

			search.handler.sendMessage(msg);

		}

	}

}
