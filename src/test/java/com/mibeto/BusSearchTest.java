/*
 * Robolectric tests of the three bus search tabs on imported sample data: station-to-station, line
 * name and station name. Each test drives the tab screen's fields and handlers directly. It then
 * checks either the tip, which is both toasted and spoken, or the result screen, opened from the
 * started intent and read through its expandable list. Finally it checks what the history table
 * recorded. The helpers read tab backgrounds, a result group's title and detail texts and
 * red-highlight counts, and they fill and open a history popup.
 */
package com.mibeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mibeto.bean.SearchHistory;
import com.mibeto.db.HistoryDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class BusSearchTest {

	private ShadowTextToSpeech tts;
	private BusActivity tabs;

	@Before
	public void importAndOpenTabs() throws Exception {
		Screens.firstStart();
		tts = Screens.speech();
		tabs = Robolectric.buildActivity(BusActivity.class).setup().get();
	}

	private View tab(int index) {
		return tabs.getTabWidget().getChildAt(index);
	}

	private static int background(View view) {
		// Compares resource ids rather than drawables, by asking the shadow which resource the
		// background was created from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** The group titles and the first group's detail rows of a result screen. */
	private static String[] expand(ExpandableListView list, int group) {
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Builds the group's first child row with no recycled view; its description, forward and
		// backward texts are then read by id.
		View child = adapter.getChildView(group, 0, true, null, list);
		return new String[] { adapter.getGroup(group).toString(),
				((TextView) child.findViewById(R.id.description)).getText().toString(),
				((TextView) child.findViewById(R.id.wangCheng)).getText().toString(),
				((TextView) child.findViewById(R.id.fanCheng)).getText().toString() };
	}

	private static int redSpans(View row, int id) {
		CharSequence text = ((TextView) row.findViewById(id)).getText();
		// Counts colour spans. The cast requires the text to have been set as styled text, so a
		// plain string would fail with ClassCastException.
		return ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class).length;
	}

	@Test
	public void tabsShowTheirScreensHighlightTheCurrentOneAndGoBack() {
		// Tab 0 opens first with the selected background, and switching to tab 1 swaps the two
		// backgrounds.
		assertTrue(tabs.getCurrentActivity() instanceof BusSearchStation_StationActivity);
		assertEquals(R.drawable.tab_bg_select_true, background(tab(0)));
		assertEquals(R.drawable.tab_bg_select_false, background(tab(1)));
		tabs.getTabHost().setCurrentTab(1);
		assertTrue(tabs.getCurrentActivity() instanceof BusSearchLineNameActivity);
		assertEquals(R.drawable.tab_bg_select_false, background(tab(0)));
		assertEquals(R.drawable.tab_bg_select_true, background(tab(1)));

		// A tabIndex extra of 2 opens the third tab directly, and back from there starts
		// MainActivity.
		BusActivity third = Robolectric.buildActivity(BusActivity.class,
				new Intent().putExtra("tabIndex", 2)).setup().get();
		assertTrue(third.getCurrentActivity() instanceof BusSearchStationNameActivity);
		third.onBackPressed();
		Screens.started(MainActivity.class);
	}

	@Test
	public void stationToStationTipsForBlankUnknownAndUnreachableStations() {
		BusSearchStation_StationActivity search = (BusSearchStation_StationActivity) tabs.getCurrentActivity();
		// The cases, in order: a blank start, an end of a single space (treated as blank), an
		// unknown start, an unknown end, and two known stations with no route needing at most one
		// change.
		String[][] cases = { { "", "市民中心", "起点站不能为空，请输入起点站！" }, { "火车站", " ", "终点站不能为空，请输入终点站！" },
				{ "不存在站", "市民中心", "没有找到起点站，请重新输入再查询！" }, { "火车站", "不存在站", "没有找到终点站，请重新输入再查询！" },
				{ "东湖公园", "西丽湖", "没有找到一次换乘可达的线路！" } };
		for (String[] c : cases) {
			search.startStationEditText.setText(c[0]);
			search.endStationEditText.setText(c[1]);
			search.seacherButton(null);
			Screens.tipped(tts, c[2]);
		}
		// No search in the loop may start a result screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void stationToStationListsDirectLinesWithBothStationsInRed() {
		BusSearchStation_StationActivity search = (BusSearchStation_StationActivity) tabs.getCurrentActivity();
		search.startStationEditText.setText("市民中心");
		search.endStationEditText.setText("火车站");
		// Swapping the fields first checks stationExchange, so the search then runs from the
		// former end station.
		search.stationExchange(null);
		assertEquals("火车站", search.startStationEditText.getText().toString());
		search.seacherButton(null);
		BusSeacherResult1 result = Screens.open(BusSeacherResult1.class, Screens.started(BusSeacherResult1.class));
		ExpandableListView list = (ExpandableListView) result.findViewById(R.id.list_result_expandable);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals("1区间车(火车站至市民中心)", expand(list, 0)[0]);
		View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
		// There are two red spans in each direction because the start and end stations are both
		// highlighted.
		assertEquals(2, redSpans(row, R.id.wangCheng));
		assertEquals(2, redSpans(row, R.id.fanCheng));
		assertTrue(expand(list, 0)[1].contains("票价：1元"));

		// Repeating the same search must not add a second history record, so the count stays at 1.
		search.seacherButton(null);
		assertEquals(1, new HistoryDao(search).queryHistory("1", "desc").size());
		result.backOnClick(null);
		// Back from the result reopens the tab host on the station-to-station tab.
		assertEquals(0, Screens.started(BusActivity.class).getIntExtra("tabIndex", -1));
	}

	@Test
	public void stationToStationFindsOneChangeRoutesEndingAtATerminus() {
		BusSearchStation_StationActivity search = (BusSearchStation_StationActivity) tabs.getCurrentActivity();
		search.startStationEditText.setText("火车站");
		search.endStationEditText.setText("高新园");
		search.seacherButton(null);
		Intent intent = Screens.started(BusSeacherResult1.class);
		// With no direct line the search switches to transfers, and the intent carries that flag.
		assertEquals("TRANSFER_YES", intent.getStringExtra("transfer"));
		BusSeacherResult1 result = Screens.open(BusSeacherResult1.class, intent);
		ExpandableListView list = (ExpandableListView) result.findViewById(R.id.list_result_expandable);
		String[] shown = expand(list, 0);
		assertEquals("1区间车转2路", shown[0]);
		// A transfer route lists its stops only in the forward text, with the change stop repeated
		// on both sides of 转乘. The backward text is empty.
		assertEquals("火车站-人民桥 转乘 人民桥-百货大楼-科技园-高新园", shown[2]);
		assertEquals("", shown[3]);
		assertEquals("1路转2路", expand(list, 1)[0]);
		assertEquals(1, new HistoryDao(search).queryHistory("1", "desc").size());
	}

	@Test
	public void lineNameSearchIsExactUpperCasedOrFuzzy() {
		tabs.getTabHost().setCurrentTab(1);
		BusSearchLineNameActivity search = (BusSearchLineNameActivity) tabs.getCurrentActivity();
		// An empty name and an unknown name each give their own tip.
		search.seacherButton(null);
		Screens.tipped(tts, "线路不能为空，请重新输入再查询！");
		search.lineNameInput.setText("999");
		search.seacherButton(null);
		Screens.tipped(tts, "没有查询到该线路，请重新输入再查询！");

		// Each case holds the input, whether the fuzzy radio is on, and the expected display names
		// joined by |. An exact 1 lists both lines named 1, lower-case input is upper-cased, and a
		// fuzzy 01 matches M101.
		String[][] cases = { { "1", "false", "1区间车(火车站至市民中心)|1路(火车站至大学城)" }, { "m101", "false", "M101路(体育馆至蛇口)" },
				{ "b6", "false", "B6路区间(大学城至西丽湖)" }, { "01", "true", "M101路(体育馆至蛇口)" } };
		for (String[] c : cases) {
			search.lineNameInput.setText(c[0]);
			search.likeRadio.setChecked(Boolean.parseBoolean(c[1]));
			// Both radios are set so the mode stays unambiguous whatever the previous case left
			// checked.
			search.exactRadio.setChecked(!Boolean.parseBoolean(c[1]));
			search.seacherButton(null);
			BusSeacherResult2 result = Screens.open(BusSeacherResult2.class, Screens.started(BusSeacherResult2.class));
			assertEquals(c[2], String.join("|", result.displayNames));
		}
		// The fuzzy search is stored as kind 2 with the fuzzy flag set.
		SearchHistory fuzzy = new HistoryDao(search).findByLine("01");
		assertEquals("2", fuzzy.getKind());
		assertEquals("1", fuzzy.getFuzzy());
	}

	@Test
	public void stationNameSearchListsLinesThroughTheStationInRed() {
		tabs.getTabHost().setCurrentTab(2);
		BusSearchStationNameActivity search = (BusSearchStationNameActivity) tabs.getCurrentActivity();
		// Blank and unknown stations each give their tip, and the known station then lists three
		// lines.
		search.seacherButton(null);
		Screens.tipped(tts, "站点不能为空，请重新输入再查询！");
		search.stationEditText.setText("不存在站");
		search.seacherButton(null);
		Screens.tipped(tts, "没有查询到相关的数据，请重新输入再查询！");
		search.stationEditText.setText("人民桥");
		search.seacherButton(null);
		BusSeacherResult3 result = Screens.open(BusSeacherResult3.class, Screens.started(BusSeacherResult3.class));
		ExpandableListView list = (ExpandableListView) result.findViewById(R.id.list_result_expandable);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		// The third line's forward stops carry only one red span, because only the searched
		// station is highlighted.
		assertEquals(1, redSpans(list.getExpandableListAdapter().getChildView(2, 0, true, null, list), R.id.wangCheng));
		// A station-name search is stored as kind 3, and it is read back newest first.
		assertEquals("人民桥", new HistoryDao(search).queryHistory("3", "desc").get(0).getStationName());
		result.homeOnClick(null);
		Screens.started(MainActivity.class);
	}

	private static SearchHistory history(String kind, String date, String text) {
		// Builds a record whose every field comes from text, with the end station set to text plus
		// 北, so one value shows which fields the popup fills.
		SearchHistory h = new SearchHistory();
		h.setKind(kind);
		h.setSearchDate(date);
		h.setFromStation(text);
		h.setToStation(text + "北");
		h.setLineName(text);
		h.setFuzzy("1");
		h.setStationName(text);
		return h;
	}

	/** Opens the history popup of a tab and returns its list, newest first. */
	private static ListView historyPopup(android.app.Activity search, String kind) {
		// Inserts an older and a newer record of the given kind before opening the popup. Row 0
		// can then show both the newest-first order and the date shortened to month and day.
		HistoryDao dao = new HistoryDao(search);
		dao.insertHistory(history(kind, "2026-01-05", "旧"));
		dao.insertHistory(history(kind, "2026-03-07", "新"));
		View button = search.getWindow().getDecorView();
		if (search instanceof BusSearchStation_StationActivity) {
			((BusSearchStation_StationActivity) search).historyButton(button);
		} else if (search instanceof BusSearchLineNameActivity) {
			((BusSearchLineNameActivity) search).historyButton(button);
		} else {
			((BusSearchStationNameActivity) search).historyButton(button);
		}
		// The popup is found through the application shadow, which records the latest popup window
		// shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.history_list);
		assertEquals(2, list.getAdapter().getCount());
		TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.date_textview);
		assertEquals("03-07", first.getText().toString());
		return list;
	}

	@Test
	public void historyPopupsFillTheFieldsClearAndClose() {
		BusSearchStation_StationActivity stations = (BusSearchStation_StationActivity) tabs.getCurrentActivity();
		ListView list = historyPopup(stations, "1");
		// Clicking the newest row fills both station fields and dismisses the popup.
		list.performItemClick(null, 0, 0);
		assertEquals("新", stations.startStationEditText.getText().toString());
		assertEquals("新北", stations.endStationEditText.getText().toString());
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		tabs.getTabHost().setCurrentTab(1);
		BusSearchLineNameActivity lines = (BusSearchLineNameActivity) tabs.getCurrentActivity();
		// On the line tab, row 1 is the older record, and its fuzzy flag of 1 turns the fuzzy
		// radio on.
		historyPopup(lines, "2").performItemClick(null, 1, 1);
		assertEquals("旧", lines.lineNameInput.getText().toString());
		assertTrue(lines.likeRadio.isChecked());

		tabs.getTabHost().setCurrentTab(2);
		BusSearchStationNameActivity names = (BusSearchStationNameActivity) tabs.getCurrentActivity();
		list = historyPopup(names, "3");
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Clearing removes only kind 3 records, so the two kind 1 records inserted earlier in this
		// test remain.
		popup.findViewById(R.id.clear_all).performClick();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, new HistoryDao(names).queryHistory("3", "desc").size());
		assertEquals(2, new HistoryDao(names).queryHistory("1", "desc").size());
		popup.findViewById(R.id.close).performClick();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}
}
