package com.sylalio.android.certification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.ui.app.activity.WebActivity;
import com.sylalio.android.ui.certification.activity.BankCardActivity;
import com.sylalio.android.ui.certification.activity.LivenessActivity;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import me.zhouzhuo810.cameracardcrop.CropActivity;

/** Bank-card step, started as the real-name screen and the loan tab start it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    /** Photos (seeds of Cert.png) the OCR replacement reads as a Bank of Communications debit card and a CMB credit card. */
    private static final int DEBIT = 3, CREDIT = 28;
    private static final String ICBC = "6222020000000000000";
    private BackendServer server;
    private State.CreditApp app;
    private BankCardActivity a;

    @Before
    public void setUp() throws IOException {
        Cert.reset();
        server = TestBackend.start();
        app = Cert.realName(server);
        a = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        TestBackend.idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void shoot(File photo) {
        System.setProperty("stub.card.path", photo.getPath());
        a.findViewById(R.id.iv_bank_card).performClick();
        Cert.runStarted(a, CropActivity.class);
    }

    private String web(int id) {
        Cert.click(a, id);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("title");
    }

    @Test
    public void cardPhotoAndNumberLookupBindTheCardThenLiveness() throws IOException {
        File photo = Cert.png(DEBIT);
        shoot(photo);
        assertEquals("交通银行", Cert.text(a, R.id.tv_bank_name));
        assertTrue(Cert.text(a, R.id.et_card_number).startsWith("622262"));
        assertEquals("支持银行列表", web(R.id.tv_bank_list));
        assertEquals("委托扣款授权书", web(R.id.tv_letter));

        Cert.fill(a, R.id.et_card_number, ICBC);
        Cert.click(a, R.id.tv_bank_name);
        assertEquals("中国工商银行", Cert.text(a, R.id.tv_bank_name));
        Cert.fill(a, R.id.et_bank_phone, "13912345678");
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        Cert.click(a, R.id.tv_identification);

        assertEquals(LivenessActivity.class.getName(), Cert.next());
        assertTrue(a.isFinishing());
        State.Account u = server.state().account(Cert.PHONE);
        assertEquals(ICBC, u.bankCardNo);
        assertEquals("ICBC", u.bankCode);
        assertEquals("13912345678", u.accountMobile);
        assertEquals(2, app.bankCardBindingStatus);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), app.attachments.get(4));
    }

    @Test
    public void unreadableCreditOrUnsupportedCardsAndFormChecksStopTheBinding() throws IOException {
        Cert.click(a, R.id.tv_identification);
        assertEquals("请上传银行卡照片", Cert.toast());
        File blur = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blur.jpg");
        Files.write(blur.toPath(), "blurred".getBytes());
        shoot(blur);
        assertEquals("银行卡识别失败", Cert.toast());

        shoot(Cert.png(CREDIT));
        assertEquals("招商银行", Cert.text(a, R.id.tv_bank_name));
        Cert.fill(a, R.id.et_bank_phone, "13912345678");
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        Cert.click(a, R.id.tv_identification);
        assertEquals("请绑定借记卡", Cert.toast());

        shoot(Cert.png(DEBIT));
        Cert.fill(a, R.id.et_bank_phone, "1391234");
        Cert.click(a, R.id.tv_identification);
        assertEquals("请输入正确的手机号码", Cert.toast());
        Cert.fill(a, R.id.et_bank_phone, "13912345678");
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(false);
        Cert.click(a, R.id.tv_identification);
        assertEquals("请阅读并同意协议", Cert.toast());

        // A typed Visa number: the lookup and the binding both refuse it.
        Cert.fill(a, R.id.et_card_number, "4111111111111111");
        Cert.click(a, R.id.tv_bank_name);
        assertEquals("暂不支持该银行卡", Cert.toast());
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        Cert.click(a, R.id.tv_identification);
        assertEquals("暂不支持该银行卡", Cert.toast());

        assertNull(Cert.next());
        assertNull(server.state().account(Cert.PHONE).bankCardNo);
        assertEquals(1, app.bankCardBindingStatus);
    }
}
