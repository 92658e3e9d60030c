package com.dalleno.android.touchcontact;

/**
 * The settings of the sync from the online account: the Android account its contacts are written into,
 * the account they may be joined with, and the options of the sync.<br>
 */
final class SyncState {
    static String accountName;
    static String accountType;
    static String linkAccountName;
    static String linkAccountType;
    static byte targetId;
    static byte applyServerFields;
    static byte encodeNames;
    static byte linkContacts;
    static byte keepAggregation;
    static byte linkRequired;
    static byte matchMode;
    // a sync was asked while one ran
    private static boolean requested;

    // takes the account named in the settings for this sync (ContactSync checks at its end that the settings still
    // name it); the contacts can be written only into a named account
    static boolean checkReady() {
        accountName = SettingsLoader.lastQuery;
        accountType = SettingsLoader.cachedKey;
        return accountName != null && accountName.length() > 0 && accountType != null && accountType.length() > 0;
    }

    static synchronized boolean trySync(boolean request) {
        boolean was = requested;
        requested = request;
        return was;
    }
}
