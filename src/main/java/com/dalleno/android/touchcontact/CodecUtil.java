/*
 * Reads and writes a compact char encoding on BinaryReader and BinaryWriter streams, and supplies
 * small helpers for Character lists, round-up division, null-safe length, an alternating XOR
 * transform and byte skipping. writeChar and readChar must be used as a pair, since both rely on
 * the same plus-one, length-prefixed layout.
 */
package com.dalleno.android.touchcontact;

import java.io.IOException;
import java.util.List;

public class CodecUtil {
  
  static void incrementChar(List e, int pos) {
    e.set(pos, (char) (((Character) e.get(pos)) + 1));
  }
  
  public static char readChar(BinaryReader stream, byte[] out) throws IOException {
    char result = 0;
    out[0] = 0;
    
    int b = stream.readByteChar();
    
    if ((b & 128) != 0) {
      // there is another byte
      int size = b & 127;
      
      if (size >= 8) {
        throw new IOException();
      }
      
      for (int i = size - 1; i >= 0; i--) {
        b = (stream.readByteChar() & 0xff) << (i * 8);
        result += b;
      }
      
    } else {
      result = (char) b;
    }
    
    // A positive decoded value means a flag byte follows; subtracting one undoes writeChar's
    // shift, so a stored 201 returns 200 with the flag in out[0].
    if (result > 0) {
      out[0] = (byte) stream.readByteChar();
      
      result -= 1;
    }
    
    return (char) result;
  }
  
  static void decrementChar(List e, int pos) {
    int b = ((Character) e.get(pos)).charValue();
    
    if (b == 0) {
      // do nothing
    } else {
      e.set(pos, (char)(b - 1));
    }
  }
  
  static void clearChar(List e, int pos) {
    e.set(pos, '\0');
  }
  
  public static int ceilDiv(int number, int by) {
    
    // always add one when there is an overage
    int result = number / by;
    
    // Rounds up only for a positive remainder, e.g. ceilDiv(7, 2) is 3 plus 1, giving 4; a zero
    // divisor throws ArithmeticException.
    if ((number % by) > 0) {
      result += 1;
    }
    
    return result;
  }
  
  static int safeLength(String e) {
    return e == null ? 0 : e.length();
  }
  
  public static String xorDecode(Object input) {
    String s = (String) input;
    
    char[] result = new char[s.length()];
    
    // Walks from the end, XORing the last char with 34 and the one before it with 123,
    // alternating, so each key depends on distance from the end; e.g. length 3 uses 34, 123, 34
    // from index 0.
    for (int i = s.length() - 1; i >= 0; i--) {
      result[i] = (char) (s.charAt(i) ^ 34);
      
      i -= 1;
      
      if (i < 0) {
        break;
      }
      
      result[i] = (char) (s.charAt(i) ^ 123);
    }
    
    return new String(result);
  }
  
  public static void skipBytes(BinaryReader stream, int count) throws IOException {
    if (count <= 0) {
      return;
    }
    
    // E.g. count 10 reads two ints and then two single bytes.
    int intCount = count / 4;
    
    if (intCount > 0) {
      for (int i = 0; i < intCount; i++) {
        stream.readInt();
      }
    }
    
    int curCount = count - (intCount * 4);
    
    for (int i = 0; i < curCount; i++) {
      stream.readByteChar();
    }
  }
  
  /**
   * 
   * Writes a serializable <code>char</code> value
   * to the <code>stream</code>.
   * 
   * @param stream
   *    The wrapped stream.
   * @param pos
   *    The value to write.
   * @param flag
   *    The extended character flag.
   *    
   * @see #readChar(BinaryReader, byte[])
   */
  public static void writeChar(BinaryWriter stream, char pos, byte flag) throws IOException {
    
    pos += 1; // stored shifted by one
    
    // E.g. char 200 becomes 201, which needs one byte, so 0x81 then 201 are written, then the
    // flag.
    if (pos >= 128) {
      int bytesNeeded = 0;
      
      for (int s = pos; s > 0; s /= 256) {
        bytesNeeded += 1;
      }
      
      stream.writeByte((byte)(128 | bytesNeeded));
      
      for (int i = bytesNeeded - 1; i >= 0; i--) {
        stream.writeByte((byte)((pos >> (i * 8)) & 255));
      }
      
    } else {
      stream.writeByte((byte) pos);
    }
    
    stream.writeByte(flag);
  }
}
