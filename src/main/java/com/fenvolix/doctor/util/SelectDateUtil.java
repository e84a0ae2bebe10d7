/*
 * Date helpers: two pickers that write the chosen date into a TextView, formatters for the current
 * date and date-time, and two calculations of the whole-day gap between two date strings.
 */
package com.fenvolix.doctor.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fenvolix.doctor.widget.pick.ActionListener;
import com.fenvolix.doctor.widget.pick.BaseDialogFragment;
import com.fenvolix.doctor.widget.pick.DateTimeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectDateUtil {
    /**
     * context must be an Activity, since the dialog is shown with its platform fragment manager.
     * The TextView receives getSelectedDate exactly as the dialog returns it.
     */
    public static void showCupertinoDate(Context context, TextView tv) {
        DateTimeDialog.newInstance(0, new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment fragment) {
                DateTimeDialog dialog = (DateTimeDialog) fragment;
                String time = dialog.getSelectedDate();
                tv.setText(time);
            }

            @Override
            public void onCancelClick(BaseDialogFragment fragment) {

            }
        }).show(((Activity) context).getFragmentManager(), "date");
    }

    public static void showMaterialDate(Context context, TextView tv) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog date = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, as Calendar months are, so month is passed on
                // unchanged. The dialog opens on today because c starts at the current time.
                c.set(year, month, dayOfMonth);
                String date = DateFormat.format("yyyy-MM-dd", c).toString();
                tv.setText(date);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.show();
    }

    public static String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return DateFormat.format("yyyy-MM-dd", c).toString();
    }

    public static String getCurrentDateTime() {
        Calendar c = Calendar.getInstance();
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", c).toString();
    }

    public static int getGapCount(String startDate, String endDate) {
        Date fromDate = null;
        Date toDate = null;
        try {
            fromDate = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
            toDate = new SimpleDateFormat("yyyy-MM-dd").parse(endDate);
        } catch (ParseException e) {
            // If parsing fails, the error is only printed and the Date stays null, so setTime
            // below then throws.
            e.printStackTrace();
        }
        Calendar from = Calendar.getInstance();
        from.setTime(fromDate);
        // Clearing the time fields makes the difference whole days, give or take a summer-time
        // hour that the rounding below evens out, so the result counts calendar days. A start
        // later than the end gives a negative count.
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);

        Calendar to = Calendar.getInstance();
        to.setTime(toDate);
        to.set(Calendar.HOUR_OF_DAY, 0);
        to.set(Calendar.MINUTE, 0);
        to.set(Calendar.SECOND, 0);
        to.set(Calendar.MILLISECOND, 0);
        return (int) Math.round((to.getTime().getTime() - from.getTime().getTime()) / (1000.0 * 60 * 60 * 24));
    }

    public static int getGapSecond(String startDate, String endDate) {
        Date fromDate = null;
        Date toDate = null;
        try {
            // Both strings must include a time, yet the time fields are cleared below. The result
            // is therefore the gap in whole calendar days, as in getGapCount: a start at 23:59:59
            // and an end at 00:00:01 the next day give 1.
            fromDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startDate);
            toDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar from = Calendar.getInstance();
        from.setTime(fromDate);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);

        Calendar to = Calendar.getInstance();
        to.setTime(toDate);
        to.set(Calendar.HOUR_OF_DAY, 0);
        to.set(Calendar.MINUTE, 0);
        to.set(Calendar.SECOND, 0);
        to.set(Calendar.MILLISECOND, 0);
        // Days of 86400000 milliseconds, rounded: a day that gains or loses an hour to summer time
        // still counts as one.
        return (int) Math.round((to.getTime().getTime() - from.getTime().getTime()) / (1000.0 * 60 * 60 * 24));
    }
}
