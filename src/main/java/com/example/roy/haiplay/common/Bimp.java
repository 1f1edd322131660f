/*
 * Static album state shared across screens for the whole process, plus a decoder that reads a
 * picture file at reduced size. The counter max marks how far drr has been processed, so callers
 * must advance it in step with the parallel lists.
 */
package com.example.roy.haiplay.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 发布 / 编辑活动时相册集的共享数据。drr、bmp、drrr 按下标一一对应，删除时同一位置一起删。
 */
public class Bimp {
    /**
     * 已经处理（压缩并保存副本）的图片数，drr 中超出 max 的路径是新加入、尚未处理的
     */
    public static int max = 0;
    /**
     * 选中图片的原始路径
     */
    public static ArrayList<String> drr = new ArrayList<String>();
    /**
     * 每张图片保存在 FileUtils.SDPATH 下的副本文件名（含 .jpg）
     */
    public static ArrayList<String> drrr = new ArrayList<String>();
    /**
     * 压缩后的图片
     */
    public static ArrayList<Bitmap> bmp = new ArrayList<Bitmap>();
    /**
     * 相册集中的图片项
     */
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

    /**
     * 读取 path 的图片，宽高都不超过 1000 像素：按 2 的幂缩小采样
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(path));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only reads the size into outWidth and outHeight without allocating
        // pixels; it consumes the stream, so the stream is closed and the file reopened for the
        // real decode.
        BitmapFactory.decodeStream(in, null, options);
        in.close();

        int i = 0;
        // Finds the smallest power-of-two shift that brings both sides to 1000 or below: a
        // 4000×3000 picture needs i = 2 and decodes at 1000×750.
        while ((options.outWidth >> i) > 1000 || (options.outHeight >> i) > 1000) {
            i++;
        }

        in = new BufferedInputStream(new FileInputStream(path));
        options.inSampleSize = 1 << i;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }
}
