/*
 * Exercises MainActivity's mine tab and its banner carousel against a local BackendServer that is
 * started and reset before each test and stopped after it. Tests log in through TestBackend,
 * either before the screen is built or after the login dialog, then check dialogs, which fragment
 * is hidden, the activities started and server state such as the token map. Work that depends on
 * time, such as the banner auto-scroll and the logout request, is driven by idling the main looper
 * for a given number of milliseconds.
 */
package com.sylalio.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.activity.FixPasswordActivity;
import com.sylalio.android.ui.account.activity.LoginActivity;
import com.sylalio.android.ui.account.activity.PersonCenterActivity;
import com.sylalio.android.ui.app.activity.AboutActivity;
import com.sylalio.android.ui.app.activity.GestureSettingActivity;
import com.sylalio.android.ui.app.activity.WebActivity;
import com.sylalio.android.ui.loan.activity.LoanRecordActivity;
import com.sylalio.android.ui.main.activity.MainActivity;
import com.sylalio.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The main screen: the login gate of "我的", logging out, the rows of "我的", the banners. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Started in setUp and stopped in tearDown, so tests can change its state freely.
     */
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
    public void mineTabAsksForLoginThenOffersGesture() {
        MainActivity main = Screens.main();
        Screens.tab(main, 2);
        // Without a login the mine fragment stays hidden and a login dialog shows instead.
        assertTrue(Screens.fragment(main, "mineFragment").isHidden());
        assertTrue(Screens.dialogTexts().contains("您还没有登录，请先登录"));

        Screens.clickDialog(R.id.dialog_common_agree);
        // Login is started for a result, so the test can hand back a result under the same request
        // code, MainActivity.REQUEST_CODE_LOGIN.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(MainActivity.REQUEST_CODE_LOGIN, login.requestCode);

        // The server session is set up before the result is delivered; the app then offers gesture
        // setup because the account has none.
        TestBackend.login(server, Screens.PHONE);
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        TestBackend.idle();
        assertTrue(Screens.dialogTexts().contains("登录成功！您没有设置手势密码，是否设置"));
        Screens.clickDialog(R.id.dialog_common_agree);
        assertEquals(GestureSettingActivity.class.getName(), TestBackend.next());

        Screens.tab(main, 2);
        // After login the same tab tap shows the fragment, which lists the phone number.
        assertFalse(Screens.fragment(main, "mineFragment").isHidden());
        assertTrue(Screens.texts(main).contains(Screens.PHONE));
    }

    @Test
    public void logoutEndsSessionOnServerAndReturnsToFirstTab() {
        TestBackend.login(server, Screens.PHONE);
        // The token is kept so the test can check afterwards that logout removed it from the
        // server's token map.
        String token = AppManager.getInstance().getUserResponse().getToken();
        MainActivity main = Screens.main();
        Screens.tab(main, 2);
        // A fresh account has no real name, so the tab shows the unverified label.
        assertTrue(Screens.texts(main).contains("未实名"));

        main.findViewById(R.id.tv_mine_login_out).performClick();
        assertTrue(Screens.dialogTexts().contains("您确认要退出登录？"));
        Screens.clickDialog(R.id.dialog_common_agree);
        // The idle lets the logout request reach the server and its reply update the client before
        // the checks.
        TestBackend.idle(100);

        assertFalse(server.state().tokens.containsKey(token));
        assertFalse(AppManager.getInstance().isLogin());
        assertEquals(null, AppManager.getInstance().getRemberLoginState());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Logout hides the mine tab and returns to the first fragment, loanSelectFragment.
        assertTrue(Screens.fragment(main, "mineFragment").isHidden());
        assertFalse(Screens.fragment(main, "loanSelectFragment").isHidden());
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        TestBackend.login(server, Screens.PHONE);
        MainActivity main = Screens.main();
        Screens.tab(main, 2);
        // rows and screens are paired by index, so a new row needs its screen at the same
        // position.
        int[] rows = {R.id.rl_mine_mine_info, R.id.rl_mine_loan_list, R.id.rl_mine_change_pwd, R.id.rl_mine_finger_pwd,
                R.id.rl_mine_about_mine};
        Class<?>[] screens = {PersonCenterActivity.class, LoanRecordActivity.class, FixPasswordActivity.class,
                GestureSettingActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            TestBackend.idle();
            assertEquals(screens[i].getName(), TestBackend.next());
        }
        // This row opens a dialog rather than an activity.
        main.findViewById(R.id.rl_mine_follw_wechat).performClick();
        TestBackend.idle();
        assertTrue(Screens.dialogTexts().contains("示例公众号"));

        // A server version above the app's makes the update check show the new-version dialog.
        server.state().latestVersion = "1.1.0";
        main.findViewById(R.id.rl_mine_check_update).performClick();
        TestBackend.idle();
        assertTrue(Screens.dialogTexts().contains("发现新版本"));
    }

    @Test
    public void bannersLoopWithDotsAndOpenTheirPage() {
        MainActivity main = Screens.main();
        ViewPager pager = main.findViewById(R.id.viewpager);
        LinearLayout dots = main.findViewById(R.id.ly_dots);
        // The adapter has one page per server banner and one dot per page; here two dots, with the
        // first selected.
        assertEquals(server.state().banners.size(), pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());

        // Each 3000 ms of looper time moves the carousel one page, so it goes 0 to 1, then wraps
        // back to 0.
        TestBackend.idle(3000);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());
        TestBackend.idle(3000);
        assertEquals(0, pager.getCurrentItem());

        // Clicking the first page opens WebActivity with that banner's title and directUrl.
        pager.getChildAt(0).performClick();
        Intent web = TestBackend.started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("新人专享", web.getStringExtra("title"));
        assertEquals(server.state().banners.get(0).directUrl, web.getStringExtra("url"));
    }
}
