/*
 * Loads a binary skin description into static tables of 29 text slots, plus a few single values
 * such as the background color, layout type and corner points. setScreenSize allocates those
 * tables and records the screen width and display density. loadSkin then reads the stream in one
 * fixed field order and scales every coordinate from a reference width to the screen width.
 * layoutText later turns a slot's stored alignment code into a drawing x and a shifted y based on
 * font metrics. If a named skin file fails, loadSkin falls back to the bundled raw resource, and
 * release drops the tables.
 */
package com.dalleno.android.touchcontact.render;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.dalleno.android.touchcontact.strings.StringDecoder;
import com.dalleno.android.touchcontact.BinaryReader;
import com.dalleno.android.touchcontact.CacheFiles;
import com.dalleno.android.touchcontact.R;
import com.dalleno.android.touchcontact.WebUtils;

import java.io.IOException;

class SkinLoader
{
	/**
	 * Picks the reference screen width used for scaling. Versions at or above VERSION_NEW accept 0
	 * to 3, and older versions accept only 0 or 1.
	 */
	static byte layoutType;
	/**
	 * First int of the stream. A value below VERSION_MIN aborts the load.
	 */
	static int fileVersion;
	/**
	 * Per-slot box width after scaling. A zero entry is filled from LayoutMetrics by layoutText.
	 */
	static char[] offsetX;
	static char[] offsetY;
	/**
	 * Per-slot primary color, written only by readPaletteColor. Other slots keep whatever was
	 * there before.
	 */
	static Color[] colors;
	/**
	 * Filled in place by readColor, so it must already exist; setScreenSize creates it.
	 */
	static Color background;
	/**
	 * Per-slot flag, read as the byte that follows each alignment byte.
	 */
	static boolean[] flags;
	private static int screenWidth;
	/**
	 * Single unvalidated byte read between the records of slot 3 and slot 4.
	 */
	static byte mode;
	/**
	 * Scaled x,y origin, read only for some slots. Slot 14 copies slot 13 instead of reading its
	 * own.
	 */
	static short[][] origins;
	private static int screenHeight;
	/**
	 * Per-slot Paint objects, created lazily with flag 1 (ANTI_ALIAS_FLAG) by whichever reader
	 * touches the slot first.
	 */
	static Paint paints[];
	/**
	 * Scaled x,y drawing position. layoutText adds a font-metric offset to y, so it should run
	 * once per slot after each load.
	 */
	static short positions[][];
	/**
	 * File codes 0 to 8 mean left, right or center by code mod 3, and top, bottom or middle by
	 * code / 3. layoutText rewrites them as 0 (left), 2 (right) or 6 (center), plus 8 for bottom
	 * placement.
	 */
	static byte alignments[];
	/**
	 * Horizontal drawing anchor computed by layoutText from the position, box width and alignment.
	 */
	static short[] baselines;
	/**
	 * Second color of palette slots. initColors fills it with Color objects so copyFrom in
	 * loadSkin has a target.
	 */
	static Color[] palette;
	/**
	 * Display density used to turn font size bytes into pixels. It keeps its previous value when
	 * no context is available.
	 */
	private static float density;
	/**
	 * Only 0 or 1 is accepted. Mode 1 enables the corner geometry check that computes maxDx and
	 * maxDy.
	 */
	static byte layoutMode;
	static CharPoint cornerA;
	static CharPoint cornerB;
	static CharPoint cornerC;
	static char widthLimit;
	static char heightLimit;
	/**
	 * True for any nonzero byte read by readBoolean.
	 */
	static boolean useShadow;
	/**
	 * Larger of the two horizontal spans between the corner points. Set only when layoutMode is 1,
	 * otherwise it keeps its old value.
	 */
	static char maxDx;
	static char maxDy;
	/**
	 * Four entries, filled by readStyle calls at indices 0 to 3 during loadSkin.
	 */
	static StyleEntry[] styles;
	/**
	 * Set to true at the start of each load and cleared only after the whole stream has been read
	 * and checked.
	 */
	private static boolean loadFailed = false;
	private static final int VERSION_NEW = 40007;
	private static final int VERSION_MIN = 30707;

	/**
	 * Called first by loadSkin. Its body is empty, so it changes no state.
	 */
	private static void reset()
	{
	}

	/**
	 * Allocates fresh per-slot tables, which discards any skin loaded earlier. It must run before
	 * loadSkin, which writes into these arrays.
	 */
	static void setScreenSize(int screenW, int screenH)
	{
		screenWidth = screenW;
		screenHeight = screenH;
		fileVersion = 0;
		background = new Color(0);
		// Every per-slot array has 29 entries, and loadSkin indexes them 0 through 28.
		origins = new short[29][2];
		paints = new Paint[29];
		positions = new short[29][2];
		alignments = new byte[29];
		offsetX = new char[29];
		offsetY = new char[29];
		colors = new Color[29];
		palette = new Color[29];
		initColors(palette);
		flags = new boolean[29];
		baselines = new short[29];
		// One entry for each of the four readStyle calls in loadSkin.
		styles = new StyleEntry[4];
		layoutMode = 0;
		cornerA = new CharPoint((char)0, (char)0);
		cornerB = new CharPoint((char)0, (char)0);
		cornerC = new CharPoint((char)0, (char)0);
		// Without an application context the method returns early and density keeps its earlier
		// value.
		Context context = AppContext.getContext();
		if (context == null)
			return;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		density = dm.density;
	}

	/**
	 * Derives the final draw anchor for one slot, and needs paints[iVal] to be non-null. For
	 * example, code 4 with position (10,20), box 100x30 and fontMetrics.bottom 5 gives baseline
	 * 110, y 45 and new code 10.
	 */
	static void layoutText(int iVal, LayoutMetrics layoutMetrics)
	{
		if (offsetX[iVal] == '\000')
		{
			// Fallback width is the metrics width minus the slot's x distance from its origin. For
			// example, width 480, x 60 and origin x 20 give 440. A negative result wraps when cast
			// to char.
			char tmp = layoutMetrics.width;
			short[][] pos = positions;
			short posX = pos[iVal][0];
			short[][] orig = origins;
			short origX = orig[iVal][0];
			offsetX[iVal] = (char)(tmp - (posX - origX));
		}
		if (offsetY[iVal] == '\000')
			offsetY[iVal] = (char)layoutMetrics.height;
		// Font metrics come from the text size and typeface set by readFont.
		Paint.FontMetrics fontMetrics = paints[iVal].getFontMetrics();
		switch (alignments[iVal])
		{
			// Top rows: fontMetrics.top is negative (above the baseline), so adding its absolute
			// value moves the baseline down until the glyph tops sit at y.
			case 0:
				alignments[iVal] = 0;
				baselines[iVal] = (positions[iVal][0]);
				short[][] spos = positions;
				spos[iVal][1] += (int)Math.abs(fontMetrics.top);
				break;
			case 1:
				alignments[iVal] = (byte)2;
				baselines[iVal] = (short)((positions[iVal][0]) + offsetX[iVal]);
				spos = positions;
				spos[iVal][1] += (int)Math.abs(fontMetrics.top);
				break;
			case 2:
				alignments[iVal] = (byte)6;
				baselines[iVal] = (short)((positions[iVal][0]) + offsetX[iVal] / 2);
				spos = positions;
				spos[iVal][1] += (int)Math.abs(fontMetrics.top);
				break;
			// Bottom rows: the baseline moves to y + height - bottom, so descenders end at the box
			// bottom.
			case 3:
				alignments[iVal] = (byte)8;
				baselines[iVal] = (positions[iVal][0]);
				spos = positions;
				spos[iVal][1] += (short)(offsetY[iVal]) - (int)fontMetrics.bottom;
				break;
			case 4:
				alignments[iVal] = (byte)10;
				baselines[iVal] = (short)((positions[iVal][0]) + offsetX[iVal]);
				spos = positions;
				spos[iVal][1] += (short)(offsetY[iVal]) - (int)fontMetrics.bottom;
				break;
			case 5:
				alignments[iVal] = (byte)14;
				baselines[iVal] = (short)((positions[iVal][0]) + offsetX[iVal] / 2);
				spos = positions;
				spos[iVal][1] += (short)(offsetY[iVal]) - (int)fontMetrics.bottom;
				break;
			// Middle rows: y + height/2 - (top+bottom)/2. For example, height 40, top -30 and
			// bottom 8 give 20 - (-11) = a shift of 31.
			case 6:
				alignments[iVal] = (byte)0;
				baselines[iVal] = (positions[iVal][0]);
				spos = positions;
				spos[iVal][1] += (short)((offsetY[iVal]) / 2
						- (int)(fontMetrics.top + fontMetrics.bottom) / 2);
				break;
			case 7:
				alignments[iVal] = (byte)2;
				baselines[iVal] = (short)((positions[iVal][0]) + offsetX[iVal]);
				spos = positions;
				spos[iVal][1] += (short)((offsetY[iVal])/2 - (int)(fontMetrics.top + fontMetrics.bottom) / 2);
				break;
			case 8:
				alignments[iVal] = (byte)6;
				baselines[iVal] = (short)((positions[iVal][0]) + offsetX[iVal] / 2);
				spos = positions;
				spos[iVal][1] += (short)((offsetY[iVal])/2 - (int)(fontMetrics.top + fontMetrics.bottom)/2);
				break;
		}
	}

	// scaler is fixed-point, 100000 meaning 1.0
	private static int scale(int v, long scaler)
	{
		// The value 100000 short-circuits to v unchanged. Otherwise it rounds by adding half the
		// divisor in long arithmetic. For example, v=100 with scaler 150000 gives
		// (15000000+50000)/100000 = 150. Negative products truncate toward zero.
		if (scaler == 100000L)
			return v;
		return (int)((v * scaler + 50000L) / 100000L);
	}

	private static boolean readColor(BinaryReader binaryReader, Color rgbColor) throws Exception
	{
		// Each component is read as a char, and any value above 255 makes the method return false
		// before the target is touched.
		char[] cArr = new char[3];
		cArr[0] = binaryReader.readChar();
		cArr[1] = binaryReader.readChar();
		cArr[2] = binaryReader.readChar();
		if (cArr[0] > '\377' || cArr[1] > '\377' || cArr[2] > '\377')
			return false;
		rgbColor.setRgb(cArr[0], cArr[1], cArr[2]);
		return true;
	}

	/**
	 * Reads a font record in this order: name string, size byte and style byte. It configures the
	 * slot's paint, and every branch returns true, so failures appear only as exceptions.
	 */
	private static boolean readFont(BinaryReader binaryReader, int iVal) throws Exception
	{
		String fileName = null;
		String textFileName = binaryReader.readString();
		int size = 0;
		char style = 0;
		// The size is scaled by density and rounded. For example, 14 at density 1.5 gives 21.5 +
		// 0.5, stored as 21 after truncation.
		size = (int)(binaryReader.readByteChar() * density + 0.5f);
		style = binaryReader.readByteChar();

		// A typeface file is used only when the name is non-empty, is not the string returned by
		// WebUtils.decodeXorString, and exists according to CacheFiles.
		if(textFileName != null && textFileName.length() > 0 && !textFileName.equals(WebUtils.decodeXorString((Object) "")) && CacheFiles.fileExists(textFileName)){
			fileName = textFileName;
		}

		// An existing paint is reused, so a second load over the same tables updates it rather
		// than replacing it.
		if (paints[iVal] == null)
			paints[iVal] = new Paint(1);
		paints[iVal].setTextSize(size);
		// Style 0 picks bold, 1 italic, 2 plain, 3 strike-through, 4 underline, and any other
		// value plain. A cached typeface file replaces the default face in every case.
		switch (style)
		{
			case 0:
				if (fileName == null)
					paints[iVal].setTypeface(Typeface.DEFAULT_BOLD);
				else
					paints[iVal].setTypeface(Typeface.createFromFile(fileName));
				return true;
			case 1:
				if (fileName == null)
					paints[iVal].setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
				else
					paints[iVal].setTypeface(Typeface.createFromFile(fileName));
				return true;
			case 2:
				if (fileName == null)
					paints[iVal].setTypeface(Typeface.DEFAULT);
				else
					paints[iVal].setTypeface(Typeface.createFromFile(fileName));
				return true;
			case 3:
				if (fileName == null)
					paints[iVal].setTypeface(Typeface.DEFAULT);
				else
					paints[iVal].setTypeface(Typeface.createFromFile(fileName));
				// setFlags replaces the paint's whole flag set with this single flag.
				paints[iVal].setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				return true;
			case 4:
				if (fileName == null)
					paints[iVal].setTypeface(Typeface.DEFAULT);
				else
					paints[iVal].setTypeface(Typeface.createFromFile(fileName));
				paints[iVal].setFlags(Paint.UNDERLINE_TEXT_FLAG);
				return true;
			default:
				if (fileName == null)
					paints[iVal].setTypeface(Typeface.DEFAULT);
				else
					paints[iVal].setTypeface(Typeface.createFromFile(fileName));
				return true;
		}
	}

	private static boolean readBoolean(BinaryReader binaryReader) throws Exception
	{
		// Any nonzero byte counts as true.
		char value = binaryReader.readByteChar();
		if (value == '\000')
			return false;
		return true;
	}

	/**
	 * Validates the color the same way readColor does, then keeps it in colors[iVal] and applies
	 * its packed value to the slot's paint. loadSkin reads a second color into palette right
	 * after.
	 */
	private static boolean readPaletteColor(BinaryReader binaryReader, int iVal) throws Exception
	{
		char[] cArr = new char[3];
		cArr[0] = binaryReader.readChar();
		cArr[1] = binaryReader.readChar();
		cArr[2] = binaryReader.readChar();
		if (cArr[0] > '\377' || cArr[1] > '\377' || cArr[2] > '\377')
			return false;
		colors[iVal] = new Color(cArr[0], cArr[1], cArr[2]);
		if (paints[iVal] == null)
			paints[iVal] = new Paint(1);
		paints[iVal].setColor(colors[iVal].packed);
		return true;
	}

	/**
	 * Like readPaletteColor, but the color goes only into the paint and colors[iVal] is left
	 * alone.
	 */
	private static boolean readPaintColor(BinaryReader binaryReader, int iVal) throws Exception
	{
		char[] cArr = new char[3];
		cArr[0] = binaryReader.readChar();
		cArr[1] = binaryReader.readChar();
		cArr[2] = binaryReader.readChar();
		if (cArr[0] > '\377' || cArr[1] > '\377' || cArr[2] > '\377')
			return false;
		Color color = new Color(cArr[0], cArr[1], cArr[2]);
		if (paints[iVal] == null)
			paints[iVal] = new Paint(1);
		paints[iVal].setColor(color.packed);
		return true;
	}

	/**
	 * The paint's horizontal alignment follows code mod 3. Unknown codes are stored as 0 (left),
	 * so later layoutText calls see a valid code.
	 */
	private static boolean readAlignment(BinaryReader binaryReader, int iVal) throws Exception
	{
		if (paints[iVal] == null)
			paints[iVal] = new Paint(1);
		alignments[iVal] = (byte)binaryReader.readByteChar();
		switch (alignments[iVal])
		{
			case 0:
			case 3:
			case 6:
				paints[iVal].setTextAlign(Paint.Align.LEFT);
				break;
			case 1:
			case 4:
			case 7:
				paints[iVal].setTextAlign(Paint.Align.RIGHT);
				break;
			case 2:
			case 5:
			case 8:
				paints[iVal].setTextAlign(Paint.Align.CENTER);
				break;
			default:
				alignments[iVal] = (byte)0;
				paints[iVal].setTextAlign(Paint.Align.LEFT);
				break;
		}
		// The flag byte must be 0 or 1. Values from 128 to 255 become negative as a byte and also
		// fail. The alignment is already applied when it fails.
		byte value = (byte)binaryReader.readByteChar();
		if (value < '\000' || value > '\001')
			return false;
		if (value == '\000')
			flags[iVal] = false;
		else
			flags[iVal] = true;
		return true;
	}

	/**
	 * Reads a kind byte. Kinds 1 and 2 carry two colors of three ints each, truncated to char.
	 * Kind 3 carries six floats, and any other kind skips six ints and clears the entry. Three
	 * trailing ints are read and discarded in every case.
	 */
	private static void readStyle(BinaryReader binaryReader, int iVal) throws Exception
	{
		byte kind = (byte)binaryReader.readByteChar();
		switch (kind)
		{
			case 1:
			case 2:
				styles[iVal] = new StyleEntry();
				styles[iVal].type = kind;
				// Java evaluates arguments left to right, so the three ints reach the Color
				// constructor in stream order.
				styles[iVal].startColor = new Color((char)binaryReader.readInt(), (char)binaryReader.readInt(),
											  (char)binaryReader.readInt());
				styles[iVal].endColor = new Color((char)binaryReader.readInt(), (char)binaryReader.readInt(),
											  (char)binaryReader.readInt());
				styles[iVal].spec = null;
				break;
			case 3:
				styles[iVal] = new StyleEntry();
				styles[iVal].type = kind;
				styles[iVal].startColor = null;
				styles[iVal].spec = new PositionSpec();
				styles[iVal].spec.first = binaryReader.readFloat();
				styles[iVal].spec.second = binaryReader.readFloat();
				styles[iVal].spec.third = binaryReader.readFloat();
				styles[iVal].spec.fourth = binaryReader.readFloat();
				styles[iVal].spec.fifth = binaryReader.readFloat();
				styles[iVal].spec.sixth = binaryReader.readFloat();
				break;
			default:
				styles[iVal] = null;
				binaryReader.readInt();
				binaryReader.readInt();
				binaryReader.readInt();
				binaryReader.readInt();
				binaryReader.readInt();
				binaryReader.readInt();
				break;
		}
		binaryReader.readInt();
		binaryReader.readInt();
		binaryReader.readInt();
	}

	/**
	 * Sets every element to null but keeps the array itself.
	 */
	static void clearColors(Color[] rgbColorArr)
	{
		int i = 0;
		while (i < rgbColorArr.length)
		{
			rgbColorArr[i] = null;
			i++;
		}
	}

	static boolean isLoadFailed()
	{
		return loadFailed;
	}

	/**
	 * A null name reads the bundled raw resource, and any other name opens that file. Every
	 * validation failure throws and is handled in one catch block. Tables written before a failure
	 * keep their partial values. Returns true only when the whole stream was read and checked.
	 */
	static boolean loadSkin(String skinFileName)
	{
		reset();
		BinaryReader binaryReader = null;
		boolean success = false;

		try
		{
			// Marked as failed up front, so an exception anywhere below leaves the flag set.
			loadFailed = true;
			if (skinFileName == null)
			{
				binaryReader = new BinaryReader(AppContext.getContext(), R.raw.skinsdll2);
			}
			else
			{
				binaryReader = new BinaryReader(skinFileName);
			}
			// Scratch color reused for every secondary color and then copied into palette.
			Color rgbColor = new Color(0);
			fileVersion = binaryReader.readInt();
			if (fileVersion < VERSION_MIN)
			{
				throw new Exception();
			}
			layoutType = (byte)binaryReader.readByteChar();
			if (fileVersion >= VERSION_NEW)
			{
				if (layoutType < 0 || layoutType >= 4)
				{
					throw new Exception();
				}
			}
			else
			{
				if (layoutType < 0 || layoutType > 1)
				{
					throw new Exception();
				}
			}
			// skin coordinates are designed for a reference screen width per layout type
			long scale = 1;
			// Factor is screenWidth*100000 divided by the reference width. For example, a
			// 720-pixel screen with type 0 (480) gives 150000, so a stored coordinate of 100
			// becomes 150.
			switch (SkinLoader.layoutType)
			{
				case 0:
					scale = ((long)screenWidth * 100000) / 480;
					break;
				case 1:
					scale = ((long)screenWidth * 100000) / 240;
					break;
				case 2:
					scale = ((long)screenWidth * 100000) / 540;
					break;
				case 3:
					scale = ((long)screenWidth * 100000) / 720;
			}
			if (!readColor(binaryReader, background))
			{
				throw new Exception();
			}
			// Each text slot follows one record shape: font, position, alignment with flag, box
			// size, and color. Some slots start with an origin pair, and palette slots add a
			// second color.
			if(!readFont(binaryReader,0)){
				throw new Exception();
			}
			positions[0][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[0][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,0)){
				throw new Exception();
			}
			offsetX[0] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[0] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaintColor(binaryReader,0)){
				throw new Exception();
			}
			readStyle(binaryReader, 0);
			// Slots 1 and 2 read an origin pair before their font record.
			origins[1][0] = ((short)scale(binaryReader.readShort(), scale));
			origins[1][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readFont(binaryReader,1)){
				throw new Exception();
			}
			positions[1][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[1][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,1)){
				throw new Exception();
			}
			offsetX[1] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[1] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaintColor(binaryReader,1)){
				throw new Exception();
			}
			origins[2][0] = ((short)scale(binaryReader.readShort(), scale));
			origins[2][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readFont(binaryReader,2)){
				throw new Exception();
			}
			positions[2][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[2][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,2)){
				throw new Exception();
			}
			offsetX[2] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[2] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaintColor(binaryReader,2)){
				throw new Exception();
			}
			if(!readFont(binaryReader,3)){
				throw new Exception();
			}
			positions[3][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[3][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,3)){
				throw new Exception();
			}
			offsetX[3] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[3] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaintColor(binaryReader,3)){
				throw new Exception();
			}
			// The mode byte sits between slot 3's color and slot 4's font.
			mode = (byte)binaryReader.readByteChar();
			if(!readFont(binaryReader,4)){
				throw new Exception();
			}
			positions[4][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[4][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,4)){
				throw new Exception();
			}
			offsetX[4] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[4] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaintColor(binaryReader, 4)){
				throw new Exception();
			}
			if(!readFont(binaryReader,5)){
				throw new Exception();
			}
			positions[5][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[5][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,5)){
				throw new Exception();
			}
			offsetX[5] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[5] = ((char)scale(binaryReader.readChar(), scale));
			// Palette slot: the primary color goes to colors and the paint, and the following
			// color goes to palette[5].
			if(!readPaletteColor(binaryReader,5)){
				throw new Exception();
			}
			if(!readColor(binaryReader,rgbColor)){
				throw new Exception();
			}
			palette[5].copyFrom(rgbColor);
			if(!readFont(binaryReader,6)){
				throw new Exception();
			}
			positions[6][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[6][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,6)){
				throw new Exception();
			}
			offsetX[6] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[6] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaletteColor(binaryReader,6)){
				throw new Exception();
			}
			if(!readColor(binaryReader,rgbColor)){
				throw new Exception();
			}
			palette[6].copyFrom(rgbColor);
			if(!readFont(binaryReader,7)){
				throw new Exception();
			}
			positions[7][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[7][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,7)){
				throw new Exception();
			}
			offsetX[7] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[7] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaintColor(binaryReader,7)){
				throw new Exception();
			}
			// Style entry 1 follows slot 7's color.
			readStyle(binaryReader, 1);
			// Slot 8 has no position, alignment or width in the stream, only font, two colors, an
			// origin and a height. Its paint, already created by readFont, is forced to center
			// with code 2.
			if(!readFont(binaryReader,8)){
				throw new Exception();
			}
			if(!readPaletteColor(binaryReader,8)){
				throw new Exception();
			}
			if(!readColor(binaryReader,rgbColor)){
				throw new Exception();
			}
			palette[8].copyFrom(rgbColor);
			origins[8][0] = ((short)scale(binaryReader.readShort(), scale));
			origins[8][1] = ((short)scale(binaryReader.readShort(), scale));
			offsetY[8] = ((char)scale(binaryReader.readChar(), scale));
			paints[8].setTextAlign(Paint.Align.CENTER);
			alignments[8] = 2;
			// Slot 9 carries only a position and box size, with no font, alignment or color.
			positions[9][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[9][1] = ((short)scale(binaryReader.readShort(), scale));
			offsetX[9] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[9] = ((char)scale(binaryReader.readChar(), scale));
			layoutMode = (byte)binaryReader.readByteChar();
			if (layoutMode < 0 || layoutMode >= 2)
			{
				throw new Exception();
			}
			// Origin 10 plus the three corners describe a quadrilateral that is checked after
			// reading when layoutMode is 1.
			origins[10][0] = ((short)scale(binaryReader.readShort(), scale));
			origins[10][1] = ((short)scale(binaryReader.readShort(), scale));
			cornerA.set(
					(char)scale(binaryReader.readChar(), scale), (char)scale(binaryReader.readChar(),
																			 scale));
			cornerB.set(
					(char)scale(binaryReader.readChar(), scale), (char)scale(binaryReader.readChar(),
																			 scale));
			cornerC.set(
					(char)scale(binaryReader.readChar(), scale), (char)scale(binaryReader.readChar(),
																			 scale));
			if(!readFont(binaryReader,11)){
				throw new Exception();
			}
			positions[11][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[11][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,11)){
				throw new Exception();
			}
			offsetX[11] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[11] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaintColor(binaryReader,11)){
				throw new Exception();
			}
			if(!readFont(binaryReader,12)){
				throw new Exception();
			}
			positions[12][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[12][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,12)){
				throw new Exception();
			}
			offsetX[12] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[12] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaintColor(binaryReader,12)){
				throw new Exception();
			}
			origins[13][0] = ((short)scale(binaryReader.readShort(), scale));
			origins[13][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readFont(binaryReader,13)){
				throw new Exception();
			}
			positions[13][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[13][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,13)){
				throw new Exception();
			}
			offsetX[13] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[13] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaletteColor(binaryReader,13)){
				throw new Exception();
			}
			if(!readColor(binaryReader,rgbColor))
			{
				throw new Exception();
			}

			palette[13].copyFrom(rgbColor);
			// Slot 14 reuses slot 13's origin, so no origin bytes are read here.
			origins[14][0] = origins[13][0];
			origins[14][1] = origins[13][1];
			if(!readFont(binaryReader,14))
			{
				throw new Exception();
			}
			positions[14][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[14][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,14))
			{
				throw new Exception();
			}
			offsetX[14] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[14] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaletteColor(binaryReader,14))
			{
				throw new Exception();
			}
			if(!readColor(binaryReader,rgbColor))
			{
				throw new Exception();
			}

			palette[14].copyFrom(rgbColor);
			// Slot 15 has no font record. readAlignment creates a plain paint if the slot has none
			// yet.
			positions[15][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[15][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,15))
			{
				throw new Exception();
			}
			offsetX[15] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[15] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaletteColor(binaryReader,15))
			{
				throw new Exception();
			}
			if(!readColor(binaryReader,rgbColor))
			{
				throw new Exception();
			}

			palette[15].copyFrom(rgbColor);
			origins[16][0] = ((short)scale(binaryReader.readShort(), scale));
			origins[16][1] = ((short)scale(binaryReader.readShort(), scale));
			// The shadow byte comes between slot 16's origin and its font.
			useShadow = readBoolean(binaryReader);
			if(!readFont(binaryReader,16))
			{
				throw new Exception();
			}
			positions[16][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[16][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,16))
			{
				throw new Exception();
			}
			offsetX[16] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[16] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaintColor(binaryReader,16))
			{
				throw new Exception();
			}
			origins[17][0] = ((short)scale(binaryReader.readShort(), scale));
			origins[17][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readFont(binaryReader,17))
			{
				throw new Exception();
			}
			positions[17][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[17][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,17))
			{
				throw new Exception();
			}
			offsetX[17] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[17] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaletteColor(binaryReader,17))
			{
				throw new Exception();
			}
			if(!readColor(binaryReader,rgbColor))
			{
				throw new Exception();
			}

			palette[17].copyFrom(rgbColor);
			readStyle(binaryReader, 2);
			// Slot 18 receives only an origin, immediately followed by slot 19's origin.
			origins[18][0] = ((short)scale(binaryReader.readShort(), scale));
			origins[18][1] = ((short)scale(binaryReader.readShort(), scale));
			origins[19][0] = ((short)scale(binaryReader.readShort(), scale));
			origins[19][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readFont(binaryReader,19))
			{
				throw new Exception();
			}
			positions[19][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[19][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,19))
			{
				throw new Exception();
			}
			offsetX[19] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[19] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaletteColor(binaryReader,19))
			{
				throw new Exception();
			}
			if(!readColor(binaryReader,rgbColor))
			{
				throw new Exception();
			}

			palette[19].copyFrom(rgbColor);
			// Style entry 3 follows slot 19's second color.
			readStyle(binaryReader, 3);
			origins[20][0] = ((short)scale(binaryReader.readShort(), scale));
			origins[20][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readFont(binaryReader,20))
			{
				throw new Exception();
			}
			positions[20][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[20][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,20))
			{
				throw new Exception();
			}
			offsetX[20] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[20] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaintColor(binaryReader,20))
			{
				throw new Exception();
			}
			// Slot 21 starts from a copy of slot 5's paint (font, size, color and alignment), then
			// its own alignment and color overwrite parts of it.
			paints[21] = new Paint(paints[5]);
			origins[21][0] = ((short)scale(binaryReader.readShort(), scale));
			origins[21][1] = ((short)scale(binaryReader.readShort(), scale));
			positions[21][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[21][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,21))
			{
				throw new Exception();
			}
			offsetX[21] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[21] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaletteColor(binaryReader,21))
			{
				throw new Exception();
			}
			if(!readColor(binaryReader,rgbColor))
			{
				throw new Exception();
			}

			palette[21].copyFrom(rgbColor);
			// Slots 22 and 25 copy slot 6's paint, and slot 24 copies slot 5's, in the same way as
			// slot 21.
			paints[22] = new Paint(paints[6]);
			positions[22][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[22][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,22))
			{
				throw new Exception();
			}
			offsetX[22] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[22] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaletteColor(binaryReader,22))
			{
				throw new Exception();
			}
			if(!readColor(binaryReader,rgbColor))
			{
				throw new Exception();
			}

			palette[22].copyFrom(rgbColor);
			// Slot 23 receives only an origin.
			origins[23][0] = ((short)scale(binaryReader.readShort(), scale));
			origins[23][1] = ((short)scale(binaryReader.readShort(), scale));
			paints[24] = new Paint(paints[5]);
			origins[24][0] = ((short)scale(binaryReader.readShort(), scale));
			origins[24][1] = ((short)scale(binaryReader.readShort(), scale));
			positions[24][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[24][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,24))
			{
				throw new Exception();
			}
			offsetX[24] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[24] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaletteColor(binaryReader,24))
			{
				throw new Exception();
			}
			if(!readColor(binaryReader,rgbColor))
			{
				throw new Exception();
			}

			palette[24].copyFrom(rgbColor);
			paints[25] = new Paint(paints[6]);
			positions[25][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[25][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,25))
			{
				throw new Exception();
			}
			offsetX[25] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[25] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaletteColor(binaryReader,25))
			{
				throw new Exception();
			}
			if(!readColor(binaryReader,rgbColor))
			{
				throw new Exception();
			}

			palette[25].copyFrom(rgbColor);
			origins[26][0] = ((short)scale(binaryReader.readShort(), scale));
			origins[26][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readFont(binaryReader,26))
			{
				throw new Exception();
			}
			positions[26][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[26][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,26))
			{
				throw new Exception();
			}
			offsetX[26] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[26] = ((char)scale(binaryReader.readChar(), scale));
			// Slot 26 sets its color through readPaintColor yet still reads a second color into
			// palette.
			if(!readPaintColor(binaryReader,26))
			{
				throw new Exception();
			}
			if(!readColor(binaryReader,rgbColor))
			{
				throw new Exception();
			}

			palette[26].copyFrom(rgbColor);
			// Slot 27 has no font or color, only a position, alignment and box size.
			positions[27][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[27][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,27))
			{
				throw new Exception();
			}
			offsetX[27] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[27] = ((char)scale(binaryReader.readChar(), scale));
			origins[28][0] = ((short)scale(binaryReader.readShort(), scale));
			origins[28][1] = ((short)scale(binaryReader.readShort(), scale));
			// heightLimit is stored before widthLimit in the stream.
			heightLimit = ((char)scale(binaryReader.readChar(), scale));
			widthLimit = ((char)scale(binaryReader.readChar(), scale));
			if(!readFont(binaryReader,28))
			{
				throw new Exception();
			}
			positions[28][0] = ((short)scale(binaryReader.readShort(), scale));
			positions[28][1] = ((short)scale(binaryReader.readShort(), scale));
			if(!readAlignment(binaryReader,28))
			{
				throw new Exception();
			}
			offsetX[28] = ((char)scale(binaryReader.readChar(), scale));
			offsetY[28] = ((char)scale(binaryReader.readChar(), scale));
			if(!readPaletteColor(binaryReader,28))
			{
				throw new Exception();
			}
			if(!readColor(binaryReader,rgbColor))
			{
				throw new Exception();
			}

			palette[28].copyFrom(rgbColor);
			// The reader is closed here on success. Exceptions thrown earlier close it in the
			// catch block.
			binaryReader.close();
			if(paints.length != 29)
			{
				throw new Exception();
			}
			// Mode 1 requires non-negative spans. For example, origin (10,20), A (110,20), B
			// (120,90) and C (5,80) give dx 100 and dxB 115, so maxDx is 115. The y spans 60 and
			// 70 make maxDy 70.
			switch (SkinLoader.layoutMode)
			{
				case 0:
					break;
				case 1:
					int dx = SkinLoader.cornerA.x
							- SkinLoader.origins[10][0];
					int dxB = SkinLoader.cornerB.x - SkinLoader.cornerC.x;
					if (dx < 0 || dxB < 0)
					{
						throw new Exception();
					}
					else
					{
						if (dx > dxB)
							SkinLoader.maxDx = (char)dx;
						else
							SkinLoader.maxDx = (char)dxB;
						dx = SkinLoader.cornerC.y
								- SkinLoader.origins[10][1];
						int dy = SkinLoader.cornerB.y
								- SkinLoader.cornerA.y;
						if (dx < 0 || dy < 0)
						{
							throw new Exception();
						}
						else
						{
							if (dx > dy)
								SkinLoader.maxDy = (char)dx;
							else
								SkinLoader.maxDy = (char)dy;
						}
					}
					break;
				default:
					throw new Exception();
			}
			loadFailed = false;
			success = true;
		}catch(Exception exception)
		{
			// Logs a message decoded by StringDecoder whatever exception occurred.
			ErrorLog.log(StringDecoder.decode((Object) ""));
			if (binaryReader != null)
			{
				try
				{
					binaryReader.close();
				}
				catch (IOException ioexception)
				{
				}
			}
			// A failing bundled skin leaves loadFailed true and returns false. A failing named
			// file retries once with the bundled resource and returns that result.
			if (skinFileName == null)
			{
				loadFailed = true;
			}
			else
			{
				success = loadSkin(null);
			}
		}
		return success;
	}

	/**
	 * Drops every table. setScreenSize must run again before the next loadSkin or layoutText,
	 * since both index these arrays.
	 */
	static void release()
	{
		background = null;
		origins = null;
		paints = null;
		positions = null;
		alignments = null;
		offsetX = null;
		offsetY = null;
		clearColors(colors);
		colors = null;
		clearColors(palette);
		palette = null;
		flags = null;
		baselines = null;
		styles = null;
		cornerA = null;
		cornerB = null;
		cornerC = null;
	}

	/**
	 * Puts a new Color(0) in every element so later copyFrom calls have a target.
	 */
	static void initColors(Color[] rgbColorArr)
	{
		int i = 0;
		while (i < rgbColorArr.length)
		{
			rgbColorArr[i] = new Color(0);
			i++;
		}
	}

	/**
	 * Returns four new points: origin 10, then corners A, B and C. The values are copied, so
	 * changing the result does not alter the loader's state. A negative origin wraps when cast to
	 * char.
	 */
	public static CharPoint[] getCorners()
	{
		CharPoint[] charPoints = new CharPoint[4];
		for (int i = 0; i < charPoints.length; i++)
			charPoints[i] = new CharPoint((char)0, (char)0);
		charPoints[0].x = (char)origins[10][0];
		charPoints[0].y = (char)origins[10][1];
		charPoints[1].x = cornerA.x;
		charPoints[1].y = cornerA.y;
		charPoints[2].x = cornerB.x;
		charPoints[2].y = cornerB.y;
		charPoints[3].x = cornerC.x;
		charPoints[3].y = cornerC.y;
		return charPoints;
	}
}
