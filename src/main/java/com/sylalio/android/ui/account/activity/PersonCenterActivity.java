/*
 * Lists the user's profile sections and whether each has been filled in. initView reads the stored
 * credit award number and sends the status and profile requests only when that number exists. The
 * status reply switches the matching rows' labels to 已绑定, and the profile reply is kept in a
 * field. Tapping a row opens its detail screen. The personal and job screens receive the kept
 * profile as an Intent extra, so they show only what had arrived by the time of the tap.
 */
package com.sylalio.android.ui.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.CreditApplyStatusResponse;
import com.sylalio.android.bean.api.response.CreditAwardInfoResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.contract.PersonCenterContract;
import com.sylalio.android.ui.account.model.PersonCenterModel;
import com.sylalio.android.ui.account.presenter.PersonCenterPresenter;

public class PersonCenterActivity extends BaseActivity<PersonCenterPresenter, PersonCenterModel>
        implements PersonCenterContract.View {

    /* 视图控件 */
    @BindView(R.id.ntb) NormalTitleBar ntb;
    @BindView(R.id.rl_person_mine) RelativeLayout rlPersonMine;
    @BindView(R.id.tv_person_mine_status) TextView tvPersonMineStatus;
    @BindView(R.id.rl_person_id_card) RelativeLayout rlPersonIdCard;
    @BindView(R.id.tv_person_id_card_status) TextView tvPersonIdCardStatus;
    @BindView(R.id.rl_person_profession) RelativeLayout rlPersonProfession;
    @BindView(R.id.tv_person_profession_status) TextView tvPersonProfessionStatus;
    @BindView(R.id.rl_person_society) RelativeLayout rlPersonSociety;
    @BindView(R.id.tv_person_society_status) TextView tvPersonSocietyStatus;
    @BindView(R.id.rl_person_bank_card) RelativeLayout rlPersonBankCard;
    @BindView(R.id.tv_person_bank_card_status) TextView tvPersonBankCardStatus;
    /**
     * Set only by showCreditAwardInfo, so it stays null until that reply arrives, and for good if
     * no credit award number is stored.
     */
    private CreditAwardInfoResponse creditAwardInfoResponse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_center;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // 标题栏
        ntb.setTitleText("个人中心");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 获取提额认证状态
        if (AppManager.getInstance().getCreditAwardNo() != null) {
            // Without a stored number neither request is sent, so every status label keeps its
            // layout text and the profile field stays null.
            mPresenter.queryCreditApplyStatusRequest(AppManager.getInstance().getCreditAwardNo());
            // 获取个人信息
            mPresenter.queryCreditAwardInfoRequest(AppManager.getInstance().getCreditAwardNo());
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    // 提额认证状态返回结果
    @Override
    public void showCreditApplyStatusResult(CreditApplyStatusResponse creditApplyStatusResponse) {
        // Each flag is checked on its own, and labels are only ever set, never reset; a flag other
        // than STATUS_CODE_TRUE leaves that row's text as the layout gave it.
        if (creditApplyStatusResponse.getIsCardSubmit() == CreditApplyStatusResponse.STATUS_CODE_TRUE) {
            tvPersonIdCardStatus.setText("已绑定");
        }
        if (creditApplyStatusResponse.getIsPersonInfoSubmit() == CreditApplyStatusResponse.STATUS_CODE_TRUE) {
            // One personal-info flag covers three rows: the personal, profession and social rows
            // are all marked bound together.
            tvPersonMineStatus.setText("已绑定");
            tvPersonProfessionStatus.setText("已绑定");
            tvPersonSocietyStatus.setText("已绑定");
        }
        if (creditApplyStatusResponse.getIsBindBank() == CreditApplyStatusResponse.STATUS_CODE_TRUE) {
            tvPersonBankCardStatus.setText("已绑定");
        }
    }

    // 我的信息返回结果
    @Override
    public void showCreditAwardInfo(CreditAwardInfoResponse creditAwardInfoResponse) {
        this.creditAwardInfoResponse = creditAwardInfoResponse;
    }

    /* 视图点击 */
    @OnClick({R.id.rl_person_id_card,R.id.rl_person_profession,R.id.rl_person_society,R.id.rl_person_bank_card ,R.id.rl_person_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // 身份证
            case R.id.rl_person_id_card:
                startActivity(PersonIDCardActivity.class);
                break;

            // 个人信息
            case R.id.rl_person_mine:
                Intent intent = new Intent(this, PersonMineActivity.class);
                // If the row is tapped before showCreditAwardInfo has run, this puts a null extra.
                // PersonMineActivity then returns early from initView with its fields untouched,
                // and PersonProfessionActivity does the same.
                intent.putExtra("creditAwardInfoResponse", creditAwardInfoResponse);
                startActivity(intent);

                break;

            // 职业信息
            case R.id.rl_person_profession:
                Intent mIntent = new Intent(this, PersonProfessionActivity.class);
                mIntent.putExtra("creditAwardInfoResponse", creditAwardInfoResponse);
                startActivity(mIntent);
                break;

            // 社交信息
            case R.id.rl_person_society:
                // The social and bank screens get no extra; the bank screen requests its own card
                // data.
                startActivity(PersonSocietyActivity.class);
                break;

            // 银行卡
            case R.id.rl_person_bank_card:
                startActivity(PersonBankCardActivity.class);
                break;
        }
    }

}
