/*
 * Same two-method shape as StringConsumer: a message alone, or with a List of Object arguments.
 */
package com.dalleno.android.czlibrary.util;

import java.util.List;

public interface StringListConsumer {
    void onMessage(String message);

    void onMessageWithArgs(String message, List<Object> args);
}
