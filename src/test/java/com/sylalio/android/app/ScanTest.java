/*
 * Checks what the scan screen does with a scanned text. scan sets the stub.qrcode.text property
 * before the screen is built and idles so the result is handled. A text on the partner shop
 * address opens the web screen with that text as its url, vibrates for 200 ms and closes the
 * scanner. A text with another host or port starts nothing and only shows a toast, and the scanner
 * closes in both cases.
 */
package com.sylalio.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.sylalio.android.TestBackend;
import com.sylalio.android.ui.app.activity.WebActivity;
import com.sylalio.android.ui.main.activity.ScanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QR scan from the store tab; the scanner stand-in reads its text from stub.qrcode.text. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @After
    public void tearDown() {
        // Clears the property so its value does not reach later tests.
        System.clearProperty("stub.qrcode.text");
    }

    private static ScanActivity scan(String text) {
        // Must be in place before setup, since the text is picked up while the screen is being
        // built and idled.
        System.setProperty("stub.qrcode.text", text);
        ScanActivity a = Robolectric.buildActivity(ScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class)).setup().get();
        TestBackend.idle();
        return a;
    }

    @Test
    public void partnerShopCodeOpensWebPageAndVibrates() {
        ScanActivity a = scan("http://www.shop.example/store?id=18");

        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("示例应用", web.getStringExtra(WebActivity.titleKey));
        assertEquals("http://www.shop.example/store?id=18", web.getStringExtra(WebActivity.urlKey));
        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        // Robolectric's vibrator shadow records the length of the last vibration.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        assertTrue(a.isFinishing());
    }

    @Test
    public void otherHostOrPortOnlyToasts() {
        // Both texts fall outside the partner shop address, one by host and one by host and port;
        // each is scanned on a new screen.
        for (String text : new String[]{"http://shop.other.example/store", "http://203.0.113.10:9090/pay"}) {
            ScanActivity a = scan(text);
            assertNull(shadowOf(a).getNextStartedActivity());
            assertEquals("请扫描示例应用线下合作门店二维码", ShadowToast.getTextOfLatestToast());
            assertTrue(a.isFinishing());
        }
    }
}
