/*
 * Shows the stored identity document. initView requests it with the saved credit award number and
 * skips the request when none is stored. showCredentialInfo fills two images and four text fields
 * from the reply. Image URLs are built by prefixing the returned paths with a host read from a
 * system property, and showErrorMsg shows messages as toasts.
 */
package com.sylalio.android.ui.account.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.utils.ImageLoaderUtils;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.CredentialInfoResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.contract.PersonIDCardContract;
import com.sylalio.android.ui.account.model.PersonIDCardModel;
import com.sylalio.android.ui.account.presenter.PersonIDCardPresenter;

/**
 * description：个人信息-身份证
 */
public class PersonIDCardActivity extends BaseActivity<PersonIDCardPresenter, PersonIDCardModel>
        implements PersonIDCardContract.View {

    /* 视图控件 */
    @BindView(R.id.ntb) NormalTitleBar ntb;
    @BindView(R.id.iv_id_card_front) ImageView ivIdCardFront;
    @BindView(R.id.iv_id_card_back) ImageView ivIdCardBack;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_id_number) TextView tvIdNumber;
    @BindView(R.id.tv_Issued) TextView tvIssued;
    @BindView(R.id.tv_useful_life) TextView tvUsefulLife;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_id_card;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // 标题栏
        ntb.setTitleText("身份证");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 获取认证信息（图片和姓名等）
        if (AppManager.getInstance().getCreditAwardNo() != null) {
            // With no stored number nothing fills the views, so the screen stays at its layout
            // defaults.
            mPresenter.getCredentialInfoRequest(AppManager.getInstance().getCreditAwardNo());
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showCredentialInfo(CredentialInfoResponse credentialInfoResult) {
        // The response holds only the path part of each image. It is appended to the file host
        // (system property upload.host, as DownLoadService reads it) before loading.
        String uploadHost = System.getProperty("upload.host", "https://upload.example");
        // The property is read on each call, so a host set later in the process takes effect with
        // the next reply.
        String idCardFrontPath = uploadHost + credentialInfoResult.getCredentialFrontUrl(); // 身份证正面
        String idCardBackPath = uploadHost + credentialInfoResult.getCredentialBackUrl(); // 身份证反面
        ImageLoaderUtils.display(this, ivIdCardFront, idCardFrontPath);
        ImageLoaderUtils.display(this, ivIdCardBack, idCardBackPath);

        tvName.setText(credentialInfoResult.getRealName());
        tvIdNumber.setText(credentialInfoResult.getCredentialNo());
        tvIssued.setText(credentialInfoResult.getCredentialDepartment());
        // A null or empty expiry date skips this block and leaves the label at its layout text.
        if (!StringUtils.isEmpty(credentialInfoResult.getCredentialExpireDate())) {
            String useful = credentialInfoResult.getCredentialExpireDate();
            // Only the text before the first space is shown, so a date followed by a space and a
            // time loses the time part; a value with no space is shown whole.
            String[] useful_life = useful.split(" ");
            tvUsefulLife.setText(useful_life[0]);
        }
    }

}
