/*
 * Attaches the views of a Main3Activity window to its fields and detaches them again. Binding
 * looks up each id under a root view, checks the view's class and assigns it directly into the
 * activity, so those fields cannot be private. Here proview is bound as a CircleProgressView, so
 * the layout behind this activity must hold that widget at proview. unbind clears the same fields
 * and can run only once per binder.
 */
package com.wh.taeranmo.sijiao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.king.view.circleprogressview.CircleProgressView;
import com.wh.taeranmo.R;
import com.wh.taeranmo.camera.LensEnginePreview;
import com.wh.taeranmo.overlay.GraphicOverlay;

public class Main3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind relies on this to reject repeated calls.
   */
  private Main3Activity target;

  /**
   * The decor view covers the whole window, so any id set by setContentView is reachable from it.
   */
  public Main3Activity_ViewBinding(Main3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Call only after the layout is in place: each lookup is required, and a missing id or wrong
   * class throws an exception naming the field, leaving earlier fields assigned and later ones
   * untouched.
   */
  public Main3Activity_ViewBinding(Main3Activity target, View source) {
    this.target = target;

    target.faceOverlay = Utils.findRequiredViewAsType(source, R.id.face_overlay, "field 'faceOverlay'", GraphicOverlay.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", LensEnginePreview.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    // The class check is against CircleProgressView; a layout placing another progress widget at
    // proview fails here.
    target.proview = Utils.findRequiredViewAsType(source, R.id.proview, "field 'proview'", CircleProgressView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    // The button ids bound here (btn_startstop, btn_left, btn_right) must be Button instances, not
    // just any View.
    target.btnStartstop = Utils.findRequiredViewAsType(source, R.id.btn_startstop, "field 'btnStartstop'", Button.class);
    target.imgShang = Utils.findRequiredViewAsType(source, R.id.img_shang, "field 'imgShang'", ImageView.class);
    target.imgXia = Utils.findRequiredViewAsType(source, R.id.img_xia, "field 'imgXia'", ImageView.class);
    target.imgDianliumoshi = Utils.findRequiredViewAsType(source, R.id.img_dianliumoshi, "field 'imgDianliumoshi'", ImageView.class);
    target.imgDianliuqiangdu = Utils.findRequiredViewAsType(source, R.id.img_dianliuqiangdu, "field 'imgDianliuqiangdu'", ImageView.class);
    target.layDianliucontent = Utils.findRequiredViewAsType(source, R.id.lay_dianliucontent, "field 'layDianliucontent'", LinearLayout.class);
    target.imgZhengdongmoshi = Utils.findRequiredViewAsType(source, R.id.img_zhengdongmoshi, "field 'imgZhengdongmoshi'", ImageView.class);
    target.imgZhengdongqingdu = Utils.findRequiredViewAsType(source, R.id.img_zhengdongqingdu, "field 'imgZhengdongqingdu'", ImageView.class);
    target.layZhendongcontent = Utils.findRequiredViewAsType(source, R.id.lay_zhendongcontent, "field 'layZhendongcontent'", LinearLayout.class);
    target.layDianliu = Utils.findRequiredViewAsType(source, R.id.lay_dianliu, "field 'layDianliu'", LinearLayout.class);
    target.layZhendong = Utils.findRequiredViewAsType(source, R.id.lay_zhendong, "field 'layZhendong'", LinearLayout.class);
    target.layDengguang = Utils.findRequiredViewAsType(source, R.id.lay_dengguang, "field 'layDengguang'", LinearLayout.class);
    target.layShijian = Utils.findRequiredViewAsType(source, R.id.lay_shijian, "field 'layShijian'", LinearLayout.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local before clearing this.target keeps it reachable for the
    // clearing below while making a second unbind throw.
    Main3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is reset to null, releasing the activity's hold on its
    // views; later access to them throws NullPointerException.
    target.faceOverlay = null;
    target.preview = null;
    target.imgHome = null;
    target.proview = null;
    target.tvData = null;
    target.tvTag = null;
    target.btnStartstop = null;
    target.imgShang = null;
    target.imgXia = null;
    target.imgDianliumoshi = null;
    target.imgDianliuqiangdu = null;
    target.layDianliucontent = null;
    target.imgZhengdongmoshi = null;
    target.imgZhengdongqingdu = null;
    target.layZhendongcontent = null;
    target.layDianliu = null;
    target.layZhendong = null;
    target.layDengguang = null;
    target.layShijian = null;
    target.btnLeft = null;
    target.btnRight = null;
  }
}
