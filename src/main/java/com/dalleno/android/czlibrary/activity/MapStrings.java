package com.dalleno.android.czlibrary.activity;

import com.dalleno.android.czlibrary.support.task.TaskRunner;

final class MapStrings {
    private static final String label = TaskRunner.decode("");

    private MapStrings() {
    }
}
