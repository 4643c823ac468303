/*
 * Robolectric tests of the metro station information screen, the draggable map and the web map
 * page. The station test picks a line and a station through the spinners, opens the result from
 * the started intent, and checks the shown and spoken texts. The drag test traces the clamp limits
 * of DragImageView using raw touch positions.
 */
package com.mibeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mibeto.view.DragImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MetroScreensTest {

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void stationInfoShowsAndSpeaksTheIntroductionAndExitsOfThePickedStation() throws Exception {
		Screens.firstStart();
		ShadowTextToSpeech tts = Screens.speech();
		MetroStationActivity picker = Robolectric.buildActivity(MetroStationActivity.class).setup().get();
		((Spinner) picker.findViewById(R.id.lineName_spinner)).setSelection(4);
		Screens.idle();
		// Index 13 is the fourteenth station, which matches the position given in the introduction
		// text.
		picker.stationSpinner.setSelection(13);
		Screens.idle();
		picker.searchOnClick(null);
		MetroStationSearchResult result = Screens.open(MetroStationSearchResult.class,
				Screens.started(MetroStationSearchResult.class));
		assertEquals("深圳北站站信息", text(result, R.id.stationName_textivew));
		assertEquals("深圳北站站是环中线的第14站，站内设有客服中心和自动售票机。", text(result, R.id.zdjs_textivew));
		assertEquals("A出口：深圳北站北广场\nB出口：深圳北站南路\nC出口：公交接驳站\n", text(result, R.id.zdck_textivew));
		// The spoken text joins the introduction and the exits, each under its own heading.
		assertTrue(tts.getLastSpokenText().startsWith("站点介绍：深圳北站站是环中线"));
		assertTrue(tts.getLastSpokenText().contains("站点出口：A出口"));

		result.findViewById(R.id.close_button).performClick();
		Screens.started(MetroStationActivity.class);
		assertTrue(result.isFinishing());
		picker.homeOnClick(null);
		Screens.started(MainActivity.class);
	}

	private static MotionEvent touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Builds an event at screen position x,y; only the action and the position matter to the
		// drag handler.
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	@Test
	public void mapImageIsDraggedNoFurtherThanItsEdges() {
		MetroMapActivity2 screen = Robolectric.buildActivity(MetroMapActivity2.class).setup().get();
		// A second of main-looper time passes so that the map image is set and laid out before its
		// size is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		DragImageView map = screen.mapImageView;
		assertNotNull(map.getDrawable());
		int width = map.getWidth(), height = map.getHeight();
		// The 1200x1600 map is decoded at a third of its size for the 320x470 screen.
		assertEquals(400, width);

		map.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// Dragging far up and left stops when the right and bottom edges meet the display area.
		// Left becomes 320 - 400 = -80, and the top limit is the screen's screenHeight - mapOffset
		// - 50 less the map height.
		map.onTouchEvent(touch(MotionEvent.ACTION_MOVE, -5000, -5000));
		assertEquals(screen.screenWidth - width, map.getLeft());
		assertEquals(screen.screenHeight - screen.mapOffset - 50 - height, map.getTop());
		map.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
		// A new press at 0,0 followed by a 40-pixel move shifts the view from -80 to -40.
		map.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
		assertEquals(screen.screenWidth - width + 40, map.getLeft());
		// Dragging far down and right stops with the left and top edges at 0, and the drag never
		// changes the view's size.
		map.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 5000, 5000));
		assertEquals(0, map.getLeft());
		assertEquals(0, map.getTop());
		assertEquals(width, map.getWidth());

		screen.backOnClick(null);
		Screens.started(MetroList.class);
	}

	@Test
	public void mapPageLoadsTheBundledMap() throws Exception {
		MetroMapActivity screen = Robolectric.buildActivity(MetroMapActivity.class).setup().get();
		WebView web = (WebView) screen.findViewById(R.id.map_webview);
		// The web page is the bundled asset, and that asset points at the map image in the
		// drawable resources.
		assertEquals("file:///android_asset/map.html", shadowOf(web).getLastLoadedUrl());
		String page = new String(screen.getAssets().open("map.html").readAllBytes(), "UTF-8");
		assertTrue(page.contains("file:///android_res/drawable/metro_map.png"));
		screen.homeOnClick(null);
		Screens.started(MainActivity.class);
	}
}
