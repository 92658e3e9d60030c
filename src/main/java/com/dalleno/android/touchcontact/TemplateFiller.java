/*
 * Fills four text templates from StringTable by replacing marker substrings with contact values.
 * splitSources has to run first: it trims the first two templates, records where each marker sits
 * in every template in parallel kind, start and end arrays sorted by descending start, and splits
 * each affix source into a prefix and a suffix. setParts or setPairs then wrap the values in those
 * affixes. The assemble methods copy a template into the shared buffer and substitute markers from
 * the last position back to the first, so offsets found earlier stay valid.
 */
package com.dalleno.android.touchcontact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each instance is one marker found in a template: its kind plus start and end offsets from
 * indexOf, so start is -1 when the marker is absent; compareTo lets Collections.sort order them.
 */
final class TemplateFiller implements Comparable
{
	/**
	 * Affix-wrapped values, set by setParts (name, title, subtitle, entry, extra) or setPairs
	 * (pair name and title); each is "" when its value is empty or its prefix is null.
	 */
	private static String namePart;
	private static String pairNamePart;
	private static String pairTitlePart;
	private static String subtitlePart;
	private static String extraPart;
	private static String titlePart;
	private static String entryPart;

	/**
	 * Marker table for templateOne: slot i holds the kind, start and end of the i-th marker in
	 * descending start order.
	 */
	private static final int firstKinds[] = new int[6];
	private static final int firstStarts[] = new int[6];
	private static final int firstEnds[] = new int[6];

	/**
	 * Same table for templateTwo.
	 */
	private static final int secondKinds[] = new int[6];
	private static final int secondStarts[] = new int[6];
	private static final int secondEnds[] = new int[6];

	/**
	 * Three-slot tables for templateThree and templateFour, holding kinds 0 to 2 from
	 * collectThreeMarkers.
	 */
	private static final int thirdStarts[] = new int[3];
	private static final int thirdEnds[] = new int[3];

	private static final int fourthStarts[] = new int[3];
	private static final int fourthEnds[] = new int[3];

	private static final int thirdKinds[] = new int[3];
	private static final int fourthKinds[] = new int[3];

	/**
	 * Prefix at index 0 and suffix at index 1, set by setPair; a null prefix means the source had
	 * no separator.
	 */
	private static final String titleAffix[] = new String[2];
	private static final String nameAffix[] = new String[2];
	private static final String subtitleAffix[] = new String[2];
	private static final String entryAffix[] = new String[2];
	private static final String extraAffix[] = new String[2];

	/**
	 * Scratch builder replaced by every assemble and wrap call; results leave it as new strings.
	 */
	static StringBuilder buffer;
	static String fallback;

	/**
	 * end is start plus the marker length.
	 */
	int start;
	int end;
	byte kind;

	/**
	 * Fills templateTwo with the setParts values: kind 0 title, 1 entry, 2 name, 3 subtitle, 4
	 * extra; trimming drops whitespace left at either end when an edge part is empty.
	 */
	static String assembleFifth()
	{
		buffer = new StringBuilder(StringTable.templateTwo);
		
		for (int i = 0; i < secondKinds.length; i ++)
		{
			switch (secondKinds[i])
			{
			case 0:
				// Missing markers sort last, so the first negative start means every later sorted
				// marker is missing too, and the text is returned as it stands.
				if (secondStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				// replace changes only text from the marker onward; e.g. with markers at 10 and 3,
				// swapping the one at 10 for a 6-character part leaves offset 3 pointing at its
				// marker.
				buffer.replace(secondStarts[i], secondEnds[i], titlePart);
				break;
			case 1:
				if (secondStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(secondStarts[i], secondEnds[i], entryPart);
				break;
			case 2:
				if (secondStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(secondStarts[i], secondEnds[i], namePart);
				break;
			case 3:
				if (secondStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(secondStarts[i], secondEnds[i], subtitlePart);
				break;
			case 4:
				if (secondStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(secondStarts[i], secondEnds[i], extraPart);
				break;
			}
		}
		
		return buffer.toString().trim();
	}

	/**
	 * Fills templateOne from setPairs: the title marker gets pairTitlePart, the name marker
	 * pairNamePart, and entry, subtitle and extra markers are deleted; the result is not trimmed.
	 */
	static String assembleSixth()
	{
		buffer = new StringBuilder(StringTable.templateOne);
		
		for (int i = 0; i < firstKinds.length; i ++)
		{
			switch (firstKinds[i])
			{
			case 0:
				if (firstStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(firstStarts[i], firstEnds[i], pairTitlePart);
				break;
				
			case 1:
				if (firstStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(firstStarts[i], firstEnds[i], "");
				break;
				
			case 2:
				if (firstStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(firstStarts[i], firstEnds[i], pairNamePart);
				break;
				
			case 3:
				if (firstStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(firstStarts[i], firstEnds[i], "");
				break;
				
			case 4:
				if (firstStarts[i] < 0)
				{
					return buffer.toString();	
				}
				buffer.replace(firstStarts[i], firstEnds[i], "");
				break;
			}
		}
		
		return buffer.toString();
	}

	
	/**
	 * Same as assembleFifth on templateTwo, plus a case 5 that takes namePart; collectMarkers only
	 * assigns kinds 0 to 4.
	 */
	static String assembleFourth()
	{
		buffer = new StringBuilder(StringTable.templateTwo);
		
		for (int i = 0; i < secondKinds.length; i ++)
		{
			switch (secondKinds[i])
			{
			case 0:
				if (secondStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(secondStarts[i], secondEnds[i], titlePart);
				break;
			case 1:
				if (secondStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(secondStarts[i], secondEnds[i], entryPart);
				break;
			case 2:
				if (secondStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(secondStarts[i], secondEnds[i], namePart);
				break;
			case 3:
				if (secondStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(secondStarts[i], secondEnds[i], subtitlePart);
				break;
			case 4:
				if (secondStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(secondStarts[i], secondEnds[i], extraPart);
				break;
			case 5:
				if (secondStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(secondStarts[i], secondEnds[i], namePart);
				break;
			}
		}
		
		return buffer.toString().trim();
	}
	
	
	/**
	 * Fills templateThree: the kind 1 marker gets first and kind 2 gets fallback, while kind 0 is
	 * left in the text, unlike assembleFirstWith, which puts StringTable.defaultFill there.
	 */
	static String assembleFourthWith(String first)
	{
		buffer = new StringBuilder(StringTable.templateThree);
		
		for (int i = 0; i < thirdKinds.length; i ++)
		{
			switch (thirdKinds[i])
			{
			case 0:
				// No start check here, so a missing kind-0 marker does not end the loop; later
				// slots are still checked on their own.
				break;
			case 1:
				if (thirdStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(thirdStarts[i], thirdEnds[i], first);
				break;
			case 2:
				if (thirdStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(thirdStarts[i], thirdEnds[i], fallback);
				break;
			}
		}
		
		return buffer.toString();
	}

	
	/**
	 * templateTwo counterpart of assembleSixth: pair values for the title and name markers, the
	 * other markers deleted, no trimming.
	 */
	static String assembleSecond()
	{
		buffer = new StringBuilder(StringTable.templateTwo);
		
		for (int i = 0; i < secondKinds.length; i ++)
		{
			switch (secondKinds[i])
			{
			case 0:
				if (secondStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(secondStarts[i], secondEnds[i], pairTitlePart);
				break;
			case 1:
				if (secondStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(secondStarts[i], secondEnds[i], "");
				break;
			case 2:
				if (secondStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(secondStarts[i], secondEnds[i], pairNamePart);
				break;
			case 3:
				if (secondStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(secondStarts[i], secondEnds[i], "");
				break;
			case 4:
				if (secondStarts[i] < 0)
				{
					return buffer.toString();	
				}
				buffer.replace(secondStarts[i], secondEnds[i], "");
				break;
			}
		}
		
		return buffer.toString();
	}

	
	/**
	 * templateFour counterpart of assembleFourthWith, also leaving the kind-0 marker in place.
	 */
	static String assembleThirdWith(String first)
	{
		buffer = new StringBuilder(StringTable.templateFour);
		
		for (int i = 0; i < fourthKinds.length; i ++)
		{
			switch (fourthKinds[i])
			{
			case 0:
				break;
			case 1:
				if (fourthStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(fourthStarts[i], fourthEnds[i], first);
				break;
			case 2:
				if (fourthStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(fourthStarts[i], fourthEnds[i], fallback);
				break;
			}
		}
		
		return buffer.toString();
	}

	
	/**
	 * Wraps each value in its prefix and suffix, e.g. name "Ann" with affixes "(" and ")" gives
	 * "(Ann)". An empty value or a null prefix yields "", so its marker is later replaced by
	 * nothing. A value is only dereferenced when its prefix is non-null, so a null value with a
	 * present prefix throws NullPointerException.
	 */
	static void setParts(String name, String title, String subtitle, String entry, String extra)
	{
		if (nameAffix[0] != null && name.length() > 0)
		{
			buffer = new StringBuilder(nameAffix[0]);
			buffer.append(name);
			buffer.append(nameAffix[1]);
			namePart = buffer.toString();
		}
		else
		{
			namePart = ""; 
		}

		if (titleAffix[0] != null && title.length() > 0)
		{
			buffer = new StringBuilder(titleAffix[0]);
			buffer.append(title);
			buffer.append(titleAffix[1]);
			titlePart = buffer.toString();
		}
		else
		{
			titlePart = ""; 
		}
		
		if (subtitleAffix[0] != null && subtitle.length() > 0)
		{
			buffer = new StringBuilder(subtitleAffix[0]);
			buffer.append(subtitle);
			buffer.append(subtitleAffix[1]);
			subtitlePart = buffer.toString();
		}
		else
		{
			subtitlePart = ""; 
		}

		if (entryAffix[0] != null && entry.length() > 0)
		{
			buffer = new StringBuilder(entryAffix[0]);
			buffer.append(entry);
			buffer.append(entryAffix[1]);
			entryPart = buffer.toString();
		}
		else
		{
			entryPart = ""; 
		}

		if (extraAffix[0] != null && extra.length() > 0)
		{
			buffer = new StringBuilder(extraAffix[0]);
			buffer.append(extra);
			buffer.append(extraAffix[1]);
			extraPart = buffer.toString();
		}
		else
		{
			extraPart = ""; 
		}
	}

	/**
	 * Same substitution as assembleFifth, but on templateOne.
	 */
	static String assembleThird()
	{
		buffer = new StringBuilder(StringTable.templateOne);
		
		for (int i = 0; i < firstKinds.length; i ++)
		{
			switch (firstKinds[i])
			{
			case 0:
				if (firstStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(firstStarts[i], firstEnds[i], titlePart);
				break;
			case 1:
				if (firstStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(firstStarts[i], firstEnds[i], entryPart);
				break;
			case 2:
				if (firstStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(firstStarts[i], firstEnds[i], namePart);
				break;
			case 3:
				if (firstStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(firstStarts[i], firstEnds[i], subtitlePart);
				break;
			case 4:
				if (firstStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(firstStarts[i], firstEnds[i], extraPart);
				break;
			}
		}
		
		return buffer.toString().trim();
	}

	// Orders markers by descending start, so replacing one keeps the positions
	// of the earlier ones valid; missing markers (-1) come last.
	public int compareStart(TemplateFiller tf)
	{
		if (start < tf.start)
		{
			return 1;
		}
		if (start > tf.start)
		{
			return -1;
		}
		return 0;
	}

	/**
	 * Used by Collections.sort; an argument that is not a TemplateFiller throws
	 * ClassCastException.
	 */
	@Override
	public int compareTo(Object other)
	{
		return compareStart((TemplateFiller) other);
	}

	/**
	 * Finds the first occurrence of markerSix, markerSeven and markerEight, writes their offsets
	 * into the given arrays and adds one TemplateFiller per marker with kinds 0, 1 and 2.
	 */
	private static void collectThreeMarkers(
			List markers,
			String source,
			int[] markerStarts, 
			int[] markerEnds)
	{
		markerStarts[0] = source.indexOf(StringTable.markerSix);
		markerStarts[1] = source.indexOf(StringTable.markerSeven);
		markerStarts[2] = source.indexOf(StringTable.markerEight);

		// For a missing marker start is -1, so end becomes the marker length minus 1; the
		// assemblers stop at or skip such entries before replacing.
		markerEnds[0] = markerStarts[0] + StringTable.markerSix.length();
		markerEnds[1] = markerStarts[1] + StringTable.markerSeven.length();
		markerEnds[2] = markerStarts[2] + StringTable.markerEight.length();

		TemplateFiller tfa = new TemplateFiller();
		tfa.kind = DefaultStrings.MODE_NONE;
		tfa.start = markerStarts[0];
		tfa.end = markerEnds[0];
		markers.add(tfa);
		
		TemplateFiller tfb = new TemplateFiller();
		tfb.kind = DefaultStrings.MODE_SINGLE;
		tfb.start = markerStarts[1];
		tfb.end = markerEnds[1];
		markers.add(tfb);
		
		TemplateFiller tfc = new TemplateFiller();
		tfc.kind = DefaultStrings.MODE_DOUBLE;
		tfc.start = markerStarts[2];
		tfc.end = markerEnds[2];
		markers.add(tfc);
	}
	
	// Splits the source around the splitter into a prefix and a suffix.
	private static void setPair(String[] target, String source, String splitter)
	{
		// E.g. source "(|)" with separator "|" gives "(" and ")"; a separator at the very end
		// gives an empty suffix. If the separator is absent only target[0] is set, to null, which
		// setParts and setPairs treat as no affix. The suffix offset uses pairSeparator's length,
		// which matches because every caller passes pairSeparator as the splitter.
		buffer = new StringBuilder(source);
		int i0 = buffer.indexOf(splitter);
		if (i0 >= 0)
		{
			target[0] = buffer.substring(0, i0);
			int i1 = i0 + StringTable.pairSeparator.length();
			if (i1 < source.length())
			{
				target[1] = buffer.substring(i1);
			}
			else
			{
				target[1] = "";
			}
		}
		else
		{
			target[0] = null;
		}
	}

	
	/**
	 * Must run before any assemble call, since every stored offset is measured against the
	 * template strings as they are at this moment.
	 */
	static void splitSources()
	{
		// Trimmed in place first, so the offsets found below match the strings the assemblers
		// later copy; templateThree and templateFour are used untrimmed.
		StringTable.templateOne = StringTable.templateOne.trim();
		StringTable.templateTwo = StringTable.templateTwo.trim();

		List markers = new ArrayList();
		collectMarkers(
				markers, 
				StringTable.templateOne, 
				firstStarts, 
				firstEnds);
		// Descending start order, e.g. starts 4, -1, 12, 0, -1 become 12, 4, 0, -1, -1; the loop
		// copies them back so slot 0 holds the marker closest to the end.
		Collections.sort(markers);
		for (int i = 0; i < markers.size(); i ++)
		{
			TemplateFiller tf = (TemplateFiller) markers.get(i);
			firstKinds[i] = tf.kind;
			firstStarts[i] = tf.start;
			firstEnds[i] = tf.end;
		}
		// The list is emptied so it can be reused for the next template.
		markers.clear();

		collectMarkers(
				markers,
				StringTable.templateTwo,
				secondStarts, 
				secondEnds);
		Collections.sort(markers);
		for (int i = 0; i < markers.size(); i ++)
		{
			TemplateFiller tf = (TemplateFiller) markers.get(i);
			secondKinds[i] = tf.kind;
			secondStarts[i] = tf.start;
			secondEnds[i] = tf.end;
		}
		markers.clear();

		collectThreeMarkers(
				markers,
				StringTable.templateThree,
				thirdStarts,
				thirdEnds);
		Collections.sort(markers);
		for (int i = 0; i < markers.size(); i ++)
		{
			TemplateFiller tf = (TemplateFiller) markers.get(i);
			thirdKinds[i] = tf.kind;
			thirdStarts[i] = tf.start;
			thirdEnds[i] = tf.end;
		}
		markers.clear();

		collectThreeMarkers(
				markers,
				StringTable.templateFour,
				fourthStarts,
				fourthEnds);
		Collections.sort(markers);
		for (int i = 0; i < markers.size(); i ++)
		{
			TemplateFiller tf = (TemplateFiller) markers.get(i);
			fourthKinds[i] = tf.kind;
			fourthStarts[i] = tf.start;
			fourthEnds[i] = tf.end;
		}
		markers.clear();

		setPair(nameAffix, StringTable.nameAffixSource, StringTable.pairSeparator);
		setPair(titleAffix, StringTable.titleAffixSource, StringTable.pairSeparator);
		setPair(subtitleAffix, StringTable.subtitleAffixSource, StringTable.pairSeparator);
		setPair(entryAffix, StringTable.entryAffixSource, StringTable.pairSeparator);
		setPair(extraAffix, StringTable.extraAffixSource, StringTable.pairSeparator);
	}
	
	/**
	 * Finds markerOne to markerFive, which the assemblers treat as title, entry, name, subtitle
	 * and extra (kinds 0 to 4). Slot 5 records markerSix, with end at start plus 1, in the arrays
	 * only; it gets no TemplateFiller, so the sort loop in splitSources rewrites only slots 0 to
	 * 4.
	 */
	private static void collectMarkers(
			List markers,
			String source,
			int[] markerStarts, 
			int[] markerEnds)
	{
		markerStarts[0] = source.indexOf(StringTable.markerOne);
		markerStarts[1] = source.indexOf(StringTable.markerTwo);
		markerStarts[2] = source.indexOf(StringTable.markerThree);
		markerStarts[3] = source.indexOf(StringTable.markerFour);
		markerStarts[4] = source.indexOf(StringTable.markerFive);
		markerStarts[5] = source.indexOf(StringTable.markerSix);

		markerEnds[0] = markerStarts[0] + StringTable.markerOne.length();
		markerEnds[1] = markerStarts[1] + StringTable.markerTwo.length();
		markerEnds[2] = markerStarts[2] + StringTable.markerThree.length();
		markerEnds[3] = markerStarts[3] + StringTable.markerFour.length();
		markerEnds[4] = markerStarts[4] + StringTable.markerFive.length();
		markerEnds[5] = markerStarts[5] + 1;

		TemplateFiller tfa = new TemplateFiller();
		tfa.kind = 0;
		tfa.start = markerStarts[0];
		tfa.end = markerEnds[0];
		markers.add(tfa);
		
		TemplateFiller tfb = new TemplateFiller();
		tfb.kind = 1;
		tfb.start = markerStarts[1];
		tfb.end = markerEnds[1];
		markers.add(tfb);
		
		TemplateFiller tfc = new TemplateFiller();
		tfc.kind = 2;
		tfc.start = markerStarts[2];
		tfc.end = markerEnds[2];
		markers.add(tfc);
		
		TemplateFiller tfd = new TemplateFiller();
		tfd.kind = 3;
		tfd.start = markerStarts[3];
		tfd.end = markerEnds[3];
		markers.add(tfd);
		
		TemplateFiller tfe = new TemplateFiller();
		tfe.kind = 4;
		tfe.start = markerStarts[4];
		tfe.end = markerEnds[4];
		markers.add(tfe);
	}

	/**
	 * Wraps first in the name affixes and second in the title affixes for assembleSecond and
	 * assembleSixth, with the same empty and null rules as setParts.
	 */
	static void setPairs(String first, String second)
	{
		if (nameAffix[0] != null && first.length() > 0)
		{
			buffer = new StringBuilder(nameAffix[0]);
			buffer.append(first);
			buffer.append(nameAffix[1]);
			pairNamePart = buffer.toString();
		}
		else
		{
			pairNamePart = "";
		}

		if (titleAffix[0] != null && second.length() > 0)
		{
			buffer = new StringBuilder(titleAffix[0]);
			buffer.append(second);
			buffer.append(titleAffix[1]);
			pairTitlePart = buffer.toString();
		}
		else
		{
			pairTitlePart = "";
		}
	}

	
	/**
	 * templateOne filled with the setParts values and trimmed; like assembleThird plus a case 5
	 * that takes namePart.
	 */
	static String assembleFirst()
	{
		buffer = new StringBuilder(StringTable.templateOne);
		
		for (int i = 0; i < firstKinds.length; i ++)
		{
			switch (firstKinds[i])
			{
			case 0:
				if (firstStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(firstStarts[i], firstEnds[i], titlePart);
				break;
			case 1:
				if (firstStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(firstStarts[i], firstEnds[i], entryPart);
				break;
			case 2:
				if (firstStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(firstStarts[i], firstEnds[i], namePart);
				break;
			case 3:
				if (firstStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(firstStarts[i], firstEnds[i], subtitlePart);
				break;
			case 4:
				if (firstStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(firstStarts[i], firstEnds[i], extraPart);
				break;
			case 5:
				if (firstStarts[i] < 0)
				{
					return buffer.toString().trim();
				}
				buffer.replace(firstStarts[i], firstEnds[i], namePart);
				break;
			}
		}
		
		return buffer.toString().trim();
	}

	
	/**
	 * Fills templateThree: the kind 0 marker gets StringTable.defaultFill, kind 1 gets first and
	 * kind 2 gets fallback; the first missing marker of any kind ends the filling.
	 */
	static String assembleFirstWith(String first)
	{
		buffer = new StringBuilder(StringTable.templateThree);
		
		for (int i = 0; i < thirdKinds.length; i ++)
		{
			switch (thirdKinds[i])
			{
			case 0:
				if (thirdStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(thirdStarts[i], thirdEnds[i], StringTable.defaultFill);
				break;
			case 1:
				if (thirdStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(thirdStarts[i], thirdEnds[i], first);
				break;
			case 2:
				if (thirdStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(thirdStarts[i], thirdEnds[i], fallback);
				break;
			}
		}
		
		return buffer.toString();
	}
	
	
	/**
	 * templateFour counterpart of assembleFirstWith, with the same kind mapping and early return.
	 */
	static String assembleSecondWith(String first)
	{
		buffer = new StringBuilder(StringTable.templateFour);
		
		for (int i = 0; i < fourthKinds.length; i ++)
		{
			switch (fourthKinds[i])
			{
			case 0:
				if (fourthStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(fourthStarts[i], fourthEnds[i], StringTable.defaultFill);
				break;
			case 1:
				if (fourthStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(fourthStarts[i], fourthEnds[i], first);
				break;
			case 2:
				if (fourthStarts[i] < 0)
				{
					return buffer.toString();
				}
				buffer.replace(fourthStarts[i], fourthEnds[i], fallback);
				break;
			}
		}
		
		return buffer.toString();
	}
}
