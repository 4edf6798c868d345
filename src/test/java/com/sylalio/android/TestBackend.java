package com.sylalio.android;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Starts the backend replacement on a free 127.0.0.1 port and points the app's Api at it. Requests run on the
 * calling thread, their answers reach the main looper, which {@link #idle()} runs.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static BackendServer start() {
        BackendServer server = BackendServer.start(0);
        System.setProperty("api.host", server.url());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        enableClicks();
        return server;
    }

    /**
     * ButterKnife's click debounce turns itself back on through the main looper, which the last test's reset
     * dropped.
     */
    public static void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** AppManager outlives a test: log out, forget the dictionaries; mark the app as launched before (no guide). */
    public static void reset() {
        AppManager.getInstance().loginOut();
        AppManager.getInstance().setDicts(null);
        SPUtils.getInstance().put("lauchcount", 1);
    }

    /** Runs the main looper, with its delayed tasks up to the given time. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The hash the app sends for a password (SHA-256 of the MD5 hex, as the presenters make it). */
    public static String hash(String password) {
        return EncryptUtils.encryptSHA256ToString(EncryptUtils.encryptMD5ToString(password));
    }

    /** A registered user, as the register endpoint would leave it. */
    public static State.Account add(BackendServer server, String phone, String password) {
        State.Account a = new State.Account();
        a.userId = 100 + server.state().accounts.size();
        a.accountId = a.userId + 50;
        a.phone = phone;
        a.passwordHash = hash(password);
        server.state().accounts.put(phone, a);
        return a;
    }

    /** Logs in through the login endpoint and keeps the session as LoginPresenter does. */
    public static UserResponse login(String phone, String password) {
        UserResponse user = Api.getDefault(HostType.RELEASE).login(ApiConstants.getCommonParams(""), phone, hash(password), null, 3, "")
                .blockingFirst().returnData;
        AppManager.getInstance().loginSuccess(user);
        return user;
    }

    /** A registered user (password abc12345), logged in through the login endpoint and kept as LoginPresenter keeps it. */
    public static State.Account login(BackendServer server, String phone) {
        State.Account a = add(server, phone, "abc12345");
        login(phone, "abc12345");
        return a;
    }

    /** Clicks a view and lets the answers of the requests it sent reach the screen. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void fill(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app started: its intent. */
    public static Intent started() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity the app started: its class name (null when none). */
    public static String next() {
        Intent i = started();
        return i == null ? null : i.getComponent().getClassName();
    }
}
