/*
 * Drives the consult flow end to end under Robolectric: from the home tab's category header, or
 * from a doctor's page, to the question form, then patient choice, a review screen and one of two
 * pay screens. The helpers lay a list out at a fixed size so its rows get view holders. They pick
 * a level through the PickerView in the "classify" dialog, and submit chains patient choice,
 * review and paying. Tests then check what the server holds through api() and the consult detail
 * page, and how a payment attempt ends. Each test logs in first, either directly or through home.
 */
package com.fenvolix.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolix.doctor.api.WebUrl;
import com.fenvolix.doctor.bean.MyConsultBean;
import com.fenvolix.doctor.ui.first.ConsultActivity;
import com.fenvolix.doctor.ui.first.ConsultPayActivity;
import com.fenvolix.doctor.ui.first.DoctorInfoActivity;
import com.fenvolix.doctor.ui.first.ExpertAnswerActivity;
import com.fenvolix.doctor.ui.first.PayConsultActivity;
import com.fenvolix.doctor.ui.first.PayExpertActivity;
import com.fenvolix.doctor.ui.first.SelectPersonActivity;
import com.fenvolix.doctor.ui.five.AddPatientInfoActivity;
import com.fenvolix.doctor.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;


import top.defaults.view.PickerView;

/** J19-J21: a question by level or to one doctor, its patient, and paying for it. */
public class ConsultTest extends AppTestBase {

    /** Taps an entry of the home tab's first category header (ll_1 doctors, ll_2 consult). */
    static void home(int entry) {
        // Logging in comes first because MainActivity is started as a signed-in user in every test
        // that goes through here.
        logIn();
        MainActivity main = start(MainActivity.class);
        // The home tab is the support fragment in fl_container.
        Fragment first = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Page 0 of the home pager is found by the tag FragmentPagerAdapter gives its pages,
        // android:switcher:<pager id>:<position>. This gives null, and the next line throws, if
        // the pager has not yet made that page.
        Fragment page = first.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0");
        // Row 0 of the page's list is the category header. entry picks which of its buttons is
        // tapped: ll_1 leads to the doctor list and ll_2 to the question form.
        click(row(page.getView(), 0).findViewById(entry));
    }

    /**
     * Gives the item view of the list row at position. The list is measured and laid out by hand
     * at 1080 by 8000 pixels so the RecyclerView binds its rows. Without that,
     * findViewHolderForAdapterPosition returns null and reading itemView throws. A row that does
     * not fit in 8000 pixels has no holder either.
     */
    static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches the activity's whole window, so it uses the first view with the recycler_view id
     * that it finds.
     */
    static View row(Activity activity, int position) {
        return row(activity.getWindow().getDecorView(), position);
    }

    /**
     * id must be a TextView or a subclass such as EditText. A missing id throws
     * NullPointerException, and a view of another type throws ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the doctor level at position in the screen's level dialog. */
    private static void pickLevel(ConsultActivity consult, int position) {
        click(consult, R.id.ll_classify);
        // The level dialog is a framework DialogFragment, tagged "classify", on the activity's
        // platform fragment manager and not the support one. It is null if ll_classify did not
        // open it.
        View dialog = ((DialogFragment) consult.getFragmentManager().findFragmentByTag("classify")).getView();
        ((PickerView) ((ViewGroup) dialog.findViewById(R.id.fl_picker)).getChildAt(0)).setSelectedItemPosition(position);
        // The position is set directly on the picker, the first child of fl_picker, and the done
        // button then commits it. In askByLevelWithPhotoThenPay, position 1 must leave the
        // expected level text on tv_classify.
        click(dialog.findViewById(R.id.tv_pick_done));
    }

    /** Adds a gallery picture through the add cell of the photo grid. */
    private static void addPhoto(Activity activity) {
        // The grid's last child is taken to be the add cell, so the grid must already have
        // children, with the add cell last.
        RecyclerView grid = list(activity, R.id.rv_photo);
        pickFromGallery(activity, grid.getChildAt(grid.getChildCount() - 1));
    }

    /** Chooses the patient at position, goes on, submits the question and gives the pay screen. */
    private static <T extends Activity> T submit(int patient, String total, Class<T> payScreen) {
        SelectPersonActivity select = next(SelectPersonActivity.class);
        // patient is an adapter position in the select screen's list. The tap marks that patient
        // before tv_confirm goes on.
        click(row(select, patient));
        click(select, R.id.tv_confirm);
        ConsultPayActivity review = open(ConsultPayActivity.class, nextIntent(ConsultPayActivity.class));
        // Tapped before the price has come: only a question to one doctor, whose price is known,
        // goes on; a question by level waits for a second tap.
        click(review, R.id.tv_pay);
        // The price must be on tv_money after this release() call, because the next line compares
        // the whole text of the view against total.
        release();
        assertEquals(total, text(review, R.id.tv_money));
        // For a level question, the first tap must not have started anything: assertNull checks
        // that, and only the second tap leads to PayConsultActivity. For a question to one doctor,
        // the first tap already opened PayExpertActivity.
        if (payScreen == PayConsultActivity.class) {
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            click(review, R.id.tv_pay);
        }
        return next(payScreen);
    }

    /** Pays on a pay screen with the method of row ll. */
    static void pay(Activity screen, int ll) {
        // Both permissions are granted before the tap, so the pay path runs with them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ll is the row id of a pay method. The tests use ll_1, which ends in a failed-payment
        // toast, and ll_2, which ends in an SDK request.
        click(screen, ll);
        click(screen, R.id.tv_confirm);
        settle();
    }

    /** Whether the WeChat SDK was handed a request. */
    static boolean weChatAsked() {
        // Scans Robolectric's captured log: true once any entry has a tag starting with
        // MicroMsg.SDK and a message starting with sendReq. The log builds up over the whole test,
        // so one earlier request is enough to make this true.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.tag.startsWith("MicroMsg.SDK") && l.msg.startsWith("sendReq"));
    }

    private static String consultPage(String kind, String id) {
        // Fills the MYASKDETAIL format with kind, then "1", then id, and fetches the result.
        return fetch(String.format(WebUrl.MYASKDETAIL, kind, "1", id));
    }

    @Test
    public void askByLevelWithPhotoThenPay() {
        home(R.id.ll_2);
        ConsultActivity consult = next(ConsultActivity.class);
        // Position 1 of the picker must show the level that the next line asserts.
        pickLevel(consult, 1);
        assertEquals("副主任医师", text(consult, R.id.tv_classify));
        type(consult, R.id.et_content, "头痛三天");
        // With a photo attached, the stored question's detail page must also contain an upload/
        // path, as asserted below.
        addPhoto(consult);
        click(consult, R.id.tv_confirm);
        // The total is the full text of tv_money, including its prefix. The same amount, without
        // the prefix, must appear in the pay screen's et_money.
        PayConsultActivity payScreen = submit(0, "合计：¥9.90", PayConsultActivity.class);
        assertEquals("9.90", text(payScreen, R.id.et_money));
        // myAskList1 is read here for level questions, and its entry at index 0 is taken as the
        // question just submitted.
        MyConsultBean held = read(api().myAskList1()).get(0);
        assertEquals("头痛三天", held.getContent());
        String page = consultPage("1", held.getMy_id());
        assertTrue(page, page.contains("副主任医师") && page.contains("张三") && page.contains("upload/"));

        // Paying with row ll_1 must fail with a failure toast. The pay screen stays open, and no
        // other screen is started.
        pay(payScreen, R.id.ll_1);
        waitFor(() -> "支付失败".equals(toast()));
        assertFalse(payScreen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void askOneDoctorFromHisPageThenPay() {
        home(R.id.ll_1);
        ExpertAnswerActivity doctors = next(ExpertAnswerActivity.class);
        click(row(doctors, 0));
        DoctorInfoActivity doctor = next(DoctorInfoActivity.class);
        click(doctor, R.id.tv_ask);
        ConsultActivity consult = next(ConsultActivity.class);
        assertEquals("王建国", text(consult, R.id.tv_1));
        // When the question comes from a doctor's page, the doctor is fixed, so the level chooser
        // is hidden and no level is needed before tv_confirm.
        assertEquals(View.GONE, consult.findViewById(R.id.ll_classify).getVisibility());
        type(consult, R.id.et_content, "胃胀");
        click(consult, R.id.tv_confirm);
        // The doctor's price is already known, so the first pay tap in submit goes straight to
        // PayExpertActivity, with a total of 30.00.
        PayExpertActivity payScreen = submit(0, "合计：¥30.00", PayExpertActivity.class);
        assertEquals("30.00", text(payScreen, R.id.et_money));
        // myAskList2 holds questions asked to one doctor, and its first entry must carry the
        // chosen doctor's name and the text typed above.
        MyConsultBean held = read(api().myAskList2()).get(0);
        assertEquals("王建国", held.getDoctor_name());
        assertEquals("胃胀", held.getContent());

        // Paying with ll_2 must hand a request to the SDK. No toast appears and the screen stays
        // open, because nothing answers the request.
        pay(payScreen, R.id.ll_2);
        waitFor(ConsultTest::weChatAsked);
        assertNull(toast());
        assertFalse(payScreen.isFinishing());
    }

    @Test
    public void addAPatientAndChooseHim() {
        logIn();
        // The type extra "1" opens the form directly as a level question, without going through
        // the home tab.
        ConsultActivity consult = start(ConsultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConsultActivity.class).putExtra("type", "1"));
        pickLevel(consult, 0);
        type(consult, R.id.et_content, "咳嗽");
        click(consult, R.id.tv_confirm);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The select screen is built through an ActivityController so the test can later pause and
        // resume the same instance.
        ActivityController<SelectPersonActivity> controller = Robolectric.buildActivity(SelectPersonActivity.class, intent).setup();
        // The wait lets the patient list load before it is counted.
        settle();
        SelectPersonActivity select = controller.get();
        assertEquals(2, list(select, R.id.recycler_view).getAdapter().getItemCount());
        // Row 1 opens AddPatientInfoActivity, not a patient choice.
        click(row(select, 1));
        AddPatientInfoActivity add = next(AddPatientInfoActivity.class);
        type(add, R.id.et_name, "小红");
        type(add, R.id.tv_birthday, "2015-03-09");
        type(add, R.id.et_weight, "25");
        click(add, R.id.tv_confirm);
        // A valid name, birthday and weight make the add screen close itself after saving.
        assertTrue(add.isFinishing());
        // Pausing and resuming makes the select screen fetch its patients again. The new patient
        // must then appear at row 1, for three rows in all.
        controller.pause().resume();
        settle();
        assertEquals(3, list(select, R.id.recycler_view).getAdapter().getItemCount());
        TextView name = row(select, 1).findViewById(R.id.tv_name);
        assertEquals("小红", name.getText().toString());
        click(row(select, 1));
        // A chosen row shows its name in colorMain. The name view was taken from row 1 before the
        // tap.
        assertEquals(select.getResources().getColor(R.color.colorMain), name.getCurrentTextColor());
        click(select, R.id.tv_confirm);
        click(next(ConsultPayActivity.class), R.id.tv_pay);
        // The id handed to the pay screen is the new question's id, so its detail page must name
        // the patient just added.
        String id = next(PayConsultActivity.class).getIntent().getStringExtra("id");
        assertTrue(consultPage("1", id).contains("小红"));
    }

    @Test
    public void consultRefusesNoLevelNoDescriptionAndNoPatient() {
        logIn();
        ConsultActivity consult = start(ConsultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConsultActivity.class).putExtra("type", "1"));
        type(consult, R.id.et_content, "发烧");
        // The checks run in this order: first the level, then the description, then the patient. A
        // description of whitespace only counts as empty.
        click(consult, R.id.tv_confirm);
        assertEquals("医生级别不能为空", toast());
        pickLevel(consult, 0);
        type(consult, R.id.et_content, "  ");
        click(consult, R.id.tv_confirm);
        assertEquals("描述不能为空", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(consult, R.id.et_content, "发烧");
        click(consult, R.id.tv_confirm);
        SelectPersonActivity select = next(SelectPersonActivity.class);
        // Confirming without choosing a patient is refused with a message, and no review screen is
        // started.
        click(select, R.id.tv_confirm);
        assertEquals("请选择患者", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
