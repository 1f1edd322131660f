/*
 * Drives an organiser's edit of their own activity from start to end. AtyDetailsNoPassActivity
 * shows the activity, edit() builds the EditActivity that the details start for a result, and the
 * test changes fields, the cover and the album through the dialog choices. submit() waits for the
 * success toast and hands RESULT_OK back to the details so they show the change. Bimp's static
 * lists and counter and EditActivity.imgdelid carry picture state between screens and between
 * tests, so reset() clears them first. Picture checks use waitShown, which moves the main looper
 * clock on while polling.
 */
package com.example.roy.haiplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static com.example.roy.haiplay.TestSupport.*;
import static com.example.roy.haiplay.activity.ReleaseAtyActivityTest.addByCamera;
import static com.example.roy.haiplay.activity.ReleaseAtyActivityTest.choose;
import static com.example.roy.haiplay.activity.ReleaseAtyActivityTest.coverFromGallery;
import static com.example.roy.haiplay.activity.ReleaseAtyActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An own activity and its edit: AtyDetailsNoPassActivity shows it, EditActivity edits its
 * fields and album (Gallery2Activity to view; deleting an uploaded picture sends albumsids), the
 * submit (SendActivity with activityid) returns to the details, which show the change.
 */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /** 月湖中秋灯会, the merchant's activity under review. */
    private static final String OWN = "20000000-0000-0000-0000-000000000014";

    @Before
    public void reset() {
        // These fields are static and live as long as the test JVM. Without clearing them,
        // pictures or pending deletions from an earlier test would leak into the grid counts
        // asserted here.
        Bimp.drr.clear();
        Bimp.drrr.clear();
        Bimp.bmp.clear();
        Bimp.tempSelectBitmap.clear();
        // Back to zero, so the grid adapters take every path added in this test as new.
        Bimp.max = 0;
        // Emptied so no deletion recorded by an earlier edit is sent along with this test's
        // submits.
        EditActivity.imgdelid = "";
    }

    @Test
    public void editedPriceCoverAndAlbumShowInTheOwnDetails() throws Exception {
        login("13800000001", "123456");
        Activity details = open(AtyDetailsNoPassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AtyDetailsNoPassActivity.class).putExtra("atyid", OWN));
        // The details load over the network; the title appearing marks the load as done.
        waitFor("the own details", () -> screenText(details).contains("月湖中秋灯会"));
        assertTrue(screenText(details).contains("地址\n海曙区月湖公园\n电话\n0574-87000001\n主办方\n宁波甬城文化传播有限公司"));
        Button category = details.findViewById(R.id.btn_arts);
        assertEquals("演出 · 展览", category.getText().toString());
        // The category button's text colour must be the item colour resource, not a default that
        // would vanish on the button's fill.
        assertEquals("readable on its white fill", details.getResources().getColor(R.color.bg_home_item_btn_color),
                category.getCurrentTextColor());
        // The counts below are relative to this one, so they hold however many pictures the album
        // has when the test starts.
        int before = pictures(details);
        // The price differs from run to run, so the later "¥ price" check can't match an older
        // price. For example, a nanoTime of 123456 gives 123456 % 9000 = 6456, so the price is
        // 7456.
        String price = String.valueOf(1000 + System.nanoTime() % 9000);
        // The new cover's width, between 400 and 449, is how coverWidth later recognises that the
        // details show the new cover rather than the old one.
        int cover = 400 + (int) (System.nanoTime() % 50);

        // a new price, a new cover and one more album picture
        ActivityController<EditActivity> controller = edit(details);
        EditActivity edit = controller.get();
        assertEquals("月湖中秋灯会", ((EditText) edit.findViewById(R.id.et_aty_theme)).getText().toString());
        assertTrue(screenText(edit).contains("海曙区\n活动类型\n演出 · 展览"));
        type(edit, R.id.et_aty_price, price);
        tap(edit, R.id.iv_fm_item);
        // The old cover is deleted before a new one is picked from the gallery.
        choose(R.id.tv_content2); // 删除
        coverFromGallery(edit, cover);
        GridView album = edit.findViewById(R.id.gv_album_pic);
        addByCamera(edit, album, 60, 20);
        // The count is the uploaded pictures, plus the one just added, plus the add cell.
        assertEquals(before + 2, album.getAdapter().getCount());
        submit(details, controller);
        // All three must hold at once: the new price text, exactly one more picture, and a cover
        // of the chosen width.
        waitShown("the new price, cover and picture", () -> screenText(details).contains("¥ " + price)
                && pictures(details) == before + 1 && coverWidth(details) == cover);

        // an uploaded picture deleted, then Back without a submit: the next submit keeps it
        ActivityController<EditActivity> left = edit(details);
        ((GridView) left.get().findViewById(R.id.gv_album_pic)).performItemClick(null, 0, 0);
        // This marks an uploaded picture for deletion, but the screen is then left without a
        // submit.
        choose(R.id.tv_content2); // 删除
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // A fresh edit is submitted unchanged. The deletion made before Back must not go with it,
        // so the album keeps before + 1 pictures.
        submit(details, edit(details));
        // Reopened from the same intent, so the count comes from a fresh load of the activity.
        Activity reopened = open(AtyDetailsNoPassActivity.class, details.getIntent());
        waitFor("the own details", () -> screenText(reopened).contains("月湖中秋灯会"));
        assertEquals(before + 1, pictures(reopened));

        // the uploaded pictures viewed and all deleted, then a new one added
        controller = edit(details);
        EditActivity again = controller.get();
        GridView grid = again.findViewById(R.id.gv_album_pic);
        // The count is the before + 1 uploaded pictures plus the add cell.
        assertEquals(before + 2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        choose(R.id.tv_content1); // 看大图
        // The viewer is built from the intent the edit screen started for 看大图.
        Activity viewer = open(Gallery2Activity.class, shadowOf(again).getNextStartedActivity());
        waitShown("the uploaded picture", () -> ((ImageView) viewer.findViewById(R.id.iv_gallery)).getDrawable() != null);
        // Deletes cell 0 until only the add cell is left.
        while (grid.getAdapter().getCount() > 1) {
            grid.performItemClick(null, 0, 0);
            choose(R.id.tv_content2); // 删除
        }
        tap(again, R.id.btn_submit);
        // A submit with an empty album is refused by a toast, before anything is sent.
        assertEquals("请添加活动相册", toast());
        addByCamera(again, grid, 30, 40);
        assertEquals(2, grid.getAdapter().getCount());
        // A price of 0 shows as the 免费 text in the details.
        type(again, R.id.et_aty_price, "0");
        submit(details, controller);
        // Only the picture added here is left in the details.
        waitFor("only the new picture", () -> screenText(details).contains("价格\n免费") && pictures(details) == 1);
    }

    @Test
    public void anEmptyCoverTapsSafelyAndARefusedSubmitKeepsTheEdits() throws Exception {
        login("13800000001", "123456");
        Activity details = open(AtyDetailsNoPassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AtyDetailsNoPassActivity.class).putExtra("atyid", OWN));
        waitFor("the own details", () -> screenText(details).contains("月湖中秋灯会"));
        // Later counts are relative to this one.
        int before = pictures(details);

        // the cover deleted, then its empty view tapped: 看大图 and 删除 again do nothing
        ActivityController<EditActivity> controller = edit(details);
        EditActivity edit = controller.get();
        tap(edit, R.id.iv_fm_item);
        choose(R.id.tv_content2); // 删除
        // Cleared so the check below sees only what the tap on the empty cover starts.
        shadowOf(edit).clearNextStartedActivities();
        tap(edit, R.id.iv_fm_item);
        choose(R.id.tv_content1); // 看大图
        // Viewing an empty cover starts no screen.
        assertNull(shadowOf(edit).getNextStartedActivity());
        tap(edit, R.id.iv_fm_item);
        // Deleting an already empty cover must not fail.
        choose(R.id.tv_content2); // 删除
        coverFromGallery(edit, 470);
        addByCamera(edit, edit.findViewById(R.id.gv_album_pic), 50, 50);
        // The album now holds before + 1 pictures.
        submit(details, controller);

        // an uploaded picture deleted, one added, a price the server refuses: the screen stays
        controller = edit(details);
        edit = controller.get();
        GridView album = edit.findViewById(R.id.gv_album_pic);
        album.performItemClick(null, 0, 0);
        choose(R.id.tv_content2); // 删除
        addByCamera(edit, album, 50, 60);
        type(edit, R.id.et_aty_price, ".");
        // Reset so the toast awaited next belongs to this submit.
        ShadowToast.reset();
        tap(edit, R.id.btn_submit);
        waitForToast("活动价格格式不正确");
        // Lets pending main-thread work run before checking that the screen stays open.
        idle();
        // The refused submit leaves the screen open, with its deletion and new picture still in
        // place.
        assertFalse(edit.isFinishing());

        // the corrected price goes through with the same deletion and picture
        type(edit, R.id.et_aty_price, "30");
        submit(details, controller);
        Activity reopened = open(AtyDetailsNoPassActivity.class, details.getIntent());
        waitFor("the edit", () -> screenText(reopened).contains("¥ 30"));
        // The count traces as before + 1 after the first submit, then - 1 deleted and + 1 added,
        // which gives before + 1.
        assertEquals(before + 1, pictures(reopened));
    }

    /** Taps the edit button of the details and opens the edit screen it asks for. */
    private static ActivityController<EditActivity> edit(Activity details) {
        tap(details, R.id.img_right);
        // The edit screen is built from the intent the details started for a result; setup() takes
        // it through create, start and resume.
        Intent intent = shadowOf(details).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EditActivity.class, intent).setup();
    }

    /** Submits; the finished edit screen ends and its result goes back to the details. */
    private static void submit(Activity details, ActivityController<EditActivity> edit) {
        // Cleared so waitForToast matches this submit's toast, not an earlier one.
        ShadowToast.reset();
        tap(edit.get(), R.id.btn_submit);
        waitForToast("操作成功");
        assertTrue(edit.get().isFinishing());
        // A finished edit must report RESULT_OK, which the details take as the cue to refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(edit.get()).getResultCode());
        // Ends the edit screen's lifecycle before its result is delivered, as on a device.
        edit.pause().stop().destroy();
        // The edit screen's intent is the request the details started, so Robolectric routes this
        // result to the details' onActivityResult.
        shadowOf(details).receiveResult(edit.get().getIntent(), Activity.RESULT_OK, new Intent());
    }

    /** waitFor with the clock moving on: Picasso hands its pictures over in timed batches. */
    static void waitShown(String what, BooleanSupplier shown) {
        waitFor(what, () -> {
            // Each poll moves the clock on 100 ms, because Picasso hands its pictures over in
            // timed batches.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown.getAsBoolean();
        });
    }

    private static int coverWidth(Activity details) {
        Drawable shown = ((ImageView) details.findViewById(R.id.iv_aty_img)).getDrawable();
        // Gives 0 while no bitmap is shown, so a waiting check keeps polling.
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap().getWidth() : 0;
    }

    private static int pictures(Activity details) {
        // The pictures are the child views of this container.
        return ((ViewGroup) details.findViewById(R.id.ll_aty_det_pic)).getChildCount();
    }
}
