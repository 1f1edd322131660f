/*
 * Test page that shows thirteen pictures in a LinearLayoutForListView. init inflates the layout,
 * binds the view, and reads the screen width. It then builds thirteen picture entries, pairing
 * each with a local mipmap resource and a remote image path, and hands the entries with the width
 * straight to the view's setAdapter.
 */
package com.example.roy.haiplay.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.adapter.TestAdapter;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.listview.CommonAdapter;
import com.example.roy.haiplay.model.ActivityDetailModel;
import com.example.roy.haiplay.widget.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.List;

public class TestpicActivity extends BaseActivity {
    @Bind(R.id.ll_aty_det_pic)
    LinearLayoutForListView lvAtyDetPpic;
    /**
     * Read from CustomUtils in init and passed with the entries to the list view.
     */
    private int screenWidth;
    private TestAdapter testAdapter;
    private CommonAdapter<ActivityDetailModel.ArticleInfoEntity.PicListEntity> picListEntityCommonAdapter;

    @Override
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // The layout is set before ButterKnife.bind so the bound view exists.
        setContentView(R.layout.activity_testpic);
        ButterKnife.bind(this);
        screenWidth = CustomUtils.getInstance().getScreenWidth(this);

        List<ActivityDetailModel.ArticleInfoEntity.PicListEntity> piclist = new ArrayList<>();
        // All thirteen entries are created first so the index-based setters below can address
        // positions 0 to 12; with fewer entries, get(12) would throw IndexOutOfBoundsException.
        for (int i = 0; i < 13; i++) {
            ActivityDetailModel.ArticleInfoEntity.PicListEntity m = new ActivityDetailModel.ArticleInfoEntity.PicListEntity();
            piclist.add(m);
        }
        // Each position gets its own mipmap resource id, in order from the first picture to the
        // thirteenth.
        piclist.get(0).setPicid(R.mipmap.one_ee);
        piclist.get(1).setPicid(R.mipmap.two_ee);
        piclist.get(2).setPicid(R.mipmap.three_ee);
        piclist.get(3).setPicid(R.mipmap.four_ee);
        piclist.get(4).setPicid(R.mipmap.five_ee);
        piclist.get(5).setPicid(R.mipmap.six_ee);
        piclist.get(6).setPicid(R.mipmap.sever_ee);
        piclist.get(7).setPicid(R.mipmap.eight_ee);
        piclist.get(8).setPicid(R.mipmap.nine_ee);
        piclist.get(9).setPicid(R.mipmap.ten_ee);
        piclist.get(10).setPicid(R.mipmap.eleven_ee);
        piclist.get(11).setPicid(R.mipmap.twelve_ee);
        piclist.get(12).setPicid(R.mipmap.thirteen_ee);


        // Paths are set by the same indexes, so entry i pairs drawable i with remote path i.
        piclist.get(0).setOriginal_path("http://www.app.example//upload/201606/10/201606101253424670.png");
        piclist.get(1).setOriginal_path("http://www.app.example//upload/201606/10/201606101254056671.png");
        piclist.get(2).setOriginal_path("http://www.app.example//upload/201606/10/201606101254195309.png");
        piclist.get(3).setOriginal_path("http://www.app.example//upload/201606/10/201606101254275820.png");
        piclist.get(4).setOriginal_path("http://www.app.example//upload/201606/10/201606101254353567.png");
        piclist.get(5).setOriginal_path("http://www.app.example//upload/201606/10/201606101254439683.png");
        piclist.get(6).setOriginal_path("http://www.app.example//upload/201606/10/201606101254469265.png");
        piclist.get(7).setOriginal_path("http://www.app.example//upload/201606/10/201606101254503455.png");
        piclist.get(8).setOriginal_path("http://www.app.example//upload/201606/10/201606101255004983.png");
        piclist.get(9).setOriginal_path("http://www.app.example//upload/201606/10/201606101255039369.png");
        piclist.get(10).setOriginal_path("http://www.app.example//upload/201606/10/201606101255168192.png");
        piclist.get(11).setOriginal_path("http://www.app.example//upload/201606/10/201606101255231368.png");
        piclist.get(12).setOriginal_path("http://www.app.example//upload/201606/10/201606101259403157.png");

        testAdapter = new TestAdapter(activityInstance, piclist, screenWidth);
        // The view receives the context, the entries and the screen width directly rather than the
        // TestAdapter built on the line above.
        lvAtyDetPpic.setAdapter(activityInstance,piclist,screenWidth);
    }


}
