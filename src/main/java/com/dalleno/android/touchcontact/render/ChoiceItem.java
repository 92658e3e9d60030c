package com.dalleno.android.touchcontact.render;

/**
 * The choice a field holder points at; nothing reads its members.
 */
final class ChoiceItem {
}
