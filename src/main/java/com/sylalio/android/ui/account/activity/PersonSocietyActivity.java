/*
 * Shows the user's two contacts. At setup it asks the presenter for the contacts tied to the
 * stored credit award number. The presenter calls back with either an error message, shown as a
 * toast, or a contact list. Entry 0 fills the direct-contact row and entry 1 fills the
 * social-contact row. The relationship labels come from the cached dictionary under
 * contacts_relationship, matched by each entry's remark and numeric value.
 */
package com.sylalio.android.ui.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.bean.DictBean;
import com.sylalio.android.bean.api.response.ContactsInfoResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.contract.PersonSocietyContract;
import com.sylalio.android.ui.account.model.PersonSocietyModel;
import com.sylalio.android.ui.account.presenter.PersonSocietyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的社会关系
 */
public class PersonSocietyActivity extends BaseActivity<PersonSocietyPresenter, PersonSocietyModel> implements PersonSocietyContract.View {


    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_relatives)
    TextView tvRelatives;
    @BindView(R.id.tv_relatives_name)
    TextView tvRelativesName;
    @BindView(R.id.tv_relatives_phone)
    TextView tvRelativesPhone;
    @BindView(R.id.tv_friend)
    TextView tvFriend;
    @BindView(R.id.tv_friend_name)
    TextView tvFriendName;
    @BindView(R.id.tv_friend_phone)
    TextView tvFriendPhone;

    /**
     * Relationship dictionary entries, read again from the cache on each callback. Each entry has
     * a remark naming its contact group, an int value and a display label.
     */
    private List<DictBean> contactsRelationship;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_society;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view to call back and the model to query through.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setTitleText("社会关系");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonSocietyActivity.this.finish();
            }
        });
        // Without a credit award number no request is sent, so every row keeps its layout text.
        if (AppManager.getInstance().getCreditAwardNo() != null)
            mPresenter.queryCreditAwardContactsRequest(AppManager.getInstance().getCreditAwardNo());
    }


    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showQueryCreditAwardContacts(ArrayList<ContactsInfoResponse> contactsInfoResponses) {
        // An empty list leaves every field untouched. Otherwise entry 0 is read as the direct
        // contact and entry 1, when there is one, as the social contact.
        if (contactsInfoResponses.size() == 0)
            return;
        if (AppManager.getInstance().getDicts() != null) {
            contactsRelationship = AppManager.getInstance().getDicts().get("contacts_relationship");
            for (DictBean d : contactsRelationship) {
                if (d.getRemark().equals("直属联系人")) {
                    // The relationship arrives as a string and is parsed to match the dictionary's
                    // int value. For example, relationship "2" matches the direct-contact entry
                    // whose value is 2, and that entry's label is shown. A non-numeric string
                    // makes parseInt throw NumberFormatException.
                    if (d.getAttributeValue() == Integer.parseInt(contactsInfoResponses.get(0).getRelationship())) {
                        tvRelatives.setText(d.getAttributeComment());
                    }
                } else if (d.getRemark().equals("社会联系人") && contactsInfoResponses.size() > 1) {
                    if (d.getAttributeValue() == Integer.parseInt(contactsInfoResponses.get(1).getRelationship())) {
                        tvFriend.setText(d.getAttributeComment());
                    }
                }
            }
        }
        // Name and phone are set even when the dictionary cache is null, so only the relationship
        // labels depend on it.
        tvRelativesName.setText(contactsInfoResponses.get(0).getRealName());
        tvRelativesPhone.setText(contactsInfoResponses.get(0).getMobileNo());

        // With a single contact, the friend row keeps whatever text it already had.
        if (contactsInfoResponses.size() > 1) {
            tvFriendName.setText(contactsInfoResponses.get(1).getRealName());
            tvFriendPhone.setText(contactsInfoResponses.get(1).getMobileNo());
        }
    }
}
