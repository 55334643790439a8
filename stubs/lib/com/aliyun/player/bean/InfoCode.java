// Stand-in for the Aliyun player's com.aliyun.player.bean.InfoCode (not served by any registry):
// the kinds of information the player reports.
package com.aliyun.player.bean;

public enum InfoCode {
    Unknown, LoopingStart, BufferedPosition, CurrentPosition, AutoPlayStart
}
