/*
 * Scales its drawable uniformly so that it covers the content area, which is the view less its
 * padding. It does this through an image matrix that is recomputed when the frame is set and after
 * each layout.
 */
package com.dalleno.android.czlibrary.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FitImageView extends ImageView {

    public FitImageView(Context context) {
        super(context);
        initScaleType();
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    public FitImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScaleType();
    }

    private void fitImageToMatrix() {
        if (getDrawable() == null) {
            return;
        }
        Matrix matrix = getImageMatrix();
        int imageWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int imageHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int drawableWidth = getDrawable().getIntrinsicWidth();
        int drawableHeight = getDrawable().getIntrinsicHeight();
        // A drawable no wider in proportion than the area is scaled by width and overflows in
        // height, otherwise by height; for example, area 200x100 and drawable 100x100 give 10000
        // <= 20000, so scale 2 and a 200x200 image.
        float scale = drawableWidth * imageHeight <= drawableHeight * imageWidth
                ? (float) imageWidth / (float) drawableWidth
                : (float) imageHeight / (float) drawableHeight;

        // setScale replaces the whole matrix with no translation, so the image starts at the
        // content's top-left corner.
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }

    private void initScaleType() {
        // ImageView applies the image matrix only in MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitImageToMatrix();
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // This runs before super.setFrame and still sees the old size; onLayout recomputes the
        // matrix with the new one.
        fitImageToMatrix();
        return super.setFrame(left, top, right, bottom);
    }
}
