package com.dalleno.android.touchcontact;

/**
 * The extras of ContactPickerActivity's result that TouchController.onActivityResult reads: the same keys
 * the picker writes, kept in ResourceStrings3.
 */
final class ResultExtras
{
	static final String	keyType		= ResourceStrings3.modeKey;
	static final String	keyIndex	= ResourceStrings3.indexKey;
	static final String	keyValues	= ResourceStrings3.valuesKey;
}
