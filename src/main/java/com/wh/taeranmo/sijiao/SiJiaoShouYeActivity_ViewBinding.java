/*
 * Binds the five views this activity uses, looked up by id under a root view, into its
 * package-private fields, and clears them again on unbind.
 */
package com.wh.taeranmo.sijiao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.taeranmo.R;

public class SiJiaoShouYeActivity_ViewBinding implements Unbinder {
  private SiJiaoShouYeActivity target;

  public SiJiaoShouYeActivity_ViewBinding(SiJiaoShouYeActivity target) {
    // Uses the window's decor view as root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SiJiaoShouYeActivity_ViewBinding(SiJiaoShouYeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type; the
    // quoted field name goes into that message.
    target.btnStartstop = Utils.findRequiredViewAsType(source, R.id.btn_startstop, "field 'btnStartstop'", Button.class);
    target.imgRenlian = Utils.findRequiredViewAsType(source, R.id.img_renlian, "field 'imgRenlian'", ImageView.class);
    target.tvDevid = Utils.findRequiredViewAsType(source, R.id.tv_devid, "field 'tvDevid'", TextView.class);
    target.btnChaXun = Utils.findRequiredViewAsType(source, R.id.btn_chaxun, "field 'btnChaXun'", Button.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SiJiaoShouYeActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartstop = null;
    target.imgRenlian = null;
    target.tvDevid = null;
    target.btnChaXun = null;
    target.layContent = null;
  }
}
