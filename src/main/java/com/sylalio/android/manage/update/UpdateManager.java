/*
 * Drives the update prompt for one VersionResponse. checkUpdate shows a non-cancelable dialog when
 * a response exists, and otherwise can toast that the app is current. The update button requests
 * write permission for external storage. Once it is granted, the dialog closes and the download
 * starts at once on Wi-Fi, or after a confirmation on mobile data. startDownload passes
 * upgradeType and the relative downloadUrl to DownLoadService, which downloads and installs. The
 * Context must be an Activity, because requestRxPermissions and DialogUtils cast it.
 */
package com.sylalio.android.manage.update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.VersionResponse;
import com.sylalio.android.widget.DialogUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class UpdateManager {
    private Context mContext;
    private Dialog dialog;

    private VersionResponse versionResponse;
    /**
     * These codes are compared with VersionResponse.getUpgradeType and passed unchanged to
     * DownLoadService, which uses FORCE to decide on its dialog and on exiting.
     */
    public static final int UPGRADE_TYPE_SELECT = 1;
    public static final int UPGRADE_TYPE_FORCE = 2;
    public static final int UPGRADE_TYPE_DATA = 3;


    public UpdateManager(Context context, VersionResponse versionResponse) {
        this.mContext = context;
        this.versionResponse = versionResponse;
    }

    /**
     * 检测软件更新，如果更新提示更新
     * isToast 是否提示最新版本信息
     *
     * @param isToast
     */
    public void checkUpdate(boolean isToast) {
        // A null response means no update is available; isToast only controls whether the user is
        // told so.
        if (versionResponse != null) {
            showNoticeDialog();
        } else if (isToast) {
            Toast.makeText(mContext, "已经是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 弹出对话框
     */
    private void showNoticeDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_common_title);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.dialog_common_content);
        Button btnCancel = (Button) dialogView.findViewById(R.id.dialog_common_cancel);
        Button btnAgree = (Button) dialogView.findViewById(R.id.dialog_common_agree);

        tvTitle.setText("发现新版本");
        tvContent.setText("检查到有新的版本，是否立即更新?");
        btnAgree.setText("立即更新");
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is read at click time, and by then the dialog creation further
                // down has already assigned it.
                requestRxPermissions(mContext, dialog, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });


        // The cancel button depends on the type: SELECT just closes the dialog, FORCE closes it
        // and exits the app. Any other value, including DATA, leaves the button with its layout
        // text and no listener. In that case the update button is the only way out of the
        // non-cancelable dialog.
        if (UPGRADE_TYPE_SELECT == versionResponse.getUpgradeType()) {
            btnCancel.setText("以后更新");
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (UPGRADE_TYPE_FORCE == versionResponse.getUpgradeType()) {
            btnCancel.setText("退出应用");
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AppUtils.exitApp();
                }
            });
        } else if (UPGRADE_TYPE_DATA == versionResponse.getUpgradeType()) {
        }


        dialog = new Dialog(mContext, R.style.CustomProgressDialog);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        // Back press cannot dismiss the prompt, so the user has to pick one of its buttons.
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * 当前网络为移动网络弹窗警告
     */
    private void show4GWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示")
                .setMessage("当前网络为移动网络，是否确认下载？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming starts the download. Declining only closes this warning, and
                        // the update dialog has already been dismissed by the permission callback.
                        startDownload();
                    }
                }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog noticeDialog = builder.create();
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();
    }

    /**
     * 启动下载
     */
    private void startDownload() {
        ToastUtils.showShort("正在后台下载更新...");
        Intent intent = new Intent(mContext, DownLoadService.class);
        // The extra keys must match the ones DownLoadService reads: "upgradeType" and
        // "downloadUrl".
        intent.putExtra("upgradeType", versionResponse.getUpgradeType());
        intent.putExtra("downloadUrl", versionResponse.getDownloadUrl());
        mContext.startService(intent);
    }

    /**
     * 弹出权限请求
     *
     * @param mContext
     * @param dialog
     * @param permissions
     */
    private void requestRxPermissions(final Context mContext, final DialogInterface dialog, String... permissions) {
        // Casting the context to Activity throws if an UpdateManager was built with a non-Activity
        // context.
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        // There are three outcomes. If granted, the download proceeds. If denied
                        // but a rationale can still be shown, a toast appears and the dialog stays
                        // open for another try. If permanently denied, a dialog offers a link to
                        // the app's settings page.
                        if (permission.granted) {
                            dialog.dismiss();
                            if (NetworkUtils.isWifiConnected()) {
                                startDownload();
                            } else {
                                show4GWarning();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Toast.makeText(mContext, "下载更新需要开启内部存储读写权限.", Toast.LENGTH_LONG).show();
                        } else {
                            // The null argument is passed as-is. The second listener opens the
                            // system app-details settings page for this package, where storage
                            // permission can be enabled.
                            DialogUtils.showCommonDialog((Activity) mContext, "权限申请", "在设置-示例应用-权限中开启存储权限，以正常下载更新", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mContext.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName()));
                                }
                            });
                        }
                    }
                });
    }
}
