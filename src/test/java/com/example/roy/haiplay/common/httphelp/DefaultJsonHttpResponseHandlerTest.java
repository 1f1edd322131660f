/*
 * Feeds replies straight into DefaultJsonHttpResponseHandler's callbacks, with no network
 * involved. An anonymous subclass records whatever reaches success, and a shown CustomDialog
 * reveals whether the handler closes it. The result code picks the path: 200 passes dataPacket,
 * 201 passes the whole reply, and any other code toasts detail. Malformed replies and failures
 * produce their own toasts.
 */
package com.example.roy.haiplay.common.httphelp;

import com.example.roy.haiplay.activity.LoginActivity;
import com.example.roy.haiplay.widget.CustomDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.example.roy.haiplay.TestSupport.open;
import static com.example.roy.haiplay.TestSupport.toast;
import static org.junit.Assert.*;

/**
 * The reply envelope every backend call rests on: code 200 hands dataPacket on, 201
 * the whole reply, another code toasts detail; bad replies and network failures toast.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultJsonHttpResponseHandlerTest {
    private final List<JSONObject> handed = new ArrayList<>();
    private CustomDialog dialog;
    private DefaultJsonHttpResponseHandler handler;

    @Before
    public void setUp() {
        dialog = new CustomDialog(open(LoginActivity.class), "正在加载…");
        dialog.show();
        // Only success is overridden, so every other path runs the handler's own code.
        handler = new DefaultJsonHttpResponseHandler(dialog) {
            @Override
            public void success(JSONObject jsonObject) {
                handed.add(jsonObject);
            }
        };
    }

    @Test
    public void codesChooseDataPacketWholeReplyOrDetail() throws Exception {
        handler.onSuccess(200, null, new JSONObject("{result:{code:200,detail:'成功'},dataPacket:{token:'t1'}}"));
        assertEquals("t1", handed.get(0).getString("token"));
        JSONObject whole = new JSONObject("{result:{code:201,detail:'成功'},dataPacket:{}}");
        handler.onSuccess(200, null, whole);
        // assertSame shows that for code 201 the very reply object is passed on, not a copy or a
        // part of it.
        assertSame(whole, handed.get(1));
        handler.onSuccess(200, null, new JSONObject("{result:{code:400,detail:'密码错误'},dataPacket:{}}"));
        assertEquals("密码错误", toast());
        // Code 400 passes nothing on; it only toasts detail and closes the dialog.
        assertEquals(2, handed.size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void badRepliesAndNetworkFailuresToast() throws Exception {
        // The result lacks detail, so even code 200 is treated as a parse error and the dialog is
        // closed.
        handler.onSuccess(200, null, new JSONObject("{result:{code:200},dataPacket:{token:'t1'}}"));
        assertEquals("数据解析错误", toast());
        assertFalse(dialog.isShowing());
        // The toast count is cleared so that the assertion below covers only the next reply.
        ShadowToast.reset();
        handler.onSuccess(200, null, new JSONObject("{result:{code:200,detail:'成功'},dataPacket:'none'}"));
        handler.onFinish();
        assertEquals("数据解析错误", toast());
        // A dataPacket that is not an object gives exactly one toast, so onFinish adds no second
        // one.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(handed.isEmpty());

        // A failure with a null body still produces the network message.
        handler.onFailure(0, null, new IOException("connection refused"), (JSONObject) null);
        handler.onFinish();
        assertEquals("网络连接失败，请检查网络", toast());
    }
}
