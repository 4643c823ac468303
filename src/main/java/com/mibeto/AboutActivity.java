/*
 * Shows the about layout and registers the screen with SysApplication so that exit can finish it.
 */
package com.mibeto;

import android.os.Bundle;

import com.mibeto.util.SysApplication;

/**
 * 关于我们
 * 
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		SysApplication.getInstance().addActivity(this);
	}
}
