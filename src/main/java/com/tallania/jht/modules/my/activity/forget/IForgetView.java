/*
 * Callbacks the presenter calls: a parsed SMS-code result and the raw password-reset response.
 */
package com.tallania.jht.modules.my.activity.forget;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.sys.entity.CodeBean;

public interface IForgetView extends BaseView {
    void getCodeSuccess(CodeBean codeBean);
    void findPwdSuccess(String data);
}
