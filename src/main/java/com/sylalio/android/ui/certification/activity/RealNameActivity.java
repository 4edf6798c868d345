/*
 * Drives a real-name identity step in which the user photographs both sides of an ID card; each
 * photo is Base64-encoded and sent to the presenter for OCR. The recognised values fill editable
 * fields, which are later submitted. Tapping either card image first requests camera and storage
 * permissions; once both are granted, a cropping camera screen opens, and its saved image path
 * comes back in onActivityResult. The card side travels as the request code, and the latest image
 * path is kept in a field so the OCR callbacks can show that photo. Presenter results arrive
 * through the RealNameContract.View callbacks.
 */
package com.sylalio.android.ui.certification.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.utils.SoftHideKeyBoardUtil;
import com.zentalia.common.widget.NormalTitleBar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sylalio.android.R;
import com.sylalio.android.app.C;
import com.sylalio.android.ui.certification.contract.RealNameContract;
import com.sylalio.android.ui.certification.model.RealNameModel;
import com.sylalio.android.ui.certification.presenter.RealNamePresenter;
import com.sylalio.android.utils.Base64Utils;
import com.sylalio.android.widget.DialogUtils;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.zhouzhuo810.cameracardcrop.CropActivity;

public class RealNameActivity extends BaseActivity<RealNamePresenter, RealNameModel> implements RealNameContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_Issued)
    EditText etIssued;
    @BindView(R.id.et_useful_life)
    EditText etUsefulLife;
    @BindView(R.id.tv_identification)
    TextView tvIdentification;
    @BindView(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    @BindView(R.id.iv_id_card_back)
    ImageView ivIdCardBack;
    /**
     * Path of the latest cropped photo. It is written in onActivityResult and read by both OCR
     * callbacks, so each callback shows whichever photo was captured last, whatever side that was.
     */
    private String path;
    /**
     * The request codes double as the card side, 1 for front and 2 for back, and the same value is
     * passed on to ocrRequest.
     */
    public static final int REQUEST_CODE_FACE = 1;
    public static final int REQUEST_CODE_BACK = 2;
    /**
     * Per-request permission states: both are reset to 0 at the start of checkPermission and
     * updated as each permission result arrives.
     */
    int storagePermission;
    int cameraPermission;

    /**
     * Both image taps go through the permission check with their side's request code; the
     * identification button submits the form.
     */
    @OnClick({R.id.iv_id_card_back, R.id.iv_id_card_front, R.id.tv_identification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_id_card_back:
                checkPermission(REQUEST_CODE_BACK);
                break;
            case R.id.iv_id_card_front:
                checkPermission(REQUEST_CODE_FACE);
                break;
            case R.id.tv_identification:
                identification();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        SoftHideKeyBoardUtil.assistActivity(this);
        ntb.setTitleText("实名认证");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only successful results are handled. For either known request code, the crop screen's
     * IMAGE_PATH extra is stored in path and passed to Base64Utils.encode. For any other request
     * code, imgbase64 stays null and is still passed to ocrRequest along with that code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String imgbase64 = null;
            if (requestCode == REQUEST_CODE_FACE) {
                // Face
                path = data.getStringExtra("IMAGE_PATH");
                imgbase64 = Base64Utils.encode(path);
            } else if (requestCode == REQUEST_CODE_BACK) {
                //BACK
                path = data.getStringExtra("IMAGE_PATH");
                imgbase64 = Base64Utils.encode(path);
            }
            mPresenter.ocrRequest(requestCode, imgbase64);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    /**
     * Front-side OCR result: fills in the name and ID number, then shows the photo stored in path
     * as a file URI.
     */
    @Override
    public void showOcrFaceResult(String name, String idCardNo) {
        etName.setText(name);
        etIdNumber.setText(idCardNo);
        ivIdCardFront.setImageURI(Uri.parse("file://" + path));
    }

    /**
     * The dates arrive as yyyyMMdd and are rewritten as yyyy.MM.dd; for example, 20200315 and
     * 20300315 become 2020.03.15 and 2030.03.15.
     */
    @Override
    public void showOcrBackResult(String issued, String timeLimitStart, String timeLimitEnd) {
        Logger.d("OCR返回的有效期：" + timeLimitStart + "-" + timeLimitEnd);
        SimpleDateFormat sdfBefore = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdfAfter = new SimpleDateFormat("yyyy.MM.dd");
        try {
            // Both dates are parsed before either variable is reassigned. If either parse throws,
            // start and end are both kept exactly as received, so the two formats are never mixed.
            Date start = sdfBefore.parse(timeLimitStart);
            Date end = sdfBefore.parse(timeLimitEnd);
            timeLimitStart = sdfAfter.format(start);
            timeLimitEnd = sdfAfter.format(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        etIssued.setText(issued);
        // The two dates are joined with '-', as in 2020.03.15-2030.03.15, which is the form
        // identification later splits on '-'. Reformatted dates contain no '-', so that split
        // gives exactly the two dates.
        String timeLimit = timeLimitStart + "-" + timeLimitEnd;
        etUsefulLife.setText(timeLimit);
        ivIdCardBack.setImageURI(Uri.parse("file://" + path));
    }

    /**
     * Once the card is accepted, the flow moves on to BankCardActivity; finish takes this screen
     * off the back stack.
     */
    @Override
    public void showUpLoadIdCardResult() {
        startActivity(BankCardActivity.class);
        finish();
    }

    @Override
    public void showCheckHint(String s) {
        showShortToast(s);
    }

    /**
     * This outcome also closes the screen, after a toast saying the card is already certified.
     */
    @Override
    public void showTowOpenAccountResult() {
        showShortToast("当前身份证已通过认证,请直接借款");
        finish();
    }

    /**
     * Collects the form values; only the validity text is trimmed. date starts as two nulls, so
     * both dates reach the presenter as null when the field is empty or holds no '-'. The same
     * happens for "2020.03.15-", because split drops the trailing empty piece and leaves one part.
     * Given "2020.03.15-2030.03.15", the dates sent are "2020.03.15" and "2030.03.15". When there
     * is more than one '-', only the first two pieces are used.
     */
    private void identification() {
        String[] date = new String[2];
        String name = etName.getText().toString();
        String idCardNo = etIdNumber.getText().toString();
        String issued = etIssued.getText().toString();
        String usefulLife = etUsefulLife.getText().toString().trim();
        if (!StringUtils.isEmpty(usefulLife)) {
            String[] parts = usefulLife.split("-");
            // only take start and end when both are present
            if (parts.length >= 2) {
                date = parts;
                Logger.d("开户获取的有效期：" + date[0] + "-" + date[1]);
            }
        }
        mPresenter.identification(name, idCardNo, issued, date[0], date[1]);
    }

    /**
     * Opens the cropping camera with an 855:541 width-to-height frame at 80% of screen width. The
     * output file is named by the current time in milliseconds under a CameraCardCrop folder on
     * external storage, so each capture writes a new file.
     */
    public void takePhoto(int requestCode) {
        Intent intent = new Intent(this, CropActivity.class);
        // 裁剪框宽高比
        intent.putExtra("ratio_width", 855);
        intent.putExtra("ratio_height", 541);
        // 裁剪框占屏幕大小的宽度百分比
        intent.putExtra("percent_width", 0.8f);
        // 裁剪框外围遮罩颜色
        intent.putExtra("mask_color", 0x2F000000);
        // 裁剪框四个角颜色
        intent.putExtra("rect_corner_color", 0xFF00FF00);
        // 文本提示颜色
        intent.putExtra("text_color", 0xFFFFFFFF);
        // 提示文本内容
        intent.putExtra("hint_text", "请将方框对准证件拍照");
        // 指定拍照图片的保存位置
        intent.putExtra("IMAGE_PATH", Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/CameraCardCrop/" + System.currentTimeMillis() + ".jpg");

        // Android hands this request code back to onActivityResult, which reads the same
        // IMAGE_PATH key from the result to find the saved photo.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Requests the camera and external-storage write permissions; the camera opens only when both
     * are granted. Each permission is classed as granted, declined (rationale still allowed) or
     * never-ask (denied without rationale), and each of the nine combinations has its own branch
     * below.
     */
    public void checkPermission(int requestCode) {
        cameraPermission = 0;
        storagePermission = 0;
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per requested name, so accept runs once per permission.
        // The decision chain is therefore evaluated after every emission, while a permission not
        // yet reported still holds its reset value.
        rxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.name.equals(Manifest.permission.CAMERA)) {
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
                        // A branch fires only when both states match it; with both granted,
                        // takePhoto runs with the side's request code.
                        if (cameraPermission == C.PERMISSION_GRANTED && storagePermission == C.PERMISSION_GRANTED) {
                            //允许操作
                            takePhoto(requestCode);
                        } else if (cameraPermission == C.PERMISSION_GRANTED && storagePermission == C.PERMISSION_DECLINE) {
                            //禁止，但没有选择"不再提醒"
                            showShortToast("实名认证需要开启存储权限");
                        } else if (cameraPermission == C.PERMISSION_GRANTED && storagePermission == C.PERMISSION_NOASK) {
                            //禁止，并且选了"不再询问"
                            DialogUtils.showCommonDialog(RealNameActivity.this, "权限申请",
                                    "在设置-喜花花-权限中开启存储权限，以正常进行实名认证", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the system app-details settings for this
                                            // package, where the user can grant the permission by
                                            // hand.
                                            startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName()));
                                        }
                                    });
                        } else if (cameraPermission == C.PERMISSION_DECLINE && storagePermission == C.PERMISSION_GRANTED) {
                            // While the system can still ask again, a toast is enough. Every
                            // never-ask case instead shows a dialog whose button leads to the
                            // app's settings page.
                            showShortToast("实名认证需要开启相机权限");
                        } else if (cameraPermission == C.PERMISSION_DECLINE && storagePermission == C.PERMISSION_DECLINE) {
                            showShortToast("实名认证需要开启相机和内存权限");
                        } else if (cameraPermission == C.PERMISSION_DECLINE && storagePermission == C.PERMISSION_NOASK) {
                            // Camera declined with storage never-ask: the dialog names only
                            // storage, the one that can no longer be requested from the app.
                            DialogUtils.showCommonDialog(RealNameActivity.this, "权限申请",
                                    "在设置-喜花花-权限中开启存储权限，以正常进行实名认证", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName()));
                                        }
                                    });
                        } else if (cameraPermission == C.PERMISSION_NOASK && storagePermission == C.PERMISSION_GRANTED) {
                            DialogUtils.showCommonDialog(RealNameActivity.this, "权限申请",
                                    "在设置-喜花花-权限中开启相机权限，以正常进行实名认证", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName()));
                                        }
                                    });
                        } else if (cameraPermission == C.PERMISSION_NOASK && storagePermission == C.PERMISSION_DECLINE) {
                            // Camera never-ask with storage declined: the dialog names only the
                            // camera.
                            DialogUtils.showCommonDialog(RealNameActivity.this, "权限申请",
                                    "在设置-喜花花-权限中开启相机权限，以正常进行实名认证", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName()));
                                        }
                                    });
                        } else if (cameraPermission == C.PERMISSION_NOASK && storagePermission == C.PERMISSION_NOASK) {
                            // Both never-ask: the dialog names the camera and storage together.
                            DialogUtils.showCommonDialog(RealNameActivity.this, "权限申请",
                                    "在设置-喜花花-权限中开启相机和存储权限，以正常进行实名认证", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName()));
                                        }
                                    });
                        }
                    }
                });
    }
}
