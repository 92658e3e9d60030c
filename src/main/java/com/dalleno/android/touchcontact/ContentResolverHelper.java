/*
 * Wraps Android's ContentResolver. Static methods pass sync requests and queries straight to
 * ContentResolver. Instance methods use the resolver of the Context given to the constructor for
 * update, delete, query, observer registration and batch operations. queryRecords puts the
 * returned cursor in a CursorWrapper.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import android.accounts.Account;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SyncAdapterType;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

final class ContentResolverHelper {
    private ContentResolver resolver;

    ContentResolverHelper(Context context) {

        resolver = context.getContentResolver();
    }

    static void requestSync(Account account, String authority, Bundle extras) {
        ContentResolver.requestSync(account, authority, extras);
    }

    static boolean isSyncAutomatic(Account account, String authority) {

        return ContentResolver.getSyncAutomatically(account, authority);
    }

    static SyncAdapterType[] getSyncTypes() {

        return ContentResolver.getSyncAdapterTypes();
    }

    int updateRecords(Uri uri, ContentValues values, String where, String[] selectionArgs) {

        return resolver.update(uri, values, where, selectionArgs);
    }

    int deleteRecords(Uri uri, String where, String[] selectionArgs) {

            return resolver.delete(uri, where, selectionArgs);

    }

    /**
     * Returns null when the resolver returns no cursor. Otherwise the returned wrapper holds an
     * open cursor, which the caller must close.
     */
    CursorWrapper queryRecords(Uri uri, String[] projection, String where, String[] selectionArgs, String sortOrder) {
        CursorWrapper wrapper = new CursorWrapper();
        wrapper.cursor = resolver.query(uri, projection, where, selectionArgs, sortOrder);

        if (wrapper.cursor == null) {
            
            return null;
        }

        return wrapper;
    }

    void registerObserver(Uri uri, boolean notifyDescendants, ContentObserver observer) {
        resolver.registerContentObserver(uri, notifyDescendants, observer);
    }

    void unregisterObserver(ContentObserver observer) {
        resolver.unregisterContentObserver(observer);
    }

    /**
     * Decoded once when the class loads; applyBatch takes its authority as a parameter instead.
     */
    static String authority = ResolverStrings.decodeString("");

    /**
     * RemoteException and OperationApplicationException from the resolver reach the caller
     * unchanged.
     */
    ContentProviderResult[] applyBatch(String authority, ArrayList ops) throws RemoteException, OperationApplicationException {

        return resolver.applyBatch(authority, ops);
    }
}
