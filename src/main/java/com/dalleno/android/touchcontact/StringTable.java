/*
 * Holds the app's text as static fields and rebuilds them for one of two display modes.
 * initStrings is the entry point: it sets a few mode-independent fields, picks setUpDefaults or
 * setUpAlternate from SettingsLoader.displayMode, and may then read an override document through
 * ProfileParser, falling back to the built-in mode if that fails. It then builds derived strings
 * and the index tables from whatever the fields hold at that moment. Both setup methods refill
 * sectionEntries with QueryOptions records and call TemplateFiller.splitSources after setting the
 * templates and affix sources. The lookup methods index those tables with a bounds check and a
 * fallback string, so initStrings must run before any lookup.
 */
package com.dalleno.android.touchcontact;

import java.util.ArrayList;
import java.util.List;
import common.text.format.FormatPatterns;

/**
 * Every member is static, so the process shares one copy of each field. A later setup call
 * overwrites what an earlier one set, and the last initStrings run decides what all readers see.
 */
public class StringTable {
    /**
     * Each setup call replaces this with a new three-element array; a caller that kept the old
     * array keeps the old values.
     */
    public static String[] emailParts;
    public static String text02;
    public static String text03;
    public static String text04;
    public static String[] phoneticParts;
    public static String text06;
    public static String text07;
    /**
     * Five entries with null at index 0, assigned only at the end of initStrings. Until then it is
     * null, and getEntryBC would throw a NullPointerException when it reads the length.
     */
    private static String[] table08;
    public static String text302;
    public static String[] iconResources;
    public static String text11;
    public static String text12;
    public static String text304;
    public static String text305;
    public static String text15;
    public static String text16;
    public static String text306;
    public static String text18;
    public static String text19;
    public static String text307;
    public static String text21;
    public static String[] sectionNames;
    public static String text23;
    public static String text24;
    public static String text309;
    public static String text310;
    /**
     * Three entries {null, text47, defaultLabelH}, built in initStrings and read only by
     * getEntryHC.
     */
    private static String[] table27;
    public static String text311;
    public static String text312;
    public static String text30;
    public static String text313;
    public static String text314;
    public static String text315;
    public static String text316;
    /**
     * A compile-time constant, so the Java compiler copies its value into any class that reads it;
     * text373, text396 and text404 are constants of the same kind.
     */
    public static final String text317 = "";
    public static String[] metadataIds;
    public static String text37;
    public static String text319;
    public static String text320;
    public static String text40;
    public static String text321;
    public static String text42;
    public static String text43;
    public static String text322;
    public static String text45;
    public static String text46;
    public static String text47;
    public static String[] titlePrefixes;
    public static String text49;
    public static String text50;
    public static String text324;
    public static String text52;
    public static String text53;
    public static String text54;
    public static String text325;
    /**
     * templateThree and templateFour pair markerSix and markerSeven in opposite orders, and both
     * setup methods rebuild them.
     */
    public static String templateThree;
    public static String text326;
    public static String[] suffixes;
    public static String text59;
    public static String text328;
    public static String text61;
    public static String text62;
    public static String text329;
    public static String text330;
    public static String text65;
    /**
     * Holds 21 entries built in initStrings, with null at index 0. It has the same layout as
     * typeLabels: in each array, positions 1 and 5, 3 and 4, and 7 and 13 hold the same value.
     */
    public static String[] storageFlags;
    public static String text331;
    public static String text332;
    public static String text88;
    /**
     * One of five affix-source fields that both setup methods assign before they call
     * TemplateFiller.splitSources.
     */
    public static String titleAffixSource;
    public static String text71;
    public static String text333;
    public static String text73;
    public static String text74;
    public static String templateOne;
    public static String text76;
    public static String[] defaultPaths;
    public static String text78;
    public static String text79;
    public static String text80;
    public static String extraAffixSource;
    public static String text336;
    public static String text83;
    public static String text337;
    public static String text338;
    public static String text86;
    public static String text339;
    public static String text194;
    public static String text89;
    public static String[] noteBlockTags;
    public static String text341;
    public static String nameAffixSource;
    public static String text342;
    public static String text343;
    public static String text95;
    public static String text96;
    public static String text97;
    public static String text344;
    public static String text99;
    public static String text345;
    public static String subtitleAffixSource;
    public static String text346;
    public static String text347;
    public static String text348;
    public static String text105;
    public static String text106;
    public static String text107;
    public static String text349;
    public static String text109;
    public static String templateFour;
    public static String[] defaultKeys;
    public static String text112;
    public static String text351;
    public static String text114;
    public static String[] phoneticSorts;
    public static String text116;
    public static String text353;
    public static String text118;
    public static String text354;
    /**
     * setUpDefaults sets this to '#' and setUpAlternate sets it to a non-ASCII character;
     * defaultChar, by contrast, is '1' in both modes.
     */
    public static char endChar;
    public static String text121;
    /**
     * The fallback of getEntry, getEntryBC, getEntryQB, getEntryHC and labelForType. It is also a
     * real element of several tables, so a lookup that returns it may have hit a valid slot. Each
     * setup method reassigns it.
     */
    public static String defaultLabelH;
    public static String text355;
    public static String text124;
    /**
     * Four entries {null, text11, defaultLabelH, text73}, read by getEntry.
     */
    private static String[] table125;
    public static String text356;
    public static String text127;
    public static String text128;
    public static String text357;
    public static String text130;
    public static String text358;
    public static String text132;
    public static String text133;
    public static String text359;
    public static String text360;
    public static String text361;
    public static String text137;
    public static String text362;
    public static String text363;
    public static String text140;
    public static String text364;
    /**
     * Sits at positions 7 and 13 of typeLabels and is assigned per mode by the setup methods.
     */
    public static String defaultTypeLabel;
    public static String nicknameText;
    public static String text144;
    public static String text145;
    public static String text146;
    public static String text366;
    public static String text367;
    /**
     * In default mode this is nicknameText upper-cased. In alternate mode the two fields are
     * assigned independently, so their case need not match.
     */
    public static String nicknameDisplay;
    public static String text150;
    public static String text151;
    public static String text152;
    public static String text369;
    public static String text370;
    public static String text155;
    public static String text371;
    public static String text157;
    public static String text372;
    public static String text159;
    public static final String text373 = "";
    /**
     * Fifteen entries with null first, read by getKindLabel. Its out-of-range fallback, text59, is
     * also the entry at index 1.
     */
    private static String[] table161;
    public static String text162;
    public static String text163;
    public static String text164;
    public static String text374;
    public static String text375;
    public static String text167;
    public static String text376;
    public static String[] table377;
    public static String text69;
    public static String text171;
    public static String text378;
    public static String text173;
    public static String text174;
    public static String text379;
    public static String text176;
    public static String[] table380;
    /**
     * Holds 33 entries built in initStrings and read by labelForType. Unlike the private tables,
     * its index 0 holds a string, not null.
     */
    public static String[] kindLabels;
    public static String text179;
    public static String text180;
    public static String text181;
    public static String text182;
    public static String[] nameParts;
    public static String text382;
    public static String text185;
    public static String text186;
    public static String text187;
    public static String text188;
    public static String text383;
    public static String text190;
    public static String text191;
    public static String text192;
    public static String text384;
    public static String text249;
    public static String text195;
    public static String text385;
    public static String text197;
    public static String[] table386;
    public static String text199;
    public static String entryAffixSource;
    public static String text201;
    public static String[] addressParts;
    public static String text203;
    public static String text388;
    /**
     * Eight entries ending in defaultLabelH, read by getEntryQB.
     */
    private static String[] table205;
    public static String text389;
    public static String text390;
    public static String text170;
    public static String text209;
    public static String text210;
    public static String text391;
    public static String text212;
    public static String[] table392;
    /**
     * Built right after storageFlags, with the same length and the same duplicate pattern; its
     * last slot is the empty literal instead of a field.
     */
    public static String[] typeLabels;
    public static String text215;
    public static String text216;
    public static String text393;
    public static String text218;
    public static String text219;
    public static String text394;
    public static String[] imageUrls;
    public static String text222;
    public static String text223;
    public static final String text396 = "";
    public static String text397;
    public static String text226;
    public static String text398;
    public static String text228;
    public static String text399;
    public static String text230;
    public static String[] defaultExtras;
    public static String text232;
    public static String text233;
    public static String templateTwo;
    public static String text235;
    public static String text236;
    public static String text237;
    public static String text401;
    public static String text239;
    public static String text402;
    public static String text403;
    public static String text242;
    /**
     * '1' in both modes; endChar is the one that changes.
     */
    public static char defaultChar;
    public static final String text404 = "";
    public static String text405;
    public static String text406;
    public static String text247;
    /**
     * false after setUpDefaults and true after setUpAlternate, so it records which setup ran last.
     */
    public static boolean useAltLabel;
    /**
     * These flags start as false, the Java default, and nothing in this class writes them.
     */
    public static boolean accountFilterEnabled;
    public static boolean enabled;
    public static boolean extendedNames;
    public static boolean extraRowEnabled;
    public static boolean linkFieldsEnabled;
    public static boolean settingsEnabled;
    public static String text407;
    public static String text250;
    /**
     * Declared final but set by a method call, so unlike the empty-literal constants it is
     * computed when the class initialises and is not copied into other classes.
     */
    public static final String text408 = TextDecoder.decode("");
    public static final String text409 = FormatPatterns.decodeFormat((Object) "");
    public static final String text410 = TextDecoder.decode("");

    /**
     * Holds QueryOptions records. It is created at class initialisation so the setup methods can
     * clear and refill it without a null check. The list is raw, so readers must cast its
     * elements.
     */
    static List sectionEntries = new ArrayList<>();

    /**
     * The leading piece of text45, which initStrings builds after the mode has been chosen.
     */
    public static String text255 = FormatPatterns.decodeFormat((Object) "");
    public static String text411 = TextDecoder.decode("");
    public static String text412 = FormatPatterns.decodeFormat((Object) "");
    public static String text413 = TextDecoder.decode("");
    public static String text414 = FormatPatterns.decodeFormat((Object) "");
    /**
     * markerOne to markerFive feed templateOne and templateTwo, while markerSix and markerSeven
     * feed templateThree and templateFour. All seven are set only here, so the templates differ
     * between modes only in marker order and the pieces joined between them.
     */
    public static String markerOne = TextDecoder.decode("");
    public static String markerTwo = FormatPatterns.decodeFormat((Object) "");
    public static String markerThree = TextDecoder.decode("");
    public static String markerFour = FormatPatterns.decodeFormat((Object) "");
    public static String markerFive = TextDecoder.decode("");
    public static String markerSix = FormatPatterns.decodeFormat((Object) "");
    public static String markerSeven = TextDecoder.decode("");
    /**
     * Both setup methods concatenate text267 to text270 into text19. Nothing here reassigns these
     * four, so text19 comes out the same in either mode.
     */
    public static String text267 = FormatPatterns.decodeFormat((Object) "");
    public static String text268 = TextDecoder.decode("");
    public static String text269 = FormatPatterns.decodeFormat((Object) "");
    public static String text270 = TextDecoder.decode("");
    /**
     * Becomes text159 in alternate mode; text272 below is its counterpart in default mode.
     */
    public static String text415 = FormatPatterns.decodeFormat((Object) "");
    public static String text272 = TextDecoder.decode("");
    public static String text416 = FormatPatterns.decodeFormat((Object) "");
    public static String text417 = TextDecoder.decode("");
    public static String text418 = FormatPatterns.decodeFormat((Object) "");
    public static String text419 = TextDecoder.decode("");
    public static String text420 = FormatPatterns.decodeFormat((Object) "");
    public static String text421 = TextDecoder.decode("");
    public static String text422 = FormatPatterns.decodeFormat((Object) "");
    public static String text423 = TextDecoder.decode("");
    public static String text424 = FormatPatterns.decodeFormat((Object) "");
    public static String text425 = TextDecoder.decode("");
    public static String text426 = FormatPatterns.decodeFormat((Object) "");
    public static String text427 = TextDecoder.decode("");
    public static String text428 = FormatPatterns.decodeFormat((Object) "");
    public static String text429 = TextDecoder.decode("");
    public static String text430 = FormatPatterns.decodeFormat((Object) "");
    public static String text431 = TextDecoder.decode("");
    public static String text432 = FormatPatterns.decodeFormat((Object) "");
    public static String text433 = TextDecoder.decode("");
    public static String text434 = FormatPatterns.decodeFormat((Object) "");
    public static String text435 = TextDecoder.decode("");
    public static String text436 = FormatPatterns.decodeFormat((Object) "");
    public static String text437 = TextDecoder.decode("");
    public static String text438 = FormatPatterns.decodeFormat((Object) "");
    public static String PLACEHOLDER = TextDecoder.decode("");
    public static String STRIP_A = FormatPatterns.decodeFormat((Object) "");
    public static String STRIP_B = TextDecoder.decode("");
    public static String STRIP_C = FormatPatterns.decodeFormat((Object) "");
    public static String TIP_TEXT = TextDecoder.decode("");
    public static String TITLE_DEFAULT = FormatPatterns.decodeFormat((Object) "");
    public static String TITLE_MODE_ONE = TextDecoder.decode("");
    public static String TITLE_MODE_OTHER = FormatPatterns.decodeFormat((Object) "");
    public static String TITLE_MODE_TWO = TextDecoder.decode("");
    public static String addressBlockA = FormatPatterns.decodeFormat((Object) "");
    public static String addressBlockB = TextDecoder.decode("");
    public static String addressBlockC = FormatPatterns.decodeFormat((Object) "");
    public static String addressBlockD = TextDecoder.decode("");
    public static String addressBlockE = FormatPatterns.decodeFormat((Object) "");
    public static String allLabel = TextDecoder.decode("");
    public static String birthdayDay = FormatPatterns.decodeFormat((Object) "");
    public static String birthdayDaySort = TextDecoder.decode("");
    public static String birthdayExtra = FormatPatterns.decodeFormat((Object) "");
    public static String birthdayExtraSort = TextDecoder.decode("");
    public static String birthdayFlag = FormatPatterns.decodeFormat((Object) "");
    public static String birthdayFlagSort = TextDecoder.decode("");
    public static String birthdayMonth = FormatPatterns.decodeFormat((Object) "");
    public static String birthdayMonthSort = TextDecoder.decode("");
    public static String birthdayWeek = FormatPatterns.decodeFormat((Object) "");
    public static String birthdayWeekSort = TextDecoder.decode("");
    public static String birthdayYear = FormatPatterns.decodeFormat((Object) "");
    public static String birthdayYearSort = TextDecoder.decode("");
    public static String bodyText = FormatPatterns.decodeFormat((Object) "");
    public static String boundaryString = TextDecoder.decode("");
    public static String cancelLabel = FormatPatterns.decodeFormat((Object) "");
    public static String charset = TextDecoder.decode("");
    public static String charsetName = FormatPatterns.decodeFormat((Object) "");
    public static String closeLabel = TextDecoder.decode("");
    public static String companyCode = FormatPatterns.decodeFormat((Object) "");
    public static String companyDept = TextDecoder.decode("");
    public static String companyName = FormatPatterns.decodeFormat((Object) "");
    public static String companyPhonetic = TextDecoder.decode("");
    public static String companyPhoneticDept = FormatPatterns.decodeFormat((Object) "");
    public static String companyPhoneticName = TextDecoder.decode("");
    public static String companyTitle = FormatPatterns.decodeFormat((Object) "");
    public static String contactAlt = TextDecoder.decode("");
    public static String contactAltSort = FormatPatterns.decodeFormat((Object) "");
    public static String contactName = TextDecoder.decode("");
    public static String contactNameSort = FormatPatterns.decodeFormat((Object) "");
    public static String contactNote = TextDecoder.decode("");
    public static String dateAlt = FormatPatterns.decodeFormat((Object) "");
    public static String dateAltSort = TextDecoder.decode("");
    public static String dateDay = FormatPatterns.decodeFormat((Object) "");
    public static String dateDisplay = TextDecoder.decode("");
    public static String dateExtra = FormatPatterns.decodeFormat((Object) "");
    public static String dateFlag = TextDecoder.decode("");
    public static String dateHour = FormatPatterns.decodeFormat((Object) "");
    public static String dateKind = TextDecoder.decode("");
    public static String dateLabel = FormatPatterns.decodeFormat((Object) "");
    public static String dateMinute = TextDecoder.decode("");
    public static String dateMonth = FormatPatterns.decodeFormat((Object) "");
    public static String dateRef = TextDecoder.decode("");
    public static String dateSecond = FormatPatterns.decodeFormat((Object) "");
    public static String dateTime = TextDecoder.decode("");
    public static String dateValue = FormatPatterns.decodeFormat((Object) "");
    public static String dateWeek = TextDecoder.decode("");
    public static String dateZone = FormatPatterns.decodeFormat((Object) "");
    public static String defaultFill = TextDecoder.decode("");
    public static String defaultFolderName = FormatPatterns.decodeFormat((Object) "");
    public static String defaultLabel = TextDecoder.decode("");
    public static String deletedLabel = FormatPatterns.decodeFormat((Object) "");
    public static String detailSubtitle = TextDecoder.decode("");
    public static String detailTitle = FormatPatterns.decodeFormat((Object) "");
    public static String dirtyLabel = TextDecoder.decode("");
    public static String displayName = FormatPatterns.decodeFormat((Object) "");
    public static String documentSchema = TextDecoder.decode("");
    public static String ellipsis = FormatPatterns.decodeFormat((Object) "");
    public static String emailAddress = TextDecoder.decode("");
    public static String emailBlockA = FormatPatterns.decodeFormat((Object) "");
    public static String emailBlockASort = TextDecoder.decode("");
    public static String emailBlockB = FormatPatterns.decodeFormat((Object) "");
    public static String emailBlockBSort = TextDecoder.decode("");
    public static String emailBlockC = FormatPatterns.decodeFormat((Object) "");
    public static String emailBlockCSort = TextDecoder.decode("");
    public static String emailBlockD = FormatPatterns.decodeFormat((Object) "");
    public static String emailBlockDSort = TextDecoder.decode("");
    public static String encoding = FormatPatterns.decodeFormat((Object) "");
    public static String entryLabel = TextDecoder.decode("");
    public static String errorPrefix = FormatPatterns.decodeFormat((Object) "");
    public static String eventEnd = TextDecoder.decode("");
    public static String eventLabel1 = FormatPatterns.decodeFormat((Object) "");
    public static String eventLabel10 = TextDecoder.decode("");
    public static String eventLabel10Value = FormatPatterns.decodeFormat((Object) "");
    public static String eventLabel11 = TextDecoder.decode("");
    public static String eventLabel11Value = FormatPatterns.decodeFormat((Object) "");
    public static String eventLabel12 = TextDecoder.decode("");
    public static String eventLabel12Value = FormatPatterns.decodeFormat((Object) "");
    public static String eventLabel13 = TextDecoder.decode("");
    public static String eventLabel13Value = FormatPatterns.decodeFormat((Object) "");
    public static String eventLabel1Value = TextDecoder.decode("");
    public static String eventLabel2 = FormatPatterns.decodeFormat((Object) "");
    public static String eventLabel2Value = TextDecoder.decode("");
    public static String eventLabel3 = FormatPatterns.decodeFormat((Object) "");
    public static String eventLabel3Value = TextDecoder.decode("");
    public static String eventLabel4 = FormatPatterns.decodeFormat((Object) "");
    public static String eventLabel4Value = TextDecoder.decode("");
    public static String eventLabel5 = FormatPatterns.decodeFormat((Object) "");
    public static String eventLabel5Value = TextDecoder.decode("");
    public static String eventLabel6 = FormatPatterns.decodeFormat((Object) "");
    public static String eventLabel6Value = TextDecoder.decode("");
    public static String eventLabel7 = FormatPatterns.decodeFormat((Object) "");
    public static String eventLabel7Value = TextDecoder.decode("");
    public static String eventLabel8 = FormatPatterns.decodeFormat((Object) "");
    public static String eventLabel8Value = TextDecoder.decode("");
    public static String eventLabel9 = FormatPatterns.decodeFormat((Object) "");
    public static String eventLabel9Value = TextDecoder.decode("");
    public static String eventName = FormatPatterns.decodeFormat((Object) "");
    public static String eventStart = TextDecoder.decode("");
    public static String eventTag = FormatPatterns.decodeFormat((Object) "");
    public static String formattedName = TextDecoder.decode("");
    public static String groupId = FormatPatterns.decodeFormat((Object) "");
    public static String groupKind = TextDecoder.decode("");
    public static String groupKindName = FormatPatterns.decodeFormat((Object) "");
    public static String groupName = TextDecoder.decode("");
    public static String groupRef = FormatPatterns.decodeFormat((Object) "");
    public static String groupScope = TextDecoder.decode("");
    public static String groupScopeName = FormatPatterns.decodeFormat((Object) "");
    public static String hiddenMarker = TextDecoder.decode("");
    public static String idAlt = TextDecoder.decode("");
    public static String idExtra = FormatPatterns.decodeFormat((Object) "");
    public static String idKind = TextDecoder.decode("");
    public static String idScheme = FormatPatterns.decodeFormat((Object) "");
    public static String idSource = TextDecoder.decode("");
    public static String idType = FormatPatterns.decodeFormat((Object) "");
    public static String idValue = TextDecoder.decode("");
    public static String imageData = FormatPatterns.decodeFormat((Object) "");
    public static String keyA = TextDecoder.decode("");
    public static String keyB = FormatPatterns.decodeFormat((Object) "");
    public static String keyMapA = TextDecoder.decode("");
    public static String keyMapB = FormatPatterns.decodeFormat((Object) "");
    public static String keyMapC = TextDecoder.decode("");
    public static String keySeparator = FormatPatterns.decodeFormat((Object) "");
    public static String labelPrimary = TextDecoder.decode("");
    public static String labelSecondary = FormatPatterns.decodeFormat((Object) "");
    public static String labelTertiary = TextDecoder.decode("");
    public static String largeScreenOverride = FormatPatterns.decodeFormat((Object) "");
    public static String linkFieldsKey = TextDecoder.decode("");
    public static String listSeparator = FormatPatterns.decodeFormat((Object) "");
    public static String markerEight = TextDecoder.decode("");
    public static String metadataFirst = FormatPatterns.decodeFormat((Object) "");
    public static String metadataFourth = TextDecoder.decode("");
    public static String metadataSecond = FormatPatterns.decodeFormat((Object) "");
    public static String metadataThird = TextDecoder.decode("");
    public static String metadataTitle = FormatPatterns.decodeFormat((Object) "");
    public static String missedCallKey = TextDecoder.decode("");
    public static String nameFormatAlt = FormatPatterns.decodeFormat((Object) "");
    public static String nameFormatAltSort = TextDecoder.decode("");
    public static String nameFormatCode = FormatPatterns.decodeFormat((Object) "");
    public static String nameFormatCodeA = TextDecoder.decode("");
    public static String nameFormatCodeB = FormatPatterns.decodeFormat((Object) "");
    public static String nameFormatCodeC = TextDecoder.decode("");
    public static String nameFormatCodeSort = FormatPatterns.decodeFormat((Object) "");
    public static String nameFormatDisplay = TextDecoder.decode("");
    public static String nameFormatDisplaySort = FormatPatterns.decodeFormat((Object) "");
    public static String nameFormatFamily = TextDecoder.decode("");
    public static String nameFormatFamilySort = FormatPatterns.decodeFormat((Object) "");
    public static String nameFormatFlag = TextDecoder.decode("");
    public static String nameFormatFlagSort = FormatPatterns.decodeFormat((Object) "");
    public static String nameFormatGiven = TextDecoder.decode("");
    public static String nameFormatGivenSort = FormatPatterns.decodeFormat((Object) "");
    public static String nameFormatMiddle = TextDecoder.decode("");
    public static String nameFormatMiddleSort = FormatPatterns.decodeFormat((Object) "");
    public static String nameFormatPhonetic = TextDecoder.decode("");
    public static String nameFormatPhoneticA = FormatPatterns.decodeFormat((Object) "");
    public static String nameFormatPhoneticB = TextDecoder.decode("");
    public static String nameFormatPrefix = FormatPatterns.decodeFormat((Object) "");
    public static String nameFormatPrefixSort = TextDecoder.decode("");
    public static String nameFormatSuffix = FormatPatterns.decodeFormat((Object) "");
    public static String nameFormatSuffixSort = TextDecoder.decode("");
    public static String nicknameA = FormatPatterns.decodeFormat((Object) "");
    public static String nicknameB = TextDecoder.decode("");
    public static String nicknameC = FormatPatterns.decodeFormat((Object) "");
    public static String nicknameD = TextDecoder.decode("");
    public static String nicknameE = FormatPatterns.decodeFormat((Object) "");
    public static String nicknameF = TextDecoder.decode("");
    public static String nicknameG = FormatPatterns.decodeFormat((Object) "");
    public static String nicknameH = TextDecoder.decode("");
    public static String notRunningText = FormatPatterns.decodeFormat((Object) "");
    public static String notRunningTitle = TextDecoder.decode("");
    public static String noteAlarm = FormatPatterns.decodeFormat((Object) "");
    public static String noteBlockSort = TextDecoder.decode("");
    public static String noteColor = FormatPatterns.decodeFormat((Object) "");
    public static String noteCount = TextDecoder.decode("");
    public static String noteDate = FormatPatterns.decodeFormat((Object) "");
    public static String noteExtra = TextDecoder.decode("");
    public static String noteFlags = FormatPatterns.decodeFormat((Object) "");
    public static String noteGroup = TextDecoder.decode("");
    public static String noteLink = FormatPatterns.decodeFormat((Object) "");
    public static String noteOwner = TextDecoder.decode("");
    public static String noteRev = FormatPatterns.decodeFormat((Object) "");
    public static String noteSource = TextDecoder.decode("");
    public static String noteStatus = FormatPatterns.decodeFormat((Object) "");
    public static String noteTag = TextDecoder.decode("");
    public static String noteTime = FormatPatterns.decodeFormat((Object) "");
    public static String orgDept = TextDecoder.decode("");
    public static String orgName = FormatPatterns.decodeFormat((Object) "");
    public static String orgNameSort = TextDecoder.decode("");
    public static String orgTitle = FormatPatterns.decodeFormat((Object) "");
    public static String otherAddressLabel = TextDecoder.decode("");
    public static String overrideMarker = TextDecoder.decode("");
    public static String ownerLabel = FormatPatterns.decodeFormat((Object) "");
    public static String pairSeparator = TextDecoder.decode("");
    public static String parentLabel = FormatPatterns.decodeFormat((Object) "");
    public static String phoneDisplay = TextDecoder.decode("");
    public static String phoneNumber = FormatPatterns.decodeFormat((Object) "");
    public static String phoneNumberLabel = TextDecoder.decode("");
    public static String phoneType = TextDecoder.decode("");
    public static String phoneticAlt = FormatPatterns.decodeFormat((Object) "");
    public static String phoneticReading = TextDecoder.decode("");
    public static String phoneticReadingAlt = FormatPatterns.decodeFormat((Object) "");
    public static String phoneticReadingSort = TextDecoder.decode("");
    public static String privateLabel = FormatPatterns.decodeFormat((Object) "");
    public static String rangeEnd = TextDecoder.decode("");
    public static String rangeStart = FormatPatterns.decodeFormat((Object) "");
    public static String recordEnd = TextDecoder.decode("");
    public static String relationName = FormatPatterns.decodeFormat((Object) "");
    public static String relationRef = TextDecoder.decode("");
    public static String relationType = FormatPatterns.decodeFormat((Object) "");
    public static String ringtoneLevel = TextDecoder.decode("");
    public static String ringtoneSound = FormatPatterns.decodeFormat((Object) "");
    public static String ringtoneTitle = TextDecoder.decode("");
    public static String ringtoneType = FormatPatterns.decodeFormat((Object) "");
    public static String ringtoneUri = TextDecoder.decode("");
    public static String rootLabel = FormatPatterns.decodeFormat((Object) "");
    public static String secondaryFolderName = TextDecoder.decode("");
    public static String sectionType = FormatPatterns.decodeFormat((Object) "");
    public static String separator = TextDecoder.decode("");
    public static String separatorA = FormatPatterns.decodeFormat((Object) "");
    public static String separatorB = TextDecoder.decode("");
    public static String settingsAccount = FormatPatterns.decodeFormat((Object) "");
    public static String settingsAccountFallback = TextDecoder.decode("");
    public static String settingsExtra = FormatPatterns.decodeFormat((Object) "");
    public static String settingsLabel = TextDecoder.decode("");
    public static String settingsMode = FormatPatterns.decodeFormat((Object) "");
    public static String settingsScope = TextDecoder.decode("");
    public static String settingsSource = FormatPatterns.decodeFormat((Object) "");
    public static String settingsTitle = TextDecoder.decode("");
    public static String settingsType = FormatPatterns.decodeFormat((Object) "");
    public static String settingsValue = TextDecoder.decode("");
    public static String socialHandle = FormatPatterns.decodeFormat((Object) "");
    public static String socialName = TextDecoder.decode("");
    public static String socialService = FormatPatterns.decodeFormat((Object) "");
    public static String socialSortKey = TextDecoder.decode("");
    public static String socialType = FormatPatterns.decodeFormat((Object) "");
    public static String sortName = TextDecoder.decode("");
    public static String specialGroupLabel = FormatPatterns.decodeFormat((Object) "");
    public static String stripMarker = TextDecoder.decode("");
    public static String strippedText = FormatPatterns.decodeFormat((Object) "");
    public static String suffixPhonetic = TextDecoder.decode("");
    public static String suffixSort = FormatPatterns.decodeFormat((Object) "");
    public static String suffixValue = TextDecoder.decode("");
    public static String syncedLabel = FormatPatterns.decodeFormat((Object) "");
    public static String tab1Label = TextDecoder.decode("");
    public static String tab2Label = FormatPatterns.decodeFormat((Object) "");
    public static String tab3Label = TextDecoder.decode("");
    public static String tab4Label = FormatPatterns.decodeFormat((Object) "");
    public static String tab5ActiveLabel = TextDecoder.decode("");
    public static String tab5Label = FormatPatterns.decodeFormat((Object) "");
    public static String titleKey = TextDecoder.decode("");
    public static String titlePrefix = FormatPatterns.decodeFormat((Object) "");
    public static String titlePrefixAlt = TextDecoder.decode("");
    public static String titlePrefixSort = FormatPatterns.decodeFormat((Object) "");
    public static String titleSort = TextDecoder.decode("");
    public static String titleText = FormatPatterns.decodeFormat((Object) "");
    public static String topHeaderLabel = TextDecoder.decode("");
    public static String upperTitleKey = FormatPatterns.decodeFormat((Object) "");
    public static String urlPrimary = TextDecoder.decode("");
    public static String urlSecondary = FormatPatterns.decodeFormat((Object) "");
    public static String urlTertiary = TextDecoder.decode("");
    public static String wakeLockTag = FormatPatterns.decodeFormat((Object) "");
    public static String websiteLabel = TextDecoder.decode("");
    public static String websiteType = FormatPatterns.decodeFormat((Object) "");
    public static String websiteUrl = TextDecoder.decode("");
    public static String xmlEncoding = FormatPatterns.decodeFormat((Object) "");
    /**
     * This array and the six below each have two elements and are built once at class
     * initialisation. No setup method replaces them, so they do not change with the mode.
     */
    public static String[] phoneTags = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) "")};
    public static String[] phoneNumbers = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
    public static String[] phoneAliases = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) "")};
    public static String[] nameFormatNotes = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
    public static String[] nameFormatTags = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) "")};
    public static String[] nameFormatRefs = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
    public static String[] metadataFlags = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) "")};

    // Returns the entry at the given index, or a fallback text when out of range.
    static String getEntry(long repIndex) {
        // Copies the field to a local so the length check and the read use the same array, even if
        // initStrings swaps in a new one meanwhile.
        String[] table = table125;
        // Both bounds are checked on the long before the cast, so the int cast never truncates.
        // For this four-entry table, index 3 returns text73, index 0 returns the stored null, and
        // 4 or -1 fall through.
        if (repIndex < table.length && repIndex >= 0L) {
            return table[(int) repIndex];
        }
        // An out-of-range index gives defaultLabelH, which is also the value stored at index 2, so
        // a caller cannot tell the two cases apart.
        return defaultLabelH;
    }

    // Returns the column followed by the separator of a further sort term.
    static String orderTerm(String column) {
        return TextBuilder.wrapSuffixed(column);
    }

    // Returns the column as the last sort term.
    static String lastOrderTerm(String column) {
        return TextBuilder.wrapSuffix(column);
    }

    // Doubles the single quotes of a value put into an SQL string literal.
    static String escapeSqlNameStr(String value) {
        // Replaces every single quote, so it's becomes it''s. It adds no surrounding quotes and
        // touches no other character, and a null value throws a NullPointerException from replace.
        return value.replace("'", "''");
    }

    /**
     * The order of steps matters: the fixed fields first, then the mode setup, then text45 and the
     * tables. The tables copy the field values present when they are built and do not follow later
     * reassignments.
     */
    static void initStrings() {
        // Holds the mode the fallback paths use. In case 2 it takes the byte from
        // SettingsLoader.isJapaneseLocale() and may later be written into
        // SettingsLoader.displayMode.
        byte updateMode;
        // Declared outside the try so the finally block can close it. It stays null if the file is
        // missing or the XmlReader constructor throws.
        XmlReader fpt;
        // These twelve fields are mode-independent and must come before the switch. setUpDefaults
        // builds text78, text144, text218 and text242 from text181 and text187, and kindLabels and
        // table205 read several of these fields.
        text174 = TextDecoder.decode("");
        text105 = FormatPatterns.decodeFormat((Object) "");
        text219 = TextDecoder.decode("");
        text215 = FormatPatterns.decodeFormat((Object) "");
        text79 = TextDecoder.decode("");
        text54 = FormatPatterns.decodeFormat((Object) "");
        text167 = TextDecoder.decode("");
        text130 = FormatPatterns.decodeFormat((Object) "");
        text181 = TextDecoder.decode("");
        text187 = FormatPatterns.decodeFormat((Object) "");
        text124 = TextDecoder.decode("");
        text182 = FormatPatterns.decodeFormat((Object) "");

        // A value of 1 selects the alternate setup, 2 selects a built-in setup and then tries the
        // override file, and any other value selects the defaults.
        switch (SettingsLoader.displayMode) {
        // Alternate setup only; no override file is read on this path.
        case 1:
            setUpAlternate();
            break;
        case 2:
            // If the result is 1 the alternate setup runs, otherwise the defaults. This baseline
            // setup runs before the override file is looked at.
            updateMode = SettingsLoader.isJapaneseLocale();
            if (updateMode == 1) {
                setUpAlternate();
            } else {
                setUpDefaults();
            }

            String updatePath = SettingsLoader.languageOverride;
            // Starts as null so the finally block only closes a reader opened in this pass.
            fpt = null;

            try {
                // When the file exists it is opened and handed to ProfileParser.parseDocument, and
                // a false result is handled like a failure.
                if (CacheFiles.fileExists(updatePath)) {
                    // If this constructor throws, fpt remains null and control goes straight to
                    // the catch block.
                    fpt = new XmlReader(updatePath);
                    if (!ProfileParser.parseDocument(fpt)) {
                        // On a false result the phonetic tables are cleared, displayMode drops
                        // from 2 to the baseline byte, and the setup for that mode runs again, so
                        // every field the setup writes holds its built-in value again.
                        PhoneticIndex.clearTables(true);
                        // After this assignment displayMode is no longer 2, so a later initStrings
                        // call skips the override file and takes case 1 or the default branch.
                        SettingsLoader.displayMode = updateMode;
                        // displayMode now equals updateMode, so this picks the same setup that ran
                        // at the start of case 2.
                        if (SettingsLoader.displayMode == 1) {
                            setUpAlternate();
                        } else {
                            setUpDefaults();
                        }

                        // Shows a toast with a fixed message; the exception path below shows one
                        // with the error text appended.
                        ToastUtil.showToast(FormatPatterns.decodeFormat((Object) ""));
                    }
                } else {
                    // No file: only displayMode is lowered to the baseline. The setup is not
                    // rerun, because the matching setup already ran at the start of case 2.
                    SettingsLoader.displayMode = updateMode;

                    // The toast still appears even though the built-in setup is already in place.
                    ToastUtil.showToast(TextDecoder.decode(""));
                }
            } catch (Exception e) {
                PhoneticIndex.clearTables(true);
                SettingsLoader.displayMode = updateMode;
                if (SettingsLoader.displayMode == 1) {
                    setUpAlternate();
                } else {
                    setUpDefaults();
                }

                // If getMessage() returns null, StringBuilder.append writes the four characters
                // null.
                ToastUtil.showToast(new StringBuilder().insert(0, TextDecoder.decode(""))
                    .append(e.getMessage()).toString());
            } finally {
                // Runs on success, failure and exception alike; fpt is null when no reader was
                // created.
                if (fpt != null) {
                    fpt.close();
                }
            }
            // After a successful parse displayMode stays 2, so the next initStrings call reads the
            // override file again.
            break;
        // Covers 0 and any value other than 1 or 2.
        default:
            setUpDefaults();
            break;
        }

        // Built after the switch because it reads text159, which the setup methods set to text272
        // in default mode and to text415 in alternate mode. text255 leads, and the int 2020 is
        // appended as its decimal digits.
        StringTable.text45 = new StringBuilder().insert(0, StringTable.text255)
                .append(FormatPatterns.decodeFormat((Object) ""))
                .append(TextDecoder.decode("")).append(FormatPatterns.decodeFormat((Object) ""))
                .append(TextDecoder.decode("")).append(FormatPatterns.decodeFormat((Object) ""))
                .append(StringTable.text159).append(TextDecoder.decode("")).append(2020)
                .append(FormatPatterns.decodeFormat((Object) ""))
                .toString();

        // Built after the setup so it copies this mode's field values. Later changes to those
        // fields are not reflected until initStrings runs again. Index 0 is null.
        StringTable.storageFlags = new String[]{null, StringTable.text71, StringTable.text109, StringTable.text47, StringTable.text47, StringTable.text71, StringTable.text99, StringTable.defaultLabelH, StringTable.text203, StringTable.text152, StringTable.text228, TextDecoder.decode(""), StringTable.text201, StringTable.defaultLabelH, StringTable.text46, FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode(""), StringTable.text232, StringTable.text15, StringTable.text223, StringTable.text187};

        // The same length, 21, as storageFlags, with matching duplicate positions; the last slot
        // is the empty literal.
        StringTable.typeLabels = new String[]{null, StringTable.text96, StringTable.text133, StringTable.text128, StringTable.text128, StringTable.text96, StringTable.text216, StringTable.defaultTypeLabel, StringTable.text40, StringTable.text06, StringTable.text247, FormatPatterns.decodeFormat((Object) ""), StringTable.text12, StringTable.defaultTypeLabel, StringTable.text121, TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) ""), StringTable.text192, StringTable.text163, StringTable.text173, ""};

        // The five private tables all start with null, so index 0 returns null rather than the
        // fallback. table08 reuses four values that are also in storageFlags.
        StringTable.table08 = new String[]{null, StringTable.text71, StringTable.text47, StringTable.defaultLabelH, StringTable.text109};
        StringTable.table27 = new String[]{null, StringTable.text47, StringTable.defaultLabelH};
        // Reads text130, one of the fixed fields set before the switch, alongside values from the
        // mode setup.
        StringTable.table205 = new String[]{null, StringTable.text49, StringTable.text07, StringTable.text226, StringTable.text71, StringTable.text47, StringTable.text130, StringTable.defaultLabelH};
        StringTable.table125 = new String[]{null, StringTable.text11, StringTable.defaultLabelH, StringTable.text73};
        // Its fourteen non-null entries all come from one group of assignments in each setup
        // method, so the whole table follows the mode.
        StringTable.table161 = new String[]{null, StringTable.text59, StringTable.text16, StringTable.text164, StringTable.text250, StringTable.text43, StringTable.text132, StringTable.text222, StringTable.text230, StringTable.text176, StringTable.text150, StringTable.text127, StringTable.text23, StringTable.text114, StringTable.text30};
        // Indexes 13 to 22 and 32 hold text53, 24 to 27 the empty literal, and 23, 30 and 31
        // text124. Index 0 is text145, so labelForType(0) returns a string, and labelForType(33)
        // already falls back.
        StringTable.kindLabels = new String[]{StringTable.text145, StringTable.text62, StringTable.text187, StringTable.text181, StringTable.text86, StringTable.text197, StringTable.text65, StringTable.text233, StringTable.text74, StringTable.text179, StringTable.text37, StringTable.text65, StringTable.text118, StringTable.text53, StringTable.text53, StringTable.text53, StringTable.text53, StringTable.text53, StringTable.text53, StringTable.text53, StringTable.text53, StringTable.text53, StringTable.text53, StringTable.text124, "", "", "", "", StringTable.text182, StringTable.text157, StringTable.text124, StringTable.text124, StringTable.text53};
    }

    // Returns the entry at the given index, or a fallback text when out of range.
    static String labelForType(long repIndex) {
        // Same pattern as getEntry over kindLabels: labelForType(12) returns text118,
        // labelForType(25) the empty literal, and labelForType(-1) defaultLabelH.
        String[] table = kindLabels;
        if (repIndex < table.length && repIndex >= 0L) {
            return table[(int) repIndex];
        }
        return defaultLabelH;
    }

    // Fills the string fields for the default display mode.
    private static void setUpDefaults() {
        // The chained assignment makes templateOne and templateTwo the same String object in
        // default mode. setUpAlternate builds them separately, with markerOne and markerTwo
        // swapped in templateTwo.
        templateTwo = templateOne = markerFour + markerTwo + markerThree + markerOne + markerFive;
        // The five affix sources and the four templates are all assigned before
        // TemplateFiller.splitSources runs below.
        entryAffixSource = TextDecoder.decode("");
        subtitleAffixSource = FormatPatterns.decodeFormat((Object) "");
        nameAffixSource = TextDecoder.decode("");
        titleAffixSource = FormatPatterns.decodeFormat((Object) "");
        extraAffixSource = TextDecoder.decode("");
        // markerSix then markerSeven, each followed by a decoded piece; templateThree below uses
        // the reverse marker order.
        templateFour = new StringBuilder().insert(0, markerSix).append(FormatPatterns.decodeFormat((Object) ""))
            .append(markerSeven).append(TextDecoder.decode("")).toString();
        templateThree = new StringBuilder().insert(0, markerSeven).append(FormatPatterns.decodeFormat((Object) ""))
            .append(markerSix).append(TextDecoder.decode("")).toString();

        // Called only after every template and affix source of this mode is in place;
        // setUpAlternate keeps the same order.
        TemplateFiller.splitSources();

        // setUpAlternate sets this flag to true.
        StringTable.useAltLabel = false;
        // text159 then feeds text45, which initStrings builds after this method returns.
        StringTable.text159 = StringTable.text272;
        StringTable.defaultChar = '1';
        // '#' here, and a non-ASCII character in setUpAlternate.
        StringTable.endChar = '#';
        StringTable.text239 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text162 = TextDecoder.decode("");
        StringTable.text180 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text03 = TextDecoder.decode("");
        StringTable.text171 = FormatPatterns.decodeFormat((Object) "");
        // The same expression as in setUpAlternate, built from fields that only class
        // initialisation sets.
        StringTable.text19 = new StringBuilder().insert(0, StringTable.text267).append(StringTable.text268).append(StringTable.text269).append(StringTable.text270).toString();

        // Cleared first so a repeated initStrings call does not append a second set. Default mode
        // ends with three entries: two from addEntry, with enabled true and then false, and one
        // full entry with mode 1.
        StringTable.sectionEntries.clear();
        addEntry((byte) 0, "", true);
        addEntry((byte) 0, "", false);
        // Offset 7, limit 3 and a five-element column array; addEntryFull maps these values onto
        // the QueryOptions fields.
        addEntryFull((byte) 1, TextDecoder.decode(""), true, 7, FormatPatterns.decodeFormat((Object) ""), 3, TextDecoder.decode(""),
                new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode(""),
                FormatPatterns.decodeFormat((Object) "")});
        // These pieces end up in kindLabels, which initStrings builds after this method returns,
        // so they must be set here and not after the table.
        StringTable.text145 = TextDecoder.decode("");
        StringTable.text233 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text62 = TextDecoder.decode("");
        StringTable.text65 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text74 = TextDecoder.decode("");
        StringTable.text37 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text197 = TextDecoder.decode("");
        StringTable.text86 = FormatPatterns.decodeFormat((Object) "");
        // text53 alone fills eleven slots of kindLabels.
        StringTable.text53 = TextDecoder.decode("");
        StringTable.text157 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text179 = TextDecoder.decode("");
        StringTable.text118 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text237 = TextDecoder.decode("");
        StringTable.text212 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text199 = TextDecoder.decode("");
        StringTable.text146 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text76 = TextDecoder.decode("");
        StringTable.text191 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text02 = TextDecoder.decode("");
        StringTable.text42 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text112 = TextDecoder.decode("");
        StringTable.text209 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text04 = TextDecoder.decode("");
        StringTable.text83 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text50 = TextDecoder.decode("");
        StringTable.text107 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text195 = TextDecoder.decode("");
        StringTable.text235 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text61 = TextDecoder.decode("");
        StringTable.text21 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text97 = TextDecoder.decode("");
        StringTable.text80 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text186 = TextDecoder.decode("");
        StringTable.text185 = FormatPatterns.decodeFormat((Object) "");
        // Wraps text62, set a few lines above, between two decoded pieces. Moving this line above
        // that assignment would wrap the previous mode's value. In alternate mode text155 is a
        // plain decoded string.
        StringTable.text155 = new StringBuilder().insert(0, TextDecoder.decode("")).append(StringTable.text62)
            .append(FormatPatterns.decodeFormat((Object) "")).toString();
        // Wraps text181, which initStrings sets before calling this method; text144 below does the
        // same with text187.
        StringTable.text78 = new StringBuilder().insert(0, TextDecoder.decode("")).append(StringTable.text181)
            .append(FormatPatterns.decodeFormat((Object) "")).toString();
        StringTable.text144 = new StringBuilder().insert(0, TextDecoder.decode("")).append(StringTable.text187)
            .append(FormatPatterns.decodeFormat((Object) "")).toString();
        StringTable.text95 = TextDecoder.decode("");
        StringTable.text106 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text190 = TextDecoder.decode("");
        StringTable.text210 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text116 = TextDecoder.decode("");
        StringTable.text151 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text24 = TextDecoder.decode("");
        StringTable.text236 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text137 = TextDecoder.decode("");
        StringTable.text89 = FormatPatterns.decodeFormat((Object) "");
        // text18, text218 and text242 prefix text62, text181 and text187 in turn; setUpAlternate
        // assigns all three as plain decoded strings.
        StringTable.text18 = new StringBuilder().insert(0, TextDecoder.decode("")).append(StringTable.text62).toString();
        StringTable.text218 = new StringBuilder().insert(0, FormatPatterns.decodeFormat((Object) "")).append(StringTable.text181).toString();
        StringTable.text242 = new StringBuilder().insert(0, TextDecoder.decode("")).append(StringTable.text187).toString();
        StringTable.text188 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text52 = TextDecoder.decode("");
        StringTable.text140 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text170 = TextDecoder.decode("");
        StringTable.text69 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text88 = TextDecoder.decode("");
        StringTable.text194 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text249 = TextDecoder.decode("");
        StringTable.text407 = FormatPatterns.decodeFormat((Object) "");
        // text109 through text201, plus defaultLabelH below, are the values initStrings copies
        // into storageFlags and the private tables after this method returns.
        StringTable.text109 = TextDecoder.decode("");
        StringTable.text99 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text152 = TextDecoder.decode("");
        StringTable.text46 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text47 = TextDecoder.decode("");
        StringTable.text232 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text15 = TextDecoder.decode("");
        StringTable.text71 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text228 = TextDecoder.decode("");
        StringTable.text223 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text203 = TextDecoder.decode("");
        StringTable.text201 = FormatPatterns.decodeFormat((Object) "");
        StringTable.defaultLabelH = TextDecoder.decode("");
        // text133 through defaultTypeLabel feed typeLabels in the same way.
        StringTable.text133 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text216 = TextDecoder.decode("");
        StringTable.text06 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text121 = TextDecoder.decode("");
        StringTable.text128 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text192 = TextDecoder.decode("");
        StringTable.text163 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text96 = TextDecoder.decode("");
        StringTable.text247 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text173 = TextDecoder.decode("");
        StringTable.text40 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text12 = TextDecoder.decode("");
        StringTable.defaultTypeLabel = FormatPatterns.decodeFormat((Object) "");
        // text11 and text73 are entries 1 and 3 of the table read by getEntry.
        StringTable.text11 = TextDecoder.decode("");
        StringTable.text73 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text222 = TextDecoder.decode("");
        StringTable.text326 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text388 = TextDecoder.decode("");
        StringTable.text399 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text397 = TextDecoder.decode("");
        StringTable.text337 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text385 = TextDecoder.decode("");
        StringTable.text371 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text366 = TextDecoder.decode("");
        // This method creates a new array each call for sectionNames and every other array it
        // assigns, so older references keep the old contents.
        StringTable.sectionNames = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
        StringTable.text351 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text367 = TextDecoder.decode("");
        StringTable.text348 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text310 = TextDecoder.decode("");
        StringTable.text360 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text345 = TextDecoder.decode("");
        StringTable.text328 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text302 = TextDecoder.decode("");
        StringTable.text391 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text341 = TextDecoder.decode("");
        StringTable.text304 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text343 = TextDecoder.decode("");
        StringTable.text353 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text314 = TextDecoder.decode("");
        StringTable.nameParts = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode(""),
                FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
        StringTable.text330 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text401 = TextDecoder.decode("");
        StringTable.text361 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text358 = TextDecoder.decode("");
        StringTable.text376 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text363 = TextDecoder.decode("");
        StringTable.text375 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text384 = TextDecoder.decode("");
        StringTable.text320 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text315 = TextDecoder.decode("");
        StringTable.text405 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text312 = TextDecoder.decode("");
        StringTable.text394 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text339 = TextDecoder.decode("");
        StringTable.text324 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text364 = TextDecoder.decode("");
        StringTable.text322 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text319 = TextDecoder.decode("");
        StringTable.text356 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text406 = TextDecoder.decode("");
        StringTable.text333 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text336 = TextDecoder.decode("");
        StringTable.text305 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text379 = TextDecoder.decode("");
        StringTable.text389 = FormatPatterns.decodeFormat((Object) "");
        // text49, text07 and text226 go into table205; the next group, text176 through text127,
        // fills table161.
        StringTable.text49 = TextDecoder.decode("");
        StringTable.text07 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text226 = TextDecoder.decode("");
        StringTable.text176 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text43 = TextDecoder.decode("");
        StringTable.text230 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text16 = TextDecoder.decode("");
        StringTable.text114 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text30 = TextDecoder.decode("");
        StringTable.text164 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text23 = TextDecoder.decode("");
        StringTable.text150 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text250 = TextDecoder.decode("");
        StringTable.text132 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text222 = TextDecoder.decode("");
        // text59 is both table161[1] and the fallback of getKindLabel.
        StringTable.text59 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text127 = TextDecoder.decode("");
        StringTable.text403 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text369 = TextDecoder.decode("");
        StringTable.text316 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text311 = TextDecoder.decode("");
        StringTable.text398 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text331 = TextDecoder.decode("");
        StringTable.text390 = FormatPatterns.decodeFormat((Object) "");
        StringTable.noteBlockTags = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
        StringTable.phoneticSorts = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
        StringTable.text338 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text347 = TextDecoder.decode("");
        StringTable.text342 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text332 = TextDecoder.decode("");
        StringTable.text346 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text382 = TextDecoder.decode("");
        StringTable.table386 = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode(""),
                FormatPatterns.decodeFormat((Object) "")};
        StringTable.defaultPaths = new String[]{TextDecoder.decode("")};
        StringTable.defaultExtras = new String[]{FormatPatterns.decodeFormat((Object) "")};
        StringTable.table392 = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) "")};
        StringTable.text383 = TextDecoder.decode("");
        StringTable.text344 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text402 = TextDecoder.decode("");
        StringTable.addressParts = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode(""),
                FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
        StringTable.text393 = FormatPatterns.decodeFormat((Object) "");
        StringTable.imageUrls = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) ""),
                TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) "")};
        StringTable.emailParts = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
        StringTable.metadataIds = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode(""),
                FormatPatterns.decodeFormat((Object) "")};
        StringTable.phoneticParts = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) "")};
        StringTable.suffixes = new String[]{TextDecoder.decode(""),
                FormatPatterns.decodeFormat((Object) "")};
        StringTable.text378 = TextDecoder.decode("");
        StringTable.text372 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text355 = TextDecoder.decode("");
        StringTable.iconResources = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
        StringTable.text309 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text374 = TextDecoder.decode("");
        StringTable.text370 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text325 = TextDecoder.decode("");
        StringTable.text307 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text357 = TextDecoder.decode("");
        StringTable.text329 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text306 = TextDecoder.decode("");
        StringTable.table377 = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
        StringTable.text354 = FormatPatterns.decodeFormat((Object) "");
        StringTable.defaultKeys = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) ""),
                TextDecoder.decode("")};
        // The inner assignment sets nicknameText, and its upper-cased copy goes to
        // nicknameDisplay. toUpperCase() uses the default locale, so the result can vary with the
        // device locale.
        StringTable.nicknameDisplay = (StringTable.nicknameText = FormatPatterns.decodeFormat((Object) "")).toUpperCase();
        StringTable.text313 = TextDecoder.decode("");
        StringTable.table380 = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
        StringTable.text321 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text362 = TextDecoder.decode("");
        StringTable.titlePrefixes = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
        StringTable.text359 = FormatPatterns.decodeFormat((Object) "");
    }

    /**
     * Shorthand for an entry without paging or columns: offset and limit are -1, sort key and
     * filter are empty, and columns is null.
     */
    private static void addEntry(byte updateMode, String populateLanguage, boolean replaceLanguage) {
        addEntryFull(updateMode, populateLanguage, replaceLanguage, -1, "", -1, "", null);
    }

    /**
     * Each parameter lands in the QueryOptions field at the same position: mode, query, enabled,
     * offset, sortKey, limit, filter, columns. The parameter names do not match the field names,
     * so go by position.
     */
    private static void addEntryFull(byte updateMode, String populateLanguage, boolean replaceLanguage,
                                     int indexSelection, String indexLabel, int selectionHeader, String removeMode,
                                     String[] queryHeaders) {
        QueryOptions opt = new QueryOptions();
        opt.mode = updateMode;
        opt.query = populateLanguage;
        opt.enabled = replaceLanguage;
        opt.offset = indexSelection;
        opt.sortKey = indexLabel;
        opt.limit = selectionHeader;
        opt.filter = removeMode;
        opt.columns = queryHeaders;
        // Appended in call order, so the order of the add calls in a setup method is the order
        // readers of sectionEntries see.
        sectionEntries.add(opt);
    }

    // Returns the entry at the given index, or a fallback text when out of range.
    static String getEntryBC(long repIndex) {
        // Takes a local copy for the same reason as getEntry. table08 has five entries: index 4
        // gives text109, and index 5 gives defaultLabelH, which is also the entry at index 3.
        String[] table = table08;
        if (repIndex < table.length && repIndex >= 0L) {
            return table[(int) repIndex];
        }
        return defaultLabelH;
    }

    // Returns the entry at the given index, or a fallback text when out of range.
    static String getEntryQB(long repIndex) {
        // table205 has eight entries, and its last, index 7, is defaultLabelH, the same string the
        // fallback returns.
        String[] table = table205;
        if (repIndex < table.length && repIndex >= 0L) {
            return table[(int) repIndex];
        }
        return defaultLabelH;
    }

    // Returns the entry at the given index, or a fallback text when out of range.
    static String getEntryHC(long repIndex) {
        // table27 has three entries: index 1 gives text47, while index 2 and any out-of-range
        // index both give defaultLabelH.
        String[] table = table27;
        if (repIndex < table.length && repIndex >= 0L) {
            return table[(int) repIndex];
        }
        return defaultLabelH;
    }

    // Returns the entry at the given index, or the first real entry's text when out of range.
    static String getKindLabel(long repIndex) {
        // table161 has fifteen entries: getKindLabel(14) returns text30, and getKindLabel(15)
        // falls back to text59.
        String[] table = table161;
        if (repIndex < table.length && repIndex >= 0L) {
            return table[(int) repIndex];
        }
        // Unlike the other lookups, the fallback is text59 rather than defaultLabelH; it equals
        // the entry at index 1.
        return text59;
    }

    // Fills the string fields for the alternate display mode.
    private static void setUpAlternate() {
        // templateTwo swaps markerOne and markerTwo relative to templateOne, which keeps the
        // default order; in default mode the two are one shared string.
        templateTwo = markerFour + markerOne + markerThree + markerTwo + markerFive;
        templateOne = markerFour + markerTwo + markerThree + markerOne + markerFive;
        // Keeps the markerSix-then-markerSeven order that setUpDefaults uses for templateFour.
        templateFour = new StringBuilder().insert(0, markerSix).append(TextDecoder.decode(""))
            .append(markerSeven).append(FormatPatterns.decodeFormat((Object) "")).toString();
        templateThree = new StringBuilder().insert(0, markerSeven).append(TextDecoder.decode(""))
            .append(markerSix).append(FormatPatterns.decodeFormat((Object) "")).toString();
        // The same five affix-source fields as in setUpDefaults, assigned in a different order;
        // all are set before splitSources runs.
        entryAffixSource = TextDecoder.decode("");
        titleAffixSource = FormatPatterns.decodeFormat((Object) "");
        nameAffixSource = TextDecoder.decode("");
        subtitleAffixSource = FormatPatterns.decodeFormat((Object) "");
        extraAffixSource = TextDecoder.decode("");

        TemplateFiller.splitSources();

        // true marks alternate mode; setUpDefaults sets it to false.
        StringTable.useAltLabel = true;
        // text415 replaces text272 as text159, which changes the text45 that initStrings builds
        // next.
        StringTable.text159 = StringTable.text415;
        StringTable.defaultChar = '1';
        // A non-ASCII character instead of the '#' used in default mode.
        StringTable.endChar = '\u4ed6';
        StringTable.text239 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text162 = TextDecoder.decode("");
        StringTable.text180 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text03 = TextDecoder.decode("");
        StringTable.text171 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text19 = new StringBuilder().insert(0, StringTable.text267).append(StringTable.text268).append(StringTable.text269).append(StringTable.text270).toString();

        // Alternate mode also ends with three entries, but only one comes from addEntry; the other
        // two are full entries with mode 1 and enabled false.
        StringTable.sectionEntries.clear();
        addEntry((byte) 0, "", true);
        addEntryFull((byte) 1, "", false, 7, TextDecoder.decode(""), 3, FormatPatterns.decodeFormat((Object) ""),
                new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) ""),
                TextDecoder.decode("")});
        addEntryFull((byte) 1, FormatPatterns.decodeFormat((Object) ""), false, 7, TextDecoder.decode(""), 3, FormatPatterns.decodeFormat((Object) ""),
                new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) ""),
                TextDecoder.decode("")});
        // The same set of kind-label pieces as in setUpDefaults, which kindLabels copies after
        // this method returns.
        StringTable.text145 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text233 = TextDecoder.decode("");
        StringTable.text62 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text65 = TextDecoder.decode("");
        StringTable.text74 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text37 = TextDecoder.decode("");
        StringTable.text197 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text86 = TextDecoder.decode("");
        StringTable.text53 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text157 = TextDecoder.decode("");
        StringTable.text118 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text179 = TextDecoder.decode("");
        StringTable.text237 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text212 = TextDecoder.decode("");
        StringTable.text199 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text02 = TextDecoder.decode("");
        StringTable.text209 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text76 = TextDecoder.decode("");
        StringTable.text191 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text146 = TextDecoder.decode("");
        StringTable.text382 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text42 = TextDecoder.decode("");
        StringTable.text389 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text346 = TextDecoder.decode("");
        StringTable.text112 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text305 = TextDecoder.decode("");
        StringTable.text379 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text397 = TextDecoder.decode("");
        StringTable.text337 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text385 = TextDecoder.decode("");
        StringTable.text04 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text50 = TextDecoder.decode("");
        StringTable.text185 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text186 = TextDecoder.decode("");
        StringTable.text80 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text97 = TextDecoder.decode("");
        StringTable.text83 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text21 = TextDecoder.decode("");
        StringTable.text107 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text195 = TextDecoder.decode("");
        StringTable.text235 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text61 = TextDecoder.decode("");
        StringTable.text151 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text24 = TextDecoder.decode("");
        StringTable.text236 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text137 = TextDecoder.decode("");
        StringTable.text407 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text109 = TextDecoder.decode("");
        StringTable.text99 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text152 = TextDecoder.decode("");
        StringTable.text46 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text47 = TextDecoder.decode("");
        StringTable.text232 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text15 = TextDecoder.decode("");
        StringTable.text71 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text228 = TextDecoder.decode("");
        StringTable.text223 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text203 = TextDecoder.decode("");
        StringTable.text201 = FormatPatterns.decodeFormat((Object) "");
        // Reassigned per mode as in setUpDefaults, so the fallback of most lookups changes with
        // it.
        StringTable.defaultLabelH = TextDecoder.decode("");
        StringTable.text133 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text216 = TextDecoder.decode("");
        StringTable.text06 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text121 = TextDecoder.decode("");
        StringTable.text128 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text192 = TextDecoder.decode("");
        StringTable.text163 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text96 = TextDecoder.decode("");
        StringTable.text247 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text173 = TextDecoder.decode("");
        StringTable.text40 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text12 = TextDecoder.decode("");
        StringTable.defaultTypeLabel = FormatPatterns.decodeFormat((Object) "");
        StringTable.text73 = TextDecoder.decode("");
        StringTable.text11 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text326 = TextDecoder.decode("");
        StringTable.text388 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text399 = TextDecoder.decode("");
        // A new two-element array on each call, as in setUpDefaults.
        StringTable.sectionNames = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
        StringTable.text348 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text310 = TextDecoder.decode("");
        StringTable.text360 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text328 = TextDecoder.decode("");
        StringTable.text302 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text345 = TextDecoder.decode("");
        StringTable.text391 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text341 = TextDecoder.decode("");
        StringTable.text304 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text343 = TextDecoder.decode("");
        StringTable.text353 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text89 = TextDecoder.decode("");
        StringTable.text170 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text69 = TextDecoder.decode("");
        StringTable.text88 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text367 = TextDecoder.decode("");
        StringTable.text188 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text52 = TextDecoder.decode("");
        // Plain decoded values here, whereas setUpDefaults builds text18, text218 and text242 from
        // text62, text181 and text187.
        StringTable.text18 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text218 = TextDecoder.decode("");
        StringTable.text242 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text140 = TextDecoder.decode("");
        StringTable.text194 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text249 = TextDecoder.decode("");
        StringTable.text354 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text313 = TextDecoder.decode("");
        StringTable.table380 = new String[]{FormatPatterns.decodeFormat((Object) ""),
                TextDecoder.decode("")};
        StringTable.text321 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text330 = TextDecoder.decode("");
        StringTable.text401 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text363 = TextDecoder.decode("");
        StringTable.text361 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text358 = TextDecoder.decode("");
        StringTable.text376 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text95 = TextDecoder.decode("");
        StringTable.text116 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text106 = TextDecoder.decode("");
        StringTable.text190 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text351 = TextDecoder.decode("");
        StringTable.text314 = FormatPatterns.decodeFormat((Object) "");
        StringTable.nameParts = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) ""),
                TextDecoder.decode(""),
                FormatPatterns.decodeFormat((Object) "")};
        StringTable.defaultKeys = new String[]{TextDecoder.decode(""),
                FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
        StringTable.text210 = FormatPatterns.decodeFormat((Object) "");
        // text155, text78 and text144 are plain values here too, so in this mode they do not
        // depend on when text62 is assigned.
        StringTable.text155 = TextDecoder.decode("");
        StringTable.text78 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text144 = TextDecoder.decode("");
        StringTable.text366 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text371 = TextDecoder.decode("");
        StringTable.text49 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text07 = TextDecoder.decode("");
        StringTable.text226 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text176 = TextDecoder.decode("");
        StringTable.text43 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text230 = TextDecoder.decode("");
        StringTable.text16 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text114 = TextDecoder.decode("");
        StringTable.text30 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text164 = TextDecoder.decode("");
        StringTable.text23 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text150 = TextDecoder.decode("");
        StringTable.text250 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text132 = TextDecoder.decode("");
        StringTable.text222 = FormatPatterns.decodeFormat((Object) "");
        // Becomes the fallback of getKindLabel in this mode.
        StringTable.text59 = TextDecoder.decode("");
        StringTable.text127 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text403 = TextDecoder.decode("");
        StringTable.text338 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text369 = TextDecoder.decode("");
        StringTable.text316 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text311 = TextDecoder.decode("");
        StringTable.text398 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text331 = TextDecoder.decode("");
        StringTable.text390 = FormatPatterns.decodeFormat((Object) "");
        StringTable.noteBlockTags = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) ""),
                TextDecoder.decode("")};
        StringTable.phoneticSorts = new String[]{FormatPatterns.decodeFormat((Object) ""),
                TextDecoder.decode("")};
        StringTable.text347 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text342 = TextDecoder.decode("");
        StringTable.text332 = FormatPatterns.decodeFormat((Object) "");
        StringTable.table386 = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) ""),
                TextDecoder.decode("")};
        StringTable.defaultPaths = new String[]{FormatPatterns.decodeFormat((Object) "")};
        StringTable.defaultExtras = new String[]{TextDecoder.decode("")};
        StringTable.table392 = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
        StringTable.text383 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text344 = TextDecoder.decode("");
        StringTable.text402 = FormatPatterns.decodeFormat((Object) "");
        StringTable.addressParts = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) ""),
                TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) "")};
        StringTable.text393 = TextDecoder.decode("");
        StringTable.imageUrls = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode(""),
                FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode("")};
        StringTable.suffixes = new String[]{FormatPatterns.decodeFormat((Object) ""),
                TextDecoder.decode("")};
        StringTable.emailParts = new String[]{FormatPatterns.decodeFormat((Object) ""), TextDecoder.decode(""),
                FormatPatterns.decodeFormat((Object) "")};
        StringTable.phoneticParts = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) "")};
        StringTable.metadataIds = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) ""),
                TextDecoder.decode("")};
        StringTable.text378 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text372 = TextDecoder.decode("");
        StringTable.text355 = FormatPatterns.decodeFormat((Object) "");
        StringTable.iconResources = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) "")};
        StringTable.text309 = TextDecoder.decode("");
        StringTable.text374 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text370 = TextDecoder.decode("");
        StringTable.text325 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text307 = TextDecoder.decode("");
        StringTable.text357 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text306 = TextDecoder.decode("");
        StringTable.text329 = FormatPatterns.decodeFormat((Object) "");
        StringTable.table377 = new String[]{TextDecoder.decode(""), FormatPatterns.decodeFormat((Object) "")};
        // nicknameDisplay is assigned on its own here instead of being upper-cased from
        // nicknameText.
        StringTable.nicknameText = TextDecoder.decode("");
        StringTable.nicknameDisplay = FormatPatterns.decodeFormat((Object) "");
        StringTable.text375 = TextDecoder.decode("");
        StringTable.text384 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text320 = TextDecoder.decode("");
        StringTable.text315 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text405 = TextDecoder.decode("");
        StringTable.text312 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text394 = TextDecoder.decode("");
        StringTable.text339 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text324 = TextDecoder.decode("");
        StringTable.text364 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text322 = TextDecoder.decode("");
        StringTable.text319 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text356 = TextDecoder.decode("");
        StringTable.text406 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text333 = TextDecoder.decode("");
        StringTable.text336 = FormatPatterns.decodeFormat((Object) "");
        StringTable.text362 = TextDecoder.decode("");
        StringTable.titlePrefixes = new String[]{FormatPatterns.decodeFormat((Object) ""),
                TextDecoder.decode("")};
        StringTable.text359 = FormatPatterns.decodeFormat((Object) "");
    }

    /**
     * Only casts: a String comes back unchanged, null returns null, and any other type throws a
     * ClassCastException.
     */
    public static String decode(Object encodedStr) {
        return (String) encodedStr;
    }
}
