/*
 * Holds a title string and a summary string, each decoded once at class load by a different
 * library routine.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.Duration;
import com.dalleno.android.czlibrary.util.StringUtils3;

final class StringHolderE {
	static String titleText = StringUtils3.decodeString("");
	static String summaryText = Duration.decryptString("");
}
