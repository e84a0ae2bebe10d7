/*
 * Receives the done and cancel buttons of a picker dialog, with the dialog itself.
 */
package com.fenvolix.doctor.widget.pick;

public interface ActionListener {

    void onDoneClick(BaseDialogFragment dialog);

    void onCancelClick(BaseDialogFragment dialog);
}
