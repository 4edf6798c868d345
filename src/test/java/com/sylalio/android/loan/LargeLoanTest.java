/*
 * Tests the large-loan flow with Robolectric against a local backend whose customer has an
 * approved credit and is in large-loan mode. The first test goes from the intro to the detail
 * screen, then the trial schedule, then confirm. It checks the request codes, the fee, the 12-term
 * schedule and the LoanBean left in AppManager, then returns RESULT_OK so each screen finishes.
 * The second test checks that the term tags follow the amount, that a term and a usage are
 * required, and that a trial answer coming back after the amount or term changed is neither shown
 * nor used. Helpers open the detail screen, read the tags, drag the amount ruler and tap a tag,
 * idling the looper so requests are answered.
 */
package com.sylalio.android.loan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.bean.LoanBean;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.loan.activity.LoanConfirmActivity;
import com.sylalio.android.ui.loan.activity.LoanLargeDetailActivity;
import com.sylalio.android.ui.loan.activity.LoanLargeIntroActivity;
import com.sylalio.android.ui.loan.activity.LoanTrialActivity;
import com.sylalio.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;

import static com.sylalio.android.TestBackend.click;
import static com.sylalio.android.TestBackend.text;
import static com.sylalio.android.loan.Loans.text;
import static com.sylalio.android.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The large loan: LoanLargeIntroActivity as the loan tab starts it, its detail screen, the schedule, confirm. */
@RunWith(RobolectricTestRunner.class)
public class LargeLoanTest {
    /**
     * A new server is started and stopped around each test.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Status 3 and mode 2 give an approved customer in large-loan mode, which both tests need
        // before any screen opens.
        Loans.customer(server, 3, 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static LoanLargeDetailActivity detail(Intent intent) {
        LoanLargeDetailActivity detail = Robolectric.buildActivity(LoanLargeDetailActivity.class, intent).setup().get();
        // Idling lets the screen's first requests answer before the test reads it.
        TestBackend.idle();
        return detail;
    }

    /** The term tags shown, comma-joined. */
    private static String terms(Activity activity) {
        ViewGroup tags = activity.findViewById(R.id.ftl_tag);
        StringBuilder s = new StringBuilder();
        // The tags are joined with commas and no trailing comma, e.g. "3个月,6个月".
        for (int i = 0; i < tags.getChildCount(); i++) s.append(i > 0 ? "," : "").append(text(tags.getChildAt(i)));
        return s.toString();
    }

    /** Drags the amount ruler `items` items to the right (60dp an item). */
    private static void ruler(Activity activity, int items) {
        View wheel = activity.findViewById(R.id.wheelview);
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        // The finger moves left by items × 60dp in pixels. At density 1, 2 items means 120 px,
        // which raises 3000 to 5000. A negative count drags the other way and lowers the amount.
        Loans.drag(wheel, x, y, x - items * 60 * activity.getResources().getDisplayMetrics().density, y);
    }

    private static void tag(Activity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.ftl_tag)).getChildAt(index).performClick();
        // Idling lets the trial for the picked term come back before the fee is read.
        TestBackend.idle();
    }

    @Test
    public void introDetailScheduleAndConfirm() {
        // Built with no extras, as the loan tab starts it.
        LoanLargeIntroActivity intro = Robolectric.buildActivity(LoanLargeIntroActivity.class).setup().get();
        click(intro, R.id.tv_loan);
        // The intro starts the detail screen for a result with REQUEST_CODE_LARGE, so that it can
        // finish when the loan goes through.
        ShadowActivity.IntentForResult toDetail = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(LoanLargeDetailActivity.class.getName(), toDetail.intent.getComponent().getClassName());
        assertEquals(LoanLargeIntroActivity.REQUEST_CODE_LARGE, toDetail.requestCode);

        LoanLargeDetailActivity detail = detail(toDetail.intent);
        // Two steps up from 3000 give 5000, the lowest amount that allows the 12-month term.
        ruler(detail, 2);
        assertEquals("3个月,6个月,12个月", terms(detail));
        // Tag index 2 is 12 months. The fee of 100.00 is 2% of 5000, which leaves 4900.00 paid
        // out, as the bean check below shows.
        tag(detail, 2);
        assertEquals("100.00元", text(detail, R.id.tv_service_charge));

        click(detail, R.id.ll_loan_calc);
        Intent toTrial = shadowOf(detail).getNextStartedActivity();
        LoanTrialActivity trial = Robolectric.buildActivity(LoanTrialActivity.class, toTrial).setup().get();
        TestBackend.idle();
        // 5000 yuan in 12 equal principal parts, 1% a month on what is left.
        assertEquals("5325.00元", text(trial, R.id.loan_calc_amount));
        // 5000/12 ≈ 416.67 principal a month. What is left sums to 416.67 × (12+11+…+1) = 416.67 ×
        // 78 = 32500, and 1% of that is the 325.00 interest.
        assertEquals("（含利息：325.00元)", text(trial, R.id.loan_calc_interest_amount));
        RecyclerView rows = trial.findViewById(R.id.recyclerview);
        assertEquals(12, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        // Term 1 falls one month from today: 416.66 of principal (5000/12 cut to cents) plus 50.00
        // of interest, which is 1% of 5000.
        assertEquals("1 " + LocalDate.now().plusMonths(1) + " 466.66元", text(first.findViewById(R.id.item_loan_calc_id)) + " "
                + text(first.findViewById(R.id.item_loan_calc_date)) + " " + text(first.findViewById(R.id.item_loan_calc_money)));

        // Confirm needs a usage, so one is picked first.
        PettyLoanTest.pickUsage(detail);
        click(detail, R.id.tv_confirm);
        ShadowActivity.IntentForResult toConfirm = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoanConfirmActivity.class.getName(), toConfirm.intent.getComponent().getClassName());
        LoanBean b = AppManager.getInstance().getLoanBean();
        // The fields are: amount 5000, paid out 4900.00, fee 100.00, first repayment 466.66, the
        // term label, 12 terms, term unit 1 (months), repay pattern 5.
        assertEquals("5000 4900.00 100.00 466.66 12个月 12 1 5", b.getMoney() + " " + b.getPrincipalAmount() + " " + b.getFee()
                + " " + b.getRepayMoney() + " " + b.getDate() + " " + b.getTotalTerm() + " " + b.getTermUnit() + " " + b.getRepayPattern());

        // RESULT_OK from confirm makes the detail screen set RESULT_OK and finish; that result in
        // turn finishes the intro.
        shadowOf(detail).receiveResult(toConfirm.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
        shadowOf(intro).receiveResult(toDetail.intent, Activity.RESULT_OK, new Intent());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void amountsAndTermsFollowTheConfigAndAreRequired() {
        // Opened directly, so the amount starts at the 3000 minimum and only the 3- and 6-month
        // terms show.
        LoanLargeDetailActivity detail = detail(new Intent());
        // Config: 3000..20000 yuan by 1000; 3 and 6 months from 3000, 12 from 5000, 24 from 10000.
        assertEquals("3个月,6个月", terms(detail));
        click(detail, R.id.ll_loan_calc);
        assertEquals("请选择借款期限", toast());
        // Confirm checks the usage before the term: first the usage toast, then the term toast
        // once a usage is picked.
        click(detail, R.id.tv_confirm);
        assertEquals("请选择借款用途", toast());
        PettyLoanTest.pickUsage(detail);
        click(detail, R.id.tv_confirm);
        assertEquals("请选择借款期限", toast());

        // 3 months at 3000 gives a fee of 60.00, which is 2% of 3000.
        tag(detail, 0);
        assertEquals("60.00元", text(detail, R.id.tv_service_charge));
        // A second tap on the same tag clears the term. The fee falls back to the "0000.00元"
        // placeholder and the trial asks for a term again.
        tag(detail, 0);
        assertEquals("0000.00元", text(detail, R.id.tv_service_charge));
        click(detail, R.id.ll_loan_calc);
        assertEquals("请选择借款期限", toast());

        // Dragging 100 items stops at the 20000 maximum, which allows all four terms.
        ruler(detail, 100);
        assertEquals("3个月,6个月,12个月,24个月", terms(detail));
        tag(detail, 3);
        // 24 months at 20000 gives 400.00, which is 2% of 20000.
        assertEquals("400.00元", text(detail, R.id.tv_service_charge));
        // One step down to 19000 drops the term's trial, so the placeholder shows again.
        ruler(detail, -1);
        assertEquals("0000.00元", text(detail, R.id.tv_service_charge));
        // Confirmed before the new amount's trial is back: nothing is saved.
        View term = ((ViewGroup) detail.findViewById(R.id.ftl_tag)).getChildAt(3);
        // This tap is not idled, so confirm runs while the 19000 trial is still pending. No
        // confirm screen starts; once that trial answers, the fee is 380.00, which is 2% of 19000.
        term.performClick();
        click(detail, R.id.tv_confirm);
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
        assertEquals("380.00元", text(detail, R.id.tv_service_charge));
        // Dropped, picked again and dropped before its trial is back: the late result is not shown.
        term.performClick();
        term.performClick();
        term.performClick();
        TestBackend.idle();
        assertEquals("0000.00元", text(detail, R.id.tv_service_charge));
        // Picking the term again asks for a new trial, and its 380.00 shows.
        tag(detail, 3);
        assertEquals("380.00元", text(detail, R.id.tv_service_charge));
    }
}
