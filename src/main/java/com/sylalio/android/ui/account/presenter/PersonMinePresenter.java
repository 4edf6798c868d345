package com.sylalio.android.ui.account.presenter;

import com.sylalio.android.ui.account.contract.PersonMineContract;

/**
 * Function：我的
 */

public class PersonMinePresenter extends PersonMineContract.Presenter {


}
