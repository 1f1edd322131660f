/*
 * Looks up each view the fragment needs by its layout id, casts it into the matching fragment
 * field, and sends clicks on the register button to the fragment's btnRegister method; unbind
 * later clears every one of those fields.
 */
package com.example.roy.haiplay.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.roy.haiplay.R;

public class SignupThreeFragment$$ViewBinder<T extends com.example.roy.haiplay.fragment.SignupThreeFragment> implements ButterKnife.ViewBinder<T> {
    @java.lang.Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source view tree, and the quoted
        // text names the field in that error.
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.iv_btn_delete, "field 'ivBtnDelete'");
        target.ivBtnDelete = finder.castView(view, R.id.iv_btn_delete, "field 'ivBtnDelete'");
        view = finder.findRequiredView(source, R.id.et_pwd_aga, "field 'etPwdAga'");
        target.etPwdAga = finder.castView(view, R.id.et_pwd_aga, "field 'etPwdAga'");
        view = finder.findRequiredView(source, R.id.iv_btn_delete1, "field 'ivBtnDelete1'");
        target.ivBtnDelete1 = finder.castView(view, R.id.iv_btn_delete1, "field 'ivBtnDelete1'");
        view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'btnRegister'");
        target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
        // The debouncing listener drops repeat clicks that land in quick succession, so one quick
        // double tap does not call btnRegister twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.btnRegister();
            }
        });
    }

    @java.lang.Override
    public void unbind(T target) {
        // Called from onDestroyView through ButterKnife.unbind, so the fragment keeps no views
        // after its view is gone.
        target.etPwd = null;
        target.ivBtnDelete = null;
        target.etPwdAga = null;
        target.ivBtnDelete1 = null;
        target.btnRegister = null;
    }
}
