/*
 * Converts between formatted date text and epoch time using the device's default locale and time
 * zone.
 */
package com.tellevan.netspeedtest.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Parses text with pattern; the time in seconds, 0 when it does not parse. */
    public static long parseToUnixTime(String pattern, String text) {
        try {
            // A fresh SimpleDateFormat per call avoids sharing that non-thread-safe class;
            // dividing by 1000 truncates, so 1999 ms gives 1.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatTime(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
