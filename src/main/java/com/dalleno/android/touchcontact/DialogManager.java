/*
 * Coordinates modal dialogs between worker threads and the Android UI. A caller on a worker thread
 * starts a dialog activity or builder, then blocks in waitUntilReady until notifyResult and
 * notifyDialog are called, and reads the outcome from shared static fields such as success, result
 * and DbSession values. post starts a BackgroundTask with a fresh AlertDialog.Builder and marks
 * the manager busy. showButtonDialog renders a skinned message box into ContactStore's bitmap
 * buffer, zooms it onto the screen and hands the button rectangles to ContactPickerActivity. Each
 * waiting method releases TouchController.lockState and the waiter handle before blocking and
 * takes the waiter back afterwards.
 */
package com.dalleno.android.touchcontact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class DialogManager {

    /**
     * Cleared in post and before showButtonDialog waits; if it is true once that wait ends, the
     * dialog counts as unsuccessful.
     */
    public static boolean finished = false;
    /**
     * Created fresh by post for the current activity; showList sets its title, so post must run
     * before showList.
     */
    static AlertDialog.Builder dialogBuilder;
    /**
     * Outcome flag of the last dialog; cleared before showButtonDialog waits and forced to false
     * when a wait is interrupted.
     */
    public static boolean success = false;
    /**
     * Index picked in showList, preset to -1 so that no pick reads as -1.
     */
    static int result;
    /**
     * Each waiting method unlocks this handle before blocking and locks it again after waking, so
     * other threads can proceed while this one sleeps.
     */
    final static LockHandle waiter = new LockHandle((byte) 0);
    /**
     * Guards busy and busyCount, and is the object waitUntilSignalled waits on and notifyResult
     * wakes.
     */
    final static Object monitor = new Object();
    /**
     * waitDialog blocks on this object and notifyDialog wakes it.
     */
    private static final Object dialogLock = new Object();
    /**
     * waitDismiss blocks on this object and dismiss wakes it.
     */
    private static final Object dismissLock = new Object();
    private static boolean busy;
    /**
     * Nesting count behind busy; busy stays set while it is above zero.
     */
    private static int busyCount;
    /**
     * launchEditor passes cancelText as the label when a fallback value is given, and okText when
     * the fallback is null.
     */
    private static String cancelText = com.dalleno.android.touchcontact.TextDecoder.decode("");
    private static String okText = com.dalleno.android.touchcontact.strings.StringDecoder.decode("");
    /**
     * Activity captured by post; showChoices uses it for the inflater and adapter, so post must
     * run first.
     */
    static Activity activity;
    /**
     * Normal images of the buttons drawn by showButtonDialog, with index 0 the first button;
     * overlayBitmaps holds the pressed images at the same indices, and both are recycled when
     * showButtonDialog ends.
     */
    static Bitmap[] bitmaps;
    static Bitmap[] overlayBitmaps;

    /**
     * Second half of waitUntilReady: blocks on dialogLock until notifyDialog, but only while no
     * reload is pending, an activity exists and no finish was requested; otherwise it just pauses
     * 100 ms. Taking dialogLock before releasing lockState means a notifyDialog issued after the
     * state check cannot arrive before wait() starts.
     */
    static void waitDialog() {
        TouchController.lockState.lock();
        if (!TouchController.reloadPending && TouchController.activity != null && !TouchController.finishRequested) {
            try {
                synchronized (dialogLock) {
                    TouchController.lockState.unlock();
                    waiter.unlock();
                    dialogLock.wait();
                }
                // Waits 100 ms more after waking; an interrupt here also lands in the catch and
                // sets success to false.
                Thread.sleep(100);
            } catch (Exception e) {
                success = false;
            }
            // Clears redraw and refresh requests made during the wait, then reclaims the waiter
            // handle.
            TouchController.setRedrawPending(false);
            TouchController.setRefreshPending(false);
            waiter.lock();
            return;
        }
        try {
            TouchController.lockState.unlock();
            Thread.sleep(100);
        } catch (Exception e) { }
    }

    /**
     * Reads busy under monitor so it sees the latest value written by setBusy.
     */
    static boolean isBusy() {
        synchronized (monitor) {
            return busy;
        }
    }

    /**
     * Runs ScanRunnable with the items on a new thread and blocks in waitUntilReady; returns
     * result as it stands once both signals arrive, or -1 when the wait fails or nothing set it.
     */
    static int showList(String title, String[] array) {
        dialogBuilder.setTitle(title);
        result = -1;
        ScanRunnable runnable = new ScanRunnable(array);
        new Thread(runnable).start();
        return waitUntilReady() ? result : -1;
    }

    /**
     * Opens FileDialog with request code 2000 and blocks until it is signalled. The starting path
     * is value only when it begins with defaultText and names an existing file; otherwise it is
     * defaultText. Returns null if there is no activity or the wait fails, and DbSession.extraKey
     * when success is set and that key is non-empty. In every other case it returns cancelText2,
     * so with success false and fallback "x" the result is "x".
     */
    static String launchEditor(Activity activity, String value, String title, String acceptText, String cancelText2, String defaultText, boolean extended) {
        if (activity == null) {
            return null;
        }
        Intent intent = new Intent(activity, FileDialog.class);
        intent.putExtra(ContactColumns.COLUMN_ID, acceptText);
        intent.putExtra(ContactColumns.COLUMN_NAME_DEFAULT, defaultText);
        if (value != null && value.startsWith(defaultText) && CacheFiles.fileExists(value)) {
            intent.putExtra(ContactColumns.COLUMN_PHONE, value);
        } else {
            intent.putExtra(ContactColumns.COLUMN_PHONE, defaultText);
        }
        intent.putExtra(ContactColumns.COLUMN_EMAIL_DEFAULT, extended);
        intent.putExtra(ContactColumns.COLUMN_TYPE, title);
        // The label extra depends only on whether cancelText2 is null, not on its content.
        intent.putExtra(ContactColumns.COLUMN_LABEL, cancelText2 == null ? okText : cancelText);
        activity.startActivityForResult(intent, 2000);
        return waitUntilReady()
                ? success && DbSession.extraKey != null && DbSession.extraKey.length() > 0
                ? DbSession.extraKey : cancelText2 : null;
    }

    /**
     * Wakes one thread blocked in waitUntilSignalled, which is the first step of waitUntilReady.
     */
    public static void notifyResult() {
        synchronized (monitor) {
            try {
                monitor.notify();
            } catch (Exception e) {
            }
        }
        return;
    }

    /**
     * Draws the buffer bitmap in growing frames centred on the target area, one size step per
     * scale unit, where a unit is SettingsLoader.separatorChar / 2000 of the full size. With a
     * unit of 0.1, width 300 and startScale 6, the first frame is 180 wide at originX + 60 and the
     * next is 210 wide at originX + 45. At scale 10 the frame would be 300 wide and touch the
     * edge, so the loop ends without drawing it. Does nothing while ContactSyncHelper.syncing is
     * set.
     */
    private static void animateZoom(int originX, int originY, int width, int height, int startScale) {
        if (ContactSyncHelper.syncing) {
            return;
        }
        float halfGridTick = (float) (SettingsLoader.separatorChar / 2000.0);
        int currentWidth = (int) (width * startScale * halfGridTick);
        int currentHeight = (int) (height * startScale * halfGridTick);
        int frameWidth = originX + width / 2;
        int currentLeft = frameWidth - currentWidth / 2;
        int frameHeight = originY + height / 2;
        int currentTop = frameHeight - currentHeight / 2;
        // Grow the frame step by step until it no longer fits inside the target area
        while (currentLeft > originX && currentTop > originY && currentLeft + currentWidth < originX + width && currentTop + currentHeight < originY + height) {
            TouchController.view.drawBitmapScaled(ContactStore.bitmapBuffer, currentLeft, currentTop, currentWidth, currentHeight, width, height);
            startScale++;
            currentWidth = (int) (width * startScale * halfGridTick);
            currentHeight = (int) (height * startScale * halfGridTick);
            currentLeft = frameWidth - currentWidth / 2;
            currentTop = frameHeight - currentHeight / 2;
            // Once a frame would reach any edge it snaps to the full area; the loop test then
            // fails, so the full-size image is left for the caller to draw.
            if (currentLeft <= originX || currentTop <= originY || currentLeft + currentWidth >= originX + width || currentTop + currentHeight >= originY + height) {
                currentWidth = width;
                currentHeight = height;
                currentTop = originY;
                currentLeft = originX;
            }
        }
    }

    /**
     * Starts an asynchronous dialog flow: captures the current activity, clears pending redraws,
     * raises the busy count and runs BackgroundTask with the listener on a new thread. Without an
     * activity it returns before touching any busy state. This method never calls setBusy(false).
     */
    static void post(StepListener listener) {
        activity = TouchController.getActivity();
        if (activity == null) {
            return;
        }
        TouchController.setRedrawPending(false);
        TouchController.setRefreshPending(false);
        setBusy(true);
        dialogBuilder = new AlertDialog.Builder(activity);
        finished = false;
        new Thread(new BackgroundTask(listener)).start();
    }

    /**
     * Reference-counted busy flag: each true adds one, each false removes one, and busy clears
     * only when the count reaches zero. Two true calls followed by one false leave busy set; a
     * second false clears it, and a surplus false keeps the count at 0 instead of going negative.
     */
    static void setBusy(boolean v) {
        synchronized (monitor) {
            if (v) {
                busyCount++;
                busy = true;
            } else if (--busyCount <= 0) {
                busyCount = 0;
                busy = false;
            }
            return;
        }
    }

    /**
     * Blocks for both signals in order, first notifyResult and then notifyDialog (the latter only
     * when no reload is pending), and reports success only if the session is still open and an
     * activity remains.
     */
    public static boolean waitUntilReady() {
        waitUntilSignalled();
        waitDialog();
        return !DbSession.closed && TouchController.activity != null;
    }

    /**
     * Builds a skinned message box in ContactStore.bitmapBuffer, sized from the wrapped message
     * and the mode. When animate is set, it zooms the box onto the screen, starts
     * ContactPickerActivity with the button rectangles and waits for the result. Modes 0 and 3 get
     * a close and a cancel button, mode 1 only a close button, and modes 4 to 6 a vertical stack
     * with one button per choice plus cancel. Modes 3 and 6 also get an input line. Returns false
     * at once when ContactStore's state is BUSY.
     */
    static boolean showButtonDialog(String message, String title, byte mode, boolean animate, String[] choices, String singleLabel) {
        if (ContactStore.getState() == CommandType.BUSY) {
            return false;
        }
        List<Character> breaks = new ArrayList<Character>();
        // Collects wrap positions into breaks; n positions give n - 1 text lines, which is the
        // starting row count.
        ContactStore.splitText(breaks, message, SkinLoader.paints[16], SkinLoader.widths[16], SkinLoader.flags[16]);

        int rows = breaks.size() - 1;
        Bitmap okBitmap;
        Bitmap cancelBitmap;
        Bitmap downBitmap;
        // Mode 3 reserves two extra rows for the input line, or four when
        // StringTable.extraRowEnabled is set.
        if (mode == 3) {
            rows += 2;
            if (StringTable.extraRowEnabled) {
                rows += 2;
            }
            okBitmap = null;
            cancelBitmap = null;
            downBitmap = null;
        } else if (mode == 4 || mode == 5 || mode == 6) {
            if (mode == 6) {
                rows += 3;
            }
            if (choices == null || choices.length <= 0) {
                return false;
            }
            // Button images may come from the skin folder next to SettingsLoader.backupPath; with
            // no backup path the lookup path has no folder prefix.
            final String skinBase = SettingsLoader.backupPath == null ? "" : CacheFiles.getParentPath(SettingsLoader.backupPath);
            okBitmap = ScreenRenderer.loadBitmapFromContext(R.drawable.dialog_multi_button_ok, (new StringBuilder()).insert(0, skinBase).append(com.dalleno.android.touchcontact.strings.StringDecoder.decode("")).toString());
            cancelBitmap = ScreenRenderer.loadBitmapFromContext(R.drawable.dialog_multi_button_cancel, (new StringBuilder()).insert(0, skinBase).append(com.dalleno.android.touchcontact.TextDecoder.decode("")).toString());
            downBitmap = ScreenRenderer.loadBitmapFromContext(R.drawable.dialog_multi_button_down, (new StringBuilder()).insert(0, skinBase).append(com.dalleno.android.touchcontact.strings.StringDecoder.decode("")).toString());
            // One text row is traded for the button stack, whose height is converted to rows with
            // rounding: three 40-pixel buttons plus 20 pixels of padding over 32-pixel rows give
            // 140 / 32 + 0.5 = 4.875, so 4 rows.
            rows--;
            int headerFooterPad1 = SkinLoader.positions[16][1] + DbSession.rowPadding * 2;
            rows += (int) (((float) ((okBitmap.getHeight() * choices.length) + headerFooterPad1)) / ContactStore.rowSize.height + 0.5f);
        } else {
            okBitmap = null;
            cancelBitmap = null;
            downBitmap = null;
        }
        int height = ContactStore.headerSize.height + ContactStore.rowSize.height * rows + ContactStore.footerSize.height;

        // The previous buffer is recycled before the new one replaces it.
        ScreenRenderer.recycleBitmap(ContactStore.bitmapBuffer);
        try {
            ContactStore.bitmapBuffer = ScreenRenderer.createArgbBitmap(ContactStore.rowSize.width, height);
            ContactStore.canvas = new Canvas(ContactStore.bitmapBuffer);
            // x and y turn bitmap coordinates into screen coordinates and are added to every
            // button rectangle.
            int x = SkinLoader.origins[16][0];
            int y = SkinLoader.origins[16][1] + ContactStore.headerOffset.height;
            ScreenRenderer.drawBitmapRegion(ContactStore.canvas, 0, 0, ContactStore.headerSize.width, ContactStore.headerSize.height, ContactStore.headerBackground, 0, 0);
            int yOffset = 0 + ContactStore.headerSize.height;
            // Rows stop once another row plus the footer would reach ContactStore.maxHeight, so
            // the footer may sit above the bottom of the allocated bitmap.
            for (int i = 0; i < rows && yOffset + ContactStore.rowSize.height + ContactStore.footerSize.height < ContactStore.maxHeight.height; i++, yOffset += ContactStore.rowSize.height) {
                ScreenRenderer.drawBitmapRegion(ContactStore.canvas, 0, yOffset, ContactStore.rowSize.width, ContactStore.rowSize.height, ContactStore.rowBackground, 0, 0);
            }
            ScreenRenderer.drawBitmapRegion(ContactStore.canvas, 0, yOffset, ContactStore.footerSize.width, ContactStore.footerSize.height, ContactStore.footerBackground, 0, 0);
            Size dc = new Size();
            Rect rect = new Rect();
            int row1left = 0;
            int row1top = 0;
            int row1right = 0;
            int row1bottom = 0;
            int row2left = 0;
            int row2top = 0;
            int row2right = 0;
            int row2bottom = 0;
            if (mode == 4 || mode == 5 || mode == 6) {
                dc.width = okBitmap.getWidth();
                dc.height = okBitmap.getHeight();
                // Each button gets a normal and a pressed image, both starting from the background
                // under its slot so that skin transparency blends the same way; only the normal
                // image is painted into the buffer.
                final Canvas[] gfx2 = new Canvas[choices.length + 1];
                final Canvas[] gfx = new Canvas[choices.length + 1];
                bitmaps = new Bitmap[choices.length + 1];
                overlayBitmaps = new Bitmap[choices.length + 1];
                int px = SkinLoader.origins[17][0];
                if (px > SkinLoader.origins[19][0]) {
                    px = SkinLoader.origins[19][0];
                }
                // The stack is placed so that the cancel button at index choices.length starts at
                // yOffset, where the footer begins.
                int py = yOffset - dc.height * choices.length;
                byte alignment = SkinLoader.alignments[17];
                int textOffset;
                if ((alignment & 6) == 6) {
                    textOffset = dc.width / 2;
                } else if ((alignment & 0) == 0) {
                    textOffset = SkinLoader.anchorX[17];
                } else {
                    textOffset = dc.width - (SkinLoader.widths[17] - SkinLoader.anchorX[17]);
                }
                int firstTop = py;

                // One button per choice, followed by the cancel button
                for (int i = 0; i <= choices.length; i++, py += dc.height) {
                    bitmaps[i] = ScreenRenderer.createRgb565Bitmap(dc.width, dc.height);
                    overlayBitmaps[i] = ScreenRenderer.createRgb565Bitmap(dc.width, dc.height);
                    gfx2[i] = new Canvas(bitmaps[i]);
                    gfx[i] = new Canvas(overlayBitmaps[i]);
                    ScreenRenderer.drawBitmapRegion(gfx2[i], 0, 0, dc.width, dc.height, ContactStore.bitmapBuffer, px, py);
                    ScreenRenderer.drawBitmapRegion(gfx[i], 0, 0, dc.width, dc.height, ContactStore.bitmapBuffer, px, py);
                    if (i < choices.length) {
                        ScreenRenderer.drawBitmapRegion(gfx2[i], 0, 0, dc.width, dc.height, okBitmap, 0, 0);
                        ScreenRenderer.drawBitmapRegion(gfx[i], 0, 0, dc.width, dc.height, downBitmap, 0, 0);
                        rect.set(0, 0, textOffset, SkinLoader.positions[17][1]);
                        ScreenRenderer.drawStyledText(gfx2[i], SkinLoader.frames[2], false, SkinLoader.colors[17].color, rect.right, rect.bottom, choices[i], null, SkinLoader.paints[17]);
                        ScreenRenderer.drawStyledText(gfx[i], SkinLoader.frames[2], true, SkinLoader.borderColors[17].color, rect.right, rect.bottom, choices[i], null, SkinLoader.paints[17]);
                    } else {
                        ScreenRenderer.drawBitmapRegion(gfx2[i], 0, 0, dc.width, dc.height, cancelBitmap, 0, 0);
                        ScreenRenderer.drawBitmapRegion(gfx[i], 0, 0, dc.width, dc.height, downBitmap, 0, 0);
                        rect.set(0, 0, textOffset, SkinLoader.positions[19][1]);
                        ScreenRenderer.drawStyledText(gfx2[i], SkinLoader.frames[3], false, SkinLoader.colors[19].color, rect.right, rect.bottom, StringTable.cancelLabel, null, SkinLoader.paints[19]);
                        ScreenRenderer.drawStyledText(gfx[i], SkinLoader.frames[3], true, SkinLoader.borderColors[19].color, rect.right, rect.bottom, StringTable.cancelLabel, null, SkinLoader.paints[19]);
                    }
                    ScreenRenderer.drawBitmapRegion(ContactStore.canvas, px, py, dc.width, dc.height, bitmaps[i], 0, 0);
                }

                // Only the first button's rectangle is passed on; the other buttons lie directly
                // below it at dc.height steps.
                row1left = px + x;
                row1top = firstTop + y;
                row1bottom = dc.height + row1top;
                ScreenRenderer.recycleBitmap(okBitmap);
                ScreenRenderer.recycleBitmap(cancelBitmap);
                ScreenRenderer.recycleBitmap(downBitmap);
                row1right = dc.width + row1left;
            } else if (mode == 0 || mode == 1 || mode == 3) {
                Canvas[] gfx2;
                Canvas[] gfx;
                int buttonId;
                // Every mode except 1 puts the cancel button at index 1 and positions the close
                // button by skin slot 17; mode 1 has only the close button, positioned by slot 18.
                if (mode != 1) {
                    bitmaps = new Bitmap[2];
                    overlayBitmaps = new Bitmap[2];
                    gfx2 = new Canvas[2];
                    gfx = new Canvas[2];
                    bitmaps[1] = ScreenRenderer.createRgb565Bitmap(ContactStore.cancelButtonSize.width, ContactStore.cancelButtonSize.height);
                    overlayBitmaps[1] = ScreenRenderer.createRgb565Bitmap(ContactStore.pressedButtonSize.width, ContactStore.pressedButtonSize.height);
                    gfx2[1] = new Canvas(bitmaps[1]);
                    gfx[1] = new Canvas(overlayBitmaps[1]);
                    int cancelLeft = SkinLoader.origins[19][0];
                    int cancelTop = SkinLoader.origins[19][1] + yOffset;
                    ScreenRenderer.drawBitmapRegion(gfx2[1], 0, 0, ContactStore.cancelButtonSize.width, ContactStore.cancelButtonSize.height, ContactStore.bitmapBuffer, cancelLeft, cancelTop);
                    ScreenRenderer.drawBitmapRegion(gfx[1], 0, 0, ContactStore.pressedButtonSize.width, ContactStore.pressedButtonSize.height, ContactStore.bitmapBuffer, cancelLeft, cancelTop);
                    ScreenRenderer.drawBitmapRegion(gfx2[1], 0, 0, ContactStore.cancelButtonSize.width, ContactStore.cancelButtonSize.height, ContactStore.cancelButtonBitmap, 0, 0);
                    ScreenRenderer.drawBitmapRegion(gfx[1], 0, 0, ContactStore.pressedButtonSize.width, ContactStore.pressedButtonSize.height, ContactStore.pressedButtonBitmap, 0, 0);
                    rect.set(0, 0, ContactStore.cancelButtonSize.width, ContactStore.cancelButtonSize.height);
                    int cancelTextLeft = SkinLoader.anchorX[19];
                    int cancelBaseline = SkinLoader.positions[19][1];
                    ScreenRenderer.drawStyledText(gfx2[1], SkinLoader.frames[3], false, SkinLoader.colors[19].color, cancelTextLeft, cancelBaseline, StringTable.cancelLabel, null, SkinLoader.paints[19]);
                    ScreenRenderer.drawStyledText(gfx[1], SkinLoader.frames[3], true, SkinLoader.borderColors[19].color, cancelTextLeft, cancelBaseline, StringTable.cancelLabel, null, SkinLoader.paints[19]);
                    ScreenRenderer.drawBitmapRegion(ContactStore.canvas, cancelLeft, cancelTop, ContactStore.cancelButtonSize.width, ContactStore.cancelButtonSize.height, bitmaps[1], 0, 0);
                    row2left = cancelLeft + x;
                    row2top = cancelTop + y;
                    row2right = ContactStore.okButtonSize.width + row2left;
                    row2bottom = ContactStore.cancelButtonSize.height + row2top;
                    buttonId = 17;
                } else {
                    buttonId = 18;
                    bitmaps = new Bitmap[1];
                    overlayBitmaps = new Bitmap[1];
                    gfx2 = new Canvas[1];
                    gfx = new Canvas[1];
                }
                int px = SkinLoader.origins[buttonId][0];
                int py = yOffset + SkinLoader.origins[buttonId][1];
                bitmaps[0] = ScreenRenderer.createRgb565Bitmap(ContactStore.okButtonSize.width, ContactStore.okButtonSize.height);
                overlayBitmaps[0] = ScreenRenderer.createRgb565Bitmap(ContactStore.pressedButtonSize.width, ContactStore.pressedButtonSize.height);
                gfx2[0] = new Canvas(bitmaps[0]);
                gfx[0] = new Canvas(overlayBitmaps[0]);
                ScreenRenderer.drawBitmapRegion(gfx2[0], 0, 0, ContactStore.okButtonSize.width, ContactStore.okButtonSize.height, ContactStore.bitmapBuffer, px, py);
                ScreenRenderer.drawBitmapRegion(gfx[0], 0, 0, ContactStore.pressedButtonSize.width, ContactStore.pressedButtonSize.height, ContactStore.bitmapBuffer, px, py);
                ScreenRenderer.drawBitmapRegion(gfx2[0], 0, 0, ContactStore.okButtonSize.width, ContactStore.okButtonSize.height, ContactStore.okButtonBitmap, 0, 0);
                ScreenRenderer.drawBitmapRegion(gfx[0], 0, 0, ContactStore.pressedButtonSize.width, ContactStore.pressedButtonSize.height, ContactStore.pressedButtonBitmap, 0, 0);
                rect.set(0, 0, ContactStore.okButtonSize.width, ContactStore.okButtonSize.height);
                int okTextLeft = SkinLoader.anchorX[17];
                int okBaseline = SkinLoader.positions[17][1];
                ScreenRenderer.drawStyledText(gfx2[0], SkinLoader.frames[2], false, SkinLoader.colors[17].color, okTextLeft, okBaseline, StringTable.closeLabel, null, SkinLoader.paints[17]);
                ScreenRenderer.drawStyledText(gfx[0], SkinLoader.frames[2], true, SkinLoader.borderColors[17].color, okTextLeft, okBaseline, StringTable.closeLabel, null, SkinLoader.paints[17]);
                ScreenRenderer.drawBitmapRegion(ContactStore.canvas, px, py, ContactStore.okButtonSize.width, ContactStore.okButtonSize.height, bitmaps[0], 0, 0);
                row1left = px + x;
                row1top = py + y;
                row1right = ContactStore.okButtonSize.width + row1left;
                row1bottom = ContactStore.okButtonSize.height + row1top;
            }

            int lineLeft = SkinLoader.anchorX[16];
            int py1 = ContactStore.headerSize.height + SkinLoader.positions[16][1];
            int i = 0;
            // Draws each wrapped line between consecutive break positions, one row apart, after
            // removing two marker strings.
            while (i < breaks.size() - 1) {
                char start = breaks.get(i);
                i++;
                final String text = message.substring(start, breaks.get(i)).replace(com.dalleno.android.touchcontact.TextDecoder.decode(""), "").replace(com.dalleno.android.touchcontact.strings.StringDecoder.decode(""), "");
                ScreenRenderer.drawTextAt(ContactStore.canvas, (byte) 16, lineLeft, py1, text, text.length());
                py1 += ContactStore.rowSize.height;
            }
            // Screen y just below the last text line, used as the top of the input rectangle.
            int inputTop = py1 + y;

            breaks.clear();
            success = false;
            int width = ContactStore.bitmapBuffer.getWidth();
            int bufferHeight = ContactStore.bitmapBuffer.getHeight();

            // Without animate the buffer is only rendered; success was just cleared, so the result
            // is false, and the finally block still recycles the button images and clears the
            // session.
            if (!animate) {
                return success;
            }
            ContactStore.setState(CommandType.SHOWING);
            Rect inputRect;
            if (mode != 3 && mode != 6) {
                inputRect = null;
            } else {
                // The Rect is first filled as left, top, width and height; the next two lines turn
                // width and height into right and bottom.
                inputRect = new Rect(x + SkinLoader.anchorX[16], inputTop, SkinLoader.widths[16], ContactStore.rowSize.height);
                inputRect.right += inputRect.left;
                inputRect.bottom += inputRect.top;
            }
            Rect buttons[];
            if (mode == 1) {
                buttons = new Rect[1];
            } else {
                buttons = new Rect[2];
                buttons[1] = new Rect(row2left, row2top, row2right, row2bottom);
            }
            buttons[0] = new Rect(row1left, row1top, row1right, row1bottom);
            // With no activity the dialog cannot start, and the finally block still moves the
            // state from SHOWING back to IDLE.
            Activity host = TouchController.getActivity();
            if (host == null) {
                return false;
            }
            try {
                // lockState is held while the zoom animation and the final copy draw to the
                // screen, and it is released even if the launch throws.
                TouchController.lockState.lock();
                animateZoom(x, y, width, bufferHeight, 6);
                ScreenRenderer.drawBitmapRegion(ContactStore.screenBuffer, x, y, width, bufferHeight, ContactStore.bitmapBuffer, 0, 0);
                TouchController.view.drawRegion(x, y, width, bufferHeight);
                Intent intent = new Intent(host, ContactPickerActivity.class);
                intent.setFlags(0x10000);
                intent.putExtra(PickerExtras.EXTRA_MODE, mode);
                intent.putExtra(PickerExtras.EXTRA_MESSAGE, message);
                intent.putExtra(PickerExtras.EXTRA_BUTTONS, buttons);
                if (mode == 6) {
                    // Mode 6 sends only the single label as its choice list, with null sent as an
                    // empty string.
                    intent.putExtra(PickerExtras.EXTRA_CHOICES, new String[] {singleLabel == null ? "" : singleLabel});
                } else {
                    intent.putExtra(PickerExtras.EXTRA_CHOICES, choices);
                }
                intent.putExtra(PickerExtras.EXTRA_INPUT_RECT, inputRect);
                host.startActivityForResult(intent, 1);
            } finally {
                TouchController.lockState.unlock();
            }
            DialogManager.finished = false;
            // The wait must succeed, and in modes 4 and 6 the returned index must name a real
            // choice: with three choices, index 3 is the cancel button and gives false. A set
            // finished flag also forces false; otherwise success keeps whatever value it holds
            // after the wait.
            if (waitUntilReady() && (mode != 4 && mode != 6 || DbSession.extraInt < choices.length)) {
                if (DialogManager.finished) {
                    success = false;
                }
            } else {
                success = false;
            }
            return success;
        } finally {
            // Runs for every exit after the buffer is created: frees each button image, moves the
            // state from SHOWING to IDLE and clears DbSession.
            if (DialogManager.bitmaps != null) {
                for (int i = 0; i < DialogManager.bitmaps.length; i++) {
                    DialogManager.bitmaps[i] = ScreenRenderer.recycleBitmap(DialogManager.bitmaps[i]);
                    DialogManager.overlayBitmaps[i] = ScreenRenderer.recycleBitmap(DialogManager.overlayBitmaps[i]);
                }
            }
            if (ContactStore.getState() == CommandType.SHOWING) {
                ContactStore.setState(CommandType.IDLE);
            }
            DbSession.clearSession();
        }
    }

    /**
     * First half of waitUntilReady: blocks on monitor until notifyResult, unless there is no
     * activity or a finish was requested, in which case it returns at once. Entering the monitor
     * before releasing lockState keeps a notify issued after the check from being lost. An
     * interrupt sets success to false and still clears the pending flags.
     */
    static void waitUntilSignalled() {
        TouchController.lockState.lock();
        if (TouchController.activity == null || TouchController.finishRequested) {
            TouchController.lockState.unlock();
            return;
        }
        try {
            synchronized (monitor) {
                TouchController.lockState.unlock();
                waiter.unlock();
                monitor.wait();
            }
        } catch (Exception e) {
            success = false;
        }
        TouchController.setRedrawPending(false);
        TouchController.setRefreshPending(false);
        waiter.lock();
    }

    /**
     * Drops the button image arrays and forces the busy count to zero without taking monitor; the
     * images are not recycled here.
     */
    static void reset() {
        bitmaps = null;
        overlayBitmaps = null;
        busyCount = 0;
        busy = false;
    }

    /**
     * Wakes one thread blocked in waitDismiss.
     */
    static void dismiss() {
        synchronized (dismissLock) {
            try {
                dismissLock.notify();
            } catch (Exception e) { }
        }
        return;
    }

    /**
     * Wakes one thread blocked in waitDialog, the second step of waitUntilReady.
     */
    static void notifyDialog() {
        synchronized (dialogLock) {
            try {
                dialogLock.notify();
            } catch (Exception e) { }
        }
        return;
    }

    /**
     * Counterpart of waitDialog for the opposite case: waits on dismissLock only while a reload is
     * pending, an activity exists and no finish was requested; otherwise it pauses 100 ms. Unlike
     * the other waits, it leaves the redraw flags and success untouched.
     */
    static void waitDismiss() {
        TouchController.lockState.lock();
        if (TouchController.reloadPending && TouchController.activity != null && !TouchController.finishRequested) {
            try {
                synchronized (dismissLock) {
                    TouchController.lockState.unlock();
                    waiter.unlock();
                    dismissLock.wait();
                }
                Thread.sleep(100);
            } catch (Exception e) { }
            waiter.lock();
            return;
        }
        try {
            TouchController.lockState.unlock();
            Thread.sleep(100);
        } catch (Exception e) { }
    }

    /**
     * Shows a single-choice list with the first item preselected and one two-line row per option,
     * using the activity captured by post. Both listener wrappers receive the latch. Off the
     * handler's thread, it posts the dialog to the handler and blocks on the latch; on that
     * thread, it shows the dialog directly and returns without waiting, because waiting there
     * would block the dialog it needs to run. An interrupt ends the wait silently.
     */
    static final void showChoices(final Handler mainHandler, final AlertDialog.Builder builder, String[] options, final DialogInterface.OnClickListener clickListener, final DialogInterface.OnCancelListener cancelListener) {
        final CountDownLatch signal = new CountDownLatch(1);
        final LayoutInflater inflater = activity.getLayoutInflater();
        final TwoLineListAdapter adapter = new TwoLineListAdapter(activity, android.R.layout.simple_list_item_2, options, inflater);
        builder.setSingleChoiceItems(adapter, 0, new ClickLatchWrapper(clickListener, signal));
        builder.setOnCancelListener(new CancelLatchListener(cancelListener, signal));
        if (Thread.currentThread() != mainHandler.getLooper().getThread()) {
            mainHandler.post(new DialogShower(builder));
            try {
                signal.await();
            } catch (InterruptedException e) {
            }
        } else {
            builder.create().show();
        }
    }
}
