/*
 * Reads a settings document from an XmlReader in one forward pass and stores the results in static
 * fields of SettingsStore and in the ScrollEngine locale. parseDocument finds the root start tag,
 * reads its language and locale attributes, then passes each recognised child start tag to
 * parseSection, parseBlock or parseNames. parseBlock in turn hands one child tag to parseEntries.
 * Each of these walks tokens until the end tag that carries its own parent name, and skips
 * unrecognised tags with skipToTag. The attribute helpers rewind the attribute cursor and return a
 * caller-given fallback when the attribute is absent.
 */
package com.dalleno.android.touchcontact.render;

import com.dalleno.android.touchcontact.ToastUtil;
import com.dalleno.android.touchcontact.XmlReader;
import com.dalleno.android.touchcontact.XorStringDecoder2;

import java.util.Locale;

class SettingsReader {
    /**
     * Builds combinedText from three child tags in document order, putting a separator before
     * every piece except the first; the first of those tags also stores its text alone in
     * firstText. Three other tags set secondText, thirdText and fourthText directly.
     */
    static boolean parseEntries(XmlReader parser, String parentTag) throws Exception {
        StringBuilder builder = null;

        // token types: 0 = start tag, 1 = end tag, 2 = text
        while (parser.hasNext()) {
            byte type = parser.readTokenType();

            // Only this element's own end tag stops the loop; other end tags fall through and are
            // skipped by the type check.
            if (type == 1 && parser.getTagName().equals(parentTag))
                break;
            if (type != 0)
                continue;

            String token = parser.getTagName();

            if (token.equals(ToastUtil.decode((Object) ""))) {
                SettingsStore.firstText = readText(parser);
                // Creating the builder lazily marks the first piece; for example, pieces A then B
                // give A, separator, B.
                if (builder == null)
                    builder = new StringBuilder();
                else
                    builder.append(XorStringDecoder2.decode(""));
                builder.append(SettingsStore.firstText);
            } else if (token.equals(ToastUtil.decode((Object) ""))) {
                if (builder == null)
                    builder = new StringBuilder();
                else
                    builder.append(XorStringDecoder2.decode(""));
                builder.append(readText(parser));
            } else if (token.equals(ToastUtil.decode((Object) ""))) {
                if (builder == null)
                    builder = new StringBuilder();
                else
                    builder.append(XorStringDecoder2.decode(""));
                builder.append(readText(parser));
            } else if (token.equals(ToastUtil.decode((Object) ""))) {
                SettingsStore.secondText = readText(parser);
            } else if (token.equals(XorStringDecoder2.decode(""))) {
                SettingsStore.thirdText = readText(parser);
            } else if (token.equals(ToastUtil.decode((Object) ""))) {
                SettingsStore.fourthText = readText(parser);
            }

            // Runs for every child start tag, matched or not, including after readText has already
            // consumed that child's text.
            parser.skipToTag(token);
        }

        // If no appending tag appeared, combinedText keeps whatever value it had before.
        if (builder != null)
            SettingsStore.combinedText = builder.toString();

        return true;
    }

    /**
     * Returns the first character of the named attribute's value, or fallback when the element has
     * no attributes or none matches; the value must be non-empty, because charAt(0) throws on an
     * empty string.
     */
    static char readChar(XmlReader parser, String attrName, char fallback) {
        if (!parser.hasAttributes())
            return fallback;

        // Rewinding first lets several lookups run on the same element, as parseDocument does for
        // three attributes.
        parser.resetAttributeIndex();

        while (parser.nextAttribute()) {
            if (parser.getAttributeName().equals(attrName))
                return parser.getAttributeValue().charAt(0);
        }

        return fallback;
    }

    /**
     * Returns the first text token, after two replacements; if an end tag comes first or the input
     * runs out, it returns the empty string. It stops right after the text, so the element's end
     * tag is still unread.
     */
    private static String readText(XmlReader parser) throws Exception {
        while (parser.hasNext()) {
            byte type = parser.readTokenType();

            // Start tags are passed over, so the first text found may belong to a nested child.
            if (type == 1)
                break;

            if (type == 2) {
                String text = parser.getText();
                text = text.replace(XorStringDecoder2.decode(""), ToastUtil.decode((Object) ""));
                text = text.replace(XorStringDecoder2.decode(""), ToastUtil.decode((Object) ""));
                return text;
            }
        }

        return "";
    }

    /**
     * Same attribute search as readChar but returns the whole value; callers here pass an empty
     * fallback and treat an empty result as missing.
     */
    static String readString(XmlReader parser, String attrName, String fallback) {
        if (!parser.hasAttributes())
            return fallback;

        parser.resetAttributeIndex();

        while (parser.nextAttribute()) {
            if (parser.getAttributeName().equals(attrName))
                return parser.getAttributeValue();
        }

        return fallback;
    }

    /**
     * Lower-cases the text and accepts only exactly true or false; anything else, such as yes or
     * true with a trailing space, yields false.
     */
    static boolean readBoolean(XmlReader parser) throws Exception {
        String text = readText(parser).toLowerCase();
        if (text.equals(Boolean.toString(true)) || text.equals(Boolean.toString(false)))
            return Boolean.parseBoolean(text);
        return false;
    }

    /**
     * The first attribute whose name matches decides; an unparsable value such as 1 returns
     * fallback, not false.
     */
    static boolean readBooleanOr(XmlReader parser, String attrName, boolean fallback) throws Exception {
        if (!parser.hasAttributes())
            return fallback;

        parser.resetAttributeIndex();

        while (parser.nextAttribute()) {
            if (parser.getAttributeName().equals(attrName)) {
                String val = parser.getAttributeValue().toLowerCase();
                if (val.equals(Boolean.toString(true)) || val.equals(Boolean.toString(false)))
                    return Boolean.parseBoolean(val);
                return fallback;
            }
        }

        return fallback;
    }

    /**
     * fallbackName persists across matching children, so a later child with empty text reuses the
     * name from an earlier one.
     */
    static boolean parseNames(XmlReader parser, String parentTag) throws Exception {
        while (parser.hasNext()) {
            byte type = parser.readTokenType();

            if (type == 1 && parser.getTagName().equals(parentTag))
                break;
            if (type != 0)
                continue;

            String token = parser.getTagName();

            if (token.equals(ToastUtil.decode((Object) ""))) {
                // The attribute is read before readText moves the reader off the start tag; if it
                // is empty, displayName becomes fallbackName upper-cased, so text en gives EN.
                SettingsStore.displayName = readString(parser, XorStringDecoder2.decode(""), "");
                String name = readText(parser);
                if (name != null && name.length() > 0)
                    SettingsStore.fallbackName = name;
                if (SettingsStore.displayName.length() <= 0)
                    SettingsStore.displayName = SettingsStore.fallbackName.toUpperCase();
            }

            parser.skipToTag(token);
        }

        return true;
    }

    /**
     * Skips every child except one tag name, which goes to parseEntries; returns false only when
     * parseEntries does.
     */
    static boolean parseBlock(XmlReader parser, String parentTag) throws Exception {
        while (parser.hasNext()) {
            byte type = parser.readTokenType();

            if (type == 1 && parser.getTagName().equals(parentTag))
                break;
            if (type != 0)
                continue;

            String tag = parser.getTagName();

            if (tag.equals(XorStringDecoder2.decode(""))) {
                if (!parseEntries(parser, tag))
                    return false;
            } else {
                parser.skipToTag(tag);
            }
        }

        return true;
    }

    /**
     * Returns false for a null reader, a root without attributes or an empty language attribute;
     * otherwise it returns true once the input is exhausted.
     */
    static boolean parseDocument(XmlReader parser) throws Exception {
        if (parser == null)
            return false;

        while (parser.hasNext()) {
            byte type = parser.readTokenType();

            if (type != 0)
                continue;

            String tag = parser.getTagName();

            if (tag.equals(ToastUtil.decode((Object) ""))) {
                break;
            } else {
                parser.skipToTag(tag);
            }
        }

        if (!parser.hasAttributes())
            return false;

        // Language must be present and non-empty, or nothing below, including the locale, is
        // applied.
        SettingsStore.currentLanguage = readString(parser, XorStringDecoder2.decode(""), "");
        if (SettingsStore.currentLanguage.length() <= 0)
            return false;

        String langCode = readString(parser, ToastUtil.decode((Object) ""), "");
        Locale locale;
        // With a language code, the country attribute completes the locale, so de and AT give
        // de_AT; without a code the device default is used and any country is ignored.
        if (langCode.length() > 0) {
            locale = new Locale(langCode, readString(parser, XorStringDecoder2.decode(""), ""));
        } else {
            locale = Locale.getDefault();
        }
        ScrollEngine.setLocale(locale);

        // This loop has no end-tag check and runs to end of input; each section parser consumes
        // through its own end tag.
        while (parser.hasNext()) {
            byte type = parser.readTokenType();

            if (type != 0)
                continue;

            String tag = parser.getTagName();

            if (tag.equals(ToastUtil.decode((Object) ""))) {
                if (!parseSection(parser, tag))
                    return false;
            } else if (tag.equals(XorStringDecoder2.decode(""))) {
                if (!parseBlock(parser, tag))
                    return false;
            } else if (tag.equals(ToastUtil.decode((Object) ""))) {
                if (!parseNames(parser, tag))
                    return false;
            } else {
                parser.skipToTag(tag);
            }
        }

        return true;
    }

    /**
     * Sets usingFallback from each matching child's text, so the last such child wins.
     */
    static boolean parseSection(XmlReader parser, String parentTag) throws Exception {
        while (parser.hasNext()) {
            byte type = parser.readTokenType();

            if (type == 1 && parser.getTagName().equals(parentTag))
                break;
            if (type != 0)
                continue;

            String tag = parser.getTagName();

            if (tag.equals(XorStringDecoder2.decode(""))) {
                SettingsStore.usingFallback = readBoolean(parser);
            }

            parser.skipToTag(tag);
        }

        return true;
    }
}
