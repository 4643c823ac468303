/*
 * Line-name search tab hosted inside BusActivity. seacherButton trims the entry and rejects it
 * when empty. It queries BusDao with the fuzzy flag taken from the like radio button and rejects
 * an empty result. It then records the search in the history as kind "2" and opens
 * BusSeacherResult2 with the buses as a parcelable list. historyButton lists kind "2" history in a
 * centered popup. The popup's item, clear and close actions are handled by separate listener
 * classes that receive the activity together with the popup or list they act on.
 */
package com.mibeto;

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
import android.widget.RadioButton;
import android.widget.Toast;

import com.baidu.mobads.AdView;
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

public class BusSearchLineNameActivity extends BaseActivity {
	EditText lineNameInput;
	RadioButton likeRadio;
	RadioButton exactRadio;

	/**
	 * Only the day is kept, so repeated searches of a line on the same day store the same date
	 * string.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	@SuppressWarnings("deprecation")
	public void historyButton(View view) {
		HistoryDao historyDao = new HistoryDao(BusSearchLineNameActivity.this);
		// Kind "2" matches the kind that seacherButton stores for line-name searches, so only
		// those entries are listed, in "desc" order.
		List<SearchHistory> histories = historyDao.queryHistory("2", "desc");

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View rootView = inflater.inflate(R.layout.history, null);
		// The popup's size comes from dimension resources, and true makes it focusable, so it
		// takes key and touch focus while shown.
		PopupWindow pop = new PopupWindow(rootView,
				(int) this.getResources().getDimension(R.dimen.history_width),
				(int) this.getResources().getDimension(R.dimen.history_height),
				true);
		Button clearButton = (Button) rootView.findViewById(R.id.clear_all);
		Button closeButton = (Button) rootView.findViewById(R.id.close);
		ListView historyList = (ListView) rootView.findViewById(R.id.history_list);

		HistoryAdapter listAdapter = new HistoryAdapter(this, "2", histories);
		historyList.setAdapter(listAdapter);
		// The item listener gets the same histories list the adapter shows, so a clicked position
		// maps to the matching entry, plus the popup so it can act on it.
		historyList.setOnItemClickListener(new BusSearchLineNameItemClickListener(
				this, histories, pop));
		clearButton.setOnClickListener(new BusSearchLineNameButtonClickListener(
				this, historyList));
		closeButton.setOnClickListener(new BusSearchLineNamePopupDismissListener(
				this, pop));
		pop.showAtLocation(view, Gravity.CENTER, 0, 0);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_search_linename);

		SysApplication.getInstance().addActivity(this);
		
		lineNameInput = (EditText) findViewById(R.id.lineName);
		likeRadio = (RadioButton) findViewById(R.id.like_radio);
		exactRadio = (RadioButton) findViewById(R.id.exact_radio);
		
		/** Banner广告 **/
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		AdView adView = new AdView(this);
		adLayout.addView(adView);
		adView.setListener(new BannerAdListener(adLayout));
	}

	public void seacherButton(View view) {
		String lineName = lineNameInput.getText().toString().trim();
		// String empty tips
		if ((lineName == null)||(lineName.length() == 0)) {
			Toast.makeText(BusSearchLineNameActivity.this,
					getString(R.string.search_2_linename_error_tips_edittext),
					Toast.LENGTH_LONG).show();
			SpeakUtil.speak(getString(R.string.search_2_linename_error_tips_edittext));
			return;
		}
		// query
		BusDao busDao = new BusDao(BusSearchLineNameActivity.this);
		// A checked like radio button requests a fuzzy match, and the exact radio button otherwise
		// applies.
		List<Bus> buses = busDao
				.findBusesByLine(lineName, likeRadio.isChecked());
		// no result tips
		if ((buses == null)||(buses.size() == 0)) {
			Toast.makeText(BusSearchLineNameActivity.this,
					getString(R.string.search_2_linename_no_result),
					Toast.LENGTH_SHORT).show();
			SpeakUtil.speak(getString(R.string.search_2_linename_no_result));
			return;
		}
		// add history
		HistoryDao historyDao = new HistoryDao(BusSearchLineNameActivity.this);
		// If a row already exists for this line it is updated, so the same line is not stored
		// twice. Both branches set the same fields. The like radio state is stored as "1" or "0"
		// in fuzzy.
		SearchHistory history = historyDao.findByLine(lineName);
		if (history == null) {
			history = new SearchHistory();
			history.setLineName(lineName);
			history.setFuzzy(likeRadio.isChecked() ? "1" : "0");
			history.setKind("2");
			history.setSearchDate(dateFormat.format(new Date()));
			historyDao.insertHistory(history);
		} else {
			history.setLineName(lineName);
			history.setFuzzy(likeRadio.isChecked() ? "1" : "0");
			history.setKind("2");
			history.setSearchDate(dateFormat.format(new Date()));
			historyDao.updateHistory(history);
		}
		Intent intent = new Intent(BusSearchLineNameActivity.this,
				BusSeacherResult2.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		// The cast requires findBusesByLine to return an ArrayList of Parcelable Bus objects; any
		// other List type throws ClassCastException here.
		bundle.putParcelableArrayList("buses", (ArrayList<? extends Parcelable>)buses);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
