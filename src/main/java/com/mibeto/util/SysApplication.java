/*
 * A single process-wide registry of screens. Each screen adds itself on creation, and exit
 * finishes every registered screen, empties the list and then releases speech through
 * SpeakUtil.destroy.
 */
package com.mibeto.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the screens that register themselves, so that exit can close them all and release the
 * speech engine.
 */
public final class SysApplication {

	private static final SysApplication instance = new SysApplication();

	/**
	 * Only exit empties this list, so a screen that finishes on its own stays here until then.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();

	private SysApplication() {
	}

	public static SysApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
		SpeakUtil.destroy();
	}
}
