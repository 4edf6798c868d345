/*
 * Drives registration under Robolectric against a local test backend that is started and reset for
 * each test. The first test goes from the login screen to the register screen for a result,
 * registers with the SMS code the backend issued, and hands the result back so the login screen
 * logs in by itself. The second test walks the form's checks in the order the screen applies them,
 * submits a code that cannot match and checks nothing was registered, then opens the agreement
 * page.
 */
package com.sylalio.android.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.activity.LoginActivity;
import com.sylalio.android.ui.account.activity.RegisterActivity;
import com.sylalio.android.ui.app.activity.WebActivity;
import com.sylalio.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.sylalio.android.account.Accounts.PHONE;
import static com.sylalio.android.TestBackend.click;
import static com.sylalio.android.TestBackend.fill;
import static com.sylalio.android.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering from the login screen, and the automatic login that follows. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerWithAnSmsCodeThenLogsInAutomatically() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_register);
        // The register screen must be started for a result under
        // LoginActivity.REQUEST_CODE_REGISTER; the same intent is used later to deliver the
        // result.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(LoginActivity.REQUEST_CODE_REGISTER, started.requestCode);

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();
        fill(register, R.id.et_register_account, PHONE);
        // Requesting a code disables the button so it cannot be tapped again while the countdown
        // runs.
        click(register, R.id.tv_register_get_short_msg);
        assertEquals("验证码已发送", toast());
        assertFalse(register.findViewById(R.id.tv_register_get_short_msg).isEnabled());
        // Reads the code the backend holds for this phone and the argument 1, so no SMS is needed.
        fill(register, R.id.et_register_short_msg, server.state().code(PHONE, 1));
        fill(register, R.id.et_register_password, "secret123");
        ((CheckBox) register.findViewById(R.id.cb_register_agree)).setChecked(true);
        click(register, R.id.tv_register_register);

        assertEquals("注册成功", toast());
        assertTrue(register.isFinishing());
        // The backend keeps only a hash of the password, so it is compared with TestBackend.hash
        // of the same text.
        assertEquals(TestBackend.hash("secret123"), server.state().account(PHONE).passwordHash);
        ShadowActivity result = shadowOf(register);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The phone comes back in the account extra, which the login screen uses to log in.
        assertEquals(PHONE, result.getResultIntent().getStringExtra("account"));

        // Hands the register screen's result to the login screen as the system would; the idle
        // lets the login call answer before its toast and stored user are checked.
        shadowOf(login).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
        TestBackend.idle();
        assertEquals("登录成功", toast());
        assertEquals(PHONE, AppManager.getInstance().getUserResponse().getPhone());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerChecksTheFormAndRejectsAWrongCode() {
        // A phone the backend already holds, used to get the already-registered refusal.
        TestBackend.add(server, "13900139000", "secret123");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // An empty phone is refused before any countdown starts, so the button stays enabled.
        click(register, R.id.tv_register_get_short_msg);
        assertEquals("手机号不能为空", toast());
        assertTrue(register.findViewById(R.id.tv_register_get_short_msg).isEnabled());
        // Eleven digits that the app's phone check refuses.
        fill(register, R.id.et_register_account, "12345678901");
        click(register, R.id.tv_register_get_short_msg);
        assertEquals("请输入正确的手机号码", toast());
        fill(register, R.id.et_register_account, "13900139000");
        click(register, R.id.tv_register_get_short_msg);
        assertEquals("该手机号已注册", toast());

        fill(register, R.id.et_register_account, PHONE);
        // Each row is password, code and expected toast, in the order the form checks them, so
        // each row passes every earlier check; e.g. the last row has a valid password and code and
        // fails only on the unticked agreement.
        String[][] cases = {{"", "123456", "请输入密码"}, {"12345", "123456", "请输入6-20位密码"}, {"secret123", "", "请输入验证码"},
                {"secret123", "123456", "请阅读并同意协议"}};
        for (String[] c : cases) {
            fill(register, R.id.et_register_password, c[0]);
            fill(register, R.id.et_register_short_msg, c[1]);
            click(register, R.id.tv_register_register);
            assertEquals(c[2], toast());
        }
        ((CheckBox) register.findViewById(R.id.cb_register_agree)).setChecked(true);
        TestBackend.idle(60_000); // the countdown the refused code started ends
        assertTrue(register.findViewById(R.id.tv_register_get_short_msg).isEnabled());
        click(register, R.id.tv_register_get_short_msg);
        // Picks a code that differs from the issued one, 111111 if the backend issued 000000 and
        // 000000 otherwise, so the register call is sure to be refused.
        fill(register, R.id.et_register_short_msg, "000000".equals(server.state().code(PHONE, 1)) ? "111111" : "000000");
        click(register, R.id.tv_register_register);
        assertEquals("验证码错误", toast());
        // After the refused code no account exists and the screen stays open.
        assertNull(server.state().account(PHONE));
        assertFalse(register.isFinishing());

        click(register, R.id.tv_register_agreement);
        // The agreement link opens the web screen with the agreement's title.
        Intent web = shadowOf(register).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("注册服务协议", web.getStringExtra(WebActivity.titleKey));
    }
}
