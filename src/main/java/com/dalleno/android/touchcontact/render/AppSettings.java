/*
 * Keeps the app's settings as static state: a 210-slot flags byte array and a 210-slot values
 * string array, addressed by fixed slot numbers, plus bounded scalar fields. initStorage allocates
 * the arrays, builds paths under the app files directory and calls loadConfig, which reads the
 * main settings file, calls loadAll for a second file of slot strings and, when BoardScreen.mode
 * is 4, calls loadSettings for a state file. Saving runs the same formats the other way:
 * recordSound writes the main file (or writeState in mode 4) and then saveConfig, each writing to
 * one path, copying to another and deleting the first. Groups of flags travel as single ints,
 * packed by applyBit/applyBitB and unpacked by setFlagInverted/setFlagFromBits, so each bit needs
 * the same number and sense on both sides, and every reader must consume fields in exactly the
 * writer's order.
 */
package com.dalleno.android.touchcontact.render;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;

import com.dalleno.android.czlibrary.text.format.codec.LibraryStringDecoder;
import com.dalleno.android.touchcontact.AccountLabels;
import com.dalleno.android.touchcontact.BinaryReader;
import com.dalleno.android.touchcontact.SettingsLoader;
import com.dalleno.android.touchcontact.SimpleDate;
import com.dalleno.android.touchcontact.ContactSyncHelper;
import com.dalleno.android.touchcontact.PlatformInfo;
import com.dalleno.android.touchcontact.BinaryWriter;
import com.dalleno.android.touchcontact.CacheFiles;
import com.dalleno.android.touchcontact.ContactConstants;
import com.dalleno.android.touchcontact.Keys2;
import com.dalleno.android.touchcontact.strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

class AppSettings {
    /**
     * Read by loadConfig with default 0 and range [0, 2); resetAll sets it back to 0.
     */
    static byte modeFlag;
    static char savedChar;
    /**
     * Read by loadConfig with default 0 and range [0, 4).
     */
    static byte levelC;
    /**
     * Set by initStorage as baseDir plus a decoded suffix; backupDir is derived from it.
     */
    static String cachePath;
    /**
     * Read from the state file by loadSettings with default 0 and range [0, 7), and written back
     * by writeState.
     */
    static byte recordLevel;
    /**
     * Loaded by loadEntry key 157 together with secondaryText; the stored marker string turns back
     * into null.
     */
    static String primaryText;
    /**
     * Stored as an int: loadConfig accepts [0, 201) with default 50, so resetAll's '2' (char code
     * 50) is the same default.
     */
    static char stepChar;
    /**
     * Same number as the qualityLevel fallback that loadConfig and resetAll use as a literal.
     */
    static final int defaultQualityLevel = 2;
    static char savedCharAlt;
    /**
     * Matches pageLimit's read range in loadConfig, whose exclusive upper bound 101 makes 100 the
     * largest accepted value.
     */
    static final int maxPageLimit = 100;
    static byte stateFlag;
    static byte phaseFlag;
    static final char defaultCheckValue = '\u00a7';
    static byte qualityLevel;
    static DecimalFormat numberFormat;
    /**
     * Set by recordSound when the sound test thread is still running after its 3000 ms join.
     */
    static boolean recordTimedOut;
    static byte selectorL;
    static String secondaryText;
    public static char pageLimit;
    static final int defaultStep = 50;
    /**
     * Snapshot of values[143] taken after a load or save when soundType is 7; recordSound compares
     * against it to decide whether to retest the sound.
     */
    private static String lastSoundName;
    static String configBackupPath;
    /**
     * Default for both pageSize and pageLimit when the stored value is missing or out of range.
     */
    private static final int threshold = 30;
    /**
     * Read by loadConfig with default 0 and range [0, 201).
     */
    public static char lineWidth;
    static final int versionCode = 1;
    static final int maxStep = 200;
    /**
     * 'P' is char code 80, the lowest checkValue loadConfig accepts.
     */
    static final char minCheckValue = 'P';
    static final int maxLineWidth = 200;
    /**
     * 0 or 1 comes from detectJapanese; 2 means a language file path is stored in values[194].
     * languageCode holds the value last applied, and a difference between the two makes the code
     * reload SettingsStore.
     */
    static byte languageFlag;
    /**
     * Used as pageSize's exclusive upper bound (so 49 is the largest stored pageSize) and as
     * stepChar's default.
     */
    private static final int statusMargin = 50;
    /**
     * String half of the slot store; slot numbers are shared with flags, and setSlot puts a flag
     * at key with its strings at key + 1 onward.
     */
    static String[] values;
    private static final byte timeoutSeconds = 5;
    static byte pageMode;
    static String baseDir;
    /**
     * Rebuilt on each loadConfig from the system date pattern, possibly with a suffix appended
     * depending on flags[29].
     */
    static SimpleDateFormat dateFormat;
    /**
     * Copy of flags[209] that loadConfig forces to 0 when SettingsLoader reports too little
     * memory, leaving flags[209] itself unchanged so the stored choice survives.
     */
    static byte ringMode;
    static byte sizeD;
    static byte statusE;
    static byte iteration;
    private static final int maxCharCode = 30;
    private static final byte maxAttempts = 2;
    /**
     * Read by loadConfig with default 30 and range [1, 50).
     */
    static int pageSize;
    static byte displayMode;
    /**
     * Loaded by loadEntry key 155 from a long in its own file; null when that file is missing or
     * unreadable.
     */
    static SimpleDate lastTimestamp;
    /**
     * Read by loadConfig with default 167 and range [80, 501), i.e. between minCheckValue and
     * maxCheckValue inclusive.
     */
    static char checkValue;
    /**
     * Fallback for values[34] when the stored directory is missing or not readable and writable.
     */
    static String backupDir;
    static byte levelL;
    /**
     * Bucketed API level from detectSdk, 0 to 5; values of 2 or less make displayMode default to 2
     * instead of 3.
     */
    static byte sdkLevel;
    private static final int offsetN = 0;
    /**
     * Value of soundType at the last load or save; recordSound retests the sound only when
     * soundType has changed since then.
     */
    private static byte lastSoundType;
    static final int appProperties = 0;
    private static final byte retryCount = 3;
    static final char maxCheckValue = '\u01f4';
    private static final byte maxRetries = 3;
    private static final byte repeatCount = 4;
    /**
     * Stored in the loadAll file with range [0, 8); 7 means a custom sound named in values[143],
     * lower values index SettingsStore.textArray4.
     */
    static byte soundType;
    /**
     * Language last applied to SettingsStore; recordSound and resetAll compare languageFlag
     * against it to decide whether to reload strings and reset per-language slots.
     */
    static byte languageCode;
    /**
     * SettingsStore.currentLanguage captured when the language was applied; recordSound compares
     * it to spot a changed language file under languageFlag 2.
     */
    static String languageTag;
    static String storageRoot;
    /**
     * Read by loadConfig with default 3 and range [3, 127).
     */
    public static byte volumeLevel;
    /**
     * Byte half of the slot store, allocated with 210 entries by initStorage; 209 is the highest
     * index the code touches.
     */
    static byte[] flags;
    private static final char separatorChar = '\u00a7';
    private static final byte configVersion = 5;
    static final int languageIndex = 0;

    static final String constantText1 = StringDecoder.decode("");
    static final String constantText2 = LibraryStringDecoder.decode("");
    static final String constantText3 = StringDecoder.decode("");
    private static final String constantText4 = LibraryStringDecoder.decode("");
    static final String constantText5 = StringDecoder.decode("");
    static final String constantText6 = LibraryStringDecoder.decode("");
    static final String constantText7 = StringDecoder.decode("");
    static final String constantText8 = LibraryStringDecoder.decode("");
    static final String constantText9 = StringDecoder.decode("");
    static final String constantText10 = LibraryStringDecoder.decode("");
    static final String constantText11 = StringDecoder.decode("");
    static final String constantText12 = LibraryStringDecoder.decode("");
    static final String constantText13 = StringDecoder.decode("");
    static final String constantText14 = LibraryStringDecoder.decode("");
    static final String constantText15 = StringDecoder.decode("");
    static final String constantText16 = LibraryStringDecoder.decode("");
    static final String constantText17 = StringDecoder.decode("");
    static final String constantText18 = LibraryStringDecoder.decode("");
    static final String constantText19 = StringDecoder.decode("");
    static final String constantText20 = LibraryStringDecoder.decode("");
    static final String constantText21 = StringDecoder.decode("");
    static final String constantText22 = LibraryStringDecoder.decode("");
    static final String constantText23 = StringDecoder.decode("");
    static final String constantText24 = LibraryStringDecoder.decode("");
    static final String constantText25 = StringDecoder.decode("");
    static final String constantText26 = LibraryStringDecoder.decode("");
    static final String constantText27 = StringDecoder.decode("");
    static final String constantText28 = LibraryStringDecoder.decode("");
    private static final String constantText29 = StringDecoder.decode("");
    private static final String constantText30 = LibraryStringDecoder.decode("");
    static final String constantText31 = StringDecoder.decode("");
    private static final String constantText32 = LibraryStringDecoder.decode("");
    private static final String constantText33 = StringDecoder.decode("");
    private static final String constantText34 = LibraryStringDecoder.decode("");
    static final String constantText35 = StringDecoder.decode("");
    private static final String constantText36 = LibraryStringDecoder.decode("");
    static final String constantText37 = StringDecoder.decode("");
    static final String constantText38 = LibraryStringDecoder.decode("");
    private static final String constantText39 = StringDecoder.decode("");
    static final String constantText40 = LibraryStringDecoder.decode("");
    static final String emptyText = "";
    static final String constantText41 = StringDecoder.decode("");
    /**
     * Built by concatenating decoded pieces around Keys2.FIRST_KEY; it is the default string for
     * most slots filled by applyDefaults and loadAll.
     */
    static final String defaultEntry = LibraryStringDecoder.decode("") + Keys2.FIRST_KEY + StringDecoder.decode("")
            + LibraryStringDecoder.decode("") + StringDecoder.decode("") + LibraryStringDecoder.decode("")
            + StringDecoder.decode("");
    static final String alternateEntry = LibraryStringDecoder.decode("") + Keys2.SECOND_KEY + StringDecoder.decode("")
            + LibraryStringDecoder.decode("") + StringDecoder.decode("") + LibraryStringDecoder.decode("")
            + StringDecoder.decode("");
    static final String secondaryEntry = LibraryStringDecoder.decode("") + Keys2.FIRST_KEY + StringDecoder.decode("")
            + LibraryStringDecoder.decode("") + StringDecoder.decode("") + LibraryStringDecoder.decode("")
            + StringDecoder.decode("");
    static final String pairedEntry = LibraryStringDecoder.decode("") + Keys2.FIRST_KEY + StringDecoder.decode("")
            + LibraryStringDecoder.decode("") + StringDecoder.decode("") + LibraryStringDecoder.decode("")
            + StringDecoder.decode("");
    /**
     * Same String instance as defaultEntry, used as slot 123's default.
     */
    static final String sharedEntry = defaultEntry;
    static final String extendedEntry = LibraryStringDecoder.decode("") + Keys2.FIRST_KEY + StringDecoder.decode("")
            + LibraryStringDecoder.decode("") + StringDecoder.decode("") + LibraryStringDecoder.decode("")
            + StringDecoder.decode("") + LibraryStringDecoder.decode("") + StringDecoder.decode("");
    static String defaultSoundTitle = LibraryStringDecoder.decode("");
    static String defaultSoundPath = StringDecoder.decode("");
    /**
     * Set by detectSdk from PlatformInfo; it is the default soundType and the value fixFlags
     * restores when flags[136] is 0.
     */
    static byte platformCode = 0;
    static String defaultFormat = LibraryStringDecoder.decode("");
    /**
     * Fallback text for values[48]; initStorage rebuilds it from SettingsLoader.minLimitB, and
     * recordSound writes 96 and 96 whenever values[48] does not parse.
     */
    static String versionTag = StringDecoder.decode("");

    /**
     * Has no body; applyDefaults calls it instead of clearing flags[135] when its argument is
     * false.
     */
    private static void clearUnused() {
    }

    /**
     * Must run before any other load or save, because every method here indexes flags and values
     * and builds file names from baseDir. The return value is always true.
     */
    static boolean initStorage() {
        // 210 entries cover every slot number used here, the highest being 209.
        flags = new byte[210];
        values = new String[210];
        // Two int values of SettingsLoader.minLimitB joined by a decoded separator, in the same
        // width-separator-height shape that readSizeString produces.
        versionTag = (int) SettingsLoader.minLimitB + StringDecoder.decode("")
                + (int) SettingsLoader.minLimitB;

        // Requires BoardScreen's app context to be available; every file path below hangs off this
        // directory.
        baseDir = CacheFiles.getFilesPath(BoardScreen.getAppContext());
        storageRoot = Environment.getExternalStorageDirectory().getPath() + LibraryStringDecoder.decode("");
        cachePath = baseDir + StringDecoder.decode("");
        backupDir = cachePath + LibraryStringDecoder.decode("");
        configBackupPath = storageRoot + StringDecoder.decode("") + LibraryStringDecoder.decode("");
        // Called last because loadConfig opens files under the paths just assigned.
        loadConfig();
        return true;
    }

    /**
     * Reads the state file used in mode 4, in the order writeState writes it: a flag int,
     * recordLevel, the account strings for slots 4 and 3, statusE, slots 162 and 163, a marker
     * byte, iteration, sizeD. With no file the reader stays null and every helper returns its
     * default, so the method still fills all fields.
     */
    static void loadSettings() {
        String str = baseDir + StringDecoder.decode("") + LibraryStringDecoder.decode("");
        boolean tmpBool = CacheFiles.fileExists(str);
        BinaryReader reader = null;
        // A failed open leaves reader null, which is handled exactly like a missing file.
        if(tmpBool) {
            try {
                reader = new BinaryReader(str);
            } catch(Exception e) {

            }
        }

        try {
            int[] bits = {0};
            // One int carries ten flags. Example: a zero int (no file) sets 149, 159 and 195 to 1
            // through the inverted rule and the other seven to 0.
            bits[0] = readIntOrZero(reader);
            setFlagFromBits((short) 148, bits, 1);
            setFlagInverted((short) 149, bits, 2);
            setFlagFromBits((short) 150, bits, 8);
            setFlagFromBits((short) 152, bits, 4);
            setFlagFromBits((short) 153, bits, 16);
            setFlagInverted((short) 159, bits, 32);
            setFlagFromBits((short) 160, bits, 64);
            setFlagInverted((short) 195, bits, 128);
            setFlagFromBits((short) 201, bits, 256);
            setFlagFromBits((short) 204, bits, 512);

            // Argument order is default, exclusive max, min: any byte outside [0, 7) becomes 0.
            recordLevel = readByteInRange(reader, (byte) 0, (byte) 7, (byte) 0);
            // Slot 4 is read before slot 3, matching writeState's order.
            readEntry(reader, (short) 4);
            readEntry(reader, (short) 3);
            statusE = readByteInRange(reader, (byte) 0, (byte) 3, (byte) 0);
            // One-element arrays act as holders for ContactSyncHelper.resolveAccount; the result
            // is read back from index 0 of the third holder after the call.
            String[] tmpStr = {values[4]};
            String[] tmpStr2 = {values[3]};
            String[] tmpStr3 = {""};
            // When slot 3 equals ContactConstants.text (ignoring case) the account is not resolved
            // at all; either that or a failed resolve clears flag 148 and the account slots, so no
            // stale name is shown in slot 156.
            if(!tmpStr2[0].equalsIgnoreCase(ContactConstants.text)
                    && ContactSyncHelper.resolveAccount(tmpStr, tmpStr2, tmpStr3, false)) {
                values[156] = tmpStr3[0] + StringDecoder.decode("") + tmpStr[0];
            } else {
                flags[148] = 0;
                values[156] = "";
                values[4] = "";
                values[3] = "";
            }

            // The second account uses slots 162 and 163 and its display text goes to slot 161;
            // here a failed resolve clears only those slots and leaves flag 160 as read.
            readEntry(reader, (short) 162);
            readEntry(reader, (short) 163);
            String[] tmpStr4 = {values[162]};
            String[] tmpStr5 = {values[163]};
            String[] tmpStr6 = {""};
            if(ContactSyncHelper.resolveAccount(tmpStr4, tmpStr5, tmpStr6, false)) {
                values[161] = tmpStr6[0] + LibraryStringDecoder.decode("") + tmpStr4[0];
            } else {
                values[161] = "";
                values[162] = "";
                values[163] = "";
            }

            // A marker byte of at least 1 means iteration and sizeD follow; writeState always
            // writes 1. Without it they get 2 and 8; with it iteration defaults to 2 and sizeD to
            // 8, both within [0, 10).
            if(readByteInRange(reader, (byte) 0, (byte) 127, (byte) 0) >= 1) {
                iteration = readByteInRange(reader, (byte) 2, (byte) 10, (byte) 0);
                sizeD = readByteInRange(reader, (byte) 8, (byte) 10, (byte) 0);
            } else {
                iteration = 2;
                sizeD = 8;
            }

            // The timestamp lives in a separate file, so it loads even when this file is absent.
            loadEntry((short) 155);
        } catch(Exception e) {
            resetDefaults();
        } finally {
            // The reader is closed on every path; close failures are ignored.
            if(reader != null) {
                try {
                    reader.close();
                } catch(Exception e) {
                }
            }
        }
    }

    /**
     * Maps Build.VERSION.SDK_INT to a small bucket: 7→1, 8→2, 9–10→3, 11–13→4, 14 and up→5,
     * anything below 7→0. Example: SDK 21 gives 5, SDK 12 gives 4.
     */
    private static void detectSdk() {
        int sdkInt = Build.VERSION.SDK_INT;
        byte flag;
        if (sdkInt == 7) {
            flag = 1;
        } else if (sdkInt == 8) {
            flag = 2;
        } else if (9 <= sdkInt && sdkInt <= 10) {
            flag = 3;
        } else if (sdkInt >= 11) {
            if (sdkInt >= 14) {
                flag = 5;
            } else {
                flag = 4;
            };
        } else {
            flag = 0;
        }

        sdkLevel = flag;
        // Refreshed on each call, so soundType defaults follow the device detected at that moment.
        platformCode = PlatformInfo.detectPlatform();
    }

    /**
     * After this, any method that touches flags, values or the paths throws NullPointerException
     * until initStorage runs again.
     */
    static void clearCache() {
        flags = null;
        values = null;
        baseDir = null;
        storageRoot = null;

        cachePath = null;
        backupDir = null;
        configBackupPath = null;
    }

    /**
     * Compares display names, not language codes: the default locale's language name is checked,
     * ignoring case, against the names of Locale.JAPAN and Locale.JAPANESE as shown in the default
     * locale. Returns 1 on a match and 0 otherwise.
     */
    static byte detectJapanese() {
        Locale current = Locale.getDefault();
        String currDisp = current.getDisplayLanguage();
        String locDisp = Locale.JAPAN.getDisplayLanguage();
        String jDisp = Locale.JAPANESE.getDisplayLanguage();

        if(currDisp.equalsIgnoreCase(locDisp) || currDisp.equalsIgnoreCase(jDisp)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns mode as the fallback; a byte is accepted only when min <= value < max. Example: mode
     * 2, max 10, min 0 with a stored 12 returns 2. A null reader or a failed read also yields
     * mode.
     */
    static byte readByteInRange(BinaryReader reader, byte mode, byte max, byte min) {
        byte localb = mode;
        if(reader == null)
            return localb;

        try {
            char localc = reader.readByteChar();
            if(localc >= min && localc < max)
                localb = (byte) localc;
        } catch(Exception e) {
        }

        return localb;
    }

    /**
     * Case-insensitive substring test for a decoded marker; null input gives 0. Its result chooses
     * the currency pattern and the sense of flags 12, 14 and 175.
     */
    static byte containsText(String str) {
        if(str != null) {
            if(str.toUpperCase().indexOf(StringDecoder.decode("").toUpperCase()) >= 0)
                return 1;
        }
        return 0;
    }

    /**
     * Builds the second flag int of the loadAll file; readFlagsInto undoes it with the same bits
     * and senses. Example: flags[166] = 1 and flags[147] = 0 with the rest 0 gives 1 | 2 = 3,
     * because flag 147 uses the inverted rule.
     */
    static int packFlags() {
        int[]  localb = {0};
        applyBitB(localb , flags[166], 1);
        applyBit(localb , flags[147], 2);

        // The five bits from 4 to 64 are only packed when flags[54] is 1; otherwise they stay 0
        // and readFlagsInto clears those flags on reload.
        if(flags[54] == 1) {
            applyBitB(localb , flags[91], 4);
            applyBitB(localb , flags[96], 8);
            applyBitB(localb , flags[101], 16);
            applyBitB(localb , flags[106], 32);
            applyBitB(localb , flags[111], 64);
        }
        applyBitB(localb , flags[179], 256);
        applyBitB(localb , flags[186], 128);
        applyBitB(localb , flags[197], 512);

        return localb[0];
    }

    /**
     * A null reader or a failed read gives 0, which every caller then unpacks as "all bits clear".
     */
    private static int readIntOrZero(BinaryReader reader) {
        if(reader == null)
            return 0;

        try {
            return reader.readInt();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same rule as readByteInRange but for ints: mode is returned unless min <= value < max.
     * Example: checkValue read as 600 with range [80, 501) falls back to 167.
     */
    private static int readIntInRange(BinaryReader reader, int mode , int max, int min) {
        if(reader == null)
            return mode;

        int num = mode;
        try {
            int tmpnum = reader.readInt();
            if(tmpnum >= min && tmpnum < max) {
                num = tmpnum;
            }
        } catch(Exception e) {
        }

        return num;
    }

    /**
     * When containsText matches the current language the stored defaultFormat is used; otherwise
     * the default locale's currency pattern is taken from its DecimalFormat.
     */
    static String currencyPattern() {
        if(containsText(SettingsStore.currentLanguage) == 1)
            return defaultFormat;
        else {
            NumberFormat fmt = NumberFormat.getCurrencyInstance();
            DecimalFormat decimalFmt = (DecimalFormat) fmt;
            String pattern = decimalFmt.toPattern();
            return pattern;
        }
    }

    /**
     * Rebuilds values[48] from the two ints recordSound writes; each must lie in [10, 32767) or
     * becomes 96. Example: stored 5 and 120 give "96", separator, "120".
     */
    private static String readSizeString(BinaryReader reader) {
        int mode1 = readIntInRange(reader, 96, 32767, 10);
        int mode2 = readIntInRange(reader, 96, 32767, 10);
        return mode1 + StringDecoder.decode("") + mode2;
    }

    /**
     * Resets the fields held in the state file; loadSettings calls it after a read failure and
     * resetAll calls it in mode 4.
     */
    private static void resetDefaults() {
        flags[148] = 0;
        flags[149] = 1;
        flags[159] = 1;
        flags[150] = 0;
        flags[152] = 0;
        flags[153] = 0;
        flags[160] = 0;
        flags[195] = 0;
        recordLevel = 0;
        values[4] = "";
        values[3] = "";
        statusE = 0;
        values[162] = "";
        values[163] = "";
        flags[201] = 0;
        flags[204] = 0;
        iteration = 0;
        sizeD = 0;
        // Cleared so that the timestamp counts as unknown until loadEntry 155 reads it again.
        lastTimestamp = null;
    }

    /**
     * With a null reader the slot becomes the empty string.
     */
    private static void readEntry(BinaryReader reader, short slot) throws IOException {
        readEntryOrDefault(reader, slot, "");
    }

    /**
     * The reader is either null (no file) or positioned at this slot's string; a failing
     * readString propagates to the caller's catch.
     */
    private static void readEntryOrDefault(BinaryReader reader, short slot, String mode) throws IOException {
        if(reader == null) {
            values[slot] = mode;
        } else {
            values[slot] = reader.readString();
        }
    }

    /**
     * Each key has its own small file under baseDir. Keys 10, 24 and 155 leave the switch with
     * break inside the try after a successful read; a missing file or an exception falls through
     * to the fallback assignment after the try. Key 157 has no fallback and, when its file is
     * absent, may create it.
     */
    private static void loadEntry(short key) {
        String str = null;
        BinaryReader reader = null;
        switch(key) {
            case 10 :
                str = baseDir + LibraryStringDecoder.decode("") + StringDecoder.decode("");
                try {
                    if(CacheFiles.fileExists(str)) {
                        reader = new BinaryReader(str);
                        int num = reader.readInt();
                        reader.close();
                        savedChar = (char) num;
                        break;
                    }
                } catch(Exception e) {
                    Logger.log(str + LibraryStringDecoder.decode(""));
                    if(reader != null) {
                        try {
                            reader.close();
                        } catch(Exception e1) {
                        }
                    }
                }
                // Reached when the file is missing or reading failed.
                savedChar = '\uffff';
                break;
            case 24 :
                str = baseDir + StringDecoder.decode("") + LibraryStringDecoder.decode("");
                try {
                    if(CacheFiles.fileExists(str)) {
                        reader = new BinaryReader(str);
                        int num = reader.readInt();
                        reader.close();
                        // Same pattern as key 10, for the second saved char.
                        savedCharAlt = (char) num;
                        break;
                    }
                } catch(Exception e) {
                    Logger.log(str + StringDecoder.decode(""));
                    if(reader != null) {
                        try {
                            reader.close();
                        } catch(Exception e1) {
                        }
                    }
                }
                savedCharAlt = '\uffff';
                break;
            case 155 :
                str = baseDir + LibraryStringDecoder.decode("") + StringDecoder.decode("");
                reader = null;
                try {
                    if(CacheFiles.fileExists(str)) {
                        reader = new BinaryReader(str);
                        long mode1 = reader.readLong();
                        reader.close();
                        // The long is passed to SimpleDate as read.
                        lastTimestamp = new SimpleDate(mode1);
                        break;
                    }
                } catch(Exception e) {
                    Logger.log(str + LibraryStringDecoder.decode(""));
                    if(reader != null) {
                        try {
                            reader.close();
                        } catch(Exception e1) {
                        }
                    }
                }
                // Reached when the file is missing or unreadable, so the timestamp counts as
                // unknown.
                lastTimestamp = null;
                break;
            case 157 :
                str = baseDir + StringDecoder.decode("") + LibraryStringDecoder.decode("");
                reader = null;
                try {
                    if(CacheFiles.fileExists(str)) {
                        BinaryReader fileReader = new BinaryReader(str);
                        // kept only while reading, so a failed read or close gets one more close
                        reader = fileReader;
                        primaryText = fileReader.readString();
                        secondaryText = fileReader.readString();
                        fileReader.close();
                        reader = null;
                        // A stored string equal to the decoded marker turns back into null;
                        // saveEntry writes a decoded marker in place of null because the writer
                        // takes a String.
                        if(primaryText.equals(StringDecoder.decode("")))
                            primaryText = null;
                        if(secondaryText.equals(LibraryStringDecoder.decode("")))
                            secondaryText = null;
                    } else {
                        // With no file, the current texts are persisted only when
                        // ContactSyncHelper.insertAccountRecord returns true.
                        if(ContactSyncHelper.insertAccountRecord()) {
                            saveEntry((short) 157, primaryText, secondaryText);
                        }
                    }
                } catch(Exception e) {
                    Logger.log(str + StringDecoder.decode(""));
                    if(reader != null) {
                        try {
                            reader.close();
                        } catch(Exception e1) {
                        }
                    }
                }
                break;
        }
    }

    /**
     * Slot layout: the flag sits at key and its string at key + 1. Example: setSlot(35, ...) fills
     * flags[35] and values[36], the first string loadAll reads.
     */
    private static void setSlot(short key, byte flag, String value) {
        flags[key] = flag;
        values[key + 1] = value;
    }

    /**
     * Fills flags[key] and the two strings at key + 1 and key + 2, e.g. 118 → values[119] and
     * values[120].
     */
    private static void setSlotPair(short key, byte flag, String value1, String value2) {
        flags[key] = flag;
        values[key + 1] = value1;
        values[key + 2] = value2;
    }

    /**
     * Fills flags[key] and strings key + 1 to key + 3, e.g. 91 → values[92] to values[94].
     */
    private static void setSlotTriple(short key, byte flag, String value1, String value2, String value3) {
        flags[key] = flag;
        values[key + 1] = value1;
        values[key + 2] = value2;
        values[key + 3] = value3;
    }

    /**
     * Writes the int to the key's file and updates the field only after the write and close
     * succeed; keys other than 10 and 24 are ignored.
     */
    private static void writeChar(short key, int space) {
        String str;
        BinaryWriter writer;
        switch(key) {
            case 10 :
                writer = null;
                try {
                        str = baseDir + LibraryStringDecoder.decode("") + StringDecoder.decode("");
                        writer = new BinaryWriter(str);
                        writer.writeInt(space);
                        writer.close();
                        savedChar = (char) space;
                } catch(Exception e) {
                    Logger.log(LibraryStringDecoder.decode(""));
                    if(writer != null) {
                        try {
                            writer.close();
                        } catch(Exception e1) {
                        }
                    }
                }
                break;
            case 24 :
                writer = null;
                try {
                    str = baseDir + StringDecoder.decode("") + LibraryStringDecoder.decode("");
                    writer = new BinaryWriter(str);
                    writer.writeInt(space);
                    writer.close();
                    savedCharAlt = (char) space;
                } catch(Exception e) {
                    Logger.log(StringDecoder.decode(""));
                    if(writer != null) {
                        try {
                            writer.close();
                        } catch(Exception e1) {
                        }
                    }
                }
                break;
        }
    }

    /**
     * Only key 157 is handled; any other key does nothing.
     */
    static void saveEntry(short key, String value1, String value2) {
        String str;
        BinaryWriter writer;
        switch(key) {
            case 157 :
                writer = null;
                str = baseDir + LibraryStringDecoder.decode("") + StringDecoder.decode("");
                try {
                    writer = new BinaryWriter(str);
                    // null cannot be written as a string, so each null is stored as a decoded
                    // marker that loadEntry maps back to null.
                    if(value1 == null) {
                        writer.writeString(LibraryStringDecoder.decode(""));
                        } else {
                            writer.writeString(value1);
                        }
                        if(value2 == null) {
                            writer.writeString(StringDecoder.decode(""));
                        } else {
                            writer.writeString(value2);
                        }
                        writer.close();
                } catch(Exception e) {
                    Logger.log(LibraryStringDecoder.decode(""));
                    if(writer != null) {
                        try {
                            writer.close();
                        } catch(Exception e1) {
                        }
                    }
                }
                break;
        }
    }

    // flag is 1 when the bit is clear
    private static void setFlagInverted(short key, int[] valuesInt, int bit) {
        if((valuesInt[0] & bit) == 0) {
            flags[key] = 1;
        } else {
            flags[key] = 0;
        }
    }

    /**
     * Restores factory defaults for the main settings. In mode 4 the state fields are reset first
     * and, unless state is true, nothing else changes. The language is then re-detected and, if it
     * changed, SettingsStore is reloaded before the defaults that come from it are copied into
     * slots.
     */
    static void resetAll(boolean state) {
        int num2;

        detectSdk();
        if(BoardScreen.mode == 4) {
            resetDefaults();
            if(!state) {
                return;
            }
        }

        // 167, the same default loadConfig uses.
        checkValue = '\u00a7';
        values[34] = backupDir;

        Locale locale = Locale.getDefault();
        String displayLang = locale.getDisplayLanguage();
        Locale jLocale = Locale.JAPAN;
        String jDisplayLang = jLocale.getDisplayLanguage();
        jLocale = Locale.JAPANESE;
        String jDisplayLang2 = jLocale.getDisplayLanguage();
        boolean isJapanese;
        // The same comparison as detectJapanese, giving 1 for a match.
        if(!displayLang.equalsIgnoreCase(jDisplayLang)) {
            if(displayLang.equalsIgnoreCase(jDisplayLang2)) {
                isJapanese = true;
            } else {
                isJapanese = false;
            }
        } else {
            isJapanese = true;
        }
        if(!isJapanese) {
            num2 = 0;
        } else {
            num2 = 1;
        }
        // Reloading before applyDefaults and the deck defaults below makes those strings come from
        // the newly chosen language.
        if(languageFlag != num2) {
            languageFlag = (byte) num2;
            languageCode = (byte) num2;
            SettingsStore.loadSettings();
            languageTag = SettingsStore.currentLanguage;
        }

        // false means flags[135] is left as it is.
        applyDefaults(false);

        modeFlag = 0;
        // Flags set to 1 here are those stored with the inverted rule, where a clear bit means 1;
        // most of these values equal what loadConfig derives from a zero flag int.
        flags[2] = 1;
        values[3] = "";
        values[4] = "";
        stateFlag = 0;

        pageSize = threshold;

        flags[8] = 1;
        flags[9] = 1;
        savedChar = '\0';
        savedCharAlt = '\0';

        levelL = 1;

        flags[31] = 1;
        flags[29] = 1;
        flags[30] = 0;
        flags[26] = 0;
        flags[196] = 0;
        flags[22] = 1;
        flags[18] = 0;
        flags[21] = 0;
        flags[45] = 1;
        flags[47] = 0;
        flags[178] = 0;
        flags[193] = 1;
        flags[205] = 1;
        flags[207] = 1;
        flags[209] = 1;

        // The language marker flips flags 12 and 14, matching how loadConfig and recordSound flip
        // the sense of bit 32768 for flag 14.
        if(containsText(SettingsStore.currentLanguage) == 1) {
            flags[12] = 0;
            flags[175] = 1;
            flags[14] = 1;
        } else {
            flags[12] = 1;
            flags[175] = 1;
            flags[14] = 0;
        }

        values[19] = SettingsStore.defaultDeckName;
        values[20] = SettingsStore.defaultDeckCode;
        phaseFlag = 1;
        selectorL = 2;
        pageMode = 0;
        levelC = 0;
        stepChar = '2';
        pageLimit = '\u001e';
        lineWidth = '\0';
        volumeLevel = 3;
        // The pattern is stored first so numberFormat and values[46] always agree.
        values[46] = currencyPattern();
        numberFormat  = new DecimalFormat(values[46]);
        values[48] = versionTag;
        flags[173] = 1;
        flags[175] = 1;
        // sdkLevel 2 or less (API 8 or lower) gets 2; newer devices get 3, matching loadConfig's
        // defaults.
        if(sdkLevel <= 2) {
            displayMode = 2;
        } else {
            displayMode = 3;
        }
        qualityLevel = 2;
    }

    /**
     * Reverses packFlags. Expects flags[54] to be set already, which loadAll does by calling
     * loadFlagsFromInts first.
     */
    static void readFlagsInto(int[] valuesInt) {
        setFlagFromBits((short) 166, valuesInt, 1);
        setFlagInverted((short) 147, valuesInt, 2);

        if(flags[54] == 1) {
            setFlagFromBits((short) 91 , valuesInt, 4);
            setFlagFromBits((short) 96 , valuesInt, 8);
            setFlagFromBits((short) 101 , valuesInt, 16);
            setFlagFromBits((short) 106 , valuesInt, 32);
            setFlagFromBits((short) 111 , valuesInt, 64);
        } else {
            // With flags[54] at 0 the five flags are cleared instead of read, so stale bits cannot
            // switch them on.
            flags[91] = 0;
            flags[96] = 0;
            flags[101] = 0;
            flags[106] = 0;
            flags[111] = 0;
        }
        setFlagFromBits((short) 179 , valuesInt, 256);
        setFlagFromBits((short) 186 , valuesInt, 128);
        setFlagFromBits((short) 197 , valuesInt, 512);
    }

    // a set flag clears the bit
    private static void applyBit(int valuesInt[], byte flag, int bit) {
        // Example: bit 2 with flag 0 turns 0 into 2; with flag 1 the bit is cleared and 0 stays 0.
        if(flag == 1) {
            valuesInt[0] &= ~bit;
        } else {
            valuesInt[0] |= bit;
        }
    }

    /**
     * Saves the state file in the order loadSettings reads it. Accounts are checked first, and a
     * failed check clears the account slots and returns false without writing. The data goes to
     * one path, is copied to the final path, and the first path is deleted after the writer is
     * closed; the result is copyFile's return value.
     */
    private static boolean writeState() {
        BinaryWriter writer = null;
        boolean flag = false;
        String str = baseDir + LibraryStringDecoder.decode("") + StringDecoder.decode("");
        try {
            // The second account (flag 160) is only checked when the first account is enabled.
            if(flags[148] == 1) {
                if(!ContactSyncHelper.resolveAccount(new String[] {values[4]}, new String[] {values[3]},
                        new String[] {""}, false)) {
                    flags[148] = 0;
                    values[156] = "";
                    values[4] = "";
                    values[3] = "";
                    Logger.log(LibraryStringDecoder.decode(""));
                    return false;
                }
                if((flags[160] == 1)
                        && (!ContactSyncHelper.resolveAccount(new String[]{values[162]}, new String[]{values[163]},
                        new String[]{""}, true))) {
                    values[161] = "";
                    values[162] = "";
                    values[163] = "";
                    Logger.log(StringDecoder.decode(""));
                    return false;
                }
            }

            writer = new BinaryWriter(str);

            int[] intArray = {0};
            // Same bits and senses as loadSettings' unpacking: 149, 159 and 195 use the inverted
            // rule.
            applyBitB(intArray , flags[148], 1);
            applyBit(intArray , flags[149], 2);
            applyBitB(intArray , flags[150], 8);
            applyBitB(intArray , flags[152], 4);
            applyBitB(intArray , flags[153], 16);
            applyBit(intArray , flags[159], 32);
            applyBitB(intArray , flags[160], 64);
            applyBit(intArray , flags[195], 128);
            applyBitB(intArray , flags[201], 256);
            applyBitB(intArray , flags[204], 512);
            writer.writeInt(intArray[0]);

            writer.writeByte(recordLevel);
            writer.writeString(values[4]);
            writer.writeString(values[3]);
            writer.writeByte(statusE);
            writer.writeString(values[162]);
            writer.writeString(values[163]);
            // Marker byte that makes loadSettings read iteration and sizeD instead of using 2 and
            // 8.
            writer.writeByte((byte) 1);
            writer.writeByte(iteration);
            writer.writeByte(sizeD);
            // Two trailing empty strings that loadSettings does not read.
            writer.writeString("");
            writer.writeString("");

            flag = CacheFiles.copyFile(str, baseDir + LibraryStringDecoder.decode("") + StringDecoder.decode(""));
        } catch(Exception e) {
            Logger.log(LibraryStringDecoder.decode(""));
        } finally {
            if(writer != null) {
                try {
                    writer.close();
                } catch(Exception e) {

                }
            }
        }
        CacheFiles.deleteRecursively(str);

        return flag;
    }

    /**
     * Accepts text of exactly two separator-split parts, each an int in [10, 32767]. Example:
     * "120", separator, "80" fills 120 and 80 and returns true; "5", separator, "80" returns
     * false. A parse failure or null text is caught and returns false; either holder may be null.
     */
    static boolean parseSize(String str, int[] mode1Array, int[] mode2Array) {
        try {
            String[] split = str.split(LibraryStringDecoder.decode(""));
            if(split.length != 2) {
                return false;
            }
            int width = Integer.parseInt(split[0]);
            int height = Integer.parseInt(split[1]);
            if(width >= 10 && width <= 32767 && height >= 10 && height <= 32767) {
                if(mode1Array != null )
                    mode1Array[0] = width;
                if(mode2Array != null)
                    mode2Array[0] = height;
                return true;
            }
        } catch(Exception e) {
        }
        return false;
    }

    /**
     * Reads the second settings file, written by saveConfig: two flag ints, then slot strings in a
     * fixed order, soundType, more strings, and a format byte that decides which later groups
     * exist. A missing file makes both ints 0 and falls back to applyDefaults(false). Any
     * exception logs and applies defaults as well.
     */
    static void loadAll() {
        BinaryReader reader = null;
        String str = null;

        try {
            str = baseDir + StringDecoder.decode("")
                    + LibraryStringDecoder.decode("").replace(StringDecoder.decode(""), LibraryStringDecoder.decode(""));
            if((CacheFiles.fileExists(str)))
                reader = new BinaryReader(str);

            {   int[] arr1 = {0};
                arr1[0] = readIntOrZero(reader);
                // Order matters: this call sets flags[54], which readFlagsInto consults for its
                // five dependent flags.
                loadFlagsFromInts(arr1);
                arr1[0] = readIntOrZero(reader);
                readFlagsInto(arr1);
            }

            if(reader == null) {
                // applyDefaults also zeroes the flags of the slots it fills, so several flags
                // taken from the zero ints above are overwritten.
                applyDefaults(false);
            } else {
                values[36] = reader.readString();
                values[38] = reader.readString();
                values[42] = reader.readString();
                values[50] = reader.readString();
                values[117] = reader.readString();
                values[119] = reader.readString();
                values[120] = reader.readString();
                values[122] = reader.readString();
                values[124] = reader.readString();
                values[40] = reader.readString();
                values[52] = reader.readString();
                values[44] = reader.readString();
                values[139] = reader.readString();
                values[56] = reader.readString();
                values[57] = reader.readString();
                values[58] = reader.readString();
                values[60] = reader.readString();
                values[61] = reader.readString();
                values[62] = reader.readString();
                values[64] = reader.readString();
                values[65] = reader.readString();
                values[66] = reader.readString();
                values[68] = reader.readString();
                values[69] = reader.readString();
                values[70] = reader.readString();
                values[72] = reader.readString();
                values[73] = reader.readString();
                values[74] = reader.readString();
                values[76] = reader.readString();
                values[77] = reader.readString();
                values[78] = reader.readString();
                values[80] = reader.readString();
                values[81] = reader.readString();
                values[82] = reader.readString();
                values[84] = reader.readString();
                values[85] = reader.readString();
                values[86] = reader.readString();
                values[88] = reader.readString();
                values[89] = reader.readString();
                values[90] = reader.readString();
                values[95] = reader.readString();
                values[92] = reader.readString();
                values[93] = reader.readString();
                values[94] = reader.readString();
                values[100] = reader.readString();
                values[97] = reader.readString();
                values[98] = reader.readString();
                values[99] = reader.readString();
                values[105] = reader.readString();
                values[102] = reader.readString();
                values[103] = reader.readString();
                values[104] = reader.readString();
                values[110] = reader.readString();
                values[107] = reader.readString();
                values[108] = reader.readString();
                values[109] = reader.readString();
                values[115] = reader.readString();
                values[112] = reader.readString();
                values[113] = reader.readString();
                values[114] = reader.readString();
                // soundType sits between the strings; out-of-range bytes fall back to
                // platformCode. Range [0, 8).
                soundType = readByteInRange(reader, platformCode, (byte) 8, (byte) 0);
                values[143] = reader.readString();
                values[145] = reader.readString();
                values[146] = reader.readString();
                values[53] = reader.readString();
                values[167] = reader.readString();
                values[168] = reader.readString();
                values[169] = reader.readString();
                // Read and discarded; saveConfig writes an empty string at this position.
                reader.readString();
                values[165] = reader.readString();
                // Format byte: saveConfig writes 5. Versions below 2 lack the groups from 170 on,
                // below 3 lack 198–200, below 4 lack 206; each missing group gets its default.
                byte version = (byte)reader.readByteChar();
                if(version >= 2) {
                    values[170] = reader.readString();
                    values[171] = reader.readString();
                    values[172] = reader.readString();
                    values[187] = reader.readString();
                    values[188] = reader.readString();
                    values[189] = reader.readString();
                    values[190] = reader.readString();
                    values[191] = reader.readString();
                    values[192] = reader.readString();
                    values[180] = reader.readString();
                    values[181] = reader.readString();
                    values[182] = reader.readString();
                    values[183] = reader.readString();
                    values[184] = reader.readString();
                    values[185] = reader.readString();
                    if(version >= 3) {
                        values[198] = reader.readString();
                        values[199] = reader.readString();
                        values[200] = reader.readString();
                        if(version >= 4) {
                            values[206] = reader.readString();
                        } else {
                            values[206] = "";
                        }
                    } else {
                        values[198] = defaultEntry;
                        values[199] = defaultEntry;
                        values[200] = "";
                        values[206] =  "";
                    }
                } else {
                    values[170] = SettingsStore.firstFieldLabel;
                    values[171] = SettingsStore.secondFieldLabel;
                    values[172] = SettingsStore.thirdFieldLabel;

                    values[187] = defaultEntry;
                    values[188] = defaultEntry;
                    values[189] = defaultEntry;
                    values[190] = SettingsStore.extraFieldLabel;
                    values[191] = "";
                    values[192] = "";
                    values[180] = defaultEntry;
                    values[181] = defaultEntry;
                    values[182] = defaultEntry;
                    values[183] = SettingsStore.firstFieldLabel;
                    values[184] = "";
                    values[185] = "";

                    values[198] = defaultEntry;
                    values[199] = defaultEntry;
                    values[200] = "";
                    values[206] = "";
                }
                // Brings sound-related flags into agreement once they are all loaded.
                fixFlags();
            }
            if(reader != null) {
                reader.close();
            }
        } catch (Exception localException1) {
            Logger.log(str + StringDecoder.decode(""));
            applyDefaults(false);
        }
    }

    /**
     * Loads the main settings file written by recordSound. Order: detectSdk, language,
     * SettingsStore, the flag int, loadAll for the second file, then values[34], fourteen bounded
     * ints, deck name and code, the account, currency pattern, size text, quality level, and the
     * two single-char files. Missing fields take defaults from the range helpers; an exception
     * resets everything through resetAll(true).
     */
    static void loadConfig() {
        BinaryReader localBinaryReader = null;
        try {
            // Runs first because sdkLevel chooses displayMode's default and platformCode serves as
            // soundType's default inside loadAll.
            detectSdk();
            String str = baseDir + LibraryStringDecoder.decode("") + StringDecoder.decode("");
            if(CacheFiles.fileExists(str)) {
                try {
                    localBinaryReader = new BinaryReader(str);
                } catch(Exception e) {

                }
            }

            byte b = detectJapanese();
            // Range [0, 3) with the detected language as fallback; 2 means a language file path
            // follows.
            byte storedLanguage = (byte) readIntInRange(localBinaryReader, b, 3, 0);
            languageFlag = storedLanguage;
            languageCode = storedLanguage;
            if(storedLanguage == 2) {
                readEntry(localBinaryReader, (short) 194);
                // If the file named in slot 194 no longer exists, languageFlag reverts to the
                // detected language while languageCode stays 2, so the next recordSound sees a
                // change.
                if((values[194] == null) || (!CacheFiles.fileExists(values[194]))) {
                    languageFlag = b;
                    values[194] = "";
                }
            } else {
                values[194] = "";
            }

            // Called after languageFlag is settled; the labels and defaults read from
            // SettingsStore later depend on it.
            SettingsStore.loadSettings();
            languageTag = SettingsStore.currentLanguage;
            if((languageFlag == 0) || (languageFlag == 1))
                ScrollEngine.initLocale();

            int[] localIntArr = {0};
            // Bit senses must match recordSound's packing: flags using setFlagInverted are 1 when
            // their bit is clear, so a zero int from a missing file turns those on.
            localIntArr[0] = readIntOrZero(localBinaryReader);
            setFlagInverted((short) 2, localIntArr, 4);
            setFlagInverted((short) 8, localIntArr, 1);
            setFlagInverted((short) 9, localIntArr, 2);
            setFlagFromBits((short) 12, localIntArr, 16);
            setFlagInverted((short) 31, localIntArr, 64);
            setFlagInverted((short) 29, localIntArr, 4096);
            setFlagFromBits((short) 30, localIntArr, 8192);
            setFlagFromBits((short) 26, localIntArr, 16384);
            setFlagFromBits((short) 196, localIntArr, 65536);
            setFlagInverted((short) 22, localIntArr, 131072);
            setFlagFromBits((short) 18, localIntArr, 524288);
            setFlagFromBits((short) 21, localIntArr, 1048576);
            setFlagInverted((short) 45, localIntArr, 32);
            setFlagFromBits((short) 47, localIntArr, 128);
            setFlagInverted((short) 173, localIntArr, 256);
            setFlagInverted((short) 175, localIntArr, 512);
            setFlagFromBits((short) 178, localIntArr, 1024);
            setFlagInverted((short) 193, localIntArr, 2048);
            setFlagInverted((short) 205, localIntArr, 4194304);
            setFlagInverted((short) 207, localIntArr, 8388608);
            setFlagInverted((short) 209, localIntArr, 16777216);
            // The sense of bit 32768 depends on the language marker, so a switch of language alone
            // changes how flag 14 is read.
            if(containsText(SettingsStore.currentLanguage) == 1)
                setFlagInverted((short) 14, localIntArr, 32768);
            else
                setFlagFromBits((short) 14, localIntArr, 32768);

            // the date pattern follows the option (flag 29) that was just read
            dateFormat = (SimpleDateFormat) DateFormat.getDateFormat(BoardScreen.getAppContext());
            // A decoded suffix is appended only when flag 29 is 1 and the decoded marker is not
            // already in the system pattern.
            str = dateFormat.toPattern();
            if((flags[29] == 1) && (str.indexOf(LibraryStringDecoder.decode("")) < 0))
                str = str + StringDecoder.decode("");
            dateFormat = new SimpleDateFormat(str);

            ringMode = flags[209];
            // Only the working copy is turned off; flags[209] is saved unchanged.
            if((ringMode == 1) && (!SettingsLoader.hasEnoughMemory())) {
                ringMode = 0;
            }

            // Opens its own reader on the second file, so the main reader keeps its position.
            loadAll();

            // values[34] must name an existing directory that can be read and written; otherwise
            // backupDir is used.
            if(localBinaryReader == null) {
                values[34] = backupDir;
                if(containsText(SettingsStore.currentLanguage) == 1) {
                    flags[12] = 0;
                    flags[175] = 1;
                } else {
                    flags[12] = 1;
                    flags[175] = 1;
                }
            } else {
                readEntry(localBinaryReader, (short) 34);
                File localFile = new File(values[34]);
                if((!localFile.exists()) || (!localFile.canRead()) || (!localFile.canWrite())) {
                    values[34] = backupDir;
                }
            }

            // Each call passes default, exclusive max, min, in the same order recordSound writes
            // the values. Examples: pageSize 30 in [1, 50), checkValue 167 in [80, 501), stepChar
            // 50 in [0, 201), volumeLevel 3 in [3, 127).
            modeFlag = (byte) readIntInRange(localBinaryReader, 0, 2, 0);
            checkValue = (char) readIntInRange(localBinaryReader, 167, 501, 80);
            stateFlag = (byte) readIntInRange(localBinaryReader, 0, 8, 0);
            pageSize = (char) readIntInRange(localBinaryReader, threshold, statusMargin, 1);
            levelL = (byte) readIntInRange(localBinaryReader, 1, 8, 0);
            phaseFlag = (byte) readIntInRange(localBinaryReader, 1, 3, 0);
            selectorL = (byte) readIntInRange(localBinaryReader, 2, 5, 0);
            pageMode = (byte) readIntInRange(localBinaryReader, 0, 4, 0);
            levelC = (byte) readIntInRange(localBinaryReader, 0, 4, 0);
            stepChar = (char) readIntInRange(localBinaryReader, statusMargin, 201, 0);
            // Both branches use range [0, 4); only the fallback differs, 2 for older devices and 3
            // otherwise.
            displayMode = (byte) (sdkLevel <= 2 ? readIntInRange(localBinaryReader, 2, 4, 0)
                    : readIntInRange(localBinaryReader, 3, 4, 0));
            pageLimit = (char) readIntInRange(localBinaryReader, threshold, 101, 2);
            lineWidth = (char) readIntInRange(localBinaryReader, 0, 201, 0);
            volumeLevel = (byte) readIntInRange(localBinaryReader, 3, 127, 3);

            // phaseFlag 0 turns off flags 15 to 17 whatever their current state.
            if(phaseFlag == 0) {
                flags[15] = 0;
                flags[16] = 0;
                flags[17] = 0;
            }

            readEntry(localBinaryReader, (short) 19);
            readEntry(localBinaryReader, (short) 20);

            if(localBinaryReader == null) {
                values[19] = SettingsStore.defaultDeckName;
                values[20] = SettingsStore.defaultDeckCode;

                values[158] = "";
                values[3] = "";
                values[4] = "";
                values[46] = currencyPattern();
                numberFormat  = new DecimalFormat(values[46]);
                values[48] = versionTag;
                qualityLevel = 2;
            } else {
                // An empty code is derived from the name. Example: name "abc" with empty code
                // gives code "ABC"; with both set the code is only uppercased.
                if((values[19].length() > 0) && (values[20].length() > 0)) {
                    values[20] = values[20].toUpperCase();
                } else {
                    values[20] = values[19].toUpperCase();
                }

                // Slot 3 before slot 4, matching recordSound's write order.
                readEntry(localBinaryReader, (short) 3);
                readEntry(localBinaryReader, (short) 4);
                String[] str2 = { values[4] };
                String[] str3 = { values[3] };
                String[] str4 = { "" };
                // When both strings equal SettingsLoader's stored labels, slot 158 shows
                // AccountLabels.presetLabel instead of the account name.
                if(ContactSyncHelper.resolveAccount(str2, str3, str4, false)) {
                    if(SettingsLoader.extraLabel != null && SettingsLoader.primaryLabel != null
                            && SettingsLoader.extraLabel.equals(str3[0])
                            && SettingsLoader.primaryLabel.equals(str2[0])){
                        values[158] = str4[0] + LibraryStringDecoder.decode("") + AccountLabels.presetLabel;
                    } else {
                        values[158] = str4[0] + StringDecoder.decode("") + str2[0];
                    }
                } else {
                    // A failed resolve sets flags[2] to 1 and clears the account slots.
                    flags[2] = 1;
                    values[158] = "";
                    values[4] = "";
                    values[3] = "";
                }

                readEntry(localBinaryReader, (short) 46);
                // An invalid pattern makes DecimalFormat throw; the catch replaces it with the
                // default currency pattern so numberFormat is always built.
                values[46] = values[46].trim();
                try {
                    numberFormat  = new DecimalFormat(values[46]);
                } catch(Exception e) {
                    values[46] = currencyPattern();
                    numberFormat  = new DecimalFormat(values[46]);
                }
                values[48] = readSizeString(localBinaryReader);

                // recordSound writes 5 here, so files it writes always carry qualityLevel, in
                // range [0, 6) with default 2.
                if(readByteInRange(localBinaryReader, (byte) 0, (byte) 127, (byte) 0) >= 5) {
                    qualityLevel = (byte) readIntInRange(localBinaryReader, 2, 6, 0);
                } else {
                    qualityLevel = 2;
                }

                // With flags[47] at 0 the stored size text is dropped in favour of versionTag.
                if(flags[47] == 0) {
                    values[48] = versionTag;
                }
            }
            // The two chars come from their own files whether or not the main file existed.
            loadEntry((short) 10);
            loadEntry((short) 24);
        } catch (Exception localException1) {
            // resetAll(true) also resets the mode 4 state fields and does not return early.
            resetAll(true);
            Logger.log(LibraryStringDecoder.decode(""));
        } finally {
            if(localBinaryReader != null) {
                try {
                    localBinaryReader.close();
                } catch(Exception e) {
                }
            }
        }
        // Snapshot used by recordSound to skip the sound test when nothing changed.
        lastSoundType = soundType;
        lastSoundName = "";
        if(soundType == 7)
            lastSoundName = values[143];
        // The state file is only read in mode 4.
        if(BoardScreen.mode == 4)
            loadSettings();
    }

    /**
     * Writes the file loadAll reads, in the same order: buildFlags, packFlags, slot strings,
     * soundType, more strings, format byte 5 and the newer groups. The data goes to one path, is
     * copied to the final path and the first path is deleted; failures are only logged.
     */
    static void saveConfig() {
        String str1 = null;
        try {
            String tmpStr = LibraryStringDecoder.decode("").replace(StringDecoder.decode(""), LibraryStringDecoder.decode(""));
            str1 = baseDir + StringDecoder.decode("") + tmpStr;
            String str2 = baseDir + LibraryStringDecoder.decode("") + tmpStr;
            BinaryWriter writer = new BinaryWriter(str2);
            // buildFlags and packFlags must keep the bit layout that loadFlagsFromInts and
            // readFlagsInto expect.
            writer.writeInt(buildFlags());
            writer.writeInt(packFlags());
            writer.writeString(values[36]);
            writer.writeString(values[38]);
            writer.writeString(values[42]);
            writer.writeString(values[50]);
            writer.writeString(values[117]);
            writer.writeString(values[119]);
            writer.writeString(values[120]);
            writer.writeString(values[122]);
            writer.writeString(values[124]);
            writer.writeString(values[40]);
            writer.writeString(values[52]);
            writer.writeString(values[44]);
            writer.writeString(values[139]);
            writer.writeString(values[56]);
            writer.writeString(values[57]);
            writer.writeString(values[58]);
            writer.writeString(values[60]);
            writer.writeString(values[61]);
            writer.writeString(values[62]);
            writer.writeString(values[64]);
            writer.writeString(values[65]);
            writer.writeString(values[66]);
            writer.writeString(values[68]);
            writer.writeString(values[69]);
            writer.writeString(values[70]);
            writer.writeString(values[72]);
            writer.writeString(values[73]);
            writer.writeString(values[74]);
            writer.writeString(values[76]);
            writer.writeString(values[77]);
            writer.writeString(values[78]);
            writer.writeString(values[80]);
            writer.writeString(values[81]);
            writer.writeString(values[82]);
            writer.writeString(values[84]);
            writer.writeString(values[85]);
            writer.writeString(values[86]);
            writer.writeString(values[88]);
            writer.writeString(values[89]);
            writer.writeString(values[90]);
            writer.writeString(values[95]);
            writer.writeString(values[92]);
            writer.writeString(values[93]);
            writer.writeString(values[94]);
            writer.writeString(values[100]);
            writer.writeString(values[97]);
            writer.writeString(values[98]);
            writer.writeString(values[99]);
            writer.writeString(values[105]);
            writer.writeString(values[102]);
            writer.writeString(values[103]);
            writer.writeString(values[104]);
            writer.writeString(values[110]);
            writer.writeString(values[107]);
            writer.writeString(values[108]);
            writer.writeString(values[109]);
            writer.writeString(values[115]);
            writer.writeString(values[112]);
            writer.writeString(values[113]);
            writer.writeString(values[114]);
            writer.writeByte(soundType);
            writer.writeString(values[143]);
            writer.writeString(values[145]);
            writer.writeString(values[146]);
            writer.writeString(values[53]);
            writer.writeString(values[167]);
            writer.writeString(values[168]);
            writer.writeString(values[169]);
            // Placeholder at the position loadAll reads and discards.
            writer.writeString("");
            writer.writeString(values[165]);
            // Format byte 5, so loadAll reads every later group including slot 206.
            writer.writeByte((byte) 5);
            writer.writeString(values[170]);
            writer.writeString(values[171]);
            writer.writeString(values[172]);

            writer.writeString(values[187]);
            writer.writeString(values[188]);
            writer.writeString(values[189]);
            writer.writeString(values[190]);
            writer.writeString(values[191]);
            writer.writeString(values[192]);
            writer.writeString(values[180]);
            writer.writeString(values[181]);
            writer.writeString(values[182]);
            writer.writeString(values[183]);
            writer.writeString(values[184]);
            writer.writeString(values[185]);

            writer.writeString(values[198]);
            writer.writeString(values[199]);
            writer.writeString(values[200]);
            writer.writeString(values[206]);
            // Two trailing strings that loadAll does not read.
            writer.writeString("");
            writer.writeString("");
            writer.close();

            CacheFiles.copyFile(str2, str1);
            CacheFiles.deleteRecursively(str2);
        } catch (Exception localException) {
            Logger.log(str1 + StringDecoder.decode(""));
        }
    }

    /**
     * With flags[136] off, soundType returns to platformCode; with flags[137] off, flags 144, 138
     * and 141 are cleared; with both off, flag 140 is cleared too.
     */
    static void fixFlags() {
        if(flags[136] == 0)
            soundType = platformCode;
        if(flags[137] == 0) {
            flags[144] = 0;
            flags[138] = 0;
            flags[141] = 0;
        }

        if((flags[136] == 0) && (flags[137] == 0)) {
            flags[140] = 0;
        }
    }

    /**
     * Packs the first flag int of the loadAll file; loadFlagsFromInts reverses it. Bits 4194304 to
     * 1073741824 for flags 55 to 87 are only packed when flags[54] is 1. Flags 174, 39 and 176 use
     * the inverted rule. The highest bit used is 1073741824 (2^30), so the sign bit is never set.
     */
    static int buildFlags() {
        int[] arr = {0};
        applyBitB(arr , flags[35], 1);
        applyBitB(arr , flags[37], 2);
        applyBitB(arr , flags[41], 4);
        applyBitB(arr , flags[49], 8);
        applyBitB(arr , flags[116], 16);
        applyBitB(arr , flags[118], 32);
        applyBitB(arr , flags[121], 64);
        applyBitB(arr , flags[123], 128);
        applyBitB(arr , flags[54], 2097152);
        if(flags[54] == 1) {
            applyBitB(arr , flags[55], 4194304);
            applyBitB(arr , flags[59], 8388608);
            applyBitB(arr , flags[63], 16777216);
            applyBitB(arr , flags[67], 33554432);
            applyBitB(arr , flags[71], 67108864);
            applyBitB(arr , flags[75], 134217728);
            applyBitB(arr , flags[79], 268435456);
            applyBitB(arr , flags[83], 536870912);
            applyBitB(arr , flags[87], 1073741824);
        }
        applyBitB(arr , flags[164], 2048);
        applyBit(arr , flags[174], 32768);
        applyBit(arr , flags[39], 256);
        applyBitB(arr , flags[51], 512);
        applyBitB(arr , flags[43], 1024);
        applyBit(arr , flags[176], 524288);
        applyBitB(arr , flags[177], 131072);
        applyBitB(arr , flags[136], 4096);
        applyBitB(arr , flags[137], 65536);
        applyBitB(arr , flags[138], 8192);
        applyBitB(arr , flags[140], 16384);
        applyBitB(arr , flags[141], 262144);
        applyBitB(arr , flags[144], 1048576);
        return arr[0];
    }

    /**
     * In mode 4 this resets only the state fields; otherwise it restores all main defaults.
     */
    static void reload() {
        resetAll(false);
    }

    // flag is 1 when the bit is set
    private static void setFlagFromBits(short key, int[] valuesInt , int bit) {
        // Example: bit 8 in an int of 12 is set, so the flag becomes 1; in an int of 4 it is clear
        // and the flag becomes 0.
        if(!((valuesInt[0] & bit) == 0)) {
            flags[key] = 1;
        } else {
            flags[key] = 0;
        }
    }

    /**
     * Fills the slots stored in the loadAll file with defaults. Each setSlot call also zeroes its
     * flag. The labels come from SettingsStore, so SettingsStore must already be loaded, which
     * loadConfig does before calling loadAll. state true also clears flags[135].
     */
    static void applyDefaults(boolean state) {
        setSlot((short) 35, (byte) 0, alternateEntry);
        setSlot((short) 37, (byte) 0, StringDecoder.decode(""));
        setSlot((short) 41, (byte) 0, LibraryStringDecoder.decode(""));
        setSlot((short) 49, (byte) 0, StringDecoder.decode(""));
        setSlot((short) 116, (byte) 0, secondaryEntry);
        setSlotPair((short) 118, (byte) 0, pairedEntry, LibraryStringDecoder.decode(""));
        setSlot((short) 121, (byte) 0, defaultEntry);
        setSlot((short) 123, (byte) 0, sharedEntry);
        // Triples at 54 and 55 overlap: the second rewrites values[56] and values[57]; all hold
        // defaultEntry, so the end result is the same.
        setSlotTriple((short) 54, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 55, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 59, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 63, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 67, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 71, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 75, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 79, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 83, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 87, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 166, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 179, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 186, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 197, (byte) 0, defaultEntry, defaultEntry, defaultEntry);

        values[170] = SettingsStore.firstFieldLabel;
        values[171] = SettingsStore.secondFieldLabel;
        values[172] = SettingsStore.thirdFieldLabel;

        values[190] = SettingsStore.extraFieldLabel;
        values[191] = "";
        values[192] = "";

        values[183] = SettingsStore.firstFieldLabel;
        values[184] = "";
        values[185] = "";

        setSlot((short) 164, (byte) 0, defaultEntry);
        setSlotTriple((short) 91, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 96, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 101, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 106, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        setSlotTriple((short) 111, (byte) 0, defaultEntry, defaultEntry, defaultEntry);
        // Slots 95, 100, 105, 110 and 115 follow the triples at 91 to 111 and are separate strings
        // in the loadAll file.
        values[95] = "";
        values[100] = "";
        values[105] = "";
        values[110] = "";
        values[115] = "";
        values[40] = StringDecoder.decode("");
        values[52] = LibraryStringDecoder.decode("");
        values[44] = StringDecoder.decode("");
        // 174 and 176 default to 1 because they are stored inverted, matching a clear bit.
        flags[174] = 1;
        flags[39] = 0;
        flags[51] = 0;
        flags[43] = 0;
        flags[176] = 1;
        flags[177] = 0;
        values[53] = SettingsStore.defaultNote;

        if(state) {
            flags[135] = 0;
        } else {
            clearUnused();
        }

        // Sound-related flags start off; fixFlags relies on flags 136 and 137 to clear the rest.
        flags[136] = 0;
        flags[137] = 0;
        flags[138] = 0;
        flags[140] = 0;
        flags[147] = 1;
        values[139] = configBackupPath;
        flags[141] = 0;
        soundType = platformCode;
        values[143] = defaultSoundPath;
        flags[144] = 0;
        values[145] = extendedEntry;
        values[146] = defaultSoundTitle;
        values[206] = "";
    }

    /**
     * Reads flags[54] before the nine flags that depend on it, and clears those nine when it is 0.
     */
    static void loadFlagsFromInts(int[] num) {
        setFlagFromBits((short) 35, num, 1);
        setFlagFromBits((short) 37, num, 2);
        setFlagFromBits((short) 41, num, 4);
        setFlagFromBits((short) 49, num, 8);
        setFlagFromBits((short) 116, num, 16);
        setFlagFromBits((short) 118, num, 32);
        setFlagFromBits((short) 121, num, 64);
        setFlagFromBits((short) 123, num, 128);
        setFlagFromBits((short) 54, num, 2097152);
        if(flags[54] == 1) {
            setFlagFromBits((short) 55, num, 4194304);
            setFlagFromBits((short) 59, num, 8388608);
            setFlagFromBits((short) 63, num, 16777216);
            setFlagFromBits((short) 67, num, 33554432);
            setFlagFromBits((short) 71, num, 67108864);
            setFlagFromBits((short) 75, num, 134217728);
            setFlagFromBits((short) 79, num, 268435456);
            setFlagFromBits((short) 83, num, 536870912);
            setFlagFromBits((short) 87, num, 1073741824);
        } else {
            flags[55] = 0;
            flags[59] = 0;
            flags[63] = 0;
            flags[67] = 0;
            flags[71] = 0;
            flags[75] = 0;
            flags[79] = 0;
            flags[83] = 0;
            flags[87] = 0;
        }
        setFlagFromBits((short) 164, num, 2048);
        setFlagInverted((short) 174, num, 32768);
        setFlagInverted((short) 39, num, 256);
        setFlagFromBits((short) 51, num, 512);
        setFlagFromBits((short) 43, num, 1024);
        setFlagInverted((short) 176, num, 524288);
        setFlagFromBits((short) 177, num, 131072);
        setFlagFromBits((short) 136, num, 4096);
        setFlagFromBits((short) 137, num, 65536);
        setFlagFromBits((short) 138, num, 8192);
        setFlagFromBits((short) 140, num, 16384);
        setFlagFromBits((short) 141, num, 262144);
        setFlagFromBits((short) 144, num, 1048576);
    }

    // a set flag sets the bit
    private static void applyBitB(int[] targetInt, byte flag, int flagIndex) {
        // Example: bit 64 with flag 1 turns 0 into 64; with flag 0 the bit is cleared.
        if(flag == 1) {
            targetInt[0] |= flagIndex;
        } else {
            targetInt[0] &= ~flagIndex;
        }
    }

    /**
     * Saves the main settings. In mode 4 only writeState runs. Otherwise the sound is tested when
     * enabled and changed, the main file is written in the order loadConfig reads it, the two char
     * files are updated, and saveConfig writes the second file. A sound test timeout returns false
     * before anything is written.
     */
    static boolean recordSound() {
        if(BoardScreen.mode == 4)
            return writeState();

        fixFlags();

        if(flags[136] == 1) {
            // Retest when the type changed, or when type 7's custom name differs from the last
            // saved one, ignoring case.
            if((lastSoundType != soundType) || ((soundType == 7) && (!lastSoundName.equalsIgnoreCase(values[143])))) {
                MediaRecorder recorder = new MediaRecorder();
                String tmpStr = baseDir + LibraryStringDecoder.decode("") + StringDecoder.decode("");

                // Any old test file is removed first so the test starts clean.
                CacheFiles.ensureParentDirectory(tmpStr);
                CacheFiles.deleteRecursively(tmpStr);

                recordTimedOut = false;
                Thread t = new Thread(new RecordTask(recorder, tmpStr));
                t.start();
                try {
                    // Waits at most 3000 ms; a thread still alive afterwards counts as a timeout
                    // and is interrupted.
                    t.join(3000L);
                } catch(Exception e) {

                }
                if(t.isAlive()) {
                    recordTimedOut = true;
                    CacheFiles.deleteRecursively(tmpStr);
                    try {
                        t.interrupt();
                    } catch(Exception e) {

                    }
                }
                CacheFiles.deleteRecursively(tmpStr);
                if(recordTimedOut){
                    String template = SettingsStore.soundErrorTemplate;
                    String placeholder;
                    String soundName;
                    // Built-in types (below 7) take their name from SettingsStore.textArray4; type
                    // 7 uses the custom name in values[143].
                    if(soundType < 7) {
                        placeholder = LibraryStringDecoder.decode("");
                        soundName = SettingsStore.textArray4[soundType];
                    } else {
                        placeholder = StringDecoder.decode("");
                        soundName = values[143];
                    }
                    String errorStr = template.replace(placeholder, soundName);
                    Logger.log(LibraryStringDecoder.decode("") + errorStr);
                    return false;
                }
            }
        }
        BinaryWriter writerObj = null;
        String tmpStr = baseDir + StringDecoder.decode("") + LibraryStringDecoder.decode("");
        try {
            // A language file that has disappeared reverts the flag to the detected language
            // before it is saved.
            if(languageFlag == 2) {
                if((values[194] == null) || (!CacheFiles.fileExists(values[194])))
                    languageFlag = detectJapanese();
            }
            // In mode 0, SettingsStore is reloaded before writing so the per-language defaults
            // copied below are current.
            if((BoardScreen.mode == 0) && ((languageFlag != languageCode) || (languageFlag == 2)))
                SettingsStore.loadSettings();

            writerObj = new BinaryWriter(tmpStr);
            // The language int is followed by the file path only for language 2, matching
            // loadConfig.
            writerObj.writeInt(languageFlag);

            if(languageFlag == 2) {
                writerObj.writeString(values[194]);
            }

            // Same bits and senses as loadConfig's unpacking; flags using applyBit are stored as a
            // clear bit.
            int[] arr = {0};
            applyBit(arr , flags[2], 4);
            applyBit(arr , flags[8], 1);
            applyBit(arr , flags[9], 2);
            applyBitB(arr , flags[12], 16);
            applyBit(arr , flags[31], 64);
            applyBit(arr , flags[29], 4096);
            applyBitB(arr , flags[30], 8192);
            applyBitB(arr , flags[26], 16384);
            applyBitB(arr , flags[196], 65536);
            applyBit(arr , flags[22], 131072);
            applyBitB(arr , flags[18], 524288);
            applyBitB(arr , flags[21], 1048576);
            applyBit(arr , flags[45], 32);
            applyBitB(arr , flags[47], 128);
            applyBit(arr , flags[173], 256);
            applyBit(arr , flags[175], 512);
            applyBitB(arr , flags[178], 1024);
            applyBit(arr , flags[193], 2048);
            applyBit(arr , flags[205], 4194304);
            applyBit(arr , flags[207], 8388608);
            applyBit(arr , flags[209], 16777216);

            if(containsText(SettingsStore.currentLanguage) == 1) {
                applyBit(arr , flags[14], 32768);
            } else {
                applyBitB(arr , flags[14], 32768);
            }
            writerObj.writeInt(arr[0]);

            // Then fourteen ints in the exact order loadConfig reads them back.
            writerObj.writeString(values[34]);
            writerObj.writeInt(modeFlag);
            writerObj.writeInt(checkValue);
            writerObj.writeInt(stateFlag);
            writerObj.writeInt(pageSize);
            writerObj.writeInt(levelL);
            writerObj.writeInt(phaseFlag);
            writerObj.writeInt(selectorL);
            writerObj.writeInt(pageMode);
            writerObj.writeInt(levelC);
            writerObj.writeInt(stepChar);
            writerObj.writeInt(displayMode);
            writerObj.writeInt(pageLimit);
            writerObj.writeInt(lineWidth);
            writerObj.writeInt(volumeLevel);
            // A changed language, or a changed language file under languageFlag 2, adopts the new
            // language and resets deck name, code and note to its defaults before they are
            // written.
            if((languageFlag != languageCode) || ((languageFlag == 2) && (!SettingsStore.currentLanguage.equals(languageTag)))) {
                languageCode = languageFlag;
                languageTag = SettingsStore.currentLanguage;
                values[19] = SettingsStore.defaultDeckName;
                values[20] = SettingsStore.defaultDeckCode;
                values[53] = SettingsStore.defaultNote;
            }

            writerObj.writeString(values[19]);
            writerObj.writeString(values[20]);
            writerObj.writeString(values[3]);
            writerObj.writeString(values[4]);
            writerObj.writeString(values[46]);

            int[] widthArr = {0};
            int[] heightArr = {0};
            // A valid size text is stored as two ints; an invalid one stores 96 and 96 and resets
            // values[48] to versionTag.
            if(parseSize(values[48], widthArr, heightArr)) {
                writerObj.writeInt(widthArr[0]);
                writerObj.writeInt(heightArr[0]);
            } else {
                writerObj.writeInt(96);
                writerObj.writeInt(96);
                values[48] = versionTag;
            }

            // Version 5 tells loadConfig that qualityLevel follows.
            writerObj.writeByte((byte) 5);
            writerObj.writeInt(qualityLevel);
            // Trailing int that loadConfig does not read.
            writerObj.writeInt(0);
            CacheFiles.copyFile(tmpStr, baseDir + StringDecoder.decode("") + LibraryStringDecoder.decode(""));

            // Snapshot so the next call skips the sound test when nothing changed.
            lastSoundType = soundType;
            lastSoundName = "";
            if(soundType == 7) {
                lastSoundName = values[143];
            }

            // Each char goes to its own file through writeChar.
            writeChar((short) 10, savedChar);
            writeChar((short) 24, savedCharAlt);
        } catch(Exception e) {
            Logger.log(StringDecoder.decode(""));
        } finally {
            if(writerObj != null) {
                try {
                    writerObj.close();
                } catch(Exception e) {

                }
            }
        }
        // The written path is removed after the finally block closes the writer; the copy remains.
        CacheFiles.deleteRecursively(tmpStr);
        saveConfig();

        return false;
    }
}
