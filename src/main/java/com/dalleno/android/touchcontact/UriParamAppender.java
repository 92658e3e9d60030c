/*
 * Builds a new Uri with one extra query parameter, named by StringHolderE.summaryText and given a
 * value decoded on each call. Two further keys are decoded at class load.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;

import com.dalleno.android.czlibrary.util.StringUtils2;

class UriParamAppender {
	static String uriKeyA;
	static String uriKeyB;
	static {
		uriKeyA = StringUtils2.decodeString("");
		uriKeyB = XmlReader.xorDecode("");
	}

	// Adds a fixed query parameter to the given URI.
	static Uri appendQueryParam(Uri baseUri) {
		String paramName = StringHolderE.summaryText;
		String paramValue =  XmlReader.xorDecode("");

		Uri uri = baseUri.buildUpon().appendQueryParameter(paramName, paramValue).build();
		return uri;
	}
}
