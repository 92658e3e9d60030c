/*
 * On submit, calls BoardScreen.callReset with the stored index and value. The given Runnable is
 * not run, and any exception is dropped.
 */
package com.dalleno.android.touchcontact.render;

class ResetTask implements TaskSubmitter {
    final BoardScreen screen;
    final int index;
    final int value;

    ResetTask(BoardScreen screen, int i, int i1) {
        this.screen = screen;
        index = i;
        value = i1;
    }

    @Override
    public void submit(Runnable runnable) {
        try {
            BoardScreen.callReset(index, value, null);
        } catch(Exception e) {
        }
    }
}
