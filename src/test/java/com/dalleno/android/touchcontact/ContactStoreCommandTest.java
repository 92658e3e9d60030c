/*
 * Tests ContactStore's static command state: switchTo, which returns the command shown before, the
 * stack of screens beneath the current one, trimming that stack, and a SyncCallback step moving
 * from IDLE to RUNNING and back.
 */
package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The current command of the main view, the commands beneath it, and going back through them. */
@RunWith(RobolectricTestRunner.class)
public class ContactStoreCommandTest {

    /**
     * The command state and TouchController.taskPosted are static and carry over between tests, so
     * each test starts from IDLE with no task posted.
     */
    @Before
    public void startIdle() {
        ContactStore.applyCommand(CommandType.IDLE);
        TouchController.taskPosted = false;
    }

    @Test
    public void aPopupRestsOnTheScreenBeneathAndLeavesBackToIt() {
        assertEquals(CommandType.IDLE, ContactStore.switchTo(CommandType.MAIN));
        assertEquals(CommandType.MAIN, ContactStore.switchTo(CommandType.LIST_POPUP));
        assertEquals(CommandType.LIST_POPUP, ContactStore.getState());
        // every spelling of the current command reads the same state
        assertEquals(CommandType.LIST_POPUP, ContactStore.currentCommand());
        assertEquals(CommandType.LIST_POPUP, ContactStore.getCurrentState());
        // With the popup on top, resolveCommand(SEARCH) answers MAIN, the screen beneath it.
        assertEquals(CommandType.MAIN, ContactStore.resolveCommand(CommandType.SEARCH));

        // Closing the popup returns to MAIN, the command it rested on.
        ContactStore.resetState(CommandType.LIST_POPUP);

        assertEquals(CommandType.MAIN, ContactStore.currentCommand());
    }

    @Test
    public void switchingToTheShownScreenReportsIt() {
        ContactStore.switchTo(CommandType.GROUP);
        // TouchController refreshes the list only when the screen was already shown
        assertEquals(CommandType.GROUP, ContactStore.switchTo(CommandType.GROUP));
        assertEquals(CommandType.GROUP, ContactStore.resolveCommand(CommandType.SEARCH));
    }

    @Test
    public void trimmingKeepsOnlyTheScreensOnTheStack() {
        ContactStore.switchTo(CommandType.MAIN);
        ContactStore.switchTo(CommandType.DIALOG);
        ContactStore.switchTo(CommandType.GROUP);
        ContactStore.switchTo(CommandType.ACCOUNT_POPUP);
        assertTrue(ContactStore.isStackDirty());

        // After MAIN, DIALOG, GROUP and ACCOUNT_POPUP, trimming leaves GROUP at index 0 and MAIN
        // at index 1. DIALOG and the popup are dropped, and index 0 holds the most recent screen
        // kept.
        ContactStore.trimStack();

        assertFalse(ContactStore.isStackDirty());
        assertEquals(CommandType.GROUP, ContactStore.getModeAt(0));
        assertEquals(CommandType.MAIN, ContactStore.getModeAt(1));
    }

    @Test
    public void aSyncStepRunsFromIdleAndItsErrorReturnsToIdle() throws Exception {
        TouchController.taskPosted = true;
        SyncCallback step = new SyncCallback();

        // execute moves the command to RUNNING; the error and finish calls that follow must bring
        // it back to IDLE and clear taskPosted.
        step.execute(null);
        assertEquals(CommandType.RUNNING, ContactStore.currentCommand());
        step.onError(new Exception(), null);
        step.finish(null, true);

        assertEquals(CommandType.IDLE, ContactStore.currentCommand());
        assertFalse(TouchController.taskPosted);
    }
}
