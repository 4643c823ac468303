/*
 * Shows every bus as a paged, growing list. The total count and page size are read from string
 * resources, and the number of pages is derived from them. onCreate loads page 1 into a shared
 * list and hands it to BusListAdapter. onLoadMore appends each following page to that same list
 * and refreshes the adapter until the last page is reached.
 */
package com.mibeto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mobads.AdView;
import com.mibeto.bean.Bus;
import com.mibeto.db.BusDao;
import com.mibeto.util.BannerAdListener;
import com.mibeto.view.OnLoadMoreListener;
import com.mibeto.view.XListView;

import java.util.List;

/**
 * 列表查询
 * 
 */
public class BusListActivity extends BaseActivity implements OnLoadMoreListener{

	private XListView listView;
	
	private BusListAdapter adapter;

	private BusDao busDao;
	
	private int busCount = 0;
	
	private int pageSize;

	private int pageCount;
	
	private int currentPage = 0;
	
	private List<Bus> buses; 
	
	public void backOnClick(View view) {
		Intent intent = new Intent(BusListActivity.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		BusListActivity.this.finish();
	}
	
	public void homeOnClick(View view) {
		Intent intent = new Intent(BusListActivity.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		BusListActivity.this.finish();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(BusListActivity.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		BusListActivity.this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_list);
		busDao = new BusDao(BusListActivity.this);

		// Both resources are parsed as integers, and a non-numeric value throws
		// NumberFormatException. Example: 95 buses at 20 per page gives ceil(4.75) = 5 pages.
		busCount = Integer.parseInt(getResources().getString(R.string.buses_all_count));
		pageSize = Integer.parseInt(getResources().getString(R.string.bus_page_size));
		pageCount = (int)Math.ceil((double)busCount/pageSize);
		
		listView = (XListView) findViewById(R.id.list_result_expandable);
		listView.setGroupIndicator(null);
		listView.enableLoadMore();
		listView.setOnLoadMoreListener(this);// 添加底部加载事件监听
		
		 // The pre-increment moves currentPage from 0 to 1 before the fetch, so pages are numbered
		 // from 1.
		 buses = busDao.getBusesPage(++currentPage);
		adapter = new BusListAdapter(this, BusListActivity.this, buses);
		listView.setAdapter(adapter);
		
		/** Banner广告 **/
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		AdView adView = new AdView(this);
		adLayout.addView(adView);
		adView.setListener(new BannerAdListener(adLayout));
	}

	@Override
	public final void onLoadMore() {
		// 更新对象
		currentPage = currentPage + 1;
		// currentPage rises on every call. Once it passes pageCount, nothing is fetched and
		// stopLoadMore is not called.
		if (currentPage <= pageCount) {
			listView.stopLoadMore();
			// The new page is appended to the same list the adapter was built with, then passed to
			// it again and redrawn.
			buses.addAll(busDao.getBusesPage(currentPage));
			adapter.updateBuses(buses);
			adapter.notifyDataSetChanged();
		}
	}
}
