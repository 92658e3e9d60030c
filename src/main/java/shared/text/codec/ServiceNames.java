package shared.text.codec;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class ServiceNames {

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

}
