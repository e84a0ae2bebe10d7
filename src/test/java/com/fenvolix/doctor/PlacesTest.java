/*
 * Exercises the delivery-address and patient screens from the mine tab: adding, editing, setting a
 * default and deleting addresses, adding and editing patients, and the forms' refusals of empty
 * fields. Helpers find the picker dialogs the forms show by tag in the framework FragmentManager,
 * set their wheels or DatePicker directly, and press the dialog's done button. List screens reload
 * after a form closes, so the tests wait until a given row shows the new text before comparing it
 * with what api() returns.
 */
package com.fenvolix.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.fenvolix.doctor.bean.LocationBean;
import com.fenvolix.doctor.bean.PatientInfoBean;
import com.fenvolix.doctor.ui.five.AddLocationActivity;
import com.fenvolix.doctor.ui.five.AddPatientInfoActivity;
import com.fenvolix.doctor.ui.five.LocationActivity;
import com.fenvolix.doctor.ui.five.PatientInfoActivity;

import org.junit.Test;

import java.util.List;

/** J27-J28: delivery addresses and patients, from the mine tab. */
public class PlacesTest extends AppTestBase {

    /** Taps a radio button (it has no click listener of its own). */
    private static void choose(Activity activity, int id) {
        // performClick on a compound button toggles it to checked, so any checked-change listener
        // runs even without a click listener.
        activity.findViewById(id).performClick();
        settle();
    }

    private static View row(Activity activity, int position) {
        // Unlike waitForRow, this expects the row to be bound already and throws
        // NullPointerException if it is not.
        return list(activity, R.id.recycler_view).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the list's row at position shows text in view id (its reload ran). */
    private static void waitForRow(Activity activity, int position, int id, String text) {
        waitFor(() -> {
            // The holder is looked up again on each poll because a reload may rebind the list, and
            // a missing holder simply means not yet.
            RecyclerView.ViewHolder row = list(activity, R.id.recycler_view).findViewHolderForAdapterPosition(position);
            return row != null && text.equals(text(row.itemView, id));
        });
    }

    /** The view of the picker dialog the screen shows under tag. */
    private static View picker(Activity activity, String tag) {
        // The framework FragmentManager is used because the pickers are android.app
        // DialogFragments; a tag that was never shown gives null, and the getView call then
        // throws.
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Turns wheel i of a picker dialog to value as a user does: the wheel's listener hears it. */
    private static void turn(View dialog, int i, int value) {
        // Wheel i is the i-th child of the first child inside fl_picker.
        NumberPicker wheel = (NumberPicker) ((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.fl_picker)).getChildAt(0)).getChildAt(i);
        int old = wheel.getValue();
        wheel.setValue(value);
        // setValue does not call the OnValueChangeListener, which NumberPicker fires only for user
        // input, so it is called by hand with the old and new values, as a real turn would.
        if (shadowOf(wheel).getOnValueChangeListener() != null) {
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
        }
    }

    @Test
    public void addressesAddWithPickerEditSetDefaultDelete() {
        mine(R.id.tv_location);
        LocationActivity list = next(LocationActivity.class);
        click(list, R.id.iv_right);
        AddLocationActivity add = next(AddLocationActivity.class);
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_phone, "13900000000");
        type(add, R.id.et_location_detail, "天河路1号");
        click(add, R.id.et_location);
        View dialog = picker(add, "provice");
        // Wheels are turned first to last, each after the previous one's listener has run, and
        // done writes the three chosen names into et_location separated by spaces.
        turn(dialog, 0, 1);
        turn(dialog, 1, 1);
        turn(dialog, 2, 2);
        click(dialog.findViewById(R.id.tv_pick_done));
        assertEquals("浙江省 宁波市 鄞州区", text(add.getWindow().getDecorView(), R.id.et_location));
        click(add, R.id.tv_confirm);
        assertEquals("添加成功", toast());
        assertTrue(add.isFinishing());
        // The new address appears in row 0 and the list grows to two rows.
        waitForRow(list, 0, R.id.tv_name_phone, "李四  13900000000");
        assertEquals(2, list(list, R.id.recycler_view).getAdapter().getItemCount());

        click(row(list, 0).findViewById(R.id.tv_edit));
        AddLocationActivity edit = next(AddLocationActivity.class);
        type(edit, R.id.et_name, "王五");
        click(edit, R.id.tv_confirm);
        assertEquals("修改成功", toast());
        waitForRow(list, 0, R.id.tv_name_phone, "王五  13900000000");

        // Tapping the default radio on row 0 reaches the server at once: the first address becomes
        // the default and the second does not.
        click(row(list, 0).findViewById(R.id.rb_default_location));
        List<LocationBean> held = read(api().addrList());
        assertEquals("1", held.get(0).getIs_default());
        assertEquals("0", held.get(1).getIs_default());

        // The server is read right after the delete, while the list is awaited afterwards because
        // it reloads only once the answer arrives.
        click(row(list, 1).findViewById(R.id.tv_delete));
        held = read(api().addrList());
        assertEquals(1, held.size());
        assertEquals("王五", held.get(0).getName());
        waitFor(() -> list(list, R.id.recycler_view).getAdapter().getItemCount() == 1);
    }

    @Test
    public void patientsListAddWithDatePickerEdit() {
        mine(R.id.tv_patient);
        PatientInfoActivity list = next(PatientInfoActivity.class);
        assertEquals("张三", text(row(list, 0), R.id.tv_name));
        click(list, R.id.tv_action_bar_right_text);
        AddPatientInfoActivity add = next(AddPatientInfoActivity.class);
        type(add, R.id.et_name, "小明");
        type(add, R.id.et_weight, "20");
        choose(add, R.id.rb_nv);
        choose(add, R.id.rb_y_2);
        click(add, R.id.tv_birthday);
        View dialog = picker(add, "date");
        ((DatePicker) ((ViewGroup) dialog.findViewById(R.id.fl_picker)).getChildAt(0)).updateDate(2018, 2, 9);
        click(dialog.findViewById(R.id.tv_pick_done));
        assertEquals("2018-03-09", text(add.getWindow().getDecorView(), R.id.tv_birthday));
        click(add, R.id.tv_confirm);
        assertTrue(add.isFinishing());
        // The new patient is the second row, and its age field shows the birth date.
        waitForRow(list, 1, R.id.tv_age, "2018-03-09");
        PatientInfoBean held = read(api().lookForSickPerson()).get(1);
        assertEquals("女", held.getSex());
        assertEquals("备孕", held.getPregnancy());

        // Tapping the row opens the same form with the radio buttons restored; the weight edit
        // updates that patient, because the server still holds two patients.
        click(row(list, 1));
        AddPatientInfoActivity edit = next(AddPatientInfoActivity.class);
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_y_2)).isChecked());
        type(edit, R.id.et_weight, "21");
        click(edit, R.id.tv_confirm);
        waitForRow(list, 1, R.id.tv_weight, "21kg");
        assertEquals(2, read(api().lookForSickPerson()).size());
    }

    /**
     * Each confirm reveals the next empty field in turn: a name of only spaces is refused as
     * empty, then the phone, then the address, since the picker field was never set.
     */
    @Test
    public void addressFormRefusesEmptyFields() {
        logIn();
        AddLocationActivity add = start(AddLocationActivity.class);
        type(add, R.id.et_name, "  ");
        click(add, R.id.tv_confirm);
        assertEquals("收货人名字不能为空", toast());
        type(add, R.id.et_name, "李四");
        click(add, R.id.tv_confirm);
        assertEquals("手机号码不能为空", toast());
        type(add, R.id.et_phone, "13900000000");
        type(add, R.id.et_location_detail, "天河路1号");
        click(add, R.id.tv_confirm);
        assertEquals("地址不能为空", toast());
        // None of the refused confirms saved anything, and the server keeps its one address.
        assertFalse(add.isFinishing());
        assertEquals(1, read(api().addrList()).size());
    }

    @Test
    public void patientFormRefusesAnEmptyField() {
        // Birthday text is typed straight in without the picker, and the weight is left empty, so
        // the single combined toast appears and nothing is saved.
        logIn();
        AddPatientInfoActivity add = start(AddPatientInfoActivity.class);
        type(add, R.id.et_name, "小明");
        type(add, R.id.tv_birthday, "1990-01-01");
        click(add, R.id.tv_confirm);
        assertEquals("姓名或出生年月或体重不能为空", toast());
        assertFalse(add.isFinishing());
        assertEquals(1, read(api().lookForSickPerson()).size());
    }
}
