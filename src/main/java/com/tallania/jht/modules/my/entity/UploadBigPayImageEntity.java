package com.tallania.jht.modules.my.entity;

import com.tallania.jht.common.api.http.httpresponse.BaseResponse;

/**
 * Reply of the transfer-voucher upload: data.uploadCertificate is the server's reference to the
 * stored picture.
 */
public class UploadBigPayImageEntity extends BaseResponse {

    /**
     * data stays null when the reply omits it; check it before reading uploadCertificate.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String uploadCertificate;

        public String getUploadCertificate() {
            return uploadCertificate;
        }
    }
}
