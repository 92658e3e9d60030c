/*
 * Parses a binary skin description into static per-item drawing state (paints, origins, positions,
 * sizes, alignment codes, colors) for ITEM_COUNT screen items, plus frame, layout and point
 * records. init must run first: it stores the screen width and creates the shared objects that
 * load later fills in place. load reads the stream strictly in order and scales each coordinate by
 * the screen width over a divisor chosen by the skin's scale mode. When a given file fails, load
 * retries with the built-in resource. After text is measured, callers pass each item through
 * updateMetrics to get its anchor x and baseline, and applyAnchor shifts a layout point inside a
 * larger box.
 */
package com.dalleno.android.touchcontact;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.dalleno.android.touchcontact.TextDecoder;
import com.dalleno.android.touchcontact.strings.StringDecoder;

import java.io.IOException;

final class SkinLoader
{
	/**
	 * Format version thresholds: load rejects anything below VERSION_C, allows scale modes 2 and 3
	 * from VERSION_A, reads layout records from VERSION_D and margins and offsets from VERSION_B.
	 */
	private static final int VERSION_A = 40007;
	private static final int VERSION_B = 40200;
	private static final int VERSION_C = 30707;
	private static final int VERSION_D = 40100;

	/**
	 * Length of every per-item array; load addresses items by fixed indexes 0 to 28, so the file
	 * layout and this count must agree.
	 */
	private static final int ITEM_COUNT = 29;



	/**
	 * Set at the start of load and cleared only after a full successful parse; isLoading reports
	 * it.
	 */
	private static boolean loading;

	/**
	 * Format version read from the first int of the stream; init resets it to 0.
	 */
	static int version;

	/**
	 * Scale mode byte that selects the divisor for scaleRatio in load: 0 to 1 for older files, 0
	 * to 3 from VERSION_A.
	 */
	static byte scaleMode;

	/**
	 * Screen width passed to init; every scale ratio in load is computed from it.
	 */
	static int width;

	/**
	 * Display density taken in init and multiplied into font sizes by readFont; it keeps its
	 * previous value when init finds no activity.
	 */
	private static float density;

	/**
	 * Color read first by load into the object created by init, so init must run before load.
	 */
	static Rgb defaultColor;

	/**
	 * Per-item [x, y] origin, scaled; updateMetrics subtracts it from the position to derive a
	 * default width.
	 */
	final static short[][] origins;

	final static Paint[] paints;

	/**
	 * Per-item [x, y] text position, scaled; updateMetrics later adds a baseline offset to the y
	 * value.
	 */
	final static short[][] positions;

	/**
	 * Per-item alignment code 0 to 8 as read by readTextAlign; updateMetrics overwrites it with a
	 * different code set.
	 */
	final static byte[] alignments;

	final static char[] widths;

	final static char[] heights;

	/**
	 * Colors stored by readColor only; readFillColor sets the paint color without recording it
	 * here.
	 */
	final static Rgb[] colors;

	/**
	 * Second color triple for items read with readColor; init fills every slot with a fresh Rgb(0)
	 * so load can copy into them.
	 */
	final static Rgb[] borderColors;

	/**
	 * Per-item boolean read as the second byte of readTextAlign.
	 */
	final static boolean[] flags;

	/**
	 * Horizontal anchor computed by updateMetrics from position and width according to the
	 * alignment.
	 */
	final static short[] anchorX;

	/**
	 * Four frame records filled by readFrame at indexes 0 to 3; a slot is null when its type byte
	 * is not 1, 2 or 3.
	 */
	final static ContactBinding[] frames;

	/**
	 * Load writes indexes 0 and 1 of margins and offsets, from the file from VERSION_B on and from
	 * scaled defaults before that.
	 */
	final static short[] margins;

	final static short[] offsets;

	static boolean wrapText;

	static char cursorChar;

	static char fillChar;

	/**
	 * Two layout points, each with two scaled values and a type 0 to 8, in the form applyAnchor
	 * adjusts.
	 */
	static ByteShortHolder firstLayout;

	static ByteShortHolder secondLayout;

	/**
	 * Raw byte read after item 3; load does not range-check it.
	 */
	static byte blendMode;

	/**
	 * Read by load and accepted only as 0 or 1.
	 */
	static byte layoutMode;

	/**
	 * Three scaled point pairs read right after the origin of item 10; getAnchors returns copies
	 * of them.
	 */
	static CharPair pointA;

	static CharPair pointB;

	static CharPair pointC;


	/**
	 * Arrays are allocated once here and reused by every load, so values from a previous load stay
	 * in any slot the next load does not write.
	 */
	static
	{
		origins = new short[ITEM_COUNT][2];
		paints = new Paint[ITEM_COUNT];
		positions = new short[ITEM_COUNT][2];
		alignments = new byte[ITEM_COUNT];
		widths = new char[ITEM_COUNT];
		heights = new char[ITEM_COUNT];
		colors = new Rgb[ITEM_COUNT];
		borderColors = new Rgb[ITEM_COUNT];

		flags = new boolean[ITEM_COUNT];
		anchorX = new short[ITEM_COUNT];

		frames = new ContactBinding[4];


		margins = new short[ITEM_COUNT];
		offsets = new short[ITEM_COUNT];
	}

	// Read a color triple in RGB format,
	// return true if no error.
	private static boolean readColor(final BinaryReader reader, final int index) throws Exception
	{
		// Each channel is read as a char and must not exceed 255; otherwise false is returned and
		// load aborts.
		final char red = reader.readChar();
		final char green = reader.readChar();
		final char blue = reader.readChar();

		if (red > 255 || green > 255 || blue > 255)
		{
			return false;
		}

		// Unlike readFillColor, this keeps the Rgb in colors as well as setting the paint color.
		colors[index] = new Rgb(red, green, blue);
		// The paint is created on first use, so later readers such as readFont and readTextAlign
		// can configure the same object for this index.
		if (paints[index] == null)
		{
			paints[index] = new Paint(Paint.ANTI_ALIAS_FLAG);
		}
		paints[index].setColor(colors[index].color);
		return true;
	}


	private static byte readPosition(final BinaryReader reader) throws Exception
	{
		// Reads one byte as a layout type for applyAnchor; only 0 to 8 are accepted.
		final byte b = (byte) reader.readByteChar();

		switch (b)
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			{
				return b;
			}
		}

		// Any other value throws, which aborts load and triggers its fallback.
		throw new Exception();
	}

	/**
	 * Scales value by ratio, where 100000 means 1.0, rounding by adding half before dividing; for
	 * example ratio 150000 (width 720 over 480) turns 10 into (1500000 + 50000) / 100000 = 15.
	 */
	private static int scaleByRatio(final int value, final long ratio)
	{
		// A ratio of exactly 1.0 (for example width 480 in mode 0) returns the value unchanged and
		// skips the arithmetic.
		if (ratio == 100000)
		{
			return value;
		}

		// Division truncates toward zero, so negative inputs are not rounded symmetrically: -12 at
		// ratio 150000 gives -1750000 / 100000 = -17.
		return (int) ((value * ratio + 50000) / 100000);
	}

	private static void doNothing()
	{
	}

	/**
	 * Resets the shared state load writes into; it must run before load, because load calls into
	 * defaultColor, the three points, borderColors and both layouts without creating them.
	 */
	static void init(final int width, final int height)
	{
		SkinLoader.width = width;
		version = 0;
		defaultColor = new Rgb(0);

		pointA = new CharPair((char) 0, (char) 0);
		pointB = new CharPair((char) 0, (char) 0);
		pointC = new CharPair((char) 0, (char) 0);

		// Every border color slot gets its own Rgb(0), which load later fills with copyFrom.
		fillColors(borderColors);
		layoutMode = 0;
		firstLayout = new ByteShortHolder();
		secondLayout = new ByteShortHolder();

		// Without an activity the method returns early and density is not updated.
		final Context context = TouchController.getActivity();

		if (context == null)
		{
			return;
		}

		density = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Finishes an item after its text is measured: fills in width and height when the skin gave 0,
	 * sets anchorX and moves the stored y to a baseline. It adds to positions[index][1] and
	 * rewrites alignments[index], and the rewritten codes still match cases here, so a second call
	 * on the same index shifts y again.
	 */
	static void updateMetrics(final int index, final Size measured)
	{
		// Default width is the measured width minus the position's x distance from the origin; for
		// example measured 200, position x 30 and origin x 10 give 180.
		if (widths[index] == 0)
		{
			widths[index] = (char) (measured.width - (positions[index][0] - origins[index][0]));
		}

		if (heights[index] == 0)
		{
			heights[index] = (char) measured.height;
		}

		// Requires paints[index] to exist, which holds for items that went through readFont,
		// readTextAlign or a copied paint in load.
		final Paint.FontMetrics metrics = paints[index].getFontMetrics();

		switch (alignments[index])
		{
			// left top
			case 0:
			{
				alignments[index] = 0;
				anchorX[index] = positions[index][0];
				// Top rows push y down by the font's ascent; for example top = -20 and y = 100
				// give a baseline at 120.
				positions[index][1] += (int) Math.abs(metrics.top);
				break;
			}
			// right top
			case 1:
			{
				alignments[index] = 2;
				// Right-aligned rows anchor at the right edge, x plus width, and center rows at x
				// plus half the width.
				anchorX[index] = (short) (positions[index][0] + widths[index]);
				positions[index][1] += (int) Math.abs(metrics.top);
				break;
			}
			// center top
			case 2:
			{
				alignments[index] = 6;
				anchorX[index] = (short) (positions[index][0] + widths[index] / 2);
				positions[index][1] += (int) Math.abs(metrics.top);
				break;
			}
			// left bottom
			case 3:
			{
				alignments[index] = 8;
				anchorX[index] = positions[index][0];
				// Bottom rows place the baseline at the box height minus the font's descent below
				// the stored y.
				positions[index][1] += (short) heights[index] - (int) metrics.bottom;
				break;
			}
			// right bottom
			case 4:
			{
				alignments[index] = 10;
				anchorX[index] = (short) (positions[index][0] + widths[index]);
				positions[index][1] += (short) heights[index] - (int) metrics.bottom;
				break;
			}
			// center bottom
			case 5:
			{
				alignments[index] = 14;
				anchorX[index] = (short) (positions[index][0] + widths[index] / 2);
				positions[index][1] += (short) heights[index] - (int) metrics.bottom;
				break;
			}
			// left center
			case 6:
			{
				alignments[index] = 0;
				anchorX[index] = positions[index][0];
				// Center rows use half the box height minus the midpoint of top and bottom, with
				// integer division: height 40, top -20, bottom 5 give 20 - (-15 / 2) = 20 - (-7) =
				// 27.
				positions[index][1] += (short) (heights[index] / 2 - (int) (metrics.top + metrics.bottom) / 2);
				break;
			}
			// right center
			case 7:
			{
				alignments[index] = 2;
				anchorX[index] = (short) (positions[index][0] + widths[index]);
				positions[index][1] += (short) (heights[index] / 2 - (int) (metrics.top + metrics.bottom) / 2);
				break;
			}
			// center center
			case 8:
			{
				alignments[index] = 6;
				anchorX[index] = (short) (positions[index][0] + widths[index] / 2);
				positions[index][1] += (short) (heights[index] / 2 - (int) (metrics.top + metrics.bottom) / 2);
				break;
			}
		}
	}

	private static void readFrame(final BinaryReader reader, final int index) throws Exception
	{
		// One type byte selects how the following six values are read; every branch consumes six
		// values and then three trailing ints, so the read position after a frame is the same for
		// each type.
		final byte type = (byte) reader.readByteChar();

		switch (type)
		{
			case 1:
			case 2:
			{
				// Types 1 and 2 read two color triples as ints, each cast to char without a range
				// check.
				frames[index] = new ContactBinding();
				frames[index].kind = type;

				final int phoneRed = reader.readInt();
				final int phoneGreen = reader.readInt();
				final int phoneBlue = reader.readInt();
				final int nameRed = reader.readInt();
				final int nameGreen = reader.readInt();
				final int nameBlue = reader.readInt();
				frames[index].phone = new Rgb((char) phoneRed, (char) phoneGreen, (char) phoneBlue);
				frames[index].name = new Rgb((char) nameRed, (char) nameGreen, (char) nameBlue);
				frames[index].source = null;
				break;
			}
			case 3:
			{
				// Type 3 stores six floats into a TouchPoint in the order the stream gives them,
				// which differs from the field order.
				frames[index] = new ContactBinding();
				frames[index].kind = type;
				frames[index].phone = null;
				frames[index].source = new TouchPoint();
				frames[index].source.deltaY = reader.readFloat();
				frames[index].source.currentY = reader.readFloat();
				frames[index].source.deltaX = reader.readFloat();
				frames[index].source.currentX = reader.readFloat();
				frames[index].source.startX = reader.readFloat();
				frames[index].source.startY = reader.readFloat();
				break;
			}
			// no frame
			default:
			{
				// Any other type clears the slot but still reads and discards the six ints, which
				// keeps the stream aligned for the next field.
				frames[index] = null;
				reader.readInt();
				reader.readInt();
				reader.readInt();
				reader.readInt();
				reader.readInt();
				reader.readInt();
			}
		}

		// Three trailing ints follow every frame record and are skipped.
		reader.readInt();
		reader.readInt();
		reader.readInt();
	}

	/**
	 * Shifts the layout point so the inner box sits at the right, bottom or center of the outer
	 * box according to anchor.type; type 0 and unknown types leave it unchanged. The box used is
	 * at least as large as the inner size, so the shift is never negative.
	 */
	static void applyAnchor(final ByteShortHolder anchor, final Size innerSize, final Size outerSize)
	{
		int totalWidth = outerSize.width;
		int totalHeight = outerSize.height;

		if (innerSize.width > totalWidth)
		{
			totalWidth = innerSize.width;
		}
		if (innerSize.height > totalHeight)
		{
			totalHeight = innerSize.height;
		}

		switch (anchor.type)
		{
			case 1:
			{
				// Example for types 1 and 2: outer width 300 and inner width 100 add 200 to x for
				// right placement and 100 for centering.
				anchor.values[0] = (short) (anchor.values[0] + totalWidth - innerSize.width);
				break;
			}
			case 2:
			{
				anchor.values[0] = (short) (anchor.values[0] + (totalWidth - innerSize.width) / 2);
				break;
			}
			case 3:
			{
				anchor.values[1] = (short) (anchor.values[1] + totalHeight - innerSize.height);
				break;
			}
			case 4:
			{
				anchor.values[0] = (short) (anchor.values[0] + totalWidth - innerSize.width);
				anchor.values[1] = (short) (anchor.values[1] + totalHeight - innerSize.height);
				break;
			}
			case 5:
			{
				anchor.values[0] = (short) (anchor.values[0] + (totalWidth - innerSize.width) / 2);
				anchor.values[1] = (short) (anchor.values[1] + totalHeight - innerSize.height);
				break;
			}
			case 6:
			{
				anchor.values[1] = (short) (anchor.values[1] + (totalHeight - innerSize.height) / 2);
				break;
			}
			case 7:
			{
				anchor.values[0] = (short) (anchor.values[0] + totalWidth - innerSize.width);
				anchor.values[1] = (short) (anchor.values[1] + (totalHeight - innerSize.height) / 2);
				break;
			}
			case 8:
			{
				anchor.values[0] = (short) (anchor.values[0] + (totalWidth - innerSize.width) / 2);
				anchor.values[1] = (short) (anchor.values[1] + (totalHeight - innerSize.height) / 2);
				break;
			}
		}
	}

	/**
	 * Gives each slot its own Rgb(0) object so later copyFrom calls on one slot do not affect
	 * another.
	 */
	static void fillColors(final Rgb[] values)
	{
		for (int i = 0; i < values.length; ++i)
		{
			values[i] = new Rgb(0);
		}
	}

	static boolean isLoading()
	{
		return loading;
	}

	// Read one byte as boolean value.
	private static boolean readFlag(final BinaryReader reader) throws Exception
	{
		// Any nonzero byte reads as true.
		return reader.readByteChar() != 0;
	}

	// Read text alignment and flag.
	private static boolean readTextAlign(final BinaryReader reader, final int index) throws Exception
	{
		// Created here for items with no font record, such as item 15 and item 27, so setTextAlign
		// below has a target.
		if (paints[index] == null)
		{
			paints[index] = new Paint(Paint.ANTI_ALIAS_FLAG);
		}

		alignments[index] = (byte) reader.readByteChar();

		// Codes map by column: 0, 3 and 6 are left, 1, 4 and 7 right, 2, 5 and 8 center;
		// updateMetrics uses the same codes to choose the vertical placement.
		switch (alignments[index])
		{
			case 0:
			case 3:
			case 6:
			{
				paints[index].setTextAlign(Paint.Align.LEFT);
				break;
			}
			case 1:
			case 4:
			case 7:
			{
				paints[index].setTextAlign(Paint.Align.RIGHT);
				break;
			}
			case 2:
			case 5:
			case 8:
			{
				paints[index].setTextAlign(Paint.Align.CENTER);
				break;
			}
			default:
			{
				// An unknown code falls back to left top instead of failing the load.
				alignments[index] = 0;
				paints[index].setTextAlign(Paint.Align.LEFT);
				break;
			}
		}

		// The byte is cast to byte, so values from 128 up become negative and fail the 0 to 1
		// check, which makes load abort.
		final byte flag = (byte) reader.readByteChar();

		if (flag < 0 || flag > 1)
		{
			return false;
		}

		if (flag == 0)
		{
			flags[index] = false;
		}
		else
		{
			flags[index] = true;
		}

		return true;
	}

	/**
	 * Like readColor but writes into a caller-owned Rgb; load reuses one scratch object and copies
	 * it into borderColors, so each slot needs its own Rgb from init.
	 */
	private static boolean readColorInto(final BinaryReader reader, final Rgb rgb) throws Exception
	{
		char red, green, blue;

		red = (char) reader.readChar();
		green = (char) reader.readChar();
		blue = (char) reader.readChar();

		if (red > 255 || green > 255 || blue > 255)
		{
			return false;
		}

		rgb.setRgb(red, green, blue);

		return true;
	}

	/**
	 * Returns true only after the whole stream parses. Every field is read in a fixed order that
	 * mirrors the file layout, so inserting, removing or reordering a read shifts every later
	 * field. A null path reads the bundled raw resource; a failing custom path falls back to it
	 * once.
	 */
	static boolean load(final String skinPath)
	{
		doNothing();
		BinaryReader reader = null;

		try
		{
			loading = true;

			if (skinPath == null)
			{
				// A null path means the built-in skin resource, read through the running service.
				reader = new BinaryReader(TouchContactService.getService(), R.raw.skinsdll);
			}
			else
			{
				reader = new BinaryReader(skinPath);
			}

			// Fixed-point ratio in units of 1/100000, passed to scaleByRatio for every coordinate
			// read from the file.
			long scaleRatio;
			final long sK = 100000;

			final Rgb retStruct = new Rgb(0);

			// read file version
			version = reader.readInt();

			// Versions below VERSION_C are rejected outright, which routes to the fallback in the
			// catch block.
			if (version < VERSION_C)
			{
				throw new Exception();
			}

			// only supported scaling modes
			scaleMode = (byte) reader.readByteChar();

			// Older files only allow modes 0 and 1; modes 2 and 3 need at least VERSION_A.
			if (version >= VERSION_A)
			{
				if (scaleMode < 0 || scaleMode >= 4)
				{
					throw new Exception();
				}
			}
			else
			{
				if (scaleMode < 0 || scaleMode > 1)
				{
					throw new Exception();
				}
			}

			switch (scaleMode)
			{
				case 0:
				{
					// Each mode divides the screen width by a different design width; for example
					// width 720 in mode 0 gives 720 * 100000 / 480 = 150000.
					scaleRatio = (width * sK) / 480;
					break;
				}
				case 1:
				{
					scaleRatio = (width * sK) / 240;
					break;
				}
				case 2:
				{
					scaleRatio = (width * sK) / 540;
					break;
				}
				case 3:
				{
					scaleRatio = (width * sK) / 720;
					break;
				}
				default:
				{
					scaleRatio = 1;
					break;
				}
			}

			// Always width over 480 regardless of scaleMode; it scales the built-in defaults used
			// when the file is too old to supply them.
			final long size_480_640 = width * sK / 480;

			// read elements

			if (!readColorInto(reader, defaultColor))
			{
				throw new Exception();
			}

			// read [0]

			if (!readFont(reader, 0))
			{
				throw new Exception();
			}

			// Items 0 and 3 to 7 have no origin record in the stream, so their origins keep
			// earlier values.
			positions[0][0] = (short) (scaleByRatio(reader.readShort(), scaleRatio));
			positions[0][1] = (short) (scaleByRatio(reader.readShort(), scaleRatio));

			if (!readTextAlign(reader, 0))
			{
				throw new Exception();
			}

			widths[0] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[0] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readFillColor(reader, 0))
			{
				throw new Exception();
			}

			// read frame.

			readFrame(reader, 0);

			// Items 1, 2 and 10 onward read an origin pair before the font; the order of reads
			// must match the file exactly.
			origins[1][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			origins[1][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readFont(reader, 1))
			{
				throw new Exception();
			}

			positions[1][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[1][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 1))
			{
				throw new Exception();
			}

			widths[1] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[1] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readFillColor(reader, 1))
			{
				throw new Exception();
			}

			origins[2][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			origins[2][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readFont(reader, 2))
			{
				throw new Exception();
			}

			positions[2][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[2][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 2))
			{
				throw new Exception();
			}

			widths[2] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[2] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readFillColor(reader, 2))
			{
				throw new Exception();
			}

			if (!readFont(reader, 3))
			{
				throw new Exception();
			}

			positions[3][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[3][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 3))
			{
				throw new Exception();
			}

			widths[3] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[3] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readFillColor(reader, 3))
			{
				throw new Exception();
			}

			blendMode = (byte) reader.readByteChar();

			if (!readFont(reader, 4))
			{
				throw new Exception();
			}

			positions[4][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[4][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 4))
			{
				throw new Exception();
			}

			widths[4] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[4] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readFillColor(reader, 4))
			{
				throw new Exception();
			}

			if (!readFont(reader, 5))
			{
				throw new Exception();
			}

			positions[5][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[5][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 5))
			{
				throw new Exception();
			}

			widths[5] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[5] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			// Items read with readColor also have a second color triple, which lands in
			// borderColors through the shared scratch Rgb.
			if (!readColor(reader, 5))
			{
				throw new Exception();
			}

			if (!readColorInto(reader, retStruct))
			{
				throw new Exception();
			}
			borderColors[5].copyFrom(retStruct);

			if (!readFont(reader, 6))
			{
				throw new Exception();
			}

			positions[6][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[6][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 6))
			{
				throw new Exception();
			}

			widths[6] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[6] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readColor(reader, 6))
			{
				throw new Exception();
			}

			if (!readColorInto(reader, retStruct))
			{
				throw new Exception();
			}
			borderColors[6].copyFrom(retStruct);

			if (!readFont(reader, 7))
			{
				throw new Exception();
			}

			positions[7][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[7][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 7))
			{
				throw new Exception();
			}

			widths[7] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[7] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readFillColor(reader, 7))
			{
				throw new Exception();
			}

			// read frame
			readFrame(reader, 1);

			if (!readFont(reader, 8))
			{
				throw new Exception();
			}

			if (!readColor(reader, 8))
			{
				throw new Exception();
			}

			if (!readColorInto(reader, retStruct))
			{
				throw new Exception();
			}
			borderColors[8].copyFrom(retStruct);

			origins[8][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			origins[8][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			heights[8] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			// Item 8 has no alignment record; its paint from readFont is forced to center and its
			// code to 2, the center top value readTextAlign would set.
			paints[8].setTextAlign(Paint.Align.CENTER);
			alignments[8] = 2;

			// Item 9 has only a position and size, and no paint of its own.
			positions[9][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[9][1] = (short) (scaleByRatio(reader.readShort(), scaleRatio));
			widths[9] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[9] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			// layout mode
			layoutMode = (byte) reader.readByteChar();

			if (layoutMode < 0 || layoutMode >= 2)
			{
				throw new Exception();
			}

			origins[10][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			origins[10][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			pointA.set((char) scaleByRatio(reader.readChar(), scaleRatio), (char) scaleByRatio(reader.readChar(), scaleRatio));
			pointB.set((char) scaleByRatio(reader.readChar(), scaleRatio), (char) scaleByRatio(reader.readChar(), scaleRatio));
			pointC.set((char) scaleByRatio(reader.readChar(), scaleRatio), (char) scaleByRatio(reader.readChar(), scaleRatio));

			if (!readFont(reader, 11))
			{
				throw new Exception();
			}

			positions[11][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[11][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 11))
			{
				throw new Exception();
			}

			widths[11] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[11] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readFillColor(reader, 11))
			{
				throw new Exception();
			}

			if (!readFont(reader, 12))
			{
				throw new Exception();
			}

			positions[12][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[12][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 12))
			{
				throw new Exception();
			}

			widths[12] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[12] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readFillColor(reader, 12))
			{
				throw new Exception();
			}

			origins[13][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			origins[13][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readFont(reader, 13))
			{
				throw new Exception();
			}

			positions[13][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[13][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 13))
			{
				throw new Exception();
			}

			widths[13] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[13] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readColor(reader, 13))
			{
				throw new Exception();
			}

			if (!readColorInto(reader, retStruct))
			{
				throw new Exception();
			}
			borderColors[13].copyFrom(retStruct);

			// Item 14 reuses item 13's origin instead of reading its own.
			origins[14][0] = origins[13][0];
			origins[14][1] = origins[13][1];

			if (!readFont(reader, 14))
			{
				throw new Exception();
			}

			positions[14][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[14][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 14))
			{
				throw new Exception();
			}

			widths[14] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[14] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readColor(reader, 14))
			{
				throw new Exception();
			}

			if (!readColorInto(reader, retStruct))
			{
				throw new Exception();
			}
			borderColors[14].copyFrom(retStruct);

			// Item 15 has no font record; readTextAlign creates a paint for it if needed.
			positions[15][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[15][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 15))
			{
				throw new Exception();
			}

			widths[15] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[15] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readColor(reader, 15))
			{
				throw new Exception();
			}

			if (!readColorInto(reader, retStruct))
			{
				throw new Exception();
			}
			borderColors[15].copyFrom(retStruct);

			origins[16][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			origins[16][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			// The wrapText byte sits between item 16's origin and its font record.
			wrapText = readFlag(reader);

			if (!readFont(reader, 16))
			{
				throw new Exception();
			}

			positions[16][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[16][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 16))
			{
				throw new Exception();
			}

			widths[16] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[16] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readFillColor(reader, 16))
			{
				throw new Exception();
			}

			origins[17][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			origins[17][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readFont(reader, 17))
			{
				throw new Exception();
			}

			positions[17][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[17][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 17))
			{
				throw new Exception();
			}

			widths[17] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[17] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readColor(reader, 17))
			{
				throw new Exception();
			}

			if (!readColorInto(reader, retStruct))
			{
				throw new Exception();
			}
			borderColors[17].copyFrom(retStruct);

			readFrame(reader, 2);

			origins[18][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			origins[18][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			origins[19][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			origins[19][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readFont(reader, 19))
			{
				throw new Exception();
			}

			positions[19][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[19][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 19))
			{
				throw new Exception();
			}

			widths[19] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[19] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readColor(reader, 19))
			{
				throw new Exception();
			}

			if (!readColorInto(reader, retStruct))
			{
				throw new Exception();
			}
			borderColors[19].copyFrom(retStruct);

			readFrame(reader, 3);

			origins[20][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			origins[20][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readFont(reader, 20))
			{
				throw new Exception();
			}

			positions[20][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[20][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 20))
			{
				throw new Exception();
			}

			widths[20] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[20] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readFillColor(reader, 20))
			{
				throw new Exception();
			}

			// Items 21, 22, 24 and 25 start as copies of the paints of items 5 and 6, so they
			// inherit the font; copying is needed because readTextAlign and readColor then change
			// this paint without touching the source.
			paints[21] = new Paint(paints[5]);

			origins[21][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			origins[21][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			positions[21][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[21][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 21))
			{
				throw new Exception();
			}

			widths[21] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[21] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readColor(reader, 21))
			{
				throw new Exception();
			}

			if (!readColorInto(reader, retStruct))
			{
				throw new Exception();
			}
			borderColors[21].copyFrom(retStruct);

			paints[22] = new Paint(paints[6]);

			positions[22][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[22][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 22))
			{
				throw new Exception();
			}

			widths[22] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[22] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readColor(reader, 22))
			{
				throw new Exception();
			}

			if (!readColorInto(reader, retStruct))
			{
				throw new Exception();
			}
			borderColors[22].copyFrom(retStruct);

			// Item 23 only has an origin pair in the stream.
			origins[23][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			origins[23][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			paints[24] = new Paint(paints[5]);

			origins[24][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			origins[24][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			positions[24][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[24][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 24))
			{
				throw new Exception();
			}

			widths[24] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[24] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readColor(reader, 24))
			{
				throw new Exception();
			}

			if (!readColorInto(reader, retStruct))
			{
				throw new Exception();
			}
			borderColors[24].copyFrom(retStruct);

			paints[25] = new Paint(paints[6]);

			positions[25][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[25][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 25))
			{
				throw new Exception();
			}

			widths[25] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[25] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readColor(reader, 25))
			{
				throw new Exception();
			}

			if (!readColorInto(reader, retStruct))
			{
				throw new Exception();
			}
			borderColors[25].copyFrom(retStruct);

			origins[26][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			origins[26][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readFont(reader, 26))
			{
				throw new Exception();
			}

			positions[26][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[26][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 26))
			{
				throw new Exception();
			}

			widths[26] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[26] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readColor(reader, 26))
			{
				throw new Exception();
			}

			if (!readColorInto(reader, retStruct))
			{
				throw new Exception();
			}
			borderColors[26].copyFrom(retStruct);

			// Item 27 has a position, alignment and size but no font or color record.
			positions[27][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[27][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 27))
			{
				throw new Exception();
			}

			widths[27] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[27] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			origins[28][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			origins[28][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			// Both chars are scaled like coordinates.
			cursorChar = (char) scaleByRatio(reader.readChar(), scaleRatio);
			fillChar = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readFont(reader, 28))
			{
				throw new Exception();
			}

			positions[28][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
			positions[28][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

			if (!readTextAlign(reader, 28))
			{
				throw new Exception();
			}

			widths[28] = (char) scaleByRatio(reader.readChar(), scaleRatio);
			heights[28] = (char) scaleByRatio(reader.readChar(), scaleRatio);

			if (!readColor(reader, 28))
			{
				throw new Exception();
			}

			if (!readColorInto(reader, retStruct))
			{
				throw new Exception();
			}
			borderColors[28].copyFrom(retStruct);

			// Minimum x used when the high flag is 1 on files without explicit positions; 70 at
			// width 480, 105 at width 720.
			short offsetX = (short) scaleByRatio(70, size_480_640);

			if (version >= VERSION_D)
			{
				firstLayout.values[0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
				firstLayout.values[1] = (short) scaleByRatio(reader.readShort(), scaleRatio);
				// Both layout types go through readPosition, so a value above 8 aborts the load.
				firstLayout.type = readPosition(reader);
				secondLayout.values[0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
				secondLayout.values[1] = (short) scaleByRatio(reader.readShort(), scaleRatio);
				secondLayout.type = readPosition(reader);

				if (version >= VERSION_B)
				{
					margins[0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
					margins[1] = (short) scaleByRatio(reader.readShort(), scaleRatio);
					offsets[0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
					offsets[1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

					// When the flag is 1, files from VERSION_B carry replacement positions for
					// items 5 and 6, which overwrite the ones read earlier.
					int hf = HighFlagReader.readHighFlag();

					if (hf == 1)
					{
						positions[5][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
						positions[5][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);

						positions[6][0] = (short) scaleByRatio(reader.readShort(), scaleRatio);
						positions[6][1] = (short) scaleByRatio(reader.readShort(), scaleRatio);
					}
				}
				else
				{
					// Files between VERSION_D and VERSION_B lack margins and offsets, so defaults
					// of 2, 2, 4 and 2 are scaled by width over 480.
					margins[0] = (short) scaleByRatio(2, size_480_640);
					margins[1] = (short) scaleByRatio(2, size_480_640);
					offsets[0] = (short) scaleByRatio(4, size_480_640);
					offsets[1] = (short) scaleByRatio(2, size_480_640);

					int hf = HighFlagReader.readHighFlag();

					if (hf == 1)
					{
						// Here items 5 and 6 are only pushed right to at least offsetX, never
						// moved left.
						if (offsetX > positions[5][0])
						{
							positions[5][0] = offsetX;
						}

						if (offsetX > positions[6][0])
						{
							positions[6][0] = offsetX;
						}
					}
				}
			}
			else
			{
				// Files before VERSION_D get fixed layouts: the first at 0,0 with type 4, and the
				// second at 10,-12 scaled by width over 480 with type 1.
				firstLayout.values[0] = 0;
				firstLayout.values[1] = 0;
				firstLayout.type = 4;
				secondLayout.values[0] = (short) scaleByRatio(10, size_480_640);
				secondLayout.values[1] = (short) scaleByRatio(-12, size_480_640);
				secondLayout.type = 1;
				margins[0] = (short) scaleByRatio(2, size_480_640);
				margins[1] = (short) scaleByRatio(2, size_480_640);
				offsets[0] = (short) scaleByRatio(4, size_480_640);
				offsets[1] = (short) scaleByRatio(2, size_480_640);

				int hf = HighFlagReader.readHighFlag();

				if (hf == 1)
				{
					if (offsetX > positions[5][0])
					{
						positions[5][0] = offsetX;
					}

					if (offsetX > positions[6][0])
					{
						positions[6][0] = offsetX;
					}
				}
			}

			reader.close();

			if (paints.length != ITEM_COUNT)
			{
				throw new Exception();
			}

			loading = false;
			return true;
		}
		catch (final Exception e)
		{
			ToastUtil.showToast(StringDecoder.decode(""));

			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (final IOException e1)
				{
					// ignored
				}
			}

			// Only a custom path retries, with null, so the recursion is at most one level deep
			// and the built-in resource is the last attempt.
			if (skinPath != null)
			{
				return load(null);
			}

			// After the built-in skin also fails, loading stays true and false is returned.
			loading = true;

			return false;
		}
	}

	/**
	 * Returns four new pairs, so callers can change them without touching the loaded state: item
	 * 10's origin, then points A, B and C.
	 */
	public static CharPair[] getAnchors()
	{
		final CharPair[] retVal = new CharPair[4];

		for (int i = 0; i < retVal.length; ++i)
		{
			retVal[i] = new CharPair((char) 0, (char) 0);
		}

		// The origin shorts are cast to char, so a negative origin becomes a large unsigned value.
		retVal[0].first = (char) origins[10][0];
		retVal[0].second = (char) origins[10][1];

		retVal[1].first = pointA.first;
		retVal[1].second = pointA.second;

		retVal[2].first = pointB.first;
		retVal[2].second = pointB.second;

		retVal[3].first = pointC.first;
		retVal[3].second = pointC.second;

		return retVal;
	}

	// Read fill color for the item.
	private static boolean readFillColor(final BinaryReader reader, final int index) throws Exception
	{
		// Same range check as readColor, but only the paint color is set; colors[index] is left as
		// it was.
		char red, green, blue;

		red = (char) reader.readChar();
		green = (char) reader.readChar();
		blue = (char) reader.readChar();

		if (red > 255 || green > 255 || blue > 255)
		{
			return false;
		}

		final Rgb fillColor = new Rgb(red, green, blue);

		if (paints[index] == null)
		{
			paints[index] = new Paint(Paint.ANTI_ALIAS_FLAG);
		}
		paints[index].setColor(fillColor.color);
		return true;
	}

	// Read item's font.
	private static boolean readFont(final BinaryReader reader, final int index) throws Exception
	{
		final String fontName = reader.readString();
		// Size byte times density, rounded; for example 14 at density 1.5 gives (21.0 + 0.5)
		// truncated to 21.
		final int size = (int) ((reader.readByteChar() * density) + 0.5f);
		final char flags = (char) reader.readByteChar();

		final String fileName;

		// A font file is used only when the name is non-empty, differs from the string TextDecoder
		// returns, and CacheFiles reports that the file exists; otherwise a built-in typeface is
		// chosen.
		if (fontName == null || fontName.length() <= 0 || fontName.equals(TextDecoder.decode("")) || !CacheFiles.fileExists(fontName))
		{
			fileName = null;
		}
		else
		{
			fileName = fontName;
		}

		if (paints[index] == null)
		{
			paints[index] = new Paint(Paint.ANTI_ALIAS_FLAG);
		}
		paints[index].setTextSize(size);

		// Style byte: 0 gives bold, 1 italic, and any other value the default typeface; with a
		// font file the file's typeface is used in every case.
		switch (flags)
		{
			case 0:
			{
				paints[index].setTypeface(fileName == null ? Typeface.DEFAULT_BOLD : Typeface.createFromFile(fileName));
				break;
			}
			case 1:
			{
				paints[index].setTypeface(fileName == null ? Typeface.defaultFromStyle(Typeface.ITALIC) : Typeface.createFromFile(fileName));
				break;
			}
			default:
			{
				paints[index].setTypeface(fileName == null ? Typeface.DEFAULT : Typeface.createFromFile(fileName));

				switch (flags)
				{
					case 3:
					{
						// setFlags replaces the paint's whole flag set with the single
						// strike-through or underline flag.
						paints[index].setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						break;
					}
					case 4:
					{
						paints[index].setFlags(Paint.UNDERLINE_TEXT_FLAG);
						break;
					}
				}

				break;
			}
		}

		return true;
	}
}
