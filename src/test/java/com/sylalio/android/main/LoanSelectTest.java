/*
 * Drives the loan tab of MainActivity through a series of credit-award states held by a local
 * BackendServer, and checks where the petty and large buttons lead at each state. Between steps
 * the test changes the server's State objects in place, then pulls to refresh so the tab fetches
 * the award again before the next tap. TestBackend.next gives the class name of the activity a tap
 * started, or null when the tap only showed a toast.
 */
package com.sylalio.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.activity.LoginActivity;
import com.sylalio.android.ui.certification.activity.BankCardActivity;
import com.sylalio.android.ui.certification.activity.CreditActivity;
import com.sylalio.android.ui.certification.activity.LivenessActivity;
import com.sylalio.android.ui.certification.activity.RealNameActivity;
import com.sylalio.android.ui.loan.activity.LoanLargeIntroActivity;
import com.sylalio.android.ui.loan.activity.LoanPettyDetailActivity;
import com.sylalio.android.ui.main.activity.MainActivity;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The loan tab's petty and large buttons lead where the latest credit award allows. */
@RunWith(RobolectricTestRunner.class)
public class LoanSelectTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own backend; the test
     * changes its state directly.
     */
    private BackendServer server;
    /**
     * Set by the test itself, so refresh and tap can only run after Screens.main has returned.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Runs after start, so each test begins from the same client state whatever earlier tests
        // left behind.
        TestBackend.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Pull to refresh: the tab asks the server for the latest award again. */
    private void refresh() {
        // The view is looked up through the fragment tag because several tabs share the
        // refreshLayout id; autoRefresh fires the same reload as a pull gesture.
        Screens.<SmartRefreshLayout>view(main, "loanSelectFragment", R.id.refreshLayout).autoRefresh();
        // The longer idle lets the refresh's delayed work and the server reply finish before the
        // tab is read.
        TestBackend.idle(1000);
    }

    /**
     * Clicks, runs pending work, and returns the class name of the started activity, or null when
     * the click started none.
     */
    private String tap(int id) {
        main.findViewById(id).performClick();
        TestBackend.idle();
        return TestBackend.next();
    }

    @Test
    public void loanButtonsFollowCreditState() {
        main = Screens.main();
        // Before login the petty button starts nothing; it shows a login dialog whose agree button
        // opens LoginActivity.
        main.findViewById(R.id.ll_petty).performClick();
        TestBackend.idle();
        assertTrue(Screens.dialogTexts().contains("您还没有登录，请先登录"));
        Screens.clickDialog(R.id.dialog_common_agree);
        assertEquals(LoginActivity.class.getName(), TestBackend.next());

        State.Account user = TestBackend.login(server, Screens.PHONE);
        refresh(); // no award yet: the replacement answers status 5, the app asks to apply (again)
        main.findViewById(R.id.ll_large).performClick();
        TestBackend.idle();
        assertTrue(Screens.dialogTexts().contains("您的授信已过期，请重新授信。"));
        Screens.clickDialog(R.id.dialog_common_agree);
        assertEquals(RealNameActivity.class.getName(), TestBackend.next());
        // Tapping the large button records loan mode 2 before sending the user on to real-name
        // verification.
        assertEquals(2, AppManager.getInstance().getLoanMode());

        // With a real name, an ID number and an award CA1 left at its default status, the next
        // petty tap goes to bank-card binding and the tab stores the award number.
        user.realName = "张三";
        user.credentialNo = "110101199003071234";
        State.CreditApp app = new State.CreditApp();
        app.creditAwardNo = "CA1";
        app.userId = user.userId;
        app.accountId = user.accountId;
        // The award is put straight into the server's map, keyed by its award number; only the
        // following refresh makes the tab see it.
        server.state().apps.put(app.creditAwardNo, app);
        refresh();
        assertEquals(BankCardActivity.class.getName(), tap(R.id.ll_petty));
        assertEquals("CA1", AppManager.getInstance().getCreditAwardNo());

        // Status 2 with reviewAt at Long.MAX_VALUE keeps the award under review, so the tap starts
        // nothing and only shows a toast.
        app.status = 2;
        app.reviewAt = Long.MAX_VALUE;
        refresh();
        assertEquals(null, tap(R.id.ll_petty));
        assertEquals("您有一笔审核中的订单，您可前往借款列表查看申请进度。", ShadowToast.getTextOfLatestToast());
        // Status 4 also starts nothing and shows a refusal toast, here for the large button.
        app.status = 4;
        refresh();
        assertEquals(null, tap(R.id.ll_large));
        assertEquals("您的授信未通过，暂无法借款。", ShadowToast.getTextOfLatestToast());

        // Status 3 with a far expiry date and bankCardBindingStatus 2 makes the increase link
        // visible, but the petty tap still goes to liveness until faceRecognitionStatus is also 2.
        app.status = 3;
        app.expireDate = "2099-12-31";
        app.bankCardBindingStatus = 2;
        refresh();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_increase).getVisibility());
        assertEquals(LivenessActivity.class.getName(), tap(R.id.ll_petty));
        app.faceRecognitionStatus = 2;
        refresh();
        // With the face check done, petty opens its detail screen and large opens its intro.
        assertEquals(LoanPettyDetailActivity.class.getName(), tap(R.id.ll_petty));
        assertEquals(LoanLargeIntroActivity.class.getName(), tap(R.id.ll_large));
        main.findViewById(R.id.tv_increase).performClick();
        // started returns the whole intent, so the extra can be read; the increase link opens
        // CreditActivity with from set to 3.
        Intent credit = TestBackend.started();
        assertEquals(CreditActivity.class.getName(), credit.getComponent().getClassName());
        assertEquals(3, credit.getIntExtra("from", 0));
    }
}
