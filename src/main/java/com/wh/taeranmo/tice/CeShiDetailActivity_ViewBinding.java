/*
 * Binds twenty-four views of a CeShiDetailActivity into its fields by resource id, and clears them
 * again on unbind. One constructor searches the activity window's decor view. The other takes any
 * root view, and both run the same lookups. The activity reference is held until unbind, which
 * nulls every bound field and then rejects a second call. Each lookup checks the view's class as
 * well as its id, so the text views, MyProcess views and linear layouts must match the layout's
 * declared types.
 */
package com.wh.taeranmo.tice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.taeranmo.R;
import com.wh.taeranmo.view.MyProcess;

/**
 * Implements ButterKnife's Unbinder, so this object is what later releases the activity's
 * references to these views.
 */
public class CeShiDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, where a null value signals that unbind has already run.
     */
    private CeShiDetailActivity target;

    public CeShiDetailActivity_ViewBinding(CeShiDetailActivity target) {
        // The decor view is the root of the whole window, so every id below is searched in the
        // full activity layout, which must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CeShiDetailActivity_ViewBinding(CeShiDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source tree or the view is not of the
        // given class; the quoted field text only names the field in that error. The lookups run
        // in order, so a failure leaves the earlier fields set and the later ones unassigned.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvTizhong = Utils.findRequiredViewAsType(source, R.id.tv_tizhong, "field 'tvTizhong'", TextView.class);
        // The MyProcess lookups cast to that class, so the layout must declare that type or a
        // subclass at these ids.
        target.proTizhong = Utils.findRequiredViewAsType(source, R.id.pro_tizhong, "field 'proTizhong'", MyProcess.class);
        target.tvZhifang = Utils.findRequiredViewAsType(source, R.id.tv_zhifang, "field 'tvZhifang'", TextView.class);
        target.proZhifang = Utils.findRequiredViewAsType(source, R.id.pro_zhifang, "field 'proZhifang'", MyProcess.class);
        target.tvQuzhizhong = Utils.findRequiredViewAsType(source, R.id.tv_quzhizhong, "field 'tvQuzhizhong'", TextView.class);
        target.proQuzhifang = Utils.findRequiredViewAsType(source, R.id.pro_quzhifang, "field 'proQuzhifang'", MyProcess.class);
        target.tvShuifen = Utils.findRequiredViewAsType(source, R.id.tv_shuifen, "field 'tvShuifen'", TextView.class);
        target.proShuifen = Utils.findRequiredViewAsType(source, R.id.pro_shuifen, "field 'proShuifen'", MyProcess.class);
        target.layYundongyuan = Utils.findRequiredViewAsType(source, R.id.lay_yundongyuan, "field 'layYundongyuan'", LinearLayout.class);
        target.layXianshou = Utils.findRequiredViewAsType(source, R.id.lay_xianshou, "field 'layXianshou'", LinearLayout.class);
        target.layJunyun = Utils.findRequiredViewAsType(source, R.id.lay_junyun, "field 'layJunyun'", LinearLayout.class);
        target.layFeipang = Utils.findRequiredViewAsType(source, R.id.lay_feipang, "field 'layFeipang'", LinearLayout.class);
        target.layYanzhongfeipang = Utils.findRequiredViewAsType(source, R.id.lay_yanzhongfeipang, "field 'layYanzhongfeipang'", LinearLayout.class);
        target.tvTizhilv = Utils.findRequiredViewAsType(source, R.id.tv_tizhilv, "field 'tvTizhilv'", TextView.class);
        target.tvNeizangzhifang = Utils.findRequiredViewAsType(source, R.id.tv_neizangzhifang, "field 'tvNeizangzhifang'", TextView.class);
        target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
        target.tvJichudaixie = Utils.findRequiredViewAsType(source, R.id.tv_jichudaixie, "field 'tvJichudaixie'", TextView.class);
        target.tvShentinianling = Utils.findRequiredViewAsType(source, R.id.tv_shentinianling, "field 'tvShentinianling'", TextView.class);
        target.layLoad = Utils.findRequiredViewAsType(source, R.id.lay_load, "field 'layLoad'", LinearLayout.class);
        target.proLoad = Utils.findRequiredViewAsType(source, R.id.pro_load, "field 'proLoad'", MyProcess.class);
    }

    @Override
    public void unbind() {
        // Reading the field into a local lets this.target be cleared before the views, so any
        // later unbind call reaches the null check.
        CeShiDetailActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views; activity code that
        // touches them after unbind sees null.
        target.tvPhone = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvHeight = null;
        target.tvTizhong = null;
        target.proTizhong = null;
        target.tvZhifang = null;
        target.proZhifang = null;
        target.tvQuzhizhong = null;
        target.proQuzhifang = null;
        target.tvShuifen = null;
        target.proShuifen = null;
        target.layYundongyuan = null;
        target.layXianshou = null;
        target.layJunyun = null;
        target.layFeipang = null;
        target.layYanzhongfeipang = null;
        target.tvTizhilv = null;
        target.tvNeizangzhifang = null;
        target.tvBmi = null;
        target.tvJichudaixie = null;
        target.tvShentinianling = null;
        target.layLoad = null;
        target.proLoad = null;
    }
}
