package com.dalleno.android.touchcontact.ui.dialog.settings;

import android.content.Context;

import com.dalleno.android.czlibrary.util.StringSupport;
import com.dalleno.android.touchcontact.BinaryReader;
import com.dalleno.android.touchcontact.CacheFiles;
import com.dalleno.android.touchcontact.Encryptor;
import com.dalleno.android.touchcontact.SettingsLoader;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

/**
 * Export of the data files: run() packs the files of the storage root, encrypted and hashed, into the pack file
 * and reports the event.
 */
public class ExportDialog extends DialogBase {
    private static final String firstKey = BinaryReader.decodeString("");
    private static final String secondKey = StringSupport.decodeString("");
    private static final String thirdKey = BinaryReader.decodeString("");

    private final Context context;
    private final String packPath;

    public ExportDialog(final Context context, final String packPath) {
        super(context,
                StringSupport.decodeString(""),
                BinaryReader.decodeString(""),
                StringSupport.decodeString(""));
        this.context = context;
        this.packPath = packPath;
    }

    @Override
    public void run() {
        CacheFiles.packFiles(new Encryptor(context), CacheFiles.listArchiveFiles(SettingsLoader.storageRoot), packPath);
        super.run();
    }
}
