/*
 * Shows a feedback conversation as a list and lets the user send typed text or one picked image or
 * video. onCreate reads optional resource, course-file and listen-video extras from the intent and
 * requests the existing session, passing the result to a load callback. initView binds the input
 * bar, buttons and panels to listener objects that each receive this activity and call back into
 * it. submitFeedback builds one request from the latest message's session id and those extras,
 * then posts it to a send callback. dispatchTouchEvent drops the keyboard and the bottom panel
 * when a tap lands outside them.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.FeedbackAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.FeedbackObject;
import com.miterix.PhoenixHealth.utils.keyboardControl.callback.ViewAutoMoveCallback;

import app.user.callbacks.EmptyTextWatcher;
import app.user.callbacks.FeedbackEditorActionListener;
import app.user.callbacks.FeedbackFocusChangeListener;
import app.user.callbacks.FeedbackLoadCallback;
import app.user.callbacks.FeedbackPermissionClickListener;
import app.user.callbacks.FeedbackPickMediaClickListener;
import app.user.callbacks.FeedbackSendCallback;
import app.user.callbacks.FeedbackSubmitClickListener;
import app.user.callbacks.FeedbackToggleClickListener;
import app.user.callbacks.FeedbackUploadCallback;

import app.image.ImageEngineFactory;
import lifecycle.AppLifecycleCallbacks;
import tracker.ActivityTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedBackActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Intent extras; each stays null when the caller did not pass it, and submitFeedback falls
     * back to defaults or omits the field.
     */
    public String resourceId;
    public String resourceType;
    public String courseFileId;
    public boolean listenVideo;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public FeedbackAdapter adapter;
    /**
     * Session id sent with the latest submit, refreshed on every call from the last list entry.
     */
    public String lastSessionId;
    public EditText inputEditText;
    public Button sendButton;
    public Button attachButton;
    /**
     * Handed to the adapter at construction. submitFeedback reads its last entry, and
     * setPanelVisible scrolls to its end.
     */
    public final ArrayList<FeedbackObject> feedbackList = new ArrayList<>();
    public RelativeLayout inputBarLayout;
    public LinearLayout bottomPanel;
    public LinearLayout attachPanel;
    public LinearLayout optionPanel;
    /**
     * Tracks whether bottomPanel is shown. Only setPanelVisible changes it, so the panel's
     * visibility should only be changed through that method.
     */
    public boolean panelVisible;

    /**
     * Sees every touch before child views do. Only ACTION_DOWN is inspected, and the event is
     * always passed on to super, so these checks never consume a tap.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocusView = this.getCurrentFocus();
            // Hide the keyboard when tapping outside both the focused input and the send button
            boolean touchedOutsideInput = false;
            // Only a focused EditText counts; with no focused input the keyboard step is skipped
            // entirely.
            if (currentFocusView != null && currentFocusView instanceof EditText) {
                int[] location = {0, 0};
                currentFocusView.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                int bottom = top + currentFocusView.getHeight();
                int right = left + currentFocusView.getWidth();
                // Bounds are exclusive. With the input at left 0 and width 300, a raw x of 0 or of
                // 300 both count as outside.
                if (!(event.getRawX() > left) || !(event.getRawX() < right)
                        || !(event.getRawY() > top) || !(event.getRawY() < bottom)) {
                    // A tap on the send button is excluded, so focus and the keyboard stay in
                    // place when the user sends.
                    int[] location1 = {0, 0};
                    sendButton.getLocationOnScreen(location1);
                    int left1 = location1[0];
                    int top1 = location1[1];
                    int bottom1 = top1 + sendButton.getHeight();
                    int right1 = left1 + sendButton.getWidth();
                    touchedOutsideInput = !(event.getRawX() > left1) || !(event.getRawX() < right1)
                            || !(event.getRawY() > top1) || !(event.getRawY() < bottom1);
                }
            }
            if (touchedOutsideInput) {
                // currentFocusView cannot be null here, because touchedOutsideInput only becomes
                // true inside the null check above.
                currentFocusView.clearFocus();
                IBinder token = currentFocusView.getWindowToken();
                // A view not attached to a window has no token, and then there is no keyboard to
                // hide from it.
                if (token != null) {
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            // Close the bottom panel when tapping outside both the attach button and the attach panel
            boolean touchedOutsideButton;
            int[] location2 = {0, 0};
            attachButton.getLocationOnScreen(location2);
            int left2 = location2[0];
            int top2 = location2[1];
            int bottom2 = top2 + attachButton.getHeight();
            int right2 = left2 + attachButton.getWidth();
            // A tap on the attach button is left to that button's own click listener and never
            // closes the panel here.
            if (!(event.getRawX() > left2) || !(event.getRawX() < right2)
                    || !(event.getRawY() > top2) || !(event.getRawY() < bottom2)) {
                int[] location2_2 = {0, 0};
                attachPanel.getLocationOnScreen(location2_2);
                int left3 = location2_2[0];
                int top3 = location2_2[1];
                int bottom3 = top3 + attachPanel.getHeight();
                int right3 = left3 + attachPanel.getWidth();
                // The same strict bounds apply, so a tap inside attachPanel keeps the panel open.
                touchedOutsideButton = !(event.getRawX() > left3 && event.getRawX() < right3
                        && event.getRawY() > top3 && event.getRawY() < bottom3);
            } else {
                touchedOutsideButton = false;
            }
            if (touchedOutsideButton && panelVisible) {
                setPanelVisible(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Binds views and listeners, then sizes the input text from the stored "old_mode" flag.
     */
    @Override
    public final void initView() {
        BaseApplication.context.getSharedPreferences("SP", 0);
        navigationBar.setTitle("意见反馈");
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.feedback_recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedbackAdapter(feedbackList);
        recyclerView.setAdapter(adapter);
        // Load-more and pull-to-refresh are both switched off, so this list is never paged or
        // refreshed by gesture.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        refreshLayout.setEnabled(false);
        inputEditText = findViewById(R.id.input_text);
        sendButton = findViewById(R.id.button_send);
        attachButton = findViewById(R.id.button_add);
        inputBarLayout = findViewById(R.id.input_view);
        bottomPanel = findViewById(R.id.bottom_view);
        attachPanel = findViewById(R.id.add_album);
        optionPanel = findViewById(R.id.add_camera);
        // Each listener gets this activity so it can call submitFeedback, setPanelVisible or
        // openPictureSelector.
        sendButton.setOnClickListener(new FeedbackSubmitClickListener(this));
        attachButton.setOnClickListener(new FeedbackToggleClickListener(this));
        inputEditText.setOnFocusChangeListener(new FeedbackFocusChangeListener(this));
        inputEditText.addTextChangedListener(new EmptyTextWatcher());
        inputEditText.setOnEditorActionListener(new FeedbackEditorActionListener(this));
        attachPanel.setOnClickListener(new FeedbackPermissionClickListener(this));
        optionPanel.setOnClickListener(new FeedbackPickMediaClickListener(this));
        // setTextSize takes sp. Care mode uses 17 for the input and 16 for the button; otherwise
        // the sizes are 14 and 15.
        if (storage.getBoolean("old_mode")) {
            inputEditText.setTextSize(17);
            sendButton.setTextSize(16);
        } else {
            inputEditText.setTextSize(14);
            sendButton.setTextSize(15);
        }
        // The platform calls these callbacks while window insets, such as the keyboard, animate,
        // which lets the input bar and the list follow that motion.
        View[] animViews = {inputBarLayout, recyclerView};
        for (View v : animViews) {
            ViewCompat.setWindowInsetsAnimationCallback(v, new ViewAutoMoveCallback(v));
        }
    }

    /**
     * The only place that changes bottomPanel's visibility, so panelVisible stays in step with it.
     * Showing the panel also scrolls to the last feedback entry.
     */
    public final void setPanelVisible(boolean visible) {
        if (visible) {
            bottomPanel.setVisibility(View.VISIBLE);
            panelVisible = true;
            recyclerView.scrollToPosition(feedbackList.size() - 1);
        } else {
            bottomPanel.setVisibility(View.GONE);
            panelVisible = false;
        }
    }

    /**
     * contentType must be non-null. TEXT sends the trimmed input text; any other value is treated
     * as media and sends width and height. Example: an IMAGE with mediaUrl "u", 640 by 480, no
     * resource extras and on Wi-Fi sends sessionId, resourceId "0", contentType IMAGE, mediaUrl u,
     * width 640, height 480, signalModel WIFI and isListenVideo.
     */
    public final void submitFeedback(int width, int height, String contentType, String mediaUrl, String coverImageUrl) {
        HashMap<String, String> params = new HashMap<>();
        // With no messages yet, "0" is sent as the session; otherwise the last entry's sessionId
        // is reused.
        if (feedbackList.size() == 0) {
            lastSessionId = "0";
        } else {
            FeedbackObject lastMessage = feedbackList.get(feedbackList.size() - 1);
            lastSessionId = lastMessage.sessionId;
        }
        params.put("sessionId", lastSessionId);
        // resourceId and resourceType are sent together. If either is missing, resourceType is
        // left out and resourceId becomes "0".
        if (resourceType != null && resourceId != null) {
            params.put("resourceId", resourceId);
            params.put("resourceType", resourceType);
        } else {
            params.put("resourceId", "0");
        }
        if (courseFileId != null) {
            params.put("courseFileId", courseFileId);
        }
        params.put("contentType", contentType);
        if (contentType.equals("TEXT")) {
            params.put("content", inputEditText.getText().toString().trim());
        } else {
            if (mediaUrl != null) {
                params.put("mediaUrl", mediaUrl);
            }
            params.put("width", width + "");
            params.put("height", height + "");
            // The cover image is only sent for VIDEO, and only when one was given.
            if (contentType.equals("VIDEO") && coverImageUrl != null) {
                params.put("coverImageUrl", coverImageUrl);
            }
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        // Only an active Wi-Fi network reports WIFI. Mobile data, any other type or no network at
        // all reports 5G.
        if (activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            params.put("signalModel", "WIFI");
        } else {
            params.put("signalModel", "5G");
        }
        if (listenVideo) {
            params.put("isListenVideo", "1");
        } else {
            params.put("isListenVideo", "0");
        }
        // The response is parsed as FeedbackObject and handled by FeedbackSendCallback with this
        // activity.
        getPresenter().post("/my/submit_suggestion", true, params, FeedbackObject.class).subscribe(new FeedbackSendCallback(this));
    }

    /**
     * Opens the gallery for all media types in the dark-bar style set below. It allows one item,
     * returns it directly, compresses at quality 80 and delivers the result to
     * FeedbackUploadCallback for this activity.
     */
    public static void openPictureSelector(FeedBackActivity activity) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .isWeChatStyle(true);
        PictureParameterStyle style = new PictureParameterStyle();
        style.isNewSelectStyle = true;
        style.isChangeStatusBarFontColor = false;
        style.isOpenCompletedNumStyle = true;
        style.isOpenCheckNumStyle = true;
        style.pictureStatusBarColor = Color.parseColor("#393a3e");
        style.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        style.pictureContainerBackgroundColor = Color.parseColor("#FFFFFF");
        style.pictureTitleUpResId = R.drawable.pic_icon_up_arrow;
        style.pictureTitleDownResId = R.drawable.pic_icon_down_arrow;
        style.pictureFolderCheckedDotStyle = R.drawable.pic_folder_checked_dot;
        style.pictureLeftBackIcon = R.drawable.pic_title_back_icon_white;
        style.pictureTitleTextColor = Color.parseColor("#FFFFFF");
        style.pictureCancelTextColor = Color.parseColor("#53575e");
        style.pictureRightDefaultTextColor = Color.parseColor("#53575e");
        style.pictureRightSelectedTextColor = Color.parseColor("#FFFFFF");
        style.pictureUnCompleteBackgroundStyle = R.drawable.pic_unconmplete_shape;
        style.pictureCompleteBackgroundStyle = R.drawable.pic_complete_shape;
        style.pictureAlbumStyle = R.drawable.pic_item_select_style;
        style.pictureCheckedStyle = R.drawable.picture_cricle_green_default;
        style.pictureWeChatTitleBackgroundStyle = R.drawable.pic_wechat_title_bg;
        style.pictureWeChatChooseStyle = R.drawable.pic_wechat_color_check_selector;
        style.pictureWeChatLeftBackStyle = R.drawable.pic_wechat_back;
        style.pictureBottomBgColor = Color.parseColor("#393a3e");
        style.pictureCheckNumBgStyle = R.drawable.pic_num_oval;
        style.picturePreviewTextColor = Color.parseColor("#FFFFFF");
        style.pictureUnPreviewTextColor = Color.parseColor("#9b9b9b");
        style.pictureCompleteTextColor = Color.parseColor("#FFFFFF");
        style.pictureUnCompleteTextColor = Color.parseColor("#53575e");
        style.picturePreviewBottomBgColor = Color.parseColor("#a0393a3e");
        style.pictureExternalPreviewDeleteStyle = R.drawable.picture_wechat_delete_selector;
        style.pictureOriginalControlStyle = R.drawable.pic_original_checkbox_white;
        style.pictureOriginalFontColor = Color.parseColor("#FFFFFF");
        style.pictureExternalPreviewGonePreviewDelete = true;
        style.pictureNavBarColor = Color.parseColor("#393a3e");
        // Both states of the completion button share one label, so its text does not change when
        // an item is chosen.
        style.pictureUnCompleteText = "发送";
        style.pictureCompleteText = "发送";
        model.setPictureStyle(style)
                .imageEngine(ImageEngineFactory.getInstance())
                .isSingleDirectReturn(true)
                .maxSelectNum(1)
                .isCompress(true)
                .compressQuality(80)
                .forResult(new FeedbackUploadCallback(activity));
    }

    /**
     * Swaps the lifecycle callback held by ActivityTracker before inflating the layout, then reads
     * the extras and loads the session.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker holder = ActivityTracker.INSTANCE;
        Application app = this.getApplication();
        AppLifecycleCallbacks callback = new AppLifecycleCallbacks();
        // Unregistering the previous instance first keeps repeated launches of this screen from
        // stacking callbacks on the Application.
        if (holder.lifecycleCallbacks != null) {
            app.unregisterActivityLifecycleCallbacks(holder.lifecycleCallbacks);
        }
        holder.lifecycleCallbacks = callback;
        app.registerActivityLifecycleCallbacks(callback);
        this.setContentView(R.layout.activity_feedback);
        Intent intent = this.getIntent();
        resourceId = intent.getStringExtra("resourceId");
        resourceType = intent.getStringExtra("resourceType");
        courseFileId = intent.getStringExtra("courseFileId");
        // isListenVideo defaults to false when the extra is absent; the string extras above
        // default to null.
        listenVideo = intent.getBooleanExtra("isListenVideo", false);
        // Requests the existing session with no parameters; FeedbackLoadCallback handles the
        // parsed FeedbackObject.
        getPresenter().get("/my/suggestion_session_detail", true, null, FeedbackObject.class).subscribe(new FeedbackLoadCallback(this));
    }
}
