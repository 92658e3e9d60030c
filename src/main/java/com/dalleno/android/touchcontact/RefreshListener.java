/*
 * Listener for the owning PermissionRequester: onDone clears preferences for its context, onDone2
 * saves its session state through that context, and the other four callbacks do nothing.
 */
package com.dalleno.android.touchcontact;

class RefreshListener implements ProgressListener, Listener2 {
  final PermissionRequester owner;
  RefreshListener(PermissionRequester owner) { this.owner = owner; }
  @Override public void onDone(){ PrefsStore.clearPrefs(owner.context); }
  @Override public void onStop(){}
  @Override public void onStatus(String msg){}
  @Override public void onStart(){}
  @Override public void onDone2(){ PrefsStore.saveState(owner.session,owner.context); }
  @Override public void onItem(String msg){}
}
