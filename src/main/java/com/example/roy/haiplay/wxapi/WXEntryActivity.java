/*
 * Receives WeChat SDK callbacks for login and share results and completes a login by chaining
 * three network calls. onResp treats a response with no transaction as a login and one with a
 * transaction as a share. Only a successful login keeps the activity open and passes on to
 * handleIntent. handleIntent exchanges the authorization code for an access token and openid, then
 * fetches the user's profile with them. It posts that profile to the app's own login service,
 * stores the returned token and user fields in preferences, and restarts MainActivity. One
 * progress dialog spans all three requests and is dismissed by the failure callbacks shown.
 */
package com.example.roy.haiplay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.activity.LoginActivity;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.JSON2Class;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.common.httphelp.NetCallBack;
import com.example.roy.haiplay.model.UserInfoModel;
import com.example.roy.haiplay.model.WxBaseInfo;
import com.example.roy.haiplay.model.WxUserInfo;
import com.example.roy.haiplay.widget.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements
		IWXAPIEventHandler {
	private IWXAPI api;
	private String TAG = "WXEntryActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 微信api
		api = WXAPIFactory.createWXAPI(this,
				"YOUR_WX_APP_ID", false);
		// 对获取到的事件进行处理
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {
		// A null transaction marks a login reply and a non-null one a share reply; every branch
		// except a successful login finishes the activity at once.
		switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				if(baseResp.transaction == null){
					// Reads the launching intent's extras again as a SendAuth response instead of
					// using baseResp; the activity is not finished here but by the final login
					// success handler.
					handleIntent(getIntent());
				}else{
					Utils.getInstance().showLongToast(this, getString(R.string.wx_share_success));
					finish();
				}
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				if(baseResp.transaction == null){
					Utils.getInstance().showLongToast(this, getString(R.string.wx_login_error));
				}else{
					Utils.getInstance().showLongToast(this, getString(R.string.wx_share_error));
				}
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				if(baseResp.transaction == null){
					Utils.getInstance().showLongToast(this, getString(R.string.wx_login_cancel));
				}else{
					Utils.getInstance().showLongToast(this, getString(R.string.wx_share_error));
				}
				finish();
				break;
			default:
				if(baseResp.transaction == null){
					Utils.getInstance().showLongToast(this, getString(R.string.wx_login_error));
				}else{
					Utils.getInstance().showLongToast(this, getString(R.string.wx_share_error));
				}
				finish();
				break;
		}
	}

	private void handleIntent(Intent intent) {
		// Shown before any check; the same dialog is handed to the last request's handler.
		final CustomDialog dialog = CustomUtils.getInstance().getDialog(WXEntryActivity.this, getResources().getString(R.string.login_ing));
		dialog.show();
		// Rebuilds the auth response from the intent bundle so its code and state can be read.
		SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
		if (resp != null) {
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					// response goes here; get user info;
					if (resp.state != null && resp.state.equals("wechat_sdk_demo")) {
						// Reached only when the echoed state matches the expected value; step one
						// trades the one-time authorization code for an access token and openid.
						String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + resp.code + "&grant_type=authorization_code";
							AsyncUntils.get(url, new NetCallBack() {
								@Override
								public void onMyStart() {

								}

								@Override
								public void onMySuccess(String result) {
									// A body containing the text errcode anywhere counts as a
									// failed exchange; anything else is parsed as WxBaseInfo.
									if(result.contains("errcode")){
										dialog.dismiss();
										Utils.getInstance().showLongToast(WXEntryActivity.this, getString(R.string.wx_error));
									}else{
										Gson gson = JSON2Class.getGson();
										WxBaseInfo wxBaseInfo = gson.fromJson(result, new TypeToken<WxBaseInfo>() {}.getType());
										// Step two fetches the profile with the access token and
										// openid from step one.
										String wxurl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + wxBaseInfo.getAccess_token() + "&openid=" + wxBaseInfo.getOpenid();
										AsyncUntils.get(wxurl, new NetCallBack() {
											@Override
											public void onMyStart() {

											}

											@Override
											public void onMySuccess(String result) {
												Gson gson = JSON2Class.getGson();
												WxUserInfo wxUserInfo = gson.fromJson(result, new TypeToken<WxUserInfo>() {}.getType());
												// Step three posts the profile fields to the app's
												// own login service; sex goes as its decimal string.
												RequestParams rp = new RequestParams();
												rp.add("openid", wxUserInfo.getOpenid());
												rp.add("unionid", wxUserInfo.getUnionid());
												rp.add("nickname", wxUserInfo.getNickname());
												rp.add("headimg", wxUserInfo.getHeadimgurl());
												rp.add("sex", String.valueOf(wxUserInfo.getSex()));
												AsyncUntils.post("https://www.app.example/InterfaceWebServise/ActivityWebServise.asmx/userLogin_other", rp, new DefaultJsonHttpResponseHandler(dialog) {
													@Override
													public void success(JSONObject dataPacket) throws JSONException {
														// The reply must carry a token string and a userinfo
														// value holding JSON; getString throws JSONException
														// if either key is missing.
														String token = dataPacket.getString("token");
														Gson gson1 = JSON2Class.getGson();
														UserInfoModel userInfoModel = gson1.fromJson(dataPacket.getString("userinfo"), new TypeToken<UserInfoModel>() {
														}.getType());
														PreferenceUtils.set("token", token);
														PreferenceUtils.set("nickname", userInfoModel.getNick_name());
														PreferenceUtils.set("sex", userInfoModel.getSex());
														PreferenceUtils.set("avatar", userInfoModel.getAvatar());
														PreferenceUtils.set("wxlogin", "1");
														// The earlier login and main screens are closed
														// through their static instances before a fresh
														// MainActivity starts, so neither remains behind it.
														if (LoginActivity.activityInstance != null) {
															LoginActivity.activityInstance.finish();
														}
														if (MainActivity.activityInstance != null) {
															MainActivity.activityInstance.finish();
														}
														Intent intent1 = new Intent(WXEntryActivity.this, MainActivity.class);
														startActivity(intent1);
														finish();
													}
												});
											}

											@Override
											public void onMyFailure(Throwable error) {
												// A failed profile request dismisses the dialog and
												// shows a toast, but the activity stays open.
												dialog.dismiss();
												Utils.getInstance().showLongToast(WXEntryActivity.this, getString(R.string.wx_error));
											}
										});
									}
								}

								@Override
								public void onMyFailure(Throwable error) {
									dialog.dismiss();
									Utils.getInstance().showLongToast(WXEntryActivity.this, getString(R.string.wx_error));
								}
							}
						);
					}
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					// Cancel and denial only show a toast; neither starts a request.
					Utils.getInstance().showLongToast(this, getString(R.string.wxlogin_CANCEL));
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					Utils.getInstance().showLongToast(this, getString(R.string.wxlogin_DENIED));
					break;
				default:
					break;
			}
		}
	}
}
