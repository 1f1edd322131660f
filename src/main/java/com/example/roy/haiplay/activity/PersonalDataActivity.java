/*
 * Shows the user's saved profile (nickname, sex and avatar from preferences, birthday from the
 * static currentDate) and opens an editor for each row. The nickname, sex and password rows start
 * other screens and pass the current value as string extras. The birthday row opens a
 * DatePickerView dialog with a loading dialog, the login token, the birthday TextView and the last
 * saved date.
 */
package com.example.roy.haiplay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.PicassoUtils;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.widget.DatePickerView;

import org.apache.http.message.BasicNameValuePair;

/**
 * 个人资料: 昵称、性别、生日、密码各自进入修改
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 生日, DatePickerView 保存成功后写入, 下次打开选择器时从这里开始
     */
    public static String currentDate;

    private ImageView ivHeader;
    private TextView tvNickname, tvSex, tvBirthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        setContentView(R.layout.activity_personal_data);
        ivHeader = findView(R.id.iv_user_header);
        tvNickname = findView(R.id.tv_nickname);
        tvSex = findView(R.id.tv_sex);
        tvBirthday = findView(R.id.tv_birthday);
        findView(R.id.rl_nickname).setOnClickListener(this);
        findView(R.id.rl_sex).setOnClickListener(this);
        findView(R.id.rl_birthday).setOnClickListener(this);
        findView(R.id.rl_pwd).setOnClickListener(this);
    }

    /**
     * 每次回到本页都重新显示已保存的资料
     */
    @Override
    public void initView() {
        tvNickname.setText(PreferenceUtils.getString("nickname", ""));
        tvSex.setText(PreferenceUtils.getString("sex", ""));
        // Null or empty means no birthday has been set yet; the row then keeps the text it already
        // shows.
        if (currentDate != null && !currentDate.equals("")) {
            tvBirthday.setText(Utils.getInstance().strDateToStr(currentDate));
        }
        String url = PreferenceUtils.getString("avatar", "");
        // Picasso rejects an empty path, so with no saved avatar the dummy path "http" is loaded,
        // and the personal_default placeholder fills the view meanwhile.
        PicassoUtils.getPicasso(activityInstance).load(url.equals("") ? "http" : url)
                .placeholder(R.mipmap.personal_default).into(ivHeader);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_nickname:
                // The status "3" is the code EditUserinfo uses for the nickname; value carries the
                // nickname currently saved.
                ActivityManager.getInstance().start_Activity(activityInstance, RenewInfoActivity.class,
                        new BasicNameValuePair("status", "3"),
                        new BasicNameValuePair("value", PreferenceUtils.getString("nickname", "")));
                break;
            case R.id.rl_sex:
                ActivityManager.getInstance().start_Activity(activityInstance, UpSexActivity.class,
                        new BasicNameValuePair("value", PreferenceUtils.getString("sex", "")));
                break;
            case R.id.rl_birthday:
                // The birthday editor is a dialog fragment on this screen, not another activity;
                // it receives a loading dialog not yet shown, the token, the birthday TextView and
                // currentDate as its starting date.
                new DatePickerView(activityInstance,
                        CustomUtils.getInstance().getDialog(activityInstance, getString(R.string.renew_ing)),
                        CustomUtils.getInstance().getToken(), tvBirthday, currentDate)
                        .show(getFragmentManager(), "datePicker");
                break;
            case R.id.rl_pwd:
                ActivityManager.getInstance().start_Activity(activityInstance, EditPwdActivity.class);
                break;
        }
    }
}
