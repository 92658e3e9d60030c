/*
 * Hashes a file's contents with a MessageDigest whose algorithm name is decoded at run time. It
 * returns the digest as a lowercase hex string, or null when the file reports no available bytes
 * or any step throws.
 */
package com.dalleno.android.touchcontact;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import com.dalleno.android.czlibrary.util.ScreenMetrics;

class FileHasher {

	static String hashFile(String filePath) {
		InputStream inputStream = null;
		String result;

		try {
			inputStream = new FileInputStream(filePath);

			// available() returning 0 is taken as an empty file, so no digest is computed.
			if (inputStream.available() == 0) {
				result = null;
			} else {
				String decodedString1 = ContentLoader.decodeString("");
				MessageDigest digest = MessageDigest.getInstance(decodedString1);
				byte[] buffer = new byte[4096];

				// Reads 4096-byte chunks until read returns -1, feeding each chunk's actual length
				// into the digest.
				while (true) {
					int bytesRead = inputStream.read(buffer, 0, 4096);

					if (bytesRead < 0) {
						break;
					}

					digest.update(buffer, 0, bytesRead);
				}

				result = toHex(digest.digest());
			}
		} catch (Exception exception1) {
			result = null;
		} finally {

			if (inputStream != null) {

				try {
					inputStream.close();
				} catch (Exception exception3) {
				}
			}
		}

		return result;
	}

	private static String toHex(byte[] bytes) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < bytes.length; i++) {

			// Integer.toHexString gives one digit below 16 (0x0A gives "a"), so a decoded prefix
			// string is appended first; 0xFF gives "ff" after masking.
			if ((bytes[i] & 0xFF) < 16) {
				String decodedString1 = ScreenMetrics.decodeString("");
				sb.append(decodedString1);
				sb.append(Integer.toHexString(bytes[i] & 0xFF));
			} else {
				sb.append(Integer.toHexString(bytes[i] & 0xFF));
			}
		}

		String hexString = sb.toString();

		return hexString;
	}
}
