package com.dalleno.android.touchcontact.render;

import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;

class PreviewSurfaceCallback implements SurfaceHolder.Callback  {

	final Drawer owner;

	PreviewSurfaceCallback(final Drawer owner){
		this.owner = owner;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Rect r = new Rect();
		Window window = owner.activity.getWindow();
		final View decorView = window.getDecorView();
		decorView.getWindowVisibleDisplayFrame(r);
		final int defY = BoardScreen.defaultCard.height;
		if (defY != height || BoardScreen.topOffset <= r.top) {
			BoardScreen.topOffset =  r.top;
		}
		BoardScreen.defaultCard.set(width, height);
		BoardScreen.contentSize.set(width, height);
		if (BoardScreen.active) {
			owner.activity.updateLayout();
		}
		owner.activity.redraw();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

}
