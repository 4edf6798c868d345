package com.sylalio.android.certification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.sylalio.android.TestBackend;
import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.api.ApiService;
import com.sylalio.android.manage.AppManager;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Session, photos and device stand-ins of the certification tests. The steps before a screen go through the
 * endpoints the earlier screens call, so the backend holds what those screens leave.
 */
final class Cert {
    static final String PHONE = "13700137000", NAME = "李明", ID_NO = "110101199001011237", ICBC = "6222020000000000000";

    private Cert() {
    }

    private static ApiService api() {
        return Api.getDefault(HostType.RELEASE);
    }

    private static Map<String, Object> common() {
        return ApiConstants.getCommonParams("1");
    }

    /** Real name done: account opened and cached, credit application made, both ID photos (seeds 1, 2) uploaded. */
    static State.CreditApp realName(BackendServer server) throws IOException {
        TestBackend.login(server, PHONE);
        Map<String, Object> account = map("realName", NAME, "credentialNo", ID_NO, "credentialExpireDate", "2040-01-01",
                "credentialDepartment", "北京市公安局东城分局");
        api().openAccount(common(), account).blockingFirst();
        AppManager.getInstance().setMainAccountResponse(api().getMainAccount(common()).blockingFirst().returnData);
        String no = api().creditAwardApply(common()).blockingFirst().returnData.getCreditAwardNo();
        AppManager.getInstance().setCreditAwardNo(no);
        for (int type = 1; type <= 2; type++) {
            api().uploadAttachment(map("creditAwardNo", no, "attachmentList[0].attachmentType", type,
                    "attachmentList[0].imgBase64", b64(photo(type))), common()).blockingFirst();
        }
        return server.state().apps.get(no);
    }

    /** Real name and bank card (ICBC) done. */
    static State.CreditApp bankCard(BackendServer server) throws IOException {
        State.CreditApp app = realName(server);
        api().bindBank(map("creditAwardNo", app.creditAwardNo, "accountName", NAME, "accountCardNo", ID_NO,
                "accountMobile", PHONE, "bankCardNo", ICBC), common()).blockingFirst();
        return app;
    }

    /** Real name, bank card and liveness done. */
    static State.CreditApp certified(BackendServer server) throws IOException {
        State.CreditApp app = bankCard(server);
        api().faceRecognize(common(), app.creditAwardNo, b64(photo(5)), 1).blockingFirst();
        return app;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String b64(File f) throws IOException {
        return Base64.getEncoder().encodeToString(Files.readAllBytes(f.toPath()));
    }

    static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A photo: a 2x2 BMP (uncompressed, so a seed gives the same bytes, and OCR answer, everywhere). */
    static File photo(int seed) throws IOException {
        BufferedImage img = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 4; i++) img.setRGB(i % 2, i / 2, seed * 0x10305 + i * 0x2211);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + seed + ".bmp");
        ImageIO.write(img, "bmp", f);
        return f;
    }

    /** A photo too blurred to read. */
    static File blurred() throws IOException {
        return Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "blur.jpg").toPath(),
                "blurred".getBytes()).toFile();
    }

    /**
     * Taps a view that opens a device screen for a result (crop camera, liveness SDK), runs that stand-in fed
     * through its system property (null: unset) and hands its answer back as the framework does.
     */
    static Intent device(Activity activity, int view, Class<? extends Activity> screen, String property, Object value) {
        if (value == null) {
            System.clearProperty(property);
        } else {
            System.setProperty(property, value.toString());
        }
        activity.findViewById(view).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        Activity device = Robolectric.buildActivity(screen, started).setup().get();
        shadowOf(activity).receiveResult(started, shadowOf(device).getResultCode(), shadowOf(device).getResultIntent());
        TestBackend.idle();
        return started;
    }

    /** Picks the row of the list dialog on top whose text is given. */
    static void pick(String item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                TestBackend.idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }
}
