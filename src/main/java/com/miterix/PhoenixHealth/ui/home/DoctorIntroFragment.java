/*
 * Shows a doctor's introduction HTML in a WebView; htmlContent must be set before the view is
 * created, because onCreateView reads it only once.
 */
package com.miterix.PhoenixHealth.ui.home;

import com.miterix.PhoenixHealth.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.utils.CacheUtils;

public class DoctorIntroFragment extends BaseFragment {
    public String htmlContent;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_doctor_intro, container, false);

        WebView introView = contentView.findViewById(R.id.doctor_intro);
        // The content is wrapped by CacheUtils and loaded with a null base URL, which WebView
        // treats as about:blank.
        introView.loadDataWithBaseURL(null, CacheUtils.wrapHtmlContent(htmlContent), "text/html", "utf-8", null);

        return contentView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
