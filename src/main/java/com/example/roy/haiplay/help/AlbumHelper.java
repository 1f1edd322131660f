package com.example.roy.haiplay.help;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.example.roy.haiplay.common.ImageBucket;
import com.example.roy.haiplay.common.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册帮助类：从媒体库读取图片，按文件夹分组
 */
public class AlbumHelper {
    private static volatile AlbumHelper instance;

    private ContentResolver cr;
    /**
     * Folders by bucket id, in the order the media store listed their first picture.
     */
    private Map<String, ImageBucket> bucketList = new LinkedHashMap<>();
    private boolean hasBuildImagesBucketList = false;

    private AlbumHelper() {}

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /**
     * Must be called before {@link #getImagesBucketList(boolean)}; the media store is read through
     * context's content resolver, anew after each init.
     */
    public void init(Context context) {
        cr = context.getContentResolver();
        hasBuildImagesBucketList = false;
    }

    /**
     * Returns the picture folders of the media store. They are read once after each init and kept;
     * refresh reads them again.
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        return new ArrayList<>(bucketList.values());
    }

    /**
     * Reads every picture of the media store into the folder it belongs to. Each picture becomes
     * an ImageItem with its media store id, its file path and falg "0" (a local picture).
     */
    private void buildImagesBucketList() {
        bucketList.clear();
        String[] columns = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        // A query with no media provider to answer returns null: no folders.
        if (cur != null) {
            int idColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int bucketIdColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int bucketNameColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int dataColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cur.moveToNext()) {
                String bucketId = cur.getString(bucketIdColumn);
                ImageBucket bucket = bucketList.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cur.getString(bucketNameColumn);
                    bucket.imageList = new ArrayList<>();
                    bucketList.put(bucketId, bucket);
                }
                ImageItem imageItem = new ImageItem();
                imageItem.setImageId(cur.getString(idColumn));
                imageItem.setImagePath(cur.getString(dataColumn));
                imageItem.setFalg("0");
                bucket.imageList.add(imageItem);
                bucket.count++;
            }
            cur.close();
        }
        hasBuildImagesBucketList = true;
    }
}
