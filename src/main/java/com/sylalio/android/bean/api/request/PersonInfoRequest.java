/*
 * Holds a borrower's personal information for one application: the home address as province, city
 * and region codes plus text, employer details with their own address codes, education,
 * occupation, marital and spouse data, children, income and pay day. Contacts sit in a nested list
 * of CreditAwardContacts, each carrying its own application number. Values are written only
 * through setters, stored as passed, with nothing validated or derived.
 */
package com.sylalio.android.bean.api.request;

import java.util.ArrayList;

/**
 * 个人信息
 */

public class PersonInfoRequest {

    /**
     * addressDetail : string            居住地址详细信息
     * childNums : 0                       小孩数量
     * cityCode : string                   居住地区编码
     * companyName : string              公司名称
     * companyPosition : string           担任职位
     * contactsList : [{}]                  联系人
     *     credentialNo : string           身份证件号码
     *     credentialType : string         证件类型
     *     creditAwardNo : string          客户申请单号
     *     mobileNo : string               手机号码
     *     realName : string               真实姓名
     *     relationship : string           与账户关系
     * creditAwardNo : string          客户申请单号
     * education : string                      教育程度
     * extendInfo : string                    拓展信息
     * fullAddress : string                   居住地址
     * haveChild : 0                        是否有小孩
     * jobAddressDetail : string              公司地址详细信息
     * jobCityCode : string                  公司地区编码
     * jobDate : string                       入职时间
     * jobFullAddress : string               公司地址
     * jobProviceCode : string              公司省份编码
     * jobRegionCode : string                 公司郊区编码
     * marriageStatus : 0                   婚姻状况
     * mateCredentialNo : string         配偶身份证号
     * mateName : string                   配偶真实姓名
     * monthIncome : string               月收入
     * occupation : string                   职业
     * payOffDay : string                    每月几号发薪
     * productCode : string                 产品编码
     * proviceCode : string               省份编码
     * regionCode : string                   郊区编码
     * remark : string                      备注
     */

    private String addressDetail;
    /**
     * childNums and haveChild are stored independently, each reading 0 when its setter is not
     * called.
     */
    private int childNums;
    /**
     * The home location is given twice, as proviceCode, cityCode and regionCode and as the text in
     * fullAddress and addressDetail, and each is set separately.
     */
    private String cityCode;
    private String companyName;
    private String companyPosition;
    /**
     * Setting creditAwardNo here does not fill the one in each CreditAwardContacts entry; both are
     * set on their own.
     */
    private String creditAwardNo;
    private String education;
    private String extendInfo;
    private String fullAddress;
    private int haveChild;
    /**
     * The job fields repeat the home address layout for the workplace: three area codes, a full
     * address and a detail line.
     */
    private String jobAddressDetail;
    private String jobCityCode;
    private String jobDate;
    private String jobFullAddress;
    private String jobProviceCode;
    private String jobRegionCode;
    /**
     * marriageStatus is an int with no codes defined in this class, so an unset value reads 0.
     */
    private int marriageStatus;
    private String mateCredentialNo;
    private String mateName;
    /**
     * monthIncome, payOffDay and jobDate are strings, so no number range or date format is
     * enforced; values are stored exactly as passed.
     */
    private String monthIncome;
    private String occupation;
    private String payOffDay;
    private String productCode;
    private String proviceCode;
    private String regionCode;
    private String remark;
    /**
     * Null until setContactsList is called.
     */
    private ArrayList<CreditAwardContacts> contactsList;

    public void setCreditAwardNo(String creditAwardNo) {
        this.creditAwardNo = creditAwardNo;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setProviceCode(String proviceCode) {
        this.proviceCode = proviceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public void setJobDate(String jobDate) {
        this.jobDate = jobDate;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public void setJobFullAddress(String jobFullAddress) {
        this.jobFullAddress = jobFullAddress;
    }

    public void setPayOffDay(String payOffDay) {
        this.payOffDay = payOffDay;
    }

    public void setJobProviceCode(String jobProviceCode) {
        this.jobProviceCode = jobProviceCode;
    }

    public void setJobCityCode(String jobCityCode) {
        this.jobCityCode = jobCityCode;
    }

    public void setJobRegionCode(String jobRegionCode) {
        this.jobRegionCode = jobRegionCode;
    }

    public void setJobAddressDetail(String jobAddressDetail) {
        this.jobAddressDetail = jobAddressDetail;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setMarriageStatus(int marriageStatus) {
        this.marriageStatus = marriageStatus;
    }

    public void setMateName(String mateName) {
        this.mateName = mateName;
    }

    public void setMateCredentialNo(String mateCredentialNo) {
        this.mateCredentialNo = mateCredentialNo;
    }

    public void setHaveChild(int haveChild) {
        this.haveChild = haveChild;
    }

    public void setChildNums(int childNums) {
        this.childNums = childNums;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show up
     * in this request.
     */
    public void setContactsList(ArrayList<CreditAwardContacts> contactsList) {
        this.contactsList = contactsList;
    }

    /**
     * Static nested class, so a contact can be built without a PersonInfoRequest and added to
     * contactsList afterwards; like its outer class it has setters only.
     */
    public static class CreditAwardContacts {
        /**
         * credentialNo : string
         * credentialType : string
         * creditAwardNo : string
         * mobileNo : string
         * realName : string
         * relationship : string
         */

        private String credentialNo;
        private String credentialType;
        private String creditAwardNo;
        private String mobileNo;
        private String realName;
        private String relationship;

        public void setCreditAwardNo(String creditAwardNo) {
            this.creditAwardNo = creditAwardNo;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        /**
         * credentialType is free text; no list of allowed types is defined in this class.
         */
        public void setCredentialType(String credentialType) {
            this.credentialType = credentialType;
        }

        public void setCredentialNo(String credentialNo) {
            this.credentialNo = credentialNo;
        }

        /**
         * mobileNo is stored as given, with no format check.
         */
        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }
    }
}
