/*
 * Shows a title and a text field with cancel and confirm buttons. Cancel dismisses the dialog.
 * Confirm reads the field at click time and passes the trimmed text to the listener set through
 * setListener, which decides when to close.
 */
package com.fenvolix.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolix.common.R;

/**
 * Asks for one text value under a title. Confirm hands the text to the listener and leaves the
 * dialog open; the caller dismisses it once the change is saved.
 */
public class UpdateValueDialog extends Dialog {
    private UpdateListener listener;

    public interface UpdateListener {
        void onConfirm(String value);
    }

    public UpdateValueDialog(Context context, String title) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.common_dialog_update_value);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // Final so the confirm listener can read it; the text is read on each click, not when the
        // dialog is built.
        final EditText etValue = findViewById(R.id.et_value);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing and the dialog stays open.
                if (listener != null) {
                    // Trimmed, so "  Tom " arrives as "Tom"; an empty or all-space field is still
                    // passed, as "".
                    listener.onConfirm(etValue.getText().toString().trim());
                }
            }
        });
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }
}
