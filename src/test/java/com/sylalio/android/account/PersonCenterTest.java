/*
 * Drives the personal information hub and its five detail screens under Robolectric against a
 * local test backend. setUp starts the backend and clears it, adds and logs in one account, and
 * loads the dictionaries into AppManager. It then stores a credit application whose ID card and
 * personal information steps are done but whose bank step is not. Each test opens the hub with
 * openCenter, then taps a row through open, which checks the started intent and builds the target
 * screen from it. Tests change the stored account or application before opening a screen, and the
 * screen opened afterwards shows the change.
 */
package com.sylalio.android.account;

import android.app.Activity;
import android.content.Intent;

import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.activity.PersonBankCardActivity;
import com.sylalio.android.ui.account.activity.PersonCenterActivity;
import com.sylalio.android.ui.account.activity.PersonIDCardActivity;
import com.sylalio.android.ui.account.activity.PersonMineActivity;
import com.sylalio.android.ui.account.activity.PersonProfessionActivity;
import com.sylalio.android.ui.account.activity.PersonSocietyActivity;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.sylalio.android.account.Accounts.PHONE;
import static com.sylalio.android.TestBackend.text;
import static com.sylalio.android.account.Accounts.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The personal information hub, opened from the "我的" tab, and the five screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {
    /**
     * Started for each test and stopped in tearDown.
     */
    private BackendServer server;
    /**
     * The logged-in account; the ID card and bank card screens read its fields, which the second
     * test fills in before the hub opens.
     */
    private State.Account account;
    /**
     * The application stored in the backend; tests edit its info, contacts and done steps after
     * setUp, and screens opened afterwards show the edits.
     */
    private State.CreditApp app;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.reset();
        account = TestBackend.add(server, PHONE, "secret123");
        TestBackend.login(PHONE, "secret123");
        // the dictionaries, kept as the main screen keeps them
        AppManager.getInstance().setDicts(Api.getDefault(HostType.RELEASE).queryAllDictionary(ApiConstants.getCommonParams("")).blockingFirst().returnData);

        // a credit application with the ID card and the personal information submitted, no bank card yet
        app = new State.CreditApp();
        app.creditAwardNo = "CA20240501001";
        app.userId = account.userId;
        // The done map marks finished steps by key; with no BindBank entry the bank card row reads
        // as not bound, while the other four rows read as bound.
        app.done.put("CardSubmit", "2024-05-01 10:00:00");
        app.done.put("PersonInfoSubmit", "2024-05-01 10:05:00");
        // Codes such as education and marriageStatus are dictionary keys that the screens turn
        // into labels, so the dictionaries must be set before any screen opens.
        app.info = map("education", "3", "marriageStatus", "2", "fullAddress", "北京市东城区", "addressDetail", "和平路8号",
                "email", "wang@example.cn", "jobDate", "4", "monthIncome", "3", "companyName", "东城科技有限公司",
                "companyPosition", "工程师", "payOffDay", "15", "jobFullAddress", "北京市西城区", "jobAddressDetail", "金融街1号");
        // The order matters: the first contact fills the relatives fields of the society screen,
        // the second the friend fields.
        app.contacts = Arrays.asList(map("relationship", "2", "realName", "李芳", "mobileNo", "13700137000"),
                map("relationship", "6", "realName", "张伟", "mobileNo", "13600136000"));
        server.state().apps.put(app.creditAwardNo, app);
        // Tells the app which application the hub and its screens query.
        AppManager.getInstance().setCreditAwardNo(app.creditAwardNo);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds an insertion-ordered map from alternating keys and values; an odd count throws
     * ArrayIndexOutOfBoundsException, e.g. three arguments make the loop read kv[3].
     */
    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private PersonCenterActivity openCenter() {
        // setup runs the lifecycle to resumed; the idle then lets the backend calls made on
        // creation answer before any view is read.
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        TestBackend.idle();
        return center;
    }

    /** Taps a row of the hub and starts the screen it asks for. */
    private static <T extends Activity> T open(PersonCenterActivity center, int row, Class<T> screen) {
        // The idle after the click lets the row's handler finish before the started intent is
        // read; the assertion fails if the row opened another screen.
        center.findViewById(row).performClick();
        TestBackend.idle();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Built from the captured intent so it receives the hub's extras, then idled so its own
        // backend query has answered.
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        TestBackend.idle();
        return activity;
    }

    @Test
    public void hubShowsBindStatesAndMyInformationWithDictionaryTexts() {
        PersonCenterActivity center = openCenter();
        // Only the bank card row reads as not bound, because setUp's application has no BindBank
        // step.
        assertEquals("已绑定 | 已绑定 | 已绑定 | 已绑定 | 未绑定", texts(center, R.id.tv_person_mine_status, R.id.tv_person_id_card_status,
                R.id.tv_person_profession_status, R.id.tv_person_society_status, R.id.tv_person_bank_card_status));

        PersonMineActivity mine = open(center, R.id.rl_person_mine, PersonMineActivity.class);
        assertEquals("本科 | 已婚 | 北京市东城区 | 和平路8号 | wang@example.cn", texts(mine, R.id.tv_education, R.id.tv_marital,
                R.id.tv_permanent_area, R.id.tv_permanent_address, R.id.tv_email));
        // The stored application is edited in place, and a new hub is opened so the mine screen
        // queries the backend again.
        app.info.remove("education");
        app.info.put("marriageStatus", ""); // codes missing or empty: blank labels
        mine = open(openCenter(), R.id.rl_person_mine, PersonMineActivity.class);
        // The area is unchanged, so only the two edited fields turn blank.
        assertEquals("北京市东城区 |  | ", texts(mine, R.id.tv_permanent_area, R.id.tv_education, R.id.tv_marital));

        // Uses the first hub; the profession codes were not edited, so they still map to labels,
        // and payOffDay 15 is shown with a day suffix.
        PersonProfessionActivity job = open(center, R.id.rl_person_profession, PersonProfessionActivity.class);
        assertEquals("三至五年 | 东城科技有限公司 | 工程师 | 5000-8000元 | 15号 | 北京市西城区 | 金融街1号", texts(job, R.id.tv_career,
                R.id.tv_company, R.id.tv_job, R.id.tv_salary_section, R.id.tv_pay_day, R.id.tv_work_address, R.id.tv_work_detail_address));
    }

    @Test
    public void idCardContactsAndBankCardShowWhatTheBackendHolds() {
        // Set before the hub opens, so the ID card and bank card screens get them from the
        // backend.
        account.realName = "王伟";
        account.credentialNo = "110101199001011234";
        account.credentialDepartment = "北京市公安局东城分局";
        account.credentialExpireDate = "2035-01-01 00:00:00";
        account.bankName = "中国工商银行";
        account.bankCardNo = "6222020200112233445";
        // Adding the BindBank step turns the bank card row to bound.
        app.done.put("BindBank", "2024-05-01 10:10:00");
        PersonCenterActivity center = openCenter();
        assertEquals("已绑定", text(center, R.id.tv_person_bank_card_status));

        PersonIDCardActivity card = open(center, R.id.rl_person_id_card, PersonIDCardActivity.class);
        // The expiry is shown by its date part only; the time of day is dropped.
        assertEquals("王伟 | 110101199001011234 | 北京市公安局东城分局 | 2035-01-01",
                texts(card, R.id.tv_name, R.id.tv_id_number, R.id.tv_Issued, R.id.tv_useful_life));

        PersonSocietyActivity society = open(center, R.id.rl_person_society, PersonSocietyActivity.class);
        assertEquals("配偶 | 李芳 | 13700137000 | 同事 | 张伟 | 13600136000", texts(society, R.id.tv_relatives, R.id.tv_relatives_name,
                R.id.tv_relatives_phone, R.id.tv_friend, R.id.tv_friend_name, R.id.tv_friend_phone));
        app.contacts = app.contacts.subList(0, 1); // one contact only
        // Reopened from the same hub; with a single contact the friend name and phone come out
        // blank.
        society = open(center, R.id.rl_person_society, PersonSocietyActivity.class);
        assertEquals("配偶 | 李芳 | 13700137000 |  | ", texts(society, R.id.tv_relatives, R.id.tv_relatives_name,
                R.id.tv_relatives_phone, R.id.tv_friend_name, R.id.tv_friend_phone));

        PersonBankCardActivity bank = open(center, R.id.rl_person_bank_card, PersonBankCardActivity.class);
        // The card number keeps its first four and last four digits: 19 digits give 4 shown, 11
        // stars, 4 shown.
        assertEquals("中国工商银行 | 6222***********3445", texts(bank, R.id.tv_bank_name, R.id.tv_card_number));
    }
}
