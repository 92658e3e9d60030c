/*
 * Dialog button handler that deletes the entry's file and then has the host's listener browse path
 * again, so the listing is refreshed. Neither the delete result nor the button index is checked.
 */
package com.dalleno.android.touchcontact;

import android.content.DialogInterface;

class FileDeleteClickListener implements DialogInterface.OnClickListener {
  final String path;
  final DialogOwner host;
  final FileEntry entry;

  FileDeleteClickListener(DialogOwner parent, FileEntry target, String entryPath) {
    host = parent;
    entry = target;
    path = entryPath;
  }

  @Override
  public void onClick(DialogInterface args, int which) {
    entry.file.delete();
    host.listener.browse(host.item, path);
  }
}
