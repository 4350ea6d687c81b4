package com.xk.ddcx.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time in milliseconds as a date, e.g. "2016.03.01".
 */
public class TimeFormatter {

    public static String format(long millis) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(millis));
    }
}
