/*
 * Holds the two values from the WeChat code exchange. The field names match the reply's snake_case
 * keys, so Gson maps them without renaming.
 */
package com.example.roy.haiplay.model;

/**
 * 微信登录：用 code 换取的 access_token
 */

public class WxBaseInfo {
    /**
     * access_token : 接口调用凭证
     * openid : 授权用户的唯一标识
     */

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
