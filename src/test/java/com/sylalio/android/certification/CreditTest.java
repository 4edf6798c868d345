/*
 * Tests the credit screen over an application that Cert.certified has taken through real name,
 * bank card and liveness, so only personal information, Zhima and operator remain open. The first
 * test opens it without extras, completes each remaining item and submits, expecting RESULT_OK.
 * Personal information is completed by writing its done marker into the backend, Zhima by fetching
 * the authorisation page, and operator by a tap. The second test opens it with "from"=3 on an
 * approved application and checks that the raise is refused until a new authorisation exists, and
 * then leads to the raise state screen. After leaving for another screen, back() pauses and
 * resumes the activity, and the assertions that follow rely on the statuses being shown fresh.
 */
package com.sylalio.android.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.app.activity.WebActivity;
import com.sylalio.android.ui.certification.activity.CreditActivity;
import com.sylalio.android.ui.certification.activity.PersonInfoActivity;
import com.sylalio.android.ui.loan.activity.LoanStateActivity;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Credit screen: for a result from the loan detail screens (no extras), and the quota raise of the loan
 * and mine tabs ("from"=3).
 */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {
    private BackendServer server;
    private State.CreditApp app;

    @Before
    public void setUp() throws IOException {
        TestBackend.reset();
        AppManager.getInstance().setLoanMode(1);
        server = TestBackend.start();
        // Review time is set to 3,600,000 ms, one hour, before the application is made, so the
        // state checked after submission is the one right after it.
        server.state().reviewMillis = 3_600_000;
        app = Cert.certified(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<CreditActivity> open(Intent intent) {
        // setup runs create, start and resume; the idle afterwards lets the screen's loading
        // requests finish before any view is read.
        ActivityController<CreditActivity> c = Robolectric.buildActivity(CreditActivity.class, intent).setup();
        TestBackend.idle();
        return c;
    }

    /** Back from a screen the credit screen opened. */
    private void back(ActivityController<CreditActivity> c) {
        // Pausing and resuming stands in for coming back from the opened screen, which makes the
        // credit screen show the changed statuses.
        c.pause().resume();
        TestBackend.idle();
    }

    @Test
    public void itemsLeadToPersonInfoZhimaAndOperatorThenTheCreditGoesInWithResultOk() throws IOException {
        ActivityController<CreditActivity> c = open(new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class));
        CreditActivity a = c.get();
        assertEquals("已完成", TestBackend.text(a, R.id.tv_credit_card));
        // The bank row shows the bank name and the last four digits of Cert.ICBC, which ends in
        // 0000.
        assertEquals("中国工商银行(尾号0000)", TestBackend.text(a, R.id.tv_credit_bank));
        assertEquals("已完成", TestBackend.text(a, R.id.tv_credit_face));
        assertEquals("去填写", TestBackend.text(a, R.id.tv_credit_person));
        // Submitting with personal information unfinished names the missing item.
        TestBackend.click(a, R.id.tv_credit_submit);
        assertEquals("请先完成：个人信息", TestBackend.toast());

        TestBackend.click(a, R.id.ll_credit_person);
        assertEquals(PersonInfoActivity.class.getName(), TestBackend.next());
        // PersonInfoActivity is not run here; the entry it would leave is written straight into
        // the application.
        app.done.put("PersonInfoSubmit", "2024-01-01 10:00:00"); // what the personal-information screen leaves
        back(c);
        assertEquals("已完成", TestBackend.text(a, R.id.tv_credit_person));

        TestBackend.click(a, R.id.ll_credit_zmxy);
        Intent web = TestBackend.started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Reading one byte from the page URL stands in for the page loading, and that fetch is
        // what marks Zhima authorised in the backend.
        try (InputStream page = new URL(web.getStringExtra("url")).openStream()) { // the page loads, Zhima authorises
            page.read();
        }
        back(c);
        assertEquals("已授权", TestBackend.text(a, R.id.tv_credit_zmxy));

        // The operator item completes on tap without leaving the screen, so no back() is needed.
        TestBackend.click(a, R.id.ll_credit_mobile);
        assertEquals("运营商认证成功", TestBackend.toast());
        assertEquals("已认证", TestBackend.text(a, R.id.tv_credit_mobile));
        assertTrue(app.done.containsKey("MobileAuth"));

        TestBackend.click(a, R.id.tv_credit_submit);
        assertEquals("授信申请已提交，请耐心等待审核", TestBackend.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // After submission the backend application reads status 2.
        assertEquals(2, app.status);
    }

    @Test
    public void raiseIsRefusedWithoutNewAuthorisationsThenAppliedAndShowsTheRaiseState() {
        // Status 3 with a far expiry gives an application that offers a raise, so the submit
        // button reads 申请提额.
        app.status = 3;
        app.expireDate = "2099-12-31";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class).putExtra("from", 3);
        CreditActivity a = open(intent).get();
        assertEquals("申请提额", TestBackend.text(a, R.id.tv_credit_submit));

        // With nothing authorised since certification the raise is refused and raising stays
        // false.
        TestBackend.click(a, R.id.tv_credit_submit);
        assertEquals("暂不满足提额条件，请先完成更多认证", TestBackend.toast());
        assertFalse(app.raising);

        // Operator authorisation alone is enough new authorisation for the raise to go in.
        TestBackend.click(a, R.id.ll_credit_mobile);
        TestBackend.click(a, R.id.tv_credit_submit);
        Intent state = TestBackend.started();
        assertEquals(LoanStateActivity.class.getName(), state.getComponent().getClassName());
        assertEquals(LoanStateActivity.CODE_INCREASE, state.getIntExtra(LoanStateActivity.FROM, 0));
        assertTrue(a.isFinishing());
        assertTrue(app.raising);
    }
}
