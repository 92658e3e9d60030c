/*
 * Int constants for single bits, each FLAG_BIT_n equal to 2 to the power n, covering bits 0
 * through 30; bit 31 is not declared, so every value is positive.
 */
package com.dalleno.android.touchcontact;

final class IntentFlags {
    final static int FLAG_BIT_20 = 1048576;
    final static int FLAG_BIT_23 = 8388608;
    final static int FLAG_BIT_30 = 1073741824;
    /**
     * IntentActionTask tests startFlags against this same value, written there as the literal
     * 268435456.
     */
    final static int FLAG_BIT_28 = 268435456;
    final static int FLAG_BIT_5 = 32;
    final static int FLAG_BIT_9 = 512;
    final static int FLAG_BIT_15 = 32768;
    final static int FLAG_BIT_24 = 16777216;
    final static int FLAG_BIT_3 = 8;
    final static int FLAG_BIT_21 = 2097152;
    final static int FLAG_BIT_16 = 65536;
    final static int FLAG_BIT_4 = 16;
    final static int FLAG_BIT_10 = 1024;
    final static int FLAG_BIT_6 = 64;
    final static int FLAG_BIT_19 = 524288;
    final static int FLAG_BIT_13 = 8192;
    final static int FLAG_BIT_22 = 4194304;
    final static int FLAG_BIT_12 = 4096;
    final static int FLAG_BIT_29 = 536870912;
    final static int FLAG_BIT_2 = 4;
    final static int FLAG_BIT_1 = 2;
    final static int FLAG_BIT_7 = 128;
    final static int FLAG_BIT_11 = 2048;
    final static int FLAG_BIT_0 = 1;
    final static int FLAG_BIT_26 = 67108864;
    final static int FLAG_BIT_27 = 134217728;
    final static int FLAG_BIT_18 = 262144;
    final static int FLAG_BIT_8 = 256;
    final static int FLAG_BIT_17 = 131072;
    final static int FLAG_BIT_14 = 16384;
    final static int FLAG_BIT_25 = 33554432;
}
