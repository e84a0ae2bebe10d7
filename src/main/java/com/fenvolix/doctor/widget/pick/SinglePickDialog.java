/*
 * Dialog that picks one item of a list, shown by its text.
 */
package com.fenvolix.doctor.widget.pick;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import top.defaults.view.PickerView;

public class SinglePickDialog<T extends PickerView.PickerItem> extends BaseDialogFragment {

    private List<T> items;
    private PickerView pickerView;

    public SinglePickDialog() {
    }

    /**
     * Every caller passes type 0, a dialog; the type is not otherwise used.
     */
    public SinglePickDialog(int type, ActionListener actionListener, List<T> items) {
        this.actionListener = actionListener;
        this.items = items;
    }

    public T getSelectedItem() {
        return pickerView.getSelectedItem();
    }

    @Override
    protected View onCreatePicker(LayoutInflater inflater, ViewGroup parent) {
        pickerView = new PickerView(inflater.getContext());
        pickerView.setItems(items);
        return pickerView;
    }
}
