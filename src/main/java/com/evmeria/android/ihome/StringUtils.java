/*
 * Static text helpers: a half-hour time slot label, checks for blank text and "null", a
 * digits-only test, and dotted version comparison.
 */
package com.evmeria.android.ihome;

import java.util.Calendar;
import java.util.regex.Pattern;

public final class StringUtils {

    /**
     * Labels the current half hour in 24-hour time. For example, 14:10 gives "14:00~14:30" and
     * 14:45 gives "14:30~15:00". At 23:45 the label is "23:30~24:00", and hours below ten are not
     * padded.
     */
    public static String getTimeSlot() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // True when the minute is below 30.
        boolean isHourOver = calendar.get(Calendar.MINUTE) / 30 == 0;
        String timeSlot = hour + ":" + (isHourOver ? "00~" + hour + ":30" : "30~" + (++hour) + ":00");
        return timeSlot;
    }

    /**
     * A null string or one that is only whitespace counts as empty.
     */
    public static boolean isEmpty(String s) {
		if (s == null || "".equals(s.trim())) return true;
		else return false;
	}
    public static String nullToEmpty(String s) {
        // Also maps "null" in any letter case, with or without surrounding spaces, to "".
        if(s == null || isEmpty(s) || "null".equals(s.toLowerCase().trim())) {
            return "";
        }
        return s;
    }
    /**
	 *  判断字段是否为空或者null
	 */
	public static boolean isEmptyOrNull(String s) {
		if(s == null || "".equals(s.trim()) || "null".equals(s.toLowerCase().trim())) {
			return true;
		}
		
		return false;
	}
	
	 /**
     * 是否为数字
     */
    public static boolean isNumeric(String s) {
        // Blank input returns false before matching. Only the ASCII digits 0-9 pass, so a sign, a
        // decimal point or a space fails.
        if(isEmpty(s))
            return false;
        Pattern pattern = Pattern.compile("[0-9]*");
        boolean b = pattern.matcher(s).matches();
        return b;
    }

    /**
     * Compares dotted versions part by part, numeric parts by value, so "1.10" is newer than
     * "1.9"; a missing part counts as 0 and a non-numeric part compares as text.
     */
    public static int compareVersions(String a, String b) {
        // A null argument throws.
        String[] pa = a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                // Long.valueOf also accepts a leading sign. A part too large for a long falls back
                // to text comparison.
                c = Long.valueOf(x).compareTo(Long.valueOf(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0)
                return c;
        }
        // The result is the sign of the first differing part, as with compareTo, not just -1 or 1.
        // For example, "1.2" and "1.2.0" compare as 0.
        return 0;
    }
}
