/*
 * Tests the loan list, the repayment plan and repaying a term with Robolectric against a local
 * backend that holds an approved customer in large-loan mode. The list test seeds loans in several
 * states. It checks their order, the disabled amount of a refused one, and that only a repaying
 * loan opens its plan. The paging test checks pages of twenty across load-more, refresh and a
 * return to the screen. The repay tests request an SMS code, which creates a repay order on the
 * backend, submit that code and check the plan afterwards. Helpers open a screen and idle, read
 * rows by adapter position, and list the plan rows that show the repay link.
 */
package com.sylalio.android.loan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.ui.loan.activity.LoanRecordActivity;
import com.sylalio.android.ui.loan.activity.LoanRepayActivity;
import com.sylalio.android.ui.loan.activity.LoanRepayPlanActivity;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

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
 * The loan list as the "我的" tab starts it (no extras), the repayment plan as the list starts it ("loanOrderNo"),
 * and repaying a term on LoanRepayActivity as the plan's link starts it ("loanRepay").
 */
@RunWith(RobolectricTestRunner.class)
public class RepayTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Every test here needs the approved customer, so it is set up before each one.
        Loans.customer(server, 3, 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the controller rather than the activity, so tests can pause and resume the screen
     * later.
     */
    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        TestBackend.idle();
        return controller;
    }

    private static RecyclerView rows(android.app.Activity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    private static View row(android.app.Activity activity, int position, int id) {
        // A row that isn't laid out has no view holder, so callers read only rows that are on
        // screen.
        return rows(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The list's rows: state, term and amount of each, as shown. */
    private static String shown(LoanRecordActivity list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rows(list).getAdapter().getItemCount(); i++) {
            // The state text is trimmed; each row ends with ';'.
            s.append(text(row(list, i, R.id.item_loan_record_state)).trim()).append(' ')
                    .append(text(row(list, i, R.id.item_loan_record_term))).append(' ')
                    .append(text(row(list, i, R.id.item_loan_record_money))).append(';');
        }
        return s.toString();
    }

    @Test
    public void listShowsEachLoanAndOpensThePlanOfARepayingOne() {
        Loans.past(server, "LO1", 5, 1000);
        Loans.past(server, "LO2", 2, 2000);
        State.Loan paid = Loans.borrow(server, 5000, 6);
        // reviewAt set to Long.MAX_VALUE keeps this loan under review for good; the other two past
        // loans are settled (5) and refused (2).
        Loans.past(server, "LO4", 1, 500).reviewAt = Long.MAX_VALUE;
        LoanRecordActivity list = open(LoanRecordActivity.class, null).get();
        // The rows come in the reverse of the order the loans were created here.
        assertEquals("审核中 7天 500.00元;还款中 6个月 5000.00元;已拒绝 7天 2000.00元;已结清 7天 1000.00元;", shown(list));
        // The row shows only the date part of the apply time, before the space.
        assertEquals(paid.loanApplyTime.split(" ")[0], text(row(list, 1, R.id.item_loan_record_time)));
        // A refused loan's amount can't be tapped.
        assertFalse(row(list, 2, R.id.ll_loan_record_money).isEnabled());
        row(list, 1, R.id.ll_loan_record_money).performClick();
        // The repaying loan's amount dialog shows 4900.00: 5000 less the 100.00 fee.
        assertEquals("4900.00元", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)));
        ShadowDialog.getLatestDialog().dismiss();

        rows(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        rows(list).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping the under-review and refused rows starts no screen.
        assertNull(shadowOf(list).getNextStartedActivity());
        rows(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent plan = shadowOf(list).getNextStartedActivity();
        assertEquals(LoanRepayPlanActivity.class.getName(), plan.getComponent().getClassName());
        // The plan gets the order number as its "loanOrderNo" extra.
        assertEquals(paid.loanOrderNo, plan.getStringExtra("loanOrderNo"));
    }

    @Test
    public void pagingLoadsTwentyAtATimeUpToTheLastPage() {
        // 25 settled loans: one full page of 20 and a second page of 5.
        for (int i = 1; i <= 25; i++) Loans.past(server, "LO" + i, 5, 100 * i);
        ActivityController<LoanRecordActivity> controller = open(LoanRecordActivity.class, null);
        LoanRecordActivity list = controller.get();
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Rows on opening, after load-more, load-more past the last page, refresh, load-more.
        int[] counts = new int[6];
        counts[0] = rows(list).getAdapter().getItemCount();
        for (int i = 1; i <= 4; i++) {
            // Slots 1 and 2 are load-more, slot 3 is refresh and slot 4 is load-more again.
            if (i == 3) refresh.autoRefresh(); else refresh.autoLoadmore();
            TestBackend.idle();
            counts[i] = rows(list).getAdapter().getItemCount();
        }
        // Back from another screen the list shows page 1 again, and paging goes on from there.
        controller.pause().resume();
        TestBackend.idle();
        refresh.autoLoadmore();
        TestBackend.idle();
        counts[5] = rows(list).getAdapter().getItemCount();
        assertEquals("[20, 25, 25, 20, 25, 25]", java.util.Arrays.toString(counts));
        // No spinner is left running, not even after the load-more past the last page.
        assertFalse(refresh.isLoading() || refresh.isRefreshing());
    }

    /** The loan's repayment plan, opened as the loan list opens it. */
    private ActivityController<LoanRepayPlanActivity> plan(State.Loan loan) {
        return open(LoanRepayPlanActivity.class, new Intent().putExtra("loanOrderNo", loan.loanOrderNo));
    }

    /** Taps the plan's repay link in the row and opens the repay screen it starts. */
    private static LoanRepayActivity repay(LoanRepayPlanActivity plan, int position) {
        row(plan, position, R.id.item_loan_plan_action).performClick();
        Intent intent = shadowOf(plan).getNextStartedActivity();
        // Opens the repay screen with the intent the link started, as the plan passes it.
        return open(LoanRepayActivity.class, intent).get();
    }

    private static void enterCode(LoanRepayActivity repay, String code) {
        ((EditText) repay.findViewById(R.id.et_repay_short_msg)).setText(code);
        // Submits the code through the repay button.
        click(repay, R.id.tv_repayment);
    }

    private State.RepayOrder order() {
        // Takes the first stored order; each test here creates at most one.
        return server.state().repayOrders.values().iterator().next();
    }

    /** The positions of the rows showing the repay link, after scrolling to each position in turn. */
    private static String links(LoanRepayPlanActivity plan, int... positions) {
        RecyclerView rows = rows(plan);
        for (int position : positions) {
            rows.scrollToPosition(position);
            // Idling after each scroll lets the RecyclerView lay out and rebind its rows.
            TestBackend.idle();
        }
        List<Integer> links = new ArrayList<>();
        // Only attached children are checked, so rows scrolled off screen don't count.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View action = rows.getChildAt(i).findViewById(R.id.item_loan_plan_action);
            if (action.getVisibility() == View.VISIBLE && text(action).equals("还款>")) links.add(rows.getChildAdapterPosition(rows.getChildAt(i)));
        }
        return links.toString();
    }

    @Test
    public void repayTheFirstTermAndSeeItPaid() {
        // 12000 over 12 months gives 1000 of principal a term.
        State.Loan loan = Loans.borrow(server, 12000, 12);
        ActivityController<LoanRepayPlanActivity> plan = plan(loan);
        // 1000 principal a term, 1% a month on what is left.
        for (int i = 0; i < 3; i++) {
            assertEquals("待还款", text(row(plan.get(), i, R.id.item_loan_plan_state)).trim());
            // 1120 = 1000 + 1% of 12000, then 1110 (1% of 11000), then 1100.
            assertEquals((1120 - 10 * i) + ".0元", text(row(plan.get(), i, R.id.item_loan_plan_money)));
            assertEquals(loan.plan.get(i).agreedRepayDate, text(row(plan.get(), i, R.id.item_loan_plan_date)));
        }
        // Only the first unpaid term shows the repay link.
        assertEquals("[0]", links(plan.get()));

        LoanRepayActivity repay = repay(plan.get(), 0);
        assertEquals("1120.0元", text(repay, R.id.tv_repay_money));
        // The card keeps its first and last four digits and the phone its first three and last
        // four.
        assertEquals("6225********7890", text(repay, R.id.tv_repay_bank_card));
        assertEquals("137****7000", text(repay, R.id.tv_repay_phone));
        click(repay, R.id.tv_repay_get_short_msg);
        assertFalse(repay.findViewById(R.id.tv_repay_get_short_msg).isEnabled());
        // Requesting the code disables the button and stores a repay order for term 1.
        assertEquals(1, order().termNo);
        enterCode(repay, order().smsCode);
        assertEquals("还款提交成功", toast());
        assertTrue(repay.isFinishing());
        // The paid term's status becomes 3.
        assertEquals(Integer.valueOf(3), loan.plan.get(0).status);

        // Pause and resume reload the plan from the backend.
        plan.pause().resume();
        TestBackend.idle();
        assertEquals("已还款", text(row(plan.get(), 0, R.id.item_loan_plan_state)).trim());
        // Scrolling rebinds rows: the link stays on the next term, and only there.
        assertEquals("[1]", links(plan.get(), 11, 0));
        // Term 2 is 1110.0: 1000 plus 1% of the 11000 left.
        assertEquals("1110.0元", text(repay(plan.get(), 1), R.id.tv_repay_money));

        // A pull whose request fails ends the spinner too.
        server.stop();
        SmartRefreshLayout refresh = plan.get().findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        TestBackend.idle();
        assertEquals("网络异常，请检查网络", toast());
        // The failed pull shows the network toast and stops the refresh spinner.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void repayNeedsTheLatestSmsCode() {
        State.Loan loan = Loans.borrow(server, 12000, 12);
        LoanRepayActivity repay = repay(plan(loan).get(), 0);
        click(repay, R.id.tv_repayment);
        // Submitting before any code was requested gives its own toast.
        assertEquals("请先获取验证码再操作", toast());
        click(repay, R.id.tv_repay_get_short_msg);
        enterCode(repay, "");
        // An empty code is refused before anything is sent.
        assertEquals("请填写验证码", toast());
        String first = order().smsCode;
        // Keeps the first five characters and moves the sixth digit up by one, mod 10, so 482917
        // becomes 482918 and a final 9 becomes 0.
        String other = first.substring(0, 5) + (char) ('0' + (first.charAt(5) - '0' + 1) % 10);
        enterCode(repay, other);
        assertEquals("验证码错误", toast());

        click(repay, R.id.tv_repay_get_short_msg);   // a second tap resends the code of the same order
        assertEquals("验证码已发送", toast());
        // Still one order, and it is unpaid, so the resend reused it.
        assertEquals(1, server.state().repayOrders.size());
        assertFalse(order().paid);
        assertFalse(repay.isFinishing());
        // The current code of the single order is accepted and marks it paid.
        enterCode(repay, order().smsCode);
        assertEquals("还款提交成功", toast());
        assertTrue(order().paid);
    }
}
