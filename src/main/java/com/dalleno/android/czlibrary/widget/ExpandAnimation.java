/*
 * Animates the height of a list-item view between a start height and that height plus or minus a
 * fixed delta. The constructor sets the start height at once, cancels any running animation on the
 * view and sets the duration. It does not start the animation. Each frame rewrites params.height
 * and requests a layout.
 */
package com.dalleno.android.czlibrary.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;

public class ExpandAnimation extends Animation {

    private final View view;
    private final int delta;
    private final AbsListView.LayoutParams params;
    private final int mode;
    private final int startHeight;

    public ExpandAnimation(View view, int mode, int duration, int delta, int height) {
        this.view = view;
        this.delta = delta;
        params = (AbsListView.LayoutParams) view.getLayoutParams();
        this.mode = mode;
        // Mode 0 grows from height to height plus delta, and any other mode shrinks back to
        // height; for example, height 50 and delta 100 give 50 to 150, or 150 to 50.
        if (mode == 0) {
            int currentHeight = params.height;
            if (currentHeight != height) {
                params.height = height;
                startHeight = height;
            } else {
                startHeight = params.height;
            }
        } else {
            int currentHeight = params.height;
            // Only the parameter is reassigned here; the field keeps the original delta, which the
            // shrinking frames subtract to land on height.
            delta = height + delta;
            if (currentHeight != delta) {
                params.height = delta;
                startHeight = delta;
            } else {
                startHeight = params.height;
            }
        }
        view.clearAnimation();
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        if (interpolatedTime < 1.0F) {
            if (mode == 0) {
                params.height = startHeight + (int) ((float) delta * interpolatedTime);
            } else {
                params.height = startHeight - (int) ((float) delta * interpolatedTime);
            }
        } else if (mode == 0) {
            // The final frame sets the exact end height, because the int cast in earlier frames
            // truncates.
            params.height = startHeight + delta;
        } else {
            params.height = startHeight - delta;
        }

        view.requestLayout();
    }

}
