package com.tallania.jht.modules.sys.update;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 上传文件用的 @PartMap 参数
 */
public class RetrofitHttp {

    /**
     * 把本地文件包成一个名为 file 的表单文件项；map 的键里带上 filename，
     * Retrofit 写 Content-Disposition 时就成了 form-data; name="file"; filename="文件名"
     */
    public static Map<String, RequestBody> getUploadFileParams(String filePath) {
        // OkHttp reads the file when the request body is written, not here; a missing file fails
        // only then.
        File file = new File(filePath);
        // The whole file is sent as application/octet-stream, whatever its real type.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("file\"; filename=\"" + file.getName(), body);
        return params;
    }
}
