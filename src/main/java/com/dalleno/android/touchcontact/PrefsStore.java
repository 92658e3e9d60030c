/*
 * Saves and restores three SyncSession fields (the token, its expiry and the account name) in a
 * private SharedPreferences file. saveState and loadState use the same three keys, and clearPrefs
 * empties the whole file.
 */
package com.dalleno.android.touchcontact;

import android.content.Context;
import android.content.SharedPreferences;

// Keeps the online account session's token between runs.
final class PrefsStore {
    private static final String PREFS = "sync-session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_EXPIRES = "expires";
    private static final String KEY_ACCOUNT = "account";

    static void saveState(SyncSession session, Context context) {
        // commit() writes synchronously before returning, so a state saved just before the process
        // ends is kept.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_TOKEN, session.accessToken)
                .putLong(KEY_EXPIRES, session.expires)
                .putString(KEY_ACCOUNT, session.accountName)
                .commit();
    }

    static void loadState(SyncSession session, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // With nothing saved, the token and account come back null and the expiry comes back 0.
        session.accessToken = prefs.getString(KEY_TOKEN, null);
        session.expires = prefs.getLong(KEY_EXPIRES, 0L);
        session.accountName = prefs.getString(KEY_ACCOUNT, null);
    }

    static void clearPrefs(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
