/*
 * Result callback whose execute step calls the owning ContactSync's syncNow; its finish and error
 * hooks do nothing.
 */
package com.dalleno.android.touchcontact;

class FinishCallback implements ResultCallback {
  final ContactSync owner;
  FinishCallback(ContactSync owner) { this.owner = owner; }
  @Override public void execute(LockHandle lock){ owner.syncNow(); }
  @Override public void finish(LockHandle lock, boolean cancelled){}
  @Override public void onError(Exception e, LockHandle lock){}
}
