/*
 * Walks to the about screen as a user would: logs in, opens the main screen, switches to the my
 * tab and taps the about row. It then checks the title and version text of the screen that opens.
 */
package com.example.roy.haiplay.activity;

import android.widget.TextView;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import static com.example.roy.haiplay.TestSupport.click;
import static com.example.roy.haiplay.TestSupport.idle;
import static com.example.roy.haiplay.TestSupport.login;
import static com.example.roy.haiplay.TestSupport.open;
import static com.example.roy.haiplay.TestSupport.openNext;
import static org.junit.Assert.assertEquals;

/** About: Me → AtyAboutActivity shows V and the app's version name. */
@RunWith(RobolectricTestRunner.class)
public class AtyAboutActivityTest {

    @Test
    public void showsTheVersionName() {
        HomeFragment.activityFragment = null;
        // ButterKnife drops clicks while this flag is false; setting it makes the first tap here
        // count even if an earlier test left it off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        login("13800000003", "123456");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_layout_btn_my);
        idle();
        click(main, R.id.rl_aboutas);
        // openNext builds the screen from the intent the main screen started, as the system would.
        AtyAboutActivity about = (AtyAboutActivity) openNext(main);

        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title_header)).getText().toString());
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_versionnumber)).getText().toString());
    }
}
