/*
 * Declares an empty MVP contract for the loan store screen, whose model, view and presenter add
 * nothing to their base types.
 */
package com.sylalio.android.ui.main.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;

public interface LoanStoreContract {

    interface Model extends BaseModel {

    }

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View,Model> {

    }
}
