/*
 * Shows the details of one activity item fetched from a server. init inflates and binds the
 * layout, sets up the WeChat API used for sharing, reads the id from the intent, prepares the
 * header and calls getData. getData posts the token and id, maps the JSON reply into an
 * ActivityDetailModel with Gson, and fills the text, images, picture list and comment list.
 * commentAty and collectAty post further requests with the same token and id. The comment path
 * appends to the model loaded by getData, so that load must have succeeded first. Both ways of
 * closing the screen set RESULT_OK before finishing.
 */
package com.example.roy.haiplay.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.JSON2Class;
import com.example.roy.haiplay.common.PicassoUtils;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.common.listview.CommonAdapter;
import com.example.roy.haiplay.common.listview.HolderView;
import com.example.roy.haiplay.help.StringHelper;
import com.example.roy.haiplay.model.ActivityDetailModel;
import com.example.roy.haiplay.widget.CustomDialog;
import com.example.roy.haiplay.widget.LinearLayoutForListView;
import com.example.roy.haiplay.widget.MyListView;
import com.example.roy.haiplay.widget.SharePopupWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情
 */
public class AtyDetailsActivity extends BaseActivity {

    /**
     * atyid comes from the intent in init and is sent with every request. busid is filled from the
     * manager info in getData and handed on by showSponsor.
     */
    private String atyid = "", busid = "";
    private ActivityDetailModel detailModel;
    private CommonAdapter<ActivityDetailModel.ActivityCommentEntity> activityCommentEntityCommonAdapter;
    private CommonAdapter<ActivityDetailModel.ArticleInfoEntity.PicListEntity> picListEntityCommonAdapter;

    /**
     * Starts as true, so a tap on the sponsor area before getData succeeds opens
     * BusDetailsActivity with an empty busid.
     */
    private boolean isbuss = true;
    /**
     * Read once when the activity object is built. onStart then refreshes it every time the screen
     * becomes visible.
     */
    private String token = CustomUtils.getInstance().getToken();
    private String url = "";
    /**
     * Used as the width of the header image and passed on to the picture list.
     */
    private int screenWidth;
    private IWXAPI api;


    @Bind(R.id.img_left) ImageView imgLeft;
    @Bind(R.id.ll_left_fuc) LinearLayout llLeftFuc;
    @Bind(R.id.tv_title_header) TextView tvTitleHeader;
    @Bind(R.id.img_right) ImageView imgRight;
    @Bind(R.id.ll_right_fuc) LinearLayout llRightFuc;

    @Bind(R.id.iv_aty_img) ImageView ivAtyImg;
    @Bind(R.id.tv_aty_title) TextView tvAtyTitle;
    @Bind(R.id.tv_aty_price) TextView tvAtyPrice;
    @Bind(R.id.btn_arts) Button btnArts;
    @Bind(R.id.tv_aty_det_price) TextView tvAtyDetPrice;
    @Bind(R.id.tv_aty_det_time) TextView tvAtyDetTime;
    @Bind(R.id.tv_aty_det_address) TextView tvAtyDetAddress;
    @Bind(R.id.tv_aty_det_tel) TextView tvAtyDetTel;
    @Bind(R.id.iv_aty_det_zbf_header) ImageView ivAtyDetZbfHeader;
    @Bind(R.id.tv_aty_det_zbf_name) TextView tvAtyDetZbfName;
    @Bind(R.id.tv_aty_det_prompt) TextView tvAtyDetPrompt;
    @Bind(R.id.iv_aty_details) TextView ivAtyDetails;
    @Bind(R.id.ll_aty_det_pic) LinearLayoutForListView lvAtyDetPpic;
    @Bind(R.id.mlv_det_comment) MyListView mlvDetComment;
    @Bind(R.id.sv_container) ScrollView svContainer;
    @Bind(R.id.iv_love) ImageView ivLove;
    @Bind(R.id.tv_love) TextView tvLove;
    @Bind(R.id.aty_time) TextView atyTime;
    @Bind(R.id.aty_address) TextView atyAddress;
    @Bind(R.id.iv_time) ImageView ivatyTime;
    @Bind(R.id.iv_address) ImageView ivatyAddress;
    @Bind(R.id.ll_time) LinearLayout llTime;
    @Bind(R.id.ll_address) LinearLayout llAddress;
    @Bind(R.id.iv_aty_det_zbf_look) ImageView ivAtyDetZbfLook;
    @Bind(R.id.tv_aty_comment) TextView tvAtyComment;

    /**
     * A new popup is built on every tap of the share icon.
     */
    private SharePopupWindow share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    /**
     * setContentView must run before ButterKnife.bind, because the binder looks every id up in the
     * inflated layout. getData comes last because its callback writes into the bound views.
     */
    @Override
    public void init() {
        //获取主窗口
        setContentView(R.layout.activity_activitydetails);
        ButterKnife.bind(this);

        // This api object is later handed to each SharePopupWindow.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        // getStringExtra gives null when the caller sent no "atyid" extra.
        atyid = getIntent().getStringExtra("atyid");

        screenWidth = CustomUtils.getInstance().getScreenWidth(this);

        // The time and address rows are hidden here, and nothing in this class shows them again.
        atyTime.setVisibility(View.GONE);
        atyAddress.setVisibility(View.GONE);
        ivatyTime.setVisibility(View.GONE);
        ivatyAddress.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
        llAddress.setVisibility(View.GONE);

        //顶部显示活动详情，左上角显示关闭叉叉，右上角显示分享
        tvTitleHeader.setText(getResources().getString(R.string.aty_details));
        imgLeft.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share_head);
        imgRight.setVisibility(View.VISIBLE);
        // Each tap builds a popup from the WeChat api, the id and the header image view. It is
        // anchored at the bottom centre of the R.id.main view with no offset.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share = new SharePopupWindow(activityInstance, api, atyid, ivAtyImg);
                share.showShareWindow();
                share.showAtLocation((View) activityInstance.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        //载入信息
        getData();
    }
    /**
     * Later requests read the token field when they are sent, so commentAty and collectAty use a
     * token obtained while the screen was hidden. getData has already run with whatever token was
     * current in init.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 可能刚从登录页回来，取当前的 token
        token = CustomUtils.getInstance().getToken();
    }


    /**
     * 从服务器请求数据
     */
    private void getData() {
        // The loading dialog is passed to the response handler. The success path below dismisses
        // it itself.
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance, getResources().getString(R.string.load_ing));
        dialog.show();

        RequestParams requestParams = new RequestParams();
        requestParams.add("token", token);
        requestParams.add("articleid", atyid);
        AsyncUntils.post("http://api.example/InterfaceWebServise/ActivityWebServise.asmx/GetActivityInfo", requestParams, new DefaultJsonHttpResponseHandler(dialog) {
            @Override
            public void success(JSONObject dataPacket) throws JSONException {

                Gson gson = JSON2Class.getGson();
                // The whole packet maps onto ActivityDetailModel. The manager part supplies both
                // busid and the role test that follows.
                detailModel = gson.fromJson(dataPacket.toString(), new TypeToken<ActivityDetailModel>() {
                }.getType());
                busid = detailModel.getManagerInfo().getId();
                ActivityDetailModel.ManagerInfoEntity managerInfoEntity = detailModel.getManagerInfo();

                // Only the exact role "0" clears isbuss, and any other value sets it. For example
                // "0" gives false, which leaves ivAtyDetZbfLook in its layout visibility and makes
                // showSponsor do nothing.
                isbuss = managerInfoEntity.getRole_type().equals("0") ? false : true;


                if (isbuss) {
                    ivAtyDetZbfLook.setVisibility(View.VISIBLE);
                }


                ActivityDetailModel.ArticleInfoEntity articleInfoEntity = detailModel.getArticleInfo();
                //标题
                tvAtyTitle.setText(detailModel.getArticleInfo().getTitle());
                //图片
                ViewGroup.LayoutParams lp = ivAtyImg.getLayoutParams();

                //使用此方法初始化计算需要显示的图片的大小
                lp.width = screenWidth;
                // The image takes the full screen width and wraps its height, with the height
                // capped at 0.62 of the width. For example, a width of 1080 gives a cap of (int)
                // 669.6, which is 669.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ivAtyImg.setLayoutParams(lp);
                ivAtyImg.setMaxWidth(screenWidth);
                ivAtyImg.setMaxHeight((int) (screenWidth * 0.62));
                url = articleInfoEntity.getImg_url();

                PicassoUtils.getPicasso(activityInstance).load(articleInfoEntity.getImg_url())
                        .placeholder(R.mipmap.home_banner_ad).into(ivAtyImg);

                //收费及属性
                CustomUtils.getInstance().atyItemBtn(activityInstance, articleInfoEntity.getCategory_id(), articleInfoEntity.getCatetitle(), btnArts);

                // Only the exact string "0" counts as free. For example "30" shows "¥ 30", and
                // "0.00" would show "¥ 0.00".
                if (articleInfoEntity.getActivity_price().equals("0")) {
                    tvAtyPrice.setText("免费");
                } else {
                    tvAtyPrice.setText("¥ " + articleInfoEntity.getActivity_price());
                }
                //价格
                if (articleInfoEntity.getActivity_price().equals("0")) {
                    tvAtyDetPrice.setText("免费");
                    tvAtyDetPrice.setTextColor(getResources().getColor(R.color.bg_home_item_btn_color));
                } else {
                    tvAtyDetPrice.setText("¥ " + articleInfoEntity.getActivity_price());
                }

                tvAtyDetTime.setText(articleInfoEntity.getStart_time());
                //地址
                tvAtyDetAddress.setText(articleInfoEntity.getAddress());
                //电话
                tvAtyDetTel.setText(articleInfoEntity.getShop_phone());

                CustomUtils.getInstance().delUnderline(tvAtyDetTel);
                //主办方
                PicassoUtils.getPicasso(activityInstance).load(managerInfoEntity.getManagerHead())
                        .placeholder(R.mipmap.img_shop_default).into(ivAtyDetZbfHeader);
                tvAtyDetZbfName.setText(managerInfoEntity.getReal_name());
                //摘要
                tvAtyDetPrompt.setText(StringHelper.getInstance().handleStringForHtml(articleInfoEntity.getZhaiyao()));
                //内容
                if (articleInfoEntity.getContent().equals("")) {
                    ivAtyDetails.setText(getString(R.string.nodetails));
                } else {
                    ivAtyDetails.setText(StringHelper.getInstance().handleStringForHtml(articleInfoEntity.getContent()));
                }

                //关注状况
                isCollect(String.valueOf(articleInfoEntity.getIscollections()), ivLove, tvLove);


                //初始化页面详情
                lvAtyDetPpic.setAdapter(activityInstance, detailModel.getArticleInfo().getPicList(), screenWidth);

                // Each row loads the avatar with a placeholder and fills the nickname, time and
                // text. commentAty later appends to the model's comment list and then notifies
                // this adapter.
                activityCommentEntityCommonAdapter = new CommonAdapter<ActivityDetailModel.ActivityCommentEntity>(activityInstance, detailModel.getActivityComment(), R.layout.view_aty_det_comment) {
                    @Override
                    public void convert(HolderView helper, ActivityDetailModel.ActivityCommentEntity item) {
                        ImageView imageView = (ImageView) helper.getView(R.id.iv_com_header);
                        PicassoUtils.getPicasso(activityInstance).load(item.getAvatar())
                                .placeholder(R.mipmap.img_user_default).into(imageView);
                        helper.setText(R.id.tv_com_nickname, item.getUser_name());
                        helper.setText(R.id.tv_com_time, item.getAdd_time());
                        helper.setText(R.id.tv_com_content, item.getContent());
                    }
                };
                mlvDetComment.setAdapter(activityCommentEntityCommonAdapter);
                mlvDetComment.setDividerHeight(5);
                mlvDetComment.setFooterDividersEnabled(false);


                // With no comments the list is hidden and the placeholder text tvAtyComment is
                // shown instead. commentAty reverses this once a comment is added.
                if (detailModel.getActivityComment().size() == 0) {
                    mlvDetComment.setVisibility(View.GONE);
                    tvAtyComment.setVisibility(View.VISIBLE);
                } else {
                    mlvDetComment.setVisibility(View.VISIBLE);
                    tvAtyComment.setVisibility(View.GONE);
                }

                // Scrolls back to the top after all the content is filled in.
                svContainer.smoothScrollTo(0, 0);


                try {
                    Thread.sleep(500);
                    dialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 查看主办方信息
     */
    @OnClick(R.id.rl_Sponsor)
    public void showSponsor() {
        // Opens the organiser screen only for a business role, and passes busid under the key
        // "busid".
        if (isbuss) {
            BasicNameValuePair basicNameValuePair = new BasicNameValuePair("busid", busid);
            ActivityManager.getInstance().start_Activity(activityInstance, BusDetailsActivity.class, basicNameValuePair);
        }

    }


    /**
     * 评论活动
     */
    @OnClick(R.id.ll_comment)
    public void commentAty() {

        // Stops here when isLoginForAty reports the user as not logged in.
        if (!Utils.getInstance().isLoginForAty(activityInstance)) {
            return;
        }
        AlertDialog.Builder dlg = new AlertDialog.Builder(activityInstance);
        //初始化窗口
        View alertDialogView = View.inflate(activityInstance, R.layout.view_comment_dialog, null);
        final EditText et_aty_comment = (EditText) alertDialogView.findViewById(R.id.et_aty_comment);
        // The dialog is created before its buttons are wired, so their listeners can capture it as
        // a final variable. setView puts the custom layout in with zero spacing on every side.
        final AlertDialog tempDialog = dlg.create();
        tempDialog.setView(alertDialogView, 0, 0, 0, 0);
        // Asks the input method to show the keyboard for the comment box once the dialog appears.
        tempDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_aty_comment, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        TextView btnCancel = (TextView) alertDialogView.findViewById(R.id.tv_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempDialog.cancel();
            }
        });
        TextView btnOk = (TextView) alertDialogView.findViewById(R.id.tv_confirm);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String commenttext = et_aty_comment.getText().toString();
                // Texts of up to 100 characters are sent, and that includes an empty one. At 101
                // characters a more_word toast appears and the dialog stays open with the text
                // kept.
                if (commenttext.length() <= 100) {
                    RequestParams params = new RequestParams();
                    params.add("token", token);
                    params.add("activityId", atyid);
                    params.add("text", commenttext);
                    final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance, getResources().getString(R.string.comment_ing));
                    dialog.show();
                    AsyncUntils.post("http://api.example/InterfaceWebServise/ActivityWebServise.asmx/Addcommentinfo", params, new DefaultJsonHttpResponseHandler(dialog) {
                        @Override
                        public void success(JSONObject dataPacket) throws JSONException {

                            ActivityDetailModel.ActivityCommentEntity activityCommentEntity = new ActivityDetailModel.ActivityCommentEntity();
                            Gson gson = JSON2Class.getGson();

                            // The server returns the saved comment under "Activitycomment". It is
                            // parsed into the entity that is appended to the list.
                            activityCommentEntity = gson.fromJson(dataPacket.getString("Activitycomment"), new TypeToken<ActivityDetailModel.ActivityCommentEntity>() {
                            }.getType());
                            // Shows the list again in case it was hidden because there were no
                            // comments.
                            mlvDetComment.setVisibility(View.VISIBLE);
                            tvAtyComment.setVisibility(View.GONE);
                            detailModel.getActivityComment().add(activityCommentEntity);
                            activityCommentEntityCommonAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                            // The comment dialog closes only on success, so the typed text
                            // survives a failed request.
                            tempDialog.cancel();
                            Utils.getInstance().showLongToast(activityInstance.getApplicationContext(), getResources().getString(R.string.do_success));
                        }
                    });
                } else {
                    Utils.getInstance().showLongToast(activityInstance.getApplicationContext(), getResources().getString(R.string.more_word));
                }


            }
        });
        tempDialog.show();
    }

    /**
     * 关注
     */
    @OnClick(R.id.ll_collect)
    public void collectAty() {
        if (!Utils.getInstance().isLoginForAty(activityInstance)) {
            return;
        }
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance, getResources().getString(R.string.load_ing));
        dialog.show();
        RequestParams params = new RequestParams();
        params.add("token", token);
        params.add("activityId", atyid);
        AsyncUntils.post("http://api.example/InterfaceWebServise/ActivityWebServise.asmx/CollectionActivity", params, new DefaultJsonHttpResponseHandler(dialog) {
            @Override
            public void success(JSONObject dataPacket) throws JSONException {
                // The server's new state goes to isCollect, so the icon and label show the state
                // the server returned, not one guessed from the old state.
                String state = dataPacket.getString("state");
                isCollect(state, ivLove, tvLove);
                Utils.getInstance().showLongToast(activityInstance.getApplicationContext(), getResources().getString(R.string.do_success));
                dialog.dismiss();
            }
        });
    }

    /**
     * "1" selects the highlighted icon, colour and the "已关注" label. Any other value, such as "0",
     * restores the plain "关注" look.
     */
    private void isCollect(String state, ImageView ivLove, TextView tvLove) {
        if (state.equals("1")) {
            ivLove.setBackgroundResource(R.mipmap.con_nav_collect_s);
            tvLove.setTextColor(getResources().getColor(R.color.bg_collect_tv));
            tvLove.setText("已关注");
        } else {
            ivLove.setBackgroundResource(R.mipmap.con_nav_collect);
            tvLove.setTextColor(getResources().getColor(R.color.bg_collect_tv_no));
            tvLove.setText("关注");
        }
    }

    /**
     * 关闭详情
     */
    @OnClick(R.id.ll_left_fuc)
    public void finishAty() {

        // RESULT_OK is returned whether or not a comment or collect was made.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 实现返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 makes a held back key close the screen once. Any other key, and each
        // repeat of the back key, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(RESULT_OK);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
