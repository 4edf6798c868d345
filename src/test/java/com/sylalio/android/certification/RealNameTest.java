/*
 * Drives the real-name screen through Robolectric against a local backend. Before each test the
 * backend is reset, loan mode 1 is set, a server is started, the test phone is logged in and then
 * the activity is built; the server is stopped afterwards. One test feeds both card photos, which
 * fill the form, and checks that submitting stores the name, ID number, award number and both
 * photos before the bank-card step opens. The other tests show that missing photos, an unreadable
 * photo or bad input stop with a toast and store nothing, and that camera and storage denials lead
 * to a toast or to the app settings.
 */
package com.sylalio.android.certification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.certification.activity.BankCardActivity;
import com.sylalio.android.ui.certification.activity.RealNameActivity;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import me.zhouzhuo810.cameracardcrop.CropActivity;

/** Real-name step, started as the loan tab starts it (no extras) for a logged-in user without credit. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    /**
     * A new server is started in setUp and stopped in tearDown, so each test sees its own backend
     * state.
     */
    private BackendServer server;
    private RealNameActivity a;

    @Before
    public void setUp() {
        // Reset runs before the server starts and before the login, so nothing from an earlier
        // test reaches this one.
        TestBackend.reset();
        AppManager.getInstance().setLoanMode(1);
        server = TestBackend.start();
        TestBackend.login(server, Cert.PHONE);
        // setup() runs create, start and resume only after the login, so the screen has the
        // session from its first frame.
        a = Robolectric.buildActivity(RealNameActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps a card image; the crop camera stand-in "shoots" the given file. */
    private Intent shoot(int id, File photo) {
        // Returns the intent that the tap started, so a caller can check its extras, as the first
        // test does with the hint text.
        return Cert.device(a, id, CropActivity.class, "stub.card.path", photo);
    }

    @Test
    public void cardPhotosFillTheFormThenAccountCreditAndPhotosGoUpBeforeTheBankCard() throws IOException {
        // The permissions are granted first, so the tap goes straight to the crop screen rather
        // than to the permission request covered by the last test.
        Cert.grantCameraAndStorage();
        File front = Cert.photo(1), back = Cert.photo(2);
        assertEquals("请将方框对准证件拍照", shoot(R.id.iv_id_card_front, front).getStringExtra("hint_text"));
        String name = TestBackend.text(a, R.id.et_name), idNo = TestBackend.text(a, R.id.et_id_number);
        assertTrue(name, name.matches("[\\u4e00-\\u9fa5]{2,3}"));
        // An 18-character ID: 17 digits, then a digit or X.
        assertTrue(idNo, idNo.matches("\\d{17}[\\dX]"));
        shoot(R.id.iv_id_card_back, back);
        // The back side fills the validity period as two dotted dates joined by a hyphen, such as
        // 2015.01.01-2035.01.01.
        assertTrue(TestBackend.text(a, R.id.et_useful_life).matches("\\d{4}\\.\\d{2}\\.\\d{2}-\\d{4}\\.\\d{2}\\.\\d{2}"));

        TestBackend.click(a, R.id.tv_identification);

        // The bank-card screen is the next one started, and this screen finishes, so Back does not
        // return to it.
        assertEquals(BankCardActivity.class.getName(), TestBackend.next());
        assertTrue(a.isFinishing());
        // On the server, the account holds exactly the name and ID number that the photos put in
        // the form.
        State.Account u = server.state().account(Cert.PHONE);
        assertEquals(name, u.realName);
        assertEquals(idNo, u.credentialNo);
        State.CreditApp app = server.state().latestApp(u.userId);
        assertEquals(app.creditAwardNo, AppManager.getInstance().getCreditAwardNo());
        // Attachment key 1 holds the front photo and key 2 the back one, byte for byte.
        assertArrayEquals(Files.readAllBytes(front.toPath()), app.attachments.get(1));
        assertArrayEquals(Files.readAllBytes(back.toPath()), app.attachments.get(2));
    }

    @Test
    public void unreadablePhotoAndFormChecksStopBeforeAnyAccount() throws IOException {
        Cert.grantCameraAndStorage();
        // Submitting with nothing filled shows the front-photo toast, so the checks run front,
        // back, name, then ID number.
        TestBackend.click(a, R.id.tv_identification);
        assertEquals("请上传身份证正面照", TestBackend.toast());
        // A photo that can't be read gives a recognition-failed toast and leaves the name empty.
        shoot(R.id.iv_id_card_front, Cert.blurred());
        assertEquals("身份证正面识别失败", TestBackend.toast());
        assertEquals("", TestBackend.text(a, R.id.et_name));

        shoot(R.id.iv_id_card_front, Cert.photo(1));
        TestBackend.click(a, R.id.tv_identification);
        assertEquals("请上传身份证反面照", TestBackend.toast());
        shoot(R.id.iv_id_card_back, Cert.photo(2));
        // A Latin name fails the real-name check even when both photos are in.
        TestBackend.fill(a, R.id.et_name, "Li Ming");
        TestBackend.click(a, R.id.tv_identification);
        assertEquals("请输入真实姓名", TestBackend.toast());
        TestBackend.fill(a, R.id.et_name, Cert.NAME);
        // 14 digits instead of 18 fails the ID-number check.
        TestBackend.fill(a, R.id.et_id_number, "11010119900101");
        TestBackend.click(a, R.id.tv_identification);
        assertEquals("请输入正确的身份证号码", TestBackend.toast());

        // None of the failed submits reached the backend: no credential is stored and no next
        // screen starts.
        assertNull(server.state().account(Cert.PHONE).credentialNo);
        assertNull(TestBackend.next());
    }

    @Test
    public void deniedPermissionsToastOrLeadToTheAppSettings() {
        // With the rationale allowed, a denial only gives a toast.
        deny(true);
        assertEquals("实名认证需要开启相机和内存权限", TestBackend.toast());

        deny(false); // "never ask again": the dialog offers the system settings
        // Without the rationale, the screen shows a dialog that points to the system settings.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("在设置-喜花花-权限中开启相机和存储权限，以正常进行实名认证",
                ((TextView) dialog.findViewById(R.id.dialog_common_content)).getText().toString());
        dialog.findViewById(R.id.dialog_common_agree).performClick();
        Intent settings; // after the requests that went to the system's permission screen
        do {
            // Started intents are taken in order until the app-details settings one.
            settings = TestBackend.started();
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction()));
        // The package: URI opens this app's own details page.
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
    }

    /** Taps the front image and answers the permission request with two denials. */
    private void deny(boolean rationale) {
        // Both permissions are asked together, in the same order as the two results passed below.
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String p : asked) {
            // The rationale flag is set for each permission: true means a plain denial, false
            // means the user chose never to be asked again.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(p, rationale);
        }
        a.findViewById(R.id.iv_id_card_front).performClick();
        // The click adds the RxPermissions request fragment; answering through it with request
        // code 1 acts as the user's reply.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof RxPermissions.RequestFragment) {
                f.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            }
        }
        // Idling lets the Rx callbacks run, so the toast or dialog exists before the asserts.
        TestBackend.idle();
    }
}
