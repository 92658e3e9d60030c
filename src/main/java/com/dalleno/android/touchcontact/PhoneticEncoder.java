/*
 * Converts a query string into another string by scanning it left to right and replacing each
 * piece that matches a key of a lookup table with that key's value. The constructor fills the
 * table once with string pairs from two helper calls, encode only reads it, and release empties it
 * and drops the reference. Unmatched pieces shorter than four characters pass through in upper
 * case, but a run of four unmatched characters makes encode give back the input unchanged. Calls
 * must go constructor, then any number of encode calls, then release at most once, because encode
 * on a non-empty query after release throws a NullPointerException.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.PermissionUtils;
import com.dalleno.android.czlibrary.resolver.SdkVersion;

import java.util.HashMap;

/**
 * Package-private, so only code in this package can create or call it. Each instance builds and
 * owns its own table, and instances share no state. The table is a plain HashMap with no
 * synchronization, and it is written only by the constructor and by release.
 */
class PhoneticEncoder {
	/**
	 * Keys are the strings that encode compares against uppercased pieces of the query, and values
	 * are the text appended when a piece matches. The map is declared raw, so encode has to cast
	 * each value it looks up to String. The field is null after release.
	 */
	private HashMap table;
	
	/**
	 * Fills the whole table eagerly, so every instance pays for all of the helper calls when it is
	 * created. Each put pairs a key from SdkVersion.decryptString with a value from
	 * PermissionUtils.decodeString. If two calls produce the same key, HashMap keeps only the
	 * value from the later put, so the order of these lines matters for any repeated key.
	 */
	PhoneticEncoder() {
		table = new HashMap();
		// encode looks keys up with substrings of the query after toUpperCase. A key containing
		// any character that upper-casing would change can therefore never be matched.
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""),
				PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
		// This is the last entry. From here until release, the table is only read.
		table.put(SdkVersion.decryptString(""), PermissionUtils.decodeString(""));
	}

	/**
	 * Works by taking the shortest matches first. The candidate piece starts at offset and grows
	 * by one character per loop step. As soon as the piece is a key, its value is appended and the
	 * next piece starts right after it. Suppose both "A" and "AB" were keys: the query "ab" would
	 * match "A" first and then try "B" on its own, and "AB" would never be used. A null or empty
	 * query gives an empty string, and the result has no fixed length relation to the input.
	 */
	String encode(String query) {
		// A null query is treated as having nothing to encode, so the caller gets an empty string
		// instead of an exception.
		if (query == null) {
			return "";
		}

		// Matching runs on this uppercased copy, and every index below refers to it, not to query.
		// toUpperCase uses the default locale, and its result can be longer than query for some
		// characters, which is why the loop bound is taken from upperQuery.
		String upperQuery = query.toUpperCase();

		StringBuilder ret = new StringBuilder();

		// offset is the start of the piece not yet matched, and length is the exclusive end of the
		// current candidate. After a match, offset equals length, and the loop then increments
		// length. This keeps offset below length at every substring call, so part is never empty.
		int offset = 0;
		int length;

		// Each step tries exactly one candidate, the text from offset up to length. For an empty
		// upperQuery the loop body never runs, offset stays 0, the tail check fails, and the
		// method returns an empty string.
		for (length = 1; length <= upperQuery.length(); ++length) {
			String part = upperQuery.substring(offset, length);
			// get returns null when part is not a key. A key stored with a null value would be
			// handled the same way as a missing key, and nothing would be appended for it.
			String encodedPart = (String) table.get(part);
			if (encodedPart == null) {
				/*
				 * Notice that the query might have an unknown pattern. We
				 * assume the pattern is not too long.
				 */
				if ((length - offset) >= 4) {
					// A piece of four or more characters with no match stops the scan. The text
					// already built in ret is thrown away, and the caller gets the original query
					// in its original case, not the uppercased copy. Example: for "abcde", if none
					// of "A", "AB", "ABC" or "ABCD" is a key, the check fires at length 4 with
					// offset 0 and "abcde" is returned as is.
					return query;
				}
			} else {
				// Only the table value goes into the result, never the matched characters
				// themselves.
				ret.append(encodedPart);
				// Moving offset to the end of the match makes the next candidate begin at the
				// first character not yet consumed.
				offset = length;
			}
		}

		// Handles an unmatched tail of fewer than four characters left when the loop ends. It is
		// appended in upper case without any lookup. Example: for "xyz", if none of "X", "XY" or
		// "XYZ" is a key, the loop ends with offset 0 without reaching a four-character piece, and
		// the result is "XYZ". A short unmatched query thus comes back uppercased, while a long
		// one comes back untouched.
		if (offset < upperQuery.length()) {
			ret.append(upperQuery.substring(offset));
		}

		// Holds every matched value in scan order, followed by any uppercased unmatched tail.
		return ret.toString();
	}

	/**
	 * Empties the table and drops the reference to it. After this, encode still returns an empty
	 * string for a null or empty query, but any other query throws a NullPointerException at the
	 * lookup. A second call to release also throws, at table.clear, because table is already null.
	 */
	void release() {
		table.clear();
		table = null;
	}
}
