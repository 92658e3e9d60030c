/*
 * Int constants for single bits, each a power of two from 1 up to 2 to the 30th and named by its
 * value. Combining several with bitwise OR builds a mask, so flag4 | flag16 is 20, and a test such
 * as (mask & flag16) != 0 checks one bit. There is no constant for 2 to the 31st, so every value
 * here stays positive as an int.
 */
package com.dalleno.android.touchcontact.render;

final class WindowFlags {

    static final int flag1 = 1;

    static final int flag2 = 2;

    static final int flag4 = 4;

    static final int flag8 = 8;

    static final int flag16 = 16;

    static final int flag32 = 32;

    static final int flag64 = 64;

    static final int flag128 = 128;

    static final int flag256 = 256;

    static final int flag512 = 512;

    static final int flag1024 = 1024;

    static final int flag2048 = 2048;

    static final int flag4096 = 4096;

    static final int flag8192 = 8192;

    static final int flag16384 = 16384;

    static final int flag32768 = 32768;

    static final int flag65536 = 65536;

    static final int flag131072 = 131072;

    static final int flag262144 = 262144;

    static final int flag524288 = 524288;

    static final int flag1048576 = 1048576;

    static final int flag2097152 = 2097152;

    static final int flag4194304 = 4194304;

    static final int flag8388608 = 8388608;

    static final int flag16777216 = 16777216;

    static final int flag33554432 = 33554432;

    static final int flag67108864 = 67108864;

    static final int flag134217728 = 134217728;

    static final int flag268435456 = 268435456;

    static final int flag536870912 = 536870912;

    static final int flag1073741824 = 1073741824;
}
