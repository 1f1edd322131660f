/*
 * Holds one picture as an id, a path and a source flag, and can be serialized whole. The flag
 * tells whether the id and path point to the media store and a local file, or to the server.
 */
package com.example.roy.haiplay.common;

import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class ImageItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps copies serialized earlier readable after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 图片 id：媒体库中的 id，或已上传图片的 Id（编辑活动时删除用）
     */
    private String imageId;
    /**
     * 图片路径：本地文件路径，或已上传图片的网址
     */
    private String imagePath;
    /**
     * 来源标记："1" 已上传到服务器的图片，"0" 本机新加的图片
     */
    private String falg;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFalg() {
        return falg;
    }

    public void setFalg(String falg) {
        this.falg = falg;
    }
}
