/*
 * Drives vertical scrolling of a list of SortableEntry rows. layoutEntries turns source items into
 * positioned header, divider, line and footer rows, and hitTest and findEntryAt map a touch y to
 * one of them. init_ seeds a gesture's sample windows, dragTo moves the position by the pointer's
 * y change within bounds, and recordSample keeps the windows from which computeDelta and
 * computeVelocity derive movement and a speed for startFling. updateFling then advances one step
 * of a fling or a bounce back into the settle range. All state is static and shared, so init must
 * run before use, and clearAll leaves the engine unusable until init runs again.
 */
package com.dalleno.android.touchcontact.render;

import android.graphics.Paint;

import com.dalleno.android.czlibrary.resolver.IntPair;
import com.dalleno.android.touchcontact.TextDecoder;
import com.dalleno.android.touchcontact.CodecUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScrollEngine {

    /**
     * Set by setLocale with secondary strength; initLocale leaves it untouched for language flags
     * other than 0 and 1.
     */
    static Collator collator;

    /**
     * Source items plus the synthetic rows layoutEntries inserts among them; hitTest and
     * findEntryAt return indexes into this list.
     */
    static List entries;
    static List pageEntries;

    static int selectedIndex;
    /**
     * Timing factor used with flingDuration in friction, bounce speed and computeVelocity;
     * setScale sets it.
     */
    static long scale;
    /**
     * Per-step movement from updateMotion, which briefly also holds the absolute velocity in it
     * before overwriting it with the step.
     */
    static float displacement;

    /**
     * Sliding windows of recent pointer x (posHistory) and y (posQueue) samples, seeded by init_
     * and capped at sampleCount by recordSample.
     */
    private static List posHistory;
    private static List posQueue;
    /**
     * Per-mode values indexed by indexOf; since stateFlag returns 0 for every mode, each array has
     * one slot that all modes share.
     */
    private static int[] offsetsX;
    private static int[] sizes;
    private static int[] basePositions;
    private static int[] positions;
    private static int[] speeds;
    private static int[] upperBounds;
    private static int[] lowerBounds;
    private static int[] minPositions;
    private static int[] maxPositions;

    /**
     * Gesture code using GestureType's values: 0 idle, 1 or 2 fling, 5 bounce back into range.
     */
    private static byte gestureState;

    private static int startPos;
    private static int lastPos;
    private static int delta;

    /**
     * scrollOffset is added to a sizes slot by offsetFor, offsetOf and currentOffset; offsetBase
     * is added to the base position by computeEnd.
     */
    private static int scrollOffset;
    private static int offsetBase;
    private static int accumulatedOffset;

    /**
     * visibleSize sets bounce speed outside LIST mode; trailOffset becomes the LIST lower bound
     * and enters its settle range.
     */
    private static int visibleSize;
    private static int trailOffset;
    private static int lastY;
    private static int anchor;
    private static int contentHeight;

    /**
     * Modes hidden by OVERLAY, newest at index 0.
     */
    private static List stack;

    /**
     * True while hitTest has left rows highlighted; finishState clears the highlight and the flag.
     */
    private static boolean dirty;

    /**
     * Window length for the sample lists and divisor in computeDelta and computeVelocity; init
     * sets it to 0, so configure must run before those divide by it.
     */
    private static int sampleCount;

    /**
     * Not reset by init; setScale, updateMotion, updateFling and computeVelocity all divide by it.
     */
    private static long flingDuration = 20000L;

    private static float velocity;
    private static int frameCount;
    /**
     * frictionDefault is the starting per-step multiplier set by setScale; friction is the live
     * one, raised during slow fling phases.
     */
    private static float frictionDefault;
    private static float friction;
    /**
     * Set by configure: moveThreshold gates computeDelta, minVelocity and maxVelocity gate
     * computeVelocity, settleFrames is how many fling steps run before friction applies.
     */
    private static int moveThreshold;
    private static int minVelocity;
    private static int maxVelocity;
    private static int settleFrames;

    /**
     * Current mode; only LIST gets layout bounds, sample deltas and the speeds slot for bounce
     * speed.
     */
    private static ModeFlags state;

    /**
     * Always 0, so every mode maps to slot 0 of the per-mode arrays and the mode checks in
     * findEntryAt and hitTest always pass.
     */
    private static byte stateFlag(ModeFlags modeFlags) {
        return 0;
    }

    private static int stateBase(byte b) {
        return basePositions[b];
    }

    private static void setGestureState(byte b) {
        gestureState = b;
    }

    private static int sizeOf(byte b) {
        return sizes[b];
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static boolean isNonPositive(int i) {
        return i <= 0;
    }

    private static boolean isSeparator(char c) {
        return c == ' ' || c == ',' || c == '/';
    }

    /**
     * Zeroes slot 0 of sizes and basePositions and the accumulated offset, then resets the
     * position from the just-zeroed base before storing speed, x offset and viewport values.
     */
    private static void resetValues(int i, int i2, int i3, int i4) {
        sizes[0] = 0;
        basePositions[0] = 0;
        accumulatedOffset = 0;
        positions[0] = basePositions[0];
        speeds[0] = i3;
        offsetsX[0] = i4;
        visibleSize = i;
        trailOffset = i2;
    }

    /**
     * One fling step for states 1 to 4: after settleFrames steps velocity is multiplied by
     * friction, and once its magnitude is at most 12, friction grows by 1 + f each step up to 1 -
     * 20f. With scale 1000 and flingDuration 20000, f is 0.00005, the cap 0.999 and setScale's
     * start 0.998.
     */
    private static void updateMotion() {
        int position = currentPosition();
        int lowerBound = getLowerBound();
        int upperBound = getUpperBound();
        byte gestureState2 = getGestureState();
        if (gestureState2 == 1 || gestureState2 == 2 || gestureState2 == 3 || gestureState2 == 4) {
            // Zero velocity means nothing to move, so the gesture ends without settling.
            if (velocity == 0.0f) {
                setGestureState((byte) 0);
                return;
            }
            frameCount++;
            if (frameCount > settleFrames) {
                displacement = Math.abs(velocity);
                if (!(displacement > 12.0f)) {
                    float f = (scale * 0.001f) / flingDuration;
                    friction *= f + 1.0f;
                    float f2 = 1.0f - (20.0f * f);
                    if (friction > f2) {
                        friction = f2;
                    }
                }
                velocity *= friction;
                // Dropping sub-unit speeds to 0 makes the step below 0, which ends the fling.
                if (Math.abs(velocity) < 1.0f) {
                    velocity = 0.0f;
                }
            }
            // Truncates to whole pixels, then clamps so a forward fling stops at lowerBound and a
            // backward one at upperBound; position was read before the shift, so position +
            // displacement is the new position.
            displacement = (int) velocity;
            if (getGestureState() == 2 && ((float) position) + displacement > ((float) lowerBound)) {
                displacement = (float) (lowerBound - position);
            } else if (getGestureState() == 1 && ((float) position) + displacement < ((float) upperBound)) {
                displacement = (float) (upperBound - position);
            }
            shiftPosition((int) displacement);
            // Ending on a zero step or exactly on a bound returns to idle and lets settle start a
            // bounce if the position lies outside the min/max range.
            if (displacement == 0.0f || ((float) position) + displacement == ((float) lowerBound) || ((float) position) + displacement == ((float) upperBound)) {
                velocity = 0.0f;
                frameCount = 0;
                setGestureState((byte) 0);
                settle();
            }
        }
    }

    /**
     * Allocates the lists and one-slot arrays and zeroes gesture state; scale, maxVelocity,
     * flingDuration and lastY are not reset here.
     */
    static void init() {
        posHistory = new ArrayList();
        posQueue = new ArrayList();
        entries = new ArrayList();
        pageEntries = new ArrayList();
        stack = new ArrayList();
        sizes = new int[]{0};
        basePositions = new int[]{0};
        accumulatedOffset = sizes[0];
        positions = new int[]{basePositions[0]};
        speeds = new int[]{0};
        offsetsX = new int[]{0};
        upperBounds = new int[]{0};
        lowerBounds = new int[]{0};
        minPositions = new int[]{0};
        maxPositions = new int[]{0};
        state = ModeFlags.LIST;
        dirty = false;
        gestureState = (byte) 0;
        velocity = 0.0f;
        frameCount = 0;
        moveThreshold = 0;
        minVelocity = 0;
        sampleCount = 0;
        settleFrames = 0;
        scrollOffset = 0;
        offsetBase = 0;
        visibleSize = 0;
        trailOffset = 0;
        lastPos = 0;
        startPos = 0;
        lastPos = 0;
        anchor = 0;
        delta = 0;
        contentHeight = 0;
        frictionDefault = 0.0f;
        friction = 0.0f;
    }

    /**
     * Unlike initValues, leaves positions, speeds and sizes alone.
     */
    static void setViewport(int i, int i2, int i3, int i4) {
        scrollOffset = i;
        offsetBase = i2;
        visibleSize = i3;
        trailOffset = i4;
    }

    static void setScrollOffsets(int offset, int base) {
        scrollOffset = offset;
        offsetBase = base;
    }

    /**
     * Setting a mode's base also moves its position back to that base, discarding any scroll.
     */
    static void setBase(ModeFlags modeFlags, int i, int i2) {
        basePositions[indexOf(modeFlags)] = i;
        positions[indexOf(modeFlags)] = basePositions[indexOf(modeFlags)];
        speeds[indexOf(modeFlags)] = i2;
    }

    private static void setDirty(boolean z) {
        dirty = z;
    }

    static void configure(int i, int i2, int i3) {
        // sampleCount comes from CodecUtil.ceilDiv(2000, AppSettings.checkValue) with a floor of
        // 3, so the sample windows never drop below three points.
        int ceilDiv = CodecUtil.ceilDiv(2000, AppSettings.checkValue);
        if (ceilDiv < 3) {
            ceilDiv = 3;
        }
        moveThreshold = i;
        minVelocity = i2;
        sampleCount = ceilDiv;
        settleFrames = i3;
        // Speeds at or above this count as fast in computeVelocity: 70% of the content area
        // height, e.g. 1000 gives 700, or 800 when that height is not positive.
        maxVelocity = (int) (BoardScreen.contentQ.height > 0 ? BoardScreen.contentQ.height * 0.7d : 800.0d);
    }

    static void setContentHeight(int height) {
        contentHeight = height;
    }

    static int getContentHeight() {
        return contentHeight;
    }

    /**
     * Empties and drops every list and array; methods that use them throw NullPointerException
     * until init runs again.
     */
    static void clearAll() {
        stack.clear();
        posHistory.clear();
        posQueue.clear();
        entries.clear();
        pageEntries.clear();
        posHistory = null;
        posQueue = null;
        entries = null;
        pageEntries = null;
        stack = null;
        sizes = null;
        basePositions = null;
        positions = null;
        speeds = null;
        offsetsX = null;
        upperBounds = null;
        lowerBounds = null;
        minPositions = null;
        maxPositions = null;
    }

    /**
     * Slot-0 base position plus offsetBase; layoutEntries starts rows here.
     */
    static int computeEnd() {
        return stateBase(stateFlag(state)) + offsetBase;
    }

    static int computeEndFor(ModeFlags modeFlags) {
        return stateBase(stateFlag(modeFlags)) + offsetBase;
    }

    /**
     * Undoes hitTest's highlight: in LIST every enabled entry is disabled and made visible again.
     * The flag is cleared for any mode, but only when it was set.
     */
    private static void finishState(ModeFlags modeFlags) {
        if (dirty) {
            switch (modeFlags) {
                case LIST: {
                    int size = entries.size();
                    for (int i = 0; i < size; i++) {
                        SortableEntry sortableEntry = (SortableEntry) entries.get(i);
                        if (sortableEntry.enabled) {
                            sortableEntry.enabled = false;
                            sortableEntry.visible = true;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            setDirty(false);
        }
    }

    /**
     * Starts a gesture: x and y become both start and last values, delta is zeroed and each sample
     * window restarts with the first coordinate, so later differences measure from here.
     */
    static void init_(int x, int y) {
        startPos = x;
        anchor = y;
        lastPos = x;
        lastY = y;
        delta = 0;
        posHistory.clear();
        posQueue.clear();
        posHistory.add(lastPos);
        posQueue.add(lastY);
    }

    static void initValues(int i, int i2, int i3, int i4) {
        resetValues(i, i2, i3, i4);
    }

    /**
     * OVERLAY pushes the current mode unless it is already OVERLAY, so overlays never stack on
     * each other; BACK pops the newest saved mode and needs a non-empty stack, since
     * ArrayList.get(0) throws otherwise. Any other mode replaces the current one without touching
     * the stack.
     */
    static void pushState(ModeFlags modeFlags) {
        switch (modeFlags) {
            case OVERLAY:
                switch (state) {
                    case OVERLAY:
                        state = modeFlags;
                        return;
                    default:
                        stack.add(0, state);
                        state = modeFlags;
                        return;
                }
            case BACK:
                modeFlags = (ModeFlags) stack.get(0);
                stack.remove(0);
                break;
            default:
                break;
        }
        state = modeFlags;
    }

    /**
     * Under OVERLAY reports the mode beneath it.
     */
    static ModeFlags resolveState() {
        switch (state) {
            case OVERLAY:
                return (ModeFlags) stack.get(0);
            default:
                return state;
        }
    }

    static void finishCurrentState() {
        finishState(state);
    }

    /**
     * Rebuilds LIST geometry by inserting rows around each source item and giving every row
     * inclusive startPos/endPos measured from top. A new group gets a header (mark 0) before the
     * item, a repeat of the last group a divider (mark 1) after it; wrapped lines follow as mark 3
     * (first after a header) or 2, then a footer. With top 100 and headerHeight 40, the first
     * header spans 100 to 139.
     */
    static void layoutEntries() {
        int top = computeEndFor(ModeFlags.LIST);
        short headerHeight;
        String lastLabel;
        int index;
        int y;
        int lastGroup;
        int firstGroup;
        try {
            // An empty list returns before content height and bounds are touched.
            if (entries.size() <= 0) {
                return;
            }
            headerHeight = SkinLoader.origins[14][1];
            lastLabel = "";
            index = 0;
            y = 0;
            firstGroup = 1;
            lastGroup = 0;
        } catch (Exception e) {
            y = 0;
            setContentHeight(y + top);
            resetBounds(ModeFlags.LIST);
            return;
        }
        try {
            int next;
            // Each item's rank is its current list index; every divider, line and footer made for
            // it copies that rank, so hitTest can walk an item's rows as one contiguous run.
            for (; index < entries.size(); index = next + 1) {
                ((SortableEntry) entries.get(index)).rank = index;
                // A mark 6 item gets a fixed height of SkinLoader.offsetY[26] and is stepped over
                // before the group check runs on the entry after it.
                if (((SortableEntry) entries.get(index)).mark == 6) {
                    ((SortableEntry) entries.get(index)).startPos = y + top;
                    y += SkinLoader.offsetY[26];
                    ((SortableEntry) entries.get(index)).endPos = y + top - 1;
                    Object current = entries.get(index);
                    index++;
                    int blockRank = ((SortableEntry) current).rank;
                }
                int sourceIndex;
                int insertAt;
                int firstLine;
                if (firstGroup == 0 && ((SortableEntry) entries.get(index)).index == lastGroup) {
                    int start = y + top;
                    y += BoardScreen.detailTop2Q.height;
                    ((SortableEntry) entries.get(index)).rank = index;
                    Object current = entries.get(index);
                    index++;
                    sourceIndex = ((SortableEntry) current).rank;
                    SortableEntry divider = new SortableEntry();
                    divider.rank = sourceIndex;
                    divider.mark = (byte) 1;
                    divider.startPos = start;
                    divider.endPos = y + top - 1;
                    // The divider goes right after the item, and the item's lines are inserted
                    // after the divider.
                    insertAt = index + 1;
                    entries.add(index, divider);
                    firstLine = 0;
                } else {
                    int start = y + top;
                    y += headerHeight;
                    SortableEntry header = new SortableEntry();
                    header.rank = index;
                    header.mark = (byte) 0;
                    header.startPos = start;
                    header.endPos = y + top - 1;
                    // The header takes the item's old slot, shifting the item one place; the
                    // item's rank is renumbered to its new index.
                    int after = index + 1;
                    entries.add(index, header);
                    ((SortableEntry) entries.get(after)).rank = after;
                    Object current = entries.get(after);
                    insertAt = after + 1;
                    sourceIndex = ((SortableEntry) current).rank;
                    firstLine = 1;
                    firstGroup = 0;
                }
                SortableEntry entry = (SortableEntry) entries.get(sourceIndex);
                int lineHeight;
                // Chooses text, paint and width by mark: marks 6, 8 and 9 use skin slot 14, 7 uses
                // slot 13, 12 wraps to the cell width, and other marks wrap values[weight].
                switch (entry.mark) {
                    case (byte) 6:
                    case (byte) 8:
                    case (byte) 9:
                        lineHeight = wrapText(entry.children, entry.values[0], SkinLoader.paints[14], SkinLoader.offsetX[14], SkinLoader.flags[14]);
                        break;
                    case (byte) 7:
                        lineHeight = wrapText(entry.children, entry.values[0], SkinLoader.paints[13], SkinLoader.offsetX[13], SkinLoader.flags[13]);
                        break;
                    case (byte) 12:
                        lineHeight = wrapText(entry.children, entry.values[0], SkinLoader.paints[14], BoardScreen.cellSize.width, SkinLoader.flags[14]);
                        break;
                    default:
                        lineHeight = wrapText(entry.children, entry.values[entry.weight], SkinLoader.paints[14], SkinLoader.offsetX[14], SkinLoader.flags[14]);
                        break;
                }
                entry.lineHeight = lineHeight;
                if (entry.mark != 6) {
                    int line = 0;
                    // children holds line start offsets followed by an end offset, so n+1 offsets
                    // give n rows, each a substring between neighbours.
                    while (line < entry.children.size() - 1) {
                        int start = y + top;
                        SortableEntry row = new SortableEntry();
                        row.rank = entry.rank;
                        // Only the first row shows the label, and only when the group or label
                        // differs from the previous item.
                        if (line == 0 && (entry.index != lastGroup || entry.label.compareTo(lastLabel) != 0)) {
                            row.label = entry.label;
                        }
                        Size area;
                        if (firstLine != 1) {
                            row.mark = (byte) 2;
                            area = BoardScreen.gapCell;
                        } else {
                            row.mark = (byte) 3;
                            area = BoardScreen.nextRect;
                        }
                        y += area.height;
                        List breaks = entry.children;
                        int nextLine = line + 1;
                        char end = (Character) breaks.get(nextLine);
                        if (entry.mark == (byte) 11) {
                            row.values[0] = entry.values[entry.weight].substring(((Character) entry.children.get(line)).charValue(), end)
                                    .replace(IntPair.decode(""), "")
                                    .replace(TextDecoder.decode(""), "");
                        } else {
                            row.values[0] = entry.values[0].substring(((Character) entry.children.get(line)).charValue(), end)
                                    .replace(IntPair.decode(""), "")
                                    .replace(TextDecoder.decode(""), "");
                        }
                        row.startPos = start;
                        row.endPos = y + top - 1;
                        // insertAt advances so rows keep text order after the item or divider.
                        entries.add(insertAt, row);
                        insertAt++;
                        line = nextLine;
                        firstLine = 0;
                    }
                }
                if (entry.mark != 6) {
                    // Footer choice: end of list or a different next group gets mark 4 with
                    // detailBottom height; a next item in the same group gets mark 5 with bottom2Q
                    // height.
                    if (insertAt >= entries.size()) {
                        int start = y + top;
                        y += BoardScreen.detailBottom.height;
                        SortableEntry footer = new SortableEntry();
                        footer.rank = entry.rank;
                        footer.mark = (byte) 4;
                        footer.startPos = start;
                        footer.endPos = y + top - 1;
                        next = insertAt + 1;
                        entries.add(insertAt, footer);
                    } else if (entry.index == ((SortableEntry) entries.get(insertAt)).index) {
                        int start = y + top;
                        y += BoardScreen.bottom2Q.height;
                        SortableEntry footer = new SortableEntry();
                        footer.rank = entry.rank;
                        footer.mark = (byte) 5;
                        footer.startPos = start;
                        footer.endPos = y + top - 1;
                        entries.add(insertAt, footer);
                        next = insertAt + 1;
                    } else {
                        int start = y + top;
                        y += BoardScreen.detailBottom.height;
                        SortableEntry footer = new SortableEntry();
                        footer.rank = entry.rank;
                        footer.mark = (byte) 4;
                        footer.startPos = start;
                        footer.endPos = y + top - 1;
                        entries.add(insertAt, footer);
                        insertAt++;
                        next = insertAt;
                    }
                } else {
                    next = insertAt;
                }
                lastGroup = entry.index;
                // next is decremented because the loop adds 1, so index lands on the first entry
                // after this item's footer.
                next--;
                lastLabel = entry.label;
            }
            // Closing header after the last item, using the same headerHeight as the opening one.
            int start = y + top;
            y += headerHeight;
            SortableEntry last = new SortableEntry();
            last.rank = index;
            last.mark = (byte) 0;
            last.startPos = start;
            last.endPos = y + top;
            entries.add(last);
        } catch (Exception e) {
            // layout keeps whatever was built before the failure
        }
        // Content height is top plus all row heights; after a failure it covers only the rows
        // built so far.
        setContentHeight(y + top);
        resetBounds(ModeFlags.LIST);
    }

    /**
     * Returns the first row whose scrolled span holds lineY, skipping rows with negative startPos;
     * x is not used.
     */
    static int findEntryAt(ModeFlags modeFlags, int x, int lineY) {
        if (stateFlag(modeFlags) != 0) {
            return -1;
        }
        int position = getPosition(modeFlags);
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            SortableEntry sortableEntry = (SortableEntry) entries.get(i);
            if (sortableEntry.startPos >= 0 && lineY >= sortableEntry.startPos + position && lineY <= sortableEntry.endPos + position) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the first row under lineY whose owning item, looked up by rank, has a mark other than
     * 0, 13, 6 or 7, and highlights every row of that item by setting enabled and clearing
     * visible. Every row before the hit is disabled; rows after it are left as they are. dirty
     * records whether a highlight is pending for finishState.
     */
    static int hitTest(int x, int lineY) {
        byte flag = stateFlag(state);
        int hit = -1;
        if (flag == 0) {
            int position = getPosition(state);
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                SortableEntry sortableEntry = (SortableEntry) entries.get(i);
                if (sortableEntry.startPos >= 0) {
                    byte mark = ((SortableEntry) entries.get(sortableEntry.rank)).mark;
                    if (mark != 0 && mark != 13 && mark != 6 && mark != 7 && lineY >= sortableEntry.startPos + position && lineY <= sortableEntry.endPos + position) {
                        int rank = sortableEntry.rank;
                        // Relies on an item's rows sitting contiguously from its own index with
                        // the same rank, as layoutEntries arranges; the run ends at the first row
                        // with another rank.
                        for (int j = rank; ((SortableEntry) entries.get(j)).rank == rank; j++) {
                            ((SortableEntry) entries.get(j)).enabled = true;
                            ((SortableEntry) entries.get(j)).visible = false;
                        }
                        hit = i;
                        break;
                    }
                }
                sortableEntry.enabled = false;
            }
        }
        if (hit >= 0) {
            setDirty(true);
            return hit;
        }
        setDirty(false);
        return hit;
    }

    /**
     * Moves by the y change since the last call, clamped so the position stays within upperBound
     * and lowerBound; e.g. at -50 with lowerBound 0, a change of 80 is cut to 50. Returns the
     * applied change.
     */
    static int dragTo(int x, int y) {
        int limit;
        if (isNonNegative(delta = y - lastY) && currentPosition() + delta > getLowerBound()) {
            limit = getLowerBound();
            delta = limit - currentPosition();
        } else if (isNonPositive(delta) && currentPosition() + delta < getUpperBound()) {
            limit = getUpperBound();
            delta = limit - currentPosition();
        }
        shiftPosition(delta);
        lastPos = x;
        lastY = y;
        return delta;
    }

    /**
     * Zero speed idles. A fling against the one running is ignored; positive speed starts state 2
     * and negative state 1, with friction reset to setScale's default.
     */
    static void startFling(int speed) {
        if (speed == 0) {
            setGestureState((byte) 0);
            return;
        }
        if (getGestureState() == 1 && speed > 0 || getGestureState() == 2 && speed < 0) {
            return;
        }
        if (speed > 0) {
            setGestureState((byte) 2);
        } else {
            setGestureState((byte) 1);
        }
        frameCount = 0;
        velocity = speed;
        friction = frictionDefault;
    }

    /**
     * Only from idle: a position above max or below min starts a bounce (state 5) for updateFling
     * to carry out.
     */
    static void settle() {
        if (getGestureState() != 0) {
            return;
        }
        velocity = 0.0f;
        if (currentPosition() > currentMax()) {
            setGestureState((byte) 5);
            return;
        }
        if (currentPosition() < getMinPosition()) {
            setGestureState((byte) 5);
        }
    }

    /**
     * Runs one fling step, then in state 5 moves back toward the settle range. Speed is (speeds
     * slot, or visibleSize outside LIST) × 100 over duration × 100 / scale in long division,
     * truncating toward zero; e.g. speed 40, flingDuration 20000, scale 1000 gives 4000 / 2000 = 2
     * per step. scale must be nonzero here.
     */
    static void updateFling() {
        updateMotion();
        int currentPosition = currentPosition();
        int position = currentMax();
        float speed;
        if (getGestureState() == (byte) 5) {
            if (currentPosition > position) {
                long distance;
                long duration;
                if (getState() == ModeFlags.LIST) {
                    distance = getSpeed() * 100 * -1;
                    duration = flingDuration;
                } else {
                    distance = getVisibleSize() * 100 * -1;
                    duration = flingDuration * 100L;
                }
                velocity = distance / (duration * 100L / scale);
                // Clamps the last step so the bounce lands exactly on max rather than passing it.
                if (currentPosition + velocity < position) {
                    velocity = position - currentPosition;
                }
            } else if (currentPosition >= getMinPosition()) {
                velocity = 0.0f;
                setGestureState((byte) 0);
            } else {
                long distance2;
                long duration2;
                if (getState() == ModeFlags.LIST) {
                    distance2 = getSpeed() * 100;
                    duration2 = flingDuration;
                } else {
                    distance2 = getVisibleSize() * 100;
                    duration2 = flingDuration * 100L;
                }
                velocity = distance2 / (duration2 * 100L / scale);
                if (currentPosition + velocity > getMinPosition()) {
                    position = getMinPosition();
                    velocity = position - currentPosition;
                }
            }
            speed = velocity;
            if (speed != 0.0f) {
                shiftPosition((int) speed);
            }
        }
    }

    /**
     * For LIST the drag range runs from upperBound, 5 short of the content end, to lowerBound =
     * trailOffset, and the settle range from minPositions to 0. E.g. content 1500, end 100, trail
     * 800: drag -1395 to 800, settle -600 to 0; if the content fits, min is 0 too. Other modes
     * keep their old bounds.
     */
    static void resetBounds(ModeFlags state1) {
        switch (state1) {
            case LIST:
                upperBounds[indexOf(state1)] = (contentHeight - computeEndFor(state1) - 5) * -1;
                lowerBounds[indexOf(state1)] = getTrailOffset();
                if (getTrailOffset() + computeEndFor(state1) >= contentHeight) {
                    minPositions[indexOf(state1)] = 0;
                } else {
                    minPositions[indexOf(state1)] = (getTrailOffset() + computeEndFor(state1)) - contentHeight;
                }
                maxPositions[indexOf(state1)] = 0;
                return;
            default:
                return;
        }
    }

    static byte getGestureState() {
        return gestureState;
    }

    static ModeFlags getState() {
        return state;
    }

    static void endState(ModeFlags modeFlags) {
        finishState(modeFlags);
    }

    static void resetPosition() {
        positions[indexOf(state)] = stateBase(stateFlag(state));
    }

    static void resetPositionFor(ModeFlags modeFlags) {
        positions[indexOf(modeFlags)] = stateBase(stateFlag(modeFlags));
    }

    /**
     * Also resets both frictions to 1 - scale × 0.04 / flingDuration, e.g. scale 1000 and
     * flingDuration 20000 give 0.998.
     */
    static void setScale(int newScale) {
        scale = newScale;
        friction = frictionDefault = 1.0f - scale * 0.04f / flingDuration;
    }

    static void addOffset(int delta2) {
        accumulatedOffset += delta2;
    }

    static void shiftPosition(int delta2) {
        positions[indexOf(state)] += delta2;
    }

    static int getLowerBound() {
        return lowerBounds[indexOf(state)];
    }

    static int getUpperBound() {
        return upperBounds[indexOf(state)];
    }

    static int getMinPosition() {
        return minPositions[indexOf(state)];
    }

    static int currentMax() {
        return maxPositions[indexOf(state)];
    }

    static int getBasePosition() {
        return basePositions[indexOf(state)];
    }

    static int getBasePosition(ModeFlags modeFlags) {
        return basePositions[indexOf(modeFlags)];
    }

    static int getPosition() {
        return positions[indexOf(state)];
    }

    static int getPosition(ModeFlags modeFlags) {
        return positions[indexOf(modeFlags)];
    }

    static int currentPosition() {
        return positions[indexOf(state)];
    }

    static int currentSize() {
        return sizes[indexOf(state)];
    }

    static int sizeFor(ModeFlags modeFlags) {
        return sizes[indexOf(modeFlags)];
    }

    static int getSpeed() {
        return speeds[indexOf(state)];
    }

    static int getVisibleSize() {
        return visibleSize;
    }

    static int getTrailOffset() {
        return trailOffset;
    }

    static int getLastPos() {
        return lastPos;
    }

    static int getLastY() {
        return lastY;
    }

    static int accumulatedValue() {
        return accumulatedOffset;
    }

    /**
     * Copies sizes[off] into accumulatedOffset; sizes has one slot after init, so only 0 is in
     * range.
     */
    static void setOffset(int off) {
        accumulatedOffset = sizeAt(off);
    }

    static int offsetFor(int i) {
        return sizeAt(i) + scrollOffset;
    }

    static int accumulatedCopy() {
        return accumulatedOffset;
    }

    static int offsetOf(ModeFlags state1) {
        return sizeOf(stateFlag(state1)) + scrollOffset;
    }

    static int currentOffset() {
        return sizeOf(stateFlag(state)) + scrollOffset;
    }

    /**
     * In LIST only, the summed differences telescope to newest minus oldest x in the window; past
     * moveThreshold that total is split over sampleCount. E.g. samples 10, 30, 70 with sampleCount
     * 3 and threshold 20 give 60 / 3 = 20; other modes give 0.
     */
    static int computeDelta() {
        switch (state) {
            case LIST: {
                int previous = posHistory.size() > 0 ? ((Integer) posHistory.get(0)).intValue() : 0;
                int i = 1;
                int total = 0;
                while (i < posHistory.size()) {
                    int value = (Integer) posHistory.get(i);
                    total += value - previous;
                    i++;
                    previous = value;
                }
                if (Math.abs(total) > moveThreshold) {
                    return total / sampleCount;
                }
                break;
            }
            default:
                break;
        }
        return 0;
    }

    /**
     * Same telescoped total for y, scaled in int arithmetic as total × scale × 3 / flingDuration /
     * 2; e.g. 200 px, scale 1000, flingDuration 20000 gives 15. Above minVelocity it is divided by
     * sampleCount (15 / 3 = 5) and doubled when the raw speed reaches maxVelocity.
     */
    static int computeVelocity() {
        switch (state) {
            case LIST: {
                int previous = posQueue.size() > 0 ? ((Integer) posQueue.get(0)).intValue() : 0;
                int i = 1;
                int total = 0;
                while (i < posQueue.size()) {
                    int value = (Integer) posQueue.get(i);
                    total += value - previous;
                    i++;
                    previous = value;
                }
                int speed = total * (int) scale * 3 / (int) flingDuration / 2;
                if (Math.abs(speed) > minVelocity) {
                    int step = speed / sampleCount;
                    return Math.abs(speed) >= maxVelocity ? step * 2 : step;
                }
                break;
            }
            default:
                break;
        }
        return 0;
    }

    /**
     * Appends the latest x and y and drops the oldest beyond sampleCount. A pending highlight is
     * cleared once the window shows enough movement to count as a drag or fling.
     */
    static void recordSample() {
        posHistory.add(lastPos);
        if (posHistory.size() > sampleCount) {
            posHistory.remove(0);
        }
        posQueue.add(lastY);
        if (posQueue.size() > sampleCount) {
            posQueue.remove(0);
        }
        if (isDirty() && (computeDelta() != 0 || computeVelocity() != 0)) {
            finishCurrentState();
        }
    }

    static boolean canScrollBack() {
        return getPosition() <= computeEnd();
    }

    private static int indexOf(ModeFlags modeFlags) {
        return stateFlag(modeFlags);
    }

    static int sizeAt(int i) {
        return sizes[i];
    }

    static boolean isDirty() {
        return dirty;
    }

    /**
     * Language flags 0 and 1 select the US collator; any other flag leaves collator as it was,
     * which is null if setLocale never ran.
     */
    static void initLocale() {
        switch (AppSettings.languageFlag) {
            case (byte) 0:
            case (byte) 1:
                setLocale(Locale.US);
                return;
            default:
                return;
        }
    }

    static void setLocale(Locale locale) {
        collator = Collator.getInstance(locale);
        // Strength 1 is Collator.SECONDARY: case and other tertiary differences are ignored, while
        // accents still count.
        collator.setStrength(1);
    }

    // Fills output with the start offsets of each wrapped line of text and returns the line height.
    public static int wrapText(List<Character> output, String text, Paint paint, int width, boolean multiLine) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Line height spans from the font's top to its descent, both taken as magnitudes.
        int lineHeight = (int) (Math.abs(fontMetrics.top) + Math.abs(fontMetrics.descent));
        // Offsets are stored as char, so they only hold positions below 65536; a 0 start offset is
        // appended first, and empty text yields 0, 0, one empty line.
        Character zero = '\0';
        output.add(zero);
        if (text.length() <= 0) {
            output.add(zero);
            return lineHeight;
        }
        char[] single = new char[1];
        int length = text.length();
        int pos = 0;
        int lineStart = 0;
        float lineWidth = 0.0F;
        float wordWidth = 0.0F;
        int wordStart = 0;
        int inWord = 0;
        for (; pos < length; pos++) {
            char c = text.charAt(pos);
            // A newline where a line has just begun after a non-newline character replaces that
            // line's start offset instead of adding an empty line; otherwise it starts a new line
            // after itself. Single-line mode stops at the first newline.
            if (c == '\n') {
                int prev = pos - 1;
                if (lineStart == pos && prev >= 0 && text.charAt(prev) != '\n') {
                    lineStart = pos + 1;
                    output.set(output.size() - 1, (char) lineStart);
                } else {
                    lineStart = pos + 1;
                    output.add(Character.valueOf((char) lineStart));
                }
                if (!multiLine) {
                    pos++;
                    break;
                }
                wordStart = lineStart;
                lineWidth = 0.0F;
                wordWidth = 0.0F;
                inWord = 0;
            } else if (c != '\r') {
                boolean separator = isSeparator(c);
                if (!separator) {
                    inWord = 1;
                }
                single[0] = c;
                float charWidth = paint.measureText(single, 0, 1);
                lineWidth += charWidth;
                // While the line fits, a separator after word characters marks the next position
                // as the break point for a word wrap.
                if (lineWidth <= width) {
                    if (multiLine && separator && inWord == 1) {
                        wordStart = pos + 1;
                        wordWidth = 0.0F;
                    }
                    wordWidth += charWidth;
                } else {
                    wordWidth += charWidth;
                    // A single character wider than the width on an otherwise empty line gets a
                    // line of its own.
                    if (pos == wordStart && lineStart == wordStart) {
                        lineStart = pos + 1;
                        output.add(Character.valueOf((char) lineStart));
                        if (!multiLine) {
                            pos = lineStart;
                            break;
                        }
                        wordStart = lineStart;
                        lineWidth = 0.0F;
                        wordWidth = 0.0F;
                        inWord = 0;
                    } else {
                        // In multi-line mode, overflowing mid-word with an earlier break point
                        // moves the whole current word to a new line starting at wordStart,
                        // already holding the word's width.
                        if (multiLine && lineStart != wordStart && !isSeparator(text.charAt(pos - 1)) && !separator) {
                            output.add(Character.valueOf((char) wordStart));
                            lineWidth = wordWidth;
                            lineStart = wordStart;
                        } else {
                            // Otherwise the break falls at the overflowing character, which begins
                            // the next line; an overflowing space adds no break and leaves
                            // lineWidth over the limit.
                            inWord = separator ? 0 : 1;
                            if (c != ' ') {
                                output.add(Character.valueOf((char) pos));
                                lineStart = pos;
                                wordStart = lineStart;
                                wordWidth = charWidth;
                            } else {
                                charWidth = lineWidth;
                            }
                            lineWidth = charWidth;
                        }
                        // Single-line mode keeps only the text up to the first break.
                        if (!multiLine) {
                            break;
                        }
                    }
                }
            }
        }
        // Closes the last line with an end offset unless it is empty, so consecutive pairs in
        // output bound each line.
        if (pos != lineStart) {
            output.add(Character.valueOf((char) pos));
        }
        return lineHeight;
    }
}
