package com.sylalio.android.loan;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.bean.LoanBean;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.certification.activity.CreditActivity;
import com.sylalio.android.ui.loan.activity.LoanConfirmActivity;
import com.sylalio.android.ui.loan.activity.LoanPettyDetailActivity;
import com.sylalio.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.sylalio.android.loan.Loans.click;
import static com.sylalio.android.loan.Loans.text;
import static com.sylalio.android.loan.Loans.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The petty loan's terms on LoanPettyDetailActivity, started as the loan tab starts it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class PettyLoanTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static LoanPettyDetailActivity open() {
        LoanPettyDetailActivity petty = Robolectric.buildActivity(LoanPettyDetailActivity.class).setup().get();
        TestBackend.idle();
        return petty;
    }

    /** Taps the wheel `rows` rows below its selected one. */
    static void moveWheel(LoanPettyDetailActivity petty, int id, int rows) {
        View wheel = petty.findViewById(id);
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f; // five rows show (offset 2)
        Loans.drag(wheel, wheel.getWidth() / 2f, y, wheel.getWidth() / 2f, y);
    }

    /** Picks the second usage, "装修", in the usage dialog. */
    static void pickUsage(android.app.Activity activity) {
        click(activity, R.id.ll_loan_usage);
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, 1, 1);
        TestBackend.idle();
    }

    /** 1000 yuan for 21 days with usage 装修, committed: the LoanBean is kept and the next screen started. */
    static ShadowActivity.IntentForResult commit(LoanPettyDetailActivity petty) {
        moveWheel(petty, R.id.wl_money, 1);
        moveWheel(petty, R.id.wl_date, 2);
        pickUsage(petty);
        click(petty, R.id.tv_loan);
        return shadowOf(petty).getNextStartedActivityForResult();
    }

    @Test
    public void trialFollowsTheWheelsAndCommitGoesToConfirm() {
        Loans.customer(server, 3, 1);
        LoanPettyDetailActivity petty = open();
        // Config: 500..2000 yuan, 7..30 days; the first trial is of the first of each (fee 2%, 0.05% a day).
        assertEquals("10.00元", text(petty, R.id.tv_service_charge));
        assertEquals("501.75元", text(petty, R.id.tv_repay_money));

        click(petty, R.id.tv_fee_hint);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("手续费为第三方服务公司收取，在放款时一次性收取", text(hint.findViewById(R.id.dialog_common_content)));
        hint.dismiss();

        click(petty, R.id.tv_loan);
        assertEquals("请选择借款用途", toast());

        ShadowActivity.IntentForResult next = commit(petty);
        assertEquals("20.00元", text(petty, R.id.tv_service_charge));
        assertEquals("1010.50元", text(petty, R.id.tv_repay_money));
        assertEquals("装修", text(petty, R.id.tv_loan_usage));
        assertEquals(LoanConfirmActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(LoanPettyDetailActivity.REQUEST_CODE_CONFIRM, next.requestCode);
        LoanBean bean = AppManager.getInstance().getLoanBean();
        assertEquals("1000", bean.getMoney());
        assertEquals("980.00", bean.getPrincipalAmount());
        assertEquals("20.00", bean.getFee());
        assertEquals("1010.50", bean.getRepayMoney());
        assertEquals(21, bean.getTotalTerm());
        assertEquals(2, bean.getTermUnit());
        assertEquals("4", bean.getRepayPattern());

        shadowOf(petty).receiveResult(next.intent, android.app.Activity.RESULT_OK, new Intent());
        assertTrue(petty.isFinishing());
    }

    @Test
    public void aCreditNotYetApprovedLeadsToCredit() {
        Loans.customer(server, 1, 1);
        LoanPettyDetailActivity petty = open();
        ShadowActivity.IntentForResult next = commit(petty);
        assertEquals(CreditActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(LoanPettyDetailActivity.REQUEST_CODE_CONFIRM, next.requestCode);

        AppManager.getInstance().setLatestCreditAwardResponse(null);
        assertNull(commit(open()));
        assertEquals("无法获取到当前授信状态", toast());
    }
}
