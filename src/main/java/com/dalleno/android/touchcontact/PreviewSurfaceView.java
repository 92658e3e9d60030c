/*
 * Draws regions of a bitmap onto its surface. At construction it registers a
 * WallpaperSurfaceCallback for surface events and takes focus.
 */
package com.dalleno.android.touchcontact;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceView;

final class PreviewSurfaceView extends SurfaceView {
    final ContactPickerActivity owner;
    private Rect sourceRect = new Rect();
    private Rect destRect = new Rect();
    private Rect clipRect = new Rect();

    PreviewSurfaceView(ContactPickerActivity contactPickerActivity, Context context) {
        super(context);
        this.owner = contactPickerActivity;
        getHolder().addCallback(new WallpaperSurfaceCallback(this));
        setFocusable(true);
        requestFocus();
    }

    /**
     * Copies the width×height region at the bitmap's origin to the screen rectangle at (left,
     * top), because destRect is passed as the source and sourceRect as the destination. Example:
     * left 10, top 20, 100×50 draws bitmap (0,0,100,50) at (10,20,110,70).
     */
    void drawFrame(Bitmap bitmap, int left, int top, int width, int height) {
        this.destRect.set(0, 0, width, height);
        this.sourceRect.set(left, top, width + left, height + top);
        this.clipRect.set(this.sourceRect);
        // lockCanvas can widen clipRect to the area it needs redrawn. A null canvas, such as when
        // there is no surface yet, drops the frame.
        Canvas canvas = getHolder().lockCanvas(this.clipRect);
        if (canvas != null) {
            // While drawing is suspended, the canvas is posted unchanged and the picker activity
            // is asked to refresh instead.
            if (DbSession.drawSuspended) {
                getHolder().unlockCanvasAndPost(canvas);
                ContactPickerActivity.instance.refresh();
                return;
            }
            // the surface widened the dirty area, so repaint the background first
            if (this.sourceRect.left != this.clipRect.left || this.sourceRect.top != this.clipRect.top) {
                canvas.drawBitmap(ContactStore.backgroundBitmap, 0.0f, 0.0f, null);
            }
            canvas.drawBitmap(bitmap, this.destRect, this.sourceRect, null);
            getHolder().unlockCanvasAndPost(canvas);
        }
    }
}
