package com.mibeto.shadows;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** Lets the real ActivityGroup create its tab activities. */
@Implements(ActivityGroup.class)
public class ActivityGroupShadow extends ParentActivityShadow {
}
