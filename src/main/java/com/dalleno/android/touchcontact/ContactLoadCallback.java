/*
 * Handles the reply to a contact-id request for ContactSync. Failures end the sync through
 * completeSync, and URL and parse failures also restart ContactSync.worker and show an error. A
 * good reply rebuilds the shared static maps from a local contact query. It then starts one
 * ContentLoader per server entry, whose results go to ContactUpdateCallback, and sets the retry
 * and busy counters for those loads.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactLoadCallback extends ErrorAdapter
{
	final ContactSync owner;

	public ContactLoadCallback(ContactSync owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void onUrlError(ErrorWithCode error, Object state)
	{
		ContactSync.completeSync(false, false);
		ContactSync.worker.start();
		ContactSync.showError();
	}

	/**
	 * These failure paths pass true as completeSync's second argument and then fall back to
	 * ErrorAdapter's handling instead of restarting the worker.
	 */
	@Override
	public void onFileNotFound(FileNotFoundException exception, Object state)
	{
		ContactSync.completeSync(false, true);
		super.onFileNotFound(exception, state);
	}

	@Override
	public void onIoError(IOException error, Object state)
	{
		ContactSync.completeSync(false, true);
		super.onIoError(error, state);
	}

	@Override
	public void onException(Exception e, Object state)
	{
		ContactSync.completeSync(false, true);
		super.onException(e, state);
	}

	@Override
	public void onMessage(String message, Object state)
	{
		try
		{
			JSONArray contactIds = ContactSync.getJsonArray(WebUtils.parseJsonResponse(message), ContactSync.arrayKey);

			// A reply without the expected array is handled the same way as a URL error.
			if (contactIds == null)
			{
				ContactSync.completeSync(false, false);
				ContactSync.worker.start();
				ContactSync.showError();
				return;
			}
			
			ContentResolverHelper provider = ContactSyncHelper.getProvider();
			CursorWrapper cursor = null;
			
			try
			{
				ContactSync.flagMap = new HashMap<String, Flags>();
				ContactSync.startTime = System.currentTimeMillis();
				
				cursor = ContactQueries.queryContactsAlt(provider);
				
				if (cursor != null && cursor.getCount() > 0)
				{
					// Both maps are presized from the cursor's row count through
					// DbSession.capacityFor.
					ContactSync.pendingIds = new HashMap<String, Long>(DbSession.capacityFor(cursor.getCount()));
					ContactSync.idMap = new HashMap<Long, Boolean>(DbSession.capacityFor(cursor.getCount()));
					
					while (cursor.moveToNext())
					{
						long id = cursor.getLong(0);
						String lookupKey = cursor.getString(2);
						
						ContactIndex index = ContactIndex.getByKey(id);
						
						// Column 0 holds the id and column 2 the lookup key. Rows with no
						// ContactIndex, or whose owner differs from SyncState's account name or
						// type, are skipped.
						if (index == null || ! index.owner.name.equalsIgnoreCase(SyncState.accountName) || ! index.owner.number.equalsIgnoreCase(SyncState.accountType))
						{
							continue;
						}
						
						ContactSync.pendingIds.put(lookupKey, id);
						ContactSync.idMap.put(id, true);
					}
				}
				else
				{
					ContactSync.pendingIds = new HashMap<String, Long>();
					ContactSync.idMap = new HashMap<Long, Boolean>();
				}
			}
			catch (Exception e)
			{
				// After any query failure both maps end up empty but non-null, so later readers
				// find empty maps rather than null.
				if (ContactSync.pendingIds != null)
				{
					ContactSync.pendingIds.clear();
				}
				
				if (ContactSync.idMap != null)
				{
					ContactSync.idMap.clear();
				}
				
				ContactSync.pendingIds = new HashMap<String, Long>();
				ContactSync.idMap = new HashMap<Long, Boolean>();
			}
			finally
			{
				if (cursor != null)
				{
					cursor.closeCursor();
				}
			}
			
			ContactSync.session = new PhoneticEncoder();
			ContactSync.pending = new ArrayList<ServerContact>();
			
			// setRetryCount gets the entry count and updateBusyCount starts from zero; for
			// example, 5 entries with one blank key start four loads, calling incrementBusy four
			// times and decrementRetryCount once.
			int contentToUpdate = contactIds.length();
			
			ContactSync.setRetryCount(contentToUpdate);
			ContactSync.updateBusyCount(0);
			
			for (int i = 0; i < contentToUpdate; i++)
			{
				JSONObject contactEntry = contactIds.getJSONObject(i);
				
				String primaryKey = ContactSync.getJsonString(contactEntry, ContactSync.entryKey);
	
				if (primaryKey != null && primaryKey.length() > 0)
				{
					ContentLoader loader = new ContentLoader(ContactSync.account);
					// The key is passed both as the item to load and as the state argument.
					loader.load(primaryKey, new ContactUpdateCallback(owner), primaryKey);
					ContactSync.incrementBusy();
				}
				else
				{
					ContactSync.decrementRetryCount();
				}
			}
		}
		catch (ErrorWithCode e)
		{
			ContactSync.completeSync(false, false);
			ContactSync.worker.start();
			ContactSync.showError();
		}
		catch (Exception e)
		{
			ContactSync.completeSync(false, false);
			ContactSync.worker.start();
			ContactSync.showError();
		}
	}

	@Override
	public void onMalformedUrl(MalformedURLException error, Object state)
	{
		ContactSync.completeSync(false, true);
		super.onMalformedUrl(error, state);
	}
}
