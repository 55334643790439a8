// Stand-in for the Aliyun player's com.aliyun.player.UrlPlayer (not served by any registry): a
// player that takes a UrlSource.
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

public interface UrlPlayer extends IPlayer {
    void setDataSource(UrlSource source);
}
