/*
 * Declares the app's backend calls for Retrofit, which generates the implementation. Each method
 * posts a form-encoded body to its path and delivers the reply as a Flowable of BaseRespose
 * wrapping the typed result. Each method takes at least one @FieldMap. Where two are declared,
 * both maps go into the same form body, and @Field arguments add single named fields beside them.
 * Because every path starts with a slash, Retrofit resolves it from the root of the configured
 * host. No request is sent until the Flowable is subscribed.
 */
package com.sylalio.android.api;

import com.sylalio.android.bean.DictBean;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.AccountBankCardResponse;
import com.sylalio.android.bean.api.response.BankCardBinResponse;
import com.sylalio.android.bean.api.response.ContactsInfoResponse;
import com.sylalio.android.bean.api.response.CredentialInfoResponse;
import com.sylalio.android.bean.api.response.CreditApplyStatusResponse;
import com.sylalio.android.bean.api.response.CreditAwardApplyResponse;
import com.sylalio.android.bean.api.response.CreditAwardInfoResponse;
import com.sylalio.android.bean.api.response.CreditAwardNoResponse;
import com.sylalio.android.bean.api.response.LatestCreditAwardResponse;
import com.sylalio.android.bean.api.response.LoanByPageResponse;
import com.sylalio.android.bean.api.response.LoanConfigResponse;
import com.sylalio.android.bean.api.response.LoanConfimpayResponse;
import com.sylalio.android.bean.api.response.LoanPrepayResponse;
import com.sylalio.android.bean.api.response.LoanRepayPlanResponse;
import com.sylalio.android.bean.api.response.LoanResponse;
import com.sylalio.android.bean.api.response.LoanSendsmsResponse;
import com.sylalio.android.bean.api.response.LoanTrialResponse;
import com.sylalio.android.bean.api.response.MainAccountResponse;
import com.sylalio.android.bean.api.response.MessageCenterResponse;
import com.sylalio.android.bean.api.response.MessageCountResponse;
import com.sylalio.android.bean.api.response.OcrRecognizeResponse;
import com.sylalio.android.bean.api.response.OpenAccountResponse;
import com.sylalio.android.bean.api.response.PictureResponse;
import com.sylalio.android.bean.api.response.SupportBankResponse;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.bean.api.response.VersionResponse;
import com.sylalio.android.bean.api.response.ZmxyAuthResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 网络接口定义，均以表单方式（@FormUrlEncoded）提交。
 * @Field ：单个表单字段 @FieldMap ：以Map形式提交的多个表单字段
 */
public interface ApiService {


    /**
     * 借款
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/loan/loan")
    Flowable<BaseRespose<LoanResponse>> loan(@FieldMap Map<String, Object> commonParams, @FieldMap Map<String, Object> params);


    /**
     * 查询所有数据字典
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/dataDict/queryAllDictionary")
    Flowable<BaseRespose<Map<String, List<DictBean>>>> queryAllDictionary(@FieldMap Map<String, Object> commonParams);


    /**
     * 信用授信申请
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/creditAwardApply")
    Flowable<BaseRespose<CreditAwardApplyResponse>> creditAwardApply(@FieldMap Map<String, Object> params);

    /**
     * 查询信用授信信息
     *
     * @param creditAwardNo 信用授信订单号
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/queryCreditAwardInfo")
    Flowable<BaseRespose<CreditAwardInfoResponse>> queryCreditAwardInfo(@FieldMap Map<String, Object> params, @Field("creditAwardNo") String creditAwardNo);

    /**
     * Posts the common map and a second map of attachment fields, and returns the server's String
     * result. The request is form-encoded and declares no multipart part, so any file content has
     * to travel inside params as text. Each value there is written out in its string form.
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/uploadAttachment")
    Flowable<BaseRespose<String>> uploadAttachment(@FieldMap Map<String, Object> commonParams, @FieldMap Map<String, Object> params);


    /**
     * 查询最近一次信用授信
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/queryLatestCreditAward")
    Flowable<BaseRespose<LatestCreditAwardResponse>> queryLatestCreditAward(@FieldMap Map<String, Object> params);


    /**
     * 分页查询借款记录
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/loan/queryLoanByPage")
    Flowable<BaseRespose<LoanByPageResponse>> queryLoanByPage(@FieldMap Map<String, Object> params, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 查询还款计划
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/repay/queryRepayPlan")
    Flowable<BaseRespose<ArrayList<LoanRepayPlanResponse>>> queryRepayPlan(@FieldMap Map<String, Object> params, @Field("loanOrderNo") String loanOrderNo);


    /**
     * 信用授信查询申请状态
     *
     * @param creditAwardNo 订单号
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/queryCreditApplyStatus")
    Flowable<BaseRespose<CreditApplyStatusResponse>> queryCreditApplyStatus(@FieldMap Map<String, Object> params, @Field("creditAwardNo") String creditAwardNo);

    /**
     * 查询借款配置信息
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/loanConfig/queryLoanConfig")
    Flowable<BaseRespose<LoanConfigResponse>> queryLoanConfig(@FieldMap Map<String, Object> commonParams, @Field("amountType") int amountType);


    /**
     * 获取业务的验证码
     *
     * @param phone 手机号
     * @param type  验证业务类型
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/user/getCode")
    Flowable<BaseRespose<String>> getCode(@FieldMap Map<String, Object> params, @Field("phone") String phone, @Field("type") int type);


    /**
     * 信用授信
     *
     * @param creditAwardNo 订单号
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/creditAward")
    Flowable<BaseRespose<Object>> creditAward(@FieldMap Map<String, Object> params, @Field("creditAwardNo") String creditAwardNo);


    /**
     * 注册接口
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/user/register")
    Flowable<BaseRespose<String>> register(@FieldMap Map<String, Object> commonParams, @FieldMap Map<String, Object> params);


    /**
     * 提额
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/raiseQuota")
    Flowable<BaseRespose<Object>> raiseQuota(@FieldMap Map<String, Object> params, @Field("creditAwardNo") String creditAwardNo);

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/user/login")
    Flowable<BaseRespose<UserResponse>> login(@FieldMap Map<String, Object> params, @Field("phone") String mobileNo, @Field("password") String pwd, @Field("deviceId") String deviceId, @Field("deviceType") int deviceType, @Field("loginAddress") String loginAddress);


    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/user/alterPasswd")
    Flowable<BaseRespose<String>> alterPasswd(@FieldMap Map<String, Object> params, @Field("phone") String mobileNo, @Field("password") String pwd, @Field("msgCode") String code);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/user/forgetPasswd")
    Flowable<BaseRespose<String>> forgetPasswd(@FieldMap Map<String, Object> params, @Field("phone") String mobileNo, @Field("password") String pwd, @Field("msgCode") String code);

    /**
     * 上传设备信息
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/app/uploadDeviceInfo")
    Flowable<BaseRespose<String>> uploadDeviceInfo(@FieldMap Map<String, Object> params, @Field("creditAwardNo") String creditAwardNo, @Field("deviceInfo") String deviceInfo);

    // 创建信用授信信息

    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/creatCreditAwardInfo")
    Flowable<BaseRespose<String>> creatCreditAwardInfo(@FieldMap Map<String, Object> commonParams, @FieldMap Map<String, Object> params);

    /**
     * 根据信用授信申请号，查看信用授信详情
     *
     * @param creditAwardNo 信用授信申请号
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/queryByCreditAwardNo")
    Flowable<BaseRespose<CreditAwardNoResponse>> queryByCreditAwardNo(@FieldMap Map<String, Object> params, @Field("creditAwardNo") String creditAwardNo);

    /**
     * 查询信用授信联系人
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/queryCreditAwardContacts")
    Flowable<BaseRespose<ArrayList<ContactsInfoResponse>>> queryCreditAwardContacts(@FieldMap Map<String, Object> params, @Field("creditAwardNo") String creditAwardNo);

    /**
     * 获取主账户信息
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/account/getMainAccount")
    Flowable<BaseRespose<MainAccountResponse>> getMainAccount(@FieldMap Map<String, Object> params);

    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/bindBank")
    Flowable<BaseRespose<String>> bindBank(@FieldMap Map<String, Object> commonParams, @FieldMap Map<String, Object> params);

    /**
     * 获取支持的银行列表
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/product/querySupportBanks")
    Flowable<BaseRespose<ArrayList<SupportBankResponse>>> querySupportBanks(@FieldMap Map<String, Object> params);


    /**
     * 信用数据授权
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/creditDataAuth")
    Flowable<BaseRespose<String>> creditDataAuth(@FieldMap Map<String, Object> params, @Field("creditAwardNo") String creditAwardNo, @Field("authDataType") String authDataType, @Field("data") String data);


    /**
     * 检测是否满足提额条件
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/checkRaiseQuota")
    Flowable<BaseRespose<Boolean>> checkRaiseQuota(@FieldMap Map<String, Object> params, @Field("param") String param);


    /**
     * OCR识别
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/ocrRecognize")
    Flowable<BaseRespose<OcrRecognizeResponse>> ocrRecognize(@FieldMap Map<String, Object> params, @Field("ocrType") String ocrType, @Field("imgBase64") String imgBase64);

    /**
     * 开户接口
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/account/openAccount")
    Flowable<BaseRespose<OpenAccountResponse>> openAccount(@FieldMap Map<String, Object> commonParams, @FieldMap Map<String, Object> params);

    /**
     * 查询银行卡信息接口
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/account/getAccountBankCard")
    Flowable<BaseRespose<AccountBankCardResponse>> getAccountBankCard(@FieldMap Map<String, Object> params);

    /**
     * 查询证件信息
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/account/getCredentialInfo")
    Flowable<BaseRespose<CredentialInfoResponse>> getCredentialInfo(@FieldMap Map<String, Object> params, @Field("creditAwardNo") String creditAwardNo);

    /**
     * 请求借款试算
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/loan/loanTrial")
    Flowable<BaseRespose<LoanTrialResponse>> loanTrial(@FieldMap Map<String, Object> commonParams, @FieldMap Map<String, Object> params);

    /**
     * 获取活动图片
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/app/getActivityPic")
    Flowable<BaseRespose<ArrayList<PictureResponse>>> getActivityPic(@FieldMap Map<String, Object> commParams, @Field("terminalType") int terminalType, @Field("picType") int picType);

    /**
     * 获取App版本信息
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/app/getAppVersionNo")
    Flowable<BaseRespose<VersionResponse>> getAppVersionNo(@FieldMap Map<String, Object> commParams, @Field("appId") String appId, @Field("version") String version);

    /**
     * 获取银行卡bin信息
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/bankCardBin/getBankCardBin")
    Flowable<BaseRespose<BankCardBinResponse>> getBankCardBin(@FieldMap Map<String, Object> commParams, @Field("cardNo") String cardNo);

    /**
     * Common parameters come first here, as in loan and loanTrial. Each subscription posts a new
     * request, so resubscribing after an error repeats the advance.
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/loan/advanceLoan")
    Flowable<BaseRespose<String>> advanceLoan(@FieldMap Map<String, Object> commParams, @FieldMap Map<String, Object> params);


    /**
     * 授权芝麻信用
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/zmxyAuth")
    Flowable<BaseRespose<ZmxyAuthResponse>> zmxyAuth(@FieldMap Map<String, Object> commParams, @Field("creditAwardNo") String creditAwardNo, @Field("name") String name, @Field("idCardNo") String idCardNo, @Field("authDataType") String authDataType);


    /**
     * 人脸识别
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/creditAward/faceRecognize")
    Flowable<BaseRespose<String>> faceRecognize(@FieldMap Map<String, Object> commParams, @Field("creditAwardNo") String creditAwardNo, @Field("faceBase64") String faceBase64, @Field("type") int type);

    /**
     * 获取站内消息数量
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/innerMessage/messageCount")
    Flowable<BaseRespose<MessageCountResponse>> messageCount(@FieldMap Map<String, Object> commParams, @Field("isRead") int isRead);

    /**
     * 获取站内消息列表
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/innerMessage/messageCenter")
    Flowable<BaseRespose<MessageCenterResponse>> messageCenter(@FieldMap Map<String, Object> commParams, @Field("pageNum") int pageNum,
                                                               @Field("pageSize") int pageSize);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/user/logout")
    Flowable<BaseRespose<String>> logout(@FieldMap Map<String, Object> commParams);

    /**
     * 还款预处理
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/repay/certpay/prepay")
    Flowable<BaseRespose<LoanPrepayResponse>> prepay(@FieldMap Map<String, Object> commParams, @Field("loanOrderNo") String loanOrderNo, @Field("termNo") int termNo);

    /**
     * 确认还款
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/repay/certpay/confirmpay")
    Flowable<BaseRespose<LoanConfimpayResponse>> confirmpay(@FieldMap Map<String, Object> commParams, @Field("repayOrderNo") String repayOrderNo, @Field("smsCode") String smsCode);

    /**
     * 发送短信验证码接口
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/repay/certpay/sendsms")
    Flowable<BaseRespose<LoanSendsmsResponse>> sendsms(@FieldMap Map<String, Object> commParams, @Field("repayOrderNo") String repayOrderNo);


    /**
     * 更新站内消息状态
     */
    @FormUrlEncoded
    @POST("/creditloan-pre-cashloan/innerMessage/updateUserInnerMessage")
    Flowable<BaseRespose<Object>> updateUserInnerMessage(@FieldMap Map<String, Object> commParams, @Field("id") long id,
                                                         @Field("isRead") int isRead);


}
