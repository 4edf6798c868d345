package com.sylalio.android.loan;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.ui.loan.activity.LoanRecordActivity;
import com.sylalio.android.ui.loan.adapter.LoanRecordAdapter;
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

import static com.sylalio.android.loan.Loans.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** LoanRecordActivity as the "我的" tab starts it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        Loans.customer(server, 3, 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View row(LoanRecordActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static LoanRecordAdapter adapter(LoanRecordActivity list) {
        return (LoanRecordAdapter) ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter();
    }

    private static int count(LoanRecordActivity list) {
        return adapter(list).getItemCount();
    }

    @Test
    public void listShowsEachLoanAndOpensThePlanOfARepayingOne() {
        Loans.past(server, "LO1", 5, 1000, 14);
        Loans.past(server, "LO2", 2, 2000, 7);
        State.Loan paid = Loans.borrow(server, 5000, 6);
        State.Loan review = Loans.past(server, "LO4", 1, 500, 30);
        review.reviewAt = Long.MAX_VALUE;

        LoanRecordActivity list = Robolectric.buildActivity(LoanRecordActivity.class).setup().get();
        TestBackend.idle();
        String[][] expected = {{"审核中 ", "30天", "500.00元"}, {"还款中", "6个月", "5000.00元"},
                {"已拒绝 ", "7天", "2000.00元"}, {"已结清", "14天", "1000.00元"}};
        assertEquals(expected.length, count(list));
        for (int i = 0; i < expected.length; i++) {
            View row = row(list, i);
            assertEquals(expected[i][0], text(row.findViewById(R.id.item_loan_record_state)));
            assertEquals(expected[i][1], text(row.findViewById(R.id.item_loan_record_term)));
            assertEquals(expected[i][2], text(row.findViewById(R.id.item_loan_record_money)));
        }
        assertEquals(paid.loanApplyTime.split(" ")[0], text(row(list, 1).findViewById(R.id.item_loan_record_time)));
        assertFalse(row(list, 2).findViewById(R.id.ll_loan_record_money).isEnabled());

        row(list, 1).findViewById(R.id.ll_loan_record_money).performClick();
        Dialog fee = ShadowDialog.getLatestDialog();
        assertEquals("4900.00元", text(fee.findViewById(R.id.tv_money)));
        assertEquals("100.00元", text(fee.findViewById(R.id.tv_fee)));
        fee.dismiss();

        row(list, 0).performClick();
        row(list, 2).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        row(list, 1).performClick();
        Intent plan = shadowOf(list).getNextStartedActivity();
        assertEquals(LoanRepayPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(paid.loanOrderNo, plan.getStringExtra("loanOrderNo"));
    }

    @Test
    public void pagingLoadsTwentyAtATimeUpToTheLastPage() {
        for (int i = 1; i <= 25; i++) Loans.past(server, "LO" + i, 5, 100 * i, 7);
        ActivityController<LoanRecordActivity> controller = Robolectric.buildActivity(LoanRecordActivity.class).setup();
        LoanRecordActivity list = controller.get();
        TestBackend.idle();
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        assertEquals(20, count(list));

        refresh.autoLoadmore();
        TestBackend.idle();
        assertEquals(25, count(list));
        assertEquals("100.00", adapter(list).getData().get(24).getLoanAmount().toString()); // the oldest
        refresh.autoLoadmore();                 // past the last page: nothing more, nothing twice
        TestBackend.idle();
        assertEquals(25, count(list));
        assertFalse(refresh.isLoading());

        refresh.autoRefresh();
        TestBackend.idle();
        assertEquals(20, count(list));
        assertFalse(refresh.isRefreshing());

        // Back from another screen the list shows page 1 again, and paging goes on from there.
        refresh.autoLoadmore();
        TestBackend.idle();
        controller.pause().resume();
        TestBackend.idle();
        assertEquals(20, count(list));
        refresh.autoLoadmore();
        TestBackend.idle();
        assertEquals(25, count(list));
    }
}
