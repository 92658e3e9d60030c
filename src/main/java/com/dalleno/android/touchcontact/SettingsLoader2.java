package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.StringCodec;
import com.dalleno.android.czlibrary.util.EncodedStrings;

import java.io.File;
import java.io.IOException;

/**
 * Reads the stored settings files and deletes them.<br>
 * Each file holds a fixed sequence of strings; flag bits decide which of them are applied.<br>
 */
class SettingsLoader2
{
	private final static byte BYTE_FIVE = 5;
	private final static byte BYTE_FOUR = 4;
	static final String CACHE_SUFFIX = StringCodec.decodeString("");
	static final String PREF_PREFIX = EncodedStrings.decodeString("");

	/**
	 * Reads four strings from the reader if the corresponding flag bit is set.<br>
	 * If the bit is not set, reads and discards four strings.<br>
	 *
	 * @param reader BinaryReader to read from
	 * @param flags array with single int flag value
	 * @param bitMask bitmask to check
	 * @param output array to store the four string values
	 * @return 1 if values were read, 0 if skipped
	 * @throws IOException if reading fails
	 */
	private static byte readFourStrings(BinaryReader reader, int[] flags, int bitMask, String[] output) throws IOException
	{
		boolean isSet = SettingsLoader.getFlagBit(flags, bitMask) == 1;
		byte result;
		if (isSet)
		{
			output[0] = reader.readString();
			output[1] = reader.readString();
			output[2] = reader.readString();
			output[3] = reader.readString();
			result = 1;
		}
		else
		{
			reader.readString();
			reader.readString();
			reader.readString();
			reader.readString();
			result = 0;
		}
		return result;
	}

	/**
	 * Reads two strings from the reader if the corresponding flag bit is set.<br>
	 * If the bit is not set, reads and discards two strings.<br>
	 *
	 * @param reader BinaryReader to read from
	 * @param flags array with single int flag value
	 * @param bitMask bitmask to check
	 * @param output array to store the two string values
	 * @return 1 if values were read, 0 if skipped
	 * @throws IOException if reading fails
	 */
	private static byte readTwoStrings(BinaryReader reader, int[] flags, int bitMask, String[] output) throws IOException
	{
		boolean isSet = SettingsLoader.getFlagBit(flags, bitMask) == 1;
		byte result;
		if (isSet)
		{
			output[0] = reader.readString();
			output[1] = reader.readString();
			result = 1;
		}
		else
		{
			reader.readString();
			reader.readString();
			result = 0;
		}
		return result;
	}

	/**
	 * Reads a string from the reader and replaces one encoded substring in it with another.<br>
	 *
	 * @param reader BinaryReader to read from
	 * @return the string after the replacement
	 * @throws IOException if reading fails
	 */
	private static String readString(BinaryReader reader) throws IOException
	{
		String value = reader.readString();
		String oldSuffix = StringCodec.decodeString("");
		String newSuffix = EncodedStrings.decodeString("");
		String result = value.replace(oldSuffix, newSuffix);
		return result;
	}

	/**
	 * Deletes all settings files found below the storage root.<br>
	 */
	static void clearCache()
	{
		FileFinder finder = new FileFinder();
		String prefix = EncodedStrings.decodeString("");
		String oldPrefix = StringCodec.decodeString("");
		String pattern = prefix.replace(StringTable.PLACEHOLDER, oldPrefix);
		String baseDir = SettingsLoader.storageRoot;
		String searchDir = new StringBuilder().insert(0, baseDir).append(EncodedStrings.decodeString("")).toString();
		File[] files = finder.findFiles(searchDir, pattern);

		if (files == null) return;

		int len = files.length;
		for (int i = 0; i < len; i++)
		{
			File file = files[i];
			CacheFiles.deleteFile(file);
		}
	}

	/**
	 * Loads settings from the settings file with the given index below the storage root.<br>
	 * Reads the file in fixed field order and applies the values whose flag bits are set.<br>
	 *
	 * <p>File layout: version, non-empty marker, flags int, extra flags int,
	 * then string fields whose use depends on the flags and the version.</p>
	 *
	 * @param index the index of the settings file
	 */
	static void loadSettings(int index)
	{
		String storageRoot = SettingsLoader.storageRoot;
		StringBuilder pathBuilder = new StringBuilder();
		String prefix = StringCodec.decodeString("");
		pathBuilder.append(storageRoot).append(prefix);
		String separator = EncodedStrings.decodeString("");
		String indexStr = String.valueOf(index);
		String fileSuffix = separator.replace(StringTable.PLACEHOLDER, indexStr);
		pathBuilder.append(fileSuffix);
		String filePath = pathBuilder.toString();
		SettingsLoader.readStorageValues();
		byte keepGoing = index > 0 ? (byte) 1 : 0;
		if (keepGoing == 1)
		{
			keepGoing = CacheFiles.fileExists(filePath) ? (byte) 1 : 0;
		}
		if (keepGoing == 1)
		{
			int[] flagsHolder = { 0 };
			int[] extraFlagsHolder = { 0 };
			try
			{
				BinaryReader reader = new BinaryReader(filePath);
				byte version = (byte) reader.readByteChar();
				if (reader.readByteChar() == '\0') return;
				String[] strings = new String[] { "", "", "", "", "" };
				flagsHolder[0] = reader.readInt();
				extraFlagsHolder[0] = reader.readInt();
				byte hasValue = readOneString(reader, flagsHolder, 1, strings);
				if (hasValue == 1)
				{
					SettingsLoader.headerText = strings[0];
					ConfigByteB.setFlag((byte) 1);
				}
				hasValue = readOneString(reader, flagsHolder, 2, strings);
				if (hasValue == 1)
				{
					SettingsLoader.secondaryText = strings[0];
					ModeSetting.set((byte) 1);
				}
				hasValue = readOneString(reader, flagsHolder, 4, strings);
				if (hasValue == 1)
				{
					SettingsLoader.displayPrefix = strings[0];
					ByteFlag4.setFlags((byte) 1);
				}
				hasValue = readOneString(reader, flagsHolder, 8, strings);
				if (hasValue == 1)
				{
					SettingsLoader.suffixText = strings[0];
					OptionBit8Flags.setOptionBit8((byte) 1);
				}
				hasValue = readOneString(reader, flagsHolder, 16, strings);
				if (hasValue == 1)
				{
					SettingsLoader.formatTemplate = strings[0];
					Setting16.setFlag16((byte) 1);
				}
				hasValue = readTwoStrings(reader, flagsHolder, 32, strings);
				if (hasValue == 1)
				{
					SettingsLoader.labelsA[0] = strings[0];
					SettingsLoader.labelsA[1] = strings[1];
					FlagAc32.setFlag((byte) 1);
				}
				hasValue = readOneString(reader, flagsHolder, 64, strings);
				if (hasValue == 1)
				{
					SettingsLoader.headerSuffix = strings[0];
					SettingAccess.writeSetting((byte) 1);
				}
				hasValue = readOneString(reader, flagsHolder, 128, strings);
				if (hasValue == 1)
				{
					SettingsLoader.emptyText = strings[0];
					FlagAc128.setFlag((byte) 1);
				}
				SettingsLoader.headerPattern = readString(reader);
				SettingsLoader.trailingText = readString(reader);
				SettingsLoader.lastFilter = readString(reader);
				byte largeFlagValue = (byte) reader.readByteChar();
				byte isLargeFlag = 1;
				if (largeFlagValue == isLargeFlag)
				{
					byte flag4096 = SettingsLoader.getFlagBit(flagsHolder, 4096);
					StatusByte.setStatus(flag4096);
					byte flag65536 = SettingsLoader.getFlagBit(flagsHolder, 65536);
					ContactFlagsBit16.setFlags(flag65536);
					byte flag8192 = SettingsLoader.getFlagBit(flagsHolder, 8192);
					ByteRegisterA.writeRegisterA(flag8192);
					byte flag16384 = SettingsLoader.getFlagBit(flagsHolder, 16384);
					ConfigByteA.setFlag(flag16384);
					byte flag262144 = SettingsLoader.getFlagBit(flagsHolder, 262144);
					FlagAccessor.writeFlag(flag262144);
					byte bit2 = SettingsLoader.isBitClear(extraFlagsHolder, 2);
					CountHolderBFlagAccess.setFlags(bit2);
					SettingsLoader.storageFilePath = reader.readString();
				}
				else
				{
					reader.readString();
				}
				byte flag2097152 = SettingsLoader.getFlagBit(flagsHolder, 2097152);
				boolean isPathAContact = flag2097152 == 1;
				if (isPathAContact)
				{
					FlagAc2097152.setFlag((byte) 1);
					hasValue = readThreeStrings(reader, flagsHolder, 4194304, strings);
					if (hasValue == 1)
					{
						AcFlagHolderB.writeFlag((byte) 1);
						SettingsLoader.labelsB[0] = strings[0];
						SettingsLoader.labelsB[1] = strings[1];
						SettingsLoader.labelsB[2] = strings[2];
					}
					hasValue = readThreeStrings(reader, flagsHolder, 8388608, strings);
					if (hasValue == 1)
					{
						CountHolderAFlagAccess.setFlags((byte) 1);
						SettingsLoader.labelsC[0] = strings[0];
						SettingsLoader.labelsC[1] = strings[1];
						SettingsLoader.labelsC[2] = strings[2];
					}
					hasValue = readThreeStrings(reader, flagsHolder, 16777216, strings);
					if (hasValue == 1)
					{
						FlagAc16777216.setFlag((byte) 1);
						SettingsLoader.labelsD[0] = strings[0];
						SettingsLoader.labelsD[1] = strings[1];
						SettingsLoader.labelsD[2] = strings[2];
					}
					hasValue = readThreeStrings(reader, flagsHolder, 33554432, strings);
					if (hasValue == 1)
					{
						ByteFlag25.setFlags((byte) 1);
						SettingsLoader.labelsE[0] = strings[0];
						SettingsLoader.labelsE[1] = strings[1];
						SettingsLoader.labelsE[2] = strings[2];
					}
					hasValue = readThreeStrings(reader, flagsHolder, 67108864, strings);
					if (hasValue == 1)
					{
						ContactFlagsBit26.setFlags((byte) 1);
						SettingsLoader.labelsF[0] = strings[0];
						SettingsLoader.labelsF[1] = strings[1];
						SettingsLoader.labelsF[2] = strings[2];
					}
					hasValue = readThreeStrings(reader, flagsHolder, 134217728, strings);
					if (hasValue == 1)
					{
						CountHolderAFlag.setFlag((byte) 1);
						SettingsLoader.labelsG[0] = strings[0];
						SettingsLoader.labelsG[1] = strings[1];
						SettingsLoader.labelsG[2] = strings[2];
					}
					hasValue = readThreeStrings(reader, flagsHolder, 268435456, strings);
					if (hasValue == 1)
					{
						AcFlagHolderBit28.writeFlag((byte) 1);
						SettingsLoader.labelsH[0] = strings[0];
						SettingsLoader.labelsH[1] = strings[1];
						SettingsLoader.labelsH[2] = strings[2];
					}
					hasValue = readThreeStrings(reader, flagsHolder, 536870912, strings);
					if (hasValue == 1)
					{
						FlagB.setValue((byte) 1);
						SettingsLoader.labelsI[0] = strings[0];
						SettingsLoader.labelsI[1] = strings[1];
						SettingsLoader.labelsI[2] = strings[2];
					}
					hasValue = readThreeStrings(reader, flagsHolder, 1073741824, strings);
					if (hasValue == 1)
					{
						Flags.setFlags((byte) 1);
						SettingsLoader.labelsJ[0] = strings[0];
						SettingsLoader.labelsJ[1] = strings[1];
						SettingsLoader.labelsJ[2] = strings[2];
					}
					// The first string read goes to index 3, the next three to indices 0..2.
					hasValue = readFourStrings(reader, extraFlagsHolder, 4, strings);
					if (hasValue == 1)
					{
						Flag4Store.setValue((byte) 1);
						SettingsLoader.labelMatrix[0][3] = strings[0];
						SettingsLoader.labelMatrix[0][0] = strings[1];
						SettingsLoader.labelMatrix[0][1] = strings[2];
						SettingsLoader.labelMatrix[0][2] = strings[3];
					}
					hasValue = readFourStrings(reader, extraFlagsHolder, 8, strings);
					if (hasValue == 1)
					{
						ConfigByteD.setFlag((byte) 1);
						SettingsLoader.labelMatrix[1][3] = strings[0];
						SettingsLoader.labelMatrix[1][0] = strings[1];
						SettingsLoader.labelMatrix[1][1] = strings[2];
						SettingsLoader.labelMatrix[1][2] = strings[3];
					}
					hasValue = readFourStrings(reader, extraFlagsHolder, 16, strings);
					if (hasValue == 1)
					{
						ModeSetting16.set((byte) 1);
						SettingsLoader.labelMatrix[2][3] = strings[0];
						SettingsLoader.labelMatrix[2][0] = strings[1];
						SettingsLoader.labelMatrix[2][1] = strings[2];
						SettingsLoader.labelMatrix[2][2] = strings[3];
					}
					hasValue = readFourStrings(reader, extraFlagsHolder, 32, strings);
					if (hasValue == 1)
					{
						FlagC.setValue((byte) 1);
						SettingsLoader.labelMatrix[3][3] = strings[0];
						SettingsLoader.labelMatrix[3][0] = strings[1];
						SettingsLoader.labelMatrix[3][1] = strings[2];
						SettingsLoader.labelMatrix[3][2] = strings[3];
					}
					hasValue = readFourStrings(reader, extraFlagsHolder, 64, strings);
					if (hasValue == 1)
					{
						AcFlagHolderBit6.writeFlag((byte) 1);
						SettingsLoader.labelMatrix[4][3] = strings[0];
						SettingsLoader.labelMatrix[4][0] = strings[1];
						SettingsLoader.labelMatrix[4][1] = strings[2];
						SettingsLoader.labelMatrix[4][2] = strings[3];
					}
				}
				else
				{
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					reader.readString();
					int extLabelsLength = SettingsLoader.labelMatrix.length;
					for (int i = 0; i < extLabelsLength; i++)
					{
						reader.readString();
						reader.readString();
						reader.readString();
						reader.readString();
					}
				}
				byte isWholeNameValue = largeFlagValue;
				byte isWholeName = 1;
				if (isWholeNameValue == isWholeName)
				{
					byte flag1M = SettingsLoader.getFlagBit(flagsHolder, 1048576);
					LargeFlag.setLargeFlag(flag1M);
					SettingsLoader.readFormatVersion(reader);
					SettingsLoader.lastLabel = reader.readString();
					byte flagValue = ContactFlagsBit16.getFlags();
					byte shouldReadExtra = flagValue == 1 ? isWholeName : StatusByte.getStatus();
					if (shouldReadExtra == 1)
					{
						SettingsLoader.defaultNameSource = reader.readString();
					}
					else
					{
						reader.readString();
					}
				}
				else
				{
					reader.readByteChar();
					reader.readString();
					reader.readString();
					reader.readString();
				}
				byte hasPathListA = readThreeStringsAndSkip(reader, extraFlagsHolder, 1, strings);
				boolean hasPathList = hasPathListA == 1;
				if (hasPathList)
				{
					ConfigByteC.setFlag((byte) 1);
					SettingsLoader.labelsK[0] = strings[0];
					SettingsLoader.labelsK[1] = strings[1];
					SettingsLoader.labelsK[2] = strings[2];
				}
				hasValue = readOneString(reader, flagsHolder, 2048, strings);
				if (hasValue == 1)
				{
					SettingsLoader.fallbackText = strings[0];
					ByteFlagAccessor.setFlag((byte) 1);
				}
				byte isVersion4 = version >= BYTE_FOUR ? (byte) 1 : 0;
				if (isVersion4 == 1)
				{
					if (hasPathList)
					{
						SettingsLoader.pathsA[0] = reader.readString();
						SettingsLoader.pathsA[1] = reader.readString();
						SettingsLoader.pathsA[2] = reader.readString();
					}
					else
					{
						reader.readString();
						reader.readString();
						reader.readString();
					}
					byte bit128 = SettingsLoader.getFlagBit(extraFlagsHolder, 128);
					boolean hasPathListB = bit128 == 1;
					if (hasPathListB)
					{
						CountHolderBFlag.setFlag((byte) 1);
						SettingsLoader.labelsL[0] = reader.readString();
						SettingsLoader.labelsL[1] = reader.readString();
						SettingsLoader.labelsL[2] = reader.readString();
						SettingsLoader.pathsB[0] = reader.readString();
						SettingsLoader.pathsB[1] = reader.readString();
						SettingsLoader.pathsB[2] = reader.readString();
					}
					else
					{
						reader.readString();
						reader.readString();
						reader.readString();
						reader.readString();
						reader.readString();
						reader.readString();
					}
					byte bit256 = SettingsLoader.getFlagBit(extraFlagsHolder, 256);
					boolean hasPathListC = bit256 == 1;
					if (hasPathListC)
					{
						Flag256.setFlag((byte) 1);
						SettingsLoader.labelsM[0] = reader.readString();
						SettingsLoader.labelsM[1] = reader.readString();
						SettingsLoader.labelsM[2] = reader.readString();
						SettingsLoader.pathsC[0] = reader.readString();
						SettingsLoader.pathsC[1] = reader.readString();
						SettingsLoader.pathsC[2] = reader.readString();
					}
					else
					{
						reader.readString();
						reader.readString();
						reader.readString();
						reader.readString();
						reader.readString();
						reader.readString();
					}
					if (version >= BYTE_FIVE && readThreeStrings(reader, extraFlagsHolder, 512, strings) == 1)
					{
						ByteRegisterB.writeRegisterB((byte) 1);
						SettingsLoader.labelsN[0] = strings[0];
						SettingsLoader.labelsN[1] = strings[1];
						SettingsLoader.labelsN[2] = strings[2];
					}
				}
				reader.close();
				byte flag32768 = SettingsLoader.isBitClear(flagsHolder, 32768);
				MidFlag.setMidFlag(flag32768);
				byte bit524288 = SettingsLoader.isBitClear(flagsHolder, 524288);
				ContactFlagsBit19.setFlags(bit524288);
				byte bit131072 = SettingsLoader.getFlagBit(flagsHolder, 131072);
				ByteSettings2.setFlags(bit131072);
				byte bit256Flag = SettingsLoader.isBitClear(flagsHolder, 256);
				ScratchBytes.writeScratchByte(bit256Flag);
				byte bit512 = SettingsLoader.getFlagBit(flagsHolder, 512);
				FlagD.setValue(bit512);
				byte bit1024 = SettingsLoader.getFlagBit(flagsHolder, 1024);
				Setting1024.setFlag1024(bit1024);
				SettingsLoader.normalizeState();
				int i = 0;
				int extLabelsLen = SettingsLoader.labelMatrix.length;
				while (i < extLabelsLen)
				{
					i++;
				}
			}
			catch (Exception e)
			{
				SettingsLoader.readStorageValues();
				ToastUtil.showToast(StringCodec.decodeString(""), EncodedStrings.decodeString(""));
			}
		}
	}

	/**
	 * Reads three strings from the reader if the corresponding flag bit is set.<br>
	 * If the bit is not set, reads and discards three strings.<br>
	 *
	 * @param reader BinaryReader to read from
	 * @param flags array with single int flag value
	 * @param bitMask bitmask to check
	 * @param output array to store the three string values
	 * @return 1 if values were read, 0 if skipped
	 * @throws IOException if reading fails
	 */
	private static byte readThreeStrings(BinaryReader reader, int[] flags, int bitMask, String[] output) throws IOException
	{
		boolean isSet = SettingsLoader.getFlagBit(flags, bitMask) == 1;
		byte result;
		if (isSet)
		{
			output[0] = reader.readString();
			output[1] = reader.readString();
			output[2] = reader.readString();
			result = 1;
		}
		else
		{
			reader.readString();
			reader.readString();
			reader.readString();
			result = 0;
		}
		return result;
	}

	/**
	 * Reads one string from the reader if the corresponding flag bit is set.<br>
	 * If the bit is not set, reads and discards one string.<br>
	 *
	 * @param reader BinaryReader to read from
	 * @param flags array with single int flag value
	 * @param bitMask bitmask to check
	 * @param output array to store the string value
	 * @return 1 if value was read, 0 if skipped
	 * @throws IOException if reading fails
	 */
	private static byte readOneString(BinaryReader reader, int[] flags, int bitMask, String[] output) throws IOException
	{
		boolean isSet = SettingsLoader.getFlagBit(flags, bitMask) == 1;
		byte result;
		if (isSet)
		{
			output[0] = reader.readString();
			result = 1;
		}
		else
		{
			reader.readString();
			result = 0;
		}
		return result;
	}

	/**
	 * Reads three strings from the reader if the corresponding flag bit is set,<br>
	 * then reads and discards one additional string.<br>
	 * If the bit is not set, reads and discards four strings total.<br>
	 *
	 * @param reader BinaryReader to read from
	 * @param flags array with single int flag value
	 * @param bitMask bitmask to check
	 * @param output array to store the three string values
	 * @return 1 if values were read, 0 if skipped
	 * @throws IOException if reading fails
	 */
	private static byte readThreeStringsAndSkip(BinaryReader reader, int[] flags, int bitMask, String[] output) throws IOException
	{
		boolean isSet = SettingsLoader.getFlagBit(flags, bitMask) == 1;
		byte result;
		if (isSet)
		{
			output[0] = reader.readString();
			output[1] = reader.readString();
			output[2] = reader.readString();
			reader.readString();
			result = 1;
		}
		else
		{
			reader.readString();
			reader.readString();
			reader.readString();
			reader.readString();
			result = 0;
		}
		return result;
	}
}
