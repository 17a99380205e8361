/*
 * Attaches the views of a Main2Activity window to its fields and later detaches them. The
 * constructor with a source view looks up each view by resource id under that root, checks its
 * class and writes it straight into the activity's fields, so those fields must stay non-private
 * and reachable from this package. unbind then nulls the same fields. The layout must already be
 * set when binding runs, or the first missing id stops it with an exception.
 */
package com.wh.taeranmo.sijiao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weigan.loopview.LoopView;
import com.wh.taeranmo.R;
import com.wh.taeranmo.camera.LensEnginePreview;
import com.wh.taeranmo.overlay.GraphicOverlay;

public class Main2Activity_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind; null afterwards, which is how unbind spots a second
   * call.
   */
  private Main2Activity target;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole window
   * rather than one subtree.
   */
  public Main2Activity_ViewBinding(Main2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another class stops binding with an
   * exception whose message carries the quoted field text, and fields assigned before that point
   * keep their views.
   */
  public Main2Activity_ViewBinding(Main2Activity target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextClock.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.layZuoshousetting = Utils.findRequiredViewAsType(source, R.id.lay_zuoshousetting, "field 'layZuoshousetting'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.layYoushousetting = Utils.findRequiredViewAsType(source, R.id.lay_youshousetting, "field 'layYoushousetting'", LinearLayout.class);
    target.tvZuoyoutag = Utils.findRequiredViewAsType(source, R.id.tv_zuoyoutag, "field 'tvZuoyoutag'", TextView.class);
    target.layDingshi = Utils.findRequiredViewAsType(source, R.id.lay_dingshi, "field 'layDingshi'", LinearLayout.class);
    target.layDianliuqiangdu = Utils.findRequiredViewAsType(source, R.id.lay_dianliuqiangdu, "field 'layDianliuqiangdu'", LinearLayout.class);
    target.layDianliumoshi = Utils.findRequiredViewAsType(source, R.id.lay_dianliumoshi, "field 'layDianliumoshi'", LinearLayout.class);
    target.layZhendongqiangdu = Utils.findRequiredViewAsType(source, R.id.lay_zhendongqiangdu, "field 'layZhendongqiangdu'", LinearLayout.class);
    target.layZhendongmoshi = Utils.findRequiredViewAsType(source, R.id.lay_zhendongmoshi, "field 'layZhendongmoshi'", LinearLayout.class);
    target.layDengguang = Utils.findRequiredViewAsType(source, R.id.lay_dengguang, "field 'layDengguang'", LinearLayout.class);
    // The layout must declare a LoopView, or a subclass, at this id for the type check to pass.
    target.loopView = Utils.findRequiredViewAsType(source, R.id.loopView, "field 'loopView'", LoopView.class);
    target.laySwitch = Utils.findRequiredViewAsType(source, R.id.lay_switch, "field 'laySwitch'", LinearLayout.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.layJian = Utils.findRequiredViewAsType(source, R.id.lay_jian, "field 'layJian'", LinearLayout.class);
    target.layJia = Utils.findRequiredViewAsType(source, R.id.lay_jia, "field 'layJia'", LinearLayout.class);
    target.layExit = Utils.findRequiredViewAsType(source, R.id.lay_exit, "field 'layExit'", LinearLayout.class);
    target.tvShengyu = Utils.findRequiredViewAsType(source, R.id.tv_shengyu, "field 'tvShengyu'", TextView.class);
    // faceOverlay and preview need the app's own GraphicOverlay and LensEnginePreview classes at
    // these ids.
    target.faceOverlay = Utils.findRequiredViewAsType(source, R.id.face_overlay, "field 'faceOverlay'", GraphicOverlay.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", LensEnginePreview.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields below still be cleared after the binder drops its own
    // reference; a second unbind finds null and throws instead.
    Main2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views, so code touching them
    // after unbind gets a NullPointerException rather than a stale view.
    target.tvDate = null;
    target.tvLeft = null;
    target.layZuoshousetting = null;
    target.tvRight = null;
    target.layYoushousetting = null;
    target.tvZuoyoutag = null;
    target.layDingshi = null;
    target.layDianliuqiangdu = null;
    target.layDianliumoshi = null;
    target.layZhendongqiangdu = null;
    target.layZhendongmoshi = null;
    target.layDengguang = null;
    target.loopView = null;
    target.laySwitch = null;
    target.tvData = null;
    target.layJian = null;
    target.layJia = null;
    target.layExit = null;
    target.tvShengyu = null;
    target.faceOverlay = null;
    target.preview = null;
  }
}
