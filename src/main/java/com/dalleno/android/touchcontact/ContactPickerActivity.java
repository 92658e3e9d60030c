/*
 * Shows a modal overlay whose layout comes from the launching intent's extras: a mode byte, a
 * title, hit regions, optional starting strings and a bounds rect for text fields. onTouchEvent
 * sends down, move and up events to three handlers that share touchActive, hasResult and
 * selectedIndex. Down picks the pressed element, move swaps between its pressed and normal images,
 * and up commits or drops the choice. In modes 4 to 6, region 0 is a vertical list of equal-height
 * rows; in other modes it is a confirm button, and in modes 0 and 3 region 1 is a cancel button.
 * Modes 3 and 6 also add one text field per starting string. finishWithResult sets the result once
 * and closes.
 */
package com.dalleno.android.touchcontact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalleno.android.czlibrary.resolver.IntPair;

public final class ContactPickerActivity extends Activity {
    /**
     * Holds the live activity from onCreate until onDestroy sets it back to null.
     */
    static ContactPickerActivity instance = null;
    private byte mode;
    private String[] values;
    private String title;
    /**
     * One field per starting value, created only in modes 3 and 6.
     */
    private ContactEditText[] inputFields;
    private IntPair touchPoint;
    private PreviewSurfaceView canvasView;
    /**
     * True from a press on a button or row until the release; move and up events are ignored while
     * it is false.
     */
    private boolean touchActive;
    /**
     * Decides the result kind. It is true after pressing region 0 or a list row and false after
     * pressing cancel. It is cleared by Home, Back, a missed release or any error.
     */
    private boolean hasResult;
    private Rect[] regions;
    private Rect bounds;
    /**
     * The list row pressed in modes 4 to 6, or -1 after a press below the last row. In other modes
     * it stays 0 and is still sent in the result.
     */
    private int selectedIndex;
    /**
     * Set by the first finishWithResult call so that later calls do nothing.
     */
    private boolean finished;
    // set when the OK tap has taken the first two values, trimmed
    private boolean valuesTaken;

    void handleTouchDown(IntPair touchPoint) {
        try {
            byte currentMode = this.mode;
            // Modes 4, 5 and 6 treat region 0 as a column of rows, each as tall as
            // overlayBitmaps[0]; other modes treat it as one button.
            if (currentMode == (byte) 4 || currentMode == (byte) 5 || currentMode == (byte) 6) {
                Rect[] rects = this.regions;
                if (rects[0].left > touchPoint.first || touchPoint.first > rects[0].right) {
                    return;
                }
                if (touchPoint.second < this.regions[0].top) {
                    return;
                }
                // The row index comes from the offset below the list top. With top 100, a row
                // height of 40 and y 185, (185 - 100) / 40 gives row 2. The earlier check that y
                // is not above the top keeps the quotient from being negative.
                this.selectedIndex = (touchPoint.second - this.regions[0].top) / DialogManager.overlayBitmaps[0].getHeight();
                // There is one row per overlay bitmap, so an index past the end sets the selection
                // to -1 and ignores the press.
                if (this.selectedIndex >= DialogManager.overlayBitmaps.length) {
                    this.selectedIndex = -1;
                    return;
                }
                // A row's hit band is region 0 shifted down by the row offset. Its height is
                // therefore region 0's own height, not the row height, and y must fall inside that
                // band.
                int height = DialogManager.overlayBitmaps[0].getHeight() * this.selectedIndex;
                int top = this.regions[0].top + height;
                int bottom = height + this.regions[0].bottom;
                if (top > touchPoint.second || touchPoint.second > bottom) {
                    return;
                }
                // touchActive lets later move and up events follow this press; hasResult true
                // marks it as a positive choice.
                this.touchActive = true;
                this.hasResult = true;
                this.canvasView.drawFrame(DialogManager.overlayBitmaps[this.selectedIndex], this.regions[0].left, top, this.regions[0].width(), DialogManager.overlayBitmaps[0].getHeight());
            } else {
                Rect[] rects = this.regions;
                if (rects[0].left <= touchPoint.first && touchPoint.first <= rects[0].right && this.regions[0].top <= touchPoint.second && touchPoint.second <= this.regions[0].bottom) {
                    this.touchActive = true;
                    this.hasResult = true;
                    Bitmap bitmap = DialogManager.overlayBitmaps[0];
                    // The pressed confirm image is drawn at pressedButtonSize here, while
                    // handleTouchMove redraws it at okButtonSize.
                    this.canvasView.drawFrame(bitmap, rects[0].left, rects[0].top, ContactStore.pressedButtonSize.width, ContactStore.pressedButtonSize.height);
                } else {
                    // The cancel region is tested only when the press missed region 0; within this
                    // branch that applies to modes 0 and 3.
                    if ((this.mode == (byte) 0 || this.mode == (byte) 3 || this.mode == (byte) 6) && this.regions[1].left <= touchPoint.first && touchPoint.first <= this.regions[1].right && this.regions[1].top <= touchPoint.second && touchPoint.second <= this.regions[1].bottom) {
                        this.touchActive = true;
                        // hasResult false means that releasing this press on target cancels.
                        this.hasResult = false;
                        Bitmap bitmap = DialogManager.overlayBitmaps[1];
                        this.canvasView.drawFrame(bitmap, rects[1].left, rects[1].top, ContactStore.pressedButtonSize.width, ContactStore.pressedButtonSize.height);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during hit testing ends the activity with a cancelled result.
            this.hasResult = false;
            finishWithResult();
        }
    }

    void refresh() {
        SurfaceHolder holder = this.canvasView.getHolder();
        // lockCanvas returns null when the surface is not available; in that case nothing is drawn
        // or posted.
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            if (ContactStore.backgroundBitmap != null) {
                canvas.drawBitmap(ContactStore.backgroundBitmap, 0.0f, 0.0f, null);
            }
            holder.unlockCanvasAndPost(canvas);
        }
    }

    void finishWithResult() {
        // finishWithResult is reached from the touch handlers, error paths, onResume and
        // onDestroy; only the first call has any effect.
        if (this.finished) {
            return;
        }
        this.finished = true;
        SoundPlayer.stopPlayback();

        if (this.hasResult) {
            Intent intent = new Intent();
            // In list modes selectedIndex names the released row; in other modes it is still 0.
            intent.putExtra(ResourceStrings3.modeKey, this.mode);
            intent.putExtra(ResourceStrings3.indexKey, this.selectedIndex);
            byte currentMode = this.mode;
            if (currentMode == (byte) 3 || currentMode == (byte) 6) {
                if (this.values != null) {
                    // If the confirm tap already stored trimmed copies of the first two values,
                    // copying starts at index 2 so those copies are kept. Otherwise every field is
                    // copied as typed. For example, with three fields after a confirm tap, only
                    // field 2 is copied.
                    for (int i = this.valuesTaken ? 2 : 0; i < this.values.length; i++) {
                        this.values[i] = this.inputFields[i].getText().toString();
                    }

                    intent.putExtra(ResourceStrings3.valuesKey, this.values);
                }
            }

            // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED.
            setResult(-1, intent);
        } else {
            setResult(0);
        }

        finish();
        // Passing 0 for both animations closes the activity without a transition.
        overridePendingTransition(0, 0);
    }

    void handleTouchMove(IntPair touchPoint) {
        try {
            // Moves are ignored unless a press started on a button or row.
            if (!this.touchActive) {
                return;
            }
            if (this.hasResult) {
                byte currentMode = this.mode;
                if (currentMode == (byte) 4 || currentMode == (byte) 5 || currentMode == (byte) 6) {
                    int index = this.selectedIndex;
                    // The index is checked against DialogManager.bitmaps, which supplies the
                    // unpressed row images drawn below.
                    if (index < 0 || DialogManager.bitmaps == null) {
                        return;
                    }
                    if (index >= DialogManager.bitmaps.length) {
                        return;
                    }
                    int height = DialogManager.overlayBitmaps[0].getHeight() * this.selectedIndex;
                    int top = this.regions[0].top + height;
                    int bottom = this.regions[0].bottom + height;
                    // While the finger stays inside the pressed row's band, the pressed image is
                    // kept. Once it leaves, the normal image is drawn, which shows that a release
                    // there will not count.
                    if (this.regions[0].left <= touchPoint.first && touchPoint.first <= this.regions[0].right && top <= touchPoint.second && touchPoint.second <= bottom) {
                        this.canvasView.drawFrame(DialogManager.overlayBitmaps[this.selectedIndex], this.regions[0].left, top, this.regions[0].width(), DialogManager.overlayBitmaps[0].getHeight());
                        return;
                    }
                    this.canvasView.drawFrame(DialogManager.bitmaps[this.selectedIndex], this.regions[0].left, top, this.regions[0].width(), DialogManager.overlayBitmaps[0].getHeight());
                    return;
                }
                Rect[] rects = this.regions;
                if (rects[0].left <= touchPoint.first && touchPoint.first <= this.regions[0].right && this.regions[0].top <= touchPoint.second && touchPoint.second <= this.regions[0].bottom) {
                    // The confirm button is redrawn at okButtonSize in both its pressed and normal
                    // states.
                    this.canvasView.drawFrame(DialogManager.overlayBitmaps[0], rects[0].left, rects[0].top, ContactStore.okButtonSize.width, ContactStore.okButtonSize.height);
                } else {
                    this.canvasView.drawFrame(DialogManager.bitmaps[0], rects[0].left, rects[0].top, ContactStore.okButtonSize.width, ContactStore.okButtonSize.height);
                }
            } else if (this.mode == (byte) 0 || this.mode == (byte) 3 || this.mode == (byte) 6) {
                Rect[] rects = this.regions;
                if (rects[1].left <= touchPoint.first && touchPoint.first <= this.regions[1].right && this.regions[1].top <= touchPoint.second && touchPoint.second <= this.regions[1].bottom) {
                    this.canvasView.drawFrame(DialogManager.overlayBitmaps[1], rects[1].left, rects[1].top, ContactStore.cancelButtonSize.width, ContactStore.cancelButtonSize.height);
                } else {
                    this.canvasView.drawFrame(DialogManager.bitmaps[1], rects[1].left, rects[1].top, ContactStore.cancelButtonSize.width, ContactStore.cancelButtonSize.height);
                }
            } else {
                return;
            }
        } catch (Exception e) {
            this.hasResult = false;
            finishWithResult();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == 1) {
            int keyCode = keyEvent.getKeyCode();
            // Releasing Home (3) or Back (4) clears hasResult, so any close that follows is
            // reported as cancelled; the event is still passed on.
            if (keyCode == 3 || keyCode == 4) {
                this.hasResult = false;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    void handleTouchUp(IntPair touchPoint) {
        try {
            if (!this.touchActive) {
                return;
            }
            // touchActive is cleared first, so later move or up events do nothing until a new
            // press.
            this.touchActive = false;

            if (this.hasResult) {
                byte currentMode = this.mode;
                if (currentMode == (byte) 4 || currentMode == (byte) 5 || currentMode == (byte) 6) {
                    int index = this.selectedIndex;
                    // The release must fall within region 0's column, not above it, and must
                    // compute to the same row as the press; sliding to another row drops the
                    // choice.
                    if (index >= 0 && DialogManager.bitmaps != null
                            && index < DialogManager.bitmaps.length
                            && this.regions[0].left <= touchPoint.first
                            && touchPoint.first <= this.regions[0].right
                            && touchPoint.second >= this.regions[0].top
                            && ((touchPoint.second - this.regions[0].top) / DialogManager.overlayBitmaps[0].getHeight()) == this.selectedIndex) {
                        int height = DialogManager.overlayBitmaps[0].getHeight() * this.selectedIndex;
                        int top = this.regions[0].top + height;
                        int bottom = height + this.regions[0].bottom;
                        if (top <= touchPoint.second && touchPoint.second <= bottom) {
                            // Modes 4 and 6 finish on any row. Mode 5 finishes only on row 2, and
                            // its other rows act as controls that leave the activity open.
                            if (this.mode != (byte) 5 || this.selectedIndex == 2) {
                                // The pressed row is drawn onto ContactStore.canvas, not onto the
                                // preview surface, before finishing.
                                ContactStore.canvas.drawBitmap(DialogManager.overlayBitmaps[this.selectedIndex], this.regions[0].left, top, null);
                                if (this.mode == (byte) 5) {
                                    SoundPlayer.stopPlayback();
                                    // Mode 5 stops playback and waits 200 ms before finishing.
                                    Thread.sleep(200);
                                }
                                finishWithResult();
                                return;
                            }

                            switch (this.selectedIndex) {
                                case 0:
                                    // Row 0 plays the file named by title. If playFile returns
                                    // false, the activity finishes after the pause. Either way
                                    // control continues to the redraw below.
                                    if (!SoundPlayer.playFile(this.title)) {
                                        Thread.sleep(200);
                                        finishWithResult();
                                        break;
                                    }

                                    Thread.sleep(200);
                                    break;
                                case 1:
                                    SoundPlayer.pauseAndRewind();
                                    Thread.sleep(200);
                                    break;
                            }

                            // The row returns to its normal image, drawn here with region 0's full
                            // height as the row height.
                            this.canvasView.drawFrame(DialogManager.bitmaps[this.selectedIndex], this.regions[0].left, top, this.regions[0].width(), this.regions[0].height());
                        }
                    }
                } else {
                    Rect[] rects = this.regions;
                    if (rects[0].left <= touchPoint.first && touchPoint.first <= this.regions[0].right && this.regions[0].top <= touchPoint.second && touchPoint.second <= this.regions[0].bottom) {
                        // Modes 3 and 6 take the first field trimmed and the second trimmed and
                        // upper-cased, then set valuesTaken so finishWithResult keeps them. For
                        // example, " ab " and " cd " become "ab" and "CD". onCreate has already
                        // checked that values is not empty in these modes.
                        if (this.mode == (byte) 3 || this.mode == (byte) 6) {
                            this.values[0] = this.inputFields[0].getText().toString().trim();
                            if (this.values.length >= 2) {
                                this.values[1] = this.inputFields[1].getText().toString().toUpperCase().trim();
                            }
                            this.valuesTaken = true;
                        }

                        ContactStore.canvas.drawBitmap(DialogManager.overlayBitmaps[0], this.regions[0].left, this.regions[0].top, null);
                        finishWithResult();
                        return;
                    }
                }
            } else if (this.mode == (byte) 0 || this.mode == (byte) 3 || this.mode == (byte) 6) {
                Rect[] rects = this.regions;
                // A release inside the cancel region finishes with hasResult still false, which
                // gives a cancelled result.
                if (rects[1].left <= touchPoint.first && touchPoint.first <= this.regions[1].right && this.regions[1].top <= touchPoint.second && touchPoint.second <= this.regions[1].bottom) {
                    ContactStore.canvas.drawBitmap(DialogManager.overlayBitmaps[1], this.regions[1].left, this.regions[1].top, null);
                    finishWithResult();
                    return;
                }
            }

            // This is reached when the release misses its target, or after a mode 5 play or rewind
            // row. The press no longer counts as a positive choice, and the activity stays open.
            this.hasResult = false;
        } catch (Exception e) {
            this.hasResult = false;
            finishWithResult();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        try {
            instance = this;
            this.finished = false;
            this.hasResult = false;

            Bundle extras = getIntent().getExtras();
            this.mode = extras.getByte(ResourceStrings3.modeKey);
            this.title = extras.getString(ResourceStrings3.titleKey);

            // Regions arrive as a Parcelable array and are copied one element at a time into a
            // Rect array. A missing array leaves regions null, which the checks below reject.
            Parcelable[] parcelableArray = extras.getParcelableArray(ResourceStrings3.regionsKey);
            if (parcelableArray != null) {
                this.regions = new Rect[parcelableArray.length];

                for (int i = 0; i < parcelableArray.length; i++) {
                    this.regions[i] = (Rect) parcelableArray[i];
                }
            }

            this.values = extras.getStringArray(ResourceStrings3.valuesKey);
            this.bounds = (Rect) extras.get(ResourceStrings3.boundsKey);
            // The consumed keys are removed from the extras bundle once read.
            extras.remove(ResourceStrings3.modeKey);
            extras.remove(ResourceStrings3.titleKey);
            extras.remove(ResourceStrings3.regionsKey);
            extras.remove(ResourceStrings3.valuesKey);
            extras.remove(ResourceStrings3.boundsKey);
            this.canvasView = new PreviewSurfaceView(this, this);
            // A single IntPair is reused by every touch event.
            this.touchPoint = new IntPair(0, 0);
            this.touchActive = false;

            FrameLayout frameLayout = new FrameLayout(this);
            setContentView(frameLayout);
            frameLayout.addView(this.canvasView);

            byte currentMode = this.mode;
            // Each mode is validated: mode 0 needs exactly two regions, mode 1 exactly one, and
            // modes 3 and 6 need a non-empty values array and bounds. After that, every mode needs
            // at least one region.
            if (currentMode != (byte) 0) {
                if (currentMode != (byte) 1) {
                    if (currentMode == (byte) 3 || currentMode == (byte) 6) {
                        if (this.values == null || this.values.length <= 0 || this.bounds == null) {
                            finishWithResult();
                            return;
                        }

                        int fieldWidth = this.bounds.right - this.bounds.left;
                        // Each field is as wide as bounds and as tall as bounds plus 80% of the
                        // line height. For example, a bounds height of 40 and a line height of 30
                        // give 40 + 24 = 64.
                        int fieldHeight = (((this.bounds.bottom - this.bounds.top) + ((ContactStore.lineSize.height * 8) / 10)));
                        boolean linked = false;
                        int offset = 0;
                        this.inputFields = new ContactEditText[this.values.length];

                        for (int i = 0; i < this.values.length; i++) {
                            this.inputFields[i] = new ContactEditText(this);
                            this.inputFields[i].setText(this.values[i], TextView.BufferType.EDITABLE);

                            // Only fields after the first are considered here. In mode 3 with
                            // linkFieldsEnabled, field 0 is linked to field 1 when the secure
                            // setting is 1. linked is then set whether or not the setting matched,
                            // so later fields skip this block. In every other case each later
                            // field gets the extra input type bits.
                            if (!linked && i > 0) {
                                if (this.mode == (byte) 3 && StringTable.linkFieldsEnabled) {
                                    if (SettingsHelper.getSecureInt(getContentResolver(), StringTable.linkFieldsKey, 0) == 1) {
                                        this.inputFields[0].linkTo(this.inputFields[i]);
                                    }

                                    linked = true;
                                }

                                this.inputFields[i].setInputType(this.inputFields[i].getInputType() | 192);
                            }

                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(fieldWidth, fieldHeight);
                            // 51 is Gravity.TOP | Gravity.LEFT, so the left and top margins set
                            // the field's position.
                            layoutParams.gravity = 51;
                            layoutParams.setMargins(this.bounds.left, this.bounds.top + offset, this.bounds.right, this.bounds.bottom + offset);
                            frameLayout.addView(this.inputFields[i], layoutParams);
                            // Each following field sits two line heights below the one before it.
                            offset += ContactStore.lineSize.height * 2;
                        }
                    }
                } else if (this.regions == null || this.regions.length != 1) {
                    finishWithResult();
                    return;
                }
            } else if (this.regions == null || this.regions.length != 2) {
                finishWithResult();
                return;
            }

            if (this.regions == null || this.regions.length <= 0) {
                finishWithResult();
                return;
            }

            // The activity stays open only while TouchController.activity is set and no finish has
            // been requested; otherwise it closes at once.
            if (TouchController.activity != null && !TouchController.finishRequested) {
                return;
            }

            finishWithResult();
        } catch (Exception e) {
            // Any error during setup closes the activity; hasResult is still false, so the result
            // is cancelled.
            finishWithResult();
        }
    }

    @Override
    protected void onDestroy() {
        instance = null;
        // This sets a result even when the activity closes without a tap; after an earlier finish
        // it does nothing.
        finishWithResult();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // activeCount is decremented here and incremented again in onResume.
        DbSession.activeCount--;
        byte currentMode = this.mode;
        if (currentMode == (byte) 3 || currentMode == (byte) 6) {
            for (int i = 0; i < this.inputFields.length; i++) {
                // 4 is View.INVISIBLE; the fields are hidden while paused and shown again with 0,
                // View.VISIBLE, in onResume.
                this.inputFields[i].setVisibility(4);
            }
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        DbSession.activeCount++;
        // If the session is closing or the dialog manager has finished, the activity closes on
        // resume; super.onResume still runs first, as the platform requires.
        if (DbSession.closing || DialogManager.finished) {
            super.onResume();
            finishWithResult();
            return;
        }

        byte currentMode = this.mode;
        if (currentMode == (byte) 3 || currentMode == (byte) 6) {
            for (int i = 0; i < this.inputFields.length; i++) {
                this.inputFields[i].setVisibility(0);
            }
        }

        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        this.touchPoint.first = (int) motionEvent.getX();
        // y is reduced by TouchContactService.serviceFlag before it is hit-tested against the
        // regions.
        this.touchPoint.second = ((int) motionEvent.getY()) - TouchContactService.serviceFlag;

        // Actions 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE; any other
        // action, such as cancel, is ignored.
        switch (motionEvent.getAction()) {
            case 0:
                handleTouchDown(this.touchPoint);
                break;
            case 1:
                handleTouchUp(this.touchPoint);
                break;
            case 2:
                handleTouchMove(this.touchPoint);
                break;
        }

        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Gaining window focus adds one and losing it subtracts one. The sum is cast to char, so a
        // result below zero wraps to 65535 before it is stored.
        DbSession.activeCount = (char) (DbSession.activeCount + (hasFocus ? 1 : -1));
        super.onWindowFocusChanged(hasFocus);
    }
}
