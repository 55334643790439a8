// Stand-in for the Aliyun player's com.aliyun.player.bean.ErrorInfo (not served by any registry): a
// playback error's code and message.
package com.aliyun.player.bean;

public class ErrorInfo {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
