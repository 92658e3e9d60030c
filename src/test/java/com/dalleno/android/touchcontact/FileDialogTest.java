/*
 * Opens the file and folder chooser the way the app does and drives its list as a user would.
 * setUp points the static CacheFiles.rootPath at a fresh temporary folder, and tearDown puts the
 * old value back. openChooser lets DialogManager.launchEditor start FileDialog for result, then
 * builds the real FileDialog from the intent it sent. One test steps into a subfolder, picks a
 * file and hands the result on to TouchController.onActivityResult. The other holds a file down,
 * confirms, and checks that the file is gone from disk and from the list.
 */
package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The file and folder chooser as DialogManager.launchEditor starts it (request 2000), its result handed to
 * TouchController.onActivityResult. The chooser's root (CacheFiles.rootPath, a hidden string) is a temporary
 * folder here.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDialogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The root as it was before the test; rootPath is static, so without restoring it the
     * temporary folder would leak into later tests.
     */
    private String savedRoot;
    private File root;

    @Before
    public void setUp() throws Exception {
        savedRoot = CacheFiles.rootPath;
        root = tmp.newFolder("root");
        CacheFiles.rootPath = root.getAbsolutePath();
    }

    @After
    public void tearDown() {
        CacheFiles.rootPath = savedRoot;
    }

    /**
     * launchEditor returns null here and only starts FileDialog for result; building the dialog
     * from that same intent gives it the extras the app would pass.
     */
    private FileDialog openChooser() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(DialogManager.launchEditor(host, null, "", "", null, "", false));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(2000, started.requestCode);
        return Robolectric.buildActivity(FileDialog.class, started.intent).setup().get();
    }

    /**
     * Index in dialog.entries of the entry with this file name, used as the list row; an unknown
     * name fails with the name rather than clicking a wrong row.
     */
    private static int position(FileDialog dialog, String name) {
        for (int i = 0; i < dialog.entries.size(); i++) {
            if (((FileEntry) dialog.entries.get(i)).file.getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Fires the list's item click with no row view and the position as id, as the chooser's
     * listener receives it.
     */
    private static void click(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    @Test
    public void aFilePickedInASubfolderGoesBackToTheCaller() throws Exception {
        File sub = new File(root, "sub");
        assertTrue(sub.mkdir());
        File picked = new File(sub, "a.txt");
        assertTrue(picked.createNewFile());

        FileDialog dialog = openChooser();
        ListView list = dialog.findViewById(R.id.listView1);
        // A click on a folder steps into it, and textView1 then shows that folder's absolute path.
        click(list, position(dialog, "sub"));
        assertEquals(sub.getAbsolutePath(), ((TextView) dialog.findViewById(R.id.textView1)).getText().toString());

        // A click on a file ends the chooser with RESULT_OK and the file's path under
        // ContactColumns.COLUMN_PHONE.
        click(list, position(dialog, "a.txt"));
        ShadowActivity shadow = shadowOf(dialog);
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        assertEquals(picked.getAbsolutePath(), data.getStringExtra(ContactColumns.COLUMN_PHONE));

        // The result goes back with request 2000, as the calling screen would get it;
        // DialogManager.success and DbSession.extraKey then show that the path was taken.
        TouchController.onActivityResult(ContactStore.getCommand(), 2000, shadow.getResultCode(), data);
        assertTrue(DialogManager.success);
        assertEquals(picked.getAbsolutePath(), DbSession.extraKey);
    }

    @Test
    public void aFileHeldDownIsDeletedAfterOk() throws Exception {
        File doomed = new File(root, "b.txt");
        assertTrue(doomed.createNewFile());
        FileDialog dialog = openChooser();
        ListView list = dialog.findViewById(R.id.listView1);

        int at = position(dialog, "b.txt");
        // The long-click listener is called directly; it raises a confirmation dialog, and the
        // main looper is idled after OK so the deletion and list update have run before the
        // checks.
        list.getOnItemLongClickListener().onItemLongClick(list, null, at, at);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(doomed.exists());
        for (Object entry : dialog.entries) {
            assertFalse(((FileEntry) entry).file.equals(doomed));
        }
    }
}
