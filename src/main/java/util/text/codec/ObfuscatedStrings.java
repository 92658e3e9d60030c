package util.text.codec;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class ObfuscatedStrings {

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decodeString(Object encodedStr) {
		return (String) encodedStr;
	}

}
