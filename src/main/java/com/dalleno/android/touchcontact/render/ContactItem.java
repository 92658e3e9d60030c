/*
 * Holds one contact entry of ScrollEngine.pageEntries and reads and writes that list as a binary
 * file under AppSettings.baseDir. reset either seeds a fresh page of AppSettings.pageLimit items
 * or calls load, which appends the items read from disk. save writes the list to a temporary file
 * and then copies it over the target. save and load must agree on the field order: type, name,
 * group, mode, label, code, priority, a combined score and sort key string, then one further
 * string.
 */
package com.dalleno.android.touchcontact.render;

import com.dalleno.android.touchcontact.BinaryReader;
import com.dalleno.android.touchcontact.BinaryWriter;
import com.dalleno.android.touchcontact.CacheFiles;
import com.dalleno.android.touchcontact.CodecUtil;
import com.dalleno.android.czlibrary.resolver.ProviderClient;

import java.util.Collections;
import java.util.Iterator;

class ContactItem {

    private static final byte GROUP_ONE = 1;

    private static final byte GROUP_TWO = 2;

    private static final byte TYPE_TWO = 2;

    /**
     * Position numbered from 1, set at load or reset; ContactComparator uses it as the last
     * tiebreak.
     */
    char index;

    String name = "";

    /**
     * Upper-cased at load; an item with an empty key sorts after every keyed item.
     */
    String sortKey = "";

    byte group = 0;

    byte type = 0;

    byte mode = 1;

    String label = "";

    String code = "";

    byte priority = 0;

    /**
     * Parsed from the first token of the combined string; a token that is not a valid byte becomes
     * 0.
     */
    byte score = 0;

    private static final String placeholderText = CodecUtil.xorDecode("");

    /**
     * Sorts pageEntries with DescendingComparator before writing. ContactComparator order is
     * restored at the end whether or not the write failed, so callers find the list in its usual
     * order afterwards.
     */
    static void save() {
        String compressPath = new StringBuilder().insert(0, AppSettings.baseDir).append(CodecUtil.xorDecode("")).append(ProviderClient.decode("")).toString();
        try {
            Collections.sort(ScrollEngine.pageEntries, new DescendingComparator());
            String filePath = new StringBuilder().insert(0, AppSettings.baseDir).append(CodecUtil.xorDecode("")).toString();
            BinaryWriter writer = new BinaryWriter(compressPath);
            // Writes version 2, and load takes the sort key from the combined string only when the
            // version is at least 2.
            writer.writeByte((byte) 2);
            int n = ScrollEngine.pageEntries.size();
            // The count is stored as a 16-bit char; load caps what it reads at
            // AppSettings.pageLimit.
            writer.writeChar((char) n);
            Iterator iter = ScrollEngine.pageEntries.iterator();
            while (iter.hasNext()) {
                ContactItem entry = (ContactItem) iter.next();
                writer.writeByte(entry.type);
                writer.writeString(entry.name);
                writer.writeByte(entry.group);
                writer.writeByte(entry.mode);
                String cleanLabel = entry.label.replace(ProviderClient.decode(""), "");
                writer.writeString(cleanLabel);
                String cleanCode = entry.code.replace(CodecUtil.xorDecode(""), "");
                writer.writeString(cleanCode);
                writer.writeByte(entry.priority);
                // Score and sort key are joined by a separator string into one field. Load reads
                // the first token as the score and, with the right version and setting, the second
                // token as the sort key.
                writer.writeString(entry.score + ProviderClient.decode("") + entry.sortKey);
                // Trailing string slot that load reads and discards.
                writer.writeString("");
            }
            writer.close();
            // The copy happens only after close succeeds, so a failed write never reaches the
            // target path; the temporary file is deleted either way.
            CacheFiles.copyFile(compressPath, filePath);
        } catch (Exception e) {
            Logger.log(CodecUtil.xorDecode(""), ProviderClient.decode(""));
        }
        CacheFiles.deleteRecursively(compressPath);
        Collections.sort(ScrollEngine.pageEntries, new ContactComparator());
    }

    /**
     * Appends to pageEntries without clearing it first; reset does the clearing.
     */
    private static void load(String contactFile) {
        String line;
        byte version;
        int i = 0;
        try {
            BinaryReader reader = new BinaryReader(contactFile);
            version = (byte) reader.readByteChar();
            int n = reader.readChar();
            // Caps the count at AppSettings.pageLimit, so any extra records in the file are never
            // read.
            if (n > AppSettings.pageLimit) {
                n = AppSettings.pageLimit;
            }
            for (i = 0; i < n; i++) {
                ContactItem entry = new ContactItem();
                entry.type = (byte) reader.readByteChar();
                entry.name = reader.readString();
                entry.group = (byte) reader.readByteChar();
                entry.mode = (byte) reader.readByteChar();
                entry.label = reader.readString();
                entry.code = reader.readString();
                entry.priority = (byte) reader.readByteChar();
                // Numbered from 1: the first record gets index 1.
                entry.index = (char) (i + 1);
                if (version >= 1) {
                    line = reader.readString();
                    // An empty or missing first token means no score, so the sort key falls back
                    // to the name and the score stays 0.
                    String[] tokens = line.split(CodecUtil.xorDecode(""));
                    if (tokens.length < 1 || tokens[0].length() <= 0) {
                        entry.sortKey = entry.name;
                    } else {
                        try {
                            entry.score = Byte.valueOf(tokens[0]).byteValue();
                        } catch (Exception e) {
                            entry.score = 0;
                        }
                        // Takes the second token only when SettingsStore.usingFallback is set, the
                        // file version is at least 2 and that token exists; otherwise it uses the
                        // name.
                        entry.sortKey = (!SettingsStore.usingFallback || version < 2 || tokens.length < 2) ? entry.name : tokens[1];
                    }
                } else {
                    line = reader.readString();
                    entry.sortKey = entry.name;
                }
                // Upper-casing here makes every loaded key upper case, whichever source it came
                // from.
                entry.sortKey = entry.sortKey.toUpperCase();
                line = reader.readString();
                ScrollEngine.pageEntries.add(entry);
            }
            reader.close();
            return;
        } catch (Exception e2) {
            Logger.log(contactFile + ProviderClient.decode("") + CodecUtil.xorDecode(""), ProviderClient.decode(""));
        }
        // After a read error the rest of the page is filled with empty items
        while (i < AppSettings.pageLimit) {
            ContactItem entry2 = new ContactItem();
            // i counts the records already added, so load always ends with pageLimit items. For
            // example, with pageLimit 10 and a failure on the fourth record, three read items stay
            // and seven empty ones follow, each with index 0.
            i++;
            ScrollEngine.pageEntries.add(entry2);
        }
    }

    /**
     * Clears pageEntries, then seeds the page when asked to or when the file is missing; otherwise
     * it loads the file. A seeded page has two preset items, with indexes 1 and 2, followed by
     * empty items.
     */
    static void reset(boolean seed) {
        String contactFile = new StringBuilder().insert(0, AppSettings.baseDir).append(ProviderClient.decode("")).toString();
        ScrollEngine.pageEntries.clear();
        if (seed || !CacheFiles.fileExists(contactFile)) {
            ContactItem entry = new ContactItem();
            entry.type = (byte) 1;
            entry.name = CodecUtil.xorDecode("");
            entry.group = (byte) 1;
            entry.mode = (byte) 0;
            entry.label = ProviderClient.decode("");
            entry.sortKey = entry.name;
            entry.index = (char) 1;
            ScrollEngine.pageEntries.add(entry);
            ContactItem entry2 = new ContactItem();
            entry2.type = (byte) 1;
            entry2.name = CodecUtil.xorDecode("");
            entry2.group = (byte) 1;
            entry2.mode = (byte) 0;
            entry2.label = ProviderClient.decode("");
            entry2.sortKey = entry2.name;
            entry2.index = (char) 2;
            ScrollEngine.pageEntries.add(entry2);
            // Starting at 2 counts the two preset items, so pageLimit 10 gives indexes 1 through
            // 10.
            for (int i = 2; i < AppSettings.pageLimit; i++) {
                ContactItem entry3 = new ContactItem();
                entry3.index = (char) (i + 1);
                ScrollEngine.pageEntries.add(entry3);
            }
            return;
        }
        load(contactFile);
    }
}
