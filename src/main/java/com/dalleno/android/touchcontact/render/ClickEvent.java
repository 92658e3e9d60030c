package com.dalleno.android.touchcontact.render;

/**
 * The click that started a dialog task: the code of the button or command that was pressed.
 */
class ClickEvent {
    final Short code;

    ClickEvent(short code) {
        this.code = code;
    }
}
