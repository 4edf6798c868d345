/*
 * Launches SplashActivity from the manifest's launcher intent against a local BackendServer and
 * follows where it goes next. With a remembered login and a loaded dictionary it reaches
 * MainActivity, which then asks for the gesture when one is set. Removing the launch counter leads
 * to GuideActivity instead. With a stopped server it shows a toast and a reload icon, and a retry
 * after pointing api.host back at the live server loads the dictionary and goes on.
 * Screens.nextStarted waits real time because the splash moves on from a timer.
 */
package com.sylalio.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.app.activity.GestureActivity;
import com.sylalio.android.ui.app.activity.GuideActivity;
import com.sylalio.android.ui.app.activity.SplashActivity;
import com.sylalio.android.ui.main.activity.MainActivity;
import com.sylalio.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Splash: remembered login, dictionary load and reload, then the main screen or the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Started in setUp and stopped in tearDown; tests read its dictionary and change its state.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The launcher intent, resolved from the manifest as the home screen does. */
    private static Activity launch() {
        // Resolving through the package manager also checks that the manifest makes SplashActivity
        // the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // Built with the resolved intent, so the splash sees what a real launch gives it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        TestBackend.idle();
        return splash;
    }

    @Test
    public void startReachesMainScreenWithRememberedLogin() {
        TestBackend.login(server, Screens.PHONE);
        AppManager.getInstance().setUserResponse(null); // a new process: only ACache remembers the user
        Activity splash = launch();

        assertTrue(AppManager.getInstance().isLogin());
        // The splash loaded the whole dictionary: its keys equal the server's.
        assertEquals(server.state().dictionary.keySet(), AppManager.getInstance().getDicts().keySet());
        // Waits, because the splash starts the next screen only after its timer fires.
        Intent next = Screens.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The FROM extra tells MainActivity it was opened by the splash.
        assertEquals(MainActivity.FROM_SPLASH, next.getIntExtra(MainActivity.FROM, 0));
        assertTrue(splash.isFinishing());

        AppManager.getInstance().setAnswer("0124"); // a gesture is set: a cold start asks for it
        // Built from the splash's own intent, so MainActivity takes its from-splash path and asks
        // for the gesture.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestBackend.idle(100);
        assertEquals(GestureActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        String shown = Screens.texts(main);
        // The first tab's title and the tab labels show, while the logout button of the hidden
        // mine tab does not.
        assertTrue(shown, shown.contains("喜花花") && shown.contains("小额借款") && shown.contains("借款")
                && shown.contains("消费分期") && shown.contains("我的"));
        assertFalse(shown, shown.contains("退出登录"));
    }

    @Test
    public void firstRunShowsGuideThenMain() {
        // Removing the stored launch count makes the splash treat this start as the first run.
        SPUtils.getInstance().remove("lauchcount");
        Activity splash = launch();

        Intent next = Screens.nextStarted();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The first run is marked once the splash picks the guide.
        assertTrue(AppManager.getInstance().isLauched());
        assertTrue(splash.isFinishing());

        Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        assertTrue(Screens.texts(guide).contains("欢迎使用示例应用"));
        guide.findViewById(R.id.btn_guide_start).performClick();
        // The start button opens MainActivity and finishes the guide.
        assertEquals(MainActivity.class.getName(), TestBackend.next());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void failedDictionaryLoadShowsReloadThatRetries() {
        // A server started on a free port and stopped at once leaves a URL nothing listens on, so
        // the dictionary request fails.
        BackendServer down = BackendServer.start(0);
        down.stop();
        // Set before launch, so the splash's requests go to the dead address.
        System.setProperty("api.host", down.url());
        Activity splash = launch();

        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_splash_reload).getVisibility());
        assertTrue(Screens.texts(splash).contains("加载失败，点击图标重新加载"));

        // Restored before the reload tap, so the retry reaches the live server.
        System.setProperty("api.host", server.url());
        splash.findViewById(R.id.iv_splash_reload).performClick();
        TestBackend.idle();
        assertEquals(server.state().dictionary.size(), AppManager.getInstance().getDicts().size());
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
