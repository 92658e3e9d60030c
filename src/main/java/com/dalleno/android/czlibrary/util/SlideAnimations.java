/*
 * Slides views to the right with a TranslateAnimation that eases in and out. slideIn and slideView
 * both delegate to slideViewInGroup, which attaches RemoveViewOnAnimationEnd to fix the final x
 * and, when a parent is given, remove the view. decodeString is the same alternating XOR walk as
 * the other helpers, with its own keys.
 */
package com.dalleno.android.czlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class SlideAnimations {
	public static void slideIn(Activity activity, ViewGroup parent, View view, int xStart, int duration) {		
		int screenWidth = ScreenMetrics.getScreenWidth(activity);

		// The target x is 1.5 screen widths, for example 1620 on a 1080-pixel-wide screen, so the
		// view ends beyond the right edge.
		slideViewInGroup(activity, parent, view, xStart, screenWidth + screenWidth / 2, duration);
	}

	public static void slideView(Context context, View view, int xStart, int xStop, int duration) {
		slideViewInGroup(context, null, view, xStart, xStop, duration);
	}

	public static void slideViewInGroup(Context context, ViewGroup parent, View view, int xStart, 
			int xStop, int duration) {
		int translation = xStop - xStart;

		// Only rightward moves run. When xStop <= xStart nothing animates and no listener is
		// attached, so the view is neither moved nor removed.
		if (translation <= 0) {
			return;
		}

		// The deltas are relative to the view's current position, so only the distance is used;
		// xStart matters only through it.
		TranslateAnimation animation = new TranslateAnimation(0,
				translation, 0, 0);

		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setDuration(duration);
		animation.setAnimationListener(new RemoveViewOnAnimationEnd(view, xStop,
				parent));

		view.startAnimation(animation);
	}

	public static String decodeString(Object encoded) {
		String encodedStr = (String) encoded;

		char[] clearChars = new char[encodedStr.length()];

		for (int i = clearChars.length - 1; i >= 0; i--) {
			clearChars[i] = (char) (encodedStr.charAt(i) ^ 0xB);
			if (i <= 0) {
				break;
			}
			i--;
			clearChars[i] = (char) (encodedStr.charAt(i) ^ 0x71);
		}

		return new String(clearChars);
	}
}
