/*
 * Wraps an Android Cursor held in a public field and exposes Cursor reads and moves by direct
 * forwarding. Only getCount() tolerates a null cursor, returning 0; every other method
 * dereferences it, so cursor must be set first. decryptString is a standalone static helper that
 * does not touch the cursor.
 */
package com.dalleno.android.czlibrary.resolver;

import android.database.CharArrayBuffer;
import android.database.Cursor;

public class CursorWrapper
{
	public Cursor cursor;
	public int mode;

	// XOR-decodes a string from its end, alternating two keys
	public static String decryptString(Object string)
	{

		// A non-String argument throws ClassCastException; null passes the cast and fails at
		// length().
		String s = (String) string;
		int length = s.length();
		char[] res = new char[length];

		// The index runs from the last char down, so the last, third-last and so on get 0x72 and
		// the rest 0x4, e.g. length 3 uses 0x72, 0x4, 0x72 for indexes 2, 1, 0; the key an index
		// gets thus depends on the string's length parity.
		for (int i = length - 1; i >= 0; i--)
		{
			res[i] = (char) (s.charAt(i) ^ 0x72);

			if (--i < 0)
				break;

			res[i] = (char) (s.charAt(i) ^ 0x4);
		}

		return new String(res);
	}

	public int getCount()
	{
		if (cursor == null)
			return 0;
		return cursor.getCount();
	}

	public boolean isBeforeFirst()
	{
		return cursor.isBeforeFirst();
	}

	public boolean moveToPosition(int i)
	{
		return cursor.moveToPosition(i);
	}

	public boolean moveToNext()
	{
		return cursor.moveToNext();
	}

	public boolean moveToFirst()
	{
		return cursor.moveToFirst();
	}

	public double getDouble(int i)
	{
		return cursor.getDouble(i);
	}

	public float getFloat(int i)
	{
		return cursor.getFloat(i);
	}

	public int getColumnCount()
	{
		return cursor.getColumnCount();
	}

	public int getType(int i)
	{
		return cursor.getType(i);
	}

	public int getColumnIndexOrThrow(String s)
			throws IllegalArgumentException
	{
		return cursor.getColumnIndexOrThrow(s);
	}

	public long getLong(int i)
	{
		return cursor.getLong(i);
	}

	public String getString(int i)
	{
		return cursor.getString(i);
	}

	public short getShort(int i)
	{
		return cursor.getShort(i);
	}

	public void close()
	{
		cursor.close();
	}

	/**
	 * Same as close().
	 */
	public void closeCursor()
	{
		close();
	}

	public void copyStringToBuffer(int i, CharArrayBuffer charArrayBuffer)
	{
		cursor.copyStringToBuffer(i, charArrayBuffer);
	}

	public boolean isClosed()
	{
		return cursor.isClosed();
	}

	public boolean getBoolean(int i)
	{
		// Any non-zero integer counts as true; 0 gives false.
		return cursor.getInt(i) != 0;
	}

	public byte[] getBlob(int i)
	{
		return cursor.getBlob(i);
	}

	public String[] getColumnNames()
	{
		return cursor.getColumnNames();
	}

	public boolean moveToPrevious()
	{
		return cursor.moveToPrevious();
	}

	public boolean moveToLast()
	{
		return cursor.moveToLast();
	}

	public boolean isLast()
	{
		return cursor.isLast();
	}

	public boolean move(int i)
	{
		return cursor.move(i);
	}

	public boolean isFirst()
	{
		return cursor.isFirst();
	}

	public int getPosition()
	{
		return cursor.getPosition();
	}

	public int getInt(int i)
	{
		return cursor.getInt(i);
	}

	public int getColumnIndex(String s)
	{
		return cursor.getColumnIndex(s);
	}

	public String getColumnName(int i)
	{
		return cursor.getColumnName(i);
	}

	public boolean isAfterLast()
	{
		return cursor.isAfterLast();
	}

	public boolean isNull(int i)
	{
		return cursor.isNull(i);
	}

}
