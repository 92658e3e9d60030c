/*
 * Links an item to its first step's alias for the current DbSession account. On any status other
 * than 1, it updates the pending counters, flushes the index and writes two flags into the
 * caller's results array.
 */
package com.dalleno.android.touchcontact;

final class TaskStep implements ActionCallback {
    final ItemState input;
    final ItemState[] steps;
    final boolean[] results;
    final CommandType mode;

    TaskStep(final ItemState input, final ItemState[] steps, final CommandType mode, final boolean[] results) {
        this.input = input;
        this.steps = steps;
        this.mode = mode;
        this.results = results;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setEnabled(final boolean enabled) {
    }

    @Override
    public void load() throws Exception {
        byte linkStatus = ContactIndexBuilder.linkAlias(
            input, steps[0], DbSession.accountKey, DbSession.accountType
        );

        // This condition holds for every status except 1; status 1 leaves everything unchanged.
        if (linkStatus == 0 || linkStatus != 1) {

            if (mode == CommandType.IDLE) {
                ContactStore.pendingCount++;
            } else {
                // In IDLE mode pendingChar is not set here, so the normalize call below works on
                // its earlier value.
                DbSession.pendingChar = (char) input.index;
            }

            ContactStore.resultReady = true;
            DbSession.pendingChar = ContactStore.normalize(DbSession.pendingChar);
            ContactIndexBuilder.dirty = true;
            ContactIndexBuilder.flushIfDirty();

            // results must hold at least two slots. Slot 0 is true only for SELECT, and slot 1
            // always becomes true.
            if (mode == CommandType.SELECT) {
                results[0] = true;
            } else {
                results[0] = false;
            }

            results[1] = true;
        }
    }
}
