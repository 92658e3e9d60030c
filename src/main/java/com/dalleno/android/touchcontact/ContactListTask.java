/*
 * ActionCallback that queues contact operations for a list, picking the queueing call by
 * DbSession.mode, then syncs dirty contacts.
 */
package com.dalleno.android.touchcontact;

import java.util.List;

final class ContactListTask implements ActionCallback {
	final boolean allowFallback;
	final List items;

	ContactListTask(boolean allow, List list) {
		super();
		allowFallback=allow;
		items=list;
	}

	@Override
	public void reset() {
	}

	@Override
	public void setEnabled(boolean disabled) {
		items.clear();
	}

	@Override
	public void load() throws Exception {
		boolean pending=ContactSyncHelper.hasPendingOps();
		byte b;
		// Fallback or mode 0 queues merge ops, and mode 1 queues contact ops. Any other mode
		// counts as PHASE_ONE, so no sync follows.
		if(allowFallback||DbSession.mode==0)
			b=ContactSyncHelper.queueMergeOps(items);
		else
			b=DbSession.mode!=1?Phases.PHASE_ONE:ContactSyncHelper.queueContactOps(items);
		// The sync is skipped when operations were already pending before queueing.
		if(b==Phases.PHASE_ONE||pending)
			return;
		ContactSyncHelper.syncDirtyContacts();
	}
}
