/*
 * Handles a long press on a row of FileDialog's list. For any row but the first, it opens a
 * confirmation dialog titled with the entry's name. Its OK and Cancel listeners each receive this
 * owner, and the OK listener also receives the entry and the path shown in the dialog.
 */
package com.dalleno.android.touchcontact;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** OnItemLongClickListener for the file tree: asks before deleting the entry held down */
class DialogOwner implements AdapterView.OnItemLongClickListener {
  final FileDialog listener;
  final ListView item;

  DialogOwner(FileDialog dialog, ListView listView) {
    listener = dialog;
    item = listView;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> av, View view, int position, long id) {
    if (position == 0) {
      // the first item is the folder being shown
      return false;
    }
    // The list position indexes listener.entries directly, so that list must line up with the rows
    // shown.
    FileEntry entry = (FileEntry) listener.entries.get(position);
    String path = listener.pathView.getText().toString();

    AlertDialog.Builder builder = new AlertDialog.Builder(listener);
    builder.setTitle(entry.name);
    // A folder gets a different pair of button listeners than a file.
    if (entry.isDirectory) {
      builder.setPositiveButton(R.string.ok, new DeleteConfirmListener(this, entry, path));
      builder.setNegativeButton(R.string.cancel, new NoOpClickListener(this));
    } else {
      builder.setPositiveButton(R.string.ok, new FileDeleteClickListener(this, entry, path));
      builder.setNegativeButton(R.string.cancel, new DialogClickListener(this));
    }
    builder.show();
    // Returning true marks the long press as handled.
    return true;
  }
}
