/*
 * Assigns LoginActivity's phone, password and start-button fields from the layout by id, throwing
 * at bind time if any view is missing or of the wrong type, and nulls them again in unbind. The
 * one-argument constructor searches the window's decor view, so the layout must be set first. A
 * second unbind throws IllegalStateException.
 */
package com.wh.taeranmo.sijiao;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.taeranmo.R;

public class LoginActivity_ViewBinding implements Unbinder
{
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source)
    {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
    }

    @Override
    public void unbind()
    {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etPwd = null;
        target.btnStart = null;
    }
}
