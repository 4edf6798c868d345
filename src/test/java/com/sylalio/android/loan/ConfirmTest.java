package com.sylalio.android.loan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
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
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import static com.sylalio.android.loan.Loans.click;
import static com.sylalio.android.loan.Loans.text;
import static com.sylalio.android.loan.Loans.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LoanConfirmActivity as the petty screen starts it (for a result, the bean in AppManager), and the state page. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        Loans.customer(server, 3, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The petty screen's 1000 yuan for 21 days, committed; the confirm screen it starts. */
    private static LoanConfirmActivity confirmOfPetty() {
        LoanPettyDetailActivity petty = PettyLoanTest.open();
        Intent intent = PettyLoanTest.commit(petty).intent;
        LoanConfirmActivity confirm = Robolectric.buildActivity(LoanConfirmActivity.class, intent).setup().get();
        TestBackend.idle();
        return confirm;
    }

    private static void agreeAndSubmit(LoanConfirmActivity confirm) {
        ((CheckBox) confirm.findViewById(R.id.cb_agree)).setChecked(true);
        click(confirm, R.id.tv_confirm);
    }

    @Test
    public void summarySubmitAndStatePage() {
        LoanConfirmActivity confirm = confirmOfPetty();
        assertEquals("1000元", text(confirm, R.id.tv_money));
        assertEquals("到期应还：", text(confirm, R.id.tv_repay_mode));
        assertEquals("21天", text(confirm, R.id.tv_time));
        assertEquals("1010.50元", text(confirm, R.id.tv_repay_money));
        assertEquals("20.00元", text(confirm, R.id.tv_service_charge));
        assertEquals("王芳", text(confirm, R.id.tv_name));
        assertEquals("**************1234", text(confirm, R.id.tv_id_number));

        click(confirm, R.id.tv_repay_money);
        Dialog fee = ShadowDialog.getLatestDialog();
        assertEquals("到期应还金额", text(fee.findViewById(R.id.tv_title)));
        assertEquals("980.00元", text(fee.findViewById(R.id.tv_money)));
        assertEquals("20.00元", text(fee.findViewById(R.id.tv_fee)));
        assertEquals("21天", text(fee.findViewById(R.id.tv_term)));
        assertEquals("1010.50元", text(fee.findViewById(R.id.tv_repay)));
        fee.findViewById(R.id.iv_cha).performClick();

        click(confirm, R.id.tv_confirm);
        assertEquals("请阅读并同意协议", toast());
        assertTrue(server.state().loans.isEmpty());

        agreeAndSubmit(confirm);
        assertEquals(1, server.state().loans.size());
        State.Loan loan = server.state().loans.values().iterator().next();
        assertEquals(new BigDecimal("1000.00"), loan.loanAmount);
        assertEquals(21, loan.totalTerm);
        assertEquals(2, loan.termUnit);
        assertEquals(4, loan.repayPattern);
        assertEquals("装修", loan.loanPurpose);
        assertEquals(Loans.AWARD, loan.creditAwardNo);
        Intent toState = shadowOf(confirm).getNextStartedActivity();
        assertEquals(LoanStateActivity.class.getName(), toState.getComponent().getClassName());
        assertEquals(LoanStateActivity.CODE_LOAN, toState.getIntExtra(LoanStateActivity.FROM, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertTrue(confirm.isFinishing());

        // Left alone, the state page goes to the loan list after 3 seconds; its link goes at once.
        LoanStateActivity waiting = Robolectric.buildActivity(LoanStateActivity.class, toState).setup().get();
        assertEquals("借款提交成功，您可前往借款列表查看申请进度!", text(waiting, R.id.tv_state_description));
        TestBackend.idle(3100);
        assertEquals(LoanRecordActivity.class.getName(), shadowOf(waiting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(waiting.isFinishing());
        LoanStateActivity state = Robolectric.buildActivity(LoanStateActivity.class, toState).setup().get();
        assertEquals(View.VISIBLE, state.findViewById(R.id.tv_go_loan_list).getVisibility());
        click(state, R.id.tv_go_loan_list);
        assertEquals(LoanRecordActivity.class.getName(), shadowOf(state).getNextStartedActivity().getComponent().getClassName());
        assertTrue(state.isFinishing());
    }

    @Test
    public void aLoanIsRefusedWhileAnotherIsUnderReview() {
        server.state().reviewMillis = 3_600_000;
        LoanConfirmActivity first = confirmOfPetty();
        agreeAndSubmit(first);
        assertEquals(1, server.state().loans.size());
        assertEquals(LoanStateActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // The petty screen starts the confirm screen again for the bean it keeps in AppManager.
        LoanConfirmActivity again = Robolectric.buildActivity(LoanConfirmActivity.class).setup().get();
        agreeAndSubmit(again);
        assertEquals("您有一笔审核中的订单，您可前往借款列表查看申请进度", toast());
        assertEquals(1, server.state().loans.size());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertFalse(again.isFinishing());
    }
}
