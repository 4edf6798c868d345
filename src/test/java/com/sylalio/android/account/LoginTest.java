/*
 * Drives the login screen against the local backend started in setUp, which holds one account made
 * by TestBackend.add. TestBackend.reset logs the shared AppManager out first, so tests do not see
 * each other's session. One test goes from the main screen's third tab through the gate dialog to
 * LoginActivity and back with its result. The other feeds bad form input and a wrong password and
 * checks that nobody gets logged in.
 */
package com.sylalio.android.account;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.activity.LoginActivity;
import com.sylalio.android.ui.main.activity.MainActivity;
import com.sylalio.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.sylalio.android.account.Accounts.PHONE;
import static com.sylalio.android.TestBackend.click;
import static com.sylalio.android.TestBackend.fill;
import static com.sylalio.android.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in on LoginActivity, which the "我的" tab's login gate starts for a result. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.reset();
        TestBackend.add(server, PHONE, "secret123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginFromTheMineTabGateKeepsTheSession() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.idle(100);
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2).performClick(); // "我的" while logged out
        TestBackend.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_agree).performClick();
        ShadowActivity.IntentForResult gate = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), gate.intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate.intent).setup().get();
        fill(login, R.id.et_login_account, PHONE);
        fill(login, R.id.et_login_password, "secret123");
        click(login, R.id.tv_login_login);
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        UserResponse user = AppManager.getInstance().getUserResponse();
        assertEquals(PHONE, user.getPhone());
        // The backend maps each issued token to its user id, so this shows the app kept the token
        // the backend issued.
        assertEquals(Long.valueOf(user.getUserId()), server.state().tokens.get(user.getToken()));
        assertEquals(PHONE, AppManager.getInstance().getRemberLoginState().getPhone());

        // Passes LoginActivity's result code and intent to the main screen, whose gesture-password
        // offer below depends on it.
        shadowOf(main).receiveResult(gate.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        TestBackend.idle();
        TextView offer = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_content);
        assertEquals("登录成功！您没有设置手势密码，是否设置", offer.getText().toString());
    }

    @Test
    public void loginChecksTheFormAndRejectsAWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row is account, password and expected toast. The first three are form errors; the
        // last is a wrong password for the registered account.
        String[][] cases = {
                {"", "secret123", "手机号不能为空"},
                {"1380013800", "secret123", "请输入正确手机号"},
                {PHONE, "", "密码不能为空"},
                {PHONE, "secret124", "手机号或密码错误"},
        };
        for (String[] c : cases) {
            fill(login, R.id.et_login_account, c[0]);
            fill(login, R.id.et_login_password, c[1]);
            click(login, R.id.tv_login_login);
            assertEquals(c[2], toast());
        }
        assertFalse(AppManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
        // No token was issued, so no row reached a successful login on the backend.
        assertTrue(server.state().tokens.isEmpty());
    }
}
