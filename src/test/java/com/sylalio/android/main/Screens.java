package com.sylalio.android.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylalio.android.TestBackend;
import com.sylalio.android.ui.main.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Session, screens and waiting for the main-screen tests (and StartApp).
 */
public final class Screens {
    static final String PHONE = "13900139000";

    private Screens() {
    }

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.idle(100);
        return main;
    }

    /** Taps a bottom tab as the user does. */
    static void tab(MainActivity main, int position) {
        ViewGroup tabs = main.findViewById(com.sylalio.android.R.id.tab_layout);
        tabs.getChildAt(position).performClick();
        TestBackend.idle(100);
    }

    static Fragment fragment(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A view of one tab (the tabs share ids such as ntb and refreshLayout). */
    static <V extends View> V view(MainActivity main, String tag, int id) {
        return fragment(main, tag).getView().findViewById(id);
    }

    /** The next activity the app started, waiting up to 3 s of real time for a timer (the splash's second). */
    public static Intent nextStarted() {
        long end = System.currentTimeMillis() + 3000;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            TestBackend.idle();
        }
        return next;
    }

    /** The shown texts of a view tree, joined by " | ", in layout order. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the dialog on top, or null when none shows. */
    public static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : null;
    }

    /** Taps a button of the dialog on top. */
    static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        TestBackend.idle();
    }
}
