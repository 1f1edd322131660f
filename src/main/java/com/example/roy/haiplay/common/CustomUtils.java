/*
 * Collects unrelated UI and app helpers behind a lazily created singleton with no state: dialogs,
 * JSON result parsing, link styling, distance, screen and version lookups, keyboard and status bar
 * handling, and the profile update request. EditUserinfo is the only asynchronous path: it posts
 * to the backend and, on success, writes the returned value to preferences before finishing the
 * calling screen.
 */
package com.example.roy.haiplay.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.model.ResultModel;
import com.example.roy.haiplay.widget.CustomDialog;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 界面相关的常用方法
 */
public class CustomUtils {
    private static volatile CustomUtils instance;

    /**
     * 地球半径（米），WGS84 长半轴
     */
    private static final double EARTH_RADIUS = 6378137.0;

    private CustomUtils() {}

    public static CustomUtils getInstance() {
        if (instance == null) {
            instance = new CustomUtils();
        }
        return instance;
    }

    /**
     * 创建（不显示）一个带提示文字的加载对话框，由调用者 show / dismiss
     */
    public CustomDialog getDialog(Context context, String message) {
        return new CustomDialog(context, message);
    }

    /**
     * 把接口返回的整段 JSON 解析成 ResultModel，只取其中的 result（code、detail）
     */
    public ResultModel ResultInfo(String json) {
        // Parses with the shared Gson from JSON2Class; JSON fields that ResultModel lacks are
        // ignored.
        return JSON2Class.getGson().fromJson(json, ResultModel.class);
    }

    /**
     * 活动列表和详情中的活动类型按钮：显示类型名称 catetitle。
     * 背景由调用者设置；categoryId 只是随类型一起传入，不改变显示。
     */
    public void atyItemBtn(Context context, String categoryId, String catetitle, Button button) {
        button.setText(catetitle);
    }

    /**
     * 去掉 TextView 中链接（例如 autoLink 生成的电话链接）的下划线，链接仍可点击
     */
    public void delUnderline(TextView textView) {
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            // Only URLSpans are swapped and other spans stay; text that is not Spannable, such as
            // plain text without links, is left unchanged.
            URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
            for (URLSpan span : spans) {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                // Start and end are read before removal because the range is lost once the span is
                // removed; the replacement keeps the same URL, so clicking still opens it.
                spannable.removeSpan(span);
                spannable.setSpan(new NoUnderlineSpan(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 不带下划线的链接
     */
    private static class NoUnderlineSpan extends URLSpan {
        NoUnderlineSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super sets the link color and the underline; turning the underline off afterwards
            // keeps the color.
            ds.setUnderlineText(false);
        }
    }

    /**
     * 两个经纬度之间的球面距离（米）
     *
     * @param lon1 第一个点的经度
     * @param lat1 第一个点的纬度
     * @param lon2 第二个点的经度
     * @param lat2 第二个点的纬度
     */
    public double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        // Haversine formula: s is the central angle in radians, and multiplying by the radius
        // gives metres. One degree of latitude along a meridian gives s ≈ 0.01745, about 111,319
        // m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 屏幕宽度（像素）
     */
    public int getScreenWidth(Context context) {
        // This follows the current orientation, so it changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 登录时保存的 token，未登录时为 ""
     */
    public String getToken() {
        return PreferenceUtils.getString("token", "");
    }

    /**
     * 应用的版本名（versionName），取不到时返回 ""
     */
    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 隐藏 editText 弹出的软键盘
     */
    public void hideImm(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding by the EditText's window token works only while the view is attached; the flag 0
        // sets no special hide conditions.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 沉浸式状态栏：4.4 及以上把状态栏设为半透明
     */
    public void setTranslucentStatus(Activity activity) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older versions keep the normal status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 修改用户信息（EditUserinfo）。成功后按 type 保存服务器返回的值（3 昵称存为 "nickname"，
     * 4 性别存为 "sex"），提示成功并关闭 activity；失败时由 DefaultJsonHttpResponseHandler 关闭对话框并提示。
     *
     * @param activity 修改信息的界面，成功后关闭
     * @param dialog   调用者已显示的加载对话框
     * @param token    登录 token
     * @param keys     新的值
     * @param status   接口的 status：0 生日，3 昵称，4 性别
     * @param type     保存哪一项：3 昵称，4 性别
     */
    public void EditUserinfo(final Activity activity, final CustomDialog dialog, String token, String keys,
                             String status, final int type) {
        RequestParams params = new RequestParams();
        params.add("token", token);
        params.add("keys", keys);
        params.add("status", status);
        // The request is posted asynchronously, so this method returns before any result; the
        // calling screen stays open until success finishes it.
        AsyncUntils.post("https://www.app-backend.example/InterfaceWebServise/ActivityWebServise.asmx/EditUserinfo", params, new DefaultJsonHttpResponseHandler(dialog) {
            @Override
            public void success(JSONObject dataPacket) throws JSONException {
                // Saves the value the server echoes back under Editinfo rather than keys, so what
                // is stored is what the server accepted; if that key is missing, JSONException is
                // thrown before anything is saved.
                String value = dataPacket.getString("Editinfo");
                // Any other type, such as status 0 for the birthday, saves nothing here but still
                // shows success and finishes the screen.
                switch (type) {
                    case 3:
                        PreferenceUtils.set("nickname", value);
                        break;
                    case 4:
                        PreferenceUtils.set("sex", value);
                        break;
                }
                dialog.dismiss();
                Utils.getInstance().showLongToast(activity, activity.getResources().getString(R.string.do_success));
                activity.finish();
            }
        });
    }
}
