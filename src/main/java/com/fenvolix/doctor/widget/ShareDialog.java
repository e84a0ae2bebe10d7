/*
 * A share sheet dialog with two buttons. The constructor inflates share_dialog_layout, then sets
 * the window to x 0 and y equal to the screen height, at full width and wrap-content height. A
 * click on tv_wx or tv_circle calls the listener's wx or circle, then dismisses the dialog.
 * setListener can be called at any time after construction, and without a listener the buttons
 * only dismiss.
 */
package com.fenvolix.doctor.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.fenvolix.doctor.R;

public class ShareDialog extends Dialog implements View.OnClickListener {

  private Context context;
  private ShareListener listener;

  public interface ShareListener {
    void wx();
    void circle();
  }

  public ShareDialog(@NonNull Context context) {
    super(context, R.style.ActionSheetDialogStyle);
    this.context = context;
    init();
  }

  private void init() {
    setContentView(R.layout.share_dialog_layout);
    setViewLocation();
    View wx = findViewById(R.id.tv_wx);
    View cir = findViewById(R.id.tv_circle);
    wx.setOnClickListener(this);
    cir.setOnClickListener(this);
  }

  private void setViewLocation() {
    DisplayMetrics metrics = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int y = metrics.heightPixels;
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.x = 0;//设置x坐标
    params.y = y;//设置y坐标
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    //设置弹出的位置
    this.onWindowAttributesChanged(params);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_wx:
        if (listener != null)
          listener.wx();
        break;
      case R.id.tv_circle:
        if (listener != null)
          listener.circle();
        break;
    }
    // Runs for every clicked view, whether or not a listener is set.
    dismiss();
  }

  public void setListener(ShareListener listener) {
    this.listener = listener;
  }
}
