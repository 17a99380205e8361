/*
 * Binds the activity's card image view and test button fields to views found by id, and nulls them
 * again on unbind. Each binding object can be unbound only once; a second call throws.
 */
package com.wh.taeranmo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShuaKaActivity_ViewBinding implements Unbinder {
  private ShuaKaActivity target;

  /**
   * Uses the window's decor view as the search root, so both ids are looked up across the whole
   * window.
   */
  public ShuaKaActivity_ViewBinding(ShuaKaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShuaKaActivity_ViewBinding(ShuaKaActivity target, View source) {
    this.target = target;

    target.imgKa = Utils.findRequiredViewAsType(source, R.id.img_ka, "field 'imgKa'", ImageView.class);
    target.btnTice = Utils.findRequiredViewAsType(source, R.id.btn_tice, "field 'btnTice'", Button.class);
  }

  @Override
  public void unbind() {
    ShuaKaActivity target = this.target;
    // Clearing target first makes any later unbind land here and fail instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgKa = null;
    target.btnTice = null;
  }
}
