package com.dalleno.android.touchcontact;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

/**
 * Receives one contact of the sync account's list (ContactLoadCallback loads each one by its key, which comes back as
 * the state): its name and phone number are read from the reply, ContactSync.fillFromServer completes it, and it is
 * queued for the sync. A contact that cannot be had marks the sync failed, and its key is noted so that its raw contact
 * is not removed.<br>
 */
final class ContactUpdateCallback extends ErrorAdapter
{
	final ContactSync owner;

	ContactUpdateCallback(ContactSync owner)
	{
		this.owner = owner;
	}

	@Override
	public void onMessage(String message, Object state)
	{
		String key = (String) state;
		ServerContact entry = new ServerContact();
		try
		{
			JSONObject contact = WebUtils.parseJsonResponse(message);
			entry.title = key;
			entry.name = ContactSync.getJsonString(contact, ContactSync.keys[0]);
			entry.phone = ContactSync.getJsonString(contact, ContactSync.keys[1]);
		}
		catch (Throwable e)
		{
			ContactSync.completeWithKey(false, key);
			return;
		}

		if (entry.name == null || entry.phone == null || !ContactSync.fillFromServer(entry))
		{
			ContactSync.completeWithKey(false, key);
			return;
		}

		ContactSync.queuePending(entry);
		ContactSync.incrementCount();
		ContactSync.complete(true);
	}

	@Override
	public void onUrlError(ErrorWithCode error, Object state)
	{
		ContactSync.completeWithKey(false, (String) state);
	}

	@Override
	public void onFileNotFound(FileNotFoundException exception, Object state)
	{
		ContactSync.completeWithKey(false, (String) state);
	}

	@Override
	public void onIoError(IOException error, Object state)
	{
		ContactSync.completeWithKey(false, (String) state);
	}

	@Override
	public void onException(Exception e, Object state)
	{
		ContactSync.completeWithKey(false, (String) state);
	}

	@Override
	public void onMalformedUrl(MalformedURLException error, Object state)
	{
		ContactSync.completeWithKey(false, (String) state);
	}
}
