/*
 * Checks whether a speech engine is installed and, if not, installs the engine package bundled in
 * the assets. install copies the asset byte for byte into the app's external files directory, then
 * starts the system package viewer on that copy. Any exception along the way is logged and
 * reported as false.
 */
package com.mibeto.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.iflytek.speech.SpeechUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Checks for the speech service and installs the copy bundled in the assets.
 */
public final class AppInstallChecker {

	/**
	 * The speech service is ready when at least one speech engine is installed.
	 */
	public static boolean isReady(Context context) {
		return SpeechUtility.getUtility(context).queryAvailableEngines() != null;
	}

	/**
	 * Copies the asset fileName to a file the installer can read and hands it to the system
	 * installer. Returns false when the copy or the hand-off fails.
	 */
	public static boolean install(Context context, String fileName) {
		try {
			// The copy keeps the asset's file name, so a repeated install overwrites the earlier
			// copy.
			File apk = new File(context.getExternalFilesDir(null), fileName);
			InputStream in = context.getAssets().open(fileName);
			OutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			out.close();
			in.close();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			// NEW_TASK is needed when context is not an activity, which Android requires for
			// starting an activity from such a context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			Log.e("AppInstallChecker", "install " + fileName, e);
			return false;
		}
	}
}
