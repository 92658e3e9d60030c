package com.dalleno.android.touchcontact.ui.dialog.settings;

import android.content.Context;

import com.dalleno.android.touchcontact.StringTable;
import com.dalleno.android.czlibrary.util.FuzzyCompare;
import com.dalleno.android.touchcontact.render.ContactArchive;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

/**
 * Restore of the settings: run() reads the settings archive with the given id back into the settings
 * (defaults where it is missing or damaged) and reports the event.
 */
public class MergeDialog extends DialogBase {
    private static final String firstKey = StringTable.decode("");
    private static final String secondKey = FuzzyCompare.decodeString("");
    private static final String thirdKey = StringTable.decode("");

    private final int archiveId;

    public MergeDialog(final Context context, final int archiveId) {
        super(context,
                FuzzyCompare.decodeString(""),
                StringTable.decode(""),
                FuzzyCompare.decodeString(""));
        this.archiveId = archiveId;
    }

    @Override
    public void run() {
        ContactArchive.restoreContacts(archiveId);
        super.run();
    }
}
