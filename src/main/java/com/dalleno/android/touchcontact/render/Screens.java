package com.dalleno.android.touchcontact.render;

/**
 * The two pages of the board screen: the list of items and the detail of one item.
 */
enum Screens {
    listScreen,
    detailScreen
}
