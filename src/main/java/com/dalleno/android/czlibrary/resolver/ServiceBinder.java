/*
 * Binder that carries a ServiceState; getState returns that state's instance field, not the stored
 * object.
 */
package com.dalleno.android.czlibrary.resolver;

import android.os.Binder;

public class ServiceBinder extends Binder {
	
	final ServiceState state;
	
	public ServiceBinder(final ServiceState state){
		super();
		this.state = state;
	}
	
	public ServiceState getState() {
		return state.instance;
	}
}
