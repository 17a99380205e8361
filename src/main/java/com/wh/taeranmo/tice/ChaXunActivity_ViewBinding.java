/*
 * Binds thirteen views of a ChaXunActivity, a phone text view and twelve buttons, by resource id,
 * and releases them on unbind. The same pattern applies as in the other bindings: constructing the
 * binding looks the views up, and unbind is called once to clear them.
 */
package com.wh.taeranmo.tice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.taeranmo.R;

public class ChaXunActivity_ViewBinding implements Unbinder {
    private ChaXunActivity target;

    public ChaXunActivity_ViewBinding(ChaXunActivity target) {
        // The search starts from the window's decor view, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ChaXunActivity_ViewBinding(ChaXunActivity target, View source) {
        this.target = target;

        // The view at et_phone is requested as a TextView, so any TextView subclass in the layout
        // passes the type check; a missing id or another type throws.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
        // Buttons are bound one by one, in the same order in which unbind clears them.
        target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", Button.class);
        target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn2'", Button.class);
        target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn3'", Button.class);
        target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'btn4'", Button.class);
        target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn_5, "field 'btn5'", Button.class);
        target.btn6 = Utils.findRequiredViewAsType(source, R.id.btn_6, "field 'btn6'", Button.class);
        target.btn7 = Utils.findRequiredViewAsType(source, R.id.btn_7, "field 'btn7'", Button.class);
        target.btn8 = Utils.findRequiredViewAsType(source, R.id.btn_8, "field 'btn8'", Button.class);
        target.btn9 = Utils.findRequiredViewAsType(source, R.id.btn_9, "field 'btn9'", Button.class);
        target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
        target.btn0 = Utils.findRequiredViewAsType(source, R.id.btn_0, "field 'btn0'", Button.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    }

    @Override
    public void unbind() {
        ChaXunActivity target = this.target;
        // After the first unbind the target is null, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.btn1 = null;
        target.btn2 = null;
        target.btn3 = null;
        target.btn4 = null;
        target.btn5 = null;
        target.btn6 = null;
        target.btn7 = null;
        target.btn8 = null;
        target.btn9 = null;
        target.btnDel = null;
        target.btn0 = null;
        target.btnOk = null;
    }
}
