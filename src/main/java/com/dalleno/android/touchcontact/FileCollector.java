package com.dalleno.android.touchcontact;

import java.io.File;

/**
 * The file set CacheFiles moves, copies or deletes: the files of a folder matching a name pattern
 * (see FileFinder), held until finish().
 */
class FileCollector extends FileFinder {

	private File[] collected;

	File[] collect(String directory, String pattern) {
		collected = findFiles(directory, pattern);
		return collected;
	}

	void finish() {
		collected = null;
	}
}
