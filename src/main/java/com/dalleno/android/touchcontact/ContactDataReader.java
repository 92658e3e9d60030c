/*
 * Reads contact data from the Android contacts provider through ContentResolverHelper and
 * CursorWrapper, and turns rows into string arrays and numeric type slots. Static selection,
 * projection and sort-order strings are built once when the class loads and are shared by the
 * query methods. fetchContactValues, fetchMimeValues and fetchTypedValues each query one raw id,
 * step through rows with ContactSyncHelper.hasLinkedRow and copy trimmed, non-empty values into an
 * array the caller sizes. queryContactData and queryRawContacts return dataProjection cursors that
 * the caller owns; parseDataRow and readBlob read their rows by column index. lookupContactInfo
 * resolves a phone number, and the label helpers map type numbers to StringTable entries.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import com.dalleno.android.touchcontact.strings.StringDecoder;
import android.content.ContentUris;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import com.dalleno.android.touchcontact.strings.StringCipher;

class ContactDataReader
{
    /**
     * The fetch methods bind two arguments to this selection, the raw id and then a mime value;
     * fetchTypedValues appends one more condition and binds a third argument.
     */
    private static String contactSelection = DataColumns.dataColumnFf + StringCipher.decode("") + DataColumns.dataColumnB + StringDecoder.decode((Object) "");

    /**
     * Callers read these columns by position: index 3 is the value, index 4 the numeric type and
     * index 5 the custom label. Reordering the array changes what those reads return.
     */
    private static String[] contactProjection = {DataColumns.dataColumnG, DataColumns.dataColumnFf, 
            DataColumns.dataColumnB, DataColumns.dataColumnL, DataColumns.dataColumnI, 
            DataColumns.dataColumnLU, DataColumns.dataColumnC, DataColumns.dataColumnF};

    /**
     * lookupContactInfo reads index 0 as the number, 1 as the kind, 2 as the custom label and 3 as
     * the id, so this order must match those reads.
     */
    private static String[] lookupProjection = {ContactLookupKeys.lookupColumnB, 
            ContactLookupKeys.lookupColumnC, ContactLookupKeys.lookupColumnD, 
            ContactLookupKeys.lookupColumnA};

    /**
     * Used only by the phone lookup query in lookupContactInfo.
     */
    private static String defaultSortOrder = TextBuilder.wrapAlt(TextBuilder.wrapHead(TextBuilder.stripAll(ContactLookupKeys.lookupColumnB)));

    /**
     * parseDataRow and readBlob depend on these positions. Index 1 (dataColumnG) goes to types[3],
     * index 2 (dataColumnB) is the mime, index 3 (dataColumnH) goes to types[0], index 4 is the
     * value, index 14 (dataColumnJ) is the blob and index 17 (emailColumn) goes to types[4].
     */
    static String[] dataProjection = {DataColumns.dataColumnFf, 
            DataColumns.dataColumnG, DataColumns.dataColumnB, 
            DataColumns.dataColumnH, DataColumns.dataColumnL, 
            DataColumns.dataColumnI, DataColumns.dataColumnLU, 
            DataColumns.dataColumnA, DataColumns.dataColumnC, 
            DataColumns.dataColumnF, DataColumns.dataColumnI2, 
            DataColumns.dataColumnG2, DataColumns.dataColumnK, 
            DataColumns.dataColumnM, DataColumns.dataColumnJ, 
            DataColumns.dataColumnEe, DataColumns.dataColumnDD, 
            ContactColumns4.emailColumn};

    /**
     * Built from TextBuilder pieces: an ordering on dataColumnB, then nested buildList
     * expressions. Each of these pairs a type-number array with a decoded-string array of the same
     * length (21 phone types, 5, 4 and 4 entries) for four mime values. PhoneKind.zeroTypeValue
     * and dataColumnL complete the prefix.
     */
    static String sortOrderPrefix = TextBuilder.wrapSuffixed(DataColumns.dataColumnB) +
        TextBuilder.buildList(DataColumns.dataColumnB, new String[] {
                ContactColumns4.firstNameColumn}, new String[] {
                ContactColumns4.displayNameMime}, 
                null, true, false, false, true) +
            TextBuilder.buildList(null, new String[] { 
                DataColumns.dataColumnB + StringCipher.decode("") + ContactColumns4.firstNameColumn + 
                StringDecoder.decode((Object) "") + ContactColumns4.displayNameMime + StringCipher.decode("") + -1 }, 
                new String[] { ContactColumns4.phoneColumn }, null, false, false, false, true) +
            TextBuilder.buildList(DataColumns.dataColumnB, new String[] { ContactColumns2.secondaryType, 
                EmailQuery.displayNameColumn , ContactDataKeys.POSTAL_LIST_TYPE, DefaultStrings.defaultNameA }, new String[] { 
                TextBuilder.buildList(PhoneKind.typeColumn, new String[] { String.valueOf(0), 
                    String.valueOf(12), String.valueOf(2), 
                    String.valueOf(14), String.valueOf(6), 
                    String.valueOf(9), String.valueOf(18), 
                    String.valueOf(10), String.valueOf(3), 
                    String.valueOf(17), String.valueOf(19), 
                    String.valueOf(1), String.valueOf(8), 
                    String.valueOf(15), String.valueOf(16), 
                    String.valueOf(11), String.valueOf(7), 
                    String.valueOf(4), String.valueOf(5), 
                    String.valueOf(13), String.valueOf(20) }, new String[] { 
                    StringDecoder.decode((Object) ""), StringCipher.decode(""), StringDecoder.decode((Object) ""), 
                    StringCipher.decode(""), StringDecoder.decode((Object) ""), 
                    StringCipher.decode(""), StringDecoder.decode((Object) ""), 
                    StringCipher.decode(""), StringDecoder.decode((Object) ""), 
                    StringCipher.decode(""), StringDecoder.decode((Object) ""), 
                    StringCipher.decode(""), StringDecoder.decode((Object) ""), 
                    StringCipher.decode(""), StringDecoder.decode((Object) ""), 
                    StringCipher.decode(""), StringDecoder.decode((Object) ""), 
                    StringCipher.decode(""), StringDecoder.decode((Object) ""), 
                    StringCipher.decode(""), StringDecoder.decode((Object) "") }, StringCipher.decode(""), 
                    false, false, false, false), TextBuilder.buildList(EmailQuery.sortColumn, 
                    new String[] { String.valueOf(0), String.valueOf(4), String.valueOf(2), 
                    String.valueOf(1), String.valueOf(3) }, new String[] { 
                    StringDecoder.decode((Object) ""), StringCipher.decode(""), StringDecoder.decode((Object) ""), 
                    StringCipher.decode(""), StringDecoder.decode((Object) "") }, StringCipher.decode(""), 
                    false, false, false, false), TextBuilder.buildList(PostalKind.typeColumn, 
                    new String[] { String.valueOf(0), String.valueOf(2), 
                    String.valueOf(1), String.valueOf(3) }, new String[] { 
                    StringDecoder.decode((Object) ""), StringCipher.decode(""), StringDecoder.decode((Object) ""), 
                    StringCipher.decode("") }, StringDecoder.decode((Object) ""), false, false, false, false), 
                    TextBuilder.buildList(DefaultStrings.defaultLabelB, new String[] { 
                    String.valueOf(0), String.valueOf(3), String.valueOf(1), 
                    String.valueOf(2) }, new String[] { StringCipher.decode(""), StringDecoder.decode((Object) ""), 
                    StringCipher.decode(""), StringDecoder.decode((Object) "") }, StringCipher.decode(""), 
                    false, false, false, false) }, StringDecoder.decode((Object) "") + DataColumns.dataColumnI + 
                    StringCipher.decode(""), true, false, false, true) + 
            TextBuilder.buildList(PhoneKind.typeColumn, new String[] { String.valueOf(0) }, 
                    new String[] { PhoneKind.zeroTypeValue }, null, false, false, false, true) + 
            TextBuilder.wrapPlain(DataColumns.dataColumnL);

    /**
     * The full order adds a final term on dataColumnH. The fetch methods and queryRawContacts pass
     * it as their sort order.
     */
    static String sortOrder = sortOrderPrefix + TextBuilder.wrapSuffix(DataColumns.dataColumnH);

    /**
     * Returns how many values were written to results. A row is kept only if its type label equals
     * a trimmed entry of SettingsLoader.currencyPattern. Membership is all that counts, so output
     * keeps cursor order. For example, with listed labels A and B and rows labelled B, C, A, the
     * first and third values are stored and 2 is returned.
     */
    static int fetchContactValues(long rawId, String[] results)
    {
        // With no pattern configured no row could match, so the method returns before running a
        // query.
        if (SettingsLoader.currencyPattern == null || SettingsLoader.currencyPattern.length() <= 0)
        {
            return 0;
        }

        ContentResolverHelper contentResolver = ContactSyncHelper.getProvider();
        CursorWrapper cursor = null;

        try
        {
            cursor = contentResolver.queryRecords(DataColumns.dataUri, contactProjection, 
                    contactSelection, new String[] {String.valueOf(rawId), ContactColumns2.secondaryType}, 
                    sortOrder);

            if (cursor != null)
            {
                String[] priority = SettingsLoader.currencyPattern.split(StringTable.listSeparator);
                int count = 0;

                // hasLinkedRow advances the cursor; the loop ends when it reports no further row.
                while (ContactSyncHelper.hasLinkedRow(cursor, 0))
                {
                    // typeLabelAt returns null only for a null table entry. In that case the row's
                    // custom label in column 5 is compared instead.
                    String type = typeLabelAt(cursor.getInt(4));
                    if (type == null) type = cursor.getString(5);
                    int i;
                    // When the loop breaks, i stays below priority.length; a full pass with no
                    // match leaves i equal to the length.
                    for (i = 0; i < priority.length; i++)
                    {
                        if (priority[i].trim().equals(type)) break;
                    }

                    // Rows whose label is not listed are skipped and are not counted.
                    if (i >= priority.length) continue;

                    String value = cursor.getString(3);

                    if (value != null)
                    {
                        value = value.trim();
                        // Blank values are skipped without using a slot.
                        if (value.length() <= 0) continue;

                        results[count++] = value;
                        // Stops once results is full, so the array is never written past its end.
                        if (count >= results.length) break;
                    }
                }

                return count;
            }
        }
        catch (Exception ex) {}
        finally
        {
            // Runs after the return above as well, so the cursor is closed on every path.
            if (cursor != null) cursor.closeCursor();
        }

        // Reached when the cursor is null or an exception was swallowed. Slots written before the
        // failure stay in results, but 0 is reported.
        return 0;
    }

    /**
     * Decodes the current row of a dataProjection cursor. results[0] receives the mime, and types
     * receives the row id columns: [3] from column 1, [0] from column 3 and [4] from column 17.
     * The mime then selects a branch that fills more slots and returns a kind code. -1 means an
     * unknown mime or an empty ValueKind value; 0 means SkippedKind. The postal branch writes
     * results[9] and the method writes types[4], so callers need arrays of at least 10 and 5
     * entries.
     */
    static byte parseDataRow(CursorWrapper cursor, String[] results, long[] types)
    {
        String mime = readStringOrEmpty(cursor, 2);
        results[0] = mime;
        types[3] = cursor.getLong(1);
        types[0] = cursor.getLong(3);

        // When bit 0 of cursor.mode is set, column 17 is not read and types[4] is 0.
        if ((cursor.mode & 1) == 0)
            types[4] = cursor.getInt(17);
        else
            types[4] = 0;

        if (mime.equals(ValueKind.mimeType))
        {
            results[1] = readStringOrEmpty(cursor, 4);
            // An empty value makes this row report -1, the same code as an unknown mime.
            if (results[1].length() <= 0) return -1;
            return 17;
        }
        else if (mime.equals(SkippedKind.mimeType))
        {
            return 0;
        }
        else if (mime.equals(ContactColumns2.secondaryType))
        {
            results[1] = readStringOrEmpty(cursor, 4);
            types[1] = cursor.getInt(5);
            // typeNameAt reads the type number just stored in types[1]. A null entry falls back to
            // the custom label in column 6, and an empty column gives defaultLabelH.
            results[2] = typeNameAt(types, 1);
            if (results[2] == null) results[2] = readStringOrDefault(cursor, 6);
            return 1;
        }
        else if (mime.equals(EmailQuery.displayNameColumn))
        {
            results[1] = readStringOrEmpty(cursor, 4);
            types[1] = cursor.getInt(5);
            results[2] = StringTable.getEntryBC(types[1]);
            if (results[2] == null) results[2] = readStringOrDefault(cursor, 6);
            return 2;
        }
        else if (mime.equals(ContactColumns4.firstNameColumn))
        {
            results[1] = readStringOrEmpty(cursor, 4);
            types[1] = cursor.getInt(5);
            results[2] = StringTable.getEntryBC(types[1]);
            if (results[2] == null) results[2] = readStringOrDefault(cursor, 6);
            // Column 8 holds the label type as text. A value that is not a number, or an empty
            // one, gives label type 0.
            String label = readStringOrEmpty(cursor, 8);
            if (label != null && label.length() > 0)
            {
                try
                {
                    types[2] = Integer.parseInt(label);
                }
                catch (Exception ex)
                {
                    types[2] = 0;
                }
            }
            else
            {
                types[2] = 0;
            }
            // The label name comes from LabelTable. If that returns null, column 9 is used, with
            // defaultLabelH when the column is empty.
            results[3] = LabelTable.labelFor(types[2]);
            if (results[3] == null) results[3] = readStringOrDefault(cursor, 9);

            // This type/label combination is stored with label type 65536
            if (types[1] == 0 && results[2].equals(ContactSync.keyTypeName) && types[2] == -1L &&
                results[3].equals(ContactSync.keyOwner))
            {
                types[2] = 65536L;
                results[1] = readStringOrEmpty(cursor, 4);
            }

            // Code 3 is also returned by the LabelHolder.label branch.
            return 3;
        }
        else if (mime.equals(PrefKeys.sharedPrefName))
        {
            results[1] = readStringOrEmpty(cursor, 4);
            types[1] = cursor.getInt(5);
            results[2] = StringTable.getEntryQB(types[1]);
            if (results[2] == null) results[2] = readStringOrDefault(cursor, 6);
            return 4;
        }
        else if (mime.equals(ContactDataKeys.POSTAL_LIST_TYPE))
        {
            // Columns 13 down to 7 fill results[3] up to results[9] in reverse order. For example,
            // results[3] is column 13 (dataColumnM) and results[9] is column 7 (dataColumnA).
            results[1] = readStringOrEmpty(cursor, 4);
            types[1] = cursor.getInt(5);
            results[2] = StringTable.getEntryBC(types[1]);
            if (results[2] == null) results[2] = readStringOrDefault(cursor, 6);

            results[3] = readStringOrEmpty(cursor, 13);
            results[4] = readStringOrEmpty(cursor, 12);
            results[5] = readStringOrEmpty(cursor, 11);
            results[6] = readStringOrEmpty(cursor, 10);
            results[7] = readStringOrEmpty(cursor, 9);
            results[8] = readStringOrEmpty(cursor, 8);
            results[9] = readStringOrEmpty(cursor, 7);

            return 5;
        }
        else if (mime.equals(ColumnKeys.COL_ONE))
        {
            // Columns 12, 8, 7 and 9 fill results[3] to results[6]. This branch returns 9, so
            // codes do not follow branch order.
            results[1] = readStringOrEmpty(cursor, 4);
            types[1] = cursor.getInt(5);
            results[2] = StringTable.getEntryHC(types[1]);
            if (results[2] == null) results[2] = readStringOrDefault(cursor, 6);

            results[3] = readStringOrEmpty(cursor, 12);
            results[4] = readStringOrEmpty(cursor, 8);
            results[5] = readStringOrEmpty(cursor, 7);
            results[6] = readStringOrEmpty(cursor, 9);

            return 9;
        }
        else if (mime.equals(DefaultStrings.defaultNameA))
        {
            results[1] = readStringOrEmpty(cursor, 4);
            types[1] = cursor.getInt(5);
            results[2] = StringTable.getEntry(types[1]);
            if (results[2] == null) results[2] = readStringOrDefault(cursor, 6);

            return 6;
        }
        else if (mime.equals(CallLogColumns2.mimeType))
        {
            // The type name comes from StringTable.getKindLabel rather than the entry tables used
            // by the other branches.
            results[1] = readStringOrEmpty(cursor, 4);
            types[1] = cursor.getInt(5);
            results[2] = StringTable.getKindLabel(types[1]);
            if (results[2] == null) results[2] = readStringOrDefault(cursor, 6);

            return 7;
        }
        else if (mime.equals(KeyStrings.keyPrimary))
        {
            // Only the value is read; types[1] and types[2] keep whatever the caller left in them.
            results[1] = readStringOrEmpty(cursor, 4);

            return 8;
        }
        else if (mime.equals(Labels.titleText))
        {
            // This branch and the next two use a fixed type 3 and label type 3 with no column
            // fallback, returning codes 10, 11 and 12.
            results[1] = readStringOrEmpty(cursor, 4);
            types[1] = 3;
            results[2] = StringTable.getEntryBC(types[1]);
            types[2] = 3;
            results[3] = LabelTable.labelFor(types[2]);

            return 10;
        }
        else if (mime.equals(ItemLabels.LABEL_PRIMARY))
        {
            results[1] = readStringOrEmpty(cursor, 4);
            types[1] = 3;
            results[2] = StringTable.getEntryBC(types[1]);
            types[2] = 3;
            results[3] = LabelTable.labelFor(types[2]);

            return 11;
        }
        else if (mime.equals(StringKeys.keyA))
        {
            results[1] = readStringOrEmpty(cursor, 4);
            types[1] = 3;
            results[2] = StringTable.getEntryBC(types[1]);
            types[2] = 3;
            results[3] = LabelTable.labelFor(types[2]);

            return 12;
        }
        else if (mime.equals(LabeledKind.mimeType))
        {
            results[1] = readStringOrEmpty(cursor, 4);
            types[1] = cursor.getInt(5);
            results[2] = StringTable.getEntryBC(types[1]);
            if (results[2] == null) results[2] = readStringOrDefault(cursor, 6);

            return 13;
        }
        else if (mime.equals(SyncAccountKeys.mimeType))
        {
            // Column 5 is read here as text rather than as a type number.
            results[1] = readStringOrEmpty(cursor, 4);
            results[2] = readStringOrEmpty(cursor, 5);

            return 14;
        }
        else if (mime.equals(LabelHolder.label))
        {
            // Uses label type 65536 and returns code 3. This is the same outcome as the special
            // case in the firstNameColumn branch.
            results[1] = readStringOrEmpty(cursor, 4);
            types[1] = 3;
            results[2] = StringTable.getEntryBC(3);
            types[2] = 65536L;
            results[3] = LabelTable.labelFor(types[2]);
            results[1] = readStringOrEmpty(cursor, 4);

            return 3;
        }
        else if (mime.equals(PreferenceStringKeys.prefKeyA))
        {
            // This branch and the next two keep two text columns, 4 and 6 here and 4 and 5 for the
            // STRING_A branch.
            results[1] = readStringOrEmpty(cursor, 4);
            results[2] = readStringOrEmpty(cursor, 6);

            return 15;
        }
        else if (mime.equals(LabelStrings2.mimeLabel))
        {
            results[1] = readStringOrEmpty(cursor, 4);
            results[2] = readStringOrEmpty(cursor, 6);

            return 16;
        }
        else if (mime.equals(ContactStrings.STRING_A))
        {
            results[1] = readStringOrEmpty(cursor, 4);
            results[2] = readStringOrEmpty(cursor, 5);

            return 18;
        }
        else
        {
            // Slots filled before the mime test (results[0] and types[0], [3], [4]) stay written
            // even for -1.
            return -1;
        }
    }

    /**
     * Treats both null and empty text as missing and substitutes StringTable.defaultLabelH.
     */
    private static String readStringOrDefault(CursorWrapper cursor, int col)
    {
        String ret = cursor.getString(col);
        if (ret == null || ret.length() <= 0) ret = StringTable.defaultLabelH;
        return ret;
    }

    /**
     * Never returns null, so callers can call equals and length on the result directly.
     */
    private static String readStringOrEmpty(CursorWrapper cursor, int col)
    {
        String ret = cursor.getString(col);
        if (ret == null) ret = "";
        return ret;
    }

    /**
     * Works like fetchContactValues but binds EmailQuery.displayNameColumn as the mime argument
     * and applies no label filter. Every trimmed, non-empty value from column 3 is kept, up to
     * results.length, and 0 is returned on a null cursor or exception.
     */
    static int fetchMimeValues(long rawId, String[] results)
    {
        ContentResolverHelper contentResolver = ContactSyncHelper.getProvider();
        CursorWrapper cursor = null;

        try
        {
            cursor = contentResolver.queryRecords(DataColumns.dataUri, contactProjection, 
                    contactSelection, new String[] {String.valueOf(rawId), EmailQuery.displayNameColumn}, 
                    sortOrder);

            if (cursor != null)
            {
                int count = 0;

                while (ContactSyncHelper.hasLinkedRow(cursor, 0))
                {
                    String value = cursor.getString(3);

                    if (value != null)
                    {
                        value = value.trim();
                        if (value.length() <= 0) continue;

                        results[count++] = value;
                        if (count >= results.length) break;
                    }
                }

                return count;
            }
        }
        catch (Exception ex) {}
        finally
        {
            if (cursor != null) cursor.closeCursor();
        }

        return 0;
    }

    static Bitmap loadPhoto(long photoId)
    {
        // Returns null below SDK level 5, for photo id -1, or when there is no service instance to
        // get a content resolver from.
        if (SettingsLoader.sdkLevel < 5 || photoId == -1 || TouchContactService.service == null)
        {
            return null;
        }

        AssetFileDescriptor fd = null;
        Bitmap temp = null;
        try
        {
            // Builds the photo URI with the id appended as its last path segment.
            Uri uri = ContentUris.withAppendedId(PhotoUris.photoUri, photoId);
            fd = TouchContactService.service.getContentResolver().openAssetFileDescriptor(uri, 
                    StringDecoder.decode((Object) ""));
            // BitmapFactory returns null for data it cannot decode, and that null is then returned
            // as is.
            temp = BitmapFactory.decodeStream(fd.createInputStream());
            fd.close();
            return temp;
        }
        catch (Exception ex) {}

        // Reached only after an exception, so the descriptor may still be open.
        if (fd != null)
        {
            try { fd.close(); }
            catch (Exception ex) {}
        }
        // temp is non-null here only if decoding succeeded and the close threw. Such a bitmap is
        // recycled rather than returned.
        if (temp != null && !temp.isRecycled()) temp.recycle();
        return null;
    }

    /**
     * The contact id is joined into the selection text and no arguments are bound. The cursor is
     * returned open; the caller owns it and must close it.
     */
    static CursorWrapper queryContactData(long contactId)
    {
        CursorWrapper cursor = ContactSyncHelper.getProvider().queryRecords(DataColumns.dataUri, dataProjection, 
                DataColumns.dataColumnG + StringDecoder.decode((Object) "") + contactId, null, DataColumns.dataColumnB + StringCipher.decode(""));

        return cursor;
    }

    /**
     * Fills infoObject from the first phone-lookup row that fits searchFlag. Flag 1 takes a
     * kind-20 row, and flag 2 takes a kind 4, 5 or 13 row. Flag 0 takes the first row of any other
     * kind, falling back to the first row of those special kinds. Other flag values never match.
     * For example, with flag 0 and rows of kind 4 then 2, the kind-2 row is returned; with only a
     * kind-13 row, that row is restored after the loop.
     */
    static boolean lookupContactInfo(ContentResolverHelper contentResolver, String phoneNumber, ContactRecord2 infoObject, byte searchFlag)
    {
        // The number is URL-encoded so that characters such as '+' or '#' survive as one path
        // segment.
        Uri lookupUri = Uri.withAppendedPath(ContactLookupKeys.phoneLookupUri, Uri.encode(phoneNumber));
        CursorWrapper cursor = null;
        ContactRecord2 bestRecord = null;

        try
        {
            cursor = contentResolver.queryRecords(lookupUri, lookupProjection, null, null, defaultSortOrder);
            // A null or empty cursor returns false at once; the finally block still closes any
            // cursor.
            if (cursor != null && cursor.getCount() > 0)
            {
                while (cursor.moveToNext())
                {
                    // infoObject is overwritten for every row scanned, so a false result can leave
                    // it holding the last row read.
                    infoObject.value = cursor.getString(0);
                    infoObject.kind = cursor.getInt(1);
                    int kind = infoObject.kind;
                    boolean faxKind = kind == 4 || kind == 5 || kind == 13;

                    if (faxKind || kind == 20)
                    {
                        // With search flag 0 the first fax or MMS number is only kept as a fallback
                        if (searchFlag == 0 && bestRecord == null)
                        {
                            infoObject.label = typeLabelAt(infoObject.kind);
                            if (infoObject.label == null) infoObject.label = cursor.getString(2);
                            infoObject.id = cursor.getLong(3);
                            bestRecord = new ContactRecord2();
                            bestRecord.value = infoObject.value;
                            bestRecord.kind = infoObject.kind;
                            bestRecord.label = infoObject.label;
                            bestRecord.id = infoObject.id;
                            continue;
                        }
                        // Flag 0 has already kept its fallback, so this admits only fax kinds for
                        // flag 2 and kind 20 for flag 1.
                        if (searchFlag != (faxKind ? 2 : 1)) continue;
                    }
                    else if (searchFlag != 0)
                    {
                        // Plain kinds match only flag 0.
                        continue;
                    }

                    infoObject.label = typeLabelAt(infoObject.kind);
                    if (infoObject.label == null) infoObject.label = cursor.getString(2);
                    infoObject.id = cursor.getLong(3);
                    return true;
                }
            }
            else
            {
                return false;
            }
        }
        catch (Exception ex) {}
        finally
        {
            if (cursor != null) cursor.closeCursor();
        }

        // Restores the saved fallback after the cursor is closed. This also happens when an
        // exception ended the scan after a fallback was saved.
        if (searchFlag == 0 && bestRecord != null)
        {
            infoObject.value = bestRecord.value;
            infoObject.kind = bestRecord.kind;
            infoObject.label = bestRecord.label;
            infoObject.id = bestRecord.id;
            return true;
        }

        return false;
    }

    static byte[] readBlob(CursorWrapper cursor)
    {
        // Index 14 of dataProjection is dataColumnJ, so the cursor must come from queryContactData
        // or queryRawContacts.
        byte[] blob = cursor.getBlob(14);
        return blob;
    }

    /**
     * Like fetchMimeValues, but the selection adds a condition on PhoneKind.typeColumn bound to
     * 20, next to the raw id and ContactColumns2.secondaryType.
     */
    static int fetchTypedValues(long rawId, String[] results)
    {
        ContentResolverHelper contentResolver = ContactSyncHelper.getProvider();
        CursorWrapper cursor = null;

        try
        {
            cursor = contentResolver.queryRecords(DataColumns.dataUri, contactProjection, 
                    contactSelection + StringDecoder.decode((Object) "") + PhoneKind.typeColumn + StringCipher.decode(""), 
                    new String[] {String.valueOf(rawId), ContactColumns2.secondaryType, String.valueOf(20)}, 
                    sortOrder);

            if (cursor != null)
            {
                int count = 0;

                while (ContactSyncHelper.hasLinkedRow(cursor, 0))
                {
                    String value = cursor.getString(3);

                    if (value != null)
                    {
                        value = value.trim();
                        if (value.length() <= 0) continue;

                        results[count++] = value;
                        if (count >= results.length) break;
                    }
                }

                return count;
            }
        }
        catch (Exception ex) {}
        finally
        {
            if (cursor != null) cursor.closeCursor();
        }

        return 0;
    }

    /**
     * Binds the raw id and two values, LookupKeys.KEY_ALPHA and SelectionValues.extraValue, to a
     * selection that names dataColumnB twice. The open cursor is returned to the caller, who must
     * close it.
     */
    static CursorWrapper queryRawContacts(long rawId)
    {
        return ContactSyncHelper.getProvider().queryRecords(DataColumns.dataUri, dataProjection, 
                DataColumns.dataColumnFf + StringCipher.decode("") + DataColumns.dataColumnB + StringDecoder.decode((Object) "") + DataColumns.dataColumnB + StringCipher.decode(""), 
                new String[] { String.valueOf(rawId), LookupKeys.KEY_ALPHA, SelectionValues.extraValue }, sortOrder);
    }

    /**
     * Out-of-range indexes and empty entries give defaultLabelH, while a null entry is returned as
     * null so callers can fall back to a custom label column. For example, which = -1 gives
     * defaultLabelH.
     */
    static String typeLabelAt(int which)
    {
        String type = StringTable.defaultLabelH;
        if (StringTable.storageFlags.length > which && which >= 0 && (StringTable.storageFlags[which] == null ||
            StringTable.storageFlags[which].length() > 0))
        {
            type = StringTable.storageFlags[which];
        }

        return type;
    }

    /**
     * Same rule as typeLabelAt, applied to StringTable.typeLabels with
     * StringTable.defaultTypeLabel as the default.
     */
    static String typeLabel(int which)
    {
        String type = StringTable.defaultTypeLabel;
        if (StringTable.typeLabels.length > which && which >= 0 && (StringTable.typeLabels[which] == null ||
                StringTable.typeLabels[which].length() > 0))
        {
            type = StringTable.typeLabels[which];
        }

        return type;
    }

    /**
     * Applies typeLabelAt's rule to types[n] cast to int. An n past the end of the array gives
     * defaultLabelH.
     */
    static String typeNameAt(long types[], int n)
    {
        if (n >= types.length) return StringTable.defaultLabelH;

        String type = StringTable.defaultLabelH;
        int kind = (int)types[n];
        if (StringTable.storageFlags.length > kind && kind >= 0 && (StringTable.storageFlags[kind] == null ||
            StringTable.storageFlags[kind].length() > 0))
        {
            type = StringTable.storageFlags[kind];
        }

        return type;
    }

    /**
     * In mode 0, kinds 4, 5 and 13 get one decoded suffix and kind 20 another. These are the same
     * kinds lookupContactInfo treats as special. Every other kind or mode gets the plain
     * typeLabel.
     */
    static String labelForType(int type, byte mode)
    {
        if (mode == 0)
        {
            switch (type)
            {
                case 4:
                case 5:
                case 13:
                    return typeLabel(type) + StringDecoder.decode((Object) "");
                case 20:
                    return typeLabel(type) + StringCipher.decode("");
                default:
                    break;
            }
        }

        return typeLabel(type);
    }
}
