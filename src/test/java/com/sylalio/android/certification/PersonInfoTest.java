/*
 * Tests the personal-information form over a fully certified application, with the backend's
 * dictionaries loaded into AppManager before the screen is built. Helpers tap a row and then pick
 * the row's dialog entry: first() gives the entry the dialog shows for a dictionary key,
 * optionally narrowed by remark, and area() accepts the address picker's preset. fillAll()
 * completes every section so each test can break one field at a time. The success test also plants
 * battery and carrier values, which must appear in the device information sent after the form.
 */
package com.sylalio.android.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.certification.activity.PersonInfoActivity;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Map;

/** Personal information, started as the credit screen's personal-information item starts it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {
    private BackendServer server;
    private State.CreditApp app;
    private PersonInfoActivity a;

    @Before
    public void setUp() throws IOException {
        TestBackend.reset();
        AppManager.getInstance().setLoanMode(1);
        server = TestBackend.start();
        app = Cert.certified(server);
        // The list dialogs are filled from these dictionaries; setting them to null later shows
        // the empty-list toast instead.
        AppManager.getInstance().setDicts(Api.getDefault(HostType.RELEASE).queryAllDictionary(ApiConstants.getCommonParams(""))
                .blockingFirst().returnData);
        a = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The first entry of a dictionary (of the given remark), as the list dialog shows it. */
    private State.Dict first(String key, String remark) {
        // The contacts_relationship dictionary mixes direct and social entries, and the remark
        // picks between them; a null remark takes the first entry of any remark.
        for (State.Dict d : server.state().dictionary.get(key)) {
            if (remark == null || remark.equals(d.remark)) return d;
        }
        throw new AssertionError(key);
    }

    private void choose(int row, String key, String remark) {
        TestBackend.click(a, row);
        // The dialog is matched on attributeComment, the text it shows, while the form sends
        // attributeValue.
        Cert.pick(first(key, remark).attributeComment);
    }

    /** Confirms the address picker on its preset (Guangdong, Shenzhen, Nanshan). */
    private void area(int row) {
        // The picker opens on its preset area, and pressing its positive button accepts it.
        TestBackend.click(a, row);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idle();
    }

    private void fillAll() {
        choose(R.id.ll_education, "education", null);
        choose(R.id.ll_marital, "marital_status", null);
        area(R.id.ll_permanent_area);
        TestBackend.fill(a, R.id.et_permanent_address, "科技园1栋101");
        TestBackend.fill(a, R.id.et_company, "深圳某科技有限公司");
        TestBackend.fill(a, R.id.et_job, "工程师");
        choose(R.id.ll_career, "work_time", null);
        TestBackend.click(a, R.id.ll_pay_day);
        // Pay day uses a fixed list rather than a dictionary, so its text is picked directly.
        Cert.pick("15号");
        choose(R.id.ll_salary_section, "salary_section", null);
        area(R.id.ll_work_address);
        TestBackend.fill(a, R.id.et_work_address, "高新南一道8号");
        choose(R.id.ll_relatives, "contacts_relationship", "直属联系人");
        TestBackend.fill(a, R.id.et_relatives_name, "李强");
        TestBackend.fill(a, R.id.et_relatives_phone, "13811112222");
        choose(R.id.ll_friend, "contacts_relationship", "社会联系人");
        TestBackend.fill(a, R.id.et_friend_name, "王芳");
        TestBackend.fill(a, R.id.et_friend_phone, "13633334444");
    }

    @Test
    public void formGoesUpWithItsContactsAndTheDeviceInformationFollows() throws Exception {
        // The battery broadcast reaches the receiver ArmorService.init registered at start.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // The carrier name is set before the form is sent, so it is read into the device
        // information.
        shadowOf((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("中国移动");
        TestBackend.idle();
        // fillAll does not touch email, so it is added separately below.
        fillAll();
        assertEquals("广东省深圳市南山区", TestBackend.text(a, R.id.tv_permanent_area));
        TestBackend.fill(a, R.id.et_email, "li@example.com");

        TestBackend.click(a, R.id.tv_confirm);

        assertEquals("个人信息提交成功", TestBackend.toast());
        assertTrue(a.isFinishing());
        Map<String, String> info = app.info;
        assertEquals(String.valueOf(first("education", null).attributeValue), info.get("education"));
        // The 15号 pick is sent as "15".
        assertEquals("15", info.get("payOffDay"));
        // The region code is the one sent for the preset area.
        assertEquals("440305", info.get("regionCode"));
        assertEquals("广东省深圳市南山区", info.get("jobFullAddress"));
        assertEquals("li@example.com", info.get("email"));
        // Contacts are stored in order: the direct contact at index 0 and the social contact at
        // index 1.
        assertEquals("李强", app.contacts.get(0).get("realName"));
        assertEquals("13633334444", app.contacts.get(1).get("mobileNo"));
        JSONObject device = new JSONObject(app.deviceInfo);
        // The battery values come from the sticky broadcast above: level 57, status charging, and
        // is_battery_usage "0".
        assertEquals("57", device.getString("battery_level"));
        assertEquals("charging", device.getString("battery_status"));
        assertEquals("0", device.getString("is_battery_usage"));
        assertEquals(Build.MODEL, device.getString("model"));
        assertEquals("中国移动", device.getString("carrier"));
    }

    @Test
    public void formChecksStopTheSubmission() {
        TestBackend.click(a, R.id.tv_confirm);
        // On an empty form the first check hit is education.
        assertEquals("请选择学历", TestBackend.toast());
        fillAll();
        // An address missing its domain fails the email check.
        TestBackend.fill(a, R.id.et_email, "li@");
        TestBackend.click(a, R.id.tv_confirm);
        assertEquals("请输入正确的电子邮箱", TestBackend.toast());
        // Emptying the email gets past the email check, and then the 7-digit relative phone stops
        // the submission.
        TestBackend.fill(a, R.id.et_email, "");
        TestBackend.fill(a, R.id.et_relatives_phone, "1381111");
        TestBackend.click(a, R.id.tv_confirm);
        assertEquals("请完整填写直属联系人", TestBackend.toast());
        // No failed attempt reached the backend, so the application has no info.
        assertNull(app.info);

        // With the dictionaries gone, a list row shows a toast instead of a dialog.
        AppManager.getInstance().setDicts(null);
        TestBackend.click(a, R.id.ll_education);
        assertEquals("暂无可选项，请稍后重试", TestBackend.toast());
    }
}
