/*
 * Drives a two-click folder-creation flow for a FileDialog, toggling on owner.busy. The first
 * click reveals and focuses the name field, relabels the create button and, in folder mode, hides
 * the second button. The next click appends the typed name to the displayed path, tries to create
 * that directory, reports the outcome by toast, restores the buttons and lists the dialog again.
 */
package com.dalleno.android.touchcontact;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.dalleno.android.czlibrary.resolver.IntPair;

class CreateFolderClickListener implements View.OnClickListener {
  
  final FileDialog owner;
  
  final Button createButton;
  
  final Button cancelButton;
  
  final Button secondButton;
  
  final ListView listView;
  
  CreateFolderClickListener(FileDialog owner, Button createButton,
      Button cancelButton,
      Button button,
      ListView listView) {
    this.owner = owner;
    this.createButton = createButton;
    this.cancelButton = cancelButton;
    this.secondButton = button;
    this.listView = listView;    
  }
  
  @Override
  public void onClick(View v) {
    EditText text = (EditText) owner.findViewById(R.id.editText1);
    
    if (owner.busy) {
      owner.busy = false; // not busy
      
      String s = owner.pathView.getText().toString();
      
      String newFolderName = s + text.getText().toString();
      
      // Names containing the substring that IntPair.decode returns, or containing
      // owner.extensionUpper after upper-casing the name, are refused without touching storage.
      if (newFolderName.indexOf(IntPair.decode("")) >= 0 || newFolderName.toUpperCase().indexOf(owner.extensionUpper) >= 0) {
        Toast.makeText(owner.activity, FileDialog.separator + newFolderName,
            Toast.LENGTH_LONG).show();
        
      } else {
        // see if we can make the directory
        
        CacheFiles.ensureDirectoryPath(newFolderName);
        
        // Success is judged by the path existing after ensureDirectoryPath, so an already existing
        // folder gets the same defaultRoot toast as a new one.
        if (CacheFiles.fileExists(newFolderName)) {
          Toast.makeText(owner.activity, FileDialog.defaultRoot + newFolderName,
              Toast.LENGTH_LONG).show();
        } else {
          Toast.makeText(owner.activity, FileDialog.separator + newFolderName,
              Toast.LENGTH_LONG).show();
        }
      }
      
      text.setVisibility(View.GONE);
      
      createButton.setText(R.string.create_folder);
      
      cancelButton.setText(R.string.cancel);
      
      if (owner.folderMode) {
        secondButton.setVisibility(Button.VISIBLE);
      }
      // Requires owner.entries to hold at least one FileEntry; that entry's absolute file path
      // picks the listing to show again.
      owner.browse(listView,
          owner.displayName(((FileEntry)owner.entries.get(0)).file.getAbsolutePath()));
      
    } else {
      owner.busy = true; // busy
      
      text.setVisibility(View.VISIBLE);
      
      text.requestFocus();
      
      createButton.setText(R.string.ok);
      
      cancelButton.setText(R.string.cancel);
      
      if (owner.folderMode) {
        secondButton.setVisibility(Button.GONE);
      }
    }
  }
}
