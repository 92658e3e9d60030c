/*
 * Thin ContentProviderResult subclass whose three constructors pass an affected-row count, a
 * result Uri or a Parcel straight to the superclass.
 */
package com.dalleno.android.czlibrary.resolver;

import android.content.ContentProviderResult;
import android.net.Uri;
import android.os.Parcel;

public class ProviderResult extends ContentProviderResult
{
	public ProviderResult(int count)
	{
		super(count);
	}

	public ProviderResult(Uri uri)
	{
		super(uri);
	}

	public ProviderResult(Parcel source)
	{
		super(source);
	}
}
