/*
 * Gathers the app's contacts-provider work behind one lazily created ContentResolverHelper. The
 * queue methods add built operations either to the shared pending ChunkedList or to a caller's
 * list. runBatch then applies a ChunkedList chunk by chunk, keeping each chunk's results for the
 * chunks after it. Changes reported by ContactChangeObserver are debounced on a daemon Timer into
 * ContactSyncHelper2.scheduleSync. syncLock guards the sync state, the pending batch and the
 * account array, while the icons map is the monitor for the label, authenticator and icon caches.
 * Nothing reaches the provider until TouchContactService.service is set.
 */
package com.dalleno.android.touchcontact;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.RawContacts;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs the app's calls on Android's contacts provider: the batches of group, membership, link and edit operations,
 * the observer that keeps the index in step with the contacts, the accounts and their authenticator labels and icons.<br>
 * Operations are made with BatchOperationBuilder, whose factory names are: newUpdate inserts, newDelete updates,
 * newAssert deletes and newInsert asserts.<br>
 */
public final class ContactSyncHelper {
	/**
	 * Guards syncing, pendingBatch, pendingCount, syncTask, observer and accounts; the three
	 * caches below are guarded by the icons map instead.
	 */
	static final Object syncLock = new Object();
	/**
	 * True only while runBatch or applyBatch is inside a provider call; hasPendingOps reports it,
	 * so work in progress still counts after pendingBatch has been taken.
	 */
	static boolean syncing;
	/**
	 * Filled through openPendingBatch by queueMergeOps and queueContactOps; syncDirtyContacts
	 * takes it and sets the field to null, so one batch is applied at most once.
	 */
	static ChunkedList pendingBatch;

	/**
	 * Built on demand by getProvider from the running service and dropped by reset; it stays null
	 * while there is no service.
	 */
	private static ContentResolverHelper provider;
	private static ContactChangeObserver observer;
	/**
	 * Raised by callers through addPendingCount; isSyncPending treats any positive total as
	 * pending, and reset and syncDirtyContacts set it back to 0.
	 */
	private static int pendingCount;
	/**
	 * A daemon timer thread, so a waiting debounced task does not keep the process alive; reset
	 * keeps the timer and only cancels its task.
	 */
	private static final Timer syncTimer = new Timer(true);
	/**
	 * The one debounced task waiting to run; every path that schedules or clears it cancels the
	 * previous task first, so at most one is queued.
	 */
	private static TimerTask syncTask;
	/**
	 * Device accounts as read by updateAccounts; while null, findAccount finds nothing.
	 */
	private static Account[] accounts;
	/**
	 * Authenticator type to its label text, filled by loadAuthenticatorLabels.
	 */
	private static final HashMap labels = new HashMap();
	/**
	 * Authenticator type to its AuthenticatorDescription, which getIconOrDefault uses to load the
	 * type's icon.
	 */
	private static final HashMap authenticators = new HashMap();
	/**
	 * Icons keyed as passed to getIconOrDefault; this map's monitor also guards labels and
	 * authenticators.
	 */
	private static final HashMap icons = new HashMap();

	/**
	 * Builds the helper only when the service exists, so callers must handle null, as
	 * queueMergeOps, queueContactOps and registerObserver do.
	 */
	static ContentResolverHelper getProvider() {
		if (provider == null && TouchContactService.service != null) {
			provider = new ContentResolverHelper(TouchContactService.service);
		}
		return provider;
	}

	/**
	 * Cancels the debounced task, drops the helper, the queued batch, the counters and the
	 * accounts, then calls getProvider so a new helper is built at once if the service is running.
	 * The observer field is not touched here; unregisterObserver handles it.
	 */
	static void reset() {
		synchronized (syncLock) {
			if (syncTask != null) {
				syncTask.cancel();
				syncTask = null;
			}
			provider = null;
			pendingBatch = null;
			pendingCount = 0;
			syncing = false;
			accounts = null;
		}
		// All three caches are cleared under the one monitor, so a reader never sees labels
		// cleared but authenticators still filled.
		synchronized (icons) {
			icons.clear();
			labels.clear();
			authenticators.clear();
		}
		getProvider();
	}

	/**
	 * Registers at most one observer, on Contacts.CONTENT_URI with descendants included; it does
	 * nothing when an observer exists or there is no provider.
	 */
	static void registerObserver() {
		synchronized (syncLock) {
			if (observer != null || getProvider() == null) {
				return;
			}
			observer = new ContactChangeObserver();
			// getProvider returned non-null just above, so the field is set here.
			provider.registerObserver(ContactsContract.Contacts.CONTENT_URI, true, observer);
		}
	}

	/**
	 * Cancels any debounced sync even when no observer is registered, then detaches the observer
	 * from the helper if there still is one.
	 */
	static void unregisterObserver() {
		synchronized (syncLock) {
			if (syncTask != null) {
				syncTask.cancel();
				syncTask = null;
			}
			if (observer == null) {
				return;
			}
			if (provider != null) {
				provider.unregisterObserver(observer);
			}
			observer = null;
		}
	}

	// while disabled the observer only notes that a change arrived; enabling it again schedules that change
	static void setEnabled(boolean enabled) {
		synchronized (syncLock) {
			if (observer == null) {
				return;
			}
			observer.observing = enabled;
		}
		// Called after the lock is released; onChanged takes syncLock itself and schedules a
		// change noted while disabled only if observing is now true.
		onChanged();
	}

	/**
	 * Turns a noted change into a sync 400 ms later, but only while observing; pendingChange is
	 * cleared first so the same change is not scheduled twice. With observing false the flag stays
	 * set for setEnabled(true) to deliver.
	 */
	static void onChanged() {
		synchronized (syncLock) {
			if (observer != null && observer.observing && observer.pendingChange) {
				observer.pendingChange = false;
				scheduleSync(400L, false);
			}
		}
	}

	// changes that arrive within the delay are taken together in one sync
	static void scheduleSync(long delay, boolean immediate) {
		// Example: calls at 0 ms and at 300 ms, each with delay 400, cancel the earlier task, so
		// ContactSyncHelper2.scheduleSync runs once at about 700 ms. With immediate, it runs at
		// once on the caller's thread and no task is left.
		synchronized (syncLock) {
			if (syncTask != null) {
				syncTask.cancel();
				syncTask = null;
			}
			if (immediate) {
				ContactSyncHelper2.scheduleSync();
				return;
			}
			syncTask = new TimerTask() {
				@Override
				public void run() {
					// The task clears its own field before syncing, so isSyncPending stops
					// counting it; the sync call itself runs outside the lock.
					synchronized (syncLock) {
						syncTask = null;
					}
					ContactSyncHelper2.scheduleSync();
				}
			};
			syncTimer.schedule(syncTask, delay);
		}
	}

	/**
	 * True while a debounced task waits or callers have added a positive count; pendingBatch is
	 * not looked at here, hasPendingOps covers it.
	 */
	static boolean isSyncPending() {
		synchronized (syncLock) {
			return syncTask != null || pendingCount > 0;
		}
	}

	static boolean hasPendingOps() {
		synchronized (syncLock) {
			// && binds tighter than ||: true while a batch is being applied, or when pendingBatch
			// exists and its lastIndex() is 0 or more.
			return syncing || pendingBatch != null && pendingBatch.lastIndex() >= 0;
		}
	}

	static void addPendingCount(int count) {
		// Added under syncLock so concurrent callers do not lose updates; nothing bounds the
		// total.
		synchronized (syncLock) {
			pendingCount += count;
		}
	}

	// the pending batch is about to be written: a sync scheduled before it would read a half-written state
	static void flushPendingEdits() {
		synchronized (syncLock) {
			if (syncTask != null) {
				syncTask.cancel();
				syncTask = null;
			}
		}
	}

	// writes what is left of the pending batch, then lets the index follow
	static void syncDirtyContacts() {
		ChunkedList batch;
		// The batch is taken and the field cleared under the lock, so edits queued while it is
		// applied go into a new pendingBatch for a later call.
		synchronized (syncLock) {
			batch = pendingBatch;
			pendingBatch = null;
		}
		if (batch != null && batch.lastIndex() >= 0 && getProvider() != null) {
			runBatch(provider, batch);
		}
		synchronized (syncLock) {
			pendingCount = 0;
		}
		// The index follow-up is scheduled whatever runBatch returned, including when there was no
		// batch at all.
		scheduleSync(400L, false);
	}

	// returns 0 when every chunk was applied, 1 on a failure and 2 when there was nothing to apply
	static byte runBatch(ContentResolverHelper provider, ChunkedList batch) {
		if (provider == null || batch == null || batch.lastIndex() < 0) {
			return 2;
		}
		// Holds each applied chunk's ContentProviderResult[] in chunk order and is handed to
		// buildAll with every later chunk, matching the chunk index that withValueBackReference
		// takes.
		ArrayList results = new ArrayList();
		synchronized (syncLock) {
			syncing = true;
		}
		try {
			for (int i = 0; i < batch.size(); i++) {
				ContentProviderResult[] result = applyChunk(provider, (ArrayList) batch.get(i), results);
				// Stops at the first failed chunk: chunks already applied stay in the provider and
				// later ones are not tried. Example: with 3 chunks and chunk 1 failing, chunk 0 is
				// written, chunk 2 is skipped and 1 is returned.
				if (result == null) {
					return 1;
				}
				results.add(result);
			}
			return 0;
		} finally {
			synchronized (syncLock) {
				syncing = false;
			}
		}
	}

	/**
	 * Applies one list as a single chunk with an empty results list, setting syncing around the
	 * call as runBatch does; null for a null helper or list, or on any failure.
	 */
	static ContentProviderResult[] applyBatch(ContentResolverHelper provider, ArrayList operations) {
		if (provider == null || operations == null) {
			return null;
		}
		synchronized (syncLock) {
			syncing = true;
		}
		try {
			return applyChunk(provider, operations, new ArrayList());
		} finally {
			synchronized (syncLock) {
				syncing = false;
			}
		}
	}

	/**
	 * Builds every operation, then sends them in one provider call under
	 * ContactsContract.AUTHORITY. A null among the built operations aborts before anything is
	 * sent, and any exception, including a failed apply, becomes null.
	 */
	private static ContentProviderResult[] applyChunk(ContentResolverHelper provider, ArrayList operations, ArrayList results) {
		try {
			ArrayList built = BatchOperationBuilder.buildAll(operations, results);
			for (int i = 0; i < built.size(); i++) {
				if (built.get(i) == null) {
					return null;
				}
			}
			return provider.applyBatch(ContactsContract.AUTHORITY, built);
		} catch (Exception e) {
			return null;
		}
	}

	// moves to the next row that has an id in the column
	static boolean hasLinkedRow(CursorWrapper cursor, int idColumn) {
		// Rows with null in the column are skipped; on false the cursor is left past the last row.
		while (cursor.moveToNext()) {
			if (!cursor.isNull(idColumn)) {
				return true;
			}
		}
		return false;
	}

	// the ids of the groups the contact is a member of
	static boolean collectOps(ContentResolverHelper provider, List groupIds, long contactId) {
		CursorWrapper cursor = null;
		try {
			cursor = provider.queryRecords(Data.CONTENT_URI, new String[] { GroupMembership.GROUP_ROW_ID },
					Data.CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?",
					new String[] { String.valueOf(contactId), GroupMembership.CONTENT_ITEM_TYPE }, null);
			// False when the query gives no cursor or throws; ids added before an exception stay
			// in groupIds.
			if (cursor == null) {
				return false;
			}
			while (cursor.moveToNext()) {
				if (cursor.isNull(0)) {
					continue;
				}
				Long groupId = Long.valueOf(cursor.getLong(0));
				// Ids already in the list, from this call or from the caller, are not added twice;
				// contains compares Long values with equals.
				if (!groupIds.contains(groupId)) {
					groupIds.add(groupId);
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (cursor != null) {
				cursor.closeCursor();
			}
		}
	}

	// Queues the membership changes of one contact: removed group ids lose their membership rows; each added group record
	// gets a row on the contact's raw contact of the group's account. A group that does not exist yet is inserted once
	// per batch, and the mappings (account key + upper-case name) remember where its id comes from.
	static boolean queueMembershipOps(ContentResolverHelper provider, ChunkedList batch, long contactId, List toAdd, List toRemove, HashMap mappings) {
		CursorWrapper rawContacts = null;
		try {
			// Removals and additions all go into the chunk openDefaultChunk returns.
			ArrayList ops = batch.openDefaultChunk();
			String id = String.valueOf(contactId);
			if (toRemove != null) {
				for (int i = 0; i < toRemove.size(); i++) {
					ops.add(delete(Data.CONTENT_URI)
							.withSelection(Data.CONTACT_ID + "=? AND " + Data.MIMETYPE + "=? AND " + GroupMembership.GROUP_ROW_ID + "=?",
									new String[] { id, GroupMembership.CONTENT_ITEM_TYPE, String.valueOf(toRemove.get(i)) })
							.build());
				}
			}
			// Removals are queued before this check, so a call with only toRemove succeeds without
			// querying raw contacts.
			if (toAdd == null || toAdd.size() <= 0) {
				return true;
			}
			// Only raw contacts not marked deleted, ordered by id, so per account the lowest id is
			// the one that gets the membership.
			rawContacts = provider.queryRecords(RawContacts.CONTENT_URI,
					new String[] { RawContacts._ID, RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE },
					RawContacts.CONTACT_ID + "=? AND " + RawContacts.DELETED + "=0", new String[] { id }, RawContacts._ID);
			if (rawContacts == null) {
				return false;
			}
			for (int i = 0; i < toAdd.size(); i++) {
				ContactRecord5 record = (ContactRecord5) toAdd.get(i);
				// The group's account comes from its owner: name is used as the account name and
				// number as the account type.
				String accountName = record.owner.name;
				String accountType = record.owner.number;
				long rawId = -1;
				// Rewound for each record, so every record scans all raw contacts from the start.
				rawContacts.moveToPosition(-1);
				while (rawContacts.moveToNext()) {
					// sameText counts null and empty as equal, so a raw contact with a null
					// account matches a record whose owner has empty strings.
					if (sameText(rawContacts.getString(1), accountName) && sameText(rawContacts.getString(2), accountType)) {
						rawId = rawContacts.getLong(0);
						break;
					}
				}
				// A group whose account has no raw contact for this contact is skipped without
				// failing the call.
				if (rawId < 0) {
					continue;
				}
				String key = ContactRecord5.keyOf(record);
				GroupMapping mapping = (GroupMapping) mappings.get(key);
				// Each key is looked up in the provider at most once per mappings map, so a second
				// record for the same group reuses the found id or the queued insert.
				if (mapping == null) {
					mapping = new GroupMapping();
					long groupId = findGroupId(provider, accountName, accountType, record.name);
					if (groupId >= 0) {
						mapping.existing = true;
						mapping.groupId = groupId;
					} else {
						// The insert is recorded by chunk index and its position in ops before it
						// is added, so memberships in this call, or in a later call sharing
						// mappings, can back-reference its result.
						mapping.chunk = batch.lastIndex();
						mapping.position = ops.size();
						// Empty account name or type is stored as null, the form accountSelection
						// looks for when findGroupId searches for the group.
						ops.add(insert(Groups.CONTENT_URI)
								.withValue(Groups.ACCOUNT_NAME, emptyToNull(accountName))
								.withValue(Groups.ACCOUNT_TYPE, emptyToNull(accountType))
								.withValue(Groups.TITLE, record.name)
								.withValue(Groups.GROUP_VISIBLE, Integer.valueOf(1))
								.build());
					}
					mappings.put(key, mapping);
				}
				OperationSpec membership = insert(Data.CONTENT_URI)
						.withValue(Data.RAW_CONTACT_ID, Long.valueOf(rawId))
						.withValue(Data.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE);
				// An existing group is referenced by its id, a queued one by back reference to its
				// insert's result.
				if (mapping.existing) {
					membership.withValue(GroupMembership.GROUP_ROW_ID, Long.valueOf(mapping.groupId));
				} else {
					membership.withValueBackReference(GroupMembership.GROUP_ROW_ID, mapping.position, mapping.chunk);
				}
				ops.add(membership.build());
			}
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (rawContacts != null) {
				rawContacts.closeCursor();
			}
		}
	}

	// queues the removal of the contact's raw contacts that the selection (contact id, then account pairs) finds
	static boolean queueGroupOp(ContentResolverHelper provider, ChunkedList batch, long contactId, List accounts, String selection, String[] args) {
		CursorWrapper cursor = null;
		try {
			cursor = provider.queryRecords(RawContacts.CONTENT_URI, new String[] { RawContacts._ID }, selection, args, null);
			if (cursor == null) {
				return false;
			}
			boolean queued = false;
			while (cursor.moveToNext()) {
				ArrayList ops = batch.openDefaultChunk();
				// The selection repeats the contact id, so a raw contact that belongs to another
				// contact by apply time is left alone.
				ops.add(delete(RawContacts.CONTENT_URI)
						.withSelection(RawContacts._ID + "=? AND " + RawContacts.CONTACT_ID + "=?",
								new String[] { String.valueOf(cursor.getLong(0)), String.valueOf(contactId) })
						.build());
				queued = true;
			}
			// False both when the selection finds no raw contact and when the query fails.
			return queued;
		} catch (Exception e) {
			return false;
		} finally {
			if (cursor != null) {
				cursor.closeCursor();
			}
		}
	}

	// joins the raw contacts of the listed contacts into the first one
	static byte queueMergeOps(List items) {
		if (items == null || items.size() < 2 || getProvider() == null) {
			// Fewer than two items, no provider, or no raw contacts for the first item gives
			// PHASE_ONE and queues nothing.
			return Phases.PHASE_ONE;
		}
		// Each record's timestamp field is used as the contact id.
		List first = rawContactIds(((ContactRecord4) items.get(0)).timestamp);
		if (first == null || first.size() <= 0) {
			return Phases.PHASE_ONE;
		}
		// The lowest raw contact id of the first contact is the anchor, and every raw contact of
		// each other item is kept together with it. Example: items with raw ids [4, 7] and [9]
		// give the single pair (4, 9).
		long target = ((Long) first.get(0)).longValue();
		ChunkedList batch = openPendingBatch();
		// Pairs are gathered first and queued only after every lookup worked, so a failed lookup
		// returns PHASE_ONE without adding any pair to the batch.
		ArrayList joins = new ArrayList();
		for (int i = 1; i < items.size(); i++) {
			List others = rawContactIds(((ContactRecord4) items.get(i)).timestamp);
			if (others == null) {
				return Phases.PHASE_ONE;
			}
			for (int j = 0; j < others.size(); j++) {
				joins.add(aggregation(target, ((Long) others.get(j)).longValue(),
						ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER));
			}
		}
		for (int j = 0; j < joins.size(); j++) {
			batch.openDefaultChunk().add(joins.get(j));
		}
		return Phases.PHASE_NONE;
	}

	// splits each listed contact into its raw contacts
	static byte queueContactOps(List items) {
		if (items == null || items.size() <= 0 || getProvider() == null) {
			return Phases.PHASE_ONE;
		}
		ChunkedList batch = openPendingBatch();
		boolean queued = false;
		ArrayList splits = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			List ids = rawContactIds(((ContactRecord4) items.get(i)).timestamp);
			if (ids == null) {
				return Phases.PHASE_ONE;
			}
			// Every pair of raw contacts in a contact gets KEEP_SEPARATE, lower index first.
			// Example: ids [3, 5, 8] give (3, 5), (3, 8) and (5, 8), which is n(n-1)/2 pairs for n
			// ids.
			for (int j = 1; j < ids.size(); j++) {
				for (int k = 0; k < j; k++) {
					splits.add(aggregation(((Long) ids.get(k)).longValue(), ((Long) ids.get(j)).longValue(),
							ContactsContract.AggregationExceptions.TYPE_KEEP_SEPARATE));
					queued = true;
				}
			}
		}
		for (int j = 0; j < splits.size(); j++) {
			batch.openDefaultChunk().add(splits.get(j));
		}
		// PHASE_ONE also when every contact has at most one raw contact, since then no pair is
		// queued.
		return queued ? Phases.PHASE_NONE : Phases.PHASE_ONE;
	}

	static void removeNodes(List nodes) {
		// A null list leaves the index untouched, not even marked dirty.
		if (nodes == null) {
			return;
		}
		// a node without a name is left out when the index is saved
		for (int i = 0; i < nodes.size(); i++) {
			((ItemState) nodes.get(i)).name = "";
		}
		ContactIndexBuilder.dirty = true;
	}

	// the data rows of a contact received from the server, for the raw contact inserted at position of chunk
	static void addDataOp(ArrayList operations, int position, int chunk, String sortKey, String name, String nickname, String phone, String label, String email) {
		// The name row is always added: the sort key goes into the phonetic given name, the label
		// into SYNC1 and the email into SYNC2, the same columns addContactUpdateOps overwrites.
		operations.add(dataRow(position, chunk, StructuredName.CONTENT_ITEM_TYPE)
				.withValue(StructuredName.DISPLAY_NAME, name)
				.withValue(StructuredName.PHONETIC_GIVEN_NAME, sortKey)
				.withValue(Data.SYNC1, label)
				.withValue(Data.SYNC2, email)
				.build());
		// Nickname and phone rows are added only for non-empty values; the phone is stored as
		// TYPE_MOBILE.
		if (nickname != null && nickname.length() > 0) {
			operations.add(dataRow(position, chunk, Nickname.CONTENT_ITEM_TYPE)
					.withValue(Nickname.NAME, nickname)
					.build());
		}
		if (phone != null && phone.length() > 0) {
			operations.add(dataRow(position, chunk, Phone.CONTENT_ITEM_TYPE)
					.withValue(Phone.NUMBER, phone)
					.withValue(Phone.TYPE, Integer.valueOf(Phone.TYPE_MOBILE))
					.build());
		}
	}

	// the server key and the photo of a new raw contact: the key is kept in an instant messaging row of the app's own
	// custom label and protocol, where ContactQueries and ContactDataReader look for it
	static void addNewContactOps(ArrayList operations, ServerContact entry, ByteArrayOutputStream photoData, int position, int chunk) {
		operations.add(dataRow(position, chunk, Im.CONTENT_ITEM_TYPE)
				.withValue(Im.DATA, entry.title)
				.withValue(Im.TYPE, Integer.valueOf(Im.TYPE_CUSTOM))
				.withValue(Im.LABEL, ContactSync.keyTypeName)
				.withValue(Im.PROTOCOL, Integer.valueOf(Im.PROTOCOL_CUSTOM))
				.withValue(Im.CUSTOM_PROTOCOL, ContactSync.keyOwner)
				.build());
		// The photo row is added only when photo bytes were given.
		if (photoData != null) {
			operations.add(dataRow(position, chunk, Photo.CONTENT_ITEM_TYPE)
					.withValue(Photo.PHOTO, photoData.toByteArray())
					.build());
		}
	}

	// a new raw contact of the account joins the account's groups that take new contacts
	static void addAccountOps(ContentResolverHelper provider, ArrayList operations, String accountName, String accountType, int position, int chunk, int unused) {
		CursorWrapper cursor = null;
		try {
			// Only the account's groups that have AUTO_ADD set and are not deleted; a failed query
			// is swallowed and adds nothing.
			cursor = provider.queryRecords(Groups.CONTENT_URI, new String[] { Groups._ID },
					Groups.ACCOUNT_NAME + "=? AND " + Groups.ACCOUNT_TYPE + "=? AND " + Groups.AUTO_ADD + "=1 AND " + Groups.DELETED + "=0",
					new String[] { accountName, accountType }, null);
			// One membership row per group, each back-referencing the same new raw contact.
			while (cursor != null && cursor.moveToNext()) {
				operations.add(dataRow(position, chunk, GroupMembership.CONTENT_ITEM_TYPE)
						.withValue(GroupMembership.GROUP_ROW_ID, Long.valueOf(cursor.getLong(0)))
						.build());
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.closeCursor();
			}
		}
	}

	// a raw contact of the account that bears the name (and, with matchMode 1, the phone) and is not taken yet
	static Long findRawContactId(ContentResolverHelper provider, String accountName, String accountType, String sortKey, String name, String nickname, String phone, HashMap taken, byte matchMode) {
		CursorWrapper cursor = null;
		try {
			// Matches account and exact display name only, ordered by raw contact id so the lowest
			// free id wins.
			cursor = provider.queryRecords(Data.CONTENT_URI, new String[] { Data.RAW_CONTACT_ID },
					RawContacts.ACCOUNT_NAME + "=? AND " + RawContacts.ACCOUNT_TYPE + "=? AND " + Data.MIMETYPE + "=? AND " + StructuredName.DISPLAY_NAME + "=?",
					new String[] { accountName, accountType, StructuredName.CONTENT_ITEM_TYPE, name }, Data.RAW_CONTACT_ID);
			while (cursor != null && cursor.moveToNext()) {
				Long rawId = Long.valueOf(cursor.getLong(0));
				// taken holds raw ids already given to other entries; its keys are compared as
				// Long values.
				if (taken != null && taken.containsKey(rawId)) {
					continue;
				}
				// With matchMode 1 the raw contact also needs a phone row with exactly this
				// number, so an empty phone never matches.
				if (matchMode == 1 && !hasPhone(provider, rawId.longValue(), phone)) {
					continue;
				}
				return rawId;
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.closeCursor();
			}
		}
		// Null when no row fits or the query throws.
		return null;
	}

	// gives the linked contact the photo: its photo rows are replaced, or the first raw contact gets one
	static void addLinkedContactOps(ContentResolverHelper provider, ArrayList operations, long contactId, ByteArrayOutputStream photoData, boolean replace, boolean primary) {
		if (photoData == null) {
			return;
		}
		String id = String.valueOf(contactId);
		CursorWrapper cursor = null;
		try {
			cursor = provider.queryRecords(Data.CONTENT_URI, new String[] { Data._ID },
					Data.CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?", new String[] { id, Photo.CONTENT_ITEM_TYPE }, null);
			// When the contact already has photo rows nothing is inserted, and with replace false
			// they are left as they are.
			if (cursor != null && cursor.getCount() > 0) {
				if (replace) {
					// The update covers the photo rows of every raw contact of the contact, not
					// just one.
					operations.add(update(Data.CONTENT_URI)
							.withSelection(Data.CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?", new String[] { id, Photo.CONTENT_ITEM_TYPE })
							.withValue(Photo.PHOTO, photoData.toByteArray())
							.build());
				}
				return;
			}
			List rawIds = rawContactIds(contactId);
			if (rawIds == null || rawIds.size() <= 0) {
				return;
			}
			// Inserted on the lowest raw contact id; primary sets IS_SUPER_PRIMARY, which makes
			// this photo the contact's default.
			operations.add(insert(Data.CONTENT_URI)
					.withValue(Data.RAW_CONTACT_ID, rawIds.get(0))
					.withValue(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE)
					.withValue(Photo.PHOTO, photoData.toByteArray())
					.withValue(Data.IS_SUPER_PRIMARY, Integer.valueOf(primary ? 1 : 0))
					.build());
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.closeCursor();
			}
		}
	}

	// the server's values replace those of the raw contact
	static void addContactUpdateOps(ArrayList operations, ServerContact entry, ByteArrayOutputStream photoData, long rawId) {
		String id = String.valueOf(rawId);
		// Each update is scoped by raw contact and mime type, so it rewrites only that kind's rows
		// and inserts none.
		String selection = Data.RAW_CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?";
		operations.add(update(Data.CONTENT_URI)
				.withSelection(selection, new String[] { id, StructuredName.CONTENT_ITEM_TYPE })
				.withValue(StructuredName.DISPLAY_NAME, entry.name)
				.withValue(StructuredName.PHONETIC_GIVEN_NAME, entry.sortKey)
				.withValue(Data.SYNC1, entry.label)
				.withValue(Data.SYNC2, entry.email)
				.build());
		operations.add(update(Data.CONTENT_URI)
				.withSelection(selection, new String[] { id, Nickname.CONTENT_ITEM_TYPE })
				.withValue(Nickname.NAME, entry.nickname)
				.build());
		operations.add(update(Data.CONTENT_URI)
				.withSelection(selection, new String[] { id, Phone.CONTENT_ITEM_TYPE })
				.withValue(Phone.NUMBER, entry.phone)
				.build());
		// Without photo bytes the existing photo is kept.
		if (photoData != null) {
			operations.add(update(Data.CONTENT_URI)
					.withSelection(selection, new String[] { id, Photo.CONTENT_ITEM_TYPE })
					.withValue(Photo.PHOTO, photoData.toByteArray())
					.build());
		}
	}

	static void requestSync(Account account) {
		Bundle extras = new Bundle();
		// SYNC_EXTRAS_UPLOAD asks the sync adapter for the contacts authority to send local
		// changes for this account.
		extras.putBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD, true);
		ContentResolverHelper.requestSync(account, ContactsContract.AUTHORITY, extras);
	}

	/**
	 * Reads the device accounts once and keeps them, rereading only when force is set; labels are
	 * reloaded after each read, outside syncLock.
	 */
	static void updateAccounts(boolean force) {
		if (TouchContactService.service == null) {
			return;
		}
		synchronized (syncLock) {
			if (accounts != null && !force) {
				return;
			}
			accounts = AccountManager.get(TouchContactService.service).getAccounts();
		}
		loadAuthenticatorLabels();
	}

	/**
	 * Rebuilds both maps from the device's authenticator types; a type whose label cannot be
	 * loaded keeps its description but gets no label.
	 */
	static void loadAuthenticatorLabels() {
		if (TouchContactService.service == null) {
			return;
		}
		PackageManager pm = TouchContactService.service.getPackageManager();
		AuthenticatorDescription[] types = AccountManager.get(TouchContactService.service).getAuthenticatorTypes();
		synchronized (icons) {
			labels.clear();
			authenticators.clear();
			for (int i = 0; i < types.length; i++) {
				authenticators.put(types[i].type, types[i]);
				try {
					// Reads the label resource from the authenticator's package; a null label or
					// any exception skips only this label.
					CharSequence label = pm.getText(types[i].packageName, types[i].labelId, null);
					if (label != null) {
						labels.put(types[i].type, label.toString());
					}
				} catch (Exception e) {
				}
			}
		}
	}

	static String getAuthenticatorLabel(String accountType) {
		synchronized (icons) {
			// Null when labels have not been loaded or the type has no label.
			return (String) labels.get(accountType);
		}
	}

	static Bitmap getCachedIcon(String key) {
		synchronized (icons) {
			return (Bitmap) icons.get(key);
		}
	}

	// the icon of the account type, or else the app's own
	static Bitmap getIconOrDefault(String key) {
		Bitmap icon = getCachedIcon(key);
		// A cached icon is returned at once; without the service nothing can be loaded, so null is
		// returned.
		if (icon != null || TouchContactService.service == null) {
			return icon;
		}
		PackageManager pm = TouchContactService.service.getPackageManager();
		try {
			AuthenticatorDescription type;
			synchronized (icons) {
				type = (AuthenticatorDescription) authenticators.get(key);
			}
			if (type != null) {
				icon = toBitmap(pm.getDrawable(type.packageName, type.iconId, null));
			}
			// Falls back to the app's icon when the type is unknown or its icon cannot be turned
			// into a bitmap, and caches that under the same key.
			if (icon == null) {
				icon = toBitmap(TouchContactService.service.getApplicationInfo().loadIcon(pm));
			}
		} catch (Exception e) {
			// A loading failure returns null and caches nothing, so the next call tries again.
			return null;
		}
		if (icon != null) {
			synchronized (icons) {
				icons.put(key, icon);
			}
		}
		return icon;
	}

	// the contact is shown with the app's account: its account is the one named and that account is on the device
	static boolean accountExists(String contactAccount, String accountName, String accountType) {
		// contactAccount must equal the name exactly, while findAccount compares name and type
		// ignoring case.
		return contactAccount != null && contactAccount.equals(accountName) && findAccount(accountName, accountType, false) != null;
	}

	// Finds the account on the device, ignoring case: the arrays receive its exact name and type and its authenticator label.
	// With syncable, the account has also to sync contacts.
	public static boolean resolveAccount(String[] name, String[] type, String[] label, boolean syncable) {
		// Uses the cached accounts and reads them only if none have been read yet.
		updateAccounts(false);
		Account account = findAccount(name[0], type[0], syncable);
		if (account == null) {
			return false;
		}
		name[0] = account.name;
		type[0] = account.type;
		String text = getAuthenticatorLabel(account.type);
		// Falls back to the account type when the authenticator has no label or an empty one.
		label[0] = text != null && text.length() > 0 ? text : account.type;
		return true;
	}

	// inserts a raw contact without an account, notes the account the provider gives it as the device's own, and removes it
	public static boolean insertAccountRecord() {
		if (getProvider() == null) {
			return false;
		}
		ArrayList ops = new ArrayList();
		ops.add(insert(RawContacts.CONTENT_URI).build());
		ContentProviderResult[] result = applyBatch(provider, ops);
		// Without a URI in the first result there is no raw contact id to read back.
		if (result == null || result.length <= 0 || result[0].uri == null) {
			return false;
		}
		long rawId = ContentUris.parseId(result[0].uri);
		CursorWrapper cursor = null;
		try {
			cursor = provider.queryRecords(ContentUris.withAppendedId(RawContacts.CONTENT_URI, rawId),
					new String[] { RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE }, null, null, null);
			if (cursor == null || !cursor.moveToNext()) {
				return false;
			}
			// The account name goes to primaryLabel and the account type to extraLabel.
			SettingsLoader.primaryLabel = cursor.getString(0);
			SettingsLoader.extraLabel = cursor.getString(1);
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (cursor != null) {
				cursor.closeCursor();
			}
			// Removes the temporary raw contact on every path after the insert, even when reading
			// it failed; CALLER_IS_SYNCADAPTER=true makes the provider delete the row outright
			// instead of only marking it deleted.
			Uri uri = RawContacts.CONTENT_URI.buildUpon().appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build();
			ArrayList remove = new ArrayList();
			remove.add(delete(uri).withSelection(RawContacts._ID + "=?", new String[] { String.valueOf(rawId) }).build());
			applyBatch(provider, remove);
		}
	}

	/**
	 * Case-insensitive match on name and type over the cached array. The first match decides: with
	 * syncable, a match whose contacts syncable state is 0 or unknown (negative) gives null
	 * without checking later entries.
	 */
	private static Account findAccount(String name, String type, boolean syncable) {
		Account[] list;
		synchronized (syncLock) {
			list = accounts;
		}
		if (list == null || name == null || type == null) {
			return null;
		}
		for (int i = 0; i < list.length; i++) {
			if (list[i].name.equalsIgnoreCase(name) && list[i].type.equalsIgnoreCase(type)) {
				if (syncable && ContentResolver.getIsSyncable(list[i], ContactsContract.AUTHORITY) <= 0) {
					return null;
				}
				return list[i];
			}
		}
		return null;
	}

	/**
	 * Creates the shared batch on first use; it then collects operations until syncDirtyContacts
	 * takes it.
	 */
	private static ChunkedList openPendingBatch() {
		synchronized (syncLock) {
			if (pendingBatch == null) {
				pendingBatch = new ChunkedList();
			}
			return pendingBatch;
		}
	}

	/**
	 * Live raw contact ids of the contact in ascending order: an empty list when there are none,
	 * null when the query fails. A null helper makes the call throw, which is caught and also
	 * gives null.
	 */
	private static List rawContactIds(long contactId) {
		CursorWrapper cursor = null;
		try {
			cursor = getProvider().queryRecords(RawContacts.CONTENT_URI, new String[] { RawContacts._ID },
					RawContacts.CONTACT_ID + "=? AND " + RawContacts.DELETED + "=0", new String[] { String.valueOf(contactId) }, RawContacts._ID);
			if (cursor == null) {
				return null;
			}
			List ids = new ArrayList();
			while (cursor.moveToNext()) {
				ids.add(Long.valueOf(cursor.getLong(0)));
			}
			return ids;
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.closeCursor();
			}
		}
	}

	/**
	 * Arguments are added in the order of their placeholders: name, type, then title, where an
	 * empty name or type adds none. Example: a local account and title Friends give ACCOUNT_NAME
	 * IS NULL AND ACCOUNT_TYPE IS NULL AND TITLE=? AND DELETED=0 with args [Friends]; the lowest
	 * id wins, and -1 means none or a failed query.
	 */
	private static long findGroupId(ContentResolverHelper provider, String accountName, String accountType, String title) {
		CursorWrapper cursor = null;
		try {
			ArrayList args = new ArrayList();
			String selection = accountSelection(Groups.ACCOUNT_NAME, accountName, args) + " AND "
					+ accountSelection(Groups.ACCOUNT_TYPE, accountType, args) + " AND " + Groups.TITLE + "=? AND " + Groups.DELETED + "=0";
			args.add(title);
			cursor = provider.queryRecords(Groups.CONTENT_URI, new String[] { Groups._ID }, selection,
					(String[]) args.toArray(new String[args.size()]), Groups._ID);
			if (cursor != null && cursor.moveToNext()) {
				return cursor.getLong(0);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.closeCursor();
			}
		}
		return -1;
	}

	private static boolean hasPhone(ContentResolverHelper provider, long rawId, String phone) {
		if (phone == null || phone.length() <= 0) {
			return false;
		}
		CursorWrapper cursor = null;
		try {
			// The stored number must equal the given text exactly, so differently formatted
			// numbers do not match.
			cursor = provider.queryRecords(Data.CONTENT_URI, new String[] { Data._ID },
					Data.RAW_CONTACT_ID + "=? AND " + Data.MIMETYPE + "=? AND " + Phone.NUMBER + "=?",
					new String[] { String.valueOf(rawId), Phone.CONTENT_ITEM_TYPE, phone }, null);
			return cursor != null && cursor.getCount() > 0;
		} catch (Exception e) {
			return false;
		} finally {
			if (cursor != null) {
				cursor.closeCursor();
			}
		}
	}

	// the local account has no name and type
	private static String accountSelection(String column, String value, ArrayList args) {
		if (value == null || value.length() <= 0) {
			return column + " IS NULL";
		}
		// Only a non-empty value adds an argument, which keeps args in step with the placeholders.
		args.add(value);
		return column + "=?";
	}

	/**
	 * Null and empty are treated as the same; otherwise the comparison is exact and
	 * case-sensitive. When a is empty and b is not, the first branch gives false.
	 */
	private static boolean sameText(String a, String b) {
		return emptyToNull(a) == null ? emptyToNull(b) == null : a.equals(b);
	}

	private static String emptyToNull(String s) {
		return s == null || s.length() <= 0 ? null : s;
	}

	/**
	 * A rule between two raw contacts is set by updating AggregationExceptions, the only write
	 * that table takes in the contacts provider.
	 */
	private static BatchOperationBuilder aggregation(long rawId1, long rawId2, int type) {
		return update(ContactsContract.AggregationExceptions.CONTENT_URI)
				.withValue(ContactsContract.AggregationExceptions.TYPE, Integer.valueOf(type))
				.withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1, Long.valueOf(rawId1))
				.withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2, Long.valueOf(rawId2))
				.build();
	}

	/**
	 * A BitmapDrawable's own bitmap is returned as is. Any other drawable is drawn at its
	 * intrinsic size into a new ARGB_8888 bitmap, and one without an intrinsic size (-1, as for a
	 * plain color) gives null.
	 */
	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		if (width <= 0 || height <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The bounds must be set before draw, or the drawable paints into whatever bounds it
		// already had.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	private static OperationSpec insert(Uri uri) {
		return BatchOperationBuilder.newUpdate(uri);
	}

	// a data row of the given kind for the raw contact inserted at position of chunk
	private static OperationSpec dataRow(int position, int chunk, String mimeType) {
		return insert(Data.CONTENT_URI)
				.withValueBackReference(Data.RAW_CONTACT_ID, position, chunk)
				.withValue(Data.MIMETYPE, mimeType);
	}

	private static OperationSpec update(Uri uri) {
		return BatchOperationBuilder.newDelete(uri);
	}

	private static OperationSpec delete(Uri uri) {
		return BatchOperationBuilder.newAssert(uri);
	}
}
