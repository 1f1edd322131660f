/*
 * Tests RegionActivity, the city picker opened from the main screen's top-bar city. startApp runs
 * the start page, which keeps the city list, and builds MainActivity from the intent it starts.
 * choose taps a city row, then hands RegionActivity's result to the paused main screen before
 * resuming it. A choice must store the city name and code in PreferenceUtils, finish the picker
 * with RESULT_OK, and update the top bar and home list. The location fix is given through the
 * baidu.location.city system property, and with no city list the picker toasts and lists nothing.
 */
package com.example.roy.haiplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static com.example.roy.haiplay.TestSupport.nextStarted;
import static com.example.roy.haiplay.TestSupport.open;
import static com.example.roy.haiplay.TestSupport.screenText;
import static com.example.roy.haiplay.TestSupport.toast;
import static com.example.roy.haiplay.TestSupport.waitFor;
import static com.example.roy.haiplay.fragment.HomeFragmentTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose city: the top bar city opens RegionActivity; a city row or the located-city row is stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class RegionActivityTest {

    @Before
    public void reset() {
        HomeFragment.activityFragment = null;
        // Static MainActivity flags are set to fixed values before each test, so values left by an
        // earlier test cannot change what the main screen does.
        MainActivity.isResume = true;
        MainActivity.isClear = false;
    }

    @After
    public void clearLocation() {
        // Cleared after each test so that a located city does not reach later tests in the same
        // JVM.
        System.clearProperty("baidu.location.city");
    }

    /** Runs the start page, which keeps the backend's city list as "citystr", and opens the main screen. */
    private static ActivityController<MainActivity> startApp() {
        // The intent the start page starts is used to build the main screen with the same extras.
        Intent main = nextStarted(open(StartPageActivity.class));
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /** Taps the city row in RegionActivity; the main screen takes the result as it comes back to the front. */
    private static RegionActivity choose(ActivityController<MainActivity> screen, int row) {
        MainActivity main = screen.get();
        main.findViewById(R.id.tv_top_logo).performClick();
        Intent request = nextStarted(main);
        RegionActivity region = open(RegionActivity.class, request);
        ListView cities = region.findViewById(R.id.lv_position);
        // The first two rows must be these cities in this order, so row 0 and row 1 below mean 宁波市
        // and 杭州市.
        assertTrue(screenText(cities).startsWith("宁波市\n杭州市\n"));
        cities.getChildAt(row).findViewById(R.id.tv_position).performClick();
        // Pause, then the result, then resume follows Android's order when the picker closes:
        // onActivityResult reaches the main screen before its onResume.
        screen.pause();
        shadowOf(main).receiveResult(request, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
        screen.resume();
        return region;
    }

    private static void assertChosen(Activity region, String city, String code) {
        assertEquals(city, PreferenceUtils.getString("city", ""));
        assertEquals(code, PreferenceUtils.getString("citycode", ""));
        assertTrue(region.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(region).getResultCode());
    }

    @Test
    public void tappedCityIsStoredAndShownInTopBar() {
        ActivityController<MainActivity> screen = startApp();
        MainActivity main = screen.get();
        TextView topBar = main.findViewById(R.id.tv_top_logo);
        // The city shown before any choice is made.
        assertEquals("宁波市", topBar.getText().toString());
        assertChosen(choose(screen, 1), "杭州市", "330100");
        assertEquals("杭州市", topBar.getText().toString());
        RecyclerView home = main.findViewById(R.id.rv_content);
        settle("header, 2 activities, footer", () -> home.getAdapter().getItemCount() == 4);

        // back to 宁波市, the home list pages on as after a start: page 2 joins page 1
        assertChosen(choose(screen, 0), "宁波市", "330200");
        // Each settle count includes one header and one footer, so 12 = 1 + 10 + 1 for 宁波市's first
        // page.
        settle("header, 10 activities, footer", () -> home.getAdapter().getItemCount() == 12);
        ((BGARefreshLayout) main.findViewById(R.id.bga_refresh_view)).beginLoadingMore();
        settle("page 2", () -> home.getAdapter().getItemCount() > 12);
        // 15 = 1 + 13 + 1, so the second page adds three activities to the first ten.
        assertEquals("header, 13 activities, footer", 15, home.getAdapter().getItemCount());
    }

    /** The located-city row stores the fix's city with its code, or with 330200 when the list lacks it. */
    @Test
    public void locatedCityRowStoresTheFix() {
        startApp();
        // Set before the picker opens, so that its location lookup returns this city.
        System.setProperty("baidu.location.city", "杭州市");
        RegionActivity region = open(RegionActivity.class);
        TextView located = region.findViewById(R.id.tv_location);
        // The row shows country, province and the fix's city; the province stays 浙江省 even for 上海市
        // below.
        waitFor("location", () -> located.getText().toString().equals("中国 浙江省 杭州市"));
        located.performClick();
        assertChosen(region, "杭州市", "330100");

        System.setProperty("baidu.location.city", "上海市");
        RegionActivity other = open(RegionActivity.class);
        TextView otherLocated = other.findViewById(R.id.tv_location);
        waitFor("location", () -> otherLocated.getText().toString().equals("中国 浙江省 上海市"));
        otherLocated.performClick();
        // 上海市 is not in the stored list, so its code falls back to 330200, the code stored for 宁波市
        // in the other test.
        assertChosen(other, "上海市", "330200");
    }

    @Test
    public void missingCityListToastsAndListsNothing() {
        // startApp is not run here, so no city list has been kept and the picker reports the
        // error.
        RegionActivity region = open(RegionActivity.class);
        assertEquals("城市列表数据错误", toast());
        assertEquals(0, ((ListView) region.findViewById(R.id.lv_position)).getAdapter().getCount());
    }
}
