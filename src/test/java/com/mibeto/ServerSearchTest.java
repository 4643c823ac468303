/*
 * Drives the metro route and card balance search screens against two local HTTP servers from the
 * stubs package, checking what each screen shows and speaks for a found result, an unknown input,
 * a failing request and a device with no network. Before each test both servers start on free
 * ports and their base URLs go into the mibeto.metro.server and mibeto.balance.server system
 * properties, which some tests later point at port 1; after each test both servers stop. A search
 * closes its progress dialog from another thread, so every test clicks and then polls that dialog
 * until it is gone before reading results.
 */
package com.mibeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.nio.file.Paths;

import stubs.CardBalanceServer;
import stubs.MetroRouteServer;

@RunWith(RobolectricTestRunner.class)
public class ServerSearchTest {

	private HttpServer metroServer;
	private HttpServer cardServer;
	/**
	 * Shadow of the speech engine handed back by Screens.speech; the tests read the last text
	 * spoken through it.
	 */
	private ShadowTextToSpeech tts;

	@Before
	public void startStandIns() throws Exception {
		// Port 0 lets the system choose a free port, read back below through getAddress, so
		// repeated runs don't clash over a fixed port.
		metroServer = MetroRouteServer.start(0);
		// The card file path is relative, so the tests must run from the directory that holds
		// stubs/cards.txt or reading the cards fails.
		cardServer = CardBalanceServer.start(0, Paths.get("stubs/cards.txt"));
		// The base URL has no trailing slash; it is set afresh before every test, so a port-1
		// override made inside one test never reaches the next.
		System.setProperty("mibeto.metro.server", "http://127.0.0.1:" + metroServer.getAddress().getPort());
		System.setProperty("mibeto.balance.server", "http://127.0.0.1:" + cardServer.getAddress().getPort());
		tts = Screens.speech();
	}

	@After
	public void stopStandIns() {
		// stop(0) closes the servers at once, without waiting for exchanges still in progress.
		metroServer.stop(0);
		cardServer.stop(0);
	}

	/**
	 * Clearing the active network info through Robolectric's ConnectivityManager shadow leaves the
	 * app with no connection for the rest of the test, so the tests call it only after their
	 * online checks.
	 */
	private static void offline() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Waits until the query thread has closed the progress dialog. */
	private static void awaitClosed(Dialog progress) throws InterruptedException {
		// Polls at most 200 times 25 ms, about 5 seconds, calling Screens.idle between polls; if
		// the dialog is still showing afterwards the assert fails the test.
		for (int i = 0; i < 200 && progress.isShowing(); i++) {
			Thread.sleep(25);
			Screens.idle();
		}
		assertFalse(progress.isShowing());
	}

	/**
	 * A missing id gives null and then a NullPointerException; an id naming a view that is not a
	 * TextView gives a ClassCastException.
	 */
	private static String text(android.view.View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Positions are zero-based list indexes. The line spinners are set and idled before the
	 * station spinners so the station positions apply after the line choice has taken effect; the
	 * first test shows the mapping, positions (0, 0, 4, 13) giving codes 0101 and 0514.
	 */
	private MetroSearch metroSearch(int startLine, int startStation, int endLine, int endStation) {
		MetroSearch search = Robolectric.buildActivity(MetroSearch.class).setup().get();
		((Spinner) search.findViewById(R.id.startMetro)).setSelection(startLine);
		((Spinner) search.findViewById(R.id.endMetro)).setSelection(endLine);
		Screens.idle();
		search.startStationSpinner.setSelection(startStation);
		search.endStationSpinner.setSelection(endStation);
		Screens.idle();
		return search;
	}

	@Test
	public void metroSearchShowsAndSpeaksTheRouteTheServerFinds() throws Exception {
		// In the server's LINES table, code 0101 is 罗湖 and 0514 is 深圳北站, the fifth line's
		// fourteenth station, which the title check below expects.
		MetroSearch search = metroSearch(0, 0, 4, 13);
		assertEquals("0101", search.startLineCode + search.startStationCode);
		assertEquals("0514", search.endLineCode + search.endStationCode);
		search.findViewById(R.id.search).performClick();
		assertTrue(search.progressDialog.isShowing());
		awaitClosed(search.progressDialog);

		// This is the route dialog only if the screen opened one after the progress dialog; the
		// next test relies on the same call giving back the progress dialog when no result dialog
		// appeared.
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("罗湖→深圳北站", shadowOf(result).getTitle().toString());
		android.view.View table = shadowOf(result).getView();
		// The server lists the lines joined by 、, so the screen is expected to rejoin them with "
		// - ". The fewest-stop route is 罗湖→老街 on 宝罗线 (2 stops), 老街→少年宫 on 龙岗线 (5) and 少年宫→深圳北站 on
		// 龙华线 (5).
		assertEquals("宝罗线 - 龙岗线 - 龙华线", text(table, R.id.line));
		// Price and stop count are checked only by their unit suffixes; by the server's rules the
		// 12-stop route costs 2 + (12 − 4 + 3) / 4 = 4元.
		assertTrue(text(table, R.id.price).endsWith("元"));
		assertTrue(text(table, R.id.stations).endsWith("站"));
		// The spoken text must start with the title, 票价： and the very price shown in the table.
		assertTrue(tts.getLastSpokenText().startsWith("罗湖→深圳北站票价：" + text(table, R.id.price)));
	}

	@Test
	public void metroSearchOfflineOrFailedOnlyTipsOrClosesTheProgress() throws Exception {
		// Overwriting startStationCode after the selection makes the request ask for 0199, which
		// names no station, so the server answers a page without a route.
		MetroSearch search = metroSearch(0, 0, 1, 0);
		search.startStationCode = "99";
		search.findViewById(R.id.search).performClick();
		awaitClosed(search.progressDialog);
		// No result dialog came: the latest alert dialog is still the progress dialog.
		assertSame(search.progressDialog, ShadowAlertDialog.getLatestAlertDialog());
		// Port 1 makes the next request fail, and the screen again only closes its progress
		// dialog.
		System.setProperty("mibeto.metro.server", "http://127.0.0.1:1");
		search.startStationCode = "01";
		search.findViewById(R.id.search).performClick();
		awaitClosed(search.progressDialog);
		assertSame(search.progressDialog, ShadowAlertDialog.getLatestAlertDialog());

		// With no network the click is expected to give the offline tip instead of a query, as
		// Screens.tipped checks.
		offline();
		search.findViewById(R.id.search).performClick();
		Screens.tipped(tts, "你的设备没有联网，请联网后再查询！");
	}

	/**
	 * The button handler is called directly with a null view, so it must not use its view
	 * argument.
	 */
	private BalanceSearch balance(String cardNo) throws Exception {
		BalanceSearch search = Robolectric.buildActivity(BalanceSearch.class).setup().get();
		((EditText) search.findViewById(R.id.cardno)).setText(cardNo);
		search.balanceButtonOnClick(null);
		return search;
	}

	@Test
	public void balanceIsShownSpokenAndTheCardRemembered() throws Exception {
		// This number must be in stubs/cards.txt with balance 103.00; the server words a found
		// card as 卡号…的余额为…元 and the screen shows and speaks it unchanged.
		BalanceSearch search = balance("290123456789");
		awaitClosed(search.progressDialog);
		assertEquals("卡号290123456789的余额为103.00元", search.resultView.getText().toString());
		assertEquals("卡号290123456789的余额为103.00元", tts.getLastSpokenText());
		// A second, freshly built screen must prefill the last number looked up, so the card is
		// kept beyond the first activity's life.
		BalanceSearch again = Robolectric.buildActivity(BalanceSearch.class).setup().get();
		assertEquals("290123456789", ((EditText) again.findViewById(R.id.cardno)).getText().toString());

		// A number missing from the card file gets the server's not-found text, shown as it came.
		search = balance("987654321");
		awaitClosed(search.progressDialog);
		assertEquals("没有找到卡号987654321，请核对后再查询", search.resultView.getText().toString());
	}

	@Test
	public void balanceChecksTheNumberAndTheNetworkAndFailsQuietly() throws Exception {
		// Five digits fail the 9-or-12 length check, so only the tip is checked and no progress
		// dialog is awaited.
		balance("12345");
		Screens.tipped(tts, "卡号必须是9位或12位！");
		System.setProperty("mibeto.balance.server", "http://127.0.0.1:1");
		BalanceSearch search = balance("123456789");
		awaitClosed(search.progressDialog);
		// A failed request leaves the result view empty rather than showing an error text.
		assertEquals("", search.resultView.getText().toString());
		offline();
		search = balance("123456789");
		// The screen is fresh, so a null progressDialog shows that the network check comes before
		// any query is started.
		assertNull(search.progressDialog);
		Screens.tipped(tts, "你的设备没有联网，请联网后再查询！");
	}
}
