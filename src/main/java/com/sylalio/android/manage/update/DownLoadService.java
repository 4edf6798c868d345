/*
 * Background Service that downloads an update package and hands it to the system installer.
 * onStartCommand builds a full URL from the intent's relative "downloadUrl", splits it into a base
 * URL and a file name, and calls loadFile. loadFile fetches the file through a Retrofit client
 * whose network interceptor wraps the body in FileResponseBody, and FileCallback stores it as
 * destFileDir/destFileName while reporting progress. Progress is shown in a notification and, for
 * forced upgrades, in a non-cancelable dialog over the current activity. Both are removed on
 * success or failure, and a forced upgrade exits the app either way.
 */
package com.sylalio.android.manage.update;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zentalia.common.manage.ActivityStackManager;
import com.sylalio.android.R;
import com.sylalio.android.manage.update.fileload.FileCallback;
import com.sylalio.android.manage.update.fileload.FileResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class DownLoadService extends Service {

    /**
     * Static and overwritten on every start command, so the latest request decides the values.
     */
    public static String BASE_URL;
    public static String PATH;
    /**
     * 存放下载文件的路径（不包括文件名称）
     */
    private String destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "M_DEFAULT_DIR";
    /**
     * 下载文件的名字
     */
    private String destFileName = "xhh.apk";

    private String downloadUrl = "";
    private Context mContext;


    /**
     * Last percentage shown, so the notification is re-posted only when the percentage goes up.
     */
    private int preProgress = 0;
    /**
     * The same id is used to post, update and cancel the one progress notification.
     */
    private int NOTIFY_ID = 1000;
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private Retrofit.Builder retrofit;
    //更新类型（选择，强制，更新完直接退app）
    private int upgradeType;
    private TextView progress;
    private ProgressBar progressBar;
    private AlertDialog.Builder builderDlg;
    //强制更新对话框
    private AlertDialog dialog;

    public interface IFileLoad {
        @GET("{path}")
        Call<ResponseBody> loadFile(@Path("path") String path);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mContext = this;
        if (intent != null) {
            // A missing extra falls back to the optional upgrade type, so no dialog is created.
            upgradeType = intent.getIntExtra("upgradeType", UpdateManager.UPGRADE_TYPE_SELECT);
            // The intent carries only a relative path. The host comes from the "upload.host"
            // system property, or from a built-in default when that property is unset.
            downloadUrl = System.getProperty("upload.host", "https://upload.app.example") + intent.getStringExtra("downloadUrl");
            DownLoadService.BASE_URL = downloadUrl;
            //拆分为以'/'结尾的baseUrl和文件名path
            int index = downloadUrl.lastIndexOf("/");
            PATH = downloadUrl.substring(index + 1, downloadUrl.length());
            BASE_URL = downloadUrl.substring(0, index + 1);
            loadFile(PATH);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private void loadFile(String path) {
        // The notification, and the dialog for forced upgrades, must exist before enqueueing,
        // because the callbacks update and cancel them.
        initNotification();
        // The builder is reused across starts, while the base URL and client are set again on each
        // call.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder();
        }

        retrofit.baseUrl(BASE_URL)
                .client(initOkHttpClient()).build()
                .create(IFileLoad.class).loadFile(path)
                .enqueue(new FileCallback(destFileDir, destFileName) {
                    /**
                     * 下载成功
                     */
                    @Override
                    public void onSuccess(File file) {
                        Log.e("zs", "请求成功");
                        cancelNotification();
                        // Installs through a content URI. The authority string must match the one
                        // declared for the FileProvider.
                        AppUtils.installApp(FileProvider.getUriForFile(mContext, "com.sylalio.android.provider", file));
                        // For a forced upgrade the app exits as soon as the installer is launched.
                        if (UpdateManager.UPGRADE_TYPE_FORCE == upgradeType) {
                            AppUtils.exitApp();
                        }
                    }

                    /**
                     * 下载进度
                     */
                    @Override
                    public void onLoading(long progress, long total) {
                        Log.e("zs", progress + "----" + total);
                        // Converts bytes to a whole percent, for example 512000 of 1024000 gives
                        // 100*512000/1024000 = 50.
                        updateNotification(100 * progress / total);
                    }

                    /**
                     * 下载失败
                     */
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("zs", "请求失败");
                        ToastUtils.showShort("下载更新失败");
                        cancelNotification();
                        // A forced upgrade exits on failure too, so the old version cannot keep
                        // running.
                        if (UpdateManager.UPGRADE_TYPE_FORCE == upgradeType) {
                            AppUtils.exitApp();
                        }
                    }
                });
    }

    /**
     * 安装app
     *
     * @param file
     */
    private void installApk(File file) {
        Uri uri = Uri.fromFile(file);
        Intent in = new Intent(Intent.ACTION_VIEW);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(in);
    }

    /**
     * 初始化OkHttpClient
     */
    private OkHttpClient initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 100000 ms gives a 100-second connect timeout.
        builder.connectTimeout(100000L, TimeUnit.MILLISECONDS);
        //添加ResponseBody拦截器
        builder.networkInterceptors().add(
                new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder().body(
                                new FileResponseBody(originalResponse))
                                .build();
                    }
                });
        return builder.build();
    }

    public void initNotification() {
        // Progress bar scale is 0 to 100, matching the percentages from onLoading.
        builder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("0%")
                .setContentTitle(AppUtils.getAppName())
                .setProgress(100, 0, false);
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFY_ID, builder.build());

        // upgradeType has to be set before this runs, because it decides whether the dialog is
        // created.
        if (UpdateManager.UPGRADE_TYPE_FORCE == upgradeType) {
            initDialog();
        }

    }

    public void updateNotification(long progress) {
        int currProgress = (int) progress;
        // Example: with preProgress at 40, another 40 does not re-post the notification, but 41
        // does.
        if (preProgress < currProgress) {
            builder.setContentText(progress + "%");
            builder.setProgress(100, (int) progress, false);
            notificationManager.notify(NOTIFY_ID, builder.build());
        }
        preProgress = (int) progress;

        // The forced-upgrade dialog is updated on every call, even when the percentage has not
        // changed.
        if (UpdateManager.UPGRADE_TYPE_FORCE == upgradeType) {
            updateProgress(preProgress);
        }

    }

    public void cancelNotification() {
        notificationManager.cancel(NOTIFY_ID);
        if (UpdateManager.UPGRADE_TYPE_FORCE == upgradeType) {
            cancelDialog();
        }
    }

    /**
     * 初始化强制升级对话框
     */
    public void initDialog() {
        // Inflated and shown with the current activity as its context, because a dialog needs an
        // activity window and this Service has none.
        View dialogView = LayoutInflater.from(ActivityStackManager.getInstance().currentActivity()).inflate(R.layout.dialog_download, null);
        progress = (TextView) dialogView.findViewById(R.id.tv_download_percent);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.pb_download_bar);

        //初始化builder，并绑定视图
        builderDlg = new AlertDialog.Builder(ActivityStackManager.getInstance().currentActivity());
        builderDlg.setView(dialogView);
        //创建dialog
        dialog = builderDlg.create();
        // Back press and outside taps cannot close it; only cancelDialog does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void updateProgress(int progressNum) {
        progress.setText(progressNum + "%");
        progressBar.setProgress(progressNum);
    }

    public void cancelDialog() {
        dialog.dismiss();
    }

}
