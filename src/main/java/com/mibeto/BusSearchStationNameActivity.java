/*
 * Searches bus lines that pass one station name and keeps a per-station search history.
 * seacherButton validates the typed name, asks BusDao for matching buses, then inserts or
 * refreshes a history row of kind "3" before handing the list and name to BusSeacherResult3.
 * historyButton reads the kind "3" rows newest first and shows them in a popup. The list and the
 * popup object are shared with that popup's item, clear and close listeners. A failed check or an
 * empty result stops the flow with both a toast and a spoken message.
 */
package com.mibeto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.mibeto.bean.Bus;
import com.mibeto.bean.SearchHistory;
import com.mibeto.db.BusDao;
import com.mibeto.db.HistoryDao;
import com.mibeto.util.BannerAdListener;
import com.mibeto.util.HistoryAdapter;
import com.mibeto.util.SpeakUtil;
import com.mibeto.util.SysApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 有线路的站点
 * 
 */
public class BusSearchStationNameActivity extends BaseActivity {

	EditText stationEditText;

	/**
	 * Dates are kept to the day, so every search of a station on one calendar day stores the same
	 * searchDate string.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * The history list is read once per click, so rows saved after the popup opens appear only
	 * when it is opened again.
	 */
	public void historyButton(View v) {
		HistoryDao historyDao = new HistoryDao(this);
		List<SearchHistory> historyList = historyDao.queryHistory("3", "desc");

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View popupWindowView = layoutInflater.inflate(
				R.layout.history, null);
		// The last argument makes the popup focusable, so it takes key and touch focus while it is
		// shown.
		final PopupWindow popupWindow = new PopupWindow(popupWindowView,
				(int) getResources().getDimension(R.dimen.history_width),
				(int) getResources().getDimension(R.dimen.history_height),
				true);

		Button clearAll = (Button) popupWindowView
				.findViewById(R.id.clear_all);
		Button close = (Button) popupWindowView.findViewById(R.id.close);

		ListView listview = (ListView) popupWindowView
				.findViewById(R.id.history_list);
		listview.setAdapter(new HistoryAdapter(this,
				"3", historyList));
		// The item listener receives the same historyList the adapter displays, so a clicked
		// position indexes that list, and it receives the popup so it can close it.
		listview.setOnItemClickListener(new BusSearchStationNameItemClickListener(this,historyList,popupWindow));
		clearAll.setOnClickListener(new BusSearchStationNameButtonClickListener(this,listview));
		close.setOnClickListener(new BusSearchStationNamePopupDismissListener(this,popupWindow));
		// Gravity.CENTER with a zero offset centers the popup in the window that holds the clicked
		// view.
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_search_stationname);

		SysApplication.getInstance().addActivity(this);

		stationEditText = (EditText) findViewById(R.id.station);

		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		com.baidu.mobads.AdView adView = new com.baidu.mobads.AdView(this);
		adLayout.addView(adView);
		adView.setListener(new BannerAdListener(adLayout));

	}

	/**
	 * Each failure path returns before any database write, so history is recorded only for station
	 * names that produced at least one bus.
	 */
	public void seacherButton(View v) {
		String station = stationEditText.getText().toString().trim();
		// After trim() the text is never null, so the length test is the check that matters: input
		// made only of spaces counts as empty.
		if (station == null || station.length() == 0) {
			Toast.makeText(BusSearchStationNameActivity.this,
					"站点不能为空，请重新输入再查询！", Toast.LENGTH_LONG).show();
			SpeakUtil.speak("站点不能为空，请重新输入再查询！");
			return;
		}
		BusDao busDao = new BusDao(this);
		List<Bus> buses = busDao.searchBuses(station);

		if (buses == null || buses.size() == 0) {
			Toast.makeText(BusSearchStationNameActivity.this, "没有查询到相关的数据，请重新输入再查询！",
					Toast.LENGTH_SHORT).show();
			SpeakUtil.speak("没有查询到相关的数据，请重新输入再查询！");
			return;
		}
		// 历史记录
		HistoryDao historyDao = new HistoryDao(this);
		// The lookup by station name acts as an upsert. A repeated station updates its existing
		// row instead of adding a duplicate, and only the date changes.
		SearchHistory searchHistory = historyDao
				.findByStation(station);
		if (searchHistory == null) {
			SearchHistory sh = new SearchHistory();
			sh.setStationName(station);
			sh.setKind("3");
			sh.setSearchDate(dateFormat.format(new Date()));
			historyDao.insertHistory(sh);
		} else {
			searchHistory.setStationName(station);
			searchHistory
					.setKind("3");
			searchHistory.setSearchDate(dateFormat.format(new Date()));
			historyDao.updateHistory(searchHistory);
		}

		Intent busSeacherResultActivity = new Intent(this,
				BusSeacherResult3.class);
		busSeacherResultActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 杀掉多余的ACTIVITY实例

		Bundle data = new Bundle();
		// The cast succeeds only when searchBuses returns an ArrayList. Its Bus elements are
		// written as Parcelables under the key "buses".
		data.putParcelableArrayList("buses", (ArrayList<? extends Parcelable>)buses); // 存进去一个Bus列表。
		data.putString("station", station);

		busSeacherResultActivity.putExtras(data);

		startActivity(busSeacherResultActivity);
		return;
	}

}
