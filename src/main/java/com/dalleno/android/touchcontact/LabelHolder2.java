package com.dalleno.android.touchcontact;

class LabelHolder2 {
    static String text = TimeSpan.decode("");
}
