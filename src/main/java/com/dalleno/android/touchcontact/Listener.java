/*
 * Event callback overloaded for no payload, a Bundle, AppException or ErrorWithCode.
 */
package com.dalleno.android.touchcontact;

import android.os.Bundle;

public interface Listener {

    void onEvent();

    void onEvent(Bundle result);

    void onEvent(AppException exception);

    void onEvent(ErrorWithCode exception);
}
