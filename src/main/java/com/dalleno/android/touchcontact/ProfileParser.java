/*
 * Pull-parses an XML profile document into shared static state, chiefly the fields of StringTable,
 * plus PhoneticIndex's lists, StringTable.sectionEntries and the locale handed to ContactStore.
 * parseDocument is the entry point. It finds the root element, requires a non-empty schema
 * attribute and sets the locale, then gives each top-level section to its own handler. Every
 * handler loops over tokens until the end tag carrying the name it was passed, storing child text
 * or attributes. Some handlers pass a nested child to another handler. That handler consumes
 * through its own closing tag, so the caller continues without skipping. A false result travels
 * back up and aborts the whole parse. Absent values usually leave a field as it was, because its
 * current value is the default.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.StringUtils3;
import java.util.Locale;

// XmlReader.readTokenType() returns 0 for a start tag and 1 for an end tag.
class ProfileParser {

	/**
	 * Fills the formatted and sort names from attributes of this section's own start tag. Then it
	 * fills four name parts from attributes of child elements. The caller passes control straight
	 * after reading the tag name, so the reader still sits on the start tag when the two attribute
	 * reads at the top run. The method returns true on every path that doesn't throw.
	 */
	static boolean parseNameFields(XmlReader x, String t) throws Exception {
		StringTable.formattedName = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.formattedName);
		// The replace runs on whatever readStringValue returns, including the default. When the
		// attribute is absent, the previously stored sortName goes through the same replacement
		// again.
		StringTable.sortName = readStringValue(x, ContentLoader.load(""), StringTable.sortName).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
		// End tags with other names close nested children and are passed over. Only the end tag
		// whose name equals t stops the loop, so the method returns having read its own closing
		// tag. The caller can then go on scanning its siblings.
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				// If the child lacks this attribute, the slot keeps its earlier value, because the
				// current slot is passed as the default.
				StringTable.nameParts[0] = readStringValue(x, ContentLoader.load(""), StringTable.nameParts[0]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.nameParts[1] = readStringValue(x, ContentLoader.load(""), StringTable.nameParts[1]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.nameParts[2] = readStringValue(x, ContentLoader.load(""), StringTable.nameParts[2]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.nameParts[3] = readStringValue(x, ContentLoader.load(""), StringTable.nameParts[3]);
			}
			// Every start tag, matched or not, goes to skipToTag with its own name. Any attribute
			// reads for that child must stay ahead of this call, while the child is still the
			// current element.
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Only one child kind is used, and it supplies both the title text and its sort form from two
	 * attributes. Other children are skipped.
	 */
	static boolean parseTitleFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.titleText = readStringValue(x, ContentLoader.load(""), StringTable.titleText);
				// The sort attribute is post-processed with String.replace, and a missing
				// attribute sends the old titleSort through the same replacement.
				StringTable.titleSort = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.titleSort).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Stores the text of each recognised child into a settings field, and one of them is parsed as
	 * a boolean. It also records which of the two template children appeared. After the closing
	 * tag it applies a template fallback and then calls TemplateFiller.splitSources. It returns
	 * true on every path that doesn't throw.
	 */
	static boolean parseSettingsBlock(XmlReader x, String t) throws Exception {
		// s1 and s2 record only whether each template child appeared in this block, not whether
		// its text was non-empty.
		boolean s1 = false, s2 = false;
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				// readBooleanField accepts only the words true or false in any letter case, so any
				// other text stores false.
				StringTable.useAltLabel = readBooleanField(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.settingsLabel = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.settingsValue = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.settingsType = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.settingsScope = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.settingsSource = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				// The two template branches skip and continue on their own, so the shared
				// skipToTag at the loop bottom is not run a second time for them. Apart from
				// setting the flag, they behave like the other branches.
				StringTable.templateOne = XmlReader.readText(x);
				x.skipToTag(tag);
				s1 = true;
				continue;
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.templateTwo = XmlReader.readText(x);
				x.skipToTag(tag);
				s2 = true;
				continue;
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.settingsMode = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.extraAffixSource = XmlReader.readText(x);
			}
			x.skipToTag(tag);
		}
		// apply fallback account if necessary
		if (s1 && !s2) {
			// Example: a block holding only the first template child with text A leaves both
			// template fields equal to A. If only the second child appears, the first field keeps
			// its earlier value. If neither appears, both stay untouched.
			StringTable.templateTwo = StringTable.templateOne;
		}
		// This runs once the whole block has been read and after the fallback copy, so it sees
		// both template fields and the source fields settled for this block.
		TemplateFiller.splitSources();
		return true;
	}

	/**
	 * Copies the text of each recognised child into a contact field. If a child kind repeats, the
	 * last one read wins. A kind that is absent leaves its field unchanged.
	 */
	static boolean parseContactFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				StringTable.contactName = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.contactNameSort = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.contactAlt = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.contactAltSort = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				// An unrecognised child falls through to the skip below, so foreign elements
				// inside the section do no harm.
				StringTable.contactNote = XmlReader.readText(x);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached only through parseWebsiteBlock. Four child kinds each supply one attribute into
	 * addressParts, with the existing slot used as the default.
	 */
	static boolean parseAddressFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.addressParts[0] = readStringValue(x, ContentLoader.load(""), StringTable.addressParts[0]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.addressParts[1] = readStringValue(x, ContentLoader.load(""), StringTable.addressParts[1]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.addressParts[2] = readStringValue(x, ContentLoader.load(""), StringTable.addressParts[2]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.addressParts[3] = readStringValue(x, ContentLoader.load(""), StringTable.addressParts[3]);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseNameFormatFields. The name and sort key come from attributes of the
	 * section's own start tag. These reads must happen before the loop advances the reader. The
	 * three child kinds then supply service, handle and type attributes.
	 */
	static boolean parseSocialFields(XmlReader x, String t) throws Exception {
		StringTable.socialName = readStringValue(x, ContentLoader.load(""), StringTable.socialName);
		// The sort key passes through String.replace even when it comes from the default, so an
		// unchanged value is transformed again on every parse.
		StringTable.socialSortKey = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.socialSortKey).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				StringTable.socialService = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.socialService);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.socialHandle = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.socialHandle);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.socialType = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.socialType);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseNameFormatFields. The address comes from the section's own start tag and
	 * is post-processed with replace. Up to three child kinds then fill emailParts by attribute.
	 */
	static boolean parseEmailFields(XmlReader x, String t) throws Exception {
		StringTable.emailAddress = readStringValue(x, ContentLoader.load(""), StringTable.emailAddress).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.emailParts[0] = readStringValue(x, ContentLoader.load(""), StringTable.emailParts[0]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.emailParts[1] = readStringValue(x, ContentLoader.load(""), StringTable.emailParts[1]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.emailParts[2] = readStringValue(x, ContentLoader.load(""), StringTable.emailParts[2]);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Mixes plain text children, three list children read through readStringArray, and one
	 * attribute-valued child. Two nested sections are handed to parseEventFields and
	 * parseRelationFields. Those two read through their own end tag, which is why their branches
	 * continue instead of falling through to skipToTag.
	 */
	static boolean parsePhoneFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.phoneNumber = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.phoneType = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				// readStringArray writes from index 0 upward and stops when the array is full.
				// Slots past the last item read keep whatever they held before.
				readStringArray(x, StringTable.phoneTags);
			} else if (tag.equals(ContentLoader.load(""))) {
				readStringArray(x, StringTable.phoneNumbers);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				readStringArray(x, StringTable.phoneAliases);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.phoneDisplay = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.phoneDisplay).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
			} else if (tag.equals(ContentLoader.load(""))) {
				// As shown, parseEventFields and parseRelationFields return true on every path
				// that doesn't throw. This check only matters if they are later changed to report
				// failure.
				if (!parseEventFields(x, tag)) return false;
				continue;
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!parseRelationFields(x, tag)) return false;
				continue;
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Most branches here store a value only when it is non-null and non-empty. An empty element in
	 * a later document therefore does not erase a value set earlier.
	 */
	static boolean parseNicknameFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				String v = XmlReader.readText(x);
				// Example: a child whose text is empty yields an empty string, the guard fails,
				// and nicknameA keeps its previous content.
				if (v != null && v.length() > 0) StringTable.nicknameA = v;
			} else if (tag.equals(ContentLoader.load(""))) {
				String v = XmlReader.readText(x);
				if (v != null && v.length() > 0) StringTable.nicknameB = v;
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				String v = XmlReader.readText(x);
				if (v != null && v.length() > 0) StringTable.nicknameC = v;
			} else if (tag.equals(ContentLoader.load(""))) {
				// This child carries four attributes and its own text. Each attribute read falls
				// back to the current field and is stored only if non-empty. The attributes are
				// read before readText, while this child is still the current element.
				String v = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.nicknameD);
				if (v != null && v.length() > 0) StringTable.nicknameD = v;
				v = readStringValue(x, ContentLoader.load(""), StringTable.nicknameE);
				if (v != null && v.length() > 0) StringTable.nicknameE = v;
				v = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.nicknameF);
				if (v != null && v.length() > 0) StringTable.nicknameF = v;
				v = readStringValue(x, ContentLoader.load(""), StringTable.nicknameG);
				if (v != null && v.length() > 0) StringTable.nicknameG = v;
				// Unlike the guarded fields around it, nicknameH is assigned unconditionally, so
				// empty text does overwrite it.
				StringTable.nicknameH = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				// The default here is an empty string rather than the current field, so
				// nicknameDisplay is reset each time this child appears. It is then derived from
				// the text if the attribute is missing.
				StringTable.nicknameDisplay = readStringValue(x, ContentLoader.load(""), "");
				String v = XmlReader.readText(x);
				if (v != null && v.length() > 0) StringTable.nicknameText = v;
				// Example: no display attribute and text bob give nicknameText bob and
				// nicknameDisplay BOB. toUpperCase without an argument uses the JVM default
				// locale.
				if (StringTable.nicknameDisplay.length() <= 0) StringTable.nicknameDisplay = StringTable.nicknameText.toUpperCase();
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Three text children map to three URL fields. Anything else inside the section is skipped.
	 */
	static boolean parseUrlFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.urlPrimary = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.urlSecondary = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.urlTertiary = XmlReader.readText(x);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseAccountFields. Each recognised child's text overwrites its own note field,
	 * and unrecognised children are skipped.
	 */
	static boolean parseNoteFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.noteDate = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.noteTime = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.noteSource = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.noteRev = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.noteStatus = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.noteFlags = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.noteOwner = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.noteColor = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.noteAlarm = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.noteTag = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.noteGroup = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.noteLink = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.noteCount = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.noteExtra = XmlReader.readText(x);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Runs the same attribute scan as readStringValue but returns the first character of the
	 * matching value. It returns def when the element has no attributes or none with this name.
	 */
	static char readCharValue(XmlReader x, String name, char def) {
		if (!x.hasAttributes()) return def;
		// Several lookups run back to back on one element. Resetting the attribute cursor lets
		// each lookup see every attribute, wherever the previous scan stopped.
		x.resetAttributeIndex();
		while (x.nextAttribute()) {
			if (x.getAttributeName().equals(name)) {
				return x.getAttributeValue().charAt(0);
			}
		}
		return def;
	}

	/**
	 * Returns the value of the first attribute whose name equals name exactly, including letter
	 * case, or def when there is no match. Example: with attributes a=1 and b=2, asking for b
	 * gives 2, and asking for c gives def. When an attribute name repeats, the first one wins.
	 * Callers that pass the current field as def keep that field unchanged when the attribute is
	 * missing.
	 */
	static String readStringValue(XmlReader x, String name, String def) {
		if (!x.hasAttributes()) return def;
		x.resetAttributeIndex();
		while (x.nextAttribute()) {
			if (x.getAttributeName().equals(name)) {
				return x.getAttributeValue();
			}
		}
		return def;
	}

	/**
	 * Fills array with the text of successive item elements, starting at index 0. It stops when
	 * the array is full, when input runs out, or at an end tag whose name differs from the
	 * looked-up one. End tags with the looked-up name are passed over. Start tags of other names
	 * are ignored without being skipped, so their contents are still scanned for items.
	 */
	private static void readStringArray(XmlReader x, String[] array) throws Exception {
		int index = 0;
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				// an end tag with another name ends the list
				if (!x.getTagName().equals(StringUtils3.decodeString((Object) ""))) break;
				continue;
			}
			if (type != 0) continue;
			if (x.getTagName().equals(ContentLoader.load(""))) {
				String n = XmlReader.readText(x);
				// The capacity check comes after the store, so exactly array.length items fit. For
				// example, a ten-slot array takes ten items and then stops, leaving any further
				// items unread here.
				array[index++] = n;
				if (index >= array.length) break;
			}
		}
	}

	/**
	 * Reads the element's text, lower-cases it, and accepts only the two words Boolean.toString
	 * produces. Example: TRUE gives true and False gives false, while yes, 1 or an empty text all
	 * give false.
	 */
	static boolean readBooleanField(XmlReader x) throws Exception {
		String v = XmlReader.readText(x).toLowerCase();
		if (v.equals(Boolean.toString(true)) || v.equals(Boolean.toString(false))) {
			return Boolean.parseBoolean(v);
		}
		return false;
	}

	/**
	 * Builds the key tables in PhoneticIndex. First it reads three attributes from the section's
	 * own start tag, then it initialises the tables. Each group child names a key, and each item
	 * inside the group adds one key, label and boundary triple. The method returns false when the
	 * three lists end up with different sizes.
	 */
	static boolean parseKeyMappings(XmlReader x, String t) throws Exception {
		StringTable.keyMapA = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.keyMapA);
		StringTable.keyMapB = readStringValue(x, ContentLoader.load(""), StringTable.keyMapB);
		StringTable.keyMapC = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.keyMapC);
		// The tables are initialised before any entry is added, and the arguments are fixed at
		// this call.
		PhoneticIndex.initTables(84, 27);
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
			} else if (type == 0) {
				if (x.getTagName().equals(ContentLoader.load(""))) {
					// The group's attribute supplies the key character for every item in it. If
					// the attribute is empty, the group is not entered and the outer loop goes on
					// through the tokens inside it.
					String s = readStringValue(x, StringUtils3.decodeString((Object) ""), "");
					if (s.length() <= 0) continue;
					while (x.hasNext()) {
						type = x.readTokenType();
						if (type == 1) {
							// An end tag with the looked-up name closes the group and returns
							// control to the outer loop. Other end tags inside the group are
							// ignored.
							if (x.getTagName().equals(ContentLoader.load(""))) break;
							continue;
						}
						if (type != 0) continue;
						if (x.getTagName().equals(StringUtils3.decodeString((Object) ""))) {
							String v = readStringValue(x, ContentLoader.load(""), "");
							// Items with an empty label or boundary attribute are dropped without
							// adding anything, so the three lists stay in step.
							if (v.length() <= 0) continue;
							String c = readStringValue(x, StringUtils3.decodeString((Object) ""), "");
							int cl = c.length();
							if (cl <= 0) continue;
							// Only the first character of the boundary is kept, still as a String.
							// Example: a boundary abc becomes a, and a one-character boundary is
							// kept as it is.
							if (cl >= 2) c = c.substring(0, 1);
							char sc = s.charAt(0);
							char vc = v.charAt(0);
							// Each accepted item appends exactly one entry to every list in the
							// same order, so index i in all three lists describes the same item.
							// Example: group key xy with label q and boundary rs appends x, q and
							// r.
							PhoneticIndex.keys.add(sc);
							PhoneticIndex.labels.add(vc);
							PhoneticIndex.boundaries.add(c);
						}
					}
				}
			}
		}
		// The cast to char keeps the low 16 bits of the size, so a size of 65536 would be stored
		// as 0.
		PhoneticIndex.count = (char) PhoneticIndex.boundaries.size();
		// A mismatch in either list makes this handler return false, and parseDocument then
		// abandons the whole document.
		if (PhoneticIndex.labels.size() != PhoneticIndex.count) {
			return false;
		}
		if (PhoneticIndex.keys.size() != PhoneticIndex.count) {
			return false;
		}
		return true;
	}

	/**
	 * Looks up one attribute and accepts true or false in any letter case. An attribute that is
	 * present but holds any other text returns def at once, and later attributes with the same
	 * name are not examined. It returns def when the element has no attributes or no match.
	 */
	static boolean readFlagValue(XmlReader x, String name, boolean def) throws Exception {
		if (!x.hasAttributes()) return def;
		x.resetAttributeIndex();
		while (x.nextAttribute()) {
			if (x.getAttributeName().equals(name)) {
				String l = x.getAttributeValue().toLowerCase();
				if (l.equals(Boolean.toString(true)) || l.equals(Boolean.toString(false))) {
					return Boolean.parseBoolean(l);
				} else {
					return def;
				}
			}
		}
		return def;
	}

	/**
	 * Reached from parsePhoneFields. Two text children set the event start and end, and anything
	 * else is skipped.
	 */
	static boolean parseEventFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				StringTable.eventStart = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.eventEnd = XmlReader.readText(x);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Acts mostly as a dispatcher. Nested sections go to their own handlers, and a few children
	 * supply attributes directly. The else-if chain is tested top to bottom and the first equal
	 * name wins, so branch order decides where a tag name goes. A false result from any nested
	 * handler aborts at once, leaving the rest of this block unread.
	 */
	static boolean parseCompanyFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				// Nested handlers consume up to their own end tag, so the loop continues instead
				// of calling skipToTag on a child that has already been read.
				if (!parseRingtoneFields(x, tag)) return false;
				continue;
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!parseBirthdayFields(x, tag)) return false;
				continue;
			} else if (tag.equals(ContentLoader.load(""))) {
				if (!parseOrganizationFields(x, tag)) return false;
				continue;
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!parseGroupFields(x, tag)) return false;
				continue;
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.companyName = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.companyName);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.companyTitle = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.companyTitle);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.companyDept = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.companyDept);
			} else if (tag.equals(ContentLoader.load(""))) {
				if (!parseEmailBlock(x, tag)) return false;
				continue;
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.companyCode = readStringValue(x, ContentLoader.load(""), StringTable.companyCode);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				// One child supplies three attributes. Two of them are post-processed with
				// String.replace, and each falls back to its current field when absent.
				StringTable.companyPhonetic = readStringValue(x, ContentLoader.load(""), StringTable.companyPhonetic);
				StringTable.companyPhoneticName = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.companyPhoneticName).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
				StringTable.companyPhoneticDept = readStringValue(x, ContentLoader.load(""), StringTable.companyPhoneticDept).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!parseImageFields(x, tag)) return false;
				continue;
			} else if (tag.equals(ContentLoader.load(""))) {
				if (!parseNoteBlockFields(x, tag)) return false;
				continue;
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!parseWebsiteBlock(x, tag)) return false;
				continue;
			} else if (tag.equals(ContentLoader.load(""))) {
				if (!parseTitlePrefixFields(x, tag)) return false;
				continue;
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseCompanyFields. Each of the six child kinds supplies a value attribute and
	 * a sort attribute, and the sort value is post-processed with String.replace. A missing
	 * attribute keeps the stored value, but that value still passes through the replacement.
	 */
	static boolean parseBirthdayFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				StringTable.birthdayYear = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.birthdayYear);
				StringTable.birthdayYearSort = readStringValue(x, ContentLoader.load(""), StringTable.birthdayYearSort).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.birthdayMonth = readStringValue(x, ContentLoader.load(""), StringTable.birthdayMonth);
				StringTable.birthdayMonthSort = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.birthdayMonthSort).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.birthdayDay = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.birthdayDay);
				StringTable.birthdayDaySort = readStringValue(x, ContentLoader.load(""), StringTable.birthdayDaySort).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.birthdayWeek = readStringValue(x, ContentLoader.load(""), StringTable.birthdayWeek);
				StringTable.birthdayWeekSort = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.birthdayWeekSort).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.birthdayExtra = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.birthdayExtra);
				StringTable.birthdayExtraSort = readStringValue(x, ContentLoader.load(""), StringTable.birthdayExtraSort).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.birthdayFlag = readStringValue(x, ContentLoader.load(""), StringTable.birthdayFlag);
				StringTable.birthdayFlagSort = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.birthdayFlagSort).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reads imageData from the section's own start tag, then fills imageUrls slots 0, 1 and 3 from
	 * children. Slot 2 is filled inside parseMetadataFields, so the array is complete only after
	 * both handlers have run. This handler also writes phoneticParts[1], while parsePhoneticFields
	 * writes slot 0.
	 */
	static boolean parseImageFields(XmlReader x, String t) throws Exception {
		StringTable.imageData = readStringValue(x, ContentLoader.load(""), StringTable.imageData);
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.imageUrls[0] = readStringValue(x, ContentLoader.load(""), StringTable.imageUrls[0]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.imageUrls[1] = readStringValue(x, ContentLoader.load(""), StringTable.imageUrls[1]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!parseMetadataFields(x, tag)) return false;
				continue;
			} else if (tag.equals(ContentLoader.load(""))) {
				if (!parsePhoneticFields(x, tag)) return false;
				continue;
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.imageUrls[3] = readStringValue(x, ContentLoader.load(""), StringTable.imageUrls[3]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.phoneticParts[1] = readStringValue(x, ContentLoader.load(""), StringTable.phoneticParts[1]);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseCompanyFields. Each recognised child supplies an id or name attribute,
	 * some with a replaced sort form. The last branch continues without skipToTag, so that child's
	 * own contents are then scanned by this loop as ordinary tokens.
	 */
	static boolean parseGroupFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.groupId = readStringValue(x, ContentLoader.load(""), StringTable.groupId);
				StringTable.groupName = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.groupName).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.groupRef = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.groupRef);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.groupKind = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.groupKind);
				StringTable.groupKindName = readStringValue(x, ContentLoader.load(""), StringTable.groupKindName).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.groupScope = readStringValue(x, ContentLoader.load(""), StringTable.groupScope);
				StringTable.groupScopeName = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.groupScopeName).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
				continue;
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Five text children set the ringtone fields, and other children are skipped.
	 */
	static boolean parseRingtoneFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.ringtoneUri = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.ringtoneTitle = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.ringtoneSound = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.ringtoneType = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.ringtoneLevel = XmlReader.readText(x);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseCompanyFields. Three children supply attributes, and two nested sections
	 * are delegated. parseNameFields reads the formatted and sort names from the nested child's
	 * start tag before stepping into it.
	 */
	static boolean parseOrganizationFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				StringTable.orgName = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.orgName);
				StringTable.orgNameSort = readStringValue(x, ContentLoader.load(""), StringTable.orgNameSort).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.orgTitle = readStringValue(x, ContentLoader.load(""), StringTable.orgTitle);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.orgDept = readStringValue(x, ContentLoader.load(""), StringTable.orgDept);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!parseSuffixFields(x, tag)) return false;
				continue;
			} else if (tag.equals(ContentLoader.load(""))) {
				if (!parseNameFields(x, tag)) return false;
				continue;
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseAccountFields. Three text children set the website fields. This handler is
	 * separate from parseWebsiteBlock, which handles a different section under the company block.
	 */
	static boolean parseWebsiteFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				StringTable.websiteUrl = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.websiteLabel = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.websiteType = XmlReader.readText(x);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseNameFormatFields. Two child kinds supply iconResources slots 0 and 1 by
	 * attribute.
	 */
	static boolean parseIconFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.iconResources[0] = readStringValue(x, ContentLoader.load(""), StringTable.iconResources[0]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.iconResources[1] = readStringValue(x, ContentLoader.load(""), StringTable.iconResources[1]);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Three text children set the label fields, and anything else is skipped.
	 */
	static boolean parseLabelFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				StringTable.labelPrimary = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.labelSecondary = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.labelTertiary = XmlReader.readText(x);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reads the section type from its own start tag and two names from children. One child kind
	 * holds a list of query entries and is rebuilt into StringTable.sectionEntries. That list
	 * holds a default QueryOptions first, then one QueryOptions for each entry carrying
	 * attributes. The labels sections and entries let the nested loops jump straight back to the
	 * right level.
	 */
	static boolean parseSectionTypeFields(XmlReader x, String t) throws Exception {
		StringTable.sectionType = readStringValue(x, ContentLoader.load(""), StringTable.sectionType);
		sections:
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.sectionNames[0] = readStringValue(x, ContentLoader.load(""), StringTable.sectionNames[0]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.sectionNames[1] = readStringValue(x, ContentLoader.load(""), StringTable.sectionNames[1]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				// The list is cleared each time this child appears, so it reflects only the last
				// such child in the document.
				StringTable.sectionEntries.clear();
				QueryOptions options = new QueryOptions();
				options.enabled = true;
				String r = readStringValue(x, ContentLoader.load(""), String.valueOf(0));
				// A mode attribute that is not a decimal number in the byte range makes parseByte
				// throw NumberFormatException. The exception propagates out of the parse. The
				// default 0 is used when the attribute is absent.
				options.mode = Byte.parseByte(r);
				// each entry read with attributes is added in turn, starting with the default one
				entries:
				while (true) {
					// Each pass through this loop adds the options built on the previous pass. The
					// default object goes in first, then each attributed entry after its fields
					// are read. Example: two attributed entries give three list elements.
					StringTable.sectionEntries.add(options);
					while (x.hasNext()) {
						type = x.readTokenType();
						if (type == 1) {
							// The list's closing tag breaks out to continue sections. That
							// bypasses the skipToTag at the bottom of the section loop, because
							// the list has already been read through its end.
							if (x.getTagName().equals(StringUtils3.decodeString((Object) ""))) break;
							continue;
						}
						if (type != 0) continue;	// skip non start tags
						String entryTag = x.getTagName();
						if (entryTag.equals(ContentLoader.load(""))) {
							// An entry without attributes creates nothing. Its skip target is
							// replaced with a looked-up name instead of the entry's own name.
							if (x.hasAttributes()) {
								options = new QueryOptions();
								options.query = readStringValue(x, ContentLoader.load(""), "");
								r = readStringValue(x, StringUtils3.decodeString((Object) ""), String.valueOf(0));
								options.mode = Byte.parseByte(r);
								// The enabled flag defaults to true when the attribute is missing
								// or holds anything other than true or false.
								options.enabled = readFlagValue(x, ContentLoader.load(""), true);
								while (x.hasNext()) {
									type = x.readTokenType();
									if (type == 1) {
										if (x.getTagName().equals(StringUtils3.decodeString((Object) ""))) break;
										continue;
									}
									if (type != 0) continue;	// skip non start tags
									String fieldTag = x.getTagName();
									if (fieldTag.equals(ContentLoader.load(""))) {
										String a = readStringValue(x, StringUtils3.decodeString((Object) ""), "");
										if (a.length() > 0) {
											// A non-numeric offset makes parseInt throw and aborts
											// the parse by exception. An empty offset attribute
											// leaves offset unassigned here.
											int index = Integer.parseInt(a);
											options.offset = index;
										}
										a = readStringValue(x, ContentLoader.load(""), "");
										options.sortKey = a;
										a = readStringValue(x, StringUtils3.decodeString((Object) ""), "");
										if (a.length() > 0) {
											// len starts at the capacity of cols, so a fully
											// filled array keeps all ten columns.
											int len = 10;
											int index = Integer.parseInt(a);
											options.limit = index;
											a = readStringValue(x, ContentLoader.load(""), "");
											options.filter = a;
											String[] cols = new String[10];
											// cols is freshly allocated, so every slot
											// readStringArray doesn't reach is null, and the trim
											// below relies on that.
											readStringArray(x, cols);
											for (int i = 0; i < cols.length; ++i) {
												// The first null or empty slot ends the column list.
												// Example: items a, b, empty, d give two columns, a
												// and b. If the first slot is null, columns is set
												// to null.
												if (cols[i] == null || cols[i].length() <= 0) {
													len = i;
													break;
												}
											}
											if (len > 0) {
												options.columns = new String[len];
												System.arraycopy(cols, 0, options.columns, 0, len);
											} else {
												options.columns = null;
											}
										}
										// Only the first field element of an entry is handled. The
										// reader then skips to a looked-up tag and leaves the
										// field loop, and continue entries then adds the finished
										// options to the list.
										x.skipToTag(StringUtils3.decodeString((Object) ""));
										break;
									}
									// Other children inside an entry are skipped one by one until
									// a field element or the closing tag is reached.
									x.skipToTag(fieldTag);
								}
								continue entries;
							}
							entryTag = StringUtils3.decodeString((Object) "");
						}
						x.skipToTag(entryTag);
					}
					continue sections;
				}
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Pure dispatcher for five nested sections. Each handler reads through its own end tag, and
	 * unrecognised children are skipped. A false result from any of them is passed straight up.
	 */
	static boolean parseAccountFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!parseEventLabelFields(x, tag)) return false;
				continue;
			} else if (tag.equals(ContentLoader.load(""))) {
				if (!parseWebsiteFields(x, tag)) return false;
				continue;
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!parseNoteFields(x, tag)) return false;
				continue;
			} else if (tag.equals(ContentLoader.load(""))) {
				if (!parseUrlFields(x, tag)) return false;
				continue;
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!parseLabelFields(x, tag)) return false;
				continue;
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Holds many children that each supply a value attribute and a sort attribute, three list
	 * children read through readStringArray, and several nested sections. The if chain is tested
	 * in order and the first equal name wins, so adding a branch above an existing one can take
	 * over its tag name.
	 */
	static boolean parseNameFormatFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				StringTable.nameFormatGiven = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.nameFormatGiven);
				StringTable.nameFormatGivenSort = readStringValue(x, ContentLoader.load(""), StringTable.nameFormatGivenSort).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.nameFormatFamily = readStringValue(x, ContentLoader.load(""), StringTable.nameFormatFamily);
				StringTable.nameFormatFamilySort = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.nameFormatFamilySort).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.nameFormatMiddle = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.nameFormatMiddle);
				StringTable.nameFormatMiddleSort = readStringValue(x, ContentLoader.load(""), StringTable.nameFormatMiddleSort).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.nameFormatPrefix = readStringValue(x, ContentLoader.load(""), StringTable.nameFormatPrefix);
				StringTable.nameFormatPrefixSort = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.nameFormatPrefixSort).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.nameFormatSuffix = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.nameFormatSuffix);
				StringTable.nameFormatSuffixSort = readStringValue(x, ContentLoader.load(""), StringTable.nameFormatSuffixSort).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.nameFormatAlt = readStringValue(x, ContentLoader.load(""), StringTable.nameFormatAlt);
				StringTable.nameFormatAltSort = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.nameFormatAltSort).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
			} else if (tag.equals(ContentLoader.load(""))) {
				// parseSocialFields takes its name and sort key from this child's start tag, so it
				// has to be called before the reader moves on.
				if (!parseSocialFields(x, tag)) return false;
				continue;
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.nameFormatDisplay = readStringValue(x, ContentLoader.load(""), StringTable.nameFormatDisplay);
				StringTable.nameFormatDisplaySort = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.nameFormatDisplaySort).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.nameFormatPhonetic = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.nameFormatPhonetic);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.nameFormatPhoneticA = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.nameFormatPhoneticA);
				StringTable.nameFormatPhoneticB = readStringValue(x, ContentLoader.load(""), StringTable.nameFormatPhoneticB).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.nameFormatFlag = readStringValue(x, ContentLoader.load(""), StringTable.nameFormatFlag);
				StringTable.nameFormatFlagSort = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.nameFormatFlagSort).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
			} else if (tag.equals(ContentLoader.load(""))) {
				if (!parseSectionTypeFields(x, tag)) return false;
				continue;
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				// nameFormatCode is read first because it is an attribute of this child's start
				// tag, and parseIconFields then advances the reader past that tag.
				StringTable.nameFormatCode = readStringValue(x, ContentLoader.load(""), StringTable.nameFormatCode);
				if (!parseIconFields(x, tag)) return false;
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.nameFormatCodeA = readStringValue(x, ContentLoader.load(""), StringTable.nameFormatCodeA);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.nameFormatCodeB = readStringValue(x, ContentLoader.load(""), StringTable.nameFormatCodeB);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.nameFormatCodeC = readStringValue(x, ContentLoader.load(""), StringTable.nameFormatCodeC);
				StringTable.nameFormatCodeSort = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.nameFormatCodeSort).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
			} else if (tag.equals(ContentLoader.load(""))) {
				if (!parseEmailFields(x, tag)) return false;
				continue;
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				// Each of these list fields keeps stale slots beyond the items read, because
				// readStringArray overwrites only the indices it reaches.
				readStringArray(x, StringTable.nameFormatNotes);
			} else if (tag.equals(ContentLoader.load(""))) {
				readStringArray(x, StringTable.nameFormatTags);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				readStringArray(x, StringTable.nameFormatRefs);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseDocument. Each recognised child's text overwrites one date field, and
	 * repeated children leave the last value read.
	 */
	static boolean parseDateFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.dateValue = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.dateMonth = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.dateDay = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.dateHour = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.dateMinute = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.dateSecond = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.dateZone = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.dateWeek = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.dateLabel = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.dateKind = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.dateFlag = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.dateRef = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.dateTime = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.dateDisplay = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.dateAlt = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.dateAltSort = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.dateExtra = XmlReader.readText(x);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parsePhoneFields. Three text children set the relation fields.
	 */
	static boolean parseRelationFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				StringTable.relationName = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.relationType = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.relationRef = XmlReader.readText(x);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reads three attributes from the section's own start tag, two of them post-processed with
	 * String.replace. Two child kinds then fill titlePrefixes slots 0 and 1.
	 */
	static boolean parseTitlePrefixFields(XmlReader x, String t) throws Exception {
		StringTable.titlePrefix = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.titlePrefix);
		StringTable.titlePrefixSort = readStringValue(x, ContentLoader.load(""), StringTable.titlePrefixSort).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
		StringTable.titlePrefixAlt = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.titlePrefixAlt).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				StringTable.titlePrefixes[0] = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.titlePrefixes[0]);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.titlePrefixes[1] = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.titlePrefixes[1]);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reads three attributes from the section's own start tag, then fills suffixes slots 0 and 1
	 * from children. When its attribute is absent, suffixPhonetic falls back to the freshly
	 * assigned suffixSort rather than to its own previous value. The order of these assignments
	 * therefore matters.
	 */
	static boolean parseSuffixFields(XmlReader x, String t) throws Exception {
		StringTable.suffixValue = readStringValue(x, ContentLoader.load(""), StringTable.suffixValue);
		StringTable.suffixSort = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.suffixSort).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
		StringTable.suffixPhonetic = readStringValue(x, ContentLoader.load(""), StringTable.suffixSort).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.suffixes[0] = readStringValue(x, ContentLoader.load(""), StringTable.suffixes[0]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.suffixes[1] = readStringValue(x, ContentLoader.load(""), StringTable.suffixes[1]);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Only one child kind is read here, and its text replaces displayName. Any other child is
	 * skipped.
	 */
	static boolean parseDisplayNameFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.displayName = XmlReader.readText(x);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Each recognised child supplies a label from an attribute and a value from its text. The
	 * attribute is read first, while the child is still the current element. A missing label
	 * attribute keeps the previous label, but the value is always overwritten by the text.
	 */
	static boolean parseEventLabelFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				StringTable.eventLabel1 = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.eventLabel1);
				StringTable.eventLabel1Value = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.eventLabel2 = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.eventLabel2);
				StringTable.eventLabel2Value = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.eventLabel3 = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.eventLabel3);
				StringTable.eventLabel3Value = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.eventLabel4 = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.eventLabel4);
				StringTable.eventLabel4Value = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.eventLabel5 = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.eventLabel5);
				StringTable.eventLabel5Value = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.eventLabel6 = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.eventLabel6);
				StringTable.eventLabel6Value = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.eventLabel7 = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.eventLabel7);
				StringTable.eventLabel7Value = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.eventLabel8 = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.eventLabel8);
				StringTable.eventLabel8Value = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.eventLabel9 = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.eventLabel9);
				StringTable.eventLabel9Value = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.eventLabel10 = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.eventLabel10);
				StringTable.eventLabel10Value = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.eventLabel11 = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.eventLabel11);
				StringTable.eventLabel11Value = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.eventLabel12 = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.eventLabel12);
				StringTable.eventLabel12Value = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.eventLabel13 = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.eventLabel13);
				StringTable.eventLabel13Value = XmlReader.readText(x);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Entry point. It returns false for a null reader, a root without attributes or an empty
	 * schema attribute. It sets the locale and then dispatches every top-level section. Among the
	 * handlers called here, only parseKeyMappings can return false; the others return true or
	 * throw.
	 */
	static boolean parseDocument(XmlReader x) throws Exception {
		if (x == null) return false;
		// scan for the root tag
		while (x.hasNext()) {
			// Tokens before the root element, including other start tags, are passed over. If no
			// root is found, the loop simply runs to the end of input.
			if (x.readTokenType() == 0) {
				if (x.getTagName().equals(ContentLoader.load(""))) {
					break;
				}
			}
		}
		if (!x.hasAttributes()) return false;				// root tag with no attributes
		// required root attribute
		StringTable.documentSchema = readStringValue(x, StringUtils3.decodeString((Object) ""), "");
		// An empty or missing schema attribute rejects the document before the locale or any
		// section is touched.
		if (StringTable.documentSchema.length() <= 0) {
			return false;
		}
		String l = readStringValue(x, ContentLoader.load(""), "");
		// Example: language fr with country CA gives Locale fr_CA, and language fr with no country
		// gives a locale with an empty country. With no language attribute, the JVM default locale
		// is used.
		if (l.length() > 0) {
			String c = readStringValue(x, StringUtils3.decodeString((Object) ""), "");
			ContactStore.setLocale(new Locale(l, c));
		} else {
			ContactStore.setLocale(Locale.getDefault());
		}
		// dispatch each top level section
		while (x.hasNext()) {
			// End tags are ignored here, including the root's own end tag, so dispatch continues
			// until the reader has no more tokens.
			if (x.readTokenType() != 0) continue;
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				// Each handler reads through its section's end tag, so the loop continues with the
				// next top-level token instead of skipping.
				if (!ProfileParser.parseSettingsBlock(x, tag)) return false;
				continue;
			}
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!ProfileParser.parseAddressBlock(x, tag)) return false;
				continue;
			}
			if (tag.equals(ContentLoader.load(""))) {
				if (!ProfileParser.parseAccountFields(x, tag)) return false;
				continue;
			}
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!ProfileParser.parseIdFields(x, tag)) return false;
				continue;
			}
			if (tag.equals(ContentLoader.load(""))) {
				if (!ProfileParser.parseNicknameFields(x, tag)) return false;
				continue;
			}
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!ProfileParser.parseDisplayNameFields(x, tag)) return false;
				continue;
			}
			if (tag.equals(ContentLoader.load(""))) {
				if (!ProfileParser.parseContactFields(x, tag)) return false;
				continue;
			}
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!ProfileParser.parseTitleFields(x, tag)) return false;
				continue;
			}
			if (tag.equals(ContentLoader.load(""))) {
				if (!ProfileParser.parseNameFormatFields(x, tag)) return false;
				continue;
			}
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!ProfileParser.parseCompanyFields(x, tag)) return false;
				continue;
			}
			if (tag.equals(ContentLoader.load(""))) {
				if (!ProfileParser.parsePhoneFields(x, tag)) return false;
				continue;
			}
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				if (!ProfileParser.parseDateFields(x, tag)) return false;
				continue;
			}
			if (tag.equals(ContentLoader.load(""))) {
				if (!ProfileParser.parseKeyMappings(x, tag)) return false;
				continue;
			}
			// Start tags matching no branch are skipped as a whole, with their name used as the
			// skip target.
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseDocument. Five text children set the address block fields.
	 */
	static boolean parseAddressBlock(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				StringTable.addressBlockA = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.addressBlockB = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.addressBlockC = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.addressBlockD = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.addressBlockE = XmlReader.readText(x);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseImageFields. imageUrls slot 2 and the metadata title come from the
	 * section's own start tag, with the title post-processed with String.replace. Children then
	 * fill metadataIds slots 0 to 2, four related fields and the metadataFlags list.
	 */
	static boolean parseMetadataFields(XmlReader x, String t) throws Exception {
		StringTable.imageUrls[2] = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.imageUrls[2]);
		StringTable.metadataTitle = readStringValue(x, ContentLoader.load(""), StringTable.metadataTitle).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.metadataIds[0] = readStringValue(x, ContentLoader.load(""), StringTable.metadataIds[0]);
				StringTable.metadataFirst = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.metadataFirst);
				StringTable.metadataSecond = readStringValue(x, ContentLoader.load(""), StringTable.metadataSecond);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.metadataIds[1] = readStringValue(x, ContentLoader.load(""), StringTable.metadataIds[1]);
				StringTable.metadataThird = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.metadataThird);
				StringTable.metadataFourth = readStringValue(x, ContentLoader.load(""), StringTable.metadataFourth);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.metadataIds[2] = readStringValue(x, ContentLoader.load(""), StringTable.metadataIds[2]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				// The flags list keeps any slots beyond the items read from an earlier parse.
				readStringArray(x, StringTable.metadataFlags);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseCompanyFields. The sort value comes from the section's start tag, and
	 * three child kinds fill noteBlockTags slots 0 to 2 by attribute.
	 */
	static boolean parseNoteBlockFields(XmlReader x, String t) throws Exception {
		StringTable.noteBlockSort = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.noteBlockSort);
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				StringTable.noteBlockTags[0] = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.noteBlockTags[0]);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.noteBlockTags[1] = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.noteBlockTags[1]);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.noteBlockTags[2] = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.noteBlockTags[2]);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseImageFields. Five attributes are taken from the section's own start tag
	 * before the loop advances, four of them post-processed with String.replace. Two child kinds
	 * then fill phoneticSorts.
	 */
	static boolean parsePhoneticFields(XmlReader x, String t) throws Exception {
		StringTable.phoneticParts[0] = readStringValue(x, ContentLoader.load(""), StringTable.phoneticParts[0]);
		StringTable.phoneticReading = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.phoneticReading).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
		StringTable.phoneticReadingSort = readStringValue(x, ContentLoader.load(""), StringTable.phoneticReadingSort).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
		StringTable.phoneticReadingAlt = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.phoneticReadingAlt).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
		StringTable.phoneticAlt = readStringValue(x, ContentLoader.load(""), StringTable.phoneticAlt).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.phoneticSorts[0] = readStringValue(x, ContentLoader.load(""), StringTable.phoneticSorts[0]);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.phoneticSorts[1] = readStringValue(x, ContentLoader.load(""), StringTable.phoneticSorts[1]);
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseCompanyFields. Only one child kind is entered, through parseAddressFields,
	 * and everything else is skipped.
	 */
	static boolean parseWebsiteBlock(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				if (!parseAddressFields(x, tag)) return false;
				continue;
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseCompanyFields. Each of the four child kinds supplies a value and a sort
	 * form by attribute, and the sort form is post-processed with String.replace.
	 */
	static boolean parseEmailBlock(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(ContentLoader.load(""))) {
				StringTable.emailBlockA = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.emailBlockA);
				StringTable.emailBlockASort = readStringValue(x, ContentLoader.load(""), StringTable.emailBlockASort).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.emailBlockB = readStringValue(x, ContentLoader.load(""), StringTable.emailBlockB);
				StringTable.emailBlockBSort = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.emailBlockBSort).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.emailBlockC = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.emailBlockC);
				StringTable.emailBlockCSort = readStringValue(x, ContentLoader.load(""), StringTable.emailBlockCSort).replace(StringUtils3.decodeString((Object) ""), ContentLoader.load(""));
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.emailBlockD = readStringValue(x, ContentLoader.load(""), StringTable.emailBlockD);
				StringTable.emailBlockDSort = readStringValue(x, StringUtils3.decodeString((Object) ""), StringTable.emailBlockDSort).replace(ContentLoader.load(""), StringUtils3.decodeString((Object) ""));
			}
			x.skipToTag(tag);
		}
		return true;
	}

	/**
	 * Reached from parseDocument. Seven text children set the id fields, and each repeat
	 * overwrites the earlier value.
	 */
	static boolean parseIdFields(XmlReader x, String t) throws Exception {
		while (x.hasNext()) {
			byte type = x.readTokenType();
			if (type == 1) {
				if (x.getTagName().equals(t)) break;
				continue;
			}
			if (type != 0) continue;	// skip non start tags
			String tag = x.getTagName();
			if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.idValue = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.idScheme = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.idType = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.idSource = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.idKind = XmlReader.readText(x);
			} else if (tag.equals(ContentLoader.load(""))) {
				StringTable.idAlt = XmlReader.readText(x);
			} else if (tag.equals(StringUtils3.decodeString((Object) ""))) {
				StringTable.idExtra = XmlReader.readText(x);
			}
			x.skipToTag(tag);
		}
		return true;
	}
}
