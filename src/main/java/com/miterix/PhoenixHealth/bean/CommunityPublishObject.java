/*
 * Pairs one selected LocalMedia with a displayAddBtn flag.
 */
package com.miterix.PhoenixHealth.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;

public class CommunityPublishObject implements Serializable {
    public LocalMedia localMedia;

    public boolean displayAddBtn;

    /**
     * Adds no members to LocalMedia; as a non-static inner class it needs an outer instance.
     */
    public class MLocalMedia extends LocalMedia implements Serializable {
    }
}
