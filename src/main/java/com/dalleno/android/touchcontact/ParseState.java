package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.Duration;

/**
 * Where Timeline's channel chain ends: the track it reached and the duration and char counters of that channel.<br>
 */
final class ParseState {
	Coordinate source;
	Duration[] tokens;
	char[] chars;
}
