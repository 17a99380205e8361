/*
 * Wires ChaXunActivity's injected fields to the views of its layout and clears them again. Each id
 * is found in the source view and cast to the field's type with findRequiredViewAsType. That call
 * throws at bind time if a view is missing or of another type, and the quoted field name goes into
 * the error message. Assigning the activity's fields directly requires them to be non-private and
 * in this package. unbind clears the target reference first and then nulls every field, so a
 * second call is detected.
 */
package com.wh.taeranmo.sijiao;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.taeranmo.R;

import lecho.lib.hellocharts.view.LineChartView;

public class ChaXunActivity_ViewBinding implements Unbinder
{
    private ChaXunActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity must have set its content
     * view before binding.
     */
    public ChaXunActivity_ViewBinding(ChaXunActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public ChaXunActivity_ViewBinding(ChaXunActivity target, View source)
    {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.btnChaXun = Utils.findRequiredViewAsType(source, R.id.btn_chaxun, "field 'btnChaXun'", Button.class);
        target.tvFuWu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tvFuWu'", TextView.class);
        target.tvTiZhong = Utils.findRequiredViewAsType(source, R.id.tv_tizhong, "field 'tvTiZhong'", TextView.class);
        target.tvFuWuTag = Utils.findRequiredViewAsType(source, R.id.tv_fuwutag, "field 'tvFuWuTag'", TextView.class);
        target.tvTiZhongTag = Utils.findRequiredViewAsType(source, R.id.tv_tizhongtag, "field 'tvTiZhongTag'", TextView.class);
        target.lvFuwulist = Utils.findRequiredViewAsType(source, R.id.lv_fuwulist, "field 'lvFuwulist'", ListView.class);
        target.CPULineChart1 = Utils.findRequiredViewAsType(source, R.id.CPULineChart1, "field 'CPULineChart1'", LineChartView.class);
        target.CPULineChart2 = Utils.findRequiredViewAsType(source, R.id.CPULineChart2, "field 'CPULineChart2'", LineChartView.class);
        target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
        target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    }

    @Override
    public void unbind()
    {
        ChaXunActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.btnChaXun = null;
        target.tvFuWu = null;
        target.tvTiZhong = null;
        target.tvFuWuTag = null;
        target.tvTiZhongTag = null;
        target.lvFuwulist = null;
        target.CPULineChart1 = null;
        target.CPULineChart2 = null;
        target.tvTag1 = null;
        target.tvTag2 = null;
    }
}
