/*
 * Displays the job details that PersonCenterActivity passes in the Intent, without a request of
 * its own. Work duration and salary band arrive as numeric codes and become labels through the
 * dictionaries cached on AppManager. Company, position, pay day and work address are copied from
 * the response. With no details in the Intent, only the title bar is set up.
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
import com.sylalio.android.ui.account.contract.PersonProfessionContract;
import com.sylalio.android.ui.account.model.PersonProfessionModel;
import com.sylalio.android.ui.account.presenter.PersonProfessionPresenter;

import java.util.List;

/**
 * description：个人信息-职业信息
 */
public class PersonProfessionActivity extends BaseActivity<PersonProfessionPresenter, PersonProfessionModel>
        implements PersonProfessionContract.View {

    /* 视图控件 */
    @BindView(R.id.ntb) NormalTitleBar ntb;
    @BindView(R.id.tv_career) TextView tvCareer;
    @BindView(R.id.tv_company) TextView tvCompany;
    @BindView(R.id.tv_job) TextView tvJob;
    @BindView(R.id.tv_salary_section) TextView tvSalarySection;
    @BindView(R.id.tv_pay_day) TextView tvPayDay;
    @BindView(R.id.tv_work_address) TextView tvWorkAddress;
    @BindView(R.id.tv_work_detail_address) TextView tvWorkDetailAddress;
    /* 参数 */
    private CreditAwardInfoResponse creditAwardInfoResponse;
    /**
     * Filled from the AppManager dictionary map under work_time and salary_section; null when that
     * map is null.
     */
    private List<DictBean> workTime, salarySection;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_profession;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // 标题栏
        ntb.setTitleText("职业信息");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 获取跳转页面传递的数据
        creditAwardInfoResponse = (CreditAwardInfoResponse)getIntent().getSerializableExtra("creditAwardInfoResponse");
        if (creditAwardInfoResponse == null) {
            return;
        }
        // Without cached dictionaries the work-time and salary labels stay blank, while the lines
        // after this block are still filled.
        if (AppManager.getInstance().getDicts() != null) {
            workTime = AppManager.getInstance().getDicts().get("work_time"); // 工作时间
            salarySection = AppManager.getInstance().getDicts().get("salary_section"); // 工资区间
            for (DictBean dictBean : workTime) {
                // The job date holds a work_time code as text: "3" is parsed to 3, and the comment
                // of the entry with attribute value 3 is shown in tvCareer. An empty code is
                // skipped before parsing, and if several entries match, the last label wins.
                if (!StringUtils.isEmpty(creditAwardInfoResponse.getJobDate())
                        && dictBean.getAttributeValue() == Integer.parseInt(creditAwardInfoResponse.getJobDate())) {
                    tvCareer.setText(dictBean.getAttributeComment());
                }
            }
            for (DictBean dictBean : salarySection) {
                // The same lookup matches the monthly income code against the salary_section
                // entries and shows the result in tvSalarySection.
                if (!StringUtils.isEmpty(creditAwardInfoResponse.getMonthIncome())
                        && dictBean.getAttributeValue() == Integer.parseInt(creditAwardInfoResponse.getMonthIncome())) {
                    tvSalarySection.setText(dictBean.getAttributeComment());
                }
            }
        }
        // 公司和地址等
        tvCompany.setText(creditAwardInfoResponse.getCompanyName());
        tvJob.setText(creditAwardInfoResponse.getCompanyPosition());
        // The pay day is shown with the 号 suffix, so a value of 15 reads 15号.
        tvPayDay.setText(creditAwardInfoResponse.getPayOffDay() + "号");
        tvWorkAddress.setText(creditAwardInfoResponse.getJobFullAddress());
        tvWorkDetailAddress.setText(creditAwardInfoResponse.getJobAddressDetail());
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

}
