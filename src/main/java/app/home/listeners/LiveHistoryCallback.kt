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

class LiveHistoryCallback(val activity: LiveDetailActivity) : ResponseCallback() {
    override fun onResponse(response: Any?) {
        activity.messageList = response as ArrayList<LiveMsgObject>
        if (activity.messageList!!.size != 0) {
            val list = ArrayList<LiveMsgObject>()
            for (msgObject in activity.messageList!!) {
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
            activity.messageList = list
        }

        activity.messageHelper = LiveMessageRecyclerHelper<LiveMsgObject>(activity).also { controller ->
            controller.b.addAll(activity.messageList!!)
        }

        activity.messageRecyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            if (itemDecorationCount == 0) {
                addItemDecoration(MessageSpacingDecoration(activity))
            }
            val msgAdapter = LiveMsgAdapter(activity.messageHelper!!.b)
            activity.liveMsgAdapter = msgAdapter
            adapter = msgAdapter
        }

        val tipsLayout = activity.findViewById<LinearLayout>(R.id.live_msg_ll_tip)
        activity.unreadTipsLayout = tipsLayout
        tipsLayout.setOnClickListener(UnreadTipsClickListener(activity))

        activity.messageHelper!!.setRecyclerView(activity.messageRecyclerView)
        // Unread tips view used by the helper
        activity.messageHelper!!.e = activity.unreadTipsLayout
        activity.messageHelper!!.l = ScrollStateListener(activity)

        val msgAdapter = activity.liveMsgAdapter!!
        msgAdapter.messageClickListener = MessageItemClickListener(activity)
        activity.messageRecyclerView.scrollToPosition(msgAdapter.itemCount - 1)
    }
}
