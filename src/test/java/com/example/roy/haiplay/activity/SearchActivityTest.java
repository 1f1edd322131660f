/*
 * Drives SearchActivity the way a user would, starting from MainActivity's search bar. The search
 * helper reuses the intent that MainActivity started as the request, so the result can be replayed
 * into it. Each result is delivered while the main screen is paused, and then the screen is
 * resumed. The helper then waits until the home list changes or shows its empty text. History is
 * read back from a freshly opened SearchActivity, so what it shows is what outlived the instance
 * that searched.
 */
package com.example.roy.haiplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static com.example.roy.haiplay.TestSupport.*;
import static com.example.roy.haiplay.fragment.HomeFragmentTest.rows;
import static com.example.roy.haiplay.fragment.HomeFragmentTest.settle;
import static com.example.roy.haiplay.fragment.HomeFragmentTest.titles;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: the search bar opens SearchActivity; empty and over-long keywords only toast, a
 * keyword joins the history (newest first, at most 10) and the Activities tab lists its matches; a
 * history row searches again.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Static fields outlive a single activity, so they are reset on both sides of every test. Each
     * test then starts from, and leaves behind, the same values.
     */
    @Before
    @After
    public void reset() {
        MainActivity.isResume = true;
        MainActivity.isClear = false;
        HomeFragment.activityFragment = null;
    }

    @Test
    public void keywordIsKeptAndTheListShowsItsMatches() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        search(screen, "骑行");
        assertEquals("骑行", ((TextView) main.findViewById(R.id.tv_key)).getText().toString());
        assertEquals(Collections.singleton("东钱湖环湖骑行"), titles(rows(main)));
        // A new instance still shows the keyword, which proves the history was kept after the
        // searching screen finished.
        assertEquals(Collections.singletonList("骑行"), history(open(SearchActivity.class)));

        // each later search replaces the rows of the one before
        search(screen, "山");
        assertEquals(new HashSet<>(Arrays.asList("象山海边亲子赶海", "九峰山星空露营")), titles(rows(main)));
        // titles yields a set, so only this count catches a row that appears twice.
        assertEquals(2, rows(main).size());
        search(screen, "滑雪");
        assertTrue(screenText(main).contains("暂无数据"));
        assertEquals(0, rows(main).size());
    }

    /** Searches from the main screen's bar; the main screen takes the result as it comes back to the front. */
    private static void search(ActivityController<MainActivity> screen, String key) {
        MainActivity main = screen.get();
        click(main, R.id.home_seach);
        // This exact intent is needed later, because receiveResult matches the result against the
        // request.
        Intent request = nextStarted(main);
        SearchActivity search = open(SearchActivity.class, request);
        type(search, R.id.et_search, key);
        click(search, R.id.iv_search);
        assertTrue(search.isFinishing());
        // A search with no matches can leave the rows equal to the snapshot, for example when both
        // are empty. So the empty-state text also ends the wait.
        List<String> before = rows(main);
        // The result arrives while the main screen is paused and is followed by resume, as when
        // the screen comes back to the front.
        screen.pause();
        shadowOf(main).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        screen.resume();
        settle("matches of " + key, () -> !rows(main).equals(before) || screenText(main).contains("暂无数据"));
    }

    @Test
    public void emptyOrLongKeywordOnlyToastsAndHistoryKeepsTenNewestFirst() {
        SearchActivity search = open(SearchActivity.class);
        click(search, R.id.iv_search);
        assertEquals("请输入搜索关键字", toast());
        // The keyword has eleven characters and is refused. The ten-digit keys below are accepted,
        // so ten is within the limit.
        type(search, R.id.et_search, "一二三四五六七八九十一");
        click(search, R.id.iv_search);
        assertEquals("输入的字数超出限制", toast());
        assertFalse(search.isFinishing());

        List<String> newestFirst = new ArrayList<>();
        // For example, "%010d" of 1 gives "0000000001". Each key is added at index 0, so after
        // eleven searches the list runs from "0000000011" down to "0000000001". History keeps the
        // first ten of these and drops "0000000001".
        for (int i = 1; i <= 11; i++) {
            String key = String.format("%010d", i);
            SearchActivity next = open(SearchActivity.class);
            type(next, R.id.et_search, key);
            click(next, R.id.iv_search);
            assertTrue(key, next.isFinishing());
            newestFirst.add(0, key);
        }
        SearchActivity again = open(SearchActivity.class);
        assertEquals(newestFirst.subList(0, 10), history(again));

        ListView rows = again.findViewById(R.id.lv_history);
        // Position 1 is the second newest key, "0000000010". That key is what the finished screen
        // hands back.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals("0000000010", shadowOf(again).getResultIntent().getStringExtra("key"));
    }

    private static List<String> history(SearchActivity search) {
        ListView rows = search.findViewById(R.id.lv_history);
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are built through the adapter rather than read as the ListView's children, so
            // every position is read whether or not it has been laid out.
            keys.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_key)).getText().toString());
        }
        return keys;
    }
}
