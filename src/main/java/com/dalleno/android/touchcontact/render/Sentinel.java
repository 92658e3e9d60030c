package com.dalleno.android.touchcontact.render;

final class Sentinel {

    static final char NO_CHAR = '\uffff';

}
