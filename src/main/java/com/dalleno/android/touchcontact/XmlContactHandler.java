/*
 * A SAX handler that extracts the trimmed text of a child element found inside a target element.
 * It stores the text in a StringHolder3 that startDocument creates and getResult returns.
 * startElement and endElement toggle two flags so that text is gathered only inside that child. If
 * several such children appear, the last one's text wins, because each one clears the buffer when
 * it starts.
 */
package com.dalleno.android.touchcontact;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.dalleno.android.touchcontact.strings.FeatureFactory;

class XmlContactHandler extends DefaultHandler
{
	private StringHolder3	result;

	private boolean		inTargetElement;
	private boolean		collecting;
	private final StringBuilder	text = new StringBuilder();

	final XmlContactFetcher owner;
	
	XmlContactHandler(XmlContactFetcher owner)
	{
		this.owner = owner;
	}

	public StringHolder3 getResult()
	{
		return result;
	}

	@Override
	public void characters(char[] caracteres, int start, int length)
	{
		if (collecting)
		{
			// characters can arrive in several chunks, so the buffer accumulates them and the
			// value is rewritten with the whole trimmed text on each call.
			String valor = text.append(caracteres, start, length).toString();
			
			valor = valor.trim();
			
			result.value = valor;
		}
	}

	@Override
	public void endDocument() throws SAXException
	{
		
	}

	@Override
	public void endElement(String uri, String nomeLocal, String nomeCompleto) throws SAXException
	{
		if (nomeLocal.equals(FeatureFactory.decode("")))
		{
			inTargetElement = false;
			collecting = false;
		}
		
		else if (nomeLocal.equals(XorStringDecoder.decode("")))
		{
			collecting = false;
		}
	}

	@Override
	public void startDocument() throws SAXException
	{
		result = new StringHolder3();
	}

	@Override
	public void startElement(String uri, String nomeLocal, String nomeCompleto, Attributes atts) throws SAXException
	{
		if (nomeLocal.equals(FeatureFactory.decode("")))
		{
			inTargetElement = true;
		}
		else if (nomeLocal.equals(XorStringDecoder.decode("")) && inTargetElement)
		{
			collecting = true;
			text.setLength(0);
		}
	}
}
