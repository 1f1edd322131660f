package com.example.roy.haiplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.Bimp;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.model.ActivityListModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static com.example.roy.haiplay.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Releasing an activity from my published activities (+): district and type popups, cover
 * by camera or gallery then crop, album by camera, viewing (GalleryActivity) and deleting a
 * picture, the empty-field messages in their order, and the submit (SendActivity) that opens the
 * new activity's own details and puts it under review in my published activities.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseAtyActivityTest {

    @Before
    public void reset() {
        Bimp.drr.clear();
        Bimp.drrr.clear();
        Bimp.bmp.clear();
        Bimp.tempSelectBitmap.clear();
        Bimp.max = 0;
        ReleaseAtyActivity.isOrg = false;
        // the districts of the chosen city, as the home page keeps them
        PreferenceUtils.set("arealist", "[{\"Z_CityName\":\"海曙区\",\"Z_Code\":\"330203\"},"
                + "{\"Z_CityName\":\"江北区\",\"Z_Code\":\"330205\"}]");
    }

    @Test
    public void releaseOpensTheNewActivitysOwnDetails() throws Exception {
        login("13800000001", "123456");
        ActivityController<OrganizationActivity> org = Robolectric.buildActivity(OrganizationActivity.class).setup();
        TextView underReview = org.get().findViewById(R.id.tv_text1_num);
        waitFor("the count under review", () -> !underReview.getText().toString().equals("(0)"));
        String after = "(" + (Integer.parseInt(underReview.getText().toString().replaceAll("\\D", "")) + 1) + ")";
        tap(org.get(), R.id.ll_right_fuc); // +
        Intent toRelease = shadowOf(org.get()).getNextStartedActivityForResult().intent;
        org.pause();
        ReleaseAtyActivity release = open(ReleaseAtyActivity.class, toRelease);
        String title = "周末观鸟" + System.nanoTime() % 100000;
        pick(release, R.id.rl_aty_region, 1);
        pick(release, R.id.rl_aty_type, 1);
        assertTrue(screenText(release).contains("活动区域\n江北区\n活动类型\n户外 · 驴友"));
        type(release, R.id.et_aty_theme, title);
        type(release, R.id.et_aty_price, "66");
        type(release, R.id.et_aty_address, "江北区慈城古县城");
        type(release, R.id.et_aty_time, "2026-10-01 08:00:00");
        type(release, R.id.et_aty_del, "13800000001");
        type(release, R.id.et_aty_msg, "请带望远镜");
        type(release, R.id.et_aty_details, "湿地观鸟半日游");

        tap(release, R.id.iv_fm_add);
        shoot(release, 90, 60);
        crop(release, 450);
        assertEquals(View.GONE, release.findViewById(R.id.iv_fm_add).getVisibility());

        GridView album = release.findViewById(R.id.gv_album_pic);
        addByCamera(release, album, 60, 20);
        addByCamera(release, album, 30, 40);
        assertEquals(3, album.getAdapter().getCount());
        // the second picture in GalleryActivity, then the first deleted: the second stays, viewed at 0
        assertEquals(30, viewed(release, album, 1).getWidth());
        album.performItemClick(null, 0, 0);
        choose(R.id.tv_content2); // 删除
        assertEquals(2, album.getAdapter().getCount());
        assertEquals(30, viewed(release, album, 0).getWidth());

        shadowOf(release).clearNextStartedActivities(); // the camera's and the crop's
        tap(release, R.id.btn_submit);
        Intent next = nextStarted(release);
        waitForToast("操作成功");
        assertEquals(AtyDetailsNoPassActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("flag"));
        assertTrue(release.isFinishing());

        Activity details = open(AtyDetailsNoPassActivity.class, next);
        waitFor("the new activity's details", () -> screenText(details).contains(title));
        String text = screenText(details);
        assertTrue(text, text.contains("¥ 66") && text.contains("江北区慈城古县城") && text.contains("13800000001")
                && text.contains("请带望远镜") && text.contains("湿地观鸟半日游") && text.contains("户外 · 驴友"));
        assertEquals(1, ((ViewGroup) details.findViewById(R.id.ll_aty_det_pic)).getChildCount());

        org.resume(); // back on my published activities: the new one is under review
        ListView underReviewList = org.get().findViewById(R.id.lv_my_aty); // the first tab's
        waitFor("the new one under review, first", () -> underReview.getText().toString().equals(after)
                && title.equals(((ActivityListModel) underReviewList.getAdapter().getItem(0)).getTitle()));
    }

    @Test
    public void eachEmptyFieldToastsItsMessageInOrder() throws Exception {
        ReleaseAtyActivity release = open(ReleaseAtyActivity.class);
        submitToasts(release, "请选择活动区域");
        pick(release, R.id.rl_aty_region, 0);
        submitToasts(release, "请选择活动类型");
        pick(release, R.id.rl_aty_type, 0);
        submitToasts(release, "活动主题不能为空");
        type(release, R.id.et_aty_theme, "主题");
        submitToasts(release, "请添加活动封面");

        coverFromGallery(release, 450);

        submitToasts(release, "活动地址不能为空");
        type(release, R.id.et_aty_address, "地址");
        submitToasts(release, "活动时间不能为空");
        type(release, R.id.et_aty_time, "2026-10-01");
        submitToasts(release, "联系电话不能为空");
        type(release, R.id.et_aty_del, "13800000001");
        submitToasts(release, "温馨提示不能为空");
        type(release, R.id.et_aty_msg, "提示");
        submitToasts(release, "活动详情为空");
        type(release, R.id.et_aty_details, "详情");
        submitToasts(release, "请添加活动相册");
    }

    private static void submitToasts(Activity release, String message) {
        tap(release, R.id.btn_submit);
        assertEquals(message, toast());
        idle();
    }

    /** A click after the looper has run, so the click debouncing of the bound views lets it through. */
    static void tap(Activity activity, int id) {
        idle();
        click(activity, id);
    }

    /** Opens the popup under the row and taps its item. */
    private static void pick(Activity activity, int row, int item) {
        tap(activity, row);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.lv_popup_items)).performItemClick(null, item, item);
    }

    /** Taps an option of the latest dialog. */
    static void choose(int option) {
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(option).performClick();
    }

    /** Taps 拍照 and plays the camera: a w x h picture written where the app asked, answered OK. */
    static void shoot(Activity activity, int w, int h) throws IOException {
        // The camera makes its folder as it saves: for a file in an existing folder the platform
        // asks the media store to scan it, which Robolectric's media store can't answer.
        File folder = new File("/sdcard/myimage");
        for (File old : folder.exists() ? folder.listFiles() : new File[0]) {
            old.delete();
        }
        folder.delete();
        choose(R.id.tv_content1);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        write(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), w, h);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Plays the crop: writes a picture of that width as its output and answers OK. */
    static Uri crop(Activity activity, int width) throws IOException {
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        write(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), width, 280);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        return crop.getData();
    }

    /** A cover from the gallery (a picture of the media store), cropped to that width. */
    static void coverFromGallery(Activity activity, int width) throws IOException {
        tap(activity, R.id.iv_fm_add);
        choose(R.id.tv_content2); // 相册
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, crop(activity, width));
    }

    /** Adds an album picture through the grid's add cell and the camera. */
    static void addByCamera(Activity activity, GridView album, int w, int h) throws IOException {
        album.performItemClick(null, album.getAdapter().getCount() - 1, 0);
        shoot(activity, w, h);
    }

    /** The picture GalleryActivity shows for the grid cell. */
    static Bitmap viewed(Activity activity, GridView album, int cell) {
        shadowOf(activity).clearNextStartedActivities();
        album.performItemClick(null, cell, cell);
        choose(R.id.tv_content1); // 看大图
        Intent view = shadowOf(activity).getNextStartedActivity();
        Activity gallery = open(GalleryActivity.class, view);
        return ((BitmapDrawable) ((ImageView) gallery.findViewById(R.id.iv_gallery)).getDrawable()).getBitmap();
    }

    static void write(String path, int w, int h) throws IOException {
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
