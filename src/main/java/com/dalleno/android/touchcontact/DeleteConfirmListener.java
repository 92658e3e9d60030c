/*
 * Dialog click handler that deletes the entry's file and then has the owner's listener browse
 * again with the stored name. The button index is ignored, and so is the result of the delete.
 */
package com.dalleno.android.touchcontact;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DialogOwner owner;
    final FileEntry entry;
    final String name;

    DeleteConfirmListener(DialogOwner owner, FileEntry entry, String name) {
        this.owner = owner;
        this.entry = entry;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.entry.file.delete();
        this.owner.listener.browse(this.owner.item, this.name);
    }
}
