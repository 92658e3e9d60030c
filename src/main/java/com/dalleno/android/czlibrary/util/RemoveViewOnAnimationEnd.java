/*
 * Listens for the end of a slide: it pins the view at targetX, clears its animation, and removes
 * it from parent when one was given. Start and repeat events do nothing.
 */
package com.dalleno.android.czlibrary.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

final class RemoveViewOnAnimationEnd implements Animation.AnimationListener {	
    View view;
    int targetX;
    ViewGroup parent;
    
	RemoveViewOnAnimationEnd(View view, int targetX, ViewGroup parent) {
		this.view = view;
		this.targetX = targetX;
		this.parent = parent;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// setX makes the end position stick, because a TranslateAnimation moves only the drawing,
		// not the view's x property.
		this.view.setX(targetX); 
		this.view.setAnimation(null);
		if (parent != null) {
			parent.removeView(this.view);
		}
	}
};
