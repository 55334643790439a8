/*
 * Shows the user's avatar and name and lets the user change both. Tapping the avatar row opens a
 * dialog whose choices go to UserInfoAvatarDialogListener. Camera results (1001) and gallery
 * results (1002) both pass the image to cropImage, which writes a square crop to a new file from
 * createImageFile. The crop result (1003) fetches a token from /sts/token/0 and hands the file
 * path to HeadImageUploader. The name row opens ChangeUserNameActivity, and onResume shows the
 * name again; imageFile and the static captureFile carry file paths between these steps.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.OSSBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.UriPathResolver;
import com.miterix.PhoenixHealth.view.MLImageView;

import app.user.callbacks.HeadImageUploader;
import app.user.callbacks.UserInfoAvatarDialogListener;

import java.io.File;
import java.util.Date;

/**
 * Activity for viewing and editing user's personal information
 */
public class UserInfoActivity extends BaseActivity {

    public RelativeLayout mRourseOne;
    public RelativeLayout mRourseTwo;

    public MLImageView avatarView;
    public TextView nameView;

    public final UserPrefs userInfo = new UserPrefs();
    /**
     * Holds the last file made by createImageFile. Each call replaces it, so after cropImage it
     * names the crop output that the 1003 case uploads.
     */
    public File imageFile;
    /**
     * Camera output file; because it is static, its value outlives this activity instance within
     * the process.
     */
    public static File captureFile;

    /**
     * Initializes views and user info
     */
    @Override
    public final void initView() {
        navigationBar.setTitle("个人信息");
        mRourseOne = findViewById(R.id.re_tx);
        mRourseTwo = findViewById(R.id.re_me);
        RelativeLayout mRourseThree = findViewById(R.id.re_yx);
        avatarView = findViewById(R.id.tv_tx);
        nameView = findViewById(R.id.tv_me);
        TextView email = findViewById(R.id.tv_yx);
        TextView tvMeTitle = findViewById(R.id.tv_me_title);
        TextView tvSexTitle = findViewById(R.id.tv_xb_title);

        // Adjust font sizes for compatibility mode
        boolean isCompatMode = storage.getBoolean("old_mode");
        // Compatibility mode raises each size by 2: the titles are 19 instead of 17 and the name
        // is 17 instead of 15.
        if (isCompatMode) {
            tvMeTitle.setTextSize(19);
            tvSexTitle.setTextSize(19);
            nameView.setTextSize(17);
        } else {
            tvMeTitle.setTextSize(17);
            tvSexTitle.setTextSize(17);
            nameView.setTextSize(15);
        }

        // Load user avatar and username
        if (userInfo.getHeadPic() != null) {
            // The avatar is loaded only when a head picture is stored; otherwise the view keeps
            // its layout default.
            avatarView.loadImage(120, 20, userInfo.getHeadPic());
        }
        String userName = userInfo.getUserName();
        nameView.setText(userName);

        // Set listeners for avatar and name change
        mRourseOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog has two entries, album at index 0 and camera at index 1, and
                // UserInfoAvatarDialogListener handles both.
                new AlertDialog.Builder(UserInfoActivity.this).setTitle("请选择：")
                        .setItems(new String[]{"本地相册", "相机拍照"}, new UserInfoAvatarDialogListener(UserInfoActivity.this))
                        .create().show();
            }
        });

        mRourseTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserInfoActivity.this, ChangeUserNameActivity.class));
            }
        });
    }

    /**
     * Creates a temporary image file in public storage or cache
     * @param context Context to access storage directory
     * @return Created image file
     */
    public final File createImageFile(Context context) {
        // Files go to the external storage root while it is mounted and to the app cache
        // otherwise; mkdirs is tried if the root does not exist.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File storageDir = Environment.getExternalStorageDirectory();
            if (!storageDir.exists()) {
                // noinspection ResultOfMethodCallIgnored
                storageDir.mkdirs();
            }
            storageDir.getAbsolutePath();
            // The name is multi_image_ plus the current epoch milliseconds, so 1000 gives
            // multi_image_1000.jpg; two calls in the same millisecond produce the same name.
            String imageFileName = TextUtils.concat("multi_image_",
                    String.valueOf(new Date(System.currentTimeMillis()).getTime()), ".jpg").toString();
            imageFile = new File(storageDir, imageFileName);
            return imageFile;
        }

        File storageDir = context.getCacheDir();
        storageDir.getAbsolutePath();
        String imageFileName = TextUtils.concat("multi_image_",
                String.valueOf(new Date(System.currentTimeMillis()).getTime()), ".jpg").toString();
        imageFile = new File(storageDir, imageFileName);
        return imageFile;
    }

    /**
     * Starts crop activity for captured/selected image
     * @param imageUri Uri of image to crop
     */
    public final void cropImage(Uri imageUri) {
        // Uses the generic crop action, so an installed app must handle it; the result comes back
        // with request code 1003.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(imageUri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("scaleUpIfNeeded", true);
        // Asks for a 1:1 aspect and a 1000 by 1000 output, saved as JPEG to a file rather than
        // returned as data.
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 1000);
        cropIntent.putExtra("outputY", 1000);
        // The read grant lets the crop app open imageUri.
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createImageFile runs here and resets imageFile to the crop target that the 1003 case
        // reads later.
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile(UserInfoActivity.this)));
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("noFaceDetection", true);
        startActivityForResult(cropIntent, 1003);
    }

    /**
     * Opens camera to capture image
     */
    public final void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can take pictures, nothing is started and no message is shown.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            captureFile = createImageFile(this);
            // The camera writes the photo straight to captureFile, which the 1001 case checks
            // before cropping.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
            captureFile.toString();
            startActivityForResult(cameraIntent, 1001);
        }
    }

    /**
     * Handles results of activities for selecting or capturing images
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String.valueOf(requestCode);
        String.valueOf(resultCode);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1001: // Handle camera capture result
                // Cropping starts only if the camera actually produced the file.
                if (captureFile != null && captureFile.exists()) {
                    cropImage(Uri.fromFile(captureFile));
                }
                break;

            case 1002: // Handle image selection from gallery
                // The picked image arrives as the intent's data uri.
                Uri uri = data.getData();
                Cursor cursor = null;
                // On Android Q and later, the resolved path is looked up in MediaStore by its
                // _data column. When no row matches but the file exists, a row is inserted for
                // that path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Handle path for Android Q+
                    String realPath = UriPathResolver.getFilePath(UserInfoActivity.this, uri);
                    try {
                        ContentResolver resolver = getContentResolver();
                        String selection = "_data=? ";
                        cursor = resolver.query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{"_id"}, selection, new String[]{realPath}, null);
                        if (null != cursor && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex("_id"));
                            Uri baseUri = Uri.parse("content://media/external/images/media");
                            String.valueOf(Uri.withAppendedPath(baseUri, "" + id));
                        } else if (new File(realPath).exists()) {
                            ContentValues values = new ContentValues();
                            values.put("_data", realPath);
                            String.valueOf(getContentResolver()
                                    .insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
                        }
                    } catch (Exception e) {
                    } finally {
                        // Exceptions from the lookup are swallowed, and the cursor is closed in
                        // every case.
                        if (cursor != null) cursor.close();
                    }
                } else {
                    // Handle path for lower Android versions
                    UriPathResolver.getFilePath(UserInfoActivity.this, uri);
                }
                // Every branch crops the original picked uri.
                cropImage(uri);
                break;

            case 1003: // Handle crop result and upload
                if (imageFile != null) {
                    // The upload needs both a crop target file and a non-null result intent.
                    if (null == data) return;
                    String imagePath = imageFile.getAbsolutePath();
                    // The token request is made first; HeadImageUploader receives the local crop
                    // path along with the response.
                    getPresenter().get("/sts/token/0", true, null, OSSBean.class)
                            .execute(new HeadImageUploader(UserInfoActivity.this, imagePath));
                }
                break;
        }
    }

    /**
     * Updates name display on resume
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the name after returning from ChangeUserNameActivity; the null check covers a
        // call made while nameView is still unbound.
        if (nameView != null) {
            nameView.setText(userInfo.getUserName());
        }
    }

    /**
     * Sets the layout and resets the VM policy
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        StrictMode.VmPolicy.Builder builder1 = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder1.build());
    }
}
