package androidx.camera.core.impl.utils.futures;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.camera.core.CameraX;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.miterix.PhoenixHealth.activity.home.CommunityPublishActivity;

import engine.ImageEngineFactory;

import java.util.List;
import java.util.concurrent.Callable;

public final class a_2 implements CallbackToFutureAdapter.Resolver, Function, BinarySearchSeeker.SeekTimestampConverter, BreadcrumbSource, Deferred.DeferredHandler, Continuation, OnItemClickListener {
    // Selects which CrashlyticsWorker call then() makes.
    public final int a;
    public final Object b;

    public a_2(Object target, int t) {
        this.a = t;
        this.b = target;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Futures.a((ListenableFuture) this.b, completer);
    }

    @Override
    public final Object then(Task task) {
        if (this.a != 5) {
            return CrashlyticsWorker.g((Callable) this.b, task);
        }
        return CrashlyticsWorker.a((Runnable) this.b, task);
    }

    @Override
    public final void onItemClick(View view, int position) {
        CommunityPublishActivity communityPublishActivity = (CommunityPublishActivity) this.b;
        List<LocalMedia> data = communityPublishActivity.adapter.getData();
        if (data.size() <= 0) {
            return;
        }
        LocalMedia localMedia = data.get(position);
        int mimeType = PictureMimeType.getMimeType(localMedia.getMimeType());
        if (mimeType != 2) {
            if (mimeType != 3) {
                PictureSelector.create(communityPublishActivity).themeStyle(2132017880).setPictureStyle(communityPublishActivity.pictureStyle).setRequestedOrientation(-1).isNotPreviewDownload(true).imageEngine(ImageEngineFactory.getInstance()).openExternalPreview(position, data);
                return;
            } else {
                PictureSelector.create(communityPublishActivity).externalPictureAudio(PictureMimeType.isContent(localMedia.getPath()) ? localMedia.getAndroidQToPath() : localMedia.getPath());
                return;
            }
        }
        PictureSelector.create(communityPublishActivity).themeStyle(2132017880).setPictureStyle(communityPublishActivity.pictureStyle).externalPictureVideo(TextUtils.isEmpty(localMedia.getAndroidQToPath()) ? localMedia.getPath() : localMedia.getAndroidQToPath());
    }

    @Override
    public final Object apply(Object input) {
        return ProcessCameraProvider.a((Context) this.b, (CameraX) input);
    }

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy.c((AnalyticsDeferredProxy) this.b, breadcrumbHandler);
    }

    @Override
    public final void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.b, provider);
    }

    @Override
    public final long timeUsToTargetTime(long j) {
        return ((FlacStreamMetadata) this.b).getSampleNumber(j);
    }
}
