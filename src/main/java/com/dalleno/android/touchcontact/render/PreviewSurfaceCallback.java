/*
 * When the surface changes size, records the visible window frame's top as BoardScreen.topOffset
 * and stores the new size in defaultCard and contentSize. It then relays out if the screen is
 * active, and redraws in every case. Surface creation and destruction do nothing.
 */
package com.dalleno.android.touchcontact.render;

import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;

class PreviewSurfaceCallback implements SurfaceHolder.Callback  {

	final BoardSurface owner;

	PreviewSurfaceCallback(final BoardSurface owner){
		this.owner = owner;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Rect r = new Rect();
		Window window = owner.screen.getWindow();
		final View decorView = window.getDecorView();
		decorView.getWindowVisibleDisplayFrame(r);
		final int defY = BoardScreen.defaultCard.height;
		// If the height is unchanged and the frame top is below the stored offset, the old larger
		// offset is kept.
		if (defY != height || BoardScreen.topOffset <= r.top) {
			BoardScreen.topOffset =  r.top;
		}
		BoardScreen.defaultCard.set(width, height);
		BoardScreen.contentSize.set(width, height);
		if (BoardScreen.active) {
			owner.screen.updateLayout();
		}
		owner.screen.redraw();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

}
