package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.Duration;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dalleno.android.touchcontact.strings.StringDecoder;
import com.dalleno.android.czlibrary.util.TextCodec;
import com.dalleno.android.touchcontact.TextDecoder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class ContactSync {
    private static boolean busy;
    static boolean manual;
    static List pending;
    static ContactSync instance;
    static PermissionRequester worker;
    private static int busyCount;
    static SyncSession account;
    static Service context;
    static long startTime;
    static PhoneticEncoder session;
    private static final int MAX_BUSY = 10;
    private static boolean dirty;
    private static int retryCount;
    private static final int RESUME_THRESHOLD = 5;
    private static int pendingTotal;
    static boolean showProgress;
    static final String[] keys = {StringDecoder.decode(""), TextDecoder.decode((Object) ""), StringDecoder.decode("")};
    private static final java.util.concurrent.locks.ReentrantLock syncGate = new java.util.concurrent.locks.ReentrantLock();
    static String sharedText01 = TextDecoder.decode((Object) "");
    static String sharedText02 = StringDecoder.decode("");
    static String sharedText03 = TextDecoder.decode((Object) "");
    static String urlPlaceholder = StringDecoder.decode("");
    static String contactPlaceholder = TextDecoder.decode((Object) "");
    static String accountPlaceholder = StringDecoder.decode("");
    static String sharedText04 = TextDecoder.decode((Object) "");
    static String sharedText05 = StringDecoder.decode("");
    static String requestTemplate = TextDecoder.decode((Object) "") + urlPlaceholder;
    static String sharedContactQuery = StringDecoder.decode("") + contactPlaceholder + TextDecoder.decode((Object) "") + accountPlaceholder;
    private static String contactQuery = StringDecoder.decode("") + contactPlaceholder + TextDecoder.decode((Object) "") + accountPlaceholder;
    private static String encodeFlagValue = StringDecoder.decode("");
    static String sharedText06 = TextDecoder.decode((Object) "");
    static String sharedText07 = StringDecoder.decode("");
    static String sharedText08 = TextDecoder.decode((Object) "");
    static String sharedText09 = StringDecoder.decode("");
    static String contactRequestPath = TextDecoder.decode((Object) "");
    static String sharedText10 = StringDecoder.decode("");
    static String sharedText11 = TextDecoder.decode((Object) "");
    static String sharedText12 = StringDecoder.decode("");
    static String sharedText13 = TextDecoder.decode((Object) "");
    static String sharedText14 = StringDecoder.decode("");
    static String sharedText15 = TextDecoder.decode((Object) "");
    static String sharedText16 = StringDecoder.decode("");
    static String sharedText17 = TextDecoder.decode((Object) "");
    static String sharedText18 = StringDecoder.decode("");
    static String sharedText19 = TextDecoder.decode((Object) "");
    static String sharedText20 = StringDecoder.decode("");
    static String sharedText21 = TextDecoder.decode((Object) "");
    static String sharedText22 = StringDecoder.decode("");
    static String sharedText23 = TextDecoder.decode((Object) "");
    static String sharedText24 = StringDecoder.decode("");
    static String sharedText25 = TextDecoder.decode((Object) "");
    static String sharedText26 = StringDecoder.decode("");
    static String sharedText27 = TextDecoder.decode((Object) "");
    static String sharedText28 = StringDecoder.decode("");
    static String sharedText29 = TextDecoder.decode((Object) "");
    static String sharedText30 = StringDecoder.decode("");
    static String sharedText31 = TextDecoder.decode((Object) "");
    static String sharedText32 = StringDecoder.decode("");
    static String contactTag = TextDecoder.decode((Object) "");
    static String encodeFlagTag = StringDecoder.decode("");
    static String sortKeyTag = TextDecoder.decode((Object) "");
    static String phoneTag = StringDecoder.decode("");
    static String nicknameTag = TextDecoder.decode((Object) "");
    static String nameTag = StringDecoder.decode("");
    static String addressTag = TextDecoder.decode((Object) "");
    static String extraTag = StringDecoder.decode("");
    static String labelTag = TextDecoder.decode((Object) "");
    static String emailTag = StringDecoder.decode("");
    static String displayNameTag = TextDecoder.decode((Object) "");
    static String numberTag = StringDecoder.decode("");
    static String syncStartedMessage = TextDecoder.decode((Object) "");
    static String syncFinishedMessage = StringDecoder.decode("");
    static String syncFailedMessage = TextDecoder.decode((Object) "");
    static String rawContactSelection = ContactsQuery.idColumn
            + StringDecoder.decode("")
            + ContactsQuery.emailColumnAlt
            + TextDecoder.decode((Object) "")
            + ContactsQuery.addressColumn
            + StringDecoder.decode("")
            + ContactsQuery.phoneColumnAlt
            + TextDecoder.decode((Object) "");
    static String rawContactIdSelection = ContactsQuery.idColumn
            + StringDecoder.decode("")
            + ContactsQuery.phoneColumnAlt
            + TextDecoder.decode((Object) "");
    private static final Object stateLock = new Object();
    private static final Object waitLock = new Object();
    static HashMap flagMap = null;
    static HashMap pendingIds = null;
    static HashMap idMap = null;
    static final TimerManager scheduler = new TimerManager();
    private SyncEventListener listener;
    // the custom label and custom protocol of the instant messaging rows that hold a contact's key on the sync server
    static String keyTypeName = StringDecoder.decode("");
    static String keyOwner = TextDecoder.decode((Object) "");
    // the keys of the account server's list of contacts and of each contact's id in it
    static String arrayKey = StringDecoder.decode("");
    static String entryKey = TextDecoder.decode((Object) "");

    ContactSync(Service context) {
        instance = this;
        this.context = context;
        this.account = new SyncSession(TextDecoder.decode((Object) ""));
        SyncSession.serverAddress = context.getString(R.string.account_server);
        busy = false;
        pending = null;
        setPendingCount(0);
        setRetryCount(0);
        flagMap = null;
        pendingIds = null;
        idMap = null;
        startTime = 0L;
        manual = false;
        showProgress = false;
        dirty = false;
        listener = new SyncEventListener(this);
        session = null;
        tryAcquire(false);
        EventDispatcher.addStateListener((ProgressListener)listener);
        EventDispatcher.addMessageListener((Listener2)listener);
        PrefsStore.loadState(account, this.context);
        worker = new PermissionRequester();
        worker.init(this.context, account);
        if (ZeroSource.zero() == 0 || SettingsLoader.currentMode == 0) {
            return;
        }
        if (account.isEnabled()) {
            syncFromSettings();
        } else {
            showError();
        }
    }

    private static boolean syncPendingItems() {
        try {
            syncGate.lock();
            GlobalLock.lockGlobal();
            if (SyncState.targetId != ZeroSource.zero()) {
                return false;
            }
            else if (!SyncState.accountName.equals(SettingsLoader.lastQuery) || !SyncState.accountType.equals(SettingsLoader.cachedKey)) {
                return false;
            }
            else if (SyncState.targetId != 0) {
                return false;
            }
            else if (SyncState.accountName == null || SyncState.accountName.length() <= 0 || SyncState.accountType == null || SyncState.accountType.length() <= 0) {
                return false;
            }
            else if (SyncState.linkContacts == 1 && SyncState.keepAggregation == 0 && SyncState.linkRequired == 1 && (SyncState.linkAccountName == null || SyncState.linkAccountName.length() <= 0 || SyncState.linkAccountType == null || SyncState.linkAccountType.length() <= 0)) {
                return false;
            }
            else {
                synchronized (stateLock) {
                    ContentResolverHelper provider = ContactSyncHelper.getProvider();
                    ChunkedList batch = new ChunkedList();
                    byte includeFilters = SyncState.linkContacts;
                    byte useFilters = SyncState.keepAggregation;
                    byte requireFilters = SyncState.matchMode;
                    int nSize = pending.size();
                    for (int n = 0; n < nSize; n++) {
                        ServerContact entry = (ServerContact)pending.get(n);
                        if (entry.title != null && entry.title.length() > 0) {
                            Long existingId = (Long)pendingIds.get(entry.title);
                            pendingIds.remove(entry.title);
                            ByteArrayOutputStream photoData;
                            if (entry.photo == null) {
                                photoData = null;
                            }
                            else {
                                photoData = new ByteArrayOutputStream();
                                if (!entry.photo.compress(Bitmap.CompressFormat.PNG, 100, photoData) || photoData.size() <= 0) {
                                    try {
                                        photoData.close();
                                    }
                                    catch (Exception ex) {
                                    }
                                    entry.photo.recycle();
                                    entry.photo = null;
                                    photoData = null;
                                }
                            }
                            ArrayList operations = batch.openDefaultChunk();
                            int opCount = batch.lastIndex();
                            if (existingId == null) {
                                int pos = operations.size();
                                if (useFilters == 1) {
                                    operations.add(BatchOperationBuilder.newUpdate(ContactsQuery.rawContactsUri).withValue(ContactsQuery.emailColumnAlt, SyncState.accountName).withValue(ContactsQuery.addressColumn, SyncState.accountType).build());
                                }
                                else {
                                    operations.add(BatchOperationBuilder.newUpdate(ContactsQuery.rawContactsUri).withValue(ContactsQuery.emailColumnAlt, SyncState.accountName).withValue(ContactsQuery.addressColumn, SyncState.accountType).withValue(ContactsQuery.phoneColumn, Integer.valueOf(3)).build());
                                }
                                ContactSyncHelper.addDataOp(operations, pos, opCount, entry.sortKey, entry.name, entry.nickname, entry.phone, entry.label, entry.email);
                                ContactSyncHelper.addNewContactOps(operations, entry, photoData, pos, opCount);
                                ContactSyncHelper.addAccountOps(provider, operations, SyncState.accountName, SyncState.accountType, pos, opCount, opCount);
                                // Join the new raw contact with a matching one from the linked account
                                if (includeFilters == 1 && useFilters == 0) {
                                    Long linkedId = ContactSyncHelper.findRawContactId(provider, SyncState.linkAccountName, SyncState.linkAccountType, entry.sortKey, entry.name, entry.nickname, entry.phone, idMap, requireFilters);
                                    if (linkedId != null) {
                                        if (entry.photo != null) {
                                            Long linkedContactId = ContactIndex.getTimestamp(linkedId);
                                            if (linkedContactId != null) {
                                                ContactSyncHelper.addLinkedContactOps(provider, operations, linkedContactId.longValue(), photoData, true, false);
                                            }
                                        }
                                        operations.add(BatchOperationBuilder.newInsert(ContactsQuery.rawContactsUri).withSelection(rawContactIdSelection, new String[] {String.valueOf(linkedId.longValue())}).withExpectedCount(1).build());
                                        operations.add(BatchOperationBuilder.newDelete(AggregationConstants.aggregationUri).withValue(AggregationConstants.aggregateKeyColumn, Integer.valueOf(1)).withValueBackReference(AggregationConstants.aggregateIdColumn, pos, opCount).withValue(AggregationConstants.aggregateTypeColumn, Long.valueOf(linkedId.longValue())).build());
                                    }
                                }
                            }
                            else {
                                ContactIndex indexEntry = ContactIndex.getByKey(existingId.longValue());
                                if (indexEntry == null || !indexEntry.owner.name.equalsIgnoreCase(SyncState.accountName) || !indexEntry.owner.number.equalsIgnoreCase(SyncState.accountType)) {
                                    continue;
                                }
                                ContactSyncHelper.addContactUpdateOps(operations, entry, photoData, existingId.longValue());
                            }
                            if (entry.photo != null) {
                                if (photoData != null) {
                                    try {
                                        photoData.close();
                                    }
                                    catch (Exception ex) {
                                    }
                                }
                                entry.photo.recycle();
                                entry.photo = null;
                            }
                        }
                    }
                    // Remaining ids were not returned by the server: remove those raw contacts
                    for (Map.Entry pair : (Set<Map.Entry>)pendingIds.entrySet()) {
                        String key = (String)pair.getKey();
                        Long id = (Long)pair.getValue();
                        if (id == null || getFlag(key) != null) {
                            continue;
                        }
                        ArrayList operations2 = batch.openDefaultChunk();
                        operations2.add(BatchOperationBuilder.newInsert(ContactsQuery.rawContactsUri).withSelection(rawContactSelection, new String[] {String.valueOf(id), SyncState.accountName, SyncState.accountType}).withExpectedCount(1).build());
                        operations2.add(BatchOperationBuilder.newDelete(ContactsQuery.rawContactsUri).withSelection(rawContactSelection, new String[] {String.valueOf(id), SyncState.accountName, SyncState.accountType}).withValue(ContactsQuery.phoneColumn, Integer.valueOf(3)).build());
                        operations2.add(BatchOperationBuilder.newAssert(ContactsQuery.rawContactsUri).withSelection(rawContactSelection, new String[] {String.valueOf(id), SyncState.accountName, SyncState.accountType}).build());
                    }
                    if (ContactSyncHelper.runBatch(provider, batch) != 1) {
                        return true;
                    }
                }
            }
        }
        catch (Exception ex) {
        }
        finally {
            GlobalLock.unlockGlobal();
            syncGate.unlock();
        }
        return false;
    }

    private static void setFlag(String s) {
        synchronized (stateLock) {
            flagMap.put(s, true);
        }
    }

    private static Boolean getFlag(String s) {
        synchronized (stateLock) {
            return (Boolean)flagMap.get(s);
        }
    }

    private static int getCount() {
        synchronized (stateLock) {
            return pendingTotal;
        }
    }

    private static boolean tryAcquire(boolean check) {
        synchronized (stateLock) {
            if (check && busy) {
                return false;
            }
            busy = check;
            return true;
        }
    }

    private static void setPendingCount(int n) {
        synchronized (stateLock) {
            pendingTotal = n;
        }
    }

    static void incrementCount() {
        synchronized (stateLock) {
            ++pendingTotal;
        }
    }

    private static void setBusyCount(int n) {
        synchronized (stateLock) {
            busyCount = n;
        }
    }

    private static int decrementBusy() {
        synchronized (stateLock) {
            if (--busyCount < 0) {
                busyCount = 0;
            }
            if (busyCount <= RESUME_THRESHOLD) {
                wakeWaiter();
            }
            return busyCount;
        }
    }

    static void incrementBusy() {
        boolean full;
        synchronized (stateLock) {
            full = ++busyCount >= MAX_BUSY;
        }
        // waits without stateLock, which decrementBusy needs to wake it
        if (full) {
            waitForWake();
        }
    }

    static int decrementRetryCount() {
        synchronized (stateLock) {
            if (--retryCount < 0) {
                retryCount = 0;
            }
            return retryCount;
        }
    }

    static void setRetryCount(int n) {
        synchronized (stateLock) {
            retryCount = n;
        }
    }

    static void waitForWake() {
        synchronized (waitLock) {
            try {
                waitLock.wait();
            }
            catch (Exception ex) {}
        }
    }

    static void wakeWaiter() {
        synchronized (waitLock) {
            try {
                waitLock.notify();
            }
            catch (Exception ex) {}
        }
    }

    static void stopWork() {
        EventDispatcher.notifyStop();
    }

    static void resumeWork() {
        EventDispatcher.notifyResume();
    }

    private static void sendNotice() {
        NotificationHelper.showNotification(6, StringTable.titleText, "");
    }

    static void sendStatusUpdates() {
        if (context == null) {
            return;
        }
        NotificationHelper.cancelNotification(6);
        NotificationHelper.cancelNotification(7);
    }

    static void showError() {
        NotificationHelper.showNotification(7, StringTable.titleText, StringTable.bodyText);
    }

    private static int addPending(ServerContact entry) {
        synchronized (stateLock) {
            int lastIndex = pending.size();
            pending.add(entry);
            return lastIndex;
        }
    }

    // Entry points for the callback classes
    static int queuePending(ServerContact entry) {
        return addPending(entry);
    }

    static void updateBusyCount(int count) {
        setBusyCount(count);
    }

    static void complete(boolean success) {
        finish(success);
    }

    static void completeWithKey(boolean success, String key) {
        finishWithKey(success, key);
    }

    static void completeSync(boolean success, boolean canRetry) {
        finishSync(success, canRetry);
    }

    static String getJsonString(JSONObject obj, String key) {
        try {
            return obj.getString(key);
        }
        catch (Exception ex) {
            return null;
        }
    }

    static JSONArray getJsonArray(JSONObject obj, String key) {
        try {
            return obj.getJSONArray(key);
        }
        catch (Exception ex) {
            return null;
        }
    }

    static JSONObject getJsonObject(JSONObject obj, String key) {
        try {
            return obj.getJSONObject(key);
        }
        catch (Exception ex) {
            return null;
        }
    }

    static ContactItem parseRecord(XmlReader parser, String until) throws Exception {
        ContactItem record = new ContactItem();
        while (parser.hasNext()) {
            byte tag = parser.readTokenType();
            if (tag == 1 && parser.getTagName().equals(until)) {
                break;
            }
            if (tag != 0) {
                continue;
            }
            String tagName = parser.getTagName();
            if (tagName.equals(labelTag)) {
                String contents = XmlReader.readText(parser);
                if (contents != null && contents.length() > 0) {
                    record.label = contents;
                }
            }
            else if (tagName.equals(emailTag)) {
                String contents = XmlReader.readText(parser);
                if (contents != null && contents.length() > 0) {
                    record.email = contents;
                }
            }
            else if (tagName.equals(displayNameTag)) {
                String contents = XmlReader.readText(parser);
                if (contents != null && contents.length() > 0) {
                    record.displayName = contents;
                }
            }
            else if (tagName.equals(numberTag)) {
                String contents = XmlReader.readText(parser);
                if (contents != null && contents.length() > 0) {
                    record.number = contents;
                }
            }
            parser.skipToTag(tagName);
        }
        return record;
    }

    static boolean fillFromServer(ServerContact entry) {
        if (StringTable.enabled) {
            entry.email = entry.phone.toUpperCase();
            entry.label = entry.name.toUpperCase();
        }
        else {
            entry.email = null;
            entry.label = null;
        }
        XmlReader parser = null;
        try {
            String reply = TextCodec.decryptText(requestTemplate.replace(urlPlaceholder, contactQuery.replace(contactPlaceholder, entry.title).replace(accountPlaceholder, account.getAccountName())));
            if (com.dalleno.android.czlibrary.util.StringUtils.isBlank(reply)) {
                return false;
            }
            parser = new XmlReader();
            parser.setInput(reply);
            String sourceNumber = entry.phone;
            String sourceName = entry.name;
            // Skip ahead to the first contact element, then read only its children
            while (parser.hasNext()) {
                byte tag = parser.readTokenType();
                String tagName = parser.getTagName();
                if (tag != 0 || !tagName.equals(contactTag)) {
                    continue;
                }
                while (parser.hasNext()) {
                    byte tag2 = parser.readTokenType();
                    if (tag2 == 1 && parser.getTagName().equals(contactTag)) {
                        break;
                    }
                    if (tag2 != 0) {
                        continue;
                    }
                    String contents = parser.getTagName();
                    if (SyncState.applyServerFields == 1 && contents.equals(encodeFlagTag)) {
                        String contents2 = XmlReader.readText(parser);
                        if (contents2 != null && contents2.length() > 0 && contents2.equalsIgnoreCase(encodeFlagValue) && StringTable.enabled && SyncState.encodeNames == 1) {
                            entry.email = session.encode(sourceNumber);
                            entry.label = session.encode(sourceName);
                        }
                    }
                    else if (SyncState.applyServerFields == 1 && contents.equals(phoneTag)) {
                        String contents3 = XmlReader.readText(parser);
                        if (contents3 != null && contents3.length() > 0) {
                            entry.phone = contents3;
                        }
                    }
                    else if (SyncState.applyServerFields == 1 && contents.equals(nicknameTag)) {
                        String contents4 = XmlReader.readText(parser);
                        if (contents4 != null && contents4.length() > 0) {
                            entry.nickname = contents4;
                        }
                    }
                    else if (SyncState.applyServerFields == 1 && contents.equals(nameTag)) {
                        String contents5 = XmlReader.readText(parser);
                        if (contents5 != null && contents5.length() > 0) {
                            entry.name = contents5;
                        }
                    }
                    else if (SyncState.applyServerFields == 1 && contents.equals(sortKeyTag)) {
                        String contents6 = XmlReader.readText(parser);
                        if (contents6 != null && contents6.length() > 0) {
                            entry.sortKey = contents6;
                        }
                    }
                    else if (contents.equals(addressTag)) {
                        entry.address = parseRecord(parser, contents);
                        continue;
                    }
                    else if (contents.equals(extraTag)) {
                        entry.extra = parseRecord(parser, contents);
                        continue;
                    }
                    parser.skipToTag(contents);
                }
                break;
            }
        }
        catch (Exception ex2) {
            if (parser != null) {
                parser.close();
            }
            return false;
        }
        catch (Throwable t) {
            if (parser != null) {
                parser.close();
            }
            throw t;
        }
        parser.close();
        return true;
    }

    void openOffline() {
        openActivity(true);
    }

    void startRequest() {
        new ContentLoader(account).load(contactRequestPath, new ContactLoadCallback(this));
        if (showProgress) {
            ToastUtil.showToast(syncStartedMessage);
        }
    }

    synchronized void scheduleRetry(SimpleDate lastTime) {
        try {
            GlobalLock.lockGlobal();
            Duration t = null;
            if (!account.isEnabled()) {
                scheduler.cancelTimer();
                return;
            }
            if (lastTime != null) {
                switch (SettingsLoader.currentMode) {
                    case 1: {
                        t = new Duration(1, 0, 0);
                        break;
                    }
                    case 2: {
                        t = new Duration(3, 0, 0);
                        break;
                    }
                    case 3: {
                        t = new Duration(6, 0, 0);
                        break;
                    }
                    case 4: {
                        t = new Duration(24, 0, 0);
                        break;
                    }
                    case 5: {
                        t = new Duration(72, 0, 0);
                        break;
                    }
                    case 6: {
                        t = new Duration(168, 0, 0);
                        break;
                    }
                    default: {
                        scheduler.cancelTimer();
                        break;
                    }
                }
                if (t == null) {
                    return;
                }
                SimpleDate d = lastTime.plus(t);
                long n = d.getMillis() - System.currentTimeMillis();
                if (System.currentTimeMillis() < d.getMillis()) {
                    if (n <= 0L) {
                        return;
                    }
                    scheduler.schedule(new FinishCallback(this), n);
                    return;
                }
            }
            syncNow();
        }
        finally {
            GlobalLock.unlockGlobal();
        }
    }

    boolean syncNow() {
        return startSync(false, false);
    }

    void syncFromSettings() {
        try {
            GlobalLock.lockGlobal();
            scheduleRetry(SettingsLoader.lastTimestamp);
        }
        finally {
            GlobalLock.unlockGlobal();
        }
    }

    boolean startSync(boolean manualSync, boolean progress) {
        if (!SyncState.checkReady()) {
            return false;
        }
        if (!tryAcquire(true)) {
            return false;
        }
        setRetryCount(0);
        setPendingCount(0);
        SyncState.trySync(false);
        dirty = false;
        manual = manualSync;
        showProgress = progress;
        try {
            if (account.isEnabled()) {
                startRequest();
                return true;
            }
            // no request runs for a signed-out account: the next sync may start
            tryAcquire(false);
            if (showProgress) {
                openOffline();
                return true;
            }
            showError();
            scheduler.cancelTimer();
            return true;
        }
        catch (Exception ex) {
            finish(false);
            return false;
        }
    }

    void openActivity(boolean offline) {
        Activity activity = TouchController.getActivity();
        Intent intent;
        if (activity == null) {
            intent = new Intent(context, ContactMenuActivity.class);
        } else {
            intent = new Intent(activity, ContactMenuActivity.class);
        }
        intent.setFlags(276824064);
        intent.putExtra(StringHolderB.label, offline);
        if (activity == null) {
            context.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    private static void finish(boolean success) {
        finishSync(success, true);
    }

    private static void finishWithKey(boolean success, String key) {
        setFlag(key);
        finishSync(success, true);
    }

    private static void finishSync(boolean success, boolean canRetry) {
        synchronized (stateLock) {
            if (!busy) {
                return;
            }
            if (!success) {
                dirty = true;
            }
            if (decrementRetryCount() > 0) {
                decrementBusy();
                return;
            }
            manual = false;
            if (getCount() > 0) {
                if (!dirty && syncPendingItems()) {
                    SettingsLoader.writeLongValue((short) 4, startTime);
                    instance.syncFromSettings();
                    sendStatusUpdates();
                    if (showProgress) {
                        ToastUtil.showToast(syncFinishedMessage);
                    }
                } else if (showProgress) {
                    ToastUtil.showToast(syncFailedMessage);
                    instance.scheduleRetry(new SimpleDate(System.currentTimeMillis()));
                } else if (canRetry) {
                    if (account.isEnabled()) {
                        sendNotice();
                        instance.scheduleRetry(new SimpleDate(System.currentTimeMillis()));
                    } else {
                        showError();
                    }
                }
            } else if (dirty) {
                if (showProgress) {
                    ToastUtil.showToast(syncFailedMessage);
                    instance.scheduleRetry(new SimpleDate(System.currentTimeMillis()));
                } else if (canRetry) {
                    if (account.isEnabled()) {
                        sendNotice();
                        instance.scheduleRetry(new SimpleDate(System.currentTimeMillis()));
                    } else {
                        showError();
                    }
                }
            } else {
                SettingsLoader.writeLongValue((short) 4, startTime);
                instance.syncFromSettings();
                sendStatusUpdates();
                if (showProgress) {
                    ToastUtil.showToast(syncFinishedMessage);
                }
            }
            if (pendingIds != null) {
                pendingIds.clear();
                pendingIds = null;
            }
            if (idMap != null) {
                idMap.clear();
                idMap = null;
            }
            if (pending != null) {
                pending.clear();
                pending = null;
            }
            if (flagMap != null) {
                flagMap.clear();
                flagMap = null;
            }
            dirty = false;
            showProgress = false;
            if (session != null) {
                session.release();
                session = null;
            }
            setBusyCount(0);
            setPendingCount(0);
            tryAcquire(false);
        }
        DbSession.flush();
    }

}
