/*
 * Handles taps in a file dialog's list. The first row, unless it is hidden, moves up one folder,
 * and a directory row opens that directory. A usable file row selects the file and ends the
 * dialog. All navigation goes through the dialog's browse, with the path passed through
 * displayName first.
 */
package com.dalleno.android.touchcontact;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

/** OnItemClickListener for the file tree */
class FileListClickListener implements AdapterView.OnItemClickListener {
  final FileDialog dialog;

  FileListClickListener(FileDialog parent) {
    dialog = parent;
  }

  @Override
  public void onItemClick(AdapterView<?> av, View view, int position, long id) {
    ListView listView = (ListView) av;

    FileEntry entry = (FileEntry) dialog.entries.get(position);
    String absolutePath = entry.file.getAbsolutePath();

    if ((position == 0) && (!entry.hidden)) {
      // the first item goes to the up level folder
      String parent = entry.file.getParent();
      // A file with no parent, such as the file system root, falls back to CacheFiles.rootPath.
      if (parent == null) {
        dialog.browse(listView, CacheFiles.rootPath);
      } else {
        dialog.browse(listView, dialog.displayName(parent));
      }
    } else if (entry.isDirectory) {
      // make a new browse
      dialog.browse(listView, dialog.displayName(absolutePath));
    } else if (!dialog.selectDirs && (entry.file.isFile())) {
      // file selected
      if (entry.file.canRead()
          || entry.file.getParentFile().canWrite()) {
        // The dialog is finished with result code -1 and the file's absolute path.
        dialog.finishWith(-1, entry.file.getAbsolutePath());
      } else {
        // a message for unaccessible file
        Toast.makeText(
                dialog.activity, new StringBuilder().append(FileDialog.rootName).append(absolutePath).toString(), 1)
            .show();
      }
    }
  }
}
