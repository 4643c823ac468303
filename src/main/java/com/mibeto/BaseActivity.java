/*
 * Shared base activity for the screens in this package: it inflates R.menu.menu and maps each menu
 * item to a navigation. Each navigation item starts its target activity with CLEAR_TOP and then
 * finishes the current one, so the screen that was left does not stay on the back stack. The exit
 * item calls SysApplication's exit and also finishes the current activity.
 */
package com.mibeto;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.mibeto.util.SysApplication;

/**
 * 菜单
 * 
 */
public class BaseActivity extends Activity {
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		// Returning true makes the menu appear.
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
		case R.id.menu_busList:
			Intent intentBusList = new Intent();
			intentBusList.setClass(this, BusListActivity.class);
			intentBusList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentBusList);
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
		case R.id.menu_exit:
			// Exit goes through SysApplication, with which activities such as BalanceSearch
			// register in onCreate; this activity is finished as well.
			SysApplication.getInstance().exit();
			finish();
			break;
		default:
			break;
		}
		// Activity's own handler still runs after every branch, including the handled ones, and
		// its result is returned.
		return super.onOptionsItemSelected(item);
	}

	
}
