/*
 * Envelope for a live-session socket message: a type tag, a live id and a nested payload carrying
 * the sender, status, text and counts.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;

public class LiveSocketObject implements Serializable {

    public String messageType;
    public String liveId;
    public SocketDataObject data;

    public class SocketDataObject implements Serializable {
        public String liveId;
        public String userId;
        public String userName;
        public String liveStatus;
        public int wowCount;
        public int viewCount;
        public String content;
    }
}
