package com.dalleno.android.czlibrary.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalleno.android.czlibrary.resolver.SdkVersion;
import com.dalleno.android.czlibrary.util.FuzzyCompare;

/**
 * An ImageView that keeps the aspect ratio of its drawable when resizing.
 *
 */
public class AspectRatioImageView extends ImageView {
	
	/**
	 * Set through setMaxWidth or setMaxHeight, which the super constructor calls when given attributes;
	 * otherwise Integer.MAX_VALUE, meaning no cap.
	 */
	private int maxWidth;
	private int maxHeight;
	private int drawableWidth, drawableHeight;

	private Context context;
	private boolean adjustBounds;
	private Drawable drawable;
	
	
	
	public AspectRatioImageView(Context context) {
		super(context);
		maxWidth = maxHeight = Integer.MAX_VALUE;
		init(context);
	}

	
	public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	

	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	

	/**
	 * Resolve an optional adjusted size based on the combination of maximum, minimum, and specified size
	 * along with a measure spec. Used in onMeasure to properly set the view's actual bounds
	 */
	private int resolveDimension( int specifiedSize, int maxSize, int measureSpec ) {
		// The specified size is returned for any spec mode not listed.
		int result = specifiedSize;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			// Parent says we can be as big as we want. Just don't be larger than max size imposed on ourselves.
			result = Math.min(specifiedSize, maxSize);
			break;
		case MeasureSpec.AT_MOST:
			// Parent says we can be as big as we want, up to specSize. Don't be larger than specSize, and don't be larger than the max size imposed on ourselves.
			result = Math.min(Math.min(specifiedSize, specSize), maxSize);
			break;
		case MeasureSpec.EXACTLY:
			// No choice. Do what we are told.
			result = specSize;
			break;
		}
		return result;
	}
	
	
	private void init(Context context) {
		this.context = context;
	}
	
	
	private void updateDrawableSize( Drawable newDrawable ) {
		
		drawable = newDrawable;
		
		if ( newDrawable == null ) {
			// -1 marks no drawable; onMeasure treats non-positive sizes as 1.
			drawableWidth = drawableHeight = -1;
		} else {
			drawableWidth = newDrawable.getIntrinsicWidth();
			drawableHeight = newDrawable.getIntrinsicHeight();
		}
	}
	
	
	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
		int newWidth = 0;
		int newHeight = 0;
		float resizeRatio = 0;
		boolean resizeWidth = false;
		boolean resizeHeight = false;

	    int pLeft = getPaddingLeft();
	    int pRight = getPaddingRight();
	    int pTop = getPaddingTop();
	    int pBottom = getPaddingBottom();
	    
	    final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
	    final int heightMode = MeasureSpec.getMode(heightMeasureSpec);	    
	    
	    if ( drawable == null ) {
	    	drawableWidth = drawableHeight = -1;
	    } else {

	    	int w = drawableWidth;
	    	int h = drawableHeight;

	    	// A drawable with no intrinsic size reports -1, and using 1 keeps the ratio from
	    	// dividing by zero. Example: 200 x 100 gives resizeRatio 2.0.
	    	if ( w <= 0 ) {
	    		w = 1;
	    	}
	    	if ( h <= 0 ) {
	    		h = 1;
	    	}

	    	if ( adjustBounds ) {
	    		// Only a dimension the parent did not fix with EXACTLY may change.
	    		resizeWidth = widthMode != MeasureSpec.EXACTLY;
	    		resizeHeight = heightMode != MeasureSpec.EXACTLY;

	    		resizeRatio = (float) w / (float) h;
	    	}

	    	newWidth = w;
	    	newHeight = h;
	    }

	    if ( resizeWidth || resizeHeight ) {
	    	
	    	int maxWidth = resolveDimension( newWidth + pLeft + pRight, this.maxWidth, widthMeasureSpec );
	    	int maxHeight = resolveDimension( newHeight + pTop + pBottom, this.maxHeight, heightMeasureSpec );

	    	newWidth = maxWidth;
	    	newHeight = maxHeight;

	    	if (FuzzyCompare.isNotZero(resizeRatio)) {

	    		// This is the ratio of the content area, without padding.
	    		float viewRatio = (float)(newWidth - pLeft - pRight) / (float)(newHeight - pTop - pBottom);
	    		float d = resizeRatio - viewRatio;

	    		if ( Math.abs(d) > 1e-07 ) {
	    			boolean done = false;

	    			// Width is adjusted first if the result fits the spec and the max width, and height
	    			// otherwise. Example: ratio 2.0, no padding, height 100 gives width ceil(100 * 2.0)
	    			// = 200. With width fixed at 300, height becomes ceil(300 / 2.0) = 150.
	    			if ( resizeWidth ) {
	    				int candidateWidth = (int) Math.ceil((newHeight - pTop - pBottom) * resizeRatio) + pLeft + pRight;
	    				if ( candidateWidth <= resolveDimension( candidateWidth, this.maxWidth, widthMeasureSpec ) ) {
	    					newWidth = candidateWidth;
	    					done = true;
	    				}
	    			}

	    			if ( !done && resizeHeight ) {
	    				newHeight = (int) Math.ceil((newWidth - pLeft - pRight) / resizeRatio) + pTop + pBottom;
	    			}
	    		}
	    	}
	    } else {
	    	// Without resizing, padding and suggested minimums are added, and the spec has the
	    	// last word through resolveSizeAndState.
	    	newWidth += pLeft + pRight;
	    	newHeight += pTop + pBottom;

	    	newWidth = Math.max(newWidth, getSuggestedMinimumWidth());
	    	newHeight = Math.max(newHeight, getSuggestedMinimumHeight());

	    	newWidth = resolveSizeAndState(newWidth, widthMeasureSpec, 0);
	    	newHeight = resolveSizeAndState(newHeight, heightMeasureSpec, 0);
	    }

	    setMeasuredDimension(newWidth, newHeight);		
	}
	

	@Override public void setAdjustViewBounds( boolean adjustViewBounds ) {		
		// Kept locally because onMeasure reads it.
		this.adjustBounds = adjustViewBounds;
		super.setAdjustViewBounds( adjustViewBounds );
	}
	

	@Override public void setImageDrawable( Drawable drawable ) {
		super.setImageDrawable(drawable);
		
		updateDrawableSize(drawable);
	}
	
	
	@Override public void setImageResource( int id ) {
		super.setImageResource( id );
		
		// A separate drawable is loaded from the same id only to read its intrinsic size.
		Resources resources = context.getResources();		
		Drawable drawable = null;
		
		// Id 0 clears the image, so nothing is loaded. 21 is Lollipop, where the themed getDrawable was added
		if ( id != 0 ) {
			if ( SdkVersion.getSdkInt() >= 21 ) {
				drawable = resources.getDrawable(id, null);
			} else {
				drawable = resources.getDrawable(id);
			}
		}

		updateDrawableSize(drawable);
	}
	
	
	@Override public void setMaxHeight( int maxHeight ) {
		super.setMaxHeight(maxHeight);
		
		this.maxHeight = maxHeight;
	}	
	
	
	@Override public void setMaxWidth( int maxWidth ) {
		super.setMaxWidth(maxWidth);
		
		this.maxWidth = maxWidth;
	}
}
