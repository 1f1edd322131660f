/*
 * Covers the followed-activities list reached from the Me tab's 我的关注 row. A user with follows sees
 * them newest first, a pull to refresh keeps the row count, and load-more ends on the 没有更多了
 * footer. The first row then opens AtyDetailsActivity with the same title, and a user with no
 * follows sees 暂无数据. openFollows logs in through TestSupport and clicks through MainActivity, so
 * each test starts from the real navigation path. The adapter's last row is the load-more footer,
 * so title loops stop one short and an empty list counts 1.
 */
package com.example.roy.haiplay.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.TestSupport;
import com.example.roy.haiplay.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static com.example.roy.haiplay.TestSupport.click;
import static com.example.roy.haiplay.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My follows: Me → 我的关注 lists the followed activities (MyGzActivityListGet), load-more
 * reaches the end, a row opens its details; no follows shows 暂无数据.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFollowActivityTest {

    @Before
    public void reset() {
        MainActivity.activityInstance = null;
        // Static fragment reference cleared so that nothing left by an earlier test is seen here.
        HomeFragment.activityFragment = null;
    }

    /** Logs in and reaches 我的关注 from the Me tab, as the user does. */
    private static MyFollowActivity openFollows(String phone) {
        TestSupport.login(phone, "123456");
        MainActivity main = TestSupport.open(MainActivity.class);
        click(main, R.id.ll_layout_btn_my);
        // Runs the tab switch so that rl_myfollow is laid out and can take the click.
        TestSupport.idle();
        click(main, R.id.rl_myfollow);
        return (MyFollowActivity) TestSupport.openNext(main);
    }

    @Test
    public void listsFollowsPagesToEndAndOpensDetails() {
        // Seed: 13800000003 follows 东钱湖环湖骑行 and then 天一广场周末音乐节, newest follow first.
        MyFollowActivity follows = openFollows("13800000003");
        ListView list = follows.findViewById(R.id.lv_aty);
        // A count above one means at least one follow has arrived besides the footer.
        waitFor("follows", () -> list.getAdapter().getCount() > 1);
        String first = title(list, 0);
        StringBuilder titles = new StringBuilder();
        // Stops before the last position, the footer, which has no title of its own.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            titles.append(title(list, i)).append('\n');
        }
        // Titles are joined with newlines, so the check tests order as well as presence: the later
        // follow must come directly before the earlier one.
        assertTrue(titles.toString(), titles.toString().contains("天一广场周末音乐节\n东钱湖环湖骑行\n"));
        assertEquals(View.GONE, follows.findViewById(R.id.tv_nodata).getVisibility());

        // a pull to refresh lists them again; until the reply the list is told of what it holds (else
        // its next layout throws)
        int rows = list.getAdapter().getCount();
        ((BGARefreshLayout) follows.findViewById(R.id.bga_aty_refresh_view)).beginRefreshing();
        assertEquals(list.getAdapter().getCount(), list.getCount());
        waitFor("refreshed", () -> list.getAdapter().getCount() == rows);

        // The footer view is taken once and kept, because the wait below watches this same view
        // turn visible after load-more.
        View done = list.getAdapter().getView(rows - 1, null, list);
        assertEquals(View.GONE, done.getVisibility());
        ((BGARefreshLayout) follows.findViewById(R.id.bga_aty_refresh_view)).beginLoadingMore();
        waitFor("end of list", () -> done.getVisibility() == View.VISIBLE);
        assertEquals("没有更多了", ((TextView) done.findViewById(R.id.tv_load_done)).getText().toString());
        // Reaching the end adds no rows, so the count matches the one before load-more.
        assertEquals(rows, list.getAdapter().getCount());

        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.ll_aty_item).performClick();
        AtyDetailsActivity details = (AtyDetailsActivity) TestSupport.openNext(follows);
        // first was read before the refresh, so this confirms that tapping row 0 opens that same
        // activity's details.
        waitFor("row's details", () -> first.equals(AtyDetailsActivityTest.text(details, R.id.tv_aty_title)));
    }

    @Test
    public void noFollowsShowsNoData() {
        MyFollowActivity follows = openFollows("13800000001");
        waitFor("暂无数据", () -> follows.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        // The single row is the footer; without follows the adapter holds nothing else.
        assertEquals(1, ((ListView) follows.findViewById(R.id.lv_aty)).getAdapter().getCount());
    }

    /**
     * Builds the row from the adapter rather than reading attached children, so rows outside the
     * visible area can be read too.
     */
    private static String title(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_aty_title)).getText().toString();
    }
}
