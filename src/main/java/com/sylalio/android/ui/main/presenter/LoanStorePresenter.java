package com.sylalio.android.ui.main.presenter;

import com.sylalio.android.ui.main.contract.LoanStoreContract;

/**
 * <pre>
 *     desc   : 精选商品借钱页面
 * </pre>
 */

public class LoanStorePresenter extends LoanStoreContract.Presenter {
}
