/*
 * All state here is static and shared by every caller, and the class cannot be instantiated. Work
 * sessions nest through a private depth counter: only the outermost begin returns true, commit
 * marks that work is waiting, and the end call given true flushes ContactStore unless the view was
 * closed. The slot list is rebuilt to exactly two entries whenever a list is reset or redrawn.
 * Commands either replace the current command at once or wait in queue until processQueue shows
 * them in order. Most other methods set a flag or forward to ContactStore and TouchController.
 */
package com.dalleno.android.touchcontact;

import java.util.ArrayList;
import java.util.List;

// The session of the main view: whether it is open, ready or suspended, the focus and cursor,
// the slots the lists are drawn in, the results handed back by other activities, and the work
// sessions SafeRunner opens around its tasks.
final class DbSession {
    // the two columns of the list canvas that the rows are drawn in, in turn
    static final List slots = new ArrayList();
    /**
     * slotStates is the same list object as slots, so a change through either name shows in both.
     */
    static final List slotStates = slots;
    static final List pending = new ArrayList();
    static final List queue = new ArrayList();

    static boolean ready;
    static boolean opened;
    static boolean closed;
    static boolean closing;
    static boolean stopped;
    static boolean suspended;
    static boolean drawSuspended;
    static boolean isDisabled;
    static boolean decodeFailed;
    static boolean busy;
    static boolean resizing;
    static boolean active;
    static boolean dispatching;
    static boolean pendingLoad;
    static boolean refreshDeferred;
    static boolean hasPending;
    static boolean cancelled;
    static boolean needsFinish;
    private static boolean editing;
    private static int depth;

    static byte mode;
    static char cursor;
    /**
     * -1 in these fields means nothing is focused or selected.
     */
    static int focusIndex = -1;
    static int focusRow = -1;
    static int currentPosition;
    static int currentIndex;
    static int selectedRow = -1;
    static int scrollPosition = -1;
    static int index = -1;
    static char activeCount;
    static char selectedAccount;
    static char selectedKey;
    static long selectedId = -1;
    static char savedCharA;
    static char savedCharB;
    static char currentChar;
    static char pendingChar;
    static char sentinel;
    static int badgeA;
    static int badgeB;
    static int badgeC;
    static int shadowOffset = 1;
    static int rowPadding = 4;
    static int session;
    static int sessionHandle;
    static int viewState;
    static int state;
    private static int lastEvent;
    /**
     * command starts UNSET, and savedCommand stays MAIN until saveState runs.
     */
    private static CommandType command = CommandType.UNSET;
    private static CommandType savedCommand = CommandType.MAIN;
    private static ContactEntry3 selected;

    static String account;
    static String accountKey;
    static String accountType;
    static String defaultName;
    /**
     * Starts as an empty string rather than null.
     */
    static String currentAccount = "";
    static String currentName;
    static int extraInt;
    static String extraKey;
    static String extraName;
    static String extraText;
    static Object extraValue;

    static {
        // Makes sure the two slots exist before any list code runs.
        clearSlots();
    }

    private DbSession() {
    }

    // ======== capacities ========

    // the initial capacity of a HashMap that holds the given number of entries without growing
    static int capacityFor(int count) {
        return Math.max(16, (int) (count / 0.75f) + 1);
    }

    static int hashCapacity(int count) {
        return capacityFor(count);
    }

    static int getCapacity(int count) {
        return capacityFor(count);
    }

    static int initCapacity(int count) {
        return capacityFor(count);
    }

    // ======== open, close ========

    static void open() {
        // Resets the view flags only; depth, queue and pending are left as they were.
        opened = false;
        closed = false;
        closing = false;
        stopped = false;
        suspended = false;
        ready = false;
        clearSlots();
    }

    static void close() {
        // Once closed is set, tryFinish(false) is false, so the end of a work session skips its
        // flush.
        closed = true;
        ready = false;
    }

    static void closeAll() {
        close();
        // Besides closing, drops the queued commands and the pending records.
        queue.clear();
        pending.clear();
    }

    static void closeSession() {
        closing = true;
        ready = false;
    }

    static void clearSession() {
        extraKey = null;
        extraInt = 0;
    }

    static void prepareResume() {
        closed = false;
        closing = false;
        suspended = false;
        clearSlots();
    }

    static void onStopped() {
        suspended = true;
        ready = false;
    }

    // ======== work sessions ========

    // opens a work session; true when this call opened it (and its end closes it)
    static boolean begin(byte sessionMode) {
        // Post-increment compares the old depth: at depth 0 the call opens the session and returns
        // true, at depth 1 it only goes to 2 and returns false.
        if (depth++ > 0) {
            return false;
        }
        mode = sessionMode;
        needsFinish = false;
        return true;
    }

    /**
     * Reload, redraw and cache release happen even when this call is nested; the returned flag
     * must be handed to end.
     */
    static boolean begin(boolean contacts, boolean reload, boolean redraw, ResultCache cache) {
        boolean began = begin(contacts ? (byte) 1 : (byte) 0);
        if (reload) {
            ContactStore.reload(false, true);
        }
        if (redraw) {
            TouchController.setRedrawPending(true);
        }
        if (cache != null) {
            cache.release();
        }
        return began;
    }

    static void beginContacts() {
        begin((byte) 1);
    }

    static void beginDefault() {
        begin((byte) 0);
    }

    /**
     * Trace: outer begin (0 to 1, true), inner begin (1 to 2, false), inner end(false) to 1, outer
     * end(true) to 0 and, if commit ran and the view is not closed, finish flushes.
     */
    static void end(boolean began) {
        if (depth > 0) {
            depth--;
        }
        if (began && needsFinish && tryFinish(false)) {
            finish();
        }
    }

    static void commit() {
        needsFinish = true;
    }

    static boolean tryFinish(boolean force) {
        // force bypasses the closed check.
        return force || !closed;
    }

    static void finish() {
        // depth is decremented again only if above zero, so a finish reached from end at depth 0
        // leaves it at 0.
        needsFinish = false;
        if (depth > 0) {
            depth--;
        }
        ContactStore.flushChanges();
    }

    static void abort() {
        // Clearing needsFinish makes the outermost end skip its flush; depth is not touched, so
        // end must still be called.
        needsFinish = false;
        pending.clear();
    }

    static void attach(int sessionId, LockHandle lock) {
        session = sessionId;
    }

    static void release(LockHandle lock) {
        session = 0;
    }

    static boolean hasPendingWrites() {
        return !pending.isEmpty() || ContactStore.changed;
    }

    static void completeSession(boolean dirty) {
        if (dirty) {
            ContactStore.flushChanges();
        }
        active = false;
    }

    static void writeStore(List store, boolean now) {
        // Only marks ContactStore as changed; the write happens now only when asked, otherwise at
        // the next flush.
        ContactStore.changed = true;
        if (now) {
            ContactStore.flush();
        }
    }

    static void flush() {
        ContactStore.flush();
    }

    // applies the pending changes
    static void flush(List changes, boolean keep) {
        // An empty change list still runs flushChanges, it just does not mark the store changed.
        if (!changes.isEmpty()) {
            ContactStore.changed = true;
        }
        if (!keep) {
            changes.clear();
        }
        ContactStore.flushChanges();
    }

    static boolean saveState() {
        // The returned ready value is meant for restoreState, which puts it back and switches to
        // the saved command.
        savedCommand = ContactStore.resolveCommand(CommandType.MAIN);
        return ready;
    }

    static void restoreState(boolean wasReady) {
        ready = wasReady;
        ContactStore.switchTo(savedCommand);
    }

    // ======== commands ========

    static void setCommand(CommandType value) {
        command = value;
    }

    static void run(CommandType value) {
        command = value;
    }

    static void dispatch(CommandType value) {
        ContactStore.prepareCommand(value);
    }

    static void queueCommand(CommandType value) {
        queue.add(value);
    }

    static void sendAction(byte action, CommandType value) {
        command = value;
        queue.add(value);
    }

    // shows the queued commands; true when there were some
    static boolean processQueue(List commands, boolean[] launch, LockHandle lock) {
        // Drains the given list from its head, so commands are shown in the order they were
        // queued.
        boolean any = !commands.isEmpty();
        while (!commands.isEmpty()) {
            showCommand((CommandType) commands.remove(0));
        }
        // launch needs at least one element; it reports whether the view is still open.
        launch[0] = !closed;
        return any;
    }

    // readies a screen: its list from the top, drawn anew
    static void showCommand(CommandType value) {
        ContactStore.resetLayout(value);
        clearSlots();
    }

    static void pushCommand(CommandType value) {
        showCommand(value);
    }

    static void restoreCommand(CommandType value, boolean reset, boolean redraw) {
        // The layout is reset before switching, so the new command starts from the top of its
        // list.
        if (reset) {
            showCommand(value);
        }
        ContactStore.switchTo(value);
        if (redraw) {
            refreshList();
        }
    }

    static void restoreDefault() {
        ContactStore.applyCommand(ContactStore.getDefaultMode());
        refreshList();
    }

    static void animate(byte kind, CommandType from) {
        // Every animation sets the same counter value of 200, whatever its kind.
        ContactStore.transitionCounter = 200;
    }

    static void setActive(boolean value) {
        active = value;
    }

    static void setEditing(boolean value) {
        editing = value;
    }

    static void trackEvent(int event) {
        lastEvent = event;
    }

    static void record(String action, String text, byte kind, boolean now, String label) {
        // Only the action text is kept; with now set, the flush also empties pending.
        pending.add(action);
        if (now) {
            flush(pending, false);
        }
    }

    static void apply(int value, int id) {
        // Ids outside the contact list are ignored; the value is narrowed to a byte, so 300
        // becomes 44.
        if (id >= 0 && id < ContactStore.contacts.size()) {
            ContactStore.contacts.get(id).kind = (byte) value;
            ContactStore.changed = true;
        }
    }

    // ======== the lists ========

    static void clearSlots() {
        // Always leaves two fresh slots, numbered 0 and 1.
        slots.clear();
        slots.add(new SlotState(0));
        slots.add(new SlotState(1));
    }

    static void resetRange(int width, int height) {
        ContactStore.resetListCanvas(width, height);
    }

    static void refreshList() {
        clearSlots();
        TouchController.setRefreshPending(true);
    }

    static void reloadView() {
        ContactStore.reload(false, true);
        refreshList();
    }

    static void refresh() {
        ContactStore.refresh();
        refreshList();
    }

    static void redraw() {
        TouchController.setRedrawPending(true);
    }

    static void resumeEdit() {
        refreshList();
    }

    static void resumePending() {
        refreshList();
    }

    static void sync() {
        ContactSyncHelper2.scheduleSync();
    }

    static void load(int position, LockHandle lock) {
        // A negative position keeps the current index and only reloads.
        if (position >= 0) {
            currentIndex = position;
        }
        ContactStore.reload(false, true);
    }

    static void select(ContactEntry3 entry, boolean show) {
        // entry must not be null, since its index is read at once.
        selected = entry;
        currentIndex = entry.index;
        if (show) {
            refreshList();
        }
    }

    static void selectRow(int row) {
        selectedRow = row;
        focusRow = row;
    }

    static void clearFocus() {
        focusIndex = -1;
        focusRow = -1;
    }

    static void focusSearch() {
        focusIndex = 0;
        focusRow = 0;
    }

    static void resetFilter() {
        selectedAccount = 0;
        ContactStore.resetLayout(CommandType.SEARCH);
    }

    static void scrollTo(int position) {
        scrollPosition = position;
        ContactStore.resetLayout(ContactStore.currentCommand());
    }

    static boolean hasChildren(int position, boolean[] out) {
        // Positions index the tree list in tree mode and the flat list otherwise.
        List list = ContactStore.isTreeMode() ? ContactStore.treeEntries : ContactStore.flatEntries;
        // An out-of-range position returns false and leaves out unchanged.
        if (position < 0 || position >= list.size()) {
            return false;
        }
        ItemState node = (ItemState) list.get(position);
        boolean children = node.subKeys.size() > 0 || ContactIndexBuilder.hasLongerPath(node);
        if (out != null && out.length > 0) {
            out[0] = children;
        }
        return children;
    }

    // the rows the entry at the position spans, its header and the entries under it; each gets the group
    static int indexStep(int selection, int position, byte group, boolean keep) {
        // The first item takes the group whatever its type; the walk stops at the next item of
        // type 1 to 3 or at the end. Example: types 2, 0, 0, 3 from position give a step of 3.
        ItemState2 first = (ItemState2) ContactStore.items.get(position);
        first.order = group;
        int step = 1;
        while (position + step < ContactStore.items.size()) {
            ItemState2 next = (ItemState2) ContactStore.items.get(position + step);
            if (next.type >= 1 && next.type <= 3) {
                break;
            }
            next.order = group;
            step++;
        }
        return step;
    }

    /**
     * An order of -1 marks the item as left out of any group.
     */
    static void skipItem(int position, boolean keep) {
        ((ItemState2) ContactStore.items.get(position)).order = -1;
    }

    static void layoutViews() {
        clearSlots();
        ContactStore.initIcons();
    }

    static boolean applyResize(boolean keep) {
        // resizing is cleared before layout; the result is true only when the main canvas exists.
        resizing = false;
        layoutViews();
        return ContactStore.mainCanvas != null;
    }
}
