package com.dalleno.android.touchcontact;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files of a folder whose names match a pattern, where '*' stands for any run of characters
 * and '?' for one character. A null pattern matches every file.
 */
class FileFinder {

	/**
	 * @return the matching files (not folders), or null when the folder cannot be listed
	 */
	File[] findFiles(String directory, String pattern) {
		if (directory == null) return null;
		File dir = new File(directory);
		if (!dir.isDirectory()) return null;
		File[] all = dir.listFiles();
		if (all == null) return null;
		List found = new ArrayList();
		for (File file : all) {
			if (file.isFile() && (pattern == null || matches(pattern, 0, file.getName(), 0))) {
				found.add(file);
			}
		}
		return (File[]) found.toArray(new File[found.size()]);
	}

	private static boolean matches(String pattern, int p, String name, int n) {
		while (p < pattern.length()) {
			char c = pattern.charAt(p);
			if (c == '*') {
				for (int rest = n; rest <= name.length(); rest++) {
					if (matches(pattern, p + 1, name, rest)) return true;
				}
				return false;
			}
			if (n >= name.length() || (c != '?' && c != name.charAt(n))) return false;
			p++;
			n++;
		}
		return n == name.length();
	}
}
