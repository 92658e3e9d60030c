/*
 * Downloads an XML document from a URL and parses it with SAX into a StringHolder3, using one
 * handler for contacts and another for groups. The constructor prepares one shared parser factory
 * with external entities turned off. Each fetch call makes its own parser and handler, so calls
 * share no parsing state. Both fetch methods read straight from the URL connection stream and pass
 * parser, I/O and URL errors to the caller.
 */
package com.dalleno.android.touchcontact;

import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

final class XmlContactFetcher {

    /**
     * Set once by the constructor and shared by both fetch methods; stays null if creating it
     * fails.
     */
    private SAXParserFactory parserFactory = null;

    /**
     * Binds a new XmlContactHandler to this fetcher, parses the whole response, then returns the
     * handler's collected result; a malformed URL throws MalformedURLException, which is an
     * IOException.
     */
    StringHolder3 fetchContacts(String xmlUrl) throws ParserConfigurationException, SAXException, IOException {
        XmlContactHandler contactHandler = new XmlContactHandler(this);
        XMLReader xmlReader = parserFactory.newSAXParser().getXMLReader();
        xmlReader.setContentHandler(contactHandler);
        URL url = new URL(xmlUrl);
        InputSource inputSource = new InputSource(url.openConnection().getInputStream());
        xmlReader.parse(inputSource);
        return contactHandler.getResult();
    }

    /**
     * Same flow as fetchContacts, but collects groups through XmlGroupHandler.
     */
    StringHolder3 fetchGroups(String str) throws ParserConfigurationException, SAXException, IOException {
        XmlGroupHandler xmlgrouphandler = new XmlGroupHandler(this);
        XMLReader xmlreader = parserFactory.newSAXParser().getXMLReader();
        xmlreader.setContentHandler(xmlgrouphandler);
        URL url = new URL(str);
        InputSource inputsource = new InputSource(url.openConnection().getInputStream());
        xmlreader.parse(inputsource);
        return xmlgrouphandler.getResult();
    }

    /**
     * Exceptions while creating or configuring the factory are swallowed; the fetch methods then
     * use whatever factory state was reached.
     */
    XmlContactFetcher() {
        try {
            parserFactory = SAXParserFactory.newInstance();
            // Remote documents must not pull in external entities
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) { }
    }
}
