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

    /** The hash the app sends for a password (SHA-256 of the MD5 hex, as the presenters make it). */
    static String hash(String password) {
        return EncryptUtils.encryptSHA256ToString(EncryptUtils.encryptMD5ToString(password));
    }

    /** AppManager is a singleton that outlives each test: log out and forget the dictionaries. */
    static void reset() {
        AppManager.getInstance().loginOut();
        AppManager.getInstance().setDicts(null);
    }

    /** A registered user, as the register endpoint would leave it. */
    static State.Account add(BackendServer server, String phone, String password) {
        State.Account a = new State.Account();
        a.userId = 100 + server.state().accounts.size();
        a.accountId = a.userId + 50;
        a.phone = phone;
        a.passwordHash = hash(password);
        server.state().accounts.put(phone, a);
        return a;
    }

    /** Logs in through the login endpoint and keeps the session as LoginPresenter does. */
    static UserResponse login(String phone, String password) {
        UserResponse user = Api.getDefault(1).login(ApiConstants.getCommonParams(""), phone, hash(password), null, 3, "")
                .blockingFirst().returnData;
        AppManager.getInstance().loginSuccess(user);
        return user;
    }

    static void fill(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the given views, joined by " | ". */
    static String texts(Activity activity, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) out.append(out.length() > 0 ? " | " : "").append(text(activity, id));
        return out.toString();
    }

    /** Clicks a view and lets the answer of the request it sent reach the screen. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestBackend.idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
