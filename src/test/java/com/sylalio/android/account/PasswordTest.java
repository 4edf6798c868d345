/*
 * Covers resetting a forgotten password with an SMS code and changing it while logged in, each for
 * one account made in setUp with password old12345. Codes are read from the backend state with
 * code(phone, type); the forget flow uses type 3 and the change flow type 2. A wrong code is
 * whichever of two fixed codes differs from the real one. Success is judged by the stored hash via
 * TestBackend.hash, and in the change flow also by the session and token being dropped.
 */
package com.sylalio.android.account;

import android.content.Intent;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.activity.FixPasswordActivity;
import com.sylalio.android.ui.account.activity.ForgetPasswordActivity;
import com.sylalio.android.ui.account.activity.LoginActivity;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.sylalio.android.account.Accounts.PHONE;
import static com.sylalio.android.TestBackend.click;
import static com.sylalio.android.TestBackend.fill;
import static com.sylalio.android.TestBackend.text;
import static com.sylalio.android.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Resetting a forgotten password from the login screen, and changing it from the "我的" tab. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private BackendServer server;
    private State.Account account;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.reset();
        account = TestBackend.add(server, PHONE, "old12345");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reaches the forget screen the way a user does, through the login screen's link, and builds
     * it from the intent that link started.
     */
    private ForgetPasswordActivity openForget() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_forget_pwd);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        ForgetPasswordActivity forget = openForget();
        fill(forget, R.id.et_forget_account, PHONE);
        click(forget, R.id.tv_forget_get_short_msg);
        assertEquals("验证码已发送", toast());
        // Types in the code the backend generated for this phone, so the test does not depend on
        // its value.
        fill(forget, R.id.et_forget_short_msg, server.state().code(PHONE, 3));
        fill(forget, R.id.et_forget_password, "new12345");
        fill(forget, R.id.et_forget_password_again, "new12345");
        click(forget, R.id.tv_forget_confirm);

        assertEquals("密码修改成功", toast());
        assertTrue(forget.isFinishing());
        // account is the same object the backend state holds, so its hash shows what the endpoint
        // stored.
        assertEquals(TestBackend.hash("new12345"), account.passwordHash);
    }

    @Test
    public void resetChecksTheFormAndRejectsAWrongCode() {
        ForgetPasswordActivity forget = openForget();
        fill(forget, R.id.et_forget_account, "13900139000");
        click(forget, R.id.tv_forget_get_short_msg);
        assertEquals("该手机号未注册", toast());

        TestBackend.idle(60_000); // the countdown the refused code started ends
        fill(forget, R.id.et_forget_account, PHONE);
        click(forget, R.id.tv_forget_get_short_msg);
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        fill(forget, R.id.et_forget_short_msg, "000000".equals(server.state().code(PHONE, 3)) ? "111111" : "000000");
        fill(forget, R.id.et_forget_password, "new12345");
        fill(forget, R.id.et_forget_password_again, "new12346");
        click(forget, R.id.tv_forget_confirm);
        // Since the code here is wrong too, this toast shows the two passwords are compared before
        // the code is checked.
        assertEquals("两次输入的密码不一致", toast());
        fill(forget, R.id.et_forget_password_again, "new12345");
        click(forget, R.id.tv_forget_confirm);
        assertEquals("验证码错误", toast());
        // Neither attempt changed the stored hash.
        assertEquals(TestBackend.hash("old12345"), account.passwordHash);
        assertFalse(forget.isFinishing());
    }

    @Test
    public void changedPasswordLogsTheUserOutToTheLoginScreen() {
        UserResponse user = TestBackend.login(PHONE, "old12345");
        FixPasswordActivity fix = Robolectric.buildActivity(FixPasswordActivity.class).setup().get();
        // The change screen shows the phone from the session, not from a form field.
        assertEquals(PHONE, text(fix, R.id.tv_fix_phone_number));
        click(fix, R.id.tv_fix_get_short_msg);
        assertEquals("验证码已发送", toast());
        fill(fix, R.id.et_fix_password, "new12345");
        fill(fix, R.id.et_fix_password_again, "new12345");
        fill(fix, R.id.et_fix_short_msg, "000000".equals(server.state().code(PHONE, 2)) ? "111111" : "000000");
        click(fix, R.id.tv_fix_fix_password);
        // A wrong code leaves the user logged in.
        assertEquals("验证码错误", toast());
        assertTrue(AppManager.getInstance().isLogin());

        fill(fix, R.id.et_fix_short_msg, server.state().code(PHONE, 2));
        click(fix, R.id.tv_fix_fix_password);
        assertEquals("密码修改成功,请重新登录", toast());
        assertFalse(AppManager.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(fix).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fix.isFinishing());
        assertEquals(TestBackend.hash("new12345"), account.passwordHash);
        // The backend dropped the old token as well, not only the app's session.
        assertFalse(server.state().tokens.containsKey(user.getToken()));
    }
}
