/*
 * Keeps a live-room chat WebSocket open through OkHttp, sends a periodic "heart" ping and
 * reconnects after failures with growing delays. Listener callbacks run on OkHttp threads, so each
 * parsed message goes to uiHandler on the main looper as what 0. uiHandler then acts on the
 * activity reached through activityRef, according to messageType. httpClient and url must be set
 * before connect is called.
 */
package com.miterix.PhoenixHealth.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.google.gson.Gson
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivityHolder
import com.miterix.PhoenixHealth.bean.LiveMsgObject
import com.miterix.PhoenixHealth.bean.LiveSocketObject
import app.home.listeners.LiveLikeTimer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * 直播间聊天室消息
 */
class LiveSocketClient {
    @JvmField
    val uiHandler = Handler(Looper.getMainLooper(), Handler.Callback {
        // The callback only acts on what 0. Other codes, such as 400 and 401, pass through, and
        // returning false lets Handler's own handleMessage run as well.
        if (it.what == 0) {
            // A null payload returns false without touching the activity.
            val message = it.obj as LiveSocketObject? ?: return@Callback false
            val activity = activityRef?.activity
            if (activity != null) {
                if (message.messageType.equals("wow")) {
                    activity.updateWowCount(message.data.wowCount)
                    // 每收到5次点赞启动一次动画计时
                    if (++activity.wowCounter >= 5) {
                        activity.wowCounter = 0
                        if (activity.likeTimer == null) {
                            val timer = LiveLikeTimer(activity)
                            activity.likeTimer = timer
                            timer.start()
                        }
                    }
                } else if (message.messageType.equals("view")) {
                    activity.updateViewCount(message.data.viewCount)
                } else if (message.messageType.equals("viewer")) {
                    // Any pending tip timer is cancelled and cleared before the new visitor text
                    // is shown and showVisitorTip runs.
                    activity.tipTimer?.let { timer ->
                        timer.cancel()
                        activity.tipTimer = null
                    }
                    activity.tipView?.let {
                        it.visibility = View.VISIBLE
                        it.text = message.data.userName + "来了"
                        activity.showVisitorTip()
                    }
                } else if (message.messageType.equals("comment")) {
                    // A comment is forwarded unless the session is logged in and the comment's
                    // userId equals activity.detail.userId.
                    if (!activity.userSession.isLogin()
                        || !activity.detail.userId.equals(message.data.userId)
                    ) {
                        val msgObject = LiveMsgObject()
                        val data = message.data
                        msgObject.content = data.content
                        msgObject.userName = data.userName
                        msgObject.liveId = data.liveId
                        val controller = activity.messageHelper
                        if (controller != null) {
                            // The copied comment goes to the controller's async handler as what 1;
                            // the !! throws if mAsyncHandler is null.
                            val asyncMessage = controller.mAsyncHandler!!.obtainMessage()
                            asyncMessage.what = 1
                            asyncMessage.obj = msgObject
                            controller.mAsyncHandler!!.sendMessage(asyncMessage)
                        }
                    }
                } else if (message.messageType.equals("status")) {
                    val status = message.data.liveStatus
                    // Only a LIVE or OVER status triggers loadDetail; any other status, or a null
                    // one, is ignored.
                    if (status != null && (status.equals("LIVE") || status.equals("OVER"))) {
                        activity.loadDetail()
                    }
                }
            }
        }
        false
    })

    @JvmField
    val heartbeatHandler: Handler = Handler(Looper.getMainLooper(), Handler.Callback {
        if (it.what == 10) {
            // Each tick sends "heart" and clears heartbeatAlive, and only a "heart" reply in
            // onMessage sets it again. If no reply arrives within the 180000 ms gap, the next tick
            // sends nothing and the loop stops until onOpen starts it again.
            if (heartbeatAlive) {
                socket?.send("heart")
                heartbeatAlive = false
                heartbeatHandler.sendEmptyMessageDelayed(10, 180000)
            }
        }
        false
    })
    @JvmField
    var heartbeatAlive: Boolean = false

    @JvmField
    var activityRef: LiveDetailActivityHolder? = null
    lateinit var httpClient: OkHttpClient
    lateinit var url: String
    @JvmField
    var socket: WebSocket? = null
    @JvmField
    var retryDelay: Int = 0

    inner class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket?, response: Response?) {
            super.onOpen(webSocket, response)
            heartbeatAlive = true
            heartbeatHandler.sendEmptyMessage(10)
            val message = Message()
            message.what = 400
            uiHandler.sendMessage(message)
            socket = webSocket
            socket?.let {
                it.send("heart")
            }
            // A successful open resets the backoff, so the next failure retries without delay.
            retryDelay = 0
        }

        override fun onMessage(webSocket: WebSocket?, text: String?) {
            super.onMessage(webSocket, text)
            // "heart" is the heartbeat reply; any other text is parsed as JSON into a
            // LiveSocketObject, and a null parse result is dropped.
            if (text!!.equals("heart"))
                heartbeatAlive = true
            else {
                val message = Gson().fromJson(text, LiveSocketObject::class.java) ?: return
                val msg = Message()
                msg.what = 0
                msg.obj = message
                uiHandler.sendMessage(msg)
            }
        }

        override fun onMessage(webSocket: WebSocket?, bytes: ByteString?) {
            super.onMessage(webSocket, bytes)
        }

        override fun onClosing(webSocket: WebSocket?, code: Int, reason: String?) {
            super.onClosing(webSocket, code, reason)
        }

        override fun onClosed(webSocket: WebSocket?, code: Int, reason: String?) {
            super.onClosed(webSocket, code, reason)
        }

        override fun onFailure(webSocket: WebSocket?, t: Throwable?, response: Response?) {
            super.onFailure(webSocket, t, response)
            val message = Message()
            message.what = 401
            uiHandler.sendMessage(message)
            t!!.message
            // The retry delay, in seconds, is capped at 10 before use and doubled afterwards.
            // Successive failures therefore wait 0, 2, 4, 8, 10, 10 seconds.
            if (retryDelay > 10) retryDelay = 10

            Handler(Looper.getMainLooper()).postDelayed(Runnable { connect() }, 1000 * retryDelay.toLong())

            retryDelay = if (retryDelay == 0) 2 else retryDelay * 2
        }
    }

    fun connect() {
        // Clearing pending what-10 messages ends the previous heartbeat loop, so a reconnect never
        // runs two loops at once.
        heartbeatHandler.removeCallbacksAndMessages(null)
        val request = Request.Builder().url(url).build()
        // newWebSocket returns at once; SocketListener's onOpen or onFailure reports the outcome
        // later. An unset lateinit httpClient or url throws here.
        socket = httpClient.newWebSocket(request, SocketListener())
    }
}
