package com.sylalio.android.loan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.ui.loan.activity.LoanRepayPlanActivity;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollProbeTest {
    @Test
    public void probe() {
        BackendServer server = TestBackend.start();
        Loans.customer(server, 3, 2);
        State.Loan loan = Loans.borrow(server, 10000, 24);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanRepayPlanActivity.class).putExtra("loanOrderNo", loan.loanOrderNo);
        LoanRepayPlanActivity plan = Robolectric.buildActivity(LoanRepayPlanActivity.class, intent).setup().get();
        TestBackend.idle();
        RecyclerView rv = plan.findViewById(R.id.recyclerview);
        for (int target : new int[]{23, 0, 23, 10, 0}) {
            rv.scrollToPosition(target);
            TestBackend.idle();
            StringBuilder sb = new StringBuilder("after " + target + ":");
            for (int i = 0; i < rv.getChildCount(); i++) {
                View c = rv.getChildAt(i);
                TextView a = c.findViewById(R.id.item_loan_plan_action);
                sb.append(" ").append(rv.getChildAdapterPosition(c)).append("=").append(a.getText()).append(a.getVisibility() == 0 ? "" : "(inv)");
            }
            System.out.println("PROBE " + sb);
        }
        server.stop();
    }
}
