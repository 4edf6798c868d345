package com.sylalio.android.certification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.manage.AppManager;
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

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import me.zhouzhuo810.cameracardcrop.CropActivity;

/** Bank-card step, started as the real-name screen and the loan tab start it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    /** Photo seeds the OCR replacement reads as an Agricultural Bank debit card and a CMB credit card. */
    private static final int DEBIT = 3, CREDIT = 11;
    /**
     * Server, application and screen are created anew for each test in setUp.
     */
    private BackendServer server;
    private State.CreditApp app;
    private BankCardActivity a;

    @Before
    public void setUp() throws IOException {
        // Reset comes before the server starts, so nothing left by an earlier test applies here.
        TestBackend.reset();
        AppManager.getInstance().setLoanMode(1);
        server = TestBackend.start();
        app = Cert.realName(server);
        // Built only after realName has run, so the screen opens on an account and application
        // already in the backend.
        a = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        TestBackend.idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the intent the crop screen received; its IMAGE_PATH extra is where the app asked the
     * photo to be written.
     */
    private Intent shoot(File photo) {
        return Cert.device(a, R.id.iv_bank_card, CropActivity.class, "stub.card.path", photo);
    }

    private void agree(boolean checked) {
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(checked);
    }

    @Test
    public void cardPhotoAndNumberLookupBindTheCardThenLiveness() throws IOException {
        File photo = Cert.photo(DEBIT);
        byte[] shot = Files.readAllBytes(photo.toPath());
        String saveTo = shoot(photo).getStringExtra("IMAGE_PATH");
        // The save path must lie under the app's cache directory; the message argument shows the
        // actual path on failure.
        assertTrue(saveTo, saveTo.startsWith(a.getCacheDir().getAbsolutePath() + "/")); // app-private
        assertEquals("中国农业银行", TestBackend.text(a, R.id.tv_bank_name));
        // The OCR reading of seed 3 fills the number field with a card starting 622848 and the
        // bank name with the Agricultural Bank.
        assertTrue(TestBackend.text(a, R.id.et_card_number).startsWith("622848"));
        // Both the bank-list link and the letter link must open WebActivity.
        for (int link : new int[]{R.id.tv_bank_list, R.id.tv_letter}) {
            TestBackend.click(a, link);
            assertEquals(WebActivity.class.getName(), TestBackend.started().getComponent().getClassName());
        }

        // Typing the ICBC number and tapping the bank name reruns the lookup on the typed number,
        // so the name changes from the OCR result.
        TestBackend.fill(a, R.id.et_card_number, Cert.ICBC);
        TestBackend.click(a, R.id.tv_bank_name);
        assertEquals("中国工商银行", TestBackend.text(a, R.id.tv_bank_name));
        TestBackend.fill(a, R.id.et_bank_phone, "13912345678");
        agree(true);
        TestBackend.click(a, R.id.tv_identification);

        assertEquals(LivenessActivity.class.getName(), TestBackend.next());
        assertTrue(a.isFinishing());
        // The bound card belongs to the typed ICBC number, not the photographed one.
        State.Account u = server.state().account(Cert.PHONE);
        assertEquals(Cert.ICBC, u.bankCardNo);
        assertEquals("ICBC", u.bankCode);
        // The binding status moves to 2 here; the failure test shows it stays 1 when binding is
        // refused.
        assertEquals(2, app.bankCardBindingStatus);
        // Attachment type 4 must hold exactly the bytes of the photo taken.
        assertArrayEquals(shot, app.attachments.get(4));
        assertFalse(photo.exists()); // uploaded, then not kept
    }

    @Test
    public void unreadableCreditOrUnsupportedCardsAndFormChecksStopTheBinding() throws IOException {
        // Submitting before any photo is refused first.
        TestBackend.click(a, R.id.tv_identification);
        assertEquals("请上传银行卡照片", TestBackend.toast());
        // The blurred file is not an image, so recognition fails and a toast reports it.
        shoot(Cert.blurred());
        assertEquals("银行卡识别失败", TestBackend.toast());

        // Seed 11 is recognised as a CMB credit card; the rest of the form is valid, so the
        // refusal below comes from the card type alone.
        shoot(Cert.photo(CREDIT));
        assertEquals("招商银行", TestBackend.text(a, R.id.tv_bank_name));
        TestBackend.fill(a, R.id.et_bank_phone, "13912345678");
        agree(true);
        TestBackend.click(a, R.id.tv_identification);
        assertEquals("请绑定借记卡", TestBackend.toast());

        shoot(Cert.photo(DEBIT));
        // A 7-digit phone is rejected while the agreement is still ticked; then the agreement
        // check is tested with a valid phone.
        TestBackend.fill(a, R.id.et_bank_phone, "1391234");
        TestBackend.click(a, R.id.tv_identification);
        assertEquals("请输入正确的手机号码", TestBackend.toast());
        TestBackend.fill(a, R.id.et_bank_phone, "13912345678");
        agree(false);
        TestBackend.click(a, R.id.tv_identification);
        assertEquals("请阅读并同意协议", TestBackend.toast());

        // The same toast appears twice: once from the lookup and again from the submit.
        TestBackend.fill(a, R.id.et_card_number, "4111111111111111"); // a Visa card: lookup and binding refuse it
        TestBackend.click(a, R.id.tv_bank_name);
        assertEquals("暂不支持该银行卡", TestBackend.toast());
        agree(true);
        TestBackend.click(a, R.id.tv_identification);
        assertEquals("暂不支持该银行卡", TestBackend.toast());

        // After every refusal, no screen was started, no card was stored and the status is still
        // 1.
        assertNull(TestBackend.next());
        assertNull(server.state().account(Cert.PHONE).bankCardNo);
        assertEquals(1, app.bankCardBindingStatus);
    }
}
