/*
 * Runs a real-name ID-card check. Each card side is sent for OCR, and the recognized fields are
 * kept in this presenter's fields. On submit, if AppManager holds no main account, an account is
 * opened; otherwise the entered name and number must match the cached account. After that, a
 * credit award number is reused or requested, both card images are uploaded as attachments, and
 * the latest credit award is fetched and cached before the view is told. Every request is added to
 * rxManager, runs on an io thread and delivers its result on the main thread. onStart must run
 * before openAccountRequest or creditAwardApplyRequest, because both send the reqId it builds.
 */
package com.sylalio.android.ui.certification.presenter;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.request.UploadAttachmentRequest;
import com.sylalio.android.bean.api.response.CreditAwardApplyResponse;
import com.sylalio.android.bean.api.response.LatestCreditAwardResponse;
import com.sylalio.android.bean.api.response.MainAccountResponse;
import com.sylalio.android.bean.api.response.OcrRecognizeResponse;
import com.sylalio.android.bean.api.response.OpenAccountResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.certification.contract.RealNameContract;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RealNamePresenter extends RealNameContract.Presenter {
    /**
     * Set in ocrRequest before the OCR result arrives, so each holds the last image sent for its
     * side; getParams later uploads these two strings.
     */
    private String faceBase64;
    private String backBase64;
    /**
     * Index 0 is the front and index 1 is the back. A flag is set only when OCR returns that
     * side's required fields, and a new photo of that side clears it until its OCR succeeds.
     */
    private boolean[] towPic = {false, false};
    /**
     * Built once per onStart and sent with both openAccount and creditAwardApply, so those two
     * calls carry the same request id.
     */
    private String reqId;
    private int rannum;
    /**
     * Filled from a successful front OCR. identification sends birth, sex and address from these
     * fields but takes name, number, issuer and expiry from its arguments.
     */
    private String name;      //姓名
    private String idCardNo;  //身份证号
    private String address;   //住址
    private String birth;     //出生日期
    private String nationality;  //民族
    private String sex;
    private String issue;   //签发机关
    private String startDate; //有效开始日期
    private String endDate;   //有效结束日期

    /**
     * Gender codes sent when opening an account, chosen from the OCR sex text; any other sex value
     * leaves the gender key out.
     */
    private static final int SEX_CODE_MAN = 1;
    private static final int SEX_CODE_WOMEN = 2;
    /**
     * Set by creditAwardApplyRequest before getParams reads it; both attachments and the top-level
     * key carry this value.
     */
    private String creditAwardNo;

    @Override
    public void onStart() {
        super.onStart();
        Random random = new Random();
        // nextDouble is in [0,1), so times 90000 gives [0,90000); the int cast plus 10000 gives
        // 10000..99999. For example, 0.5 gives 45000 + 10000 = 55000.
        rannum = (int) (random.nextDouble()
                * (99999 - 10000 + 1)) + 10000;// 获取5位随机数
        // Concatenation rather than addition: the millisecond digits are followed by the five
        // random digits, e.g. the millis then "55000".
        reqId = "" + System.currentTimeMillis() + rannum;

        Logger.d("当前生成reqId:" + reqId);
    }

    @Override
    public void identification(String name, String idNumber, String issued, String startDate, String endDate) {
        // Validation runs first; a failed check has already shown its hint, so nothing is sent.
        if (!checkIdCard(name, idNumber, issued, startDate, endDate)) {
            return;
        }

        // No cached main account means first-time verification, so an account is opened. With a
        // cached account, the submitted identity must match it before applying for credit.
        if (AppManager.getInstance().getMainAccountResponse() == null) {
            Map<String, Object> data = new HashMap(8);
            data.put("credentialNo", idNumber);
            data.put("realName", name);
            // The OCR-style dotted date becomes dashed for the server, e.g. "YYYY.MM.DD" becomes
            // "YYYY-MM-DD". The replaceAll pattern escapes the dot because an unescaped dot
            // matches any character.
            String expireDate = endDate.replaceAll("\\.", "-");
            data.put("credentialExpireDate", expireDate);
            data.put("credentialDepartment", issued);
            if ("男".equals(sex)) {
                data.put("gender", SEX_CODE_MAN);
            } else if ("女".equals(sex)) {
                data.put("gender", SEX_CODE_WOMEN);
            }
            data.put("birthday", birth);
            // Always sent as empty; the household place comes from the front-side OCR address.
            data.put("birthPlace", "");
            data.put("householdPlace", address);
            openAccountRequest(data);
        } else {
            // matchIdCard shows its own hint on a mismatch, so a false result just stops here.
            if (matchIdCard(name, idNumber)) {
                creditAwardApplyRequest();
            }
        }
    }

    @Override
    public void ocrRequest(final int code, String imgBase64) {
        // type stays null for codes other than 1 or 2. Clearing a side's flag before the request
        // means a new photo must pass OCR again before submit is allowed.
        String type = null;
        if (code == 1) {
            type = "face";
            faceBase64 = imgBase64;
            towPic[0] = false;
        } else if (code == 2) {
            type = "back";
            backBase64 = imgBase64;
            towPic[1] = false;
        }
        rxManager.addSubscribe(mModel.ocrRecognize(type, imgBase64)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<OcrRecognizeResponse>(mContext, true) {
                    @Override
                    protected void _onNext(OcrRecognizeResponse ocrRecognizeResponse) {
                        if (ocrRecognizeResponse != null) {
                            OcrRecognizeResponse.IdCardInfoDto idCardInfoDto = ocrRecognizeResponse.getIdCardInfoDto();

                            // Front OCR counts only when both name and id number came back.
                            // Otherwise it returns silently with the flag still false, so
                            // checkIdCard keeps asking for the front photo.
                            if (code == 1) {
                                if (StringUtils.isEmpty(idCardInfoDto.getName())
                                        || StringUtils.isEmpty(idCardInfoDto.getIdCardNo())) {
                                    return;
                                }

                                towPic[0] = true;
                                address = idCardInfoDto.getAddress();
                                birth = idCardInfoDto.getBirth();
                                idCardNo = idCardInfoDto.getIdCardNo();
                                name = idCardInfoDto.getName();
                                nationality = idCardInfoDto.getNationality();
                                sex = idCardInfoDto.getSex();

                                mView.showOcrFaceResult(name, idCardNo);
                            } else if (code == 2) {
                                // Back OCR needs issuer, start and end date; if any is missing,
                                // the back flag stays false.
                                if (StringUtils.isEmpty(idCardInfoDto.getIssue())
                                        || StringUtils.isEmpty(idCardInfoDto.getStartDate())
                                        || StringUtils.isEmpty(idCardInfoDto.getEndDate())) {
                                    return;
                                }

                                towPic[1] = true;
                                issue = idCardInfoDto.getIssue();
                                startDate = idCardInfoDto.getStartDate();
                                endDate = idCardInfoDto.getEndDate();
                                mView.showOcrBackResult(issue, startDate, endDate);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The server message is replaced with a side-specific failure text for
                        // codes 1 and 2; other codes show the original message.
                        if (code == 1) {
                            message = "身份证正面识别失败";
                        } else if (code == 2) {
                            message = "身份证反面识别失败";
                        }
                        mView.showErrorMsg(message);
                    }
                }));
    }

    @Override
    public void openAccountRequest(Map<String, Object> map) {
        rxManager.addSubscribe(mModel.openAccount(reqId, map)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<OpenAccountResponse>(mContext, false) {
                    @Override
                    protected void _onNext(OpenAccountResponse openAccountResponse) {
                        if (openAccountResponse != null) {
                            // Type 2 means a second account opening is needed and only the view is
                            // told. Otherwise the credit application and the main-account refresh
                            // start together, with no order between their results.
                            if (openAccountResponse.getType() == 2) {
                                //需要二次开户
                                mView.showTowOpenAccountResult();
                            } else {
                                creditAwardApplyRequest();
                                getMainAccountRequest();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    @Override
    public void getMainAccountRequest() {
        rxManager.addSubscribe(mModel.getMainAccount()
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<MainAccountResponse>(mContext, false) {
                    @Override
                    protected void _onNext(MainAccountResponse mainAccountResponse) {
                        if (mainAccountResponse != null) {
                            // Caching the account makes the next identification call take the
                            // matching branch instead of opening an account again.
                            AppManager.getInstance().setMainAccountResponse(mainAccountResponse);
                        } else {
                            Logger.d("主账户获取失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    @Override
    public void creditAwardApplyRequest() {
        // A credit award number already cached in AppManager skips the apply request and goes
        // straight to the upload.
        if (AppManager.getInstance().getCreditAwardNo() != null) {
            creditAwardNo = AppManager.getInstance().getCreditAwardNo();
            uploadIdCardRequest(getParams());
            return;
        }

        rxManager.addSubscribe(mModel.creditAwardApply(reqId)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<CreditAwardApplyResponse>(mContext, false) {
                    @Override
                    protected void _onNext(CreditAwardApplyResponse creditAwardApplyResponse) {
                        if (creditAwardApplyResponse != null) {
                            // Cached so a later submit reuses this number instead of applying
                            // again.
                            creditAwardNo = creditAwardApplyResponse.getCreditAwardNo();
                            AppManager.getInstance().setCreditAwardNo(creditAwardNo);
                            uploadIdCardRequest(getParams());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));

    }

    @Override
    public void getLatestCreditAwardRequest() {
        rxManager.addSubscribe(mModel.getLatestCreditAward()
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<LatestCreditAwardResponse>(mContext, false) {
                    @Override
                    protected void _onNext(LatestCreditAwardResponse latestCreditAwardResponse) {
                        if (latestCreditAwardResponse != null) {
                            // Stores the latest award and overwrites the cached award number with
                            // its value. The view learns that the upload finished only after this
                            // fetch succeeds.
                            AppManager.getInstance().setLatestCreditAwardResponse(latestCreditAwardResponse);
                            Logger.d("保存授信号：" + latestCreditAwardResponse.getCreditAwardNo());
                            AppManager.getInstance().setCreditAwardNo(latestCreditAwardResponse.getCreditAwardNo());
                            mView.showUpLoadIdCardResult();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    @Override
    public void uploadIdCardRequest(Map<String, Object> map) {
        rxManager.addSubscribe(mModel.uploadAttachment(map)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext, true) {
                    @Override
                    protected void _onNext(String uploadIdCard) {
                        // The upload's returned string is not used; success alone triggers
                        // fetching the latest credit award.
                        getLatestCreditAwardRequest();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Checks run in a fixed order: front OCR, back OCR, name present, name all Chinese, id
     * present, 18-digit id, issuer, then both dates. Only the first failure is shown as a hint.
     */
    private boolean checkIdCard(String name, String idNumber, String issued, String startDate, String endDate){  //身份证输入格式判断

        if (!towPic[0]) {
            mView.showCheckHint("请上传身份证正面照");
            return false;
        } else if (!towPic[1]) {
            mView.showCheckHint("请上传身份证反面照");
            return false;
        } else if (StringUtils.isEmpty(name)) {
            mView.showCheckHint("姓名不能为空");
            return false;
        } else if (!RegexUtils.isZh(name)) {
            mView.showCheckHint("请输入真实姓名");
            return false;
        } else if (StringUtils.isEmpty(idNumber)) {
            mView.showCheckHint("身份证号不能为空");
            return false;
        } else if (!RegexUtils.isIDCard18(idNumber)) {
            mView.showCheckHint("请输入正确的身份证号码");
            return false;
        } else if (StringUtils.isEmpty(issued)) {
            mView.showCheckHint("签发机关不能为空");
            return false;
        } else if (StringUtils.isEmpty(startDate) || StringUtils.isEmpty(endDate)) {
            mView.showCheckHint("有效期不能为空");
            return false;
        }

        return true;
    }

    /**
     * Compares the submitted identity with the cached main account, so the caller must only use it
     * when getMainAccountResponse is non-null. Name is checked before number, and only one hint is
     * shown.
     */
    public boolean matchIdCard(String name, String idNumber) {
        boolean isMatch = true;
        String realName = AppManager.getInstance().getMainAccountResponse().getRealName();
        String credentialNo = AppManager.getInstance().getMainAccountResponse().getCredentialNo();
        if (!realName.equals(name)) {
            isMatch = false;
            mView.showCheckHint("名字与第一次认证时不匹配");
        } else if (!credentialNo.equals(idNumber)) {
            isMatch = false;
            mView.showCheckHint("身份证与第一次认证时不匹配");
        }

        return isMatch;
    }

    /**
     * Builds form-style keys for an indexed attachment list: index 0 is the front image and index
     * 1 is the back, both tagged with the current creditAwardNo and a jpg suffix.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap(8);
        map.put("creditAwardNo", creditAwardNo);
        map.put("attachmentList[0].creditAwardNo", creditAwardNo);
        map.put("attachmentList[0].attachmentType", UploadAttachmentRequest.CODE_ID_FACE);
        map.put("attachmentList[0].attachmentName",  "sfzzm");
        map.put("attachmentList[0].imgBase64",  faceBase64);
        map.put("attachmentList[0].fileSuffix",  "jpg");

        map.put("attachmentList[1].creditAwardNo", creditAwardNo);
        map.put("attachmentList[1].attachmentType", UploadAttachmentRequest.CODE_ID_BACK);
        map.put("attachmentList[1].attachmentName",  "sfzfm");
        map.put("attachmentList[1].imgBase64",  backBase64);
        map.put("attachmentList[1].fileSuffix",  "jpg");
        map.put("attachmentList[1].attachmentType", UploadAttachmentRequest.CODE_ID_BACK);

        return map;
    }

}
