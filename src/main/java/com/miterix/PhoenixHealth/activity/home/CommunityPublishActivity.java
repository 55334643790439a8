/*
 * Lets the user write a post for a topic and attach up to nine pictures, then sends it. initView
 * builds the picker style, the image grid, the publish button in the navigation bar and a
 * character counter. Tapping the add tile goes through ImageListenerAdapter, which checks storage
 * permission before openPictureSelector starts the gallery through pickLauncher. When a preview
 * deletes a picture, the library broadcasts its position and previewReceiver removes that item
 * from the adapter. Text-only posts on "WORD" topics go straight to publishPost, while other posts
 * first request an upload token and hand off to CommunityMediaUploadCallback.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.DialogHelper;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.GridImageAdapter;
import com.miterix.PhoenixHealth.adapter.decoration.GridSpacingItemDecoration;
import com.miterix.PhoenixHealth.adapter.layoutManager.CommunityPublishLayoutManager;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.OSSBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.miterix.PhoenixHealth.view.BarButtonItem;
import com.miterix.PhoenixHealth.view.Button;
import com.xiaomi.push.w0_2;

import app.home.listeners.CommunityMediaUploadCallback;
import app.home.listeners.CommunityPublishResultCallback;
import app.image.ImageEngineFactory;
import api.ApiError;
import network.ResponseCallback;
import permission.PermissionHelper;

import java.util.HashMap;

public class CommunityPublishActivity extends BaseActivity {

    public PictureParameterStyle pictureStyle;
    public RecyclerView recyclerView;
    public GridImageAdapter adapter;
    public String topicId;
    /**
     * Read from the "topicStyle" extra. The value "WORD" marks a topic where a post may have no
     * pictures; a null or any other value requires at least one picture.
     */
    public String topicStyle;
    public String title;

    public BarButtonItem rightButton;
    /**
     * Registered in onCreate with CommunityPublishResultCallback and used by openPictureSelector
     * as the result target, so onCreate must run before the add tile is tapped. It is unregistered
     * in onDestroy.
     */
    public ActivityResultLauncher<Intent> pickLauncher;
    public TextView wordCountView;
    public EditText contentEdit;

    /**
     * Created with the activity so GridImageAdapter can send add-tile taps back here when initView
     * builds the adapter.
     */
    public final ImageListenerAdapter imageListener = new ImageListenerAdapter(this);

    // 点击添加图片：已有存储权限则打开相册，否则先说明再申请
    public static final class ImageListenerAdapter implements GridImageAdapter.ImageListenerAdapter {
        public final CommunityPublishActivity activity;

        public ImageListenerAdapter(CommunityPublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAddPicClick() {
            // The gallery opens directly only when the permission is already granted. Otherwise a
            // dialog explains the need first. Because the dialog is not cancelable, its single
            // button is the only way out, and that button hands over to
            // ManageStoragePermissionListener.
            if (PermissionHelper.isGranted(activity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                openPictureSelector(activity);
                return;
            }
            AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("申请获取存储权限").setMessage("允许开启权限后，您可以从相册里选择图片或视频，上传至话题页面，参与话题讨论").setCancelable(false).setPositiveButton("确定", new ManageStoragePermissionListener(this)).create();
            dialog.show();
            // AlertDialog creates its buttons only when it is shown, so getButton and the
            // restyling must come after dialog.show().
            android.widget.Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positive.setTextColor(Color.parseColor("#333333"));
            positive.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Listens through the picture library's BroadcastManager for deletions made inside the preview
     * screen. It is registered in onCreate and unregistered in onDestroy under the same action
     * string, so the two strings must stay identical.
     */
    public final BroadcastReceiver previewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Bundle.getInt returns 0 when the key is absent, so a broadcast without a
                    // position targets the first item.
                    int position = extras.getInt("position");
                    // An item is removed only when the list exists and the position is inside it.
                    // For example, position 2 on a three-item list removes the third item.
                    if (adapter.list != null && position < adapter.list.size()) {
                        adapter.list.remove(position);
                    }
                    adapter.notifyItemRemoved(position);
                }
            }
        }
    };

    public static final int INITIAL_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_publish);

        BroadcastManager.getInstance(this).registerReceiver(previewReceiver, "com.luck.picture.lib.action.delete_preview_position");

        // androidx requires registerForActivityResult to be called before the activity reaches
        // STARTED, which is why registration happens here and not on first use.
        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),new CommunityPublishResultCallback(this));

        topicId = getIntent().getStringExtra("id");

        topicStyle = getIntent().getStringExtra("topicStyle");

        // The null check comes before equals, so a missing extra falls through to the sharing hint
        // and does not throw.
        if (topicStyle != null && topicStyle.equals("WORD")) {
            contentEdit.setHint("写下您的留言吧");
        } else {
            contentEdit.setHint("分享你的心得和体验吧");
        }
    }

    @Override
    public final void initView() {
        PictureParameterStyle pictureParameterStyle = new PictureParameterStyle();
        pictureParameterStyle.isChangeStatusBarFontColor = false;
        pictureParameterStyle.isOpenCompletedNumStyle = false;
        pictureParameterStyle.isOpenCheckNumStyle = false;
        pictureParameterStyle.pictureStatusBarColor =Color.parseColor("#393a3e");
        pictureParameterStyle.pictureTitleBarBackgroundColor =Color.parseColor("#393a3e");
        pictureParameterStyle.pictureContainerBackgroundColor =ContextCompat.getColor(this, R.color.picture_container_color);
        pictureParameterStyle.pictureTitleUpResId =R.drawable.picture_icon_wechat_up;
        pictureParameterStyle.pictureTitleDownResId =R.drawable.picture_icon_wechat_down;
        pictureParameterStyle.pictureFolderCheckedDotStyle =R.drawable.picture_orange_oval;
        pictureParameterStyle.pictureLeftBackIcon =R.drawable.picture_icon_close;
        pictureParameterStyle.pictureTitleTextColor =ContextCompat.getColor(this, R.color.app_color_white);
        pictureParameterStyle.pictureCancelTextColor =ContextCompat.getColor(this, R.color.app_color_white);
        pictureParameterStyle.pictureCheckedStyle =R.drawable.picture_wechat_num_selector;
        pictureParameterStyle.pictureBottomBgColor =ContextCompat.getColor(this, R.color.app_color_grey);
        pictureParameterStyle.pictureCheckNumBgStyle =R.drawable.picture_num_oval_blue;
        pictureParameterStyle.picturePreviewTextColor =ContextCompat.getColor(this, R.color.app_color_blue);
        pictureParameterStyle.pictureUnPreviewTextColor =ContextCompat.getColor(this, R.color.app_color_white);
        pictureParameterStyle.pictureCompleteTextColor =ContextCompat.getColor(this, R.color.app_color_blue);
        pictureParameterStyle.pictureUnCompleteTextColor =ContextCompat.getColor(this, R.color.app_color_white);
        pictureParameterStyle.picturePreviewBottomBgColor =ContextCompat.getColor(this, R.color.app_color_grey);
        pictureParameterStyle.pictureExternalPreviewDeleteStyle =R.drawable.picture_icon_white_del;
        pictureParameterStyle.pictureOriginalControlStyle =R.drawable.picture_original_blue_checkbox;
        pictureParameterStyle.pictureOriginalFontColor =ContextCompat.getColor(this, R.color.picture_original_font_color);
        pictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        pictureParameterStyle.pictureNavBarColor =Color.parseColor("#393a3e");
        pictureParameterStyle.folderTextColor =Color.parseColor("#4d4d4d");
        pictureParameterStyle.folderTextSize =16;
        pictureStyle = pictureParameterStyle;

        recyclerView = findViewById(R.id.recyclerView);
        //设置layoutManager
        CommunityPublishLayoutManager layoutManager =
                new CommunityPublishLayoutManager(CommunityPublishActivity.this);
        recyclerView.setLayoutManager(layoutManager);

        GridSpacingItemDecoration gridSpacingItemDecoration =new GridSpacingItemDecoration(w0_2.f(
                        BaseApplication.context,
                        5.0F));
        recyclerView.addItemDecoration(gridSpacingItemDecoration);

        //adapter初始化
        adapter =new GridImageAdapter(this, imageListener);

        //传递数据
        if (getIntent().getParcelableArrayListExtra("dataList") != null) {
            adapter.list = getIntent().getParcelableArrayListExtra("dataList");
        }
        // The grid limit of 9 matches maxSelectNum(9) in openPictureSelector, so the grid and the
        // picker allow the same number of pictures.
        adapter.selectMax = 9;
        recyclerView.setAdapter(adapter);

        // 在导航栏的顶部
        View barButtonContent =
                getLayoutInflater().inflate(R.layout.community_publish_top_button, (ViewGroup) recyclerView.getParent(), false);
        rightButton =new BarButtonItem(this);
        rightButton.setCustomView(barButtonContent);

        navigationBar.addRightBarItem(rightButton);
        Button publishButton = barButtonContent.findViewById(R.id.publishButton);


        // The stored "old_mode" flag raises text by 2sp: 16 instead of 14 here, and the same step
        // is applied to the other views at the end of initView.
        if (storage.getBoolean("old_mode")) {
            publishButton.setTextSize(16f);
        } else {
            publishButton.setTextSize(14f);
        }

        // The lambda reads contentEdit only when clicked, so assigning contentEdit later in
        // initView is in time. Checks run in order: empty text first, then the picture rule.
        publishButton.setOnClickListener(view -> {
            if (contentEdit.getText().toString().length() == 0) {
                ToastUtils.show("文字不能为空");
                return;
            }

            // && binds tighter than ||, so this empty branch lets through both "WORD" topics and
            // any topic with media. The else-if toasts only for a non-"WORD" topic with no
            // pictures, for example a photo topic with text but an empty grid.
            if (topicStyle != null && topicStyle.equals("WORD") || adapter.getData().size() != 0) {

            } else if (adapter.getData().size() == 0) {
                ToastUtils.show("最少需要一张照片或视频");
                return;
            }

            // Only a text-only post on a "WORD" topic is sent directly. A "WORD" post with
            // pictures and every other topic style go through the token request.
            if (topicStyle != null && topicStyle.equals("WORD") && adapter.getData().size() == 0) {
                HashMap<String, String> params =new HashMap<>();
                params.put("content", contentEdit.getText().toString());
                params.put("topicId", topicId);
                publishPost(params);
            } else {

                DialogHelper.showLoadingDialog(CommunityPublishActivity.this);

                // The loading dialog stays up while the token is fetched;
                // CommunityMediaUploadCallback receives the OSSBean and continues from there.
                final String url ="/sts/token/0";
                getPresenter().get(url,false,null, OSSBean.class).execute(new CommunityMediaUploadCallback(this));
            }
        });

        TextView titleText = findViewById(R.id.titleText);
        title = getIntent().getStringExtra("title");
        // The topic title is shown with a "# " prefix, for example "Sleep" becomes "# Sleep".
        titleText.setText("# " + title);
        contentEdit = findViewById(R.id.contentEdit);
        wordCountView = findViewById(R.id.wordCountView);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The counter shows the current length against 200. For example, 215 characters
                // shows "215/200" in red, while 200 or fewer is grey. Only the colour reacts to
                // the limit; the publish check tests for empty text alone.
                wordCountView.setText(contentEdit.getText().toString().length() + "/200");
                if (contentEdit.getText().toString().length() > 200) {
                    wordCountView.setTextColor(Color.RED);
                } else {
                    wordCountView.setTextColor(Color.parseColor("#FFD6D6D6"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter.onItemClickListener = new androidx.camera.core.impl.utils.futures.MediaPreviewClickListener(this, 7);

        if (storage.getBoolean("old_mode")) {
            titleText.setTextSize(14f);
            contentEdit.setTextSize(16f);
            wordCountView.setTextSize(16f);
        } else {
            titleText.setTextSize(12f);
            contentEdit.setTextSize(14f);
            wordCountView.setTextSize(14f);
        }
    }

    /**
     * POSTs the given fields to /topic/post/send. Both outcomes dismiss the loading dialog. On
     * failure the screen stays open so the user can try again; on success the activity returns
     * result code 200 with an empty intent and closes.
     */
    public final void publishPost(HashMap prarm) {
        final String url ="/topic/post/send";
        getPresenter().post(url,true,prarm,BaseBean.class).execute(new ResponseCallback() {
            @Override
            public void onFailure(Context context, ApiError error) {
                DialogHelper.dismissLoading();
                ToastUtils.show("发布失败,请重试");
            }

            @Override
            public void onSuccess(Object data) {
                DialogHelper.dismissLoading();
                ToastUtils.show("发布成功");
                CommunityPublishActivity.this.setResult(200, new Intent());
                CommunityPublishActivity.this.finish();
            }
        });
    }

    /**
     * Opens the gallery for images only, with one to nine picks, no camera tile and compression at
     * quality 80. selectionData passes the adapter's current items so pictures already in the grid
     * appear pre-selected. The picks come back through pickLauncher to
     * CommunityPublishResultCallback.
     */
    public static void openPictureSelector(CommunityPublishActivity activity) {
        //单独调用样式
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineFactory.getInstance())//设置加载引擎
                .isWeChatStyle(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(false)
                .isCompress(true)
                .compressQuality(80)
                .isOriginalImageControl(false)
                .selectionData(activity.adapter.getData())//是否传入已选图片 List<LocalMedia> list
                .forResult(activity.pickLauncher);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // pickLauncher is set only in onCreate, so the null check covers a destroy that happens
        // before it was assigned.
        if (pickLauncher != null) {
            pickLauncher.unregister();
        }
        BroadcastManager.getInstance(this).unregisterReceiver(previewReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

}
