/*
 * Loads drawable resources and creates bitmaps, scaling loaded images by one factor shared through
 * static state. After reset(), the first header image loaded through loadScaledResource fixes that
 * factor by comparing its width to BoardScreen.defaultCard's width. Every later load through
 * either loader reuses the factor. Any failure sets the shared BoardScreen.failed flag, and each
 * loader then returns null until that flag is cleared elsewhere.
 */
package com.dalleno.android.touchcontact.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dalleno.android.touchcontact.R;

class BitmapUtils {

	/**
	 * True only after a header image whose width differed from the default card width; loaders
	 * scale only while this is set.
	 */
	static private boolean scaled;
	static private boolean headerPending;
	/**
	 * Ratio of default card width to header width, e.g. 480 / 720 = 0.666...; zero after reset().
	 */
	static private double scale;

	/**
	 * Reused by every drawBitmapScaled call so no Rect is allocated per draw.
	 */
	static private Rect srcRect = new Rect();
	static private Rect dstRect = new Rect();

	/**
	 * Decodes with the default config and applies the current scale factor, but never sets that
	 * factor itself. A missing context or a failed decode sets failed and returns null.
	 */
	static Bitmap loadResource(int resId) {
		if(BoardScreen.failed)
			return null;
		Context context = BoardScreen.getAppContext();
		if(context == null){
			BoardScreen.failed = true;
			return null;
		}		
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(), resId);
		if(bm == null){
			BoardScreen.failed = true;
			return null;
		}
		// With scale 0.5, a 200 px wide image becomes 100 px wide, and its height shrinks in
		// proportion.
		if(scaled)
			bm = scaleToWidth(bm, (int)(bm.getWidth() * scale), true);

		return bm;
	}

	static Bitmap createArgbBitmap(int w, int h){
		if(BoardScreen.failed)
			return null;
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if(bm == null){
			BoardScreen.failed = true;
			return null;
		}
		return bm;
	}

	/**
	 * Returns null so a caller can write bm = recycleBitmap(bm) and drop its reference in one
	 * step.
	 */
	static Bitmap recycleBitmap(Bitmap bitmap) {
		if(bitmap != null && !bitmap.isRecycled())
			bitmap.recycle();
		return null;
	}

	/**
	 * When the size already matches, the same bitmap is returned and is not recycled, whatever
	 * recycle says.
	 */
	static Bitmap scaleBitmap(Bitmap bitmap,
			int scaledWidth,
			int scaledHeight,
			boolean recycle) {
		int oldWidth = bitmap.getWidth();
		final int oldHeight = bitmap.getHeight();

		if (oldWidth != scaledWidth || oldHeight != scaledHeight) {
			float sx = ((float) scaledWidth / oldWidth);
			float sy = ((float) scaledHeight / oldHeight);
			Matrix m = new Matrix();
			m.postScale(sx, sy);
			Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0,
					0, oldWidth, oldHeight, m, true);
			// The source is recycled only after createBitmap has finished reading it.
			if (recycle)
				bitmap.recycle();
			return scaledBitmap;
		}
		return bitmap;
	}
	static Bitmap scaleToWidth(Bitmap bitmap,
			int scaledWidth,
			boolean recycle) {
		int oldWidth = bitmap.getWidth();
		int oldHeight = bitmap.getHeight();
		// The product runs in long so oldHeight * scaledWidth cannot overflow int; division
		// truncates. For 480x800 scaled to width 320: 800 * 320 * 1000 / 480 / 1000 = 533.
		final long longScaledHeight = (long)oldHeight * (scaledWidth) * 1000L / oldWidth / 1000L;
		final int scaledHeight = (int)longScaledHeight;

		return scaleBitmap(bitmap, scaledWidth, scaledHeight, recycle);
	}

	/**
	 * Sizes come from the Size arguments, not from the bitmaps. The result is as wide as the first
	 * size, and its height is the two heights added together. Any exception sets failed and
	 * returns null.
	 */
	static Bitmap combineBitmaps(Bitmap firstBitmap, Size firstSizes, Bitmap secondBitmap, Size secondSizes, boolean recycle) {
		try {
			if(BoardScreen.failed)
				return null;
			final int width = firstSizes.width;
			final int secondBitmapHeight = secondSizes.height;
			final int newHeight = firstSizes.height + secondBitmapHeight;

			Bitmap bitmapComb = createArgbBitmap(width, newHeight);
			Canvas combCanvas = new Canvas(bitmapComb);
			drawBitmapAt(combCanvas, 0, 0, firstBitmap);		
			// The second bitmap starts directly below the first one's recorded height.
			drawBitmapAt(combCanvas, 0, firstSizes.height, secondBitmap);

			// The caller's firstSizes object is changed to the combined size.
			firstSizes.set(width, newHeight);
			// Only the first bitmap can be recycled; the second stays with the caller.
			if(recycle)
				firstBitmap = recycleBitmap(firstBitmap);
			return bitmapComb;
		} catch(Exception e){
			BoardScreen.failed = true;
			return null;
		}
	}

	/**
	 * Must run before the header is loaded again, so that the next header recomputes the scale.
	 */
	static void reset() {
		headerPending = true;
		scale= 0;
		scaled = false;
	}

	/**
	 * posY is the text baseline; the paint is taken from SkinLoader.paints at the given index.
	 */
	static void drawTextRect(Canvas currentCanvas, byte activePaintIndex, int posX, int posY, Rect tmpTextRect, String contactText, int nbContactItemsToDisplay) {
		currentCanvas.drawText(contactText, posX, posY, SkinLoader.paints[activePaintIndex]);
	}

	static void drawText(Canvas currentCanvas, byte activePaintIndex, int posX, int posY, String bottomText, int nbContactItemsToDisplay) {
		currentCanvas.drawText(bottomText, posX, posY, SkinLoader.paints[activePaintIndex]);
	}

	// Copies the region at (srcX, srcY) of the bitmap to (dstX, dstY) on the canvas.
	static void drawBitmapScaled(Canvas contactCanvas, int dstX, int dstY, int width, int height, Bitmap bitmap, int srcX, int srcY) {
		// Source and destination share the same width and height, so pixels are copied without
		// stretching.
		srcRect.set(srcX, srcY, srcX + width, srcY + height);
		dstRect.set(dstX, dstY, width + dstX, height + dstY);
		contactCanvas.drawBitmap(bitmap, srcRect, dstRect, null);
	}

	static void drawBitmapAt(Canvas currentCanvas, int i, int j,
			Bitmap bottomBarBm) {
		// A null Paint draws with default settings.
		currentCanvas.drawBitmap(bottomBarBm, i, j, null);
	}


	static void drawTextRectPaint(Canvas canvas,
			Paint drawPaint, int posX, int posY,
			Rect tmpTextRect, String contactText,
			int nbContactItemsToDisplay) {
		canvas.drawText(
				contactText,
				posX,
				posY,
				drawPaint);
	}

	static void drawTextPaint(Canvas canvas, Paint drawPaint,
			final int posX,
			final int posY, final String bottomText,
			int nbContactItemsToDisplay) {
		canvas.drawText(
				bottomText,
				posX,
				posY,
				drawPaint);
	}

	/**
	 * Decodes as RGB_565, which keeps no alpha and uses two bytes per pixel.
	 */
	static Bitmap loadScaledResource(int resId) {
		if(BoardScreen.failed)
			return null;
		Context context = BoardScreen.getAppContext();
		if(context == null){
			BoardScreen.failed = true;
			return null;
		}		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.RGB_565;		Bitmap bm = BitmapFactory.decodeResource(context.getResources(), resId, opts);
		if(bm == null){
			BoardScreen.failed = true;
			return null;			
		}
		// The header image sets the scale factor applied to all following resources.
		if(headerPending && resId == R.drawable.header) {
			headerPending = false;
			// With a default width of 480 and a 720 px header, scale becomes 0.666..., and a later
			// 300 px image is scaled to 200 px.
			final int defW =  BoardScreen.defaultCard.width;
			final int w = bm.getWidth();
			if (w != defW) {
				scaled = true;
				scale = (double)defW / w;
				bm = scaleToWidth(bm, defW, true);
			}
			else
				scaled = false;
		}
		else if(scaled)
			bm = scaleToWidth(bm, (int)(bm.getWidth() * scale), true);

		return bm;

	}

	/**
	 * Opaque 16-bit counterpart of createArgbBitmap, using the same failed-flag handling.
	 */
	static Bitmap createRgb565Bitmap(int w, int h) {
		if(BoardScreen.failed)
			return null;
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		if(bm == null){
			BoardScreen.failed = true;
			return null;
		}
		return bm;
	}	
}
