/*
 * Lets the user edit an existing activity entry, received as a serialized extra, and send it back
 * to the server as a multipart request. init fills the form, the cover image and the album grid
 * from that entry. Cover changes go from a dialog to the camera or gallery, then to the system
 * crop, and land in onActivityResult. Album pictures live in Bimp's static lists, which the grid
 * adapter, the picker activities and this class all share and which onDestroy empties. btnSubmit
 * validates the form, gathers local files and the ids of deleted album pictures, posts them, and
 * on success removes the local copies and finishes with RESULT_OK.
 */
package com.example.roy.haiplay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.adapter.EditGridAdapter;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.Bimp;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.FileUtils;
import com.example.roy.haiplay.common.ImageItem;
import com.example.roy.haiplay.common.PicassoUtils;
import com.example.roy.haiplay.common.Res;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.VerificationUtils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.help.StringHelper;
import com.example.roy.haiplay.model.ActivityDetailModel;
import com.example.roy.haiplay.widget.ActionItem;
import com.example.roy.haiplay.widget.ActivityPopupView;
import com.example.roy.haiplay.widget.CustomDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditActivity extends BaseActivity {

    /**
     * These fields are null until init has called ButterKnife.bind, so nothing may read them
     * before that call.
     */
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;
    @Bind(R.id.gv_album_pic)
    GridView gvAlbumPic;
    @Bind({R.id.rl_aty_region})
    RelativeLayout rlAtyRegion;
    @Bind({R.id.rl_aty_type})
    RelativeLayout rlAtyType;
    @Bind({R.id.tv_aty_region})
    TextView tvAtyRegion;
    @Bind({R.id.tv_aty_type})
    TextView tvAtyType;
    @Bind({R.id.tv_aty_address})
    TextView tvAtyAddress;
    @Bind({R.id.et_aty_theme})
    EditText etAtyTheme;
    @Bind({R.id.et_aty_price})
    EditText etAtyPrice;
    @Bind({R.id.et_aty_address})
    EditText etAtyAddress;
    @Bind({R.id.et_aty_time})
    EditText etAtyTime;
    @Bind({R.id.et_aty_del})
    EditText etAtyDel;
    @Bind({R.id.et_aty_msg})
    EditText etAtyMsg;
    @Bind({R.id.et_aty_details})
    EditText etAtyDetails;
    @Bind({R.id.iv_fm_add})
    ImageView ivFmAdd;
    @Bind({R.id.iv_fm_item})
    ImageView ivFmItem;

    /**
     * Request codes for the cover flow: gallery pick, camera shot, then crop. Codes 1 and 2 both
     * lead into a crop, whose result comes back under code 3.
     */
    private static final int PHOTO_REQUEST_GALLERY_BG = 1;// 从相册中选择
    private static final int PHOTO_REQUEST_TAKEPHOTO = 2;// 拍照
    private static final int PHOTO_REQUEST_CUT = 3;// 裁剪

    /**
     * Holds the cover image; only index 0 is read, to show, open and upload the cover. init seeds
     * it with the server's cover URL, marked with flag "1".
     */
    private List<ImageItem> list;
    private List<ImageItem> albumList;
    /**
     * Name of the file the camera or crop writes to. It is set when a dialog option or
     * startPhotoZoom launches the intent and read back in onActivityResult, so it must keep its
     * value until the result arrives.
     */
    private String imageName;
    private ActivityDetailModel.ArticleInfoEntity articleInfoEntity;
    /**
     * Comma-terminated ids of server album pictures the user deleted; for example, deleting ids 12
     * and then 15 gives "12,15,". The field is static, so it is reset in onDestroy and after a
     * successful submit.
     */
    public static String imgdelid = "";
    private String token;
    private String atyid;
    private EditGridAdapter gridAlbumAdapter;
    private static final int PHOTO_REQUEST_ALBUM_GALLERY_BG = 4;// 从相册中选择
    /**
     * onActivityResult handles request code 4 under this constant as an album camera shot,
     * compressing the photo and appending it to the album lists.
     */
    private static final int PHOTO_REQUEST_ALBUM_TAKEPHOTO_BG = 4;// 拍照
    /**
     * Ids sent as areacode and category. They start from the entry in init and are replaced
     * whenever a popup item is chosen.
     */
    private String regid;
    private String typeid;


    private ActivityPopupView activityPopupView_Region;
    private ActivityPopupView activityPopupView_Type;

    /**
     * Shows the chosen region's title and keeps its id in regid, so the visible text and the
     * submitted code always change together.
     */
    private ActivityPopupView.OnItemOnClickListener onRegionItemClick = new ActivityPopupView.OnItemOnClickListener() {
        @Override
        public void onItemClick(ActionItem item, int position) {
            tvAtyRegion.setText(item.getmTitle());
            regid = item.getmTitle_Id();
        }
    };

    /**
     * Same pattern for the category: the title goes to tvAtyType and the id to typeid.
     */
    private ActivityPopupView.OnItemOnClickListener onTypeItemClick = new ActivityPopupView.OnItemOnClickListener() {
        @Override
        public void onItemClick(ActionItem item, int position) {
            tvAtyType.setText(item.getmTitle());
            typeid = item.getmTitle_Id();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    /**
     * setContentView must come before ButterKnife.bind. The intent must carry a non-null
     * articleInfoEntity, because its id, area code and picture list are read without checks, and
     * getRegion throws on a null code.
     */
    @Override
    public void init() {
        setContentView(R.layout.activity_edit);

        ButterKnife.bind(this);

        articleInfoEntity = (ActivityDetailModel.ArticleInfoEntity) getIntent().getSerializableExtra("articleInfoEntity");
        atyid = articleInfoEntity.getId();

        tvTitleHeader.setText(getString(R.string.edit_activity));
        imgLeft.setVisibility(View.VISIBLE);
        token = CustomUtils.getInstance().getToken();

        etAtyTheme.setText(articleInfoEntity.getTitle());
        etAtyPrice.setText(articleInfoEntity.getActivity_price());
        etAtyAddress.setText(articleInfoEntity.getAddress());
        etAtyTime.setText(articleInfoEntity.getStart_time());
        etAtyDel.setText(articleInfoEntity.getShop_phone());
        // The summary and the content go through StringHelper's HTML handling before display,
        // while the other fields are shown as stored.
        etAtyMsg.setText(StringHelper.getInstance().handleStringForHtml(articleInfoEntity.getZhaiyao()));
        etAtyDetails.setText(StringHelper.getInstance().handleStringForHtml(articleInfoEntity.getContent()));
        tvAtyRegion.setText(getRegion(articleInfoEntity.getAreacode()));
        tvAtyType.setText(articleInfoEntity.getCatetitle());

        // Seeds the cover holder with the server's image. Flag "1" marks a remote path, which
        // checkDialog opens as a URI and btnSubmit does not upload.
        list = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        imageItem.setFalg("1");
        imageItem.setImagePath(articleInfoEntity.getImg_url());
        list.add(imageItem);

        // The cover view spans the screen width, with its height capped at 0.62 of it. A 1080 px
        // wide screen gives a cap of (int) 669.6 = 669 px, close to the 45:28 ratio used by
        // startPhotoZoom.
        int screenWidth = CustomUtils.getInstance().getScreenWidth(activityInstance);
        ViewGroup.LayoutParams lp = ivFmItem.getLayoutParams();

        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        ivFmItem.setLayoutParams(lp);
        ivFmItem.setMaxWidth(screenWidth);
        ivFmItem.setMaxHeight((int) (screenWidth * 0.62));

        PicassoUtils.getPicasso(activityInstance).load(articleInfoEntity.getImg_url())
                .placeholder(R.mipmap.home_banner_ad).into(ivFmItem);

        // 相册信息
        albumList = new ArrayList<>();
        // Each server picture is pushed onto the three Bimp lists in the same order, so one index
        // means the same picture in all of them. checkAlbumDialog relies on this when it removes
        // by a shared index.
        for (int i = 0; i < articleInfoEntity.getPicList().size(); i++) {
            ImageItem imageItem1 = new ImageItem();
            imageItem1.setImagePath(articleInfoEntity.getPicList().get(i).getThumb_path());
            imageItem1.setFalg("1");
            imageItem1.setImageId(articleInfoEntity.getPicList().get(i).getId());
            Bimp.tempSelectBitmap.add(imageItem1);
            Bimp.drr.add(articleInfoEntity.getPicList().get(i).getThumb_path());
            Bimp.drrr.add(articleInfoEntity.getPicList().get(i).getThumb_path());
        }
        // Bimp.max counts the album entries. It drops by one on each delete and rises by one on
        // each album camera shot.
        Bimp.max = articleInfoEntity.getPicList().size();
        gridAlbumAdapter = new EditGridAdapter(activityInstance,Bimp.tempSelectBitmap,1,0);

        gvAlbumPic.setAdapter(gridAlbumAdapter);

        gvAlbumPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size lies past the last picture and is treated as
                // the add cell. Any smaller position opens the view-or-delete dialog for that
                // picture.
                if (position == Bimp.tempSelectBitmap.size()) {
                    showAlbumPhotoDialog();
                } else {
                    checkAlbumDialog(position);
                }
            }
        });

        // The initial ids come from the entry, so leaving a popup untouched still submits the
        // current region and category.
        regid = articleInfoEntity.getAreacode();
        typeid = articleInfoEntity.getCategory_id();

        initPopWindow_Region();
        initPopWindow_Type();

        Res.init(this);

    }

    /**
     * Tapping the add icon starts the cover flow: camera or gallery, then crop.
     */
    @OnClick(R.id.iv_fm_add)
    public void fmAdd() {
        showPhotoDialog();
    }

    /**
     * Tapping the cover offers a full view or removal.
     */
    @OnClick(R.id.iv_fm_item)
    public void fmPic() {
        checkDialog();
    }

    /**
     * Runs on every return to the foreground, including coming back from ImageBucketActivity or
     * Gallery2Activity, which work with the shared Bimp lists. The adapter's update is called
     * before super.onResume.
     */
    @Override
    protected void onResume() {
        gridAlbumAdapter.update();
        super.onResume();
    }

    /**
     * Bimp's lists, its counter and imgdelid are static and outlive this activity, so they are
     * emptied here. Without this, the next edit screen would start with this one's pictures and
     * pending deletions.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        Bimp.tempSelectBitmap.clear();
        Bimp.drr.clear();
        Bimp.drrr.clear();
        Bimp.bmp.clear();
        Bimp.max = 0;
        imgdelid = "";

    }

    /**
     * Fills the region popup. Each ActionItem pairs a display string with an id string, and
     * onRegionItemClick copies them to tvAtyRegion and regid.
     */
    private void initPopWindow_Region() {
        activityPopupView_Region = new ActivityPopupView(activityInstance, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        activityPopupView_Region.setItemOnClickListener(onRegionItemClick);

        activityPopupView_Region.addAction(new ActionItem(activityInstance, R.string.haishu,R.string.region_330203));
        activityPopupView_Region.addAction(new ActionItem(activityInstance, R.string.jiangdong,R.string.region_330204));
        activityPopupView_Region.addAction(new ActionItem(activityInstance, R.string.jiangbei,R.string.region_330205));
        activityPopupView_Region.addAction(new ActionItem(activityInstance, R.string.beilun,R.string.region_330206));
        activityPopupView_Region.addAction(new ActionItem(activityInstance, R.string.zhenhai,R.string.region_330211));
        activityPopupView_Region.addAction(new ActionItem(activityInstance, R.string.yinzhou,R.string.region_330212));
        activityPopupView_Region.addAction(new ActionItem(activityInstance, R.string.xiangshan,R.string.region_330225));
        activityPopupView_Region.addAction(new ActionItem(activityInstance, R.string.ninghai,R.string.region_330226));
        activityPopupView_Region.addAction(new ActionItem(activityInstance, R.string.yuyao,R.string.region_330281));
        activityPopupView_Region.addAction(new ActionItem(activityInstance, R.string.cixi,R.string.region_330282));
        activityPopupView_Region.addAction(new ActionItem(activityInstance, R.string.fenghua,R.string.region_330283));
    }

    /**
     * Fills the category popup the same way, feeding tvAtyType and typeid through onTypeItemClick.
     */
    private void initPopWindow_Type() {
        activityPopupView_Type = new ActivityPopupView(activityInstance, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        activityPopupView_Type.setItemOnClickListener(onTypeItemClick);

        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.yedian,R.string.type_52));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.jiudian,R.string.type_53));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.huodong,R.string.type_54));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.cityzht,R.string.type_55));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.yanyi,R.string.type_56));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.religion,R.string.type_59));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.learn,R.string.type_60));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.otheraty,R.string.type_57));
    }

    @OnClick(R.id.rl_aty_region)
    public void btn_Region() {
        activityPopupView_Region.show(rlAtyRegion);
    }

    @OnClick(R.id.rl_aty_type)
    public void btn_Type() {
        activityPopupView_Type.show(rlAtyType);
    }
    
    /**
     * Maps an area code to the district name shown in tvAtyRegion. A code not listed returns the
     * empty string, and a null code throws NullPointerException, because a switch on a String
     * dereferences it.
     */
    private String getRegion(String code) {
        String str = "";
        switch (code) {
            case "330203":
                str = "海曙区";
                break;

            case "330204":
                str = "江东区";
                break;

            case "330205":
                str = "江北区";
                break;

            case "330206":
                str = "北仑区";
                break;

            case "330211":
                str = "镇海区";
                break;

            case "330212":
                str = "鄞州区";
                break;

            case "330225":
                str = "象山县";
                break;

            case "330226":
                str = "宁海县";
                break;

            case "330281":
                str = "余姚市";
                break;

            case "330282":
                str = "慈溪市";
                break;

            case "330283":
                str = "奉化市";
                break;
        }

        return str;
    }

    /**
     * Two-option dialog for the cover: the first option opens list.get(0) in an external viewer,
     * and the second clears the cover and brings back the add icon.
     */
    private void checkDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.view_dialog_piclook);

        TextView tv_paizhao = (TextView) window.findViewById(R.id.tv_content1);
        tv_paizhao.setText("看大图");
        tv_paizhao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 用系统查看器打开封面图
                if (list.size() > 0) {
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    // Flag "1" marks a remote path, which is parsed as a URI as it stands. Any
                    // other flag means a local file path, which is wrapped in a file URI.
                    if (list.get(0).getFalg().equals("1")) {
                        it.setDataAndType(Uri.parse(list.get(0)
                                .getImagePath()), "image/*");
                    } else {
                        it.setDataAndType(Uri.fromFile(new File(list.get(0)
                                .getImagePath())), "image/*");
                    }

                    startActivity(it);
                }
                dlg.cancel();
            }
        });
        TextView tv_xiangce = (TextView) window.findViewById(R.id.tv_content2);
        tv_xiangce.setText("删除");
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (list.size() > 0) {
                    list.remove(0);
                }
                // After this the list is empty, so btnSubmit's cover check sees an empty field
                // until a new cover is cropped.
                list.clear();

                ivFmAdd.setVisibility(View.VISIBLE);

                PicassoUtils.getPicasso(activityInstance)
                        .load("http")
                        .into(ivFmItem);

                dlg.cancel();
            }
        });
    }

    /**
     * Offers camera or gallery for the cover. Both results arrive in onActivityResult and go on to
     * startPhotoZoom.
     */
    private void showPhotoDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(activityInstance).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.view_photodialog_main);

        TextView tv_paizhao = (TextView) window.findViewById(R.id.tv_content1);
        tv_paizhao.setText("拍照");
        tv_paizhao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The camera writes to a file named from the current time, and imageName is kept
                // so that onActivityResult can rebuild the same path.
                imageName = Utils.getNowTime()+".jpg";
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File("/sdcard/myimage/", imageName)));
                startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);

                dlg.cancel();
            }
        });
        TextView tv_xiangce = (TextView) window.findViewById(R.id.tv_content2);
        tv_xiangce.setText("相册");
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY_BG);

                dlg.cancel();
            }
        });
    }

    /**
     * Album variant of the photo dialog. A camera result comes back under request code 4 and is
     * added to the grid. The gallery option starts ImageBucketActivity without asking for a
     * result, so its effect on the grid can only come through the shared Bimp lists and onResume.
     */
    private void showAlbumPhotoDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(activityInstance).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.view_photodialog_main);

        TextView tv_paizhao = (TextView) window.findViewById(R.id.tv_content1);
        tv_paizhao.setText("拍照");
        tv_paizhao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                imageName = Utils.getNowTime()+".jpg";
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File("/sdcard/myimage/", imageName)));
                startActivityForResult(intent, PHOTO_REQUEST_ALBUM_TAKEPHOTO_BG);

                dlg.cancel();
            }
        });
        TextView tv_xiangce = (TextView) window.findViewById(R.id.tv_content2);
        tv_xiangce.setText("相册");
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityManager.getInstance()
                        .start_Activity(activityInstance, ImageBucketActivity.class);

                dlg.cancel();
            }
        });
    }

    /**
     * View-or-delete dialog for the album picture at position. The index is captured when the
     * dialog opens and is used as it is when an option is tapped.
     */
    private void checkAlbumDialog(final int position) {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.view_dialog_piclook);

        TextView tv_paizhao = (TextView) window.findViewById(R.id.tv_content1);
        tv_paizhao.setText("看大图");
        tv_paizhao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the index is passed to Gallery2Activity, under the key "ID".
                Intent intent = new Intent(activityInstance, Gallery2Activity.class);
                intent.putExtra("ID", position);
                startActivity(intent);
                dlg.cancel();
            }
        });
        TextView tv_xiangce = (TextView) window.findViewById(R.id.tv_content2);
        tv_xiangce.setText("删除");
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // 删除已上传的图片时记下其id,提交时通知服务器
                if(Bimp.tempSelectBitmap.get(position).getImagePath().contains("http")){
                    imgdelid = imgdelid+Bimp.tempSelectBitmap.get(position).getImageId()+",";
                }

                // The same index is removed from all three lists to keep them aligned; Bimp.bmp is
                // not touched.
                Bimp.tempSelectBitmap.remove(position);
                Bimp.drr.remove(position);
                Bimp.drrr.remove(position);
                Bimp.max--;
                gridAlbumAdapter.notifyDataSetChanged();

                dlg.cancel();
            }
        });
    }

    /**
     * A single cover item reused across the gallery, camera and crop steps. startPhotoZoom sets
     * its path, and the crop result adds it to list.
     */
    ImageItem imageItem = new ImageItem();
    @SuppressLint("SdCardPath")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK changes state. A cancelled album camera shot still calls loading() on the
        // adapter, as a successful one does.
        if (resultCode == Activity.RESULT_OK) {
            String path;
            switch (requestCode) {
                // Gallery pick: the chosen URI goes to the crop, which sets a fresh imageName
                // first, so the path built here names the crop's output file.
                case PHOTO_REQUEST_GALLERY_BG:
                    if (data != null)
                        startPhotoZoom(data.getData(), 480);
                    path = "/sdcard/bizchat/" + imageName;
                    imageItem.setImagePath(path);
                    imageItem.setFalg("0");
                    break;
                // Camera shot: the photo written to the camera folder is handed to getImage, which
                // starts the crop with flag 0.
                case PHOTO_REQUEST_TAKEPHOTO:
                    path = "/sdcard/myimage/" + imageName;
                    imageItem.setFalg("0");
                    getImage(Uri.fromFile(new File(path)), 0);
                    break;
                // Crop finished: the cropped file becomes the cover. It is laid out as in init,
                // loaded from its local file, and the add icon is hidden.
                case PHOTO_REQUEST_CUT:
                    {

                        list.add(imageItem);

                        int screenWidth = CustomUtils.getInstance().getScreenWidth(activityInstance);
                        ViewGroup.LayoutParams lp = ivFmItem.getLayoutParams();

                        lp.width = screenWidth;
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                        ivFmItem.setLayoutParams(lp);

                        ivFmItem.setMaxWidth(screenWidth);
                        ivFmItem.setMaxHeight((int) (screenWidth * 0.62));

                        PicassoUtils.getPicasso(activityInstance)
                                .load(Uri.fromFile(new File(imageItem.getImagePath())))
                                .placeholder(R.mipmap.home_banner_ad).into(ivFmItem);

                        ivFmAdd.setVisibility(View.GONE);

                    }
                    break;
                case PHOTO_REQUEST_ALBUM_TAKEPHOTO_BG:
                    // Album camera shot: the full photo path goes to drr, a downsized bitmap from
                    // Bimp.revitionImageSize goes to bmp, and the time-based name of the copy
                    // written by FileUtils.saveBitmap goes to drrr. btnSubmit looks up the drrr
                    // names under FileUtils.SDPATH.
                    String fileName = "/sdcard/myimage/" + imageName;
                    //将得到的照片进行压缩
                    Bimp.drr.add(fileName);
                    Bitmap bm = null;
                    try {
                        bm = Bimp.revitionImageSize(fileName);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Bimp.bmp.add(bm);
                    String newStr = Utils.getNowTime();
                    ImageItem albumItem = new ImageItem();
                    albumItem.setImagePath(fileName);
                    albumItem.setFalg("0");

                    Bimp.drrr.add(newStr + ".jpg");
                    FileUtils.saveBitmap(bm, "" + newStr);

                    Bimp.tempSelectBitmap.add(albumItem);
                    Bimp.max++;
                    gridAlbumAdapter.loading();

                    break;
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case PHOTO_REQUEST_ALBUM_TAKEPHOTO_BG:
                    gridAlbumAdapter.loading();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * A null URI shows a failure toast and stops. Otherwise flag 0 sends the image on to the crop.
     */
    @SuppressLint("SdCardPath")
    private void getImage(Uri uri, int flag) {
        if (uri == null) {
            Toast.makeText(getApplicationContext(), "添加图片失败,请重试...",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        String imageUrl = uri.getPath();
        String imgName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);

        if (flag == 0) {
            startPhotoZoom(uri, 480);
        }

    }

    /**
     * Launches the system crop with a 45:28 aspect and a 450 x 280 output, which is written to a
     * file. It picks a new imageName and sets imageItem's path before starting, so the result
     * handled under PHOTO_REQUEST_CUT knows where the file is.
     */
    @SuppressLint("SdCardPath")
    private void startPhotoZoom(Uri uri1, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri1, "image/*");
        intent.putExtra("crop", "true");// crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("aspectX", 45);
        intent.putExtra("aspectY", 28);

        // outputX,outputY 是剪裁图片的宽高

        intent.putExtra("outputX", 450);
        intent.putExtra("outputY", 280);
        // With return-data false, no bitmap is put into the result Intent; the image is read from
        // the EXTRA_OUTPUT file instead.
        intent.putExtra("return-data", false);
        imageName = Utils.getNowTime()+".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile( new File("/sdcard/bizchat/", imageName)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());// 图片格式
        intent.putExtra("noFaceDetection", true);// 关闭人脸识别
        String path = "/sdcard/bizchat/" + imageName;
        imageItem.setImagePath(path);

        startActivityForResult(intent, PHOTO_REQUEST_CUT);

    }

    /**
     * Validates the form, then posts all fields and files. The progress dialog is shown first and
     * dismissed on every exit: a failed check, an exception, a success, or the end of the request.
     */
    @OnClick(R.id.btn_submit)
    public void btnSubmit() {
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance,
                getResources().getString(R.string.pic_load_ing));
        try {
            dialog.show();

            // 活动主题
            HashMap<String, EditText> theme = new HashMap<>();
            theme.put(getString(R.string.notheme), etAtyTheme);
            // 活动价格
            HashMap<String, EditText> price = new HashMap<>();
            price.put(getString(R.string.noprice), etAtyPrice);
            // 活动地址
            HashMap<String, EditText> address = new HashMap<>();
            address.put(getString(R.string.noaddress), etAtyAddress);
            // 开放时间
            HashMap<String, EditText> opentime = new HashMap<>();
            opentime.put(getString(R.string.notime), etAtyTime);
            // 联系电话
            HashMap<String, EditText> mobile = new HashMap<>();
            mobile.put(getString(R.string.nomobile), etAtyDel);
            // 温馨提示
            HashMap<String, EditText> prompt = new HashMap<>();
            prompt.put(getString(R.string.nomsg), etAtyMsg);
            // 活动详情
            HashMap<String, EditText> atydetails = new HashMap<>();
            atydetails.put(getString(R.string.nodetails), etAtyDetails);
            // 地区
            EditText regEt = new EditText(activityInstance);
            regEt.setText(regid);
            HashMap<String, EditText> reg = new HashMap<>();
            reg.put(getString(R.string.noreg), regEt);
            // 分类
            EditText regType = new EditText(activityInstance);
            regType.setText(typeid);
            HashMap<String, EditText> type = new HashMap<>();
            type.put(getString(R.string.notype), regType);
            // 封面图
            EditText coverPic = new EditText(activityInstance);
            if (list != null && list.size() > 0) {
                coverPic.setText(list.get(0).getImagePath());
            }
            HashMap<String, EditText> cover = new HashMap<>();
            cover.put(getString(R.string.nocover), coverPic);
            // 相册
            EditText albumPic = new EditText(activityInstance);
            // Only the first album entry's path is checked, so one picture is enough for the album
            // to pass.
            if (Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size() > 0) {
                albumPic.setText(Bimp.tempSelectBitmap.get(0).getImagePath());
            }
            HashMap<String, EditText> album = new HashMap<>();
            album.put(getString(R.string.noalbum), albumPic);

            // The request is built only when the check returns true; otherwise the dialog is
            // closed and nothing is sent.
            if (!VerificationUtils.isStrEmpty(activityInstance, reg, type,theme, cover,
                    address, opentime, mobile, prompt, atydetails, album)) {
                dialog.dismiss();
            } else {
                RequestParams params = new RequestParams();

                File file = new File(list.get(0).getImagePath());

                // A cover with a remote path is unchanged and is not uploaded. A local cropped
                // file is sent as CoverImg only if it exists.
                if (!list.get(0).getImagePath().contains("http")) {
                    if (file.exists()) {
                        params.put("CoverImg", file);
                    }

                }

                // Each drrr name, resolved under FileUtils.SDPATH, is attached as "uploadfile"
                // plus its index when the file exists. Numbering therefore follows drrr and can
                // skip: files present only at indexes 1 and 3 give uploadfile1 and uploadfile3.
                for (int i = 0; i < Bimp.drrr.size(); i++) {
                    String Str = FileUtils.SDPATH + Bimp.drrr.get(i);
                    File f = new File(Str);
                    if (f.exists()) {
                        params.put("uploadfile" + i, f);
                    }
                }

                params.put("token", token);
                params.put("title", etAtyTheme.getText().toString());
                params.put("reminder", etAtyMsg.getText().toString());
                params.put("content", etAtyDetails.getText().toString());
                // An empty price is sent as "0".
                if (etAtyPrice.getText().toString().equals("")) {
                    params.put("price", "0");
                } else {
                    params.put("price", etAtyPrice.getText().toString());
                }
                params.put("date", etAtyTime.getText().toString());
                params.put("address", etAtyAddress.getText().toString());
                params.put("phone", etAtyDel.getText().toString());
                params.put("areacode", regid);
                params.put("activityid", atyid);
                params.put("category", typeid);

                // 去掉末尾的逗号
                String albumsids = imgdelid;
                if(albumsids.length() > 0){

                    albumsids = albumsids.substring(0, albumsids.length() - 1);

                }
                if(!albumsids.equals("null")){
                    params.put("albumsids", albumsids);
                }

                AsyncUntils.post(
                        "https://api.activity-service.example/InterfaceWebServise/ActivityWebServise.asmx/SendActivity",
                        params, new DefaultJsonHttpResponseHandler(dialog) {
                            @Override
                            public void success(JSONObject dataPacket) throws JSONException {

                                imgdelid = "";

                                // drrr is copied before the thread starts because finish leads to
                                // onDestroy, which clears Bimp.drrr while the thread may still be
                                // reading it.
                                final List<String> drrr = new ArrayList<>(Bimp.drrr);
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Deletes the local cover file and the saved album copies
                                        // in the background. Paths with no file behind them are
                                        // skipped by the exists check.
                                        for (int i = 0; i < list.size(); i++) {
                                            File file = new File(list.get(i).getImagePath());
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        }

                                        for (int i = 0; i < drrr.size(); i++) {
                                            String Str = FileUtils.SDPATH + drrr.get(i);
                                            File f = new File(Str);
                                            if (f.exists()) {
                                                f.delete();
                                            }
                                        }
                                    }
                                });
                                thread.start();

                                Utils.getInstance().showLongToast(activityInstance,
                                        getString(R.string.do_success));
                                dialog.dismiss();
                                // Returns RESULT_OK with an empty Intent to whoever started this
                                // activity for a result, then closes the screen.
                                setResult(Activity.RESULT_OK, new Intent());
                                finish();
                            }

                            // onFinish dismisses the dialog whether or not the request succeeded.
                            @Override
                            public void onFinish() {
                                super.onFinish();

                                dialog.dismiss();
                            }
                        });
            }
        } catch (Exception e) {
            // Any exception while building or sending the request shows the program-error toast
            // and closes the dialog.
            Utils.getInstance().showLongToast(activityInstance, getString(R.string.program_error));
            dialog.dismiss();
        }
    }

}
