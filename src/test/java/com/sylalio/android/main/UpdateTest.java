/*
 * Follows the update path when the server reports a newer version: building MainActivity shows the
 * update dialog. Agreeing and then confirming the mobile-network prompt starts DownLoadService
 * with a relative download path. Running that service fetches the file from the server named by
 * upload.host, writes it to external storage and starts an install intent whose content URI comes
 * from the app's file provider.
 */
package com.sylalio.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.manage.update.DownLoadService;
import com.sylalio.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A newer version on the server: the update dialog, the download from the server, the install intent. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Points downloads at this test server's port, and is set before any screen is built, so
        // the service fetches the file from it.
        System.setProperty("upload.host", "http://127.0.0.1:" + server.port());
        TestBackend.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newVersionIsDownloadedAndOfferedForInstall() throws Exception {
        // A version above the app's makes the screen offer an update as soon as it is built.
        server.state().latestVersion = "1.1.0";
        // Granted up front, so the download can write to external storage without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.main();
        assertTrue(Screens.dialogTexts().contains("发现新版本"));
        assertTrue(Screens.dialogTexts().contains("以后更新"));

        Screens.clickDialog(R.id.dialog_common_agree);
        // The mobile-network prompt shows before the download starts.
        AlertDialog mobile = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前网络为移动网络，是否确认下载？", shadowOf(mobile).getMessage().toString());
        mobile.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service gets only the path; the host is taken from upload.host.
        assertEquals("/files/sylalio-1.1.0.apk", service.getStringExtra("downloadUrl"));

        // Robolectric records a started service without running it, so the service is built here
        // and given one start command.
        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
        // Polls for up to 3 s of real time, giving the download time to finish and start the
        // install intent.
        Intent install = Screens.nextStarted();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install URI uses the provider authority, and its path maps to the file under
        // external storage.
        assertEquals("com.sylalio.android.provider", install.getData().getAuthority());
        assertEquals("/download/M_DEFAULT_DIR/xhh.apk", install.getData().getPath());
        // The downloaded file must hold exactly the bytes the server sends for version 1.1.0.
        File apk = new File(Environment.getExternalStorageDirectory(), "M_DEFAULT_DIR/xhh.apk");
        assertEquals("stand-in apk 1.1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }
}
