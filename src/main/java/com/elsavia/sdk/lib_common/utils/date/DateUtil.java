/*
 * Static helpers that turn epoch-millisecond timestamps into date strings, parse date strings back
 * into timestamps, and render durations as clock text or Chinese unit text, using Calendar and
 * SimpleDateFormat in the device's default time zone. No state is shared between calls: every
 * method builds its own formatter or Calendar. showDate chains the others: it tries isToday, then
 * isSameWeek, and then one of the show* formatters, and those parse through dateToStamp1 and print
 * through getDateFormat. The traditional and title patterns come from
 * StringUtils.getStringByIdStr, which is given an id string and one of the Chinese pattern
 * constants. Failures are signalled per method, by -1, 0, "", null, the unchanged input or a
 * thrown exception.
 */
package com.elsavia.sdk.lib_common.utils.date;

import android.text.TextUtils;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;
import com.elsavia.utils.common.StringUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * @description 时间格式化
 */

public class DateUtil {
    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000; the L suffix makes the product a long.
     */
    public static final long ONE_DAY_MS = 24 * 60 * 60 * 1000L;

    /**
     * 48 × 3600 × 1000 = 172,800,000, which still fits in an int.
     */
    private static final int FORTY_EIGHT = 48 * 60 * 60 * 1000;

    public static final String FORMAT_TRADITION = "yyyy年MM月dd日 HH:mm:ss";
    /**
     * Id string passed as the first argument of StringUtils.getStringByIdStr, paired with
     * FORMAT_TRADITION as the second.
     */
    public static final String FORMAT_TRADITION_ID_STR = "sdk_format_traditions";

    public static final String FORMAT_DATE_TITLE = "yyyy年MM月dd日HH:mm";

    /**
     * Id string passed to StringUtils.getStringByIdStr together with FORMAT_DATE_TITLE.
     */
    public static final String FORMAT_DATE_TITLE_ID_STR = "sdk_format_date_title";


    private static final String TAG = DateUtil.class.getSimpleName();

    public static String getTime() {
        // No Locale is given, so the default locale and time zone apply.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(curDate);
    }


    /**
     * 转换时间 2018年04月16日17:52
     *
     * @param SSS
     * @return
     */
    public static String getDateTitle(long SSS) {
        Date date = new Date(SSS);
        // The pattern comes from StringUtils.getStringByIdStr, given the title id string and
        // FORMAT_DATE_TITLE.
        SimpleDateFormat formatYear = new SimpleDateFormat(StringUtils.getStringByIdStr(FORMAT_DATE_TITLE_ID_STR, FORMAT_DATE_TITLE), Locale.getDefault());
        String dateTime = formatYear.format(date);
        return dateTime;
    }

    /**
     * 设置时间格式
     *
     * @param SSS
     * @return
     */
    public static String getFormatTime(long SSS, String FORMAT_TRADITION) {
        Date date = new Date(SSS);
        // The parameter FORMAT_TRADITION hides the class constant of the same name, so the pattern
        // the caller passes in is the one used.
        SimpleDateFormat formatYear = new SimpleDateFormat(FORMAT_TRADITION, Locale.getDefault());
        String dateTime = formatYear.format(date);
        return dateTime;
    }

    /**
     * 转化时间 2018年04月16日 18:58:08
     *
     * @param format
     * @return
     */
    public static String getDate(long format) {
        Date date = new Date(format);
        SimpleDateFormat formatYear = new SimpleDateFormat(StringUtils.getStringByIdStr(FORMAT_TRADITION_ID_STR, FORMAT_TRADITION), Locale.getDefault());
        String dateTime = formatYear.format(date);
        return dateTime;
    }


    /**
     * 根据style格式，返回指定格式
     *
     * @param SSS
     * @return
     */
    public static String getDataString(long SSS, String style) {
        // An empty style returns null instead of throwing from the SimpleDateFormat constructor.
        if (StringUtil.isEmpty(style)) {
            return null;
        }
        Date date = new Date(SSS);
        SimpleDateFormat formatYear = new SimpleDateFormat(style, Locale.getDefault());
        return formatYear.format(date);
    }

    /**
     * 根据style格式，按 Locale.US 返回指定格式
     *
     * @param SSS
     * @return
     */
    public static String getDataStringForHead(long SSS, String style) {
        if (StringUtil.isEmpty(style)) {
            return null;
        }
        Date date = new Date(SSS);
        // Locale.US keeps day and month names in English whatever the device locale is.
        SimpleDateFormat formatYear = new SimpleDateFormat(style, Locale.US);
        return formatYear.format(date);
    }

    /**
     * Rolls the timestamp back to 00:00:00.000 on the first day of the same month in the local
     * time zone and returns that instant, logging it through getDate first.
     */
    public static long getDateForMonth(long SSS) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(SSS));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        DebugLog.e("日期", "" + getDate(calendar.getTimeInMillis()));
        return calendar.getTimeInMillis();
    }


    /**
     * 获取文件名的前缀，即获取创建时间
     * 例如：文件名为：20170606_094511_U.wav
     * 返回 20170606_094511_
     *
     * @param utc 当前创建的时间戳
     * @return
     */
    public static String getFilePrefix(long utc) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_", Locale.getDefault());
        Date curDate = new Date(utc);
        return simpleDateFormat.format(curDate);
    }


    /**
     * 通知栏通知时间显示
     * 例如：09:45
     *
     * @return
     */
    public static String getNotificationWhen(long utc) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date curDate = new Date(utc);
        return simpleDateFormat.format(curDate);
    }

    /**
     * 把以毫秒为单位的时间转换为 天 小时 分 秒
     *
     * @param maxdays  2代表把天换算为小时，3代表把天和小时换算为分钟，其他值按天显示
     * @param endvalue 显示到的最小单位（1代表小时，2代表分钟，3代表秒）
     */
    public static String formatDuration(long ms, int maxdays, int endvalue) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // Mixing Long and Integer keeps this arithmetic in long, so large ms values do not
        // overflow.
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute
                * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        // Folding days into hours, or days and hours into minutes, has to happen before the
        // appends so that the larger units print as zero and are skipped.
        if (maxdays == 2) {
            hour += day * 24;
            day = 0L;
        }
        if (maxdays == 3) {
            minute += day * 24 * 60 + hour * 60;
            day = 0L;
            hour = 0L;
        }
        // A unit is printed only when it is non-zero, so anything under one second yields an empty
        // string.
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0 && endvalue >= 1) {
            sb.append(hour + "小时");
        }
        if (minute > 0 && endvalue >= 2) {
            sb.append(minute + "分钟");
        }
        if (second > 0 && endvalue >= 3) {
            sb.append(second + "秒");
        }
        return sb.toString();
    }

    /**
     * Integer division drops milliseconds. For 3,661,000 ms this gives 3661 s, then 61 min 1 s,
     * then 1 h 1 min 1 s, so the result is "1小时1分1秒". 3,601,000 ms gives "1小时1秒", 120,000 ms gives
     * "2分钟", and anything under 1000 ms gives "0秒".
     */
    public static String formatDuration(int sss) {
        int day = 0;
        int hour = 0;
        int minute = 0;
        int second = 0;
        second = sss / 1000;
        if (second > 59) {
            minute = second / 60;
            second = second % 60;

            if (minute > 59) {
                hour = minute / 60;
                minute = minute % 60;

                // Zero minutes or zero seconds are left out of the hour forms; note that the unit
                // word changes between "分" and "分钟" depending on whether seconds follow.
                if (minute == 0 && second == 0) {
                    return String.format("%d小时", hour);
                } else if (minute == 0) {
                    return String.format("%d小时%d秒", hour, second);
                } else {
                    if (second == 0) {
                        return String.format("%d小时%d分钟", hour, minute);
                    }
                    return String.format("%d小时%d分%d秒", hour, minute, second);
                }
            } else if (second != 0) {
                return String.format("%d分%d秒", minute, second);
            }
            return String.format("%d分钟", minute);
        }
        return String.format("%d秒", second);
    }


    /**
     * 判断当前日期是否已到达 updateDate（格式为 yyyy-MM-dd）
     */
    public static boolean wheelTime(String updateDate) {
        boolean flag = false;
        // 年份拆分
        String[] time = updateDate.split("-");
        Calendar calendar = Calendar.getInstance();
        Date curDate = new Date(System.currentTimeMillis());
        calendar.setTime(curDate);
        // Date.getYear counts from 1900, so adding 1900 gives the calendar year; MONTH is
        // zero-based, so 1 is added to it.
        Integer year = calendar.getTime().getYear() + 1900;
        Integer month = calendar.get(Calendar.MONTH) + 1;
        Integer day = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            if (year > Integer.parseInt(time[0])) {
                flag = true;
            }
        } catch (Exception e) {
            return true;
        }
        // When the years are equal the decision falls to the month, and then to the day when the
        // months also match. A later year sets the flag at the first check, and an earlier year
        // clears it at the last.
        if (year == Integer.parseInt(time[0])) {
            if (month < Integer.parseInt(time[1])) {
                flag = false;
            } else if (month == Integer.parseInt(time[1])) {
                if (day >= Integer.parseInt(time[2])) {
                    flag = true;
                } else if (day < Integer.parseInt(time[2])) {
                    flag = false;
                }
            }

            if (month > Integer.parseInt(time[1])) {
                flag = true;
            }
        }
        if (year < Integer.parseInt(time[0])) {
            flag = false;
        }
        return flag;
    }


    /**
     * 格式化录音标题时间长度
     *
     * @param ms
     * @return
     */
    public static String formatTitleDuration(int ms) {
        // Truncates to whole seconds, then splits into hours, minutes and seconds, padding each to
        // two digits. For example, 3,725,000 ms gives 3725 s and prints "01:02:05". Hours are not
        // wrapped at 24.
        ms = ms / 1000;
        int hh = ms / 3600;
        int mi = (ms - hh * 3600) / 60;
        int ss = (ms - hh * 3600 - mi * 60);
        String str = String.format(Locale.getDefault(), "%02d" + ":" + "%02d" + ":" + "%02d", hh, mi, ss);
        return str;
    }

    /**
     * 获取时间
     *
     * @return
     */
    public static long getLongTime() {

        Date dt = new Date();
        Long time = dt.getTime();
        return time;
    }

    /**
     * 获取时间
     *
     * @return
     */
    public static long getTime(String dateString) {
        // The pattern comes from StringUtils.getStringByIdStr with FORMAT_TRADITION. No Locale is
        // given, so parsing uses the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringUtils.getStringByIdStr(FORMAT_TRADITION_ID_STR, FORMAT_TRADITION));
        Date date;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            DebugLog.e("DateUtil: ", e.getMessage());
            e.printStackTrace();
            // Callers detect a parse failure by the -1 return value.
            return -1;
        }
        return date.getTime();
    }

    /**
     * Maps the local hour to a period word: 0–5 gives 凌晨, 6–11 gives 上午, 12 gives 中午, 13–17 gives
     * 下午 and 18–23 gives 晚上.
     */
    private static String getDateParton(Date dt) {

        String ampm = "";
        int currHour = dt.getHours();
        if (currHour >= 0 && currHour < 6) {
            ampm = "凌晨";
        } else if (currHour >= 6 && currHour < 12) {
            ampm = "上午";
        } else if (currHour >= 12 && currHour < 13) {
            ampm = "中午";
        } else if (currHour >= 13 && currHour < 18) {
            ampm = "下午";
        } else if (currHour >= 18 && currHour < 24) {
            ampm = "晚上";
        }
        return ampm;
    }


    /**
     * 比较本次的时间和上次的时间的时间差是否超过48小时
     *
     * @param last    上一次通知的时间
     * @param current 本次通知的时间
     * @return boolean
     */
    public static boolean moreThanFortyeight(long last, long current) {
        // The comparison is strict, so a gap of exactly 172,800,000 ms returns false, and a
        // current time earlier than last returns false too.
        return (current - last) > FORTY_EIGHT;
    }

    /**
     * 时分秒 不显示毫秒，为0时不带负号
     *
     * @return
     */
    public static String ms2HourMinSec(long timeMs) {
        boolean minus = timeMs < 0;
        timeMs = Math.abs(timeMs);
        long thour = timeMs / (1000 * 60 * 60);
        long tminute = timeMs % (1000 * 60 * 60) / (1000 * 60);
        long tsecond = (timeMs % (1000 * 60)) / 1000;

        String hour = "";
        String minute = "";
        String second = "";

        if (thour < 10) {
            hour = "0" + thour;
        } else {
            hour = thour + "";
        }
        if (tminute < 10) {
            minute = "0" + tminute;
        } else {
            minute = tminute + "";
        }
        if (tsecond < 10) {
            second = "0" + tsecond;
        } else {
            second = tsecond + "";
        }
        // A negative value under one second rounds to all zeros, and this branch returns
        // "00:00:00" without the minus sign.
        if ("00".equalsIgnoreCase(hour) && "00".equalsIgnoreCase(minute) && "00".equalsIgnoreCase(second)) {
            return "00:00:00";
        }
        String value = hour + ":" + minute + ":" + second;
        return minus ? "-" + value : value;
    }


    /**
     * Same field split and padding as ms2HourMinSec, but any negative input returns "00:00:00".
     */
    public static String ms2HourMinSecNoMinus(long timeMs) {
        boolean minus = timeMs < 0;
        timeMs = Math.abs(timeMs);
        long thour = timeMs / (1000 * 60 * 60);
        long tminute = timeMs % (1000 * 60 * 60) / (1000 * 60);
        long tsecond = (timeMs % (1000 * 60)) / 1000;

        String hour = "";
        String minute = "";
        String second = "";

        if (thour < 10) {
            hour = "0" + thour;
        } else {
            hour = thour + "";
        }
        if (tminute < 10) {
            minute = "0" + tminute;
        } else {
            minute = tminute + "";
        }
        if (tsecond < 10) {
            second = "0" + tsecond;
        } else {
            second = tsecond + "";
        }

        if ("00".equalsIgnoreCase(hour) && "00".equalsIgnoreCase(minute) && "00".equalsIgnoreCase(second)) {
            return "00:00:00";
        }
        String value = hour + ":" + minute + ":" + second;
        return minus ? "00:00:00" : value;
    }

    /**
     * 时分秒 不显示毫秒
     *
     * @return
     */
    public static String ms2HourMinSecExactly(long timeMs) {
        boolean minus = timeMs < 0;
        timeMs = Math.abs(timeMs);
        long thour = timeMs / (1000 * 60 * 60);
        long tminute = timeMs % (1000 * 60 * 60) / (1000 * 60);
        long tsecond = (timeMs % (1000 * 60)) / 1000;

        String hour = "";
        String minute = "";
        String second = "";

        if (thour < 10) {
            hour = "0" + thour;
        } else {
            hour = thour + "";
        }
        if (tminute < 10) {
            minute = "0" + tminute;
        } else {
            minute = tminute + "";
        }
        if (tsecond < 10) {
            second = "0" + tsecond;
        } else {
            second = tsecond + "";
        }
        String value = hour + ":" + minute + ":" + second;
        return minus ? "-" + value : value;
    }


    /**
     * 显示的最大位数不定
     *
     * @return
     */
    public static String ms2HourMinSecMatchAutomatic(long timeMs) {
        timeMs = Math.abs(timeMs);

        int thour = (int) (timeMs / (1000 * 60 * 60));
        int tminute = (int) (timeMs % (1000 * 60 * 60) / (1000 * 60));
        int tsecond = (int) ((timeMs % (1000 * 60)) / 1000);

        StringBuilder sb = new StringBuilder();

        if (thour >= 10) {
            sb.append(thour + ":");
        } else if (thour > 0) {
            sb.append("0" + thour + ":");
        }
        if (tminute < 10) {
            sb.append("0" + tminute);
        } else {
            sb.append(tminute);
        }
        sb.append(":");

        if (tsecond < 10) {
            sb.append("0" + tsecond);
        } else {
            sb.append(tsecond);
        }

        return sb.toString();
    }

    /**
     * Builds the same text as ms2HourMinSecMatchAutomatic, then adds the leftover milliseconds as
     * two decimal places. For example, 65,432 gives a remainder of 0.432, which formats as ".43",
     * so the result is "01:05.43".
     */
    public static String ms2HourMinSecMilliPercent(long timeMs) {
        timeMs = Math.abs(timeMs);

        int thour = (int) (timeMs / (1000 * 60 * 60));
        int tminute = (int) (timeMs % (1000 * 60 * 60) / (1000 * 60));
        int tsecond = (int) ((timeMs % (1000 * 60)) / 1000);

        StringBuilder sb = new StringBuilder();

        if (thour >= 10) {
            sb.append(thour + ":");
        } else if (thour > 0) {
            sb.append("0" + thour + ":");
        }
        if (tminute < 10) {
            sb.append("0" + tminute);
        } else {
            sb.append(tminute);
        }
        sb.append(":");

        if (tsecond < 10) {
            sb.append("0" + tsecond);
        } else {
            sb.append(tsecond);
        }

        double d = (double) (timeMs % 1000) / 1000;
        // Locale.US fixes the separator to '.', which the lastIndexOf below relies on to cut off
        // everything before the fraction.
        DecimalFormat format = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        String result = format.format(d);
        result = result.substring(result.lastIndexOf("."));
        sb.append(result);

        return sb.toString();
    }


    public static String ms2HourMinSecExactly(String timeMs) {
        // Empty input returns "00:00:00". Non-numeric text makes Long.parseLong throw
        // NumberFormatException.
        if (StringUtil.isEmpty(timeMs)) {
            return "00:00:00";
        }
        return ms2HourMinSecExactly(Long.parseLong(timeMs));
    }

    /**
     * Returns -1 for null or empty text, for a null formatter, and when parsing fails, so -1 is
     * the failure value.
     */
    public static long getDateLine(String date, SimpleDateFormat formatter) {
        if (null == date || StringUtil.isEmpty(date) || formatter == null) {
            return -1;
        }
        Date d = null;
        try {
            d = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d != null ? d.getTime() : -1;

    }

    /**
     * 日期转换成时间戳，精确到毫秒
     *
     * @param s
     * @return
     * @throws ParseException
     */
    public static String dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        String res = String.valueOf(ts);
        return res;
    }

    /**
     * 日期转换成时间戳，精确到毫秒
     *
     * @param s
     * @return
     * @throws ParseException
     */
    public static long dateToStamp1(String s) throws ParseException {
        // Same pattern source as getDate, so this parses the strings that getDate produces.
        // showHourMinute, showMonthDay, showYear and changeDateFormat all parse through here.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringUtils.getStringByIdStr(FORMAT_TRADITION_ID_STR, FORMAT_TRADITION), Locale.getDefault());
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }

    public static long getDateLine(String date) {
        // The day and month names in this pattern are matched against the default locale, so the
        // input must use that locale's names.
        SimpleDateFormat formatter = new SimpleDateFormat("EEE dd MMM yyyy HH:mm:ss");
        return getDateLine(date, formatter);
    }

    /**
     * Locale.ENGLISH lets English day and month names parse on any device. The z field reads the
     * zone, so the returned Date is an absolute instant.
     */
    public static Date getCST(String GMTStrings) throws ParseException {
        //"Thu, 3 Sep 2015 16:20:00 GMT"

        DateFormat df = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);

        return df.parse(GMTStrings);
    }

    /**
     * 将毫秒数格式化成00:00格式
     *
     * @param timeMs
     * @return
     */
    public static String getDatePoint2(int timeMs) {

        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public static String getDatePoint(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        return formatter.format(new Date(time));
    }

    public static String getDatePoint02(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        return formatter.format(new Date(time));
    }

    public static String getDatePoint03(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        return formatter.format(new Date(time));
    }


    /**
     * Returns the local hour of a "yyyy-MM-dd HH:mm:ss" string, or -1 when parsing fails.
     */
    public static int getH(String strdate) {

        int hour = -1;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = dateFormat.parse(strdate);
            hour = date.getHours();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hour;
    }

    /**
     * Returns the hour of the timestamp in the default time zone.
     */
    public static int getHour(long strdate) {

        int hour = -1;
        Date date = null;
        try {
            date = new Date(strdate);
            hour = date.getHours();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hour;
    }

    public static String getDateFormat(Long ms) {
        return getDateFormat(ms, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * SimpleDateFormat.format accepts the Long as epoch milliseconds. A null ms or an invalid
     * pattern throws inside the try and yields "".
     */
    public static String getDateFormat(Long ms, String fs) {
        String d = "";
        try {
            SimpleDateFormat fm = new SimpleDateFormat(fs, Locale.getDefault());
            d = fm.format(ms);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
        }
        return d;
    }

    public static String getDateFomat2(Long ms) {
        return getDateFormat(ms, "yyyy.MM.dd HH:mm:ss");
    }

    public static String getDateFomat3(Long ms) {
        return getDateFormat(ms, "yyyy.MM.dd");
    }

    /**
     * Rounds half-up to two decimal places through BigDecimal, then formats the result back to
     * text.
     */
    public static String get2Scale(float ft) {
        BigDecimal bd = new BigDecimal(ft);
        // new BigDecimal(float) uses the exact binary value, so
        // 1.005f, stored just below 1.005, rounds to 1.00. 3.14159f gives "3.14", and 0.5f gives
        // "0.50".
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        ft = bd.floatValue();
        // "##0.00" always prints at least one integer digit and exactly two decimals.
        DecimalFormat fnum = new DecimalFormat("##0.00");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        // Forcing '.' keeps the output independent of locales that use a comma as the decimal
        // separator.
        dfs.setDecimalSeparator('.');
        fnum.setDecimalFormatSymbols(dfs);
        String dd = fnum.format(ft);
        return dd;
    }

    /**
     * Float.valueOf throws NumberFormatException on non-numeric text.
     */
    public static String get2Scale(String ft) {
        return get2Scale(Float.valueOf(ft));
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getYear() {
        Calendar date = Calendar.getInstance();
        String year = String.valueOf(date.get(Calendar.YEAR));
        return year;
    }

    public static String getYear(long date) {
        // The long is boxed to Long for getDateFormat. The result is the four-digit local year, or
        // "" on failure.
        String year = getDateFormat(date, "yyyy");
        return year;
    }


    /**
     * 判断当前是否是今天
     *
     * @param time 时间格式
     * @return true  false 是否是今天
     */
    public static boolean isToday(String time, String format) throws Exception {
        // If parsing fails the error is only logged, and date stays null. c1.setTime then throws,
        // and that exception reaches the caller through the throws clause; showDate catches it.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        Date date = null;
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            DebugLog.e(TAG, "解析日期错误", e);
        }
        // Compares year, month and day in the local calendar, so two times on the same local day
        // match even when they are hours apart.
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date);
        int year1 = c1.get(Calendar.YEAR);
        int month1 = c1.get(Calendar.MONTH) + 1;
        int day1 = c1.get(Calendar.DAY_OF_MONTH);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(new Date());
        int year2 = c2.get(Calendar.YEAR);
        int month2 = c2.get(Calendar.MONTH) + 1;
        int day2 = c2.get(Calendar.DAY_OF_MONTH);
        return (year1 == year2) && (month1 == month2) && (day1 == day2);
    }

    /**
     * 比较是否是本周
     *
     * @param sampleDateStr
     * @return
     */
    public static boolean isSameWeek(String sampleDateStr, String format) {
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(format, Locale.getDefault());
        Date date;
        try {
            date = dateFormat1.parse(sampleDateStr);
            Calendar calendar = Calendar.getInstance();
            // Weeks start on Monday, so a Sunday falls in the same week as the Monday before it. A
            // parse failure returns false.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.setTime(date);
            int sampleWeekNum = calendar.get(Calendar.WEEK_OF_YEAR);
            int sampleYear = calendar.get(Calendar.YEAR);

            calendar.setTime(new Date());
            int currentWeekNum = calendar.get(Calendar.WEEK_OF_YEAR);
            int currentYear = calendar.get(Calendar.YEAR);

            return (currentYear == sampleYear && sampleWeekNum == currentWeekNum);

        } catch (ParseException e) {
            DebugLog.e(TAG, e.getMessage());
        }
        return false;

    }


    public static boolean isOneDay(long oldTime) {
        return isOneDay(System.currentTimeMillis(), oldTime);
    }

    /**
     * 判断两个时间戳是不是同一天
     *
     * @param currentTime 当前时间戳
     * @param oldTime     过去的时间戳
     * @return boolean
     */
    public static boolean isOneDay(long currentTime, long oldTime) {
        // One Calendar is reused: the first timestamp's fields are read before setTimeInMillis
        // replaces it with the second.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int data1 = calendar.get(Calendar.DATE);

        calendar.setTimeInMillis(oldTime);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        int data2 = calendar.get(Calendar.DATE);

        return (year1 == year2) && (month1 == month2) && (data2 == data1);
    }

    /**
     * 根据不同的时间段展示和格式化时间显示
     * 今天显示格式：11:56
     * 如果是本周显示格式：星期一
     * 所有条件都不符合的时候：06/06
     */
    public static String showDate(String source) {
        try {
            boolean is = isToday(source, StringUtils.getStringByIdStr(FORMAT_TRADITION_ID_STR, FORMAT_TRADITION));
            if (is) {//获取当前的时间
                return showHourMinute(source);
            } else if (isSameWeek(source, StringUtils.getStringByIdStr(FORMAT_TRADITION_ID_STR, FORMAT_TRADITION))) {//获取当前的星期
                return showWeekDay(source, StringUtils.getStringByIdStr(FORMAT_TRADITION_ID_STR, FORMAT_TRADITION));
            } else {
                return showMonthDay(source);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
            return "";
        }

    }

    /**
     * Parses the traditional-format string through dateToStamp1 and reprints it in the new
     * pattern, returning "" on a parse failure. showMonthDay and showYear follow the same path.
     */
    public static String showHourMinute(String date) {
        String format = "HH:mm";
        try {
            long time = dateToStamp1(date);
            return getDateFormat(time, format);
        } catch (ParseException e) {
            DebugLog.e(TAG, e.getMessage());
            return "";
        }
    }

    private static String showWeekDay(String date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date d = dateFormat.parse(date);
            String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);

            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
            // array, which starts at 星期日.
            int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
            return weekdays[week_index];
        } catch (ParseException e) {
            DebugLog.e(TAG, e.getMessage());
        }
        return "";
    }

    public static String showMonthDay(String date) {
        String format = "MM/dd";
        try {
            long time = dateToStamp1(date);
            return getDateFormat(time, format);
        } catch (ParseException e) {
            DebugLog.e(TAG, e.getMessage());
            return "";
        }
    }

    public static String showYear(String date) {
        String format = "yyyy";
        try {
            long time = dateToStamp1(date);
            return getDateFormat(time, format);
        } catch (ParseException e) {
            DebugLog.e(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * 改变日期转换格式
     *
     * @param date
     * @return
     */
    public static String changeDateFormat(String date, String format) {
        try {
            long time = dateToStamp1(date);
            return getDateFormat(time, format);
        } catch (ParseException e) {
            DebugLog.e(TAG, e.getMessage());
        }
        return date;
    }


    public static void main(String[] args) {
        wavToPcm();
    }

    /**
     * Bubble sort in descending order: a larger right neighbour is swapped left. If a pass makes
     * no swap, change stays false and the next outer iteration breaks out early. count records the
     * comparisons made.
     */
    public static void sort() {
        int[] arr = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        int length = arr.length;
        boolean change = true;
        int count = 0;
        for (int i = 0; i < length - 1; i++) {
            if (change) {
                change = false;
            } else {
                break;
            }
            for (int j = 0; j < length - 1 - i; j++) {
                int tem = arr[j];
                if (tem < arr[j + 1]) {
                    arr[j] = arr[j + 1];
                    arr[j + 1] = tem;
                    change = true;
                }
                count++;
            }
        }
        System.out.println(count);
        System.out.println(Arrays.toString(arr));
    }

    /**
     * Skips the first 44 bytes of the input, then copies the rest to the output in 2 KB chunks
     * until read returns no more data. Any exception is printed and the method returns.
     */
    public static void wavToPcm() {
        try {
            FileInputStream inputStream = new FileInputStream("/Users/user/Desktop/recorder/code/痴笑-小巷酒馆.mp3");
            inputStream.skip(44);
            FileOutputStream outputStream = new FileOutputStream("/Users/user/Desktop/recorder/code/痴笑-小巷酒馆cut.mp3");
            byte[] buff = new byte[2 * 1024];
            int ret = 0;
            while ((ret = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, ret);
            }
            outputStream.close();
            outputStream.flush();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A partial second rounds up, so 1001 ms becomes 2 s and prints "00:00:02", while 3,725,500 ms
     * becomes 3726 s and prints "01:02:06". Every field is padded to two digits.
     */
    public static String ms2FormatTimeHourMinSecExactly(long timeMs) {
        int second = (int) (timeMs / 1000);
        if (timeMs % 1000 > 0) {
            second++;
        }

        StringBuilder stringBuilder = new StringBuilder();
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        int hs = second % 3600 % 60;

        if (hour <= 0) {
            stringBuilder.append("00");
        } else {
            if (hour < 10) {
                stringBuilder.append("0" + hour);
            } else {
                stringBuilder.append(hour);
            }
        }
        stringBuilder.append(":");

        if (minute <= 0) {
            stringBuilder.append("00");
        } else {
            if (minute < 10) {
                stringBuilder.append("0" + minute);
            } else {
                stringBuilder.append(minute);
            }
        }
        stringBuilder.append(":");

        if (hs <= 0) {
            stringBuilder.append("00");
        } else {
            if (hs < 10) {
                stringBuilder.append("0" + hs);
            } else {
                stringBuilder.append(hs);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Rounds up partial seconds the same way, then prints only the non-zero hour and minute units.
     * When there is at least one hour, seconds are omitted: 3,725,000 gives "1小时2分钟".
     */
    public static String duration(long ms) {
        int second = (int) (ms / 1000);
        if (ms % 1000 > 0) {
            second++;
        }

        StringBuilder stringBuilder = new StringBuilder();
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        int hs = second % 3600 % 60;

        if (hour > 0) {
            stringBuilder.append(hour);
            stringBuilder.append("小时");
        }
        if (minute > 0) {
            stringBuilder.append(minute);
            stringBuilder.append("分钟");
        }
        if (hour > 0) {
            return stringBuilder.toString();
        }
        // Below one hour, seconds are always appended, even when zero: 0 gives "0秒" and 60,000
        // gives "1分钟0秒".
        if (hs >= 0) {
            stringBuilder.append(hs);
            stringBuilder.append("秒");
        }
        return stringBuilder.toString();
    }

    /**
     * 自动适配 时分秒 不显示毫秒
     *
     * @param timeMs
     * @return
     */
    public static String ms2FormatTimeHourMinSecAuto(long timeMs) {
        int second = (int) (timeMs / 1000);
        if (timeMs % 1000 > 0) {
            second++;
        }

        StringBuilder stringBuilder = new StringBuilder();
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        int hs = second % 3600 % 60;

        if (hour > 0) {
            if (hour < 10) {
                stringBuilder.append("0" + hour);
            } else {
                stringBuilder.append(hour);
            }
            stringBuilder.append(":");
        }
        if (minute <= 0) {
            stringBuilder.append("00");
        } else {
            if (minute < 10) {
                stringBuilder.append("0" + minute);
            } else {
                stringBuilder.append(minute);
            }
        }
        stringBuilder.append(":");

        if (hs <= 0) {
            stringBuilder.append("00");
        } else {
            if (hs < 10) {
                stringBuilder.append("0" + hs);
            } else {
                stringBuilder.append(hs);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns 0 instead of throwing when the text does not match the traditional pattern.
     */
    public static long getLongFromDateStr(String dateStr) {
        long result = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            Date date = sdf.parse(dateStr);
            result = date.getTime();
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    /**
     * 是否为 昨天
     *
     * @param dateStr
     * @return
     */
    public static boolean isYesterday(String dateStr) {
        // Yesterday is taken as exactly ONE_DAY_MS before now, and the match is a plain prefix
        // test of dateStr against its yyyy年MM月dd日 form.
        Date date = new Date(System.currentTimeMillis() - ONE_DAY_MS);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return dateStr.startsWith(format.format(date));
    }

    /**
     * 是否为去年
     *
     * @param dateStr
     * @return
     */
    public static boolean isLastYear(String dateStr) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        // The first four characters are read as the year and compared with the current year minus
        // one. Text that is shorter or non-numeric throws.
        return Long.parseLong(dateStr.substring(0, 4)) == Long.parseLong(format.format(date)) - 1;
    }

    public static boolean matchYear(String formatYear, String dateStr) {
        return dateStr.substring(0, 4).equals(formatYear);
    }

    public static boolean matchMonth(String formatMonth, String dateStr) {
        // "yyyy-MM" becomes "yyyy年MM", which is seven characters and is compared with the start of
        // dateStr.
        formatMonth = formatMonth.replace("-", "年");
        return dateStr.substring(0, 7).equals(formatMonth);
    }

    /**
     * 当日的数据
     *
     * @param day     格式为2018-09-20
     * @param dateStr 文件日期
     * @return
     */
    public static boolean matchDay(String day, String dateStr) {
        // Replacing every '-' with 月 and then the first 月 with 年 turns "yyyy-MM-dd" into
        // "yyyy年MM月dd", ten characters long, to match the start of dateStr.
        day = day.replaceAll("-", "月").replaceFirst("月", "年");
        return dateStr.substring(0, 10).equals(day);
    }

    /**
     * 判断（不同的）两个时间戳是不是同一天
     *
     * @param first  毫秒级时间
     * @param second 毫秒级时间
     * @return
     */
    public static boolean isSameData(String first, String second) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return false;
        }
        boolean flag = false;
        try {
            Calendar nowCal = Calendar.getInstance();
            Calendar dataCal = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            Long nowLong = new Long(first);
            Long dataLong = new Long(second);
            String data1 = df1.format(nowLong);
            String data2 = df2.format(dataLong);

            Date now = df1.parse(data1);
            Date date = df2.parse(data2);
            nowCal.setTime(now);
            dataCal.setTime(date);
            flag = isSameDay(nowCal, dataCal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Matching ERA, YEAR and DAY_OF_YEAR identifies a single calendar day. A null argument returns
     * false.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            return false;
        }
        return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }
}
