/*
 * Checks setting, verifying and resetting the gesture password by sending touch events to the lock
 * pad. draw presses on the first dot, moves over each listed dot's centre and lifts, then advances
 * the main looper so what the pad posts runs. setUp clears the login, the stored answer and the
 * unlock flag in AppManager, so each test starts with no pattern. The stored answer is the list of
 * dot indexes in drawn order, and verifyScreen opens the check either at cold start or, with
 * SETTING, as the first step of changing the pattern.
 */
package com.sylalio.android.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.app.activity.GestureActivity;
import com.sylalio.android.ui.app.activity.GestureSettingActivity;
import com.zentalia.gesture.GestureLockLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.sylalio.android.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting, verifying and losing the gesture password, drawn with touch events on the lock pad. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    /**
     * The stored form of drawing 0, 1, 2, 5, 8: the list's toString.
     */
    private static final String ANSWER = "[0, 1, 2, 5, 8]";

    @Before
    public void setUp() {
        TestBackend.enableClicks();
        AppManager.getInstance().loginOut();
        AppManager.getInstance().setAnswer("");
        // The flag is reset directly; tests expect it to turn true only after a correct pattern.
        AppManager.getInstance().isUnlock = false;
    }

    /** Drags a finger over the given dots (numbered row by row) and lifts it, then lets 200 ms pass. */
    static void draw(GestureLockLayout pad, int... dots) {
        // All events share the one timestamp t taken before the drag.
        long t = SystemClock.uptimeMillis();
        float[] c = centre(pad, dots[0]);
        // DOWN lands on the first dot and the loop visits it again, so every listed dot, the first
        // included, gets a MOVE at its centre.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        for (int dot : dots) {
            c = centre(pad, dot);
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, c[0], c[1], 0));
        }
        // UP is sent at the last dot's centre, which c still holds after the loop.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, c[0], c[1], 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static float[] centre(GestureLockLayout pad, int dot) {
        // Uses the child's laid-out bounds, so the pad must be laid out by setup first; e.g. left
        // 0 and right 100 give x 50.
        View v = pad.getChildAt(dot);
        return new float[]{(v.getLeft() + v.getRight()) / 2f, (v.getTop() + v.getBottom()) / 2f};
    }

    private static void login() {
        // Logs in with a user parsed from JSON holding only a token and userId.
        AppManager.getInstance().loginSuccess(new Gson().fromJson("{\"token\":\"t1\",\"userId\":5}", UserResponse.class));
    }

    private static GestureActivity verifyScreen(boolean setting) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureActivity.class);
        if (setting) {
            // With SETTING the check becomes the first step of changing the pattern rather than a
            // cold-start unlock.
            intent.putExtra(GestureActivity.SETTING, true);
        }
        return Robolectric.buildActivity(GestureActivity.class, intent).setup().get();
    }

    @Test
    public void settingStoresTheConfirmedPattern() {
        GestureSettingActivity a = Robolectric.buildActivity(GestureSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GestureSettingActivity.class)).setup().get();
        GestureLockLayout pad = a.findViewById(R.id.l_gesture_view);

        // The first drawing is held until it is drawn again, and a reset control appears
        // meanwhile.
        draw(pad, 0, 1, 2, 5, 8);
        assertEquals("请再次绘制解锁图案", text(a, R.id.tv_setting_hint));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_reset).getVisibility());
        draw(pad, 0, 1, 2, 5, 8);

        // Only after the second, matching drawing is the pattern stored and the screen closed.
        assertEquals(ANSWER, AppManager.getInstance().getAnswer());
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingRejectsShortAndDifferingPatternsAndStartsOver() {
        GestureSettingActivity a = Robolectric.buildActivity(GestureSettingActivity.class).setup().get();
        GestureLockLayout pad = a.findViewById(R.id.l_gesture_view);

        // Three dots are refused; four is the least accepted, as the next drawing shows.
        draw(pad, 0, 1, 2);
        assertEquals("最少连接4个点，请重新绘制", text(a, R.id.tv_setting_hint));
        draw(pad, 0, 1, 2, 5);
        assertEquals("请再次绘制解锁图案", text(a, R.id.tv_setting_hint));
        // The second drawing differs from the held first one, so nothing is saved and the screen
        // stays open.
        draw(pad, 0, 1, 2, 5, 8);
        assertEquals("与上次绘制不一致，请重新绘制", text(a, R.id.tv_setting_hint));
        assertEquals("", AppManager.getInstance().getAnswer());
        assertFalse(a.isFinishing());

        // Reset drops the held drawing, so the next two drawings form a new pair.
        a.findViewById(R.id.tv_reset).performClick();
        assertEquals("绘制解锁图案", text(a, R.id.tv_setting_hint));
        draw(pad, 6, 7, 8, 5);
        draw(pad, 6, 7, 8, 5);
        // The stored order follows the drawn order, not the dot numbers.
        assertEquals("[6, 7, 8, 5]", AppManager.getInstance().getAnswer());
        assertTrue(a.isFinishing());
    }

    @Test
    public void coldStartVerifyUnlocksAndBackIsBlocked() {
        AppManager.getInstance().setAnswer(ANSWER);
        GestureActivity a = verifyScreen(false);

        // Back does nothing during cold-start verification, so the app stays locked until the
        // right pattern.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        draw((GestureLockLayout) a.findViewById(R.id.l_lock_view), 0, 1, 2, 5, 8);

        assertTrue(AppManager.getInstance().isUnlock);
        assertTrue(a.isFinishing());
        // A cold-start unlock only closes the screen and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void changeFromMineVerifiesOldThenOpensSetting() {
        AppManager.getInstance().setAnswer(ANSWER);
        GestureActivity a = verifyScreen(true);
        assertEquals("输入原手势密码", text(a, R.id.tv_hint));

        draw((GestureLockLayout) a.findViewById(R.id.l_lock_view), 0, 1, 2, 5, 8);

        // Once the old pattern matches, the setting screen starts and this one closes.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GestureSettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongTriesCountDownThenLogOut() {
        login();
        AppManager.getInstance().setAnswer(ANSWER);
        GestureActivity a = verifyScreen(false);
        GestureLockLayout pad = a.findViewById(R.id.l_lock_view);

        // Three tries are allowed: each wrong drawing lowers the shown count, 2, then 1, then 0,
        // whatever dots it uses.
        draw(pad, 0, 1, 2, 5);
        assertEquals("还有2次机会", text(a, R.id.tv_hint));
        draw(pad, 3, 4, 5, 8);
        assertEquals("还有1次机会", text(a, R.id.tv_hint));
        draw(pad, 0, 1, 2, 5, 8, 7);
        assertEquals("还有0次机会", text(a, R.id.tv_hint));

        // At zero tries a dialog asks the user to log in again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("忘记手势密码，请重新登录", ((TextView) dialog.findViewById(R.id.dialog_common_content)).getText().toString());
        draw(pad, 0, 1, 2, 5, 8); // the pad no longer takes gestures
        assertFalse(AppManager.getInstance().isUnlock);

        // Agreeing clears the pattern, the login and the remembered login state, then closes the
        // screen.
        dialog.findViewById(R.id.dialog_common_agree).performClick();
        assertEquals("", AppManager.getInstance().getAnswer());
        assertFalse(AppManager.getInstance().isLogin());
        assertNull(AppManager.getInstance().getRemberLoginState());
        assertEquals("手势密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void forgetGestureLogsOut() {
        login();
        AppManager.getInstance().setAnswer(ANSWER);
        GestureActivity a = verifyScreen(false);

        // Forgetting skips the tries and resets just as the third failure does.
        a.findViewById(R.id.tv_forget).performClick();
        TestBackend.idle(); // lets ButterKnife take clicks again

        assertEquals("", AppManager.getInstance().getAnswer());
        assertFalse(AppManager.getInstance().isLogin());
        assertNull(AppManager.getInstance().getRemberLoginState());
        assertEquals("手势密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
