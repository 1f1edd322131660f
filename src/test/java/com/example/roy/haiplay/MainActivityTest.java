/*
 * Robolectric tests of MainActivity's bottom tabs and top bar. Before each test the static
 * fragment reference is cleared and the stored city is reset, so every test starts from the same
 * state whatever ran earlier. assertTab checks the whole tab state at once: which fragment is
 * visible, each label's color, each icon's resource and the top bar text. The city test starts the
 * region chooser and hands its results back by hand.
 */
package com.example.roy.haiplay;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.roy.haiplay.activity.RegionActivity;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.fragment.ActivityFragment;
import com.example.roy.haiplay.fragment.HomeFragment;
import com.example.roy.haiplay.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.example.roy.haiplay.TestSupport.click;
import static com.example.roy.haiplay.TestSupport.idle;
import static com.example.roy.haiplay.TestSupport.nextStarted;
import static com.example.roy.haiplay.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main tabs: the bottom tabs switch fragments and highlight; the top bar shows the city or 我的. The city choice is shown on return. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * All four arrays are indexed by tab, in the same order as MainActivity.mFragments: 0 home, 1
     * activity, 2 my.
     */
    private static final int[] LABELS = {R.id.tv_lable_home, R.id.tv_lable_activity, R.id.tv_lable_my};
    private static final int[] ICONS = {R.id.iv_icon_home, R.id.iv_icon_activity, R.id.iv_icon_my};
    /**
     * ON holds the icon resource each tab shows while selected, OFF the one it shows while not.
     */
    private static final int[] ON = {R.mipmap.tab_home_s, R.mipmap.tab_activity, R.mipmap.tab_personal_s};
    private static final int[] OFF = {R.mipmap.tab_home, R.mipmap.tab_activity_s, R.mipmap.tab_personal};

    @Before
    public void reset() {
        // A static field, so without clearing it a value from an earlier test would carry over.
        HomeFragment.activityFragment = null;
        // The top bar reads this stored city; the region test changes it later.
        PreferenceUtils.set("city", "杭州市");
        PreferenceUtils.set("citycode", "330100");
    }

    private static String topBar(Activity main) {
        return ((TextView) main.findViewById(R.id.tv_top_logo)).getText().toString();
    }

    private static void tap(MainActivity main, int tab) {
        // click already idles once; the second idle runs whatever the click posted.
        click(main, tab);
        idle();
    }

    private static void assertTab(MainActivity main, int index, Class<? extends Fragment> type, String title) {
        Fragment[] tabs = MainActivity.mFragments;
        assertTrue(type.isInstance(tabs[index]));
        for (int i = 0; i < tabs.length; i++) {
            // For each tab, visibility, label color and icon must all agree on the selected index;
            // icons are compared by the resource they were loaded from.
            assertEquals("fragment " + i, i == index, tabs[i].isVisible());
            int color = main.getResources().getColor(i == index ? R.color.theme_color : R.color.font_gray);
            assertEquals("label " + i, color, ((TextView) main.findViewById(LABELS[i])).getCurrentTextColor());
            ImageView icon = main.findViewById(ICONS[i]);
            assertEquals("icon " + i, i == index ? ON[i] : OFF[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // The title is the city for the home and activity tabs and 我的 for the my tab.
        assertEquals(title, topBar(main));
    }

    @Test
    public void tabsSwitchFragmentsAndHighlight() {
        MainActivity main = open(MainActivity.class);
        idle();
        // The search entry shows on the home tab and is hidden on the my tab.
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_seach).getVisibility());
        tap(main, R.id.ll_layout_btn_activity);
        assertTab(main, 1, ActivityFragment.class, "杭州市");
        tap(main, R.id.ll_layout_btn_my);
        assertTab(main, 2, MyFragment.class, "我的");
        assertEquals(View.GONE, main.findViewById(R.id.home_seach).getVisibility());
        tap(main, R.id.ll_layout_btn_home);
        assertTab(main, 0, HomeFragment.class, "杭州市");
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_seach).getVisibility());
    }

    /** The city chooser's result: only an OK result redraws the top bar from the stored city. */
    @Test
    public void regionResultShowsStoredCityOnlyWhenOk() {
        MainActivity main = open(MainActivity.class);
        // Tapping the city in the top bar starts RegionActivity.
        click(main, R.id.tv_top_logo);
        Intent request = nextStarted(main);
        assertEquals(RegionActivity.class.getName(), request.getComponent().getClassName());
        // The stored city changes before any result arrives, so the top bar text shows whether a
        // result made the screen read it again.
        PreferenceUtils.set("city", "宁波市");
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("杭州市", topBar(main));
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("宁波市", topBar(main));
    }
}
