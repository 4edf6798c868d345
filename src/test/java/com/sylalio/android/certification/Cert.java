package com.sylalio.android.certification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.sylalio.android.TestBackend;
import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.Adler32;
import java.util.zip.CRC32;

/**
 * Session, photos and the device stand-ins for the certification tests. The steps before a screen are
 * taken through the endpoints the earlier screens call, so the backend holds what they would leave.
 */
final class Cert {
    static final String PHONE = "13700137000";

    private Cert() {
    }

    /** AppManager outlives a test: log out (clears account, credit number, award), forget the dictionaries. */
    static void reset() {
        try { // ButterKnife drops clicks while this static flag is off; a click of an earlier test may have left it off
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppManager.getInstance().loginOut();
        AppManager.getInstance().setDicts(null);
        AppManager.getInstance().setLoanMode(1);
        System.clearProperty("stub.card.path");
        System.clearProperty("stub.liveness.images");
    }

    /** A registered user, logged in through the login endpoint, kept as LoginPresenter keeps it. */
    static State.Account login(BackendServer server) {
        State.Account a = new State.Account();
        a.userId = 700;
        a.accountId = 750;
        a.phone = PHONE;
        a.passwordHash = EncryptUtils.encryptSHA256ToString(EncryptUtils.encryptMD5ToString("abc12345"));
        server.state().accounts.put(PHONE, a);
        UserResponse user = Api.getDefault(1).login(ApiConstants.getCommonParams(""), PHONE, a.passwordHash, null, 3, "")
                .blockingFirst().returnData;
        AppManager.getInstance().loginSuccess(user);
        return a;
    }

    /** The real-name step done: account opened and cached, credit application made, both ID photos uploaded. */
    static State.CreditApp realName(BackendServer server) throws IOException {
        login(server);
        Map<String, Object> account = new HashMap<>();
        account.put("realName", "李明");
        account.put("credentialNo", "110101199001011237");
        account.put("credentialExpireDate", "2040-01-01");
        account.put("credentialDepartment", "北京市公安局东城分局");
        Api.getDefault(1).openAccount(ApiConstants.getCommonParams("1"), account).blockingFirst();
        AppManager.getInstance().setMainAccountResponse(
                Api.getDefault(1).getMainAccount(ApiConstants.getCommonParams("")).blockingFirst().returnData);
        String no = Api.getDefault(1).creditAwardApply(ApiConstants.getCommonParams("2")).blockingFirst().returnData.getCreditAwardNo();
        AppManager.getInstance().setCreditAwardNo(no);
        Api.getDefault(1).uploadAttachment(attachment(no, 1, 1), ApiConstants.getCommonParams("")).blockingFirst();
        Api.getDefault(1).uploadAttachment(attachment(no, 2, 2), ApiConstants.getCommonParams("")).blockingFirst();
        return server.state().apps.get(no);
    }

    /** Real name and bank card done, as the two screens leave them. */
    static State.CreditApp bankCard(BackendServer server) throws IOException {
        State.CreditApp app = realName(server);
        Map<String, Object> bind = new HashMap<>();
        bind.put("creditAwardNo", app.creditAwardNo);
        bind.put("accountName", "李明");
        bind.put("accountCardNo", "110101199001011237");
        bind.put("accountMobile", PHONE);
        bind.put("bankCardNo", "6222020000000000000");
        Api.getDefault(1).bindBank(bind, ApiConstants.getCommonParams("")).blockingFirst();
        return app;
    }

    /** Real name, bank card and liveness done, as the three screens leave them. */
    static State.CreditApp certified(BackendServer server) throws IOException {
        State.CreditApp app = bankCard(server);
        Api.getDefault(1).faceRecognize(ApiConstants.getCommonParams(""), app.creditAwardNo, b64(png(5)), 1).blockingFirst();
        return app;
    }

    private static Map<String, Object> attachment(String no, int type, int seed) throws IOException {
        Map<String, Object> m = new HashMap<>();
        m.put("creditAwardNo", no);
        m.put("attachmentList[0].attachmentType", type);
        m.put("attachmentList[0].imgBase64", b64(png(seed)));
        m.put("attachmentList[0].fileSuffix", "jpg");
        return m;
    }

    private static String b64(File f) throws IOException {
        return Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(f.toPath()));
    }

    static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A photo: a 2x2 PNG whose colour comes from the seed. Written byte by byte (stored deflate block), so
     * the same seed gives the same bytes, and the same OCR answer, on every machine.
     */
    static File png(int seed) throws IOException {
        byte[] raw = new byte[2 * (1 + 2 * 3)];
        for (int i = 0; i < raw.length; i++) raw[i] = i % 7 == 0 ? 0 : (byte) (seed * 37 + i * 11);
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        z.write(0x78);
        z.write(0x01);
        z.write(1);
        z.write(raw.length);
        z.write(0);
        z.write(~raw.length);
        z.write(0xff);
        z.write(raw);
        Adler32 adler = new Adler32();
        adler.update(raw);
        z.write(ByteBuffer.allocate(4).putInt((int) adler.getValue()).array());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(2).putInt(2).put((byte) 8).put((byte) 2).put((byte) 0)
                .put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + seed + ".png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(out.toByteArray());
        }
        return f;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /**
     * Runs the device screen the activity just started for a result (the crop camera or the liveness SDK
     * stand-in, fed through its system property) and hands its answer back, as the framework does.
     */
    static Intent runStarted(Activity activity, Class<? extends Activity> expected) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        Activity device = Robolectric.buildActivity(expected, started).setup().get();
        shadowOf(activity).receiveResult(started, shadowOf(device).getResultCode(), shadowOf(device).getResultIntent());
        TestBackend.idle();
        return started;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestBackend.idle();
    }

    static void fill(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the row of the list dialog on top whose text is given. */
    static void pick(String item) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = ((android.support.v7.app.AlertDialog) d).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                View row = list.getAdapter().getView(i, null, list);
                list.performItemClick(row, i, i);
                TestBackend.idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** The next activity the app started, by class name. */
    static String next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
