package com.dalleno.android.touchcontact;

import java.nio.charset.Charset;

/**
 * Charset of the file hashes stored in a backup pack (CacheFiles.packFiles writes them with String.getBytes()).
 */
final class EncodingConstants {
	static final Charset CHARSET = Charset.defaultCharset();
}
