/*
 * Stand-in for the Play licensing service's AIDL interface (com.android.vending.licensing.ILicensingService), which
 * no package registry serves. Only the members the app calls: Stub.asInterface and checkLicense. It reaches a service
 * in the same process only (a local binder, as the licensing service stand-in in stubs/ gives); it has no proxy for
 * another process, so any other binder gives no interface.
 */
package com.android.vending.licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILicensingService extends IInterface {

	void checkLicense(long nonce, String packageName, ILicenseResultListener listener) throws RemoteException;

	abstract class Stub extends Binder implements ILicensingService {

		private static final String DESCRIPTOR = "com.android.vending.licensing.ILicensingService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ILicensingService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof ILicensingService) {
				return (ILicensingService) local;
			}
			return null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
