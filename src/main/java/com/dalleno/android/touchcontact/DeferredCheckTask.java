/*
 * Runnable that tries to register the service's receivers and stops the service if registration
 * returns false or throws any exception.
 */
package com.dalleno.android.touchcontact;

final class DeferredCheckTask implements Runnable {
    DeferredCheckTask() {
    }

    @Override
    public void run() {
        try {
            if (!TouchContactService.registerReceivers()) {
                TouchContactService.stopService();
            }
        } catch (Exception exception) {
            TouchContactService.stopService();
        }
    }
}
