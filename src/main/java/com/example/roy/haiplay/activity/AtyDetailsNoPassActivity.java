/*
 * Shows the details of one activity, chosen by the "atyid" intent extra. It posts that id with the
 * user token to the server and fills the bound views from the parsed ActivityDetailModel. The
 * response handler sets busid, isbuss and articleInfoEntity, and the two click handlers read them.
 * Until a response arrives, busid is "", isbuss is true and articleInfoEntity is null. A RESULT_OK
 * return from the edit screen calls getData again, so every view is refilled from fresh data.
 */
package com.example.roy.haiplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.common.listview.CommonAdapter;
import com.example.roy.haiplay.common.listview.HolderView;
import com.example.roy.haiplay.help.StringHelper;
import com.example.roy.haiplay.model.ActivityDetailModel;
import com.example.roy.haiplay.widget.CustomDialog;
import com.example.roy.haiplay.widget.LinearLayoutForListView;
import com.example.roy.haiplay.widget.MyListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AtyDetailsNoPassActivity extends BaseActivity {
    /**
     * atyid is replaced by the intent extra in init. busid is replaced on each successful response
     * with the manager id and passed on to BusDetailsActivity.
     */
    private String atyid = "", busid = "";
    /**
     * Decides whether tapping the sponsor row navigates. It starts true and is recomputed from the
     * manager's role type on each response.
     */
    private boolean isbuss = true;
    private ActivityDetailModel detailModel;
    private ActivityDetailModel.ArticleInfoEntity articleInfoEntity;
    private CommonAdapter<ActivityDetailModel.ArticleInfoEntity.PicListEntity> picListEntityCommonAdapter;
    private CommonAdapter<ActivityDetailModel.ActivityCommentEntity> activityCommentEntityCommonAdapter;
    /**
     * Measured once in init before the first request; the success handler uses it to size the
     * banner and the picture list.
     */
    private int screenWidth;
    /**
     * The token is read once when the activity object is created, so every later request,
     * including reloads after editing, sends that same value.
     */
    private String token = CustomUtils.getInstance().getToken();

    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.ll_left_fuc)
    LinearLayout llLeftFuc;
    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.ll_right_fuc)
    LinearLayout llRightFuc;
    @Bind(R.id.iv_aty_img)
    ImageView ivAtyImg;
    @Bind(R.id.tv_aty_title)
    TextView tvAtyTitle;
    @Bind(R.id.tv_aty_price)
    TextView tvAtyPrice;
    @Bind(R.id.btn_arts)
    Button btnArts;
    @Bind(R.id.tv_aty_det_price)
    TextView tvAtyDetPrice;
    @Bind(R.id.tv_aty_det_time)
    TextView tvAtyDetTime;
    @Bind(R.id.tv_aty_det_address)
    TextView tvAtyDetAddress;
    @Bind(R.id.tv_aty_det_tel)
    TextView tvAtyDetTel;
    @Bind(R.id.iv_aty_det_zbf_header)
    ImageView ivAtyDetZbfHeader;
    @Bind(R.id.tv_aty_det_zbf_name)
    TextView tvAtyDetZbfName;
    @Bind(R.id.tv_aty_det_prompt)
    TextView tvAtyDetPrompt;
    @Bind(R.id.iv_aty_details)
    TextView ivAtyDetails;
    @Bind(R.id.ll_aty_det_pic)
    LinearLayoutForListView lvAtyDetPpic;
    @Bind(R.id.mlv_det_comment)
    MyListView mlvDetComment;
    @Bind(R.id.sv_container)
    ScrollView svContainer;
    @Bind(R.id.aty_time)
    TextView atyTime;
    @Bind(R.id.aty_address)
    TextView atyAddress;
    @Bind(R.id.iv_time)
    ImageView ivatyTime;
    @Bind(R.id.iv_address)
    ImageView ivatyAddress;
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.iv_aty_det_zbf_look)
    ImageView ivAtyDetZbfLook;
    @Bind(R.id.tv_aty_comment)
    TextView tvAtyComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
    }

    @Override
    public void init() {
        // setContentView must come before ButterKnife.bind, because bind looks up every required
        // view in the inflated layout and fails if the layout is not set.
        setContentView(R.layout.activity_aty_details_no_pass);
        ButterKnife.bind(this);
        tvTitleHeader.setText(getResources().getString(R.string.aty_details));
        imgLeft.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.list_icon_edit);

        screenWidth = CustomUtils.getInstance().getScreenWidth(this);
        imgRight.setVisibility(View.VISIBLE);
        atyid = getIntent().getStringExtra("atyid");
        // The time and address rows, their labels and their icons start hidden. This method never
        // makes them visible again.
        atyTime.setVisibility(View.GONE);
        atyAddress.setVisibility(View.GONE);

        ivatyTime.setVisibility(View.GONE);
        ivatyAddress.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
        llAddress.setVisibility(View.GONE);
        // getData runs last, once views are bound and screenWidth is set, because its success
        // handler uses both.
        getData();
    }

    /**
     * Shows a loading dialog and posts token and articleid. The dialog is passed to the response
     * handler, and success dismisses it only after every view has been filled.
     */
    private void getData() {
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance, getResources().getString(R.string.load_ing));
        dialog.show();

        RequestParams params = new RequestParams();
        params.add("token", token);
        params.add("articleid", atyid);
        AsyncUntils.post("http://api.example/InterfaceWebServise/ActivityWebServise.asmx/GetActivityInfo", params, new DefaultJsonHttpResponseHandler(dialog) {
            @Override
            public void success(JSONObject dataPacket) throws JSONException {
                Gson gson = JSON2Class.getGson();
                detailModel = gson.fromJson(dataPacket.toString(), new TypeToken<ActivityDetailModel>() {
                }.getType());

                // busid and isbuss both come from the manager block, so the sponsor click acts on
                // the data from the latest successful response.
                busid = detailModel.getManagerInfo().getId();
                ActivityDetailModel.ManagerInfoEntity managerInfoEntity = detailModel.getManagerInfo();
                // Only the exact role type "0" turns navigation off. For example, "0" gives isbuss
                // false and "1" gives true. The comparison is on strings, so a value such as " 0"
                // would also give true.
                isbuss = !managerInfoEntity.getRole_type().equals("0");
                articleInfoEntity = detailModel.getArticleInfo();
                tvAtyTitle.setText(detailModel.getArticleInfo().getTitle());

                // The banner gets the full screen width and a height capped at 0.62 of it. On a
                // 1080 px wide screen the max height is (int) 669.6 = 669 px, because the cast
                // drops the fraction.
                ViewGroup.LayoutParams lp = ivAtyImg.getLayoutParams();
                lp.width = screenWidth;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ivAtyImg.setLayoutParams(lp);
                ivAtyImg.setMaxWidth(screenWidth);
                ivAtyImg.setMaxHeight((int) (screenWidth * 0.62));
                PicassoUtils.getPicasso(activityInstance).load(articleInfoEntity.getImg_url()).placeholder(R.mipmap.home_banner_ad).into(ivAtyImg);
                CustomUtils.getInstance().atyItemBtn(activityInstance, articleInfoEntity.getCategory_id(), articleInfoEntity.getCatetitle(), btnArts);

                // Price is compared as a string, so only exactly "0" shows the fixed label. A
                // price of "25" shows as "¥ 25", and "0.00" would show as "¥ 0.00".
                if (articleInfoEntity.getActivity_price().equals("0")) {
                    tvAtyPrice.setText("免费");
                } else {
                    tvAtyPrice.setText("¥ " + articleInfoEntity.getActivity_price());
                }
                // The detail price repeats the header test and also recolors the label when the
                // price is free.
                if (articleInfoEntity.getActivity_price().equals("0")) {
                    tvAtyDetPrice.setText("免费");
                    tvAtyDetPrice.setTextColor(getResources().getColor(R.color.bg_home_item_btn_color));
                } else {
                    tvAtyDetPrice.setText("¥ " + articleInfoEntity.getActivity_price());
                }

                tvAtyDetTime.setText(articleInfoEntity.getStart_time());
                tvAtyDetAddress.setText(articleInfoEntity.getAddress());
                tvAtyDetTel.setText(articleInfoEntity.getShop_phone());
                CustomUtils.getInstance().delUnderline(tvAtyDetTel);
                PicassoUtils.getPicasso(activityInstance).load(managerInfoEntity.getManagerHead()).placeholder(R.mipmap.img_shop_default).into(ivAtyDetZbfHeader);
                tvAtyDetZbfName.setText(managerInfoEntity.getReal_name());
                // Summary and body both pass through StringHelper.handleStringForHtml before
                // display, so they are shown as its output and not as raw server text.
                tvAtyDetPrompt.setText(StringHelper.getInstance().handleStringForHtml(articleInfoEntity.getZhaiyao()));
                ivAtyDetails.setText(StringHelper.getInstance().handleStringForHtml(articleInfoEntity.getContent()));
                // A status of 0 hides the edit icon, so EditAty cannot be reached for that
                // activity. Any other status leaves the icon visible as set in init.
                if (articleInfoEntity.getStatus() == 0) {
                    imgRight.setVisibility(View.GONE);
                }
                // The picture list is drawn by the custom layout widget, with the screen width
                // passed in so it can size each picture.
                lvAtyDetPpic.setAdapter(activityInstance, detailModel.getArticleInfo().getPicList(), screenWidth);
                // With at least one comment, a new adapter is built on each load. With none, the
                // list is hidden and tvAtyComment is shown in its place.
                if (detailModel.getActivityComment().size() > 0) {
                    activityCommentEntityCommonAdapter = new CommonAdapter<ActivityDetailModel.ActivityCommentEntity>(activityInstance, detailModel.getActivityComment(), R.layout.view_aty_det_comment) {
                        @Override
                        public void convert(HolderView helper, ActivityDetailModel.ActivityCommentEntity item) {
                            ImageView imageView = (ImageView) helper.getView(R.id.iv_com_header);
                            PicassoUtils.getPicasso(activityInstance).load(item.getAvatar()).placeholder(R.mipmap.img_user_default).into(imageView);
                            helper.setText(R.id.tv_com_nickname, item.getUser_name());
                            helper.setText(R.id.tv_com_time, item.getAdd_time());
                            helper.setText(R.id.tv_com_content, item.getContent());
                        }
                    };
                    mlvDetComment.setAdapter(activityCommentEntityCommonAdapter);
                    // Divider height is in pixels. Footer dividers are turned off so no line
                    // follows the last comment.
                    mlvDetComment.setDividerHeight(5);
                    mlvDetComment.setFooterDividersEnabled(false);
                } else {
                    mlvDetComment.setVisibility(View.GONE);
                    tvAtyComment.setVisibility(View.VISIBLE);
                }
                // Scrolls back to the top after the content has been replaced, so a reload after
                // editing starts at the banner.
                svContainer.smoothScrollTo(0, 0);

                // The thread waits 500 ms before the dialog is dismissed, so the dialog stays up
                // briefly after the views are filled.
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
     * Opens BusDetailsActivity with the manager id under the key "busid", but only when isbuss is
     * true. Otherwise the tap does nothing.
     */
    @OnClick(R.id.rl_Sponsor)
    public void showSponsor() {
        if (isbuss) {
            BasicNameValuePair nameValuePair = new BasicNameValuePair("busid", busid);
            ActivityManager.getInstance().start_Activity(activityInstance, BusDetailsActivity.class, nameValuePair);
        }
    }

    /** edit activity **/
    private final int EDITATY = 0;

    /**
     * Passes the current articleInfoEntity to EditActivity as a Serializable extra and waits for a
     * result. If the details have not loaded yet, that extra is null.
     */
    @OnClick(R.id.img_right)
    public void EditAty() {
        Intent intent = new Intent();
        intent.setClass(activityInstance, EditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("articleInfoEntity", articleInfoEntity);
        intent.putExtras(bundle);
        startActivityForResult(intent, EDITATY);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the edit screen reports RESULT_OK for EDITATY. Cancelled edits and
        // other request codes leave the shown data as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDITATY: {
                    getData();
                    break;
                }
            }
        }
        // super is called for every result, whether or not a reload was started.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
