/*
 * Delivers the owning GeocodeThread's address to its callback when run, reading both fields at run
 * time rather than at construction.
 */
package com.dalleno.android.czlibrary.util;

class CallbackRunnable implements Runnable
{
    final GeocodeThread owner;
    
    CallbackRunnable(final GeocodeThread owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.owner.callback.onMessage(this.owner.address);
    }
}
