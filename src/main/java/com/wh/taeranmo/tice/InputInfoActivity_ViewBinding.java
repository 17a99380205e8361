/*
 * Looks up the eight input views of InputInfoActivity, filling the fields it declares with
 * @BindView, and releases them on unbind. The ids and types here must match both the activity's
 * annotations and the activity_input_info layout.
 */
package com.wh.taeranmo.tice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.taeranmo.R;

public class InputInfoActivity_ViewBinding implements Unbinder {
    private InputInfoActivity target;

    public InputInfoActivity_ViewBinding(InputInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InputInfoActivity_ViewBinding(InputInfoActivity target, View source) {
        this.target = target;

        // et_phone is requested as an EditText here, so this layout must hold an EditText at that
        // id; a mismatch throws during lookup.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // Both radio buttons are bound, although the activity decides the sex value from rbNan
        // alone.
        target.rbNan = Utils.findRequiredViewAsType(source, R.id.rb_nan, "field 'rbNan'", RadioButton.class);
        target.rbNv = Utils.findRequiredViewAsType(source, R.id.rb_nv, "field 'rbNv'", RadioButton.class);
        target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
        target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
        target.etZhong = Utils.findRequiredViewAsType(source, R.id.et_zhong, "field 'etZhong'", EditText.class);
        target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
        target.btnTz = Utils.findRequiredViewAsType(source, R.id.btn_tz, "field 'btnTz'", Button.class);
    }

    @Override
    public void unbind() {
        InputInfoActivity target = this.target;
        // The target is already null after a first unbind, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.rbNan = null;
        target.rbNv = null;
        target.etAge = null;
        target.etHeight = null;
        target.etZhong = null;
        target.btnStart = null;
        target.btnTz = null;
    }
}
