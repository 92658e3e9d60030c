/*
 * Runnable that tells the license checker its request has finished, then either ends the process
 * or reports the result of a native call.
 */
package com.dalleno.android.touchcontact;

class ExitOrShowTask implements Runnable
{
	final LicenseCallback context;
	final LicenseChecker callback;

	ExitOrShowTask(
			LicenseCallback context,
			LicenseChecker callback)
	{
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		context.licenseChecker.onRequestFinished(context.entry);

		// Without a service instance the native call has no target, so the process exits with
		// status 0.
		if (TouchContactService.service == null)
		{
			System.exit(0);
			return;
		}

		ErrorHandler2.report(
				NativeBridge.i(
						TouchContactService.service, 
						257,
						context.entry.value, 
						null, 
						null),
				true);
	}
}
