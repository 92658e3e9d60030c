/*
 * Byte codes for row kinds; ScrollEngine.layoutEntries writes the same literal values into
 * SortableEntry.mark for headers, dividers, text lines and footers.
 */
package com.dalleno.android.touchcontact.render;

final class EntryType {
    static final byte ITEM_DIVIDER = 1;
    static final byte TEXT_ROW = 8;
    static final byte NEXT_LINE = 2;
    static final byte FIXED_ROW = 6;
    static final byte SECTION_END = 4;
    static final byte ITEM_END = 5;
    static final byte SMALL_TEXT_ROW = 7;
    static final byte FIRST_LINE = 3;
    static final byte SECTION_HEADER = 0;
}
