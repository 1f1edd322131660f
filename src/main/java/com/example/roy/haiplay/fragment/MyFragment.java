/*
 * Shows the user's profile tab. Avatar, nickname and sex are read from PreferenceUtils into views
 * bound by ButterKnife, and a logged-out state hides the sex row and the logout row. onCreateView
 * binds the views, runs init for the first fill and wires the menu rows to onClick, and onResume
 * re-reads the same values each time the tab comes back. Menu taps open other activities only
 * after a login check. The logout row wipes the stored user data after a confirm dialog, and the
 * version row asks the server for the latest version and offers its download link.
 */
package com.example.roy.haiplay.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.activity.AtyAboutActivity;
import com.example.roy.haiplay.activity.FeedBackActivity;
import com.example.roy.haiplay.activity.MyFollowActivity;
import com.example.roy.haiplay.activity.OrganizationActivity;
import com.example.roy.haiplay.activity.PersonalDataActivity;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.JSON2Class;
import com.example.roy.haiplay.common.PicassoUtils;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.model.VersionModel;
import com.example.roy.haiplay.widget.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing View.OnClickListener lets one onClick serve the five menu rows plus the name and
 * avatar views.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.img_sex)
    ImageView ivSex;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.rl_backapp)
    RelativeLayout rlBackapp;
    @Bind(R.id.tv_username)
    TextView tvName;
    @Bind(R.id.iv_user_header)
    ImageView ivUserHeader;
    /**
     * These rows are looked up by hand through findView instead of ButterKnife. Each one gets this
     * fragment as its listener in onCreateView and is dispatched by id in onClick.
     */
    RelativeLayout rlMyfollow, rlOrganizeaty, rlAboutas, rlFeedback, rlVerTest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mContentView = inflater.inflate(R.layout.fragment_main_my, null);
        // ButterKnife reads its ids from mContentView, so inflation must come first, and init
        // touches the bound fields, so bind must run before init.
        ButterKnife.bind(this, mContentView);
        init();
        rlMyfollow = (RelativeLayout) findView(R.id.rl_myfollow);
        rlMyfollow.setOnClickListener(this);
        rlOrganizeaty = (RelativeLayout) findView(R.id.rl_organizeaty);
        rlOrganizeaty.setOnClickListener(this);
        rlAboutas = (RelativeLayout) findView(R.id.rl_aboutas);
        rlAboutas.setOnClickListener(this);
        rlFeedback = (RelativeLayout) findView(R.id.rl_feedback);
        rlFeedback.setOnClickListener(this);
        rlVerTest = (RelativeLayout)findView(R.id.rl_versionstest);
        rlVerTest.setOnClickListener(this);
        // Only iv_user_header has a case in onClick, so a tap on the name runs the login check and
        // then falls through to default.
        tvName.setOnClickListener(this);
        ivUserHeader.setOnClickListener(this);
        return mContentView;
    }

    /**
     * Picks the layout by login state. When logged in, the sex row and logout row are shown and
     * the text and avatar come from stored preferences, with empty defaults when a key is missing.
     * When logged out, both rows are hidden and the name view shows the sign-in prompt.
     */
    private void init() {
        if (Utils.getInstance().isLogin()) {
            llSex.setVisibility(View.VISIBLE);
            rlBackapp.setVisibility(View.VISIBLE);
            tvSex.setText(PreferenceUtils.getString("sex", ""));
            tvName.setText(PreferenceUtils.getString("nickname", ""));
            String url = PreferenceUtils.getString("avatar", "");
            Picasso picasso = PicassoUtils.getPicasso(mActivity);
            // Picasso's load rejects an empty path, so a non-empty string that names no image is
            // passed instead, and the personal_default placeholder is what shows.
            if (url.equals("")) {
                url = "http";
            }
            picasso.load(url)
                    .placeholder(R.mipmap.personal_default).into(ivUserHeader);

        } else {
            llSex.setVisibility(View.GONE);
            rlBackapp.setVisibility(View.GONE);
            tvName.setText(getString(R.string.un_login_register));
        }
    }

    /**
     * Runs after onCreateView on first display and again on every resume. Avatar, sex text and sex
     * icon are re-read even when logged out, but the nickname is re-read only when logged in, so
     * otherwise the sign-in prompt set earlier stays.
     */
    @Override
    public void onResume() {
        super.onResume();
        String url = PreferenceUtils.getString("avatar", "");
        Picasso picasso = PicassoUtils.getPicasso(mActivity);
        if (url.equals("")) {
            url = "http";
        }

        picasso.load(url)
                .placeholder(R.mipmap.personal_default).into(ivUserHeader);
        tvSex.setText(PreferenceUtils.getString("sex", ""));
        // The sex icon is set only here, not in init, so it first appears once the fragment
        // resumes.
        showSex(PreferenceUtils.getString("sex", ""));
        if (Utils.getInstance().isLogin()) {
            tvName.setText(PreferenceUtils.getString("nickname", ""));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Each of the three sex strings stored in preferences picks its own mipmap icon. Any other
     * string, including the empty default, matches no case and leaves the current image unchanged.
     */
    private void showSex(String sex) {
        switch (sex) {
            case "男":
                ivSex.setImageResource(R.mipmap.personal_m);
                break;
            case "女":
                ivSex.setImageResource(R.mipmap.personal_w);
                break;
            case "保密":
                ivSex.setImageResource(R.mipmap.personal_mw);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The switch runs only when isLoginForAty returns true for mActivity; otherwise the tap
        // does nothing in this method.
        if (Utils.getInstance().isLoginForAty(mActivity)) {
            switch (v.getId()) {
                case R.id.iv_user_header:
                    ActivityManager.getInstance().start_Activity(mActivity, PersonalDataActivity.class);
                    break;
                case R.id.rl_myfollow:
                    ActivityManager.getInstance().start_Activity(mActivity, MyFollowActivity.class);
                    break;
                case R.id.rl_organizeaty:
                    ActivityManager.getInstance().start_Activity(mActivity, OrganizationActivity.class);
                    break;
                case R.id.rl_aboutas:
                    ActivityManager.getInstance().start_Activity(mActivity, AtyAboutActivity.class);
                    break;
                case R.id.rl_feedback:
                    ActivityManager.getInstance().start_Activity(mActivity, FeedBackActivity.class);
                    break;

                case R.id.rl_versionstest:
                    // The version check is the only case handled inside this fragment; the other
                    // cases start an activity through ActivityManager.
                    chkVersion();
                    break;
                default:
                    break;

            }
        }

    }


    /**
     * Reached through the binder's debouncing listener, not through onClick. setContentView is
     * called after show because AlertDialog installs its own content when first shown, which would
     * replace a layout set earlier.
     */
    @OnClick(R.id.rl_backapp)
    public void backApp() {
        AlertDialog dlg = new AlertDialog.Builder(mActivity).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.view_dialog_confirm);
        TextView btnCancel = (TextView) window.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        TextView btnOk = (TextView) window.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            private CustomDialog dialog;

            @Override
            public void onClick(View v) {
                dialog = CustomUtils.getInstance().getDialog(mActivity, getResources().getString(R.string.back_app));
                dialog.show();
                // Empty values are written to the four user keys before PreferenceUtils.clear() is
                // called.
                PreferenceUtils.set("token", "");
                PreferenceUtils.set("nickname", "");
                PreferenceUtils.set("sex", "");
                PreferenceUtils.set("avatar", "");
                PreferenceUtils.clear();
                dialog.dismiss();
                // Applies the same logged-out state as init's else branch. The avatar is then
                // reloaded from the key just set to empty, so the placeholder replaces the old
                // photo.
                llSex.setVisibility(View.GONE);
                rlBackapp.setVisibility(View.GONE);
                tvName.setText(getString(R.string.un_login_register));
                String url = PreferenceUtils.getString("avatar", "");
                Picasso picasso = PicassoUtils.getPicasso(mActivity);
                if (url.equals("")) {
                    url = "http";
                }
                picasso.load(url)
                        .placeholder(R.mipmap.personal_default).into(ivUserHeader);
                dlg.cancel();
            }
        });
    }

    /**
     * Posts type=1 with a loading dialog already showing. The dialog is also handed to
     * DefaultJsonHttpResponseHandler, and success dismisses it itself before deciding what to
     * show.
     */
    private void chkVersion() {
        RequestParams params = new RequestParams();
        params.add("type", "1");
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(getActivity(),
                getResources().getString(R.string.load_ing));
        dialog.show();
        AsyncUntils.post("https://www.app-server.example/InterfaceWebServise/ActivityWebServise.asmx/GetVersioninfo",
                params, new DefaultJsonHttpResponseHandler(dialog){
            @Override
            public void success(JSONObject dataPacket) throws JSONException {
                // The reply can arrive after the fragment has been detached; getActivity() is then
                // null and the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                // The versioninfo field holds a JSON string, which Gson parses into VersionModel
                // through the TypeToken.
                String versionInfo = dataPacket.getString("versioninfo");
                Gson gson = JSON2Class.getGson();
                final VersionModel versionModel = gson.fromJson(versionInfo, new TypeToken<VersionModel>() {
                }.getType());
                final String verServer = versionModel.getVersion();
                String verLocal = Utils.getVersion(getActivity());
                dialog.dismiss();
                // A null server version counts as current. Otherwise any string difference offers
                // an update: server "1.2" against local "1.1" shows the dialog, and so would
                // server "1.0", because no ordering is checked.
                if (verServer == null || verServer.equals(verLocal)) {
                    Utils.getInstance().showShortToast(getActivity(), "已经是最新版本咯~");
                } else {
                    // Reuses the confirm layout, fills tv_content with the release notes and
                    // relabels the OK button. Its tap opens the download link with ACTION_VIEW, so
                    // whichever app handles that URI takes over.
                    final AlertDialog dlg = new AlertDialog.Builder(getActivity(),AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).create();
                    dlg.show();
                    Window window = dlg.getWindow();
                    window.setContentView(R.layout.view_dialog_confirm);
                    TextView tvcontent = (TextView)window.findViewById(R.id.tv_content);
                    tvcontent.setText(versionModel.getContents());
                    TextView btnCancel = (TextView) window.findViewById(R.id.btn_cancel);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.cancel();
                        }
                    });
                    TextView btnOk = (TextView) window.findViewById(R.id.btn_ok);
                    btnOk.setText("更新");
                    btnOk.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Uri uri = Uri.parse(versionModel.getDownlink());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            dlg.cancel();
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
