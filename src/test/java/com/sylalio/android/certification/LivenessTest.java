package com.sylalio.android.certification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.certification.activity.LivenessActivity;
import com.sylalio.android.ui.loan.activity.LoanLargeIntroActivity;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Liveness step, started as the bank-card screen and the loan tab start it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class LivenessTest {
    /**
     * Recreated for every test in setUp.
     */
    private BackendServer server;
    private State.CreditApp app;
    private LivenessActivity a;

    @Before
    public void setUp() throws IOException {
        TestBackend.reset();
        AppManager.getInstance().setLoanMode(1);
        server = TestBackend.start();
        app = Cert.bankCard(server);
        Cert.grantCameraAndStorage();
        a = Robolectric.buildActivity(LivenessActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the start image; the SDK stand-in returns the listed image files (null: the user left). */
    private Intent detect(String images) {
        return Cert.device(a, R.id.iv_identification, MotionLivenessActivity.class, "stub.liveness.images", images);
    }

    @Test
    public void fourMotionImagesPassTheFaceCheckAndGoUpThenTheLoanScreenOfTheMode() throws IOException {
        // The mode is changed after the screen was built but before the last step, and the next
        // screen follows mode 2 here.
        AppManager.getInstance().setLoanMode(2);
        // Tapping next before any detection is refused.
        TestBackend.click(a, R.id.tv_next);
        assertEquals("请进行活体认证", TestBackend.toast());
        File[] img = {Cert.photo(21), Cert.photo(22), Cert.photo(23), Cert.photo(24)};
        Intent sdk = detect(img[0] + "," + img[1] + "," + img[2] + "," + img[3]);
        // The SDK is asked for the motion sequence 0, 1, 2, 3.
        assertArrayEquals(new int[]{0, 1, 2, 3}, sdk.getIntArrayExtra("extra_sequences"));

        assertEquals("活体认证成功。", TestBackend.toast());
        assertEquals(LoanLargeIntroActivity.class.getName(), TestBackend.next());
        assertTrue(a.isFinishing());
        assertEquals(2, app.faceRecognitionStatus);
        // blink, mouth, then the yaw slot (type 7) carries image 3 and the nod slot (type 8) image 2
        int[] order = {0, 1, 3, 2};
        // type - 5 indexes order; for example type 7 gives order[2] = 3, so it must hold img[3],
        // the photo of seed 24.
        for (int type = 5; type <= 8; type++) {
            assertArrayEquals(Files.readAllBytes(img[order[type - 5]].toPath()), app.attachments.get(type));
        }
    }

    @Test
    public void sdkCodesRefusedFacesAndMissingImagesShowTheirMessages() throws IOException {
        detect(null);
        assertEquals(a.getString(R.string.txt_error_canceled), TestBackend.toast());
        // A path to no file fails as an action failure; the returned intent is kept to deliver raw
        // result codes below.
        Intent sdk = detect("/missing/face.png");
        assertEquals(a.getString(R.string.txt_error_action_fail), TestBackend.toast());

        int[] codes = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 16, 17, 18, 19, 20};
        int[] texts = {R.string.txt_error_permission, R.string.txt_error_camera, R.string.txt_error_license_not_found,
                R.string.txt_error_state, R.string.txt_error_license_expire, R.string.txt_error_license_package_name,
                R.string.txt_error_license, R.string.txt_error_timeout, R.string.txt_error_model,
                R.string.txt_error_model_not_found, R.string.error_api_key_secret, R.string.error_server,
                R.string.txt_error_action_over, R.string.txt_error_license, R.string.txt_error_license,
                R.string.txt_error_face_cover_detecting, R.string.txt_error_server_timeout};
        for (int i = 0; i < codes.length; i++) {
            // Each code arrives as a result code with no data, and must toast the string paired
            // with it at the same index.
            shadowOf(a).receiveResult(sdk, codes[i], null);
            assertEquals("code " + codes[i], a.getString(texts[i]), TestBackend.toast());
        }
        // Clearing toasts first means a toast left from the loop cannot satisfy the null check for
        // code 13, which shows nothing.
        ShadowToast.reset();
        shadowOf(a).receiveResult(sdk, 13, null);
        assertNull(TestBackend.toast());

        File f = Cert.photo(21);
        // Three images instead of four fail the check.
        detect(f + "," + f + "," + f);
        assertEquals("活体认证失败。", TestBackend.toast());
        File idFront = Cert.photo(1);
        // The ID photo (seed 1) in the first slot is refused as no live face.
        detect(idFront + "," + f + "," + f + "," + f);
        assertEquals("未检测到活体人脸", TestBackend.toast());
        // Without a credit number the upload stops with its own toast, although the images are
        // valid.
        AppManager.getInstance().setCreditAwardNo(null);
        detect(f + "," + f + "," + f + "," + f);
        assertEquals("授信号为空", TestBackend.toast());

        // None of the failures changed the face status or started a screen.
        assertEquals(1, app.faceRecognitionStatus);
        assertNull(TestBackend.next());
    }
}
