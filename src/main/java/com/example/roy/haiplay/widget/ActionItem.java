/*
 * Holds the data for one list entry: a display title, a second string used as its id, and a
 * drawable. The int constructor reads both strings from resources through the Context; the String
 * constructor stores them as given. Both constructors leave mDrawable null, and the public fields
 * can be read directly as well as through the accessors.
 */
package com.example.roy.haiplay.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
    public Drawable mDrawable;
    public String mTitle;
    public String mTitle_Id;

    /**
     * Both ints must be string resource ids; getText throws Resources.NotFoundException for an id
     * that does not exist.
     */
    public ActionItem(Context context, int titletext , int titleid ) {
        mTitle = context.getResources().getText(titletext).toString();
        mDrawable = null;
        mTitle_Id = context.getResources().getText(titleid).toString();
    }

    public ActionItem(Context context, String titletext , String titleid ) {
        mTitle = titletext;
        mDrawable = null;
        mTitle_Id = titleid;
    }
    public void setmTitle_Id(String t)
    {
        mTitle_Id = t;
    }
    public String getmTitle_Id()
    {
        return mTitle_Id;
    }

    public void setmTitle(String t)
    {
        mTitle = t;
    }
    //获取标题
    public String getmTitle() {
        return mTitle;
    }
}
