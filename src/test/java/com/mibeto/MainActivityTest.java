/*
 * Robolectric tests of the main screen: the first-start import with its progress dialog, the
 * replacement of a database written by the other helper, the main buttons, the shared options menu
 * and exit. Counts of 40 bus rows and 131 metro rows mark a complete import.
 */
package com.mibeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.widget.TextView;

import com.mibeto.util.DataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void firstStartImportsEveryLineOnceWithProgress() throws Exception {
		MainActivity main = Screens.firstStart();
		// The dialog was shown during the import and closed by its end, leaving the last progress
		// text on the screen.
		assertTrue(ShadowDialog.getShownDialogs().contains(main.loadingDialog));
		assertFalse(main.loadingDialog.isShowing());
		assertTrue(main.tipTextView.getText().toString().startsWith("当前进度："));
		assertEquals(40, Screens.rows("bus"));
		assertEquals(131, Screens.rows("metro"));

		// A second start finds the data and creates no dialog, and the unchanged row count shows
		// nothing was imported twice.
		MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(later.loadingDialog);
		assertEquals(40, Screens.rows("bus"));
	}

	@Test
	public void versionTwoDatabaseIsUpgraded() {
		// DataBaseHelper in util writes the database first, with an extra bus row. Opening it
		// through db.DatabaseHelper then yields exactly the full import, so the old contents were
		// replaced.
		SQLiteDatabase old = new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		old.execSQL("insert into bus(xianLu) values('旧线路')");
		old.close();
		assertEquals(40, Screens.rows("bus"));
		assertEquals(131, Screens.rows("metro"));
	}

	@Test
	public void mainButtonsOpenTheirScreensAndBackAsksAgain() throws Exception {
		MainActivity main = Screens.firstStart();
		int[] buttons = { R.id.bus, R.id.busList, R.id.subway, R.id.balanceSeach, R.id.about };
		Class<?>[] screens = { BusActivity.class, BusListActivity.class, MetroList.class, BalanceSearch.class,
				AboutActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			Screens.started(screens[i].asSubclass(Activity.class));
		}
		// A single back press only shows the press-again toast and leaves the screen open.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void optionsMenuOpensEachTargetOnBothMenus() {
		int[] items = { R.id.menu_seacher, R.id.menu_busList, R.id.menu_metro, R.id.menu_balance, R.id.menu_about };
		Class<?>[] screens = { BusActivity.class, BusListActivity.class, MetroList.class, BalanceSearch.class,
				AboutActivity.class };
		for (int i = 0; i < items.length; i++) {
			// A new About screen is built for each item, since every menu click finishes the
			// screen it was made on.
			AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
			android.widget.PopupMenu menu = new android.widget.PopupMenu(about, about.getWindow().getDecorView());
			about.onCreateOptionsMenu(menu.getMenu());
			// There are six items: the five targets here plus the exit item tested below.
			assertEquals(6, menu.getMenu().size());
			shadowOf(about).clickMenuItem(items[i]);
			Screens.started(screens[i].asSubclass(Activity.class));
			assertTrue(about.isFinishing());
		}
		// BusActivity offers the same menu, checked here with one item.
		BusActivity bus = Robolectric.buildActivity(BusActivity.class).setup().get();
		shadowOf((Activity) bus).clickMenuItem(R.id.menu_metro);
		Screens.started(MetroList.class);
		assertTrue(bus.isFinishing());
	}

	@Test
	public void exitClosesEveryHeldScreen() {
		// Speech is set up first because exit releases it through SpeakUtil.destroy.
		Screens.speech();
		Activity balance = Robolectric.buildActivity(BalanceSearch.class).setup().get();
		Activity metro = Robolectric.buildActivity(MetroList.class).setup().get();
		// Exit from one screen finishes the other as well, since both are held by SysApplication.
		shadowOf(metro).clickMenuItem(R.id.menu_exit);
		assertTrue(balance.isFinishing());
		assertTrue(metro.isFinishing());
	}

	@Test
	public void aboutShowsTheAboutText() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The about text is the first child of the layout's root view.
		android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) about
				.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(R.string.about_text), ((TextView) root.getChildAt(0)).getText().toString());
	}
}
