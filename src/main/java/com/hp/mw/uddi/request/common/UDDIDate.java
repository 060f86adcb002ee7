package com.hp.mw.uddi.request.common;

/////////////////////////////////////////////////////////////////////////
// UDDIDate
//
// This class checks the format of UDDI date strings
// (YYYY-MM-DDThh:mm:ss[.ms][Z|+hh:mm|-hh:mm]).
/////////////////////////////////////////////////////////////////////////
public class UDDIDate {
    /**
     * Parts of the most recent setDate call are kept in static fields and overwritten by each
     * call.
     */
    public static final String TAG = "UDDIDate";

    private static final int YEAR_LENGTH = 4;
    private static final int MONTH_LENGTH = 2;
    private static final int DAY_LENGTH = 2;
    private static final int HOUR_LENGTH = 2;
    private static final int MINUTE_LENGTH = 2;
    private static final int SECOND_LENGTH = 2;
    private static final int MSECOND_LENGTH = 2;

    private static String year = null;
    private static String month = null;
    private static String day = null;
    private static String hour = null;
    private static String minute = null;
    private static String second = null;
    private static String msecond = null;
    private static String hourDiff = null;
    private static String minuteDiff = null;

    /**
     1 the date format is valid.
     -1 error in the year part
     -2 error in the month part
     -3 error in the day part
     -4 error in the hour part
     -5 error in the minutes part
     -6 error in the seconds part
     -7 error in the miliseconds part
     -8 error in the time difference (hour or minute)
     */
    public static synchronized int setDate(String s) {
        // Only minimum field lengths are checked, not digits or ranges, and longer fields pass.
        // For example, "2002-01-15T10:30:45Z" returns 1, and "2002-1-15T10:30:45Z" returns -2. s
        // must not be null.
        boolean milisecondsSpecified = false;
        boolean timeDiffSpecified = false;
        String temp = s;

        int i = 0;
        i = temp.indexOf('-');
        if (i == -1) {
            return -1;
        }
        else {
            year = temp.substring(0, i);
            if (year.length() < YEAR_LENGTH) {
                return -1;
            }
        }
        temp = temp.substring(i + 1);
        i = temp.indexOf('-');
        if (i == -1) {
            return -2;
        }
        else {
            month = temp.substring(0, i);
            if (month.length() < MONTH_LENGTH) {
                return -2;
            }
        }
        temp = temp.substring(i + 1);
        i = temp.indexOf('T');
        if (i == -1) {
            return -3;
        }
        else {
            day = temp.substring(0, i);
            if (day.length() < DAY_LENGTH) {
                return -3;
            }
        }
        temp = temp.substring(i + 1);
        i = temp.indexOf(':');
        if (i == -1) {
            return -4;
        }
        else {
            hour = temp.substring(0, i);
            if (hour.length() < HOUR_LENGTH) {
                return -4;
            }
        }
        temp = temp.substring(i + 1);
        i = temp.indexOf(':');
        if (i == -1) {
            return -5;
        }
        else {
            minute = temp.substring(0, i);
            if (minute.length() < MINUTE_LENGTH) {
                return -5;
            }
        }
        temp = temp.substring(i + 1);
        i = temp.indexOf('.');
        // The seconds end at '.', 'Z', '-' or '+'. '.' is looked for first, so fractional seconds
        // take priority.
        if (i != -1) {
            milisecondsSpecified = true;
        }
        else {
            // With 'Z' no offset is parsed, and anything after the 'Z' is not checked.
            i = temp.indexOf('Z');
            if (i == -1) {
                timeDiffSpecified = true;
                i = temp.indexOf('-');
                if (i == -1) {
                    i = temp.indexOf('+');
                    if (i == -1) {
                        return -6;
                    }
                }
            }
        }
        second = temp.substring(0, i);
        if (second.length() < SECOND_LENGTH) {
            return -6;
        }
        if (milisecondsSpecified) {
            temp = temp.substring(i + 1);
            // The fraction ends at 'Z' or at the offset sign. For example, "...:45.12+05:30" gives
            // msecond "12".
            i = temp.indexOf('Z');
            if (i == -1) {
                timeDiffSpecified = true;
                i = temp.indexOf('-');
                if (i == -1) {
                    i = temp.indexOf('+');
                    if (i == -1) {
                        return -7;
                    }
                }
            }
            msecond = temp.substring(0, i);
            if (msecond.length() < MSECOND_LENGTH) {
                return -7;
            }
        }
        if (timeDiffSpecified) {
            // The offset is hh:mm, and each part needs at least 2 characters.
            temp = temp.substring(i + 1);
            i = temp.indexOf(':');
            if (i == -1) {
                return -8;
            }
            else {
                hourDiff = temp.substring(0, i);
                if (hourDiff.length() < HOUR_LENGTH) {
                    return -8;
                }
            }
            temp = temp.substring(i + 1);
            minuteDiff = temp;
            if (minuteDiff.length() < MINUTE_LENGTH) {
                return -8;
            }
        }
        return 1;
    }
    /**
     *  
     * If the date format is valid, returns 1.
     * else
     * -1 error validating year part
     * -2 error validating month part
     * -3 error validating day part
     * -4 error validating hour part
     * -5 error validating minutes part
     * -6 error validating seconds part
     * -7 error validating miliseconds part
     * -8 error validating timezone (hour or minute)
     */
    public static int validateDateFormat(String s) {
        // setDate's code is returned unchanged, whether it is 1 or negative.
        int result = UDDIDate.setDate(s);
        if (result != 1) {
            return result;
        }
        return result;
    }

    public String getTag() {
        return TAG;
    }
}
