package com.dalleno.android.touchcontact.render;

/**
 * The skin loader's name for Logger: shows the message on the board screen.
 */
class ErrorLog {
    static void log(String message) {
        Logger.log(message);
    }
}
