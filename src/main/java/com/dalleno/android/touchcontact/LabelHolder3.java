/*
 * Holds one static label string, decoded once when the class loads.
 */
package com.dalleno.android.touchcontact;

class LabelHolder3 {
    static String label = AppException.decodeText("");
}
