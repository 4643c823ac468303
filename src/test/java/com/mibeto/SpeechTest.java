/*
 * Checks the speech setup: tips on screens opened after the splash are spoken through the engine
 * the splash created, and a later start of the main screen with no Android speech engine installed
 * prompts to install a speech service APK. Each test first runs Screens.firstStart and
 * Screens.speech; laterStart builds one more MainActivity and tells whether it showed a new
 * dialog.
 */
package com.mibeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.tts.TextToSpeech;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

	@Before
	public void importOnFirstStart() throws Exception {
		Screens.firstStart();
		Screens.speech();
	}

	/** A later start of the main screen; returns the speech service prompt it shows, if any. */
	private static Dialog laterStart() {
		// Identity comparison: a start that shows no dialog leaves getLatestDialog unchanged and
		// yields null, so a dialog left from an earlier step is never taken for a new prompt.
		Dialog before = ShadowDialog.getLatestDialog();
		Robolectric.buildActivity(MainActivity.class).setup();
		Dialog prompt = ShadowDialog.getLatestDialog();
		return prompt == before ? null : prompt;
	}

	@Test
	public void tipsAreSpokenOnScreensOpenedAfterTheSplashClosed() throws Exception {
		// After the splash has run to its end, its engine is read back and the tip on
		// BalanceSearch must be spoken through that same instance.
		StartActivityTest.passSplash();
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		BalanceSearch balance = Robolectric.buildActivity(BalanceSearch.class).setup().get();
		// An empty number fails the 9-or-12 length check, so the tip is the last text spoken.
		balance.balanceButtonOnClick(null);
		assertEquals("卡号必须是9位或12位！", tts.getLastSpokenText());
	}

	@Test
	public void promptInstallsTheBundledSpeechService() throws Exception {
		Dialog prompt = laterStart();
		// OK must close the prompt and, once idled, start a VIEW intent with the APK MIME type
		// whose data path is a file on disk.
		prompt.findViewById(R.id.ok).performClick();
		assertFalse(prompt.isShowing());
		Screens.idle();
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// Reading the file back checks that the APK's bytes were written, not just that a path was
		// handed over.
		assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("Stand-in for the speech service app"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void failedInstallIsToldAndCancelOnlyCloses() {
		// checkActivities(true) makes startActivity throw when no activity resolves the intent, so
		// the install fails and the 安装失败 toast is expected.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		laterStart().findViewById(R.id.ok).performClick();
		Screens.idle();
		assertEquals("安装失败", ShadowToast.getTextOfLatestToast());

		Dialog prompt = laterStart();
		prompt.findViewById(R.id.cancel).performClick();
		Screens.idle();
		assertFalse(prompt.isShowing());
		// Cancel only dismisses the prompt: no activity is started afterwards.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void noPromptWithASpeechEngineInstalled() {
		ComponentName engine = new ComponentName("org.example.tts", "org.example.tts.Engine");
		// Registering any service that answers TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE
		// counts as an installed engine, and then no prompt may appear.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(engine);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(engine,
				new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE));
		assertNull(laterStart());
	}
}
