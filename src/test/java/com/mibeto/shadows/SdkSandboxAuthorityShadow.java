/*
 * Replaces the framework's SDK sandbox activity check with a constant false, so every activity
 * intent counts as an ordinary one; isInAndroidSdk = false marks the class as outside the public
 * SDK.
 */
package com.mibeto.shadows;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** No activity here is an SDK sandbox activity; the real check throws for tab activities. */
@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class SdkSandboxAuthorityShadow {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
