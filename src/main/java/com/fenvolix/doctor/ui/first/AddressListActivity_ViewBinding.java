/*
 * Wires AddressListActivity's action-bar right text view. The constructor finds the view in the
 * given root, stores it in tvRight and sets a debounced click listener that calls editLocation.
 * unbind clears the field and the listener.
 */
package com.fenvolix.doctor.ui.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View editLocationView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.tv_action_bar_right_text, "field 'tvRight' and method 'editLocation'");
    target.tvRight = Utils.castView(view, R.id.tv_action_bar_right_text, "field 'tvRight'", TextView.class);
    editLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind fails fast instead of touching cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;

    editLocationView.setOnClickListener(null);
    editLocationView = null;
  }
}
