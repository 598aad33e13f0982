/*
 * Shows an Android DatePickerDialog with a starting date and optional min/max bounds, and hands
 * the picked date back to IOnDateSetListener as a zero-padded string joined by a separator. The
 * public overloads each turn their input (a yyyy-MM-dd string, days or milliseconds before now, or
 * a Calendar) into a Calendar, then split it into year, month and day for the overload that builds
 * the dialog. Bounds are epoch milliseconds, and any value not above zero means no bound. Two
 * helpers compare yyyy-MM-dd strings and format today's date.
 */
package com.mivano.module_baibeibase.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 弹出日期控件，格式 yyyy-MM-dd
 */
public class DateDialogUtils {

    /**
     * {@link #showDateDialog(Activity, Calendar, long, long, IOnDateSetListener)} 回调的接口
     */
    public static abstract class IOnDateSetListener {
        /**
         * Override point that receives the formatted string; the default does nothing.
         */
        public void onDateSet(DatePicker datePicker, String dateStr) {
        }

        /**
         * 日期转化时的分隔符
         *
         * @return 分隔符
         */
        public String getPattern() {
            return "-";
        }

        /**
         * Receives the picker's zero-based month and increments it before padding each part to two
         * digits; e.g. month 0 and day 5 with the default separator give the year followed by
         * "-01-05".
         */
        public void onDateSet(DatePicker datePicker, int year, int mouth, int day) {
            onDateSet(datePicker, FormatUtils.formatDataPlaceHolder(year, 2) + getPattern() + FormatUtils.formatDataPlaceHolder(++mouth, 2) + getPattern() + FormatUtils.formatDataPlaceHolder(day, 2));
        }
    }

    /**
     * 弹出日期选择控件，
     *
     * @param activity
     * @param defaultTimestr 默认选择时间，可传null或空，默认为当前时间
     * @param minDate        最小可选时间，传null或空为空，yyyy-MM-dd
     * @param maxDate        最大可选时间，传null或空为空，yyyy-MM-dd
     * @param onDateSetListener
     */
    public static void showDateDialog(Activity activity, String defaultTimestr, String minDate, String maxDate, final IOnDateSetListener onDateSetListener) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // -1 marks an unset bound and survives when the string is empty or fails to parse.
        long minDateInMillis = -1;
        long maxDateInMillis = -1;
        try {
            // An unparsable default is ignored, so the calendar stays at the current time.
            if (!TextUtils.isEmpty(defaultTimestr)) {
                calendar.setTime(sdf.parse(defaultTimestr));
            }
        } catch (ParseException e) {
        }
        try {
            // Both bounds share one try, so if minDate fails to parse, maxDate is never parsed and
            // both stay -1.
            minDateInMillis = TextUtils.isEmpty(minDate) ? -1 : sdf.parse(minDate).getTime();
            maxDateInMillis = TextUtils.isEmpty(maxDate) ? -1 : sdf.parse(maxDate).getTime();
        } catch (ParseException e) {
        }

        showDateDialog(activity, calendar, minDateInMillis, maxDateInMillis, onDateSetListener);
    }

    /**
     * 弹出当前日期
     *
     * @param activity
     * @param onDateSetListener
     */
    public static void showDateDialog(Activity activity, final IOnDateSetListener onDateSetListener) {
        Calendar calendar = Calendar.getInstance();
        showDateDialog(activity, calendar, -1, -1, onDateSetListener);
    }

    /**
     * 弹出当前时间之前若干天的日期
     *
     * @param activity
     * @param defaultDaysBefore 默认选择时间，当前时间之前多少天
     * @param minDateInMillis   最小可选时间，传-1为空，毫秒级
     * @param maxDateInMillis   最大可选时间，传-1为空，毫秒级
     * @param onDateSetListener
     */
    public static void showDateDialog(Activity activity, long defaultDaysBefore, long minDateInMillis, long maxDateInMillis, final IOnDateSetListener onDateSetListener) {
        // Converts days to milliseconds at 86400000 per day; e.g. 3 days becomes 259200000 ms
        // before now.
        showDateDialogBeforeTime(activity, defaultDaysBefore * 86400000L, minDateInMillis, maxDateInMillis, onDateSetListener);
    }

    /**
     * 弹出当前时间之前若干毫秒的日期
     *
     * @param activity
     * @param defaultTimeInMillis 默认选择时间，当前时间之前多少毫秒
     * @param minDateInMillis     最小可选时间，传-1为空，毫秒级
     * @param maxDateInMillis     最大可选时间，传-1为空，毫秒级
     * @param onDateSetListener
     */
    public static void showDateDialogBeforeTime(Activity activity, long defaultTimeInMillis, long minDateInMillis, long maxDateInMillis, final IOnDateSetListener onDateSetListener) {
        Calendar calendar = Calendar.getInstance();
        // Subtracts the offset from the current time, so a negative offset selects a future date.
        calendar.setTime(new Date(System.currentTimeMillis() - defaultTimeInMillis));
        showDateDialog(activity, calendar, minDateInMillis, maxDateInMillis, onDateSetListener);
    }

    /**
     * 弹出日期选择控件
     *
     * @param activity
     * @param defaultCalendar 默认选择时间，可传null，默认为当前时间
     * @param minDateInMillis 最小可选时间，传-1为空，毫秒级
     * @param maxDateInMillis 最大可选时间，传-1为空，毫秒级
     * @param onDateSetListener
     */
    public static void showDateDialog(Activity activity, Calendar defaultCalendar, long minDateInMillis, long maxDateInMillis, final IOnDateSetListener onDateSetListener) {
        // A null calendar falls back to the current date.
        if (defaultCalendar == null) {
            defaultCalendar = Calendar.getInstance();
        }
        int year = defaultCalendar.get(Calendar.YEAR);
        int month = defaultCalendar.get(Calendar.MONTH);
        int dayOfMonth = defaultCalendar.get(Calendar.DAY_OF_MONTH);
        showDateDialog(activity, year, month, dayOfMonth, minDateInMillis, maxDateInMillis, onDateSetListener);
    }


    /**
     * 弹出日期选择控件
     *
     * @param activity
     * @param year                yyyy
     * @param month               MM, 0 - 11
     * @param dayOfMonth          dd, 1 - 31
     * @param minDateInMillis     最小可选时间，传-1为空，毫秒级
     * @param maxDateInMillis     最大可选时间，传-1为空，毫秒级
     * @param onDateSetListener
     */
    public static void showDateDialog(Activity activity, int year, int month, int dayOfMonth, long minDateInMillis, long maxDateInMillis, final IOnDateSetListener onDateSetListener) {
        // The inner listener forwards the raw picker values to the int overload of
        // IOnDateSetListener, which formats them; with a null listener, picking a date does
        // nothing.
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (onDateSetListener != null) {
                    onDateSetListener.onDateSet(view, year, month, dayOfMonth);
                }
            }
        }, year, month, dayOfMonth);
        DatePicker datePicker = dialog.getDatePicker();
        // Only strictly positive values are applied, so -1 and 0 both leave that side of the
        // picker unbounded.
        if (minDateInMillis > 0) {
            datePicker.setMinDate(minDateInMillis);
        }
        if (maxDateInMillis > 0) {
            datePicker.setMaxDate(maxDateInMillis);
        }

        dialog.show();
    }

    /**
     * 比较 d1 date1时间是否大于 date2 时间
     *
     * @param date1 yyyy-MM-dd
     * @param date2 yyyy-MM-dd
     * @return true/false
     */
    public static boolean isCompile(String date1, String date2) {
        // Returns false when date1 is not later, when the dates are equal and when either string
        // fails to parse.
        boolean isTrue = false;
        try {
            long ll1 = new SimpleDateFormat("yyyy-MM-dd").parse(date1).getTime();
            long ll2 = new SimpleDateFormat("yyyy-MM-dd").parse(date2).getTime();
            if (ll1 > ll2) {
                isTrue = true;
            }
        } catch (ParseException e) {
        }
        return isTrue;
    }

    /**
     * 获取当前yyyy-MM-dd 时间格式
     *
     * @return today
     */
    public static String getTodayDate() {
        // Calendar.getInstance uses the device's default time zone, so the result is the local
        // date.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        Calendar calendar = Calendar.getInstance();
        return df.format(calendar.getTime());
    }

}
