/*
 * A FilenameFilter for FileDialog. It accepts directories, then an exact match with owner.pattern
 * when that is set, and otherwise any name matching one of owner.patterns. When neither pattern
 * field is set, every name passes.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.FuzzyCompare;

import java.io.File;
import java.io.FilenameFilter;

class ExtensionFilter implements FilenameFilter {
    final FileDialog owner;

    ExtensionFilter(final FileDialog owner) {
        this.owner = owner;
    }

    public boolean accept(final File file, final String s) {
        // The directory test resolves owner.displayName(dir path) joined to the name; when the dir
        // is null the test is skipped.
        if (file == null || !new File(owner.displayName(file.getAbsolutePath()) + s).isDirectory()) {
            if (owner.pattern != null) {
                return s.equals(owner.pattern);
            }
            if (owner.patterns == null) {
                return true;
            }
            for (int i = 0; i < owner.patterns.length; i++) {
                final String unscramble = FuzzyCompare.decodeString("");
                final String unscramble2 = SoundPlayer.unscramble((Object) "");
                // Each pattern is rewritten by swapping one decoded token for another, then split
                // on a decoded separator into a prefix and a suffix.
                final String regReplace = owner.patterns[i].replace(unscramble, unscramble2);
                final String separator = FuzzyCompare.decodeString("");
                final String[] segments = regReplace.split(separator);

                if (s.startsWith(segments[0])) {
                    // A name matches when it starts with the first segment and ends with the
                    // second. A pattern that splits into fewer than two segments never matches.
                    if (segments.length >= 2 && s.endsWith(segments[1])) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
