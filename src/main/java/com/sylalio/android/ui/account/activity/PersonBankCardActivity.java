/*
 * Shows the user's bound bank card. initView sets up the title bar and asks the presenter for the
 * card, and showAccountBankCardResult fills in the bank name and a masked card number.
 * showErrorMsg shows any message it is given as a short toast. resetBankNo does the masking and is
 * static, so it needs no activity instance.
 */
package com.sylalio.android.ui.account.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.AccountBankCardResponse;
import com.sylalio.android.ui.account.contract.PersonBankCardContract;
import com.sylalio.android.ui.account.model.PersonBankCardModel;
import com.sylalio.android.ui.account.presenter.PersonBankCardPresenter;

/**
 * description：个人信息-银行卡
 */
public class PersonBankCardActivity extends BaseActivity<PersonBankCardPresenter, PersonBankCardModel>
        implements PersonBankCardContract.View {

    /* 视图控件 */
    @BindView(R.id.ntb) NormalTitleBar ntb;
    @BindView(R.id.tv_bank_name) TextView tvBankName;
    @BindView(R.id.tv_card_number) TextView tvCardNumber;
    @BindView(R.id.iv_bank_card) ImageView ivBankCard;
    @Override
    public int getLayoutId() {
        return R.layout.activity_person_bank_card;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model; initView calls mPresenter, so it depends on
        // this wiring.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // 标题栏
        ntb.setTitleText("银行卡");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 获取已绑定的银行卡信息
        mPresenter.getAccountBankCardRequest();
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showAccountBankCardResult(AccountBankCardResponse accountCardResult) {
        tvBankName.setText(accountCardResult.getBankName());
        tvCardNumber.setText(resetBankNo(accountCardResult.getBankCardNo()));
    }

    // 对银行卡号进行处理（仅显示前四位和最后四位）
    public static String resetBankNo(String bankNo){
        String newBankNo = "";
        // Null and empty input both return an empty string.
        if(TextUtils.isEmpty(bankNo)){
            newBankNo = "";
        }else{
            // One star for each of the length minus eight middle characters the regex replaces.
            // Numbers of up to 8 characters have no middle run and are returned unchanged.
            int num = Math.max(0, bankNo.length()-8);
            char[] replace = new char[num];
            for(int i = 0; i < num; i++){
                replace[i] = '*';
            }
            String str = new String(replace);
            // Example: a 16-digit number gives 8 stars. The lookbehind pins the match start at
            // index 4 and the lookahead stops it four characters before the end, so only that
            // middle run is replaced, once, leaving the first four digits, 8 stars, then the last
            // four. A star has no special meaning in a replacement string; only $ and backslash
            // do.
            newBankNo = bankNo.replaceAll("(?<=^.{4}).+(?=.{4})",str);
        }
        return newBankNo;
    }
}
