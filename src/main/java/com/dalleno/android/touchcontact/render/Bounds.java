/*
 * Mutable holder for a rectangle's four float edges plus its width and height; nothing here keeps
 * them consistent.
 */
package com.dalleno.android.touchcontact.render;

final class Bounds
    {

        float left;

        float top;

        float right;

        public float width;

        public float height;

        float bottom;

        Bounds()
        {
        }
    }
