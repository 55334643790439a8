/*
 * Fragment base that gives each fragment a SharedPrefs store and a lazily built, reused
 * ApiRequest.
 */
package com.miterix.PhoenixHealth.base;

import androidx.fragment.app.Fragment;

import com.miterix.PhoenixHealth.utils.SharedPrefs;

import network.ApiRequest;

public class BaseFragment extends Fragment {
    public final SharedPrefs storage = new SharedPrefs(BaseApplication.context);

    public ApiRequest presenter;

    public final <V> ApiRequest<V> getPresenter() {
        if (presenter == null) {
            presenter = new ApiRequest();
        }
        // getActivity() is null while the fragment is detached, so the context is null then.
        presenter.context = getActivity();
        return presenter;
    }
}
