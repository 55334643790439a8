// Stand-in for the Aliyun player's com.aliyun.player.AliPlayer (not served by any registry).
package com.aliyun.player;

public interface AliPlayer extends UrlPlayer {
}
