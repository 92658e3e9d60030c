/*
 * Six byte token constants, valued 0 through 5, each named after its value.
 */
package com.dalleno.android.touchcontact.render;

final class TokenCodes {
    static final byte TOKEN_ZERO = 0;
    static final byte TOKEN_ONE = 1;
    static final byte TOKEN_TWO = 2;
    static final byte TOKEN_THREE = 3;
    static final byte TOKEN_FOUR = 4;
    static final byte TOKEN_FIVE = 5;
}
