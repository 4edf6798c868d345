/*
 * Exercises the network models through RxHelper.handleResult against a local test backend, with no
 * screens involved. run subscribes a TestSubscriber to a call and idles so the answer has arrived
 * before assertions. registerAndLogin fetches an SMS code, registers with the presenter's params
 * and logs in, returning the user that tests install with loginSuccess. The tests cover a token
 * the backend no longer knows, a success envelope carrying no data, and a business error whose
 * message comes from the app.
 */
package com.sylalio.android.api;

import com.sylalio.android.TestBackend;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.model.LoginModel;
import com.sylalio.android.ui.account.model.RegisterModel;
import com.sylalio.android.ui.account.presenter.RegisterPresenter;
import com.sylalio.android.ui.certification.model.CreditModel;
import com.sylalio.android.ui.main.model.MineModel;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The network layer as the models use it: Api, the envelope through RxHelper, the remembered login. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private static final String PHONE = "13800138000";
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Each test starts logged out, since the tests check the login flag after their calls.
        AppManager.getInstance().loginOut();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * handleResult unwraps returnData from the envelope; the TestSubscriber records the values,
     * errors and completion.
     */
    private static <T> TestSubscriber<T> run(Flowable<BaseRespose<T>> call) {
        TestSubscriber<T> result = call.compose(RxHelper.<T>handleResult()).test();
        TestBackend.idle();
        return result;
    }

    private UserResponse registerAndLogin() {
        RegisterModel register = new RegisterModel();
        run(register.getCode(PHONE, 1)).assertComplete();
        // The presenter builds the register params; the login below reuses params.get password, so
        // it sends the same value registration sent.
        Map<String, Object> params = new RegisterPresenter().getParams(PHONE, "abc123", server.state().code(PHONE, 1));
        run(register.register("r1", params)).assertComplete();
        TestSubscriber<UserResponse> login = run(new LoginModel().login(PHONE, (String) params.get("password"), null, 3, ""));
        login.assertComplete();
        return login.values().get(0);
    }

    @Test
    public void unknownTokenIsAnErrorAndLogsOut() {
        UserResponse user = registerAndLogin();
        AppManager.getInstance().loginSuccess(user);
        // Clearing the backend's tokens makes the logged-in token unknown to it.
        server.state().tokens.clear();
        // An unknown token fails with ServerException and also clears the login held in
        // AppManager.
        run(new MineModel().logout()).assertError(ServerException.class);
        assertFalse(AppManager.getInstance().isLogin());
    }

    @Test
    public void successWithoutReturnDataCompletesWithNoItem() {
        BaseRespose<String> empty = new BaseRespose<>();
        // A success code with returnData left null: the stream completes with no item and no
        // error, so callers get no value at all.
        empty.returnCode = "000000";
        run(Flowable.just(empty)).assertNoErrors().assertNoValues().assertComplete();
    }

    @Test
    public void renamedBusinessCodeGetsTheAppsText() {
        UserResponse user = registerAndLogin();
        AppManager.getInstance().loginSuccess(user);
        State.CreditApp refused = new State.CreditApp();
        refused.creditAwardNo = "CA-R";
        refused.userId = user.getUserId();
        // Stored with status 4 under the user's id; raising its quota is refused.
        refused.status = 4;
        server.state().apps.put(refused.creditAwardNo, refused);

        TestSubscriber<Object> raise = run(new CreditModel().raiseQuota(refused.creditAwardNo));
        // The error carries the app's own text for this case rather than failing the session.
        raise.assertError(e -> "您的授信未通过，暂无法借款".equals(e.getMessage()));
        assertTrue(AppManager.getInstance().isLogin());
        assertNotNull(server.state().account(PHONE));
    }
}
