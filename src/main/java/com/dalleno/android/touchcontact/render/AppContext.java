package com.dalleno.android.touchcontact.render;

import android.content.Context;

/**
 * The skin loader's name for the board screen's application context.
 */
class AppContext {
    static Context getContext() {
        return BoardScreen.getAppContext();
    }
}
