package com.sylalio.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.sylalio.android.main.Screens;
import com.sylalio.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does and prints each screen with its texts: the backend replacement on a free
 * 127.0.0.1 port, the manifest's Application, then the launcher activity and every screen it leads to, the
 * first-run guide (tapped through) and the main screen with its three tabs. Not a test of its own (no *Test
 * name): run it with
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[app] backend at " + server.url() + ", application " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            TestBackend.idle(100);
            print(screen);
            intent = Screens.nextStarted();
            if (intent == null && screen.findViewById(R.id.btn_guide_start) != null) {
                System.out.println("[app]   tap 立即体验");
                screen.findViewById(R.id.btn_guide_start).performClick();
                intent = Screens.nextStarted();
            }
        }
        ViewGroup tabs = screen.findViewById(R.id.tab_layout);
        for (int i = 1; tabs != null && i < tabs.getChildCount(); i++) {
            System.out.println("[app]   tap tab " + Screens.texts(tabs.getChildAt(i)));
            tabs.getChildAt(i).performClick();
            TestBackend.idle(100);
            print(screen);
        }
        server.stop();
    }

    private static void print(Activity screen) {
        System.out.println("[app] " + screen.getClass().getSimpleName() + ": " + Screens.texts(screen));
        String dialog = Screens.dialogTexts();
        if (dialog != null) System.out.println("[app]   dialog: " + dialog);
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("[app]   toast: " + ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }
}
