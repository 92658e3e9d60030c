/*
 * Plain mutable holder for a byte kind, one ChoiceItem and two Colors.
 */
package com.dalleno.android.touchcontact.render;

final class FieldHolder {
    byte kind;
    ChoiceItem choice;
    Color otherField;
    Color textField;
}
