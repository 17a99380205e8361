/*
 * Finds img_head in the source view and stores it in the activity's imgHead field; unbind nulls
 * the field again. The one-argument constructor uses the window's decor view as the source.
 */
package com.wh.taeranmo.sijiao;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.taeranmo.R;

/**
 * Binds imgHead (img_head), as ButterKnife's processor would generate it.
 */
public class SplishActivity_ViewBinding implements Unbinder {
  private SplishActivity target;

  public SplishActivity_ViewBinding(SplishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplishActivity_ViewBinding(SplishActivity target, View source) {
    this.target = target;

    // Throws if img_head is missing or is not an ImageView, naming the field in the message.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field is reset, so a second unbind call hits the check above
    // and throws.
    this.target = null;

    target.imgHead = null;
  }
}
