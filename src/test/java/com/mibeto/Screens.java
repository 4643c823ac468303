/*
 * Shared steps for the Robolectric tests: readying speech, waiting out the first-start import,
 * counting table rows and reading the activity the app started last. Tests call firstStart or
 * speech in setup, then use started, open and tipped to follow the app from screen to screen.
 */
package com.mibeto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.mibeto.db.DatabaseHelper;
import com.mibeto.util.SpeakUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Test helper: the steps a user's session takes before the screen under test. */
final class Screens {

	/** Speech set up as the splash does it, with the engine ready. */
	static ShadowTextToSpeech speech() {
		SpeakUtil.init(RuntimeEnvironment.getApplication());
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// Reporting SUCCESS to the listener marks the engine ready, so later tips are spoken and
		// recorded by the shadow.
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return tts;
	}

	/** The first start of MainActivity, waited for until its import closes the loading dialog. */
	static MainActivity firstStart() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Polls up to 400 times at 25 ms, about ten seconds, idling the main looper so the
		// import's posted progress and dialog close can run. It needs a first start, because a
		// later start creates no dialog.
		for (int i = 0; i < 400 && main.loadingDialog.isShowing(); i++) {
			Thread.sleep(25);
			idle();
		}
		return main;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static long rows(String table) {
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		long rows = DatabaseUtils.queryNumEntries(db, table);
		db.close();
		return rows;
	}

	/** The activity the app started last, checked to be of the given class. */
	static Intent started(Class<? extends Activity> expected) {
		// Takes the next started intent off the queue, so each call consumes one start. If no
		// activity was started, intent is null and the call fails.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The tip was shown as a toast and spoken. */
	static void tipped(ShadowTextToSpeech tts, String tip) {
		assertEquals(tip, ShadowToast.getTextOfLatestToast());
		assertEquals(tip, tts.getLastSpokenText());
	}
}
