/*
 * ReentrantLock that makes its owning thread public, plus a static string transform.
 */
package com.dalleno.android.touchcontact;

import java.util.concurrent.locks.ReentrantLock;

public class OwnedLock extends ReentrantLock {
	private static final long serialVersionUID=1L;

	@Override
	public Thread getOwner() {
		Thread run=super.getOwner();
		return run;
	}
	
	
	/**
	 * XORs chars from the last one backward, alternating keys 0x15 and 0x66; applying it twice
	 * restores the input.
	 */
	public static String decodeString(Object o) {
		String s=(String) o;
		char[] buffer=new char[s.length()];
		for(int i=buffer.length-1;i>=0;i--) {
			buffer[i]=(char) (s.charAt(i)^0x15);
			if(--i<0) break;
			buffer[i]=(char) (s.charAt(i)^0x66);
		}
		return new String(buffer);
	}
}
