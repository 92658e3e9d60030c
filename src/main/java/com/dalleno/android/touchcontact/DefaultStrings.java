/*
 * Holds marker kind constants and six default strings computed once at class load.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.model.LabeledItem;
import com.dalleno.android.czlibrary.util.TextTable;

final class DefaultStrings
{
	/**
	 * Kinds 0 to 2 that TemplateFiller.collectThreeMarkers gives its three markers.
	 */
	static final int MODE_NONE = 0;
	static final int MODE_SINGLE = 1;
	static final int MODE_DOUBLE = 2;
	static final int MODE_TRIPLE = 3;
	
	/**
	 * Each A string comes from LabeledItem.labelOf and each B string from TextTable.resolve.
	 */
	static String defaultNameA = LabeledItem.labelOf((Object) "");	
	static String defaultNameB = TextTable.resolve("");
	static String defaultLabelA = LabeledItem.labelOf((Object) "");
	static String defaultLabelB = TextTable.resolve("");
	static String defaultValueA = LabeledItem.labelOf((Object) "");	
	static String defaultValueB = TextTable.resolve("");
}
