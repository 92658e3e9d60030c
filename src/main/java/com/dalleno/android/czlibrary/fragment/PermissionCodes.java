/*
 * Holds two private integer constants, 100 and 101, and cannot be instantiated.
 */
package com.dalleno.android.czlibrary.fragment;

class PermissionCodes {

    private static final int PERMISSION_REQUEST_CODE = 100;
    private static final int PERMISSION_DENIED_CODE = 101;

    private PermissionCodes() {
    }

}
