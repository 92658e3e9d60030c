package com.dalleno.android.touchcontact;

/**
 * The extras DialogManager.showButtonDialog hands to ContactPickerActivity: the same keys the picker
 * reads, kept in ResourceStrings3.
 */
final class PickerExtras
{
	static final String	EXTRA_MODE			= ResourceStrings3.modeKey;
	static final String	EXTRA_MESSAGE		= ResourceStrings3.titleKey;
	static final String	EXTRA_BUTTONS		= ResourceStrings3.regionsKey;
	static final String	EXTRA_CHOICES		= ResourceStrings3.valuesKey;
	static final String	EXTRA_INPUT_RECT	= ResourceStrings3.boundsKey;
}
