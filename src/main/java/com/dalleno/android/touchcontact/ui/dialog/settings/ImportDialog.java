package com.dalleno.android.touchcontact.ui.dialog.settings;

import android.content.Context;

import java.io.File;

import com.dalleno.android.czlibrary.table.Table;
import com.dalleno.android.touchcontact.CacheFiles;
import com.dalleno.android.touchcontact.ContentLoader;
import com.dalleno.android.touchcontact.Encryptor;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

/**
 * Import of the data files: run() unpacks the pack file into the storage root, refusing entries that leave it
 * or whose hash does not match, and reports the event.
 */
public class ImportDialog extends DialogBase {
    private static final String firstKey = Table.decode("");
    private static final String secondKey = ContentLoader.decode("");
    private static final String thirdKey = Table.decode("");

    private final Context context;
    private final String packPath;

    public ImportDialog(final Context context, final String packPath) {
        super(context,
                ContentLoader.decode(""),
                Table.decode(""),
                ContentLoader.decode(""));
        this.context = context;
        this.packPath = packPath;
    }

    @Override
    public void run() {
        CacheFiles.writeEncodedFile(new Encryptor(context), new File(packPath));
        super.run();
    }
}
