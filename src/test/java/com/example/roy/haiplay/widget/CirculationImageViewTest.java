/*
 * Tests CirculationImageView's banner: pages and dots built from setDatasource, title cutting,
 * taps opening details, replacing the data, and auto-play stopping and going on with attachment to
 * the window. JUnit makes a new instance per test, so the field initialisers give each test its
 * own host activity, banner, pager and dots. show attaches the banner, sets the data and lays it
 * out at 480 × 240 in that order, and every test starts with it.
 */
package com.example.roy.haiplay.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.activity.AtyDetailsActivity;
import com.example.roy.haiplay.model.CirculationImageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static com.example.roy.haiplay.TestSupport.idle;
import static com.example.roy.haiplay.TestSupport.nextStarted;
import static com.example.roy.haiplay.TestSupport.screenText;
import static com.example.roy.haiplay.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Widgets: the CirculationImageView banner builds its pages and dots from setDatasource. */
@RunWith(RobolectricTestRunner.class)
public class CirculationImageViewTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final CirculationImageView banner = new CirculationImageView(host);
    private final ViewPager pager = banner.findViewById(R.id.viewPager);
    private final LinearLayout dots = banner.findViewById(R.id.dotLayout);

    private static CirculationImageModel item(String id, String title) {
        CirculationImageModel model = new CirculationImageModel();
        model.setId(id);
        model.setTitle(title);
        return model;
    }

    /** Sets the data and lays the banner out in the host's window, where the pager makes its pages. */
    private void show(CirculationImageModel... items) {
        host.setContentView(banner);
        banner.setDatasource(new ArrayList<>(Arrays.asList(items)));
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 480, 240);
    }

    private int dot(int index) {
        // Each dot is read by the drawable resource it was created from.
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagesAndDotsFollowTheData() {
        show(item("a1", "海边音乐节"), item("a2", "亲子手工课"), item("a3", "古镇徒步"));
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // Only two titles of three show: with page 0 current the pager builds page 0 and its
        // neighbour, not page 2.
        assertEquals("海边音乐节\n亲子手工课\n", screenText(pager));
        pager.setCurrentItem(2);
        assertEquals(R.drawable.circle_black, dot(0));
        assertEquals(R.drawable.circle_black, dot(1));
        // Only the dot of the current page is red.
        assertEquals(R.drawable.circle_red, dot(2));
    }

    /** Titles over 25 characters are cut, a page opens its own activity, and no data leaves one blank page. */
    @Test
    public void longTitlesCutPagesOpenTheirActivityEmptyDataOneBlankPage() {
        String longTitle = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十";
        show(item("a1", "短标题"), item("a2", longTitle));
        // The 30-character title keeps its first 25 characters followed by "...".
        assertEquals("短标题\n" + longTitle.substring(0, 25) + "...\n", screenText(pager));
        pager.getChildAt(1).findViewById(R.id.iv_aty_img).performClick();
        Intent details = nextStarted(host);
        assertEquals(AtyDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("a2", details.getStringExtra("atyid"));

        // Empty data gives one blank page and no dots.
        banner.setDatasource(Collections.emptyList());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, dots.getChildCount());
    }

    /** A second setDatasource with fewer items leaves none of the old pages in the pager. */
    @Test
    public void newDataReplacesTheOldPages() {
        show(item("a1", "海边音乐节"), item("a2", "亲子手工课"), item("a3", "古镇徒步"));
        show(item("b1", "湖边骑行"));
        // After the second show, only the new single title is on the pager.
        assertEquals("湖边骑行\n", screenText(pager));
    }

    /** Auto-play stops while the banner is off the window and goes on when it is back. */
    @Test
    public void autoPlayStopsOffTheWindowAndGoesOnWhenBack() throws InterruptedException {
        show(item("a1", "海边音乐节"), item("a2", "亲子手工课"), item("a3", "古镇徒步"));
        // Auto-play moves from page 0 to page 1 without any call from the test.
        waitFor("the first slide", () -> pager.getCurrentItem() == 1);
        host.setContentView(new View(host));
        Thread.sleep(2500);
        idle();
        // With the banner off the window for 2.5 s, the page must still be 1.
        assertEquals(1, pager.getCurrentItem());
        host.setContentView(banner);
        // Put back in the window, auto-play goes on to page 2.
        waitFor("the next slide", () -> pager.getCurrentItem() == 2);
    }
}
