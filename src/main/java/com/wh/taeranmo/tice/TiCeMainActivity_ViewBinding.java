/*
 * Looks up the home screen's two buttons and title-bar right text by id and stores them in
 * TiCeMainActivity's fields; unbind clears them.
 */
package com.wh.taeranmo.tice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.taeranmo.R;

public class TiCeMainActivity_ViewBinding implements Unbinder {
  private TiCeMainActivity target;

  public TiCeMainActivity_ViewBinding(TiCeMainActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public TiCeMainActivity_ViewBinding(TiCeMainActivity target, View source) {
    this.target = target;

    target.btnCeshi = Utils.findRequiredViewAsType(source, R.id.btn_ceshi, "field 'btnCeshi'", Button.class);
    target.btnBaogao = Utils.findRequiredViewAsType(source, R.id.btn_baogao, "field 'btnBaogao'", Button.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    TiCeMainActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCeshi = null;
    target.btnBaogao = null;
    target.tvRight = null;
  }
}
