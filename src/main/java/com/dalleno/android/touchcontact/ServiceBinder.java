/*
 * Binder whose getService returns whatever Service AppContextHolder.instance holds at the time of
 * the call.
 */
package com.dalleno.android.touchcontact;

import android.app.Service;
import android.os.Binder;

class ServiceBinder extends Binder {
    ServiceBinder() {
    }

    Service getService() {
        return AppContextHolder.instance;
    }
}
