/*
 * Builds a content URI and several string parts when the class initializes, pairing a value from
 * FeatureFactory with one from SlideAnimations.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;

import com.dalleno.android.czlibrary.util.SlideAnimations;
import com.dalleno.android.touchcontact.strings.FeatureFactory;

/**
 * Content URI and related encoded strings.<br>
 * The URI is built from two encoded parts around the authority at class initialization.<br>
 */
public class ContactUris implements TextKeysA {
	public static final String URI_PREFIX_A = FeatureFactory.decodeString("");
	public static final String URI_PREFIX_B = SlideAnimations.decodeString("");
	public static final String URI_SUFFIX_A = FeatureFactory.decodeString("");
	public static final String URI_SUFFIX_B = SlideAnimations.decodeString("");
	public static final String URI_ROOT_A = FeatureFactory.decodeString("");
	public static final String URI_ROOT_B = SlideAnimations.decodeString("");
	/**
	 * The prefix, ContactUriStrings.uriAuthority and the suffix are joined in that order and
	 * parsed; reading the authority here makes that class initialize first.
	 */
	public static final Uri CONTENT_URI = Uri.parse(new StringBuilder()
			.insert(0, FeatureFactory.decodeString("")).append(ContactUriStrings.uriAuthority)
			.append(SlideAnimations.decodeString("")).toString());
	/**
	 * The array reference is final, but its two elements can still be replaced.
	 */
	public static final String[] CONTENT_URI_PARTS = { FeatureFactory.decodeString(""),
			SlideAnimations.decodeString("") };
}
