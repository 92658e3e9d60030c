/*
 * Builds two queries against DataColumns.dataUri through ContentResolverHelper.queryRecords. Both
 * share one selection and one argument array and differ only in which projection array they pass.
 * The two arrays list the same ten columns in the same order, so a caller reading columns by
 * position gets the same layout from either query. Every value here is static and built once when
 * the class is initialised.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import com.dalleno.android.touchcontact.strings.StringDecoder;
import com.dalleno.android.czlibrary.util.StringCodec;

final class ContactQueries {
    /**
     * Ten columns; their order fixes the column indexes a caller must use when reading the
     * returned cursor.
     */
    private static String[] projectionAlt = {
            DataColumns.indexKeyColumn,
            DataColumns.mimeTypeColumn,
            ContactColumns4.lastNameColumn,
            ContactColumns4.lastNameMime,
            ContactColumns4.displayNameColumn,
            ContactColumns4.displayNameMime,
            ContactColumns4.phoneColumn,
            DataColumns.sortColumn,
            DataColumns.contactIdColumn,
            ContactColumns4.emailColumn,
    };

    private static String[] projection = {
            DataColumns.indexKeyColumn,
            DataColumns.mimeTypeColumn,
            ContactColumns4.lastNameColumn,
            ContactColumns4.lastNameMime,
            ContactColumns4.displayNameColumn,
            ContactColumns4.displayNameMime,
            ContactColumns4.phoneColumn,
            DataColumns.sortColumn,
            DataColumns.contactIdColumn,
            ContactColumns4.emailColumn,
    };

    /**
     * Joined once at class initialisation from column names and decoded fragments, then passed
     * unchanged to both queries together with selectionArgs.
     */
    private static String selection = DataColumns.mimeTypeColumn +
            StringDecoder.decode("") +
            ContactColumns4.lastNameMime +
            StringCodec.decode("") +
            ContactColumns4.displayNameColumn +
            StringDecoder.decode("") +
            ContactColumns4.displayNameMime +
            StringCodec.decode("") +
            ContactColumns4.phoneColumn +
            StringDecoder.decode("");
    /**
     * Five values handed to the resolver with the selection; two are numbers converted to strings
     * with String.valueOf.
     */
    private static String[] selectionArgs = {
            ContactColumns4.firstNameColumn,
            String.valueOf(0),
            ContactSync.keyTypeName,
            String.valueOf(-1),
            ContactSync.keyOwner,
    };

    /**
     * No sort order is passed, so rows arrive in whatever order the resolver returns them.
     */
    static CursorWrapper queryContacts(ContentResolverHelper resolver) {
        return resolver.queryRecords(DataColumns.dataUri, projection, selection, selectionArgs, null);
    }

    static CursorWrapper queryContactsAlt(ContentResolverHelper resolver) {
        return resolver.queryRecords(DataColumns.dataUri, projectionAlt, selection, selectionArgs, null);
    }
}
