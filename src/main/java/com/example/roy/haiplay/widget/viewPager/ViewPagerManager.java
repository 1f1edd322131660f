/*
 * Applies page-switch animations and a custom scroll duration to ViewPager instances. Each
 * transformer setter builds its transformer on the first call and keeps it. Later calls, even for
 * another pager, pass that same object. The duration setter swaps the pager's private scroller by
 * reflection. It caches both the field handle and a single scroller, so every pager given a new
 * duration through one manager shares that scroller.
 */
package com.example.roy.haiplay.widget.viewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateInterpolator;

import com.example.roy.haiplay.widget.viewPager.pageTransformer.AccordionTransformer;
import com.example.roy.haiplay.widget.viewPager.pageTransformer.DepthPageTransformer;
import com.example.roy.haiplay.widget.viewPager.pageTransformer.FlipHorizontalTransformer;
import com.example.roy.haiplay.widget.viewPager.pageTransformer.RotateDownTransformer;
import com.example.roy.haiplay.widget.viewPager.pageTransformer.ZoomOutSlideTransformer;

import java.lang.reflect.Field;

/**
 * ViewPager的Transform设置
 */
public class ViewPagerManager {

	//Context
	private Context         context;
	//自定义的ViewPager Transformer
	private FixedSpeedScroller mScroller;
	private ZoomOutSlideTransformer zoomOutSlideTransformer;
	private DepthPageTransformer depthPageTransformer;
	private FlipHorizontalTransformer flipHorizontalTransformer;
	private AccordionTransformer accordionTransformer;
	private RotateDownTransformer rotateDownTransformer;
	/**
	 * Reflective handle to ViewPager's private scroller field, looked up on the first duration
	 * call and reused after that.
	 */
	private Field mField;

	/**
	 * Private, so instances come from newInstence; the context is only used to build the scroller.
	 */
	private ViewPagerManager(Context context){
		this.context = context;
	}

	public static ViewPagerManager newInstence(Context context){
		return new ViewPagerManager(context);
	}


	/**
	 * 页面切换动画
	 */
	public void setZoomOutSlideTransformer(ViewPager vp,boolean reverseDrawingOrder){
		// Created on first use and kept; reverseDrawingOrder goes straight to ViewPager, where
		// true draws pages from last to first.
		if(zoomOutSlideTransformer==null)
			zoomOutSlideTransformer = new ZoomOutSlideTransformer();
		vp.setPageTransformer(reverseDrawingOrder,zoomOutSlideTransformer);
	}

	/**
	 * 页面切换动画
	 */
	public void setDepthPageTransformer(ViewPager vp,boolean reverseDrawingOrder){
		if(depthPageTransformer==null)
			depthPageTransformer = new DepthPageTransformer();
		vp.setPageTransformer(reverseDrawingOrder,depthPageTransformer);
	}

	/**
	 * 3D旋转动画
	 */
	public void setFlipHorizontalTransformer(ViewPager vp,boolean reverseDrawingOrder){
		if(flipHorizontalTransformer==null)
			flipHorizontalTransformer = new FlipHorizontalTransformer();
		vp.setPageTransformer(reverseDrawingOrder,flipHorizontalTransformer);
	}

	/**
	 * 风车动画
	 */
	public void setAccordionTransformer(ViewPager vp,boolean reverseDrawingOrder) {
		if(accordionTransformer==null)
			accordionTransformer = new AccordionTransformer();
		vp.setPageTransformer(reverseDrawingOrder,accordionTransformer);
	}


	/**
	 * 翻转下落动画
	 */
	public void setRotateDownTransformer(ViewPager vp,boolean reverseDrawingOrder) {
		if(rotateDownTransformer==null)
			rotateDownTransformer = new RotateDownTransformer();
		vp.setPageTransformer(reverseDrawingOrder,rotateDownTransformer);
	}


	/**
	 * 设置Viewpager滑动时间
	 */
	public void setViewPagerTransformDuration(ViewPager vp,int time){
		try {
			if(mField==null){
				// ViewPager holds its scroller in a private field named mScroller; the lookup and
				// setAccessible run once per manager.
				mField= ViewPager.class.getDeclaredField("mScroller");
				mField.setAccessible(true);
			}
			if(mScroller==null){
				// One scroller with an accelerating interpolator per manager, installed into every
				// pager whose duration is changed here.
				mScroller = new FixedSpeedScroller(context,new AccelerateInterpolator());
			}
			// The pager is only touched when the time differs from the scroller's stored duration;
			// a second call with the same time does nothing, even for a different ViewPager.
			if(time!=mScroller.getmDuration()){
				mScroller.setmDuration(time);
				mField.set(vp, mScroller);
			}
		}catch (Exception e){
			// A missing field or refused access is only printed, and the pager's scroller stays as
			// it was.
			e.printStackTrace();
		}
	}

	public static void destroy(){

	}
}
