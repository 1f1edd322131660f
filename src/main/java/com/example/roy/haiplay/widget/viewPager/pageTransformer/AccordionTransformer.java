package com.example.roy.haiplay.widget.viewPager.pageTransformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager手风琴动画：页面沿着相邻的边横向压缩
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

    /**
     * The page leaving on the left folds toward its right edge and the page coming from the right
     * unfolds from its left edge, so together they always fill the pager.
     */
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setScaleX(Math.max(0f, 1f - Math.abs(position)));
    }
}
