/*
 * Base of the picker dialogs: a platform dialog fragment with cancel and done buttons above the
 * picker that the subclass makes. Each button calls the listener, then closes the dialog, so the
 * listener can still read the selection.
 */
package com.fenvolix.doctor.widget.pick;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolix.doctor.R;

public abstract class BaseDialogFragment extends DialogFragment {

    protected ActionListener actionListener;

    protected abstract View onCreatePicker(LayoutInflater inflater, ViewGroup parent);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pick_base, container, false);
        ViewGroup picker = view.findViewById(R.id.fl_picker);
        picker.addView(onCreatePicker(inflater, picker));
        view.findViewById(R.id.tv_pick_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCancelClick(BaseDialogFragment.this);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tv_pick_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDoneClick(BaseDialogFragment.this);
                }
                dismiss();
            }
        });
        return view;
    }
}
