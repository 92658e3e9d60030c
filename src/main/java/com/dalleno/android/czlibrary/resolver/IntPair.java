/*
 * Holds two public mutable ints with getters and a joint setter. A static routine maps one string
 * to another, one character at a time.
 */
package com.dalleno.android.czlibrary.resolver;

public class IntPair {

	private final IntPair self = this;
	
	public int first;
	public int second;
	
	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}
	
	public int getSecond() {
		return second;
	}
	
	public void setBoth(int first, int second){ 
		self.first = first; 
		self.second = second; 
	}
	
	public int getFirst() {
		return first;
	}
    
	/**
	 * Walks from the last character to the first, XORing alternately with 0xb and 0x1, so the last
	 * character always uses 0xb. A non-String argument fails the cast.
	 */
	public static String decode(Object a) {
		String s = (String) a; 
		char[] chars = new char[s.length()];
		int i = s.length() - 1; 
		while (i >= 0) {
			char c = s.charAt(i--);
			chars[i + 1] = (char) (c ^ 0xb);
			if (i < 0) {
				break;
			}
			c = s.charAt(i--);
			chars[i + 1] = (char) (c ^ 0x1);
		}
		return new String(chars);
	}
}
