/*
 * Looks up the calibration screen's weight field and start button by view id and stores them in
 * the activity's fields; unbind clears them.
 */
package com.wh.taeranmo.tice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.taeranmo.R;

public class TZXiaoZhunActivity_ViewBinding implements Unbinder {
  private TZXiaoZhunActivity target;

  public TZXiaoZhunActivity_ViewBinding(TZXiaoZhunActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TZXiaoZhunActivity_ViewBinding(TZXiaoZhunActivity target, View source) {
    this.target = target;

    target.etZhong = Utils.findRequiredViewAsType(source, R.id.et_zhong, "field 'etZhong'", EditText.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
  }

  @Override
  public void unbind() {
    TZXiaoZhunActivity target = this.target;
    // target is nulled below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etZhong = null;
    target.btnStart = null;
  }
}
