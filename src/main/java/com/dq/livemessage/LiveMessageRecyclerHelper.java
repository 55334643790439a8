package com.dq.livemessage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Keeps the message list of the live room: a message sent to mAsyncHandler as what 1 is appended;
 * the list follows it when it is at the bottom, otherwise the unread count grows, the listener is
 * told and the hint view shows.
 */
public class LiveMessageRecyclerHelper<T> {

    /**
     * Told the number of messages that arrived while the list was not at the bottom.
     */
    public interface UnreadCountListener<T> {
        void a(int count);
    }

    public final Context context;
    public final ArrayList<T> messages = new ArrayList<>();
    public RecyclerView recyclerView;
    public View hintView;
    public UnreadCountListener<T> listener;
    public boolean scrolling;
    public int unreadCount;

    public final Handler mAsyncHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                addMessage((T) msg.obj);
            }
        }
    };

    public LiveMessageRecyclerHelper(Context context) {
        this.context = context;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
    }

    public final void addMessage(T message) {
        messages.add(message);
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        boolean atBottom = !recyclerView.canScrollVertically(1);
        recyclerView.getAdapter().notifyItemInserted(messages.size() - 1);
        if (atBottom && !scrolling) {
            unreadCount = 0;
            recyclerView.scrollToPosition(messages.size() - 1);
        } else {
            unreadCount++;
            if (listener != null) {
                listener.a(unreadCount);
            }
            if (hintView != null) {
                hintView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Scrolls to the newest message and hides the hint view.
     */
    public final void scrollToBottom() {
        unreadCount = 0;
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        if (recyclerView != null && !messages.isEmpty()) {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }
}
