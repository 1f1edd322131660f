/*
 * Search page that keeps up to ten recent search keys as a Gson JSON array stored under "keylist"
 * in the "data" preferences file, and shows them in a list. init loads the history and builds an
 * adapter over the same mData list, so search and getData must run after it. Tapping a history
 * entry or submitting a valid new key returns that key to the caller under the extra "key" with
 * RESULT_OK and finishes the page. Pulling to refresh reloads the history from preferences into
 * the existing list.
 */
package com.example.roy.haiplay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.JSON2Class;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.listview.CommonAdapter;
import com.example.roy.haiplay.common.listview.HolderView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.lv_history)
    ListView lvHistory;
    @Bind(R.id.bga_refresh_view)
    BGARefreshLayout bgaAtyRefreshView;
    /**
     * Holds the same list instance as mData, so any in-place change to mData shows up after
     * notifyDataSetChanged.
     */
    private CommonAdapter<String> mAdapter;
    private List<String> mData;
    private final Gson gson = JSON2Class.getGson();

    @Override
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // The layout must be set before ButterKnife.bind, because bind looks up the views inside
        // the inflated layout.
        setContentView(R.layout.activity_activity_search);
        ButterKnife.bind(this);
        SharedPreferences settings = getSharedPreferences("data",//存储的文件名，系统会自己在后面加上.xml的后缀名
                Context.MODE_PRIVATE);//文件的操作模式
        //读取指定 key 对应的 value，如果 key 不存在，则返回默认值 ""(default)。
        String keys = settings.getString("keylist", "");
        // When nothing has been saved yet the parse can yield null, and the check below replaces
        // it with an empty list so the adapter and search always have a list.
        mData = gson.fromJson(keys, new TypeToken<List<String>>() {
        }.getType());
        /** 列表查询出的数据*/
        if (mData == null) {
            mData = new ArrayList<String>();
        }
        // Each row shows only the key; the value text and the arrow are set to INVISIBLE, so they
        // keep their space and rows stay aligned.
        mAdapter = new CommonAdapter<String>(activityInstance, mData, R.layout.view_history_item_adapter) {
            @Override
            public void convert(HolderView helper, String item) {
                helper.setText(R.id.tv_key, item);
                helper.getView(R.id.tv_value).setVisibility(View.INVISIBLE);
                helper.getView(R.id.arrow).setVisibility(View.INVISIBLE);
            }
        };
        lvHistory.setAdapter(mAdapter);
        lvHistory.setDividerHeight(1);
        lvHistory.setFooterDividersEnabled(false);

        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mData directly, which works because the list has no header
                // views added here.
                String key = mData.get(position);
                Intent intent = new Intent();
                intent.putExtra("key", key);
                setResult(RESULT_OK, intent);
                CustomUtils.getInstance().hideImm(activityInstance, etSearch);
                SearchActivity.this.finish();
            }
        });
    }

    // 取消
    @OnClick(R.id.tv_cancel)
    public void cancel() {
        // Leaves without setting a result, so the caller receives RESULT_CANCELED and no key.
        CustomUtils.getInstance().hideImm(activityInstance, etSearch);
        ActivityManager.getInstance().finish(activityInstance);
    }

    @OnClick(R.id.iv_search)
    public void search() {
        // An empty key shows the search_null toast, and a key over ten characters shows the
        // more_word toast; only keys of 1 to 10 characters are saved and returned.
        String key = etSearch.getText().toString();
        if (!key.equals("")) {
            if (key.length() <= 10) {
                // New keys go to the front, and repeats are not removed, so searching "abc" twice
                // stores it twice. If the history already had 10 entries, it now has 11, and
                // remove(10) drops the oldest one to keep 10.
                mData.add(0, key);

                if (mData.size() > 10) {
                    mData.remove(10);
                }
                SharedPreferences settings = getSharedPreferences("data",//存储的文件名，系统会自己在后面加上.xml的后缀名
                        Context.MODE_PRIVATE);//文件的操作模式
                SharedPreferences.Editor editor = settings.edit();//初始化编辑器,操作文件
                editor.putString("keylist", gson.toJson(mData)); //保存文件
                // commit writes synchronously, so the history is on disk before the page finishes.
                editor.commit();
                CustomUtils.getInstance().hideImm(activityInstance, etSearch);
                Intent intent = new Intent();
                intent.putExtra("key", key);
                setResult(RESULT_OK, intent);
                SearchActivity.this.finish();
            } else {
                Utils.getInstance().showLongToast(activityInstance, getString(R.string.more_word));
            }
        } else {
            Utils.getInstance().showLongToast(activityInstance, getString(R.string.search_null));
        }
    }

    /**
     * Refills the list the adapter already holds instead of assigning a new list, because a new
     * list would leave the adapter showing stale rows.
     */
    private void getData() {
        SharedPreferences settings = getSharedPreferences("data",//存储的文件名，系统会自己在后面加上.xml的后缀名
                Context.MODE_PRIVATE);//文件的操作模式
        //读取指定 key 对应的 value，如果 key 不存在，则返回默认值 ""(default)。
        String keys = settings.getString("keylist", "");
        List<String> saved = gson.fromJson(keys, new TypeToken<List<String>>() {
        }.getType());
        /** 列表查询出的数据，填回适配器持有的同一个 list*/
        mData.clear();
        if (saved != null) {
            mData.addAll(saved);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData();
        // Passes STOP_REFRESH for the refresh view only after the history has been reloaded.
        activityInstance.sendMessageForRefreshView(bgaAtyRefreshView, STOP_REFRESH);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more; the history has only the refresh path.
        return false;
    }
}
