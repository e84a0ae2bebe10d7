/*
 * Date picker dialog; getSelectedDate gives the chosen date as yyyy-MM-dd.
 */
package com.fenvolix.doctor.widget.pick;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.fenvolix.doctor.R;

import java.util.Calendar;

public class DateTimeDialog extends BaseDialogFragment {

    private DatePicker datePicker;

    /**
     * Every caller passes type 0, a dialog; the type is not otherwise used.
     */
    public static DateTimeDialog newInstance(int type, ActionListener actionListener) {
        DateTimeDialog dialog = new DateTimeDialog();
        dialog.actionListener = actionListener;
        return dialog;
    }

    public String getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return DateFormat.format("yyyy-MM-dd", c).toString();
    }

    @Override
    protected View onCreatePicker(LayoutInflater inflater, ViewGroup parent) {
        datePicker = (DatePicker) inflater.inflate(R.layout.dialog_pick_date, parent, false);
        return datePicker;
    }
}
