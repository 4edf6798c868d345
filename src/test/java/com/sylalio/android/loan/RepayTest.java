package com.sylalio.android.loan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.sylalio.android.loan.Loans.click;
import static com.sylalio.android.loan.Loans.text;
import static com.sylalio.android.loan.Loans.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The repayment plan as the loan list starts it ("loanOrderNo"), and repaying a term on LoanRepayActivity. */
@RunWith(RobolectricTestRunner.class)
public class RepayTest {
    private BackendServer server;
    private State.Loan loan;
    private ActivityController<LoanRepayPlanActivity> plan;

    @Before
    public void setUp() {
        server = TestBackend.start();
        Loans.customer(server, 3, 2);
        loan = Loans.borrow(server, 12000, 12);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanRepayPlanActivity.class)
                .putExtra("loanOrderNo", loan.loanOrderNo);
        plan = Robolectric.buildActivity(LoanRepayPlanActivity.class, intent).setup();
        TestBackend.idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View row(int position, int id) {
        RecyclerView rows = plan.get().findViewById(R.id.recyclerview);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Taps the plan's repay link and opens the repay screen it starts. */
    private LoanRepayActivity repayFirstDue(int position) {
        row(position, R.id.item_loan_plan_action).performClick();
        Intent intent = shadowOf(plan.get()).getNextStartedActivity();
        assertEquals(LoanRepayActivity.class.getName(), intent.getComponent().getClassName());
        LoanRepayActivity repay = Robolectric.buildActivity(LoanRepayActivity.class, intent).setup().get();
        TestBackend.idle();
        return repay;
    }

    private static void enterCode(LoanRepayActivity repay, String code) {
        ((EditText) repay.findViewById(R.id.et_repay_short_msg)).setText(code);
        click(repay, R.id.tv_repayment);
    }

    private State.RepayOrder order() {
        return server.state().repayOrders.values().iterator().next();
    }

    @Test
    public void repayTheFirstTermAndSeeItPaid() {
        // 12000 yuan in twelve months: 1000 principal a term, 1% a month on what is left.
        String[][] expected = {{"1", "1120.0元"}, {"2", "1110.0元"}, {"3", "1100.0元"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], text(row(i, R.id.item_loan_plan_id)));
            assertEquals(expected[i][1], text(row(i, R.id.item_loan_plan_money)));
            assertEquals("待还款 ", text(row(i, R.id.item_loan_plan_state)));
            assertEquals(loan.plan.get(i).agreedRepayDate, text(row(i, R.id.item_loan_plan_date)));
        }
        assertEquals("还款>", text(row(0, R.id.item_loan_plan_action)));
        assertEquals("", text(row(1, R.id.item_loan_plan_action)));

        LoanRepayActivity repay = repayFirstDue(0);
        assertEquals(loan.plan.get(0).agreedRepayDate, text(repay, R.id.tv_repay_date));
        assertEquals("1120.0元", text(repay, R.id.tv_repay_money));
        assertEquals("0天", text(repay, R.id.tv_repay_day));
        assertEquals("6225********7890", text(repay, R.id.tv_repay_bank_card));
        assertEquals("137****7000", text(repay, R.id.tv_repay_phone));

        click(repay, R.id.tv_repay_get_short_msg);
        assertFalse(repay.findViewById(R.id.tv_repay_get_short_msg).isEnabled());
        assertEquals(1, order().termNo);
        assertEquals(Loans.PHONE, order().phone);
        enterCode(repay, order().smsCode);
        assertEquals("还款提交成功", toast());
        assertTrue(repay.isFinishing());
        assertEquals(Integer.valueOf(3), loan.plan.get(0).status);

        plan.pause().resume();
        TestBackend.idle();
        assertEquals("已还款 ", text(row(0, R.id.item_loan_plan_state)));
        assertEquals(View.INVISIBLE, row(0, R.id.item_loan_plan_action).getVisibility());
        assertEquals("还款>", text(row(1, R.id.item_loan_plan_action)));
        assertEquals(View.VISIBLE, row(1, R.id.item_loan_plan_action).getVisibility());
        // Scrolling the plan rebinds rows: the link stays on the next term, and only there.
        assertEquals("[1]", linksAfterScrollingTo(11, 0));
        assertEquals("1110.0元", text(repayFirstDue(1), R.id.tv_repay_money));
    }

    /** The positions of the rows showing the repay link, after scrolling to each position in turn. */
    private String linksAfterScrollingTo(int... positions) {
        RecyclerView rows = plan.get().findViewById(R.id.recyclerview);
        List<Integer> links = new ArrayList<>();
        for (int position : positions) {
            rows.scrollToPosition(position);
            TestBackend.idle();
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            View action = rows.getChildAt(i).findViewById(R.id.item_loan_plan_action);
            if (action.getVisibility() == View.VISIBLE && text(action).equals("还款>")) {
                links.add(rows.getChildAdapterPosition(rows.getChildAt(i)));
            }
        }
        return links.toString();
    }

    @Test
    public void repayNeedsTheLatestSmsCode() {
        LoanRepayActivity repay = repayFirstDue(0);
        click(repay, R.id.tv_repayment);
        assertEquals("请先获取验证码再操作", toast());

        click(repay, R.id.tv_repay_get_short_msg);
        enterCode(repay, "");
        assertEquals("请填写验证码", toast());
        String first = order().smsCode;
        enterCode(repay, other(first));
        assertEquals("验证码错误", toast());

        click(repay, R.id.tv_repay_get_short_msg);   // a second tap resends the code of the same order
        assertEquals("验证码已发送", toast());
        assertEquals(1, server.state().repayOrders.size());
        if (!order().smsCode.equals(first)) {
            enterCode(repay, first);
            assertEquals("验证码错误", toast());
        }
        assertFalse(order().paid);
        assertEquals(Integer.valueOf(1), loan.plan.get(0).status);
        assertFalse(repay.isFinishing());

        enterCode(repay, order().smsCode);
        assertEquals("还款提交成功", toast());
        assertTrue(order().paid);
    }

    /** A six-digit code other than the given one. */
    private static String other(String code) {
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }
}
