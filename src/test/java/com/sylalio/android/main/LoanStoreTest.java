/*
 * Checks the store tab of MainActivity: the first visit shows a scan hint and stores firstScan as
 * false, and the title bar's scan icon asks for camera and storage permissions before opening
 * ScanActivity. The test answers the runtime request itself by passing results to
 * onRequestPermissionsResult. It walks three cases in order: both denied, which shows a dialog
 * leading to the app's settings; camera denied with a rationale, which shows a toast; and both
 * granted, which opens the scanner with no request.
 */
package com.sylalio.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.util.SPUtils;
import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.ui.main.activity.MainActivity;
import com.sylalio.android.ui.main.activity.ScanActivity;
import com.sylalio.server.BackendServer;
import com.zentalia.common.widget.NormalTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The store tab: the first-time scan highlight, and the scan icon's permission path to ScanActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoanStoreTest {
    /**
     * Both permissions the scan icon needs; the last step grants them together, so the icon skips
     * the request and opens the scanner.
     */
    private static final String[] SCAN = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private BackendServer server;
    /**
     * Set by the test; scan reads it, so it must be built before the first scan call.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the scan icon and answers the permission request as the user does. */
    private void scan(int... answers) {
        // The title bar is found through the store fragment because the tabs share the ntb id; its
        // left image is the scan icon.
        Screens.<NormalTitleBar>view(main, "loanStoreFragment", R.id.ntb).getLeftImage().performClick();
        TestBackend.idle();
        // With no answers the permissions are already granted and there is no request to answer.
        if (answers.length > 0) {
            // Reads the request the app really made, so the reply carries the same code and
            // permissions; answers must match them in count and order, e.g. one answer once
            // storage is already granted and only camera is asked.
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the system's permission screen
            TestBackend.idle();
        }
    }

    @Test
    public void scanIconAsksCameraAndStorageThenOpensScan() {
        main = Screens.main();
        Screens.tab(main, 1);
        // The hint shows on the first visit, and the stored flag is already false afterwards.
        assertTrue(Screens.texts(main).contains("点这里扫一扫"));
        assertFalse(SPUtils.getInstance().getBoolean("firstScan", true));

        int denied = PackageManager.PERMISSION_DENIED;
        // Both permissions denied leads to a dialog that points the user to the app's permission
        // settings.
        scan(denied, denied);
        assertTrue(Screens.dialogTexts().contains("在设置-喜花花-权限中开启相机和存储权限，以正常使用扫一扫功能"));
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.sylalio.android"));
        ResolveInfo settingsApp = new ResolveInfo(); // the device's Settings app
        settingsApp.isDefault = true;
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "com.android.settings.InstalledAppDetails";
        // Registers an activity for the app-details settings intent before the agree tap, so the
        // shadow package manager can resolve the intent the dialog starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(settings, settingsApp);
        Screens.clickDialog(R.id.dialog_common_agree);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals("package:com.sylalio.android", opened.getDataString());

        // With a rationale due for camera and storage already granted, only camera is requested;
        // one denied answer gives a toast instead of the settings dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scan(denied);
        assertEquals("扫一扫需要开启相机权限", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SCAN);
        // No answers: everything is granted, so the tap goes straight to ScanActivity.
        scan();
        assertEquals(ScanActivity.class.getName(), TestBackend.next());
    }
}
