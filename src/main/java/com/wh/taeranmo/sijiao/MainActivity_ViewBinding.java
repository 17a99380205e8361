/*
 * Attaches the views of a MainActivity window to its fields and detaches them again. Its field set
 * matches Main3Activity's binder except that proview is bound as an ArcSeekBar and two more views,
 * imgRenlian and layKedu, are bound too. So the two activities use layouts that share ids but
 * differ in the widget at proview. Binding writes straight into the activity's non-private fields,
 * and unbind clears them once.
 */
package com.wh.taeranmo.sijiao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.king.view.arcseekbar.ArcSeekBar;
import com.wh.taeranmo.R;
import com.wh.taeranmo.camera.LensEnginePreview;
import com.wh.taeranmo.overlay.GraphicOverlay;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null here means the bindings were already cleared.
   */
  private MainActivity target;

  /**
   * Searches from the window's decor view, so the content view must already be set when this runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each call checks both presence and class; the first failure throws with the quoted field text
   * in its message and stops binding partway, with earlier fields already set.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.faceOverlay = Utils.findRequiredViewAsType(source, R.id.face_overlay, "field 'faceOverlay'", GraphicOverlay.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", LensEnginePreview.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    // Same id name as in Main3Activity's binder, but the class check here is ArcSeekBar, so the
    // layout for this activity must place that widget at proview.
    target.proview = Utils.findRequiredViewAsType(source, R.id.proview, "field 'proview'", ArcSeekBar.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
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
    // imgRenlian and layKedu are bound only in this binder; their ids must exist in this
    // activity's layout or binding fails.
    target.imgRenlian = Utils.findRequiredViewAsType(source, R.id.img_renlian, "field 'imgRenlian'", ImageView.class);
    target.layKedu = Utils.findRequiredViewAsType(source, R.id.lay_kedu, "field 'layKedu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copy first, then clear the binder's reference, so the clearing below still has the activity
    // while a repeat call sees null and throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting each field drops the activity's references to its views; code that reads them
    // after unbind gets NullPointerException.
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
    target.imgRenlian = null;
    target.layKedu = null;
  }
}
