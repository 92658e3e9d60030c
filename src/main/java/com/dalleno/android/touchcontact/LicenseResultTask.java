package com.dalleno.android.touchcontact;

/**
 * Runs on the licence checker's thread with the licensing service's answer to one request: the timeout is cleared,
 * the request is finished, and the answer (with the request's version code, the signed data and the signature) goes
 * to the native verifier, whose result ErrorHandler2 acts on, as ExitOrShowTask does on a timeout.<br>
 */
final class LicenseResultTask implements Runnable {
	final LicenseCallback callback;
	final int responseCode;
	final String signedData;
	final String signature;

	LicenseResultTask(LicenseCallback callback, int responseCode, String signedData, String signature) {
		this.callback = callback;
		this.responseCode = responseCode;
		this.signedData = signedData;
		this.signature = signature;
	}

	@Override
	public void run() {
		callback.cancelTimeout();
		callback.licenseChecker.onRequestFinished(callback.entry);

		if (TouchContactService.service == null) {
			System.exit(0);
			return;
		}

		ErrorHandler2.report(NativeBridge.i(TouchContactService.service, responseCode, callback.entry.value, signedData, signature), true);
	}
}
