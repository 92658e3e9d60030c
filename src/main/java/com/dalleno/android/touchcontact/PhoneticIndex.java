/*
 * Assigns section index characters to names using three parallel lists, keys, labels and
 * boundaries, where index i of each describes one entry, plus a static cursor shared by all
 * lookups. loadTables fills the lists once for SettingsLoader.displayMode: Latin tables by
 * default, kana tables for mode 1 and none for mode 2. Lookups scan forward from the cursor,
 * matching either a name's first character against keys or the whole name against boundaries under
 * ContactStore.nameComparator. The cursor only moves forward until resetCursor, so inputs within
 * one pass are expected in ascending order.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.GeoUtils;
import com.dalleno.android.czlibrary.util.StringCodec;

import java.util.ArrayList;

public class PhoneticIndex {
  // Scan position; kept between calls so sorted input can be labelled in one pass.
  static int cursor;
  /**
   * Entries in each parallel list once populated: 26 for the Latin tables and 75 for the kana
   * tables; every lookup treats 0 as no tables.
   */
  static int count;
  /**
   * Label for the key at the same index, stored as boxed Characters and read back through casts.
   */
  static ArrayList labels;
  /**
   * Lower-bound strings, one per key; entry i covers names sorting from boundaries[i] up to
   * boundaries[i+1].
   */
  static ArrayList boundaries;
  /**
   * Characters matched against a name's first character by findLabel, and returned as section
   * marks by the boundary lookups.
   */
  static ArrayList keys;

  /**
   * Matches the name's first character against keys from the cursor onward and returns the label
   * at that index. It returns defaultChar when there are no tables or the name is empty, and
   * endChar when no key at or after the cursor matches.
   */
  static char findLabel(String ex) {
    if (count < 1)
      return StringTable.defaultChar;
    if (ex.length() < 1)
      return StringTable.defaultChar;

    char str = ex.charAt(0);
    // At the start of a pass, a name beginning with defaultChar is answered with defaultChar
    // without scanning.
    if (cursor < 1 && str == StringTable.defaultChar)
      return StringTable.defaultChar;

    // The cursor stays on a matched key, so names with the same initial match at once. With Latin
    // tables and the cursor at 1, 'Bob' returns 'B' in place, 'Dan' moves to 3 and returns 'D',
    // and then 'Ann' scans to 26 and returns endChar.
    while (cursor < count) {
      if (str == ((Character) keys.get(cursor))
          .charValue()) {
        return ((Character) labels.get(cursor)).charValue();
      }
      cursor++;
    }

    return StringTable.endChar;
  }

  public static void loadTables() {
	resetCursor();
    // Tables are built only once; after a display mode change, clearTables must null labels before
    // this can rebuild them.
    if (labels != null)
      return;

	// Mode 2 builds nothing and leaves labels null, so each later call reaches this switch again.
	switch (SettingsLoader.displayMode) {
    case 1:
      initTables(74, 74);
      populateKanaTables();
      break;

    case 2:
        break;

    default:
      initTables(84, 27);
      populateLatinTables();
      break;
    }
  }

  /**
   * Reads labels[cursor - 1]; after a boundary lookup the cursor rests one past the entry the
   * title fell in, so this gives that entry's label. It returns defaultChar while the cursor is at
   * 0 and endChar once the cursor exceeds count.
   */
  static char previousLabel() {
    if (count < 1)
      return StringTable.defaultChar;
    if (cursor < 1)
      return StringTable.defaultChar;
    if (cursor > count)
      return StringTable.endChar;
    return ((Character) labels.get(cursor - 1)).charValue();
  }

  static char findSectionLabel(String title) {
    if (count < 1)
      return StringTable.defaultChar;
    if (title.length() < 1)
      return StringTable.defaultChar;
    // Titles starting with a control character get defaultChar and leave the cursor where it is.
    if (title.charAt(0) < ' ')
      return StringTable.defaultChar;

    // Stops at the first boundary that sorts after the title and returns the key, not the label,
    // of the entry before it. Example: a title at or after boundaries[2] but before boundaries[3]
    // stops at cursor 3 and returns keys[2]. The cursor stays there for the next, later-sorting
    // title.
    while (cursor < count) {
      String boundary = (String) boundaries.get(cursor);
      if (ContactStore.nameComparator.compare(title, boundary) < 0) {
        // A title sorting before the first boundary belongs to no entry.
        if (cursor <= 0)
          return StringTable.defaultChar;
        else
          return ((Character) keys
              .get(cursor - 1)).charValue();
      }

      cursor++;
    }

	// Past every boundary, only the title's first character is compared with
	// StringTable.boundaryString; at or before it, the title goes to the last entry.
	String teststr = title.substring(0, 1);
	if ((cursor <= count) &&
		(ContactStore.nameComparator.compare(teststr, StringTable.boundaryString) <= 0))
      return ((Character) keys
          .get(count - 1)).charValue();
    // Pushes the cursor beyond count. The cursor <= count test above then fails on every later
    // call, which returns endChar, and previousLabel returns endChar too.
    cursor++;

    return StringTable.endChar;
  }

  /**
   * Runs the same scan as findSectionLabel without its control-character check, so any non-empty
   * string is placed by comparator order.
   */
  static char matchSectionLabel(String teststr) {
    if (count < 1)
      return StringTable.defaultChar;
    if (teststr.length() < 1)
      return StringTable.defaultChar;

    while (cursor < count) {
      String boundary = (String) boundaries.get(cursor);
      if (ContactStore.nameComparator.compare(teststr, boundary) < 0) {
        if (cursor <= 0)
          return StringTable.defaultChar;
        else
          return ((Character) keys
              .get(cursor - 1)).charValue();
      }

      cursor++;
    }

	String teststr2 = teststr.substring(0, 1);
	if ((cursor <= count) &&
		(ContactStore.nameComparator.compare(teststr2, StringTable.boundaryString) <= 0))
      return ((Character) keys
          .get(count - 1)).charValue();
    cursor++;

    return StringTable.endChar;
  }

  // Walks the string from its end, XOR-ing characters alternately with 0x59 and 0x6D.
  public static String decodeText(Object in) {
    String str = (String) in;
    char[] charArray = new char[str.length()];
	// Each output character keeps its input position while the masks alternate from the end; for
	// length 3, indices 2 and 0 take 0x59 and index 1 takes 0x6D.
	int i = charArray.length - 1;
    while (i >= 0) {
		char token1 = str.charAt(i);
		i--;
		charArray[i + 1] = (char)(token1 ^ 0x59);
		// Odd lengths finish here after masking index 0, so the second read never goes below 0.
		if (i < 0) {
			break;
		}
		char token2 = str.charAt(i);
		i--;
		charArray[i + 1] = (char)(token2 ^ 0x6D);
    }
    return new String(charArray);
  }

  /**
   * Starts a new pass: every lookup scans from entry 0 again.
   */
  static void resetCursor() {
    cursor = 0;
  }

  /**
   * Drops any old tables and creates empty lists for a populate method to fill; count keeps its
   * old value until that method sets it.
   */
  public static void initTables(int size, int mumble) {
    clearTables(true);

	labels = new ArrayList();
    boundaries = new ArrayList();
    keys = new ArrayList();

	resetCursor();
  }

  public static void clearTables(boolean force) {
	resetCursor();
    // Unless forced, tables are kept for modes other than 0 and 1.
    if (
		(force == false) &&
		(SettingsLoader.displayMode != 0) &&
		(SettingsLoader.displayMode != 1))
		return;

    // Nulling labels, not just clearing it, is what lets loadTables rebuild; count is not reset
    // here.
    if (boundaries != null) {
		boundaries.clear();
		boundaries = null;
    }
    if (keys != null) {
		keys.clear();
		keys = null;
    }
    if (labels != null) {
		labels.clear();
		labels = null;
    }
   }

  /**
   * Needs keys and labels already created by initTables; only boundaries is created here if
   * missing. Keys and labels are both A to Z, so findLabel returns a name's own capital initial.
   */
  private static void populateLatinTables() {
     if (boundaries == null) {
      boundaries = new ArrayList();
    } else {
      boundaries.clear();
    }

    keys.add('A');
    keys.add('B');
    keys.add('C');
    keys.add('D');
    keys.add('E');
    keys.add('F');
    keys.add('G');
    keys.add('H');
    keys.add('I');
    keys.add('J');
    keys.add('K');
    keys.add('L');
    keys.add('M');
    keys.add('N');
    keys.add('O');
    keys.add('P');
    keys.add('Q');
    keys.add('R');
    keys.add('S');
    keys.add('T');
    keys.add('U');
    keys.add('V');
    keys.add('W');
    keys.add('X');
    keys.add('Y');
    keys.add('Z');
    labels.add('A');
    labels.add('B');
    labels.add('C');
    labels.add('D');
    labels.add('E');
    labels.add('F');
    labels.add('G');
    labels.add('H');
    labels.add('I');
    labels.add('J');
    labels.add('K');
    labels.add('L');
    labels.add('M');
    labels.add('N');
    labels.add('O');
    labels.add('P');
    labels.add('Q');
    labels.add('R');
    labels.add('S');
    labels.add('T');
    labels.add('U');
    labels.add('V');
    labels.add('W');
    labels.add('X');
    labels.add('Y');
    labels.add('Z');

	// One boundary per key, in the same order; the forward scan in findSectionLabel relies on
	// these ascending under ContactStore.nameComparator.
	boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));

	// The char cast leaves a size of 26 unchanged.
	count = (char) boundaries.size();
   }

	/**
	 * Builds 75 parallel entries: the 26 capitals and '#' first, then ten groups of hiragana keys.
	 * Like populateLatinTables, it needs keys and labels from initTables.
	 */
	private static void populateKanaTables() {
    if (boundaries == null) {
      boundaries = new ArrayList();
    } else {
      boundaries.clear();
    }

    keys.add('A');
    keys.add('B');
    keys.add('C');
    keys.add('D');
    keys.add('E');
    keys.add('F');
    keys.add('G');
    keys.add('H');
    keys.add('I');
    keys.add('J');
    keys.add('K');
    keys.add('L');
    keys.add('M');
    keys.add('N');
    keys.add('O');
    keys.add('P');
    keys.add('Q');
    keys.add('R');
    keys.add('S');
    keys.add('T');
    keys.add('U');
    keys.add('V');
    keys.add('W');
    keys.add('X');
    keys.add('Y');
    keys.add('Z');
    keys.add('#');
    // Every capital maps to the label 'A' and '#' maps to '#', so in this mode findLabel puts all
    // Latin initials under one section.
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('A');
    labels.add('#');

	// These 27 boundaries match the 27 keys above and keep the three lists the same length.
	boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));

	keys.add('\u3042');
    keys.add('\u3044');
    keys.add('\u3046');
    keys.add('\u3048');
    keys.add('\u304A');
	// Each group labels all its keys with the group's first key, so findLabel returns that first
	// key for any initial in the group.
	labels.add('\u3042');
    labels.add('\u3042');
    labels.add('\u3042');
    labels.add('\u3042');
    labels.add('\u3042');
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));

    keys.add('\u304B');
    keys.add('\u304D');
    keys.add('\u304F');
    keys.add('\u3051');
    keys.add('\u3053');
    labels.add('\u304B');
    labels.add('\u304B');
    labels.add('\u304B');
    labels.add('\u304B');
    labels.add('\u304B');
	boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));

    keys.add('\u3055');
    keys.add('\u3057');
    keys.add('\u3059');
    keys.add('\u305B');
    keys.add('\u305D');
    labels.add('\u3055');
    labels.add('\u3055');
    labels.add('\u3055');
    labels.add('\u3055');
    labels.add('\u3055');
	boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));

    keys.add('\u305F');
    keys.add('\u3061');
    keys.add('\u3064');
    keys.add('\u3066');
    keys.add('\u3068');
    labels.add('\u305F');
    labels.add('\u305F');
    labels.add('\u305F');
    labels.add('\u305F');
    labels.add('\u305F');
	boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));

    keys.add('\u306A');
    keys.add('\u306B');
    keys.add('\u306C');
    keys.add('\u306D');
    keys.add('\u306E');
    labels.add('\u306A');
    labels.add('\u306A');
    labels.add('\u306A');
    labels.add('\u306A');
    labels.add('\u306A');
	boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));

    keys.add('\u306F');
    keys.add('\u3072');
    keys.add('\u3075');
    keys.add('\u3078');
    keys.add('\u307B');
    labels.add('\u306F');
    labels.add('\u306F');
    labels.add('\u306F');
    labels.add('\u306F');
    labels.add('\u306F');
	boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));

    keys.add('\u307E');
    keys.add('\u307F');
    keys.add('\u3080');
    keys.add('\u3081');
    keys.add('\u3082');
    labels.add('\u307E');
    labels.add('\u307E');
    labels.add('\u307E');
    labels.add('\u307E');
    labels.add('\u307E');
	boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));

    // This group has three keys, labels and boundaries; every other group here has five.
    keys.add('\u3084');
    keys.add('\u3086');
    keys.add('\u3088');
    labels.add('\u3084');
    labels.add('\u3084');
    labels.add('\u3084');
	boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));

    keys.add('\u3089');
    keys.add('\u308A');
    keys.add('\u308B');
    keys.add('\u308C');
    keys.add('\u308D');
    labels.add('\u3089');
    labels.add('\u3089');
    labels.add('\u3089');
    labels.add('\u3089');
    labels.add('\u3089');
	boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));

    keys.add('\u308F');
    keys.add('\u3090');
    keys.add('\u3091');
    keys.add('\u3092');
    keys.add('\u3093');
    labels.add('\u308F');
    labels.add('\u308F');
    labels.add('\u308F');
    labels.add('\u308F');
    labels.add('\u308F');
	boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));
    boundaries.add(GeoUtils.decodeString(""));
    boundaries.add(StringCodec.decodeString((Object) ""));

	count = (char) boundaries.size();
   }
}
