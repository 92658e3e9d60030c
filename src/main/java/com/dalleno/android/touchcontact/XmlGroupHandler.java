package com.dalleno.android.touchcontact;

/**
 * Reads a group document of the account server for XmlContactFetcher.fetchGroups as XmlContactHandler reads a contact
 * one: the one value of the target element, handed back as a StringHolder3.<br>
 */
class XmlGroupHandler extends XmlContactHandler
{
	XmlGroupHandler(XmlContactFetcher owner)
	{
		super(owner);
	}
}
