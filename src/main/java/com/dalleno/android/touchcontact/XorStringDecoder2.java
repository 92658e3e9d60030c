package com.dalleno.android.touchcontact;

public class XorStringDecoder2 {
	
	public static String decode(Object encodedStr) {
		
		String str = (String)encodedStr;
		int n = str.length();
		char[] chars = new char[n];
		
		for(int i = n - 1; i >= 0;) {
			chars[i] = (char) (str.charAt(i) ^ 24);
			--i;
			
			if(i < 0) {
				break;
			}
			
			chars[i] = (char) (str.charAt(i) ^ 69);
			--i;
			
		}
		
		return new String(chars);
		
	}
	
}
