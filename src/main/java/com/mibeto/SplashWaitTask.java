/*
 * Polls once a second, for about five seconds at most, until speech is ready. It then speaks a
 * welcome and sets splashDone. Each failed check adds 1000 to splashCount, which SplashAdCallback
 * uses to shorten its own wait.
 */
package com.mibeto;

import com.mibeto.util.SpeakUtil;

final class SplashWaitTask implements Runnable {

	final StartActivity activity;

	SplashWaitTask(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {

		while (activity.splashCount < 5000) {

			try {

				Thread.sleep(1000L);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (SpeakUtil.isInitialized()) {

				SpeakUtil.speak("欢迎使用深圳通！");

				activity.splashDone = true;

				break;

			} else {

				activity.splashCount += 1000;

			}

		}

	}

}
