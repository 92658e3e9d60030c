/*
 * Reads little-endian primitive values and length-prefixed strings from a raw Android resource or
 * a file. Every fixed-width multi-byte read fills the shared eight-byte buffer, then builds the
 * value low byte first. Strings are a readPackedChar length followed by that many bytes, decoded
 * with StringTable.charset. Any read that returns fewer bytes than requested throws IOException.
 * close drops the stream and buffer, so no read may follow it.
 */
package com.dalleno.android.touchcontact;

import android.content.Context;
import android.content.res.Resources;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BinaryReader {
    private InputStream stream;
    private byte[] buffer;

    public BinaryReader(Context context, int id) throws Resources.NotFoundException {
        InputStream s = context.getResources().openRawResource(id);
        this.stream = s;
        byte[] buffer2 = new byte[8];
        this.buffer = buffer2;
    }

    public BinaryReader(String path) throws FileNotFoundException {
        FileInputStream s = new FileInputStream(path);
        this.stream = s;
        byte[] buffer2 = new byte[8];
        this.buffer = buffer2;
    }

    /**
     * Returns value only when min <= value < max, otherwise min, even for values above the range:
     * clamp(7, 0, 5) and clamp(-1, 0, 5) both give 0.
     */
    static int clamp(int value, int min, int max) {
        if (value < min || value >= max) {
            return min;
        }
        return value;
    }

    /**
     * Nulling the fields makes any later read fail with NullPointerException rather than read a
     * closed stream.
     */
    public void close() throws IOException {
        this.stream.close();
        this.stream = null;
        this.buffer = null;
    }

    /**
     * Any nonzero byte reads as true; only 0 is false.
     */
    public boolean readBoolean() throws IOException {
        boolean bl = true;
        int x = this.stream.read();
        if (x < 0) {
            throw new IOException();
        }
        if (x == 0) {
            bl = false;
        }
        return bl;
    }

    /**
     * A count of 0 returns an empty array; a negative count fails when the array is allocated.
     */
    public byte[] readBytes(int n) throws IOException {
        byte[] buffer = new byte[n];
        int nbytes = this.stream.read(buffer, 0, n);
        if (nbytes < 0 || nbytes != n) {
            throw new IOException();
        }
        return buffer;
    }

    /**
     * Maps one unsigned byte 0..255 straight to the char with that code, with no charset decoding.
     */
    public char readByteChar() throws IOException {
        int x = this.stream.read();
        if (x < 0) {
            throw new IOException();
        }
        return (char)x;
    }

    /**
     * Little-endian unsigned 16-bit value: bytes 0x41, 0x00 give 'A' (0x0041).
     */
    public char readChar() throws IOException {
        if (this.stream.read(this.buffer, 0, 2) != 2) {
            throw new IOException();
        }
        return (char)(this.buffer[0] & 0xFF | (this.buffer[1] << 8 & 0xFF00));
    }

    /**
     * Assembles the bytes exactly as readLong does, then reinterprets the 64 bits as an IEEE 754
     * double.
     */
    public double readDouble() throws IOException {
        if (this.stream.read(this.buffer, 0, 8) != 8) {
            throw new IOException();
        }
        // Masking after widening removes the sign extension of the signed byte, so byte 0xFF
        // contributes 255, not -1.
        long x = ((long)this.buffer[0] & 255);
        long a = ((long)this.buffer[1] << 8 & 65280);
        long a2 = ((long)this.buffer[2] << 16 & 16711680);
        long a3 = ((long)this.buffer[3] << 24 & 4278190080L);
        long a4 = ((long)this.buffer[4] << 32 & 1095216660480L);
        long a5 = ((long)this.buffer[5] << 40 & 280375465082880L);
        long a6 = ((long)this.buffer[6] << 48 & 71776119061217280L);
        // ~72057594037927935L is ~(2^56 - 1), the mask for the top byte, bits 56 to 63.
        long a7 = ((long)this.buffer[7] << 56 & ~72057594037927935L);
        return Double.longBitsToDouble(x | a | a2 | a3 | a4 | a5 | a6 | a7);
    }

    /**
     * Builds a little-endian int and reinterprets its bits as a float: bytes 00 00 80 3F give
     * 0x3F800000, which is 1.0f.
     */
    public float readFloat() throws IOException {
        if (this.stream.read(this.buffer, 0, 4) != 4) {
            throw new IOException();
        }
        int x = this.buffer[0] & 255;
        return Float.intBitsToFloat(
            x | 
            (this.buffer[1] << 8 & 65280) | 
            ((this.buffer[2] << 16 & 16711680) | 
            (this.buffer[3] << 24 & -16777216)));
    }

    /**
     * A first byte below 128 is the value itself. With the high bit set, its low seven bits count
     * the bytes that follow, and a count of 8 or more throws. The cast to char keeps only the low
     * 16 bits, so the result is never negative.
     */
    int readPackedChar() throws IOException {
        int t = this.stream.read();
        if (t < 0) {
            throw new IOException();
        }
        if ((t & 128) != 0) {
            int n = t & 127;
            if (n >= 8) throw new IOException();
            
            int n2 = n - 1;
            t = 0;
            while (n2 >= 0) {
                // Shifts start at the highest position and go down, so the first byte read is the
                // most significant: 0x82 0x01 0x2C gives 0x012C = 300.
                t += ((char)this.stream.read() & 255) << n2 * 8;
                n2--;
            }
        }
        return (char)t;
    }

    /**
     * buffer[0] is the least significant byte and buffer[7] the most significant.
     */
    public long readLong() throws IOException {
        if (this.stream.read(this.buffer, 0, 8) != 8) {
            throw new IOException();
        }
        long x = ((long)this.buffer[0] & 255);
        long a = ((long)this.buffer[1] << 8 & 65280);
        long a2 = ((long)this.buffer[2] << 16 & 16711680);
        long a3 = ((long)this.buffer[3] << 24 & 4278190080L);
        long a4 = ((long)this.buffer[4] << 32 & 1095216660480L);
        long a5 = ((long)this.buffer[5] << 40 & 280375465082880L);
        long a6 = ((long)this.buffer[6] << 48 & 71776119061217280L);
        long a7 = ((long)this.buffer[7] << 56 & ~72057594037927935L);
        return x | a | a2 | a3 | a4 | a5 | a6 | a7;
    }

    /**
     * A zero length returns an empty string without reading further; otherwise exactly n bytes
     * must follow.
     */
    public String readString() throws IOException {
        int n = this.readPackedChar();
        if (n == 0) {
            return "";
        }
        if (n < 0) {
            throw new IOException();
        }
        byte[] buffer = new byte[n];
        if (this.stream.read(buffer, 0, n) != n) {
            throw new IOException();
        }
        return new String(buffer, StringTable.charset);
    }

    /**
     * Little-endian signed 16-bit value: bytes 0xFF 0xFF give -1.
     */
    public short readShort() throws IOException {
        if (this.stream.read(this.buffer, 0, 2) != 2) {
            throw new IOException();
        }
        return (short)(this.buffer[0] & 0xFF | (this.buffer[1] << 8 & 0xFF00));
    }

    /**
     * Little-endian signed 32-bit value; -16777216 is 0xFF000000, the top-byte mask.
     */
    public int readInt() throws IOException {
        if (this.stream.read(this.buffer, 0, 4) != 4) {
            throw new IOException();
        }
        int x = this.buffer[0] & 255;
        return x | 
            (this.buffer[1] << 8 & 65280) | 
            ((this.buffer[2] << 16 & 16711680) | 
            (this.buffer[3] << 24 & -16777216));
    }
    
    /**
     * Walks backward from the last char, XORing chars alternately with 50 and 78. The last char
     * always gets 50, so which key a position gets depends on the string length. Applying it twice
     * returns the input. o must be a String.
     */
    public static String decodeString(Object o) {
        String s=(String) o;
        char[] buffer=new char[s.length()];
        for(int i=buffer.length-1;i>=0;i--) {
            buffer[i]=(char) (s.charAt(i)^50);
            if(--i<0) break;
            buffer[i]=(char) (s.charAt(i)^78);
        }
        return new String(buffer);
    }
}
