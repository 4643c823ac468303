/*
 * Plans a trip between a start and an end station, either with direct lines or with a single
 * transfer, and keeps a history of start/end pairs. seacherButton first asks BusDao for lines that
 * serve both stations. If there are none, it loads the lines through each station and passes every
 * start/end pair to RouteFinder.findTransfer. A history row of kind "1" is saved only when one of
 * these steps yields results. The results then go to BusSeacherResult1 with a "transfer" flag.
 * historyButton and stationExchange are separate view callbacks that reuse the two text fields and
 * the same history kind.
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
import com.mibeto.util.RouteFinder;
import com.mibeto.util.SpeakUtil;
import com.mibeto.util.StringUtil;
import com.mibeto.util.SysApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 根据起始站、终点站查询线路
 * 
 */
public class BusSearchStation_StationActivity extends BaseActivity {

	EditText startStationEditText;
	EditText endStationEditText;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * The lookup is keyed by the (start, end) pair, so repeating a search moves its date forward
	 * instead of adding a row. The swapped pair B→A is looked up as a different key from A→B.
	 */
	private void saveHistory(String startStation, String endStation) {
		HistoryDao historyDao = new HistoryDao(this);
		SearchHistory searchHistory = historyDao.findByStations(startStation,
				endStation);
		if (searchHistory == null) {
			SearchHistory sh = new SearchHistory();
			sh.setFromStation(startStation);
			sh.setToStation(endStation);
			sh.setKind("1");
			sh.setSearchDate(dateFormat.format(new Date()));
			historyDao.insertHistory(sh);
		} else {
			searchHistory.setFromStation(startStation);
			searchHistory.setToStation(endStation);
			searchHistory.setKind("1");
			searchHistory.setSearchDate(dateFormat.format(new Date()));
			historyDao.updateHistory(searchHistory);
		}
	}

	/**
	 * This matches the single-station history popup except that it uses kind "1". The adapter, the
	 * query and the item listener must agree on that kind so that the rows shown are the ones a
	 * click refers to.
	 */
	public void historyButton(View v) {
		HistoryDao historyDao = new HistoryDao(this);
		List<SearchHistory> historyList = historyDao.queryHistory("1", "desc");

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View popupWindowView = layoutInflater.inflate(
				R.layout.history, null);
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
				"1", historyList));
		listview.setOnItemClickListener(new BusSearchStation_StationItemClickListener(this,historyList,popupWindow));
		clearAll.setOnClickListener(new BusSearchStation_StationButtonClickListener(this,listview));
		close.setOnClickListener(new BusSearchStation_StationPopupDismissListener(this,popupWindow));
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_search_station_station);

		SysApplication.getInstance().addActivity(this);

		startStationEditText = (EditText) findViewById(R.id.startStation);
		endStationEditText = (EditText) findViewById(R.id.endStation);

		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		com.baidu.mobads.AdView adView = new com.baidu.mobads.AdView(this);
		adLayout.addView(adView);
		adView.setListener(new BannerAdListener(adLayout));

	}

	public void seacherButton(View v) {
		// 站点不能为空
		String startStation = startStationEditText.getText().toString().trim();
		String endStation = endStationEditText.getText().toString().trim();

		// Start is checked before end, so when both fields are blank only the start-station
		// message is shown and spoken.
		if (StringUtil.isBlank(startStation)) {
			Toast.makeText(this,
					getString(R.string.search_1_startstation_error_tips_edittext),
					Toast.LENGTH_LONG).show();
			SpeakUtil
					.speak(getString(R.string.search_1_startstation_error_tips_edittext));
			return;
		}

		if (StringUtil.isBlank(endStation)) {
			Toast.makeText(this,
					getString(R.string.search_1_endstation_error_tips_edittext),
					Toast.LENGTH_LONG).show();
			SpeakUtil
					.speak(getString(R.string.search_1_endstation_error_tips_edittext));
			return;
		}

		BusDao busDao = new BusDao(this);
		// Calling size() directly here requires searchBusesBetween to return a list, possibly
		// empty. A null return would throw before the transfer search is reached.
		List<Bus> buses = busDao.searchBusesBetween(startStation, endStation);

		// 能直达
		if (buses.size() > 0) {
			// 历史记录
			saveHistory(startStation, endStation);
			// 查询成功后，跳转到显示结果页面
			Intent busSeacherResultActivity = new Intent(this,
					BusSeacherResult1.class);
			busSeacherResultActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// 杀掉多余的ACTIVITY实例
			Bundle data = new Bundle();
			// 站点是否直达
			data.putParcelableArrayList("buses", (ArrayList<? extends Parcelable>) buses); // 存进去一个Bus列表。
			// The result screen receives the same four keys on both paths. Only the "transfer"
			// value tells a direct-line list from a transfer list.
			data.putString("transfer", "TRANSFER_NO");
			data.putString("start", startStation);
			data.putString("end", endStation);
			busSeacherResultActivity.putExtras(data);
			startActivity(busSeacherResultActivity);
			return;
		}
		// 先获得起始站点和终点站点的线路信息
		List<Bus> startStationBuses = busDao.searchBuses(startStation);
		List<Bus> endStationBuses = busDao.searchBuses(endStation);
		// 起始站点查询不到 ----跳出提示
		if (startStationBuses == null || startStationBuses.size() == 0) {
			Toast.makeText(this,
					getString(R.string.search_1_startstation_result_tips_edittext),
					Toast.LENGTH_SHORT).show();
			SpeakUtil
					.speak(getString(R.string.search_1_startstation_result_tips_edittext));
			return;
		}
		// 终点站点查询不到---跳出提示
		if (endStationBuses == null || endStationBuses.size() == 0) {
			Toast.makeText(this, getString(R.string.search_1_endstation_result_tips_edittext),
					Toast.LENGTH_SHORT).show();
			SpeakUtil.speak(getString(R.string.search_1_endstation_result_tips_edittext));
			return;
		}
		// 两个站点都能够查到相关结果，查找换乘线路
		List<Bus> busesList = new ArrayList<Bus>();
		for (Bus startBus : startStationBuses) {
			for (Bus endBus : endStationBuses) {
				// The nested loops call findTransfer once for every pair. For example, 3 lines
				// through the start and 2 through the end make 6 calls. Every non-null result is
				// kept, so the list size can range from 0 up to that product.
				Bus transfer = RouteFinder.findTransfer(startBus, endBus, startStation, endStation);
				if (transfer != null) {
					busesList.add(transfer);
				}
			}
		}
		// History is saved only here and on the direct path. A search that fails at any step
		// leaves the history table unchanged.
		if (busesList.size() > 0) {
			// 历史记录
			saveHistory(startStation, endStation);
			// 查询成功后，跳转到显示结果页面
			Intent busSeacherResultActivity = new Intent(
					BusSearchStation_StationActivity.this,
					BusSeacherResult1.class);
			busSeacherResultActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// 杀掉多余的ACTIVITY实例
			Bundle data = new Bundle();
			data.putString("transfer", "TRANSFER_YES");
			data.putString("start", startStation);
			data.putString("end", endStation);
			data.putParcelableArrayList("buses", (ArrayList<? extends Parcelable>) busesList);
			busSeacherResultActivity.putExtras(data);

			startActivity(busSeacherResultActivity);
		}

		else {
			Toast.makeText(this, getString(R.string.search_1_endstation_no_result_tips),
					Toast.LENGTH_SHORT).show();
			SpeakUtil.speak(getString(R.string.search_1_endstation_no_result_tips));
			return;
		}
	}

	/**
	 * The text is read without trim, and only non-blank values are copied across. With start "A"
	 * and end blank, end becomes "A" and start stays "A".
	 */
	public void stationExchange(View v) {
		String startStation = startStationEditText.getText().toString();
		String endStation = endStationEditText.getText().toString();
		if (!StringUtil.isBlank(startStation))
			endStationEditText.setText(startStation);
		if (!StringUtil.isBlank(endStation))
			startStationEditText.setText(endStation);
	}

}
