/*
 * Formats the current time and dates for display: clock parts split into time and AM/PM marker,
 * weekday and month text with numeric tokens removed, weekday plus time for a timestamp, and
 * elapsed durations as HH:MM:SS. Each call reads the 12/24-hour setting and the default locale
 * again.
 */
package com.telmera.wiline.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.telmera.util.LocaleTextHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间相关方法
 */
public class TimeUtils {

    /**
     * Returns exactly two entries: index 0 is the time and index 1 is the marker, which is empty
     * in 24-hour mode.
     */
    public static List<String> getClockParts(Context context) {
        final Calendar date = Calendar.getInstance();
        date.setTimeInMillis(System.currentTimeMillis());

        String time;
        String markerString;
        if (DateFormat.is24HourFormat(context)) {
            time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date.getTime());
            markerString = "";
        } else {
            time = new SimpleDateFormat("hh:mm", Locale.getDefault()).format(date.getTime());
            markerString = getAmPmMarker(context);
        }
        List<String> clocks = new ArrayList<>();
        clocks.add(time);
        clocks.add(markerString);
        return clocks;
    }

    public static String getFormattedDate(Context context) {
        StringBuilder dateString = new StringBuilder();

        // C800 models add FORMAT_ABBREV_WEEKDAY, so the weekday is also shortened.
        int flag = (SystemUtils.isC800Model()) ?
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY :
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH;

        String dateText = DateUtils.formatDateTime(context, new Date().getTime(), flag);

        // Any space-separated token containing a digit is dropped. Commas and periods are removed
        // from the rest, and each kept token gets a leading space. For example, "Tue, Mar 5,"
        // becomes " Tue Mar".
        String[] parts = dateText.split(" ");
        for (String part : parts) {
            if (part == null || part.matches(".*[0-9]+.*")) {
                continue;
            }
            dateString.append(" ").append(LocaleTextHelper.normalize(part).replace(",", "").replace(".", ""));
        }
        return dateString.toString();
    }

    /**
     * Returns null in 24-hour mode, but getClockParts only calls it in 12-hour mode.
     */
    private static String getAmPmMarker(Context context) {
        String markerString = null;

        if (!DateFormat.is24HourFormat(context)) {
            Calendar date = Calendar.getInstance();
            if (date.get(Calendar.AM_PM) == Calendar.AM) {
                markerString = "AM";
            } else {
                markerString = "PM";
            }
        }

        return markerString;
    }

    public static String formatWeekTime(Context context, long time) {
        // "aa" puts the locale's AM/PM marker directly after the minutes, with no space.
        String pattern = DateFormat.is24HourFormat(context) ? "EEE HH:mm" : "EEE hh:mmaa";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());

        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);
        return format.format(date.getTime());
    }

    @SuppressLint("DefaultLocale")
    public static String formatDuration(long duration) {
        // Example: 3,725,000 ms gives second 3725%60 = 5, minute 62%60 = 2 and hour 1, so
        // "01:02:05". Hours do not wrap at 24, so 90,000,000 ms gives "25:00:00".
        int second = (int) ((duration / 1000) % 60);
        int minute = (int) ((duration / (1000 * 60)) % 60);
        int hour = (int) (duration / (1000 * 60 * 60));
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

}
