/*
 * Reacts to surface changes of a CanvasSurface: it gives the view focus, measures the visible
 * window frame, and under TouchController.lockState updates TouchContactService.serviceFlag and
 * the ContactStore sizes when the top offset or surface size changed. On the first change after
 * TouchController.initialized is set it binds to the AppContextHolder service, or finishes the
 * activity if none resolves. Creation and destruction do nothing.
 */
package com.dalleno.android.touchcontact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.dalleno.android.czlibrary.util.PointMath;

class SurfaceCallback implements SurfaceHolder.Callback {
	final CanvasSurface host;

	SurfaceCallback(CanvasSurface host) {
		this.host = host;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		try {
			host.setFocusable(true);
			host.requestFocus();
			Rect rc = new Rect();
			TouchController.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rc);
			// rc.top is the top of the visible frame; a difference from the stored serviceFlag
			// counts as a change.
			boolean statusBarChange = TouchContactService.serviceFlag != rc.top;
			boolean sizeChange = ContactStore.surfaceState.width != width || ContactStore.surfaceState.height != height;
			boolean changed = statusBarChange || sizeChange;
			if (changed) {
				TouchController.lockState.lock();
				try {
					// The top is stored only if the height changed or it is not above the stored
					// value; e.g. stored 50 with same height: new top 24 keeps 50, new top 75
					// stores 75.
					if (ContactStore.surfaceState.height != height || TouchContactService.serviceFlag <= rc.top) {
						TouchContactService.serviceFlag = rc.top;
					}

					ContactStore.surfaceState.setSize(width, height);
					ContactStore.layout.setSize(width, height);
				} finally {
					// Released in finally so an exception from setSize cannot leave the lock held.
					TouchController.lockState.unlock2();
				}
			}
			if (TouchController.initialized) {
				// Cleared before binding so later surface changes do not bind again.
				TouchController.initialized = false;
				Intent intent = new Intent(TouchController.activity, AppContextHolder.class);
				if (PointMath.resolveService(TouchController.activity, intent) == null) {
					TouchController.activity.finish();
				} else {
					TouchController.activity.bindService(intent, TouchActivity.serviceConnection, Context.BIND_AUTO_CREATE);
				}
			}
		} catch (Exception e) {
			// Any failure in focusing, measuring, resizing or binding ends the process here.
			ProcessExiter.exitWith(0);
		}

	}
}
