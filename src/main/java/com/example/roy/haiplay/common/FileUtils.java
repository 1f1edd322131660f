/*
 * Saves a Bitmap as a JPEG copy in a fixed folder on external storage and creates the folder the
 * first time. An IOException is printed and not passed on, so the caller cannot tell whether the
 * save worked.
 */
package com.example.roy.haiplay.common;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 相册集图片副本的保存
 */
public class FileUtils {
    /**
     * 副本所在目录，以 / 结尾
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";

    /**
     * 把 bm 以 JPEG 保存为 SDPATH + picName + ".jpg"
     */
    public static void saveBitmap(Bitmap bm, String picName) {
        try {
            File dir = new File(SDPATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // SDPATH already ends with a slash, so the name is joined to it as a child. Saving
            // under a picName used before overwrites the earlier copy.
            File f = new File(SDPATH, picName + ".jpg");
            FileOutputStream out = new FileOutputStream(f);
            // Quality 90 on the 0 to 100 JPEG scale.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
