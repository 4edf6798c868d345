/*
 * Holds an upload of image attachments for one application: a creditAwardNo and a list of
 * CreditAwardAttachment entries, each with a name, a file suffix, a type code and the image as
 * Base64 text. The type codes run from 1 to 8 in three groups: ID photos, a bank card photo and
 * face-action photos.
 */
package com.sylalio.android.bean.api.request;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadAttachmentRequest {

    private String creditAwardNo;
    private ArrayList<CreditAwardAttachment> attachmentList;


    /*证件照片*/
    public static final int CODE_ID_FACE = 1;
    public static final int CODE_ID_BACK = 2;
    public static final int CODE_ID_HOLD = 3;

    /*银行卡照片*/
    public static final int CODE_BANK = 4;

    /*人脸动作照片*/
    public static final int CODE_FACE_BLINK = 5;
    public static final int CODE_FACE_MOUTH = 6;
    public static final int CODE_FACE_HEADYAW = 7;
    public static final int CODE_FACE_HEADNOD = 8;

    public void setCreditAwardNo(String creditAwardNo) {
        this.creditAwardNo = creditAwardNo;
    }

    public void setAttachmentList(ArrayList<CreditAwardAttachment> attachmentList) {
        this.attachmentList = attachmentList;
    }

    /**
     * Only this nested attachment class implements Serializable; the outer request does not.
     */
    public static class CreditAwardAttachment implements Serializable {

        private String attachmentName;
        /**
         * attachmentType takes a CODE_ value; unset it reads 0, outside the 1 to 8 range.
         */
        private int attachmentType;
        private String creditAwardNo;
        private String fileSuffix;
        private String imgBase64;

        public void setCreditAwardNo(String creditAwardNo) {
            this.creditAwardNo = creditAwardNo;
        }

        public void setAttachmentType(int attachmentType) {
            this.attachmentType = attachmentType;
        }

        public void setAttachmentName(String attachmentName) {
            this.attachmentName = attachmentName;
        }

        public void setFileSuffix(String fileSuffix) {
            this.fileSuffix = fileSuffix;
        }

        public void setImgBase64(String imgBase64) {
            this.imgBase64 = imgBase64;
        }
    }
}
