/*
 * Connects FirstSearchActivity to its layout: the constructor looks up each view by id into the
 * activity's fields and routes clicks on the search button to search, and unbind reverses both so
 * the activity no longer holds the views.
 */
package com.fenvolix.doctor.ui.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class FirstSearchActivity_ViewBinding implements Unbinder {
  private FirstSearchActivity target;

  /**
   * Kept so unbind can remove the click listener; the activity has no field for this view.
   */
  private View searchView;

  @UiThread
  public FirstSearchActivity_ViewBinding(FirstSearchActivity target) {
    // With no source given, lookups run against the window's decor view, so the content view must
    // be set before this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstSearchActivity_ViewBinding(final FirstSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing from the layout or the view has
    // another type.
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.rb_shop, "field 'radioButton'", RadioButton.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    searchView = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstSearchActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShop = null;
    target.radioGroup = null;
    target.radioButton = null;
    target.etSearch = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
