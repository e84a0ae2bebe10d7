/*
 * Connects AddPatientInfoActivity to its layout. The constructor finds each required view by id,
 * casts it to the expected widget type and assigns it to the activity's fields. It wires the
 * birthday field and the confirm button to selectDate and addInfo through debouncing listeners,
 * and gathers the ten radio buttons into rbs. unbind nulls every field, detaches both listeners,
 * and may run only once.
 */
package com.fenvolix.doctor.ui.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class AddPatientInfoActivity_ViewBinding implements Unbinder {
  private AddPatientInfoActivity target;

  private View tvBirthdayView;
  private View tvConfirmView;

  @UiThread
  public AddPatientInfoActivity_ViewBinding(AddPatientInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be
    // attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPatientInfoActivity_ViewBinding(final AddPatientInfoActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.sexRb = Utils.findRequiredViewAsType(source, R.id.rb_nan, "field 'sexRb'", RadioButton.class);
    target.sexNvRb = Utils.findRequiredViewAsType(source, R.id.rb_nv, "field 'sexNvRb'", RadioButton.class);
    // tvBirthday is both a field and a click source, so it is found once, cast, and kept in
    // tvBirthdayView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'selectDate'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The confirm button is not stored in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'addInfo'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInfo();
      }
    });
    // This list order fixes the indexes the activity relies on in rbs and keys: 0 and 1 allergy, 2
    // and 3 liver, 4 and 5 kidney, 6 to 9 pregnancy. Reordering it shifts which request key and
    // which stored value each button maps to.
    target.rbs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rbs'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rbs'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rb_g_1, "field 'rbs'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rb_g_2, "field 'rbs'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rb_s_1, "field 'rbs'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rb_s_2, "field 'rbs'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rb_y_1, "field 'rbs'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rb_y_2, "field 'rbs'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rb_y_3, "field 'rbs'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rb_y_4, "field 'rbs'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPatientInfoActivity target = this.target;
    // Nulling target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.sexRb = null;
    target.sexNvRb = null;
    target.tvBirthday = null;
    target.etWeight = null;
    target.etContent = null;
    target.rbs = null;

    // Removing the listeners releases the references they hold to the activity.
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
