package com.dalleno.android.touchcontact;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.dalleno.android.stubs.contacts.ContactsFileLoader;
import com.dalleno.android.stubs.contacts.ContactsStandInProvider;
import com.dalleno.android.stubs.licensing.LicensingServiceStandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays Android's part around the app under Robolectric: the Contacts provider (the stand-in in
 * stubs/, filled from a contacts file), the granted permissions, and the system that launches the
 * activities the app starts, creates the service it starts or binds, and gives the main screen's
 * surface its size. The app itself runs through its own code.
 */
final class AppHost {
	final Application app = RuntimeEnvironment.getApplication();
	final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
	ServiceController<AppContextHolder> service;
	private final List<View> sizedSurfaces = new ArrayList<>();

	AppHost(File contacts) throws Exception {
		ShadowApplication shadowApp = shadowOf(app);
		shadowApp.grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
		Robolectric.setupContentProvider(ContactsStandInProvider.class, ContactsContract.AUTHORITY);
		if (contacts != null) {
			ContactsFileLoader.load(app.getContentResolver(), contacts);
		}
	}

	/** Serves the app's licence intent with the licensing stand-in (it always refuses), as the Play Store app serves it on a device. */
	static LicensingServiceStandIn attachLicensing(Application app) {
		LicensingServiceStandIn licensing = Robolectric.setupService(LicensingServiceStandIn.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LicensingServiceStandIn.class), licensing.onBind(new Intent()));
		return licensing;
	}

	/** Launches the activity as Android does for the intent, then lets the app run until it settles. */
	<T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		activities.add(controller);
		settle();
		return controller;
	}

	/** Sends a broadcast to the manifest receiver as the system does, then lets the app run. */
	void broadcast(android.content.BroadcastReceiver receiver, Intent intent) {
		receiver.onReceive(app, intent);
		settle();
	}

	/** Runs the main looper and the app's threads, starting what the app asks the system for, until nothing new happens. */
	void settle() {
		long end = System.currentTimeMillis() + 20000;
		int quiet = 0;
		while (System.currentTimeMillis() < end && quiet < 6) {
			boolean acted = step() | appThreadsWorking();
			quiet = acted ? 0 : quiet + 1;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	// the app's own threads (its loader, render and timer threads) still running or sleeping between steps
	private static boolean appThreadsWorking() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			String name = thread.getName();
			if (!name.startsWith("Thread-") && !name.startsWith("Timer-")) {
				continue;
			}
			Thread.State state = thread.getState();
			if (state == Thread.State.RUNNABLE || state == Thread.State.TIMED_WAITING) {
				return true;
			}
		}
		return false;
	}

	private boolean step() {
		boolean acted = false;
		shadowOf(Looper.getMainLooper()).idle();
		ShadowApplication shadowApp = shadowOf(app);
		Intent started;
		while ((started = shadowApp.getNextStartedActivity()) != null) {
			acted = true;
			ComponentName component = started.getComponent();
			if (component == null) {
				continue;
			}
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
				activities.add(Robolectric.buildActivity(type, started).setup());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		Intent startedService;
		while ((startedService = shadowApp.getNextStartedService()) != null) {
			acted = true;
			createService().startCommand(0, 1);
		}
		if (service == null && !shadowApp.getBoundServiceConnections().isEmpty()) {
			acted = true;
			createService().bind();
		}
		for (ActivityController<? extends Activity> controller : activities) {
			Activity activity = controller.get();
			if (activity.isFinishing() && !activity.isDestroyed()) {
				// a finished activity goes: the system pauses, stops and destroys it
				acted = true;
				controller.pause().stop().destroy();
				continue;
			}
			if (activity.isFinishing() || !(activity instanceof TouchActivity)) {
				continue;
			}
			View surface = findSurface(activity.getWindow().getDecorView());
			if (surface != null && surface.getWidth() > 0 && !sizedSurfaces.contains(surface)) {
				sizedSurfaces.add(surface);
				acted = true;
				ShadowSurfaceView shadowSurface = shadowOf((android.view.SurfaceView) surface);
				shadowSurface.getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGB_565, surface.getWidth(), surface.getHeight());
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return acted;
	}

	private ServiceController<AppContextHolder> createService() {
		if (service == null) {
			service = Robolectric.buildService(AppContextHolder.class).create();
		}
		return service;
	}

	private static View findSurface(View view) {
		if (view instanceof CanvasSurface) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findSurface(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The last activity started that is still open. */
	Activity top() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i).get();
			if (!activity.isFinishing() && !activity.isDestroyed()) {
				return activity;
			}
		}
		return null;
	}

	TouchActivity mainScreen() {
		for (ActivityController<? extends Activity> controller : activities) {
			if (controller.get() instanceof TouchActivity && !controller.get().isFinishing()) {
				return (TouchActivity) controller.get();
			}
		}
		return null;
	}

	CanvasSurface surface() {
		TouchActivity main = mainScreen();
		return main == null ? null : (CanvasSurface) findSurface(main.getWindow().getDecorView());
	}

	/** Writes the main screen as drawn (the screen bitmap the surface is copied from) to a PNG. */
	static boolean writeScreen(File file) throws Exception {
		Bitmap screen = ContactStore.backgroundBitmap;
		if (screen == null) {
			return false;
		}
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			return screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}

	/** Stops the service and closes the activities, as when the app's process ends. */
	void shutDown() {
		for (ActivityController<? extends Activity> controller : activities) {
			try {
				if (!controller.get().isDestroyed()) {
					controller.pause().stop().destroy();
				}
			} catch (RuntimeException e) {
				// already going
			}
		}
		if (service != null) {
			try {
				service.destroy();
			} catch (RuntimeException e) {
				// already stopped
			}
		}
	}
}
