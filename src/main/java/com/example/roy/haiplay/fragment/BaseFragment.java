/*
 * Base fragment that stores the host activity and itself in public fields during onCreateView, so
 * subclasses can use them after calling super. It also offers a typed view lookup in mContentView.
 */
package com.example.roy.haiplay.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.roy.haiplay.activity.BaseActivity;

/**
 * App基础类  继承此类直接获得 mActivity,mFragment,mContentView,mHandler
 */

public class BaseFragment extends Fragment {


    /**
     * 当前BaseActivity的引用
     */
    public BaseActivity mActivity;

    /**
     * 当前Fragment的引用
     */
    public Fragment mFragment;

    /**
     * 该Fragment的根布局
     */
    public View mContentView;

    /**
     * 当前Fragment的mHandler
     */
    public Handler mHandler;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be a BaseActivity.
        mActivity = (BaseActivity) getActivity();
        mFragment = this;
        return super.onCreateView(inflater, container, savedInstanceState);
    }




    /**
     * 在根布局中按ID快速查找View
     *
     * @param id View的ID
     * @return 返回一个真实的View
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // mContentView must already be set by the subclass. The cast is unchecked, so a wrong T
        // fails only where the caller assigns the result.
        return (T) mContentView.findViewById(id);

    }




}
