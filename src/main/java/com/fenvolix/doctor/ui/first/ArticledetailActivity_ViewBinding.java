/*
 * Binds ArticledetailActivity's views. It stores the comment EditText in etComment and puts
 * debounced click listeners on the share icon, which calls share with the tapped view, and on the
 * send icon, which calls send. unbind nulls the field and removes both listeners. A second unbind
 * throws IllegalStateException.
 */
package com.fenvolix.doctor.ui.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class ArticledetailActivity_ViewBinding implements Unbinder {
  private ArticledetailActivity target;

  private View ivRightView;

  private View ivSendReplayView;

  @UiThread
  public ArticledetailActivity_ViewBinding(ArticledetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticledetailActivity_ViewBinding(final ArticledetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no et_comment or it is not an EditText.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'share'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_replay, "method 'send'");
    ivSendReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticledetailActivity target = this.target;
    // Guards against a second unbind after the references are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComment = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivSendReplayView.setOnClickListener(null);
    ivSendReplayView = null;
  }
}
