package com.dalleno.android.touchcontact;

// The link setting: at 1 ScreenRenderer marks a tag field that carries an extra text with the link icon.
// No code reads it from the settings or sets it, so it reads 0 (off).
final class RemoteSettings {
    static byte mode() {
        return 0;
    }
}
