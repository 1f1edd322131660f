/*
 * Lists a merchant's activities under a header view supplied by the caller, filling each row from
 * an ArticleListEntity through HeaderRowAdapter's shared binding; header placement, click
 * positions and row layout all come from that base class.
 */
package com.example.roy.haiplay.adapter;

import android.content.Context;
import android.view.View;

import com.example.roy.haiplay.model.ManagerInfoModel;

import java.util.List;

/**
 * 商家主页活动列表，第0项为商家信息头部
 */
public class BusDetailsAdapter extends HeaderRowAdapter<ManagerInfoModel.ArticleListEntity> {

    public BusDetailsAdapter(View header, Context context, List<ManagerInfoModel.ArticleListEntity> datas) {
        super(header, context, datas);
    }

    @Override
    protected void bindRow(ViewHolder holder, ManagerInfoModel.ArticleListEntity item) {
        holder.bind(mContext, item.getTitle(), item.getImg_url(), item.getActivity_price(), item.getStart_time(),
                item.getAddress(), item.getCategory_id(), item.getCatetitle());
    }
}
