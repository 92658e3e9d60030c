/*
 * Loads contact data from content providers into a reusable ThumbnailState and into the
 * ContactRecord5 registry. syncContactById resets the state with resetContactInfo, then feeds each
 * data row to readContactRow, which uses the value in column 1 to route the row into ids, name
 * parts, slots, hint, timestamps or a flag; buildDisplayName then derives suffix from those parts.
 * The static projections fix the column positions that the readers use by index, and noArgs and
 * contactUri are static buffers rewritten by each call that uses them. The query helpers return
 * open cursors or single ids, and loadContactList fills the registry from one query.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import android.content.ContentUris;
import android.net.Uri;

import com.dalleno.android.czlibrary.resolver.Duration;

import java.util.ArrayList;

class ContactHelper {
	/**
	 * Sort order: contact id, then raw contact id, then data id, so rows of one contact and of one
	 * raw contact arrive next to each other.
	 */
	static String selectionClause = StringTable.orderTerm(DataColumns.contactIdColumn)
            + StringTable.orderTerm(DataColumns.rawContactIdColumn)
            + StringTable.lastOrderTerm(DataColumns.dataIdColumn);
    /**
     * Readers index these columns by position: 0 contact id, 1 mimetype, 2 raw contact id, 3
     * visible flag, 4 to 12 the data columns in the listed order, 13 data id, 14 display name, 15
     * kind. Reordering or inserting an entry shifts every getString and getLong index in
     * readContactRow and readContactBasics.
     */
    static String[] projectionFull = new String[] { DataColumns.contactIdColumn,
            DataColumns.mimetypeColumn, DataColumns.rawContactIdColumn,
            DataColumns.visibleColumn, DataColumns.data1Column,
            DataColumns.data3Column, DataColumns.data2Column,
            DataColumns.data4Column, DataColumns.data5Column,
            DataColumns.data6Column, DataColumns.data9Column,
            DataColumns.data8Column, DataColumns.data7Column,
            DataColumns.dataIdColumn, DataColumns.displayNameColumn,
            DataColumns.kindColumn };
    /**
     * Selection for queryContactsById, built from the mimetype column, decoded fragments and the
     * escaped clauseKey; its selection arguments are the projectionNames values, bound in array
     * order.
     */
    static String selectionFull = DataColumns.mimetypeColumn
            + ToastUtil.decodeString((Object) "") + DataColumns.mimetypeColumn
            + Duration.decryptString("") + DataColumns.mimetypeColumn
            + ToastUtil.decodeString((Object) "") + StringTable.escapeSqlNameStr(SyncAccountKeys.clauseKey)
            + Duration.decryptString("") + DataColumns.mimetypeColumn
            + ToastUtil.decodeString((Object) "") + DataColumns.mimetypeColumn
            + Duration.decryptString("");
    /**
     * Used as selection arguments, not as a projection; the same five values are the column-1 keys
     * readContactRow branches on, so a value added here only contributes more than its row id if
     * readContactRow gets a matching branch.
     */
    static String[] projectionNames = new String[] { LookupKeys.KEY_ALPHA,
            ColumnKeys.COL_ONE, SyncAccountKeys.accountTypeKey, PrefKeys2.prefsName,
            LabelStrings3.label };
    /**
     * resolveContactId reads index 0 as the title and treats index 1 equal to 1 as visible.
     */
    static String[] projectionPhones = new String[] {
            ContactsQueryConstants.phoneColumn, ContactsQueryConstants.emailColumn };
    
    /**
     * Only column 0 is read, by findEmailId.
     */
    static String[] projectionEmails = new String[] { ContactColumns3.idColumn,
            ContactColumns3.tagColumn, ContactColumns3.sourceKeyColumn,
            ContactColumns3.typeColumn, ContactColumns3.accountColumn };
    /**
     * Bound from findEmailId's displayName, sourceKey and type, in that order.
     */
    static String selectionEmails = ContactColumns3.tagColumn
            + ToastUtil.decodeString((Object) "") + ContactColumns3.sourceKeyColumn
            + Duration.decryptString("") + ContactColumns3.typeColumn
            + ToastUtil.decodeString((Object) "") + ContactColumns3.accountColumn
            + Duration.decryptString("");
    
    /**
     * Only column 0 is read, by findContactId, with selectionIds bound from its displayName,
     * sourceKey and type in that order.
     */
    static String[] projectionIds = new String[] { ContactColumns3.idColumn,
            ContactColumns3.displayNameColumn, ContactColumns3.sourceKeyColumn,
            ContactColumns3.typeColumn, ContactColumns3.accountColumn };
    static String selectionIds = ContactColumns3.displayNameColumn
            + ToastUtil.decodeString((Object) "") + ContactColumns3.sourceKeyColumn
            + Duration.decryptString("") + ContactColumns3.typeColumn
            + ToastUtil.decodeString((Object) "") + ContactColumns3.accountColumn
            + Duration.decryptString("");
    
    /**
     * Overwritten by resolveContactId with the contacts URI plus the contact id before each
     * lookup; it holds only the last URI built.
     */
    static Uri contactUri;
    
    /**
     * Filter on contact id; its single argument is noArgs[0].
     */
    static String selectionById = DataColumns.contactIdColumn
            + ToastUtil.decodeString((Object) "");
    /**
     * Single shared argument array; syncContactById overwrites slot 0 with the requested id on
     * every call, so its content is only meaningful for the query that follows.
     */
    static String[] noArgs = new String[] { "" };
    
    /**
     * Sort order for the single-contact data query: raw contact id, then data id.
     */
    static String selectionByIdString = StringTable.orderTerm(DataColumns.rawContactIdColumn)
            + StringTable.lastOrderTerm(DataColumns.dataIdColumn);
    
    static ContactIndex contactIndex;
    
    // returns 1 when the contact was loaded, 0 when it was not found and -1 on error
    static int syncContactById(ThumbnailState contactInfo, 
            ContentResolverHelper provider, long contactId) {
        // Ids for which ContactUris2.isLargeId holds go through ContactLookup's two queries;
        // others use one data query. Either way the state is reset before any row is read, so
        // fields from a previous contact do not carry over, and buildDisplayName runs last because
        // it needs every row's parts. Both cursors are closed in finally, including on the -1
        // path.
        CursorWrapper dataCursor = null;
        CursorWrapper contactCursor = null;
        try {
            // The shared argument array carries the id to both query paths.
            noArgs[0] = String.valueOf(contactId);
            if (ContactUris2.isLargeId(contactId)) {
                contactCursor = ContactLookup.queryByArgs(provider, noArgs);
                // Only the first matching row is used; with no row the state is left untouched and
                // 0 is returned.
                if (contactCursor != null && contactCursor.moveToNext()) {
                    resetContactInfo(contactInfo);
                    contactInfo.startTime = contactId;
                    contactInfo.visible = false;
                    contactInfo.title = nullToEmpty(contactCursor.getString(1));
                    // The contact id seeds the row-id list as its first entry, so readIndex starts
                    // at 1; this needs offsets to have at least one slot.
                    contactInfo.offsets[0] = contactId;
                    contactInfo.readIndex = 1;
                    contactInfo.compressed = true;
                    contactInfo.mode = 1;
                    contactInfo.kind = (byte) contactCursor.getInt(3);
                    dataCursor = ContactLookup.queryContactCursor(provider, contactId);
                    if (dataCursor != null) {
                        while (dataCursor.moveToNext()) {
                            readContactRow(dataCursor, contactInfo);
                        }
                        // Closed and nulled here so the finally block does not close it a second
                        // time.
                        dataCursor.closeCursor();
                        dataCursor = null;
                    }
                    buildDisplayName(contactInfo);
                    return 1;
                }
                return 0;
            }
            dataCursor = provider.queryRecords(DataColumns.dataUri, projectionFull,
                    selectionById, noArgs, selectionByIdString);
            // A null or empty cursor means no such contact, and the state is not reset in that
            // case.
            if (dataCursor != null && dataCursor.getCount() > 0) {
                resetContactInfo(contactInfo);
                // hasLinkedRow with 2 decides whether a current row exists; readContactBasics
                // takes title, id, visibility and kind from that first row before the loop
                // consumes it. If it is false the state stays reset, yet 1 is still returned
                // because the cursor had rows.
                if (ContactSyncHelper.hasLinkedRow(dataCursor, 2)) {
                    readContactBasics(dataCursor, contactInfo);
                    do {
                        readContactRow(dataCursor, contactInfo);
                    } while (ContactSyncHelper.hasLinkedRow(dataCursor, 2));
                }
                buildDisplayName(contactInfo);
                return 1;
            }
            return 0;
        } catch (Exception e) {
            // Any provider or cursor failure reports -1; contactInfo may be partly filled by then.
            return -1;
        } finally {
            if (dataCursor != null) {
                dataCursor.closeCursor();
            }
            if (contactCursor != null) {
                contactCursor.closeCursor();
            }
        }
    }
    
    /**
     * Takes the contact id from column 1 of the given cursor and always returns it. Only when
     * title is null or empty does it query the contact's own URI to fill title and visible; no row
     * gives an empty title and visible false, while a thrown exception still returns the id and
     * leaves title and visible as far as they got.
     */
    static long resolveContactId(ContentResolverHelper resolver, 
            CursorWrapper cursor, ThumbnailState contactInfo) {
        contactInfo.startTime = cursor.getLong(1);
        if (contactInfo.title == null || contactInfo.title.length() <= 0) {
            contactUri = ContentUris.withAppendedId(ContactsQueryConstants.contactsUri, contactInfo.startTime);
            CursorWrapper phoneCursor = null;
            try {
                phoneCursor = resolver.queryRecords(contactUri, projectionPhones, null, null, null);
                if (phoneCursor != null && phoneCursor.moveToNext()) {
                    contactInfo.title = nullToEmpty(phoneCursor.getString(0));
                    if (phoneCursor.getInt(1) == 1) {
                        contactInfo.visible = true;
                    } else {
                        contactInfo.visible = false;
                    }
                } else {
                    contactInfo.title = "";
                    contactInfo.visible = false;
                }
            } catch (Exception e) {
                return contactInfo.startTime;
            } finally {
                if (phoneCursor != null) {
                    phoneCursor.closeCursor();
                }
            }
        }
        return contactInfo.startTime;
    }
    
    /**
     * Fills title from column 14, the id from column 0, visible from column 3 equal to 1 and kind
     * from column 15, but only while title is still null, which holds right after
     * resetContactInfo; otherwise it just returns the stored id.
     */
    static long readContactBasics(CursorWrapper cursor, ThumbnailState contactInfo) {
        if (contactInfo.title == null) {
            contactInfo.title = nullToEmpty(cursor.getString(14));
            contactInfo.startTime = cursor.getLong(0);
            if (cursor.getInt(3) == 1) {
                contactInfo.visible = true;
            } else {
                contactInfo.visible = false;
            }
            contactInfo.kind = (byte) cursor.getInt(15);
            byte kind = contactInfo.kind;
        }
        return contactInfo.startTime;
    }
    
    /**
     * Returns an open cursor over raw contacts with eight columns, sorted by nameColumnAlt then
     * nameColumn, or null if the query throws; the caller must close it.
     */
    static CursorWrapper queryAllContacts(ContentResolverHelper resolver) {
        CursorWrapper cursor = null;
        try {
            cursor = resolver.queryRecords(ContactsQuery.rawContactsUri,
                    new String[] { 
                        ContactsQuery.nameColumn, ContactsQuery.nameColumnAlt, 
                        ContactsQuery.phoneColumnAlt, ContactsQuery.idColumn, 
                        ContactsQuery.emailColumnAlt, ContactsQuery.addressColumn, 
                        ContactsQuery.emailColumn, ContactsQuery.phoneColumn }, 
                    ContactsQuery.phoneColumnAlt + Duration.decryptString(""),
                    null, StringTable.orderTerm(ContactsQuery.nameColumnAlt)
                            + StringTable.lastOrderTerm(ContactsQuery.nameColumn));
        } catch (Exception e) {
            cursor = null;
        }
        return cursor;
    }
    
    /**
     * Returns the id in column 0 of the first matching row, or null when nothing matches or the
     * query throws. The value is read before finally closes the cursor, so the close does not
     * affect the returned Long.
     */
    static Long findContactId(
            ContentResolverHelper resolver, String displayName, String sourceKey, String type) {
        CursorWrapper cursor = null;
        try {
            cursor = resolver.queryRecords(ContactColumns3.dataUri, 
                    projectionIds, selectionIds, 
                    new String[] { displayName, sourceKey, type }, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    return cursor.getLong(0);
                }
                return null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.closeCursor();
            }
        }
        return null;
    }
    
    static final String nullToEmpty(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }
    
    /**
     * Sets suffix. With the separator off it is the title. With it on and storageFlags other than
     * 1, suffix is left as it was, and summary and label are filled from path and target only when
     * both are empty. With storageFlags 1, two non-empty parts are joined with the separator, a
     * single non-empty part stands alone, and with none it falls back to the title.
     */
    static void buildDisplayName(ThumbnailState contactInfo) {
        if (DisplayPrefs.separatorEnabled) {
            int summaryLen = contactInfo.summary.length();
            int labelLen = contactInfo.label.length();
            if (SettingsLoader.storageFlags != 1) {
                if (summaryLen > 0 || labelLen > 0) {
                    return;
                }
                contactInfo.summary = contactInfo.path;
                contactInfo.label = contactInfo.target;
                return;
            } else if (summaryLen > 0 && labelLen > 0) {
                // keep the order in which the parts appear in the title
                int summaryPos = contactInfo.title.indexOf(contactInfo.path);
                int labelPos = contactInfo.title.indexOf(contactInfo.target);
                // Example: title "Ann Lee", path "Ann", target "Lee" gives positions 0 and 4, so
                // summary comes first; if either is missing from the title or path does not come
                // earlier, label comes first.
                if (summaryPos < 0 || labelPos < 0 || summaryPos >= labelPos) {
                    contactInfo.suffix = contactInfo.label + DisplayPrefs.separator
                        + contactInfo.summary;
                } else {
                    contactInfo.suffix = contactInfo.summary + DisplayPrefs.separator
                        + contactInfo.label;
                }
            } else if (summaryLen > 0 || labelLen > 0) {
                if (summaryLen > 0) {
                    contactInfo.suffix = contactInfo.summary;
                } else {
                    contactInfo.suffix = contactInfo.label;
                }
            } else {
                contactInfo.suffix = contactInfo.title;
            }
        } else {
            contactInfo.suffix = contactInfo.title;
        }
    }
    
    /**
     * Records one data row: column 2, the raw contact id, goes into the offsets list, then column
     * 1 picks what else the row contributes. Name rows (KEY_ALPHA) set the name parts, COL_ONE
     * rows add a de-duplicated slot, accountTypeKey rows set hint, prefsName rows add a
     * de-duplicated timestamp and label rows set compressed. A row with a null or other column 1
     * only adds its id.
     */
    static void readContactRow(CursorWrapper cursor, ThumbnailState contactInfo) {
        int i = 0;
        String columnName = cursor.getString(1);
        long rowId = cursor.getLong(2);
        // each row id is stored only once
        while (i < contactInfo.readIndex) {
            if (contactInfo.offsets[i] == rowId) {
                break;
            }
            i++;
        }
        if (i >= contactInfo.readIndex) {
            // When full, offsets grows to twice its length, for example from 4 to 8, with the old
            // entries copied to the front.
            if (contactInfo.readIndex >= contactInfo.offsets.length) {
                long[] newOffsets = new long[(contactInfo.offsets.length * 2)];
                for (i = 0; i < contactInfo.offsets.length; i++) {
                    newOffsets[i] = contactInfo.offsets[i];
                }
                contactInfo.offsets = newOffsets;
            }
            long[] offsets = contactInfo.offsets;
            i = contactInfo.readIndex;
            contactInfo.readIndex = i + 1;
            offsets[i] = rowId;
        }
        if (!(columnName == null)) {
            // Column 13 is kept as lastModified and compared on later name rows.
            if (columnName.equals(LookupKeys.KEY_ALPHA)) {
                long lastModified = cursor.getLong(13);
                // enabled is true only until the first name row after resetContactInfo; that row
                // takes summary, label and alias from columns 12, 10 and 11 without any check
                // against the title.
                if (contactInfo.enabled) {
                    contactInfo.enabled = false;
                    contactInfo.summary = nullToEmpty(cursor.getString(12));
                    contactInfo.label = nullToEmpty(cursor.getString(10));
                    contactInfo.alias = nullToEmpty(cursor.getString(11));
                } else {
                    // Later name rows are checked against the contact's title, so title must
                    // already be non-null here.
                    String originalTitle = cursor.getString(4);
                    if (originalTitle == null) {
                        String path = cursor.getString(6);
                        String target = cursor.getString(5);
                        String projection = cursor.getString(8);
                        // Only when this row has the same raw id as the last accepted name row, a
                        // different column-13 value and no path, target or prefix text is a single
                        // assert operation, selecting on data id and raw contact id, applied
                        // through ContactSyncHelper; its exceptions are swallowed. In every case a
                        // null column 4 ends the row without changing the name fields.
                        if (rowId == contactInfo.count 
                                && contactInfo.lastModified != lastModified
                                && path == null
                                && target == null
                                && projection == null) {
                            ContentResolverHelper contacts = ContactSyncHelper.getProvider();
                            ArrayList batch = new ArrayList();
                            try {
                                batch.add(BatchOperationBuilder.newAssert(DataColumns.dataUri)
                                        .withSelection(DataColumns.dataIdColumn 
                                                + ToastUtil.decodeString((Object) "") 
                                                + DataColumns.rawContactIdColumn 
                                                + Duration.decryptString(""), 
                                                        new String[] { 
                                                            String.valueOf(lastModified), 
                                                            String.valueOf(rowId) })
                                        .build());
                                ContactSyncHelper.applyBatch(contacts, batch);
                            } catch (Exception e) {
                            }
                        }
                        return;
                    }
                    // The column-4 text must equal the title once all separators are removed from
                    // both; with a comma separator, for example, "Lee,Ann" and "LeeAnn" match.
                    // Otherwise the row is ignored.
                    if (!originalTitle.replace(DisplayPrefs.separator, "").equals(
                    		contactInfo.title.replace(DisplayPrefs.separator, ""))) {
                        return;
                    }
                    String path = cursor.getString(6);
                    String target = cursor.getString(5);
                    String projection = cursor.getString(8);
                    // A row with no path, target or prefix text adds nothing.
                    if ((path == null || path.length() <= 0) 
                            && (target == null || target.length() <= 0) 
                            && (projection == null || projection.length() <= 0)) {
                        return;
                    }
                    // Every non-empty part must occur in the title; one missing part rejects the
                    // whole row.
                    if (path != null && path.length() > 0 
                                && contactInfo.title.indexOf(path) < 0 
                            || target != null && target.length() > 0 
                                && contactInfo.title.indexOf(target) < 0 
                            || projection != null && projection.length() > 0 
                                && contactInfo.title.indexOf(projection) < 0) {
                        return;
                    }
                    String name = nullToEmpty(cursor.getString(12));
                    String summary = nullToEmpty(cursor.getString(10));
                    String label = nullToEmpty(cursor.getString(11));
                    // The three texts replace summary, label and alias only if at least one is
                    // non-empty, so an all-empty row keeps the earlier values while still updating
                    // the parts below.
                    if (name.length() > 0 || summary.length() > 0 
                            || label.length() > 0) {
                        contactInfo.summary = name;
                        contactInfo.label = summary;
                        contactInfo.alias = label;
                    }
                }
                // Every accepted name row, first or later, overwrites the parts and records its
                // raw id and column-13 value, which the next name row's checks compare against.
                contactInfo.path = nullToEmpty(cursor.getString(6));
                contactInfo.target = nullToEmpty(cursor.getString(5));
                contactInfo.prefix = nullToEmpty(cursor.getString(8));
                contactInfo.name = nullToEmpty(cursor.getString(9));
                contactInfo.key = nullToEmpty(cursor.getString(7));
                contactInfo.count = rowId;
                contactInfo.lastModified = lastModified;
            } else if (columnName.equals(ColumnKeys.COL_ONE)) {
                String name = nullToEmpty(cursor.getString(4));
                String summary = nullToEmpty(cursor.getString(12));
                String label = nullToEmpty(cursor.getString(8));
                String phone = nullToEmpty(cursor.getString(7));
                i = 0;
                // A row equal to an existing slot in all four texts, ignoring case, is skipped;
                // this needs every slot below slotCount to hold non-null strings.
                while (i < contactInfo.slotCount) {
                    if (!contactInfo.slots[i].address.equalsIgnoreCase(name) 
                            || !contactInfo.slots[i].email.equalsIgnoreCase(summary) 
                            || !contactInfo.slots[i].displayName.equalsIgnoreCase(label) 
                            || !contactInfo.slots[i].phone.equalsIgnoreCase(phone)) {
                        
                        i++;
                    } else {
                        return;
                    }
                }
                // The grown array is filled with new ContactRecord objects first and the old
                // references are copied over the front half, so every slot in the back half is a
                // fresh non-null record ready to be filled.
                if (contactInfo.slotCount >= contactInfo.slots.length) {
                    int newLength = contactInfo.slots.length * 2;
                    ContactRecord[] newEmails = new ContactRecord[newLength];
                    for (i = 0; i < newLength; i++) {
                        newEmails[i] = new ContactRecord();
                    }
                    System.arraycopy(contactInfo.slots, 0, newEmails, 0, contactInfo.slots.length);
                    contactInfo.slots = newEmails;
                }
                i = contactInfo.slotCount;
                // The raw id is stored as the slot's timestamp.
                contactInfo.slots[i].timestamp = rowId;
                contactInfo.slots[i].address = name;
                contactInfo.slots[i].type = nullToEmpty(cursor.getString(11));
                contactInfo.slots[i].email = summary;
                contactInfo.slots[i].displayName = label;
                contactInfo.slots[i].phone = phone;
                contactInfo.slotCount++;
            } else if (columnName.equals(SyncAccountKeys.accountTypeKey)) {
                // A later non-empty value replaces an earlier hint; an empty value never clears
                // it.
                String s = nullToEmpty(cursor.getString(4));
                if (s.length() > 0) {
                    contactInfo.hint = s;
                }
            } else if (columnName.equals(PrefKeys2.prefsName)) {
                // rowId is reused here for the column-4 value, which is what gets de-duplicated
                // and stored.
                rowId = cursor.getLong(4);
                i = 0;
                while (i < contactInfo.timestampCount) {
                    if (contactInfo.timestamps[i] != rowId) {
                        i++;
                    } else {
                        return;
                    }
                }
                // Doubles timestamps when full, as with offsets above.
                if (contactInfo.timestampCount >= contactInfo.timestamps.length) {
                    long[] newNicknames = new long[(contactInfo.timestamps.length * 2)];
                    System.arraycopy(contactInfo.timestamps, 0, newNicknames, 0, 
                            contactInfo.timestamps.length);
                    contactInfo.timestamps = newNicknames;
                }
                long[] timestamps = contactInfo.timestamps;
                int index = contactInfo.timestampCount;
                contactInfo.timestampCount = index + 1;
                timestamps[index] = rowId;
            } else if (columnName.equals(LabelStrings3.label)) {
                // resetContactInfo is what clears this flag again.
                contactInfo.compressed = true;
            }
        }
    }
    
    /**
     * Rebuilds the ContactRecord5 registry from one query sorted by id and returns whether records
     * were loaded. A null or empty result resets the registry with capacity 1 and returns false;
     * otherwise the capacity is the full row count, including rows that are later skipped.
     */
    static boolean loadContactList(ContentResolverHelper provider) {
        CursorWrapper bindings = provider.queryRecords(ContactColumns3.dataUri, 
                new String[] { ContactColumns3.idColumn, 
                        ContactColumns3.displayNameColumn, ContactColumns3.tagColumn,
                        ContactColumns3.hiddenColumn, ContactColumns3.accountColumn,
                        ContactColumns3.deletedColumn, ContactColumns3.sourceKeyColumn,
                        ContactColumns3.typeColumn, ContactColumns3.syncColumn }, 
                ContactColumns3.accountColumn + ToastUtil.decodeString((Object) ""), null,
                StringTable.lastOrderTerm(ContactColumns3.idColumn));
        if (bindings == null) {
            ContactRecord5.reset(1);
            return false;
        } else if (bindings.getCount() <= 0) {
            ContactRecord5.reset(1);
            bindings.closeCursor();
            return false;
        } else {
            ContactRecord5.reset(bindings.getCount());
            
            int i = bindings.getColumnIndex(ContactColumns3.idColumn);
            int displayNameIndex = bindings.getColumnIndex(ContactColumns3.displayNameColumn);
            int tagIndex = bindings.getColumnIndex(ContactColumns3.tagColumn);
            int hiddenIndex = bindings.getColumnIndex(ContactColumns3.hiddenColumn);
            int favoriteIndex = bindings.getColumnIndex(ContactColumns3.deletedColumn);
            int sourceKeyIndex = bindings.getColumnIndex(ContactColumns3.sourceKeyColumn);
            int typeIndex = bindings.getColumnIndex(ContactColumns3.typeColumn);
            int syncIndex = bindings.getColumnIndex(ContactColumns3.syncColumn);
            
            // Without the id, display name or hidden column no record can be built, so the load
            // stops with false after the registry has already been reset.
            if (i < 0 || displayNameIndex < 0 || hiddenIndex < 0) {
                return false;
            }
            
            while (bindings.moveToNext()) {
                ContactRecord5 info = new ContactRecord5();
                info.lastTime = bindings.getLong(i);
                String sourceKey = bindings.getString(sourceKeyIndex);
                String type = bindings.getString(typeIndex);
                info.name = bindings.getString(displayNameIndex);
                // Rows whose name is null or blank after trimming are skipped before any record is
                // registered.
                if (info.name != null) {
                	info.name = info.name.trim();
                	if (info.name.length() > 0) {
                		// owner comes from CacheEntry.getOrCreate for this row's sourceKey and
                		// type.
                		info.owner = CacheEntry.getOrCreate(sourceKey, type);
                        info.lastIndex = bindings.getInt(syncIndex);
                        info.tag = bindings.getString(tagIndex);
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
                // Any non-zero hidden value sets flag bit 2, and any non-zero value in the deleted
                // column sets flag bit 1.
                if (bindings.getInt(hiddenIndex) == 0) {
                    info.setFlagBit2(false);
                } else {
                    info.setFlagBit2(true);
                }
                if (bindings.getInt(favoriteIndex) == 0) {
                    info.setFlagBit1(false);
                } else {
                    info.setFlagBit1(true);
                }
                // The upper-case copy uses the default locale.
                info.upperName = info.name.toUpperCase();
                ContactRecord5.register(info);
            }
            bindings.closeCursor();
            return true;
        }
    }
    
    /**
     * Returns an open cursor over the data rows matching selectionFull with the projectionNames
     * values as arguments, in selectionClause order and in projectionFull's layout as
     * readContactRow needs, or null if the query throws; the caller must close it.
     */
    static CursorWrapper queryContactsById(ContentResolverHelper provider) {
        try {
            return provider.queryRecords(DataColumns.dataUri, projectionFull,
            		selectionFull, projectionNames, selectionClause);
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Same lookup as findContactId but with the email projection and selection; returns the first
     * row's column 0, or null.
     */
    static Long findEmailId(
            ContentResolverHelper resolver, String displayName, String sourceKey, String type) {
        CursorWrapper cursor = null;
        try {
            cursor = resolver.queryRecords(ContactColumns3.dataUri,
                    projectionEmails, selectionEmails, 
                    new String[] { displayName, sourceKey, type }, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    return cursor.getLong(0);
                }
                return null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.closeCursor();
            }
        }
        return null;
    }
    
    /**
     * Clears the reused state before a new contact. A null title is what readContactBasics checks,
     * and enabled true lets the first name row take its values unchecked; the counts go to zero
     * while the offsets, slots and timestamps arrays keep their capacity and old contents, which
     * the counts hide.
     */
    static void resetContactInfo(ThumbnailState contactInfo) {
        contactInfo.startTime = -1;
        contactInfo.readIndex = 0;
        contactInfo.enabled = true;
        contactInfo.title = null;
        contactInfo.suffix = "";
        contactInfo.summary = "";
        contactInfo.label = "";
        contactInfo.alias = "";
        contactInfo.path = "";
        contactInfo.target = "";
        contactInfo.prefix = "";
        contactInfo.name = "";
        contactInfo.key = "";
        contactInfo.hint = "";
        contactInfo.source = "";
        contactInfo.slotCount = 0;
        contactInfo.timestampCount = 0;
        contactInfo.compressed = false;
        contactInfo.count = 0;
        contactInfo.lastModified = 0;
        contactInfo.kind = (byte) 0;
    }
    
    /**
     * Adds the id in column 0 to the offsets list unless it is already present, growing the list
     * by doubling as readContactRow does.
     */
    static void addContactId(CursorWrapper cursor, ThumbnailState contactInfo) {
        long contactId = cursor.getLong(0);
        int i = 0;
        while (i < contactInfo.readIndex) {
            if (contactInfo.offsets[i] != contactId) {
                i++;
            } else {
                return;
            }
        }
        if (i >= contactInfo.readIndex) {
            if (contactInfo.readIndex >= contactInfo.offsets.length) {
                long[] newOffsets = new long[(contactInfo.offsets.length * 2)];
                for (i = 0; i < contactInfo.offsets.length; i++) {
                    newOffsets[i] = contactInfo.offsets[i];
                }
                contactInfo.offsets = newOffsets;
            }
            long[] offsets = contactInfo.offsets;
            i = contactInfo.readIndex;
            contactInfo.readIndex = i + 1;
            offsets[i] = contactId;
        }
    }
}
