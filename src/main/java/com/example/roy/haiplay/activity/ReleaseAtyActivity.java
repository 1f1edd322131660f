/*
 * Collects the details of a new activity and publishes them with one multipart POST. A cover
 * picture comes from the camera or the gallery, goes through the system crop screen and is kept in
 * list. Album photos are kept in the static Bimp lists and shown in the grid through GridAdapter,
 * and region and type come from two popups that set regid and typeid. onActivityResult moves each
 * picture along by request code, and btnSubmit validates every input, uploads, deletes the local
 * copies on success and opens the details screen. onDestroy empties the Bimp lists.
 */
package com.example.roy.haiplay.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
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
import com.example.roy.haiplay.adapter.GridAdapter;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.Bimp;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.FileUtils;
import com.example.roy.haiplay.common.ImageItem;
import com.example.roy.haiplay.common.JSON2Class;
import com.example.roy.haiplay.common.PicassoUtils;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.common.Res;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.VerificationUtils;
import com.example.roy.haiplay.model.AreaListModel;
import com.example.roy.haiplay.widget.ActionItem;
import com.example.roy.haiplay.widget.ActivityPopupView;
import com.example.roy.haiplay.widget.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**发布活动页*/
public class ReleaseAtyActivity extends BaseActivity {
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;
    @Bind(R.id.iv_fm_add)
    ImageView ivFmAdd;//封面添加图标
    @Bind(R.id.iv_fm_item)
    ImageView ivFmItem;//封面图片显示
    @Bind(R.id.gv_album_pic)
    GridView gvAlbumPic;//相册集存放显示处
    @Bind(R.id.rl_aty_region)
    RelativeLayout rlAtyRegion;//区域
    @Bind(R.id.rl_aty_type)
    RelativeLayout rlAtyType;//活动类型
    @Bind(R.id.tv_aty_region)
    TextView tvAtyRegion;
    @Bind(R.id.tv_aty_type)
    TextView tvAtyType;
    @Bind(R.id.tv_aty_address)
    TextView tvAtyAddress;
    @Bind(R.id.et_aty_theme)
    EditText etAtyTheme;
    @Bind(R.id.et_aty_price)
    EditText etAtyPrice;
    @Bind(R.id.et_aty_address)
    EditText etAtyAddress;
    @Bind(R.id.et_aty_time)
    EditText etAtyTime;
    @Bind(R.id.et_aty_del)
    EditText etAtyDel;
    @Bind(R.id.et_aty_msg)
    EditText etAtyMsg;
    @Bind(R.id.et_aty_details)
    EditText etAtyDetails;

    /**
     * Set to true after a successful publish; nothing in this class resets it.
     */
    public static boolean isOrg = false;//如果已发布成功，给再次发布确认开关
    /**
     * Set to the current instance in init.
     */
    public static ReleaseAtyActivity act;

    private String token;
    /**
     * Holds cover images in crop order. Only the first entry is shown, viewed or uploaded, while
     * every entry's file is deleted after a successful publish.
     */
    private List<ImageItem> list;
    /**
     * A single ImageItem is reused for every cover: startPhotoZoom writes the crop output path
     * into it, and each crop result appends this same instance to list.
     */
    ImageItem imageItem = new ImageItem();

    private static final int PHOTO_REQUEST_GALLERY_BG = 1; // 从相册中选择
    private static final int PHOTO_REQUEST_TAKEPHOTO = 2; // 从相机中选择
    private static final int PHOTO_REQUEST_CUT = 3; // 结果
    /**
     * File name of the current capture or crop output, made from Utils.getNowTime() plus ".jpg".
     * The camera branches in onActivityResult rebuild the file path from it, so it has to keep its
     * value between starting an intent and receiving that intent's result.
     */
    private String imageName;

    /**
     * Code of the chosen region, taken from the selected item's id. It stays null until a region
     * is picked, which leaves the temporary EditText in btnSubmit with empty text.
     */
    private String regid;
    private String typeid;
    private ActivityPopupView activityPopupView_Region;
    private ActivityPopupView activityPopupView_Type;

    //相册集
    private List<String> albumList;
    /**
     * Shows the Bimp album photos. onResume refreshes it, and each add or delete in this class
     * calls notifyDataSetChanged.
     */
    private GridAdapter gridAlbumAdapter;
    /**
     * Request code for an album photo taken with the camera; onActivityResult handles it in the
     * album branch, which skips cropping.
     */
    private static final int PHOTO_REQUEST_ALBUM_TAKEPHOTO_BG = 4;//从相机中拍照
    private static final int PHOTO_REQUEST_ALBUM_GALLERY_BG = 4;//从相册中选择

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        // The layout has to be set before ButterKnife.bind, which looks up every annotated view in
        // it and fails on a missing one.
        setContentView(R.layout.activity_release);
        ButterKnife.bind(this);
        act = this;

        tvTitleHeader.setText(getString(R.string.release_activity));
        imgLeft.setVisibility(View.VISIBLE);

        //获取标记
        token = CustomUtils.getInstance().getToken();

        // Starts empty, so the cover check in btnSubmit gets empty text until a crop finishes.
        list = new ArrayList<>();

        //相册集
        albumList=new ArrayList<>();
        gridAlbumAdapter=new GridAdapter(activityInstance);
        gvAlbumPic.setAdapter(gridAlbumAdapter);
        gvAlbumPic.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view , int position, long id) {
                // Cells below Bimp.bmp.size() hold album photos, and the cell right after them
                // opens the add dialog. With two photos, positions 0 and 1 offer view or delete
                // for that photo, and position 2 opens the add dialog.
                if(position == Bimp.bmp.size()){//点击图片位置为+ 0对应0张图片
                    showAlbumPhotoDialog();
                }else{
                    checkAlbumDialog(position);//查看和删除照片
                }
            }
        });

        //区域
        Res.init(this);
        // Both popups are filled once here. The region list comes from cached preferences, so
        // later changes to that cache show up only when the screen is built again.
        initPopWindow_Region();
        //活动类型
        initPopWindow_Type();
    }

    /**添加封面点击事件*/
    @OnClick(R.id.iv_fm_add)
    public void fmAdd(){
        //弹出窗口
        showPhotoDialog();
    }

    /**封面显示点击事件*/
    @OnClick(R.id.iv_fm_item)
    public void fmPic(){
        checkDialog();
    }

    /**弹出拍照访问相册方式*/
    private void showPhotoDialog(){
        // Chooser for the cover source. The camera choice saves the shot to a new file and returns
        // with PHOTO_REQUEST_TAKEPHOTO. The gallery choice returns a content Uri with
        // PHOTO_REQUEST_GALLERY_BG. Both lead into the crop step.
        final AlertDialog dlg = new AlertDialog.Builder(activityInstance).create();
        dlg.show();
        Window window = dlg.getWindow();

        window.setContentView(R.layout.view_photodialog_main);

        TextView tv_paizhao = (TextView) window
                .findViewById(R.id.tv_content1);
        tv_paizhao.setText("拍照");
        tv_paizhao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A fresh time-based name for each shot keeps an earlier capture from being
                // overwritten; onActivityResult rebuilds the same path from imageName.
                imageName=Utils.getNowTime() + ".jpg";
                //拍照
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full image to this file instead of
                // returning a thumbnail in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File("/sdcard/myimage/",
                                imageName)));
                startActivityForResult(intent,
                        PHOTO_REQUEST_TAKEPHOTO);
                dlg.cancel();
            }
        });
        TextView tv_xiangce = (TextView) window
                .findViewById(R.id.tv_content2);
        tv_xiangce.setText("相册");
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //直接调用手机相册功能  相册
                Intent intent = new Intent(Intent.ACTION_PICK,
                        null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent,
                        PHOTO_REQUEST_GALLERY_BG);
                // Closes the chooser once the intent is launched; the result arrives later in
                // onActivityResult.
                dlg.cancel();
            }
        });
    }

    /**弹出拍照访问相册方式*/
    private void showAlbumPhotoDialog(){
        // Album version of the chooser. The camera choice returns with
        // PHOTO_REQUEST_ALBUM_TAKEPHOTO_BG and is not cropped, and the gallery choice opens
        // ImageBucketActivity instead of a system picker.
        final AlertDialog dlg = new AlertDialog.Builder(activityInstance).create();
        dlg.show();
        Window window = dlg.getWindow();

        window.setContentView(R.layout.view_photodialog_main);

        TextView tv_paizhao = (TextView) window
                .findViewById(R.id.tv_content1);
        tv_paizhao.setText("拍照");
        tv_paizhao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                imageName=Utils.getNowTime() + ".jpg";
                //拍照
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File("/sdcard/myimage/",
                                imageName)));
                startActivityForResult(intent,
                        PHOTO_REQUEST_ALBUM_TAKEPHOTO_BG);
                dlg.cancel();
            }
        });
        TextView tv_xiangce = (TextView) window
                .findViewById(R.id.tv_content2);
        tv_xiangce.setText("相册");
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Started without a request code, so no onActivityResult branch runs for it; the
                // grid is refreshed in onResume when this screen comes back.
                ActivityManager.getInstance().start_Activity(activityInstance, ImageBucketActivity.class);
                dlg.cancel();
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, including the return from ImageBucketActivity, so
        // the album grid is refreshed each time.
        gridAlbumAdapter.update();
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @SuppressLint("SdCardPath")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip every branch, so nothing is added and the previous
        // cover stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_GALLERY_BG://相册
                    if (data != null) {
                        // The picked image goes straight to the crop screen; startPhotoZoom sets
                        // imageName and the ImageItem path to the crop output before the crop
                        // starts.
                        startPhotoZoom(data.getData(), 480);
                    }
                    // When data was present, this rebuilds the same path that startPhotoZoom just
                    // stored.
                    String str="/sdcard/bizchat/"+imageName;
                    imageItem.setImagePath(str);
                    break;
                case PHOTO_REQUEST_TAKEPHOTO://相机
                    // The camera wrote to the file named when the shot began; getImage with flag 0
                    // sends that file to the crop screen.
                    String files = "/sdcard/myimage/" + imageName;
                    getImage(Uri.fromFile(new File(files)), 0);
                    break;
                case PHOTO_REQUEST_CUT://结果
                    // The crop output path was stored before cropping began, so the same ImageItem
                    // now points at the cropped file.
                    list.add(imageItem);

                    int width = CustomUtils.getInstance().getScreenWidth(activityInstance);

                    ViewGroup.LayoutParams lp = ivFmItem.getLayoutParams();
                    lp.width = width;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ivFmItem.setLayoutParams(lp);

                    //最大宽高
                    ivFmItem.setMaxWidth(width);
                    // Caps the height at 62 percent of the screen width, close to the 28:45 crop
                    // ratio of about 0.622. On a screen 1080 pixels wide, the cast gives 669.
                    ivFmItem.setMaxHeight((int) (width * 0.62));

                    PicassoUtils.getPicasso(activityInstance).load(
                            Uri.fromFile(new File(imageItem.getImagePath())))
                            .placeholder(R.mipmap.home_banner_ad)
                            .into(ivFmItem);

                    // With the add icon hidden, the shown cover becomes the tap target, and fmPic
                    // then offers viewing or deleting it.
                    ivFmAdd.setVisibility(View.GONE);
                    break;
                //相册拍照
                case PHOTO_REQUEST_ALBUM_TAKEPHOTO_BG:
                    // Album photos taken with the camera are not cropped; the full shot is read
                    // back from its saved path.
                    String fs="/sdcard/myimage/"+imageName;
                    //压缩
                    Bitmap bm=null;
                    // Bimp.drr, Bimp.bmp and Bimp.drrr are kept in step in this class. Each album
                    // photo appends its source path, its bitmap and a new file name at the same
                    // index, and Bimp.max counts them, which lets checkAlbumDialog remove one
                    // photo by a single position.
                    Bimp.drr.add(fs);
                    try {
                        // If resizing throws, bm stays null, and that null is still added to
                        // Bimp.bmp and handed to FileUtils.saveBitmap.
                        bm=Bimp.revitionImageSize(fs);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Bimp.bmp.add(bm);
                    // A second time-based name for the compressed copy. That name, not the camera
                    // path, is what btnSubmit later uploads from FileUtils.SDPATH.
                    String newStr = Utils.getNowTime();
                    Bimp.drrr.add(newStr + ".jpg");
                    FileUtils.saveBitmap(bm, "" + newStr);
                    Bimp.max ++;
                    gridAlbumAdapter.notifyDataSetChanged();//刷新

                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @SuppressLint("SdCardPath")
    private void getImage(Uri uri, int flag) {
        // A null Uri only shows a retry toast; nothing is cropped or added.
        if (uri == null) {
            Toast.makeText(getApplicationContext(), "添加图片失败,请重试...",
                    Toast.LENGTH_SHORT).show();
        } else {

            // The local imageName holds the last path segment and leaves the field unchanged. Only
            // flag 0 starts the crop; any other flag does nothing further.
            String imageUrl = uri.getPath();
            String imageName = imageUrl.substring(imageUrl
                    .lastIndexOf("/") + 1);

            if (flag == 0) {
                //相机剪切
                startPhotoZoom(uri, 480);
            }
        }
    }

    @SuppressLint("SdCardPath")
    private void startPhotoZoom(Uri uri1, int size) {
        // Sends the image to the crop activity named by this action; its result returns with
        // PHOTO_REQUEST_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri1, "image/*");
        intent.putExtra("crop", "true");
        // aspectX and aspectY fix the crop frame at 45:28, and outputX and outputY scale the
        // result to 450 by 280 pixels, which is the same ratio.
        intent.putExtra("aspectX", 45);// 裁剪框比例
        intent.putExtra("aspectY", 28);//28
        intent.putExtra("outputX", 450);// 输出图片大小
        intent.putExtra("outputY", 280);//280
        // return-data false asks the crop screen to write to EXTRA_OUTPUT instead of putting the
        // bitmap in the result intent, so the result branch reads the file from the stored path.
        intent.putExtra("return-data", false);

        imageName=Utils.getNowTime() + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File("/sdcard/bizchat/",
                        imageName)));
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        // The path is stored before the crop starts because the crop result carries no path; the
        // PHOTO_REQUEST_CUT branch relies on it.
        String str="/sdcard/bizchat/"+imageName;
        imageItem.setImagePath(str);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Bimp lists are static and shared, so clearing them and zeroing max here keeps album
        // photos from carrying into the next opening of this screen.
        Bimp.drr.clear();
        Bimp.bmp.clear();
        Bimp.drrr.clear();
        Bimp.max=0;
    }


    //查看和删除照片
    private void checkAlbumDialog(final int position){
        // position is the grid position of an album photo, which is the same index used in all
        // three Bimp lists.
        final AlertDialog dlg = new AlertDialog.Builder(this)
                .create();
        dlg.show();
        Window window = dlg.getWindow();

        window.setContentView(R.layout.view_dialog_piclook);

        TextView tv_paizhao = (TextView) window
                .findViewById(R.id.tv_content1);
        tv_paizhao.setText("看大图");
        tv_paizhao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(activityInstance,
                        GalleryActivity.class);
                // GalleryActivity receives the tapped index as the "ID" extra.
                intent.putExtra("ID", position);
                startActivity(intent);
                dlg.cancel();
            }
        });
        TextView tv_xiangce = (TextView) window
                .findViewById(R.id.tv_content2);
        tv_xiangce.setText("删除");
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Removes the same index from each of the three lists and lowers the count so they
                // stay aligned. The compressed file on storage stays where it is.
                Bimp.drr.remove(position);
                Bimp.drrr.remove(position);
                Bimp.bmp.remove(position);
                Bimp.max--;
                gridAlbumAdapter.notifyDataSetChanged();
                dlg.cancel();
            }
        });
    }


    //查看和删除照片
    private void checkDialog(){
        // The same view-or-delete dialog for the cover; both actions work on the first entry of
        // list.
        final AlertDialog dlg = new AlertDialog.Builder(this)
                .create();
        dlg.show();
        Window window = dlg.getWindow();

        window.setContentView(R.layout.view_dialog_piclook);

        TextView tv_paizhao = (TextView) window
                .findViewById(R.id.tv_content1);
        tv_paizhao.setText("看大图");
        tv_paizhao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent it = new Intent(Intent.ACTION_VIEW);
                // Opens the first cover's file through an ACTION_VIEW intent with an image type,
                // so the system picks a viewer.
                it.setDataAndType(Uri.fromFile(new File(list.get(0).getImagePath())), "image/*");
                startActivity(it);
                dlg.cancel();
            }
        });
        TextView tv_xiangce = (TextView) window
                .findViewById(R.id.tv_content2);
        tv_xiangce.setText("删除");
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Deleting removes the cropped file from storage, empties list and shows the add
                // icon again, so the next crop starts from an empty list.
                if(list.size()>0){
                    ImageItem imageItem = list.get(0);
                    File f = new File(imageItem.getImagePath());
                    if (f.exists()) {
                        f.delete();
                    }
                    list.remove(0);
                    list.clear();
                    ivFmAdd.setVisibility(View.VISIBLE);
                    PicassoUtils.getPicasso(activityInstance).load("http://")
                            .into(ivFmItem);
                    dlg.cancel();
                }
            }
        });
    }


    /**提交按钮点击事件*/
    @OnClick(R.id.btn_submit)
    public void btnSubmit(){

        // Shown before validation. Each exit path below, including both network callbacks,
        // dismisses it.
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance, getResources()
                .getString(R.string.pic_load_ing));

        try {
            dialog.show();

            // Each one-entry map pairs the message resource for a missing value with the field to
            // check. VerificationUtils.isStrEmpty receives them in the order region, type, theme,
            // cover, address, time, phone, tip, details, album.
            HashMap<String, EditText> theme = new HashMap<>();
            theme.put(getString(R.string.notheme), etAtyTheme);//主题

            HashMap<String, EditText> address = new HashMap<>();
            address.put(getString(R.string.noaddress), etAtyAddress);//地址

            HashMap<String, EditText> opentime = new HashMap<>();
            opentime.put(getString(R.string.notime), etAtyTime);//时间

            HashMap<String, EditText> mobile = new HashMap<>();
            mobile.put(getString(R.string.nomobile), etAtyDel);//手机

            HashMap<String, EditText> prompt = new HashMap<>();
            prompt.put(getString(R.string.nomsg), etAtyMsg);//提示

            HashMap<String, EditText> atydetails = new HashMap<>();
            atydetails.put(getString(R.string.nodetails), etAtyDetails);//详情

            // Values that are not in text fields, such as regid and typeid, are wrapped in
            // EditTexts made here so they pass through the same check as the form fields.
            EditText regEt = new EditText(activityInstance);
            regEt.setText(regid);

            HashMap<String, EditText> reg = new HashMap<>();
            reg.put(getString(R.string.noreg), regEt);//区域

            EditText regType = new EditText(activityInstance);
            regType.setText(typeid);

            HashMap<String, EditText> type = new HashMap<>();
            type.put(getString(R.string.notype), regType);//活动类型

            // Gets the cover path only when a cover exists, so an empty list leaves this text
            // empty.
            EditText coverPic = new EditText(activityInstance);
            if(list != null && list.size()>0){
                coverPic.setText(list.get(0).getImagePath());
            }

            HashMap<String, EditText> cover = new HashMap<>();
            cover.put(getString(R.string.nocover), coverPic);//封面

            //相册
            albumList.clear();
            // albumList is refilled from Bimp.drrr on every submit, so it matches the grid at that
            // moment. Only its first name feeds the check, but all of its names are uploaded.
            albumList.addAll(Bimp.drrr);
            EditText albumPic = new EditText(activityInstance);
            if(albumList != null && albumList.size()>0){
                albumPic.setText(albumList.get(0));
            }

            HashMap<String, EditText> album = new HashMap<>();
            album.put(getString(R.string.noalbum), albumPic);//相册集

            // A false result ends the submit with the dialog dismissed and no request sent.
            if (!VerificationUtils.isStrEmpty(activityInstance, reg,type,theme,cover,address, opentime,
                    mobile,prompt,atydetails,album)) {
                dialog.dismiss();
            } else {
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();

                //添加图像
                String s = list.get(0).getImagePath();
                // The path comes from the first entry of list, and list.get throws on an empty
                // list, which the outer catch reports. The file is attached only if it still
                // exists.
                File file = new File(s);
                if (file.exists()) {
                    params.put("CoverImg", file);
                }

                //添加相册
                for (int i = 0; i < albumList.size(); i++) {
                    // Album files are read from FileUtils.SDPATH plus each saved name. A missing
                    // file is skipped while i keeps counting, so three names with the second one
                    // missing go up as uploadfile0 and uploadfile2.
                    String Str= albumList.get(i);
                    String p = FileUtils.SDPATH+Str;
                    File f= new File(p);
                    if(f.exists()){
                        params.put("uploadfile"+i, f);
                    }
                }

                params.put("token", token);
                params.put("title", etAtyTheme.getText().toString());
                params.put("reminder", etAtyMsg.getText().toString());
                params.put("content", etAtyDetails.getText().toString());
                // An empty price is sent as "0"; any other text is sent as typed.
                if(etAtyPrice.getText().toString().equals("")){
                    params.put("price", "0");
                }else{
                    params.put("price", etAtyPrice.getText().toString());
                }
                params.put("date", etAtyTime.getText().toString());
                params.put("address", etAtyAddress.getText().toString());
                params.put("phone", etAtyDel.getText().toString());
                params.put("areacode", regid);//区域代码
                params.put("activityid", "0");
                params.put("category", typeid);//分类

                // AsyncHttpResponseHandler posts its callbacks to the thread that created it, here
                // the UI thread, so the callbacks can show toasts and start screens directly.
                client.post("https://www.release-api.example/InterfaceWebServise/ActivityWebServise.asmx/SendActivity", params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        //处理错误
                        try {
                            // The body is JSON whose "result" value is parsed again as JSON to
                            // read "code" and "detail". Any parse failure lands in the catch and
                            // shows the program-error toast.
                            String res = new String(responseBody);
                            res = new JSONObject(res).getString("result");

                            JSONObject result = new JSONObject(res);

                            String code = result.getString("code");
                            String detail = result.getString("detail");
                            // Only code "200" counts as success. "dataPacket" is parsed the same
                            // way, and its "Articleid" identifies the new activity. Other codes
                            // show detail and leave the form as it is.
                            if (code.equals("200")) {
                                res = new JSONObject(new String(responseBody)).getString("dataPacket");
                                final JSONObject dataPacket = new JSONObject(res);

                                //删除本地图片
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < list.size(); i++) {
                                            File f= new File(list.get(i).getImagePath());
                                            if(f.exists()){
                                                f.delete();
                                            }
                                        }

                                        for (int j = 0; j < albumList.size(); j++) {
                                            String Str= albumList.get(j);
                                            String p = FileUtils.SDPATH+Str;
                                            File f= new File(p);
                                            if(f.exists()){
                                                f.delete();
                                            }
                                        }
                                    }
                                });

                                // Deletes the cover files and the compressed album copies on a
                                // background thread while the toast and navigation below continue;
                                // the thread reads list and albumList as they stand.
                                thread.start();

                                Utils.getInstance().showLongToast(activityInstance, getString(R.string.do_success));

                                // Set before the details screen opens and this screen finishes.
                                isOrg = true;

                                // The details screen receives the new id as "atyid" and "1" as
                                // "flag".
                                BasicNameValuePair nameValuePair = new BasicNameValuePair("atyid", dataPacket.getString("Articleid"));
                                BasicNameValuePair nameValuePair1 = new BasicNameValuePair("flag", "1");
                                ActivityManager.getInstance().start_Activity(activityInstance, AtyDetailsNoPassActivity.class, nameValuePair, nameValuePair1);

                                dialog.dismiss();
                                // finish closes this screen, which leads to onDestroy and clears
                                // the Bimp lists.
                                finish();
                            } else {
                                Utils.getInstance().showLongToast(activityInstance, detail);
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            Utils.getInstance().showLongToast(activityInstance, getString(R.string.program_error));
                            dialog.dismiss();
                        }

                        // Runs after either branch and after the catch, logging the raw body under
                        // the tag "re".
                        String res = new String(responseBody);
                        Log.e("re", res);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Error status codes and connection failures end here; the form stays
                        // filled so it can be submitted again.
                        Utils.getInstance().showLongToast(activityInstance, getString(R.string.network_error));
                        dialog.dismiss();
                    }
                });
            }
        }catch (Exception e){
            // Catches anything thrown while building the request, such as list.get on an empty
            // cover list, and closes the dialog.
            Utils.getInstance().showLongToast(activityInstance, getString(R.string.program_error));
            dialog.dismiss();
        }
    }

    /**区域点击事件*/
    @OnClick(R.id.rl_aty_region)
    public void btn_Region(){
        // Shows the region popup anchored to the region row; its items were added once in
        // initPopWindow_Region.
        activityPopupView_Region.show(rlAtyRegion);
    }

    /**活动类型点击事件*/
    @OnClick(R.id.rl_aty_type)
    public void btn_Type(){
        activityPopupView_Type.show(rlAtyType);
    }

    //区域设定
    private void initPopWindow_Region() {
        // Filled from the "arealist" preference, which holds a JSON array of AreaListModel. An
        // empty value shows a toast and leaves the popup without items.
        activityPopupView_Region = new ActivityPopupView(activityInstance, AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        activityPopupView_Region.setItemOnClickListener(onRegionItemClick);

        String str = PreferenceUtils.getString("arealist","");
        if(!str.equals("")){
            Gson gson = JSON2Class.getGson();
            List<AreaListModel> areaListModels = gson.fromJson(str, new TypeToken<List<AreaListModel>>() {
            }.getType());

            for (AreaListModel model : areaListModels) {
                // Each item shows the city name and carries the area code, which becomes regid
                // when the item is chosen.
                activityPopupView_Region.addAction(new ActionItem(activityInstance, model.getZ_CityName(), model.getZ_Code()));
            }
        }else{
            Utils.getInstance().showShortToast(getApplicationContext(), getResources().
                    getString(R.string.no_list_data));
        }

    }

    //活动类型设定
    private void initPopWindow_Type() {
        activityPopupView_Type = new ActivityPopupView(activityInstance, AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        activityPopupView_Type.setItemOnClickListener(onTypeItemClick);
        // Ten fixed entries, each pairing a display string with a second string resource used as
        // its id; the chosen id becomes typeid.
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.yedian, R.string.type_52));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.jiudian, R.string.type_53));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.huodong, R.string.type_54));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.cityzht, R.string.type_55));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.yanyi, R.string.type_56));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.religion, R.string.type_59));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.learn, R.string.type_60));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.otheraty, R.string.type_57));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.cultivated, R.string.type_61));
        activityPopupView_Type.addAction(new ActionItem(activityInstance, R.string.previte_party, R.string.type_62));
    }

    /**
     * Shows the chosen title and keeps its id, which btnSubmit sends as the areacode parameter.
     */
    private ActivityPopupView.OnItemOnClickListener onRegionItemClick = new ActivityPopupView.OnItemOnClickListener() {

        @Override
        public void onItemClick(ActionItem item, int position) {
            tvAtyRegion.setText(item.getmTitle());
            regid = item.getmTitle_Id();
        }
    };

    /**
     * Does the same for the type popup; typeid is sent as the category parameter.
     */
    private ActivityPopupView.OnItemOnClickListener onTypeItemClick = new ActivityPopupView.OnItemOnClickListener() {

        @Override
        public void onItemClick(ActionItem item, int position) {
            tvAtyType.setText(item.getmTitle());
            typeid = item.getmTitle_Id();
        }
    };
}
