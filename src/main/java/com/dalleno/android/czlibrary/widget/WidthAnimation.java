package com.dalleno.android.czlibrary.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

/**
* An animation that allows to expand and collapse a View horizontally.
*
*/
public class WidthAnimation extends Animation
{
	/**
	 * 0 widens; any other value shrinks.
	 */
	private final int direction; //0: NORMAL; 1: REVERSE
	private final View target;
	private int fullWidth;
	private int baseWidth;
	private boolean firstFrame;
	private FrameLayout.LayoutParams params;
	
	/**
	 * With this constructor the full width is read from the view on the first frame.
	 */
	public WidthAnimation( View target, int direction, int duration )
	{
		firstFrame = true;
		this.target = target;				
		// The layout params must be FrameLayout.LayoutParams, or the cast throws
		// ClassCastException.
		params = (FrameLayout.LayoutParams)target.getLayoutParams();
		this.direction = direction;				

		target.clearAnimation();
		setDuration(duration);
	}
	
	/**
	 * firstFrame stays false, so fixedWidth is the amount animated and nothing is measured.
	 * Example: initialWidth 50 and fixedWidth 100 widen 50 to 150, or shrink 150 to 50.
	 */
	public WidthAnimation( View target, int direction, int duration, int fixedWidth, int initialWidth )
	{
		this.target = target;	
		this.fullWidth = fixedWidth;
		params = (FrameLayout.LayoutParams)target.getLayoutParams();
		this.direction = direction;
		
		// Normal means widening from initial width up to the final width, so we apply the initial one here
		if ( direction == 0 ) {
						
			if ( params.width != initialWidth ) {
				params.width = baseWidth = initialWidth;
			} else {
				baseWidth = params.width;
			}
			
		// Reverse direction means we will shrink from the greater one to the initial one, so we apply the greater one
		} else {
			
			if ( params.width != initialWidth + fixedWidth) {
				params.width = baseWidth = initialWidth + fixedWidth;
			} else {
				baseWidth = params.width;
			}
		}

		target.clearAnimation();
		setDuration(duration);
	}

	@Override
	protected void applyTransformation( float interpolatedTime, Transformation t )
	{
		super.applyTransformation(interpolatedTime, t);
								
		// The view's width gives the full width; we have to wait until its width is initialized to start calculations
		if ( firstFrame )
		{		
			// If the view is hidden, we make it visible to determine the initial width
			if ( target.getVisibility() != View.VISIBLE ) {
				target.setVisibility(View.VISIBLE);
			} 
			
			fullWidth = target.getWidth();
			
			// A width of 0 means the view is not laid out yet. The frame is skipped and the next
			// one tries again.
			if ( fullWidth > 0 ) 
			{ 
				firstFrame = false;
				
				params = (FrameLayout.LayoutParams)target.getLayoutParams();				
				
				// Normal means widening from 0 up to the final width
				if ( direction == 0 ) {
					params.width = baseWidth = 0;
				// Reverse direction means we will shrink from the final width
				} else {
					params.width = baseWidth = fullWidth;
				}
			} else {
				return;
			}
		}
		
		if ( interpolatedTime < 1f )
		{
			// Normal
			if ( direction == 0 ) {
				// Example: fullWidth 200 at time 0.25 adds 50.
				params.width = baseWidth + (int)(fullWidth * interpolatedTime);
			// Reverse
			} else {
				params.width = baseWidth - (int)(fullWidth * interpolatedTime);
			}
		}
		else // Animation finished
		{
			// Normal
			if ( direction == 0 ) {
				// The last frame sets the exact end width, free of the int truncation above.
				params.width = baseWidth + fullWidth;
			// Reverse
			} else {
				params.width = baseWidth - fullWidth;
			}			
		}
				
		// Needed for the changed width to take effect.
		target.requestLayout();
	}

}
