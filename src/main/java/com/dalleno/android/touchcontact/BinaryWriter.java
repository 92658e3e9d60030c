package com.dalleno.android.touchcontact;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The <code>BinaryWriter</code> is a simple binary file writer that stores little-endian values
 * into a file.
 */
public class BinaryWriter {
  private FileOutputStream stream;
  private byte[] buffer;

  /**
   * Constructs a <code>BinaryWriter</code> for the named file.
   *
   * @param path File system path name
   * @throws FileNotFoundException if the file cannot be opened
   */
  public BinaryWriter(String path) throws FileNotFoundException {
    CacheFiles.ensureParentDirectory(path);
    this.stream = new FileOutputStream(path);
    this.buffer = new byte[8];
  }

  public static String decodeString(Object obj) {
    String text;
    char[] chars;
    int length;
    text = (String) obj;
    length = text.length();
    chars = new char[length];

    for (int i = length - 1; i >= 0; i--) {
      chars[i] = (char) (120 ^ text.charAt(i));
      if (--i < 0) break;
      chars[i] = (char) (44 ^ text.charAt(i));
    }

    return new String(chars);
  }

  /**
   * Closes the file and releases any system resources associated with it.
   *
   * @throws IOException if an I/O error occurs
   */
  public void close() throws IOException {
    this.stream.close();
    this.stream = null;
  }

  /**
   * Writes a byte value.
   *
   * @param value byte to write
   * @throws IOException if an I/O error occurs
   */
  public void writeByte(byte value) throws IOException {
    stream.write((int) value);
  }

  /**
   * Writes a character value.
   *
   * @param value char to write
   * @throws IOException if an I/O error occurs
   */
  public void writeChar(char value) throws IOException {
    buffer[0] = (byte) (value & 255);
    buffer[1] = (byte) ((value >> 8) & 255);
    stream.write(buffer, 0, 2);
  }

  /**
   * Writes a double value.
   *
   * @param value double to write
   * @throws IOException if an I/O error occurs
   */
  public void writeDouble(double value) throws IOException {
    writeLong(Double.doubleToLongBits(value));
  }

  /**
   * Writes a float value.
   *
   * @param value float to write
   * @throws IOException if an I/O error occurs
   */
  public void writeFloat(float value) throws IOException {
    writeInt(Float.floatToIntBits(value));
  }

  /**
   * Writes a <code>int</code> value using variable length format.
   *
   * @param value int to write
   * @throws IOException if an I/O error occurs
   */
  void writeVarInt(int value) throws IOException {
    int len = value;
    if (len < 128) {
      writeByte((byte) len);
      return;
    }
    len = 0;
    int i = value;
    while (i > 0) {
      i /= 256;
      ++len;
    }
    int mask = len - 1;
    writeByte((byte) (128 | len));
    while (mask >= 0) {
      writeByte((byte) ((value >> (mask-- * 8)) & 255));
    }
  }

  /**
   * Writes a long value.
   *
   * @param v long to write
   * @throws IOException if an I/O error occurs
   */
  public void writeLong(long v) throws IOException {
    buffer[0] = (byte) ((v) & 255);
    buffer[1] = (byte) ((v >> 8) & 255);
    buffer[2] = (byte) ((v >> 16) & 255);
    buffer[3] = (byte) ((v >> 24) & 255);
    buffer[4] = (byte) ((v >> 32) & 255);
    buffer[5] = (byte) ((v >> 40) & 255);
    buffer[6] = (byte) ((v >> 48) & 255);
    buffer[7] = (byte) ((v >> 56) & 255);
    stream.write(buffer, 0, 8);
  }

  /**
   * Writes a string value.
   *
   * @param s String to write.
   * @throws IOException if an I/O error occurs
   */
  public void writeString(String s) throws IOException {
    byte[] bytes;
    if (s == null || s.length() <= 0) {
      stream.write(0);
      return;
    }
    bytes = s.getBytes(StringTable.encoding);
    writeVarInt(bytes.length);
    stream.write(bytes);
  }

  /**
   * Writes a short value.
   *
   * @param value short to write
   * @throws IOException if an I/O error occurs
   */
  public void writeShort(short value) throws IOException {
    buffer[0] = (byte) (value & 255);
    buffer[1] = (byte) ((value >> 8) & 255);
    stream.write(buffer, 0, 2);
  }

  /**
   * Writes a boolean value.
   *
   * @param value boolean to write
   * @throws IOException if an I/O error occurs
   */
  public void writeBoolean(boolean value) throws IOException {
    stream.write(value ? 1 : 0);
  }

  /**
   * Writes a byte array. No type check or cast are performed.
   *
   * @param value byte[] to write
   * @throws IOException if an I/O error occurs
   */
  public void writeBytes(byte[] value) throws IOException {
    stream.write(value);
  }

  /**
   * Writes a integer value.
   *
   * @param value int to write
   * @throws IOException if an I/O error occurs
   */
  public void writeInt(int value) throws IOException {
    buffer[0] = (byte) (value & 255);
    buffer[1] = (byte) ((value >> 8) & 255);
    buffer[2] = (byte) ((value >> 16) & 255);
    buffer[3] = (byte) ((value >> 24) & 255);
    stream.write(buffer, 0, 4);
  }
}
