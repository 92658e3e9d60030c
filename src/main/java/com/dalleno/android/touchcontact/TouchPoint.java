package com.dalleno.android.touchcontact;

/**
 * The six values a skin file gives a text frame (SkinLoader, ContactBinding.source): start, current and delta
 * of a point, each as x and y.
 */
final class TouchPoint {
	float startX;
	float startY;
	float currentX;
	float currentY;
	float deltaX;
	float deltaY;
}
