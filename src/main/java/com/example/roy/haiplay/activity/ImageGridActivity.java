/*
 * Lets the user tick pictures in one album folder, which arrives as a serialized ImageItem list,
 * and passes the ticked paths on to the shared Bimp.drr. Tapping a cell toggles its path in the
 * local selected list and redraws the grid so the tick mark follows. The right title button
 * appends every ticked path in tap order, then closes this screen and the folder list.
 */
package com.example.roy.haiplay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.Bimp;
import com.example.roy.haiplay.common.ImageItem;
import com.example.roy.haiplay.common.PicassoUtils;
import com.example.roy.haiplay.common.listview.CommonAdapter;
import com.example.roy.haiplay.common.listview.HolderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册文件夹的图片, 选中的图片在完成时加入 Bimp.drr, 回到发布或编辑页的相册
 */
public class ImageGridActivity extends BaseActivity {
    private List<ImageItem> dataList;
    /**
     * Paths ticked on this screen, in the order tapped; none reach Bimp.drr until the finish
     * button is pressed.
     */
    private List<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init() {
        setContentView(R.layout.activity_image_grid);
        ((TextView) findView(R.id.tv_title_header)).setText(R.string.aty_album);
        TextView tvRight = findView(R.id.tv_right);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bimp.drr.addAll(selected);
                // Closes the folder list as well, when its static reference is set, so both picker
                // screens go away together.
                if (ImageBucketActivity.imageBucketActivity != null) {
                    ImageBucketActivity.imageBucketActivity.finish();
                }
                finish();
            }
        });
        dataList = (List<ImageItem>) getIntent().getSerializableExtra(ImageBucketActivity.EXTRA_IMAGE_LIST);
        GridView gridView = findView(R.id.gridview);
        gridView.setAdapter(new CommonAdapter<ImageItem>(activityInstance, dataList, R.layout.view_image_grid_item) {
            @Override
            public void convert(HolderView holder, ImageItem item) {
                ImageView ivImage = holder.getView(R.id.iv_image);
                PicassoUtils.getPicasso(activityInstance).load(new File(item.getImagePath()))
                        .resize(200, 200).centerCrop().into(ivImage);
                holder.getView(R.id.iv_selected).setVisibility(
                        selected.contains(item.getImagePath()) ? View.VISIBLE : View.GONE);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = dataList.get(position).getImagePath();
                // remove returns false when the path was not ticked, so one tap unticks a ticked
                // cell and ticks an unticked one.
                if (!selected.remove(path)) {
                    selected.add(path);
                }
                ((CommonAdapter) parent.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {

    }
}
