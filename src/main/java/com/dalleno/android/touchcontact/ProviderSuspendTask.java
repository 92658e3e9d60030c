package com.dalleno.android.touchcontact;

final class ProviderSuspendTask implements StepListener {
	
	final int alpha;
	final int id; 
	
	ProviderSuspendTask(int alphaParam, int idParam) {
		this.alpha = alphaParam;
		this.id = idParam;
	}
	
	@Override
	public void onStep(com.dalleno.android.touchcontact.LockHandle handle) {
		
		try {
			ContactSyncHelper.setEnabled(false);
			DbSession.apply(this.alpha, this.id);
		} catch (Exception exception) {
		} finally {
			ContactSyncHelper.setEnabled(true);
		}
	
	}
	
};
