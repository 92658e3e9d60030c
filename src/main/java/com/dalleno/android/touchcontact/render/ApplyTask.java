/*
 * On submit, applies the item at index with mode through BoardScreen. For event codes 125 or 128
 * it also clears the selection and leaves editing. It then shows the list screen and opens the
 * detail screen with code 6. The Runnable passed in is not run.
 */
package com.dalleno.android.touchcontact.render;

class ApplyTask implements TaskSubmitter {
    final BoardScreen screen;
    final int index;
    final byte mode;
    final ClickEvent event;

    ApplyTask(BoardScreen screen, int i, byte b, ClickEvent clickEvent) {
        this.screen = screen;
        index = i;
        mode = b;
        event = clickEvent;
    }

    @Override
    public void submit(Runnable runnable) {
        try {
            BoardScreen.applyItem(index, mode, null);
            if(event.code.shortValue() == 125 || event.code.shortValue() == 128) {
                BoardScreen.clearSelection();
                BoardScreen.setEditing(false);
            }
            BoardScreen.showScreen(Screens.listScreen, null);
            BoardScreen.openScreen(Screens.detailScreen, (byte) 6);
        } catch(Exception e) {
        }
    }
}
