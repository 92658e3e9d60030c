/*
 * Builds strings by joining caller values with pieces produced at runtime by decodeXor and
 * TextDecoder.decodeString, and wraps a few Uri and cursor helpers. Most formatters delegate.
 * formatWithName goes to formatBracketedName. The name formatters go to formatOptionalQualified,
 * formatPrefixed or formatWithSeparator. joinWithMarker and formatQualifiedTerminated go through
 * formatQualified. Dotted prefixes are added only when StringUtils reports the part as not blank.
 */
package com.dalleno.android.czlibrary.util;

import android.net.Uri;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import com.dalleno.android.touchcontact.TextDecoder;

public class StringUtils3 {

    public static String appendMarker(String a) {
        return a + decodeXor("");
    }

    /**
     * Same alternating XOR walk as the other decoders, here 5 on the last char and every second
     * one before it, and 0x7b on the rest. The output has the same length as the input.
     */
    public static String decodeXor(Object encoded) {
        String encodedStr = (String) encoded;

        char[] clearChars = new char[encodedStr.length()];

        for (int i = clearChars.length - 1; i >= 0; i--) {
            clearChars[i] = (char) (encodedStr.charAt(i) ^ 5);
            if (i <= 0) {
                break;
            }
            i--;
            clearChars[i] = (char) (encodedStr.charAt(i) ^ 0x7b);
        }

        return new String(clearChars);
    }

    /**
     * Alias for decodeXor, as is decode.
     */
    public static String decodeString(Object encoded) {
        return decodeXor(encoded);
    }

    public static String decode(Object encoded) {
        return decodeXor(encoded);
    }

    /**
     * packageName becomes formatBracketedName's sourceObject and sourceObject its instanceName,
     * with no comma.
     */
    public static String formatWithName(String packageName, String sourceObject) {
        return formatBracketedName(packageName, sourceObject, false);
    }

    public static String qualifiedName(String sourceObject) {
        return StringUtils3.formatOptionalQualified(null, sourceObject, false);
    }

    /**
     * Places arg5 after two decoded pieces and before a third; a null arg5 is concatenated as the
     * text "null".
     */
    public static String wrapValue(String arg5) {
        return TextDecoder.decodeString("") + decodeXor("") + arg5 + TextDecoder.decodeString("");
    }

    /**
     * A blank packageName opens a '[' that is closed right after qualifiedName; a non-blank one is
     * written as a dotted prefix without brackets. Example: package "p" and name "Q" give "p.Q",
     * and a blank package gives "[Q]". Either form is then followed by the decoded piece, name,
     * and a space, or a comma when includeInstance is true.
     */
    public static String formatWithSeparator(String packageName, String qualifiedName, String name, boolean includeInstance) {
        StringBuilder buffer = new StringBuilder();
        boolean qualified;
        if(StringUtils.isBlank(packageName)) {
            buffer.append('[');
            qualified = false;
        } else {
            buffer.append(packageName + '.');
            qualified = true;
        }

        buffer.append(qualifiedName);
        // Unqualified names are enclosed in brackets
        if(!qualified) {
            buffer.append(']');
        }

        buffer.append(decodeXor(""));
        buffer.append(name);
        buffer.append(!includeInstance ? ' ' : ',');
        return buffer.toString();
    }

    /**
     * Order is T, D, a, T, b, D, where T is a TextDecoder piece and D a decodeXor piece.
     */
    public static String wrapPair(String a, String b) {
        return TextDecoder.decodeString("") + decodeXor("") + a + TextDecoder.decodeString("") + b
                + decodeXor("");
    }

    /**
     * Starts with '[' then sourceObject and a decoded piece. instanceName is added only when not
     * blank, then an optional comma, and a trailing space is always added.
     */
    public static String formatBracketedName(String sourceObject, String instanceName, boolean includeComma) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(sourceObject);
        sb.append(TextDecoder.decodeString(""));
        if (StringUtils.isNotBlank(instanceName)) {
            sb.append(instanceName);
        }

        if (includeComma) {
            sb.append(",");
        }

        sb.append(' ');
        return sb.toString();
    }

    /**
     * Takes qualifyWithDefault(a, b) and appends one TextDecoder piece.
     */
    public static String joinWithMarker(String a, String b) {
        return new StringBuilder(qualifyWithDefault(a, b)).append(TextDecoder.decodeString(""))
                .toString();
    }

    public static String appendSuffix(String a) {
        return a + decodeXor("");
    }

    /**
     * parseUri adds its decoded prefix before parsing, and segment is then appended to that Uri's
     * path.
     */
    public static Uri appendPathToUri(String uriString, String segment) {
        return Uri.withAppendedPath(parseUri(uriString), segment);
    }

    /**
     * Order is D, T, a, D, with D a decodeXor piece and T a TextDecoder piece.
     */
    public static String prefixed(String a) {
        return decodeXor("") + TextDecoder.decodeString("")
                + a + decodeXor("");
    }

    /**
     * Order is D, T, a, D, b, T.
     */
    public static String prefixedPair(String a, String b) {
        return decodeXor("") + TextDecoder.decodeString("") + a
                + decodeXor("") + b + TextDecoder.decodeString("");
    }

    public static String joinStrings(String... values) {
        // Null or zero-length input returns "".
        if (values == null || values.length <= 0) {
            return "";
        }

        StringBuilder b = null;
        // Each value is followed by a D piece, and a T piece precedes every value after the first,
        // so (x, y) gives x, D, T, y, D.
        for (String addValue : values) {
            if (b == null) {
                b = new StringBuilder();
            } else {
                b.append(TextDecoder.decodeString(""));
            }

            b.append(addValue);
            b.append(decodeXor(""));
        }
        return b.toString();
    }

    /**
     * Unlike joinStrings there is no null check, so a null array throws NullPointerException in
     * the loop. An empty array gives the decoded prefix followed by "()".
     */
    public static String formatArgs(String... arguments) {

        StringBuilder buffer = new StringBuilder();
        buffer.append(decodeXor(""));
        buffer.append('(');
        boolean firstTime = true;

        for (String s : arguments) {
            if (firstTime) {
                firstTime = false;
            } else {
                buffer.append(',');
            }

            // Each argument is opened with '[' and closed by a TextDecoder piece, with commas
            // between arguments.
            buffer.append('[');
            buffer.append(s);
            buffer.append(TextDecoder.decodeString(""));
        }

        buffer.append(')');
        return buffer.toString();
    }

    /**
     * The dotted prefix appears only for a non-blank packageName, followed by qualifiedName, a D
     * piece, and a comma only when includeInstance is true.
     */
    public static String formatOptionalQualified(String packageName, String qualifiedName, boolean includeInstance) {
        StringBuilder buffer = new StringBuilder();
        if (StringUtils.isNotBlank(packageName)) {
            buffer.append(packageName + '.');
        }

        buffer.append(qualifiedName);
        buffer.append(decodeXor(""));
        if (includeInstance) {
            buffer.append(',');
        }
        return buffer.toString();
    }

    /**
     * Same shape as formatOptionalQualified, but with a TextDecoder piece after methodName.
     */
    public static String formatPrefixed(String prefix, String methodName, boolean includeInstance) {
        StringBuilder buffer = new StringBuilder();
        if (StringUtils.isNotBlank(prefix)) {
            buffer.append(prefix + '.');
        }

        buffer.append(methodName);
        buffer.append(TextDecoder.decodeString(""));
        if (includeInstance) {
            buffer.append(',');
        }
        return buffer.toString();
    }

    /**
     * Closes only when the wrapper and its cursor field are both non-null and not already closed,
     * so a second call does nothing.
     */
    public static void release(CursorWrapper cursor) {
        if (cursor != null && cursor.cursor != null) {
            if (cursor.isClosed()) {
                return;
            }
            cursor.close();
        }
    }

    /**
     * A null cursor counts as having no items; otherwise this is true when getCount() is zero or
     * negative.
     */
    public static boolean hasNoItems(final CursorWrapper cursor) {
        if (cursor == null) {
            return true;
        }
        return cursor.getCount() <= 0;
    }

    /**
     * name becomes packageName, syntax becomes qualifiedName and methodKey becomes name, with a
     * trailing space instead of a comma.
     */
    public static String formatQualifiedName(String name, String syntax, String methodKey) {
        return StringUtils3.formatWithSeparator(name, syntax, methodKey, false);
    }

	/**
	 * Returns the very array Java built for the varargs call.
	 */
	public static String[] toArray(String... array) {
		return array;
	}
	
	public static String parseFormat(String json) {
		return json; 
	}

	/**
	 * A decoded prefix is put in front before Uri.parse; a null uri is concatenated as "null".
	 */
	public static Uri parseUri(String uri) {
		return Uri.parse(TextDecoder.decodeString("") + uri);
	}

	public static String appendSuffixMarked(String a) {
		return a + decodeXor("");
	}

	public static String appendSuffixCopy(String a) {
		return a + TextDecoder.decodeString("");
	}

	/**
	 * Appends a T piece and then a D piece.
	 */
	public static String appendSuffixWithMarker(String a) {
		return a + TextDecoder.decodeString("") + decodeXor("");
	}

	/**
	 * Joins a and b with one TextDecoder piece between them.
	 */
	public static String concat(String a, String b) {
		return a + TextDecoder.decodeString("") + b;
	}

	public static String formatSimpleName(String metodo) {
		return formatPrefixed(null, metodo, false);
	}

	public static String formatName(String metodo, boolean instance) {
		return formatPrefixed(null, metodo, instance);
	}

	/**
	 * Calls formatQualified with no methodType and a decodeXor piece as the module.
	 */
	public static String qualifyWithDefault(String proyecto, String metodo) {
		return formatQualified(proyecto, metodo, null,
				decodeXor(""));
	}

	/**
	 * Produces [proyecto.]metodo, a D piece, then [methodType.]modulo, where each dotted prefix
	 * appears only for a non-blank part. Example: "a", "m", "t", "x" give a.m, D, t.x.
	 */
	public static String formatQualified(String proyecto, String metodo, String methodType,
			String modulo) {
		StringBuilder buffer = new StringBuilder();
		if (StringUtils.isNotBlank(proyecto)) {
			buffer.append(proyecto + '.');
		}

		buffer.append(metodo);
		buffer.append(decodeXor(""));

		if (StringUtils.isNotBlank(methodType)) {
			buffer.append(methodType + '.');
		}

		buffer.append(modulo);
		return buffer.toString();
	}

	public static String formatQualifiedTerminated(String proyecto, String metodo, String methodType,
			String modulo) {
		// Same as formatQualified with one TextDecoder piece appended.
		return new StringBuilder(formatQualified(proyecto, metodo, methodType, modulo))
				.append(TextDecoder.decodeString("")).toString();
	}

	public static String formatSimpleQualified(String metodo, boolean instance) {
		return StringUtils3.formatOptionalQualified(null, metodo, instance);
	}

	/**
	 * Order is T, D, a, T, b, D, c, T, d, D, e. The result ends with ',' when flag is true and
	 * with a space otherwise.
	 */
	public static String formatFiveParts(String a, String b, String c, String d, String e,
			boolean flag) {
		return TextDecoder.decodeString("") + decodeXor("") + a
				+ TextDecoder.decodeString("") + b + decodeXor("")
				+ c + TextDecoder.decodeString("") + d + decodeXor("") + e
				+ (flag ? ',' : ' ');
	}

	/**
	 * Same as formatOptionalQualified without the comma.
	 */
	public static String bracketedQualifiedName(String packageName, String name) {
		return formatOptionalQualified(packageName, name, false);
	}
}
