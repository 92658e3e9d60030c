/*
 * Copies per-row status values from the content provider onto the in-memory contacts and history
 * entries, and saves the store when anything changed. syncContacts first runs the provider queries
 * with the caller's LockHandle unlocked, resolving each status row's id to a contact id with one
 * extra query per row. It then relocks, builds lookup maps from ContactStore's lists, resets every
 * kind and mark to zero, and raises them to the highest status seen. The shared TimerManager
 * worker holds queued runs: scheduleSync queues one after 100 ms and syncNow calls cancelTimer on
 * it.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import android.content.ContentUris;

import java.util.HashMap;

final class ContactSyncHelper2 {

	static final long INVALID_ID = -1;
	private static final TimerManager worker = new TimerManager();

	static void syncNow() {
		worker.cancelTimer();
	}

	static void syncContacts(LockHandle ctx) {
		
		CursorWrapper rawRows = null;
		long t = 0;
		try {
			t = System.currentTimeMillis();

			// Returns before any querying if ContactSyncHelper reports pending operations; the
			// same check runs again after relocking.
			if (ContactSyncHelper.hasPendingOps()) {
				return;
			}

			HashMap<Long, Long> rawToContactCache = null;

			try {
				// The provider queries run with ctx unlocked; the finally below relocks it, so the
				// in-memory phase runs locked.
				if (ctx != null) ctx.unlock2();
				
				// map each row id to its contact id
				{
					ContentResolverHelper provider = ContactSyncHelper.getProvider();
					if (null == provider) {
						return;
					}
					rawRows = queryAllRows(provider);
					
					t = System.currentTimeMillis();
					
					if (rawRows != null) {
						rawToContactCache = new HashMap<Long, Long>(DbSession.capacityFor(rawRows.getCount()));
						while (rawRows.moveToNext()) {
							long id = rawRows.getLong(0);
							long og = queryLongById(provider, id);
							// Rows whose contact lookup fails stay out of the map and are skipped
							// in the matching pass.
							if (og == INVALID_ID) continue;
							rawToContactCache.put(id, og);
						}
					}
				}
			} catch (Exception ex) {
				// a failure here keeps whatever was collected so far
			} finally {
				t = System.currentTimeMillis();
				if (ctx != null) ctx.lock();
			}
			
			HashMap<Long, HistoryEntry> history = null;
			HashMap<String, HistoryEntry> update = null;
			HashMap<Long, Integer> indexById = null;
			try {
				if (ContactSyncHelper.hasPendingOps()) {
					return;
				}
				String snipet = StringTable.keySeparator;
				int count = ContactStore.contacts.size();
				indexById = new HashMap<Long, Integer>(DbSession.capacityFor(count));
				boolean sync = false;
				// Each kind is reset to 0 before rows raise it again; a nonzero prior value sets
				// sync, so clearing alone still triggers a save. indexById maps each contact's
				// timestamp to its list index.
				for (int i = 0; i < count; ++i) {
					ContactRecord4 c = ContactStore.contacts.get(i);
					if (c.kind != 0) {
						sync = true;
					}
					c.kind = 0;
					indexById.put(c.timestamp, i);
				}
				t = System.currentTimeMillis();
				int last = ContactStore.historyEntries.size();
				history = new HashMap<Long, HistoryEntry>(
						DbSession.capacityFor(last));
				update = new HashMap<String, HistoryEntry>(
						DbSession.capacityFor(last));
				for (int i = 0; i < last; i++) {
					HistoryEntry entity = ContactStore.historyEntries.get(i);
					if (entity.mark != 0) {
						sync = true;
					}
					entity.mark = 0;
					// Negative subtypes are skipped; for type 18, subtype indexes
					// ContactStore.contacts.
					if (entity.subtype < 0) continue;
					long commId;
					switch (entity.type) {
						case 12:
			        	case 13:
			        	case 14:
			        	case 15:
			        	case 16:
			        	case 17:
			        	case 19:
			        	case 20:
			        	case 21:
			        	case 22:
			        	case 24:
			        	case 25:
							// These types need more than seven tags and hold the row id as text in
							// tags[2]; a missing or empty id skips the entry.
							if (entity.tags.length > 7 && entity.tags[2] != null && entity.tags[2].length() > 0) {
								commId = Long.valueOf(entity.tags[2]);
								break;
							}
			            	continue;
			            case 18:
							if (entity.tags.length > 7 && entity.tags[2] != null && entity.tags[2].length() > 0) {
								commId = Long.valueOf(entity.tags[2]);
								if (entity.tags[0] != null && entity.tags[0].length() > 0) {
									ContactRecord4 c = ContactStore.contacts.get(entity.subtype);
									// Also keyed by contact timestamp, separator, then tags[0],
									// e.g. timestamp 42 and value v give "42" + separator + "v",
									// so type 5 rows without a direct id match can be found by
									// value.
									update.put(String.valueOf(c.timestamp) + snipet + entity.tags[0], entity);
								}
								break;
							}
							continue;
			            case 23:
							// Type 23 reads the row id from tags[1] and needs only more than two
							// tags.
							if (entity.tags.length > 2 && entity.tags[1] != null && entity.tags[1].length() > 0) {
								commId = Long.valueOf(entity.tags[1]);
								break;
							}
			            	continue;
			        	default:
							continue;
					}
					history.put(commId, entity);
				}
				t = System.currentTimeMillis();
				if (rawRows != null) {
					// moveToFirst rewinds the cursor that the first pass left at its end.
					if (rawRows.moveToFirst()) {
						do {
							long rawId = rawRows.getLong(0);
							int flags = rawRows.getInt(1);
							int f = rawRows.getInt(3);
							Long cntId = rawToContactCache.get(rawId);
							if (cntId == null) {
								continue;
							}
							Integer cnt = indexById.get(cntId);
							if (cnt == null 
									|| cnt < 0
									|| cnt >= count) {
								continue;
							}
							ContactRecord4 contactEntity = ContactStore.contacts.get(cnt);
							// Kind only rises, so the highest status among a contact's rows wins,
							// stored as a byte.
							if (f > contactEntity.kind) {
					        	contactEntity.kind = (byte) f;
								sync = true;
							}
							// Lookup is by row id first; only type 5 rows fall back to the contact
							// id plus value key.
							HistoryEntry entity = history.get(rawId);
							if (entity == null) {
								if (flags != 5) {
									continue;
								}
								String value = rawRows.getString(2);
								if (value == null) {
									continue;
								}
								entity = update.get(String.valueOf(cntId) + snipet + value);
								if (null == entity) {
									continue;
								}
							}
							if (f > entity.mark) {
								entity.mark = (byte) f;
								sync = true;
							}
						} while (rawRows.moveToNext());
					}
				}
				t = System.currentTimeMillis();
				// writeStore runs under TouchController.lockState, released in finally even if the
				// write throws.
				if (sync) {
					try {
						TouchController.lockState.lock();
						DbSession.writeStore(ContactStore.getStore(0), false);
					} finally {
						TouchController.lockState.unlock2();
					}
				}
			} finally {
				if (history != null) {
					history.clear();
				}
				if (update != null) {
					update.clear();
				}
				if (indexById != null) {
					indexById.clear();
				}
			}
		} catch (Exception e) {
			// failures end the sync silently
		} finally {
			// One cursor serves both passes and is closed here on every path.
			if (rawRows != null) {
				rawRows.closeCursor();
			}
		}
	}
	
	static void scheduleSync() {
		worker.schedule(new ErrorHandlerAdapter(), 100l);
	}
	
	/**
	 * Reads the contact id column of the data row with this id; INVALID_ID on a null cursor, no
	 * row or any exception.
	 */
	private static long queryLongById(ContentResolverHelper provider, long id) {
		CursorWrapper cursor = null;
		try {
			cursor = provider.queryRecords(
					ContentUris.withAppendedId(DataColumns.dataUri, id), 
					new String[] { DataColumns.contactIdColumn }, 
					null, 
					null, 
					null);
			if (cursor != null && cursor.moveToNext()) {
				return cursor.getLong(0);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.closeCursor();
			}
		}
		return INVALID_ID;
	}
	
	/**
	 * Columns come back as id, type, value, status, which the passes read by index 0 to 3; null on
	 * a null provider or any exception.
	 */
	private static CursorWrapper queryAllRows(ContentResolverHelper provider) {
		if (null == provider) {
			return null;
		}
		try {
			return provider.queryRecords(
			        StatusUpdateKeys.CONTENT_URI, 
			        new String[] { 
			        		StatusUpdateKeys.idColumn, 
			                StatusUpdateKeys.typeColumn, 
			                StatusUpdateKeys.valueColumn, 
			                StatusUpdateKeys.statusColumn }, 
			        new StringBuilder(0)
			        	.append(StatusUpdateKeys.statusColumn)
			        	.append(BinaryWriter.decodeString((Object) ""))
			        	.toString(),
			        null, 
			        null);
		} catch (Exception e) {
			return null;
		}
	}
}
