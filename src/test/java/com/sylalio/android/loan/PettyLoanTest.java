/*
 * Tests the petty-loan path with Robolectric against a local backend. The detail screen's money
 * and date wheels drive the trial fees. Committing starts the confirm screen for a result and
 * leaves the bean in AppManager; confirm submits the loan and opens the state page, which moves on
 * to the loan list. Other tests cover a credit that isn't approved yet, a missing credit response,
 * a failed trial, and a second loan refused while one is under review. Each test sets up its own
 * customer, and pickUsage is shared with the large-loan test.
 */
package com.sylalio.android.loan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.bean.LoanBean;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.certification.activity.CreditActivity;
import com.sylalio.android.ui.loan.activity.LoanConfirmActivity;
import com.sylalio.android.ui.loan.activity.LoanPettyDetailActivity;
import com.sylalio.android.ui.loan.activity.LoanRecordActivity;
import com.sylalio.android.ui.loan.activity.LoanStateActivity;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.sylalio.android.TestBackend.click;
import static com.sylalio.android.TestBackend.text;
import static com.sylalio.android.loan.Loans.text;
import static com.sylalio.android.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The petty loan on LoanPettyDetailActivity (started as the loan tab starts it, no extras), then LoanConfirmActivity as
 * it starts that (for a result, the bean in AppManager), and the state page.
 */
@RunWith(RobolectricTestRunner.class)
public class PettyLoanTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // No customer is set up here, because the credit status differs from test to test.
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static LoanPettyDetailActivity open() {
        LoanPettyDetailActivity petty = Robolectric.buildActivity(LoanPettyDetailActivity.class).setup().get();
        // Idling lets the first trial answer before the screen is read.
        TestBackend.idle();
        return petty;
    }

    /** Taps the wheel `rows` rows below its selected one (it shows five rows). */
    private static void moveWheel(Activity activity, int id, int rows) {
        View wheel = activity.findViewById(id);
        // The wheel shows five rows, so a row is height/5. For a height of 500 and rows = 2, the
        // tap lands at y = 250 + 200 = 450.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        // A drag whose start and end are the same point acts as a tap.
        Loans.drag(wheel, x, y, x, y);
    }

    /** Picks the second usage, "装修", in the usage dialog. */
    static void pickUsage(Activity activity) {
        click(activity, R.id.ll_loan_usage);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Idling lets the screen apply the picked usage and request a trial if it needs one.
        TestBackend.idle();
    }

    /** 1000 yuan for 21 days with usage 装修, committed; the screen it starts. */
    private static ShadowActivity.IntentForResult commit(LoanPettyDetailActivity petty) {
        // One row down on the money wheel raises 500 to 1000; two rows on the date wheel take 7
        // days to 21.
        moveWheel(petty, R.id.wl_money, 1);
        moveWheel(petty, R.id.wl_date, 2);
        pickUsage(petty);
        click(petty, R.id.tv_loan);
        // Null when the tap started nothing, which several tests assert.
        return shadowOf(petty).getNextStartedActivityForResult();
    }

    private static LoanConfirmActivity confirmOfPetty() {
        Intent intent = commit(open()).intent;
        LoanConfirmActivity confirm = Robolectric.buildActivity(LoanConfirmActivity.class, intent).setup().get();
        // Idling lets the confirm screen load what it shows before the checks.
        TestBackend.idle();
        return confirm;
    }

    private static void agreeAndSubmit(LoanConfirmActivity confirm) {
        ((CheckBox) confirm.findViewById(R.id.cb_agree)).setChecked(true);
        // The checkbox is ticked first, so this tap goes past the agreement check.
        click(confirm, R.id.tv_confirm);
    }

    @Test
    public void trialFollowsTheWheelsAndCommitGoesToConfirm() {
        // Status 3 and mode 1: an approved customer in petty-loan mode.
        Loans.customer(server, 3, 1);
        LoanPettyDetailActivity petty = open();
        // Config: 500..2000 yuan, 7..30 days; the first trial is of the first of each (fee 2%, 0.05% a day).
        assertEquals("10.00元", text(petty, R.id.tv_service_charge));
        // The first trial is 500 for 7 days: fee 2% = 10.00, repayment 500 + 500 × 0.05% × 7 =
        // 501.75.
        assertEquals("501.75元", text(petty, R.id.tv_repay_money));
        click(petty, R.id.tv_fee_hint);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("手续费为第三方服务公司收取，在放款时一次性收取", text(hint.findViewById(R.id.dialog_common_content)));
        hint.dismiss();
        // A loan without a usage gives a toast and starts nothing.
        click(petty, R.id.tv_loan);
        assertEquals("请选择借款用途", toast());

        ShadowActivity.IntentForResult next = commit(petty);
        assertEquals("20.00元", text(petty, R.id.tv_service_charge));
        // 1000 for 21 days: fee 20.00, repayment 1000 + 1000 × 0.0005 × 21 = 1010.50.
        assertEquals("1010.50元", text(petty, R.id.tv_repay_money));
        assertEquals(LoanConfirmActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(LoanPettyDetailActivity.REQUEST_CODE_CONFIRM, next.requestCode);
        LoanBean b = AppManager.getInstance().getLoanBean();
        // Paid out 980.00 is 1000 less the 20.00 fee. Term unit 2 is days, and repay pattern 4
        // differs from the large loan's 5.
        assertEquals("1000 980.00 20.00 1010.50 21 2 4 装修", b.getMoney() + " " + b.getPrincipalAmount() + " " + b.getFee()
                + " " + b.getRepayMoney() + " " + b.getTotalTerm() + " " + b.getTermUnit() + " " + b.getRepayPattern() + " " + b.getLoanUsage());
        // RESULT_OK from confirm finishes the detail screen.
        shadowOf(petty).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        assertTrue(petty.isFinishing());
    }

    @Test
    public void confirmShowsTheLoanSubmitsItAndShowsItsState() {
        Loans.customer(server, 3, 1);
        LoanConfirmActivity confirm = confirmOfPetty();
        // The ID number keeps only its last four characters: 14 asterisks, then 1234.
        int[] ids = {R.id.tv_money, R.id.tv_repay_mode, R.id.tv_time, R.id.tv_repay_money, R.id.tv_service_charge, R.id.tv_name, R.id.tv_id_number};
        String[] shown = {"1000元", "到期应还：", "21天", "1010.50元", "20.00元", "王芳", "**************1234"};
        for (int i = 0; i < ids.length; i++) assertEquals(shown[i], text(confirm, ids[i]));
        // Tapping the repayment amount opens a dialog with 980.00, the amount paid out, and the
        // 21-day term.
        click(confirm, R.id.tv_repay_money);
        Dialog fee = ShadowDialog.getLatestDialog();
        assertEquals("到期应还金额", text(fee.findViewById(R.id.tv_title)));
        assertEquals("980.00元", text(fee.findViewById(R.id.tv_money)));
        assertEquals("21天", text(fee.findViewById(R.id.tv_term)));
        fee.findViewById(R.id.iv_cha).performClick();

        // Without the agreement the submit is refused and no loan reaches the backend.
        click(confirm, R.id.tv_confirm);
        assertEquals("请阅读并同意协议", toast());
        assertTrue(server.state().loans.isEmpty());
        agreeAndSubmit(confirm);
        State.Loan loan = server.state().loans.values().iterator().next();
        // The backend stores what the screen showed: 1000.00, 21 days, unit 2, pattern 4, the
        // usage and the award number.
        assertEquals("1000.00 21 2 4 装修 " + Loans.AWARD, loan.loanAmount + " " + loan.totalTerm + " " + loan.termUnit + " "
                + loan.repayPattern + " " + loan.loanPurpose + " " + loan.creditAwardNo);
        Intent toState = shadowOf(confirm).getNextStartedActivity();
        // The state page is started with FROM set to CODE_LOAN; confirm reports RESULT_OK and
        // finishes.
        assertEquals(LoanStateActivity.CODE_LOAN, toState.getIntExtra(LoanStateActivity.FROM, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertTrue(confirm.isFinishing());

        // Left alone, the state page goes to the loan list after 3 seconds; its link goes at once.
        LoanStateActivity waiting = Robolectric.buildActivity(LoanStateActivity.class, toState).setup().get();
        assertEquals("借款提交成功，您可前往借款列表查看申请进度!", text(waiting, R.id.tv_state_description));
        // Idling for 3100 ms runs just past the 3-second delay.
        TestBackend.idle(3100);
        assertEquals(LoanRecordActivity.class.getName(), shadowOf(waiting).getNextStartedActivity().getComponent().getClassName());
        // A second state page is opened so its link can be tested on its own.
        LoanStateActivity state = Robolectric.buildActivity(LoanStateActivity.class, toState).setup().get();
        click(state, R.id.tv_go_loan_list);
        assertEquals(LoanRecordActivity.class.getName(), shadowOf(state).getNextStartedActivity().getComponent().getClassName());
        assertTrue(state.isFinishing());
    }

    @Test
    public void aCreditNotYetApprovedLeadsToCredit() {
        // Status 1 means the credit is still processing, so commit opens the credit screen, using
        // the same request code as confirm.
        Loans.customer(server, 1, 1);
        ShadowActivity.IntentForResult next = commit(open());
        assertEquals(CreditActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(LoanPettyDetailActivity.REQUEST_CODE_CONFIRM, next.requestCode);

        // With no credit response in AppManager, commit starts nothing and shows a toast.
        AppManager.getInstance().setLatestCreditAwardResponse(null);
        assertNull(commit(open()));
        assertEquals("无法获取到当前授信状态", toast());
    }

    @Test
    public void aFailedTrialLeavesNothingToCommit() {
        Loans.customer(server, 3, 1);
        LoanPettyDetailActivity petty = open();
        // The first trial answered before the stop; the trials for the new wheel values fail, so
        // commit has nothing to start.
        server.stop();
        assertNull(commit(petty));
        assertEquals("请求失败，请稍后再试", toast());
    }

    @Test
    public void aLoanIsRefusedWhileAnotherIsUnderReview() {
        Loans.customer(server, 3, 1);
        // An hour of review keeps the first loan under review for the rest of the test.
        server.state().reviewMillis = 3_600_000;
        agreeAndSubmit(confirmOfPetty());
        assertEquals(1, server.state().loans.size());

        // The petty screen starts the confirm screen again for the bean it keeps in AppManager.
        LoanConfirmActivity again = Robolectric.buildActivity(LoanConfirmActivity.class).setup().get();
        // Built with no intent, the confirm screen reads the bean still kept in AppManager.
        agreeAndSubmit(again);
        assertEquals("您有一笔审核中的订单，您可前往借款列表查看申请进度", toast());
        assertEquals(1, server.state().loans.size());
        // The refusal leaves the result as RESULT_CANCELED and the screen open, and the backend
        // gets no second loan.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertFalse(again.isFinishing());
    }
}
