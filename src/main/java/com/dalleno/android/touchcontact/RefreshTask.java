package com.dalleno.android.touchcontact;

/**
 * Posted by TouchController.postRefresh: lays out and draws the main screen anew.
 */
final class RefreshTask implements StepListener {

	@Override
	public void onStep(LockHandle lock) {
		TouchController.refreshLayout();
	}
}
