package com.dalleno.android.touchcontact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A named contact record bound to an owning cache entry.<br>
 * The static members keep a global list and an id map of registered records.<br>
 */
final class ContactRecord5
extends SortFlags
{
	static int recordCount = 0;
	static HashMap recordsById;
	static final List allRecords = new ArrayList();
	String upperName;
	String tag;
	String name;

	ContactRecord5() {}

	/**
	 * Creates a contact record with an existing owner cache entry.<br>
	 *
	 * @param name contact name
	 * @param owner owning cache entry
	 */
	ContactRecord5(String name, CacheEntry owner)
	{
		this.setName(name);
		this.owner = owner;
		markSpecial(this);
	}

	/**
	 * Creates a contact record for the given owner and entry names.<br>
	 * Strips delimiters from both names, then looks up or creates the owner cache entry.<br>
	 *
	 * @param name contact name
	 * @param ownerName owner name
	 * @param entryName entry name
	 */
	ContactRecord5(String name, String ownerName, String entryName)
	{
		this.setName(name);
		String cleanEntry = CacheEntry.stripDelimiters(ownerName);
		String cleanFilter = CacheEntry.stripDelimiters(entryName);
		String key = CacheEntry.makeKey(cleanEntry, cleanFilter);
		this.owner = CacheEntry.findByKey(key);
		if (this.owner == null)
		{
			this.owner = new CacheEntry(cleanEntry, cleanFilter, key);
		}
		markSpecial(this);
	}

	/**
	 * Finds a registered contact record by id.<br>
	 *
	 * @param index the id key
	 * @return matching contact record or null
	 */
	static ContactRecord5 findById(long index)
	{
		Long key = Long.valueOf(index);
		return (ContactRecord5)recordsById.get(key);
	}

	/**
	 * Creates a new, unregistered contact record from an item state.<br>
	 *
	 * @param itemInfo item state
	 * @return new contact record, or null if the item state or its entry is missing
	 */
	static ContactRecord5 fromEntry(ItemState itemInfo)
	{
		if (itemInfo == null) return null;

		CacheEntry owner = itemInfo.itemInfo;
		if (owner == null) return null;

		ContactRecord5 contact = new ContactRecord5();

		owner = itemInfo.itemInfo;
		contact.owner = owner;
		String name = itemInfo.name;
		contact.setName(name);
		return contact;
	}

	/**
	 * Searches for a contact record by name and entry using the given cursor.<br>
	 * Returns the first record whose owner is the entry and whose name matches ignoring case.<br>
	 *
	 * @param list cursor to iterate
	 * @param name contact name to search for
	 * @param entry entry to filter by
	 * @return matching contact record or null
	 */
	static ContactRecord5 findInList(EntryCursor list, String name, CacheEntry entry)
	{
		ContactRecord5 record = list.first();
		while (record != null)
		{
			if (record.owner == entry)
			{
				if (name.equalsIgnoreCase(record.name))
				{
					return record;
				}
			}
			record = list.next();
		}
		return null;
	}

	/**
	 * Searches for a contact record by name and entry using a new cursor.<br>
	 *
	 * @param name contact name to search for
	 * @param entry entry to filter by
	 * @return matching contact record or null
	 */
	static ContactRecord5 findByName(String name, CacheEntry entry)
	{
		EntryCursor cursor = new EntryCursor();
		ContactRecord5 result = findInList(cursor, name, entry);
		return result;
	}

	/**
	 * Builds the key of a contact record.<br>
	 * Combines the owner's upper key with the upper-case name.<br>
	 *
	 * @param record contact record to build the key for
	 * @return record key string
	 */
	static String keyOf(ContactRecord5 record)
	{
		CacheEntry owner = record.owner;
		String ownerKey = owner.upperKey;
		String nameUpper = record.name.toUpperCase();
		return new StringBuilder().insert(0, ownerKey).append(nameUpper).toString();
	}

	/**
	 * Clears all contact records.<br>
	 * Releases each record's owner, resets the count and empties the list and the id map.<br>
	 */
	static void clearAll()
	{
		List records = allRecords;
		int size = records == null ? 0 : records.size();
		ContactRecord5 temp;
		int i = 0;
		for (; i < size; i++)
		{
			temp = (ContactRecord5)allRecords.get(i);
			if (temp.owner != null)
			{
				temp.owner.release();
			}
		}
		recordCount = 0;
		List recordList = allRecords;
		if (recordList != null)
		{
			recordList.clear();
		}
		HashMap idMap = recordsById;
		if (idMap != null)
		{
			idMap.clear();
		}
	}

	/**
	 * Clears all records and creates a new id map sized for the given count.<br>
	 *
	 * @param capacity expected number of records
	 */
	static void reset(int capacity)
	{
		clearAll();
		int newCapacity = DbSession.getCapacity(capacity);
		recordsById = new HashMap(newCapacity);
		allRecords.clear();
		recordCount = 0;
	}

	/**
	 * Registers a record unless its id is already present.<br>
	 * Retains the owner if it is referenced, otherwise stores it.<br>
	 *
	 * @param record contact record to register
	 */
	static void register(ContactRecord5 record)
	{
		Long idKey = record.lastTime;
		if (recordsById.containsKey(idKey)) return;
		recordsById.put(idKey, record);
		allRecords.add(record);
		recordCount++;
		markSpecial(record);
		CacheEntry owner = record.owner;
		boolean isReferenced = owner.isReferenced();
		if (isReferenced)
		{
			owner.retain();
		}
		else
		{
			owner.store();
		}
	}

	/**
	 * Finds a registered contact record from the name and entry of an item state.<br>
	 *
	 * @param itemState item state containing name and entry
	 * @return matching contact record or null
	 */
	static ContactRecord5 findFromEntry(ItemState itemState)
	{
		if (itemState == null) return null;
		CacheEntry owner = itemState.itemInfo;
		if (owner == null) return null;
		String name = itemState.name;
		ContactRecord5 result = findByName(name, owner);
		return result;
	}

	/**
	 * Hides the record if it has no tag, its owner is locked and its name equals the sort key.<br>
	 *
	 * @param record the contact record to evaluate
	 */
	static void markSpecial(ContactRecord5 record)
	{
		if (record.tag != null) return;
		CacheEntry owner = record.owner;
		boolean isUsed = owner.isLocked();
		if (!isUsed) return;
		String name = record.name;
		if (name == null) return;
		boolean isMatch = name.equalsIgnoreCase(SearchKeys.SORT_KEY);
		if (!isMatch) return;
		record.setHidden(true);
	}

	final void setHidden(boolean hide)
	{
		flags = hide ?
		flags | 4 :
		flags & ~4;
	}

	final boolean isHidden()
	{   return (flags & 4) != 0;}

	final void setName(String name)
	{
		this.name = name;
		String temp = name.toUpperCase();
		upperName = temp;
	}
}
