package com.dalleno.android.touchcontact;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;

/**
 * The main screen's surface. ScreenRenderer draws the screen into ContactStore's screen bitmap;
 * this view copies the drawn regions of it to the surface, runs the render thread while
 * TouchController has a refresh or redraw pending, and turns its touches into TouchController's
 * drags and taps.
 */
final class CanvasSurface extends SurfaceView implements Runnable {
	private final Rect dirty = new Rect();
	private final Rect area = new Rect();
	private final Object threadLock = new Object();
	private final int touchSlop;
	private Thread thread;
	private int downX;
	private int downY;

	CanvasSurface(Context context) {
		super(context);
		getHolder().addCallback(new SurfaceCallback(this));
		setFocusable(true);
		setFocusableInTouchMode(true);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	// copies the region of the screen bitmap at (x, y), width by height, to the surface
	void drawRegion(int x, int y, int width, int height) {
		Bitmap screen = ContactStore.backgroundBitmap;
		if (screen == null || width <= 0 || height <= 0) {
			return;
		}
		SurfaceHolder holder = getHolder();
		synchronized (dirty) {
			dirty.set(x, y, x + width, y + height);
			area.set(dirty);
			Canvas canvas = holder.lockCanvas(dirty);
			if (canvas == null) {
				return;
			}
			try {
				// the surface may hand back a larger dirty area; then the whole screen is copied
				if (!area.contains(dirty)) {
					area.set(0, 0, screen.getWidth(), screen.getHeight());
				}
				canvas.drawBitmap(screen, area, area, null);
			} finally {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	// copies the region rect of the screen bitmap, moved by (x, y)
	void repaintAt(int x, int y, Rect rect) {
		drawRegion(x + rect.left, y + rect.top, rect.width(), rect.height());
	}

	// draws the bitmap onto the surface at (left, top), width by height of it
	void drawBitmap(Bitmap bitmap, int left, int top, int width, int height) {
		if (bitmap == null) {
			return;
		}
		SurfaceHolder holder = getHolder();
		synchronized (dirty) {
			dirty.set(left, top, left + width, top + height);
			Canvas canvas = holder.lockCanvas(dirty);
			if (canvas == null) {
				return;
			}
			try {
				canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(left, top, left + width, top + height), null);
			} finally {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	// draws the bitmap (fullWidth by fullHeight) shrunk into (left, top, width, height) over the screen
	void drawBitmapScaled(Bitmap bitmap, int left, int top, int width, int height, int fullWidth, int fullHeight) {
		Bitmap screen = ContactStore.backgroundBitmap;
		if (bitmap == null) {
			return;
		}
		SurfaceHolder holder = getHolder();
		synchronized (dirty) {
			dirty.set(left, top, left + width, top + height);
			area.set(dirty);
			Canvas canvas = holder.lockCanvas(dirty);
			if (canvas == null) {
				return;
			}
			try {
				if (screen != null) {
					canvas.drawBitmap(screen, area, area, null);
				}
				canvas.drawBitmap(bitmap, new Rect(0, 0, fullWidth, fullHeight), area, null);
			} finally {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	void startRenderThread() {
		synchronized (threadLock) {
			if (thread != null) {
				return;
			}
			thread = new Thread(this);
			thread.start();
		}
	}

	// draws frames while a refresh or a redraw is pending: the current screen, then all of it to the surface
	@Override
	public void run() {
		try {
			while (true) {
				TouchController.lockState.lock();
				try {
					boolean refresh = TouchController.setRefreshPending(false);
					boolean redraw = TouchController.setRedrawPending(false);
					if (!refresh && !redraw) {
						synchronized (threadLock) {
							thread = null;
						}
						return;
					}
					if (TouchController.sizingPending) {
						TouchController.processState(getWidth(), getHeight());
					}
					if (ContactStore.backgroundBitmap != null && DbSession.ready) {
						ScreenRenderer.drawNow((byte) 1, null);
					}
				} finally {
					TouchController.lockState.unlock();
				}
				drawRegion(0, 0, getWidth(), getHeight());
			}
		} catch (Exception e) {
			synchronized (threadLock) {
				thread = null;
			}
		}
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		TouchController.sizingPending = true;
		TouchController.processState(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				downY = y;
				ClickMode.set(ClickMode.TAP);
				// the gesture starts at the touched point
				ContactStore.touchY = -1;
				ContactStore.setTouch(x, y);
				return true;
			case MotionEvent.ACTION_MOVE:
				if (ClickMode.current() == ClickMode.TAP
						&& Math.abs(x - downX) <= touchSlop && Math.abs(y - downY) <= touchSlop) {
					return true;
				}
				ClickMode.set(ClickMode.DRAG);
				TouchController.onDrag(x, y);
				TouchController.setRedrawPending(true);
				return true;
			case MotionEvent.ACTION_UP:
				if (ClickMode.current() == ClickMode.TAP) {
					TouchController.postTouch(x, y);
				}
				return true;
			case MotionEvent.ACTION_CANCEL:
				ClickMode.set(ClickMode.NONE);
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
