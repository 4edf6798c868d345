/*
 * Opens the about screen and checks its version label and the three rows below it. Each tap is
 * followed by an idle so the click is handled and clicks are accepted again before the next one.
 * The help row starts the web screen with its title, the feedback row starts nothing, and the
 * version row starts the version detail screen, which is built from that intent and shows the
 * version and its notes.
 */
package com.sylalio.android.app;

import android.content.Intent;
import android.widget.TextView;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.ui.app.activity.AboutActivity;
import com.sylalio.android.ui.app.activity.VersionDetailActivity;
import com.sylalio.android.ui.app.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** "关于我们" from the mine tab: version, help centre, version notes. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void setUp() {
        // Runs before the test so the rows' taps reach their handlers.
        TestBackend.enableClicks();
    }

    @Test
    public void aboutShowsVersionAndOpensHelpCentreAndVersionNotes() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());

        about.findViewById(R.id.rl_about_helper).performClick();
        TestBackend.idle(); // lets ButterKnife take clicks again
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("帮助中心", web.getStringExtra(WebActivity.titleKey));

        about.findViewById(R.id.rl_about_feedback).performClick();
        TestBackend.idle();
        assertNull(shadowOf(about).getNextStartedActivity());

        about.findViewById(R.id.rl_about_version).performClick();
        TestBackend.idle();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(VersionDetailActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent so any extras the about screen added reach it.
        VersionDetailActivity detail = Robolectric.buildActivity(VersionDetailActivity.class, next).setup().get();
        assertEquals("1.0.0", ((TextView) detail.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("1.0.0：首个版本。", ((TextView) detail.findViewById(R.id.tv_update_log)).getText().toString());
    }
}
