/*
 * Runs a file-browsing activity that returns a chosen path to its caller. onCreate reads the start
 * folder, the initial path, a directory-selection flag, extension patterns and a mode label from
 * the launching Intent's extras. Any path that does not exist, or that contains PrefKeys4.prefKey,
 * falls back to CacheFiles.rootPath. onCreate then builds the adapter and calls browse, which
 * refills `entries` and the adapter together, so a list position always indexes the matching
 * FileEntry. finishWith hands the result back, and any pause cancels the dialog.
 */
package com.dalleno.android.touchcontact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalleno.android.czlibrary.resolver.BaseActivity;
import com.dalleno.android.czlibrary.util.StringCodec;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileDialog extends BaseActivity {

    private String upLabel = AppException.decodeText("");
    private String dirLabel = StringCodec.decode("");
    static String defaultRoot = StringCodec.decode("");
    static String separator = AppException.decodeText("");
    private String initialPath;
    ArrayAdapter adapter;
    List entries = new ArrayList();
    TextView pathView;
    String extensionUpper;
    boolean busy;
    Activity activity;
    String[] patterns;
    String pattern;
    boolean selectDirs;
    boolean folderMode;
    public static final int maxItems = 2000;
    static String rootName = StringCodec.decode("");
    
    FilenameFilter createFilter() {
        return new ExtensionFilter(this);
    }
    
    /**
     * Appends a decoded suffix to every name except one equal to CacheFiles.rootPath, which is
     * returned unchanged; browse applies it only to directory names.
     */
    String displayName(String name) {
        if (!name.equals(CacheFiles.rootPath)) {
            name += AppException.decodeText("");
        }
        return name;
    }
    
    /**
     * A null result sets the code with no data Intent. Otherwise the path travels under
     * COLUMN_PHONE, the same key onCreate reads the start folder from. Either way the activity
     * then finishes.
     */
    void finishWith(int code, String result) {
        if (result == null) {
            setResult(code, null);
        } else {
            Intent data = new Intent();
            data.putExtra(ContactColumns.COLUMN_PHONE, result);
            setResult(code, data);
        }
        finish();
    }
    
    /**
     * Lists the directory at path, or the parent directory when path names a file. Directories
     * come before files, and a header entry is put at index 0. Any exception cancels the dialog
     * instead of showing a partial list.
     */
    void browse(ListView listView, String path) {
        try {
            pathView.setText(path);
            File file = new File(path);
            File[] children;
            List dirs;
            
            // Load tree
        	if (file.isDirectory()) {
        		children = file.listFiles(createFilter());
        	} else {
        		// For a path with no parent, getParentFile returns null; the resulting exception
        		// is caught below and cancels the dialog.
        		children = file.getParentFile().listFiles(createFilter());
        	}
            dirs = new ArrayList();
            // Both collections are cleared before refilling so that adapter position i keeps
            // matching entries.get(i).
            adapter.clear();
            entries.clear();
            // listFiles returns null on an I/O error or a non-directory; then only the header
            // entry is shown.
            if (children != null) {
                List files = new ArrayList();
                for (File child : children) {
                    // Unreadable children, and any child whose name equals PrefKeys4.prefKey
                    // ignoring case, are left out.
                    if (child.canRead() && !child.getName().equalsIgnoreCase(PrefKeys4.prefKey)) {
                        if (child.isDirectory()) {
                            FileEntry dirEntry = new FileEntry(this);
                            dirEntry.hidden = false;
                            dirEntry.isDirectory = true;
                            dirEntry.name = displayName(child.getName());
                            dirEntry.file = child;
                            dirs.add(dirEntry);
                        } else {
                            FileEntry fileEntry = new FileEntry(this);
                            fileEntry.hidden = false;
                            fileEntry.isDirectory = false;
                            fileEntry.name = child.getName();
                            fileEntry.file = child;
                            files.add(fileEntry);
                        }
                    }
                }
                // Sorting the two lists separately keeps every directory above every file,
                // whatever the names.
                Collections.sort(files);
                Collections.sort(dirs);
                entries.addAll(dirs);
                entries.addAll(files);
            }
            FileEntry fileEntry;
            // At initialPath the header is hidden and labelled upLabel; in any other folder it is
            // visible and labelled dirLabel. In both cases it points at the listed folder itself.
            if (path.equals(initialPath)) {
                fileEntry = new FileEntry(this);
                fileEntry.hidden = true;
                fileEntry.isDirectory = true;
                fileEntry.name = upLabel;
                fileEntry.file = file;
            } else {
                fileEntry = new FileEntry(this);
                fileEntry.hidden = false;
                fileEntry.isDirectory = true;
                fileEntry.name = dirLabel;
                fileEntry.file = file;
            }
            entries.add(0, fileEntry);
            // Names are copied in entries order, which gives the index correspondence the click
            // listeners can rely on.
            for (int i = 0; i < entries.size(); i++) {
                FileEntry item = (FileEntry) entries.get(i);
                adapter.add(item.name);
            }
            listView.setAdapter(adapter);
        } catch (Exception e) {
            finishWith(RESULT_CANCELED, null);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    try {
	super.onCreate(savedInstanceState);
		setContentView(R.layout.filedialog);
	    
	    activity = this;
	    // Upper-casing once lets the path checks below match the key case-insensitively.
	    extensionUpper = PrefKeys4.prefKey.toUpperCase();
	    
        ListView listView = (ListView) findViewById(R.id.listView1);
        // Without the list view, onCreate returns before any extras are read or buttons are wired.
        if (listView == null) return;

        String path = CacheFiles.rootPath;
	    try {
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		
		String caption = b.getString(ContactColumns.COLUMN_ID);
		
        	initialPath = b.getString(ContactColumns.COLUMN_NAME_DEFAULT);
        	// The initial path falls back to the root when it does not exist or contains the key
        	// anywhere, in any case.
        	if (!CacheFiles.fileExists(initialPath) || initialPath.toUpperCase().indexOf(extensionUpper)
        	        >= 0) {
        	    initialPath = CacheFiles.rootPath;
        	}
        		    
			path = b.getString(ContactColumns.COLUMN_PHONE);
			if (!CacheFiles.fileExists(path) || path.toUpperCase().indexOf(extensionUpper) >= 0) {
				path = CacheFiles.rootPath;
			}
			
			selectDirs = b.getBoolean(ContactColumns.COLUMN_EMAIL_DEFAULT);
			String extensions = b.getString(ContactColumns.COLUMN_TYPE);
			// A value containing '*' is split into `patterns` and clears `pattern`; any other
			// non-empty value becomes the single `pattern`. An empty value leaves both fields
			// null. A missing type or label extra makes the call throw, and the catch below turns
			// that into a cancelled result.
			if (extensions.length() > 0) {
                if (extensions.indexOf('*') >= 0) {
                    patterns = extensions.split(AppException.decodeText(""));
                    pattern = null;
                } else {
                    patterns = null;
                    pattern = extensions;
                }
            }
			String strLabel = b.getString(ContactColumns.COLUMN_LABEL);
			// Only one decoded label value turns on folderMode, which decides whether the home
			// button stays visible.
			if (strLabel.equals(StringCodec.decode(""))) {
                folderMode = true;
            } else {
                folderMode = false;
            }
			
			b.remove(ContactColumns.COLUMN_ID);
			b.remove(ContactColumns.COLUMN_NAME_DEFAULT);
			b.remove(ContactColumns.COLUMN_PHONE);
			b.remove(ContactColumns.COLUMN_EMAIL_DEFAULT);
			b.remove(ContactColumns.COLUMN_TYPE);
			b.remove(ContactColumns.COLUMN_LABEL);
			
			setTitle(caption);
	    } catch (Exception e) {
            finishWith(RESULT_CANCELED, null);
            // Returning here skips building the adapter and list, so a cancelled dialog never
            // calls browse.
            return;
		}
	    pathView = (TextView) findViewById(R.id.textView1);
	    // pathView and the adapter must exist before browse, because browse writes to both.
	    adapter = new ArrayAdapter(this, R.layout.filedialog_list);
	    browse(listView, path);
	    listView.setOnItemClickListener(new FileListClickListener(this));
	    listView.setOnItemLongClickListener(new DialogOwner(this, listView));
	    
		this.busy = false;
	    final Button menuButton = (Button) findViewById(R.id.button1);
	    final Button bexitButton = (Button) findViewById(R.id.button2);
	    final Button goHomeButton = (Button) findViewById(R.id.button3);
	    if (!folderMode) goHomeButton.setVisibility(View.GONE);

	    menuButton.setOnClickListener(new CreateFolderClickListener(this,
	            menuButton, bexitButton, goHomeButton, listView));
	    bexitButton.setOnClickListener(new CreateFolderClickListener2(this,
	            menuButton, bexitButton, goHomeButton));
	    goHomeButton.setOnClickListener(new ClickDispatcher(this));
	    } catch (Exception e) {}
    }

    /**
     * Pausing for any reason ends the dialog with RESULT_CANCELED and no data.
     */
    @Override
    protected void onPause() {
        finishWith(RESULT_CANCELED, null);
        super.onPause();
    }
}
