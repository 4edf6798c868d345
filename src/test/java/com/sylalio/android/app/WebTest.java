/*
 * Drives the in-app web screen under Robolectric three ways: through the About screen's
 * help-centre row, through the static launcher a message uses, and through a hand-built intent.
 * Each test checks the title bar, the URL the WebView last loaded, the JavaScript setting or the
 * "native" bridge, and that a back or close control finishes the activity. Only the message test
 * starts a backend, seeding an account, a token and a message before logging in so the screen's
 * read-mark request finds them. tearDown stops any started server and logs out, so no session
 * carries into the next test.
 */
package com.sylalio.android.app;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.app.AndroidInterface;
import com.sylalio.android.ui.app.activity.AboutActivity;
import com.sylalio.android.ui.app.activity.WebActivity;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WebActivity through both launchers: title, page, JS bridge, marking a message read. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * Only messagePageIsMarkedRead assigns this, so it stays null in the other tests.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Runs before every test, and every test here performs clicks on the activities it builds.
        TestBackend.enableClicks();
    }

    @After
    public void tearDown() {
        // Null check because only one test starts a server.
        if (server != null) {
            server.stop();
        }
        // Runs after every test, passed or failed, clearing the session that
        // messagePageIsMarkedRead logs in.
        AppManager.getInstance().loginOut();
    }

    /**
     * The WebView is taken as child 0 of the container rather than found by id, so the screen must
     * add it first to ll_web_container or this cast fails.
     */
    private static WebView webView(WebActivity a) {
        return (WebView) ((ViewGroup) a.findViewById(R.id.ll_web_container)).getChildAt(0);
    }

    @Test
    public void helpCentreShowsTitleAndPageAndBackCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The help-centre row starts WebActivity; the intent it started is replayed below, so the
        // title and URL come from the real launcher's extras.
        about.findViewById(R.id.rl_about_helper).performClick();
        TestBackend.idle(); // lets ButterKnife take clicks again
        WebActivity a = Robolectric.buildActivity(WebActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();

        assertEquals("帮助中心", ((TextView) a.findViewById(R.id.tv_web_title)).getText().toString());
        assertEquals(" http://static.lender.example/cashloan/web/app/view/mine/helpCenter.html",
                shadowOf(webView(a)).getLastLoadedUrl());
        // The page's bridge calls only work if JavaScript is on in the WebView settings.
        assertTrue(webView(a).getSettings().getJavaScriptEnabled());

        a.findViewById(R.id.iv_web_back).performClick();
        TestBackend.idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void messagePageIsMarkedRead() {
        // Seeds user 31 under its phone and maps token tok31 to user 31, so requests sent with
        // that token resolve to this account.
        server = TestBackend.start();
        State st = server.state();
        State.Account user = new State.Account();
        user.userId = 31;
        user.phone = "13800000031";
        st.accounts.put(user.phone, user);
        st.tokens.put("tok31", 31L);
        State.Message m = new State.Message();
        m.id = 77;
        m.userId = 31;
        m.msgType = 2;
        m.title = "新人专享";
        // The message page is served by the test backend itself.
        m.directUrl = server.url() + "files/activity1.html";
        st.messages.add(m);
        // The token and userId in this login must match the seeded tok31 and 31, or the backend
        // would not tie requests to user 31.
        AppManager.getInstance().loginSuccess(new Gson().fromJson("{\"token\":\"tok31\",\"userId\":31}", UserResponse.class));

        // The launcher is given the application context, not an activity, so it has to add
        // FLAG_ACTIVITY_NEW_TASK; the next assertion checks that flag.
        WebActivity.launcher(RuntimeEnvironment.getApplication(), m.title, m.directUrl, m.id);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        WebActivity a = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Idling lets the read-mark request for message 77 finish before m.isRead is checked.
        TestBackend.idle();

        assertEquals("新人专享", ((TextView) a.findViewById(R.id.tv_web_title)).getText().toString());
        assertEquals(m.directUrl, shadowOf(webView(a)).getLastLoadedUrl());
        // The message object in the backend state is changed in place, so reading m.isRead sees
        // what the request set.
        assertEquals(2, m.isRead);
        a.findViewById(R.id.iv_web_close).performClick();
        TestBackend.idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pageCallbackThroughNativeToastsAndCloses() {
        // Built with only titleKey and urlKey extras and no message id; nothing serves that URL,
        // and the test only needs the bridge.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.titleKey, "芝麻信用授权").putExtra(WebActivity.urlKey, "http://127.0.0.1/zmxy");
        WebActivity a = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        // The bridge is registered under the name "native"; a success code with a message must
        // toast that message and finish the screen.
        AndroidInterface bridge = (AndroidInterface) shadowOf(webView(a)).getJavascriptInterface("native");
        bridge.call(AndroidInterface.JS_CODE_SUCCEED, "授权成功");
        TestBackend.idle();

        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
