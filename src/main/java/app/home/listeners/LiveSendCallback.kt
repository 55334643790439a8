/*
 * Handles the server's reply after a comment is sent. A returned message is posted to the message
 * helper's background handler, which gets it into the list. The input field is then cleared, loses
 * focus and has its soft keyboard hidden, whether or not a message came back.
 */
package app.home.listeners

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity
import com.miterix.PhoenixHealth.bean.LiveMsgObject
import network.ResponseCallback

class LiveSendCallback(val activity: LiveDetailActivity) : ResponseCallback<Any>() {
    override fun onResponse(response: Any?) {
        val msgObject = response as LiveMsgObject?
        if (msgObject != null) {
            val helper = activity.messageHelper
            // With no helper yet, which exists only after the history callback has run, the
            // returned message is dropped.
            if (helper != null) {
                // Hand the new message to the helper's background handler
                val message = helper.mAsyncHandler!!.obtainMessage()
                message.what = 1
                message.obj = msgObject
                helper.mAsyncHandler!!.sendMessage(message)
            }
        }
        activity.commentInput!!.setText("")
        activity.commentInput!!.clearFocus()

        // The token is null while the field is detached from a window, and then there is no
        // keyboard to hide.
        val windowToken = activity.commentInput!!.windowToken
        if (windowToken != null) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

}
