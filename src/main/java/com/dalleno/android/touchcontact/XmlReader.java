/*
 * Wraps an XmlPullParser to give a simpler event loop. Input comes either from a file read with
 * StringTable.xmlEncoding or from a string through setInput. Callers loop on hasNext, classify the
 * current event with readTokenType, and walk a start tag's attributes with nextAttribute plus the
 * name and value getters. resetAttributeIndex must run before walking another tag's attributes.
 * readText and skipToTag move the parser forward, and close releases the stream and parser.
 * xorDecode is a separate static helper for character-wise XOR decoding.
 */
package com.dalleno.android.touchcontact;

import android.util.Xml;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.dalleno.android.czlibrary.model.LabeledItem;

public class XmlReader {
    /**
     * Lets the first hasNext report the parser's current event instead of advancing past it.
     */
    boolean firstEvent = true;
    /**
     * The cursor used by nextAttribute and the attribute getters; -1 means before the first
     * attribute.
     */
    int attributeIndex = -1;
    XmlPullParser parser = Xml.newPullParser();
    InputStream stream = null;

    public XmlReader(String filePath) throws Exception {
        this.stream = new FileInputStream(filePath);
        this.parser.setInput(this.stream, StringTable.xmlEncoding);
    }

    /**
     * Leaves the stream null, so input must be supplied through setInput before reading.
     */
    public XmlReader() throws Exception {
    }

    static String readText(XmlReader xmlReader) throws Exception {
        // Scans forward and returns the text of the first text event, or an empty string at the
        // first end tag. Start tags and other events are passed over. Reaching the end of the
        // document also gives an empty string.
        while (xmlReader.hasNext()) {
            switch (xmlReader.readTokenType()) {
                case (byte) 1:
                    return "";
                case (byte) 2:
                    // Two substring replacements are applied in turn, each replacing one decoded
                    // string with another.
                    return xmlReader.getText()
                            .replace(LabeledItem.xorToString(""), WebUtils.decodeXorString((Object) ""))
                            .replace(LabeledItem.xorToString(""), WebUtils.decodeXorString((Object) ""));
            }

        }

        return "";
    }

    public static String xorDecode(Object obj) {
        String str = (String) obj;
        int length = str.length();
        char[] chars = new char[length];
        // Works backwards from the last character, alternating keys: the last character is XORed
        // with 54, the one before it with 107, and so on. In a three-character string, index 2
        // uses 54, index 1 uses 107 and index 0 uses 54. An empty string gives an empty string,
        // and a non-String argument causes a ClassCastException.
        while (true) {
            length--;
            if (length < 0) {
                return new String(chars);
            }
            chars[length] = (char) (str.charAt(length) ^ 54);
            length--;
            if (length < 0) {
                return new String(chars);
            }
            chars[length] = (char) (107 ^ str.charAt(length));
        }
    }

    public String getText() {
        return this.parser.getText();
    }

    public boolean hasNext() throws Exception {
        int eventType;
        // The first call checks the current event without moving; each later call advances with
        // next() first. Event 1 is END_DOCUMENT, so true means there is still an event to read.
        if (this.firstEvent) {
            eventType = this.parser.getEventType();
            this.firstEvent = false;
        } else {
            eventType = this.parser.next();
        }
        return eventType != 1;
    }

    public byte readTokenType() throws Exception {
        // START_TAG (2), END_TAG (3) and TEXT (4) map to 0, 1 and 2; every other event maps to 3.
        switch (this.parser.getEventType()) {
            case 2:
                return (byte) 0;
            case 3:
                return (byte) 1;
            case 4:
                return (byte) 2;
            default:
                return (byte) 3;
        }
    }

    public String getAttributeValue() {
        // Uses the cursor set by nextAttribute, so it is valid only after a call to nextAttribute
        // has returned true.
        return this.parser.getAttributeValue(this.attributeIndex);
    }

    public void resetAttributeIndex() {
        this.attributeIndex = -1;
    }

    public void skipToTag(String tagName) throws Exception {
        // Advances from the current event until the end of the document, an end tag with the given
        // name, or an empty start tag such as <name/> with that name. The parser is left on the
        // matching event.
        int eventType = this.parser.getEventType();
        while (true) {
            switch (eventType) {
                case 1:
                    return;
                case 2:
                    if (this.parser.isEmptyElementTag() && this.parser.getName().equals(tagName)) {
                        return;
                    }
                    break;
                case 3:
                    if (this.parser.getName().equals(tagName)) {
                        return;
                    }
                    break;
                default:
            }
            // firstEvent is not changed here, so a later hasNext advances past the stopping event
            // unless no hasNext has run yet.
            eventType = this.parser.next();
        }
    }

    public boolean nextAttribute() {
        // The increment comes first: starting from -1, the first call checks index 0. After the
        // last attribute, the index stays at the attribute count.
        return ++this.attributeIndex < this.parser.getAttributeCount();
    }

    public String getTagName() {
        return this.parser.getName();
    }

    public String getAttributeName() {
        return this.parser.getAttributeName(this.attributeIndex);
    }

    public void close() {
        try {
            // Only the file constructor opens a stream; any exception on closing is ignored.
            if (this.stream != null) {
                this.stream.close();
                this.stream = null;
            }
            // After close, any method that uses the parser throws a NullPointerException.
            this.parser = null;
        } catch (Exception e) {
        }
    }

    public void setInput(String xmlString) throws XmlPullParserException {
        // firstEvent is not reset, so after an earlier read the next hasNext advances once before
        // reporting an event.
        this.parser.setInput(new StringReader(xmlString));
    }

    public boolean hasAttributes() {
        // getAttributeCount returns -1 when the parser is not on a start tag, so this is false
        // there.
        return this.parser.getAttributeCount() > 0;
    }
}
