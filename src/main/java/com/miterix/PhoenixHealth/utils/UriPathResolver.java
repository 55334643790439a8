/*
 * Turns a content, document or file Uri into a file-system path by reading the _data column of the
 * matching provider row. getFilePath picks the provider query from the Uri's form and authority
 * and hands it to getDataColumn. A file Uri returns its own path, and any form it can't resolve
 * yields null.
 */
package com.miterix.PhoenixHealth.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public final class UriPathResolver {
    /**
     * Returns the _data value of the first row, or null when the query finds no row, returns no
     * cursor or throws. The cursor is closed in every case.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = new String[1];
        projection[0] = "_data";

        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, (String) null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            }
        } catch (Exception e) {
            // the path stays unknown
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    @SuppressLint("NewApi")
    public static String getFilePath(Context context, Uri uri) {
        String ret = null;

        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String selection;
            String[] selectionArgs;
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                selection = "_id=?";
                // A media document id has the form type:id; for example, video:57 queries the
                // video table with _id=57. Types other than video and audio use the image table.
                String[] split = documentId.split(":");
                selectionArgs = new String[]{split[1]};
                Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if ("video".equals(split[0])) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                ret = getDataColumn(context, mediaUri, selection, selectionArgs);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download document ids must be numeric, and a non-numeric id leaves the result
                // null.
                Uri downloadsUri = Uri.parse("content://downloads/public_downloads");
                try {
                    Long id = Long.valueOf(documentId);
                    Uri contentUri = ContentUris.withAppendedId(downloadsUri, id);
                    ret = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // the path stays unknown
                }
            }
        } else {
            // For other Uris, the content scheme is matched case-insensitively and queried
            // directly, and file returns its path. Any other scheme, like any document authority
            // not listed above, gives null.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                ret = getDataColumn(context, uri, null, null);
            } else if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
        }

        return ret;
    }
}
