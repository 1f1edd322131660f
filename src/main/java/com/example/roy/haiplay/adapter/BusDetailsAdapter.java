package com.example.roy.haiplay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.model.ManagerInfoModel;

import java.util.List;

/**
 * 商家主页活动列表，第0项为商家信息头部
 */
public class BusDetailsAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;

    private View mHeader;
    private Context mContext;
    /**
     * The caller's own list; it appends to it and then calls notifyDataSetChanged.
     */
    private List<ManagerInfoModel.ArticleListEntity> mDatas;
    private ClickItem.OnItemClickListener mOnItemClickListener;

    public BusDetailsAdapter(View header, Context context, List<ManagerInfoModel.ArticleListEntity> datas) {
        mHeader = header;
        mContext = context;
        mDatas = datas;
        if (mHeader.getLayoutParams() == null) {
            mHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The listener gets the adapter position: the header is 0, so data item i arrives as i + 1.
     */
    public void setmOnItemClickListener(ClickItem.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HomeAdapter.ViewHolder(mHeader);
        }
        return new HomeAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_activity_item_adapter_new, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeAdapter.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        ManagerInfoModel.ArticleListEntity item = mDatas.get(position - 1);
        holder.bind(mContext, item.getTitle(), item.getImg_url(), item.getActivity_price(), item.getStart_time(),
                item.getAddress(), item.getCategory_id(), item.getCatetitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + 1;
    }
}
