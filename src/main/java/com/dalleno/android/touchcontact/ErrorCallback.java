/*
 * Receives failures, one method per error kind plus a plain message, each with a second Object for
 * context.
 */
package com.dalleno.android.touchcontact;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public interface ErrorCallback {

    void onMalformedUrl(MalformedURLException malformedURLException, Object contactManger);

    /**
     * Receives a code-carrying ErrorWithCode in place of a standard exception.
     */
    void onUrlError(ErrorWithCode m, Object contactManager);

    void onFileNotFound(FileNotFoundException msg, Object contactManager);

    void onIoError(IOException msg, Object contactManager);

    void onException(Exception msg, Object contactManger);

    void onMessage(String m, Object entry);
}
