package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Import of an encrypted backup pack (CacheFiles.writeEncodedFile): a pack that cannot be
 * read to its end or decrypted is refused, and nothing of it lands in the storage root.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupPackTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File root;

    @Before
    public void setUp() throws Exception {
        root = folder.newFolder("root");
        SettingsLoader.storageRoot = root.getPath() + File.separator;
    }

    private File pack(byte[] bytes) throws Exception {
        File file = folder.newFile();
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return file;
    }

    @Test
    public void truncatedPackIsRefused() throws Exception {
        // the name claims 20 bytes, the file ends after 3
        File truncated = pack(new byte[] {20, 'a', 'b', 'c'});

        assertFalse(CacheFiles.writeEncodedFile(new Encryptor(RuntimeEnvironment.getApplication()), truncated));
        assertFalse(CacheFiles.writeEncodedFile(new Encryptor(RuntimeEnvironment.getApplication()), new File(folder.getRoot(), "missing")));
        assertEquals(0, root.list().length);
    }

    @Test
    public void foreignPackLeavesTheStorageRootAlone() throws Exception {
        // one well-formed entry "../escape" of 2 bytes, whose content is not the cipher text of anything
        File foreign = pack(new byte[] {9, '.', '.', '/', 'e', 's', 'c', 'a', 'p', 'e', 0, 0, 0, 2, 1, 2});

        assertFalse(CacheFiles.writeEncodedFile(new Encryptor(RuntimeEnvironment.getApplication()), foreign));

        assertEquals(0, root.list().length);
        assertFalse(new File(folder.getRoot(), "escape").exists());
    }
}
