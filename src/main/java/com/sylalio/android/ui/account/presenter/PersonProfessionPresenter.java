package com.sylalio.android.ui.account.presenter;

import com.sylalio.android.ui.account.contract.PersonProfessionContract;

/**
 * Function：职业信息
 */

public class PersonProfessionPresenter extends PersonProfessionContract.Presenter {
}
