package com.dalleno.android.touchcontact;

class ExitOrShowTask implements Runnable
{
	final LicenseCallback context;
	final LicenseCheck callback;

	ExitOrShowTask(
			LicenseCallback context,
			LicenseCheck callback)
	{
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		context.licenseChecker.onRequestFinished(context.resultHandler);

		if (TouchContactService.service == null)
		{
			System.exit(0);
			return;
		}

		EventQueue.submit(
				NativeBridge.runEvent(
						TouchContactService.service, 
						257,
						context.resultHandler.responseCode, 
						null, 
						null),
				true);
	}
}
