/*
 * Runs the bank-card step of certification: the user photographs a card, the OCR result fills in
 * the number and bank name, and a later card-bin lookup on the typed number can replace the bank
 * code and card type. The identify button validates that shared state and binds the card. On bind
 * success it uploads the photo's Base64, and on upload success it deletes the photo and opens
 * LivenessActivity. Supported bank codes load once in initView and are checked before binding.
 */
package com.sylalio.android.ui.certification.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.utils.SoftHideKeyBoardUtil;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.request.UploadAttachmentRequest;
import com.sylalio.android.bean.api.response.BankCardBinResponse;
import com.sylalio.android.bean.api.response.OcrRecognizeResponse;
import com.sylalio.android.bean.api.response.SupportBankResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.app.activity.WebActivity;
import com.sylalio.android.ui.certification.contract.BankCardContract;
import com.sylalio.android.ui.certification.model.BankCardModel;
import com.sylalio.android.ui.certification.presenter.BankCardPresenter;
import com.sylalio.android.utils.Base64Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.zhouzhuo810.cameracardcrop.CropActivity;

/**
 * @description : 银行卡认证
 */
public class BankCardActivity extends BaseActivity<BankCardPresenter, BankCardModel>
        implements BankCardContract.View {

    /**
     * Request code for the crop camera; onActivityResult matches it to send the returned photo to
     * OCR.
     */
    public static final int REQUEST_CODE_BANK = 1;

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.iv_bank_card)
    ImageView ivBankCard;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.et_bank_phone)
    EditText etBankPhone;
    @BindView(R.id.tv_bank_list)
    TextView tvBankList;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_letter)
    TextView tvLetter;
    @BindView(R.id.tv_identification)
    TextView tvIdentification;

    /**
     * Set true only by a successful OCR result and reset on each new photo; checkBankCard refuses
     * to bind while it is false.
     */
    private boolean isUpload = false;
    /**
     * Filled from the supported-bank query; a card whose bankCode is absent here fails validation,
     * so an empty list rejects every card.
     */
    private ArrayList<String> bankCodes = new ArrayList<>();
    /**
     * Written by both the OCR and the card-bin results, so whichever arrives last wins; validation
     * accepts only 1.
     */
    private int cardType;
    private String bankCode;
    /**
     * Base64 of the latest photo, sent to OCR and reused unchanged as the attachment in the upload
     * parameters.
     */
    private String bankBase64;
    private String path;
    /**
     * Filled in getBindParams, so getUploadParams must run after it, which the bind-then-upload
     * order ensures.
     */
    private String creditAwardNo;
    private String accountName;
    private String accountCardNo;

    /**
     * Routes clicks from the five bound views; the two agreement links open WebActivity with a
     * title and a page address.
     */
    @OnClick({R.id.iv_bank_card, R.id.tv_bank_name, R.id.tv_bank_list, R.id.tv_letter, R.id.tv_identification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bank_card://拍摄银行卡
                takePhoto(REQUEST_CODE_BANK);
                break;
            case R.id.tv_bank_list://支持银行列表
                WebActivity.launcher(this, "支持银行列表", " http://static.lender.example/cashloan/web/app/view/mine/bankList.html");
                break;
            case R.id.tv_bank_name:
                // Tapping the bank name reruns the card-bin lookup on the trimmed number, the same
                // as leaving the number field.
                mPresenter.getBankCardBinRequest(etCardNumber.getText().toString().trim());
                break;
            case R.id.tv_identification://认证
                identification();
                break;
            case R.id.tv_letter://委托扣款协议
                WebActivity.launcher(this, "委托扣款授权书", " http://static.lender.example/cashloan/web/app/view/protocal/consignation.html");
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        SoftHideKeyBoardUtil.assistActivity(this);
        ntb.setTitleText("银行卡认证");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Started here so that bankCodes fills before the user can submit; until the result
        // arrives, checkBankCard rejects every card as unsupported.
        mPresenter.querySupportBanksRequest();

        etCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Fires only when focus is lost, so the lookup runs once per edit rather than on
                // every keystroke.
                if (!hasFocus) {
                    mPresenter.getBankCardBinRequest(etCardNumber.getText().toString().trim());
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures leave path, isUpload and the shown fields unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_BANK:
                    path = data.getStringExtra("IMAGE_PATH");
                    // A new photo counts only once its OCR succeeds.
                    isUpload = false;
                    bankBase64 = Base64Utils.encode(path);
                    mPresenter.ocrBankRequest(bankBase64);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showOcrBankResult(OcrRecognizeResponse ocrRecognizeResponse) {
        // isUpload becomes true only here, so a photo whose OCR fails cannot pass validation.
        OcrRecognizeResponse.BankCardInfoDto bankCardInfoDto = ocrRecognizeResponse.getBankInfoDto();

        isUpload = true;
        cardType = bankCardInfoDto.getCardType();
        bankCode = bankCardInfoDto.getBankCode();

        etCardNumber.setText(bankCardInfoDto.getCardNo());
        tvBankName.setText(bankCardInfoDto.getBankName());
        // path is a plain file path, so the file scheme is prefixed to build a URI the ImageView
        // can load.
        ivBankCard.setImageURI(Uri.parse("file://" + path));
    }

    @Override
    public void showBankCardBinResult(BankCardBinResponse bankCardBinResponse) {
        // Overrides whatever OCR set, so a hand-corrected number decides the bank and card type
        // that are checked at bind time.
        bankCode = bankCardBinResponse.getBankCode();
        cardType = bankCardBinResponse.getCardType();
        tvBankName.setText(bankCardBinResponse.getBankName());
    }

    @Override
    public void showQuerySupportBanksResult(ArrayList<SupportBankResponse> supportBankResponses) {
        // Appends each returned code; contains() in checkBankCard is its only reader.
        for (int i = 0; i < supportBankResponses.size(); i++) {
            bankCodes.add(supportBankResponses.get(i).getBankCode());
        }
    }


    /**
     * Runs after a successful bind; the result string is not read, and the upload reuses the
     * creditAwardNo cached by getBindParams.
     */
    @Override
    public void showBindBankResult(String result) {
        //如果绑定成功，那么上传银行卡信息
        mPresenter.uploadBankRequest(getUploadParams());
    }

    /**
     * Final step: the photo is deleted and LivenessActivity starts, and finish() removes this
     * screen so back navigation skips it.
     */
    @Override
    public void showUpLoadBankResult(String result) {
        //如果上传成功，那么跳转活检
        // The photo is uploaded, so its file is not kept.
        new File(path).delete();
        startActivity(LivenessActivity.class);
        finish();
    }

    private void identification() {
        if (checkBankCard()) {
            mPresenter.bindBankRequest(getBindParams());
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. For example, with a photo
     * uploaded, number and bank filled, a valid phone, but a bankCode missing from bankCodes, the
     * user sees only the unsupported-card message, even if the agreement box is also unchecked.
     * Any cardType other than 1 is refused with the prompt to bind a debit card.
     */
    private boolean checkBankCard() {
        boolean isValid = false;
        if (!isUpload) {
            showShortToast("请上传银行卡照片");
        } else if (StringUtils.isEmpty(etCardNumber.getText().toString())) {
            showShortToast("银行卡号不能为空");
        } else if (StringUtils.isEmpty(tvBankName.getText().toString())) {
            showShortToast("银行名称不能为空");
        } else if (StringUtils.isEmpty(etBankPhone.getText().toString())) {
            showShortToast("预留手机不能为空");
        } else if (!RegexUtils.isMobileExact(etBankPhone.getText().toString())) {
            showShortToast("请输入正确的手机号码");
        } else if (!bankCodes.contains(bankCode)) {
            showShortToast("银行卡不支持");
        } else if (cardType != 1) {
            showShortToast("请绑定借记卡");
        } else if (!cbAgree.isChecked()) {
            showShortToast("请阅读并同意协议");
        } else {
            isValid = true;
        }
        return isValid;
    }

    public void takePhoto(int requestCode) {
        // Opens the crop camera with an 855:541 card-shaped frame spanning 0.8 of the width, plus
        // a hint to align the document.
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("ratio_width", 855);
        intent.putExtra("ratio_height", 541);
        intent.putExtra("percent_width", 0.8f);
        intent.putExtra("mask_color", 0x2f000000);
        intent.putExtra("rect_corner_color", 0xff00ff00);
        intent.putExtra("text_color", 0xffffffff);
        intent.putExtra("hint_text", "请将方框对准证件拍照");
        // A millisecond timestamp gives each shot its own file name in the app's private cache;
        // onActivityResult reads the saved path back from IMAGE_PATH.
        intent.putExtra("IMAGE_PATH", getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
        startActivityForResult(intent, requestCode);
    }

    //绑定银行卡参数
    public Map<String, Object> getBindParams() {
        // Reads the name and credential number from AppManager's main account and caches them with
        // creditAwardNo in fields; only creditAwardNo is read again later, by getUploadParams.
        creditAwardNo = AppManager.getInstance().getCreditAwardNo();
        accountName = AppManager.getInstance().getMainAccountResponse().getRealName();
        accountCardNo = AppManager.getInstance().getMainAccountResponse().getCredentialNo();
        String reservePhone = etBankPhone.getText().toString().trim();

        // A capacity of 8 holds these five entries without resizing, since the default 0.75 load
        // factor gives a threshold of 6.
        Map<String, Object> params = new HashMap<>(8);
        params.put("creditAwardNo", creditAwardNo);
        params.put("accountName", accountName);
        params.put("accountCardNo", accountCardNo);
        params.put("accountMobile", reservePhone);
        // The card number is sent as typed, without the trim applied to the phone.
        params.put("bankCardNo", etCardNumber.getText().toString());

        return params;
    }

    //上传银行卡照片参数
    public Map<String, Object> getUploadParams() {
        // Six entries equal, but do not exceed, the threshold of 6 for capacity 8, so no resize
        // occurs; the indexed attachmentList[0] keys describe one attachment.
        Map<String, Object> params = new HashMap<>(8);
        params.put("creditAwardNo", creditAwardNo);
        params.put("attachmentList[0].creditAwardNo", creditAwardNo);
        params.put("attachmentList[0].attachmentType", UploadAttachmentRequest.CODE_BANK);
        params.put("attachmentList[0].attachmentName", "yyk");
        params.put("attachmentList[0].imgBase64", bankBase64);
        params.put("attachmentList[0].fileSuffix", "jpg");

        return params;
    }

}
