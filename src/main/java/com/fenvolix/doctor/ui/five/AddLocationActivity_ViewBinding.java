/*
 * Connects AddLocationActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's fields. It also routes clicks on the region field and
 * the confirm button, through debouncing listeners that swallow rapid repeat taps, to the
 * activity's clickEvent. unbind reverses all of this and may run only once per binding.
 */
package com.fenvolix.doctor.ui.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class AddLocationActivity_ViewBinding implements Unbinder {
  private AddLocationActivity target;

  private View etLocationView;
  private View tvConfirmView;

  @UiThread
  public AddLocationActivity_ViewBinding(AddLocationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLocationActivity_ViewBinding(final AddLocationActivity target, View source) {
    this.target = target;

    View view;
    // The region field serves as both a bound field and a click source, so it is looked up once,
    // cast, and kept in etLocationView for unbind.
    view = Utils.findRequiredView(source, R.id.et_location, "field 'etLocation' and method 'clickEvent'");
    target.etLocation = Utils.castView(view, R.id.et_location, "field 'etLocation'", EditText.class);
    etLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etLocationDetail = Utils.findRequiredViewAsType(source, R.id.et_location_detail, "field 'etLocationDetail'", EditText.class);
    target.etZip = Utils.findRequiredViewAsType(source, R.id.et_zip, "field 'etZip'", EditText.class);
    target.llDefault = Utils.findRequiredView(source, R.id.ll_default, "field 'llDefault'");
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    // The confirm button has no field in the activity; only its listener is bound, and the view is
    // kept so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'clickEvent'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLocationActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail at once instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLocation = null;
    target.etName = null;
    target.etPhone = null;
    target.etLocationDetail = null;
    target.etZip = null;
    target.llDefault = null;
    target.cbDefault = null;

    // Detaching the listeners drops their references to the activity, which they capture as
    // target.
    etLocationView.setOnClickListener(null);
    etLocationView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
