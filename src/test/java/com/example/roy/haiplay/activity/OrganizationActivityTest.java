/*
 * Tests OrganizationActivity, which splits a user's own published activities over three
 * review-status tabs, each label showing its count. After login the tests wait on the screen text,
 * switch tabs by clicking their ids, and find rows by walking the view tree for every ListView,
 * since each tab holds its own list. Adapter items that are null are skipped as footers. A tapped
 * rejected row must start a screen whose atyid extra is then opened to show that activity. The
 * passed tab shows ten rows first, and load-more fetches the rest and then reports 没有更多了.
 */
package com.example.roy.haiplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.roy.haiplay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static com.example.roy.haiplay.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My published activities: the three review tabs with their counts
 * (MyselfActivityListGet), paging on load-more, a row opening AtyDetailsNoPassActivity (with its id
 * as extra, through ActivityManager). Its + opening the release is in ReleaseAtyActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationActivityTest {

    @Before
    public void reset() {
        // A static flag, so it is reset before each test to keep a value set elsewhere in the run
        // from reaching this screen.
        ReleaseAtyActivity.isOrg = false;
    }

    @Test
    public void tabsShowCountsAndARowOpensItsOwnDetails() {
        login("13800000002", "123456");
        OrganizationActivity org = open(OrganizationActivity.class);
        // The tab labels and counts read as one newline-joined string; this user has 1 under
        // review, 4 passed and 1 rejected.
        waitFor("the counts", () -> screenText(org).contains("审核中\n(1)\n审核通过\n(4)\n审核未通过\n(1)"));
        waitFor("the rows under review", () -> screenText(org).contains("海曙街舞大赛"));

        click(org, R.id.id_shenhetongguo);
        // containsAll runs over every attached list, so neither row order nor which list holds a
        // row matters.
        waitFor("the passed rows", () -> titles(org).containsAll(List.of("镇海助学义卖", "奉化溪口徒步", "江东读书会私享聚会", "鄞州羽毛球友谊赛")));
        click(org, R.id.id_shenheweitongguo);
        waitFor("the rejected row", () -> titles(org).contains("江北深夜酒局"));

        // Uses the row attached to the list, so the listener set on it when it was shown is the
        // one that runs.
        row(org, "江北深夜酒局").performClick();
        Intent next = nextStarted(org);
        assertEquals("20000000-0000-0000-0000-000000000015", next.getStringExtra("atyid"));
        // The started screen is only recorded by Robolectric, so it is opened by hand from the
        // captured intent.
        Activity details = open(AtyDetailsNoPassActivity.class, next);
        waitFor("its details", () -> screenText(details).contains("江北深夜酒局"));
        assertTrue(screenText(details).contains("¥ 200"));

        click(org, R.id.tab_shenhezhong); // back to the first tab: its row, no "no data" text
        assertTrue(screenText(org).contains("海曙街舞大赛"));
        assertFalse(screenText(org).contains("暂无数据"));
    }

    @Test
    public void passedTabPagesOnLoadMore() {
        login("13800000001", "123456");
        OrganizationActivity org = open(OrganizationActivity.class);
        click(org, R.id.id_shenhetongguo);
        waitFor("the first page", () -> titles(org).contains("滨江科技论坛")); // the newest
        ListView passed = list(org, "滨江科技论坛");
        // Strips every non-digit from the passed tab's count label, so a label such as "(11)"
        // gives 11.
        int count = Integer.parseInt(((TextView) org.findViewById(R.id.tv_text2_num)).getText().toString().replaceAll("\\D", ""));
        // More than ten rows means a second page exists after the first ten.
        assertTrue(count > 10);
        assertEquals(10, titles(passed).size());

        // Climbs from the list through its parents to the nearest BGARefreshLayout, the one that
        // drives this tab's load-more.
        View refresh = passed;
        while (!(refresh instanceof BGARefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        ((BGARefreshLayout) refresh).beginLoadingMore();
        // The second page must bring the list up to the full count, so two pages cover every
        // passed row.
        waitFor("the second page", () -> titles(passed).size() == count);
        assertTrue(titles(passed).contains("东钱湖环湖骑行")); // the oldest
        // Lets 300 ms of main-looper time pass, so the next beginLoadingMore starts after the
        // first one has fully ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the load-more view hides
        ((BGARefreshLayout) refresh).beginLoadingMore();
        waitFor("the end of the list", () -> screenText(org).contains("没有更多了"));
        // The last load-more adds no rows.
        assertEquals(count, titles(passed).size());
    }

    /** The titles of every list row on the attached tabs. */
    private static List<String> titles(Activity org) {
        List<String> titles = new ArrayList<>();
        // Starts at the decor view, so the lists of hidden tabs that are still attached are
        // searched as well.
        for (ListView list : lists(org.getWindow().getDecorView(), new ArrayList<>())) {
            titles.addAll(titles(list));
        }
        return titles;
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // A list with no adapter yet gives no titles instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) != null) { // not the footer
                // A fresh row view from the adapter, so rows scrolled off screen are read too.
                View row = list.getAdapter().getView(i, null, list);
                titles.add(((TextView) row.findViewById(R.id.tv_aty_title)).getText().toString());
            }
        }
        return titles;
    }

    private static ListView list(Activity org, String title) {
        for (ListView list : lists(org.getWindow().getDecorView(), new ArrayList<>())) {
            // Returns the first list holding the title; when none holds it, the test fails with a
            // message naming the title.
            if (titles(list).contains(title)) {
                return list;
            }
        }
        throw new AssertionError("no list with " + title);
    }

    /** The row with the title, as a user taps it. */
    private static View row(Activity org, String title) {
        ListView list = list(org, title);
        // Only the list's attached children are searched, so the row must be on screen; a row
        // scrolled away ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_aty_title);
            // The null check skips children without a title view, such as the footer.
            if (text != null && text.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Depth-first walk that adds each ListView to out without looking inside it, since its
     * children are rows. It returns out, so callers can start it with a new list.
     */
    private static List<ListView> lists(View view, List<ListView> out) {
        if (view instanceof ListView) {
            out.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
