package com.dalleno.android.touchcontact;

class RefreshListener implements ProgressListener, Listener2 {
  final PrefsHost owner;
  RefreshListener(PrefsHost owner) { this.owner = owner; }
  @Override public void onDone(){ PrefsStore.clearPrefs(owner.context); }
  @Override public void onStop(){}
  @Override public void onFailure(String msg){}
  @Override public void onStart(){}
  @Override public void onDone2(){ PrefsStore.saveState(owner.state,owner.context); }
  @Override public void onItem(String msg){}
}
