/*
 * Page transformer that spins each page about its vertical centre axis while holding it in place.
 */
package com.example.roy.haiplay.widget.viewPager.pageTransformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager翻转动画
 */
public class FlipHorizontalTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		int pageWidth = page.getWidth();
		float rotation = 180f * position;
		// Shown only within ±90°: position 0.5 gives 90° and is visible, while 0.6 gives 108° and
		// is hidden.
		page.setAlpha(rotation > 90f || rotation < -90f ? 0 : 1);
		page.setPivotY(page.getHeight() * 0.5f);
		page.setPivotX(pageWidth * 0.5f);
		page.setTranslationX(pageWidth * -position);
		page.setRotationY(rotation);
	}
}
