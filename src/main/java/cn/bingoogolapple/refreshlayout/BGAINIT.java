package cn.bingoogolapple.refreshlayout;

import android.content.Context;

/**
 * 刷新控件的统一初始化
 */
public class BGAINIT {

    /**
     * Sets the delegate and the library's normal refresh view holder with load-more on, so both
     * pull-to-refresh and load-more reach the delegate. A pull-down switch set on the layout
     * beforehand (setPullDownRefreshEnable) is kept.
     */
    public static void init(BGARefreshLayout refreshLayout, BGARefreshLayout.BGARefreshLayoutDelegate delegate, Context context) {
        refreshLayout.setDelegate(delegate);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(context, true));
    }
}
