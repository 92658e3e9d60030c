/*
 * Names five byte modes, 0 through 4, and keeps the SettingsLoader passed to its constructor.
 */
package com.dalleno.android.touchcontact;

class ViewModes2 {
    static final byte MODE_FOUR = 4;
    static final byte MODE_ONE = 1;
    static final byte MODE_THREE = 3;
    static final byte MODE_TWO = 2;
    static final byte MODE_ZERO = 0;
    final SettingsLoader settingsLoader;

    ViewModes2(SettingsLoader settingsLoader) {
        this.settingsLoader = settingsLoader;
    }
}
