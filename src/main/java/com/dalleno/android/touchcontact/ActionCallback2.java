/*
 * Forwards listener callbacks to EventDispatcher. A bundle event only signals a start. The
 * no-argument, AppException and ErrorWithCode events each report a status text: a decoded string
 * for the first, and the exception's own message for the other two.
 */
package com.dalleno.android.touchcontact;

import android.os.Bundle;

import com.dalleno.android.touchcontact.extras.launch.LaunchHelper;

final class ActionCallback2 implements Listener {
    final PermissionRequester owner;

    ActionCallback2(final PermissionRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(final Bundle bundle) {

        EventDispatcher.notifyStart();
    }

    @Override
    public void onEvent() {
        EventDispatcher.notifyStatus(LaunchHelper.decodeString(""));
    }

    @Override
    public void onEvent(final AppException exception) {

        EventDispatcher.notifyStatus(exception.getMessage());
    }

    @Override
    public void onEvent(final ErrorWithCode code) {

        EventDispatcher.notifyStatus(code.getMessage());
    }
}
