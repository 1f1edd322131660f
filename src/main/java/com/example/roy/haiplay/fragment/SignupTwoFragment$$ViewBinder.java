/*
 * Binds the second signup fragment's code field, its two buttons and the mobile-number label by
 * layout id. Clicks on the resend button go to sendAgain and clicks on the confirm button go to
 * goConfirm; unbind clears all four fields.
 */
package com.example.roy.haiplay.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.roy.haiplay.R;

public class SignupTwoFragment$$ViewBinder<T extends com.example.roy.haiplay.fragment.SignupTwoFragment> implements ButterKnife.ViewBinder<T> {
    @java.lang.Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        // The resend button is both a field and a click target, so its listener goes on the same
        // view that was just cast into btnSendagain.
        view = finder.findRequiredView(source, R.id.btn_sendagain, "field 'btnSendagain' and method 'sendAgain'");
        target.btnSendagain = finder.castView(view, R.id.btn_sendagain, "field 'btnSendagain'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.sendAgain();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'goConfirm'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        // A separate listener on each button routes each click to its own method.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.goConfirm();
            }
        });
        // The label is bound last and needs no listener.
        view = finder.findRequiredView(source, R.id.tv_sendmobile, "field 'tvShowMobile'");
        target.tvShowMobile = finder.castView(view, R.id.tv_sendmobile, "field 'tvShowMobile'");
    }

    @java.lang.Override
    public void unbind(T target) {
        target.etCode = null;
        target.btnSendagain = null;
        target.btnConfirm = null;
        target.tvShowMobile = null;
    }
}
