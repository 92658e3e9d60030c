/*
 * Keeps dated period entries, each with three dates, a Duration, a weight, up to three Duration
 * arrays and up to three char arrays, and saves and loads a list of them in a binary file under
 * SettingsLoader.storageRoot. findOrCreate looks in ContactStore.entries for the period holding a
 * date and inserts a new one whose bounds are snapped to the day of month given by timeline.mode.
 * updateFlags scans ContactStore.sectionList to decide which of the six optional arrays an entry
 * carries, allocating 15-slot arrays or dropping them. saveAll writes a temporary file and copies
 * it to the path that loadAll reads, and loadAll reads the same record layout back, skipping data
 * it does not keep.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.Duration;
import com.dalleno.android.czlibrary.preferences.PreferencesStore;
import java.io.IOException;
import java.util.List;

class Notifier {
  private static final byte DEFAULT_KIND = (byte) 1;

  static final String lookupKey = SafeRunner.decodeString("");

  /**
   * Lower and upper bounds of the period; findOrCreate treats a date as inside when low <= date <
   * high.
   */
  public SimpleDate low = new SimpleDate();
  public SimpleDate high = new SimpleDate();
  public SimpleDate mark = new SimpleDate();
  public Duration label = new Duration();
  public double weight = 0;
  /**
   * Each group is null unless updateFlags finds a section binding that needs it, and otherwise has
   * 15 slots.
   */
  public Duration[] groupA = null;
  public Duration[] groupB = null;
  public Duration[] groupC = null;
  /**
   * Same rule as the groups, but these are fed by bindings of kind 1; each holds up to 15 chars.
   */
  public char[] nameChars = null;
  public char[] altChars = null;
  public char[] valueChars = null;

  /**
   * With init true the optional arrays are sized from the current section list; loadAll passes
   * false and calls updateFlags itself after reading the file.
   */
  public Notifier(boolean init) {
    if (init) {
      updateFlags(this);
    }
  }

  /**
   * Removes the stored file, then calls loadAll, which clears the list and returns early once the
   * file no longer exists; every exception is swallowed.
   */
  static void reload(List list) {
    try {
      String path = SettingsLoader.storageRoot + PreferencesStore.decode("") + SafeRunner.decodeString("");
      CacheFiles.deleteRecursively(path);
      loadAll(list);
    } catch (Exception e) {
      // ignore
    }
  }

  /**
   * Reads up to three length-prefixed char sequences from a block of remaining bytes and returns
   * the bytes it used, so loadAll can skip the rest. Each length char costs 2 bytes and each char
   * 2 more. A sequence is read only if it fits in remaining, and otherwise reading stops with
   * earlier arrays kept. Example: with remaining 40, a name length of 3 brings count to 8, alt
   * length 0 to 10, and a value length of 20 needs 52 > 40, so 12 is returned.
   */
  private static int readOptionalChars(BinaryReader reader, Notifier target, char remaining) throws IOException {
    int count = 0;

    // Cleared first so that a short or truncated block leaves the later arrays null.
    target.nameChars = null;
    target.altChars = null;
    target.valueChars = null;

    // Fewer than 6 bytes cannot hold the three length chars, so nothing is read.
    if (remaining < 6) return count;

    char nameLength = reader.readChar();
    count += 2;
    int required = count + (nameLength * 2);
    // Stops before reading chars that would run past the block; the length char has already been
    // read and counted.
    if (required > remaining) return count;

    if (nameLength > 0) {
      target.nameChars = new char[15];
      for (int i = 0; i < nameLength; i++) {
        // Only 15 chars are kept; any extras are still read so the reader stays aligned.
        if (i < 15) {
          target.nameChars[i] = reader.readChar();
        } else {
          reader.readChar();
        }
        count += 2;
      }
    }

    char altLength = reader.readChar();
    count += 2;
    required = count + (altLength * 2);
    if (required > remaining) return count;

    if (altLength > 0) {
      target.altChars = new char[15];
      for (int i = 0; i < altLength; i++) {
        if (i < 15) {
          target.altChars[i] = reader.readChar();
        } else {
          reader.readChar();
        }
        count += 2;
      }
    }

    char valueLength = reader.readChar();
    count += 2;
    required = count + (valueLength * 2);
    if (required > remaining) return count;

    if (valueLength > 0) {
      target.valueChars = new char[15];
      for (int i = 0; i < valueLength; i++) {
        if (i < 15) {
          target.valueChars[i] = reader.readChar();
        } else {
          reader.readChar();
        }
        count += 2;
      }
    }

    return count;
  }

  /**
   * Returns the entry in ContactStore.entries whose period holds when, or inserts a new one at the
   * scan position and sets outCreated[0] to true. The scan stops at the first entry whose high is
   * at or before when, or whose low <= when < high. On an empty list the loop does not run and the
   * new entry goes in at index 0.
   */
  static Notifier findOrCreate(Timeline timeline, SimpleDate when, boolean[] outCreated) {
    int idx;
    Notifier found = null;
    for (idx = 0; idx < ContactStore.entries.size(); idx++) {
      found = (Notifier) ContactStore.entries.get(idx);
      if (when.compareTo(found.high) >= 0
          || found.low.compareTo(when) <= 0 && when.compareTo(found.high) < 0) break;
    }

    outCreated[0] = false;
    // A new entry is needed when the scan ran off the end or stopped at an entry that ends at or
    // before when.
    if (idx >= ContactStore.entries.size() || when.compareTo(found.high) >= 0) {
      outCreated[0] = true;
      found = new Notifier(true);
      found.low.assign(when);
      adjustTo(found.low, timeline.mode);
      // If the snapped day is still below mode, the month was too short: that date becomes high
      // and low goes back two months. If when is on or after the snapped low, high is one month
      // later. Otherwise the snap moved past when, so it becomes high and low is one month
      // earlier. Example, mode 15: when Mar 20 gives Mar 15 to Apr 15, and when Mar 10 gives Feb
      // 15 to Mar 15.
      if (found.low.getDayOfMonth() < timeline.mode) {
        found.high.assign(found.low);
        found.low.assign(found.high.plusMonths(-2));
        adjustTo(found.low, timeline.mode);
      } else if (when.compareTo(found.low) >= 0) {
        found.high.assign(found.low.plusMonths(1));
        adjustTo(found.high, timeline.mode);
      } else {
        found.high.assign(found.low);
        found.low.assign(found.low.plusMonths(-1));
        adjustTo(found.low, timeline.mode);
      }
      ContactStore.entries.add(idx, found);
    }

    return found;
  }

  /**
   * For each of first, second and third that has a binding in each SectionEntry, kind 1 feeds the
   * char flags D, E and F and any other kind feeds the Duration flags A, B and C. A binding slot
   * of 1, 2 or 3 sets the matching flag through applyFlagBits. For any other slot, the flag for
   * the entry's position is set instead: first sets A or D, second B or E, third C or F.
   */
  private static void updateFlags(Notifier target) {
    boolean hasA = false;
    boolean hasB = false;
    boolean hasC = false;
    boolean hasD = false;
    boolean hasE = false;
    boolean hasF = false;

    for (SectionEntry e : (List<SectionEntry>) ContactStore.sectionList.items) {
      // first is dereferenced without a check, so every section entry must have a non-null first.
      if (e.first.binding != null) {
        if (e.first.binding.kind != 1) {
          // Flags travel through a three-element array because applyFlagBits can only return
          // whether it matched.
          boolean[] flags = new boolean[3];
          flags[0] = hasA;
          flags[1] = hasB;
          flags[2] = hasC;
          if (!applyFlagBits(e.first.binding.slot, flags)) {
            hasB = flags[1];
            hasC = flags[2];
            hasA = true;
          } else {
            hasA = flags[0];
            hasB = flags[1];
            hasC = flags[2];
          }
        } else {
          boolean[] flags = new boolean[3];
          flags[0] = hasD;
          flags[1] = hasE;
          flags[2] = hasF;
          if (!applyFlagBits(e.first.binding.slot, flags)) {
            hasE = flags[1];
            hasF = flags[2];
            hasD = true;
          } else {
            hasD = flags[0];
            hasE = flags[1];
            hasF = flags[2];
          }
        }
      }

      if (e.second != null && e.second.binding != null) {
        if (e.second.binding.kind != 1) {
          boolean[] flags = new boolean[3];
          flags[0] = hasA;
          flags[1] = hasB;
          flags[2] = hasC;
          if (!applyFlagBits(e.second.binding.slot, flags)) {
            hasA = flags[0];
            hasC = flags[2];
            hasB = true;
          } else {
            hasA = flags[0];
            hasB = flags[1];
            hasC = flags[2];
          }
        } else {
          boolean[] flags = new boolean[3];
          flags[0] = hasD;
          flags[1] = hasE;
          flags[2] = hasF;
          if (!applyFlagBits(e.second.binding.slot, flags)) {
            hasD = flags[0];
            hasF = flags[2];
            hasE = true;
          } else {
            hasD = flags[0];
            hasE = flags[1];
            hasF = flags[2];
          }
        }
      }

      if (e.third != null && e.third.binding != null) {
        if (e.third.binding.kind != 1) {
          boolean[] flags = new boolean[3];
          flags[0] = hasA;
          flags[1] = hasB;
          flags[2] = hasC;
          if (!applyFlagBits(e.third.binding.slot, flags)) {
            hasA = flags[0];
            hasB = flags[1];
            hasC = true;
          } else {
            hasA = flags[0];
            hasB = flags[1];
            hasC = flags[2];
          }
        } else {
          boolean[] flags = new boolean[3];
          flags[0] = hasD;
          flags[1] = hasE;
          flags[2] = hasF;
          if (!applyFlagBits(e.third.binding.slot, flags)) {
            hasD = flags[0];
            hasE = flags[1];
            hasF = true;
          } else {
            hasD = flags[0];
            hasE = flags[1];
            hasF = flags[2];
          }
        }
      }
    }

    // An array already present is kept so its contents survive, and a flag that is off drops its
    // array.
    if (hasA) {
      if (target.groupA == null) target.groupA = Duration.newArray(15);
    } else {
      target.groupA = null;
    }

    if (hasB) {
      if (target.groupB == null) target.groupB = Duration.newArray(15);
    } else {
      target.groupB = null;
    }

    if (hasC) {
      if (target.groupC == null) target.groupC = Duration.newArray(15);
    } else {
      target.groupC = null;
    }

    if (hasD) {
      if (target.nameChars == null) target.nameChars = new char[15];
    } else {
      target.nameChars = null;
    }

    if (hasE) {
      if (target.altChars == null) target.altChars = new char[15];
    } else {
      target.altChars = null;
    }

    if (hasF) {
      if (target.valueChars == null) target.valueChars = new char[15];
    } else {
      target.valueChars = null;
    }
  }

  /**
   * Moves date to day mode of its month by adding mode minus the current day. When the month is
   * shorter, the addition rolls into the next month and the date is pulled back to day 1 of it.
   * Example: mode 31 on Feb 10 of a non-leap year adds 21 days to reach Mar 3, then subtracts 2 to
   * reach Mar 1.
   */
  private static void adjustTo(SimpleDate date, int mode) {
    date.addDays(mode - date.getDayOfMonth());
    if (date.getDayOfMonth() < mode) {
      date.addDays((date.getDayOfMonth() - 1) * -1);
    }
  }

  /**
   * Writes the char section that readOptionalChars reads back: a size char tagged with
   * DEFAULT_KIND through CodecUtil, then each array's length and chars, or a single zero char when
   * the array is null. size counts 2 bytes per length char and 2 per char, so three 15-char arrays
   * give 3*(2+30)=96, and three null arrays give 6.
   */
  private static void writeBlock(BinaryWriter writer, Notifier entry) throws IOException {
    int size = 0;
    if (entry.nameChars != null) {
      size += 2 + entry.nameChars.length * 2;
    } else {
      size += 2;
    }
    if (entry.altChars != null) {
      size += 2 + entry.altChars.length * 2;
    } else {
      size += 2;
    }
    if (entry.valueChars != null) {
      size += 2 + entry.valueChars.length * 2;
    } else {
      size += 2;
    }

    CodecUtil.writeChar(writer, (char) size, DEFAULT_KIND);

    if (entry.nameChars != null) {
      writer.writeChar((char) entry.nameChars.length);
      for (int i = 0; i < entry.nameChars.length; i++) {
        writer.writeChar(entry.nameChars[i]);
      }
    } else {
      writer.writeChar('\0');
    }

    if (entry.altChars != null) {
      writer.writeChar((char) entry.altChars.length);
      for (int i = 0; i < entry.altChars.length; i++) {
        writer.writeChar(entry.altChars[i]);
      }
    } else {
      writer.writeChar('\0');
    }

    if (entry.valueChars != null) {
      writer.writeChar((char) entry.valueChars.length);
      for (int i = 0; i < entry.valueChars.length; i++) {
        writer.writeChar(entry.valueChars[i]);
      }
    } else {
      writer.writeChar('\0');
    }
  }

  /**
   * Writes a presence boolean, then, for a non-null group, its length as a char and each element's
   * millis; readGroup reads the same layout. Every element of a non-null group must be non-null.
   */
  private static void writeGroup(BinaryWriter writer, Duration[] group) throws IOException {
    if (group == null) {
      writer.writeBoolean(false);
      return;
    }

    writer.writeBoolean(true);
    writer.writeChar((char) group.length);
    for (int i = 0; i < group.length; i++) {
      writer.writeLong(group[i].millis);
    }
  }

  static void clearList(List list) {
    if (list == null) return;
    list.clear();
  }

  /**
   * For value 1, 2 or 3, sets holder[0], [1] or [2] to true and returns true; for any other value
   * it leaves holder as it was and returns false.
   */
  private static boolean applyFlagBits(byte value, boolean[] holder) {
    boolean a = holder[0];
    boolean b = holder[1];
    boolean c = holder[2];
    boolean applied;
    switch (value) {
      case 1:
        applied = true;
        a = true;
        break;
      case 2:
        applied = true;
        b = true;
        break;
      case 3:
        applied = true;
        c = true;
        break;
      default:
        applied = false;
        break;
    }
    holder[0] = a;
    holder[1] = b;
    holder[2] = c;
    return applied;
  }

  /**
   * Replaces the contents of list with the entries stored in the file. Returns true, with the list
   * left empty, when the memory flags are 0 or the file is missing, and true after a full read. On
   * any read failure it clears the list, shows a toast and returns false.
   */
  static boolean loadAll(List list) {
    BinaryReader reader;
    if (MemoryState.getMemoryFlags() == (byte) 0) {
      clearList(list);
      return true;
    }

    list.clear();

    String path = SettingsLoader.storageRoot + PreferencesStore.decode("") + SafeRunner.decodeString("");
    if (!CacheFiles.fileExists(path)) return true;

    try {
      byte[] markerByte = new byte[1];
      reader = new BinaryReader(path);
      char count = reader.readChar();
      // Each record holds four longs, a double, a level byte, level groups, one long, then a
      // length-prefixed char section.
      for (int i = 0; i < count; i++) {
        Notifier e = new Notifier(false);
        e.low = new SimpleDate(reader.readLong());
        e.high = new SimpleDate(reader.readLong());
        e.mark = new SimpleDate(reader.readLong());
        e.label = new Duration(reader.readLong());
        e.weight = reader.readDouble();
        char level = reader.readByteChar();
        e.groupA = readGroup(reader);
        e.groupB = readGroup(reader);
        e.groupC = readGroup(reader);
        // Only three groups are kept; any beyond the third are read and discarded. saveAll always
        // writes a level of 3.
        for (int j = 3; j < level; j++) {
          readGroup(reader);
        }
        // This long is read and dropped; saveAll writes 0 here.
        reader.readLong();
        // blockLength is the byte size of the trailing char section, and the marker comes back
        // through markerByte. Only a marker of 1 or higher is parsed, and whatever
        // readOptionalChars did not use is skipped so the next record starts at the right place.
        int blockLength = CodecUtil.readChar(reader, markerByte);
        byte marker = markerByte[0];
        if (blockLength > 0) {
          if (marker >= 1) {
            int consumed = readOptionalChars(reader, e, (char) blockLength);
            blockLength -= consumed;
          }
          CodecUtil.skipBytes(reader, blockLength);
        }
        // Applies the current section bindings: char arrays read from the file are kept where a
        // flag is on, dropped where it is off, and allocated empty where they were absent.
        updateFlags(e);
        list.add(e);
      }
      reader.close();
      return true;
    } catch (Exception e) {
      list.clear();
      ToastUtil.showToast(PreferencesStore.decode(""));
      return false;
    }
  }

  /**
   * Returns true whenever loadAll returns without throwing, whatever loadAll's own result.
   */
  static boolean tryLoad(List list, String token) {
    try {
      loadAll(list);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Reads the presence boolean and, if it is set, a count and that many longs. The group has 15
   * slots; values past the fifteenth are read and discarded, and slots past count are left as
   * Duration.newArray created them.
   */
  private static Duration[] readGroup(BinaryReader reader) throws IOException {
    Duration[] group = null;
    if (reader.readBoolean()) {
      char count = reader.readChar();
      group = Duration.newArray(15);
      for (int i = 0; i < count; i++) {
        if (i < 15) {
          group[i] = new Duration(reader.readLong());
        } else {
          reader.readLong();
        }
      }
    }
    return group;
  }

  /**
   * Writes every entry to a temporary path, copies it to the path that loadAll reads, then deletes
   * the temporary file; any failure shows a toast.
   */
  static void saveAll(List list) {
    if (list == null) return;
    try {
      String tempPath = SettingsLoader.storageRoot + SettingsLoader.storageNameB
          + SafeRunner.decodeString("");
      BinaryWriter writer = new BinaryWriter(tempPath);
      // The entry count is written as a char, so the list must hold fewer than 65536 entries.
      writer.writeChar((char) list.size());
      for (Notifier e : (List<Notifier>) list) {
        writer.writeLong(e.low.getMillis());
        writer.writeLong(e.high.getMillis());
        writer.writeLong(e.mark.getMillis());
        writer.writeLong(e.label.millis);
        writer.writeDouble(e.weight);
        // Group count, fixed at 3 to match the three writeGroup calls; loadAll reads it as level.
        writer.writeByte((byte) 3);
        writeGroup(writer, e.groupA);
        writeGroup(writer, e.groupB);
        writeGroup(writer, e.groupC);
        writer.writeLong(0L);
        writeBlock(writer, e);
      }
      writer.close();

      String finalPath = SettingsLoader.storageRoot + PreferencesStore.decode("")
          + SafeRunner.decodeString("");
      CacheFiles.copyFile(tempPath, finalPath);
      CacheFiles.deleteRecursively(tempPath);
    } catch (Exception e) {
      ToastUtil.showToast(PreferencesStore.decode(""));
    }
  }
}
