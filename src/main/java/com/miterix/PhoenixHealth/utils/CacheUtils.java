/*
 * Builds styled HTML pages for rich text, and measures or deletes cache directories.
 * wrapHtmlContent reads the "SP" preferences, through DarkModeUtils, to choose between a light and
 * a dark CSS body style. deleteRecursively removes a file tree depth-first. getDirectorySize sums
 * file lengths recursively. getCacheSize adds the internal cache to the external one when external
 * storage is mounted, then formats the total with a K, M, GB or TB unit.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miterix.PhoenixHealth.base.BaseApplication;

import java.io.File;
import java.math.BigDecimal;

public final class CacheUtils {

    /**
     * 为富文本内容包裹样式化的 HTML 模板（统一背景、字号、内边距、排版）
     *
     * @param content HTML 内容
     * @return 包裹后的完整 HTML
     */
    @NonNull
    public static String wrapHtmlContent(@Nullable String content) {
        // Null content yields an empty string rather than an empty page.
        if (content == null) {
            return "";
        }
        // Reads old_mode from the "SP" preferences, defaulting to false when unset.
        boolean oldMode = androidx.appcompat.widget.AppHelpers.getBoolean(BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE), "old_mode", false);
        // Light page style: white background, dark gray text and 16px side padding.
        String bodyStyle = "body{background: #fff;font-size: 18px;color:#333;line-height: 1.75em;letter-spacing: 0.054em;padding: 0 16px;margin:0; word-wrap:break-word;}";
        // Shared by light and dark pages: keeps images and videos within the page width and spaces
        // paragraphs apart.
        String extraStyle = "img{max-width:100% !important;}" +
                "video{max-width:100% !important;}" +
                "p{margin:26px 0;}";
        if (oldMode == true) {
            // The dark page swaps the body to a near-black background with white text, keeping the
            // same font and spacing metrics.
            if (DarkModeUtils.isDarkModeEnabled(BaseApplication.context)) {
                return "<html><head>" +
                        "<style>" +
                        "body{background: #1c1c1c;font-size: 18px;color:#fff;line-height: 1.75em;letter-spacing: 0.054em;padding: 0 16px;margin:0; word-wrap:break-word;}" +
                        extraStyle +
                        "</style>" +
                        "</head><body>" +
                        content + "</body></html>";
            }
            return "<html><head>" +
                    "<style>" +
                    bodyStyle +
                    extraStyle +
                    "</style>" +
                    "</head><body>" +
                    content + "</body></html>";
        }
        if (DarkModeUtils.isDarkModeEnabled(BaseApplication.context)) {
            return "<html><head>" +
                    "<style>" +
                    "body{background: #1c1c1c;font-size: 18px;color:#fff;line-height: 1.75em;letter-spacing: 0.054em;padding: 0 16px;margin:0; word-wrap:break-word;}" +
                    extraStyle +
                    "</style>" +
                    "</head><body>" +
                    content + "</body></html>";
        }
        return "<html><head>" +
                "<style>" +
                bodyStyle +
                extraStyle +
                "</style>" +
                "</head><body>" +
                content + "</body></html>";
    }

    /**
     * Deletes children first, because a directory must be empty before File.delete can remove it.
     * It stops at the first child that fails and returns false, leaving the remaining entries in
     * place. For a plain file it simply returns the result of delete.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            //递归删除目录下的所有文件
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Sums the byte lengths of every file below the directory, descending into subdirectories. Any
     * exception, such as listFiles returning null for a path that is not a readable directory, is
     * printed and the sum reached so far is returned, so such a path counts as 0.
     */
    public static long getDirectorySize(File file) throws Exception {
        long size = 0;
        try {
            File flist[] = file.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getDirectorySize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    public static String getCacheSize(Context context) throws Exception {
        long fileSize = getDirectorySize(context.getCacheDir());
        // The external cache is counted only while external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileSize += getDirectorySize(context.getExternalCacheDir());
        }

        String cacheSize;
        // Each unit step divides by 1024, and anything under 1 KB gives "0K". Example: 1,572,864
        // bytes is 1536 KB, which is 1.5 MB, so the result is "1.50M".
        double kiloByte = fileSize / 1024.0;
        if (kiloByte < 1) {
            cacheSize = "0K";
        } else {
            double megaByte = kiloByte / 1024;
            if (megaByte < 1) {
                // Going through Double.toString makes HALF_UP round the printed decimal. For
                // example, 1.005 K becomes "1.01K", whereas the exact binary value of 1.005 would
                // round down to 1.00.
                cacheSize = new BigDecimal(Double.toString(kiloByte))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
            } else {
                double gigaByte = megaByte / 1024;
                if (gigaByte < 1) {
                    cacheSize = new BigDecimal(Double.toString(megaByte))
                            .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
                } else {
                    double teraBytes = gigaByte / 1024;
                    if (teraBytes < 1) {
                        cacheSize = new BigDecimal(Double.toString(gigaByte))
                                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        // Unlike the other units, the terabyte branch builds the BigDecimal from
                        // the double itself, so rounding acts on its exact binary value.
                        cacheSize = new BigDecimal(teraBytes)
                                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }
        return cacheSize;
    }
}
