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

    public static boolean finished = false;
    static AlertDialog.Builder dialogBuilder;
    public static boolean success = false;
    static int result;
    final static LockHandle waiter = new LockHandle((byte) 0);
    final static Object monitor = new Object();
    private static final Object dialogLock = new Object();
    private static final Object dismissLock = new Object();
    private static boolean busy;
    private static int busyCount;
    private static String cancelText = com.dalleno.android.touchcontact.TextDecoder.decode("");
    private static String okText = com.dalleno.android.touchcontact.strings.StringDecoder.decode("");
    static Activity activity;
    static Bitmap[] bitmaps;
    static Bitmap[] overlayBitmaps;

    static void waitDialog() {
        Engine.lockState.lock();
        if (!Engine.reloadPending && Engine.activity != null && !Engine.finishRequested) {
            try {
                synchronized (dialogLock) {
                    Engine.lockState.unlock();
                    waiter.unlock();
                    dialogLock.wait();
                }
                Thread.sleep(100);
            } catch (Exception e) {
                success = false;
            }
            Engine.setRedrawPending(false);
            Engine.setRefreshPending(false);
            waiter.lock();
            return;
        }
        try {
            Engine.lockState.unlock();
            Thread.sleep(100);
        } catch (Exception e) { }
    }

    static boolean isBusy() {
        synchronized (monitor) {
            return busy;
        }
    }

    static int showList(String title, String[] array) {
        dialogBuilder.setTitle(title);
        result = -1;
        ScanRunnable runnable = new ScanRunnable(array);
        new Thread(runnable).start();
        return waitUntilReady() ? result : -1;
    }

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
        intent.putExtra(ContactColumns.COLUMN_LABEL, cancelText2 == null ? okText : cancelText);
        activity.startActivityForResult(intent, 2000);
        return waitUntilReady()
                ? DbSession.hasEdited && DbSession.editedValue != null && DbSession.editedValue.length() > 0
                ? DbSession.editedValue : cancelText2 : null;
    }

    public static void notifyResult() {
        synchronized (monitor) {
            try {
                monitor.notify();
            } catch (Exception e) {
            }
        }
        return;
    }

    private static void animateZoom(int originX, int originY, int width, int height, int startScale) {
        if (ContactSyncHelper.syncing) {
            return;
        }
        float halfGridTick = (float) (Preferences.separatorChar / 2000.0);
        int currentWidth = (int) (width * startScale * halfGridTick);
        int currentHeight = (int) (height * startScale * halfGridTick);
        int frameWidth = originX + width / 2;
        int currentLeft = frameWidth - currentWidth / 2;
        int frameHeight = originY + height / 2;
        int currentTop = frameHeight - currentHeight / 2;
        // Grow the frame step by step until it no longer fits inside the target area
        while (currentLeft > originX && currentTop > originY && currentLeft + currentWidth < originX + width && currentTop + currentHeight < originY + height) {
            Engine.view.drawBitmapScaled(Screen.bitmapBuffer, currentLeft, currentTop, currentWidth, currentHeight, width, height);
            startScale++;
            currentWidth = (int) (width * startScale * halfGridTick);
            currentHeight = (int) (height * startScale * halfGridTick);
            currentLeft = frameWidth - currentWidth / 2;
            currentTop = frameHeight - currentHeight / 2;
            if (currentLeft <= originX || currentTop <= originY || currentLeft + currentWidth >= originX + width || currentTop + currentHeight >= originY + height) {
                currentWidth = width;
                currentHeight = height;
                currentTop = originY;
                currentLeft = originX;
            }
        }
    }

    static void showDialog(StepListener listener) {
        activity = Engine.getActivity();
        if (activity == null) {
            return;
        }
        Engine.setRedrawPending(false);
        Engine.setRefreshPending(false);
        setBusy(true);
        dialogBuilder = new AlertDialog.Builder(activity);
        finished = false;
        new Thread(new BackgroundTask(listener)).start();
    }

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

    public static boolean waitUntilReady() {
        waitUntilSignalled();
        waitDialog();
        return !DbSession.closed && Engine.activity != null;
    }

    static boolean showButtonDialog(String message, String title, byte mode, boolean animate, String[] choices, String singleLabel) {
        if (Screen.getState() == CommandType.BUSY) {
            return false;
        }
        List<Character> breaks = new ArrayList<Character>();
        Screen.splitText(breaks, message, SkinLayout.paints[16], SkinLayout.widths[16], SkinLayout.wrapLimits[16]);

        int rows = breaks.size() - 1;
        Bitmap okBitmap;
        Bitmap cancelBitmap;
        Bitmap downBitmap;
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
            final String skinBase = Preferences.backupPath == null ? "" : CacheFiles.getParentPath(Preferences.backupPath);
            okBitmap = ScreenRenderer.loadBitmapFromContext(R.drawable.dialog_multi_button_ok, (new StringBuilder()).insert(0, skinBase).append(com.dalleno.android.touchcontact.strings.StringDecoder.decode("")).toString());
            cancelBitmap = ScreenRenderer.loadBitmapFromContext(R.drawable.dialog_multi_button_cancel, (new StringBuilder()).insert(0, skinBase).append(com.dalleno.android.touchcontact.TextDecoder.decode("")).toString());
            downBitmap = ScreenRenderer.loadBitmapFromContext(R.drawable.dialog_multi_button_down, (new StringBuilder()).insert(0, skinBase).append(com.dalleno.android.touchcontact.strings.StringDecoder.decode("")).toString());
            rows--;
            int headerFooterPad1 = SkinLayout.textOffsets[16][1] + DbSession.rowPadding * 2;
            rows += (int) (((float) ((okBitmap.getHeight() * choices.length) + headerFooterPad1)) / Screen.rowSize.height + 0.5f);
        } else {
            okBitmap = null;
            cancelBitmap = null;
            downBitmap = null;
        }
        int height = Screen.headerSize.height + Screen.rowSize.height * rows + Screen.footerSize.height;

        ScreenRenderer.recycleBitmap(Screen.bitmapBuffer);
        try {
            Screen.bitmapBuffer = ScreenRenderer.createArgbBitmap(Screen.rowSize.width, height);
            Screen.canvas = new Canvas(Screen.bitmapBuffer);
            int x = SkinLayout.positions[16][0];
            int y = SkinLayout.positions[16][1] + Screen.headerOffset.height;
            ScreenRenderer.drawBitmapRegion(Screen.canvas, 0, 0, Screen.headerSize.width, Screen.headerSize.height, Screen.headerBackground, 0, 0);
            int yOffset = 0 + Screen.headerSize.height;
            for (int i = 0; i < rows && yOffset + Screen.rowSize.height + Screen.footerSize.height < Screen.maxHeight.height; i++, yOffset += Screen.rowSize.height) {
                ScreenRenderer.drawBitmapRegion(Screen.canvas, 0, yOffset, Screen.rowSize.width, Screen.rowSize.height, Screen.rowBackground, 0, 0);
            }
            ScreenRenderer.drawBitmapRegion(Screen.canvas, 0, yOffset, Screen.footerSize.width, Screen.footerSize.height, Screen.footerBackground, 0, 0);
            Dimension dc = new Dimension();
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
                final Canvas[] gfx2 = new Canvas[choices.length + 1];
                final Canvas[] gfx = new Canvas[choices.length + 1];
                bitmaps = new Bitmap[choices.length + 1];
                overlayBitmaps = new Bitmap[choices.length + 1];
                int px = SkinLayout.positions[17][0];
                if (px > SkinLayout.positions[19][0]) {
                    px = SkinLayout.positions[19][0];
                }
                int py = yOffset - dc.height * choices.length;
                byte alignment = SkinLayout.alignments[17];
                int textOffset;
                if ((alignment & 6) == 6) {
                    textOffset = dc.width / 2;
                } else if ((alignment & 0) == 0) {
                    textOffset = SkinLayout.textLefts[17];
                } else {
                    textOffset = dc.width - (SkinLayout.widths[17] - SkinLayout.textLefts[17]);
                }
                int firstTop = py;

                // One button per choice, followed by the cancel button
                for (int i = 0; i <= choices.length; i++, py += dc.height) {
                    bitmaps[i] = ScreenRenderer.createRgb565Bitmap(dc.width, dc.height);
                    overlayBitmaps[i] = ScreenRenderer.createRgb565Bitmap(dc.width, dc.height);
                    gfx2[i] = new Canvas(bitmaps[i]);
                    gfx[i] = new Canvas(overlayBitmaps[i]);
                    ScreenRenderer.drawBitmapRegion(gfx2[i], 0, 0, dc.width, dc.height, Screen.bitmapBuffer, px, py);
                    ScreenRenderer.drawBitmapRegion(gfx[i], 0, 0, dc.width, dc.height, Screen.bitmapBuffer, px, py);
                    if (i < choices.length) {
                        ScreenRenderer.drawBitmapRegion(gfx2[i], 0, 0, dc.width, dc.height, okBitmap, 0, 0);
                        ScreenRenderer.drawBitmapRegion(gfx[i], 0, 0, dc.width, dc.height, downBitmap, 0, 0);
                        rect.set(0, 0, textOffset, SkinLayout.textOffsets[17][1]);
                        ScreenRenderer.drawStyledText(gfx2[i], SkinLayout.fonts[2], false, SkinLayout.normalColors[17].color, rect.right, rect.bottom, choices[i], null, SkinLayout.paints[17]);
                        ScreenRenderer.drawStyledText(gfx[i], SkinLayout.fonts[2], true, SkinLayout.pressedColors[17].color, rect.right, rect.bottom, choices[i], null, SkinLayout.paints[17]);
                    } else {
                        ScreenRenderer.drawBitmapRegion(gfx2[i], 0, 0, dc.width, dc.height, cancelBitmap, 0, 0);
                        ScreenRenderer.drawBitmapRegion(gfx[i], 0, 0, dc.width, dc.height, downBitmap, 0, 0);
                        rect.set(0, 0, textOffset, SkinLayout.textOffsets[19][1]);
                        ScreenRenderer.drawStyledText(gfx2[i], SkinLayout.fonts[3], false, SkinLayout.normalColors[19].color, rect.right, rect.bottom, StringTable.cancelLabel, null, SkinLayout.paints[19]);
                        ScreenRenderer.drawStyledText(gfx[i], SkinLayout.fonts[3], true, SkinLayout.pressedColors[19].color, rect.right, rect.bottom, StringTable.cancelLabel, null, SkinLayout.paints[19]);
                    }
                    ScreenRenderer.drawBitmapRegion(Screen.canvas, px, py, dc.width, dc.height, bitmaps[i], 0, 0);
                }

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
                if (mode != 1) {
                    bitmaps = new Bitmap[2];
                    overlayBitmaps = new Bitmap[2];
                    gfx2 = new Canvas[2];
                    gfx = new Canvas[2];
                    bitmaps[1] = ScreenRenderer.createRgb565Bitmap(Screen.cancelButtonSize.width, Screen.cancelButtonSize.height);
                    overlayBitmaps[1] = ScreenRenderer.createRgb565Bitmap(Screen.pressedButtonSize.width, Screen.pressedButtonSize.height);
                    gfx2[1] = new Canvas(bitmaps[1]);
                    gfx[1] = new Canvas(overlayBitmaps[1]);
                    int cancelLeft = SkinLayout.positions[19][0];
                    int cancelTop = SkinLayout.positions[19][1] + yOffset;
                    ScreenRenderer.drawBitmapRegion(gfx2[1], 0, 0, Screen.cancelButtonSize.width, Screen.cancelButtonSize.height, Screen.bitmapBuffer, cancelLeft, cancelTop);
                    ScreenRenderer.drawBitmapRegion(gfx[1], 0, 0, Screen.pressedButtonSize.width, Screen.pressedButtonSize.height, Screen.bitmapBuffer, cancelLeft, cancelTop);
                    ScreenRenderer.drawBitmapRegion(gfx2[1], 0, 0, Screen.cancelButtonSize.width, Screen.cancelButtonSize.height, Screen.cancelButtonBitmap, 0, 0);
                    ScreenRenderer.drawBitmapRegion(gfx[1], 0, 0, Screen.pressedButtonSize.width, Screen.pressedButtonSize.height, Screen.pressedButtonBitmap, 0, 0);
                    rect.set(0, 0, Screen.cancelButtonSize.width, Screen.cancelButtonSize.height);
                    int cancelTextLeft = SkinLayout.textLefts[19];
                    int cancelBaseline = SkinLayout.textOffsets[19][1];
                    ScreenRenderer.drawStyledText(gfx2[1], SkinLayout.fonts[3], false, SkinLayout.normalColors[19].color, cancelTextLeft, cancelBaseline, StringTable.cancelLabel, null, SkinLayout.paints[19]);
                    ScreenRenderer.drawStyledText(gfx[1], SkinLayout.fonts[3], true, SkinLayout.pressedColors[19].color, cancelTextLeft, cancelBaseline, StringTable.cancelLabel, null, SkinLayout.paints[19]);
                    ScreenRenderer.drawBitmapRegion(Screen.canvas, cancelLeft, cancelTop, Screen.cancelButtonSize.width, Screen.cancelButtonSize.height, bitmaps[1], 0, 0);
                    row2left = cancelLeft + x;
                    row2top = cancelTop + y;
                    row2right = Screen.okButtonSize.width + row2left;
                    row2bottom = Screen.cancelButtonSize.height + row2top;
                    buttonId = 17;
                } else {
                    buttonId = 18;
                    bitmaps = new Bitmap[1];
                    overlayBitmaps = new Bitmap[1];
                    gfx2 = new Canvas[1];
                    gfx = new Canvas[1];
                }
                int px = SkinLayout.positions[buttonId][0];
                int py = yOffset + SkinLayout.positions[buttonId][1];
                bitmaps[0] = ScreenRenderer.createRgb565Bitmap(Screen.okButtonSize.width, Screen.okButtonSize.height);
                overlayBitmaps[0] = ScreenRenderer.createRgb565Bitmap(Screen.pressedButtonSize.width, Screen.pressedButtonSize.height);
                gfx2[0] = new Canvas(bitmaps[0]);
                gfx[0] = new Canvas(overlayBitmaps[0]);
                ScreenRenderer.drawBitmapRegion(gfx2[0], 0, 0, Screen.okButtonSize.width, Screen.okButtonSize.height, Screen.bitmapBuffer, px, py);
                ScreenRenderer.drawBitmapRegion(gfx[0], 0, 0, Screen.pressedButtonSize.width, Screen.pressedButtonSize.height, Screen.bitmapBuffer, px, py);
                ScreenRenderer.drawBitmapRegion(gfx2[0], 0, 0, Screen.okButtonSize.width, Screen.okButtonSize.height, Screen.okButtonBitmap, 0, 0);
                ScreenRenderer.drawBitmapRegion(gfx[0], 0, 0, Screen.pressedButtonSize.width, Screen.pressedButtonSize.height, Screen.pressedButtonBitmap, 0, 0);
                rect.set(0, 0, Screen.okButtonSize.width, Screen.okButtonSize.height);
                int okTextLeft = SkinLayout.textLefts[17];
                int okBaseline = SkinLayout.textOffsets[17][1];
                ScreenRenderer.drawStyledText(gfx2[0], SkinLayout.fonts[2], false, SkinLayout.normalColors[17].color, okTextLeft, okBaseline, StringTable.closeLabel, null, SkinLayout.paints[17]);
                ScreenRenderer.drawStyledText(gfx[0], SkinLayout.fonts[2], true, SkinLayout.pressedColors[17].color, okTextLeft, okBaseline, StringTable.closeLabel, null, SkinLayout.paints[17]);
                ScreenRenderer.drawBitmapRegion(Screen.canvas, px, py, Screen.okButtonSize.width, Screen.okButtonSize.height, bitmaps[0], 0, 0);
                row1left = px + x;
                row1top = py + y;
                row1right = Screen.okButtonSize.width + row1left;
                row1bottom = Screen.okButtonSize.height + row1top;
            }

            int lineLeft = SkinLayout.textLefts[16];
            int py1 = Screen.headerSize.height + SkinLayout.textOffsets[16][1];
            int i = 0;
            while (i < breaks.size() - 1) {
                char start = breaks.get(i);
                i++;
                final String text = message.substring(start, breaks.get(i)).replace(com.dalleno.android.touchcontact.TextDecoder.decode(""), "").replace(com.dalleno.android.touchcontact.strings.StringDecoder.decode(""), "");
                ScreenRenderer.drawTextAt(Screen.canvas, (byte) 16, lineLeft, py1, text, text.length());
                py1 += Screen.rowSize.height;
            }
            int inputTop = py1 + y;

            breaks.clear();
            success = false;
            int width = Screen.bitmapBuffer.getWidth();
            int bufferHeight = Screen.bitmapBuffer.getHeight();

            if (!animate) {
                return success;
            }
            Screen.setState(CommandType.SHOWING);
            Rect inputRect;
            if (mode != 3 && mode != 6) {
                inputRect = null;
            } else {
                inputRect = new Rect(x + SkinLayout.textLefts[16], inputTop, SkinLayout.widths[16], Screen.rowSize.height);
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
            Activity host = Engine.getActivity();
            if (host == null) {
                return false;
            }
            try {
                Engine.lockState.lock();
                animateZoom(x, y, width, bufferHeight, 6);
                ScreenRenderer.drawBitmapRegion(Screen.screenBuffer, x, y, width, bufferHeight, Screen.bitmapBuffer, 0, 0);
                Engine.view.drawRegion(x, y, width, bufferHeight);
                Intent intent = new Intent(host, ContactPickerActivity.class);
                intent.setFlags(0x10000);
                intent.putExtra(PickerExtras.EXTRA_MODE, mode);
                intent.putExtra(PickerExtras.EXTRA_MESSAGE, message);
                intent.putExtra(PickerExtras.EXTRA_BUTTONS, buttons);
                if (mode == 6) {
                    intent.putExtra(PickerExtras.EXTRA_CHOICES, new String[] {singleLabel == null ? "" : singleLabel});
                } else {
                    intent.putExtra(PickerExtras.EXTRA_CHOICES, choices);
                }
                intent.putExtra(PickerExtras.EXTRA_INPUT_RECT, inputRect);
                host.startActivityForResult(intent, 1);
            } finally {
                Engine.lockState.unlock();
            }
            DialogManager.finished = false;
            if (waitUntilReady() && (mode != 4 && mode != 6 || DbSession.selectedCount < choices.length)) {
                if (DialogManager.finished) {
                    success = false;
                }
            } else {
                success = false;
            }
            return success;
        } finally {
            if (DialogManager.bitmaps != null) {
                for (int i = 0; i < DialogManager.bitmaps.length; i++) {
                    DialogManager.bitmaps[i] = ScreenRenderer.recycleBitmap(DialogManager.bitmaps[i]);
                    DialogManager.overlayBitmaps[i] = ScreenRenderer.recycleBitmap(DialogManager.overlayBitmaps[i]);
                }
            }
            if (Screen.getState() == CommandType.SHOWING) {
                Screen.setState(CommandType.IDLE);
            }
            DbSession.clearSession();
        }
    }

    static void waitUntilSignalled() {
        Engine.lockState.lock();
        if (Engine.activity == null || Engine.finishRequested) {
            Engine.lockState.unlock();
            return;
        }
        try {
            synchronized (monitor) {
                Engine.lockState.unlock();
                waiter.unlock();
                monitor.wait();
            }
        } catch (Exception e) {
            success = false;
        }
        Engine.setRedrawPending(false);
        Engine.setRefreshPending(false);
        waiter.lock();
    }

    static void reset() {
        bitmaps = null;
        overlayBitmaps = null;
        busyCount = 0;
        busy = false;
    }

    static void notifyDismiss() {
        synchronized (dismissLock) {
            try {
                dismissLock.notify();
            } catch (Exception e) { }
        }
        return;
    }

    static void notifyDialog() {
        synchronized (dialogLock) {
            try {
                dialogLock.notify();
            } catch (Exception e) { }
        }
        return;
    }

    static void waitDismiss() {
        Engine.lockState.lock();
        if (Engine.reloadPending && Engine.activity != null && !Engine.finishRequested) {
            try {
                synchronized (dismissLock) {
                    Engine.lockState.unlock();
                    waiter.unlock();
                    dismissLock.wait();
                }
                Thread.sleep(100);
            } catch (Exception e) { }
            waiter.lock();
            return;
        }
        try {
            Engine.lockState.unlock();
            Thread.sleep(100);
        } catch (Exception e) { }
    }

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
