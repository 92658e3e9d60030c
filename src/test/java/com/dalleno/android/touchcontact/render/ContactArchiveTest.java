/*
 * Tests ContactArchive.restoreContacts against archive files made in a temporary folder, checking
 * what it leaves in AppSettings' static flags, values and soundType. In each test an archive is
 * first written under an id with writeArchive, then restored with the same id, and the AppSettings
 * slots are then checked. The archive is built by archiveBytes, or is a cut or unrelated byte
 * array. setUp rebuilds the shared static state before every test, so no test sees what an earlier
 * restore wrote.
 */
package com.dalleno.android.touchcontact.render;

import static org.junit.Assert.assertEquals;

import com.dalleno.android.touchcontact.extras.launch.LaunchHelper;
import com.dalleno.android.touchcontact.strings.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Restore of the render settings archive (ContactArchive): versions 4 and 5 are read,
 * a damaged or foreign archive gives the defaults.
 * The archives are written byte by byte in the archive layout; their strings are empty because the
 * string charset is a hidden string, empty in this build.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactArchiveTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // Both arrays are sized 210 so that every index the tests check, up to 200, exists. Every
        // value starts as "old", so an assertion of "" or of a default proves that the restore
        // wrote that slot.
        AppSettings.flags = new byte[210];
        AppSettings.values = new String[210];
        for (int i = 0; i < AppSettings.values.length; i++) {
            AppSettings.values[i] = "old";
        }
        // The separator is appended because archive() joins the file name straight onto baseDir.
        AppSettings.baseDir = folder.getRoot().getPath() + File.separator;
    }

    // the archive path as ContactArchive builds it
    private static File archive(int id) {
        return new File(AppSettings.baseDir + StringDecoder.decodeString("")
                + LaunchHelper.decodeString("").replace(StringDecoder.decodeString(""), String.valueOf(id)));
    }

    /**
     * The id must match the one later passed to restoreContacts, or the restore reads a different
     * file.
     */
    private static void writeArchive(int id, byte[] bytes) throws Exception {
        FileOutputStream out = new FileOutputStream(archive(id));
        out.write(bytes);
        out.close();
    }

    /**
     * Writes the int little-endian, lowest byte first; ByteArrayOutputStream.write keeps only the
     * low 8 bits of each shift. For example, 2097152 (0x200000) is written as 00 00 20 00.
     */
    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }

    /**
     * Each string is written as a single zero byte, so count is the number of empty strings.
     */
    private static void emptyStrings(ByteArrayOutputStream out, int count) {
        for (int i = 0; i < count; i++) {
            out.write(0);
        }
    }

    /**
     * The layout is a version byte, a byte 1, the two ints, 12 strings, a byte 1, 48 strings, the
     * sound type byte and 8 strings. Then come 15 strings from version 4, 3 more from version 5,
     * and 2 final ones. A version 5 archive is therefore 100 bytes and a version 4 archive is 97.
     */
    private static byte[] archiveBytes(int version, int flags, int auxFlags, int soundType) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(version);
        out.write(1);
        writeInt(out, flags);
        writeInt(out, auxFlags);
        emptyStrings(out, 12);
        out.write(1);
        emptyStrings(out, 48);
        out.write(soundType);
        emptyStrings(out, 8);
        if (version >= 4) {
            emptyStrings(out, 15);
        }
        if (version >= 5) {
            emptyStrings(out, 3);
        }
        emptyStrings(out, 2);
        return out.toByteArray();
    }

    /**
     * The flags int is 1 | 2097152 | 4194304 = 6291457, and the aux flags are 3 (bits 1 and 2).
     */
    @Test
    public void versionFiveArchiveRestoresFlagsAndValues() throws Exception {
        // bit 1: flag 35; bit 2097152: flag 54, which lets bit 4194304 set flag 55
        writeArchive(3, archiveBytes(5, 1 | 2097152 | 4194304, 1 | 2, 3));

        ContactArchive.restoreContacts(3);

        assertEquals(1, AppSettings.flags[131]);
        assertEquals(1, AppSettings.flags[135]);
        assertEquals(1, AppSettings.flags[35]);
        assertEquals(0, AppSettings.flags[37]);
        assertEquals(1, AppSettings.flags[54]);
        assertEquals(1, AppSettings.flags[55]);
        assertEquals(1, AppSettings.flags[166]);
        // flag 147 is stored inverted
        assertEquals(0, AppSettings.flags[147]);
        assertEquals(3, AppSettings.soundType);
        assertEquals("", AppSettings.values[36]);
        assertEquals("", AppSettings.values[185]);
        assertEquals("", AppSettings.values[200]);
    }

    @Test
    public void versionFourArchiveGetsDefaultsForTheLaterEntries() throws Exception {
        writeArchive(4, archiveBytes(4, 0, 0, 9));

        ContactArchive.restoreContacts(4);

        assertEquals("", AppSettings.values[185]);
        // A version 4 archive lacks the three strings that version 5 adds, so slots 198 and 199
        // get defaultEntry instead of keeping "old".
        assertEquals(AppSettings.defaultEntry, AppSettings.values[198]);
        assertEquals(AppSettings.defaultEntry, AppSettings.values[199]);
        assertEquals("", AppSettings.values[200]);
        // a sound type out of 0..7 keeps the default 0
        assertEquals(0, AppSettings.soundType);
    }

    @Test
    public void damagedArchiveGivesTheDefaults() throws Exception {
        byte[] whole = archiveBytes(5, 1, 0, 3);
        // Keeps only the first 40 bytes, which ends inside the run of 48 strings (bytes 23 to 70),
        // so the reader runs out partway through. The flags preset below show that even the flags
        // read from the header are replaced by defaults.
        byte[] cut = new byte[40];
        System.arraycopy(whole, 0, cut, 0, cut.length);
        writeArchive(5, cut);
        AppSettings.flags[35] = 1;
        AppSettings.flags[174] = 0;
        AppSettings.flags[135] = 1;

        ContactArchive.restoreContacts(5);

        assertEquals(0, AppSettings.flags[35]);
        assertEquals(1, AppSettings.flags[174]);
        assertEquals(0, AppSettings.flags[135]);
        assertEquals(AppSettings.alternateEntry, AppSettings.values[36]);
    }

    @Test
    public void foreignFileGivesTheDefaults() throws Exception {
        // The first byte, '<' (60), sits where a version is expected, and the file is shorter than
        // the header's two ints.
        writeArchive(6, new byte[] {'<', '?', 'x'});
        AppSettings.flags[35] = 1;
        AppSettings.flags[176] = 0;

        ContactArchive.restoreContacts(6);

        assertEquals(0, AppSettings.flags[35]);
        assertEquals(1, AppSettings.flags[176]);
        assertEquals(AppSettings.defaultSoundTitle, AppSettings.values[146]);
    }
}
