/*
 * Two int result codes; the private constructor prevents instances.
 */
package com.dalleno.android.touchcontact;

final class ResultCodes3 {
    static final int RESULT_ONE = 1;
    static final int RESULT_TWO = 2;

    private ResultCodes3() {
    }
}
