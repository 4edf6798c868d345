package com.sylalio.android.account;

import android.app.Activity;

import com.sylalio.android.TestBackend;

/**
 * Accounts in the backend replacement, the app's session, and the form steps of the account screens' tests.
 */
final class Accounts {
    static final String PHONE = "13800138000";

    private Accounts() {
    }

    /** The texts of the given views, joined by " | ". */
    static String texts(Activity activity, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) out.append(out.length() > 0 ? " | " : "").append(TestBackend.text(activity, id));
        return out.toString();
    }
}
