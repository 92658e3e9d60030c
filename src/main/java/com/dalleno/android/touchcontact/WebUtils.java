package com.dalleno.android.touchcontact;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
 */
public class WebUtils {

	public static String decodeXorString(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decryptString(Object encodedStr) {
		return (String) encodedStr;
	}

	// the JSON reply of the account server; a reply that tells of an error becomes an ErrorWithCode
	static JSONObject parseJsonResponse(String response) throws JSONException, ErrorWithCode {
		JSONObject json = new JSONObject(response);
		JSONObject error = json.optJSONObject("error");
		if (error != null) {
			throw new ErrorWithCode(error.optString("message"), error.optString("type"), error.optInt("code"));
		}
		return json;
	}

}
