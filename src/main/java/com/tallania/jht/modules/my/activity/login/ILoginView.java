/*
 * Callbacks through which the login presenter returns a successful login reply as raw JSON, and a
 * code result.
 */
package com.tallania.jht.modules.my.activity.login;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.sys.entity.CodeBean;

/**
 * @描述 LoginActivity 的 V 层接口
 */
public interface ILoginView extends BaseView {

    /**
     * 请求接口成功时的调用
     */
    void onLoginSuccess(String jsonString);
    void getCodeSuccess(CodeBean bean);
}
