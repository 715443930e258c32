/*
 * Converts loosely typed values (objects, text, calendars and dates) into primitives, text and
 * dates, and adds small helpers for rounding, elapsed seconds and a flat-plane distance. The outer
 * class's static methods are thin front ends. Numeric conversions go to NumberParser, which turns
 * null, "" and "null" into zero and throws on text it cannot parse; the overloads that take a
 * default catch those failures and return the default. Date text goes to DateFormatHelper or
 * DateOnlyHelper, which keep SimpleDateFormat instances in static fields and try them in a fixed
 * order. Their methods are synchronized, so those shared formatters serve one thread at a time.
 */
package com.weltaria.common.newstatistic.utils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * All members are static and the class holds no instance state; the only shared state is the
 * cached formatters in the nested helpers.
 */
public class ValueConverter {

    /**
     * Delegates with false as the default, so null, "" and the text "null" all yield false.
     */
    public static boolean toBoolean(Object value) {
        return toBoolean(value, false);
    }

    public static boolean toBoolean(Object value, boolean defaultValue) {
        try {
            // These equality checks compare against string literals, so they match only String
            // values; an empty StringBuilder, for example, goes on to parsing.
            if (value == null || "".equals(value)) {
                return defaultValue;
            }
            if ("null".equals(value)) {
                return defaultValue;
            }
            // Boolean.parseBoolean returns true only for text equal to "true" ignoring case, so
            // "yes" or "1" give false rather than the default. A Boolean object passes through
            // String.valueOf as "true" or "false".
            return Boolean.parseBoolean(String.valueOf(value));
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    /**
     * There is no default here: null, "" and "null" give 0, but text such as "abc" or "3.5" throws
     * NumberFormatException from Integer.parseInt.
     */
    public static int toInt(Object value) {
        return NumberParser.toInt(value);
    }

    /**
     * Follows the same rules as toInt(Object), except that any exception raised while converting
     * returns defaultValue. For example, "3.5" or text beyond int range gives the default, while
     * the Number 3.9 still yields 3 through intValue.
     */
    public static int toInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            if ("".equals(value)) {
                return defaultValue;
            }
            if ("null".equals(value)) {
                return defaultValue;
            }
            return NumberParser.toInt(value);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    /**
     * There is no default: null, "" and "null" give 0L, and unparsable text throws
     * NumberFormatException.
     */
    public static long toLong(Object value) {
        return NumberParser.toLong(value);
    }

    /**
     * Same rules as toLong(Object), but a failed parse returns defaultValue instead of throwing.
     */
    public static long toLong(Object value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            if ("".equals(value)) {
                return defaultValue;
            }
            if ("null".equals(value)) {
                return defaultValue;
            }
            return NumberParser.toLong(value);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public static float toFloat(Object value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            if ("".equals(value)) {
                return defaultValue;
            }
            if ("null".equals(value)) {
                return defaultValue;
            }
            // The value is parsed as a double and then narrowed, so magnitudes beyond float range
            // become infinity and precision drops to about seven significant digits.
            return (float) NumberParser.toDouble(value);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    /**
     * There is no default here, so unparsable text throws NumberFormatException.
     */
    public static float toFloat(Object value) {
        return (float) NumberParser.toDouble(value);
    }

    public static double toDouble(Object value, double defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            if ("".equals(value)) {
                return defaultValue;
            }
            if ("null".equals(value)) {
                return defaultValue;
            }
            return NumberParser.toDouble(value);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    /**
     * There is no default: null, "" and "null" give 0.0, and other unparsable text throws.
     */
    public static double toDouble(Object value) {
        return NumberParser.toDouble(value);
    }

    /**
     * A Date is rendered as yyyy-MM-dd HH:mm:ss through the shared formatter, and any other
     * non-String object uses toString. Null in gives null out.
     */
    public static String toText(Object object) {
        if (object == null) {
            return null;
        }
        if (object instanceof String) {
            return (String) object;
        }
        if (object instanceof Date) {
            return DateFormatHelper.formatDateTime((Date) object);
        }
        return object.toString();
    }

    /**
     * The default replaces only null; an empty string is returned unchanged.
     */
    public static String toText(Object object, String defaultValue) {
        if (object == null) {
            return defaultValue;
        }
        if (object instanceof String) {
            return (String) object;
        }
        if (object instanceof Date) {
            return DateFormatHelper.formatDateTime((Date) object);
        }
        return object.toString();
    }

    /**
     * Delegates to parseDateTime, which trims the text, tries each cached format in turn and
     * throws RuntimeException when none of them matches.
     */
    public static Date parseDate(String dateTimeText) {
        return DateFormatHelper.parseDateTime(dateTimeText);
    }

    public static Date parseCalendar(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Fields are written without zero padding: month 3, day 5 and hour 9 produce "-3-5 9:".
        // SimpleDateFormat's numeric fields accept fewer digits, so parseDateTime's first pattern
        // still reads them. Milliseconds are not carried over, so the result is cut to the whole
        // second.
        String dateTime = Integer.toString(year) + "-" + Integer.toString(month) + "-"
                + Integer.toString(day) + " " + Integer.toString(hour) + ":"
                + Integer.toString(minute) + ":" + Integer.toString(second);
        return DateFormatHelper.parseDateTime(dateTime);
    }

    public static String formatDate(Date date, String pattern) {
        // A new formatter is built on each call, so nothing is shared and no lock is needed; the
        // pattern uses SimpleDateFormat syntax.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Returns null when the text does not parse, when the pattern is invalid or when either
     * argument is null, because every exception is swallowed. parse reads from the start of the
     * text and may stop early, so any trailing text after a match is ignored.
     */
    public static Date parseDate(String dataText, String pattern) {
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            date = format.parse(dataText);
        } catch (Exception e) {
            // ignore
        }
        return date;
    }

    public static long secondsBetween(Date begin, Date end) {
        // Integer division truncates toward zero: 1999 ms gives 1 and -1500 ms gives -1. The
        // result is positive when end is after begin.
        return (end.getTime() - begin.getTime()) / 1000;
    }

    public static float roundFloat(float floatValue, int decimalPlaces) {
        // Float.toString gives the shortest decimal that maps back to the float, so 2.675f becomes
        // exactly 2.675 rather than its binary expansion. HALF_UP at two places then gives 2.68.
        BigDecimal bigDecimal = new BigDecimal(Float.toString(floatValue));
        bigDecimal = bigDecimal.setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    /**
     * round is a BigDecimal rounding-mode constant. BigDecimal.valueOf goes through
     * Double.toString for the same reason as in roundFloat. A negative decimalPlaces rounds to
     * tens, hundreds and so on.
     */
    public static double roundDouble(double doubleValue, int decimalPlaces, int round) {
        BigDecimal bigDecimal = BigDecimal.valueOf(doubleValue);
        bigDecimal = bigDecimal.setScale(decimalPlaces, round);
        return bigDecimal.doubleValue();
    }

    /**
     * Each point becomes x = longitude offset in radians × cos(latitude) × 6371229.0 and y =
     * latitude in radians × 6371229.0, and the result is the straight-line distance in that
     * constant's units. Example: (0,0) to (1,0) gives centre 0.5 and offsets -0.5 and 0.5, so x ≈
     * 111199 and y = 0.
     */
    public static double distanceBetween(double longitude1, double latitude1, double longitude2, double latitude2) {
        double x, y;
        double PI = 3.1415926535;
        // both points are projected onto a plane centred on their mean longitude
        double centerLongitude = (longitude1 + longitude2) / 2.0;
        double radianLatitude1 = latitude1 / 180.0 * PI;
        double deltaLongitude1 = longitude1 - centerLongitude;
        // An offset below -180 degrees is raised by 360 before conversion. The cosine of each
        // point's own latitude shrinks its x toward the poles.
        double x1 = (deltaLongitude1 < -180.0 ? deltaLongitude1 + 360.0 : deltaLongitude1) / 180.0 * PI * 6371229.0
                * Math.cos(radianLatitude1);
        double y1 = radianLatitude1 * 6371229.0;
        double radianLatitude2 = latitude2 / 180.0 * PI;
        double deltaLongitude2 = longitude2 - centerLongitude;
        x = (deltaLongitude2 < -180.0 ? deltaLongitude2 + 360.0 : deltaLongitude2) / 180.0 * PI * 6371229.0
                * Math.cos(radianLatitude2) - x1;
        // y grows linearly with latitude, so the north–south distance does not depend on
        // longitude.
        y = 6371229.0 * radianLatitude2 - y1;
        return Math.sqrt((x * x) + (y * y));
    }

    /**
     * Returns the current instant as yyyy-MM-dd HH:mm:ss.
     */
    public static String currentDateTime() {
        return DateFormatHelper.formatDateTime(new Date());
    }

    /**
     * Returns the current instant as yyyy-MM-dd.
     */
    public static String currentDate() {
        return DateFormatHelper.formatDate(new Date());
    }

    /**
     * Formats the current instant with formatDefault, which uses BLANK_FORMAT_D.
     */
    public static String currentTimestampText() {
        return DateFormatHelper.formatDefault(new Date());
    }

    /**
     * Conversions with no fallback: null, and for text also "" and "null", become zero, and
     * anything else that cannot be parsed throws NumberFormatException.
     */
    public static class NumberParser {
        public static double parseDouble(String doubleText) {
            // Only null maps to 0.0 here; "" reaches Double.parseDouble and throws, unlike
            // parseInt.
            if (doubleText == null) return 0.0d;
            return Double.parseDouble(doubleText);
        }

        public static String doubleToString(double doubleValue) {
            return Double.toString(doubleValue);
        }

        public static long parseLong(String longText) {
            // Only null maps to 0; "" and "null" throw.
            if (longText == null) return 0L;
            return Long.parseLong(longText);
        }

        public static String longToString(long longValue) {
            return Long.toString(longValue);
        }

        public static int parseInt(String intText) {
            if (intText == null) return 0;
            if ("".equals(intText)) return 0;
            if ("null".equals(intText)) return 0;
            return Integer.parseInt(intText);
        }

        public static String intToString(int intValue) {
            return Integer.toString(intValue);
        }

        /**
         * The literal checks match only Strings. A Number is narrowed with longValue, so 2.9 gives
         * 2. Any other object is converted with toString and parsed, so a StringBuilder holding
         * "42" gives 42.
         */
        public static long toLong(Object object) {
            if (object == null) {
                return 0L;
            }
            if ("".equals(object)) {
                return 0L;
            }
            if ("null".equals(object)) {
                return 0L;
            }
            if (object instanceof String) {
                return Long.parseLong((String) object);
            }
            if (object instanceof Number) {
                return ((Number) object).longValue();
            }
            return Long.parseLong(object.toString());
        }

        public static int toInt(Object object) {
            if (object == null) {
                return 0;
            }
            if ("".equals(object)) {
                return 0;
            }
            if ("null".equals(object)) {
                return 0;
            }
            if (object instanceof String) {
                return Integer.parseInt((String) object);
            }
            if (object instanceof Number) {
                // intValue keeps only the low 32 bits, so a Long beyond int range wraps silently,
                // while a String beyond range throws.
                return ((Number) object).intValue();
            }
            return Integer.parseInt(object.toString());
        }

        /**
         * Follows the same order as toLong: literal checks for Strings, then doubleValue for
         * Numbers, then toString parsing for any other object.
         */
        public static double toDouble(Object object) {
            if (object == null) {
                return 0.0d;
            }
            if ("".equals(object)) {
                return 0.0d;
            }
            if ("null".equals(object)) {
                return 0.0d;
            }
            if (object instanceof String) {
                return Double.parseDouble((String) object);
            }
            if (object instanceof Number) {
                return ((Number) object).doubleValue();
            }
            return Double.parseDouble(object.toString());
        }
    }

    /**
     * The public methods are synchronized on this class because each SimpleDateFormat below is
     * shared through a static field and holds mutable state while it formats or parses.
     */
    public static class DateFormatHelper {
        private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
        private static final String SLASH_DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm:ss";
        private static final String CHINESE_DATE_TIME_PATTERN = "yyyy年MM月dd日 HH时mm分ss秒";

        private static final String BLANK_PATTERN_D = "";
        private static final String CHINESE_DATE_MINUTE_PATTERN = "yyyy年MM月dd日 HH:mm";
        private static final String DATE_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
        private static final String BLANK_PATTERN_G = "";

        private static final String DATE_PATTERN = "yyyy-MM-dd";// ISO8601
        private static final String BLANK_PATTERN_I = "";
        private static final String BLANK_PATTERN_J = "";
        private static final String BLANK_PATTERN_K = "";
        private static final String BLANK_PATTERN_L = "";
        private static final String BLANK_PATTERN_M = "";
        private static final String BLANK_PATTERN_N = "";
        private static final String BLANK_PATTERN_O = "";
        private static final String YEAR_MONTH_PATTERN = "yyyyMM";

        /**
         * Formatters are created once when the class loads and then reused. They are lenient by
         * default, so an out-of-range field such as month 13 rolls into the following year instead
         * of failing.
         */
        private static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat(DATE_TIME_PATTERN);
        private static final DateFormat SLASH_DATE_TIME_FORMAT = new SimpleDateFormat(SLASH_DATE_TIME_PATTERN);
        private static final DateFormat CHINESE_DATE_TIME_FORMAT = new SimpleDateFormat(CHINESE_DATE_TIME_PATTERN);

        private static final DateFormat BLANK_FORMAT_T = new SimpleDateFormat(BLANK_PATTERN_D);
        private static final DateFormat CHINESE_DATE_MINUTE_FORMAT = new SimpleDateFormat(CHINESE_DATE_MINUTE_PATTERN);
        private static final DateFormat DATE_MINUTE_FORMAT = new SimpleDateFormat(DATE_MINUTE_PATTERN);
        private static final DateFormat BLANK_FORMAT_W = new SimpleDateFormat(BLANK_PATTERN_G);
        private static final DateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);
        private static final DateFormat SLASH_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
        private static final DateFormat BLANK_FORMAT_Z = new SimpleDateFormat(BLANK_PATTERN_I);
        private static final DateFormat BLANK_FORMAT_A = new SimpleDateFormat(BLANK_PATTERN_J);
        private static final DateFormat BLANK_FORMAT_B = new SimpleDateFormat(BLANK_PATTERN_K);
        private static final DateFormat BLANK_FORMAT_C = new SimpleDateFormat(BLANK_PATTERN_L);
        private static final DateFormat BLANK_FORMAT_D = new SimpleDateFormat(BLANK_PATTERN_M);
        private static final DateFormat BLANK_FORMAT_E = new SimpleDateFormat(BLANK_PATTERN_N);
        private static final DateFormat YEAR_MONTH_FORMAT = new SimpleDateFormat(YEAR_MONTH_PATTERN);

        /**
         * Holds the cached formatters in the same order that parseDateTime tries them;
         * formatWithPattern scans it for reuse.
         */
        private static final DateFormat[] DATE_FORMATS = new DateFormat[]{
                DATE_TIME_FORMAT, SLASH_DATE_TIME_FORMAT, CHINESE_DATE_TIME_FORMAT, BLANK_FORMAT_T,
                CHINESE_DATE_MINUTE_FORMAT, DATE_MINUTE_FORMAT, BLANK_FORMAT_W, DATE_FORMAT, SLASH_DATE_FORMAT,
                BLANK_FORMAT_Z, BLANK_FORMAT_A, BLANK_FORMAT_B, BLANK_FORMAT_C, BLANK_FORMAT_D, BLANK_FORMAT_E, YEAR_MONTH_FORMAT};

        /**
         * 格式化日期为日期时间字符串
         *
         * @param date 日期
         * @return 日期时间字符串
         */
        public static synchronized String formatDateTime(Date date) {
            if (date == null) return null;
            return DATE_TIME_FORMAT.format(date);
        }

        /**
         * Reuses the cached instance whose pattern text equals pattern exactly, so "yyyy-MM-dd"
         * hits DATE_FORMAT; any other string builds a fresh formatter. A null date returns null.
         */
        public static synchronized String formatWithPattern(Date date, String pattern) {
            if (date == null) return null;
            for (int i = 0; i < DATE_FORMATS.length; i++) {
                String tempPattern = ((SimpleDateFormat) DATE_FORMATS[i]).toPattern();
                if (tempPattern.equals(pattern)) {
                    return DATE_FORMATS[i].format(date);
                }
            }
            return new SimpleDateFormat(pattern).format(date);
        }

        /**
         * 解析日期时间字符串为日期，依次尝试各格式
         *
         * @param dateTimeText 日期时间字符串，例如： "2008-01-01 12:00:00", "2008/01/01 12:00:00", "2008年01月01日 12时00分00秒",
         *                     "2008年01月01日 12:00", "2008-01-01 12:00", "2008-01-01", "2008/01/01", "200801"
         * @return 日期
         */
        public static synchronized Date parseDateTime(String dateTimeText) {
            if (dateTimeText == null) {
                return null;
            }
            // The text is trimmed before the checks, so "   " becomes empty and returns null.
            dateTimeText = dateTimeText.trim();
            if ("".equals(dateTimeText)) {
                return null;
            }
            if ("null".equals(dateTimeText)) {
                return null;
            }
            // Order matters because parse accepts a prefix, so a date-only pattern would accept
            // full date-time text and silently drop the time; longer patterns are therefore tried
            // first. Text in yyyy-MM-dd HH:mm form fails this first pattern where the seconds are
            // missing and moves on.
            try {
                return DATE_TIME_FORMAT.parse(dateTimeText);
            } catch (ParseException e2) {
            }
            try {
                return SLASH_DATE_TIME_FORMAT.parse(dateTimeText);
            } catch (ParseException e2) {
            }
            try {
                return CHINESE_DATE_TIME_FORMAT.parse(dateTimeText);
            } catch (ParseException e2) {
            }
            try {
                return BLANK_FORMAT_T.parse(dateTimeText);
            } catch (ParseException e2) {
            }
            try {
                return CHINESE_DATE_MINUTE_FORMAT.parse(dateTimeText);
            } catch (ParseException e2) {
            }
            try {
                return DATE_MINUTE_FORMAT.parse(dateTimeText);
            } catch (ParseException e2) {
            }
            try {
                return BLANK_FORMAT_W.parse(dateTimeText);
            } catch (ParseException e1) {
            }
            try {
                return DATE_FORMAT.parse(dateTimeText);
            } catch (ParseException e2) {
            }
            try {
                return SLASH_DATE_FORMAT.parse(dateTimeText);
            } catch (ParseException e2) {
            }
            try {
                return BLANK_FORMAT_Z.parse(dateTimeText);
            } catch (ParseException e2) {
            }
            try {
                return BLANK_FORMAT_A.parse(dateTimeText);
            } catch (ParseException e2) {
            }
            try {
                return BLANK_FORMAT_B.parse(dateTimeText);
            } catch (ParseException e2) {
            }
            try {
                return BLANK_FORMAT_C.parse(dateTimeText);
            } catch (ParseException e2) {
            }
            try {
                return BLANK_FORMAT_D.parse(dateTimeText);
            } catch (ParseException e2) {
            }
            try {
                return BLANK_FORMAT_E.parse(dateTimeText);
            } catch (ParseException e12) {
            }
            try {
                return YEAR_MONTH_FORMAT.parse(dateTimeText);
            } catch (ParseException e2) {
            }
            // Reached only when every attempt above has thrown ParseException.
            throw new RuntimeException(dateTimeText + " 日期格式错误，日期格式应如以下所示: “2008-01-01 12:00:00”，“2008年01月01日 12时00分00秒”，“2008-01-01”，“20080101 12:00”等。");
        }

        /**
         * Null in gives null out; otherwise the output is yyyy-MM-dd.
         */
        public static synchronized String formatDate(Date date) {
            if (date == null) return null;
            return DATE_FORMAT.format(date);
        }

        public static synchronized String formatDefault(Date date) {
            if (date == null) return null;
            return BLANK_FORMAT_D.format(date);
        }
    }

    /**
     * Keeps its own cached formatters and locks on its own class, so it never waits on
     * DateFormatHelper.
     */
    public static class DateOnlyHelper {
        private static final String DATE_PATTERN = "yyyy-MM-dd";
        private static final String BLANK_PATTERN_B = "";
        private static final String BLANK_PATTERN_C = "";
        private static final String BLANK_PATTERN_D = "";
        private static final String YEAR_MONTH_PATTERN = "yyyyMM";
        private static final String SLASH_DATE_PATTERN = "yyyy/MM/dd";

        private static final DateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);
        private static final DateFormat BLANK_FORMAT_H = new SimpleDateFormat(BLANK_PATTERN_B);
        private static final DateFormat BLANK_FORMAT_I = new SimpleDateFormat(BLANK_PATTERN_C);
        private static final DateFormat BLANK_FORMAT_J = new SimpleDateFormat(BLANK_PATTERN_D);
        private static final DateFormat YEAR_MONTH_FORMAT = new SimpleDateFormat(YEAR_MONTH_PATTERN);
        private static final DateFormat SLASH_DATE_FORMAT = new SimpleDateFormat(SLASH_DATE_PATTERN);

        public static synchronized Date parseDate(String dateOnlyText) {
            if (dateOnlyText == null) {
                return null;
            }
            // Unlike DateFormatHelper.parseDateTime, this method does no trimming.
            if ("".equals(dateOnlyText)) {
                return null;
            }
            if ("null".equals(dateOnlyText)) {
                return null;
            }
            // yyyy-MM-dd is tried first and yyyyMM is tried before yyyy/MM/dd; the first formatter
            // that parses without ParseException wins.
            try {
                java.util.Date date = DATE_FORMAT.parse(dateOnlyText);
                // Wraps the parsed instant in a new Date with the same milliseconds.
                return new Date(date.getTime());
            } catch (ParseException e1) {
            }
            try {
                java.util.Date date = BLANK_FORMAT_H.parse(dateOnlyText);
                return new Date(date.getTime());
            } catch (ParseException e2) {
            }
            try {
                java.util.Date date = BLANK_FORMAT_I.parse(dateOnlyText);
                return new Date(date.getTime());
            } catch (ParseException e3) {
            }
            try {
                java.util.Date date = BLANK_FORMAT_J.parse(dateOnlyText);
                return new Date(date.getTime());
            } catch (ParseException e4) {
            }
            try {
                java.util.Date date = YEAR_MONTH_FORMAT.parse(dateOnlyText);
                return new Date(date.getTime());
            } catch (ParseException e5) {
            }
            try {
                java.util.Date date = SLASH_DATE_FORMAT.parse(dateOnlyText);
                return new Date(date.getTime());
            } catch (ParseException e6) {
            }
            // Reached only when every attempt above has thrown ParseException.
            throw new RuntimeException(dateOnlyText + " 日期格式错误：日期格式应为“'yyyy-MM-dd”、“yyyy年MM月dd日”、“yyyy年MM月或“yyyyMMdd，例如“2008-01-01”，“2008年01月01日”，“2008年01月”，“20080101”");
        }

        /**
         * Unlike DateFormatHelper.formatDate, there is no null check here; the output is
         * yyyy-MM-dd.
         */
        public static synchronized String formatDate(Date date) {
            return DATE_FORMAT.format(date);
        }
    }
}
