/*
 * Saves a download to disk and reports progress. The constructor subscribes to FileLoadEvent on
 * RxBus and forwards each event to onLoading on the main thread. onResponse copies the body to
 * destFileDir/destFileName on an io thread, then disposes the progress subscription and calls
 * onSuccess or onFailure on the main thread. Subclasses supply onSuccess, onLoading and Retrofit's
 * onFailure.
 */
package com.sylalio.android.manage.update.fileload;

import com.zentalia.common.rx.RxBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载回调：后台把响应写入文件，主线程回调进度和结果。下载出错时走 Callback.onFailure（主线程）。
 */
public abstract class FileCallback implements Callback<ResponseBody> {

    private final String destFileDir;
    private final String destFileName;
    private final Disposable progress;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        // onBackpressureLatest drops intermediate events when the main thread lags, so only the
        // newest progress is shown. The subscription starts at construction and takes every
        // FileLoadEvent posted to RxBus.
        progress = RxBus.getDefault().toFlowable(FileLoadEvent.class)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onLoading(event.getBytesLoaded(), event.getTotal()));
    }

    public abstract void onSuccess(File file);

    public abstract void onLoading(long progress, long total);

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        // Saving runs off the main thread because it reads the body stream while writing.
        Single.fromCallable(() -> saveFile(response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    progress.dispose();
                    onSuccess(file);
                }, e -> {
                    progress.dispose();
                    onFailure(call, e);
                });
    }

    private File saveFile(Response<ResponseBody> response) throws IOException {
        ResponseBody body = response.body();
        // A non-2xx status or a missing body becomes an IOException, which onResponse routes to
        // onFailure.
        if (!response.isSuccessful() || body == null) {
            throw new IOException("下载失败：" + response.code());
        }
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录：" + destFileDir);
        }
        File file = new File(dir, destFileName);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1; try-with-resources closes both streams
            // even if a write fails.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return file;
    }
}
