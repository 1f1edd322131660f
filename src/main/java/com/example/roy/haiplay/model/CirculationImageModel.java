/*
 * Holds one carousel entry: the activity id opened on a tap, the image url and the title. A field
 * that is never set stays null.
 */
package com.example.roy.haiplay.model;

/**
 * 首页轮播图的一项
 */

public class CirculationImageModel {
    /**
     * id : 活动 Id，点击后打开该活动详情
     * url : 图片地址
     * title : 活动标题
     */

    private String id;
    private String url;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
