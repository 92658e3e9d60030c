package com.dalleno.android.touchcontact;

import android.os.Build;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import com.dalleno.android.czlibrary.table.Table;
import com.dalleno.android.czlibrary.util.StringUtils3;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class SettingsLoader {

	static String pendingAccount;
	static char dividerChar;
	public static byte showSuffixFlag;
	static final char defaultMaxLength = '\u00c8';
	private static final int defaultPathEntry = 0;
	static byte listMode;
	static SimpleDate lastTimestamp;
	static char separatorChar;
	static String lastQuery;
	static byte lastStatusCode;
	static char pendingCharA;
	static DecimalFormat currencyFormat;
	public static String fallbackText;
	static String nameSeparator;
	static String titlePrefix;
	public static String displayPrefix;
	private static final char separatorCode = '\u0003';
	static short maxGroupSize;
	private static final int defaultIndex = 0;
	public static String suffixText;
	static String footerText;
	private static final int defaultFlags = 0;
	public static String headerText;
	static byte columnCount;
	public static String backupPath;
	static String extraText;
	static final char maxTextLength = 'P';
	static byte groupCount;
	static byte viewMode;
	static char maxLabelLength;
	public static byte storageFlags;
	private static final byte maxEntries = 2;
	static String currencyPattern;
	private static final char maxImageSize = '\u01f4';
	static byte prefixLength;
	static String lastFilter;
	private static final byte maxRetries = 4;
	static String defaultDisplayText;
	private static final int retryDelayLevel = 2;
	static int fileFormatVersion;
	static int minFontSize;
	static String storageFilePath;
	public static String storageRoot;
	public static String formatTemplate;
	static byte sortOrder;
	public static String languageOverride;
	static byte savedViewMode;
	private static final int maxColumnWidth = 30;
	static byte lineCount;
	public static String secondaryText;
	private static final int maxRecordCount = 200;
	static char phoneticChar;
	static byte indentLevel;
	public static String emptyText;
	static String tertiaryText;
	static String pendingText;
	public static String extraLabel;
	private static final int minGroupSize = 100;
	static String cachedKey;
	public static String storageDirectory;
	private static final byte maxDepth = 3;
	public static String primaryLabel;
	static char pendingCharB;
	public static String headerSuffix;
	static boolean isLargeScreen;
	static short minWidth;
	static byte nameOrder;
	static byte currentMode;
	static byte middleNameLength;
	private static final int maxTitleLength = 30;
	static String headerPattern;
	private static final byte minRows = 5;
	static String titleUpper;
	static byte cacheState;
	static byte showDetailFlag;
	public static final char separatorSymbol = '\u00a7';
	static String lastLabel;
	static String defaultNameSource;
	static byte displayMode;
	private static final int maxPageSize = 50;
	static byte lastDisplayMode;
	static String trailingText;
	static byte gapSize;
	public static char pendingCharC;
	public static byte sdkLevel;
	private static final int maxHistory = 200;

	static final String defaultLabelA = Table.decode("");
	static final String defaultLabelB = StringUtils3.decodeString((Object)"");
	static final String defaultLabelC = Table.decode("");
	static final String defaultLabelD = StringUtils3.decodeString((Object)"");
	static final String defaultLabelE = Table.decode("");
	static final String defaultLabelF = StringUtils3.decodeString((Object)"");
	static final String defaultLabelG = Table.decode("");
	static final String defaultLabelH = StringUtils3.decodeString((Object)"");
	static final String defaultLabelI = Table.decode("");
	static final String defaultLabelJ = StringUtils3.decodeString((Object)"");
	static final String defaultLabelK = Table.decode("");
	static final String defaultLabelL = StringUtils3.decodeString((Object)"");
	static final String defaultLabelM = Table.decode("");
	static final String defaultLabelN = StringUtils3.decodeString((Object)"");
	static final String defaultLabelO = Table.decode("");
	private final static String defaultLabelP = StringUtils3.decodeString((Object)"");
	static final String defaultLabelQ = Table.decode("");
	static final String defaultLabelR = StringUtils3.decodeString((Object)"");
	static final String defaultLabelS = Table.decode("");
	static final String defaultLabelT = StringUtils3.decodeString((Object)"");
	static final String defaultLabelU = Table.decode("");
	static final String defaultLabelV = StringUtils3.decodeString((Object)"");
	static final String defaultLabelW = Table.decode("");
	private final static String defaultLabelX = StringUtils3.decodeString((Object)"");
	static final String defaultLabelY = Table.decode("");
	private final static String defaultLabelZ = StringUtils3.decodeString((Object)"");
	static final String defaultLabelAA = Table.decode("");
	static final String defaultLabelAB = StringUtils3.decodeString((Object)"");
	static final String defaultLabelAC = Table.decode("");
	static final String defaultLabelAD = StringUtils3.decodeString((Object)"");
	static final String defaultLabelAE = Table.decode("");
	static final String defaultLabelAF = StringUtils3.decodeString((Object)"");
	static final String defaultLabelAG = "";
	static final String defaultLabelAH = Table.decode("");
	static final String defaultLabelAI = StringUtils3.decodeString((Object)"");
	static final String defaultLabelAJ = Table.decode("");
	static final String defaultLabelAK = StringUtils3.decodeString((Object)"");
	static final String defaultLabelAL = Table.decode("");
	static final String defaultLabelAM = StringUtils3.decodeString((Object)"");
	static final String defaultLabelAN = Table.decode("");
	static final String defaultLabelAO = StringUtils3.decodeString((Object)"");
	static final String defaultLabelAP = Table.decode("");
	static final String defaultLabelAR = StringUtils3.decodeString((Object)"");
	public static final String defaultLabelAQ = Table.decode("");

	static int[] flagsHolder = new int[1];
	static int[] countHolderA = new int[1];
	static int[] countHolderB = new int[1];
	static int[] zeroHolder = new int[]{0};

	public static String storageSuffix = StringUtils3.decodeString((Object)"");
	public static String storageName = Table.decode("");
	public static String storageExtensionA = StringUtils3.decodeString((Object)"");
	public static String storageExtensionB = Table.decode("");
	public static String storageNameB = StringUtils3.decodeString((Object)"");
	public static String storageNameC = Table.decode("");
	public static String backupSuffix = StringUtils3.decodeString((Object)"");
	public static String settingsFileName = Table.decode("");
	public static String charFileNameB = StringUtils3.decodeString((Object)"");
	public static String charFileName = Table.decode("");
	public static String listFileName = StringUtils3.decodeString((Object)"");
	public static String timestampFileName = Table.decode("");
	private static String recordFileName = StringUtils3.decodeString((Object)"");

	public static String fullStoragePath = Table.decode("") + storageSuffix;

	public static boolean loadedFlag = true;

	private static final Byte maxCharValue = 50;
	private static final Byte minCharValue = 1;

	static String defaultSuffix = StringUtils3.decodeString((Object)"");

	static final String templateA = new StringBuilder().insert(0,Table.decode("")).append(Keys2.FIRST_KEY).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();
	static final String templateB = new StringBuilder().insert(0,Table.decode("")).append(Keys2.SECOND_KEY).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();
	static final String templateC = new StringBuilder().insert(0,Table.decode("")).append(Keys2.SECOND_KEY).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();
	static final String templateD = new StringBuilder().insert(0,Table.decode("")).append(Keys2.FIRST_KEY).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();
	private static final String templateE = new StringBuilder().insert(0,Table.decode("")).append(Keys2.FIRST_KEY).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();
	static final String templateF = new StringBuilder().insert(0,Table.decode("")).append(Keys2.FIRST_KEY).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();
	static final String templateG = new StringBuilder().insert(0,Table.decode("")).append(Keys2.FIRST_KEY).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(ContactUriStrings.contactsUri)
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).toString();
	static final String templateH = new StringBuilder().insert(0,StringUtils3.decodeString((Object)"")).append(Keys2.FIRST_KEY).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(ContactUriStrings.contactsUri).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();
	static final String templateI = new StringBuilder().insert(0,Table.decode("")).append(Keys2.FIRST_KEY).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();
	static final String templateJ = new StringBuilder().insert(0,Table.decode("")).append(Keys2.FIRST_KEY).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();
	static final String templateK = new StringBuilder().insert(0,Table.decode("")).append(Keys2.FIRST_KEY).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();
	static final String templateL = new StringBuilder().insert(0,Table.decode("")).append(Keys2.FIRST_KEY).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();
	static final String templateM = new StringBuilder().insert(0,Table.decode("")).append(Keys2.THIRD_KEY).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)""))
			.append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();

	public static String[] labelsA = new String[2];
	public static String[] labelsB = new String[3];
	public static String[] labelsC = new String[3];
	public static String[] labelsD = new String[3];
	public static String[] labelsE = new String[3];
	public static String[] labelsF = new String[3];
	public static String[] labelsG = new String[3];
	public static String[] labelsH = new String[3];
	public static String[] labelsI = new String[3];
	public static String[] labelsJ = new String[3];
	public static String[][] labelMatrix = new String[5][4];
	public static String[] labelsK = new String[3];
	public static String[] labelsL = new String[3];
	public static String[] labelsM = new String[3];
	public static String[] labelsN = new String[3];

	static final String keyA = new StringBuilder().insert(0,Table.decode("")).append(Keys2.FIRST_KEY).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();
	static final String keyB = new StringBuilder().insert(0,Table.decode("")).append(Keys2.FIRST_KEY).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();
	static final String keyC = new StringBuilder().insert(0,Table.decode("")).append(Keys2.FIRST_KEY).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();
	static final String keyD = new StringBuilder().insert(0,Table.decode("")).append(Keys2.FIRST_KEY).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).append(Table.decode("")).append(StringUtils3.decodeString((Object)"")).toString();

	static String emptyFallback = Table.decode("");
	static String nullFallback = StringUtils3.decodeString((Object)"");
	public static short minLimit = 96;
	public static short minLimitB = 96;
	static short minLimitC = 96;
	static String[] pathsA = new String[3];
	static String[] pathsB = new String[3];
	static String[] pathsC = new String[3];

	static final void setFlagBits(int[] flags,byte value,int bitMask){
		if(value==(byte)1){
			flags[0] &=~(bitMask);	
		}else{
			flags[0]|=(bitMask);
		}		
	}
	
	private static void resetDisplayState(){
		countHolderA[0]=0;
		countHolderB[0]=0;
		headerText = templateB;
        secondaryText = Table.decode("");
        displayPrefix = StringUtils3.decodeString((Object)"");
        suffixText = Table.decode("");
        formatTemplate = templateD;

        labelsA[0] = templateE;
        labelsA[1] = StringUtils3.decodeString((Object)"");
		headerSuffix="";
		emptyText = defaultDisplayText;
		
		labelsB[0] = "";
        labelsB[1] = "";
        labelsB[2] = "";
		labelsC[0] = "";
        labelsC[1] = "";
        labelsC[2] = "";

        labelsD[0] = Table.decode("");
        labelsD[1] = StringUtils3.decodeString((Object)"");
        labelsD[2] = Table.decode("");
        labelsE[0] = templateI;
        labelsE[1] = templateI;
        labelsE[2] = templateI;
		labelsF[0] = "";
        labelsF[1] = "";
        labelsF[2] = "";
        labelsG[0] = "";
        labelsG[1] = "";
        labelsG[2] = "";
        labelsH[0] = "";
        labelsH[1] = "";
        labelsH[2] = "";
        labelsI[0] = "";
        labelsI[1] = "";
        labelsI[2] = "";
        labelsJ[0] = "";
        labelsJ[1] = "";
        labelsJ[2] = "";
		for(int i=0;i<labelMatrix.length;i++){
			labelMatrix[i][3] = "";
			labelMatrix[i][0] = "";
			labelMatrix[i][1] = "";
			labelMatrix[i][2] = "";
		}
        labelsK[0] = keyA;
        labelsK[1] = keyB;
        labelsK[2] = keyD;
        pathsA[0] = StringTable.defaultKeys[0];
		pathsA[1] = StringTable.defaultKeys[1];
		pathsA[2] = StringTable.defaultKeys[2];
        labelsL[0] = templateL;
        labelsL[1] = "";
        labelsL[2] = "";
        pathsB[0] = StringTable.defaultPaths[0];
		pathsB[1] = "";
		pathsB[2] = "";
        labelsM[0] = templateK;
        labelsM[1] = "";
        labelsM[2] = "";
        pathsC[0] = StringTable.defaultExtras[0];
		pathsC[1] = "";
		pathsC[2] = "";

		fallbackText=templateC;
		
		MidFlag.setMidFlag((byte)1);
		ScratchBytes.writeScratchByte((byte)0);
		FlagD.setValue((byte)0);
		Setting1024.setFlag1024((byte)0);
		headerPattern = StringUtils3.decodeString((Object)"");
        trailingText = Table.decode("");
        lastFilter = StringUtils3.decodeString((Object)"");
		storageFilePath = storageDirectory+storageSuffix+storageExtensionB;
		fileFormatVersion = 0;
		lastLabel = "";
        defaultNameSource = defaultSuffix;

		currencyPattern = isLargeScreen ? emptyFallback : SettingsLoader.nullFallback; 			
	}
	
	private static void resetAllState(){
		zeroHolder[0]=0;
		currentMode=0;
		lastQuery="";
		cachedKey="";
		viewMode=0;
		lastTimestamp=null;
		ByteSettings.setFlag((byte)0);
		FlagA.setValue((byte)0);
		Flag512.setFlag((byte)0);
		savedViewMode = 0;
		listMode = 0;
	}

	static void loadMinimumLimit(){
		minLimit = 96;
		if(sdkLevel>=5 && TouchContactService.service!=null){
			ContentResolverHelper provider = ContactSyncHelper.getProvider();
			CursorWrapper mCursor = null;
			try
			{
				mCursor = provider.queryRecords(SettingsQuery.uri,
						new String[] {
								SettingsQuery.keyColumn,
								SettingsQuery.valueColumn
								}, null, null, null);
				if(mCursor!=null && mCursor.getCount()>0){
					// keeps the first stored value above the default
					while(mCursor.moveToNext()){
						int value =mCursor.getInt(0);
						if(value>96){
							minLimit=(short) value;
							break;
						}
					}
				}
			} catch (Exception e) {
			} finally {
				if(mCursor!=null){
					mCursor.closeCursor();
				}
			}
		}
	}
	
	static void readFormatVersion(BinaryReader reader) throws IOException{
		fileFormatVersion = readByteInRange(reader, (byte)0, (byte)8, (byte)0);
		if(reader==null){
			fileFormatVersion = 0;
			return;
		}		
		String read = reader.readString();
		switch(fileFormatVersion){
		case 7:try{
			fileFormatVersion = (int)Long.decode(read).longValue();
		}catch(Exception e){
			fileFormatVersion = 0;
		}
			break;
		case 6:
			fileFormatVersion = 6;
			break;
		case 5:
			fileFormatVersion = 5;
			break;
		case 4:
			fileFormatVersion = 4;
			break;
		case 3:
			fileFormatVersion = 3;
			break;
		case 2:
			fileFormatVersion = 2;
			break;
		case 0:
			fileFormatVersion = 0;
			break;
		default:
			fileFormatVersion = 1;
			break;
		}		 
	}
	
	static void deleteStorageFile(short type){
		switch(type){
		
			case 3: 
				try
				{
					CacheFiles.deleteRecursively(storageRoot + storageName
							+ listFileName);
			} catch (Exception e) {
			}
			break;
			}							
	}
	
	private static int readIntValue(BinaryReader reader){
		if(reader==null){
			return 0;
		}
		try{
			return reader.readInt();
		}catch(Exception e){
		}
		return 0;
	}
	
	private static int readIntInRange(BinaryReader reader, int defaultValue, int upperLimit, int lowerLimit){
		if(reader==null){
			return defaultValue;
		}
		try{
			int value = reader.readInt();
			if(value>=lowerLimit && value<upperLimit){
				return value;
			}
		}catch(Exception e){
		}
		return defaultValue;
	}
	
	private static byte readByteInRange(BinaryReader reader, byte defaultValue, byte upperLimit, byte lowerLimit){
		if(reader==null){
			return defaultValue;
		}
		try{
			int value = reader.readByteChar();
			if(value>=lowerLimit && value<upperLimit){
				return (byte)value;
			}
		}catch(Exception e){
		}
		return defaultValue;
	}
	
	static String readStringValue(BinaryReader reader, String defaultValue){
		if(reader==null){
			return defaultValue;
		}
		try{
			return reader.readString();
		}catch(Exception e){
		}
		return defaultValue;
	}
	
	static void writeStringPair(short type, String first, String last){
		if(storageRoot==null){
			return;
		}
		BinaryWriter writer=null;
		
		switch(type){
		
		case 3:
			
			try{
				String path = storageRoot+storageNameB+listFileName;

			writer = new BinaryWriter(
					path);

			writer.writeString(
                    first == null ? StringUtils3
							.decodeString((Object) "") : first);
                if (last == null) {
                    writer.writeString(Table.decode(""));
			}else{
				writer.writeString(last);
			}
			writer.close();
			writer = null;
            CacheFiles.copyFile(path, storageRoot + storageName
					+ listFileName);
            CacheFiles.deleteRecursively(path);
		} catch (Exception e) {
			ToastUtil.showToast(StringUtils3
                    .decodeString((Object) ""));
			try{
			if(writer!=null)
			writer.close();
			}catch(Exception e0){
				ToastUtil.showToast(Table.decode(""));
			}
		}
		break;				
		}
		
	}
	
	static void readStorageFile(short type){
		try{
		GlobalLock.lockGlobal();
		BinaryReader reader=null;
		switch(type){
		
		case 3: 
			String path0 = storageRoot + storageName
				+ listFileName;
			try{
			if (!CacheFiles
					.fileExists(path0)) {
				if(!PlatformInfo.supportsAccounts()){
				ContactSyncHelper.insertAccountRecord();
				}
				writeStringPair((short)3,primaryLabel,extraLabel);
				return;
			}

			reader = new BinaryReader(
					path0);
			primaryLabel = reader.readString();
			extraLabel = reader.readString();
			reader.close();
			reader = null;
			if (primaryLabel
					.equals(Table
							.decode(""))) {
				primaryLabel = null;
			}
			if (extraLabel
					.equals(StringUtils3
                            .decodeString((Object) ""))) {
				extraLabel = null;
			}

			} catch (Exception e) {
				ToastUtil
				.showToast(path0
                        + Table.decode(""));
			try{
			if(reader!=null)
			reader.close();
			}catch(Exception e0){
			}
		}
			break;
		
		case 4: 
			String filePath0 = storageRoot + storageName
					+ recordFileName;

				try {
				if (CacheFiles
						.fileExists(filePath0)) {
					reader = new BinaryReader(
							filePath0);
					long timeValue = reader.readLong();
					reader.close();
					reader = null;
					lastTimestamp = new SimpleDate(timeValue);
					return;
				}
			} catch (Exception e) {
				ToastUtil
						.showToast(filePath0
                                + Table.decode(""));
				try{
				if(reader!=null)
				reader.close();
				}catch(Exception e0){
					ToastUtil.showToast(StringUtils3.decodeString((Object)""));
				}
			}
			lastTimestamp = null;
		break;
		
		case 0: 
			String filePath3 = storageRoot
					+ storageName
					+ charFileName;
			try {
				if (CacheFiles.fileExists(filePath3)) {
					reader = new BinaryReader(filePath3);
					char code = (char) reader.readInt();
					reader.close();
					pendingCharA = code;
					return;
				}
			} catch (Exception e) {
				ToastUtil
						.showToast(filePath3
                                + Table.decode(""));
				try{
				if(reader!=null)
				reader.close();
				}catch(Exception e0){
					ToastUtil.showToast(StringUtils3.decodeString((Object)""));
				}
			}
			pendingCharA = 0;
		break;
		
		case 1: 
			String filePath4 = storageRoot + storageName
					+ charFileNameB;

				try {
					if (CacheFiles.fileExists(filePath4)) {
						reader = new BinaryReader(
								filePath4);
						char code = (char) reader.readInt();
						reader.close();
						phoneticChar = code;
						return;
					}
				} catch (Exception e) {
					ToastUtil.showToast(filePath4
                            + Table.decode(""));
					try{
					if(reader!=null)
					reader.close();
					}catch(Exception e0){
						ToastUtil.showToast(StringUtils3.decodeString((Object)""));
					}
				}
				phoneticChar = 0;
				break;				
		}
		} finally {
			GlobalLock.unlockGlobal();
		}
	}

    public static boolean hasEnoughMemory(){
		return (java.lang.Runtime.getRuntime().maxMemory()/(1024*1024))>40;
	}
	
	static void writeLongValue(short type, long value){
		if(storageRoot==null){
			return;
		}
		
		switch(type){
		
		case 4: 
			String path1 = storageRoot + storageNameB
					+ recordFileName;
			BinaryWriter writer = null;

			try {
				try {
					GlobalLock.lockGlobal();
					lastTimestamp = new SimpleDate(value);
				} finally {
					GlobalLock.unlockGlobal();
				}
			writer = new BinaryWriter(
					path1);

			writer.writeLong(value);
			writer.close();
			writer = null;
            CacheFiles.copyFile(path1, storageRoot + storageName
					+ recordFileName);
            CacheFiles.deleteRecursively(path1);
		} catch (Exception e) {
			ToastUtil
					.showToast(path1
                            + StringUtils3
                                    .decodeString((Object) ""));
			try{
			if(writer!=null)
			writer.close();
			}catch(Exception e0){
				ToastUtil.showToast(Table.decode(""));
			}
		}
		break;
		}
	}
	
	static void writeCharValue(short type, int value){

		if(storageRoot==null){
			return;
		}
		BinaryWriter writer = null;	
		
		switch(type){
		
		case 0: 
			
			if(pendingCharA=='\uffff'){
				return;
			}
			try {
				writer = new BinaryWriter(
						 storageRoot + storageName
									+ charFileName);

				writer.writeInt(value);
				writer.close();
				pendingCharA = (char)value;
			} catch (Exception e) {
				ToastUtil
						.showToast(StringUtils3
                                .decodeString((Object) ""));
				try{
				if(writer!=null)
				writer.close();
				}catch(Exception e0){
					ToastUtil.showToast(Table.decode(""));
				}
		}
			
			break;
		
		case 1: 
			
			if(phoneticChar=='\uffff'){
				return;
			}
			try {
				writer = new BinaryWriter(
						 storageRoot + storageName
									+ charFileNameB);

				writer.writeInt(value);
				writer.close();
				phoneticChar = (char)value;
			} catch (Exception e) {
				ToastUtil
						.showToast(StringUtils3
                                .decodeString((Object) ""));
				try{
				if(writer!=null)
				writer.close();
				}catch(Exception e0){
					ToastUtil.showToast(Table.decode(""));
				}
			}
			
			break;		
		
		}
	}
	
	static byte isJapaneseLocale(){
		String myLanguage = Locale.getDefault().getDisplayLanguage();
		String jp = Locale.JAPAN.getDisplayLanguage();
		String ja = Locale.JAPANESE.getDisplayLanguage();
		 
		if (myLanguage.equalsIgnoreCase(jp) ||
		    myLanguage.equalsIgnoreCase(ja)) {
		    return 1;
		}
		return 0;
	}
	
	static String defaultCurrencyPattern(){
		return isLargeScreen ? StringUtils3.decodeString((Object)"") : ((DecimalFormat)NumberFormat
				.getCurrencyInstance()).toPattern();
	}
	
	static void normalizeState(){
		if(StatusByte.getStatus()==(byte)0){
			fileFormatVersion=0;
		}
		if(ContactFlagsBit16.getFlags()==(byte)0){
			LargeFlag.setLargeFlag((byte)0);
			ByteRegisterA.writeRegisterA((byte)0);
			FlagAccessor.writeFlag((byte)0);
		}
		if(StatusByte.getStatus()==(byte)0&&ContactFlagsBit16.getFlags()==(byte)0){
			ConfigByteA.setFlag((byte)0);
		}
		
		if(MidFlag.getMidFlag()==(byte)0){
			ScratchBytes.writeScratchByte((byte)1);
		}
		
		if(currencyPattern==null||currencyPattern.length()<=0){
			ContactFlagsBit19.setFlags((byte)0);
		}
	}
	
	static final void setFlagBitsInverse(int[] flags,byte value,int bitMask){
		if(value==(byte)1){
			flags[0]|=(bitMask);	
		}else{
			flags[0]&=~(bitMask);
		}		
	}	
	
	static void reloadSettings() throws Exception{
		loadSettings(false);
	}
	
	static void closeReader(BinaryReader reader){
		if(reader==null){
			return;
		}
		try{
			reader.readString();
		}catch(Exception e){
		}
	}
	
	static void detectSdkLevel(){
		int ver = Build.VERSION.SDK_INT;
		sdkLevel = ver==7 ? (byte)1 : (ver==8 ? (byte)2 : (9<=ver && ver<=10 ? (byte)3 : (ver>=11 ? (ver==14 ? (byte)5 : (ver>14 ? (byte)6 : (byte)4)) : (byte)0)));
	}

	static final byte getFlagBit(int[] flags,int bitMask){
		return (flags[0] & bitMask)==0?(byte)0:(byte)1;
	}	

	static final byte isBitClear(int[] flags,int bitMask){
		return (flags[0] & bitMask)==0?(byte)1:(byte)0;
	}

	// 1: a contact of the app's own account shows that account's icon (bit 131072 of the stored values' flags)
	static byte iconMode(){
		return getFlagBit(countHolderA, 131072);
	}

	static void deleteSettingsFiles(){ 

		try{
			String messagePath = storageRoot + storageName
			+ settingsFileName;
			String chrCodePath = storageRoot + storageName
			+ timestampFileName;
		
		CacheFiles.deleteRecursively(messagePath);
		CacheFiles.deleteRecursively(chrCodePath);
		
		readSettingsFile(false,false);
		}catch(Exception e){
		}
	}
	
	static void readStorageValues() {
		String msgPath = null;
		try{
		msgPath = storageRoot
				+ StringUtils3
				.decodeString((Object) "")
				+ Table
				.decode("")
				.replace(
                                        StringTable.stripMarker,
						StringUtils3
                                                .decodeString((Object) ""));
		BinaryReader reader;
		if (CacheFiles
				.fileExists(msgPath)) {
            reader = new BinaryReader(
					msgPath);
		} else {
			reader = null;
		}
		countHolderA[0] = readIntValue(reader);
		countHolderB[0] = readIntValue(reader);
		if(reader==null){
			MidFlag.setMidFlag((byte)1);
			ScratchBytes.writeScratchByte((byte)0);
		}

        String overrideValue;

        // values are still read when an option is off so later fields stay aligned
        if (ConfigByteB.getFlag() == (byte) 1) {
            overrideValue = readStringValue(
                    reader, templateB);
        } else {
            readStringValue(
                    reader, null);
            overrideValue = templateB;
        }
        headerText = overrideValue;

		if(ModeSetting.get()==(byte)1){
            overrideValue = readStringValue(reader, Table.decode(""));
		}else{
			readStringValue(reader, null);
			overrideValue = StringUtils3.decodeString((Object)"");
		}
        secondaryText = overrideValue;
		
		if(ByteFlag4.getFlags()==(byte)1){
            overrideValue = readStringValue(reader, Table.decode(""));
		}else{
			readStringValue(reader, null);
			overrideValue = StringUtils3.decodeString((Object)"");
		}
        displayPrefix = overrideValue;
		
		if(OptionBit8Flags.getOptionBit8()==(byte)1){
            overrideValue = readStringValue(reader, Table.decode(""));
		}else{
			readStringValue(reader, null);
			overrideValue = StringUtils3.decodeString((Object)"");
		}
        suffixText = overrideValue;
		
		if(Setting16.getFlag16()==(byte)1){
            overrideValue = readStringValue(reader, templateD);
		}else{
			readStringValue(reader, null);
            overrideValue = templateD;
		}
        formatTemplate = overrideValue;
		
		if(FlagAc32.getFlag()==(byte)1){
            labelsA[0] = readStringValue(reader,
					templateE);
            labelsA[1] = readStringValue(reader,
                    Table.decode(""));
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelsA[0] = templateE;
            labelsA[1] = StringUtils3.decodeString((Object)"");
		}
		
		if(SettingAccess.readSetting()==(byte)1){
			headerSuffix = readStringValue(reader, "");
		}else{
			readStringValue(reader, null);
			headerSuffix = "";
		}

		if(FlagAc128.getFlag()==(byte)1){
            overrideValue = readStringValue(reader, defaultDisplayText);
		}else{
			readStringValue(reader, null);
			overrideValue = defaultDisplayText;
		}
		emptyText = overrideValue;
		
		headerPattern = readStringValue(reader, Table
                .decode(""));
		headerPattern = headerPattern.replace(
                StringUtils3.decodeString((Object) ""),
                Table.decode(""));
		trailingText = readStringValue(reader,
				StringUtils3.decodeString((Object)""));
		trailingText = trailingText.replace(
                Table.decode(""),
                StringUtils3.decodeString((Object) ""));
        lastFilter = readStringValue(reader,
                Table.decode(""));
		lastFilter = lastFilter.replace(
                StringUtils3.decodeString((Object) ""),
                Table.decode(""));
		
		storageFilePath = readStringValue(reader, storageDirectory+storageSuffix+storageExtensionB);

		if(FlagAc2097152.getFlag()==(byte)0){
			AcFlagHolderB.writeFlag((byte)0);
			CountHolderAFlagAccess.setFlags((byte)0);
			FlagAc16777216.setFlag((byte)0);
			ByteFlag25.setFlags((byte)0);
			ContactFlagsBit26.setFlags((byte)0);
			CountHolderAFlag.setFlag((byte)0);
			FlagB.setValue((byte)0);
			Flags.setFlags((byte)0);
			Flag4Store.setValue((byte)0);
			ConfigByteD.setFlag((byte)0);
			ModeSetting16.set((byte)0);
			FlagC.setValue((byte)0);
			AcFlagHolderBit6.writeFlag((byte)0);
		}

		if(AcFlagHolderB.readFlag()==(byte)1){
            labelsB[0] = readStringValue(reader, templateA);
            labelsB[1] = readStringValue(reader, templateA);
            labelsB[2] = readStringValue(reader, templateA);
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelsB[0] = "";
            labelsB[1] = "";
            labelsB[2] = "";
		}

        if (CountHolderAFlagAccess.getFlags() == (byte) 1) {
            labelsC[0] = readStringValue(reader, templateA);
            labelsC[1] = readStringValue(reader, templateA);
            labelsC[2] = readStringValue(reader, templateA);
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelsC[0] = StringUtils3.decodeString((Object)"");
            labelsC[1] = "";
            labelsC[2] = "";
		}
		
		if(FlagAc16777216.getFlag()==(byte)1){
            labelsD[0] = readStringValue(reader, templateA);
            labelsD[1] = readStringValue(reader, templateA);
            labelsD[2] = readStringValue(reader, templateA);
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelsD[0] = Table.decode("");
            labelsD[1] = StringUtils3.decodeString((Object)"");
            labelsD[2] = Table.decode("");
		}		
		
		if(ByteFlag25.getFlags()==(byte)1){
            labelsE[0] = readStringValue(reader, templateA);
            labelsE[1] = readStringValue(reader, templateA);
            labelsE[2] = readStringValue(reader, templateA);
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelsE[0] = templateI;
            labelsE[1] = templateI;
            labelsE[2] = templateI;
		}

		if(ContactFlagsBit26.getFlags()==(byte)1){
            labelsF[0] = readStringValue(reader, templateA);
            labelsF[1] = readStringValue(reader, templateA);
            labelsF[2] = readStringValue(reader, templateA);
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelsF[0] = "";
            labelsF[1] = "";
            labelsF[2] = "";
		}

		if(CountHolderAFlag.getFlag()==(byte)1){
            labelsG[0] = readStringValue(reader, templateA);
            labelsG[1] = readStringValue(reader, templateA);
            labelsG[2] = readStringValue(reader, templateA);
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelsG[0] = StringUtils3.decodeString((Object)"");
            labelsG[1] = "";
            labelsG[2] = "";
		}
		
		if(AcFlagHolderBit28.readFlag()==(byte)1){
            labelsH[0] = readStringValue(reader, templateA);
            labelsH[1] = readStringValue(reader, templateA);
            labelsH[2] = readStringValue(reader, templateA);
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelsH[0] = "";
            labelsH[1] = "";
            labelsH[2] = "";
		}
		
		if(FlagB.getValue()==(byte)1){
            labelsI[0] = readStringValue(reader, templateA);
            labelsI[1] = readStringValue(reader, templateA);
            labelsI[2] = readStringValue(reader, templateA);
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelsI[0] = "";
            labelsI[1] = "";
            labelsI[2] = "";
		}
		
		if(Flags.getFlags()==(byte)1){
            labelsJ[0] = readStringValue(reader, templateA);
            labelsJ[1] = readStringValue(reader, templateA);
            labelsJ[2] = readStringValue(reader, templateA);
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelsJ[0] = "";
            labelsJ[1] = "";
            labelsJ[2] = "";
		}	
		
		if(Flag4Store.getValue()==(byte)1){
            labelMatrix[0][3] = readStringValue(reader, "");
            labelMatrix[0][0] = readStringValue(reader, templateA);
            labelMatrix[0][1] = readStringValue(reader, templateA);
            labelMatrix[0][2] = readStringValue(reader, templateA);
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelMatrix[0][3] = "";
            labelMatrix[0][0] = "";
            labelMatrix[0][1] = "";
            labelMatrix[0][2] = "";
		}
		
		if(ConfigByteD.getFlag()==(byte)1){
            labelMatrix[1][3] = readStringValue(reader, "");
            labelMatrix[1][0] = readStringValue(reader, templateA);
            labelMatrix[1][1] = readStringValue(reader, templateA);
            labelMatrix[1][2] = readStringValue(reader, templateA);
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelMatrix[1][3] = "";
            labelMatrix[1][0] = "";
            labelMatrix[1][1] = "";
            labelMatrix[1][2] = "";
		}
		
		if(ModeSetting16.get()==(byte)1){
            labelMatrix[2][3] = readStringValue(reader, "");
            labelMatrix[2][0] = readStringValue(reader, templateA);
            labelMatrix[2][1] = readStringValue(reader, templateA);
            labelMatrix[2][2] = readStringValue(reader, templateA);
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelMatrix[2][3] = "";
            labelMatrix[2][0] = "";
            labelMatrix[2][1] = "";
            labelMatrix[2][2] = "";
		}
		
		if(FlagC.getValue()==(byte)1){
            labelMatrix[3][3] = readStringValue(reader, "");
            labelMatrix[3][0] = readStringValue(reader, templateA);
            labelMatrix[3][1] = readStringValue(reader, templateA);
            labelMatrix[3][2] = readStringValue(reader, templateA);
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelMatrix[3][3] = "";
            labelMatrix[3][0] = "";
            labelMatrix[3][1] = "";
            labelMatrix[3][2] = "";
		}
		
		if(AcFlagHolderBit6.readFlag()==(byte)1){
            labelMatrix[4][3] = readStringValue(reader, "");
            labelMatrix[4][0] = readStringValue(reader, templateA);
            labelMatrix[4][1] = readStringValue(reader, templateA);
            labelMatrix[4][2] = readStringValue(reader, templateA);
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelMatrix[4][3] = "";
            labelMatrix[4][0] = "";
            labelMatrix[4][1] = "";
            labelMatrix[4][2] = "";
		}		
		
		readFormatVersion(reader);	
		lastLabel = readStringValue(reader, "");	
		defaultNameSource = readStringValue(reader, defaultSuffix);
		currencyPattern = isLargeScreen ? readStringValue(reader, SettingsLoader.emptyFallback) : readStringValue(reader, SettingsLoader.nullFallback);
		 
		if(ConfigByteC.getFlag()==(byte)1){
            labelsK[0] = readStringValue(reader, templateA);
            labelsK[1] = readStringValue(reader, templateA);
            labelsK[2] = readStringValue(reader, templateA);

            readStringValue(reader, null);
		}else{
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
			readStringValue(reader, null);
            labelsK[0] = keyA;
            labelsK[1] = keyB;
            labelsK[2] = keyD;
		}
		
		if(ByteFlagAccessor.getFlag()==(byte)1){
            overrideValue = readStringValue(
					reader,templateC);
		}else{
			readStringValue(
					reader, null);	
            overrideValue = templateC;
		}
		
		fallbackText = overrideValue;

         byte xxx =readByteInRange(reader, (byte)0, (byte)127,
                (byte)0);
        if (xxx >= 2) {
            if (ConfigByteC.getFlag() == (byte) 1) {
                pathsA[0] = readStringValue(
                        reader, StringTable.defaultKeys[0]);
				pathsA[1] = readStringValue(reader, StringTable.defaultKeys[1]);
				pathsA[2] = readStringValue(reader, StringTable.defaultKeys[2]);
			} else {
		        pathsA[0] = StringTable.defaultKeys[0];
				pathsA[1] = StringTable.defaultKeys[1];
				pathsA[2] = StringTable.defaultKeys[2];

				readStringValue(reader, null);
				readStringValue(reader, null);
				readStringValue(reader, null);
			}
			
			if(CountHolderBFlag.getFlag()==(byte)1){
                labelsL[0] = readStringValue(reader, templateL);
                labelsL[1] = readStringValue(reader, "");
                labelsL[2] = readStringValue(reader, "");
                pathsB[0] = readStringValue(reader,
                        StringTable.defaultPaths[0]);
				pathsB[1] = readStringValue(reader, "");
				pathsB[2] = readStringValue(reader, "");
			}else{
                labelsL[0] = templateL;
                labelsL[1] = "";
                labelsL[2] = "";
                pathsB[0] = StringTable.defaultPaths[0];
				pathsB[1] = "";
				pathsB[2] = "";

				readStringValue(reader, null);
				readStringValue(reader, null);
				readStringValue(reader, null);
				readStringValue(reader, null);
				readStringValue(reader, null);
				readStringValue(reader, null);
			}
			
			if(Flag256.getFlag()==(byte)1){
                labelsM[0] = readStringValue(reader, templateK);
                labelsM[1] = readStringValue(reader, "");
                labelsM[2] = readStringValue(reader, "");
                pathsC[0] = readStringValue(reader,
                        StringTable.defaultExtras[0]);
				pathsC[1] = readStringValue(reader, "");
				pathsC[2] = readStringValue(reader, "");
			}else{
                labelsM[0] = templateK;
                labelsM[1] = "";
                labelsM[2] = "";
                pathsC[0] = StringTable.defaultExtras[0];
				pathsC[1] = "";
				pathsC[2] = "";

				readStringValue(reader, null);
				readStringValue(reader, null);
				readStringValue(reader, null);
				readStringValue(reader, null);
				readStringValue(reader, null);
				readStringValue(reader, null);
			}
			
			if(xxx>=3){
				if(ByteRegisterB.readRegisterB()==(byte)1){
                    labelsN[0] = readStringValue(reader, templateA);
                    labelsN[1] = readStringValue(reader, templateA);
                    labelsN[2] = readStringValue(reader, templateA);
				}else{

					readStringValue(reader, null);
					readStringValue(reader, null);
					readStringValue(reader, null);
                    labelsN[0] = Table.decode("");
                    labelsN[1] = templateM;
                    labelsN[2] = "";
				}
				
				if(xxx>=4){
					footerText = readStringValue(reader, "");
				}else{
					footerText = "";
				}
			}else{
                labelsN[0] = StringUtils3.decodeString((Object)"");
                labelsN[1] = templateM;
                labelsN[2] = "";
				footerText = "";
			}
			
		}else{
			CountHolderBFlag.setFlag((byte)0);
			Flag256.setFlag((byte)0);
            pathsA[0] = StringTable.defaultKeys[0];
			pathsA[1] = StringTable.defaultKeys[1];
			pathsA[2] = StringTable.defaultKeys[2];
            labelsL[0] = templateL;
            labelsL[1] = "";
            labelsL[2] = "";
            pathsB[0] = StringTable.defaultPaths[0];
			pathsB[1] = "";
			pathsB[2] = "";
            labelsM[0] = templateK;
            labelsM[1] = "";
            labelsM[2] = "";
            pathsC[0] = StringTable.defaultExtras[0];
			pathsC[1] = "";
			pathsC[2] = "";
            labelsN[0] = Table.decode("");
            labelsN[1] = templateM;
            labelsN[2] = "";
			footerText="";
		}
		
		normalizeState();
		
		if(reader!=null){
			reader.close();
		}
		} catch (Exception e) {

			ToastUtil
					.showToast(msgPath + StringUtils3.decodeString((Object)""));
			resetDisplayState();
		}
	}

    static byte containsOverride(String haystack) {
		if(haystack==null)return 0;
        int index = haystack.toUpperCase().indexOf(
                StringTable.overrideMarker.toUpperCase());
		return index>=0 ? (byte)1 : (byte)0;
	}	

	static void loadSettings(boolean isCancelled) throws Exception{
		storageRoot = CacheFiles.getFilesPath(TouchContactService
				.getService());
		storageDirectory = CacheFiles.getExternalStoragePath();
		CacheFiles.ensureDirectoryPath(storageRoot);
		CacheFiles.ensureDirectoryPath(storageRoot
				+ storageNameB);
		
		readSettingsFile(false,isCancelled);

		if(backupPath!=null&&!CacheFiles.fileExists(backupPath)){
			backupPath = null;
			ToastUtil
			.showToast(StringUtils3.decodeString((Object)""));
		}

	}	
	
	static void readSettingsFile(boolean forceReload,boolean isCancelled) throws Exception{
		
		try
		{
		GlobalLock.lockGlobal();
	
		BinaryReader reader = null;
		boolean loaded = false;
			try {
			if (!forceReload) {
				String popPath = storageRoot
						+ storageName
						+ settingsFileName;
				if (CacheFiles.fileExists(popPath)) {
					try {
						reader = new BinaryReader(
								popPath);
					} catch (Exception e) {
						reader = null;
					}
				}
			}
			byte versionValue = isJapaneseLocale();
				displayMode = (byte)readIntInRange(reader,(int)versionValue, 3, 0);
				if(displayMode==2){
					String path = readStringValue(reader, null);
					languageOverride=path;
					if(path==null||!CacheFiles.fileExists(path)){
						displayMode = versionValue;
					}
				}

				if(displayMode!=lastDisplayMode||(isCancelled&&displayMode==2)){
					lastDisplayMode=displayMode;
                        PhoneticIndex.clearTables(true);
						StringTable.initStrings();
						DbSession.close();
				}

				if(displayMode==0||displayMode==1){
					ContactStore.refresh();
				}

				if(containsOverride(StringTable.largeScreenOverride)==(byte)1){
					isLargeScreen=true;
				}else{
					isLargeScreen=false;
				}

				flagsHolder[0]=readIntValue(reader);

				if(reader==null){
					if(isLargeScreen){
						storageFlags = (byte)0;
					}else{
						storageFlags = (byte)1;
					}
					ByteFlag9.setFlags((byte)1);
					setFlagBitsInverse(flagsHolder, storageFlags,16);
				}else{
					storageFlags = getFlagBit(flagsHolder,16);
				}

                showDetailFlag = getFlagBit(flagsHolder,1048576);
			
                showSuffixFlag = isLargeScreen ? isBitClear(flagsHolder,32768)
						: getFlagBit(flagsHolder, 32768);

					if(ContactFlagsBit24.getFlags()==(byte)1){
						if(!hasEnoughMemory()){
							ContactFlagsBit24.setFlags((byte)0);
						}
					}
			
			readStorageValues();

			String path = readStringValue(reader, null);
			if(path!=null&&CacheFiles.fileExists(path)){
				backupPath = CacheFiles.getParentPath(path)+backupSuffix;
			}else{
				backupPath = null;
			}
			indentLevel = (byte)readIntInRange(reader,0,2,0);
			separatorChar = (char)readIntInRange(reader, 167, 501, 80);
			sortOrder = (byte)readIntInRange(reader,0, 8, 0);
			minFontSize = (char)readIntInRange(reader, 30, maxCharValue.byteValue(), minCharValue.byteValue());
			gapSize = (byte)readIntInRange(reader, 1, 8, 0);
			nameOrder = (byte)readIntInRange(reader, 1, 3, 0);
			middleNameLength = (byte)readIntInRange(reader, 2, 5, 0);
			groupCount = (byte)readIntInRange(reader, 0, 4, 0);
			columnCount = (byte)readIntInRange(reader, 0, 4, 0);
			maxLabelLength = (char)readIntInRange(reader, 50, 201, 0);	
			prefixLength = (byte)(sdkLevel<=2 ? readIntInRange(reader, 2, 4, 0) : readIntInRange(reader, 3, 4, 0));
			pendingCharC = (char)readIntInRange(reader, 30, 101, 2);	

			dividerChar = (char)readIntInRange(reader, 0, 201, 0);
                            
			pendingCharB = (char) readIntInRange(reader,
					3, 255, 0);
			
			if(nameOrder==0){
				middleNameLength=0;
				groupCount=0;
				columnCount=0;

				readStringValue(reader, "");
				readStringValue(reader, "");
				titlePrefix = "";
                titleUpper = "";
            } else if (MaskAccess.getFlags() == (byte) 1) {
                titlePrefix = readStringValue(reader, StringTable.titleKey)
                        .trim();
                titleUpper = readStringValue(reader, StringTable.upperTitleKey)
                        .trim();
                        if(titlePrefix.length()>0){
                            titleUpper =   titleUpper.length()>0 ? titleUpper.toUpperCase() : titlePrefix.toUpperCase();
                }else{
                    MaskAccess.setFlags((byte)0);
                            titlePrefix = "";
                            titleUpper = "";
                        }
                    } else {
                            readStringValue(reader,  "");
                            readStringValue(reader, "");
					titlePrefix = "";
                    titleUpper = "";
				}

                nameSeparator = readStringValue(reader,  "");
                        pendingAccount = readStringValue(reader, "");
                if (OptionBit4Flags.getOptionBit4() == (byte) 1
                        || nameSeparator.length() <= 0
                        || pendingAccount.length() <= 0) {
                    nameSeparator = null;
                    pendingAccount = null;
				}
                String decimalPattern = readStringValue(
					reader, defaultCurrencyPattern());
				try{
					currencyFormat = new DecimalFormat(decimalPattern);
				}catch(Exception e){
					decimalPattern = defaultCurrencyPattern();
					currencyFormat = new DecimalFormat(decimalPattern);
				}

				minWidth = (short)readIntInRange(reader, minLimitB, 32767, 10);
				maxGroupSize = (short)readIntInRange(reader, minLimitC, 32767, 10);
				if(FlagReader.readFlag()==(byte)0){
					minWidth = minLimitB;
					maxGroupSize = minLimitC;
				}
                    if (readByteInRange(reader, (byte) 0, (byte) 127,
                            (byte) 0) >= 5) {
                            lineCount = (byte) readIntInRange(reader, 2, 6, 0);
                    } else {
                            lineCount = 2;
                    }
            if(reader!=null)reader.close();

            readStorageFile((short)0);
            readStorageFile((short)1);

            DateFormats.initFormats();
            loaded = true;
			} catch (Exception e) {
			}

			if (!loaded) {
				if (reader != null) {
					try {
						reader.close();
					} catch (Exception e) {
					}
				}
				ToastUtil
				.showToast(Table.decode(""));
				if(!forceReload){
					readSettingsFile(true,false);
					return;
				}
			}

		lastStatusCode = ByteFlag9.getFlags();

		cacheState = MediumFlag.getMediumFlag();

		resetAllState();

        } finally {
                GlobalLock.unlockGlobal();
        }

	}

}
