/*
 * Hosts the three bus search screens as tabs: BusSearchStation_StationActivity,
 * BusSearchLineNameActivity and BusSearchStationNameActivity. It extends TabActivity, not
 * BaseActivity, so it carries its own copy of the menu code. That copy has no bus-list entry, and
 * its exit item does not finish this activity. onCreate selects the tab given by the "tabIndex"
 * extra, defaulting to 0. The result screens send 0, 1 or 2 to return to the tab they came from.
 * updateTabIcons restyles the tab strip after the first selection and on every tab change. The
 * back key returns to MainActivity.
 */
package com.mibeto;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;

import com.mibeto.util.SysApplication;

/**
 * 查询列表
 * 
 */
@SuppressWarnings("deprecation")
public class BusActivity extends TabActivity implements TabHost.OnTabChangeListener {

	private TabHost tabHost;

	/**
	 * Marks the selected tab with its own background.
	 */
	private void updateTabIcons() {
		// The selected tab gets the "true" background and every other tab the "false" one; with
		// tab 1 of 3 current, child 1 is marked and children 0 and 2 are cleared.
		for (int i = 0; i < getTabWidget().getChildCount(); i++) {
			View view = tabHost.getTabWidget().getChildAt(i);
			if (tabHost.getCurrentTab() == i) {
				view.setBackgroundResource(R.drawable.tab_bg_select_true);
			} else {
				view.setBackgroundResource(R.drawable.tab_bg_select_false);
			}
		}
	}
	
	public void backOnClick(View view) {
		Intent intent = new Intent();
		intent.setClass(BusActivity.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		this.finish();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the ACTION_DOWN half of a back press is caught here, so the navigation runs once
		// per press; false is returned instead of passing the event to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent intent = new Intent();
			intent.setClass(BusActivity.this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			BusActivity.this.finish();
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.setClass(BusActivity.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		BusActivity.this.finish();
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_search);
		
		// 获取TabHost对象
		tabHost = getTabHost();
		tabHost.addTab(tabHost
				.newTabSpec("One")
				.setIndicator("",
						getResources().getDrawable(R.drawable.bus_seacher_1))
				.setContent(
						new Intent(this, BusSearchStation_StationActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("Two")
				.setIndicator("",
						getResources().getDrawable(R.drawable.bus_seacher_2))
				.setContent(new Intent(this, BusSearchLineNameActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("Three")
				.setIndicator("",
						getResources().getDrawable(R.drawable.bus_seacher_3))
				.setContent(
						new Intent(this, BusSearchStationNameActivity.class)));
		// The result activities put 0, 1 or 2 here to reopen the tab they were launched from; with
		// no extra, the first tab is shown.
		int index = getIntent().getIntExtra("tabIndex", 0);
		tabHost.setCurrentTab(index);
		// Called by hand because the change listener is only registered on the next line, so
		// setCurrentTab above does not trigger it.
		updateTabIcons();
		tabHost.setOnTabChangedListener(this);
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	}
			
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menu_seacher:
			Intent intentSeacher = new Intent();
			intentSeacher.setClass(this, BusActivity.class);
			intentSeacher.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentSeacher);
			finish();
			break;
		case R.id.menu_metro:
			Intent intentMetro = new Intent();
			intentMetro.setClass(this, MetroList.class);
			intentMetro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentMetro);
			finish();
			break;
		case R.id.menu_balance:
			Intent intentBalance = new Intent();
			intentBalance.setClass(this, BalanceSearch.class);
			intentBalance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentBalance);
			finish();
			break;
		case R.id.menu_about:
			Intent intentAbout = new Intent();
			intentAbout.setClass(this, AboutActivity.class);
			intentAbout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentAbout);
			finish();
			break;
		// Unlike BaseActivity, this branch does not call finish after SysApplication's exit.
		case R.id.menu_exit:
			SysApplication.getInstance().exit();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onTabChanged(String tabId) {
		updateTabIcons();
	}
}
