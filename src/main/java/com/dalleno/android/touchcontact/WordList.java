/*
 * Keeps a list of words read from a file under SettingsLoader.storageRoot and maps each word to a
 * numbered file. loadWordList reads a count and up to dividerChar strings, then pads with empty
 * strings to dividerChar entries. findEntry looks up a trimmed term and loads the file numbered by
 * its one-based position through loadEntry, which merges in state from the timeline's type-5
 * entry. reloadWordFiles deletes a stored path, reloads ContactStore.wordList and deletes matching
 * files. copyWordFile moves a source file and can then call unpackSafely on it.
 */
package com.dalleno.android.touchcontact;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.dalleno.android.czlibrary.text.codec.TaskHelper;

class WordList {
  static final String WORDS_PREFIX = TimeBuckets.decode("");
  static final String WORDS_SUFFIX = TaskHelper.decode("");
  /**
   * Raw list of strings; the word at position i belongs to the file numbered i + 1.
   */
  public List words;
  public WordList() {
    words = new ArrayList();

  }
  /**
   * Returns a new type-5 holder, or null when readEntry reports failure; a missing file still
   * yields the empty holder, which is then merged. For index 3 the placeholder in the file name
   * becomes "3".
   */
  public static SectionHolder loadEntry(Timeline timeline, int index) {
    SectionHolder result = new SectionHolder((byte) 5);
    String wordFile = SettingsLoader.storageRoot + TaskHelper.decode("")
        + TimeBuckets.decode("").replace(StringTable.PLACEHOLDER, String.valueOf(index));

    if (CacheFiles.fileExists(wordFile)) {
      try {
        BinaryReader reader = new BinaryReader(wordFile);
        // The file's first byte is read as the history id and passed to readEntry.
        byte historyId = (byte) reader.readByteChar();

        if (!Timeline.readEntry(reader, result, historyId)) {
          result = null;
        }
        reader.close();
      } catch (Exception e) {
        // A read exception only shows a toast and keeps the holder, so a partly filled result can
        // still be merged and returned.
        ToastUtil.showToast(TaskHelper.decode(""));
      }
    }
    // The holder's buffer, section and entry are each merged with those of the timeline's own
    // type-5 entry when one exists.
    if (result != null) {
      SectionHolder history2 = Timeline.findEntryByType(timeline, (byte) 5);

      if (history2 != null) {
        result.contactBuffer = Timeline.mergeState(result.contactBuffer, history2.contactBuffer, false, true);
        result.section = (ExtendedState) Timeline.mergeState(result.section, history2.section, false, true);
        result.entry = (FlagCopy) Timeline.mergeState(result.entry, history2.entry, false, true);
      }
    }
    return result;
  }
  /**
   * Returns null for a null list, a blank term or a term that is not in the list; otherwise it
   * loads the matching numbered file.
   */
  public static SectionHolder findEntry(Timeline timeline, WordList wordList, String searchTerm) {
    searchTerm = searchTerm.trim();
    if ((wordList == null) || (searchTerm == null) || (searchTerm.length() <= 0)) {
      return null;
    }

    int index = 0;
    for (int i = 0; i < wordList.words.size(); i++) {
      String listEntry = (String) wordList.words.get(i);

      if (listEntry.equals(searchTerm)) {
        // The index is one-based so that 0 can mean no match; a word at position 0 loads file 1.
        index = i + 1;
        break;
      }
    }
    if (index <= 0) {
      return null;
    }
    return loadEntry(timeline, index);
  }
  /**
   * Returns null with loadResult[0] true when the feature is off (memory flags 0 or dividerChar
   * 0), when the timeline has no type-5 entry, or when the file is missing. It returns null with
   * false only when reading throws.
   */
  static WordList loadWordList(Timeline timeline, boolean[] loadResult) {
    if ((MemoryState.getMemoryFlags() == 0) || (SettingsLoader.dividerChar <= '\0')) {
      loadResult[0] = true;
      return null;
    }
    if (Timeline.findEntryByType(timeline, (byte) 5) == null) {
      loadResult[0] = true;
      return null;
    }

    WordList wordList = new WordList();
    String wordFile = SettingsLoader.storageRoot + TimeBuckets.decode("") + TaskHelper.decode("");
    int wordCount = 0;

    if (CacheFiles.fileExists(wordFile)) {
      try {
        BinaryReader reader = new BinaryReader(wordFile);
        // The leading byte is skipped, and the next char gives the stored word count.
        reader.readByteChar();
        wordCount = reader.readChar();
        // The count is capped at dividerChar; a file claiming 50 words with dividerChar 20 reads
        // only 20.
        if (wordCount > SettingsLoader.dividerChar) {
          wordCount = SettingsLoader.dividerChar;
        }
        for (int i = 0; i < wordCount; i++) {
          wordList.words.add(reader.readString());
        }
        reader.close();
      } catch (Exception e) {
        ToastUtil.showToast(TimeBuckets.decode(""));
        loadResult[0] = false;
        return null;
      }
    }
    // Pad the list with empty entries up to the configured size.
    for (int i = wordCount; i < SettingsLoader.dividerChar; i++) {
      wordList.words.add("");
    }
    loadResult[0] = true;
    return wordList;
  }
  /**
   * The success flag from loadWordList is not checked. When findFiles returns null, nothing
   * further is deleted.
   */
  static void reloadWordFiles() {
    CacheFiles.deleteRecursively(SettingsLoader.storageRoot + TaskHelper.decode("") + TimeBuckets.decode(""));
    boolean[] success = { true };

    ContactStore.wordList = loadWordList(ContactStore.timeline, success);

    FileFinder fileSearch = new FileFinder();
    String pattern = TaskHelper.decode("").replace(StringTable.PLACEHOLDER, TimeBuckets.decode(""));
    File[] matches = fileSearch.findFiles(SettingsLoader.storageRoot + TaskHelper.decode(""), pattern);

    if (matches == null) {
      return;
    }
    for (File file : matches) {
      CacheFiles.deleteFile(file);
    }
  }
  /**
   * Returns true even when loadWordList reports a read failure in loadResult; only an exception
   * thrown here gives false.
   */
  static boolean tryReloadWordList() {
    try {
      boolean[] loadResult = { true };

      ContactStore.wordList = loadWordList(ContactStore.timeline, loadResult);
      return true;
    } catch (Exception e) {
      return false;
    }
  }
  /**
   * Returns false when moveEntry fails or anything throws. unpackSafely runs on the source only
   * after a successful move, and only when removeSource is set.
   */
  static boolean copyWordFile(String folder, String newName, boolean removeSource) {
    try {
      String sourcePath = folder + TaskHelper.decode("").replace(StringTable.PLACEHOLDER, TimeBuckets.decode(""));

      if (!CacheFiles.moveEntry(sourcePath, newName, false)) {
        return false;
      }
      if (removeSource) {
        CacheFiles.unpackSafely(sourcePath);
      }
      return true;
    } catch (Exception e) {
      return false;
    }
  }
}
