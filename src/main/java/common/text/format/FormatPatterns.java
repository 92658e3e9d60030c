package common.text.format;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class FormatPatterns {

	public static String apply(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decodeFormat(Object encodedStr) {
		return (String) encodedStr;
	}

}
