/*
 * Drives MainActivity's activities tab under Robolectric and checks its rows after district, type
 * and sort choices, after load-more and refresh, and when a reply arrives after the user has moved
 * on. Each test reaches the tab through activitiesTab. It first waits for the home tab to store
 * the district list under the "arealist" preference and only then switches tabs. Popups are worked
 * through pick. Rows come from HomeFragmentTest's rows and titles helpers, so each row is one
 * string whose lines are title, type and price. reset puts MainActivity and HomeFragment statics
 * back before and after each test.
 */
package com.example.roy.haiplay.fragment;

import android.database.DataSetObserver;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.example.roy.haiplay.TestSupport.*;
import static com.example.roy.haiplay.fragment.HomeFragmentTest.rows;
import static com.example.roy.haiplay.fragment.HomeFragmentTest.settle;
import static com.example.roy.haiplay.fragment.HomeFragmentTest.titles;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Activity list: the Activities tab (ActivityFragment) lists the city's activities
 * (GetActivityListT), filtered by the district, type and sort popups, paged, with 暂无数据 when
 * nothing matches.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {

    /**
     * Static fields outlive a single test, so running this both before and after each test keeps
     * one test's tab state out of the next.
     */
    @Before
    @After
    public void reset() {
        MainActivity.isResume = true;
        MainActivity.isClear = false;
        HomeFragment.activityFragment = null;
    }

    /** The Activities tab once the home tab has stored the city's districts. */
    private static MainActivity activitiesTab() {
        return activitiesTab(open(MainActivity.class));
    }

    /**
     * Two waits in order: the districts reply from the home tab, then the list's first reply after
     * the tab click; main is returned so callers can keep using it.
     */
    private static MainActivity activitiesTab(MainActivity main) {
        settle("districts", () -> !PreferenceUtils.getString("arealist", "").isEmpty());
        click(main, R.id.ll_layout_btn_activity);
        settle("the list", () -> !rows(main).isEmpty());
        return main;
    }

    @Test
    public void listsTheCityAndFiltersByDistrict() {
        // Built through an ActivityController rather than open so the same activity can later be
        // paused and resumed.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = activitiesTab(screen.get());
        List<String> rows = rows(main);
        assertEquals("first page of the city", 10, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("东钱湖环湖骑行\n户外 · 驴友\n免费\n"));

        // back on the main screen (from a details screen), the reload replaces the rows
        int[] replies = {0};
        ((ListView) main.findViewById(R.id.lv_aty)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                replies[0]++;
            }
        });
        // Pausing and resuming triggers the reload; counting onChanged calls proves a reply
        // reached the adapter, since the rows alone would look the same before and after.
        screen.pause().resume();
        settle("the reload", () -> replies[0] > 0);
        // Equal rows show the reload replaced the page rather than appending it: appending would
        // give 20 rows instead of 10.
        assertEquals(rows, rows(main));

        click(main, R.id.rl_aty_region);
        pick("北仑区");
        settle("北仑区 list", () -> !rows(main).isEmpty());
        assertEquals("北仑区", text(main, R.id.tv_aty_region));
        // Only two of the city's rows belong to 北仑区; they are compared as a set, so their order is
        // not checked.
        assertEquals(new HashSet<>(Arrays.asList("北仑港城马拉松体验跑", "九峰山星空露营")), titles(rows(main)));
    }

    @Test
    public void typeShowsOnlyItsCategorySortOrdersByPriceAndNoMatchSaysNoData() {
        MainActivity main = activitiesTab();
        click(main, R.id.rl_aty_type);
        pick("户外 · 驴友");
        settle("户外 list", () -> !rows(main).isEmpty());
        assertEquals("户外 · 驴友", text(main, R.id.tv_aty_type));
        List<String> rows = rows(main);
        assertEquals(new HashSet<>(Arrays.asList("东钱湖环湖骑行", "奉化溪口徒步", "九峰山星空露营")), titles(rows));
        // Each row's text must carry the chosen type, not just the three expected titles.
        for (String row : rows) {
            assertTrue(row, row.contains("户外 · 驴友"));
        }

        click(main, R.id.rl_aty_sort);
        pick("价格从低到高");
        settle("sorted list", () -> !rows(main).isEmpty());
        List<String> prices = new ArrayList<>();
        for (String row : rows(main)) {
            // Index 2 is the price line: "东钱湖环湖骑行\n户外 · 驴友\n免费\n" splits into title, type and 免费.
            prices.add(row.split("\n")[2]);
        }
        // The sort works on top of the type filter, so only the three 户外 rows come back, free
        // first.
        assertEquals(Arrays.asList("免费", "¥ 40", "¥ 99.5"), prices);
        assertFalse(screenText(main).contains("暂无数据"));

        click(main, R.id.rl_aty_region);
        pick("海曙区");
        // 海曙区 together with the 户外 type matches nothing; the wait is on the 暂无数据 text, because an
        // empty list alone does not show the reply was handled.
        settle("no data", () -> screenText(main).contains("暂无数据"));
        assertEquals(0, rows(main).size());
    }

    @Test
    public void loadMoreAppendsPagesUntilNoMoreAndRefreshStartsOver() {
        MainActivity main = activitiesTab();
        BGARefreshLayout refresh = main.findViewById(R.id.bga_aty_refresh_view);
        refresh.beginLoadingMore();
        settle("second page", () -> rows(main).size() > 10);
        // First page 10 rows plus a second page of 3 gives 13.
        assertEquals("all 13 of the city", 13, rows(main).size());
        assertTrue(titles(rows(main)).contains("老外滩夜场派对"));
        // A short second page does not yet end the list; the footer changes only after a further
        // load-more.
        assertFalse(footer(main).contains("没有更多了"));

        refresh.beginLoadingMore();
        settle("the end", () -> footer(main).contains("没有更多了"));
        // The third load-more adds nothing, so the count stays at 13.
        assertEquals(13, rows(main).size());

        refresh.beginRefreshing();
        settle("first page again", () -> !rows(main).isEmpty());
        // Refresh drops the appended rows and goes back to the 10 of page one, with the end footer
        // cleared.
        assertEquals(10, rows(main).size());
        assertFalse(footer(main).contains("没有更多了"));
    }

    @Test
    public void leavingTheListOrTappingDistrictBeforeItsReplyDoesNotCrash() {
        MainActivity main = open(MainActivity.class);
        settle("districts", () -> !PreferenceUtils.getString("arealist", "").isEmpty());
        categoryList(main);
        // The user leaves for Home while the 户外 list's request is still under way.
        main.findViewById(R.id.ll_layout_btn_home).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // The condition is always true, so this only drains pending replies; the test passes if
        // handling them throws nothing.
        settle("the reply of the list left", () -> true);

        categoryList(main);
        click(main, R.id.rl_aty_region);
        pick("北仑区");
        // The district label changes at once on the tap, before the list's reply is handled.
        assertEquals("北仑区", text(main, R.id.tv_aty_region));
        settle("北仑区 list", () -> !rows(main).isEmpty());
    }

    /** Opens the 户外 list from Home; its request is under way, its reply not yet handled. */
    private static void categoryList(MainActivity main) {
        main.findViewById(R.id.rl_hotel).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /** Taps the row of the latest popup that shows the title. */
    private static void pick(String title) {
        // Robolectric's shadow of the application records the most recent popup window shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView items = popup.getContentView().findViewById(R.id.lv_popup_items);
        for (int i = 0; i < items.getCount(); i++) {
            // Only items whose adapter object equals the title string match.
            if (title.equals(items.getItemAtPosition(i))) {
                // A freshly built row view is passed, with the position also used as the row id.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                return;
            }
        }
        // The test fails when the title is absent rather than going on without a tap.
        fail("no " + title + " in the popup");
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The list's footer as shown: its text while visible. */
    private static String footer(MainActivity main) {
        ListView list = main.findViewById(R.id.lv_aty);
        // The footer sits at the adapter's last position, so its view is built there and its text
        // read.
        return screenText(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
    }
}
