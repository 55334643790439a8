/*
 * Fills a live page's comment list once the message history arrives. Each received message gets a
 * span that colours its user-name prefix. The messages are then copied into a new message helper,
 * whose list also backs the adapter. The callback wires the helper to the recycler view, the
 * unread-tips layout and the count listener, then scrolls to the newest message. Everything it
 * builds is stored back on the activity, so the send callback and the listeners depend on this
 * running first.
 */
package app.home.listeners

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dq.livemessage.LiveMessageRecyclerHelper
import com.miterix.PhoenixHealth.R
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity
import com.miterix.PhoenixHealth.adapter.LiveMsgAdapter
import com.miterix.PhoenixHealth.bean.LiveMsgObject
import network.ResponseCallback

class LiveHistoryCallback(val activity: LiveDetailActivity) : ResponseCallback<Any>() {
    override fun onResponse(response: Any?) {
        activity.messages = response as ArrayList<LiveMsgObject>
        // An empty history skips span building, and the empty cast list stays on the activity.
        if (activity.messages!!.size != 0) {
            val list = ArrayList<LiveMsgObject>()
            for (msgObject in activity.messages!!) {
                // The span below covers only the user name, never the colon. For example, with
                // "Ann" it covers indices 0 to 3 of the joined text.
                val message = msgObject.userName + "：" + msgObject.content
                val span = SpannableStringBuilder()
                span.append(message)
                // Grey out the user name prefix
                span.setSpan(
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    0,
                    msgObject.userName!!.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                msgObject.spannableString = span
                list.add(msgObject)
            }
            activity.messages = list
        }

        // A new helper is created on every response, and it owns its own copy of the message list.
        activity.messageHelper = LiveMessageRecyclerHelper<LiveMsgObject>(activity).also { controller ->
            controller.messages.addAll(activity.messages!!)
        }

        activity.commentList.apply {
            layoutManager = LinearLayoutManager(activity)
            // The callback can run again on the same recycler view, and this check keeps
            // decorations from stacking.
            if (itemDecorationCount == 0) {
                addItemDecoration(LiveDetailItemDecoration(activity))
            }
            // The adapter is given the helper's own message list rather than a copy, so messages
            // the helper adds appear in the adapter.
            val msgAdapter = LiveMsgAdapter(activity.messageHelper!!.messages)
            activity.msgAdapter = msgAdapter
            adapter = msgAdapter
        }

        val tipsLayout = activity.findViewById<LinearLayout>(R.id.live_msg_ll_tip)
        activity.unreadTipsLayout = tipsLayout
        tipsLayout.setOnClickListener(UnreadTipsClickListener(activity))

        activity.messageHelper!!.setRecyclerView(activity.commentList)
        // Unread tips view used by the helper
        activity.messageHelper!!.hintView = activity.unreadTipsLayout
        activity.messageHelper!!.listener = LiveMessageCountListener(activity)

        val msgAdapter = activity.msgAdapter!!
        msgAdapter.messageClickListener = MessageItemClickListener(activity)
        activity.commentList.scrollToPosition(msgAdapter.itemCount - 1)
    }
}
