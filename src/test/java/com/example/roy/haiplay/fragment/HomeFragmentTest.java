/*
 * Tests HomeFragment inside MainActivity: which city's content shows, paging and refresh of the
 * featured list in rv_content, recovery after a failed load-more, the category and theme entries
 * into the activity list, the banner and the release button. The featured list has a header at
 * adapter position 0 and a footer at the end, which the item counts below include. The qualifiers
 * give a 6000dp-tall screen so many rows are laid out at once and can be found as children. The
 * public static helpers settle, rows and titles are shared with other test classes, so changes to
 * them reach those tests too.
 */
package com.example.roy.haiplay.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.activity.AtyDetailsActivity;
import com.example.roy.haiplay.activity.LoginActivity;
import com.example.roy.haiplay.activity.ReleaseAtyActivity;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.loopj.android.http.AsyncHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.example.roy.haiplay.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home: HomeFragment in MainActivity shows the chosen city's banner and featured activities
 * (GetIndexT), loads next pages (GetIndexArticleListT), refreshes, opens the filtered activity list
 * from a category, 查看更多 or 按主题查活动, opens details on a tap and asks to log in before 发布活动.
 * Its helpers (settle, rows, titles) serve the activity list and search tests too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h6000dp")
public class HomeFragmentTest {

    /**
     * Activity ids in the replies are this prefix plus two digits, e.g. ID + "17" for 滨江科技论坛.
     */
    private static final String ID = "20000000-0000-0000-0000-0000000000";

    @Before
    @After
    public void reset() {
        MainActivity.isResume = true;
        MainActivity.isClear = false;
        HomeFragment.activityFragment = null;
    }

    @Test
    public void showsChosenCityAndOpensTappedActivity() {
        // The city is chosen before the activity opens, so home's first request is for that city.
        PreferenceUtils.set("city", "杭州市");
        PreferenceUtils.set("citycode", "330100");
        MainActivity main = open(MainActivity.class);
        View list = main.findViewById(R.id.rv_content);
        settle("featured activities", () -> screenText(list).contains("滨江科技论坛"));
        String home = screenText(list);
        // 西湖夜游 shows twice: once as a banner slide in the header and once as a featured row.
        assertEquals("slide and featured row", 2, count(home, "西湖夜游"));
        assertEquals(1, count(home, "滨江科技论坛"));
        // An activity from the default city's list must not appear.
        assertFalse(home.contains("东钱湖环湖骑行"));
        // The chosen city's first page is short, so the footer says no more right away.
        assertTrue(home.contains("没有更多了"));

        row(main, "滨江科技论坛").performClick();
        Intent details = nextStarted(main);
        assertEquals(AtyDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(ID + "17", details.getStringExtra("atyid"));
    }

    @Test
    public void loadMoreAppendsNextPagesAndRefreshStartsOver() {
        MainActivity main = open(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.rv_content);
        // 12 items are the header, 10 activities and the footer.
        settle("first page", () -> list.getAdapter().getItemCount() == 12);
        BGARefreshLayout refresh = main.findViewById(R.id.bga_refresh_view);
        refresh.beginLoadingMore();
        settle("second page", () -> list.getAdapter().getItemCount() > 12);
        String home = screenText(list);
        assertTrue(home.contains("老外滩夜场派对"));
        assertFalse(home.contains("没有更多了"));

        refresh.beginLoadingMore();
        // The third load-more brings nothing, and only then does the footer show the end.
        settle("the end", () -> screenText(list).contains("没有更多了"));
        assertEquals("header, 13 activities, footer", 15, list.getAdapter().getItemCount());

        refresh.beginRefreshing();
        // Refresh drops pages two onward, back to 12 items.
        settle("first page again", () -> list.getAdapter().getItemCount() == 12);
        home = screenText(list);
        assertFalse(home.contains("老外滩夜场派对"));
        assertFalse(home.contains("没有更多了"));
    }

    @Test
    public void loadMoreAfterANetworkFailureAsksForTheSamePage() {
        MainActivity main = open(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.rv_content);
        settle("first page", () -> list.getAdapter().getItemCount() == 12);
        BGARefreshLayout refresh = main.findViewById(R.id.bga_refresh_view);
        // The client is a static shared by all requests, so the old one is kept to put back.
        AsyncHttpClient client = AsyncUntils.asyncHttpClient;
        AsyncUntils.asyncHttpClient = new AsyncHttpClient(1); // http goes to a closed port: no network
        // No retries and a 1000 ms timeout make the failure arrive quickly.
        AsyncUntils.asyncHttpClient.setMaxRetriesAndTimeout(0, 1000);
        try {
            refresh.beginLoadingMore();
            waitForToast("网络连接失败，请检查网络");
        } finally {
            // Restored in finally so later tests get the working client even when the toast wait
            // fails.
            AsyncUntils.asyncHttpClient = client;
        }
        // Lets the failure's handling finish after the toast.
        settle("the failure", () -> true);

        refresh.beginLoadingMore();
        settle("second page", () -> list.getAdapter().getItemCount() > 12);
        // 老外滩夜场派对 is on page two, so it shows only if the failed page was asked for again rather
        // than skipped.
        assertTrue(screenText(list).contains("老外滩夜场派对"));
    }

    @Test
    public void categoryMoreAndThemeOpenTheFilteredList() {
        MainActivity main = open(MainActivity.class);
        // Waits for the home content so the category entries are in place before the tap.
        settle("home", () -> screenText(main).contains("九峰山星空露营"));
        click(main, R.id.rl_hotel);
        // rl_hotel opens the list already filtered to 户外 · 驴友.
        settle("户外 list", () -> !rows(main).isEmpty());
        assertEquals("户外 · 驴友", ((TextView) main.findViewById(R.id.tv_aty_type)).getText().toString());
        List<String> rows = rows(main);
        assertEquals(new HashSet<>(Arrays.asList("东钱湖环湖骑行", "奉化溪口徒步", "九峰山星空露营")), titles(rows));
        for (String row : rows) {
            assertTrue(row, row.contains("户外 · 驴友"));
        }

        click(main, R.id.ll_layout_btn_home);
        click(main, R.id.tv_more);
        settle("hot list", () -> !rows(main).isEmpty());
        assertEquals("全部类型", ((TextView) main.findViewById(R.id.tv_aty_type)).getText().toString());
        assertEquals("hot ones first", new HashSet<>(Arrays.asList("东钱湖环湖骑行", "老外滩夜场派对", "象山海边亲子赶海")),
                titles(rows(main).subList(0, 3)));

        click(main, R.id.ll_layout_btn_home);
        click(main, R.id.ll_temp_aty);
        settle("whole list", () -> !rows(main).isEmpty());
        // The theme entry opens the list with no filter, giving a full first page of 10.
        assertEquals(10, rows(main).size());
    }

    @Test
    public void bannerOpensDetailsAndReleaseAsksToLogInFirst() {
        MainActivity main = open(MainActivity.class);
        ViewPager banner = main.findViewById(R.id.vp_photo);
        settle("banner", () -> screenText(banner).contains("东钱湖环湖骑行"));
        // Every banner page showing the title is clicked, since the loop does not stop at the
        // first.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (screenText(banner.getChildAt(i)).contains("东钱湖环湖骑行")) {
                banner.getChildAt(i).performClick();
            }
        }
        Intent details = nextStarted(main);
        assertEquals(AtyDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(ID + "01", details.getStringExtra("atyid"));

        click(main, R.id.ll_rel_aty);
        // With no token the release entry opens log-in instead; this needs the token empty at the
        // start.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        PreferenceUtils.set("token", "signed-in");
        click(main, R.id.ll_rel_aty);
        // Any non-empty token is enough here for the release screen to open.
        assertEquals(ReleaseAtyActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /**
     * Idles until no loading dialog shows and the screen shows the reply (loopj hands the parsed
     * reply over just after the dialog closes), then lets the refresh layout's 300 ms end-of-loading
     * delay pass.
     */
    public static void settle(String what, BooleanSupplier shown) {
        // Both must hold at once: no dialog still showing, and the caller's condition.
        waitFor(what, () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing) && shown.getAsBoolean());
        // 500 ms is more than the 300 ms end-of-loading delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static int count(String text, String part) {
        // Splitting with limit -1 keeps trailing empty parts, so "a西湖夜游b西湖夜游" gives 3 parts and a
        // count of 2; the part is used as a regular expression, so it must hold no regex
        // metacharacters.
        return text.split(part, -1).length - 1;
    }

    /** The laid-out featured row (not the header) that shows the title. */
    private static View row(Activity main, String title) {
        RecyclerView list = main.findViewById(R.id.rv_content);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Position 0 is the header, so only rows after it are searched; startsWith needs the
            // title at the start of the row's text.
            if (list.getChildAdapterPosition(child) > 0 && screenText(child).startsWith(title)) {
                return child;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** What each row of the activity list shows, one string a row. */
    public static List<String> rows(Activity main) {
        ListView list = main.findViewById(R.id.lv_aty);
        List<String> rows = new ArrayList<>();
        // With no lv_aty on screen the result is empty rather than an error, which lets settle
        // conditions poll before the list exists; footers are left out of the count, and getView
        // builds each row afresh, so rows off screen are read too.
        for (int i = 0; list != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            rows.add(screenText(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    public static HashSet<String> titles(List<String> rows) {
        HashSet<String> titles = new HashSet<>();
        for (String row : rows) {
            // The first line of each row is its title; duplicate titles collapse, so set compares
            // do not check counts.
            titles.add(row.split("\n")[0]);
        }
        return titles;
    }
}
