/*
 * Empty model with no requests; it only fills the contract's Model type.
 */
package com.sylalio.android.ui.account.model;

import com.sylalio.android.ui.account.contract.PersonProfessionContract;

public class PersonProfessionModel implements PersonProfessionContract.Model {

}
