package com.example.roy.haiplay.model;

/**
 * 微信登录：用户信息
 */

public class WxUserInfo {
    /**
     * openid : 用户的唯一标识
     * unionid : 同一开放平台帐号下的统一标识
     * nickname : 昵称
     * headimgurl : 头像地址
     * sex : 1 男，2 女，0 未知
     */

    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    /**
     * sex is an int primitive, so a reply without it reads as 0.
     */
    private int sex;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
