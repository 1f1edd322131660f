package com.example.roy.haiplay.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.TestSupport;
import com.example.roy.haiplay.application.App;
import com.example.roy.haiplay.help.BaiDuMapHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.util.HashMap;
import java.util.Map;

import static com.example.roy.haiplay.TestSupport.click;
import static com.example.roy.haiplay.TestSupport.screenText;
import static com.example.roy.haiplay.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Merchant page: reached from the organiser row of a merchant's activity; the header
 * (GetMerchantInfo) with the distance from the location fix, its activities paged on load-more
 * (GetMerchantActivityList) to the end, and a row opening details.
 */
@RunWith(RobolectricTestRunner.class)
public class BusDetailsActivityTest {

    private static final String[][] FIX = {{"baidu.location.type", "161"},
            {"baidu.location.latitude", "29.874"}, {"baidu.location.longitude", "121.550"}};
    private final Map<String, String> saved = new HashMap<>();

    /** The location stand-in's fix, 96.5 m west of the merchant (121.551, 29.874). */
    @Before
    public void fix() {
        for (String[] p : FIX) {
            saved.put(p[0], System.setProperty(p[0], p[1]));
        }
    }

    @After
    public void restore() {
        saved.forEach((k, v) -> {
            if (v == null) {
                System.clearProperty(k);
            } else {
                System.setProperty(k, v);
            }
        });
    }

    @Test
    public void showsMerchantPagesActivitiesAndOpensDetails() {
        // The location fix reaches App the way the app takes it: through BaiDuMapHelper.
        new BaiDuMapHelper(App.getInstance()).setLocationListener(location -> { });
        waitFor("location", () -> App.getInstance().getLongitude() != null);

        AtyDetailsActivity details = AtyDetailsActivityTest.openDetails("20000000-0000-0000-0000-000000000002");
        click(details, R.id.rl_Sponsor);
        BusDetailsActivity page = (BusDetailsActivity) TestSupport.openNext(details);
        waitFor("merchant", () -> screenText(page).contains("宁波甬城文化传播有限公司"));
        assertEquals("97 米之内", ((TextView) page.findViewById(R.id.tv_aty_det_distance)).getText().toString());
        String screen = screenText(page);
        assertTrue(screen, screen.contains("宁波市海曙区中山西路100号"));
        assertTrue(screen, screen.contains("0574-87000001"));
        assertTrue(screen, screen.contains("专注本地文化、户外与亲子活动的策划和组织。"));

        // Seed: eleven passed activities, newest first; the first page holds ten, the header is row 0.
        RecyclerView list = page.findViewById(R.id.rv_content);
        RecyclerView.Adapter adapter = list.getAdapter();
        waitFor("first page", () -> adapter.getItemCount() == 1 + 10 + 1);
        BGARefreshLayout refresh = page.findViewById(R.id.bga_refresh_view);
        refresh.beginLoadingMore();
        waitFor("second page", () -> adapter.getItemCount() == 1 + 11 + 1);
        assertEquals("东钱湖环湖骑行", ((TextView) row(list, 11).findViewById(R.id.tv_aty_title)).getText().toString());
        assertEquals(View.INVISIBLE, row(list, 12).getVisibility());
        refresh.beginLoadingMore();
        waitFor("end of list", () -> row(list, 12).getVisibility() == View.VISIBLE);
        assertEquals("没有更多了", ((TextView) row(list, 12).findViewById(R.id.tv_load_done)).getText().toString());
        assertEquals(13, adapter.getItemCount());

        View first = row(list, 1);
        String title = ((TextView) first.findViewById(R.id.tv_aty_title)).getText().toString();
        first.performClick();
        AtyDetailsActivity opened = (AtyDetailsActivity) TestSupport.openNext(page);
        waitFor("row's details", () -> title.equals(AtyDetailsActivityTest.text(opened, R.id.tv_aty_title)));
    }

    /** With no location fix the distance is measured from the coordinates the app starts with. */
    @Test
    public void opensWithoutALocationFix() {
        AtyDetailsActivity details = AtyDetailsActivityTest.openDetails("20000000-0000-0000-0000-000000000002");
        click(details, R.id.rl_Sponsor);
        BusDetailsActivity page = (BusDetailsActivity) TestSupport.openNext(details);
        waitFor("merchant", () -> screenText(page).contains("宁波甬城文化传播有限公司"));
        assertEquals("110.99 千米之内", ((TextView) page.findViewById(R.id.tv_aty_det_distance)).getText().toString());
    }

    /** The list laid out as on a tall screen, then the row at that adapter position. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
