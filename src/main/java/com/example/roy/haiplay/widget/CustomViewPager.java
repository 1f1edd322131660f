/*
 * A ViewPager subclass that adds nothing of its own: both constructors only pass their arguments
 * on to ViewPager's.
 */
package com.example.roy.haiplay.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页轮播图使用的 ViewPager，行为与 ViewPager 相同
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
