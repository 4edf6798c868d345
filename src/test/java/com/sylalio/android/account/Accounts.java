package com.sylalio.android.account;

import android.app.Activity;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.sylalio.android.TestBackend;
import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.robolectric.shadows.ShadowToast;

/**
 * Accounts in the backend replacement, the app's session, and the form steps of the account screens' tests.
 */
final class Accounts {
    static final String PHONE = "13800138000";

    private Accounts() {
    }


    /** AppManager is a singleton that outlives each test: log out and forget the dictionaries. */
    static void reset() {
        AppManager.getInstance().loginOut();
        AppManager.getInstance().setDicts(null);
    }





    /** The texts of the given views, joined by " | ". */
    static String texts(Activity activity, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) out.append(out.length() > 0 ? " | " : "").append(TestBackend.text(activity, id));
        return out.toString();
    }


}
