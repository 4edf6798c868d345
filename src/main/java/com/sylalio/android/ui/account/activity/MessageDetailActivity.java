/*
 * Shows one message that MessageActivity passes in as the serializable extra "data", filling in
 * its title, send time and content. It then calls updateUserInnerMessageRequest with the message
 * id and the value 2. Errors are toasted, and a successful reply changes nothing on screen.
 */
package com.sylalio.android.ui.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.MessageCenterResponse;
import com.sylalio.android.ui.account.contract.MessageDetailContract;
import com.sylalio.android.ui.account.model.MessageDetailModel;
import com.sylalio.android.ui.account.presenter.MessageDetailPresenter;

public class MessageDetailActivity extends BaseActivity<MessageDetailPresenter, MessageDetailModel> implements MessageDetailContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_msg_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg_time)
    TextView tvTime;
    @BindView(R.id.tv_msg_content)
    TextView tvContent;

    private MessageCenterResponse.Data data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The key "data" must match the one MessageActivity uses in putExtra.
        data = (MessageCenterResponse.Data) getIntent().getSerializableExtra("data");
        // Without the extra, the text views keep their layout text and no request is made.
        if (data != null) {
            tvTitle.setText(data.getTitle());
            tvTime.setText(data.getSendTime());
            tvContent.setText(data.getContent());
            mPresenter.updateUserInnerMessageRequest(data.getId(), 2);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }


    @Override
    public void showUpdateUserInnerMessage(Object object) {

    }
}
