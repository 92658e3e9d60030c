/*
 * Checks that a value saved by one preferences store is read back by a new store over the same
 * SharedPreferences file. It also checks that InstallIdStore keeps a UUID install id until the
 * store is cleared. CounterStore holds one int, and a missing "count" key reads as -1.
 */
package com.dalleno.android.czlibrary.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalleno.android.touchcontact.prefs.InstallIdStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/** The library's PreferencesStore and the app's Kotlin PreferenceStore keep their values in SharedPreferences. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesStoreTest {

    static class CounterStore extends PreferencesStore {
        int count;

        CounterStore(Context context) {
            super(context, "counter");
        }

        @Override
        protected void writeValues(SharedPreferences.Editor editor) {
            editor.putInt("count", count);
        }

        @Override
        protected void readValues(SharedPreferences preferences) {
            count = preferences.getInt("count", -1);
        }

        @Override
        protected void initDefaults() {
            // Any negative count, including the -1 read when nothing is saved, becomes 0, so the
            // count only ever starts from 0 or a saved value.
            if (count < 0) {
                count = 0;
            }
        }
    }

    @Test
    public void savedValuesAreReadByTheNextStore() {
        Context context = RuntimeEnvironment.getApplication();
        CounterStore first = new CounterStore(context);
        // 0 here means the new store found no saved count (-1) and then had its default applied.
        assertEquals(0, first.count);
        first.count = 5;
        first.save();

        assertEquals(5, new CounterStore(context).count);
    }

    @Test
    public void installIdIsCreatedOnceAndStaysTheSame() {
        Context context = RuntimeEnvironment.getApplication();
        String id = new InstallIdStore(context).installId;
        // UUID.fromString throws IllegalArgumentException on a malformed id, so this line alone
        // fails the test unless the id is a UUID.
        UUID.fromString(id);

        assertEquals(id, new InstallIdStore(context).installId);
        InstallIdStore store = new InstallIdStore(context);
        store.clear();
        // After clear, the next store finds no saved id and makes a different one.
        assertNotEquals(id, new InstallIdStore(context).installId);
    }
}
