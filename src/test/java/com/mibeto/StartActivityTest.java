/*
 * Runs the splash screen as it is launched and checks that it speaks a greeting and hands over to
 * MainActivity, whose five menu buttons must carry the expected labels. passSplash is shared with
 * the other tests to get past the splash: it gives the window focus, reports the speech engine
 * ready, waits for splashDone and lets a second of main looper time pass before expecting the
 * splash to be finishing.
 */
package com.mibeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	/** Runs the splash as the launcher does it and returns the intent it starts. */
	static Intent passSplash() throws InterruptedException {
		ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
		// Window focus and a successful TextToSpeech init are both triggered by hand here; the
		// splash is expected to need both before it moves on.
		splash.windowFocusChanged(true);
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// Waits up to 100 × 50 ms, about 5 seconds, ending early once splashDone turns true; the
		// loop never idles the looper, so the flag is expected to be set from another thread.
		for (int i = 0; i < 100 && !splash.get().splashDone; i++) {
			Thread.sleep(50);
		}
		// One second of main looper time then runs delayed work, after which the splash must be
		// finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(splash.get().isFinishing());
		splash.pause().stop().destroy();
		return shadowOf(splash.get()).getNextStartedActivity();
	}

	@Test
	public void splashSpeaksAndMovesOnToTheMainMenu() throws Exception {
		Intent next = passSplash();
		assertTrue(ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
		assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText().startsWith("欢迎使用"));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Ids and labels are paired by index; balanceSeach is the id as it stands in R.
		int[] ids = { R.id.bus, R.id.busList, R.id.subway, R.id.balanceSeach, R.id.about };
		String[] labels = { "线路查询", "线路列表", "地铁指南", "余额查询", "关于我们" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(labels[i], ((Button) main.findViewById(ids[i])).getText().toString());
		}
	}
}
