/*
 * A checked throwable that carries a message, an integer code and a detail string. It also has a
 * static helper that rebuilds a String by XOR-ing each of its characters.
 */
package com.dalleno.android.touchcontact;

public class AppException extends Throwable {
	private static final long SERIAL_VERSION = 1;
	private int code;
	private String detail;
		
	
	public AppException(String message, int code, String detail) {
		super(message);
		this.code = code;
		this.detail = detail;
	}

	int getCode() {
		return code;
	}

	String getDetail() {
		return detail;
	}
	
	public static String decodeText(Object invalidObject) {
		String tmp1 = (String) invalidObject;
		int count = tmp1.length();
		char[] buffer = new char[count];
		int i = --count;
		// Walks from the last character backwards, XOR-ing alternately with 70 and 50; with an odd
		// length, index 0 gets 70.
		while (i >= 0) {
			int firstChar = (int) tmp1.charAt(i);
			buffer[i--] = (char) (70 ^ firstChar);
			if (i < 0) {
				break;
			}
			int secondChar = (int) tmp1.charAt(i);
			buffer[i--] = (char) (50 ^ secondChar);
		}

		return new String(buffer);
	}

}
