/*
 * Mutable row and column pair; the constructor takes row first.
 */
package com.dalleno.android.touchcontact.render;

class Position {
    public int column;
    public int row;

    Position(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
