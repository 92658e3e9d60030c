/*
 * Sets the host's statusText view to a fixed decoded string; since Android views must be changed
 * on the UI thread, it should run there.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.IntPair;

class SetTextRunnable2 implements Runnable {
  final HandlerCallbacks activity;

  SetTextRunnable2(HandlerCallbacks activity)
  {
    this.activity=activity;
  }

  @Override
  public void run()
  {
    activity.host.statusText.setText(IntPair.decode(""));
  }
}
