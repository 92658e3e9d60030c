/*
 * Result callback that, while holding TouchController.lockState, reruns a store and session
 * sequence for the selected index code. It does so only when a task is posted and the store is in
 * state CMD_E2 or CMD_B.
 */
package com.dalleno.android.touchcontact;

final class SyncStepCallback implements ResultCallback {
  final int code;
  SyncStepCallback(int code) { this.code = code; }
  @Override public void execute(LockHandle lock) throws Exception {
                // execute takes the lock and finish releases it with unlock2, so the two must run
                // as a pair. finish also clears taskPosted and calls reloadCurrent even when
                // execute skipped its work.
                TouchController.lockState.lock();
                CommandType state=ContactStore.getState();
                // The order matters: the state is reset and flushed before CMD_U and CMD_G are
                // pushed, and the session is re-fetched and loaded from index -1 before the action
                // is sent and CMD_Z is run.
                if(TouchController.taskPosted && (state==CommandType.CMD_E2 || state==CommandType.CMD_B)){ ContactStore.resetState(state); ContactStore.flush(); SelectionHolder.setSelectedIndex(code); ScreenRenderer.drawWithStyle((byte) 0,(byte) 3); ContactStore.push(CommandType.CMD_U); ContactStore.push(CommandType.CMD_G);
                  ContactStore.prepare(); ContactStore.commit(CommandType.CMD_U); ContactStore.pendingCode='\u00c8'; DbSession.session=ContactStore.getSession(DbSession.session); DbSession.index=-1; DbSession.load(DbSession.index,TouchController.lockState); DbSession.sendAction((byte) 1, CommandType.CMD_U);
                  TouchController.setRedrawPending(true); DbSession.run(CommandType.CMD_Z); }
            }
  @Override public void finish(LockHandle lock, boolean cancelled){ TouchController.taskPosted=false; TouchController.reloadCurrent(); TouchController.lockState.unlock2(); }
  @Override public void onError(Exception e, LockHandle lock){}
}
