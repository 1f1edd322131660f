package com.example.roy.haiplay.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.roy.haiplay.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 底部分享弹窗：分享活动到微信好友或朋友圈
 */
public class SharePopupWindow extends PopupWindow {
    /**
     * The shared link is this address followed by the activity id.
     */
    private static final String SHARE_URL = "http://www.app.example/activity.aspx?id=";
    private static final int THUMB_SIZE = 100;

    private Activity mActivity;
    private IWXAPI api;
    private String atyid;
    private ImageView imageView;

    /**
     * imageView is the activity's picture; whatever it shows when a share is tapped becomes the
     * thumbnail.
     */
    public SharePopupWindow(Activity activity, IWXAPI api, String atyid, ImageView imageView) {
        super(activity);
        mActivity = activity;
        this.api = api;
        this.atyid = atyid;
        this.imageView = imageView;
    }

    /**
     * Builds the full-width content; the caller then shows it with showAtLocation at the bottom.
     * Each choice closes the popup.
     */
    public void showShareWindow() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_share_popup, null);
        view.findViewById(R.id.tv_share_wx_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SendMessageToWX.Req.WXSceneSession);
            }
        });
        view.findViewById(R.id.tv_share_wx_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sends the activity's link as a web page to the given scene. The transaction is never null,
     * which is how WXEntryActivity tells a share reply from a log-in reply.
     */
    private void share(int scene) {
        WXWebpageObject webpage = new WXWebpageObject(SHARE_URL + atyid);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "精彩活动分享";
        msg.description = "点击查看活动详情";
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            // The picture is drawn into a small bitmap; the view's own bounds are put back after.
            Bitmap thumb = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
            Rect bounds = drawable.copyBounds();
            drawable.setBounds(0, 0, THUMB_SIZE, THUMB_SIZE);
            drawable.draw(new Canvas(thumb));
            drawable.setBounds(bounds);
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
        dismiss();
    }
}
