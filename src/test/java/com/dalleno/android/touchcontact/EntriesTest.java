package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's entries, each started with the intent its code handles, run through the app's own code
 * with the stand-in Contacts provider holding stubs/contacts-sample.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EntriesTest {
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost(new File("stubs/contacts-sample.txt"));
	}

	@After
	public void tearDown() {
		host.shutDown();
		// the progress screen's flag is static: the next test starts without it
		Launcher2.reset();
	}

	private static Intent launcherIntent() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		return intent;
	}

	@Test
	public void launcherIconStartsTheServiceAndShowsTheMainScreen() {
		host.launch(SplashActivity.class, launcherIntent());

		assertNotNull(host.mainScreen());
		assertTrue(TouchContactService.running);
		assertTrue(host.top() instanceof TouchActivity);
		assertEquals(StateFlags4.STATE_IDLE, ProgressActivity.getState());
		assertEquals(host.surface().getWidth(), ContactStore.backgroundBitmap.getWidth());
		// the screen is drawn: its title bar shows the skin's header image, scaled to the screen's width
		Bitmap screen = ContactStore.backgroundBitmap;
		assertEquals(screen.getWidth(), ContactStore.titleBarBg.getWidth());
		assertNotEquals(Color.BLACK, screen.getPixel(screen.getWidth() / 2, ContactStore.titleBar.height / 2));
	}

	@Test
	public void aSecondSplashOrContactLaunchEndsWithoutClosingTheFirstOnesSession() {
		ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).create();
		ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).create();
		assertTrue(second.get().isFinishing());
		second.destroy();

		assertTrue(SplashActivity.created);
		assertFalse(DbSession.closing);
		first.destroy();
		assertFalse(SplashActivity.created);

		Intent view = new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 1));
		ActivityController<ContactLaunchActivity> launch = Robolectric.buildActivity(ContactLaunchActivity.class, view).create();
		ActivityController<ContactLaunchActivity> again = Robolectric.buildActivity(ContactLaunchActivity.class, view).create();
		assertTrue(again.get().isFinishing());
		again.destroy();
		assertTrue(ContactLaunchActivity.launchLock);
		assertFalse(DbSession.closed);
		launch.destroy();
		assertFalse(ContactLaunchActivity.launchLock);
	}

	@Test
	public void tapOnEachTabShowsItsScreenWithTheTabSelected() {
		host.launch(SplashActivity.class, launcherIntent());
		assertEquals(CommandType.MAIN, ContactStore.currentCommand());
		assertTabSelected(3);

		// tabs 2, 3 and 4 open their screens; tabs 1 and 5 are no screens of their own and leave the screen shown
		tapTab(2);
		assertEquals(CommandType.SEARCH, ContactStore.currentCommand());
		assertTabSelected(2);
		tapTab(4);
		assertEquals(CommandType.PROGRESS, ContactStore.currentCommand());
		assertTabSelected(4);
		tapTab(1);
		tapTab(5);
		assertEquals(CommandType.PROGRESS, ContactStore.currentCommand());
		tapTab(3);
		assertEquals(CommandType.MAIN, ContactStore.currentCommand());
		assertTabSelected(3);

		// each touch starts a gesture of its own
		int y = ContactStore.headerSize.height - ContactStore.rowSize.height;
		host.surface().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		host.surface().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, y, 0));
		assertEquals(y, ContactStore.touchStartY);
	}

	// a tap on the tab of the strip at the foot of the screen, sent to the surface
	private void tapTab(int tab) {
		int x = ContactStore.rowSize.width * (2 * tab - 1) / 2;
		int y = ContactStore.headerSize.height - ContactStore.rowSize.height / 2;
		long now = SystemClock.uptimeMillis();
		host.surface().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		host.surface().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		host.settle();
	}

	// the picture shows the tab in its selected colour and the other four in another
	private static void assertTabSelected(int tab) {
		Bitmap screen = ContactStore.backgroundBitmap;
		int y = ContactStore.headerSize.height - ContactStore.rowSize.height / 2;
		int selected = screen.getPixel(ContactStore.rowSize.width * (2 * tab - 1) / 2, y);
		for (int other = 1; other <= 5; other++) {
			if (other != tab) {
				assertNotEquals(selected, screen.getPixel(ContactStore.rowSize.width * (2 * other - 1) / 2, y));
			}
		}
	}

	@Test
	public void progressScreenIsShownAndDismissed() {
		assertTrue(Launcher2.tryLaunch(host.app, true));
		host.settle();
		Activity progress = host.top();
		assertTrue(progress instanceof ProgressActivity);
		assertEquals(StateFlags4.STATE_DONE, ProgressActivity.getState());

		Launcher2.reset();

		assertTrue(progress.isFinishing());
	}
}
