/*
 * Seeds the media store with three pictures in two folders, then drives the album picker from the
 * release grid and from the edit grid. pickFromAlbum opens the folders screen from the grid's add
 * cell, picks both pictures of the first folder, confirms, and returns to the host. The tests then
 * check the count and order of the grid cells by the width of each picture viewed. Bimp's static
 * lists and max carry the picks between screens, so reset() clears them and ImageBucketActivity's
 * static instance before seeding.
 */
package com.example.roy.haiplay.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.Bimp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.example.roy.haiplay.TestSupport.*;
import static com.example.roy.haiplay.activity.ReleaseAtyActivityTest.addByCamera;
import static com.example.roy.haiplay.activity.EditActivityTest.waitShown;
import static com.example.roy.haiplay.activity.ReleaseAtyActivityTest.choose;
import static com.example.roy.haiplay.activity.ReleaseAtyActivityTest.tap;
import static com.example.roy.haiplay.activity.ReleaseAtyActivityTest.viewed;
import static com.example.roy.haiplay.activity.ReleaseAtyActivityTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album picker: 相册 → ImageBucketActivity (the media store's picture folders) →
 * ImageGridActivity (pick pictures) → they join the release or the edit grid after what it
 * already holds (GridAdapter.update and EditGridAdapter.loading take only the paths past Bimp.max).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageBucketActivityTest {

    @Before
    public void reset() throws Exception {
        Bimp.drr.clear();
        Bimp.drrr.clear();
        Bimp.bmp.clear();
        Bimp.tempSelectBitmap.clear();
        Bimp.max = 0;
        // A static reference to the folders screen, cleared so none from an earlier test remains.
        ImageBucketActivity.imageBucketActivity = null;
        // Bucket 1 gets two pictures, 30 and 50 wide; bucket 2 gets one, 10 wide. The folders
        // screen lists them as Pictures (2) and DCIM (1).
        picture("Pictures/", "party1.jpg", "1", 30, 40);
        picture("Pictures/", "party2.jpg", "1", 50, 50);
        picture("DCIM/Camera/", "cam.jpg", "2", 10, 10);
    }

    @Test
    public void picturesPickedFromAFolderJoinTheReleaseGrid() throws Exception {
        ActivityController<ReleaseAtyActivity> release = Robolectric.buildActivity(ReleaseAtyActivity.class).setup();
        GridView album = release.get().findViewById(R.id.gv_album_pic);
        // A 60-wide camera picture goes in first, so the picked pictures must land after it.
        addByCamera(release.get(), album, 60, 20);
        pickFromAlbum(release, album);
        // The cell count is the camera's picture, the two picked pictures and the add cell.
        assertEquals(4, album.getAdapter().getCount()); // the camera's, the two picked, the add cell
        assertEquals(60, viewed(release.get(), album, 0).getWidth());
        assertEquals(30, viewed(release.get(), album, 1).getWidth());
        // The widths 60, 30 and 50 show the camera picture first, then the picks in the order they
        // were made.
        assertEquals(50, viewed(release.get(), album, 2).getWidth());

        // a picture the camera took since shows on the next opening of 相册
        picture("DCIM/Camera/", "cam2.jpg", "2", 10, 10);
        // Cleared so openNext gets the folders screen opened below.
        shadowOf(release.get()).clearNextStartedActivities();
        album.performItemClick(null, album.getAdapter().getCount() - 1, 0);
        choose(R.id.tv_content2); // 相册
        // DCIM now counts 2, so the folders are read from the media store again on each opening.
        assertTrue(screenText(openNext(release.get())).contains("Pictures\n(2)\nDCIM\n(2)"));
    }

    @Test
    public void picturesPickedJoinTheEditGridAfterTheUploadedOnes() throws Exception {
        // Logs in with the account that owns activity 13, so its edit screen can be opened.
        login("13800000002", "123456");
        Activity details = open(AtyDetailsNoPassActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AtyDetailsNoPassActivity.class).putExtra("atyid", "20000000-0000-0000-0000-000000000013"));
        waitFor("the own details", () -> screenText(details).contains("海曙街舞大赛"));
        tap(details, R.id.img_right);
        ActivityController<EditActivity> edit = Robolectric.buildActivity(EditActivity.class,
                shadowOf(details).peekNextStartedActivityForResult().intent).setup();
        GridView album = edit.get().findViewById(R.id.gv_album_pic);
        // The edit grid starts with one uploaded picture plus the add cell.
        assertEquals(2, album.getAdapter().getCount()); // its uploaded picture, the add cell
        pickFromAlbum(edit, album);
        assertEquals(4, album.getAdapter().getCount());
        // Cell 0 is the uploaded picture, so the picks follow at cells 1 and 2, in the order they
        // were picked.
        assertEquals(30, viewedWhenEditing(edit.get(), album, 1));
        assertEquals(50, viewedWhenEditing(edit.get(), album, 2));
    }

    /** 相册 → the folders → both pictures of the first folder picked → 完成, back on the host. */
    private static void pickFromAlbum(ActivityController<? extends Activity> host, GridView album) {
        // Cleared so openNext gets the folders screen this tap starts.
        shadowOf(host.get()).clearNextStartedActivities();
        // The last cell is the add cell, which offers the camera and 相册.
        album.performItemClick(null, album.getAdapter().getCount() - 1, 0);
        choose(R.id.tv_content2); // 相册
        // The host pauses while the picker covers it and resumes after it closes, as on a device.
        host.pause();
        Activity buckets = openNext(host.get());
        assertTrue(screenText(buckets).contains("Pictures\n(2)\nDCIM\n(1)"));

        ((GridView) buckets.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        Activity grid = openNext(buckets);
        GridView pictures = grid.findViewById(R.id.gridview);
        assertEquals(2, pictures.getAdapter().getCount());
        // The picks go cell 1, then cell 0, then cell 1 off and on again. That leaves cell 0 (30
        // wide) first and cell 1 (50 wide) second, matching the widths the tests assert.
        pictures.performItemClick(null, 1, 1);
        pictures.performItemClick(null, 0, 0);
        pictures.performItemClick(null, 1, 1); // unpicked
        pictures.performItemClick(null, 1, 1); // and picked again, after the first
        // Cell 1 is still marked as picked after being unpicked and picked again.
        assertEquals(View.VISIBLE, pictures.getAdapter().getView(1, null, pictures).findViewById(R.id.iv_selected).getVisibility());
        click(grid, R.id.tv_right); // 完成
        // Confirming closes both the picture grid and the folders screen.
        assertTrue(grid.isFinishing() && buckets.isFinishing());
        host.resume();
    }

    /** The width of the picture Gallery2Activity shows for the edit grid's cell. */
    private static int viewedWhenEditing(Activity edit, GridView album, int cell) {
        // Opens the cell's dialog; the same value serves as both position and id.
        album.performItemClick(null, cell, cell);
        choose(R.id.tv_content1); // 看大图
        Activity gallery = open(Gallery2Activity.class, shadowOf(edit).getNextStartedActivity());
        ImageView shown = gallery.findViewById(R.id.iv_gallery);
        // Waits for Picasso to hand the picture over.
        waitShown("the picture", () -> shown.getDrawable() != null);
        return ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth();
    }

    /** A picture in the media store, in the folder (bucket) given, with its file written. */
    private static void picture(String folder, String name, String bucket, int w, int h) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.BUCKET_ID, bucket); // the media store's folder id
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The media store picks the file path itself, so the row's DATA column is read back to
        // learn where to write a picture of the given size.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            write(cursor.getString(0), w, h);
        }
    }
}
