/*
 * A Throwable that carries an optional detail string and an integer code, which stays 0 when the
 * one-argument constructor is used, plus a static character transform.
 */
package com.dalleno.android.touchcontact;

public class ErrorWithCode extends Throwable {

	private static final long serialVersionUID = 1L;

	private int code = 0;
	private String detail;

	public ErrorWithCode(String message) {
		super(message);
	}

	public ErrorWithCode(String message, String detail, int code) {
		super(message);
		this.detail = detail;
		this.code = code;
	}

	/**
	 * Walks from the last character backwards two at a time, XOR-ing the later character of each
	 * pair with 0x66 and the earlier with 0x4e; with an odd length the first character gets 0x66.
	 * Applying it twice returns the input; a non-String argument throws ClassCastException.
	 */
	public static String xorString(Object obj) {
		String value = (String) obj;
		int len = ((String) value).length();
		char[] chars = new char[len];

		// Process pairs from the end backwards, alternating two XOR keys
		for (int i = len - 1; i >= 0; ) {

			chars[i] = (char) (value.charAt(i) ^ 0x66);

			if (i > 0) {
				chars[i - 1] = (char) (value.charAt(i - 1) ^ 0x4e);
			}

			i -= 2;
		}

		return new String(chars);
	}

	public int getCode() {
		return code;
	}

	public String getDetail() {
		return this.detail;
	}
}
