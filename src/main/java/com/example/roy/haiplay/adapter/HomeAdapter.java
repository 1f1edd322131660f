/*
 * Lists the home page's featured activities below a header view supplied by the caller, filling
 * each row from an ArticleInfoListEntity through HeaderRowAdapter's shared binding, which also
 * handles the header offset and clicks.
 */
package com.example.roy.haiplay.adapter;

import android.content.Context;
import android.view.View;

import com.example.roy.haiplay.model.IndexModel;

import java.util.List;

/**
 * 首页精选活动列表，第0项为头部(轮播图和类别按钮)
 */
public class HomeAdapter extends HeaderRowAdapter<IndexModel.ArticleInfoListEntity> {

    public HomeAdapter(View header, Context context, List<IndexModel.ArticleInfoListEntity> datas) {
        super(header, context, datas);
    }

    @Override
    protected void bindRow(ViewHolder holder, IndexModel.ArticleInfoListEntity item) {
        holder.bind(mContext, item.getTitle(), item.getImg_url(), item.getActivity_price(), item.getStart_time(),
                item.getAddress(), item.getCategory_id(), item.getCatetitle());
    }
}
