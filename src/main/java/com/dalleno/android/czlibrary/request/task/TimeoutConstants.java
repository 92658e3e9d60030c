/*
 * Connect, read and write timeouts of 10000 ms each, applied by RetrofitRequest.buildRetrofit to
 * its OkHttpClient.
 */
package com.dalleno.android.czlibrary.request.task;

public class TimeoutConstants {
    public final static int CONNECT_TIMEOUT_MS = 10000;
    public final static int READ_TIMEOUT_MS = 10000;
    public final static int WRITE_TIMEOUT_MS = 10000;
}
