package com.dalleno.android.touchcontact;

/**
 * Label the render settings give the device's own account (SettingsLoader.primaryLabel and extraLabel).
 * Its text is hidden in the first commit and stays empty here.
 */
public final class AccountLabels {
    public static String presetLabel = "";
}
