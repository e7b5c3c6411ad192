package com.tallania.jht.bean.person;

import com.tallania.jht.common.api.http.httpresponse.BaseResponse;

/**
 * Reply of the avatar upload: data is the URL of the new avatar.
 */
public class UploadHeadImgBean extends BaseResponse {

    /**
     * Gson leaves this null when the reply has no data.
     */
    public String data;
}
