package com.dalleno.android.czlibrary.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a server reply as text.
 */
public final class TextCodec {

    private TextCodec() {
    }

    /**
     * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
     */
    public static String decode(Object encodedStr) {
        return (String) encodedStr;
    }

    /**
     * Sends an HTTP GET to the url and returns the reply body as UTF-8 text.
     */
    public static String decryptText(String url) throws IOException {
        final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            final InputStream in = conn.getInputStream();
            try {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                final byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
