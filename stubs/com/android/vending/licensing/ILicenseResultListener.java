/*
 * Stand-in for the Play licensing service's AIDL result listener (com.android.vending.licensing.ILicenseResultListener),
 * which no package registry serves. Only the members the app uses: Stub, whose verifyLicense the app implements and the
 * licensing service calls with its answer.
 */
package com.android.vending.licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILicenseResultListener extends IInterface {

	void verifyLicense(int responseCode, String signedData, String signature) throws RemoteException;

	abstract class Stub extends Binder implements ILicenseResultListener {

		private static final String DESCRIPTOR = "com.android.vending.licensing.ILicenseResultListener";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
