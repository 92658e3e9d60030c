package com.dalleno.android.czlibrary.resolver;

import android.app.Service;

/**
 * Base of a service bound in the same process: instance is the running service, which
 * ServiceBinder hands to its clients.
 */
public abstract class ServiceState extends Service {

	public static ServiceState instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	@Override
	public void onDestroy() {
		instance = null;
		super.onDestroy();
	}
}
