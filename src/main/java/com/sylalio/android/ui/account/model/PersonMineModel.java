/*
 * Empty model with no requests; it only satisfies the contract's Model type.
 */
package com.sylalio.android.ui.account.model;

import com.sylalio.android.ui.account.contract.PersonMineContract;

public class PersonMineModel implements PersonMineContract.Model {

}
