/*
 * Robolectric tests of the paged bus line list and the metro line list on imported data.
 * scrollToEnd selects the last group and idles the main looper, so layout runs and the list's
 * scroll callback can ask for the next page. detail reads one text from a group's first child row.
 */
package com.mibeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mibeto.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

	@Before
	public void importData() throws Exception {
		Screens.firstStart();
	}

	/** Scrolls the list to its last row and returns how many rows it then holds. */
	private static int scrollToEnd(ExpandableListView list) {
		list.setSelection(list.getExpandableListAdapter().getGroupCount() - 1);
		Screens.idle();
		return list.getExpandableListAdapter().getGroupCount();
	}

	private static String detail(ExpandableListView list, int group, int id) {
		View row = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void busListLoadsAPageEachTimeTheEndIsReachedUntilAllLinesShow() {
		BusListActivity screen = Robolectric.buildActivity(BusListActivity.class).setup().get();
		XListView list = (XListView) screen.findViewById(R.id.list_result_expandable);
		// Pages hold 15 lines: 15 rows at first, 30 after one load, then the last 10 of the 40
		// lines. Further scrolls add nothing.
		assertEquals(15, list.getExpandableListAdapter().getGroupCount());
		assertEquals(30, scrollToEnd(list));
		assertEquals(40, scrollToEnd(list));
		assertEquals(40, scrollToEnd(list));
		assertEquals(40, scrollToEnd(list));
		assertEquals("102路(景田小区至龙岗墟)", list.getExpandableListAdapter().getGroup(0));
		assertTrue(detail(list, 0, R.id.description).startsWith("运营时间：06:30-22:30\t运行时间：56分钟"));
		assertEquals("景田小区-园岭小区-清水河-丹竹头村-龙岗墟", detail(list, 0, R.id.wangCheng));
		screen.homeOnClick(null);
		Screens.started(MainActivity.class);
	}

	@Test
	public void lastPageStopsTheLoading() {
		BusListActivity screen = Robolectric.buildActivity(BusListActivity.class).setup().get();
		// A one-element array lets the lambda count calls, since captured locals must be
		// effectively final.
		final int[] calls = { 0 };
		XListView list = (XListView) screen.findViewById(R.id.list_result_expandable);
		// The counting wrapper still calls the screen, so paging behaves as before while every
		// request is counted.
		list.setOnLoadMoreListener(() -> {
			calls[0]++;
			screen.onLoadMore();
		});
		for (int i = 0; i < 5; i++) {
			scrollToEnd(list);
		}
		// Five scrolls make three calls. Two of them load pages; the third finds nothing left and
		// leaves the list un-armed, so the later scrolls ask nothing.
		assertEquals(3, calls[0]);
	}

	@Test
	public void metroListShowsTheMetroLinesAndItsSearchPopupOpensEachScreen() {
		int[] buttons = { R.id.fee_button, R.id.station_button, R.id.map_button };
		Class<?>[] screens = { MetroSearch.class, MetroStationActivity.class, MetroMapActivity2.class };
		for (int i = 0; i < buttons.length; i++) {
			// A fresh screen is built each round, since choosing a popup button finishes it.
			MetroList metro = Robolectric.buildActivity(MetroList.class).setup().get();
			ExpandableListView list = (ExpandableListView) metro.findViewById(R.id.expandableListView);
			ExpandableListAdapter adapter = list.getExpandableListAdapter();
			// There are five metro lines, and the fourth line's backward text must not contain the
			// word for metro station, so stop names are shown without it.
			assertEquals(5, adapter.getGroupCount());
			assertEquals("地铁1号线(罗湖至机场东)", adapter.getGroup(0));
			assertTrue(detail(list, 3, R.id.wangCheng).startsWith("福田口岸-福民-会展中心"));
			assertFalse(detail(list, 3, R.id.fanCheng).contains("地铁站"));

			// The popup's three buttons open fare search, station info and the map; each also
			// closes the popup and finishes the list screen.
			metro.searchButtonOnClick(list);
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			popup.getContentView().findViewById(buttons[i]).performClick();
			Screens.started(screens[i].asSubclass(Activity.class));
			assertFalse(popup.isShowing());
			assertTrue(metro.isFinishing());
		}
	}
}
