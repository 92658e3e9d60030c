/*
 * Seven int status constants with the values 0 through 6, declared out of numeric order.
 */
package com.dalleno.android.touchcontact;

final class StatusCodes3 {
 static final int STATUS_FIVE = 5;
 static final int STATUS_NONE = 0;
 static final int STATUS_THREE = 3;
 static final int STATUS_TWO = 2;
 static final int STATUS_SIX = 6;
 static final int STATUS_FOUR = 4;
 static final int STATUS_ONE = 1;
}
