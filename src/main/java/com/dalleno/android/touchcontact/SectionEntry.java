package com.dalleno.android.touchcontact;

/**
 * An entry of ContactStore.sectionList: up to three fields, each possibly bound to a data channel.<br>
 * Notifier reads the binding's kind (1 for a char channel, else a duration channel) and slot (1 to 3).<br>
 */
final class SectionEntry {
	Field first;
	Field second;
	Field third;

	static final class Field {
		Binding binding;
	}

	static final class Binding {
		byte kind;
		byte slot;
	}
}
