/*
 * RecyclerView adapter for a list whose position 0 is a header view supplied by the caller and
 * whose later positions each show one data item in a shared row layout. Subclasses only map their
 * item type onto ViewHolder.bind through bindRow. The base class shifts positions by one, wires
 * the row click listener and reports adapter positions to it. The data list belongs to the caller,
 * so the item count follows the list's current size.
 */
package com.example.roy.haiplay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.PicassoUtils;

import java.util.List;

/**
 * 带头部的活动列表(首页、商家主页)，第0项为头部，其后每项一行活动
 */
abstract class HeaderRowAdapter<T> extends RecyclerView.Adapter<HeaderRowAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;

    private View mHeader;
    protected Context mContext;
    /**
     * The caller's own list; it changes it and then calls notifyDataSetChanged.
     */
    private List<T> mDatas;
    private ClickItem.OnItemClickListener mOnItemClickListener;

    HeaderRowAdapter(View header, Context context, List<T> datas) {
        mHeader = header;
        mContext = context;
        mDatas = datas;
        // A header inflated without a parent has no layout params; these make it span the list's
        // full width and take the height of its content.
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The one header View is reused as it is; position 0 is the only header position, so a
            // single holder wraps it.
            return new ViewHolder(mHeader);
        }
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_activity_item_adapter_new, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // The caller owns the header's contents, so nothing is bound here and no click
            // listener is set on it.
            return;
        }
        // The data index is the adapter position minus one: position 3 shows mDatas.get(2).
        bindRow(holder, mDatas.get(position - 1));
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
        // One more than the data size for the header, so an empty list still shows the header.
        return mDatas.size() + 1;
    }

    /**
     * Fills the row of one activity, through ViewHolder.bind.
     */
    protected abstract void bindRow(ViewHolder holder, T item);

    /**
     * 活动行：标题、图片、价格、时间、地址、类别按钮
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Fills a row; never called for the header, whose views are the caller's. A price of
         * exactly "0" shows 免费, any other is prefixed with "¥ ".
         */
        void bind(Context context, String title, String img, String price, String time, String address,
                  String categoryId, String catetitle) {
            ((TextView) itemView.findViewById(R.id.tv_aty_title)).setText(title);
            PicassoUtils.getPicasso(context).load(img).placeholder(R.mipmap.home_banner_ad)
                    .into((ImageView) itemView.findViewById(R.id.iv_aty_img));
            TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_aty_price);
            // Fake bold draws the price heavier without needing a bold typeface.
            tvPrice.getPaint().setFakeBoldText(true);
            // The comparison is exact on the string: "0" shows 免费, but "0.00" shows "¥ 0.00".
            tvPrice.setText("0".equals(price) ? "免费" : "¥ " + price);
            ((TextView) itemView.findViewById(R.id.aty_time)).setText(time);
            ((TextView) itemView.findViewById(R.id.aty_address)).setText(address);
            CustomUtils.getInstance().atyItemBtn(context, categoryId, catetitle, (Button) itemView.findViewById(R.id.btn_arts));
        }
    }
}
