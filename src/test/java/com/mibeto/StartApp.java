/*
 * Renders the main screen after the splash for a look by eye rather than checking it: it waits for
 * the loading dialog to close, prints every button label found by walking the view tree, and draws
 * the window into a PNG file. Native graphics mode is what makes the drawing produce real pixels.
 */
package com.mibeto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does (README: the start command): the splash, then the main
 * screen, whose button labels are printed and whose screenshot goes to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, StartActivityTest.passSplash()).setup().get();
		// Up to 200 × 50 ms, idling the main looper each round so posted work such as closing
		// loadingDialog can run; unlike the other tests, a dialog still open afterwards is not an
		// error.
		for (int i = 0; i < 200 && main.loadingDialog.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		printButtons(main.getWindow().getDecorView());
		save(main, new File("target/main-screen.png"));
	}

	/**
	 * Depth-first walk: a Button is printed and not descended into, and other plain views are
	 * skipped.
	 */
	static void printButtons(View view) {
		if (view instanceof Button) {
			System.out.println("按钮: " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	static void save(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The decor view must already be laid out: a zero width or height makes createBitmap throw
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// PNG is lossless, so quality 100 has no effect; the target folder must already exist or
		// FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("截图: " + file.getAbsolutePath());
	}
}
