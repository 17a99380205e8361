/*
 * Binds the btn_next view of a ShiYongXuZhiActivity to its btnNext field and nulls it on unbind.
 * Binding throws if the id is missing or not a Button, and a second unbind throws because target
 * is already null.
 */
package com.wh.taeranmo.sijiao;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.taeranmo.R;

public class ShiYongXuZhiActivity_ViewBinding implements Unbinder {
  private ShiYongXuZhiActivity target;

  public ShiYongXuZhiActivity_ViewBinding(ShiYongXuZhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShiYongXuZhiActivity_ViewBinding(ShiYongXuZhiActivity target, View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    ShiYongXuZhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
  }
}
