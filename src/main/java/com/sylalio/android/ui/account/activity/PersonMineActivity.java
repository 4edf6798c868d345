/*
 * Displays the personal details that PersonCenterActivity passes in the Intent, and makes no
 * request of its own. Education and marital labels are looked up in the dictionaries cached on
 * AppManager, while the address and email are copied as they are. If no details came with the
 * Intent, initView stops after setting up the title bar.
 */
package com.sylalio.android.ui.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.bean.DictBean;
import com.sylalio.android.bean.api.response.CreditAwardInfoResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.contract.PersonMineContract;
import com.sylalio.android.ui.account.model.PersonMineModel;
import com.sylalio.android.ui.account.presenter.PersonMinePresenter;

import java.util.List;

/**
 * description：个人信息-我的信息
 */
public class PersonMineActivity extends BaseActivity<PersonMinePresenter, PersonMineModel>
        implements PersonMineContract.View {

    /* 视图控件 */
    @BindView(R.id.ntb) NormalTitleBar ntb;
    @BindView(R.id.tv_education) TextView tvEducation;
    @BindView(R.id.tv_marital) TextView tvMarital;
    @BindView(R.id.tv_permanent_area) TextView tvPermanentArea;
    @BindView(R.id.tv_permanent_address) TextView tvPermanentAddress;
    @BindView(R.id.tv_email) TextView tvEmail;
    /* 参数 */
    private CreditAwardInfoResponse creditAwardInfoResponse;
    /**
     * Filled from the AppManager dictionary map under the keys education and marital_status; left
     * null when that map is null.
     */
    private List<DictBean> education, maritalStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_mine;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // 标题栏
        ntb.setTitleText("个人信息");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 获取跳转页面传递的数据
        creditAwardInfoResponse = (CreditAwardInfoResponse)getIntent().getSerializableExtra("creditAwardInfoResponse");
        // Reached when the caller put a null extra, for example when the profile reply had not
        // arrived before the tap; every field then keeps its layout text.
        if (creditAwardInfoResponse == null) {
            return;
        }
        // With no cached dictionaries the two coded labels stay blank, but the address and email
        // lines below are still filled.
        if (AppManager.getInstance().getDicts() != null) {
            education = AppManager.getInstance().getDicts().get("education"); // 学历
            maritalStatus = AppManager.getInstance().getDicts().get("marital_status"); // 婚姻
            // Education and marriage status arrive as numeric codes in strings. Each code is
            // parsed and compared with the entry's attribute value, and if several entries match,
            // the last one's label is shown. An empty code is skipped before parsing and leaves
            // its label blank.
            for (DictBean dictBean : education) {
                if (!StringUtils.isEmpty(creditAwardInfoResponse.getEducation())
                        && dictBean.getAttributeValue() == Integer.parseInt(creditAwardInfoResponse.getEducation())) {
                    tvEducation.setText(dictBean.getAttributeComment());
                }
            }
            // Example: a marriage status of "2" is parsed to 2, and the comment of the
            // marital_status entry whose attribute value is 2 goes into tvMarital.
            for (DictBean dictBean : maritalStatus) {
                if (!StringUtils.isEmpty(creditAwardInfoResponse.getMarriageStatus())
                        && dictBean.getAttributeValue() == Integer.parseInt(creditAwardInfoResponse.getMarriageStatus())) {
                    tvMarital.setText(dictBean.getAttributeComment());
                }
            }
        }
        // 固定地址
        tvPermanentArea.setText(creditAwardInfoResponse.getFullAddress());
        // The area, the detail address and the email are shown exactly as the response holds them.
        tvPermanentAddress.setText(creditAwardInfoResponse.getAddressDetail());
        tvEmail.setText(creditAwardInfoResponse.getEmail());
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

}
