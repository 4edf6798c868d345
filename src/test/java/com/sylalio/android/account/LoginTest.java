package com.sylalio.android.account;

import android.app.Activity;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.activity.LoginActivity;
import com.sylalio.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.sylalio.android.account.Accounts.PHONE;
import static com.sylalio.android.account.Accounts.click;
import static com.sylalio.android.account.Accounts.fill;
import static com.sylalio.android.account.Accounts.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in on LoginActivity, as the "我的" tab's login gate starts it (for a result). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        Accounts.reset();
        Accounts.add(server, PHONE, "secret123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginKeepsTheSessionAndReturnsOk() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, R.id.et_login_account, " " + PHONE + " ");
        fill(login, R.id.et_login_password, "secret123");
        click(login, R.id.tv_login_login);

        assertEquals("登录成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        UserResponse user = AppManager.getInstance().getUserResponse();
        assertEquals(PHONE, user.getPhone());
        assertEquals(Long.valueOf(user.getUserId()), server.state().tokens.get(user.getToken()));
        assertEquals(PHONE, AppManager.getInstance().getRemberLoginState().getPhone());
    }

    @Test
    public void loginChecksTheFormAndRejectsAWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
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
        assertTrue(server.state().tokens.isEmpty());
    }
}
