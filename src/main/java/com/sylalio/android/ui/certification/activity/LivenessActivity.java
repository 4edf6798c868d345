/*
 * Runs the liveness check step of a loan application: the user taps the identification image,
 * camera and storage permissions are requested, and a motion liveness screen is launched for a
 * result. When that screen returns RESULT_OK, the four captured face images are copied out of the
 * shared image holder. The blink image is sent to face recognition first, and then all four images
 * are uploaded with the credit award number taken from AppManager. The isAlive flag, set only
 * after the upload succeeds, controls both click paths, and each success path then opens the petty
 * or large loan screen that matches AppManager's loan mode.
 */
package com.sylalio.android.ui.certification.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sensetime.liveness.motion.MotionLivenessImageHolder;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sylalio.android.R;
import com.sylalio.android.app.C;
import com.sylalio.android.bean.api.request.UploadAttachmentRequest;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.certification.contract.LivenessContract;
import com.sylalio.android.ui.certification.model.LivenessModel;
import com.sylalio.android.ui.certification.presenter.LivenessPresenter;
import com.sylalio.android.ui.loan.activity.LoanLargeIntroActivity;
import com.sylalio.android.ui.loan.activity.LoanPettyDetailActivity;
import com.sylalio.android.utils.Base64Utils;
import com.sylalio.android.widget.DialogUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivenessActivity extends BaseActivity<LivenessPresenter, LivenessModel>
        implements LivenessContract.View {
    @BindView(R.id.iv_identification)
    ImageView ivIdentification;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    //识别活体
    public static final int REQUEST_CODE_ALIVE = 1;
    //检测到的人脸
    private List<byte[]> lastDetectImages;
    //眨眼
    public static final int TYPE_CODE_BLINK = 1;
    //张嘴
    public static final int TYPE_CODE_MOUTH = 2;
    //点头
    public static final int TYPE_CODE_HEADNOD = 3;
    //摇头
    public static final int TYPE_CODE_HEADYAW = 4;
    /**
     * Starts false, so tapping next shows a prompt until showUpLoadFaceResult sets it; a second
     * tap on the image is refused once it is true.
     */
    private boolean isAlive = false;
    //授信号
    private String creditAwardNo;
    //眨眼
    private String base64Blink;
    //张嘴
    private String base64Mouth;
    //点头
    private String base64HeadNod;
    //摇头
    private String base64HeadYaw;
    //摄像头
    int cameraPermission;
    //存储
    int storagePermission;

    @Override
    public int getLayoutId() {
        return R.layout.activity_liveness;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and model; presenter calls made later in this class
        // depend on this setup.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setTitleText("活体认证");
        // The title bar's back action only closes this screen, leaving isAlive and the captured
        // images behind.
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.iv_identification, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_identification:
                // Once a check has passed, a new one is refused, so the permission dialog and
                // liveness screen cannot be reopened.
                if (isAlive) {
                    showShortToast("请勿重复认证");
                } else {
                    checkPermission();
                }
                break;
            case R.id.tv_next:
                if (isAlive) {
                    // A loan mode matching neither constant opens no screen, but the activity
                    // still finishes.
                    if (getLoanMode() == C.LOAN_TYPE_PETTY){
                        startActivity(LoanPettyDetailActivity.class);
                    }else if (getLoanMode() == C.LOAN_TYPE_LARGE){
                        startActivity(LoanLargeIntroActivity.class);
                    }
                    finish();
                }else {
                    showShortToast("请进行活体认证");
                }
                break;
            default:
                break;
        }
    }

    private void startLivenessActivity() {
        // 眨眼、张嘴、点头、摇头
        int[] sequences = new int[]{0, 1, 2, 3};

        // faceRecognize treats only exactly four returned images as success and indexes them by
        // the TYPE_CODE constants minus one, so the four sequence entries and those constants must
        // stay in the same order.
        Intent intent = new Intent(this, MotionLivenessActivity.class);
        //活体分难度
        intent.putExtra("extra_difficulty", 2);
        //是否播放语音
        intent.putExtra("extra_voice", true);
        //传递活体检测顺序
        intent.putExtra("extra_sequences", sequences);

        // The result returns through onActivityResult with this request code.
        startActivityForResult(intent, REQUEST_CODE_ALIVE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result is passed to showErrorMessage whatever its request code, while an OK
        // result with any other request code is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ALIVE) {
                faceRecognize();
            }
        } else {
            showErrorMessage(resultCode);
        }
    }

    /**
     * 人脸识别
     */
    private void faceRecognize() {
        // The list is copied before releaseImageData empties the holder; if the holder has no
        // data, lastDetectImages keeps its previous value.
        if (MotionLivenessImageHolder.getImageData() != null) {
            lastDetectImages = new ArrayList<>(MotionLivenessImageHolder.getImageData());
        }
        MotionLivenessImageHolder.releaseImageData();
        // An empty or null list shows nothing. A list of one to three images, or of five or more,
        // shows the failure toast, and only a list of exactly four continues.
        if (lastDetectImages != null && lastDetectImages.size() >= 1) {
            if (lastDetectImages.size() == 4) {
                // Without a credit award number no request is sent, and the blink image is not
                // encoded.
                if (AppManager.getInstance().getCreditAwardNo() != null) {
                    creditAwardNo = AppManager.getInstance().getCreditAwardNo();
                    // TYPE_CODE_BLINK is 1, so this encodes the image at index 0. Only the blink
                    // image is sent at this step; the other three wait for the recognition
                    // callback.
                    base64Blink = Base64Utils.encode(lastDetectImages.get(TYPE_CODE_BLINK - 1));
                    mPresenter.faceRecognizeRequest(this.creditAwardNo, this.base64Blink, 1);
                } else {
                    showShortToast("授信号为空");
                }
            } else {
                showLongToast("活体认证失败。");
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showFaceRecognizeResult(String result) {
        // Relies on the lastDetectImages list that faceRecognize filled with four images, reading
        // indices 1, 2 and 3 for mouth, head nod and head yaw. Together with base64Blink and
        // creditAwardNo, this completes every field that getUploadParams reads.
        base64Mouth = Base64Utils.encode(lastDetectImages.get(TYPE_CODE_MOUTH - 1));
        base64HeadNod = Base64Utils.encode(lastDetectImages.get(TYPE_CODE_HEADNOD - 1));
        base64HeadYaw = Base64Utils.encode(lastDetectImages.get(TYPE_CODE_HEADYAW - 1));
        mPresenter.uploadFaceRequest(getUploadParams());
    }

    @Override
    public void showUpLoadFaceResult(String result) {
        // Set before navigating, although the activity finishes right after this.
        isAlive = true;
        showLongToast("活体认证成功。");
        // Same mode routing as the next button, so a successful upload moves on with no extra tap.
        if (getLoanMode() == C.LOAN_TYPE_PETTY){
            startActivity(LoanPettyDetailActivity.class);
        }else if (getLoanMode() == C.LOAN_TYPE_LARGE){
            startActivity(LoanLargeIntroActivity.class);
        }
        finish();
    }

    /**
     * 获取借款模式
     */
    public int getLoanMode(){
        // Read from AppManager on each call instead of being cached, so both navigation sites see
        // the current mode.
        return AppManager.getInstance().getLoanMode();
    }

    /**
     * 错误消息
     */
    private void showErrorMessage(int resultCode) {
        // -1 means no match. Codes not listed below, such as 1 or 13, leave it at -1, and no toast
        // appears.
        int messageCode = -1;
        switch (resultCode) {
            case 3:
                messageCode = R.string.txt_error_camera;
                break;
            case 14:
                messageCode = R.string.error_server;
                break;
            case 5:
                messageCode = R.string.txt_error_state;
                break;
            case 9:
                messageCode = R.string.txt_error_timeout;
                break;
            case 2:
                messageCode = R.string.txt_error_permission;
                break;
            case 11:
                messageCode = R.string.txt_error_model_not_found;
                break;
            case 10:
                messageCode = R.string.txt_error_model;
                break;
            case 8:
            // Three codes share a single license message.
            case 17:
            case 18:
                messageCode = R.string.txt_error_license;
                break;
            case 4:
                messageCode = R.string.txt_error_license_not_found;
                break;
            case 6:
                messageCode = R.string.txt_error_license_expire;
                break;
            case 7:
                messageCode = R.string.txt_error_license_package_name;
                break;
            case 12:
                messageCode = R.string.error_api_key_secret;
                break;
            case 15:
                messageCode = R.string.txt_error_action_fail;
                break;
            case 16:
                messageCode = R.string.txt_error_action_over;
                break;
            // A result code of 0 also ends up here and maps to the canceled message resource.
            case 0:
                messageCode = R.string.txt_error_canceled;
                break;
            case 20:
                messageCode = R.string.txt_error_server_timeout;
                break;
            case 19:
                messageCode = R.string.txt_error_face_cover_detecting;
                break;
            default:
                break;
        }

        // Only known codes produce a toast; getString resolves the chosen resource id.
        if (messageCode != -1) {
            showLongToast(getString(messageCode));
        }
    }

    /**
     * 上传活体图片的参数
     */
    public Map<String, Object> getUploadParams() {
        // The map starts with capacity 8 and grows to hold all 21 entries: one top-level credit
        // award number plus five keys for each of four attachments.
        Map<String, Object> map = new HashMap<>(8);

        // The credit award number is sent at top level and again inside each attachment. Keys use
        // an indexed bracket form, attachmentList[i].field, flattened into a single map.
        map.put("creditAwardNo", creditAwardNo);

        map.put("attachmentList[0].creditAwardNo", creditAwardNo);
        map.put("attachmentList[0].attachmentType", UploadAttachmentRequest.CODE_FACE_BLINK);
        map.put("attachmentList[0].attachmentName", "blink");
        map.put("attachmentList[0].imgBase64", base64Blink);
        map.put("attachmentList[0].fileSuffix", "jpg");

        map.put("attachmentList[1].creditAwardNo", creditAwardNo);
        map.put("attachmentList[1].attachmentType", UploadAttachmentRequest.CODE_FACE_MOUTH);
        map.put("attachmentList[1].attachmentName", "mouth");
        map.put("attachmentList[1].imgBase64", base64Mouth);
        map.put("attachmentList[1].fileSuffix", "jpg");

        map.put("attachmentList[2].creditAwardNo", creditAwardNo);
        // Upload order places head yaw at index 2 and head nod at index 3, which is the reverse of
        // their image indices. Each entry carries its own type code and name.
        map.put("attachmentList[2].attachmentType", UploadAttachmentRequest.CODE_FACE_HEADYAW);
        map.put("attachmentList[2].attachmentName", "headYaw");
        map.put("attachmentList[2].imgBase64", base64HeadYaw);
        map.put("attachmentList[2].fileSuffix", "jpg");

        map.put("attachmentList[3].creditAwardNo", creditAwardNo);
        map.put("attachmentList[3].attachmentType", UploadAttachmentRequest.CODE_FACE_HEADNOD);
        map.put("attachmentList[3].attachmentName", "headNod");
        map.put("attachmentList[3].imgBase64", base64HeadNod);
        map.put("attachmentList[3].fileSuffix", "jpg");

        return map;
    }

    /**
     * 动态申请相机和存储权限
     */
    public void checkPermission() {
        // Both states are reset on each request, so results from an earlier tap cannot combine
        // with the new ones. A value of 0 matches none of the branches below.
        cameraPermission = 0;
        storagePermission = 0;
        //申请权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits a separate Permission for each name, so accept runs once per
        // permission and the decision below is checked after each emission.
        rxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // 1 已授权，2 拒绝但可再次提示，3 拒绝且不再提示
                        if (permission.name.equals(Manifest.permission.CAMERA)) {
                            // Each permission ends up in one of three states: granted, denied with
                            // a rationale allowed (DECLINE), or denied with no more prompts
                            // (NOASK).
                            if (permission.granted) {
                                cameraPermission = C.PERMISSION_GRANTED;
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                cameraPermission = C.PERMISSION_DECLINE;
                            } else {
                                cameraPermission = C.PERMISSION_NOASK;
                            }
                        }
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (permission.granted) {
                                storagePermission = C.PERMISSION_GRANTED;
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                storagePermission = C.PERMISSION_DECLINE;
                            } else {
                                storagePermission = C.PERMISSION_NOASK;
                            }
                        }

                        // Example: the first emission, for CAMERA, is granted while storage is
                        // still 0, so no branch matches. The second emission grants storage, and
                        // the liveness screen starts only then.
                        if (cameraPermission == C.PERMISSION_GRANTED && storagePermission == C.PERMISSION_GRANTED) {
                            startLivenessActivity();
                        } else if (cameraPermission == C.PERMISSION_GRANTED && storagePermission == C.PERMISSION_DECLINE) {
                            showShortToast("人脸识别需要开启存储权限");
                        } else if (cameraPermission == C.PERMISSION_GRANTED && storagePermission == C.PERMISSION_NOASK) {
                            // For a NOASK state the only way forward is the app's system settings
                            // page, which this dialog opens from its button callback.
                            DialogUtils.showCommonDialog(LivenessActivity.this, "权限申请", "在设置-喜花花-权限中开启存储权限，以正常使用人脸识别功能", null, (View v) -> AppUtils.launchAppDetailsSettings());
                        } else if (cameraPermission == C.PERMISSION_DECLINE && storagePermission == C.PERMISSION_GRANTED) {
                            showShortToast("人脸识别需要开启相机权限");
                        } else if (cameraPermission == C.PERMISSION_DECLINE && storagePermission == C.PERMISSION_DECLINE) {
                            showShortToast("人脸识别需要开启相机和内存权限");
                        } else if (cameraPermission == C.PERMISSION_DECLINE && storagePermission == C.PERMISSION_NOASK) {
                            // With camera declined and storage blocked, the dialog names only the
                            // storage permission, because the blocked permission needs settings.
                            DialogUtils.showCommonDialog(LivenessActivity.this, "权限申请", "在设置-喜花花-权限中开启存储权限，以正常使用人脸识别功能", null, (View v) -> AppUtils.launchAppDetailsSettings());
                        } else if (cameraPermission == C.PERMISSION_NOASK && storagePermission == C.PERMISSION_GRANTED) {
                            DialogUtils.showCommonDialog(LivenessActivity.this, "权限申请", "在设置-喜花花-权限中开启相机权限，以正常使用人脸识别功能", null, (View v) -> AppUtils.launchAppDetailsSettings());
                        } else if (cameraPermission == C.PERMISSION_NOASK && storagePermission == C.PERMISSION_DECLINE) {
                            DialogUtils.showCommonDialog(LivenessActivity.this, "权限申请", "在设置-喜花花-权限中开启相机权限，以正常使用人脸识别功能", null, (View v) -> AppUtils.launchAppDetailsSettings());
                        } else if (cameraPermission == C.PERMISSION_NOASK && storagePermission == C.PERMISSION_NOASK) {
                            // Covers the last of the nine combinations of the three states once
                            // both permissions have reported.
                            DialogUtils.showCommonDialog(LivenessActivity.this, "权限申请", "在设置-喜花花-权限中开启相机和存储权限，以正常使用人脸识别功能", null, (View v) -> AppUtils.launchAppDetailsSettings());
                        }
                    }
                });
    }
}
