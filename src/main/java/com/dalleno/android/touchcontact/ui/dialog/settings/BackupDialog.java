package com.dalleno.android.touchcontact.ui.dialog.settings;

import android.content.Context;

import com.dalleno.android.czlibrary.resolver.SdkVersion;
import com.dalleno.android.touchcontact.EventLoader;
import com.dalleno.android.touchcontact.render.ContactArchive;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

/**
 * Backup of the settings: run() writes the settings archive with the given id and reports the event.
 */
public class BackupDialog extends DialogBase {
    private static final String firstKey = EventLoader.decodeText("");
    private static final String secondKeyAlt = SdkVersion.decryptString("");
    private static final String thirdKey = EventLoader.decodeText("");

    private final int archiveId;

    public BackupDialog(final Context context, final int archiveId) {
        super(context,
                SdkVersion.decryptString(""),
                EventLoader.decodeText(""),
                SdkVersion.decryptString(""));
        this.archiveId = archiveId;
    }

    @Override
    public void run() {
        try {
            ContactArchive.backupContacts(archiveId);
        } catch (Exception e) {
        }
        super.run();
    }
}
