/*
 * Wraps a Street View panorama view so that, when a touch gesture starts on it, its ancestors are
 * asked not to intercept that gesture. This leaves drags to the panorama rather than to an
 * enclosing scrolling container.
 */
package com.dalleno.android.czlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.StreetViewPanoramaView;

public class InterceptingStreetView extends StreetViewPanoramaView {

    public InterceptingStreetView(Context context) {
        super(context);
    }

    public InterceptingStreetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptingStreetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterceptingStreetView(Context context, StreetViewPanoramaOptions options) {
        super(context, options);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The request travels up the parent chain, and ViewGroup clears it at every new
            // ACTION_DOWN, so it is repeated for each gesture.
            requestDisallowInterceptTouchEvent(true);
        }
        // This view's own interception still follows the superclass.
        return super.onInterceptTouchEvent(event);
    }
}
