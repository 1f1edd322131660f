package com.example.roy.haiplay.common;

import java.util.List;

/**
 * 媒体库中的一个图片文件夹
 */
public class ImageBucket {
    /**
     * 文件夹中的图片数
     */
    public int count = 0;
    /**
     * 文件夹名称
     */
    public String bucketName;
    /**
     * 文件夹中的图片
     */
    public List<ImageItem> imageList;
}
