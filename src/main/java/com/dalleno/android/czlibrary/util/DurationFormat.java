/*
 * Formats time values through patterns taken from one of two decoders, chosen by the padZeros
 * flag, and parses numbers leniently to zero. formatNanos and formatSeconds convert their input to
 * milliseconds first, so in every unit the pattern receives a millisecond value. formatDuration
 * builds its text from a Duration's hour, minute and second fields.
 */
package com.dalleno.android.czlibrary.util;

import com.dalleno.android.czlibrary.common.Codec;
import com.dalleno.android.czlibrary.resolver.Duration;
import com.dalleno.android.touchcontact.SoundPlayer;

public class DurationFormat {

    public static String formatMillis(final long millis) {
        return formatMillis(millis, true);
    }

    public static String formatMillis(final long millis, final boolean padZeros) {
        // padZeros picks which decoder supplies the pattern; the millisecond value goes to
        // String.format unchanged.
        String format = padZeros ? Codec.decode("") : SoundPlayer.unscramble((Object) "");
        format = String.format(format, millis);
        return format;
    }

    public static String formatNanos(final long nanos) {
        return formatNanos(nanos, true);
    }

    public static String formatNanos(final long nanos, final boolean padZeros) {

        String format = padZeros ? Codec.decode("") : SoundPlayer.unscramble((Object) "");
        // Integer division truncates toward zero: 1,999,999 ns becomes 1 ms.
        format = String.format(format, nanos / 1000000L);
        return format;
    }

    public static String formatSeconds(final long seconds) {
        return formatSeconds(seconds, true);
    }

    public static String formatSeconds(final long seconds, final boolean padZeros) {
        String format = padZeros ? Codec.decode("") : SoundPlayer.unscramble((Object) "");
        // Multiplies by 1000, e.g. 5 s becomes 5000 ms; values above Long.MAX_VALUE / 1000
        // overflow and wrap.
        format = String.format(format, seconds * 1000L);
        return format;
    }

    public static String formatDuration(final long duration) {
        return formatDuration(duration, true);
    }

    public static String formatDuration(final long duration, final boolean withHours) {

        final Duration temp = new Duration(duration);

        final StringBuilder sb = new StringBuilder();
        int part = temp.getHourOfDay();
        if ((!withHours) || (part > 0)) {
            sb.append(part).append(Codec.decode(""));
        }
        // Minutes and seconds are always appended, whatever the hour check decided.
        sb.append(temp.getMinutes()).append(SoundPlayer.unscramble((Object) "")).append(temp.getSeconds()).append(Codec.decode(""));
        return sb.toString();
    }

    public static int parseIntOrZero(final String str) {
        // Blank input returns 0 without attempting a parse.
        if (StringUtils.isBlank(str)) {
            return 0;
        }
        try {
            // Integer.parseInt neither trims nor accepts decimals, so " 12", "12.0" and
            // "2147483648" all return 0, which cannot be told apart from a real "0".
            return Integer.parseInt(str);
        } catch (Exception e) {
            // Nothing to do
            return 0;
        }
    }

    public static long parseLongOrZero(final String str) {
        if (StringUtils.isBlank(str)) {
            return (long) 0;
        }
        try {
            // Same rules for long: out-of-range or non-numeric text returns 0.
            return Long.parseLong(str);
        } catch (Exception e) {
            // Nothing to do
            return (long) 0;
        }
    }

    // Reverses the alternating XOR mask applied to stored strings, working from the end.
    public static String decodeString(final Object encoded) {
        final String s = (String) encoded;
        final int length = s.length();
        final char[] chars = new char[length];
        // Same backward two-step walk, with 0x17 on the character at i and 0x4f on the one before
        // it.
        int i = length - 1;
        while (i >= 0) {
            final char last = s.charAt(i);
            final int prev = i - 1;
            chars[i] = (char) (last ^ 0x17);
            if (prev < 0) {
                break;
            }
            i = prev - 1;
            chars[prev] = (char) (s.charAt(prev) ^ 0x4f);
        }
        return new String(chars);
    }
}
