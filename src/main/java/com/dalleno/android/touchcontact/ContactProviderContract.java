package com.dalleno.android.touchcontact;

import android.net.Uri;

import com.dalleno.android.czlibrary.util.CollectionUtils;
import com.dalleno.android.touchcontact.extras.launch.LaunchHelper;

public final class ContactProviderContract implements TextKeysB {

	public static final String authority;
	public static final String[] projectionColumns;
	public static final Uri contentUri;

	static {
	    authority = LaunchHelper.decodeString("");
	    contentUri = Uri.parse(new StringBuilder().insert(0, CollectionUtils.decodeString("")).append(ContactUriStrings.uriAuthority).append(LaunchHelper.decodeString("")).toString());
	    projectionColumns = new String[] {
	    		CollectionUtils.decodeString(""),
	    		LaunchHelper.decodeString("")
	    };
	}

}
