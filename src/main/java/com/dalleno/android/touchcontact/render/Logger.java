/*
 * Shows a long toast with the first message on the current BoardScreen. When called from another
 * thread, it posts the toast to that screen's UI handler instead. It does nothing when no screen
 * is current.
 */
package com.dalleno.android.touchcontact.render;

import android.widget.Toast;

class Logger
{

    static void log(String s, String s1)
    {
        BoardScreen board = (BoardScreen)BoardScreen.getCurrent();
        if(board == null)
            return;
        if(Thread.currentThread() != board.uiHandler.getLooper().getThread())
        {
            board.uiHandler.post(new ToastRunnable(board, s));
        } else
        {
            Toast toast = Toast.makeText(board, s, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    static void log(String s)
    {
            log(s, null);
    }
}
