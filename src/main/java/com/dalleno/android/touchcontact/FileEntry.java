/*
 * Sorts file listing entries with directories before files, then by name using String.compareTo,
 * which is case-sensitive. The hidden flag and the File reference play no part in the ordering.
 */
package com.dalleno.android.touchcontact;

import java.io.File;

class FileEntry implements Comparable {
    String name;
    final FileDialog owner;

    boolean hidden;
    boolean isDirectory;
    File file;

    FileEntry(final FileDialog owner) {
        this.owner = owner;
    }

    public int compareEntries(final FileEntry fileEntry) {
        if (this.isDirectory == fileEntry.isDirectory) {

            return this.name.compareTo(fileEntry.name);

        }
        if (this.isDirectory) {
            return -1;
        }
        return 1;
    }

    public int compareTo(final Object o) {
        return this.compareEntries((FileEntry) o);
    }
}
