/*
 * Byte constants naming track types zero through three; the class holds nothing else.
 */
package com.dalleno.android.touchcontact;

final class TrackType 
{
    static final byte TYPE_TWO      = 2;
    static final byte TYPE_THREE    = 3;
    static final byte TYPE_ONE      = 1;
    static final byte TYPE_ZERO     = 0;
}
