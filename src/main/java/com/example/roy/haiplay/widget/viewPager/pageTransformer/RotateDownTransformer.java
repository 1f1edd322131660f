package com.example.roy.haiplay.widget.viewPager.pageTransformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager翻转下落动画：页面绕底边中点旋转
 */
public class RotateDownTransformer implements ViewPager.PageTransformer {
    /**
     * Degrees a page is turned when it is one whole page away from the centre.
     */
    private static final float ROTATION = -15f;

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight());
        page.setRotation(ROTATION * position);
    }
}
