/*
 * Stand-in for the Play licensing service, which is part of the Play Store app on a device and cannot be had here.
 * A Service whose binder answers every checkLicense with NOT_LICENSED (no signed data, no signature): it never grants
 * a licence. Tests register it so that the app's bindService reaches it, e.g. with Robolectric's
 * ShadowApplication.setComponentNameAndServiceForBindService(component, service.onBind(intent)).
 */
package com.dalleno.android.stubs.licensing;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.licensing.ILicenseResultListener;
import com.android.vending.licensing.ILicensingService;

import java.util.ArrayList;
import java.util.List;

public class LicensingServiceStandIn extends Service {

	/** The licensing service's answer for an app the account holds no licence for. */
	public static final int NOT_LICENSED = 0x1;

	/** The package names it was asked about, in order. */
	public final List<String> requests = new ArrayList<String>();

	private final ILicensingService.Stub binder = new ILicensingService.Stub() {
		@Override
		public void checkLicense(long nonce, String packageName, ILicenseResultListener listener) throws RemoteException {
			synchronized (requests) {
				requests.add(packageName);
			}
			listener.verifyLicense(NOT_LICENSED, null, null);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
