/*
 * Receives licensing results over binder and posts each one to the checker's handler as a
 * LicenseResultTask. Construction also schedules a 30-second timeout task on that handler, which
 * cancelTimeout removes. Every handler call is skipped when the checker's handler is null.
 */
package com.dalleno.android.touchcontact;

class LicenseCallback extends com.android.vending.licensing.ILicenseResultListener.Stub {
    final LicenseChecker licenseChecker;
    final LabelEntry entry;
    private Runnable timeoutTask;

    public LicenseCallback(LicenseChecker licenseChecker, LabelEntry entry) {
        this.licenseChecker = licenseChecker;
        this.entry = entry;
        this.timeoutTask = new ExitOrShowTask(this, licenseChecker);
        startTimeout();
    }

    void cancelTimeout() {
        if (this.licenseChecker.handler != null) {
            this.licenseChecker.handler.removeCallbacks(this.timeoutTask);
        }
    }

    @Override
    public void verifyLicense(int responseCode, String signedData, String signature) {
        if (this.licenseChecker.handler != null) {
            this.licenseChecker.handler.post(new LicenseResultTask(this, responseCode, signedData, signature));
        }
    }

    void startTimeout() {
        if (this.licenseChecker.handler != null) {
            // The delay is 30000 ms; ExitOrShowTask runs unless cancelTimeout removes it first.
            this.licenseChecker.handler.postDelayed(this.timeoutTask, 30000);
        }
    }
}
