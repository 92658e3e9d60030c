/*
 * Plain holder for query parts: uri, projection, selection, selection arguments and sort order.
 */
package com.dalleno.android.touchcontact;

class ContactQueryArgs {
    String sortOrder;
    String selection;
    SimpleDate uri;
    String[] projection;
    String[] selectionArgs;
}
