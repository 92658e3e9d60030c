/*
 * Action callback whose load step passes its item state to ContactIndexBuilder.computeSyncResult;
 * reset and setEnabled do nothing.
 */
package com.dalleno.android.touchcontact;

final class ApplyChangesTask implements ActionCallback {
    final ItemState context;

    ApplyChangesTask(ItemState context) {
        this.context = context;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setEnabled(boolean z) {
    }

    @Override
    public void load() throws Exception {
        ContactIndexBuilder.computeSyncResult(context);
    }
}
