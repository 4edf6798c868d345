/*
 * Implements LoanStoreContract.Model with no members, so that interface requires no methods.
 */
package com.sylalio.android.ui.main.model;

import com.sylalio.android.ui.main.contract.LoanStoreContract;

public class LoanStoreModel implements LoanStoreContract.Model {

}
