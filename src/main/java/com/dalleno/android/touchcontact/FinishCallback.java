package com.dalleno.android.touchcontact;

class FinishCallback implements ResultCallback {
  final SyncHost owner;
  FinishCallback(SyncHost owner) { this.owner = owner; }
  @Override public void runStep(LockHandle lock){ owner.syncNow(); }
  @Override public void onFinish(LockHandle lock, boolean cancelled){}
  @Override public void onError(Exception e, LockHandle lock){}
}
