package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dialogs the app opens on its worker thread (DialogManager.post): the choice list (showList), shown on
 * the main screen, and the file chooser (launchEditor, request 2000). The item picked, -1 when the list is
 * cancelled, or the file picked goes back to the caller once the main screen has the focus again. The
 * chooser's root (CacheFiles.rootPath, a hidden string) is a temporary folder here.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

	private AppHost host;
	private volatile Thread caller;
	private volatile int chosen = -2;
	private volatile String path;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		host = new AppHost(new File("stubs/contacts-sample.txt"));
		Intent launcher = new Intent(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		host.launch(SplashActivity.class, launcher);
		assertNotNull("the main screen is not open", host.mainScreen());
	}

	@After
	public void tearDown() {
		host.shutDown();
	}

	/** The caller waits in DialogManager for the dialog's result (not for a lock on its way there). */
	private boolean callerWaitsForTheResult() {
		if (caller == null || caller.getState() != Thread.State.WAITING) {
			return false;
		}
		boolean waiting = false;
		for (StackTraceElement frame : caller.getStackTrace()) {
			if (frame.getClassName().startsWith("java.util.concurrent")) {
				return false;
			}
			waiting |= frame.getMethodName().equals("waitUntilSignalled");
		}
		return waiting;
	}

	/** Asks the list on the app's worker thread and waits until it is shown and the caller waits for it. */
	private AlertDialog askList(final String[] items) throws Exception {
		final Dialog before = ShadowDialog.getLatestDialog();
		DialogManager.post(new StepListener() {
			@Override
			public void onStep(LockHandle lock) {
				caller = Thread.currentThread();
				chosen = DialogManager.showList("", items);
			}
		});
		long end = System.currentTimeMillis() + 10000;
		AlertDialog dialog;
		while ((dialog = (AlertDialog) ShadowDialog.getLatestDialog()) == before || !callerWaitsForTheResult()) {
			assertTrue("the list is not shown", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** The list has gone: Android gives the main screen the focus back, and the caller goes on. */
	private void focusBackToTheMainScreen() throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (caller.isAlive()) {
			assertTrue("the caller still waits", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			host.mainScreen().onWindowFocusChanged(true);
			Thread.sleep(20);
		}
	}

	@Test
	public void theItemPickedGoesBackToTheCaller() throws Exception {
		AlertDialog dialog = askList(new String[] {"first", "second", "third"});
		assertEquals(3, dialog.getListView().getAdapter().getCount());

		shadowOf(dialog).clickOnItem(1);
		focusBackToTheMainScreen();

		assertEquals(1, chosen);
		assertFalse(dialog.isShowing());
		assertFalse(DialogManager.isBusy());
	}

	@Test
	public void theFilePickedInTheChooserGoesBackToTheCaller() throws Exception {
		File root = tmp.newFolder("root");
		File picked = new File(root, "a.txt");
		assertTrue(picked.createNewFile());
		String savedRoot = CacheFiles.rootPath;
		CacheFiles.rootPath = root.getAbsolutePath();
		try {
			final TouchActivity main = host.mainScreen();
			DialogManager.post(new StepListener() {
				@Override
				public void onStep(LockHandle lock) {
					caller = Thread.currentThread();
					path = DialogManager.launchEditor(main, null, "", "", null, "", false);
				}
			});
			ShadowActivity.IntentForResult started = null;
			long end = System.currentTimeMillis() + 10000;
			while (started == null || started.requestCode != 2000 || !callerWaitsForTheResult()) {
				assertTrue("the chooser is not started", System.currentTimeMillis() < end);
				if (started == null || started.requestCode != 2000) {
					started = shadowOf(main).getNextStartedActivityForResult();
				}
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			FileDialog chooser = Robolectric.buildActivity(FileDialog.class, started.intent).setup().get();
			ListView list = chooser.findViewById(R.id.listView1);
			int at = chooser.entries.size() - 1;
			assertEquals(picked, ((FileEntry) chooser.entries.get(at)).file);
			list.performItemClick(null, at, at);

			shadowOf(main).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
			focusBackToTheMainScreen();

			assertEquals(picked.getAbsolutePath(), path);
		} finally {
			CacheFiles.rootPath = savedRoot;
		}
	}

	@Test
	public void aCancelledListGivesNoItem() throws Exception {
		AlertDialog dialog = askList(new String[] {"first", "second"});

		dialog.cancel();
		focusBackToTheMainScreen();

		assertEquals(-1, chosen);
		assertFalse(DialogManager.isBusy());
	}
}
