package com.dalleno.android.touchcontact;

/**
 * What Timeline.renderSegments matches a history entry against: the index of a contact entry
 * (token, 0 for none) and a word to look up in the word list (text, may be null).<br>
 */
final class TokenHolder {
	char token;
	String text;
}
