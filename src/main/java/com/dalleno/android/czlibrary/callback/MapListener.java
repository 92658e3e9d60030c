/*
 * Combines boolean state queries, add and remove pairs for ActivityLifecycle listeners and
 * DialogCallback callbacks, access to an ActivityDelegate and a setPoint taking a Point and two
 * ints.
 */
package com.dalleno.android.czlibrary.callback;

import android.graphics.Point;

import com.dalleno.android.czlibrary.activity.ActivityDelegate;
import com.dalleno.android.czlibrary.callback2.ActivityLifecycle;
import com.dalleno.android.czlibrary.callback2.DialogCallback;
import com.dalleno.android.czlibrary.ui.dialog.callback.DismissCallback;

public interface MapListener {
    boolean isEnabled();

    ActivityDelegate getCurrent();

    void setPoint(Point point, int latitude, int longitude);

    void removeLifecycleListener(ActivityLifecycle listener);

    void removeDialogCallback(DialogCallback callback);

    /**
     * Unlike the lifecycle and dialog listeners, the DismissCallback has only a setter and no
     * matching remove method here.
     */
    void setDismissCallback(DismissCallback callback);

    boolean isReady();

    boolean isAttached();

    boolean isRunning();

    void addLifecycleListener(ActivityLifecycle listener);

    void addDialogCallback(DialogCallback callback);
}
