/*
 * Robolectric shadow for every Activity whose getParent falls back to the private mParent field
 * when Robolectric's own parent is unset, so an activity embedded in a tab sees its host as
 * parent. The ActivityGroup and TabActivity shadows extend it.
 */
package com.mibeto.shadows;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** A tab's activity gets its parent from Activity.mParent, set by the real LocalActivityManager. */
@Implements(Activity.class)
public class ParentActivityShadow extends ShadowActivity {

	@RealObject
	private Activity realActivity;

	@Implementation
	@Override
	protected Activity getParent() {
		Activity parent = super.getParent();
		return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
	}
}
