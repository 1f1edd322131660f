/*
 * Lays out a fixed vertical column of pictures instead of a scrolling list. setAdapter stores the
 * context, the picture list and a width, then bindLinearLayout inflates one row per picture, sizes
 * its image to that width and loads it with Picasso. Clicks are not attached to the layout itself;
 * the stored listener is given to each row when the rows are built.
 */
package com.example.roy.haiplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.PicassoUtils;
import com.example.roy.haiplay.model.ActivityDetailModel;

import java.util.List;

/**
 * 纵向排列图片列表的布局
 */
public class LinearLayoutForListView extends LinearLayout
{
    private List<ActivityDetailModel.ArticleInfoEntity.PicListEntity> list;
    private Context mContent;
    private int screenWidth;
    private View.OnClickListener onClickListener = null;

    public LinearLayoutForListView(Context context)
    {
        super(context);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Reads mContent, list and screenWidth, so setAdapter must run first; a null list throws
     * NullPointerException at size().
     */
    public void bindLinearLayout()
    {
        int count = list.size();
        // Old rows are removed first, so binding again replaces the column instead of adding to
        // it.
        this.removeAllViews();
        for (int i = 0; i < count; i++)
        {
            View v = LayoutInflater.from(mContent).inflate(R.layout.view_aty_det_pic, null);

            ImageView imageView = (ImageView) v.findViewById(R.id.iv_det_item);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = screenWidth;
            lp.height = LayoutParams.WRAP_CONTENT;

            //设置图片的属性
            imageView.setLayoutParams(lp);
            imageView.setMaxWidth(screenWidth);
            // The height is capped at five times the width. For example, a width of 1080 px allows
            // images up to 5400 px tall.
            imageView.setMaxHeight(screenWidth * 5);

            imageView.setLayoutParams(lp);

            PicassoUtils.getPicasso(mContent).load(list.get(i).getOriginal_path()).placeholder(R.mipmap.home_banner_ad).into(imageView);

            // The listener stored at this moment is used. Setting a new one later changes nothing
            // until bindLinearLayout runs again.
            v.setOnClickListener(onClickListener);
            this.addView(v, i);
        }
    }

    public void setAdapter(Context c, List<ActivityDetailModel.ArticleInfoEntity.PicListEntity> list, int w)
    {
        mContent = c;
        this.list = list;
        this.screenWidth = w;
        this.setOrientation(LinearLayout.VERTICAL);
        bindLinearLayout();
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener)
    {
        // This does not call super, so the layout itself stays unclickable; the listener only
        // reaches the rows built after this call.
        this.onClickListener = onClickListener;
    }

    public View.OnClickListener getOnClickListener()
    {
        return onClickListener;
    }
}
