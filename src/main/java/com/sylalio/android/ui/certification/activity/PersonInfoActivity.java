/*
 * Collects the applicant's personal details and sends them with the current credit application.
 * Each choice row opens a picker that writes both the visible label and a code field. Free text
 * stays in the EditTexts until confirm. On confirm, checkInfo() validates the fields in screen
 * order. getInfoParams() then flattens everything into one map, including two indexed contact
 * entries. The presenter's upload success triggers the device-information upload with the same
 * application number, and only that second success closes the screen.
 */
package com.sylalio.android.ui.certification.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pingan.qhzx.credooarmor.armor.ArmorService;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.utils.SoftHideKeyBoardUtil;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.bean.DictBean;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.certification.contract.PersonInfoContract;
import com.sylalio.android.ui.certification.model.PersonInfoModel;
import com.sylalio.android.ui.certification.presenter.PersonInfoPresenter;
import com.sylalio.android.widget.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * @description : 个人信息
 * <p>
 * Opened from the credit screen's personal information item. The choices come from the cached
 * dictionaries (education, marital_status, work_time, salary_section, contacts_relationship) and
 * the address picker; the form goes to creatCreditAwardInfo for AppManager's creditAwardNo, and
 * the device information (ArmorService.getBlackbox) is uploaded after it.
 */
public class PersonInfoActivity extends BaseActivity<PersonInfoPresenter, PersonInfoModel>
        implements PersonInfoContract.View {

    /**
     * Bound by the layout binder; tv_ fields show picked labels, et_ fields hold typed text, and
     * ll_ rows open the pickers.
     */
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.ll_education)
    LinearLayout llEducation;
    @BindView(R.id.tv_marital)
    TextView tvMarital;
    @BindView(R.id.ll_marital)
    LinearLayout llMarital;
    @BindView(R.id.tv_permanent_area)
    TextView tvPermanentArea;
    @BindView(R.id.ll_permanent_area)
    LinearLayout llPermanentArea;
    @BindView(R.id.et_permanent_address)
    EditText etPermanentAddress;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_job)
    EditText etJob;
    @BindView(R.id.tv_career)
    TextView tvCareer;
    @BindView(R.id.ll_career)
    LinearLayout llCareer;
    @BindView(R.id.tv_pay_day)
    TextView tvPayDay;
    @BindView(R.id.ll_pay_day)
    LinearLayout llPayDay;
    @BindView(R.id.tv_salary_section)
    TextView tvSalarySection;
    @BindView(R.id.ll_salary_section)
    LinearLayout llSalarySection;
    @BindView(R.id.tv_work_address)
    TextView tvWorkAddress;
    @BindView(R.id.ll_work_address)
    LinearLayout llWorkAddress;
    @BindView(R.id.et_work_address)
    EditText etWorkAddress;
    @BindView(R.id.tv_relatives)
    TextView tvRelatives;
    @BindView(R.id.ll_relatives)
    LinearLayout llRelatives;
    @BindView(R.id.et_relatives_name)
    EditText etRelativesName;
    @BindView(R.id.et_relatives_phone)
    EditText etRelativesPhone;
    @BindView(R.id.tv_friend)
    TextView tvFriend;
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R.id.et_friend_name)
    EditText etFriendName;
    @BindView(R.id.et_friend_phone)
    EditText etFriendPhone;
    /**
     * The confirm button; clicking it runs the validation and upload path.
     */
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /** Dictionary codes, as the server takes them. */
    private Integer education, marital, career, salary, relatives, friend;
    /**
     * The chosen day of the month as a string, "1" to "31"; it stays null until one is picked.
     */
    private String payDay;
    /** Province, city and county codes of the home and the work address, with the full name last. */
    private String[] homeArea, workArea;
    /**
     * This is set only in getInfoParams(). Both putContact() and the later device upload read it,
     * so it must be assigned before either runs.
     */
    private String creditAwardNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Applied once, before any input, so the form reacts to the soft keyboard.
        SoftHideKeyBoardUtil.assistActivity(this);
        ntb.setTitleText("个人信息");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.ll_education, R.id.ll_marital, R.id.ll_permanent_area, R.id.ll_career, R.id.ll_pay_day,
            R.id.ll_salary_section, R.id.ll_work_address, R.id.ll_relatives, R.id.ll_friend, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_education:
                // Passing a null remark lists every education entry. The picked code is kept
                // beside the label so the request sends the code, not the text.
                showDictDialog("学历", "education", null, new DialogUtils.OnListDialogItemListener() {
                    @Override
                    public void onClickItem(String name, Integer code) {
                        tvEducation.setText(name);
                        education = code;
                    }
                });
                break;
            case R.id.ll_marital:
                showDictDialog("婚姻状况", "marital_status", null, new DialogUtils.OnListDialogItemListener() {
                    @Override
                    public void onClickItem(String name, Integer code) {
                        tvMarital.setText(name);
                        marital = code;
                    }
                });
                break;
            case R.id.ll_career:
                showDictDialog("工作年限", "work_time", null, new DialogUtils.OnListDialogItemListener() {
                    @Override
                    public void onClickItem(String name, Integer code) {
                        tvCareer.setText(name);
                        career = code;
                    }
                });
                break;
            case R.id.ll_salary_section:
                showDictDialog("月收入", "salary_section", null, new DialogUtils.OnListDialogItemListener() {
                    @Override
                    public void onClickItem(String name, Integer code) {
                        tvSalarySection.setText(name);
                        salary = code;
                    }
                });
                break;
            case R.id.ll_relatives:
                // Both contact rows read the same dictionary. The remark splits it, so this row
                // lists only entries tagged for the direct contact.
                showDictDialog("与本人关系", "contacts_relationship", "直属联系人", new DialogUtils.OnListDialogItemListener() {
                    @Override
                    public void onClickItem(String name, Integer code) {
                        tvRelatives.setText(name);
                        relatives = code;
                    }
                });
                break;
            case R.id.ll_friend:
                // Same dictionary as the direct contact, filtered to the social contact's remark,
                // with the result stored in a separate field.
                showDictDialog("与本人关系", "contacts_relationship", "社会联系人", new DialogUtils.OnListDialogItemListener() {
                    @Override
                    public void onClickItem(String name, Integer code) {
                        tvFriend.setText(name);
                        friend = code;
                    }
                });
                break;
            case R.id.ll_pay_day:
                ArrayList<String> days = new ArrayList<>();
                // This builds 31 labels, so list position p stands for day p + 1.
                for (int i = 1; i <= 31; i++) {
                    days.add(i + "号");
                }
                DialogUtils.showPositionListDialog(this, "发薪日", days, new DialogUtils.OnListDialogItemPositionListener() {
                    @Override
                    public void onClickItem(int position) {
                        // Position to day: position 14 gives payDay "15" and the label "15号".
                        payDay = String.valueOf(position + 1);
                        tvPayDay.setText(payDay + "号");
                    }
                });
                break;
            case R.id.ll_permanent_area:
                DialogUtils.showAddressDialog(this, new DialogUtils.OnAddressDialogListener() {
                    @Override
                    public void onItemSelect(Province province, City city, County county) {
                        // The four-element result replaces any earlier pick in full, and element 3
                        // is the readable name shown on the row.
                        homeArea = area(province, city, county);
                        tvPermanentArea.setText(homeArea[3]);
                    }
                });
                break;
            case R.id.ll_work_address:
                DialogUtils.showAddressDialog(this, new DialogUtils.OnAddressDialogListener() {
                    @Override
                    public void onItemSelect(Province province, City city, County county) {
                        // This is the same picker as the home area, stored separately for the job
                        // address keys.
                        workArea = area(province, city, county);
                        tvWorkAddress.setText(workArea[3]);
                    }
                });
                break;
            case R.id.tv_confirm:
                // The upload starts only when every required field is valid; otherwise checkInfo()
                // has already shown the reason.
                if (checkInfo()) {
                    mPresenter.uploadPersonInfoRequest(getInfoParams());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lists the entries of one dictionary, those of the given remark only when one is given.
     */
    private void showDictDialog(String title, String key, String remark, DialogUtils.OnListDialogItemListener listener) {
        // The picker reads the cached dictionaries each time it opens, so it sees whatever the
        // cache holds at that moment.
        Map<String, List<DictBean>> dicts = AppManager.getInstance().getDicts();
        List<DictBean> entries = dicts == null ? null : dicts.get(key);
        // A missing cache or key stops here with a toast. Any non-null list, even one left empty
        // by the filter, still opens the dialog.
        if (entries == null) {
            showShortToast("暂无可选项，请稍后重试");
            return;
        }
        // Names and codes are filled in step, so index i of both lists refers to the same entry
        // and the listener gets the matching pair.
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> codes = new ArrayList<>();
        for (DictBean d : entries) {
            // With a null remark every entry passes; otherwise only entries whose remark equals it
            // pass.
            if (remark == null || remark.equals(d.getRemark())) {
                names.add(d.getAttributeComment());
                codes.add(d.getAttributeValue());
            }
        }
        DialogUtils.showListDialog(this, title, names, codes, listener);
    }

    /**
     * Builds {provinceId, cityId, countyId, fullName}. A missing city or county becomes "" and is
     * left out of the name. For example, a province-only pick yields {provinceId, "", "",
     * provinceName}.
     */
    private static String[] area(Province province, City city, County county) {
        String name = province.getAreaName() + (city == null ? "" : city.getAreaName()) + (county == null ? "" : county.getAreaName());
        return new String[]{province.getAreaId(), city == null ? "" : city.getAreaId(),
                county == null ? "" : county.getAreaId(), name};
    }

    /**
     * The checks run in order and stop at the first failure with one toast. The e-mail is optional.
     */
    private boolean checkInfo() {
        // The phone values are trimmed once here because they are checked by regex below. The
        // other text fields go through isEmpty().
        String email = etEmail.getText().toString().trim();
        String relativesPhone = etRelativesPhone.getText().toString().trim();
        String friendPhone = etFriendPhone.getText().toString().trim();
        String message = null;
        // The checks follow the screen from top to bottom, so the toast always names the first
        // problem the user reaches.
        if (education == null) {
            message = "请选择学历";
        } else if (marital == null) {
            message = "请选择婚姻状况";
        } else if (homeArea == null) {
            message = "请选择居住地区";
        } else if (isEmpty(etPermanentAddress)) {
            message = "请输入居住详细地址";
        } else if (!StringUtils.isEmpty(email) && !RegexUtils.isEmail(email)) {
            message = "请输入正确的电子邮箱";
        } else if (isEmpty(etCompany)) {
            message = "请输入单位名称";
        } else if (isEmpty(etJob)) {
            message = "请输入职位";
        } else if (career == null) {
            message = "请选择工作年限";
        } else if (payDay == null) {
            message = "请选择发薪日";
        } else if (salary == null) {
            message = "请选择月收入";
        } else if (workArea == null) {
            message = "请选择单位地区";
        } else if (isEmpty(etWorkAddress)) {
            message = "请输入单位详细地址";
        } else if (relatives == null || isEmpty(etRelativesName) || !RegexUtils.isMobileExact(relativesPhone)) {
            message = "请完整填写直属联系人";
        } else if (friend == null || isEmpty(etFriendName) || !RegexUtils.isMobileExact(friendPhone)) {
            message = "请完整填写社会联系人";
        }
        if (message != null) {
            showShortToast(message);
        }
        // It returns true only when no message was set, which means every check passed.
        return message == null;
    }

    /**
     * A field that holds only spaces counts as empty because of the trim.
     */
    private static boolean isEmpty(EditText editText) {
        return StringUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * The keys of PersonInfoRequest (plus the e-mail, which the info query returns), the contacts
     * flattened to indexed keys as the attachments are.
     */
    private Map<String, Object> getInfoParams() {
        // This reads the current application number from AppManager at submit time. The field it
        // fills is reused by the contacts and the device upload.
        creditAwardNo = AppManager.getInstance().getCreditAwardNo();
        // The map ends up with 19 top-level keys and 4 for each contact.
        Map<String, Object> params = new HashMap<>(32);
        params.put("creditAwardNo", creditAwardNo);
        params.put("education", education);
        params.put("marriageStatus", marital);
        // Safe to index because checkInfo() has already ensured homeArea and workArea are
        // non-null.
        params.put("proviceCode", homeArea[0]);
        params.put("cityCode", homeArea[1]);
        params.put("regionCode", homeArea[2]);
        params.put("fullAddress", homeArea[3]);
        params.put("addressDetail", etPermanentAddress.getText().toString().trim());
        // The e-mail is always sent, as an empty string when nothing was typed.
        params.put("email", etEmail.getText().toString().trim());
        params.put("companyName", etCompany.getText().toString().trim());
        params.put("companyPosition", etJob.getText().toString().trim());
        params.put("jobDate", career);
        // The pay day is sent as a string, while the other dictionary choices go as Integer codes.
        params.put("payOffDay", payDay);
        params.put("monthIncome", salary);
        params.put("jobProviceCode", workArea[0]);
        params.put("jobCityCode", workArea[1]);
        params.put("jobRegionCode", workArea[2]);
        params.put("jobFullAddress", workArea[3]);
        params.put("jobAddressDetail", etWorkAddress.getText().toString().trim());
        // The direct contact goes under index 0 and the social contact under index 1.
        putContact(params, 0, relatives, etRelativesName, etRelativesPhone);
        putContact(params, 1, friend, etFriendName, etFriendPhone);
        return params;
    }

    private void putContact(Map<String, Object> params, int index, Integer relationship, EditText name, EditText phone) {
        // For index 1 the keys become "contactsList[1].creditAwardNo",
        // "contactsList[1].relationship", "contactsList[1].realName" and
        // "contactsList[1].mobileNo".
        String key = "contactsList[" + index + "].";
        // Each contact repeats the application number that getInfoParams() set just before.
        params.put(key + "creditAwardNo", creditAwardNo);
        params.put(key + "relationship", relationship);
        params.put(key + "realName", name.getText().toString().trim());
        params.put(key + "mobileNo", phone.getText().toString().trim());
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    /**
     * The personal information is in; the device information goes with the same application.
     */
    @Override
    public void showUploadResult(String s) {
        // The device upload is the second step. It uses the creditAwardNo stored during
        // getInfoParams(), so both uploads carry the same application.
        mPresenter.uploadDeviceInfoRequest(creditAwardNo, ArmorService.getBlackbox(this));
    }

    @Override
    public void showUploadDeviceInfoResult(String s) {
        // The screen closes only after both uploads succeed. On return, the credit screen's
        // onResume reads the status again.
        showShortToast("个人信息提交成功");
        finish();
    }
}
