/*
 * Converts Java arrays into direct NIO buffers in native byte order, positioned at zero, and
 * undoes a two-key XOR mask on strings.
 */
package com.dalleno.android.czlibrary.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class BufferUtils
{
    private final BufferUtils self;
    
    public BufferUtils() {
        this.self = this;
    }

    // Reverses the alternating XOR mask applied to stored strings, working from the end.
    public static String decodeString(final Object encoded) {
        final String s = (String) encoded;
        final int length = s.length();
        final char[] chars = new char[length];
        // Walks backward in steps of two, XORing the character at i with 0x10 and the one before
        // it with 0xa, so the key depends on distance from the end; for length 3, indexes 2 and 0
        // use 0x10 and index 1 uses 0xa. A null or non-String argument throws.
        int i = length - 1;
        while (i >= 0) {
            final char last = s.charAt(i);
            final int prev = i - 1;
            chars[i] = (char) (last ^ 0x10);
            if (prev < 0) {
                break;
            }
            i = prev - 1;
            chars[prev] = (char) (s.charAt(prev) ^ 0xa);
        }
        return new String(chars);
    }
    
    public static FloatBuffer toFloatBuffer(final float[] array) {
        // Four bytes per element; array.length * 32 overflows int once length reaches 67,108,864,
        // giving a negative size that allocateDirect rejects.
        final ByteBuffer directByteBuffer = ByteBuffer.allocateDirect(array.length * 32 / 8);
        directByteBuffer.order(ByteOrder.nativeOrder());
        final FloatBuffer floatBuffer = directByteBuffer.asFloatBuffer();
        // put leaves the position at the end, so it is reset to zero before returning, otherwise a
        // reader would see no remaining elements.
        floatBuffer.put(array);
        ((Buffer) floatBuffer).position(0);
        return floatBuffer;
    }
    
    public static IntBuffer toIntBuffer(final int[] array) {
        final ByteBuffer directByteBuffer = ByteBuffer.allocateDirect(array.length * 32 / 8);
        directByteBuffer.order(ByteOrder.nativeOrder());
        final IntBuffer intBuffer = directByteBuffer.asIntBuffer();
        intBuffer.put(array);
        ((Buffer) intBuffer).position(0);
        return intBuffer;
    }
}
