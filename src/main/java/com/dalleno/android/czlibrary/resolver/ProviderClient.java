/*
 * Wraps the ContentResolver of the given Context and forwards insert, update, delete, bulk insert,
 * query and batch calls to it. Query results come back inside a CursorWrapper. It also has a
 * static routine that maps a string character by character.
 */
package com.dalleno.android.czlibrary.resolver;

import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;

public class ProviderClient {

	private final ContentResolver resolver;
	
	public ProviderClient(Context context){
		resolver = context.getContentResolver();
	}

	/**
	 * Works from the end of the string toward the start, XORing alternately with 0x16 and 0x50;
	 * the last character always gets 0x16.
	 */
	public static String decode(Object a) {
		String s = (String) a; 
		char[] chars = new char[s.length()];
		int i = s.length() - 1; 
		while (i >= 0) {
			char c = s.charAt(i);
			i--;
			chars[i + 1] = (char) (c ^ 0x16);
			if (i < 0) {
				break;
			}
			c = s.charAt(i);
			i--;
			chars[i + 1] = (char) (c ^ 0x50);
		}
		return new String(chars);
	}

	public static String decodeString(Object a) {
		return decode(a);
	}
	
	public final int update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
		return resolver.update(uri, values, where, selectionArgs);
	}

	public final int delete(Uri uri, String where, String[] selectionArgs) {
		return resolver.delete(uri, where, selectionArgs);
	}
	
	public final int bulkInsert(Uri uri, ContentValues[] values) {
		return resolver.bulkInsert(uri, values);
	}
	
	public final Uri insert(Uri uri, ContentValues values) {
		return resolver.insert(uri, values);
	}

	/**
	 * ContentResolver.query may return null, so the wrapper's cursor can be null and callers must
	 * check it.
	 */
	public final CursorWrapper query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		CursorWrapper result = new CursorWrapper();
		Cursor jellyCursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
		result.cursor = jellyCursor;
		return result;
	}

	/**
	 * Exceptions from the provider pass through unchanged; the batch result is cast to
	 * ContentProviderResult[].
	 */
	public ContentProviderResult[] applyBatch(String authority, ArrayList operations) throws RemoteException, OperationApplicationException {
		Object batchResult = resolver.applyBatch(authority, operations);
		return (ContentProviderResult[]) batchResult;
	}

	
}
