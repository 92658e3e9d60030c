/*
 * Drives sign-in, sign-out and the sync-error paths against an AccountServerStandIn at the app's
 * account_server address, with the service side prepared by hand in setUp. Much of the state
 * involved is held in static fields. So setUp clears EventDispatcher's listener lists, and
 * tearDown cancels the sync timer, stops the server and undoes every static set through set. The
 * tests wait for results by polling with sleeps, idling the main looper where the menu must
 * update, under 5- or 10-second limits.
 */
package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.dalleno.android.stubs.account.AccountServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The online account against the account server stand-in. The service's part is played as the service
 * plays it (TouchContactService.service, NotificationHelper.initialize, new ContactSync); the rest runs through the
 * app's code: ContactMenuActivity signs in (FacebookLoginDialog, whose page the test loads as the WebView would) and
 * out; a failed fetch posts the sync-error notification (6) and plans the next sync; a session the server refuses is
 * signed out and the sign-in is asked for (7). The fetch of the contacts themselves needs the app's hidden request
 * path and tags, which stay empty.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSyncTest {
	private static final String ACCOUNT_NAME = "sync@example.com";
	private static final String ACCOUNT_TYPE = "com.example.sync";

	private AccountServerStandIn server;
	private PlainService service;
	private final List<Runnable> restore = new ArrayList<Runnable>();

	@Before
	public void setUp() throws Exception {
		// These lists are static, so listeners from an earlier test would otherwise still be
		// called; they are reached by reflection.
		for (String name : new String[] {"stateListeners", "messageListeners"}) {
			Field field = EventDispatcher.class.getDeclaredField(name);
			field.setAccessible(true);
			((LinkedList<?>) field.get(null)).clear();
		}
		server = new AccountServerStandIn("amelia");
		// The server listens on the address the app itself reads from R.string.account_server, so
		// the app's requests reach it.
		server.start(RuntimeEnvironment.getApplication().getString(R.string.account_server));

		service = Robolectric.setupService(PlainService.class);
		// The static service reference is set before NotificationHelper and ContactSync are
		// created, and the tests reach ContactSync through its static instance, account and
		// scheduler.
		TouchContactService.service = service;
		NotificationHelper.initialize();
		new ContactSync(service);
	}

	@After
	public void tearDown() {
		// Cancels any sync a test planned, so its timer cannot fire during a later test.
		ContactSync.scheduler.cancelTimer();
		server.stop();
		// restore holds undo actions newest first, so a field set twice ends on its value from
		// before the test.
		for (Runnable undo : restore) {
			undo.run();
		}
	}

	@Test
	public void signsInAndOutThroughTheMenu() throws Exception {
		ActivityController<ContactMenuActivity> controller = Robolectric.buildActivity(ContactMenuActivity.class).setup();
		ContactMenuActivity menu = controller.get();
		// Signed out: only the primary button shows.
		assertEquals(View.VISIBLE, menu.primaryButton.getVisibility());
		assertEquals(View.GONE, menu.secondaryButton.getVisibility());

		menu.primaryButton.performClick();
		FacebookLoginDialog dialog = (FacebookLoginDialog) ShadowDialog.getLatestDialog();
		// The URL the dialog's WebView was asked to load; the test fetches it itself to get the
		// server's redirect.
		String page = shadowOf(dialog.webView).getLastLoadedUrl();
		// the page as the WebView loads it: the server sends the browser back with the session's token
		String back = signInPage(page);
		// Hands the redirect to the dialog's WebViewClient as a page load would; true means the
		// client handled the URL itself.
		assertTrue(shadowOf(dialog.webView).getWebViewClient().shouldOverrideUrlLoading(dialog.webView, back));
		// Runs the work the sign-in posted to the main looper before the state checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(ContactSync.account.isAuthenticated());
		assertTrue(server.isSignedIn(ContactSync.account.accessToken));
		assertFalse(dialog.isShowing());
		assertEquals(View.GONE, menu.primaryButton.getVisibility());
		assertEquals(View.VISIBLE, menu.secondaryButton.getVisibility());
		// Loading saved state into an empty SyncSession shows the token was written to storage,
		// not only held in memory.
		SyncSession kept = new SyncSession("");
		PrefsStore.loadState(kept, service);
		assertEquals(ContactSync.account.accessToken, kept.accessToken);

		menu.secondaryButton.performClick();
		long end = System.currentTimeMillis() + 10000;
		// Sign-out completes later; the loop idles the main looper until the primary button shows
		// again, for up to ten seconds.
		while (menu.primaryButton.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.VISIBLE, menu.primaryButton.getVisibility());
		assertEquals(View.GONE, menu.secondaryButton.getVisibility());
		assertFalse(ContactSync.account.isAuthenticated());
		// No sessions remain on the server, so sign-out ended the session there too.
		assertEquals(0, server.sessions());
		PrefsStore.loadState(kept, service);
		// The saved token is cleared along with the in-memory one.
		assertNull(kept.accessToken);
		controller.pause().stop().destroy();
	}

	@Test
	public void failedFetchPostsTheSyncErrorAndPlansTheNextSync() throws Exception {
		// the service's start posted "not running" (3) in the foreground slot
		Notification first = shadowOf(service).getLastForegroundNotification();
		assertEquals(R.drawable.notification_inactive, first.getSmallIcon().getResId());
		assertEquals(StringTable.notRunningTitle, String.valueOf(first.extras.getCharSequence(Notification.EXTRA_TITLE)));
		signIn();
		setUpSync();
		// Stopping the server after sign-in makes the fetch fail while the account is still signed
		// in.
		server.stop();

		assertTrue(ContactSync.instance.startSync(false, false));
		Notification posted = awaitForeground(R.drawable.notification_error);
		// After a failed fetch the error notification opens Launcher; a refused session opens
		// ContactMenuActivity instead.
		assertEquals(Launcher.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		Field task = TimerManager.class.getDeclaredField("task");
		task.setAccessible(true);
		long end = System.currentTimeMillis() + 5000;
		// TimerManager keeps the planned sync in its task field; the loop waits up to five seconds
		// for it to be set.
		while (task.get(ContactSync.scheduler) == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertNotNull("no next sync planned", task.get(ContactSync.scheduler));
		// A network failure leaves the account signed in.
		assertTrue(ContactSync.account.isAuthenticated());
	}

	@Test
	public void refusedSessionIsSignedOutAndTheSignInAsked() throws Exception {
		// An access token the server holds no session for, so the server refuses it.
		ContactSync.account.accessToken = "a token the server never gave";
		setUpSync();

		assertTrue(ContactSync.instance.startSync(false, false));
		Notification posted = awaitForeground(R.drawable.notification_error);
		assertEquals(ContactMenuActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		long end = System.currentTimeMillis() + 5000;
		// The sign-out can come after the notification, so the loop waits up to five seconds for
		// it.
		while (ContactSync.account.isAuthenticated() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertFalse(ContactSync.account.isAuthenticated());
	}

	@Test
	public void signedOutSyncPostsTheErrorAndLeavesTheNextSyncFree() throws Exception {
		setUpSync();
		assertTrue(ContactSync.instance.startSync(false, false));
		awaitForeground(R.drawable.notification_error);
		// A second startSync returning true shows the failed first run left nothing that blocks
		// the next sync.
		assertTrue(ContactSync.instance.startSync(false, false));
	}

	private Notification awaitForeground(int icon) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			Notification last = shadowOf(service).getLastForegroundNotification();
			// Only a notification with the wanted icon and a content intent counts, so the earlier
			// not-running notification in the same slot is passed over.
			if (last != null && last.getSmallIcon().getResId() == icon && last.contentIntent != null) {
				return last;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no notification posted");
	}

	private static String signInPage(String page) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
		// Redirects are not followed, so the 302 and its Location header can be read.
		connection.setInstanceFollowRedirects(false);
		assertEquals(302, connection.getResponseCode());
		String location = connection.getHeaderField("Location");
		connection.disconnect();
		return location;
	}

	// a session of the server's, signed in as the sign-in page does
	private void signIn() throws Exception {
		// Fetches the sign-in redirect directly and reads access_token and account from its
		// Location, as the dialog's sign-in would.
		Bundle values = SyncSession.decodeUrl(signInPage(SyncSession.serverAddress + "signin?redirect_uri=" + SyncSession.REDIRECT_URI));
		ContactSync.account.accessToken = values.getString("access_token");
		ContactSync.account.accountName = values.getString("account");
	}

	// the sync's settings, as the settings file gives them (put back after the test)
	private void setUpSync() throws Exception {
		set(SettingsLoader.class, "lastQuery", ACCOUNT_NAME);
		set(SettingsLoader.class, "cachedKey", ACCOUNT_TYPE);
		set(SettingsLoader.class, "currentMode", (byte) 1);
		set(SettingsLoader.class, "lastTimestamp", null);
		set(SyncState.class, "applyServerFields", (byte) 1);
	}

	/**
	 * Saves the static field's current value before overwriting it; the null owner means the field
	 * must be static. Values must match the field type: a byte field needs (byte) 1, because
	 * Field.set will not narrow an Integer.
	 */
	private void set(Class<?> owner, String name, Object value) throws Exception {
		final Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		final Object was = field.get(null);
		// Added at index 0 so tearDown undoes the latest change first.
		restore.add(0, new Runnable() {
			@Override
			public void run() {
				try {
					field.set(null, was);
				} catch (IllegalAccessException e) {
					// Runnable.run cannot throw the checked exception, so it is wrapped.
					throw new IllegalStateException(e);
				}
			}
		});
		field.set(null, value);
	}
}
