/*
 * Stand-in for Fabric's kit host (io.fabric.sdk.android), which no package registry serves. Only the member the app
 * calls: with(Context, kits...), which keeps the kits it is given and reports nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

	private static Fabric singleton;

	private final Context context;
	private final Object[] kits;

	private Fabric(Context context, Object[] kits) {
		this.context = context;
		this.kits = kits;
	}

	public static Fabric with(Context context, Object... kits) {
		if (singleton == null) {
			singleton = new Fabric(context.getApplicationContext(), kits);
		}
		return singleton;
	}
}
