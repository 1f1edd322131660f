package com.example.roy.haiplay.widget.viewPager.pageTransformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager缩小滑动动画：离开中间的页面缩小并变淡
 */
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // Off screen.
            page.setAlpha(0f);
            return;
        }
        float offset = Math.abs(position);
        float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - offset);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (1f - MIN_ALPHA) * (1f - offset));
        // Shrinking about the centre leaves a gap beside the page; moving it toward the centre by
        // that much keeps the two pages touching.
        float gap = page.getWidth() * (1f - scale) * 0.5f;
        page.setTranslationX(position < 0 ? gap : -gap);
    }
}
