/*
 * Holds one private static label, produced by TaskRunner.decode when the class loads; it cannot be
 * instantiated.
 */
package com.dalleno.android.czlibrary.activity;

import com.dalleno.android.czlibrary.background.tasks.TaskRunner;

final class MapStrings {
    private static final String label = TaskRunner.decode("");

    private MapStrings() {
    }
}
