/*
 * Public contract for a content provider: two content URIs, each parsed at class load from a
 * decoded prefix, the shared authority string and a decoded suffix, plus the column and key
 * constants it inherits.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringDecoder;
import android.net.Uri;
import android.provider.BaseColumns;

import com.dalleno.android.czlibrary.activity.MapLifecycleManager;

public final class ProviderContract extends ProviderColumns implements BaseColumns, KeyConstants {
    public static final String EMPTY = "";
    public static final Uri ALT_CONTENT_URI = Uri.parse(MapLifecycleManager.decodeXor("") + ContactUriStrings.uriAuthority + StringDecoder.decode(""));
    public static final Uri CONTENT_URI = Uri.parse(MapLifecycleManager.decodeXor("") + ContactUriStrings.uriAuthority + StringDecoder.decode(""));

    public ProviderContract() {
    }
}
