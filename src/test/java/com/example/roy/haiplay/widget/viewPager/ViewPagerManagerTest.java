/*
 * Checks ViewPagerManager against a real ViewPager: the transform each transformer leaves on the
 * page right of the current one, drawing order per the reverse flag, and how long a page turn
 * takes. pager builds a fresh host and a two-page pager for each call, runs the setup before the
 * first layout and lays out at 100 × 100.
 */
package com.example.roy.haiplay.widget.viewPager;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BiConsumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Widgets: ViewPagerManager's page transformers and transition duration apply to a ViewPager. */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerManagerTest {

    private final ViewPagerManager manager = ViewPagerManager.newInstence(RuntimeEnvironment.getApplication());
    /**
     * instantiateItem refills this shared array on every pager call, so after each call it holds
     * that pager's pages.
     */
    private final View[] pages = new View[2];

    /** A 100 x 100 pager of two pages in a window (pages come only there); setup runs before its first layout. */
    private ViewPager pager(BiConsumer<ViewPagerManager, ViewPager> setup) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        host.setContentView(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                pages[position] = new View(container.getContext());
                container.addView(pages[position]);
                return pages[position];
            }
        });
        // The setup runs before measure and layout so the transformer is already set when the
        // first layout places the pages.
        setup.accept(manager, pager);
        pager.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 100, 100);
        return pager;
    }

    /** The page one place right of the current one, as each transformer leaves it; drawing order as asked. */
    @Test
    public void eachTransformerShapesTheNextPage() {
        ViewPager pager = pager((m, vp) -> m.setZoomOutSlideTransformer(vp, false));
        // pages[1] sits one page right of the current one, where each transformer's result is
        // read.
        assertEquals(0.85f, pages[1].getScaleX(), 0.001f);
        assertEquals(0.5f, pages[1].getAlpha(), 0.001f);
        // With reverse false the first page is drawn first.
        assertEquals(pager.indexOfChild(pages[0]), pager.getChildDrawingOrder(0));

        pager = pager((m, vp) -> m.setDepthPageTransformer(vp, true));
        assertEquals(0.75f, pages[1].getScaleX(), 0.001f);
        // -100 is minus the 100 px page width, so page 1 is held in place rather than sliding.
        assertEquals(-100f, pages[1].getTranslationX(), 0.001f);
        // With reverse true the order flips and page 1 is drawn first.
        assertEquals(pager.indexOfChild(pages[1]), pager.getChildDrawingOrder(0));

        pager((m, vp) -> m.setFlipHorizontalTransformer(vp, false));
        assertEquals(180f, pages[1].getRotationY(), 0.001f);
        assertEquals(0f, pages[1].getAlpha(), 0.001f);

        pager((m, vp) -> m.setAccordionTransformer(vp, false));
        assertEquals(0f, pages[1].getScaleX(), 0.001f);
        // The current page at position 0 keeps full scale while its neighbour shrinks to 0.
        assertEquals(1f, pages[0].getScaleX(), 0.001f);

        pager((m, vp) -> m.setRotateDownTransformer(vp, false));
        assertEquals(-15f, pages[1].getRotation(), 0.001f);
        // The neighbour is tilted by -15 degrees while the current page is not rotated.
        assertEquals(0f, pages[0].getRotation(), 0.001f);
    }

    @Test
    public void transitionDurationSetsHowLongAPageTurnTakes() {
        // A 700 ms turn duration is set before layout.
        ViewPager pager = pager((m, vp) -> m.setViewPagerTransformDuration(vp, 700));
        pager.setCurrentItem(1, true);
        ShadowSystemClock.advanceBy(Duration.ofMillis(650));
        pager.computeScroll();
        // At 650 ms of 700 the scroll is still between 0 and the 100 px page width.
        assertTrue("still turning at 650 ms: " + pager.getScrollX(), pager.getScrollX() > 0 && pager.getScrollX() < 100);
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        pager.computeScroll();
        // At 750 ms the turn has ended exactly one page width across.
        assertEquals(100, pager.getScrollX());
    }
}
