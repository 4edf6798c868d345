package com.sylalio.android.loan;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sylalio.android.TestBackend;
import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.api.ApiService;
import com.sylalio.android.bean.api.response.LatestCreditAwardResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * The loan tests' customer in the backend replacement, the session the loan tab leaves, and screen steps.
 */
final class Loans {
    static final String PHONE = "13700137000";
    static final String AWARD = "CA300";

    private Loans() {
    }

    /**
     * A real-named user with a bound card and a credit application in the given status (1 processing, 3 approved),
     * logged in; the award and main account kept as LoanSelectPresenter and MainPresenter keep them, and the loan
     * mode (1 petty, 2 large) as the loan tab's goStep sets it.
     */
    static State.Account customer(BackendServer server, int creditStatus, int mode) {
        AppManager.getInstance().loginOut();
        State.Account a = new State.Account();
        a.userId = 300;
        a.accountId = 350;
        a.phone = PHONE;
        a.passwordHash = TestBackend.hash("pw");
        a.realName = "王芳";
        a.credentialNo = "110101199003071234";
        a.bankName = "招商银行";
        a.bankCardNo = "6225881234567890";
        a.accountMobile = PHONE;
        server.state().accounts.put(PHONE, a);
        State.CreditApp c = new State.CreditApp();
        c.creditAwardNo = AWARD;
        c.userId = a.userId;
        c.accountId = a.accountId;
        c.mobileNo = PHONE;
        c.status = creditStatus;
        c.bankCardBindingStatus = 2;
        c.faceRecognitionStatus = 2;
        c.awardQuota = "20000.00";
        c.effectiveDate = LocalDate.now().toString();
        c.expireDate = LocalDate.now().plusYears(1).toString();
        server.state().apps.put(AWARD, c);

        ApiService api = Api.getDefault(HostType.RELEASE);
        AppManager m = AppManager.getInstance();
        TestBackend.login(PHONE, "pw");
        LatestCreditAwardResponse award = api.queryLatestCreditAward(ApiConstants.getCommonParams("")).blockingFirst().returnData;
        m.setLatestCreditAwardResponse(award);
        m.setCreditAwardNo(award.getCreditAwardNo());
        m.setMainAccountResponse(api.getMainAccount(ApiConstants.getCommonParams("")).blockingFirst().returnData);
        m.setLoanMode(mode);
        return a;
    }

    /** A monthly loan of the customer ordered through the loan endpoint; the next request pays it out. */
    static State.Loan borrow(BackendServer server, int amount, int months) {
        Map<String, Object> p = new HashMap<>();
        p.put("creditAwardNo", AWARD);
        p.put("loanAmount", amount);
        p.put("currency", "CNY");
        p.put("repayPattern", 5);
        p.put("totalTerm", months);
        p.put("termUnit", 1);
        p.put("loanPurpose", "装修");
        String no = Api.getDefault(HostType.RELEASE).loan(ApiConstants.getCommonParams("1"), p).blockingFirst().returnData.getLoanOrderNo();
        return server.state().loans.get(no);
    }

    /** An earlier 7-day loan of the customer as the backend keeps it (5 settled, 2 refused, 1 under review). */
    static State.Loan past(BackendServer server, String no, int status, int amount) {
        State.Loan l = new State.Loan();
        l.loanOrderNo = no;
        l.creditAwardNo = AWARD;
        l.userId = 300;
        l.status = status;
        l.loanApplyTime = "2024-03-01 10:00:00";
        l.totalTerm = 7;
        l.termUnit = 2;
        l.loanAmount = BigDecimal.valueOf(amount).setScale(2);
        server.state().loans.put(no, l);
        return l;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A finger put down at (x1, y1), moved to (x2, y2), held there (no fling) and lifted; then the wheel settles. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x2, y2, 0));
        TestBackend.idle(1000);
    }
}
