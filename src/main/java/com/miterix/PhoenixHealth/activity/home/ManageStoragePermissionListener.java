/*
 * Handles a dialog button click, whatever the which argument is, by asking a PermissionHelper
 * bound to the publishing activity for the manage-external-storage permission. A
 * CommunityPublishPermissionListener for that same activity is passed as the result handler.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.content.DialogInterface;

import app.home.listeners.CommunityPublishPermissionListener;

import permission.PermissionHelper;

public final class ManageStoragePermissionListener implements DialogInterface.OnClickListener {
    /**
     * Gives onClick its route to the activity, so the adapter must be set before any click
     * arrives.
     */
    public final CommunityPublishActivity.ImageListenerAdapter outer;

    public ManageStoragePermissionListener(CommunityPublishActivity.ImageListenerAdapter adapter) {
        this.outer = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CommunityPublishActivity activity = this.outer.activity;
        int i = CommunityPublishActivity.INITIAL_CODE;

        PermissionHelper permissionHelper = new PermissionHelper(activity);
        permissionHelper.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE");
        permissionHelper.request(new CommunityPublishPermissionListener(activity));
    }
}
