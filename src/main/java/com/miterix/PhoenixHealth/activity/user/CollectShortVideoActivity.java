/*
 * Shows favorited short videos by reusing ShortVideoActivity with its list path set to the
 * favorites endpoint.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.os.Bundle;

import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;

public class CollectShortVideoActivity extends ShortVideoActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.listApiPath = "/my/favorite_new/VLOG";
    }
}
