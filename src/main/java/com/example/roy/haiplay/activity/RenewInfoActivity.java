/*
 * Edits one user field selected by the launching intent's "status" extra; only status "3"
 * (nickname) sets up the title, label, hint and prefilled value. comfigRenew shows a progress
 * dialog, then passes it to CustomUtils.EditUserinfo along with the token, the edited text and the
 * status.
 */
package com.example.roy.haiplay.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.widget.CustomDialog;
import com.example.roy.haiplay.widget.MyTextWatcher;

public class RenewInfoActivity extends BaseActivity {
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;
    @Bind(R.id.tv_lable_key)
    TextView tvLableKey;
    @Bind(R.id.et_lable_value)
    EditText etLableValue;
    @Bind(R.id.iv_btn_delete)
    ImageView ivBtnDelete;

    private String status;//3 昵称
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        setContentView(R.layout.activity_renew_info);
        ButterKnife.bind(this);
        // status has to be read before bindView and comfigRenew use it. A value other than "3"
        // matches no case, leaving title, label and field untouched.
        status = getIntent().getStringExtra("status");
        imgLeft.setVisibility(View.VISIBLE);
        bindView(status);
        MyTextWatcher mtw = new MyTextWatcher(ivBtnDelete, etLableValue);
        etLableValue.addTextChangedListener(mtw);
        token = CustomUtils.getInstance().getToken();
    }

    private void bindView(String status) {
        switch (status) {
            case "3":
                tvTitleHeader.setText(getResources().getString(R.string.renew_nickname));
                tvLableKey.setText("昵称");
                etLableValue.setInputType(InputType.TYPE_CLASS_TEXT);
                etLableValue.setHint("请输入昵称");
                //获取nickname
                String name = getIntent().getStringExtra("value");
                etLableValue.setText(name);//使用自带的editxt的跳转光标方法
                // Selecting at the text's length puts the cursor after the prefilled name; for a
                // 5-character name the cursor sits at index 5.
                etLableValue.setSelection(name.length());
                break;
        }
    }

    @OnClick(R.id.tv_btn_comfig)
    public void comfigRenew() {
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance, getResources().getString(R.string.renew_ing));
        dialog.show();
        // The dialog is not dismissed in this method; it is handed to EditUserinfo together with
        // the token read in init.
        CustomUtils.getInstance().EditUserinfo(activityInstance, dialog, token, etLableValue.getText().toString(), status, 3);
    }
}
