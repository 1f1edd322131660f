/*
 * Connects EditPwdActivity's fields to its layout. bind finds each required id in source, fails
 * through the Finder when one is missing, casts the view to the field's type and assigns it, and
 * unbind sets every field back to null. The confirm button also gets a click listener that calls
 * pwdEdit on the target.
 */
package com.example.roy.haiplay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.roy.haiplay.R;

public class EditPwdActivity$$ViewBinder<T extends com.example.roy.haiplay.activity.EditPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
        target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.tv_title_header, "field 'tvTitleHeader'");
        target.tvTitleHeader = finder.castView(view, R.id.tv_title_header, "field 'tvTitleHeader'");
        view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'");
        target.etOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'etOldPwd'");
        view = finder.findRequiredView(source, R.id.iv_btn_old_delete, "field 'ivBtnOldDelete'");
        target.ivBtnOldDelete = finder.castView(view, R.id.iv_btn_old_delete, "field 'ivBtnOldDelete'");
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.iv_btn_delete, "field 'ivBtnDelete'");
        target.ivBtnDelete = finder.castView(view, R.id.iv_btn_delete, "field 'ivBtnDelete'");
        view = finder.findRequiredView(source, R.id.et_pwd_aga, "field 'etPwdAga'");
        target.etPwdAga = finder.castView(view, R.id.et_pwd_aga, "field 'etPwdAga'");
        view = finder.findRequiredView(source, R.id.iv_btn_delete1, "field 'ivBtnDelete1'");
        target.ivBtnDelete1 = finder.castView(view, R.id.iv_btn_delete1, "field 'ivBtnDelete1'");
        // The description names both the field and the method because this one view serves both,
        // so a failed lookup reports them together.
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'pwdEdit'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // triggers pwdEdit once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.pwdEdit();
            }
          }
        );
    }

    /**
     * The listener set in bind stays on the button view; only the field references are cleared.
     */
    @Override public void unbind(T target) {
        target.imgLeft = null;
        target.tvTitleHeader = null;
        target.etOldPwd = null;
        target.ivBtnOldDelete = null;
        target.etPwd = null;
        target.ivBtnDelete = null;
        target.etPwdAga = null;
        target.ivBtnDelete1 = null;
        target.btnConfirm = null;
    }
}
