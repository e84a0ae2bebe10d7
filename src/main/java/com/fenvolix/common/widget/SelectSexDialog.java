/*
 * Bottom sheet with two choices and a cancel. A click on either choice passes its label to the
 * listener if one is set, and then the dialog closes.
 */
package com.fenvolix.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.fenvolix.common.R;

/**
 * Bottom sheet to choose the sex; the listener receives "男" or "女".
 */
public class SelectSexDialog extends Dialog implements View.OnClickListener {
    private SelectSexListener listener;

    public interface SelectSexListener {
        void sex(String sex);
    }

    public SelectSexDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.common_dialog_select_sex);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full width and content height, so the sheet spans the bottom of the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_man).setOnClickListener(this);
        findViewById(R.id.tv_woman).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setListener(SelectSexListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch checks listener itself, so with no listener set the two choices only close
        // the dialog.
        if (listener != null && id == R.id.tv_man) {
            listener.sex("男");
        } else if (listener != null && id == R.id.tv_woman) {
            listener.sex("女");
        }
        // Runs for cancel and for both choices alike, so every click closes the sheet.
        dismiss();
    }
}
