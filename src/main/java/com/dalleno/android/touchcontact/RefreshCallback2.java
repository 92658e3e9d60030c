/*
 * Each step runs DbSession.processQueue under the lock and, whatever the outcome, ends by calling
 * ContactIndexBuilder.flushIfDirty.
 */
package com.dalleno.android.touchcontact;

final class RefreshCallback2 implements StepListener {
  
  @Override
  public void onStep(LockHandle lock) {
    // A one-element array lets processQueue clear the launch flag as an out value.
    boolean[] launch = {true};
    
    boolean result = DbSession.processQueue(DbSession.queue, launch, lock);
    
    if (launch[0] && !DbSession.stopped && !result) {
      
      ContactStore.setStateValue(0);
      
      ContactStore.flushChanges();
      
      ScreenRenderer.drawNow((byte) 0, null);
    }
    
    ContactIndexBuilder.flushIfDirty();
  }
}
