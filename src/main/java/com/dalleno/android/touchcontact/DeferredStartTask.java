/*
 * Step callback that ignores its result: it sets the contact selection to index 0, reloads
 * contacts, records the action and then forces an immediate redraw.
 */
package com.dalleno.android.touchcontact;

final class DeferredStartTask implements StepListener {
    final String action;

    DeferredStartTask(String action) {
        this.action = action;
    }

    @Override
    public void onStep(LockHandle result) {
        ContactStore.setSelection(0);
        ContactStore.reload();
        DbSession.record(this.action, "", (byte) 5, true, StringTable.entryLabel);
        ScreenRenderer.drawNow((byte) 0, null);
    }
}
