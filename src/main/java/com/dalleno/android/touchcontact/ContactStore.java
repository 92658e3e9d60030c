/*
 * Keeps the state of the main contact view, and the steps that change it, in static fields only.
 * The current command sits on a stack of at most sixteen earlier ones; switchTo, resetState and
 * applyCommand move between them, and resolveCommand finds the screen beneath a popup. The node
 * index (items, whose nodes start at position 2) feeds the tree and flat lists built by rebuild,
 * while reloadRecords reads contacts from the provider, sorts them and lays them out as rows. The
 * sizes come from layoutSizes, scaled from a view 480 wide, and layoutRows and initIcons read
 * them.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.render.ScrollEngine;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

// The state of the main view: the current command and the commands beneath it, the lists it shows,
// their scroll offsets, the layout sizes, and the canvases and bitmaps it is drawn with.
final class ContactStore {
    static final int EVENT_EDIT = 1;
    static final int EVENT_VIEW = 2;
    // the separator between the segments of a node's path key and display path
    static final char SEPARATOR = '\0';

    // ---- the current command and its stack ----
    private static CommandType state = CommandType.IDLE;
    /**
     * The commands under the current one, oldest at index 0 and the top at the end.
     */
    private static final List<CommandType> stack = new ArrayList<>();
    /**
     * The bound remember keeps the stack to.
     */
    private static final int MAX_DEPTH = 16;
    /**
     * Set by commit and switchTo when they change the current command; only applyCommand and
     * trimStack clear it.
     */
    private static boolean stackDirty;
    /**
     * Stays UNSET until setLastCommand or commitNavigation stores a command; while it is UNSET,
     * getDefaultMode answers MAIN.
     */
    private static CommandType lastCommand = CommandType.UNSET;
    /**
     * A command waiting to become current: prepareCommand sets it, applyPending consumes it and
     * applyCommand drops it. It is null when none waits.
     */
    private static CommandType pending;
    /**
     * What focusedCommand returns; only setFocus changes it.
     */
    private static CommandType focused = CommandType.MAIN;
    /**
     * Written by resetPhase and setStateValue alike.
     */
    private static int phase;

    // ---- the index and the lists ----
    static final AttachmentList items = new AttachmentList();
    // the nodes are also read by index under these names
    static final List itemStates = items;
    /**
     * items, itemStates and itemMap are one list object under three names, so a change made
     * through any of them shows through all.
     */
    static final List itemMap = items;
    /**
     * contacts is also reached as records and contactRecords, so sorting records in reloadRecords
     * reorders contacts itself.
     */
    static final ArrayList<ContactRecord4> contacts = new ArrayList<>();
    static final List records = contacts;
    static final List contactRecords = contacts;
    /**
     * intervals and contactRows are one list: the IntervalItem rows built by layoutRows, which
     * listFor gives for MAIN and CONTACTS.
     */
    static final List intervals = new ArrayList();
    static final List contactRows = intervals;
    /**
     * The list listFor falls back to for any command it does not match.
     */
    static final List itemList = new ArrayList();
    /**
     * The top-level nodes; rebuild refills this list, and indexNode adds a node only if it is not
     * already there.
     */
    static final List treeEntries = new ArrayList();
    /**
     * Every node from position 2 of items on, in index order; rebuild stores each node's place
     * here in node.position.
     */
    static final List flatEntries = new ArrayList();
    /**
     * The rows listFor gives for SETTINGS.
     */
    static final List sortedEntries = new ArrayList();
    /**
     * While this list holds any row, FAVORITE shows these rows instead of itemStates.
     */
    static final List largeItems = new ArrayList();
    /**
     * detailRows, tagRows, accountItems and accountNodes are the rows listFor gives for DETAIL,
     * GROUP and INFO, and for SEARCH and ACCOUNT alike.
     */
    static final List detailRows = new ArrayList();
    static final List tagRows = new ArrayList();
    static final List accountItems = new ArrayList();
    static final List accountNodes = new ArrayList();
    static final List accountDetails = new ArrayList();
    static final List groupNodes = new ArrayList();
    static final List historyDetails = new ArrayList();
    /**
     * The rows of HISTORY; clearHistory empties this list together with historyEntries,
     * historyDetails and historyList.
     */
    static final List historyItems = new ArrayList();
    static final List visibleRows = new ArrayList();
    static final List detailFields = new ArrayList();
    static final List tagFields = new ArrayList();
    static final List firstTabItems = new ArrayList();
    static final List secondTabItems = new ArrayList();
    static final List thirdTabItems = new ArrayList();
    static final List fifthTabItems = new ArrayList();
    static final List mainMenuItems = new ArrayList();
    static final List viewMenuItems = new ArrayList();
    static final List sortMenuItems = new ArrayList();
    static final List filterMenuItems = new ArrayList();
    static final List contactEntries = new ArrayList();
    /**
     * The second store: getStore returns this list for any argument other than 0.
     */
    static final ArrayList<HistoryEntry> historyEntries = new ArrayList<>();
    static final List history = new ArrayList();
    static final List historyList = new ArrayList();
    static final List entries = new ArrayList();
    static final List folderList = new ArrayList();
    static final ContactEntry3 sectionList = new ContactEntry3(true);
    /**
     * Maps an upper-cased path key to a node index (an Integer) and is filled by registerNode; a
     * later node with the same key replaces the earlier one.
     */
    private static final HashMap nodeKeys = new HashMap();
    /**
     * The last position in flatEntries after rebuild, and -1 while flatEntries is empty.
     */
    static int lastFlatIndex = -1;
    static Timeline timeline;
    static WordList wordList;
    /**
     * Made once by prepare, and only when the service is running.
     */
    static BackgroundWorker storeState;

    // ---- flags and counters ----
    static boolean rebuiltFlag;
    /**
     * Set by registerNode each time a node is registered.
     */
    static boolean indexChanged;
    /**
     * Set by refresh and notifyEvent and cleared by flush.
     */
    static boolean changed;
    /**
     * Set by reload, and by dispatch when asked to draw; flushChanges flushes while this flag or
     * changed is set.
     */
    static boolean dirty;
    static boolean resultReady;
    static int pendingCount;
    static int updateCount;
    static int transitionCounter;
    static char pendingCode;
    static char navDepth;
    static char selectedDepth;
    static int minLevel;
    /**
     * False after prepare and closeStore, and true after either load.
     */
    private static boolean loaded;
    /**
     * The value isLocked reports.
     */
    private static boolean busy;

    // ---- comparing names ----
    static Collator collator;
    /**
     * collator, nameComparator and sortComparator all point to one Collator, so the strength set
     * in setLocale holds for each of them.
     */
    static Collator nameComparator;
    static Collator sortComparator;

    static {
        // Runs when the class loads, so all three collators are set before any sort.
        setLocale(Locale.getDefault());
    }

    // ---- scrolling ----
    private static final int[] offsets = new int[CommandType.values().length];
    /**
     * The first y of the current touch, taken by setTouch; it is -1 before any touch.
     */
    static int touchStartY = -1;
    /**
     * The latest y from setTouch; while it is negative, the next setTouch starts a new gesture.
     */
    static int touchY = -1;
    /**
     * The y at the previous move: computeDelta measures from it and then moves it up to touchY.
     */
    private static int lastTouchY = -1;

    // ---- sizes ----
    static final Size viewport = new Size();
    /**
     * The size initIcons copies into viewport when viewport has no positive width or height.
     */
    static final Size surfaceState = new Size();
    static final Size layout = new Size();
    static final Size canvasSize = new Size();
    static final Size contentArea = new Size();
    /**
     * The list area. getViewWidth and getViewHeight read it, and while its width is not positive,
     * layoutSizes derives it from the viewport.
     */
    static final Size contentSize = new Size();
    static final Size headerArea = new Size();
    static final Size titleBar = new Size();
    static final Size titleBarSize = new Size();
    static final Size buttonBar = new Size();
    static final Size menuItem = new Size();
    static final Size menuIconSize = new Size();
    static final Size headerSize = new Size();
    static final Size footerSize = new Size();
    static final Size headerOffset = new Size();
    static final Size maxHeight = new Size();
    static final Size rowSize = new Size();
    static final Size rowMetrics = new Size();
    static final Size backButtonSize = new Size();
    static final Size sepSize = new Size();
    static final Size indentSize = new Size();
    static final Size indentWideSize = new Size();
    static final Size cellSize = new Size();
    static final Size itemSize = new Size();
    static final Size spacerSize = new Size();
    static final Size photoSize = new Size();
    static final Size thumbnailSize = new Size();
    static final Size iconSize = new Size();
    static final Size detailIconSize = new Size();
    static final Size tagIconSize = new Size();
    static final Size groupSize = new Size();
    static final Size sectionSize = new Size();
    static final Size groupHeaderSize = new Size();
    static final Size badgeSize = new Size();
    static final Size navSize = new Size();
    static final Size selectSize = new Size();
    static final Size keySize = new Size();
    static final Size toggleSize = new Size();
    static final Size tileSize = new Size();
    static final Size markSize = new Size();
    static final Size wideMarkSize = new Size();
    static final Size fullMarkSize = new Size();
    static final Size lineSize = new Size();
    static final Size okButtonSize = new Size();
    static final Size cancelButtonSize = new Size();
    static final Size pressedButtonSize = new Size();
    static final Size padding = new Size();
    /**
     * itemMetrics and the other Extents carry one length each, filled at the end of layoutSizes.
     */
    static final Extent itemMetrics = new Extent();
    static final Extent groupMetrics = new Extent();
    static final Extent viewportMetrics = new Extent();
    static final Extent topMetrics = new Extent();
    static final Extent bottomMetrics = new Extent();
    /**
     * Its stride is the thumbnail height, set by layoutSizes.
     */
    static final ThumbnailConfig config = new ThumbnailConfig();
    // the text inset of the title bar
    static int x;
    /**
     * The screen y of the list area's top; layoutRows starts the first row here.
     */
    private static int contentTop;

    // ---- canvases and bitmaps ----
    static Canvas mainCanvas;
    /**
     * headerCanvas draws into backgroundBitmap, which is the size of the viewport; initIcons also
     * points screenBuffer at this same canvas.
     */
    static Canvas headerCanvas;
    static Canvas screenBuffer;
    /**
     * shadowCanvas draws into checkedBitmap, which is the size of one photo.
     */
    static Canvas shadowCanvas;
    /**
     * Set only by resetListCanvas, over listBitmap.
     */
    static Canvas listCanvas;
    /**
     * overlayCanvas draws into overlayBitmap, and panelSurface into panelBitmap, which is two
     * viewports wide.
     */
    static Canvas overlayCanvas;
    static Canvas panelSurface;
    static Canvas canvas;
    /**
     * frameBitmap holds two list columns side by side, so it is two content widths wide;
     * mainCanvas draws into it.
     */
    static Bitmap frameBitmap;
    static Bitmap backgroundBitmap;
    static Bitmap checkedBitmap;
    static Bitmap bitmapBuffer;
    private static Bitmap listBitmap;
    private static Bitmap overlayBitmap;
    private static Bitmap panelBitmap;
    static Bitmap emptyBitmap;
    static Bitmap placeholderBitmap;
    static Bitmap fallbackPhoto;
    static Bitmap checkBitmap;
    static Bitmap selectedBg;
    static Bitmap highlightBg;
    static Bitmap normalBg;
    static Bitmap badgeBitmap;
    static Bitmap badgeBubble;
    static Bitmap badgeFrame;
    static Bitmap defaultIcon;
    static Bitmap headerBitmap;
    static Bitmap separatorBitmap;
    static Bitmap tileBitmap;
    static Bitmap titleBarBg;
    static Bitmap backButton;
    static Bitmap indentBg;
    static Bitmap indentBgWide;
    static Bitmap groupRowBg;
    static Bitmap sectionSel;
    static Bitmap tabIndicator;
    static Bitmap linkIcon;
    static Bitmap iconA;
    static Bitmap iconB;
    static Bitmap iconC;
    static Bitmap iconD;
    static final Bitmap[] iconSet = new Bitmap[31];
    static Bitmap tab1On;
    static Bitmap tab1Off;
    static Bitmap tab2On;
    static Bitmap tab2Off;
    static Bitmap tab3On;
    static Bitmap tab3Off;
    static Bitmap tab4On;
    static Bitmap tab4Off;
    static Bitmap tab4Account;
    static Bitmap tab5On;
    static Bitmap tab5Off;
    static Bitmap selectIcon;
    static Bitmap selectIconActive;
    static Bitmap selectIconIdle;
    static Bitmap markOff;
    static Bitmap markAltBitmap;
    static Bitmap markAltOn;
    static Bitmap wideMark;
    static Bitmap wideMarkAlt;
    static Bitmap wideMarkOn;
    static Bitmap fullMark;
    static Bitmap fullMarkAlt;
    static Bitmap fullMarkOn;
    static Bitmap checkedOn;
    static Bitmap toggleActive;
    static Bitmap toggleIdle;
    static Bitmap kbMark;
    static Bitmap keyActive;
    static Bitmap keyIdle;
    static Bitmap okButtonBitmap;
    static Bitmap cancelButtonBitmap;
    static Bitmap pressedButtonBitmap;
    static Bitmap headerBackground;
    static Bitmap rowBackground;
    static Bitmap footerBackground;

    /**
     * No instances are made, since every member is static.
     */
    private ContactStore() {
    }

    // ======== the current command ========

    static CommandType currentCommand() {
        // This getter and the eight after it all return state as it is; none of them looks at the
        // stack or at pending.
        return state;
    }

    static CommandType getCommand() {
        return state;
    }

    static CommandType getCurrentState() {
        return state;
    }

    static CommandType getCommandType() {
        return state;
    }

    static CommandType currentCommandType() {
        return state;
    }

    static CommandType currentState() {
        return state;
    }

    static CommandType getCurrentCommand() {
        return state;
    }

    static CommandType getState() {
        return state;
    }

    static CommandType getMode() {
        return state;
    }

    static void setState(CommandType command) {
        // setState, setCommand and replaceState overwrite state without touching the stack or
        // stackDirty, so the command they replace is not kept.
        state = command;
    }

    static void setCommand(CommandType command) {
        state = command;
    }

    static void replaceState(CommandType command) {
        state = command;
    }

    // the current command goes on the stack and the given one takes its place
    static void pushState(CommandType command) {
        // The old command is saved before it is overwritten; the other order would push the new
        // command instead.
        remember(state);
        state = command;
    }

    // drops the stack down to the given depth
    static void pushState(int depth) {
        // The current command is not touched. A depth at or above the size leaves the stack as it
        // is, and 0 empties it; for example, [MAIN, CONTACT, DETAIL] with depth 1 becomes [MAIN].
        while (stack.size() > depth) {
            stack.remove(stack.size() - 1);
        }
    }

    static void push(CommandType command) {
        // Stores the command beneath the current one without changing state.
        remember(command);
    }

    // the oldest commands fall off a full stack
    private static void remember(CommandType command) {
        // With 16 entries the size stays 16: one entry is removed from index 0 and one is added at
        // the end.
        if (stack.size() >= MAX_DEPTH) {
            stack.remove(0);
        }
        stack.add(command);
    }

    static void commit(CommandType command) {
        // Replaces state without saving the old command, yet marks the stack as changed.
        state = command;
        stackDirty = true;
    }

    // makes the command current; returns the command that was current before
    static CommandType switchTo(CommandType command) {
        CommandType previous = state;
        // Asking for the command already current pushes nothing and leaves stackDirty alone. For
        // example, with state MAIN, switchTo(CONTACT) pushes MAIN, makes CONTACT current and
        // returns MAIN.
        if (previous != command) {
            remember(previous);
            state = command;
            stackDirty = true;
        }
        return previous;
    }

    // leaves the given state for the one beneath it
    static void resetState(CommandType command) {
        // A call that names any command other than the current one does nothing, so only the
        // current command can leave.
        if (state != command) {
            return;
        }
        // The top of the stack is popped back into state, and an empty stack leaves IDLE.
        state = stack.isEmpty() ? CommandType.IDLE : stack.remove(stack.size() - 1);
    }

    static void applyCommand(CommandType command) {
        // A fresh start: the stack, the dirty flag and the pending command are all cleared before
        // state is set.
        stack.clear();
        stackDirty = false;
        pending = null;
        state = command;
    }

    static boolean isStackDirty() {
        return stackDirty;
    }

    // keeps only the screens on the stack, each once
    static void trimStack() {
        // Keeps the order and the first occurrence of each screen; for example, [MAIN, EDITOR,
        // CONTACT, MAIN] becomes [MAIN, CONTACT], since EDITOR is not a screen.
        List<CommandType> kept = new ArrayList<>();
        for (int i = 0; i < stack.size(); i++) {
            CommandType command = stack.get(i);
            if (isScreen(command) && !kept.contains(command)) {
                kept.add(command);
            }
        }
        stack.clear();
        stack.addAll(kept);
        stackDirty = false;
    }

    // the screen the current command rests on: the current one, else the nearest on the stack, else the given one
    static CommandType resolveCommand(CommandType fallback) {
        if (isScreen(state)) {
            return state;
        }
        // The stack is searched from its top (the end) down, so the screen pushed most recently
        // wins.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (isScreen(stack.get(i))) {
                return stack.get(i);
            }
        }
        return fallback;
    }

    static CommandType resolveMode() {
        // The fallback is lastCommand, or MAIN while lastCommand is UNSET.
        return resolveCommand(getDefaultMode());
    }

    static CommandType mapMode(CommandType command) {
        return resolveCommand(command);
    }

    static CommandType getDefaultMode() {
        return lastCommand == CommandType.UNSET ? CommandType.MAIN : lastCommand;
    }

    // the command the given number of steps down the stack
    static CommandType getModeAt(int index) {
        // Index 0 is the top. For example, with [MAIN, CONTACT], 0 gives CONTACT, 1 gives MAIN and
        // 2 falls back to getDefaultMode. The index must not be negative, or position passes the
        // end and get throws.
        int position = stack.size() - 1 - index;
        if (position >= 0) {
            return stack.get(position);
        }
        return getDefaultMode();
    }

    static CommandType modeByIndex(int index) {
        return getModeAt(index);
    }

    static void setLastCommand(CommandType command) {
        lastCommand = command;
    }

    static void commitNavigation() {
        // lastCommand becomes the screen the current command rests on; when no screen is found,
        // lastCommand keeps its value.
        lastCommand = resolveCommand(lastCommand);
    }

    static void prepareCommand(CommandType command) {
        pending = command;
    }

    static CommandType pendingCommand() {
        return pending;
    }

    static CommandType nextCommand(CommandType fallback) {
        // pending is not consumed here.
        return pending != null ? pending : fallback;
    }

    static void applyPending() {
        // Going through switchTo pushes the current command, so resetState on the pending command
        // later returns to it; pending is cleared afterwards.
        if (pending != null) {
            switchTo(pending);
            pending = null;
        }
    }

    // the first of the given commands that is current or on the stack, else the current command
    static CommandType selectCommand(CommandType[] commands) {
        // Priority follows the array order, not the depth on the stack; an empty array gives
        // state.
        for (int i = 0; i < commands.length; i++) {
            if (state == commands[i] || stack.contains(commands[i])) {
                return commands[i];
            }
        }
        return state;
    }

    static boolean containsCommand(CommandType[] commands, CommandType command) {
        for (int i = 0; i < commands.length; i++) {
            // Enum constants are compared by identity.
            if (commands[i] == command) {
                return true;
            }
        }
        return false;
    }

    // the screen a command belongs to
    static CommandType parentOf(CommandType command) {
        // Commands not listed, IDLE and UNSET among them, belong to MAIN; SEARCH counts as an
        // ACCOUNT command.
        switch (command) {
            case ACCOUNT:
            case SEARCH:
            case ACCOUNTS:
            case ACCOUNT_LIST:
            case ACCOUNT_POPUP:
                return CommandType.ACCOUNT;
            case CONTACT:
            case CONTACTS:
            case OPEN_CONTACT:
            case DETAIL:
            case EDITOR:
            case PHONES:
            case EMAILS:
            case ADDRESSES:
            case DATES:
            case NOTES:
                return CommandType.CONTACT;
            case GROUP:
            case TAGS:
                return CommandType.GROUP;
            default:
                return CommandType.MAIN;
        }
    }

    static CommandType focusedCommand() {
        return focused;
    }

    static void setFocus(int index, CommandType command) {
        focused = command;
    }

    static void resetPhase(int value) {
        phase = value;
    }

    static void setStateValue(int value) {
        phase = value;
    }

    private static boolean isScreen(CommandType command) {
        // Twelve commands count as screens. The rest, such as EDITOR or ACCOUNT_POPUP, are dropped
        // by trimStack and passed over by resolveCommand.
        switch (command) {
            case MAIN:
            case CONTACT:
            case CONTACTS:
            case GROUP:
            case SEARCH:
            case ACCOUNT:
            case SETTINGS:
            case PROGRESS:
            case HISTORY:
            case DETAIL:
            case FAVORITE:
            case INFO:
                return true;
            default:
                return false;
        }
    }

    // ======== scrolling ========

    // the scroll offset of a list: 0 at its top, negative when scrolled down
    static int getOffset(CommandType type) {
        // There is one slot per CommandType ordinal, and the array is sized from values(), so each
        // command has its own offset.
        return offsets[type.ordinal()];
    }

    static void resetLayout(CommandType type) {
        // Puts that list back at its top.
        offsets[type.ordinal()] = 0;
    }

    // how far the list is scrolled
    static int getStart(CommandType type) {
        int offset = getOffset(type);
        // For example, an offset of -120 gives 120, and 0 or a positive offset gives 0.
        return offset < 0 ? -offset : 0;
    }

    static int getPadding(CommandType type) {
        // Returns the raw offset, sign included.
        return getOffset(type);
    }

    // the top of the list area
    static int getSectionSize(CommandType type) {
        // The same contentTop for every type.
        return contentTop;
    }

    // the bottom of the list area
    static int getLimit() {
        // contentTop plus the height of the list area.
        return contentTop + getViewHeight();
    }

    static void setTouch(int x, int y) {
        // A new gesture seeds both the start and the previous y, so the first computeDelta after
        // it returns 0.
        if (touchY < 0) {
            touchStartY = y;
            lastTouchY = y;
        } else {
            // Later calls keep the old y as the previous one.
            lastTouchY = touchY;
        }
        touchY = y;
    }

    // the distance of the last move; the list of the current command follows it
    static int computeDelta() {
        if (touchY < 0 || lastTouchY < 0) {
            // Returns 0 until setTouch has run.
            return 0;
        }
        int delta = touchY - lastTouchY;
        // Moved up at once, so a second call with no new touch returns 0.
        lastTouchY = touchY;
        if (delta != 0) {
            CommandType type = state;
            int offset = getOffset(type) + delta;
            // lowest is the offset that puts the last row at the bottom of the list area. For
            // example, a height of 600 with rows totalling 1000 gives -400, and -380 moved by -50
            // stops at -400.
            int lowest = getViewHeight() - computeHeight(type);
            if (offset < lowest) {
                offset = lowest;
            }
            // This check comes last, so a list shorter than its area, where lowest is positive,
            // stays at 0.
            if (offset > 0) {
                offset = 0;
            }
            offsets[type.ordinal()] = offset;
        }
        return delta;
    }

    // the height of the rows of a list
    static int computeHeight(CommandType type) {
        List list = listFor(type);
        int height = 0;
        for (int i = 0; i < list.size(); i++) {
            Object row = list.get(i);
            // Rows that are not ItemState2 count as kind 0.
            byte kind = row instanceof ItemState2 ? ((ItemState2) row).kind : 0;
            // Kind 1 rows are cellSize high and all others are itemSize high; at width 480, one
            // kind 1 row and two others give 28 + 64 + 64 = 156.
            height += kind == 1 ? cellSize.height : itemSize.height;
        }
        return height;
    }

    private static List listFor(CommandType type) {
        // MAIN and CONTACTS share intervals, and FAVORITE picks largeItems whenever it holds a
        // row.
        switch (type) {
            case MAIN:
            case CONTACTS:
                return intervals;
            case SETTINGS:
                return sortedEntries;
            case DETAIL:
                return detailRows;
            case GROUP:
                return tagRows;
            case FAVORITE:
                return usesLargeLayout() ? largeItems : itemStates;
            case INFO:
                return accountItems;
            case HISTORY:
                return historyItems;
            case SEARCH:
            case ACCOUNT:
                return accountNodes;
            default:
                return itemList;
        }
    }

    // the index of the row of a list (rows span index..end) that holds the position, or -1
    static int findIndex(List list, int position, int base) {
        // The rows must be ItemState2, sorted by index, with ranges that do not overlap. Both ends
        // are inclusive and are shifted by base.
        int low = 0;
        int high = list.size() - 1;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even when the addition overflows int.
            int middle = (low + high) >>> 1;
            ItemState2 row = (ItemState2) list.get(middle);
            // For example, with rows 0..63 and 64..127, base 0 and position 70, row 0 ends below
            // 70, so low becomes 1, and row 1 holds the position.
            if (row.end - base < position) {
                low = middle + 1;
            } else if (row.index - base > position) {
                high = middle - 1;
            } else {
                return middle;
            }
        }
        return -1;
    }

    static int findIndex(CommandType type, int start, int sectionTop) {
        // start is matched against the rows of the command's list, shifted by sectionTop.
        return findIndex(listFor(type), start, sectionTop);
    }

    // the x of the first or second column of the list canvas, where the two lists of a change of screen are drawn
    static int getSlotOffset(int slot) {
        // Slot 0 or below gives 0, and any other slot gives the content width; frameBitmap is two
        // content widths wide to fit both.
        return slot <= 0 ? 0 : contentSize.width;
    }

    // ======== sizes ========

    static int getViewHeight() {
        return contentSize.height;
    }

    static int getViewWidth() {
        return contentSize.width;
    }

    static int getScreenHeight() {
        return viewport.height;
    }

    static int getScreenWidth() {
        return viewport.width;
    }

    // the x the shown part of the list canvas starts at: its first column
    static int getMarginTop() {
        // Asks for slot 0, so this always returns 0.
        return getSlotOffset(0);
    }

    static int getSpacing() {
        // The title inset: padding.width, as layoutSizes sets it.
        return x;
    }

    static int getTitleY() {
        // Centres a badge in a group header; at width 480 this is (72 - 48) / 2 = 12.
        return (groupHeaderSize.height - badgeSize.height) / 2;
    }

    static void setContentBounds(int left, int top, int width, int height) {
        // contentSize is set before layoutSizes, so a positive width stops layoutSizes from
        // deriving its own; layoutRows then places the rows from the new top with the new
        // itemSize.
        contentTop = top;
        contentSize.set(width, height);
        contentArea.set(width, height);
        layoutSizes();
        layoutRows();
    }

    // the sizes of the rows, bars and marks, in proportion to a view 480 wide
    private static void layoutSizes() {
        int width = viewport.width;
        // For example, a viewport 720 wide gives a unit of 1.5, a title bar 72 high and rows 84
        // high.
        float unit = width / 480f;
        titleBar.set(width, scale(48, unit));
        titleBarSize.set(width, titleBar.height);
        // A fifth of the width, like buttonBar below.
        rowSize.set(width / 5, scale(56, unit));
        // the screen's canvas: the title bar at its top, the tab strip (as high as a row) at its foot
        headerSize.set(width, viewport.height);
        buttonBar.set(width / 5, scale(56, unit));
        // Runs only when no content bounds have been set; for example, 480 by 800 gives a list
        // area 800 - 48 - 56 = 696 high, starting at 48.
        if (contentSize.width <= 0) {
            contentSize.set(width, Math.max(0, viewport.height - titleBar.height - buttonBar.height));
            contentArea.set(contentSize.width, contentSize.height);
            contentTop = titleBar.height;
        }
        // The title bar's width less the back button's width.
        headerArea.set(width - scale(64, unit), titleBar.height);
        menuItem.set(scale(160, unit), scale(48, unit));
        backButtonSize.set(scale(64, unit), titleBar.height);
        sepSize.set(scale(2, unit), titleBar.height);
        indentSize.set(scale(24, unit), contentSize.height);
        indentWideSize.set(scale(48, unit), contentSize.height);
        // cellSize and itemSize are the two row heights that computeHeight and layoutRows use.
        cellSize.set(contentSize.width, scale(28, unit));
        itemSize.set(contentSize.width, scale(64, unit));
        spacerSize.set(contentSize.width, itemSize.height);
        photoSize.set(scale(56, unit), scale(56, unit));
        thumbnailSize.set(photoSize.width, photoSize.height);
        menuIconSize.set(scale(60, unit), scale(60, unit));
        iconSize.set(scale(20, unit), scale(20, unit));
        detailIconSize.set(scale(32, unit), scale(32, unit));
        tagIconSize.set(scale(32, unit), scale(32, unit));
        groupSize.set(scale(160, unit), scale(40, unit));
        sectionSize.set(groupSize.width, groupSize.height);
        groupHeaderSize.set(contentSize.width, scale(72, unit));
        badgeSize.set(scale(48, unit), scale(48, unit));
        navSize.set(scale(24, unit), scale(24, unit));
        selectSize.set(contentSize.width, scale(56, unit));
        keySize.set(contentSize.width, scale(56, unit));
        toggleSize.set(contentSize.width, scale(56, unit));
        tileSize.set(contentSize.width, scale(32, unit));
        markSize.set(contentSize.width, scale(56, unit));
        wideMarkSize.set(contentSize.width, scale(72, unit));
        fullMarkSize.set(contentSize.width, scale(88, unit));
        lineSize.set(contentSize.width, scale(32, unit));
        okButtonSize.set(scale(120, unit), scale(48, unit));
        cancelButtonSize.set(okButtonSize.width, okButtonSize.height);
        pressedButtonSize.set(okButtonSize.width, okButtonSize.height);
        footerSize.set(width, scale(16, unit));
        headerOffset.set(0, scale(8, unit));
        maxHeight.set(width, viewport.height);
        canvasSize.set(width, viewport.height);
        padding.set(scale(8, unit), scale(8, unit));
        x = padding.width;
        // the thumbnails are drawn into the list columns, each as wide as the content
        rowMetrics.set(thumbnailSize.width, contentSize.width);
        // The extents copy heights computed just above, so they must come after those sizes.
        itemMetrics.extent = itemSize.height;
        groupMetrics.extent = cellSize.height;
        viewportMetrics.extent = viewport.height;
        topMetrics.extent = titleBar.height;
        bottomMetrics.extent = buttonBar.height;
        config.stride = thumbnailSize.height;
    }

    private static int scale(int value, float unit) {
        // Rounds and never goes below 1, so no size is zero; for example, 1 at a unit of 0.3
        // rounds to 0 and becomes 1.
        return Math.max(1, Math.round(value * unit));
    }

    // the canvases the view is drawn into: the list columns, the screen, the saved photo and the overlays
    static void initIcons() {
        if (viewport.width <= 0 || viewport.height <= 0) {
            // A viewport not yet sized takes the surface's size.
            viewport.set(surfaceState.width, surfaceState.height);
        }
        if (viewport.width <= 0 || viewport.height <= 0) {
            // With still no size, nothing is created and the old bitmaps stay as they are.
            return;
        }
        // The bitmap sizes below read contentSize, photoSize, canvasSize and viewport, so the
        // sizes are laid out first.
        layoutSizes();
        // The old bitmap is recycled before a new one takes its field; when creation returns null,
        // the canvas is left null.
        frameBitmap = ScreenRenderer.recycleBitmap(frameBitmap);
        frameBitmap = ScreenRenderer.createRgb565Bitmap(contentSize.width * 2, SlotState.SLOT_SIZE);
        mainCanvas = frameBitmap == null ? null : new Canvas(frameBitmap);
        backgroundBitmap = ScreenRenderer.recycleBitmap(backgroundBitmap);
        backgroundBitmap = ScreenRenderer.createRgb565Bitmap(viewport.width, viewport.height);
        headerCanvas = backgroundBitmap == null ? null : new Canvas(backgroundBitmap);
        // Both names draw on the same canvas.
        screenBuffer = headerCanvas;
        checkedBitmap = ScreenRenderer.recycleBitmap(checkedBitmap);
        checkedBitmap = ScreenRenderer.createRgb565Bitmap(photoSize.width, photoSize.height);
        shadowCanvas = checkedBitmap == null ? null : new Canvas(checkedBitmap);
        // the skin's header image, decoded first: its width fixes the scale of the skin's images for this view
        ScreenRenderer.resetBitmapFlags();
        titleBarBg = ScreenRenderer.recycleBitmap(titleBarBg);
        android.content.Context service = TouchContactService.getService();
        // Without the service, no resources are passed.
        titleBarBg = ScreenRenderer.decodeScaledRgbBitmap(service == null ? null : service.getResources(), R.drawable.header, null);
        backButton = loadSkinImage(backButton, R.drawable.back_button);
        separatorBitmap = loadSkinImage(separatorBitmap, R.drawable.separator_bitmap);
        tab1On = loadSkinImage(tab1On, R.drawable.tab1_on);
        tab1Off = loadSkinImage(tab1Off, R.drawable.tab1_off);
        tab2On = loadSkinImage(tab2On, R.drawable.tab2_on);
        tab2Off = loadSkinImage(tab2Off, R.drawable.tab2_off);
        tab3On = loadSkinImage(tab3On, R.drawable.tab3_on);
        tab3Off = loadSkinImage(tab3Off, R.drawable.tab3_off);
        tab4On = loadSkinImage(tab4On, R.drawable.tab4_on);
        tab4Off = loadSkinImage(tab4Off, R.drawable.tab4_off);
        tab5On = loadSkinImage(tab5On, R.drawable.tab5_on);
        tab5Off = loadSkinImage(tab5Off, R.drawable.tab5_off);
        indentBg = loadSkinImage(indentBg, R.drawable.indent_bg);
        emptyBitmap = loadSkinImage(emptyBitmap, R.drawable.empty_bitmap);
        overlayBitmap = ScreenRenderer.recycleBitmap(overlayBitmap);
        overlayBitmap = ScreenRenderer.createArgbBitmap(canvasSize.width, canvasSize.height);
        overlayCanvas = overlayBitmap == null ? null : new Canvas(overlayBitmap);
        panelBitmap = ScreenRenderer.recycleBitmap(panelBitmap);
        panelBitmap = ScreenRenderer.createArgbBitmap(viewport.width * 2, viewport.height);
        panelSurface = panelBitmap == null ? null : new Canvas(panelBitmap);
        // The thumbnail cache is reset once the new canvases are in place.
        ThumbnailCache.reset();
    }

    // a skin image in place of the one before it, scaled as the header image fixed
    private static Bitmap loadSkinImage(Bitmap previous, int resId) {
        // The previous image is recycled whether or not the new one loads.
        ScreenRenderer.recycleBitmap(previous);
        return ScreenRenderer.loadBitmapFromContext(resId, null);
    }

    // a canvas of the given size for the rows of the group legend
    static void resetListCanvas(int width, int height) {
        listBitmap = ScreenRenderer.recycleBitmap(listBitmap);
        // A zero or negative size frees the canvas; closeStore calls this with 0, 0.
        if (width <= 0 || height <= 0) {
            listCanvas = null;
            return;
        }
        listBitmap = ScreenRenderer.createArgbBitmap(width, height);
        listCanvas = listBitmap == null ? null : new Canvas(listBitmap);
    }

    // ======== texts ========

    static void setLocale(Locale locale) {
        collator = Collator.getInstance(locale);
        // SECONDARY strength counts accent differences but not case, so names that differ only in
        // case compare equal.
        collator.setStrength(Collator.SECONDARY);
        nameComparator = collator;
        sortComparator = collator;
    }

    // Fills output with the start offsets of each wrapped line of text (and the end) and returns the line height.
    static int layoutText(List output, String text, Paint paint, int width, boolean multiLine) {
        return ScrollEngine.wrapText(output, text, paint, width, multiLine);
    }

    static int splitText(List output, String text, Paint paint, int width, boolean multiLine) {
        // Does the same as layoutText.
        return layoutText(output, text, paint, width, multiLine);
    }

    // the second line of a contact row: its subtitle, else the group it is shown in
    static String buildLabel(ContactRecord4 record, String searchName, String parentName) {
        // An empty subtitle counts as none.
        if (record.subtitle != null && record.subtitle.length() > 0) {
            return record.subtitle;
        }
        // The group name is left out when it matches the search name ignoring case; for example,
        // parent Work with search work gives an empty label.
        if (parentName != null && !parentName.equalsIgnoreCase(searchName)) {
            return parentName;
        }
        return "";
    }

    static String getNameOverride() {
        // Returns null, so isOwnerMode returns false.
        return null;
    }

    static boolean isOwnerMode() {
        return getNameOverride() != null;
    }

    static boolean hasExtraName(ItemState item) {
        // True only when both are set and differ by more than case.
        return item.name != null && item.title != null && !item.name.equalsIgnoreCase(item.title);
    }

    static boolean isTitled(ItemState item) {
        return item.title != null && item.title.length() > 0;
    }

    // ======== the index ========

    // the position of the separator with the given number (counted from 0) in a path, or -1
    static int indexOfSeparator(String path, int number) {
        int pos = -1;
        // For example, in the path A, separator, B, separator, C, number 0 gives 1, number 1 gives
        // 3 and number 2 gives -1.
        for (int i = 0; i <= number; i++) {
            pos = path.indexOf(SEPARATOR, pos + 1);
            if (pos < 0) {
                return -1;
            }
        }
        return pos;
    }

    static int countSeparators(String path) {
        int count = 0;
        for (int i = 0; i < path.length(); i++) {
            if (path.charAt(i) == SEPARATOR) {
                count++;
            }
        }
        return count;
    }

    // where a node is in a contact's list of nodes (Characters), or -1
    static int compareEntry(List nodeIndices, int index) {
        for (int i = 0; i < nodeIndices.size(); i++) {
            // Node indices are stored as chars, so a node past 65535 cannot be matched by its int
            // index.
            if (((Character) nodeIndices.get(i)).charValue() == index) {
                return i;
            }
        }
        return -1;
    }

    // the node shown now; null at the top of the index
    static ItemState currentNode() {
        int index = DbSession.currentIndex;
        // Positions 0 and 1 of items are not shown nodes, and an index out of range also gives
        // null.
        if (index < 2 || index >= items.size()) {
            return null;
        }
        return (ItemState) items.get(index);
    }

    static ItemState findNode(boolean orRoot) {
        ItemState node = currentNode();
        // With orRoot, item 1 stands in at the top of the index, if items has it.
        if (node == null && orRoot && items.size() > 1) {
            return (ItemState) items.get(1);
        }
        return node;
    }

    static ItemState primaryItem() {
        return currentNode();
    }

    // a new group node under the given one (or at the top)
    static ItemState createNode(ItemState parent, String name, String title) {
        ItemState node = new ItemState(true);
        // Type 5 is a group node; promoteNode turns type 4 into type 5.
        node.type = 5;
        // The index is taken before the append, so it equals the node's position in items.
        node.index = items.size();
        node.name = name;
        node.title = title;
        // Every path starts with a '\0' marker; for example, a top node at 2 gets [marker], its
        // child [marker, 2] and a grandchild [marker, 2, 3].
        node.indexPath.add(Character.valueOf('\0'));
        if (parent == null) {
            // name must not be null. Keys are upper-cased so they match regardless of case, while
            // displayPath keeps the titles as given.
            node.pathKey = name.toUpperCase();
            node.displayPath = title;
        } else {
            // Starts from 1, skipping the parent's leading marker, which was already added.
            for (int i = 1; i < parent.indexPath.size(); i++) {
                node.indexPath.add(parent.indexPath.get(i));
            }
            node.indexPath.add(Character.valueOf((char) parent.index));
            // For example, parent key WORK and name Team give WORK, separator, TEAM.
            node.pathKey = parent.pathKey + SEPARATOR + name.toUpperCase();
            node.displayPath = parent.displayPath + SEPARATOR + title;
            // A child shares its parent's itemInfo.
            node.itemInfo = parent.itemInfo;
        }
        // The node is appended before it is registered, so the index stored in the map points at
        // an existing entry.
        items.append(node);
        registerNode(node);
        return node;
    }

    static void registerNode(ItemState node) {
        if (node.pathKey != null) {
            // A node without a path key is not mapped, yet indexChanged is still set.
            nodeKeys.put(node.pathKey, Integer.valueOf(node.index));
        }
        indexChanged = true;
    }

    // a node at the top of the index
    static void indexNode(ItemState node) {
        // contains uses equals, so a node already listed is not added twice.
        if (!treeEntries.contains(node)) {
            treeEntries.add(node);
        }
    }

    // an alias placeholder becomes a group of its own
    static void promoteNode(ItemState node) {
        if (node.type == 4) {
            node.type = 5;
            // Registered once it becomes a group, so its key enters the map.
            registerNode(node);
        }
    }

    // an alias placeholder that no group stands behind
    static boolean isDetached(ItemState node) {
        return node.type == 4 && !node.hasFlag40();
    }

    static char adjustChar(char index) {
        return clampIndex(index);
    }

    static char normalize(char index) {
        return clampIndex(index);
    }

    private static char clampIndex(char index) {
        // For example, with 5 items, 9 gives 4; with no items, the result is 0.
        if (index < items.size()) {
            return index;
        }
        return (char) Math.max(0, items.size() - 1);
    }

    // the cursor kept inside the list shown
    static char normalizeIndex(char cursor) {
        // Tree mode clamps to the top-level list, and flat mode to the full list.
        List list = isTreeMode() ? treeEntries : flatEntries;
        if (cursor < list.size()) {
            return cursor;
        }
        return (char) Math.max(0, list.size() - 1);
    }

    static void selectEntry(int index) {
        DbSession.currentIndex = index;
        // Records the depth at which the selection was made.
        selectedDepth = navDepth;
    }

    static void setSelection(int index) {
        DbSession.currentIndex = index;
        // The cursor goes back to 0 along with the new index.
        DbSession.cursor = 0;
    }

    static boolean isTreeMode() {
        // Any non-zero listMode means tree mode.
        return SettingsLoader.listMode != 0;
    }

    static boolean usesLargeLayout() {
        return largeItems.size() > 0;
    }

    // ======== the records ========

    // the position of the contact with the given id
    static int findRecordIndex(long id) {
        for (int i = 0; i < contacts.size(); i++) {
            // A record's timestamp holds the id set in addRecord, and the first match wins.
            if (contacts.get(i).timestamp == id) {
                return i;
            }
        }
        return -1;
    }

    static int indexOfContact(long id) {
        return findRecordIndex(id);
    }

    // the contacts of the provider, read anew (its raw contacts come in a row per contact), sorted, and the rows laid out
    static void reloadRecords() {
        // Without a provider or a cursor, the old contacts stay, but they are still sorted and
        // laid out.
        ContentResolverHelper provider = ContactSyncHelper.getProvider();
        CursorWrapper cursor = provider == null ? null : ContactHelper.queryAllContacts(provider);
        if (cursor != null) {
            contacts.clear();
            ThumbnailState info = new ThumbnailState();
            ContactHelper.resetContactInfo(info);
            try {
                while (cursor.moveToNext()) {
                    // The rows must arrive grouped by column 1: a new value there closes the
                    // record gathered so far.
                    if (info.startTime >= 0 && info.startTime != cursor.getLong(1)) {
                        addRecord(info);
                        ContactHelper.resetContactInfo(info);
                    }
                    ContactHelper.resolveContactId(provider, cursor, info);
                    ContactHelper.addContactId(cursor, info);
                }
                // The last group has no following row to close it.
                if (info.startTime >= 0) {
                    addRecord(info);
                }
            } finally {
                // The cursor is closed even if a helper throws.
                cursor.closeCursor();
            }
        }
        if (contacts.size() > 1) {
            // Sorting records sorts contacts, since they are the same list; row indices are laid
            // out only after the sort.
            Collections.sort(records, new ContactComparator());
        }
        layoutRows();
    }

    private static void addRecord(ThumbnailState info) {
        ContactRecord4 record = new ContactRecord4();
        // The id from startTime becomes the key that findRecordIndex searches.
        record.timestamp = info.startTime;
        record.name = info.title;
        // name and title both take the title that was read.
        record.title = info.title;
        contacts.add(record);
    }

    // the rows of the main list: the contacts of the node shown (all of them at the top of the index), each a row
    // itemSize high; a row's index and end are its top and bottom on the screen while the list is not scrolled
    static void layoutRows() {
        intervals.clear();
        ItemState node = currentNode();
        int top = getSectionSize(CommandType.MAIN);
        for (int i = 0; i < contacts.size(); i++) {
            // At a node, only contacts whose node list holds that node's index are shown.
            if (node != null && compareEntry(contacts.get(i).entries, node.index) < 0) {
                continue;
            }
            IntervalItem row = new IntervalItem();
            // recordIndex points into contacts, so the rows no longer match once contacts is
            // reordered; reloadRecords lays them out again.
            row.recordIndex = i;
            row.index = top;
            // end is inclusive; for example, with top 48 and height 64, the rows are 48..111, then
            // 112..175.
            row.end = top + itemSize.height - 1;
            top += itemSize.height;
            intervals.add(row);
        }
    }

    static List getStore(int which) {
        // 0 gives contacts, and any other value gives the history.
        return which == 0 ? contacts : historyEntries;
    }

    // ======== loading ========

    static void prepare() {
        loaded = false;
        // The worker is made once, and later calls keep it.
        if (storeState == null && TouchContactService.getService() != null) {
            storeState = new BackgroundWorker(TouchContactService.getService());
        }
    }

    static void load() {
        rebuild();
        loaded = true;
    }

    static void load(boolean rebuildFirst, boolean restart) {
        // A restart wipes the command stack before the index is rebuilt.
        if (restart) {
            applyCommand(CommandType.IDLE);
        }
        if (rebuildFirst) {
            rebuild();
        }
        loaded = true;
    }

    static boolean isLoaded() {
        return loaded;
    }

    // the tree and flat lists of the index, from its nodes
    static void rebuild() {
        treeEntries.clear();
        flatEntries.clear();
        // Starts from 2, as positions 0 and 1 are not nodes.
        for (int i = 2; i < items.size(); i++) {
            ItemState node = (ItemState) items.get(i);
            node.position = flatEntries.size();
            flatEntries.add(node);
            // A path holding only the marker means a top node; nodes without a path are listed
            // only in the flat list.
            if (node.indexPath != null && node.indexPath.size() <= 1) {
                treeEntries.add(node);
            }
        }
        // -1 when there are no nodes.
        lastFlatIndex = flatEntries.size() - 1;
        rebuiltFlag = true;
    }

    static void reload() {
        reload(true);
    }

    static void reload(boolean resetOffsets) {
        reload(resetOffsets, true);
    }

    static void reload(boolean resetOffsets, boolean rebuildIndex) {
        if (rebuildIndex) {
            // With rebuildIndex false, the tree and flat lists are kept.
            rebuild();
        }
        if (resetOffsets) {
            // Every list goes back to its top.
            for (int i = 0; i < offsets.length; i++) {
                offsets[i] = 0;
            }
        }
        layoutRows();
        dirty = true;
    }

    static void reloadAll(boolean resetOffsets, boolean keepRecords) {
        // With keepRecords false, the provider is read first; reloadAll then rebuilds the index,
        // and reloadPartial does not.
        if (!keepRecords) {
            reloadRecords();
        }
        reload(resetOffsets, true);
    }

    static void reloadPartial(boolean resetOffsets, boolean keepRecords) {
        if (!keepRecords) {
            reloadRecords();
        }
        reload(resetOffsets, false);
    }

    static void refresh() {
        // No rebuild and no offset reset: the rows are laid out again and the change is flagged.
        reload(false, false);
        changed = true;
    }

    static void dispatch(boolean index, boolean lists, boolean draw, ResultCache cache) {
        // The order is the index, then the contacts, then the cache release, then the draw
        // request.
        if (index) {
            ContactIndexBuilder.reload();
            rebuild();
        }
        if (lists) {
            reloadRecords();
        }
        if (cache != null) {
            cache.release();
        }
        if (draw) {
            dirty = true;
            // the loaded lists are shown: a view that shows nothing yet goes to its default screen
            if (state == CommandType.IDLE) {
                applyCommand(getDefaultMode());
            }
        }
    }

    static ResultCache createCache() {
        ResultCache cache = new ResultCache();
        // Maps contact id to position and is valid only until contacts is reloaded or sorted; a
        // repeated id keeps its last position.
        cache.map = new HashMap(DbSession.capacityFor(contacts.size()));
        for (int i = 0; i < contacts.size(); i++) {
            cache.map.put(Long.valueOf(contacts.get(i).timestamp), Integer.valueOf(i));
        }
        return cache;
    }

    static void clearCache() {
        // Clears the rows only: contacts, history and the index stay.
        intervals.clear();
        itemList.clear();
        sortedEntries.clear();
        largeItems.clear();
        detailRows.clear();
        tagRows.clear();
        visibleRows.clear();
        detailFields.clear();
        tagFields.clear();
    }

    static void clearHistory() {
        historyEntries.clear();
        historyItems.clear();
        historyDetails.clear();
        historyList.clear();
    }

    static void notifyEvent(EventType event) {
        changed = true;
    }

    static void setBusy(boolean value) {
        busy = value;
    }

    static boolean isLocked() {
        return busy;
    }

    static void flush() {
        // changed is cleared, and dirty stays as it is.
        ContactIndexBuilder.flushIfDirty();
        changed = false;
    }

    static void flushChanges() {
        // Nothing is flushed while neither flag is set.
        if (changed || dirty) {
            flush();
        }
    }

    static void flushStore() {
        flush();
    }

    static void closeStore() {
        // The lists are emptied first, then the canvases are dropped before their bitmaps are
        // recycled.
        clearCache();
        clearHistory();
        mainCanvas = null;
        headerCanvas = null;
        screenBuffer = null;
        shadowCanvas = null;
        overlayCanvas = null;
        panelSurface = null;
        frameBitmap = ScreenRenderer.recycleBitmap(frameBitmap);
        backgroundBitmap = ScreenRenderer.recycleBitmap(backgroundBitmap);
        checkedBitmap = ScreenRenderer.recycleBitmap(checkedBitmap);
        overlayBitmap = ScreenRenderer.recycleBitmap(overlayBitmap);
        panelBitmap = ScreenRenderer.recycleBitmap(panelBitmap);
        // A zero size recycles listBitmap and clears listCanvas.
        resetListCanvas(0, 0);
        // isLoaded reports false until load runs again.
        loaded = false;
    }

    // ======== session counters ========

    static int getSession(int session) {
        // Each of these four methods returns its argument plus one; at Integer.MAX_VALUE the sum
        // wraps to Integer.MIN_VALUE.
        return session + 1;
    }

    static int refreshHandle(int handle) {
        return handle + 1;
    }

    static int updateViewState(int viewState) {
        return viewState + 1;
    }

    static int nextState(int value) {
        return value + 1;
    }
}
