package com.sylalio.android;

import com.sylalio.server.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowLooper;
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
        // ButterKnife's click debounce turns itself back on through the main looper, which the last test's reset
        // dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    /** Runs the main looper, with its delayed tasks up to the given time. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
