/*
 * SurfaceView that copies BoardScreen.headerBitmap2 onto the screen region by region and runs a
 * render thread. start does nothing while a thread is recorded. run holds frameLock while
 * effectMode or scrollMode is set, preferring effect frames over scroll frames. It clears the
 * thread reference once both flags are off, so start can launch a new one.
 */
package com.dalleno.android.touchcontact.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceView;

final class BoardSurface extends SurfaceView
        implements Runnable
{

    boolean effectMode;
    final BoardScreen screen;
    final Rect dirty = new Rect();
    final Rect area = new Rect();
    final LockWrapper frameLock = new LockWrapper();
    boolean scrollMode;

    final void draw(int i, int j1, int k1, int l1)
    {
        // Builds the rectangle from position and size: (10, 20, 30, 40) becomes left 10, top 20,
        // right 40, bottom 60. area keeps this requested copy because lockCanvas may widen dirty.
        dirty.set(i, j1, i + k1, j1 + l1);
        area.set(dirty);
        Canvas canvas = getHolder().lockCanvas(dirty);
        if(canvas != null)
        {
            // the surface may hand back a larger dirty area; then repaint the whole screen
            if(!area.contains(dirty))
            {
                canvas.drawRGB(0, 0, 0);
                area.set(0, 0, BoardScreen.screenSize.width, BoardScreen.screenSize.height);
            }
            // Bitmap and surface share coordinates, so the same rectangle serves as source and
            // destination.
            canvas.drawBitmap(BoardScreen.headerBitmap2, area, area, null);
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    final void start()
    {
        if(thread != null)
        {
            return;
        } else
        {
            thread = new Thread(this);
            thread.start();
            return;
        }
    }

    @Override
    public final void run()
    {
        // The lock is taken once and held for the whole loop. The flags are re-checked after every
        // frame, so clearing both ends the loop.
        for(frameLock.lock(); scrollMode || effectMode;)
            if(effectMode)
            {
                BoardScreen.renderEffectFrame(frameLock);
            }else if(scrollMode){
                BoardScreen.renderScrollFrame(frameLock);
            }
        frameLock.unlock();
        thread = null;
    }

    BoardSurface(BoardScreen boardscreen, Context context)
    {
        super(context);
        screen = boardscreen;
        // PreviewSurfaceCallback receives this holder's lifecycle events.
        getHolder().addCallback(new PreviewSurfaceCallback(this));
        setFocusable(true);
        requestFocus();
        scrollMode = false;
        effectMode = false;
    }

    Thread thread;
}
